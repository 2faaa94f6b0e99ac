/*
 * Holds score images shared by all users of the class and resets the persisted match score.
 * resetScore zeroes both players' current game, all five per-set game counts, the sets-won counts
 * and the sets-played count through Settings. draw hands each player's score, indexes 0 and 1, to
 * DeviceSpecific.drawScore.
 */
package norrelin;

import javax.microedition.lcdui.Graphics;

public class Score implements Constants {

	public static final int ADVANTAGE = -1;
	public static RawImage digitImage[];
	public static RawImage advantageImage;
	public static RawImage firstServiceImage;
	public static RawImage secondServiceImage;

	public static void resetScore() {
		Settings.setCurrentGame(PLAYER1, 0);
		Settings.setCurrentGame(PLAYER2, 0);
		Settings.setSet(PLAYER1, 0, 0);
		Settings.setSet(PLAYER1, 1, 0);
		Settings.setSet(PLAYER1, 2, 0);
		Settings.setSet(PLAYER1, 3, 0);
		Settings.setSet(PLAYER1, 4, 0);
		Settings.setSet(PLAYER2, 0, 0);
		Settings.setSet(PLAYER2, 1, 0);
		Settings.setSet(PLAYER2, 2, 0);
		Settings.setSet(PLAYER2, 3, 0);
		Settings.setSet(PLAYER2, 4, 0);
		Settings.setSetsWon(PLAYER1, 0);
		Settings.setSetsWon(PLAYER2, 0);
		Settings.setSetsPlayed(0);
	}

	public void draw(Graphics g) {
		DeviceSpecific.drawScore(g, 0);
		DeviceSpecific.drawScore(g, 1);
	}
}
