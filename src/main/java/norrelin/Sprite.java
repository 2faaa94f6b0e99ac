/*
 * Draws a sprite by projecting its court position X, Y and height Z into screen coordinates and
 * drawing its current frame there. A static counter counts every Sprite constructed.
 */
package norrelin;

import javax.microedition.lcdui.Graphics;

public class Sprite implements Constants {

    public int X = 0;
    public int Y = 0;
    public int Z = 0;
    public SpriteFrame currentFrame = null;
    public static int spriteCount = 0;

    // Constructor
    public Sprite() {

        spriteCount++;
    }

    public void draw(Graphics g) {


        // Court units scale by GRAPHIC_FACTOR percent, so a factor of 50 halves each coordinate.
        int X = this.X * DeviceSpecific.GRAPHIC_FACTOR / 100;
        int Y = this.Y * DeviceSpecific.GRAPHIC_FACTOR / 100;
        int Z = this.Z * DeviceSpecific.GRAPHIC_FACTOR / 100;

        // Project court coordinates to screen position
        int YPos = DeviceSpecific.CENTER_Y + 9 * Y * Y / 15376 + 50933 * Y / 119164;

        // The horizontal spread grows with the projected screen row, so the same X lands farther
        // from CENTER_X lower on screen.
        int XPos = DeviceSpecific.CENTER_X + X + X * (YPos - DeviceSpecific.CENTER_Y - 73 + 10) / 360;

        // Height is subtracted only after XPos is found, so Z lifts the sprite without changing
        // its horizontal spread.
        YPos -= Z;

        if (currentFrame != null) {
            currentFrame.draw(g, XPos, YPos);
        }

    }
}
