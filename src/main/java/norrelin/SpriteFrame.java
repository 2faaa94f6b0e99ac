/*
 * A RawImage that also carries a type, a next link for chaining frames and a drawing offset. The
 * offsets shift the image left by half its width and up by its height, then by the given XOffset
 * and YOffset, so the point passed to draw is the frame's bottom centre.
 */
package norrelin;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteFrame extends RawImage {

	public SpriteFrame next = null;
	public int type = 0;
	private int XOffset = 0;
	private int YOffset = 0;

	public SpriteFrame(int type, String filename, int width, int height, int XOffset, int YOffset) {

		super(filename);

		// With XOffset 0 and width 20, the image starts 10 pixels left of the anchor.
		this.XOffset = XOffset - width / 2;
		this.YOffset = YOffset - height;

		this.type = type;
	}

	public SpriteFrame() {
	}

	public SpriteFrame(int type, Image parentImage, int imgOfsX, int imgOfsY, int framewidth, int frameheight, int width, int height, int XOffset, int YOffset) {

		// framewidth and frameheight set the size of the cut, while width and height only position
		// the anchor.
		super(parentImage, imgOfsX, imgOfsY, framewidth, frameheight);

		this.XOffset = XOffset - width / 2;
		this.YOffset = YOffset - height;

		this.type = type;
	}

	public SpriteFrame(SpriteFrame other) {

		super(other);

		XOffset = other.XOffset;
		YOffset = other.YOffset;

		type = other.type;
	}

	public SpriteFrame(String filename) {

		super(filename);

		XOffset = 0 - super.getWidth() / 2;
		YOffset = 0 - super.getHeight();

		// A frame built from a single file links to itself, so following next always yields a
		// frame.
		next = this;
	}

	public void draw(Graphics g, int X, int Y) {

		super.draw(g, X + XOffset, Y + YOffset);
	}
}
