/*
 * Lets players with the enderpearlrider.player permission be flung along with the ender pearls
 * they throw. On each pearl launch the player gets four times the pearl's velocity, and five ticks
 * later the pearl is made the player's passenger. PlayerUtils.checkPassenger is then called on
 * interaction, teleport, fall damage and standing in water. Three static name lists are shared
 * across handlers: noKick and bypass decide whether the server's flying kick is cancelled, and
 * onCooldown blocks repeat launches while Lang.cooldown is on. Pearl teleports and fall damage are
 * cancelled for permitted players.
 */
package fr.lanmeto.enderpearlrider.listeners;

import fr.lanmeto.enderpearlrider.Main;
import fr.lanmeto.enderpearlrider.utils.Lang;
import fr.lanmeto.enderpearlrider.utils.PlayerUtils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener{

	/**
	 * Names whose flying kick is cancelled because they carried a passenger; a name is added in
	 * onPlayerKick and removed when the player takes fall damage.
	 */
	static ArrayList<String> noKick = new ArrayList<>();
	/**
	 * Names already kicked once for flying without a passenger; the next such kick is cancelled
	 * and the name removed.
	 */
	static ArrayList<String> bypass = new ArrayList<>();
	/**
	 * Names that may not start another pearl ride while Lang.cooldown is on; added together with
	 * PlayerUtils.addCooldown on each launch.
	 */
	public static ArrayList<String> onCooldown = new ArrayList<>();
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event){
		
		final Player player = event.getPlayer();
		
		// Only the exact flying-kick reason for permitted players is handled; every other kick
		// proceeds untouched.
		if(event.getReason().equals("Flying is not enabled on this server") && player.hasPermission("enderpearlrider.player")){
			if(noKick.contains(player.getName()) || bypass.contains(player.getName())){
				
				event.setCancelled(true);
				bypass.remove(player.getName());
				
			}else{
				
				// A flying kick while carrying the pearl is cancelled and the name is kept in
				// noKick, so later flying kicks are also cancelled until the player lands.
				if(player.getPassenger() != null){
					
					event.setCancelled(true);
					noKick.add(player.getName());
					
				}else{
					
					// Without a passenger this kick goes through, but the name is remembered so
					// one later flying kick is cancelled.
					if(!bypass.contains(player.getName()))
						bypass.add(player.getName());
				
				}
				
			}
			
		}
		
	}
	
	//Enderpearl
	
	@EventHandler
	public void onClicEnderPearl(ProjectileLaunchEvent event){
		
		Projectile entity = event.getEntity();
		
		if (entity instanceof EnderPearl){
			final EnderPearl enderpearl = (EnderPearl) entity;
			if (enderpearl.getShooter() instanceof Player){
				final Player player = (Player) enderpearl.getShooter();
				
				if(player.hasPermission("enderpearlrider.player")){
				
					World world = player.getWorld();

					//SI COOLDOWN ACTIVE
					
					if(Lang.cooldown){
						
						//SI LE JOUEUR N'EST PAS EN COOLDOWN
						
						if(!onCooldown.contains(player.getName())){
							
							//VERIFY IF ACTIVE IN ALL WORLDS
							
							if(PlayerUtils.multiWorld){
								
								// The player is launched only if the current world's name equals
								// an entry of PlayerUtils.world; otherwise the pearl flies on its
								// own.
								for(int i = 0; i < PlayerUtils.world.size(); i++){
									
									if(world.getName().equals(PlayerUtils.world.get(i))){
										
										// Example: a pearl velocity of (0.5, 0.3, 0) becomes (2.0,
										// 1.2, 0) for the player.
										Vector vec = enderpearl.getVelocity();
										vec.multiply(4);
										onCooldown.add(player.getName());
										
										PlayerUtils.addCooldown(player.getName());
										  
										player.setVelocity(vec);
										  
										// The pearl is attached after a five-tick delay, once the
										// player has already been given the new velocity.
										Bukkit.getServer().getScheduler().runTaskLater(Main.plugin, new Runnable() {
												  	
											public void run(){ player.setPassenger(enderpearl); }
												  	
										} , 5L);
										
									}
									
								}
								
							}else{
								
								Vector vec = enderpearl.getVelocity();
								vec.multiply(4);
								player.setVelocity(vec);
								onCooldown.add(player.getName());
								  
								PlayerUtils.addCooldown(player.getName());
								
								Bukkit.getServer().getScheduler().runTaskLater(Main.plugin, new Runnable() {
							
									public void run(){ player.setPassenger(enderpearl); }
							
								} , 5L);
								
							}
												  		
							
						}else{
							
							// A player still on cooldown gets the message and the throw is
							// cancelled, so no pearl flies.
							player.sendMessage(ChatColor.RED + Lang.msg_cooldown);
							event.setCancelled(true);
							
						}
						
					}else{
						
						//VERIFY IF ACTIVE IN ALL WORLDS
						
						if(PlayerUtils.multiWorld){
							
							for(int i = 0; i < PlayerUtils.world.size(); i++){
								
								if(world.getName().equals(PlayerUtils.world.get(i))){
									
									Vector vec = enderpearl.getVelocity();
									vec.multiply(4);
									onCooldown.add(player.getName());
									PlayerUtils.addCooldown(player.getName());
									  
									player.setVelocity(vec);
									  
									Bukkit.getServer().getScheduler().runTaskLater(Main.plugin, new Runnable() {
											  	
										public void run(){ player.setPassenger(enderpearl); }
											  	
									} , 5L);
									
								}
								
							}
							
						}else{
							
							Vector vec = enderpearl.getVelocity();
							vec.multiply(4);
							player.setVelocity(vec);
							
							Bukkit.getServer().getScheduler().runTaskLater(Main.plugin, new Runnable() {
									  	
								public void run(){ player.setPassenger(enderpearl); }
									  	
							} , 5L);
							
						}
												  		
					}
			
				}
				
			}
		
		}
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		
		Player player = event.getPlayer();
		
		if((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)){

			if(event.getMaterial().equals(Material.ENDER_PEARL)){
				
				if(player.hasPermission("enderpearlrider.player")){
					
					ItemStack enderpearl = event.getItem();
					ItemMeta itemMeta = enderpearl.getItemMeta();

					// A held pearl whose display name contains Lang.illimity is given back to the
					// inventory, keeping the supply from running out.
					if(itemMeta.hasDisplayName() && itemMeta.getDisplayName().contains(Lang.illimity))
						player.getInventory().addItem(enderpearl);
					PlayerUtils.checkPassenger(player);
					
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event){
		
		Player player = event.getPlayer();
		
		if(player.hasPermission("enderpearlrider.player")){
		
			PlayerUtils.checkPassenger(event.getPlayer());
			
			// Cancelling the pearl teleport leaves the player where the flight took them.
			if(event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL)
				event.setCancelled(true);
			
		}
		
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event){
		
		if(event.getEntity() instanceof Player){
			
			Player player = (Player) event.getEntity();
			
			if(player.hasPermission("enderpearlrider.player")){
			
				if(event.getCause() == EntityDamageEvent.DamageCause.FALL){
					
					// Landing ends the ride: fall damage is cancelled and the name leaves noKick,
					// so flying kicks apply again.
					event.setCancelled(true);
					noKick.remove(player.getName());
					PlayerUtils.checkPassenger(player);
					
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onPlayerMove(final PlayerMoveEvent event) {
		
		Player player = event.getPlayer();
		
        Location l = player.getLocation();
        
        // Flowing or still water in the block at the player's feet triggers the passenger check.
        if (l.getBlock().getType() == Material.WATER || l.getBlock().getType() == Material.STATIONARY_WATER)
			PlayerUtils.checkPassenger(player);
    
    }
	
}
