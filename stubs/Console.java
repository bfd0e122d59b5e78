import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the server's part: loads MVoter on a fresh server and reads lines from standard input:
 * "login NAME [COMMAND...]", "quit NAME", "NAME /command [ARGS...]" and "stop".
 */
public class Console
{
	public static void main(String[] args)
	{
		etc.reset();
		Plugin plugin = new MVoter();
		plugin.enable();
		plugin.initialize();
		Server server = etc.getServer();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split("\\s+");
			if (words[0].equals("stop"))
				break;
			if (words.length < 2) {
				if (!words[0].isEmpty())
					System.out.println("Type login NAME [COMMAND...], quit NAME, NAME /command [ARGS...] or stop");
				continue;
			}
			Player player = server.getPlayer(words[0]);
			String[] split = Arrays.copyOfRange(words, 1, words.length);
			if (words[0].equals("login")) {
				player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				server.getPlayerList().add(player);
				etc.getLoader().callLogin(player);
			} else if (words[0].equals("quit"))
				server.getPlayerList().remove(server.getPlayer(words[1]));
			else if (player == null)
				System.out.println(words[0] + " is not online");
			else if (!etc.getLoader().callCommand(player, split)) {
				// No listener handled it: the server answers.
				if (split[0].equalsIgnoreCase("/help")) {
					for (Map.Entry<String, String> command : etc.getInstance().getCommands().entrySet())
						player.sendMessage(command.getKey() + " - " + command.getValue());
				} else
					player.sendMessage("Unknown command. Type /help for a list.");
			}
		}
		plugin.disable();
	}
}
