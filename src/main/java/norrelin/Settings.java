/*
 * Keeps every persisted setting, the saved match state and player statistics in one 48-byte array,
 * stored as record 1 of an RMS record store. Each value sits at a fixed index. Small values take
 * one byte, and counters are split high byte first across two or three bytes, which the paired get
 * and set methods join and split. The expected order is openSettings, then loadSettings, then gets
 * and sets on the in-memory array, then saveSettings to persist and closeSettings at exit.
 * Changing a match setting clears the game-in-progress flag.
 */
package norrelin;

import javax.microedition.rms.RecordStore;

public class Settings {

	/**
	 * Name of the record store opened by openSettings; a different name opens a different store,
	 * so data saved under this one would no longer be found.
	 */
	public static final String settingsFileName = "NorreLinSettingsData";

	// Match difficulty
	public static final int BEGINNER = 0;
	public static final int AMATEUR = 1;
	public static final int AVERAGE = 2;
	public static final int SEMIPRO = 3;
	public static final int PRO = 4;

	// Match speed
	public static final int SLOW = 0;
	public static final int NORMAL = 1;
	public static final int FAST = 2;

	// Match court surface
	public static final int HARD = 0;
	public static final int GRASS = 1;
	public static final int CLAY = 2;

	// Match length
	public static final int SINGLESET = 0;
	public static final int BESTOF3 = 1;
	public static final int BESTOF5 = 2;

	// Sound & music
	public static final int ON = 0;
	public static final int OFF = 1;
	
	// Data indexes
	private static final int ID_DIFFICULTY = 0;
	private static final int ID_SPEED = 1;
	private static final int ID_COURT = 2;
	private static final int ID_SETS = 3;
	private static final int ID_SOUND = 4;
	private static final int ID_GAMEINPROGRESS = 5;
	private static final int ID_SERVINGPLAYER = 6;
	private static final int ID_SERVICESIDE = 7;
	private static final int ID_SECONDSERVICE = 8;
	private static final int ID_TIEBREAK = 9;
	private static final int ID_CURRENTGAME_P1 = 10;
	private static final int ID_CURRENTGAME_P2 = 11;
	/**
	 * Per-set game counts are interleaved by set, player 1 then player 2, for five sets; getSet
	 * and setSet compute indexes from this order.
	 */
	private static final int ID_SET_0_P1 = 12;
	private static final int ID_SET_0_P2 = 13;
	private static final int ID_SET_1_P1 = 14;
	private static final int ID_SET_1_P2 = 15;
	private static final int ID_SET_2_P1 = 16;
	private static final int ID_SET_2_P2 = 17;
	private static final int ID_SET_3_P1 = 18;
	private static final int ID_SET_3_P2 = 19;
	private static final int ID_SET_4_P1 = 20;
	private static final int ID_SET_4_P2 = 21;
	private static final int ID_SETSWON_P1 = 22;
	private static final int ID_SETSWON_P2 = 23;
	private static final int ID_SETSPLAYED = 24;
	private static final int ID_RANK = 25;
	/**
	 * Two-byte counters, high byte first.
	 */
	private static final int ID_MATCHES_WON_HI = 26;
	private static final int ID_MATCHES_WON_LO = 27;
	private static final int ID_MATCHES_PLAYED_HI = 28;
	private static final int ID_MATCHES_PLAYED_LO = 29;
	/**
	 * Three-byte counters, high byte first.
	 */
	private static final int ID_1ST_SERVICE_COUNT_HI = 30;
	private static final int ID_1ST_SERVICE_COUNT_MID = 31;
	private static final int ID_1ST_SERVICE_COUNT_LO = 32;
	private static final int ID_1ST_SERVICE_GOOD_HI = 33;
	private static final int ID_1ST_SERVICE_GOOD_MID = 34;
	private static final int ID_1ST_SERVICE_GOOD_LO = 35;
	private static final int ID_2ND_SERVICE_COUNT_HI = 36;
	private static final int ID_2ND_SERVICE_COUNT_MID = 37;
	private static final int ID_2ND_SERVICE_COUNT_LO = 38;
	private static final int ID_2ND_SERVICE_GOOD_HI = 39;
	private static final int ID_2ND_SERVICE_GOOD_MID = 40;
	private static final int ID_2ND_SERVICE_GOOD_LO = 41;
	private static final int ID_DBL_FAULTS_HI = 42;
	private static final int ID_DBL_FAULTS_MID = 43;
	private static final int ID_DBL_FAULTS_LO = 44;
	private static final int ID_ACES_HI = 45;
	private static final int ID_ACES_MID = 46;
	private static final int ID_ACES_LO = 47;	
	/**
	 * One past the highest index; openSettings and saveSettings write exactly this many bytes, and
	 * the indexes above fix where each value sits in the stored record, so renumbering them
	 * misreads records saved earlier.
	 */
	private static final int SETTINGS_SIZE = 48;

	// Record store and settings data array
	private static RecordStore rs = null;
	/**
	 * Working copy of the record. All getters and setters touch only this array, and nothing
	 * reaches the store until saveSettings. Every entry is 0 until openSettings writes defaults or
	 * loadSettings reads the record.
	 */
	private static byte[] settingsData = new byte[SETTINGS_SIZE];

	private Settings() {
		// Do not allow instances of this class to be created
	}

	//
	// Settings get methods
	//

	// Match settings

	public static int getDifficulty() {
		return settingsData[ID_DIFFICULTY];
	}

	public static int getSpeed() {
		return settingsData[ID_SPEED];
	}

	public static int getCourt() {
		return settingsData[ID_COURT];
	}

	public static int getSets() {
		return settingsData[ID_SETS];
	}

	// General settings

	public static int getSound() {
		return settingsData[ID_SOUND];
	}

	// Game status
	
	public static boolean getGameInProgress() {
		// Flags are stored as 1 or 0; any value other than 1 reads as false.
		return (settingsData[ID_GAMEINPROGRESS] == 1);
	}

	public static int getServingPlayer() {
		return settingsData[ID_SERVINGPLAYER];
	}

	public static int getServiceSide() {
		return settingsData[ID_SERVICESIDE];
	}

	public static boolean getSecondService() {
		return (settingsData[ID_SECONDSERVICE] == 1);
	}

	public static boolean getTieBreak() {
		return (settingsData[ID_TIEBREAK] == 1);
	}

	// Match scoring

	public static int getCurrentGame(int playerNum) {
		// playerNum is added to the player 1 index, so 0 and 1 address the two adjacent slots.
		return settingsData[ID_CURRENTGAME_P1 + playerNum];
	}

	public static int getSet(int playerNum, int setNum) {
		// Index is 12 + setNum * 2 + playerNum, with setNum from 0 to 4; setNum 2 and playerNum 1
		// give 17, which is ID_SET_2_P2.
		return settingsData[ID_SET_0_P1 + setNum * 2 + playerNum];
	}

	public static int getSetsWon(int playerNum) {
		return settingsData[ID_SETSWON_P1 + playerNum];
	}

	public static int getSetsPlayed() {
		return settingsData[ID_SETSPLAYED];
	}

	// Player statistics

	public static int getRank() {
		return settingsData[ID_RANK];
	}

	public static int getMatchesWon() {
		// The high byte keeps its sign and the low byte is masked to 0..255, so values from -32768
		// to 32767 round-trip; bytes 1 and 44 give 256 + 44 = 300.
		return (settingsData[ID_MATCHES_WON_HI] * 256) + (settingsData[ID_MATCHES_WON_LO] & 0xFF);
	}

	public static int getMatchesPlayed() {
		return (settingsData[ID_MATCHES_PLAYED_HI] * 256) + (settingsData[ID_MATCHES_PLAYED_LO] & 0xFF);
	}

	public static int getFirstServiceCount() {
		// Same scheme over three bytes, covering -8388608 to 8388607; bytes 1, 17 and 112 give
		// 65536 + 4352 + 112 = 70000.
		return (settingsData[ID_1ST_SERVICE_COUNT_HI] * 65536) + ((settingsData[ID_1ST_SERVICE_COUNT_MID] & 0xFF) * 256)
				+ (settingsData[ID_1ST_SERVICE_COUNT_LO] & 0xFF);
	}

	public static int getFirstServiceGood() {
		return (settingsData[ID_1ST_SERVICE_GOOD_HI] * 65536) + ((settingsData[ID_1ST_SERVICE_GOOD_MID] & 0xFF) * 256)
				+ (settingsData[ID_1ST_SERVICE_GOOD_LO] & 0xFF);
	}

	public static int getSecondServiceCount() {
		return (settingsData[ID_2ND_SERVICE_COUNT_HI] * 65536) + ((settingsData[ID_2ND_SERVICE_COUNT_MID] & 0xFF) * 256)
				+ (settingsData[ID_2ND_SERVICE_COUNT_LO] & 0xFF);
	}

	public static int getSecondServiceGood() {
		return (settingsData[ID_2ND_SERVICE_GOOD_HI] * 65536) + ((settingsData[ID_2ND_SERVICE_GOOD_MID] & 0xFF) * 256)
				+ (settingsData[ID_2ND_SERVICE_GOOD_LO] & 0xFF);
	}

	public static int getDblFaults() {
		return (settingsData[ID_DBL_FAULTS_HI] * 65536) + ((settingsData[ID_DBL_FAULTS_MID] & 0xFF) * 256)
				+ (settingsData[ID_DBL_FAULTS_LO] & 0xFF);
	}

	public static int getAces() {
		return (settingsData[ID_ACES_HI] * 65536) + ((settingsData[ID_ACES_MID] & 0xFF) * 256) + (settingsData[ID_ACES_LO] & 0xFF);
	}

	//
	// Settings set methods
	//

	// Match Settings

	public static void setDifficulty(int setting) {
		// Only a real change clears the in-progress flag, so reselecting the current value keeps a
		// saved match, while a new value abandons it; speed, court and sets below follow the same
		// rule.
		if (setting != settingsData[ID_DIFFICULTY]) {
			settingsData[ID_GAMEINPROGRESS] = 0;
			settingsData[ID_DIFFICULTY] = (byte) setting;
		}
	}

	public static void setSpeed(int setting) {
		if (setting != settingsData[ID_SPEED]) {
			settingsData[ID_GAMEINPROGRESS] = 0;
			settingsData[ID_SPEED] = (byte) setting;
		}
	}

	public static void setCourt(int setting) {
		if (setting != settingsData[ID_COURT]) {
			settingsData[ID_GAMEINPROGRESS] = 0;
			settingsData[ID_COURT] = (byte) setting;
		}
	}

	public static void setSets(int setting) {
		if (setting != settingsData[ID_SETS]) {
			settingsData[ID_GAMEINPROGRESS] = 0;
			settingsData[ID_SETS] = (byte) setting;
		}
	}

	// General Settings

	public static void setSound(int enable) {
		// Sound is not a match setting, so changing it leaves the game in progress.
		settingsData[ID_SOUND] = (byte) enable;
	}

	// Game status
	
	public static void setGameInProgress(boolean inProgress) {
		if (inProgress)
			settingsData[ID_GAMEINPROGRESS] = 1;
		else
			settingsData[ID_GAMEINPROGRESS] = 0;
	}

	public static void setServingPlayer(int player) {
		settingsData[ID_SERVINGPLAYER] = (byte) player;
	}

	public static void setServiceSide(int side) {
		settingsData[ID_SERVICESIDE] = (byte) side;
	}

	public static void setSecondService(boolean second) {
		if (second)
			settingsData[ID_SECONDSERVICE] = 1;
		else
			settingsData[ID_SECONDSERVICE] = 0;
	}

	public static void setTieBreak(boolean tiebreak) {
		if (tiebreak)
			settingsData[ID_TIEBREAK] = 1;
		else
			settingsData[ID_TIEBREAK] = 0;
	}

	// Match scoring

	public static void setCurrentGame(int playerNum, int value) {
		// Values are cast to a byte, so they must stay within -128 to 127 to read back unchanged.
		settingsData[ID_CURRENTGAME_P1 + playerNum] = (byte) value;
	}

	public static void setSet(int playerNum, int setNum, int value) {
		settingsData[ID_SET_0_P1 + setNum * 2 + playerNum] = (byte) value;
	}

	public static void setSetsWon(int playerNum, int value) {
		settingsData[ID_SETSWON_P1 + playerNum] = (byte) value;
	}

	public static void setSetsPlayed(int value) {
		settingsData[ID_SETSPLAYED] = (byte) value;
	}

	// Player statistics

	public static void setRank(int value) {
		settingsData[ID_RANK] = (byte) value;
	}

	public static void setMatchesWon(int value) {
		// Splits value high byte first: 300 stores 1 in the high byte and 44 in the low byte; bits
		// above the sixteenth are dropped.
		settingsData[ID_MATCHES_WON_HI] = (byte) (value >> 8);
		settingsData[ID_MATCHES_WON_LO] = (byte) (value);
	}

	public static void setMatchesPlayed(int value) {
		settingsData[ID_MATCHES_PLAYED_HI] = (byte) (value >> 8);
		settingsData[ID_MATCHES_PLAYED_LO] = (byte) (value);
	}

	public static void setFirstServiceCount(int value) {
		// 70000 stores 1, 17 and 112; each cast keeps only the low eight bits of the shifted
		// value.
		settingsData[ID_1ST_SERVICE_COUNT_HI] = (byte) (value >> 16);
		settingsData[ID_1ST_SERVICE_COUNT_MID] = (byte) (value >> 8);
		settingsData[ID_1ST_SERVICE_COUNT_LO] = (byte) (value);
	}

	public static void setFirstServiceGood(int value) {
		settingsData[ID_1ST_SERVICE_GOOD_HI] = (byte) (value >> 16);
		settingsData[ID_1ST_SERVICE_GOOD_MID] = (byte) (value >> 8);
		settingsData[ID_1ST_SERVICE_GOOD_LO] = (byte) (value);
	}

	public static void setSecondServiceCount(int value) {
		settingsData[ID_2ND_SERVICE_COUNT_HI] = (byte) (value >> 16);
		settingsData[ID_2ND_SERVICE_COUNT_MID] = (byte) (value >> 8);
		settingsData[ID_2ND_SERVICE_COUNT_LO] = (byte) (value);
	}

	public static void setSecondServiceGood(int value) {
		settingsData[ID_2ND_SERVICE_GOOD_HI] = (byte) (value >> 16);
		settingsData[ID_2ND_SERVICE_GOOD_MID] = (byte) (value >> 8);
		settingsData[ID_2ND_SERVICE_GOOD_LO] = (byte) (value);
	}

	public static void setDblFaults(int value) {
		settingsData[ID_DBL_FAULTS_HI] = (byte) (value >> 16);
		settingsData[ID_DBL_FAULTS_MID] = (byte) (value >> 8);
		settingsData[ID_DBL_FAULTS_LO] = (byte) (value);
	}

	public static void setAces(int value) {
		settingsData[ID_ACES_HI] = (byte) (value >> 16);
		settingsData[ID_ACES_MID] = (byte) (value >> 8);
		settingsData[ID_ACES_LO] = (byte) (value);
	}

	public static String getDifficultyText() {
		// Maps the stored constant to localized text from Dictionary; a value outside the known
		// constants returns an empty string, as do the other text getters below.
		switch (settingsData[ID_DIFFICULTY]) {
		case BEGINNER:
			return Dictionary.getString(Dictionary.BEGINNER);
		case AMATEUR:
			return Dictionary.getString(Dictionary.AMATEUR);
		case AVERAGE:
			return Dictionary.getString(Dictionary.AVERAGE);
		case SEMIPRO:
			return Dictionary.getString(Dictionary.SEMIPRO);
		case PRO:
			return Dictionary.getString(Dictionary.PRO);
		}
		return "";
	}

	public static String getSpeedText() {
		switch (settingsData[ID_SPEED]) {
		case SLOW:
			return Dictionary.getString(Dictionary.SLOW);
		case NORMAL:
			return Dictionary.getString(Dictionary.NORMAL);
		case FAST:
			return Dictionary.getString(Dictionary.FAST);
		}
		return "";
	}

	public static String getCourtText() {
		switch (settingsData[ID_COURT]) {
		case HARD:
			return Dictionary.getString(Dictionary.HARD);
		case GRASS:
			return Dictionary.getString(Dictionary.GRASS);
		case CLAY:
			return Dictionary.getString(Dictionary.CLAY);
		}
		return "";
	}

	public static String getSetsText() {
		switch (settingsData[ID_SETS]) {
		case SINGLESET:
			return Dictionary.getString(Dictionary.SINGLESET);
		case BESTOF3:
			return Dictionary.getString(Dictionary.BESTOF3);
		case BESTOF5:
			return Dictionary.getString(Dictionary.BESTOF5);
		}
		return "";
	}

	public static String getSoundText() {
		switch (settingsData[ID_SOUND]) {
		case ON:
			return Dictionary.getString(Dictionary.ON);
		case OFF:
			return Dictionary.getString(Dictionary.OFF);
		}
		return "";
	}

	public static void saveSettings() {
		try {
			// Writes the whole array over record 1, the record openSettings adds to a new store.
			// Any failure, including rs being null before openSettings or after closeSettings, is
			// caught, and the data then stays unsaved.
			rs.setRecord(1, settingsData, 0, SETTINGS_SIZE);
		} catch (Exception e) {
		}
	}

	public static void loadSettings() {
		try {
			// getRecord returns a new array holding the stored bytes, which replaces settingsData
			// outright; on failure the current array, defaults or zeros, stays in use.
			settingsData = rs.getRecord(1);
		} catch (Exception e) {
		}
	}

	public static void openSettings() {
		try {
			// The true argument creates the store when it does not exist yet.
			rs = RecordStore.openRecordStore(settingsFileName, true);
			// A new store gets the defaults as its first record, which RMS numbers 1; an existing
			// store is left as it is, and its data still has to be read with loadSettings.
			if (rs.getNumRecords() == 0) {
				setDefaultValues();
				rs.addRecord(settingsData, 0, SETTINGS_SIZE);
			}
		} catch (Exception e) {
		}
	}

	public static void closeSettings() {
		if (rs != null) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
			// rs is cleared even when closing fails, so later save and load calls fall into their
			// catch blocks instead of using a closed store.
			rs = null;
		}
	}

	/**
	 * Sets every index to its starting value: beginner, normal speed, hard court, best of three,
	 * sound on, no game in progress, zeroed scores and counters, and rank 100.
	 */
	private static void setDefaultValues() {

		// Match and general settings
		settingsData[ID_DIFFICULTY] = BEGINNER;
		settingsData[ID_SPEED] = NORMAL;
		settingsData[ID_COURT] = HARD;
		settingsData[ID_SETS] = BESTOF3;
		settingsData[ID_SOUND] = ON;

		// Game Status
		settingsData[ID_GAMEINPROGRESS] = 0; // Game not in progress
		settingsData[ID_SERVINGPLAYER] = 0;
		settingsData[ID_SERVICESIDE] = 0;
		settingsData[ID_SECONDSERVICE] = 0;
		settingsData[ID_TIEBREAK] = 0;
		settingsData[ID_CURRENTGAME_P1] = 0;
		settingsData[ID_CURRENTGAME_P2] = 0;
		settingsData[ID_SET_0_P1] = 0;
		settingsData[ID_SET_0_P2] = 0;
		settingsData[ID_SET_1_P1] = 0;
		settingsData[ID_SET_1_P2] = 0;
		settingsData[ID_SET_2_P1] = 0;
		settingsData[ID_SET_2_P2] = 0;
		settingsData[ID_SET_3_P1] = 0;
		settingsData[ID_SET_3_P2] = 0;
		settingsData[ID_SET_4_P1] = 0;
		settingsData[ID_SET_4_P2] = 0;
		settingsData[ID_SETSWON_P1] = 0;
		settingsData[ID_SETSWON_P2] = 0;
		settingsData[ID_SETSPLAYED] = 0;

		// Player Stats
		settingsData[ID_RANK] = 100; // Rank
		settingsData[ID_MATCHES_WON_HI] = 0; // Matches Won
		settingsData[ID_MATCHES_WON_LO] = 0;
		settingsData[ID_MATCHES_PLAYED_HI] = 0; // Matches Played
		settingsData[ID_MATCHES_PLAYED_LO] = 0;
		settingsData[ID_1ST_SERVICE_COUNT_HI] = 0; // 1st Service Count
		settingsData[ID_1ST_SERVICE_COUNT_MID] = 0;
		settingsData[ID_1ST_SERVICE_COUNT_LO] = 0;
		settingsData[ID_1ST_SERVICE_GOOD_HI] = 0; // 1st Service Good
		settingsData[ID_1ST_SERVICE_GOOD_MID] = 0;
		settingsData[ID_1ST_SERVICE_GOOD_LO] = 0;
		settingsData[ID_2ND_SERVICE_COUNT_HI] = 0; // 2nd Service Count
		settingsData[ID_2ND_SERVICE_COUNT_MID] = 0;
		settingsData[ID_2ND_SERVICE_COUNT_LO] = 0;
		settingsData[ID_2ND_SERVICE_GOOD_HI] = 0; // 2nd Service Good
		settingsData[ID_2ND_SERVICE_GOOD_MID] = 0;
		settingsData[ID_2ND_SERVICE_GOOD_LO] = 0;
		settingsData[ID_DBL_FAULTS_HI] = 0; // Double Faults
		settingsData[ID_DBL_FAULTS_MID] = 0;
		settingsData[ID_DBL_FAULTS_LO] = 0;
		settingsData[ID_ACES_HI] = 0; // Aces
		settingsData[ID_ACES_MID] = 0;
		settingsData[ID_ACES_LO] = 0;
	}
}
