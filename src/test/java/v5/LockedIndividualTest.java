package v5;

import org.junit.Test;

public class LockedIndividualTest {

	/**
	 * The constructor itself refuses a form that overlaps.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void refusesAFormWhoseChainCrossesItself() {
		// Three left turns bring the fifth residue back onto the first.
		new LockedIndividual("HPPHP", new char[] { 's', 'l', 'l', 'l' });
	}
}
