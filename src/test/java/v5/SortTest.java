/*
 * Checks that Sort.sort reorders intervals in place by start, largest first, and refuses an empty
 * array.
 */
package v5;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SortTest {

	@Test
	public void sortsIntervalStartsInDescendingOrder() {
		int[][] r = { { 3, 4 }, { 7, 9 }, { 1, 2 }, { 10, 12 }, { 5, 6 } };
		Sort.sort(r);
		assertArrayEquals(new int[][] { { 10, 12 }, { 7, 9 }, { 5, 6 }, { 3, 4 }, { 1, 2 } }, r);
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnEmptyArray() {
		Sort.sort(new int[0][2]);
	}
}
