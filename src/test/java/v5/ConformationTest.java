package v5;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConformationTest {

	@Test
	public void countsHContactsThatAreNotChainNeighbours() {
		// A U of six residues: H0-H5 and H1-H4 touch across the turn, H0-H1 are bonded.
		Conformation c = new Conformation();
		c.addResidue(0, new Residue('H', 0, 0, 0));
		c.addResidue(1, new Residue('H', 1, 1, 0));
		c.addResidue(2, new Residue('P', 2, 2, 0));
		c.addResidue(3, new Residue('P', 3, 2, 1));
		c.addResidue(4, new Residue('H', 4, 1, 1));
		c.addResidue(5, new Residue('H', 5, 0, 1));
		// Only the two cross-turn pairs count, -1 each; bonded neighbours such as H4-H5 add
		// nothing.
		c.calcEnergy();
		assertEquals(-2, c.getEnergy());
	}
}
