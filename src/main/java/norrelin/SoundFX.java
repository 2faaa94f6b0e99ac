/*
 * Plays short single-tone effects through the Nokia Sound API, but only while the sound setting is
 * ON. Each effect id maps to a frequency and a duration in the switch; one Sound object is created
 * on first use and reinitialised for every later effect.
 */
package norrelin;

import com.nokia.mid.sound.Sound;

// SoundFX class - Generate sounds & effects
public class SoundFX {

	// SoundFX types
	public static final int HIT = 0;
	public static final int FLOOR = 1;
	public static final int NET = 2;
	public static final int NETSTRAP = 3;
	public static final int SWING = 4;
	public static final int APPLAUSE = 5;
	public static final int OUT = 6;

	// Tone player
	private static Sound sound = null;

	public static void play(int sound_id) {

		if (Settings.getSound() != Settings.ON) {
			return;
		}

		int dur = 0;
		int freq = 0;

		switch (sound_id) {
		case HIT:
			freq = 349;
			dur = 200;
			break;
		case FLOOR:
			freq = 262;
			dur = 200;
			break;
		case NET:
		// NET and NETSTRAP share the same tone.
		case NETSTRAP:
			freq = 220;
			dur = 200;
			break;
		case SWING:
		case APPLAUSE:
			// These effects have no tone and return without playing anything.
			return;
		case OUT:
			freq = 740;
			dur = 400;
			break;

		}

		// Reusing one Sound through init avoids allocating a new player for every effect.
		if (sound == null) {
			sound = new Sound(freq, dur);
		} else {
			sound.init(freq, dur);
		}

		sound.play(1);
	}
}
