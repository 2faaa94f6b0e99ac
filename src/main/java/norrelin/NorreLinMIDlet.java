/*
 * Runs the game's screen flow. startApp shows a StartScreen only on first launch. That screen
 * calls startScreenBackgroundAction to set up language, court and settings, then startScreenDone
 * to show the main menu. The menus, text screens and court canvas report back through the callback
 * methods below. Each callback switches the Display, and selection callbacks choose a branch by
 * comparing the list title text. Every list is filled from the one shared items array. The
 * settings sub-lists exist in static fields only while the settings menu is open.
 */
package norrelin;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class NorreLinMIDlet extends MIDlet {
	private CourtCanvas courtCanvas;
	/**
	 * Static screen references. Apart from mainMenu, they are null except between loadSettingsMenu
	 * and unloadSettingsMenu.
	 */
	private static SelectionScreen mainMenu;
	private static SelectionScreen settings;
	private static SelectionScreen difficulty;
	private static SelectionScreen speed;
	private static SelectionScreen court;
	private static SelectionScreen sets;
	private static SelectionScreen sound;
	
	private static final String applicationTitle = "Grand Slam!";
	
	/**
	 * Buffer refilled for every list built below. Five slots fit the largest lists: the main menu
	 * with Continue, the settings list and the difficulty list.
	 */
	private String[] items = new String[5];
	
	public void startApp() {
		// getCurrent is null only before any screen has been shown, so a resume after pauseApp
		// keeps the current screen instead of replaying the start screen.
		Displayable disp = Display.getDisplay(this).getCurrent();
		
		if(disp == null) {
			StartScreen startScreen = new StartScreen(this);
			
			Display.getDisplay(this).setCurrent(startScreen);
			startScreen.start();
		}
	}
	
	/**
	 * With a game in progress the menu has five entries starting with Continue; otherwise it has
	 * four starting with New game. selectionScreenSelection depends on this order.
	 */
	private void loadMainMenu() {
		int counter = 0;
		
		// Continue
		if(Settings.getGameInProgress()) {
			items[counter++] = Dictionary.getString(Dictionary.CONTINUE);
		}
		
		// New game, settings, statistics, about
		items[counter++] = Dictionary.getString(Dictionary.NEWGAME);
		items[counter++] = Dictionary.getString(Dictionary.SETTINGS);
		items[counter++] = Dictionary.getString(Dictionary.STATISTICS);
		items[counter++] = Dictionary.getString(Dictionary.INSTRUCTIONS);
		
		// Exit
		mainMenu = new SelectionScreen(this, applicationTitle, counter, items, 0, Dictionary.getString(Dictionary.EXIT));
	}
	
	private void loadSettingsMenu() {
		int counter = 0;
		// Each row is a label plus the current value. Rows 0 to 4 match the indexes that
		// selectionScreenSelection later rewrites with setElement.
		items[counter++] = Dictionary.getString(Dictionary.DIFFICULTY) + " " + Settings.getDifficultyText();
		items[counter++] = Dictionary.getString(Dictionary.SPEED) + " " + Settings.getSpeedText();
		items[counter++] = Dictionary.getString(Dictionary.COURT) + " " + Settings.getCourtText();
		items[counter++] = Dictionary.getString(Dictionary.SETS) + " " + Settings.getSetsText();
		items[counter++] = Dictionary.getString(Dictionary.SOUND) + " " + Settings.getSoundText();
		
		// The settings list is built before items is overwritten for the option lists that follow.
		settings = new SelectionScreen(this, Dictionary.getString(Dictionary.SETTINGS), counter, items, 0, Dictionary.getString(Dictionary.BACK));
		
		counter = 0;
		items[counter++] = Dictionary.getString(Dictionary.BEGINNER);
		items[counter++] = Dictionary.getString(Dictionary.AMATEUR);
		items[counter++] = Dictionary.getString(Dictionary.AVERAGE);
		items[counter++] = Dictionary.getString(Dictionary.SEMIPRO);
		items[counter++] = Dictionary.getString(Dictionary.PRO);
		difficulty = new SelectionScreen(this, Dictionary.getString(Dictionary.DIFFICULTY), counter, items, 0, Dictionary.getString(Dictionary.BACK));
		
		counter = 0;
		items[counter++] = Dictionary.getString(Dictionary.SLOW);
		items[counter++] = Dictionary.getString(Dictionary.NORMAL);
		items[counter++] = Dictionary.getString(Dictionary.FAST);
		speed = new SelectionScreen(this, Dictionary.getString(Dictionary.SPEED), counter, items, 0, Dictionary.getString(Dictionary.BACK));
		
		counter = 0;
		items[counter++] = Dictionary.getString(Dictionary.HARD);
		items[counter++] = Dictionary.getString(Dictionary.GRASS);
		items[counter++] = Dictionary.getString(Dictionary.CLAY);
		court = new SelectionScreen(this, Dictionary.getString(Dictionary.COURT), counter, items, 0, Dictionary.getString(Dictionary.BACK));
		
		counter = 0;
		items[counter++] = Dictionary.getString(Dictionary.SINGLESET);
		items[counter++] = Dictionary.getString(Dictionary.BESTOF3);
		items[counter++] = Dictionary.getString(Dictionary.BESTOF5);
		sets = new SelectionScreen(this, Dictionary.getString(Dictionary.SETS), counter, items, 0, Dictionary.getString(Dictionary.BACK));
		
		counter = 0;
		items[counter++] = Dictionary.getString(Dictionary.ON);
		items[counter++] = Dictionary.getString(Dictionary.OFF);
		sound = new SelectionScreen(this, Dictionary.getString(Dictionary.SOUND), counter, items, 0, Dictionary.getString(Dictionary.BACK));
	}

	/**
	 * Clears all settings-related screens when the settings menu closes; loadSettingsMenu creates
	 * them again on the next visit.
	 */
	private void unloadSettingsMenu() {
		settings = null;
		difficulty = null;
		speed = null;
		court = null;
		sets = null;
		sound = null;
	}
	
	/**
	 * courtCanvas is null until startScreenBackgroundAction has run, so a pause during the start
	 * screen does nothing.
	 */
	public void pauseApp() {
		if(courtCanvas != null) {
			courtCanvas.stopAnimation();
		}
	}
	
	public void destroyApp(boolean unconditional) {
		// Settings are saved before the store is closed; reversing these two calls would write to
		// a closed store.
		Settings.saveSettings();
		Settings.closeSettings();
		
		if(courtCanvas != null) {
			courtCanvas.stopAnimation();
		}
	}
	
	public void exitRequested() {
		// destroyApp does the saving and stops animation; notifyDestroyed then ends the MIDlet.
		destroyApp(false);
		notifyDestroyed();
	}
	
	public void startScreenBackgroundAction() {
		// The language is chosen from the device locale and encoding before any Dictionary string
		// is built for the menus.
		Dictionary.setLanguage(System.getProperty("microedition.locale"), System.getProperty("microedition.encoding"));
		
		courtCanvas = new CourtCanvas(this);
		
		Settings.openSettings();
		Settings.loadSettings();
	}
	
	public void startScreenDone() {
		loadMainMenu();
		
		Display.getDisplay(this).setCurrent(mainMenu);
	}

	/**
	 * Each block tests one list title, and the blocks are not chained with else. The localized
	 * titles and the fixed application title must therefore all differ, or one selection runs
	 * several branches.
	 */
	public void selectionScreenSelection(String listTitle, int selection) {
		if(listTitle.equals(applicationTitle)) {
			// Shifts the index when the Continue entry is missing. For example, without a game in
			// progress, picking Statistics at index 2 becomes case 3.
			if(!Settings.getGameInProgress()) {
				selection++;
			}
			
			switch(selection) {
				// Continue
				case 0:
					// Derived from the stored sets index: an index of 2 gives setsToWin 3.
					State.setsToWin = Settings.getSets() + 1;
					// false resumes the stored game; the New game branch passes true instead.
					courtCanvas.init(false);
					Display.getDisplay(this).setCurrent(courtCanvas);
					courtCanvas.startAnimation();
					break;
				// New game
				case 1:
					// Marks the game in progress first, so the next main menu built offers
					// Continue.
					Settings.setGameInProgress(true);
					State.startNewGame();
				
					courtCanvas.init(true);
					Display.getDisplay(this).setCurrent(courtCanvas);
					courtCanvas.startAnimation();
					break;
				// Settings
				case 2:
					// Rebuilt on every visit so each row shows the current setting values.
					loadSettingsMenu();
					Display.getDisplay(this).setCurrent(settings);
					break;
				// Statistics
				case 3:
					TextScreen statistics = new TextScreen(this, Dictionary.getString(Dictionary.STATISTICS), Statistics.getStatisticsText());
					Display.getDisplay(this).setCurrent(statistics);
					break;
				// About
				case 4:
					TextScreen about = new TextScreen(this, Dictionary.getString(Dictionary.INSTRUCTIONS), Dictionary.getString(Dictionary.TEXT_INSTRUCTIONS));
					Display.getDisplay(this).setCurrent(about);
					break;
			} 
		}
		
		if(listTitle.equals(Dictionary.getString(Dictionary.SETTINGS))) {
			switch(selection) {
				case 0:	// Difficulty
					Display.getDisplay(this).setCurrent(difficulty);
					break;
				case 1:	// Speed
					Display.getDisplay(this).setCurrent(speed);
					break;
				case 2:	// Court
					Display.getDisplay(this).setCurrent(court);
					break;
				case 3:	// Sets
					Display.getDisplay(this).setCurrent(sets);
					break;
				case 4:	// Sound
					Display.getDisplay(this).setCurrent(sound);
					break;
			}
		}
		
		if(listTitle.equals(Dictionary.getString(Dictionary.DIFFICULTY))) {
			// Stores the chosen index, refreshes only row 0 of the settings list, and returns to
			// that list.
			Settings.setDifficulty(selection);
			settings.setElement(0, Dictionary.getString(Dictionary.DIFFICULTY) + " " + Settings.getDifficultyText());
			
			Display.getDisplay(this).setCurrent(settings);
		}
		
		if(listTitle.equals(Dictionary.getString(Dictionary.SPEED))) {
			Settings.setSpeed(selection);
			settings.setElement(1, Dictionary.getString(Dictionary.SPEED) + " " + Settings.getSpeedText());
			
			Display.getDisplay(this).setCurrent(settings);
		}
		
		if(listTitle.equals(Dictionary.getString(Dictionary.COURT))) {
			Settings.setCourt(selection);
			settings.setElement(2, Dictionary.getString(Dictionary.COURT) + " " + Settings.getCourtText());
			
			Display.getDisplay(this).setCurrent(settings);
		}
		
		if(listTitle.equals(Dictionary.getString(Dictionary.SETS))) {
			Settings.setSets(selection);
			settings.setElement(3, Dictionary.getString(Dictionary.SETS) + " " + Settings.getSetsText());
			
			Display.getDisplay(this).setCurrent(settings);
		}
		
		if(listTitle.equals(Dictionary.getString(Dictionary.SOUND))) {
			Settings.setSound(selection);
			settings.setElement(4, Dictionary.getString(Dictionary.SOUND) + " " + Settings.getSoundText());
			
			Display.getDisplay(this).setCurrent(settings);
		}
	}
	
	/**
	 * The last branch covers the difficulty, speed, court, sets and sound lists.
	 */
	public void selectionScreenClosed(String listTitle) {
		// Closing the main menu exits; closing the settings list returns to the main menu; closing
		// any option list falls back to the settings list.
		if(listTitle.equals(applicationTitle)) {
			exitRequested();
		} else if(listTitle.equals(Dictionary.getString(Dictionary.SETTINGS))) {
			unloadSettingsMenu();
			
			loadMainMenu();
			Display.getDisplay(this).setCurrent(mainMenu);
		} else {
			Display.getDisplay(this).setCurrent(settings);
		}
	}
	
	/**
	 * Statistics, instructions and the game result screens all close to here. The menu is rebuilt
	 * so the Continue entry matches the current game state.
	 */
	public void textScreenClosed(String listTitle) {
		loadMainMenu();
		Display.getDisplay(this).setCurrent(mainMenu);
	}
	
	public void gameWon() {
		// Animation is stopped before the result screen replaces the court; the text ends with "#"
		// and the rank from Settings.
		courtCanvas.stopAnimation();
		TextScreen gameWon = new TextScreen(this, Dictionary.getString(Dictionary.CONGRATULATIONS), Dictionary.getString(Dictionary.TEXT_YOU_WON) + " #" + Settings.getRank());
		Display.getDisplay(this).setCurrent(gameWon);
	}
	
	public void gameLost() {
		courtCanvas.stopAnimation();
		TextScreen gameLost = new TextScreen(this, Dictionary.getString(Dictionary.GAME_OVER), Dictionary.getString(Dictionary.TEXT_YOU_LOST) + " #" + Settings.getRank());
		Display.getDisplay(this).setCurrent(gameLost);
	}
	
	/**
	 * Leaving the court rebuilds the main menu rather than reusing the old one, so it matches the
	 * current game state.
	 */
	public void courtCanvasClosed() {
		courtCanvas.stopAnimation();
		loadMainMenu();
		Display.getDisplay(this).setCurrent(mainMenu);
	}
}
