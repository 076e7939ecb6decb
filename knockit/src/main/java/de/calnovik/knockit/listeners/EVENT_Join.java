/*
 * Sets up each joining player with a title, the join message and the tab list header and footer,
 * all read from the config with '&' colour codes translated. Players holding a configured
 * permission are also told whether an update is available, according to isUpdate. The player's
 * health, food, game mode and inventory are then reset. The player is teleported to a location
 * chosen by MapID and UseMapchange, the scoreboard is built and EVENT_Respawn.giveKit hands out
 * the level kit. sendTablistHeaderAndFooter builds and sends the tab list packet directly.
 */
package de.calnovik.knockit.listeners;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.methods.StatsScoreboard;
import de.calnovik.knockit.util.Factory;
import de.calnovik.knockit.util.TitleAPI;
import de.calnovik.knockit.util.Vars;

import java.lang.reflect.Field;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EVENT_Join implements Listener {
	
	/**
	 * Static and shared across all players; this class only reads it, to choose between the
	 * clickable update notice and the up-to-date message.
	 */
	public static boolean isUpdate = false;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		int ID = Main.getInstance().getConfig().getInt("MapID");
		TitleAPI.sendTitle(p, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.Join")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.Join")), 8, 24, 8);
		String join = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.Join"));
		join = join.replace("%player%", p.getDisplayName());
		e.setJoinMessage(Vars.pr + join);
		sendTablistHeaderAndFooter(p, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Tablist.Header")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Tablist.Footer")));
		if(isUpdate) {
			// The permission node itself comes from the config, and players without it see neither
			// message.
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.UpdateMessage"))) {
				TextComponent tc = new TextComponent();
				tc.setText(Vars.pr + "§7Ein §eUpdate §7ist verfügbar! §7Klicke hier, §7um §7das Update zu downloaden!");
				tc.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/knockout-knockit-%E2%96%B2-exp-level-stats-punkte-tablist-mapchange-bungeecord-support-%E2%96%BC-1-8-1-11.41481/"));
				tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Klicke hier um zur Plugin Seite zu kommen!").create()));
				p.spigot().sendMessage(tc);
			}
		}else {
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.UpdateMessage"))) {
				p.sendMessage(Vars.pr + "§3KnockIt §7ist auf dem §eneuesten Stand§7!");
			}
		}
		p.setMaxHealth(20);
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.SURVIVAL);
		// Clearing comes before giveKit at the end, so the kit is all a rejoining player holds.
		p.getInventory().clear();
		// These checks run in sequence and the last teleport wins. With UseMapchange off and MapID
		// 3, the player goes to location 1 and then to 3. With UseMapchange on and a MapID outside
		// 1 to 8, no teleport happens.
		if(!Main.getInstance().getConfig().getBoolean("KnockIt.Options.UseMapchange")) {
			p.teleport(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
		}
		if(ID == 1) {
			p.teleport(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
		}
		if(ID == 2) {
			p.teleport(Factory.getConfigLocation(Integer.toString(2), Vars.cfg));
		}
		if(ID == 3) {
			p.teleport(Factory.getConfigLocation(Integer.toString(3), Vars.cfg));
		}
		if(ID == 4) {
			p.teleport(Factory.getConfigLocation(Integer.toString(4), Vars.cfg));
		}
		if(ID == 5) {
			p.teleport(Factory.getConfigLocation(Integer.toString(5), Vars.cfg));
		}
		if(ID == 6) {
			p.teleport(Factory.getConfigLocation(Integer.toString(6), Vars.cfg));
		}
		if(ID == 7) {
			p.teleport(Factory.getConfigLocation(Integer.toString(7), Vars.cfg));
		}
		if(ID == 8) {
			p.teleport(Factory.getConfigLocation(Integer.toString(8), Vars.cfg));
		} 
		StatsScoreboard.setScoreboard(p);
		// updateScoreboard receives whatever p.getScoreboard() returns after setScoreboard has
		// run, so the two calls depend on this order.
		StatsScoreboard.updateScoreboard(p.getScoreboard(), p);
		EVENT_Respawn.giveKit(p);
	}
	
	/**
	 * Builds JSON text components for the header and footer and creates the packet with the
	 * header. The footer is stored by reflection, and the packet goes to the player's connection.
	 */
	public static void sendTablistHeaderAndFooter(Player p, String header, String footer) {

        // Null text becomes empty, so the JSON built below stays well-formed.
        if (header == null) {
            header = "";
        }
        if (footer == null) {
            footer = "";
        }

        // The text is placed between the quotes as it is, so it must not contain characters that
        // need JSON escaping.
        IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}");

        IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}");

        PacketPlayOutPlayerListHeaderFooter headerPacket = new PacketPlayOutPlayerListHeaderFooter(tabHeader);

        try {

            // the packet constructor only takes the header; the footer goes into field "b"
            Field field = headerPacket.getClass().getDeclaredField("b");

            field.setAccessible(true);

            field.set(headerPacket, tabFooter);

        } catch (Exception e) {

            // A failed reflection step is only printed; the finally block still sends the packet,
            // then without the footer set.
            e.printStackTrace();

        } finally {

            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(headerPacket);

        }

    }
}
