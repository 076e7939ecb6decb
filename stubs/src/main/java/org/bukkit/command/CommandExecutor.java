// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
