/*
 * Runs Algorithm on the tiny HPPH chain and reads its static results, then checks that
 * selectParent on a LockedCodedPop filled only through add can return each member.
 */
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

	@Test
	public void picksEveryMemberOfAnUnweightedPopulation() {
		// Built with add, as the algorithm's new generations are, so the fitness sum is 0.
		LockedCodedPop pop = new LockedCodedPop("HPPH");
		LockedIndividual first = new LockedIndividual("HPPH", new char[] { 's', 's', 's' });
		LockedIndividual second = new LockedIndividual("HPPH", new char[] { 's', 'l', 'l' });
		pop.add(first);
		pop.add(second);
		boolean firstPicked = false, secondPicked = false;
		for (int i = 0; i < 100; i++) {
			LockedIndividual l = pop.selectParent();
			// Compared with == because selectParent must hand back the stored objects; after 100
			// draws both flags should be set.
			firstPicked |= l == first;
			secondPicked |= l == second;
		}
		assertTrue(firstPicked && secondPicked);
	}
}
