/*
 * Shows plugin info for the knockit command to a player who gives no arguments. The version comes
 * from the plugin description, and the other lines are fixed text. No permission is checked,
 * console senders get an error, and any argument gets the configured unknown-command message.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_KnockIt implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("knockit")){
			if(!(sender instanceof Player)){
				sender.sendMessage("§cError! Dieser Command kann nur von Spielern ausgeführt werden!");
				return true;
			}
			Player p = (Player) sender;
			if(args.length > 0){
				p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
				return true;
			}
			p.sendMessage(Vars.pr + "§cInfo");
			p.sendMessage("§7Plugin by: §cSampleAuthor");
			// The version is read from the plugin description through
			// Main.getInstance().getDescription(), so it changes along with that description.
			p.sendMessage("§7Plugin Version: §c" + Main.getInstance().getDescription().getVersion());
			p.sendMessage("§7Plugin Link: §chttps://plugin.example/page");
			p.sendMessage("§7Support Link: §chttps://support.example/page");
			p.sendMessage("§7Vielen Dank für das downloaden von §cKnockIt§7!");
		}
		// Every path that reaches here, the successful info output included, returns false, and
		// Bukkit answers with the command's usage text.
		return false;
	}
}
