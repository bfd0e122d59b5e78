/*
 * Base class for a majority vote among online players, where each player maps to -1 (not voted), 1
 * (yes) or 0 (no). Every ballot first syncs that map with the online list, then counts the votes
 * against half the voters. Subclasses supply the type name and the action run on success.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public abstract class Vote
{
	protected static final Logger log = Logger.getLogger("Minecraft");
	private Map<Player, Integer> votes;
	private int total;

	public Vote()
	{
		votes = new HashMap<Player, Integer>();
		reloadVoters();
	}

	public abstract String getType();

	public int yesVote(Player p)
	{
		reloadVoters();
		votes.put(p, 1);
		return checkVotes();
	}

	public int noVote(Player p) {
		reloadVoters();
		votes.put(p, 0);
		return checkVotes();
	}

	// 1 when the yes votes reach half the voters, -1 when the no votes do, 0 otherwise
	private int checkVotes()
	{
		int yesVotes = 0;
		for (Player p : votes.keySet()) {
			if (votes.get(p).intValue() != -1) {
				yesVotes += votes.get(p).intValue();
			}
		}
		total = yesVotes;
		// The threshold rounds half up, so 5 voters need 3 and 4 voters need 2; yes is tested
		// first, so a 2-2 split of 4 voters passes.
		if (yesVotes >= Math.round(numVoters() / 2.0D))
			return 1;
		if (numNoVotes() >= Math.round(numVoters() / 2.0D)) {
			return -1;
		}

		return 0;
	}

	public int numNoVotes()
	{
		int noVotes = 0;
		for (Player p : votes.keySet())
			if (votes.get(p).equals(0)) {
				noVotes++;
			}

		return noVotes;
	}

	public void clearVoter(Player p) {
		votes.remove(p);
	}

	public void reloadVoters()
	{
		for (Player p : etc.getServer().getPlayerList()) {
			if ((!votes.containsKey(p))) {
				addVoter(p);
			}
		}

		// Iterates over a copy so that removing departed players does not break the key-set
		// iteration.
		for (Player p : new ArrayList<Player>(votes.keySet()))
			if (!etc.getServer().getPlayerList().contains(p))
			{
				clearVoter(p);
			}
	}

	public void addVoter(Player p)
	{
		votes.put(p, -1);
	}

	public int getTotal() {
		return total;
	}

	public int numVoters()
	{
		return votes.size();
	}

	public int notVoted()
	{
		int unvoted = 0;
		for (Player p : votes.keySet()) {
			if (votes.get(p).intValue() == -1)
				unvoted++;
		}

		return unvoted;
	}

	public abstract void finish();
}
