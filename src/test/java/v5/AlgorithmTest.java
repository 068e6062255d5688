package v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlgorithmTest {

	@Test
	public void stopsOnceTheKnownBestEnergyIsReached() {
		Algorithm.algorithm("HPPH", 50, 10, -1);
		assertEquals(-1, Algorithm.getBestEnergy());
		assertTrue(Algorithm.getTime() < 50);
	}
}
