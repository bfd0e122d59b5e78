import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the server mod's plugin API: the way in to the server, its plug-in loader and its
 * command help lines.
 */
public class etc
{
	private static etc instance = new etc();
	private final Server server = new Server();
	private final PluginLoader loader = new PluginLoader();
	private final Map<String, String> commands = new LinkedHashMap<String, String>();

	// A fresh server with nobody online, no listeners and no help lines.
	static void reset()
	{
		instance = new etc();
	}

	public static etc getInstance()
	{
		return instance;
	}

	public static Server getServer()
	{
		return instance.server;
	}

	public static PluginLoader getLoader()
	{
		return instance.loader;
	}

	public void addCommand(String command, String description)
	{
		commands.put(command, description);
	}

	Map<String, String> getCommands()
	{
		return commands;
	}
}
