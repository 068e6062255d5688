/*
 * Holds a residue's letter, chain index, lattice coordinates, and whether it lies in a locked
 * region. Coordinates are settable, so a chain can be repositioned after construction.
 */
package v5;

public class Residue {

	private Character content;
	private int position, xcoordinate, ycoordinate;
	private boolean locked;
	
	/**
	 * Places the residue on the x axis at its own index, which produces a straight chain; length
	 * is not read.
	 */
	public Residue(Character content, int position, int length) {
		this.content = content;
		this.position = position;
		xcoordinate = position;
		ycoordinate = 0;
		locked = false;
	}
	
	public Residue(char content, int position, int xcoordinate, int ycoordinate, boolean locked) {
		this.content = content;
		this.position = position; 
		this.xcoordinate = xcoordinate;
		this.ycoordinate = ycoordinate;
		this.locked = locked;
	}
	
	public Residue(char content, int position, int xcoordinate, int ycoordinate) {
		this (content, position, xcoordinate, ycoordinate, false);
	}
	
	/**
	 * Builds a residue with position and coordinates but no letter.
	 */
	public Residue(int position, int xcoordinate, int ycoordinate) {
		this.position = position; 
		this.xcoordinate = xcoordinate;
		this.ycoordinate = ycoordinate;
		locked = false;
	}
	
	public char getContent() { return content; }
	public int getPosition() { return position; }
	public int getX() { return xcoordinate; }
	public int getY() { return ycoordinate; }
	public void setX(int x) { xcoordinate = x; }
	public void setY(int y) { ycoordinate = y; }
	public boolean getLocked() { return locked; }
	public void setLocked(boolean locked) { this.locked = locked; }
	
	/**
	 * For example, residue 3, letter H at (1,-2), unlocked prints as 3:H(1|-2) false.
	 */
	public String toString() { return this.getPosition() + ":" + this.getContent() 
			+ "(" + this.getX() + "|" + this.getY() + ")" + " " + this.getLocked(); }
}
