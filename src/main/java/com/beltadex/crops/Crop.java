/*
 * Places and removes ore crops, each of them an invisible, fixed armor stand wearing a skull, with
 * the crop kind in its custom name. buildCrop enforces the player's crop limit, tags the stand
 * with its owner and baby state, and adds it to the shared Timer.timer map. removeCrop finds
 * stands at a location, drops seeds according to growth stage, and removes them from the map and
 * the world. The Crop prefix and the kind word in the name are what removeCrop matches on.
 */
package com.beltadex.crops;

import com.beltadex.OreCrops;
import com.beltadex.utils.Skull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class Crop {

	public void buildCrop(CropType ct, Location loc, Player p) {
			
		// A crop is built only while the player's count is below their maximum; when the two are
		// equal, no stand spawns and the player gets a message.
		if (OreCrops.getFunctions().getCropAmount(p) < OreCrops.getFunctions().getMax(p)) {

			ItemStack skull = Skull.getCustomSkull("");
			String name = "";
			
			// All seven CropType values have a case, so the starting skull and name above are
			// replaced for every current kind.
			switch (ct) {
				case COAL: 
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Coal";
					break;
				case IRON:
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Iron";
					break;
				case GOLD: 
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Gold";
					break;
				case DIAMOND: 
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Diamond";
					break;
				case EMERALD: 
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Emerald";
					break;
				case REDSTONE: 
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Redstone";
					break;
				case LAPIS_LAZULI:
					skull = Skull.getCustomSkull("http://textures.minecraft.net/texture/ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d");
					name = "Crop_Lapis_Lazuli";
					break;
			}
			
			// With gravity off the stand stays at loc, and invulnerability plus pickup off keep
			// damage and loose items from affecting it; the helmet carries the crop's look.
			ArmorStand as = loc.getWorld().spawn(loc, ArmorStand.class);
			as.setGravity(false);
			as.setCustomName(name);
			as.setCanPickupItems(false);
			as.setInvulnerable(true);
			as.setVisible(false);
			as.setHelmet(skull);
			// Owner UUID stored as string metadata tied to this plugin instance.
			as.setMetadata("Owner", new FixedMetadataValue(OreCrops.getInstance(), p.getUniqueId().toString()));
			OreCrops.getFunctions().setCropState(as, "CropState_baby");
			// Starts the stand's entry in the shared timer map at 1; removeCrop deletes it again.
			Timer.timer.put(as.getUniqueId(), 1);
			
		} else {
			p.sendMessage(OreCrops.getPrefix() + "§cMaximum amount of §7" + OreCrops.getFunctions().getMax(p) + " Crops §creached!");
		}

	}

	public void removeCrop(Location loc) {
		
		// The box reaches only 0.1 block around loc, so only stands almost exactly there are
		// found; names containing Crop are the ones buildCrop creates.
		for (Entity e : loc.getWorld().getNearbyEntities(loc, 0.1, 0.1, 0.1)) {
			if(e instanceof ArmorStand && e.getName().contains("Crop")) {
		
				// The baby-stage count is the default; teen and adult states override it, and any
				// other state keeps the baby value.
				int drops = OreCrops.getInstance().getConfig().getInt("general.babystagedrops");
				
				if (OreCrops.getFunctions().getCropState(e).equals("teen")) {
					drops = OreCrops.getInstance().getConfig().getInt("general.midstagedrops");
				}
				if (OreCrops.getFunctions().getCropState(e).equals("adult")) {
					drops = OreCrops.getInstance().getConfig().getInt("general.fullgrowndrops");
				}
				
				if(!OreCrops.getFunctions().isInt(String.valueOf(drops))) {
					Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cError at Drop Amount, please check Config to make sure BabyStageDrops, MidStageDrops and FullGrownDrops are whole numbers greater than or equal to 0.");
				}
				
				if(drops > 0) {
	
					// Adds a bonus from 0 to randomdropsbonus inclusive: with a bonus of 2,
					// Math.random()*3 lies in [0,3) and the cast truncates it to 0, 1 or 2, so a
					// baby count of 1 becomes 1 to 3.
					drops += (int) (Math.random() * (1 + OreCrops.getInstance().getConfig().getInt("general.randomdropsbonus")));
					
					// The kind is read from the name by substring, so Crop_Lapis_Lazuli matches
					// Lapis; each seed drops as its own item 1.5 blocks above the stand.
					if (e.getName().contains("Coal")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.COAL));
					}
					if (e.getName().contains("Iron")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.IRON));
					}
					if (e.getName().contains("Gold")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.GOLD));
					}
					if (e.getName().contains("Diamond")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.DIAMOND));
					}
					if (e.getName().contains("Emerald")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.EMERALD));
					}
					if (e.getName().contains("Redstone")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.REDSTONE));
					}
					if (e.getName().contains("Lapis")) {
						for (int i = 0; i < drops; i++)
							e.getWorld().dropItemNaturally(e.getLocation().add(0, 1.5, 0), OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI));
					}
					
				}
				
				// This runs whatever drops was, so a stand with zero drops still leaves the timer
				// map and the world.
				Timer.timer.remove(e.getUniqueId());
				e.remove();

			}
		}
		
	}

}
