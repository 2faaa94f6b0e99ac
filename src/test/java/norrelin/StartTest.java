package norrelin;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

/** A first start in a JVM of its own: a new record store, no game in progress, no locale from the device. */
public class StartTest {

	@Test
	public void startShowsTheMainMenuWithContinueOnlyForAGameInProgress() throws Exception {
		// Cleared before start, so the menu is the one shown without a device locale.
		System.clearProperty("microedition.locale");
		Host.start();
		assertArrayEquals(new String[] {"New game", "Settings", "Statistics", "Instructions"}, entries());

		Host.select("New game");
		Host.leave();
		// A left match puts Continue at the top.
		assertArrayEquals(new String[] {"Continue", "New game", "Settings", "Statistics", "Instructions"}, entries());
	}

	private static String[] entries() {
		List list = (List) Host.current();
		String[] entries = new String[list.size()];
		for (int i = 0; i < entries.length; i++)
			entries[i] = list.getString(i);
		return entries;
	}
}
