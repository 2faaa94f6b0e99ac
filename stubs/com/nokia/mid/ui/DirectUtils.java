// Stands in for the phone's Nokia UI API (com.nokia.mid.ui) on a host without it:
// a mutable MIDP image, which has no alpha channel, so only the colour's RGB part is used.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {

    public static Image createImage(int width, int height, int argbColor) {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(argbColor & 0xFFFFFF);
        g.fillRect(0, 0, width, height);
        return image;
    }
}
