/*
 * Checks tennis scoring, line calls, who may hit, ball physics and player movement directly on the
 * MIDlet's own court, players and ball. No game loop drives them. Each test begins a best-of-5
 * match through State.startNewGame. Points, bounces and swings are then fed in through State,
 * Ball, Player and PlayerAI calls, and the results are read back from Settings and from the
 * objects' fields. The helpers at the end build the situations: games and game for set scores,
 * serve, lands, rally and service for line calls, and place, swing and run for single physics or
 * movement steps.
 */
package norrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the jobs rest on, on the MIDlet's own court, players and ball, with no game loop. */
public class RulesTest {
	/**
	 * Taken from the MIDlet, so the tests use the same court whose players and ball the game
	 * builds.
	 */
	private static CourtCanvas court;

	@BeforeClass
	public static void start() throws Exception {
		court = (CourtCanvas) Host.field(Host.start(), "courtCanvas");
		Settings.setSound(Settings.OFF);
	}

	@Before
	public void newMatch() {
		// Best of 5 is set before each match, so that the set tests can reach a fifth, last set.
		Settings.setSets(Settings.BESTOF5);
		State.startNewGame();
	}

	@Test
	public void gameGoesFifteenThirtyFortyAndThroughDeuceAndAdvantage() {
		JobsTest.point(0);
		assertEquals(15, Settings.getCurrentGame(0));
		// After one point, the service side reads 1.
		assertEquals(1, Settings.getServiceSide());
		JobsTest.point(0);
		JobsTest.point(0);
		assertEquals(40, Settings.getCurrentGame(0));
		for (int i = 0; i < 3; i++)
			JobsTest.point(1);
		assertEquals(40, Settings.getCurrentGame(1));

		// From 40:40, a point gives advantage, and the other player's point returns the game to
		// deuce.
		JobsTest.point(0);
		assertEquals(Score.ADVANTAGE, Settings.getCurrentGame(0));
		JobsTest.point(1);
		assertEquals(40, Settings.getCurrentGame(0));
		assertEquals(40, Settings.getCurrentGame(1));
		JobsTest.point(1);
		JobsTest.point(1);
		assertEquals(1, Settings.getSet(1, 0));
		assertEquals(0, Settings.getCurrentGame(1));
		// Player 1 wins with two points after deuce. The game goes into set 0, both game scores
		// reset, and the serve passes to player 1.
		assertEquals(1, Settings.getServingPlayer());
	}

	@Test
	public void setNeedsSixGamesTwoAheadWithATieBreakAtSixAllButInTheLastSet() {
		games(0, 5, 4);
		// From 5:4, one more game makes 6:4, which is a set with two games ahead.
		game(0);
		assertEquals(1, Settings.getSetsWon(0));
		assertEquals(1, Settings.getSetsPlayed());

		games(1, 5, 5);
		game(0);
		assertEquals("6:5 is no set", 1, Settings.getSetsPlayed());
		game(1);
		// From 5:5, the games go 6:5 and then 6:6, where the tie-break begins.
		assertTrue(Settings.getTieBreak());

		Settings.setTieBreak(false);
		// With 4 sets played, set index 4 is the fifth and last of best of 5.
		Settings.setSetsPlayed(4);
		games(4, 6, 5);
		game(1);
		assertFalse("no tie-break in the last set", Settings.getTieBreak());
		game(0);
		game(0);
		// From 6:5, the games go 6:6 with no tie-break, then 7:6 and 8:6, two ahead, which ends
		// the set.
		assertEquals(5, Settings.getSetsPlayed());
	}

	@Test
	public void tieBreakGoesToSevenByTwoAndTheServeChangesOnOddPoints() {
		games(0, 6, 6);
		Settings.setTieBreak(true);
		JobsTest.point(0);
		// The serve changes after the 1st and the 3rd point but not after the 2nd, so the pattern
		// follows odd points.
		assertEquals(1, Settings.getServingPlayer());
		JobsTest.point(0);
		assertEquals(1, Settings.getServingPlayer());
		JobsTest.point(1);
		assertEquals(0, Settings.getServingPlayer());
		JobsTest.point(1);
		for (int i = 0; i < 4; i++) {
			JobsTest.point(0);
			JobsTest.point(1);
		}
		// The loop takes the tie-break to 6:6. One point makes 7:6, which is not two ahead and so
		// not yet the set.
		JobsTest.point(0);
		assertEquals(7, Settings.getCurrentGame(0));
		assertEquals(0, Settings.getSetsPlayed());
		JobsTest.point(0);
		// At 8:6 the set is won and recorded as 7 games, and the tie-break ends.
		assertEquals(7, Settings.getSet(0, 0));
		assertEquals(1, Settings.getSetsWon(0));
		assertFalse(Settings.getTieBreak());
	}

	@Test
	public void faultGivesASecondServiceAndTwoAreADoubleFault() {
		int faults = Settings.getDblFaults();
		serve(0);
		// This first service lands out of the box, which ends the rally.
		assertFalse(lands(20, -30));
		State.updateScore();
		assertTrue(Settings.getSecondService());
		// A fault gives a second service and no point to the receiver.
		assertEquals(0, Settings.getCurrentGame(1));

		serve(0);
		assertFalse(lands(-20, -60));
		State.updateScore();
		assertEquals(faults + 1, Settings.getDblFaults());
		// The second fault is a double fault. It is counted and gives the receiver 15.
		assertEquals(15, Settings.getCurrentGame(1));
		assertFalse(Settings.getSecondService());
	}

	@Test
	public void letIsReplayedAnAceCountsAReturnBeforeTheBounceAndASecondBounceLose() {
		int services = Settings.getFirstServiceCount();
		serve(0);
		State.ballHitsNetStrap();
		assertEquals(State.NETSERVICE, State.lastAction);
		// A serve that touches the net strap is a let. Its landing is not counted as a first
		// service.
		assertFalse(lands(-20, -30));
		assertEquals("a let is not counted", services, Settings.getFirstServiceCount());

		int aces = Settings.getAces();
		serve(0);
		assertTrue(lands(-20, -30));
		assertEquals(services + 1, Settings.getFirstServiceGood());
		// A good service that lands a second time without a return counts as an ace.
		assertFalse(lands(-20, -100));
		assertEquals(aces + 1, Settings.getAces());
		int good = Settings.getFirstServiceGood();
		assertTrue(rally(0, 0, -50));
		assertEquals("a return is no service", good, Settings.getFirstServiceGood());

		serve(1);
		State.playerHitsBall(0);
		// The receiver hit the ball before its bounce, so the rally stops and the point goes to
		// the server.
		assertFalse(State.gameRunning);
		State.updateScore();
		assertEquals(15, Settings.getCurrentGame(1));

		State.gameRunning = true;
		State.lastAction = State.HIT;
		State.lastPlayer = 1;
		assertTrue(lands(0, 100));
		// Player 1's ball lands in at Y 100 and then bounces again, so player 0 loses the point.
		assertFalse(lands(0, 120));
		State.updateScore();
		assertEquals(30, Settings.getCurrentGame(1));
	}

	@Test
	public void ballIsInsideTheLinesAndServicesInTheServiceBoxOfTheirSide() {
		// Player 0's hits must land on the negative-Y half with |X| up to 58 and Y down to -115.
		// Player 1's hits must land on the positive-Y half up to Y 132.
		assertTrue(rally(0, 58, -115));
		assertFalse(rally(0, 59, -50));
		assertFalse(rally(0, -59, -50));
		assertFalse(rally(0, 0, -116));
		assertFalse(rally(0, 0, 5));
		assertTrue(rally(1, -58, 132));
		assertFalse(rally(1, 0, 133));
		assertFalse(rally(1, 0, -5));

		Settings.setServiceSide(2);
		// On side 2, player 0 serves to negative X with Y down to -59, and player 1 serves to
		// positive X up to Y 66. Side 1 mirrors the X sides.
		assertTrue(service(0, -10, -59));
		assertFalse(service(0, -10, -60));
		assertFalse(service(0, 10, -30));
		assertTrue(service(1, 10, 66));
		assertFalse(service(1, 10, 67));
		assertFalse(service(1, -10, 30));
		Settings.setServiceSide(1);
		assertTrue(service(0, 10, -30));
		assertFalse(service(0, -10, -30));
		assertTrue(service(1, -10, 30));
		assertFalse(service(1, 10, 30));

		State.playerThrowsBall(0);
		// A tossed ball that lands without being hit ends the rally.
		assertFalse("a tossed ball must be hit", lands(-10, -30));
	}

	@Test
	public void onlyTheOtherPlayerMayHitExceptTheServerItsToss() {
		State.gameRunning = false;
		// With no rally running, not even the server may hit.
		assertFalse(State.mayHitTheBall(0));
		State.playerThrowsBall(0);
		assertTrue(State.mayHitTheBall(0));
		State.playerHitsBall(0);
		// After a hit, only the other player may hit next.
		assertFalse(State.mayHitTheBall(0));
		assertTrue(State.mayHitTheBall(1));
	}

	@Test
	public void ballBouncesByItsCourtAndTheNetStopsItOrItsStrapSlowsIt() throws Exception {
		Ball ball = (Ball) Host.field(court, "ball");
		Player player = new Player(0);
		// The expected upward Z vector after a bounce of the same fall, at -40, on surfaces 0, 1
		// and 2.
		int[] bounce = {27, 25, 23};
		for (int surface = 0; surface < 3; surface++) {
			Settings.setCourt(surface);
			// init is called again so that the court applies the surface just set.
			court.init(true);
			place(ball, 0, 50, 2, 0, -40);
			ball.move(player, player);
			assertEquals(bounce[surface], ball.vectorZ);
		}

		place(ball, 0, 5, 3, -100, 0);
		ball.move(player, player);
		// A low ball is stopped at the net: its Y ends at 1 and its Y speed at 0.
		assertEquals(1, ball.Y);
		assertEquals(0, ball.vectorY);

		serve(0);
		place(ball, 0, 5, 9, -100, 0);
		ball.move(player, player);
		assertEquals(-5, ball.Y);
		// At height 9 during a serve, the ball crosses to Y -5 at a reduced speed, and the touch
		// is marked as a net service.
		assertTrue(ball.vectorY <= -10 && ball.vectorY > -60);
		assertEquals(State.NETSERVICE, State.lastAction);
	}

	@Test
	public void serveAimsAtTheDiagonalBoxAndStartsWithoutALengthModifier() throws Exception {
		Player player = (Player) Host.field(court, "playerOne");
		Ball ball = new Ball();
		State.lastAction = State.HIT;
		player.downCommand = true;
		swing(player, player.strikeOutLeftFrame[0], ball);
		assertEquals(50, player.vectorYModifier);
		// Down held during a groundstroke swing gives a length modifier of 50 and a target Y of
		// -110.
		assertEquals(-110, player.destinationY);

		player.downCommand = false;
		player.rightCommand = true;
		State.lastAction = State.BALL_THROWN;
		Settings.setServiceSide(2);
		swing(player, player.strikeOutServiceFrame[0], ball);
		player.rightCommand = false;
		assertEquals(-9, player.destinationX);
		// With right held during a serve on side 2, the target is the diagonal box at (-9, -50).
		assertEquals(-50, player.destinationY);
		player.currentFrame = player.swingServiceFrame[1];
		place(ball, 20, 137, 47, 0, 0);
		ball.calcNewVectors(player);
		// Y speed -120 comes from the serve swing frame.
		assertEquals(-120, ball.vectorY);
	}

	@Test
	public void serverIsHeldToItsHalfAndLineWhileTheReceiverRunsFree() throws Exception {
		Player player = (Player) Host.field(court, "playerOne");
		Ball ball = new Ball();
		State.currentlyServing = true;
		Settings.setServiceSide(2);
		// On side 2, the server stops at X 0 when it moves toward the middle, but moves from 53 to
		// 55 toward the outside.
		assertEquals(0, run(player, ball, 2, "left"));
		assertEquals(55, run(player, ball, 53, "right"));
		player.Y = 140;
		run(player, ball, 0, "up");
		// The server cannot leave its line: Y stays 140.
		assertEquals(140, player.Y);
		Settings.setServiceSide(1);
		assertEquals(-55, run(player, ball, -53, "left"));
		assertEquals(0, run(player, ball, -2, "right"));

		Settings.setServingPlayer(1);
		// As receiver, player one moves freely: -83 to -85 sideways and 140 to 135 upward.
		assertEquals(-85, run(player, ball, -83, "left"));
		run(player, ball, 0, "up");
		assertEquals(135, player.Y);
	}

	@Test
	public void computerServesAfterItsWaitAndIgnoresAOnePixelChangeOfItsTarget() throws Exception {
		PlayerAI computer = (PlayerAI) Host.field(court, "playerTwo");
		Ball ball = new Ball();
		Settings.setServingPlayer(1);
		computer.fireCommand = false;
		int cycles = 0;
		while (!computer.fireCommand && cycles < 40) {
			computer.generateCommands(ball);
			cycles++;
		}
		// The computer holds its serve for more than 8 and at most 30 cycles.
		assertTrue(cycles > 8 && cycles <= 30);

		State.currentlyServing = false;
		State.gameRunning = true;
		State.lastAction = State.HIT;
		computer.Y = -120;
		ball.visible = true;
		int[] targets = {30, 29, 31, 33};
		int[] kept = {30, 30, 30, 33};
		for (int i = 0; i < targets.length; i++) {
			place(ball, targets[i], 0, 20, -100, 0);
			computer.generateCommands(ball);
			// The target X is kept at 30 when the ball moves by one pixel to 29 or 31. It changes
			// to 33 once the difference is larger.
			assertEquals(kept[i], Host.field(computer, "destX"));
		}
	}

	@Test
	public void absIsTheMagnitudeAndRndStaysBelowItsMaximum() {
		assertEquals(1, Toolbox.abs(-1));
		assertEquals(7, Toolbox.abs(7));
		boolean[] seen = new boolean[5];
		for (int i = 0; i < 300; i++) {
			int value = Toolbox.rnd(2, 5);
			// rnd(2, 5) gives 2, 3 or 4, and both ends turn up within 300 draws.
			assertTrue(value >= 2 && value < 5);
			seen[value] = true;
		}
		assertTrue(seen[2] && seen[4]);
		assertEquals(3, Toolbox.rnd(3, 3));
	}

	/** Games of the current set, then the set of that number is played. */
	private static void games(int set, int mine, int theirs) {
		// Sets the sets played to this index, so that the set of that number is the current one.
		Settings.setSetsPlayed(set);
		Settings.setSet(0, set, mine);
		Settings.setSet(1, set, theirs);
	}

	private static void game(int player) {
		// Four straight points take a game from 0, provided the other player stands below 40.
		for (int i = 0; i < 4; i++)
			JobsTest.point(player);
	}

	/** A served ball, hit by its server. */
	private static void serve(int player) {
		// The serving player is set first, so the toss and the hit are that player's serve.
		Settings.setServingPlayer(player);
		State.playerThrowsBall(player);
		State.playerHitsBall(player);
	}

	/** The ball lands; true while the rally goes on. */
	private static boolean lands(int x, int y) {
		State.ballHitsFloor(x, y, false);
		// The landing ends the rally when it clears gameRunning.
		return State.gameRunning;
	}

	private static boolean rally(int player, int x, int y) {
		// Sets up a ball in play from the given player's hit, with no serve before it.
		State.gameRunning = true;
		State.lastAction = State.HIT;
		State.lastPlayer = player;
		return lands(x, y);
	}

	private static boolean service(int player, int x, int y) {
		// The side is read before serve and set again after it, so the box checked is the caller's
		// box.
		int side = Settings.getServiceSide();
		serve(player);
		Settings.setServiceSide(side);
		return lands(x, y);
	}

	private static void place(Ball ball, int x, int y, int z, int vectorY, int vectorZ) {
		ball.X = x;
		ball.Y = y;
		ball.Z = z;
		// The ball gets no X speed, only Y and Z.
		ball.setVectors(0, vectorY, vectorZ);
	}

	/** Fire released after a strike-out: the swing is aimed. */
	private static void swing(Player player, SpriteFrame strikeOut, Ball ball) {
		player.currentFrame = strikeOut;
		// Fire counts as released while the frame is a strike-out, so processCommands aims the
		// swing.
		player.fireCommand = false;
		player.processCommands(ball);
	}

	/** One step of the player's run in a direction; returns its X. */
	private static int run(Player player, Ball ball, int x, String direction) {
		player.X = x;
		player.currentFrame = player.standFrame[0];
		player.leftCommand = direction.equals("left");
		player.rightCommand = direction.equals("right");
		player.upCommand = direction.equals("up");
		player.processCommands(ball);
		// The commands are cleared so that the next run or swing starts with none held.
		player.leftCommand = player.rightCommand = player.upCommand = false;
		return player.X;
	}
}
