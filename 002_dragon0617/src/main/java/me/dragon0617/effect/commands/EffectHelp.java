/*
 * Answers /effecthelp by sending three colour-coded lines that name the plugin's commands, to any
 * sender, console included.
 */
package me.dragon0617.effect.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Command executor for /effecthelp that lists the plugin's commands to any sender.
 */
public class EffectHelp implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l/effectmenu &7opens the Particle Menu"));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l/effecthelp &7lists these commands"));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l/effectsign &7tells how to make a sign that opens the Particle Menu"));
		// Returning true keeps Bukkit from sending the command's usage text back to the sender.
		return true;
	}
}
