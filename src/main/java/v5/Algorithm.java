/*
 * Runs a genetic algorithm over lattice conformations of a sequence, with simulated-annealing
 * acceptance. The run's counters and best individual live in static fields, and other classes
 * update them through increaseEvaluations and increaseSteps. Each generation stores the
 * population, takes its best member, and stops once that energy reaches the minimum. It then
 * mutates every member twenty times and breeds popsize-1 children by crossover, adding the best
 * member unchanged. Because all state is static, runs started in parallel would share these
 * fields.
 */
package v5;

import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class Algorithm {

	private static int evaluations, bestEvaluations, bestEnergy, steps, time;
	private static LockedIndividual best;
	private static LockedCodedPop population;

	public static LockedCodedPop[] storage;

	/**
	 * Resets every counter, then sets the cooling values that LockedIndividual reads statically.
	 * locked may be null. storage gets generations+1 slots because time starts at 1, so storage[0]
	 * stays null.
	 */
	public static void algorithm(String s, int generations, int popsize, int minimum, int[][] locked) {

		time = 0;
		bestEnergy = 0;
		evaluations = 0;
		bestEvaluations = 0;
		steps = 0;

		// These are the starting temperatures and decay factors for mutation (m) and crossover
		// (c). counter is passed as the factor, so temperatures decay in every call made during a
		// generation whose number is divisible by 5.
		double mcooling = 2.0;
		double malpha = 0.97;
		double ccooling = 0.3;
		double calpha = 0.99;
		int counter = 5;

		LockedIndividual.setMCooling(mcooling);
		LockedIndividual.setMAlpha(malpha);
		
		LockedIndividual.setCCooling(ccooling);
		LockedIndividual.setCAlpha(calpha);

		best = new LockedIndividual();
		LockedCodedPop co = new LockedCodedPop();

		storage = new LockedCodedPop[generations + 1];

		JFrame w = new JFrame("Progress");
		w.setSize(200, 50);
		w.setLocation(450, 200);
		w.setAlwaysOnTop(true);

		JProgressBar bar = new JProgressBar(1, generations);
		bar.setValue(1);
		bar.paint(bar.getGraphics());
		bar.setStringPainted(true);
		w.add(bar);
		w.setVisible(true);

		bar.setString("Initialising population...");
		bar.paint(bar.getGraphics());
		population = new LockedCodedPop(s, popsize, locked);
		while (time < generations) {
			
			time++;
			
			bar.setValue(time);
			bar.setString(time + "");
			bar.paint(bar.getGraphics());
			
			storage[time] = population;
			
			// Energies are zero or negative, so the starting threshold of 0 accepts any member.
			// bestEvaluations records the evaluation count only on a strict improvement.
			best = population.returnBest(bestEnergy);
			if (best.getEnergy() < bestEnergy) {
				bestEnergy = best.getEnergy();
				bestEvaluations = evaluations;
			}
			bestEnergy = best.getEnergy();
			// minimum is a target energy such as -9; reaching it ends the run early.
			if (best.getEnergy() <= minimum) break;
			
			// Each randomize pass gives every member one mutate step.
			for (int i =1;i<=20;i++) {
				population = population.randomize(time, counter);
			}
			
			// l is only the receiver of crossover; the child is built from the two parents, not
			// from l's own form.
			LockedIndividual l = new LockedIndividual(
				s, 
				locked);
			
			for (int n = 1; n <= popsize - 1 ; n++) {
				co.addElement(
					l.crossover(
						population.selectParent(), 
						population.selectParent(), 
						time, 
						counter));
			}
			// Elitism: the current best carries into the next population.
			co.addElement(best);
			
			// The population is rebuilt into a fresh set, and co is replaced so the next
			// generation starts empty.
			population = copy(co);
			co = new LockedCodedPop();
		}
		w.dispose();
	}

	public static void algorithm(String s, int generations, int popsize, int minimum) {
		algorithm(s, generations, popsize, minimum, null);
	}
	

	public static int getTime() {
		return time;
	}
	public static LockedIndividual getBest() {
		return best;
	}
	public static int getBestEnergy() {
		return bestEnergy;
	}
	public static int getEvaluations() {
		return evaluations;
	}
	public static void increaseEvaluations() {
		evaluations++;
	}
	public static int getBestEvaluations() {
		return bestEvaluations;
	}
	public static int getSteps() {
		return steps;
	}
	public static void increaseSteps() {
		steps++;
	}
	/**
	 * Valid only after algorithm has created a population.
	 */
	public static LockedIndividual randomlySelect() {
		return population.randomlySelect();
	}

	/**
	 * Copies membership only, so the same individual objects are shared; addElement rebuilds the
	 * fitness sum.
	 */
	private static LockedCodedPop copy(LockedCodedPop old) {
		LockedCodedPop p = new LockedCodedPop();
		for (Iterator<LockedIndividual> i = old.iterator(); i.hasNext(); ) {
			p.addElement(i.next());
		}
		return p;
	}

}
