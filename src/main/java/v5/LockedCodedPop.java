/*
 * A set of individuals with a running fitness sum that drives roulette-wheel parent selection.
 * Only addElement and the sized constructor add to sum. Members added through plain add, as
 * randomize does, leave sum at 0, so selectParent on such a set falls back to uniform random
 * picks.
 */
package v5;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;

public class LockedCodedPop extends HashSet<LockedIndividual> {

	static final long serialVersionUID = 1L;
	private int sum;
	private String sequence;

	public LockedCodedPop() { sum = 0;}

	public LockedCodedPop(String sequence) { this.sequence = sequence; sum = 0;}
	
	/**
	 * If building a random individual throws StackOverflowError, an unfolded one built from the
	 * locked regions is used instead and the event is logged.
	 */
	public LockedCodedPop (String sequence, int popsize, int[][] locked) {
		this.sequence = sequence;
		for (int i = 0; i < popsize; i++){
			try {
				LockedIndividual c = new LockedIndividual(sequence, locked);
				sum += c.getFitness();
				this.add(c);
			} catch (StackOverflowError e) {
				LockedIndividual c = new LockedIndividual(sequence, locked, false);
				sum += c.getFitness();
				this.add(c);
				System.out.println("Stackoverflow");
			}
		}
	}
	
	public boolean	addElement(LockedIndividual c) {
		sum += c.getFitness();
		return super.add(c);
	}
	
	public int getSize() {
		return this.size();
	}

	public String getSequence() {
		return sequence;
	}

	/**
	 * Returns a new set holding one mutate result per member. mutate may return the member itself.
	 */
	public LockedCodedPop randomize(int time, int counter) {

		LockedCodedPop c_p = new LockedCodedPop(sequence);
		Iterator<LockedIndividual> i = this.iterator();
		while (i.hasNext()) {
			LockedIndividual c = i.next();
			c = c.mutate(time, counter);
			c_p.add(c);
		}
		return c_p;
	}

	/**
	 * Keeps the last member at or below the threshold, lowering the threshold as it goes. If the
	 * final threshold is 0, for example when every energy is 0, a random member is returned
	 * instead.
	 */
	public LockedIndividual returnBest(int bestEnergy) {

		LockedIndividual best = new LockedIndividual();
		Iterator<LockedIndividual> i = this.iterator();
		while (i.hasNext()) {
			LockedIndividual x = i.next();
			if (x.getEnergy() <= bestEnergy) {
				best = x;
				bestEnergy = x.getEnergy();
			}
		}
		if (bestEnergy == 0) best = randomlySelect();
		return best;
	}

	/**
	 * Roulette wheel: draws r in [0, sum) and walks the members, adding each one's fitness until
	 * the total reaches r. With fitnesses 3 then 1 and r = 2, the first member is taken; r = 0
	 * returns the first member directly.
	 */
	public LockedIndividual selectParent() {

		if (sum == 0) return randomlySelect();
		int random = new Random().nextInt(sum);
		
		Iterator<LockedIndividual> i = this.iterator();
		LockedIndividual picked = new LockedIndividual();
		int count = 0;
		if (count == random) return i.next();
		for(; count < random; count += picked.getFitness()) {
			picked = i.next();
		}
		return picked;
	}
	
	/**
	 * Walks the iterator to a uniformly drawn index. nextInt needs a positive bound, so an empty
	 * set throws.
	 */
	public LockedIndividual randomlySelect() {
		
		int count = 0;
		int random = new Random().nextInt(this.size());
		Iterator<LockedIndividual> i = this.iterator();
		LockedIndividual picked = new LockedIndividual();
		while (count <= random) {
			picked = i.next();
			count++;
		}
		return picked;
	}

	/**
	 * Returns the first nr members in iteration order, not a ranked choice. nr = 0 gives null, and
	 * nr above the size throws.
	 */
	public LockedIndividual[] select(int nr) {
		if (nr > this.size()) throw new NoSuchElementException("Exceeds size of population");
		LockedIndividual[] x = this.toArray(new LockedIndividual[this.size()]), 
				selected = new LockedIndividual[nr];

		if (nr == 0) return null;
		for (int i = 0; i < nr; i++) selected[i] = x[i];	
		return selected;
		
	}

}
