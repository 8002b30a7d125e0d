// Stand-in for the Minecraft server's console: loads the plug-in jar named by its argument, then
// reads the player's and the console's actions from standard input, a line each, and prints what
// they see. Plug-in data goes under ./plugins.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out::println);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			try {
				if (words[0].startsWith("/")) {
					server.dispatchCommand(server.player, line.trim().substring(1));
				} else if (words[0].equals("console")) {
					server.dispatchCommand(server.console, rest);
				} else if (words[0].equals("click")) {
					server.click(Integer.parseInt(rest));
				} else if (words[0].equals("sign")) {
					server.sign(rest);
				} else if (words[0].equals("deny")) {
					server.player.deny(rest);
				} else if (words[0].equals("tick")) {
					server.tick(rest.isEmpty() ? 1 : Integer.parseInt(rest));
				} else if (words[0].equals("quit")) {
					server.quit();
				} else if (!words[0].isEmpty()) {
					System.out.println("commands: /<command> [args], console <command> [args], click <slot>, sign <text>, deny <permission>, tick [n], quit");
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}
}
