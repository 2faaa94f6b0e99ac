package norrelin;

public class Statistics {

	/**
	 * Builds the statistics text; service percentages are kept in hundredths and shown with two
	 * decimals, e.g. 3 good of 4 gives 7500, shown as "75.00%".
	 */
	public static String getStatisticsText() {
		String s = "";
		int pct;

		s += Dictionary.getString(28) + " #" + Settings.getRank() + "\n";
		s += Dictionary.getString(29) + " " + Settings.getMatchesWon() + "\n";
		s += Dictionary.getString(30) + " " + Settings.getMatchesPlayed() + "\n";
		pct = Toolbox.percentage(Settings.getFirstServiceCount(), Settings.getFirstServiceGood());
		s += Dictionary.getString(31) + " " + Toolbox.valueToText(pct) + "%\n";
		pct = Toolbox.percentage(Settings.getSecondServiceCount(), Settings.getSecondServiceGood());
		s += Dictionary.getString(32) + " " + Toolbox.valueToText(pct) + "%\n";
		s += Dictionary.getString(33) + " " + Settings.getDblFaults() + "\n";
		s += Dictionary.getString(34) + " " + Settings.getAces() + "\n";
		
		return s;
	}

}
