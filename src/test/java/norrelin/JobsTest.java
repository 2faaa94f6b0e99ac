/*
 * Plays the shared MIDlet as a player would, through Host, and checks the match flow, the menus,
 * the settings and the statistics. Every test starts at the main menu. Several tests leave the
 * court at once and then score points straight through State while the menu is shown. The point
 * helper is also used by RulesTest. A finished match is followed by settle, which waits out its
 * timers before the next test begins.
 */
package norrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** A player's jobs, each from the main menu of the one MIDlet of this JVM. */
public class JobsTest {

	@BeforeClass
	public static void start() throws Exception {
		Host.start();
		// Set once for the class, because all tests share one MIDlet and its static Settings.
		Settings.setSound(Settings.OFF);
	}

	@Before
	public void fromTheMainMenu() throws Exception {
		// Host.mainMenu first leaves a running court and then presses Back until the main menu
		// list is shown.
		Host.mainMenu();
	}

	@Test
	public void newMatchTossesTheBallOnADigitKeyAndTheLoopMovesIt() throws Exception {
		CourtCanvas court = (CourtCanvas) Host.select("New game");
		final Ball ball = (Ball) Host.field(court, "ball");
		final Player player = (Player) Host.field(court, "playerOne");
		// No rally runs until a serve, so the ball and the player fields read here are static at
		// first.
		assertFalse(State.gameRunning);

		// A held key should move the player off its service X within 2 s. This only works while
		// the court's loop is running.
		court.keyPressed(-4);
		assertTrue(Host.waitFor(new Host.Condition() {
			public boolean met() {
				return player.X > CourtCanvas.PLAYER_SERVICEPOS_X;
			}
		}, 2000));
		court.keyReleased(-4);

		// Pressing 53 (Canvas.KEY_NUM5) must start the rally and show the ball. A later change of
		// the ball's height then shows that the loop moves it.
		court.keyPressed(53);
		assertTrue(Host.waitFor(new Host.Condition() {
			public boolean met() {
				return State.gameRunning && ball.visible;
			}
		}, 2000));
		final int height = ball.Z;
		assertTrue(Host.waitFor(new Host.Condition() {
			public boolean met() {
				return ball.Z != height;
			}
		}, 2000));
		court.keyReleased(53);
	}

	@Test
	public void wonMatchShowsTheNewRankAndALostOneGameOver() throws Exception {
		// In a single-set match, the first set won also wins the match.
		chooseSets("Single Set");
		// A known starting rank, so that the test can check the direction in which a result moves
		// it.
		Settings.setRank(42);
		int won = Settings.getMatchesWon();
		int played = Settings.getMatchesPlayed();

		Host.select("New game");
		Host.leave();
		// Player 0 wins 4 points per game for 5 games, which is 20 points, then 3 more points to
		// reach 40. The 23 points give 5:0 and 40:0, so the next point ends the match.
		for (int i = 0; i < 23; i++)
			point(0);
		assertEquals(5, Settings.getSet(0, 0));
		assertEquals(40, Settings.getCurrentGame(0));
		Form screen = matchEnd(0);
		assertEquals("Congratulations", screen.getTitle());
		// A won match gives a smaller rank number, and the end screen text ends with that rank.
		assertTrue(Settings.getRank() < 42);
		assertTrue(text(screen).endsWith(" #" + Settings.getRank()));
		assertEquals(won + 1, Settings.getMatchesWon());
		assertEquals(played + 1, Settings.getMatchesPlayed());
		Host.back();
		// A match that has ended leaves no game to continue.
		assertFalse(Host.hasEntry("Continue"));

		int rank = Settings.getRank();
		Host.select("New game");
		Host.leave();
		for (int i = 0; i < 23; i++)
			point(1);
		screen = matchEnd(1);
		assertEquals("Game Over", screen.getTitle());
		// A lost match gives a larger rank number than before.
		assertTrue(Settings.getRank() > rank);
		assertTrue(text(screen).endsWith(" #" + Settings.getRank()));
		Host.back();
		assertFalse(Host.hasEntry("Continue"));
	}

	@Test
	public void leftMatchWaitsBehindTheMenuAndContinuesWithItsScore() throws Exception {
		Host.select("New game");
		// The score is set right after the start, so that Continue can be checked to keep it.
		// Player 1 is the computer, which serves next.
		Settings.setCurrentGame(0, 30);
		Settings.setServingPlayer(1);
		Host.leave();
		assertEquals("Continue", ((List) Host.current()).getString(0));
		// This waits longer than the computer's serve would take on the court. The menu must hold
		// the match still.
		Thread.sleep(3500);
		assertFalse("the computer served behind the menu", State.gameRunning);

		assertTrue(Host.select("Continue") instanceof CourtCanvas);
		assertEquals(30, Settings.getCurrentGame(0));
		// Once the court is shown again, the computer serves within 5 s.
		assertTrue("the computer serves", Host.waitFor(new Host.Condition() {
			public boolean met() {
				return State.gameRunning;
			}
		}, 5000));
	}

	@Test
	public void continuedAfterRestartEndsAtTheSetsOfItsSettings() throws Exception {
		// Sets the in-memory sets option to a single set before the match whose state is saved
		// next.
		chooseSets("Single Set");
		Host.select("New game");
		Host.leave();

		// a best-of-3 match saved at one set to none, 5:0 and 40:0 in the second set
		Settings.setSets(Settings.BESTOF3);
		Settings.setGameInProgress(true);
		Settings.setSetsWon(0, 1);
		Settings.setSetsPlayed(1);
		Settings.setSet(0, 1, 5);
		Settings.setCurrentGame(0, 40);
		Settings.saveSettings();
		// loaded again, as at a restart, over what this JVM still holds of the single-set match
		Settings.setSets(Settings.SINGLESET);
		Settings.loadSettings();

		// After the load, the match stands at 1:0 in sets and 5:0, 40:0 in games, so one point for
		// player 0 ends a best-of-3 match.
		Host.select("Continue");
		State.lastAction = State.HIT;
		State.lastPlayer = 0;
		// Only playerScores is called here, not updateScore as in point. The end screen is then
		// awaited from the court that Continue started, for up to 4 s.
		State.playerScores(0);
		assertTrue(Host.waitFor(new Host.Condition() {
			public boolean met() {
				return Host.current() instanceof Form;
			}
		}, 4000));
		assertEquals("Congratulations", ((Form) Host.current()).getTitle());
		// The court's animationThread field is read by reflection. It must be null once the match
		// is over.
		assertNull("the loop ends with the match", Host.field(Host.field(Host.midlet, "courtCanvas"), "animationThread"));
		settle();
	}

	@Test
	public void eachSettingsListSetsItsValueAndRow() throws Exception {
		Host.select("New game");
		Host.leave();
		Host.select("Settings");
		choose(4, "Sound:", "On");
		assertEquals(Settings.ON, Settings.getSound());
		Host.back();
		// Changing only the sound keeps the game in progress.
		assertTrue("sound keeps the game", Host.hasEntry("Continue"));

		Host.select("Settings");
		choose(0, "Level:", "Semi-Pro");
		choose(1, "Speed:", "Slow");
		choose(2, "Court:", "Grass");
		choose(3, "Sets:", "Best of 5");
		choose(4, "Sound:", "Off");
		assertEquals(Settings.SEMIPRO, Settings.getDifficulty());
		assertEquals(Settings.SLOW, Settings.getSpeed());
		assertEquals(Settings.GRASS, Settings.getCourt());
		assertEquals(Settings.BESTOF5, Settings.getSets());
		assertEquals(Settings.OFF, Settings.getSound());
		Host.back();
		// After the other settings change, the main menu offers no Continue.
		assertFalse(Host.hasEntry("Continue"));

		// A new court takes its refresh delay from the speed setting: Slow here, Normal after the
		// change below.
		assertEquals(CourtCanvas.REFRESH_DELAY_SLOW, Host.field(Host.select("New game"), "refreshDelay"));
		Host.leave();
		Host.select("Settings");
		choose(1, "Speed:", "Normal");
		Host.back();
		assertEquals(CourtCanvas.REFRESH_DELAY_NORMAL, Host.field(Host.select("New game"), "refreshDelay"));
	}

	@Test
	public void statisticsShowTheStoredCounters() throws Exception {
		Settings.setRank(42);
		Settings.setMatchesWon(3);
		Settings.setMatchesPlayed(300);
		Settings.setFirstServiceCount(4);
		Settings.setFirstServiceGood(3);
		Settings.setSecondServiceCount(3);
		Settings.setSecondServiceGood(1);
		Settings.setDblFaults(2);
		// The shares follow from the counts: 3 good of 4 first services is 75.00%, and 1 of 3
		// second services is 33.33%. The aces count shows a value over 16 bits unchanged.
		Settings.setAces(70000);

		Form screen = (Form) Host.select("Statistics");
		assertEquals("Statistics", screen.getTitle());
		assertEquals("Rank: #42\nMatches won: 3\nplayed: 300\n1st Service: 75.00%\n2nd Service: 33.33%\n"
				+ "Dbl Faults: 2\nAces: 70000\n", text(screen));
	}

	@Test
	public void instructionsShowAndBackReturnsToTheMainMenu() throws Exception {
		Form screen = (Form) Host.select("Instructions");
		assertEquals("Instructions", screen.getTitle());
		assertTrue(text(screen).startsWith("Use the arrow buttons to move the player"));
		Host.back();
		assertEquals(Host.mainMenuList(), Host.current());
	}

	@Test
	public void pauseStopsTheLoopAndResumeKeepsTheScreen() throws Exception {
		CourtCanvas court = (CourtCanvas) Host.select("New game");
		// pauseApp is called through MIDletBridge's access, as the host would call it.
		MIDletBridge.getMIDletAccess(Host.midlet).pauseApp();
		court.keyPressed(53);
		Thread.sleep(500);
		court.keyReleased(53);
		// While paused, the 5 key must not start a rally.
		assertFalse(State.gameRunning);

		MIDletBridge.getMIDletAccess(Host.midlet).startApp();
		Thread.sleep(500);
		// startApp must bring back the same court rather than a menu.
		assertEquals(court, Host.current());
	}

	/** A point of a rally won by player, scored as the game loop scores it. */
	static void point(int player) {
		State.lastAction = State.HIT;
		State.lastHit = State.HIT;
		State.lastPlayer = player;
		State.playerScores(player);
		State.updateScore();
	}

	/** The match point, then the screen that it shows. */
	private static Form matchEnd(int player) throws Exception {
		// The menu is captured before the point, so next can wait for the end screen that replaces
		// it.
		Displayable menu = Host.current();
		point(player);
		Form screen = (Form) Host.next(menu);
		settle();
		return screen;
	}

	/** Waits for the timers of the last point, so that they touch no later match. */
	private static void settle() throws Exception {
		// Cleared first, so that only a later set of the flag ends the wait. The result of waitFor
		// is ignored, so settle returns after at most 4 s.
		State.readyToContinue = false;
		Host.waitFor(new Host.Condition() {
			public boolean met() {
				return State.readyToContinue;
			}
		}, 4000);
	}

	/** Chooses an option from the settings list, which then shows it in its row. */
	private static void choose(int row, String label, String option) throws Exception {
		Host.select(label);
		// Choosing the label opens its options, and choosing an option returns to the settings
		// list. For example, Sound: and On leave the row reading "Sound: On".
		List settings = (List) Host.select(option);
		assertEquals(label + " " + option, settings.getString(row));
	}

	private static void chooseSets(String option) throws Exception {
		Host.select("Settings");
		choose(3, "Sets:", option);
		Host.back();
	}

	private static String text(Form screen) {
		// The first item of each of these forms is a StringItem that holds all its text.
		return ((StringItem) screen.get(0)).getText();
	}
}
