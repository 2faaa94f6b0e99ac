package norrelin;

import javax.microedition.lcdui.Graphics;

public class Score implements Constants {

	public static final int ADVANTAGE = -1;
	public static RawImage digitImage[];
	public static RawImage advantageImage;
	public static RawImage firstServiceImage;
	public static RawImage secondServiceImage;

	/**
	 * Clears both players' game points, all five set scores, sets won and sets played; five sets
	 * covers best of five.
	 */
	public static void resetScore() {
		Settings.setCurrentGame(0, 0);
		Settings.setCurrentGame(1, 0);
		Settings.setSet(0, 0, 0);
		Settings.setSet(0, 1, 0);
		Settings.setSet(0, 2, 0);
		Settings.setSet(0, 3, 0);
		Settings.setSet(0, 4, 0);
		Settings.setSet(1, 0, 0);
		Settings.setSet(1, 1, 0);
		Settings.setSet(1, 2, 0);
		Settings.setSet(1, 3, 0);
		Settings.setSet(1, 4, 0);
		Settings.setSetsWon(0, 0);
		Settings.setSetsWon(1, 0);
		Settings.setSetsPlayed(0);
	}

	public void draw(Graphics g) {
		// Player 0 and player 1 are drawn separately by the device specific code.
		DeviceSpecific.drawScore(g, 0);
		DeviceSpecific.drawScore(g, 1);
	}
}
