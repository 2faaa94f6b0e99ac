package norrelin;

public class PlayerAI extends Player implements Constants {
	/**
	 * The computer serves after a random wait of 8 to 30 game cycles.
	 */
	private static int SERVICE_WAIT_MIN = 8;
	private static int SERVICE_WAIT_MAX = 30;
		
	private int serviceWaitCounter = 0;
	private int serviceWaitCycles;
	
	private int destX = 0;
	private boolean ansNetz = false;
	private int runningBackReaction = 0;
	private int runningToBallReaction = 0;
	private int runningBackReactionTime = -1;
	private int runningToBallReactionTime = -1;
	private int hitCoord = 0;
	private Player otherPlayer;
	
	public PlayerAI(int id, Player otherPlayer) {
		super(id);
		this.otherPlayer = otherPlayer;
		serviceWaitCycles = Toolbox.rnd(SERVICE_WAIT_MIN, SERVICE_WAIT_MAX);
	}

	/** generateCommands setzt die Kommandoflags anhand des Umfeldes, in dem der Computerspieler agiert
	@param ball Ball, um zu bestimmen, wann hingelaufen wird
	*/
	public void generateCommands(Ball ball) {
		// The direction flags are rebuilt from nothing each cycle; fireCommand persists, so
		// holding and then releasing it across cycles produces the swing.
		leftCommand = false;
		rightCommand = false;
		
		upCommand = false;
		downCommand = false;
		
		// Wann wird serviert?
		if(State.currentlyServing && Settings.getServingPlayer() == playerID) {
			serviceWaitCounter++;
			if(serviceWaitCounter > serviceWaitCycles) {
				fireCommand = true;
				serviceWaitCounter = 0;
				serviceWaitCycles = Toolbox.rnd(SERVICE_WAIT_MIN, SERVICE_WAIT_MAX);
				
				// The Z height at which the toss is hit is random around 53, within
				// ±25/(difficulty+1).
				hitCoord = randomByLevel(53, 25);
				
				return;
			}
		} else if(!State.gameRunning) {
			// Am Anfang nichts tun lassen
			fireCommand = false;
			ansNetz = false;
			return;
		}
		
		// Es wird serviert und der Ball ist ungefähr in Reichweite, Aufschlag auslösen
		if(ball.visible && fireCommand && State.lastAction == State.BALL_THROWN && Settings.getServingPlayer() == playerID) {
			if(ball.vectorZ < 0) {
				if(ball.Z < hitCoord) {
					// Fire is released once the tossed ball falls below hitCoord, which triggers
					// the service swing; the directions set here aim that serve.
					fireCommand = false;
				
					// rnd(0,4) below difficulty: higher difficulty aims more often, assuming
					// difficulty runs 0 to 4 as the menu's five entries suggest.
					if(Toolbox.rnd(0, 4) < Settings.getDifficulty()) {
						int optPos;
						
						if(Settings.getServiceSide() == 1) {
							optPos = -35;
						} else {
							optPos = 35;
						}
						
						if(otherPlayer.X < randomByLevel(optPos, 50)) {
							rightCommand = true;
						} else {
							leftCommand = true;
						}
						
						// Beim ersten Aufschlag zusätzlich nach unten zielen
						if(!Settings.getSecondService()) {
							downCommand = true;
						}
					}
				}
			}
			
			return;
		}
		
		// Netz anlaufen, wenn ansNetz gesetzt
		if(ansNetz && Y < -35) {
			downCommand = true;
		} 
		
		// Sonst wieder nach hinten laufen
		if((!ansNetz) && Y > -120) {
			upCommand = true;
		}
		
		// Ball auf Computerseite und vektor richtig
		if(((playerID == PLAYER1) && (ball.Y < Y) && (ball.vectorY > 0)) ||
			((playerID == PLAYER2) && (ball.Y > Y) && (ball.vectorY < 0))) {
			// Reaktionszeit für den Rücklauf zurücksetzen
			resetRunningBackReactionTime();
			runningBackReaction = 0;
			
			// Koordinate X (Seitlich) errechnen und "zur Seite gehen"
			int newDestX = ball.calculateXforGivenY(Y);
			// Changes of 1 pixel or less in the ball target are ignored to stop the computer from
			// jittering.
			if(Toolbox.abs(newDestX - destX) > 1) {
				destX = newDestX;
			}
			
			// Hinlaufen abhängig von der Reaktion des Computers
			if(runningToBallReaction >= runningToBallReactionTime()) {
				// Wenn Ball hoch und wir am Netz stehen, wieder nach hinten
				if(ansNetz && ball.Z > 40) {
					ansNetz = false;
					upCommand = true;
				}
				
				// 10 Pixel seitliche Toleranz
				if(destX + 10 < X) {
					leftCommand = true;
				}
				
				if(destX - 10 > X) {
					rightCommand = true;
				}
			} else {
				runningToBallReaction++;
			}
			
			// Während wir laufen, wird nicht geschlagen
			if(fireCommand && (leftCommand || rightCommand || upCommand || downCommand)) {
				fireCommand = false;
			}
			
			// Bei geringer Zeit bis zum Ball zuschlagen
			if(fireCommand && ball.timeUntilY(Y) < randomByLevel(7, 2)) {
				// Guck mal, wo der menschliche Spieler steht ...
				if(State.lastAction != State.SERVICE && State.lastAction != State.NETSERVICE) {
					if(State.lastAction == State.FLOOR || (ball.Y > DeviceSpecific.COURT_BOUNDARY_TOP)) {
						if(Toolbox.rnd(0, 4) < Settings.getDifficulty()) {
							if(otherPlayer.X < randomByLevel(0, 100)) {
								rightCommand = true;
							} else {
								leftCommand = true;
							}
						}
						
						if(Toolbox.rnd(0, 4) < Settings.getDifficulty()) {
							if(otherPlayer.Y < 70) {
								upCommand = true;
							} else {
								if(Toolbox.rnd(0, 2) == 0) {
									downCommand = true;
								}
							}
						}
						
						if(randomByLevel(0, 20) == 0) {
							ansNetz = true;
						}
						
						fireCommand = false;
					}
				}
			} else {
				// In position with no movement, fire is held to start the strike-out.
				if((destX + 10 >= X) && (destX - 10 <= X) &&
					(!leftCommand) && (!rightCommand) && (!upCommand) && (!downCommand)) {
					fireCommand = true;
				}
			}		
		} else {
			// Ball auf Spielerseite, Computer auf eigener Seite
			resetRunningToBallReactionTime();
			runningToBallReaction = 0;
			
			if(ball.vectorY == 0) {
				fireCommand = false;
			} else {
				fireCommand = false;
				
				// Zurück zur Mitte laufen
				if(!State.currentlyServing && State.gameRunning) {
					// 6 Pixel Toleranz um die Mitte
					if(runningBackReaction >= runningBackReactionTime()) {
						if(X < -6) {
							rightCommand = true;
						}
						
						if(X > 6) {
							leftCommand = true;
						}
					} else {
						runningBackReaction++;
					}
				}
			}
		}
	}
	
	/** swingVelocity: Gibt die Schlaggeschwindigkeit zurück
	@return Schlaggeschwindigkeit
	*/
	public int swingVelocity() {
		return 70 + (Settings.getDifficulty() * 6);
	}
	
	/** swingVelocityService: Gibt die Schlaggeschwindigkeit bei Aufschlag zurück
	@return Schlaggeschwindigkeit Service
	*/
	public int swingVelocityService() {
		return 70 + (Settings.getDifficulty() * 10);
	}
	
	/** Gibt einen Zufallswert um den Idealwert zurück, dessen Streuung mit steigender Schwierigkeit abnimmt
	@param idealWert Der Idealwert
	@param maxAbweichung Maximale absolute Abweichung
	@return Ein Zufallswert
	*/
	private int randomByLevel(int idealWert, int maxAbweichung) {
		// Spread shrinks with difficulty; for example maxAbweichung 20 at difficulty 4 gives 20/5
		// = 4, so the result is within ±4.
		int abweichung = maxAbweichung / (Settings.getDifficulty() + 1);
		
		return Toolbox.rnd(idealWert - abweichung, idealWert + abweichung);
	}
	
	/** runningBackReactionTime() gibt die Reaktionszeit des Computers für ein Lauf nach hinten zurück
	@return Reaktionszeit
	*/
	private int runningBackReactionTime() {
		if(runningBackReactionTime < 0) {
			// Cached per rally until reset; at difficulty 4 the range is 0 to 8 cycles, at 0 it is
			// 20 to 40.
			int minTime = 20 - (Settings.getDifficulty() * 5);
			int maxTime = 40 - (Settings.getDifficulty() * 8);
			
			runningBackReactionTime = Toolbox.rnd(minTime, maxTime);
		}
		
		return runningBackReactionTime;
	}
	
	/** resetRunningBackReactionTime() sorgt dafür, dass eine neue Reaktionszeit berechnet wird
	*/
	private void resetRunningBackReactionTime() {
		runningBackReactionTime = -1;
	}
	
	/** runningToBallReactionTime() gibt die Reaktionszeit des Computers für ein Lauf hin zum Ball zurück
	@return Reaktionszeit
	*/
	private int runningToBallReactionTime() {
		if(runningToBallReactionTime < 0) {
			// At difficulty 4 this gives 0 to 4 cycles, at 0 it gives 4 to 16.
			int minTime = 4 - Settings.getDifficulty();
			int maxTime = 16 - (Settings.getDifficulty() * 3);
			
			runningToBallReactionTime = Toolbox.rnd(minTime, maxTime);
		}

		return runningToBallReactionTime;
	}
	
	/** resetRunningToBallReactionTime sorgt dafür, dass die Reaktionszeit neu berechnet wird
	*/
	private void resetRunningToBallReactionTime() {
		runningToBallReactionTime = -1;
	}
	
	/** runSpeed gibt die Geschwindigkeit des Spielers in Pixel/Spielschleifendurchlauf zurück
	@return Spielergeschwindigkeit
	*/
	public int runSpeed() {
		if(Settings.getDifficulty() <= 1) {
			return 4;
		} else {
			return 5;
		}
	}
	
	/** posModifier liefert den Positionsmodifikator, abhängig von der Schwierigkeit
	@return Verschiebung
	*/
	public int posModifier() {
		// Easier levels get a larger modifier: difficulty 0 gives 12 and difficulty 4 gives 8,
		// which equals the human player's value.
		return 8 + (4 - Settings.getDifficulty());
	}
	
	/** heightModifier liefert den Höhenmodifikator, abhängig von der Schwierigkeit
	@return Höhenverschiebung
	*/
	public int heightModifier() {
		return 3 + (4 - Settings.getDifficulty());
	}
}
