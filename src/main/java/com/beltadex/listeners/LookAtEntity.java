/*
 * On each player move event, takes the player's eye direction vector and normalizes it.
 */
package com.beltadex.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class LookAtEntity implements Listener {

    @EventHandler
    public void onLook(PlayerMoveEvent e){
        e.getPlayer().getEyeLocation().getDirection().normalize();
    }
}
