import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server mod's plugin API: keeps the listeners under their hooks and fires them.
 */
public class PluginLoader
{
	public enum Hook
	{
		COMMAND, LOGIN
	}

	private final Map<Hook, List<PluginListener>> listeners = new EnumMap<Hook, List<PluginListener>>(Hook.class);

	public void addListener(Hook hook, PluginListener listener, Plugin plugin, PluginListener.Priority priority)
	{
		listeners.computeIfAbsent(hook, h -> new ArrayList<PluginListener>()).add(listener);
	}

	// Asks each COMMAND listener in turn until one handles the command.
	public boolean callCommand(Player player, String[] split)
	{
		for (PluginListener listener : listeners.getOrDefault(Hook.COMMAND, new ArrayList<PluginListener>())) {
			if (listener.onCommand(player, split))
				return true;
		}
		return false;
	}

	public void callLogin(Player player)
	{
		for (PluginListener listener : listeners.getOrDefault(Hook.LOGIN, new ArrayList<PluginListener>()))
			listener.onLogin(player);
	}
}
