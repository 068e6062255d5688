/*
 * A list of residues whose energy is minus the number of H-H pairs that sit on lattice-adjacent
 * cells but are not chain neighbours. The String constructor lays the sequence out straight along
 * x. evaluateEnergy recomputes the energy and also counts one evaluation in Algorithm.
 */
package v5;

import java.util.ArrayList;

public class Conformation extends ArrayList<Residue>{
		
	static final long serialVersionUID = 1L;
	
	private int energy;
	
	public Conformation() {}
	
	public Conformation(String s) {
		for (int i = 0; i < s.length(); i++) {
			Character c = s.charAt(i);
			this.add(i, new Residue(c, i, s.length()));
		}
		calcEnergy();
	}

	public void addResidue(int i, Residue c) {
		this.add(i, c);
	}

	public Residue getResidue(int i) {
		return this.get(i);
	}

	/**
	 * Each unordered pair is counted once because j > i. For example, H residues at chain
	 * positions 0 and 3 on cells (0,0) and (1,0) contribute -1.
	 */
	public void calcEnergy() {
		int e = 0;
		for (int i = 0; i < this.size(); i++) {
			for (int j = i + 1; j < this.size(); j++) {
				e = e + checkH(this.get(i), this.get(j))*
						checkDistance(this.get(i), this.get(j));
			}
		}
		this.energy = e;
	}

	public int getEnergy() { return energy; }
	public void evaluateEnergy() { calcEnergy(); Algorithm.increaseEvaluations(); }
	public int getFitness() { return -energy; }

	private int checkH(Residue c1, Residue c2) {
		if (c1.getContent() == 'H' && c2.getContent() == 'H') return -1;
		else return 0;
	}	
	
	/**
	 * Returns 1 only for cells one step apart horizontally or vertically. Chain neighbours and a
	 * residue compared with itself give 0, so bonds along the chain never count.
	 */
	public int checkDistance(Residue c1, Residue c2) {
		if (Math.abs(c1.getPosition() - c2.getPosition()) == 1) return 0;
		else if (c1.getPosition() == c2.getPosition()) return 0;
		else if (Math.abs(c1.getX() - c2.getX()) == 1 && c1.getY() == c2.getY()) return 1;
		else if (Math.abs(c1.getY() - c2.getY()) == 1 && c1.getX() == c2.getX()) return 1;
		else return 0;
	}
	
	public String toString() {
		String s = new String();
		for (int i = 0; i < this.size(); i++) 
			s += this.get(i).toString() + '\n';
		s += "-> Energy: " + this.getEnergy() + '\n';	
		return s;
	}
	
}
