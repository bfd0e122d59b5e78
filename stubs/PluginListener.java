/**
 * Stand-in for the server mod's plugin API: a plug-in overrides the hooks it listens to.
 */
public class PluginListener
{
	public enum Priority
	{
		MEDIUM
	}

	// Returns true when the command is handled.
	public boolean onCommand(Player player, String[] split)
	{
		return false;
	}

	public void onLogin(Player player)
	{
	}
}
