import java.util.List;

/**
 * Stand-in for the server mod's plugin API: an online player, allowed the commands it joined with.
 */
public class Player
{
	private final String name;
	private final List<String> commands;

	public Player(String name, List<String> commands)
	{
		this.name = name;
		this.commands = commands;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}

	public boolean canUseCommand(String command)
	{
		return commands.stream().anyMatch(command::equalsIgnoreCase);
	}

	public void kick(String reason)
	{
		System.out.println(name + " was kicked: " + reason);
		etc.getServer().getPlayerList().remove(this);
	}
}
