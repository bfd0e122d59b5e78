import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server mod's plugin API: who is online, broadcasts and the world's time,
 * printed on standard output.
 */
public class Server
{
	private final List<Player> players = new ArrayList<Player>();

	public List<Player> getPlayerList()
	{
		return players;
	}

	public Player getPlayer(String name)
	{
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name))
				return player;
		}
		return null;
	}

	// The exact name, else the only player whose name starts with the typed part; else null.
	public Player matchPlayer(String name)
	{
		Player match = getPlayer(name);
		if (match != null)
			return match;
		for (Player player : players) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				if (match != null)
					return null;
				match = player;
			}
		}
		return match;
	}

	// Only "say TEXT" is used by the plug-in: a broadcast to everyone.
	public void useConsoleCommand(String command)
	{
		if (command.startsWith("say "))
			System.out.println("[Server] " + command.substring(4));
	}

	public void setTime(long time)
	{
		System.out.println("Time set to " + time);
	}
}
