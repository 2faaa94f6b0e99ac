/*
 * Builds the statistics text as one line per item, a localized label from Dictionary followed by a
 * counter read from Settings. The two service lines are percentages in hundredths, formatted with
 * two decimals.
 */
package norrelin;

public class Statistics {

	public static String getStatisticsText() {
		String s = "";
		int pct;

		s += Dictionary.getString(Dictionary.RANK) + " #" + Settings.getRank() + "\n";
		s += Dictionary.getString(Dictionary.MATCHES_WON) + " " + Settings.getMatchesWon() + "\n";
		s += Dictionary.getString(Dictionary.MATCHES_PLAYED) + " " + Settings.getMatchesPlayed() + "\n";
		// The good count is taken as a share of the total serves. For example, 6 good of 8 gives
		// 6*10000/8 = 7500, shown as "75.00%". With no serves it shows "0.00%".
		pct = Toolbox.percentage(Settings.getFirstServiceCount(), Settings.getFirstServiceGood());
		s += Dictionary.getString(Dictionary.FIRST_SERVICE) + " " + Toolbox.valueToText(pct) + "%\n";
		pct = Toolbox.percentage(Settings.getSecondServiceCount(), Settings.getSecondServiceGood());
		s += Dictionary.getString(Dictionary.SECOND_SERVICE) + " " + Toolbox.valueToText(pct) + "%\n";
		s += Dictionary.getString(Dictionary.DOUBLE_FAULTS) + " " + Settings.getDblFaults() + "\n";
		s += Dictionary.getString(Dictionary.ACES) + " " + Settings.getAces() + "\n";
		
		return s;
	}

}
