/**
 * A vote to change the time: on success finish announces it, then sets 13000 for "night" in any
 * case, and 0 otherwise.
 */
public class TimeVote extends Vote{

	private String timeOfDay;
	
	public TimeVote(String time){
		timeOfDay = time;
	}
	
	@Override
	public String getType() {
		return "Time";
	}

	@Override
	public void finish() {
		etc.getServer().useConsoleCommand("say Changing time of day to " + timeOfDay + " by popular vote.");
		
		if (timeOfDay.equalsIgnoreCase("night")){
			etc.getServer().setTime(13000);
		}else
			etc.getServer().setTime(0);
		
		
	}

}
