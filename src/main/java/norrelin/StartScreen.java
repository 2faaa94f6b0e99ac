/*
 * Full-screen splash that shows an image while the midlet does its background work, then tells the
 * midlet it is done. The screen stays up for at least three seconds counted from the start of that
 * work.
 */
package norrelin;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StartScreen extends FullCanvas {

    private static final int STARTSCREEN_DELAY = 3000;
    
	private final NorreLinMIDlet midlet;
	private Image image;

	public StartScreen(NorreLinMIDlet mid) {

		midlet = mid;
		try {
			image = Image.createImage("/norrelin/Series40/images/StartScreen.png");
		} catch (IOException e) {
			System.out.println("*** StartScreen load failed");
			image = null;
		}
	}

	void start() {

		long startZeit = System.currentTimeMillis();

		midlet.startScreenBackgroundAction();

		// Background work taking 1200 ms leaves a wait of 1800 ms; 3000 ms or more means no wait.
		long vergangeneZeit = System.currentTimeMillis() - startZeit;

		if (vergangeneZeit < STARTSCREEN_DELAY) {
			// wait needs this object's monitor, hence the synchronized block.
			synchronized (this) {
				try {
					wait(STARTSCREEN_DELAY - vergangeneZeit);
				} catch (Exception e) {
				}
			}
		}

		midlet.startScreenDone();
	}

	public void paint(Graphics g) {

		if (image != null) {
			g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		// The image is dropped after the first paint, so later repaints draw nothing.
		image = null;
	}
	
    /**
     * Key presses are ignored, so the splash cannot be skipped.
     */
    public void keyPressed(int keyCode) {
	}
			
}
