/**
 * A vote to remove one named player, with a fixed reason when none is given; when it passes,
 * finish announces and logs the kick, then kicks the player only if they are still found online.
 */
public class KickVote extends Vote{
	
	
	
	private String playerToKick;
	private String reason;
	

	public KickVote(String playerName, String reason){
		playerToKick = playerName;
		this.reason = reason;
		
	}
	
	public KickVote(String playerName){
		playerToKick = playerName;
		this.reason = "Kicked by popular vote.";
	}
	
	@Override
	public String getType() {
		return "Kick";
	}


	@Override
	public void finish() {
		Player p = etc.getServer().getPlayer(playerToKick);
		
		etc.getServer().useConsoleCommand("say Kicking player " + playerToKick + " : " + reason);			
					
			log.info("Kicking player " + playerToKick + " : " + reason);
			if (p != null)
				p.kick(reason);
		}
	
	public String getReason(){
		return reason;
	}
	
	
	
}
