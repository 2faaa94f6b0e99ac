/*
 * Drives level Pro and sound Off through the menus, exits from the main menu, then checks that the
 * stored settings return over in-memory values changed after Exit.
 */
package norrelin;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;

import org.junit.Test;

/** In a JVM of its own: after Exit the MIDlet is gone. */
public class ExitTest {

	@Test
	public void exitSavesTheSettingsForTheNextStart() throws Exception {
		Host.start();
		Host.select("Settings");
		Host.select("Level:");
		Host.select("Pro");
		Host.select("Sound:");
		Host.select("Off");
		Host.back();

		SelectionScreen mainMenu = (SelectionScreen) Host.current();
		mainMenu.commandAction(new Command("Exit", Command.BACK, 1), mainMenu);

		// Beginner and On are set in memory only, so the asserts pass only if loading reads back
		// what Exit stored.
		Settings.openSettings();
		Settings.setDifficulty(Settings.BEGINNER);
		Settings.setSound(Settings.ON);
		Settings.loadSettings();
		assertEquals(Settings.PRO, Settings.getDifficulty());
		assertEquals(Settings.OFF, Settings.getSound());
	}
}
