/*
 * Each test feeds scripted console lines to Console.main, then checks what it printed to standard
 * output and what it logged to the "Minecraft" logger. run swaps standard input and output for
 * in-memory streams and attaches a log handler, and it puts all three back before it returns or
 * throws. Earlier tests follow single commands; later ones pin down how many voters a vote needs
 * and how that count follows logins and quits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * Runs the console as a user does, one job a test, then the voting rules those rest on.
 */
public class ConsoleTest
{
	/**
	 * Logs ann in with permission for /vote, /y, /n and /killvote, since Console passes the words
	 * after the name on to the Player as its allowed commands.
	 */
	private static final String ANN = "login ann /vote /y /n /killvote";
	/**
	 * Log messages in arrival order. JUnit 4 makes a new instance for each test, so every test
	 * starts with an empty list.
	 */
	private final List<String> log = new ArrayList<String>();

	/**
	 * The lines are joined with newlines so that Console's Scanner reads one command per line;
	 * everything printed is returned as one UTF-8 string.
	 */
	private String run(String... lines) throws Exception
	{
		// Keeps only getMessage() of each record, so tests compare the raw message text and not
		// formatted output.
		Handler handler = new Handler() {
			public void publish(LogRecord record)
			{
				log.add(record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The handler is added before main runs so the enable message is caught, and removed in
		// finally so handlers don't pile up on the shared global logger across tests.
		Logger.getLogger("Minecraft").addHandler(handler);
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		// Autoflush with the same charset used to decode the buffer, so the "§" in replies
		// survives the round trip.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Console.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	public void loadsRegistersAndUnloads() throws Exception
	{
		// The second "ann /help" is never read, because the loop breaks on "stop". Only /help
		// produces output here.
		String out = run(ANN, "ann /help", "stop", "ann /help");
		assertEquals("[to ann] /vote - Starts a vote\n[to ann] /y - Votes yes\n[to ann] /n - Votes no\n", out);
		assertEquals("Online! Vote Command System Enabled. Plugin by Tessaro", log.get(0));
		assertEquals("Offline! Vote Command System Disabled. Plugin by Tessaro", log.get(log.size() - 1));
	}

	@Test
	public void voteAloneShowsUsage() throws Exception
	{
		assertEquals("[to ann] §cCorrect usage: /vote [type of command] [value]\n[to ann] §cCommands: kick, time\n",
				run(ANN, "ann /vote"));
	}

	@Test
	public void kickVoteStartsForTheMatchedPlayerAndKicksWithTheReason() throws Exception
	{
		// Three players are online. "bo" is a prefix that matches only bob, and "zed" matches
		// nobody.
		String out = run(ANN, "login bob", "login cat /y", "ann /vote kick bob is rude", "ann /vote kick zed",
				"ann /vote kick bo spam", "ann /vote kick cat", "ann /y", "ann /n", "ann /y", "cat /y",
				"ann /vote kick cat", "quit cat", "ann /y", "ann /vote time day");
		assertTrue(out.contains("[to ann] §cCorrect usage: /vote kick [player name] <reason>"));
		assertTrue(out.contains("[to ann] §cCan't find this player. Did you type the name correctly?"));
		assertTrue(out.contains("[Server] ann has started a kick vote for bo. Please type /y or /n"));
		assertTrue(out.contains("[to ann] §cThere is already a vote active!"));
		// Three voters need two, half rounded up; ann's no then replaces her yes.
		assertTrue(out.contains("[Server] 1 Yes / 0 No."));
		assertTrue(out.contains("[Server] 0 Yes / 1 No."));
		// The kick names the matched player bob, not the typed "bo", and takes the words after the
		// name as the reason.
		assertTrue(out.contains("[Server] Kicking player bob : spam\nbob was kicked: spam\n"));
		// A target who left before the vote passed is not kicked, and the vote still ends.
		assertTrue(out.endsWith("[Server] Kicking player cat : Kicked by popular vote.\n"
				+ "[Server] ann has started a time vote for day. Please type /y or /n to cast your vote.\n"));
	}

	@Test
	public void timeVoteStartsForDayOrNight() throws Exception
	{
		// With ann the only voter, her single yes is enough; day sets time 0.
		String out = run(ANN, "ann /vote time", "ann /vote time noon", "ann /vote time day", "ann /vote time night",
				"ann /y");
		assertTrue(out.contains("[to ann] §cCorrect usage: /vote time [day/night]"));
		assertTrue(out.contains("[to ann] §cI don't know what time that is. Use day or night instead"));
		assertTrue(out.contains("[Server] ann has started a time vote for day."));
		assertTrue(out.contains("[to ann] §cThere is already a vote active!"));
		assertTrue(out.endsWith("[Server] Changing time of day to day by popular vote.\nTime set to 0\n"));
	}

	@Test
	public void votesPassOrFailAtHalfTheVoters() throws Exception
	{
		// bob may only use /y and /n. Four voters need two votes each time: the night vote passes,
		// the first kick fails on two noes, and the second kick passes.
		String out = run("ann /y", ANN, "login bob /y /n", "login cat", "login dan", "ann /y",
				"ann /vote time night", "ann /y", "bob /y",
				"ann /vote kick dan", "ann /n", "bob /n",
				"ann /vote kick dan", "ann /y", "bob /y");
		// The first "ann /y" runs before the login, so Console reports her offline.
		assertTrue(out.startsWith("ann is not online\n[to ann] §cThere is no vote active!\n"));
		assertTrue(out.contains("[to ann] §cYou have voted yes\n[Server] 1 Yes / 0 No."));
		assertTrue(out.contains("[to bob] §cYou have voted yes\n[Server] Enough votes recieved. Time vote succeeded"));
		assertTrue(out.contains("Time set to 13000\n"));
		assertTrue(out.contains("[to bob] §cYou have voted no\n[Server] Enough votes recieved. Kick vote failed\n"));
		assertTrue(out.endsWith("[Server] Kicking player dan : Kicked by popular vote.\ndan was kicked: Kicked by popular vote.\n"));
		assertTrue(log.contains("Vote results: 2 yes against 0 no with 4 voters"));
	}

	@Test
	public void killVoteEndsTheVoteWithoutFinishing() throws Exception
	{
		// The /y after the kill finds no vote, and a new vote can start at once.
		String out = run(ANN, "login bob", "ann /killvote", "ann /vote time night", "ann /killvote", "ann /y",
				"ann /vote time day");
		assertTrue(out.startsWith("[to ann] §cThere is no vote active!\n"));
		assertTrue(out.contains("[to ann] §cKilling vote\n[Server] Current vote killed due to admin request\n"
				+ "[to ann] §cThere is no vote active!\n[Server] ann has started a time vote for day."));
		// The killed night vote never changed the time.
		assertFalse(out.contains("Time set"));
	}

	@Test
	public void votersFollowWhoIsOnline() throws Exception
	{
		String out = run(ANN, "login bob /y /n", "ann /vote time night", "login cat", "login dan", "bob /n",
				"quit cat", "quit dan", "ann /y");
		// Four voters need two; once two leave, ann's yes is half of two.
		assertTrue(out.contains("[Server] 0 Yes / 1 No."));
		assertTrue(out.endsWith("[Server] Enough votes recieved. Time vote succeeded\n"
				+ "[Server] Changing time of day to night by popular vote.\nTime set to 13000\n"));
	}

	@Test
	public void commandsNotAllowedOrUnknownAreLeftToTheServer() throws Exception
	{
		// bob lacks /vote and "weather" is no vote type, so both fall to the server's reply; the
		// exact match shows that no vote started.
		String out = run(ANN, "login bob", "bob /vote time day", "ann /vote weather", "ann /n");
		assertEquals("[to bob] Unknown command. Type /help for a list.\n"
				+ "[to ann] Unknown command. Type /help for a list.\n[to ann] §cThere is no vote active!\n", out);
	}
}
