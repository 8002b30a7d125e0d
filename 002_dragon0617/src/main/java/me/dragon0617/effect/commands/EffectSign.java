package me.dragon0617.effect.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command executor for /effectsign that tells a player how to make the sign that opens the
 * particle menu. Other senders get no reply, and true is still returned.
 */
public class EffectSign implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			// The text in this hint has to match SignGUI's check, which needs exactly "[Effects]"
			// on the first line.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lWrite &f&l[Effects] &6&lon the first line of a sign, then right-click the sign to open the Particle Menu"));
		}
		return true;
	}
}
