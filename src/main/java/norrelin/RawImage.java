/*
 * Wraps an optional MIDP Image, either loaded from a PNG under DeviceSpecific.imagePath or cut
 * from a larger image, and draws it anchored at its top-left corner. When loading fails, image
 * stays null, and drawing then does nothing and both sizes read 0.
 */
package norrelin;

import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RawImage {

	public Image image = null;

	public RawImage() {
	}

	public RawImage(String filename) {
		image = createImage(filename);
	}

	public RawImage(Image parentImage, int imgOfsX, int imgOfsY, int width, int height) {

		// The new mutable image is filled with ARGB 0, which is fully transparent, so uncovered
		// pixels stay see-through.
		image = DirectUtils.createImage(width, height, 0);

		Graphics g = image.getGraphics();
		// Drawing the parent at the negated offset puts its pixel (imgOfsX, imgOfsY) at this
		// image's origin; anything beyond width by height is clipped.
		g.drawImage(parentImage, 0 - imgOfsX, 0 - imgOfsY, Graphics.TOP | Graphics.LEFT);
	}

	public RawImage(RawImage other) {
		// Shares the same Image object instead of copying its pixels.
		image = other.image;
	}

	public static Image createImage(String filename) {

		Image rawImage;
		
		try {
			rawImage = Image.createImage(DeviceSpecific.imagePath + filename + ".png");
			
		} catch (IOException e) {
			System.out.println("*** RawImage load failed for " + filename);
			rawImage = null;
		}

		return rawImage;
	}

	public void draw(Graphics g, int X, int Y) {

		if (image != null) {
			g.drawImage(image, X, Y, Graphics.TOP | Graphics.LEFT);
		}
	}

	public int getWidth() {
		if (image == null) {
			return 0;
		}
		return image.getWidth();
	}

	public int getHeight() {
		if (image == null) {
			return 0;
		}
		return image.getHeight();
	}
}
