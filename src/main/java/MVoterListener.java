/*
 * Handles the vote chat commands and holds at most one vote at a time in voting, with voteActive
 * as its flag. /vote kick or /vote time builds a KickVote or TimeVote and announces it; /y and /n
 * record a ballot, where a result of 1 runs the vote's finish and either 1 or -1 ends the vote;
 * /killvote drops it. Logins refresh the active vote's voter list.
 */
import java.util.logging.Logger;

public class MVoterListener extends PluginListener
{
	private boolean voteActive;
	private Vote voting;

	protected static final Logger log = Logger.getLogger("Minecraft");

	public boolean onCommand(Player player, String[] split)
	{
		// The permission check runs before any command, so a player without rights gets false and
		// the command is not handled here.
		if (!player.canUseCommand(split[0]))
			return false;
		if (split[0].equalsIgnoreCase("/vote")) {
			if (split.length == 1)
			{
				player.sendMessage("§cCorrect usage: /vote [type of command] [value]");
				player.sendMessage("§cCommands: kick, time");
				return true;
			}
			if (split[1].equalsIgnoreCase("kick")) {
				// Only split[3] becomes the reason, so "/vote kick Bob griefing" (length 4) works,
				// but a two-word reason gives length 5 and the usage message.
				if ((split.length != 4) && (split.length != 3)) {
					player.sendMessage("§cCorrect usage: /vote kick [player name] <reason>");
					return true;
				}
				if (voteActive) {
					player.sendMessage("§cThere is already a vote active!");
					return true;
				}
				// The matched player must be in the online list, otherwise no vote starts.
				if (!(etc.getServer().getPlayerList().contains(etc.getServer().matchPlayer(split[2])))) {
					player.sendMessage("§cCan't find this player. Did you type the name correctly?");

					return true;
				}

				// With three words, e.g. "/vote kick Bob", the default reason is used.
				if ((split.length < 4) || (split[3] == null) || (split[3].equalsIgnoreCase("")))
					voting = new KickVote(etc.getServer().matchPlayer(split[2]).getName());
				else {
					voting = new KickVote(etc.getServer().matchPlayer(split[2]).getName(), split[3]);
				}
				voteActive = true;
				// The announcement repeats the name as typed in split[2], while the vote stores
				// the matched player's full name.
				etc.getServer().useConsoleCommand("say " + player.getName() + " has started a " + voting.getType().toLowerCase() + " vote for " + split[2] + ". Please type /y or /n to cast your vote.");
				log.info(player.getName() + " has started a " + voting.getType().toLowerCase() + " vote for " + split[2] + ".");
				return true;
			}
			if (split[1].equalsIgnoreCase("time")) {
				if (split.length == 2) {
					player.sendMessage("§cCorrect usage: /vote time [day/night]");
					return true;
				}
				if (voteActive) {
					player.sendMessage("§cThere is already a vote active!");
					return true;
				}
				// Any word other than day or night, in any case, leaves no vote started.
				if ((split[2].equalsIgnoreCase("day")) || (split[2].equalsIgnoreCase("night"))) {
					voting = new TimeVote(split[2]);
					voteActive = true;
					etc.getServer().useConsoleCommand("say " + player.getName() + " has started a " + voting.getType().toLowerCase() + " vote for " + split[2] + ". Please type /y or /n to cast your vote.");
					log.info(player.getName() + " has started a " + voting.getType().toLowerCase() + " vote for " + split[2] + ".");
					return true;
				}
				player.sendMessage("§cI don't know what time that is. Use day or night instead");
				return true;
			}
		} else {
			if (split[0].equalsIgnoreCase("/y")) {
				if (!voteActive){
					player.sendMessage("§cThere is no vote active!");
					return true;
				}
				// The ballot triggers a voter resync and a recount: 1 means passed, -1 failed, 0
				// still open.
				int result = voting.yesVote(player);
				player.sendMessage("§cYou have voted yes");



				if ((result == 1) || (result == -1)) {
					if (result == 1) {
						etc.getServer().useConsoleCommand("say Enough votes recieved. " + voting.getType() + " vote succeeded");
						log.info("Vote results: " + voting.getTotal() + " yes against " + voting.numNoVotes() + " no with " + voting.numVoters() + " voters");
						voting.finish();
					} else {
						etc.getServer().useConsoleCommand("say Enough votes recieved. " + voting.getType() + " vote failed");
					}
					// Both outcomes clear the vote so a new one can be started.
					voting = null;
					voteActive = false;
					return true;
				}

				// While the vote is still open, the running yes and no counts are broadcast.
				etc.getServer().useConsoleCommand("say " + voting.getTotal() + " Yes / " + voting.numNoVotes() + " No. Type /y or /n to cast your vote.");
				return true;
			}

			if (split[0].equalsIgnoreCase("/n")) {
				if (!voteActive){
					player.sendMessage("§cThere is no vote active!");
					return true;
				}
				int result = voting.noVote(player);
				player.sendMessage("§cYou have voted no");



				if ((result == 1) || (result == -1)) {
					if (result == 1) {
						etc.getServer().useConsoleCommand("say Enough votes recieved. " + voting.getType() + " vote succeeded");
						voting.finish();
					} else {
						etc.getServer().useConsoleCommand("say Enough votes recieved. " + voting.getType() + " vote failed");
					}
					voting = null;
					voteActive = false;
					return true;
				}

				etc.getServer().useConsoleCommand("say " + voting.getTotal() + " Yes / " + voting.numNoVotes() + " No. Type /y or /n to cast your vote.");
				return true;
			}
		}

		// Also reached when /vote has an unknown type, which then falls through to the final
		// false.
		if (split[0].equalsIgnoreCase("/killvote")) {
			if (voteActive) {
				player.sendMessage("§cKilling vote");
				etc.getServer().useConsoleCommand("say Current vote killed due to admin request");
				voting = null;
				voteActive = false;
				return true;
			}
			player.sendMessage("§cThere is no vote active!");
			return true;
		}

		return false;
	}

	public void onLogin(Player player)
	{
		// A newcomer joins as a not-yet-voted voter, which may raise the threshold of the active
		// vote.
		if (voteActive)
			voting.reloadVoters();
	}
}
