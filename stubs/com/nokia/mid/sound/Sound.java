// Stands in for the phone's Nokia sound API (com.nokia.mid.sound) on a host without it:
// a tone of freq Hz, sounded through MIDP's Manager.playTone with the note number of that frequency.
package com.nokia.mid.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class Sound {

    private int note;
    private long duration;

    public Sound(int freq, long duration) {
        init(freq, duration);
    }

    public void init(int freq, long duration) {
        // MIDI note 69 is 440 Hz, and 12 notes make an octave
        this.note = (int) Math.round(69 + 12 * Math.log(freq / 440.0) / Math.log(2));
        this.duration = duration;
    }

    public void play(final int loop) {
        final int note = this.note;
        final int duration = (int) this.duration;
        // The tones run in a thread of their own, so the game loop is not held up.
        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < loop; i++) {
                        Manager.playTone(note, duration, 100);
                        Thread.sleep(duration);
                    }
                } catch (MediaException e) {
                } catch (InterruptedException e) {
                }
            }
        }.start();
    }
}
