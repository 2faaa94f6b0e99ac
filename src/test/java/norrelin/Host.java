package norrelin;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The MIDlet in the headless host, started once per JVM, and a player's ways through its screens.
 * The host shows a new screen a moment after setCurrent: each step waits for it.
 */
class Host {
	/**
	 * One MIDlet per JVM: every test of a class shares its screens, settings and state.
	 */
	static NorreLinMIDlet midlet;

	static synchronized NorreLinMIDlet start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] {"--usesystemclassloader", "norrelin.NorreLinMIDlet"});
			midlet = (NorreLinMIDlet) MIDletBridge.getCurrentMIDlet();
			// The result of waitFor is not checked: after 5 s the tests go on with whatever screen
			// is shown.
			waitFor(new Condition() {
				public boolean met() throws Exception {
					return current() == mainMenuList();
				}
			}, 5000);
		}
		return midlet;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static Object mainMenuList() throws Exception {
		return field(midlet, "mainMenu");
	}

	/** Waits until another screen than before is shown. */
	static Displayable next(final Displayable before) throws Exception {
		waitFor(new Condition() {
			public boolean met() {
				return current() != before;
			}
		}, 3000);
		return current();
	}

	/** Chooses the entry of the list shown that starts with text. */
	static Displayable select(String text) throws Exception {
		// Fails with a ClassCastException when the shown screen is no SelectionScreen, such as a
		// court or a form.
		SelectionScreen list = (SelectionScreen) current();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).startsWith(text)) {
				list.setSelectedIndex(i, true);
				// Sent as MIDP sends it when an entry of an implicit list is pressed.
				list.commandAction(List.SELECT_COMMAND, list);
				// If the entry keeps the screen, next gives up after 3 s and returns the same
				// screen.
				return next(list);
			}
		}
		throw new AssertionError(text + " not in " + list.getTitle());
	}

	/** The screen's Back or Exit command. */
	static Displayable back() throws Exception {
		Displayable shown = current();
		((CommandListener) shown).commandAction(new Command("Back", Command.BACK, 1), shown);
		return next(shown);
	}

	/** The left soft key in a match. */
	static Displayable leave() throws Exception {
		CourtCanvas court = (CourtCanvas) current();
		// This key code is the one this MIDlet takes as its left soft key.
		court.keyPressed(-6);
		return next(court);
	}

	/** Back to the main menu from any screen but the main menu. */
	static void mainMenu() throws Exception {
		if (current() instanceof CourtCanvas)
			leave();
		// Each step waits up to 3 s; a screen whose Back never leads to the main menu keeps this
		// loop going.
		while (current() != mainMenuList())
			back();
	}

	static boolean hasEntry(String text) {
		List list = (List) current();
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(text))
				return true;
		return false;
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		// The fields read are the MIDlet's own, which are not reachable otherwise.
		f.setAccessible(true);
		return f.get(owner);
	}

	static boolean waitFor(Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.met()) {
			// The condition is tested before the clock, so one met at the deadline still gives
			// true.
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
		return true;
	}

	interface Condition {
		boolean met() throws Exception;
	}
}
