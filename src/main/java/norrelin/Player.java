package norrelin;

public class Player extends Sprite implements Constants {
	public SpriteFrame[] standFrame;
	public SpriteFrame[] runLeftFrame;
	public SpriteFrame[] runRightFrame;
	public SpriteFrame[] runUpFrame;
	public SpriteFrame[] runDownFrame;
	public SpriteFrame[] strikeOutLeftFrame;
	public SpriteFrame[] strikeOutRightFrame;
	public SpriteFrame[] strikeOutServiceFrame;
	public SpriteFrame[] swingLeftFrame;
	public SpriteFrame[] swingRightFrame;
	public SpriteFrame[] swingServiceFrame;
	public SpriteFrame[] peppelnFrame;

	// Welche Command-Flags sind gesetzt?
	public boolean upCommand = false;
	public boolean downCommand = false;
	public boolean leftCommand = false;
	public boolean rightCommand = false;
	public boolean fireCommand = false;
	
	// Spieler-zu-Ball Kollisionserkennungsvariablen
	public boolean hitPossible;
	public int hitMinX;
	public int hitMaxX;
	public int hitMinZ;
	public int hitMaxZ;
	public int hitY;
	
	// Wohin wird der Schlag gehen
	public int destinationX;
	public int destinationY;
	public int vectorYModifier;
	
	// playerID = welcher Spieler
	public int playerID;
	
	/** Konstruktor nur für die playerID - relevant für alles ...
	@param id playerID
	*/
	public Player(int id) {
		playerID = id;
	}
	
	/** processCommands verarbeitet die Kommandos und bewegt den Spieler / startet im Notfall auch Animationen, um zum Ball zu rennen
	@param ball Referenz auf das Ballobjekt, für den Zugriff auf Ballposition und Flugvektor
	*/
	public void processCommands(Ball ball) {
		// Ist die aktuelle Frame eigentlich ein Lauf / Hit / oder ähnliches Objekt?
		int action = currentFrame.type;
		
		// Wenn kein entsprechendes Kommando gesetzt ist, Figur im entsprechenden Status auf ruhig stellen
		if(((!upCommand) && (action == (RUN | DIRUP) || action == (SIDESTEP | DIRUP))) ||
			((!downCommand) && (action == (RUN | DIRDOWN) || action == (SIDESTEP | DIRDOWN))) ||
			((!leftCommand) && (action == (RUN | DIRLEFT) || action == (SIDESTEP | DIRLEFT))) ||
			((!rightCommand) && (action == (RUN | DIRRIGHT) || action == (SIDESTEP | DIRRIGHT)))) {
			currentFrame = standFrame[0];
		}
		
		// Wie wird der Ball getroffen? Links / service / rechts?
		if(!fireCommand) {
			switch(action) {
				// Swing Left / Right / Service
				case STRIKEOUT | DIRLEFT:
					strikeOutLeftFrame[strikeOutLeftFrame.length - 1].next = swingLeftFrame[0];
					aimSwing();
					SoundFX.play(SoundFX.SWING);					
					break;
				case STRIKEOUT | DIRRIGHT:
					strikeOutRightFrame[strikeOutRightFrame.length - 1].next = swingRightFrame[0];
					aimSwing();
					SoundFX.play(SoundFX.SWING);
					break;
				case STRIKEOUT | SERVICE:
					strikeOutServiceFrame[strikeOutServiceFrame.length - 1].next = swingServiceFrame[0];
					aimSwing();
					SoundFX.play(SoundFX.SWING);
					break;
			}
		}
		
		// Nur laufen, wenn gerade kein Ausholen (STRIKEOUT) oder Schlag (SWING) läuft
		if(((action & TYPEMASK) != STRIKEOUT) && ((action & TYPEMASK) != SWING)) {
			// The server cannot move up or down during service; the receiver can.
			if(upCommand && (!State.currentlyServing || Settings.getServingPlayer() != playerID)) {
				Y -= runSpeed();
				
				// Y ausserhalb des Spielfelds? Dann Y wieder anpassen
				if(playerID == PLAYER1 && Y < PLAYER_BOUNDARY_TOP) {
					Y = PLAYER_BOUNDARY_TOP;
				}
				
				if((action != (RUN | DIRUP)) && (!leftCommand) && (!rightCommand)) {
					currentFrame = runUpFrame[0];
				}
			}
			
			if(downCommand && (!State.currentlyServing || Settings.getServingPlayer() != playerID)) {
				Y += runSpeed();
				
				// Y-Wert beachten
				if(playerID == PLAYER1 && Y > PLAYER_BOUNDARY_BOTTOM) {
					Y = PLAYER_BOUNDARY_BOTTOM;
				}
				
				if((action != (RUN | DIRDOWN)) && (!leftCommand) && (!rightCommand)) {
					currentFrame = runDownFrame[0];
				}
			}
			
			if(leftCommand) {
				// Wenn gerade nicht aufgeschlagen wird, können die Spieler wirklich frei laufen
				if(!State.currentlyServing) {
					X -= runSpeed();
					
					// Grenzen?
					if(X < PLAYER_BOUNDARY_LEFT) {
						X = PLAYER_BOUNDARY_LEFT;
					}
					
					if(action != (RUN | DIRLEFT)) {
						currentFrame = runLeftFrame[0];
					}
				} else {
					X -= runSpeed();
					// During service the server is held on its service half: with bound 0 it stays
					// at X of 0 or more, otherwise X is limited to at least -55. For the receiver
					// the full -85 limit applies.
					int bounds = PLAYER_BOUNDARY_LEFT;
					
					// X-Wert beachten / anpassen, abhängig von welcher Seite der Spieler steht
					if(Settings.getServingPlayer() == playerID) {
						if((playerID == PLAYER1 && Settings.getServiceSide() == 2) ||
							(playerID == PLAYER2 && Settings.getServiceSide() == 1)) {
							bounds = 0;
						} else {
							bounds = -55;
						}
					}
					
					if(X < bounds) {
						X = bounds;
					}
					
					if(action != (RUN | DIRLEFT)) {
						currentFrame = runLeftFrame[0];
					}
				}
			}
			
			if(rightCommand) {
				// Wenn nicht serviert wird, Spieler frei laufen lassen
				if(!State.currentlyServing) {
					X += runSpeed();
					
					// Grenze definieren
					if(X > PLAYER_BOUNDARY_RIGHT) {
						X = PLAYER_BOUNDARY_RIGHT;
					}
					
					if(action != (RUN | DIRRIGHT)) {
						currentFrame = runRightFrame[0];
					}
				} else {
					X += runSpeed();
					int bounds = PLAYER_BOUNDARY_RIGHT;
					
					if(Settings.getServingPlayer() == playerID) {
						if((playerID == PLAYER1 && Settings.getServiceSide() == 2) ||
							(playerID == PLAYER2 && Settings.getServiceSide() == 1)) {
							bounds = 55;
						} else {
							bounds = 0;
						}
					}
					
					if(X > bounds) {
						X = bounds;
					}
					
					if(action != (RUN | DIRRIGHT)) {
						currentFrame = runRightFrame[0];
					}
				}
			}
			
			if(fireCommand) {
				// Geschlagen oder geworfen wird, das ist nun die Frage ... ;)
				if(State.currentlyServing && (!ball.visible) && (Settings.getServingPlayer() == playerID)) {
					currentFrame = strikeOutServiceFrame[0];
					// The last strike-out frame points to itself so the pose holds until fire is
					// released and the swing is linked in.
					strikeOutServiceFrame[strikeOutServiceFrame.length - 1].next = strikeOutServiceFrame[strikeOutServiceFrame.length - 1];
					ball.thrownByPlayer(this);
					State.playerThrowsBall(playerID);
				} else {
					// Linker Schlag oder oder Rechter Schlag?
					if(ball.calculateXforGivenY(Y) < X) {
						currentFrame = strikeOutLeftFrame[0];
						strikeOutLeftFrame[strikeOutLeftFrame.length - 1].next = strikeOutLeftFrame[strikeOutLeftFrame.length -1];
					} else {
						currentFrame = strikeOutRightFrame[0];
						strikeOutRightFrame[strikeOutRightFrame.length - 1].next = strikeOutRightFrame[strikeOutRightFrame.length - 1];
					}
				}
			}
		}
		
		// Vor dem Aufschlag den Ball tippen lassen
		if(State.currentlyServing && (!ball.visible) && (Settings.getServingPlayer() == playerID) &&
			action == STAND) {
			currentFrame = peppelnFrame[0];
		}
		
		// The hit window is recomputed each cycle; the hit area fields are valid only while
		// hitPossible is true.
		hitPossible = DeviceSpecific.currentFrameHits(this);
		
		if(hitPossible) {
			if(playerID == PLAYER1) {
				switch(action) {
					case SWING | DIRLEFT:
						defineHitArea(Y, X - 22, X + 2, 4, 33);
						break;
					case SWING | DIRRIGHT:
						defineHitArea(Y, X - 4, X + 22, 4, 28);
						break;
					case SWING | SERVICE:
						// The service hit area is centred on the ball itself, so its X is always
						// within range and only the Z band 25 to 70 decides.
						defineHitArea(ball.Y, ball.X, ball.X, 25, 70);
						break;
				}
			} else {
				switch(action) {
					case SWING | DIRLEFT:
						defineHitArea(Y, X - 19, X - 3, 4, 33);
						break;
					case SWING | DIRRIGHT:
						defineHitArea(Y, X + 4, X + 20, 4, 32);
						break;
					case SWING | SERVICE:
						defineHitArea(ball.Y, ball.X, ball.X, 27, 52);
						break;
				}
			}
		}
	}
	
	private void defineHitArea(int y, int x1, int x2, int z1, int z2) {
		hitY = y;
		hitMinX = x1;
		hitMaxX = x2;
		hitMinZ = z1;
		hitMaxZ = z2;
	}
	
	/** swingVelocity liefert die Geschwindigkeit beim Schlag
	@return Schlaggeschwindigkeit
	*/
	public int swingVelocity() {
		return 100;
	}
	
	/** swingVelocityService liefert die Schlaggeschwindigkeit bei Service
	@return Schlaggeschwindigkeit Service
	*/
	public int swingVelocityService() {
		return 120;
	}
	
	/** aimSwing zielt auf eines der Ziele des Spielfeldes und berechnet die Schussrichtung
	*/
	private void aimSwing() {
		// Jeder Schlag beginnt ohne Längenmodifikator
		vectorYModifier = 0;
		
		// Beim Aufschlag auf das diagonale Aufschlagfeld zielen, sonst auf das ganze Feld
		if(State.lastAction == State.BALL_THROWN) {
			if((playerID == PLAYER1 && Settings.getServiceSide() == 1) ||
				(playerID == PLAYER2 && Settings.getServiceSide() == 2)) {
				destinationX = 29;
			} else {
				destinationX = -29;
			}
			
			if(leftCommand) {
				destinationX -= 20;
			}
			
			if(rightCommand) {
				destinationX += 20;
			}
			
			if(playerID == PLAYER1) {
				destinationY = -50;
			} else {
				destinationY = 50;
			}
			
			if(upCommand) {
				vectorYModifier = -10;
			}
			
			if(downCommand) {
				vectorYModifier = 10;
			}
		} else {
			destinationX = 0;
			
			if(leftCommand) {
				destinationX -= 40;
			}
			
			if(rightCommand) {
				destinationX += 40;
			}
			
			if(playerID == PLAYER1) {
				destinationY = -110;
			} else {
				destinationY = 110;
			}
			
			if(upCommand) {
				vectorYModifier = -20;
			}
			
			if(downCommand) {
				vectorYModifier = 50;
			}
		}
	}
	
	/** runSpeed liefert die Geschwindigkeit des Spielers in Pixel/Spielschleifendurchlauf
	@return Geschwindigkeit in Pixel
	*/
	public int runSpeed() {
		return SPEED_RUN;
	}
	
	/** posModifier liefert den Positionsmodifikator des Spielers
	@return Verschiebung
	*/
	public int posModifier() {
		return 8;
	}
	
	/** heightModifier liefert den Höhenmodifikator des Spielers
	@return Höhenverschiebung
	*/
	public int heightModifier() {
		return 3;
	}
}
