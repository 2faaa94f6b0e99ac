/*
 * Draws a 128 by 128 pixel tennis scene from fixed coordinates, colour fills and cut-outs of
 * sprite sheets. loadElements, loadPopup and loadSpriteFrames slice the "Elements", "SpritesP1"
 * and "SpritesP2" sheets into RawImage and SpriteFrame objects and store them in fields of Score,
 * State, Ball and Player. drawScore, drawPopup, drawCourt and drawNet later read those same
 * fields, so the loading calls have to run before the matching draw calls. After the player frames
 * are cut, framesVerketten links each animation array through its next fields, so a sequence can
 * be followed frame by frame. currentFrameHits then recognises certain swing frames by object
 * identity.
 */
package norrelin;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DeviceSpecific implements Constants
{
	
	// Betriebssystem-spezifische Konstanten, wie z.B. Bildpfade und Grafikmaßstab
	public static final String imagePath = "/grandslam/Series40/images/";
	public static final int GRAPHIC_FACTOR = 75;
	
	/**
	 * CENTER_X is half of the 128-pixel width that drawCourt fills, and drawPopup places every
	 * popup so its middle lands on about this column, e.g. NET: 42 + 44/2 = 64.
	 */
	public static final int CENTER_X = 64;
	public static final int CENTER_Y = 71;

	/**
	 * The left and right court limits are symmetric around zero at 58, while the top and bottom
	 * limits differ (-115 versus 132).
	 */
	public static final int COURT_BOUNDARY_TOP = -115;
	public static final int COURT_BOUNDARY_BOTTOM = 132;
	public static final int COURT_BOUNDARY_LEFT = -58;
	public static final int COURT_BOUNDARY_RIGHT = 58;

	/**
	 * The service limits lie inside the court limits above: -59 against -115 at the top, and 66
	 * against 132 at the bottom.
	 */
	public static final int COURT_BOUNDARY_SERVICE_TOP = -59;
	public static final int COURT_BOUNDARY_SERVICE_BOTTOM = 66;
	
	
	/**
	 * Compares by reference, not by content, so only the exact SpriteFrame objects stored in the
	 * swing arrays match, and a copy made with the copy constructor would not. It is true for the
	 * first three frames of each side swing and for only index 1 of the service swing, so seven
	 * frames in all. The swing arrays must have been filled by loadSpriteFrames first.
	 */
	public static boolean currentFrameHits(Player player)
	{
		if (player.currentFrame == player.swingLeftFrame[0])
			return true;
		if (player.currentFrame == player.swingLeftFrame[1])
			return true;
		if (player.currentFrame == player.swingLeftFrame[2])
			return true;
		
		if (player.currentFrame == player.swingRightFrame[0])
			return true;
		if (player.currentFrame == player.swingRightFrame[1])
			return true;
		if (player.currentFrame == player.swingRightFrame[2])
			return true;

		if (player.currentFrame == player.swingServiceFrame[1])
			return true;

		return false;
	}
	
	
	
	/**
	 * Draws one player's row of the score box. PLAYER1 (from the implemented Constants) goes on
	 * the upper row at y 2 and the other player at y 9. With 5-pixel-tall digits the rows span 2–6
	 * and 9–13, inside the black box that drawCourt fills from y 1 to 14.
	 */
	public static void drawScore(Graphics g, int playerID)
	{
		int y;
		if (playerID == PLAYER1)
			y = 2;
		else
			y = 9;
		
		// Finished sets run left to right 5 pixels apart, e.g. with two sets played they land at x
		// 82 and 87. The set in progress, at index getSetsPlayed(), always goes at the fixed
		// column 106.
		for (int i = 0; i < Settings.getSetsPlayed(); i++)
			drawValue(g, Settings.getSet(playerID, i), 82+5*i, y);
		
		drawValue(g, Settings.getSet(playerID, Settings.getSetsPlayed()), 106, y);

		// At advantage the advantage glyph is drawn at 111 and the number 40 beside it at 119, so
		// the game column shows the glyph plus 40 instead of the raw ADVANTAGE value.
		if (Settings.getCurrentGame(playerID) == Score.ADVANTAGE)
		{
			Score.advantageImage.draw(g, 111, y);
			drawValue(g, 40, 119, y);
		}
		else
			drawValue(g, Settings.getCurrentGame(playerID), 119, y);

		// Only the serving player's row gets a marker at x 124, and it uses the second-service
		// glyph when getSecondService() is true.
		if (Settings.getServingPlayer() == playerID)
		{
			if (Settings.getSecondService())
				Score.secondServiceImage.draw(g, 124, y);
			else
				Score.firstServiceImage.draw(g, 124, y);
		}
	}



	/**
	 * Right-aligns a value of up to two digits, with x as the ones column: 15 draws 1 at x-4 and 5
	 * at x, while 7 draws only 7 at x. Above 99 only the last two digits show, because the tens
	 * digit is value/10%10 (115 shows 15). Expects a non-negative value, since a negative one
	 * gives a negative digit index.
	 */
	private static void drawValue(Graphics g, int value, int x, int y)
	{
		if (value > 9)
			Score.digitImage[value/10%10].draw(g, x-4, y);
		Score.digitImage[value%10].draw(g, x, y);
	}



	/**
	 * Drops all three popup images so at most one stays cached; loadPopup calls this before it
	 * cuts a new one.
	 */
	public static void unloadPopup()
	{
		State.popupImage[State.NET] = null;
		State.popupImage[State.OUT] = null;
		State.popupImage[State.FAULT] = null;
	}
	/**
	 * Returns early for NONE and when the requested popup is already cached, so repeated calls for
	 * the same type do not reload the sheet. Otherwise it clears the cache, loads the "Elements"
	 * sheet and cuts an 11-pixel-high strip. NET and OUT share the top row (x 0–43 and 44–91), and
	 * FAULT sits below them at y 11, 71 pixels wide. A type other than these three still clears
	 * the cache but stores nothing.
	 */
	public static void loadPopup(int type)
	{
		if (type == State.NONE)
			return;
		
		if (State.popupImage[type] != null)
			return;
		
		unloadPopup();
		Image image = RawImage.createImage("Elements");

		switch (type)
		{
			case State.FAULT:
				State.popupImage[type] = new RawImage(image,  0, 11, 71, 11);
				break;
			case State.NET:
				State.popupImage[type] = new RawImage(image,  0,  0, 44, 11);
				break;
			case State.OUT:
				State.popupImage[type] = new RawImage(image, 44,  0, 48, 11);
				break;
		}
	}
	
	
	/**
	 * Expects loadPopup to have run for the same type first, because it draws the cached image
	 * without a null check. All three popups sit at y 62 with their centres near x 64: FAULT 29 +
	 * 71/2, NET 42 + 44/2, OUT 40 + 48/2.
	 */
	public static void drawPopup(Graphics g, int type)
	{
		if (type == State.NONE)
		{
			return;
		}

		switch (type)
		{
			case State.FAULT:
				State.popupImage[State.FAULT].draw(g, 29, 62);
				break;
			case State.NET:
				State.popupImage[State.NET].draw(g, 42, 62);
				break;
			case State.OUT:
				State.popupImage[State.OUT].draw(g, 40, 62);
				break;
		}
	}
	
	
	
	public static void drawCourt(Graphics g)
	{
		// The court type picks two colours, one for a 17-row band at the top and one for the 111
		// rows below it, which together cover 128 by 128 pixels. For any other value neither fill
		// runs, and whatever was drawn before stays underneath.
		switch (CourtCanvas.courtType)
		{
			case Settings.HARD: // Hardcourt
				
				g.setColor(67, 96, 112);
				g.fillRect(0, 0, 128, 17);
				g.setColor(161, 188, 203);
				g.fillRect(0, 17, 128, 111);
				break;
			case Settings.GRASS:
				
				g.setColor(82, 76, 93);
				g.fillRect(0, 0, 128, 17);
				g.setColor(155, 189, 128);
				g.fillRect(0, 17, 128, 111);
				break;
			case Settings.CLAY:
				
				g.setColor(21, 107, 0);
				g.fillRect(0, 0, 128, 17);
				g.setColor(204, 180, 130);
				g.fillRect(0, 17, 128, 111);
				break;
		}

		// The score box is drawn after the background so the background does not paint over it. It
		// is a black fill from (81,1) to (126,14) plus a one-pixel border. The border covers x
		// 80–128 and y 0–15, because drawRect spans its width and height plus one pixel. The
		// digits that drawScore places fall inside this box.
		g.setColor(0, 0, 0);
		g.fillRect(81, 1, 46, 14);
		g.setColor(191, 202, 202);
		g.drawRect(80, 0, 48, 15);
		
		// The court image comes last so it lies on top of the background colour.
		CourtCanvas.courtImage.draw(g, 6, 38);
	}
	
	
	public static void drawNet(Graphics g)
	{
		// Because the net is a separate call from drawCourt, it can be drawn at a different point
		// in the frame than the court. It uses the same y 62 as the popups.
		CourtCanvas.netImage.draw(g, 11, 62);
	}
	
	
	
	/**
	 * Cuts every small glyph from the "Elements" sheet, which loadPopup also reads. Digits are 3
	 * by 5 pixels in two rows: 0–6 at y 11 and 7–9 at y 16, both starting at x 71 and stepping by
	 * 3. So digit n of the first row sits at x 71 + 3n, and 6 is at 89. The digit strip begins at
	 * x 71, exactly where the 71-wide FAULT strip ends.
	 */
	public static void loadElements(Ball ball)
	{
		Image image = RawImage.createImage("Elements");

		Score.digitImage = new RawImage[10];
		Score.digitImage[0] = new RawImage(image, 71, 11, 3, 5);
		Score.digitImage[1] = new RawImage(image, 74, 11, 3, 5);
		Score.digitImage[2] = new RawImage(image, 77, 11, 3, 5);
		Score.digitImage[3] = new RawImage(image, 80, 11, 3, 5);
		Score.digitImage[4] = new RawImage(image, 83, 11, 3, 5);
		Score.digitImage[5] = new RawImage(image, 86, 11, 3, 5);
		Score.digitImage[6] = new RawImage(image, 89, 11, 3, 5);
		Score.digitImage[7] = new RawImage(image, 71, 16, 3, 5);
		Score.digitImage[8] = new RawImage(image, 74, 16, 3, 5);
		Score.digitImage[9] = new RawImage(image, 77, 16, 3, 5);
		
		// The advantage glyph continues the second row right after the 9. The two service markers
		// are only 2 pixels wide, at x 83 and 85.
		Score.advantageImage = new RawImage(image,		80, 16, 3, 5);
		Score.firstServiceImage = new RawImage(image,	83, 16, 2, 5);
		Score.secondServiceImage = new RawImage(image,	85, 16, 2, 5);
		
		// The ball, its shadow and its mark all come from the column at x 87, 3 pixels wide: a 3
		// by 3 ball at y 16 and one-pixel-high strips at y 19 and 20.
		ball.currentFrame = new SpriteFrame(-1, image,						87, 16, 3, 3, 3, 3, 0, 0);
		ball.shadowSprite.currentFrame = new SpriteFrame(-1, image,			87, 19, 3, 1, 3, 1, 0, 0);
		ball.markSprite.currentFrame = new SpriteFrame(-1, image,			87, 20, 3, 1, 3, 1, 0, 0);
	}
	
	
	
	/**
	 * All frame arrays for both players are created before any image is loaded, so if a sheet is
	 * missing the arrays still exist but hold null entries. The counts differ between players:
	 * player 1 has 4 run-up and 3 run-down frames, player 2 the reverse. framesVerketten walks
	 * each array by its length, so these sizes must match the frames filled in below.
	 */
	public static void loadSpriteFrames(Player player1, Player player2)
	{
		player1.standFrame = new SpriteFrame[8];
		player1.peppelnFrame = new SpriteFrame[8];
		player1.runLeftFrame = new SpriteFrame[6];
		player1.runRightFrame = new SpriteFrame[6];
		player1.runUpFrame = new SpriteFrame[4];
		player1.runDownFrame = new SpriteFrame[3];
		player1.strikeOutLeftFrame = new SpriteFrame[3];
		player1.strikeOutRightFrame = new SpriteFrame[3];
		player1.strikeOutServiceFrame = new SpriteFrame[3];
		player1.swingLeftFrame = new SpriteFrame[5];
		player1.swingRightFrame = new SpriteFrame[5];
		player1.swingServiceFrame = new SpriteFrame[7];
		
		player2.standFrame = new SpriteFrame[8];
		player2.peppelnFrame = new SpriteFrame[8];
		player2.runLeftFrame = new SpriteFrame[6];
		player2.runRightFrame = new SpriteFrame[6];
		player2.runUpFrame = new SpriteFrame[3];
		player2.runDownFrame = new SpriteFrame[4];
		player2.strikeOutLeftFrame = new SpriteFrame[3];
		player2.strikeOutRightFrame = new SpriteFrame[3];
		player2.strikeOutServiceFrame = new SpriteFrame[3];
		player2.swingLeftFrame = new SpriteFrame[5];
		player2.swingRightFrame = new SpriteFrame[5];
		player2.swingServiceFrame = new SpriteFrame[7];
		
		
		Image image = RawImage.createImage("SpritesP1");
		// If the player 1 sheet cannot be loaded, the method returns before it loads player 2 or
		// calls framesVerketten, so no frame is linked.
		if (image == null)
			return;
		
		// Player 1 - Sprite-Frames ---

		player1.runLeftFrame[0] = new SpriteFrame(33, image, 0, 0, 15, 26, 30, 26, 5, 0);
		player1.runLeftFrame[1] = new SpriteFrame(33, image, 15, 0, 14, 25, 30, 26, 9, 0);
		player1.runLeftFrame[2] = new SpriteFrame(33, image, 29, 0, 24, 25, 30, 26, 6, 0);
		player1.runLeftFrame[3] = new SpriteFrame(33, image, 53, 0, 11, 26, 30, 26, 9, 0);
		player1.runLeftFrame[4] = new SpriteFrame(33, image, 64, 0, 19, 23, 30, 26, 5, 0);
		player1.runLeftFrame[5] = new SpriteFrame(33, image, 83, 0, 20, 26, 30, 26, 6, 0);

		player1.runRightFrame[0] = new SpriteFrame(34, image, 103, 0, 11, 26, 29, 26, 9, 0);
		player1.runRightFrame[1] = new SpriteFrame(34, image, 114, 0, 18, 24, 29, 26, 6, 0);
		player1.runRightFrame[2] = new SpriteFrame(34, image, 132, 0, 15, 26, 29, 26, 5, 0);
		player1.runRightFrame[3] = new SpriteFrame(34, image, 147, 0, 11, 26, 29, 26, 9, 0);
		player1.runRightFrame[4] = new SpriteFrame(34, image, 124, 26, 17, 24, 29, 26, 6, 0);
		player1.runRightFrame[5] = new SpriteFrame(34, image, 141, 26, 18, 26, 29, 26, 5, 0);

		player1.runUpFrame[0] = new SpriteFrame(35, image, 0, 26, 9, 29, 18, 29, 3, 0);
		player1.runUpFrame[1] = new SpriteFrame(35, image, 9, 26, 13, 27, 18, 29, 0, 1);
		player1.runUpFrame[2] = new SpriteFrame(35, image, 22, 26, 8, 29, 18, 29, 4, 0);
		player1.runUpFrame[3] = new SpriteFrame(35, image, 30, 26, 9, 28, 18, 29, 4, 1);

		player1.runDownFrame[0] = new SpriteFrame(36, image, 39, 26, 7, 28, 9, 29, 1, 0);
		player1.runDownFrame[1] = new SpriteFrame(36, image, 46, 26, 8, 28, 9, 29, 1, 1);
		player1.runDownFrame[2] = new SpriteFrame(36, image, 54, 26, 7, 28, 9, 29, 1, 0);

		player1.standFrame[0] = new SpriteFrame(16, image, 61, 26, 17, 28, 18, 28, 0, 0);
		player1.standFrame[1] = new SpriteFrame(16, image, 78, 26, 16, 28, 18, 28, 1, 0);
		player1.standFrame[2] = new SpriteFrame(16, image, 94, 26, 15, 28, 18, 28, 1, 0);
		player1.standFrame[3] = new SpriteFrame(16, image, 109, 26, 16, 28, 18, 28, 1, 0);
		// Slots 4 to 7 mirror slots 3 to 0, giving the order 0,1,2,3,3,2,1,0, so the stand loop
		// runs forward and then back. They are new copies rather than the same references because
		// framesVerketten gives each slot its own next link, and a shared object could hold only
		// one.
		player1.standFrame[4] = new SpriteFrame(player1.standFrame[3]);
		player1.standFrame[5] = new SpriteFrame(player1.standFrame[2]);
		player1.standFrame[6] = new SpriteFrame(player1.standFrame[1]);
		player1.standFrame[7] = new SpriteFrame(player1.standFrame[0]);
		
		player1.peppelnFrame[0] = new SpriteFrame(21, image, 0, 55, 10, 27, 21, 27, 7, 0);
		player1.peppelnFrame[1] = new SpriteFrame(21, image, 10, 55, 10, 27, 21, 27, 7, 0);
		player1.peppelnFrame[2] = new SpriteFrame(21, image, 20, 55, 11, 27, 21, 27, 7, 0);
		player1.peppelnFrame[3] = new SpriteFrame(21, image, 31, 55, 13, 27, 21, 27, 7, 0);
		player1.peppelnFrame[4] = new SpriteFrame(21, image, 44, 55, 14, 27, 21, 27, 7, 0);
		player1.peppelnFrame[5] = new SpriteFrame(21, image, 58, 55, 11, 27, 21, 27, 7, 0);
		player1.peppelnFrame[6] = new SpriteFrame(21, image, 69, 55, 10, 27, 21, 27, 7, 0);
		player1.peppelnFrame[7] = new SpriteFrame(21, image, 79, 55, 10, 27, 21, 27, 7, 0);

		player1.strikeOutLeftFrame[0] = new SpriteFrame(49, image, 89, 55, 16, 28, 33, 28, 7, 0);
		player1.strikeOutLeftFrame[1] = new SpriteFrame(49, image, 105, 55, 14, 28, 33, 28, 8, 0);
		player1.strikeOutLeftFrame[2] = new SpriteFrame(49, image, 119, 55, 10, 27, 33, 28, 8, 1);

		player1.strikeOutRightFrame[0] = new SpriteFrame(50, image, 129, 55, 13, 27, 33, 29, 11, 2);
		player1.strikeOutRightFrame[1] = new SpriteFrame(50, image, 142, 55, 13, 26, 33, 29, 14, 3);
		player1.strikeOutRightFrame[2] = new SpriteFrame(50, image, 155, 55, 11, 27, 33, 29, 14, 2);

		// The first three swing frames of each side are the ones currentFrameHits matches. For the
		// service swing below, it matches only index 1.
		player1.swingLeftFrame[0] = new SpriteFrame(65, image, 0, 83, 10, 28, 33, 28, 8, 1);
		player1.swingLeftFrame[1] = new SpriteFrame(65, image, 10, 83, 15, 28, 33, 28, 5, 0);
		player1.swingLeftFrame[2] = new SpriteFrame(65, image, 25, 83, 18, 28, 33, 28, 9, 0);
		player1.swingLeftFrame[3] = new SpriteFrame(65, image, 43, 83, 22, 27, 33, 28, 9, 0);
		player1.swingLeftFrame[4] = new SpriteFrame(65, image, 65, 83, 13, 28, 33, 28, 8, 1);

		player1.swingRightFrame[0] = new SpriteFrame(66, image, 78, 83, 13, 27, 33, 29, 13, 2);
		player1.swingRightFrame[1] = new SpriteFrame(66, image, 91, 83, 13, 28, 33, 29, 12, 1);
		player1.swingRightFrame[2] = new SpriteFrame(66, image, 104, 83, 18, 29, 33, 29, 7, 0);
		player1.swingRightFrame[3] = new SpriteFrame(66, image, 122, 83, 22, 26, 33, 29, 0, 1);
		player1.swingRightFrame[4] = new SpriteFrame(66, image, 144, 83, 17, 28, 33, 29, 8, 1);

		player1.strikeOutServiceFrame[0] = new SpriteFrame(53, image, 0xa5, 0x33, 13, 29, 41, 50, 16, 21);
		player1.strikeOutServiceFrame[1] = new SpriteFrame(53, image, 0xc3, 0, 11, 34, 41, 50, 12, 15);
		player1.strikeOutServiceFrame[2] = new SpriteFrame(53, image, 0xab, 0, 24, 32, 41, 50, 0, 17);

		player1.swingServiceFrame[0] = new SpriteFrame(69, image, 180, 84, 25, 28, 41, 50, 0, 21);
		player1.swingServiceFrame[1] = new SpriteFrame(69, image, 178, 43, 19, 38, 41, 50, 6, 10);
		player1.swingServiceFrame[2] = new SpriteFrame(69, image, 161, 81, 19, 31, 41, 50, 12, 16);
		player1.swingServiceFrame[3] = new SpriteFrame(69, image, 197, 57, 11, 26, 41, 50, 12, 21);
		player1.swingServiceFrame[4] = new SpriteFrame(69, image, 158, 0, 12, 24, 41, 50, 12, 25);
		player1.swingServiceFrame[5] = new SpriteFrame(69, image, 197, 34, 12, 23, 41, 50, 12, 27);
		player1.swingServiceFrame[6] = new SpriteFrame(69, image, 159, 24, 12, 27, 41, 50, 12, 23);

		
		image = RawImage.createImage("SpritesP2");
		// If the player 2 sheet is missing, player 1 is fully cut, but framesVerketten is skipped
		// for both players.
		if (image == null)
			return;
		
		// Player 2 - Sprite-Frames ---
		
		player2.runLeftFrame[0] = new SpriteFrame(33, image, 0, 0, 8, 23, 25, 24, 8, 1);
		player2.runLeftFrame[1] = new SpriteFrame(33, image, 8, 0, 15, 23, 25, 24, 4, 0);
		player2.runLeftFrame[2] = new SpriteFrame(33, image, 23, 0, 22, 23, 25, 24, 2, 1);
		player2.runLeftFrame[3] = new SpriteFrame(33, image, 45, 0, 10, 23, 25, 24, 7, 1);
		player2.runLeftFrame[4] = new SpriteFrame(33, image, 55, 0, 12, 23, 25, 24, 8, 0);
		player2.runLeftFrame[5] = new SpriteFrame(33, image, 67, 0, 23, 23, 25, 24, 2, 1);

		player2.runRightFrame[0] = new SpriteFrame(34, image, 90, 0, 11, 23, 27, 24, 9, 1);
		player2.runRightFrame[1] = new SpriteFrame(34, image, 101, 0, 13, 23, 27, 24, 7, 0);
		player2.runRightFrame[2] = new SpriteFrame(34, image, 114, 0, 22, 23, 27, 24, 0, 1);
		player2.runRightFrame[3] = new SpriteFrame(34, image, 136, 0, 10, 23, 27, 24, 8, 1);
		player2.runRightFrame[4] = new SpriteFrame(34, image, 104, 23, 14, 23, 27, 24, 5, 0);
		player2.runRightFrame[5] = new SpriteFrame(34, image, 118, 23, 23, 23, 27, 24, 0, 1);

		player2.runUpFrame[0] = new SpriteFrame(35, image, 0, 23, 7, 25, 9, 26, 0, 1);
		player2.runUpFrame[1] = new SpriteFrame(35, image, 7, 23, 8, 26, 9, 26, 0, 0);
		player2.runUpFrame[2] = new SpriteFrame(35, image, 15, 23, 7, 24, 9, 26, 0, 1);

		player2.runDownFrame[0] = new SpriteFrame(36, image, 22, 23, 11, 24, 14, 26, 3, 2);
		player2.runDownFrame[1] = new SpriteFrame(36, image, 33, 23, 11, 26, 14, 26, 2, 0);
		player2.runDownFrame[2] = new SpriteFrame(36, image, 44, 23, 9, 23, 14, 26, 2, 1);
		player2.runDownFrame[3] = new SpriteFrame(36, image, 53, 23, 11, 25, 14, 26, 2, 0);

		player2.standFrame[0] = new SpriteFrame(16, image, 64, 23, 13, 24, 16, 24, 2, 0);
		player2.standFrame[1] = new SpriteFrame(16, image, 77, 23, 13, 24, 16, 24, 2, 0);
		// Player 2 has only three distinct stand poses: slot 2 repeats slot 1, and with the
		// mirrored half the order becomes 0,1,1,3,3,1,1,0. Each slot is again a separate copy.
		player2.standFrame[2] = new SpriteFrame(player2.standFrame[1]);
		player2.standFrame[3] = new SpriteFrame(16, image, 90, 23, 14, 24, 16, 24, 2, 0);
		player2.standFrame[4] = new SpriteFrame(player2.standFrame[3]);
		player2.standFrame[5] = new SpriteFrame(player2.standFrame[2]);
		player2.standFrame[6] = new SpriteFrame(player2.standFrame[1]);
		player2.standFrame[7] = new SpriteFrame(player2.standFrame[0]);
		
		player2.peppelnFrame[0] = new SpriteFrame(21, image, 0, 49, 8, 24, 17, 24, 3, 0);
		player2.peppelnFrame[1] = new SpriteFrame(21, image, 8, 49, 8, 24, 17, 24, 3, 0);
		player2.peppelnFrame[2] = new SpriteFrame(21, image, 16, 49, 10, 24, 17, 24, 1, 0);
		player2.peppelnFrame[3] = new SpriteFrame(21, image, 26, 49, 11, 24, 17, 24, 0, 0);
		player2.peppelnFrame[4] = new SpriteFrame(21, image, 37, 49, 11, 24, 17, 24, 0, 0);
		player2.peppelnFrame[5] = new SpriteFrame(21, image, 48, 49, 9, 24, 17, 24, 2, 0);
		player2.peppelnFrame[6] = new SpriteFrame(21, image, 57, 49, 8, 24, 17, 24, 3, 0);
		player2.peppelnFrame[7] = new SpriteFrame(21, image, 65, 49, 8, 24, 17, 24, 3, 0);

		player2.strikeOutLeftFrame[0] = new SpriteFrame(49, image, 73, 49, 13, 25, 30, 26, 7, 1);
		player2.strikeOutLeftFrame[1] = new SpriteFrame(49, image, 86, 49, 22, 24, 30, 26, 0, 2);
		player2.strikeOutLeftFrame[2] = new SpriteFrame(49, image, 108, 49, 8, 26, 30, 26, 9, 0);

		player2.strikeOutRightFrame[0] = new SpriteFrame(50, image, 116, 49, 14, 25, 29, 27, 7, 3);
		player2.strikeOutRightFrame[1] = new SpriteFrame(50, image, 130, 49, 15, 24, 29, 27, 10, 4);
		player2.strikeOutRightFrame[2] = new SpriteFrame(50, image, 145, 49, 10, 27, 29, 27, 14, 1);

		player2.swingLeftFrame[0] = new SpriteFrame(65, image, 0, 75, 9, 25, 30, 26, 10, 1);
		player2.swingLeftFrame[1] = new SpriteFrame(65, image, 9, 75, 18, 24, 30, 26, 1, 1);
		player2.swingLeftFrame[2] = new SpriteFrame(65, image, 27, 75, 17, 25, 30, 26, 6, 1);
		player2.swingLeftFrame[3] = new SpriteFrame(65, image, 44, 75, 13, 25, 30, 26, 7, 1);
		player2.swingLeftFrame[4] = new SpriteFrame(65, image, 57, 75, 13, 24, 30, 26, 7, 2);

		player2.swingRightFrame[0] = new SpriteFrame(66, image, 70, 75, 9, 26, 29, 27, 14, 1);
		player2.swingRightFrame[1] = new SpriteFrame(66, image, 79, 75, 13, 25, 29, 27, 12, 1);
		player2.swingRightFrame[2] = new SpriteFrame(66, image, 92, 75, 20, 27, 29, 27, 0, 0);
		player2.swingRightFrame[3] = new SpriteFrame(66, image, 112, 75, 16, 24, 29, 27, 5, 3);
		player2.swingRightFrame[4] = new SpriteFrame(66, image, 128, 75, 13, 24, 29, 27, 9, 3);

		player2.strikeOutServiceFrame[0] = new SpriteFrame(53, image, 142, 76, 11, 25, 36, 39, 12, 14);
		player2.strikeOutServiceFrame[1] = new SpriteFrame(53, image, 146, 0, 10, 28, 36, 39, 17, 11);
		player2.strikeOutServiceFrame[2] = new SpriteFrame(53, image, 156, 0, 19, 25, 36, 39, 17, 14);

		player2.swingServiceFrame[0] = new SpriteFrame(69, image, 155, 51, 16, 23, 36, 39, 16, 16);
		player2.swingServiceFrame[1] = new SpriteFrame(69, image, 171, 45, 9, 32, 36, 39, 15, 7);
		player2.swingServiceFrame[2] = new SpriteFrame(69, image, 153, 76, 13, 25, 36, 39, 10, 14);
		player2.swingServiceFrame[3] = new SpriteFrame(69, image, 166, 77, 12, 24, 36, 39, 14, 15);
		player2.swingServiceFrame[4] = new SpriteFrame(69, image, 141, 28, 11, 20, 36, 39, 15, 19);
		player2.swingServiceFrame[5] = new SpriteFrame(69, image, 163, 25, 10, 20, 36, 39, 15, 19);
		player2.swingServiceFrame[6] = new SpriteFrame(69, image, 152, 28, 11, 23, 36, 39, 14, 16);



		// Player 1 + 2 - Sprite-Frames ---

		framesVerketten(player1);
		framesVerketten(player2);

	}
	
	
	/**
	 * Turns each frame array into a chain through next, and every entry must be non-null. The
	 * stand, peppeln and four run arrays loop back to their first frame and repeat without end.
	 * The three strikeOut arrays end on a frame whose next is itself, so they hold the last pose.
	 * The three swing arrays hand over to standFrame[0], e.g. a 5-frame side swing plays frames
	 * 0–4 and then joins the stand loop.
	 */
	private static void framesVerketten(Player player)
	{
		for (int i = 0; i < player.standFrame.length-1; i++)
			player.standFrame[i].next = player.standFrame[i+1];
		player.standFrame[player.standFrame.length-1].next = player.standFrame[0];

		for (int i = 0; i < player.peppelnFrame.length-1; i++)
			player.peppelnFrame[i].next = player.peppelnFrame[i+1];
		player.peppelnFrame[player.peppelnFrame.length-1].next = player.peppelnFrame[0];

		for (int i = 0; i < player.runLeftFrame.length-1; i++)
			player.runLeftFrame[i].next = player.runLeftFrame[i+1];
		player.runLeftFrame[player.runLeftFrame.length-1].next = player.runLeftFrame[0];

		for (int i = 0; i < player.runRightFrame.length-1; i++)
			player.runRightFrame[i].next = player.runRightFrame[i+1];
		player.runRightFrame[player.runRightFrame.length-1].next = player.runRightFrame[0];

		for (int i = 0; i < player.runUpFrame.length-1; i++)
			player.runUpFrame[i].next = player.runUpFrame[i+1];
		player.runUpFrame[player.runUpFrame.length-1].next = player.runUpFrame[0];

		for (int i = 0; i < player.runDownFrame.length-1; i++)
			player.runDownFrame[i].next = player.runDownFrame[i+1];
		player.runDownFrame[player.runDownFrame.length-1].next = player.runDownFrame[0];

		for (int i = 0; i < player.strikeOutLeftFrame.length-1; i++)
			player.strikeOutLeftFrame[i].next = player.strikeOutLeftFrame[i+1];
		// With the last frame linked to itself, following next from here never leaves this frame.
		player.strikeOutLeftFrame[player.strikeOutLeftFrame.length-1].next = player.strikeOutLeftFrame[player.strikeOutLeftFrame.length-1];

		for (int i = 0; i < player.strikeOutRightFrame.length-1; i++)
			player.strikeOutRightFrame[i].next = player.strikeOutRightFrame[i+1];
		player.strikeOutRightFrame[player.strikeOutRightFrame.length-1].next = player.strikeOutRightFrame[player.strikeOutRightFrame.length-1];

		for (int i = 0; i < player.strikeOutServiceFrame.length-1; i++)
			player.strikeOutServiceFrame[i].next = player.strikeOutServiceFrame[i+1];
		player.strikeOutServiceFrame[player.strikeOutServiceFrame.length-1].next = player.strikeOutServiceFrame[player.strikeOutServiceFrame.length-1];

		for (int i = 0; i < player.swingLeftFrame.length-1; i++)
			player.swingLeftFrame[i].next = player.swingLeftFrame[i+1];
		// Linking the last swing frame to standFrame[0] means the swing ends in the stand cycle
		// with no extra switching code.
		player.swingLeftFrame[player.swingLeftFrame.length-1].next = player.standFrame[0];

		for (int i = 0; i < player.swingRightFrame.length-1; i++)
			player.swingRightFrame[i].next = player.swingRightFrame[i+1];
		player.swingRightFrame[player.swingRightFrame.length-1].next = player.standFrame[0];

		for (int i = 0; i < player.swingServiceFrame.length-1; i++)
			player.swingServiceFrame[i].next = player.swingServiceFrame[i+1];
		player.swingServiceFrame[player.swingServiceFrame.length-1].next = player.standFrame[0];
	}

}
