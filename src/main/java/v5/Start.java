package v5;

public class Start {

	/**
	 * Main-method of the application
	 */
	public static void main(String[] argv) {
		if (argv.length == 0 || (argv.length == 1 && argv[0].equals("-gui"))) {
			new GuiWindow();
		} else {
			System.err.println(help());
		}
	}

	/**
	 * Returns the text showing the usage of the program
	 * 
	 * @return String - the usage text
	 */
	private static String help() {
		String helpText = "usage: java Start -gui \n \n";
		return helpText;
	}

	/**
	 * Proves if a given sequence contains only the uppercase characters H and P.
	 * 
	 * @param String sequence - the sequence that will be tested.
	 * @return boolean - true if only H and P are contained within the sequence;
	 *         otherwise an IllegalArgumentException is thrown.
	 */
	public static boolean proove(String sequence) {
		// Accepts any string made only of H and P, including the empty string.
		if (sequence.matches("[HP]*")) {
			return true;
		} else {
			throw new IllegalArgumentException("\nThe sequence should consists of capital letters Hs and Ps to represent \nhydrophobic (H) and hydrophilic (P) residues");
		}
	}

	/**
	 * This function returns a two-dimensional array, where each row corresponds to
	 * a locked interval. It also checks if the intervals are disjoint.
	 * 
	 * @param String ranges - the range(s) entered by the user
	 * @return int[][] - An array containing the intervals that shall be locked.
	 */
	public static int[][] splitRanges(String ranges) {
		if (ranges == null || ranges.length() == 0) {
			throw new NullPointerException("No range entered");
		}

		String[] result = ranges.split("[;,]");
		int lockedRanges[][] = new int[result.length][2];
		for (int i = 0; i < result.length; i++) {
			// Splitting on "-" means negative numbers and extra dashes make x.length differ from 2
			// and are rejected. Non-numeric parts throw NumberFormatException.
			String[] x = result[i].split("-");
			if (x.length == 2) {
				int start = Integer.parseInt(x[0]);
				int end = Integer.parseInt(x[1]);
				// "3-5" is stored as [2, 3].
				lockedRanges[i][0] = start - 1;
				lockedRanges[i][1] = end - 2;
			} else {
				throw new IllegalArgumentException("Unvalid range");
			}
		}

		if(Start.checkLocked(lockedRanges)) {
			return lockedRanges;
		} else {
			throw new IllegalArgumentException("Ranges overlap");
		}
	}
	
	/**
	 * This function tests if a given interval is disjoint to all others of that kind
	 * @param int[][] ranges - interval pairs
	 * @return boolean -- true if all intervals are disjoint
	 */
	public static boolean checkLocked(int[][] ranges) {
		return Start.checkLocked(ranges, 0);
	} 
	
	/**
	 * Like checkLocked(ranges), but when seqLength is not 0 the intervals must
	 * also lie within 0 and seqLength - 2, the last of the sequence's fold directions.
	 */
	public static boolean checkLocked(int[][] ranges, int seqLength) {
		// Works on a copy so that sorting leaves the caller's array unchanged. An empty array
		// makes Sort.sort throw.
		int r[][] = new int[ranges.length][2];
		for (int i = 0; i < ranges.length; i++) {
			r[i][0] = ranges[i][0];
			r[i][1] = ranges[i][1];
		}
		
		Sort.sort(r);
		
		int start = -1;
		int end = -1;
		
		// r is in descending order, so walking backwards visits starts in ascending order. The
		// initial end of -1 rejects any negative start.
		for (int i = r.length-1; i >= 0; i--) {
			start = r[i][0];
			// A start equal to the previous end also counts as an overlap.
			if (start <= end) {
				return false;
			} else {
				end = r[i][1];
				if(end < start) {
					return false;
				}
			}
		}
		
		if (seqLength == 0) {
			return true;
		} else if(r[r.length-1][0] < 0) {
			return false;
		} else if(r[0][1] > seqLength - 2) {
			return false;
		} else {
			return true;
		}
	}

}
