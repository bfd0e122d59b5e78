/*
 * Plugin entry point: enable logs, creates the listener and registers help text for /vote, /y and
 * /n, and initialize hooks that listener to command and login events.
 */
import java.util.logging.Logger;

public class MVoter extends Plugin
{
	protected static final Logger log = Logger.getLogger("Minecraft");
	private MVoterListener listener;

	public void disable()
	{
		log.info("Offline! Vote Command System Disabled. Plugin by Tessaro");
	}

	public void enable()
	{
		log.info("Online! Vote Command System Enabled. Plugin by Tessaro");
		listener = new MVoterListener();
		etc.getInstance().addCommand("/vote", "Starts a vote");
		etc.getInstance().addCommand("/y", "Votes yes");
		etc.getInstance().addCommand("/n", "Votes no");
	}

	public void initialize()
	{
		// Passes the listener created in enable, so enable must run first or a null listener is
		// registered.
		etc.getLoader().addListener(PluginLoader.Hook.COMMAND, listener, this, PluginListener.Priority.MEDIUM);
		etc.getLoader().addListener(PluginLoader.Hook.LOGIN, listener, this, PluginListener.Priority.MEDIUM);
	}
}
