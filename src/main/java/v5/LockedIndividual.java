package v5;

import java.util.Random;

public class LockedIndividual {

	private String seq;
	private int energy;
	private char[][] form;
	private int[][] locked;

	private static double ccooling, calpha, mcooling, malpha;

	static final int STRAIGHT = 0, SHEET = 1, SINGLE_FOLD = 2;

	public static void setCCooling(double x) { ccooling = x; }
	public static void setCAlpha(double x) { calpha = x; }
	public static void setMCooling(double x) { mcooling = x; }
	public static void setMAlpha(double x) { malpha = x; }

	public LockedIndividual() {}

	public LockedIndividual(String s, char[] c) {
		seq = s;
		if (c != null) {
			form = new char[c.length][2];
			for (int i = 0; i < c.length; i++) {
				form[i][0] = c[i];
				form[i][1] = '0';
			}
			if (!checkValidity()) throw new IllegalArgumentException();
		} else
			do form = getRandomConformation();
			while (!checkValidity());
	}

	public LockedIndividual(String s, char[][] c) {
		seq = s;
		if (c != null) {
			form = c;
			if (!checkValidity()) throw new IllegalArgumentException();
		} else
			do form = getRandomConformation();
			while (!checkValidity());
	}

	public LockedIndividual(String s, int[][] locked) {
		seq = s;
		this.locked = locked;
		do form = getRandomConformation();
		while (!checkValidity());
	}
	
	public LockedIndividual(String s, int[][] locked, boolean random) {
		// false for init
		if (!random) {
			seq = s;
			this.locked = locked;
			do form = getUnfoldedConformation();
			while (!checkValidity());
		} else {
			seq = s;
			this.locked = locked;
			do form = getRandomConformation();
			while (!checkValidity());
		}
	}	

	private char[][] getRandomConformation() {

		boolean free;
		int length = seq.length() - 1,
			random;
		
		if (locked != null) form = lockConformation();
		else form = new char[length][2];
		
		form[0][0] = 's';
		for (int i = 1; i < length; i++) {
			free = true;
			if (form[i][1] == '1') free = false;
			if (free) {
				random = new Random().nextInt(3);
				switch (random) {
				case 0: form[i][0] = 's'; break;
				case 1: form[i][0] = 'l'; break;
				case 2: form[i][0] = 'r'; break;
				default: break;
				}
				form[i][1] = '0';
			} else continue;
		}
		return form;
	}

	private char[][] lockConformation() {
		
		int length = seq.length() - 1, from, to, option;
		char[][] form = new char[length][2];
		
		if (locked != null) {
			
			for (int i = 0; i < locked.length; i++) {
				
				from = locked[i][0];
				to = locked[i][1];
				option = locked[i][2];
				
				if (option == STRAIGHT) {
					for (int j = from; j <= to; j++) {
						form[j][0] = 's';
						form [j][1] = '1';
					}
				} 
				
				else if (option == SHEET) {
					
					boolean one = true, two = false;
					for (int j = from; j <= to; j++) {
						form[j][1] = '1';
						if (one && two) {
							form[j][0] = 'r';
							one = !one;
						} else if (!one && two) {
							form[j][0] = 'r';
							two = !two;
						} else if (!one && !two) {
							form[j][0] = 'l';
							one = !one;
						} else if (one && !two) {
							form[j][0] = 'l';
							two = !two;
						}
					}
				}
				
				else if (option == SINGLE_FOLD) {
					for (int j = from; j <= to; j++) {
						form[j][1] = '1';
						if (j == ((to - from) /2) + from || j == ((to - from) /2) + from + 1) form[j][0] = 'r';
						else form[j][0] = 's';
					}
				}

			}
		}

		for (int i = 0; i < form.length; i++)
			if (form[i][1] != '1')
				form[i][1] = '0';

		return form;
	}
	
	public char[][] getUnfoldedConformation() {
		
		int length = seq.length() - 1;
		char[][] conformation = lockConformation();
		
		for (int i = 0; i < length; i++)
			if (conformation[i][1] != '\0')
				conformation[i][0] = 's';

		return conformation;
	}

	public Conformation decode() {

		Conformation con = new Conformation();
		
		boolean locked;
		if (form[0][1] == '1') locked = true; else locked = false;
		con.addResidue(0, new Residue(seq.charAt(0), 0, 0, 0, locked));
		if (form[1][1] == '1') locked = true; else locked = false;
		con.addResidue(1, new Residue(seq.charAt(1), 1, 1, 0, locked));

		int x = 1, y = 0, xprev = 0, yprev = 0, xdif, ydif;
		for (int i = 1; i < form.length; i++) {
			xdif = x - xprev; ydif = y - yprev;
			xprev = x; yprev = y;
			switch (form[i][0]) {
			case 'l': x = -ydif + x; y = xdif + y; break;
			case 'r': x = ydif + x; y = -xdif + y; break;
			case 's': x = xdif + x; y = ydif + y; break;
			default: throw new IllegalArgumentException();
			}
			if (form[i][1] == '1') locked = true; else locked = false;
			if (i+1 < form.length && form[i+1][1] == '1') locked = true;
			con.addResidue(i + 1, new Residue(seq.charAt(i + 1), i + 1, x, y, locked));
		}
		return con;
	}

	public LockedIndividual mutate(final int time, int factor) {
		
		Algorithm.increaseSteps();

		int random;
		LockedIndividual mut = copy();
		
		char[][] f = mut.getForm();
		
		do random = new Random().nextInt(form.length); 
		while (f[random][1] == '\u0001');
		
		 mut.setForm(singleChange(f, random));
		
		if (!mut.checkValidity()) return mutate(time, factor);
		Algorithm.increaseEvaluations();
		
		int mutenergy = mut.getEnergy();

		if (time % factor == 0) mcooling = mcooling * malpha;

		if (mutenergy <= energy) return mut;
		else if (new Random().nextDouble() < Math.exp(
				(energy - mutenergy) / mcooling)) return mut;
		else return this;
	}

	public LockedIndividual crossover(LockedIndividual c1, LockedIndividual c2, 
			final int time, int factor) {
		
		Algorithm.increaseSteps();
		
		int ec1 = c1.getEnergy(), ec2 = c2.getEnergy(),
			averageEnergy = (ec1 + ec2) / 2;
		
		int random = new Random().nextInt(c1.getForm().length);

		LockedIndividual copy = c1.copy();
		copy.form = copy(copy.getForm(), c2.getForm(), random);
		copy.form = singleChange(copy.getForm(), random);

		if (!copy.checkValidity()) return crossover(c1, c2, time, factor);
		Algorithm.increaseEvaluations();
		
		if (time % factor == 0) ccooling = ccooling * calpha;

		int ecopy = copy.getEnergy();
		if (ecopy <= averageEnergy) return copy;
		if (new Random().nextDouble() < Math.exp(
				(averageEnergy - ecopy) / ccooling)) return copy;
		else return crossover(c2, c1, time, factor);
	}
	
	
	private char[][] singleChange(char[][] c, final int random) {
		
		char[][] copy = copy(c);
		int mutation = new Random().nextInt(3);
		
		if (c[random][1] == '0')
			switch (mutation) {
			case 0:
				if (c[random][0] == 's') copy[random][0] = 'l';
				else if (c[random][0] == 'r') copy[random][0] = 's';
				else if (c[random][0] == 'l') copy[random][0] = 's';
				else return singleChange(c, random);
				break;
			case 1:
				if (c[random][0] == 's') copy[random][0] = 'r';
				else if (c[random][0] == 'l') copy[random][0] = 's';
				else if (c[random][0] == 'r') copy[random][0] = 'l';
				else return singleChange(c, random);
				break;
			case 2:
				if (c[random][0] == 'l') copy[random][0] = 'r';
				else if (c[random][0] == 'r') copy[random][0] = 'l';
				else return singleChange(c, random);
				break;
			default: break;
			}
		
		return copy;
	}

	private static char[][] copy(char[][] copy, char[][] c, final int position) {
		for (int i = position; i < c.length; i++) {
			copy[i] = c[i];
		}
		return copy;
	}
	
	public char[][] getForm() { return form; }
	public void setForm(char[][] c) { form = c; }
	public int getEnergy() { return energy; }
	public int getFitness() { return -energy; }
	
	private void calcEnergy(Conformation c) {
		c.evaluateEnergy();
		energy = c.getEnergy();
	}

	public boolean checkValidity() {
		return checkValidity(this.decode());
	}

	public boolean checkValidity(Conformation co) {
		
		for (int i = 0; i < co.size(); i++)
			for (int j = i + 1; j < co.size(); j++)
				if (co.get(i).getX() == co.get(j).getX()
						&& co.get(i).getY() == co.get(j).getY())
					return false;
		calcEnergy(co);
		return true;
	}

	public String toString() {
		String s = new String();
		for (int i = 0; i < form.length; i++)
			s += form[i][0];
		s += " & ";
		for (int i = 0; i < form.length; i++)
			s += form[i][1];
		return s;
	}

	public static char[][] copy(char[][] c) {
		char[][] copy = new char[c.length][2];
		for (int i = 0; i < c.length; i++) {
			copy[i][0] = c[i][0];
			copy[i][1] = c[i][1];
		}
		return copy;
	}

	public LockedIndividual copy() {
		LockedIndividual c = new LockedIndividual();
		c.energy = energy;
		c.seq = seq;
		c.form = copy(form);
		return c;
	}
	
}
