package norrelin;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

/**
 * Static holder of the rally state machine: lastAction moves BALL_THROWN -> SERVICE ->
 * (NETSERVICE) -> FLOOR / HIT, and player 0 is the local player, 1 the computer.
 */
public class State implements Constants {
	public static final int BALL_THROWN 		= 0; // The ball is thrown.
	public static final int SERVICE 			= 1; // The ball was served.
	public static final int HIT 				= 2; // The ball was bounced back with the racket.
	public static final int NETSERVICE			= 3; // The service touched the net strap.
	public static final int FLOOR				= 4; // The ball has hit the ground inside the court.
	public static final int FAULT 				= 0; // Popup: service fault.
	public static final int NET 				= 1; // Popup: net.
	public static final int OUT 				= 2; // Popup: out.
	public static final int NONE 				= - 1; // No popup.

	private static final long POPUP_TIME 		= 2000;
	private static final long SCORE_DELAY_TIME 	= 1800;
	private static final long CONTINUE_TIME 	= 3000;

	public static boolean currentlyServing 	= true; // While this flag is active, the player can throw the ball.
	public static boolean gameRunning 		= false; // While this flag is active, the game is in progress, else the player is standing around.
	public static boolean readyToUpdateScore= false; // Set when the score delay is over.
	public static boolean readyToContinue 	= false; // Check this boolean flag for delay-time over.
	public static int lastAction; // The last action that occured -- see above.
	public static int lastPlayer; // The player who last threw or hit the ball.
	public static int lastHit; // The last ball hitting action of the player -- HIT or SERVICE.
	public static int setsToWin; // Number of sets to win the match
	public static RawImage[] popupImage	= new RawImage[3]; // Images for service fault, net fault and out.
	private static int popup 			= NONE; // Display the actual popup (image or text), if not NONE.
	private static int scoringPlayer; // Who has scored
	private static Score score			= new Score(); // The score board.
	private static NorreLinMIDlet midlet; // My midlet, to report the win or lose.
	private static Timer popupTimer; // The timer hides the popup again.
	private static Timer scoreDelayTimer; // The timer triggers the "ready to update score" flag.
	private static Timer continueTimer; // The timer triggers the "ready to continue" flag.
	

	public static void init(NorreLinMIDlet m) {
		midlet = m;
	}


	/**
	 * Resets score and flags for a new match; player 0 serves first from service side 2.
	 */
	public static void startNewGame() {
		Score.resetScore();
		Settings.setServingPlayer(PLAYER1);
		Settings.setServiceSide(2);
		Settings.setSecondService(false);
		Settings.setTieBreak(false);

		// Compute sets to win:
		switch(Settings.getSets()) {
		case Settings.SINGLESET:
			setsToWin = 1;
			break;
		case Settings.BESTOF3:
			setsToWin = 2;
			break;
		case Settings.BESTOF5:
			setsToWin = 3;
			break;
		}
		currentlyServing = true; // While this flag is active, the player can throw the ball.
		gameRunning = false;
		readyToUpdateScore = false;
		readyToContinue = false;
		popup = NONE;
	}


	public static void playerThrowsBall(int playerID) {
		currentlyServing = false;
		gameRunning = true;
		lastAction = BALL_THROWN;
		lastPlayer = playerID;
	}


	// This method is called by ballHitsFloor, when the ball has hit the floor;
	// it counts the services and saves them to the Settings.
	// This method is also called by playerHitsBall, when the ball is caught;
	// then "good" must not be set.
	private static void countService(boolean good) {
		if (lastPlayer != PLAYER1)
			return;

		if (Settings.getSecondService())
			Settings.setSecondServiceCount(Settings.getSecondServiceCount() + 1);
		else
			Settings.setFirstServiceCount(Settings.getFirstServiceCount() + 1);

		if (good) {
			if (Settings.getSecondService())
				Settings.setSecondServiceGood(Settings.getSecondServiceGood() + 1);
			else
				Settings.setFirstServiceGood(Settings.getFirstServiceGood() + 1);
		}
	}


	/**
	 * Ignored once the rally is over, so late collisions after a point cannot score twice.
	 */
	public static void playerHitsBall(int playerID) {
		if (!gameRunning)
			return;
		SoundFX.play(SoundFX.HIT); // Racket sound

		// A served ball must bounce before it is returned, so hitting it straight from SERVICE or
		// NETSERVICE gives the point to the server.
		if ((lastAction == SERVICE) || (lastAction == NETSERVICE)) {
			// The ball was not catched!
			countService(false);
			playerScores(otherPlayer(playerID));

			return;
		}

		// Hit back:
		if (lastAction != BALL_THROWN) {
			lastAction = HIT;
			lastHit = HIT;
		} else {
			lastAction = SERVICE;
			lastHit = SERVICE;
		}
		lastPlayer = playerID;
	}


	/**
	 * The bounce sound plays even between rallies; scoring logic only runs while gameRunning.
	 */
	public static void ballHitsFloor(int impactX, int impactY, boolean rolling) {
		if (!rolling)
			SoundFX.play(SoundFX.FLOOR); // Bounce sound
			
		if (!gameRunning)
			return;

		// A second bounce without a hit in between gives the point to whoever hit last.
		if (lastAction == FLOOR) {
			// The ball hits the floor a second time before anybody hits it!
			playerScores(lastPlayer);
			return;
		}
		
		if (isOut(impactX, impactY)) {

			// The ball touched the floor before the player hit it.
			if ((lastAction == SERVICE) || (lastAction == NETSERVICE) || (lastAction == BALL_THROWN)) {
				countService(false);
				// Play sound:
				if (((lastPlayer == PLAYER1) && (impactY < 0)) || ((lastPlayer == PLAYER2) && (impactY > 0)))
					SoundFX.play(SoundFX.OUT);
				// Double fault:
				if ((lastPlayer == PLAYER1) && Settings.getSecondService())
					Settings.setDblFaults(Settings.getDblFaults() + 1);
				// Popup sign:
				popupText(FAULT);
			} else {
				// Play sound and popup sign:
				if (((lastPlayer == PLAYER1) && (impactY < 0)) || ((lastPlayer == PLAYER2) && (impactY > 0))) {
					SoundFX.play(SoundFX.OUT);
					popupText(OUT);
				}
			}
			playerScores(otherPlayer(lastPlayer));

		} else { // Ball hit the court (inside).
			// A let that lands inside is replayed: playerScores(Constants.NONE) ends the rally
			// without a score delay, so the same service is repeated.
			if (lastAction == NETSERVICE)
				playerScores(Constants.NONE); // Net service: nobody scores.
			else if (lastAction == SERVICE)
				countService(true);
			// Marks the first bounce so a second bounce can be detected.
			lastAction = FLOOR;
		}
	}


	public static void ballHitsNetStrap() {
		SoundFX.play(SoundFX.NETSTRAP); // Net strap sound
		if (!gameRunning)
			return;

		// Only a service can become a let; a return touching the strap plays on.
		if (lastAction == SERVICE) {
			lastAction = NETSERVICE;
			popupText(NET);
		}
	}


	public static void ballHitsNet() {
		SoundFX.play(SoundFX.NET); // Net hit sound
	}


	// This method is called when the rally is over.
	public static void playerScores(int playerID) {
		// Count an ace if my service was not returned:
		if ((playerID == PLAYER1) && (lastHit == SERVICE) && (Settings.getServingPlayer() == PLAYER1))
			Settings.setAces(Settings.getAces() + 1);

		gameRunning = false;
		if (playerID != Constants.NONE) {
			scoringPlayer = playerID;
			// Timer for updating the score:
			if (scoreDelayTimer == null)
				scoreDelayTimer = new Timer();
			TimerTask scoretask = new TimerTask() {
				public void run() {
					State.readyToUpdateScore = true;
				}
			};
			scoreDelayTimer.schedule(scoretask, SCORE_DELAY_TIME);
		}
		// Timer for activating the continue-flag:
		if (continueTimer == null)
			continueTimer = new Timer();
		TimerTask continuetask = new TimerTask() {
			public void run() {
				State.readyToContinue = true;
			}
		};
		continueTimer.schedule(continuetask, CONTINUE_TIME);
	}


	/**
	 * A service fault on the first service only switches to the second service; every other
	 * outcome counts a point and swaps the service side.
	 */
	public static void updateScore() {
		if (!Settings.getSecondService() && (lastPlayer != scoringPlayer) && ((lastAction == BALL_THROWN) || (lastAction == SERVICE) || (lastAction == NETSERVICE)))
			Settings.setSecondService(true);
		else {
			Settings.setSecondService(false);
			if (Settings.getServiceSide() == 1)
				Settings.setServiceSide(2);
			else
				Settings.setServiceSide(1);
			if (!Settings.getTieBreak()) {
				// Regular rules:
				switch (Settings.getCurrentGame(scoringPlayer)) {
				case Score.ADVANTAGE:
					playerWinsGame(scoringPlayer);
					break;
				case 0:
					Settings.setCurrentGame(scoringPlayer, 15);
					break;
				case 15:
					Settings.setCurrentGame(scoringPlayer, 30);
					break;
				case 30:
					Settings.setCurrentGame(scoringPlayer, 40);
					break;
				case 40:
					switch (Settings.getCurrentGame(otherPlayer(scoringPlayer))) {
					// The opponent had advantage, so it is taken back to deuce (40:40).
					case Score.ADVANTAGE:
						Settings.setCurrentGame(otherPlayer(scoringPlayer), 40);
						break;
					case 40:
						Settings.setCurrentGame(scoringPlayer, Score.ADVANTAGE);
						break;
					default:
						playerWinsGame(scoringPlayer);
					}
					break;
				}
			} else {
				// Tie-Break rules:
				Settings.setCurrentGame(scoringPlayer, Settings.getCurrentGame(scoringPlayer) + 1);
				// A tie break is won with at least 7 points and a two point lead, e.g. 7:5, or 9:7
				// after 6:6.
				if ((Settings.getCurrentGame(scoringPlayer) >= 7) && (Settings.getCurrentGame(scoringPlayer) > Settings.getCurrentGame(otherPlayer(scoringPlayer)) + 1))
					playerWinsGame(scoringPlayer);
				// When the number of points played is odd: exchange the service rights.
				if ((Settings.getCurrentGame(scoringPlayer) + Settings.getCurrentGame(otherPlayer(scoringPlayer))) % 2 == 1) {
					Settings.setServingPlayer(otherPlayer(Settings.getServingPlayer()));
					Settings.setServiceSide(2);
				}
			}
		}
	}


	/**
	 * Adds a game to the current set, then checks set win, tie break end and tie break start, in
	 * this order.
	 */
	private static void playerWinsGame(int playerID) {
		// Add current game score to actual set:
		Settings.setSet(playerID, Settings.getSetsPlayed(), Settings.getSet(playerID, Settings.getSetsPlayed()) + 1);
		Settings.setCurrentGame(PLAYER1, 0);
		Settings.setCurrentGame(PLAYER2, 0);

		// Count the match as played once four games of the first set are done:
		if (Settings.getSet(PLAYER1, 0) + Settings.getSet(PLAYER2, 0) == 4)
			Settings.setMatchesPlayed(Settings.getMatchesPlayed() + 1);
		// Transfer the service rights:
		Settings.setServingPlayer(otherPlayer(Settings.getServingPlayer()));
		Settings.setServiceSide(2);

		// Set won with at least six games and a lead of two games:
		if ((Settings.getSet(playerID, Settings.getSetsPlayed()) >= 6) && (Settings.getSet(playerID, Settings.getSetsPlayed()) > Settings.getSet(otherPlayer(playerID), Settings.getSetsPlayed()) + 1))
			playerWinsSet(playerID);
		if (Settings.getTieBreak()) {
			// This was a tie break game; the player won the tie break and
			// now wins the set!
			Settings.setTieBreak(false);
			playerWinsSet(playerID);
		}
		// Play tie break at 6:6, except in the last set:
		if ((Settings.getSetsPlayed() != (setsToWin - 1) * 2) && (Settings.getSet(PLAYER1, Settings.getSetsPlayed()) == 6) && (Settings.getSet(PLAYER2, Settings.getSetsPlayed()) == 6))
			Settings.setTieBreak(true);
	}


	private static void playerWinsSet(int playerID) {
		Settings.setSetsPlayed(Settings.getSetsPlayed() + 1);
		Settings.setSetsWon(playerID, Settings.getSetsWon(playerID) + 1);
		// Player wins match:
		if (Settings.getSetsWon(playerID) == setsToWin)
			playerWinsMatch(playerID);
	}


	private static void playerWinsMatch(int playerID) {
		Settings.setGameInProgress(false);
		if (playerID == PLAYER1) {
			Settings.setMatchesWon(Settings.getMatchesWon() + 1);
			// Lower the rank number (a better rank):
			int newRank = Settings.getRank() - (Settings.getDifficulty() + 1) * Settings.getRank() * Settings.getRank() / 2000 - 1;
			if (newRank < 1)
				newRank = 1;
			Settings.setRank(newRank);
			midlet.gameWon();
		} else {
			// Raise the rank number (a worse rank);
			// the better the rank, the more it drops.
			int newRank = Settings.getRank() + (5 - Settings.getDifficulty()) * (100 - Settings.getRank()) * (100 - Settings.getRank()) / 10000 + 1;
			if (newRank > 100)
				newRank = 100;
			Settings.setRank(newRank);
			midlet.gameLost();
		}
	}


	// Returns true, if the player can hit the ball.
	public static boolean mayHitTheBall(int playerID) {
		if (!gameRunning)
			return false;
		// The same player may not hit twice in a row, except the server hitting their own thrown
		// ball.
		if ((lastAction != BALL_THROWN) && (lastPlayer == playerID))
			return false;
		return true;
	}


	/**
	 * Court coordinates have y negative on the computer's side and positive on mine; x = 0 is the
	 * centre line.
	 */
	private static boolean isOut(int impactX, int impactY) {
		if (lastAction == BALL_THROWN)
			return true; // You must hit the ball before it touches the floor!
		if (impactX < DeviceSpecific.COURT_BOUNDARY_LEFT)
			return true; // left sideline
		if (impactX > DeviceSpecific.COURT_BOUNDARY_RIGHT)
			return true; // right sideline
		if (impactY < DeviceSpecific.COURT_BOUNDARY_TOP)
			return true; // baseline on the computer's side
		if (impactY > DeviceSpecific.COURT_BOUNDARY_BOTTOM)
			return true; // baseline on my side
		if (lastPlayer == PLAYER1) {
			if (impactY > 0)
				return true; // must be on the other side
			if ((lastAction == SERVICE) || (lastAction == NETSERVICE)) {
				// Services must land in the service box: y at most 59 from the net, and on the
				// half given by the service side.
				if (impactY < DeviceSpecific.COURT_BOUNDARY_SERVICE_TOP)
					return true;
				else if ((Settings.getServiceSide() == 1) && (impactX < 0))
					return true;
				else if ((Settings.getServiceSide() == 2) && (impactX > 0))
					return true;
			}
		}
		if (lastPlayer == PLAYER2) {
			if (impactY < 0)
				return true; // must be on the other side
			if ((lastAction == SERVICE) || (lastAction == NETSERVICE)) {
				if (impactY > DeviceSpecific.COURT_BOUNDARY_SERVICE_BOTTOM)
					return true;
				else if ((Settings.getServiceSide() == 1) && (impactX > 0))
					return true;
				else if ((Settings.getServiceSide() == 2) && (impactX < 0))
					return true;
			}
		}
		return false;
	}


	private static int otherPlayer(int player) {
		if (player == PLAYER1)
			return PLAYER2;
		else
			return PLAYER1;
	}


	/**
	 * Each call schedules its own hide task, so an earlier timer can hide a later popup early.
	 */
	private static void popupText(int popupTextID) {
		popup = popupTextID;
		DeviceSpecific.loadPopup(popup);
		if (popupTimer == null)
			popupTimer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				State.popup = State.NONE;
				DeviceSpecific.unloadPopup();
			}
		};
		popupTimer.schedule(task, POPUP_TIME);
	}


	public static void draw(Graphics g) {
		score.draw(g);
		DeviceSpecific.drawPopup(g, popup);
	}

}
