package norrelin;

import java.util.Random;

public class Toolbox {
	private static Random	random;

	static {
		random = new Random();
	}


	// Returns the magnitude of val.
	public static int abs(int val) {
		if (val < 0)
			return -val;
		return val;
	} 

	
	/**
	 * Returns a value in [minVal, maxVal); maxVal itself is never returned, e.g. rnd(2, 5) gives
	 * 2, 3 or 4.
	 */
	public static int rnd(int minVal, int maxVal) {
		int diffVal = maxVal - minVal;
		if (diffVal == 0)
			return minVal;
		int rndVal = abs(random.nextInt()) % diffVal;
		return rndVal + minVal;
	}
	
	
	/**
	 * Returns val as a percentage of base, multiplied by 100.
	 * (This method is used for computing percentages in 1/100 precision.)
	 */
	public static int percentage(int base, int val) {
		if (base == 0)
			return 0;
		// Large val can overflow past about 214748 before the division.
		return val * 10000 / base;
	}
	
	
	// Formats a value given in hundredths with two decimals.
	public static String valueToText(int val) {
		String vorkomma = Integer.toString(val / 100);
		String nachkomma = Integer.toString(val % 100);
		
		if (nachkomma.length() == 1)
			nachkomma = "0" + nachkomma;
		
		return vorkomma + "." + nachkomma;
	}
}
