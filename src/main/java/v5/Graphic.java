/*
 * Draws a conformation onto a fixed 1000x500 RGB canvas at 15 pixels per lattice unit. It exposes
 * a subimage just large enough for the chain's bounding box. calcSize must run first, because
 * paint uses the offsets it computes. setBackground clears the canvas and then paints, and save
 * writes the cropped image as a BMP under an images folder.
 */
package v5;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Graphic extends BufferedImage {
	
	private Conformation c;
	static final long serialVersionUID = 1L;
	private int xdif, ydif, xlength, ylength, xmax, ymax, xmin, ymin, factor;
	private String name;
	private BufferedImage image;

	private Graphic() { super(1000, 500, BufferedImage.TYPE_3BYTE_BGR); }

	public Graphic(Conformation con, Color col) {
		this();
		c = con;
		factor = 15;
		calcSize(c);
		setBackground(col);
		// Width is (xlength+1)*15. A chain spanning x from -2 to 3 has xlength 6, giving 105
		// pixels; the crop must fit inside 1000x500.
		image = this.getSubimage(0, 0, (xlength+1)*factor, (ylength+1)*factor);
	}
	
	/**
	 * small is not read; this behaves like the Color constructor with a white background.
	 */
	public Graphic(Conformation con, boolean small) {
		this();
		c = con;
		factor = 15;
		calcSize(c);
		setBackground(Color.WHITE);
		image = this.getSubimage(0, 0, (xlength+1)*factor, (ylength+1)*factor);
	}
	
	public Graphic(Conformation con) { this(con, false); }
	public Graphic(String name, Conformation con) {
		this(con);
		this.name = name; 
	}
	
	public BufferedImage getImage() { return image; }

	public void setBackground(Color col) {
		Graphics2D g = this.createGraphics();
		g.setBackground(col);
		g.clearRect(0, 0, 1000, 500);
		g.setColor(Color.BLACK);
		paint(g);
	}

	public void paint(Graphics2D g) {

		int x,y,xpre,ypre;
		
		for (int i = 0; i < c.size(); i++) {
			
			// Shifting by xdif puts the smallest x at 1. Flipping y draws the largest lattice y at
			// row 1 and the smallest at row ylength.
			x = (c.get(i).getX() + xdif)*factor;
			y = (ylength + 1 - (c.get(i).getY() + ydif))*factor;
			
			boolean locked = c.get(i).getLocked();
			final int dotSize = factor/3;
			
			// Locked residues get a blue 3D outline and other residues a black box. H residues are
			// additionally filled in the same colour.
			if (locked) {
				g.setColor(Color.BLUE);
				g.draw3DRect(x, y, dotSize, dotSize, true);
				g.setColor(Color.BLACK);
			} else g.drawRect(x, y, dotSize, dotSize);
			
			if (locked && (c.get(i).getContent() == 'H')) {
				g.setColor(Color.BLUE);
				g.fill3DRect(x, y, dotSize+1, dotSize+1, true);
				g.setColor(Color.BLACK);
			} else if (c.get(i).getContent() == 'H') {
				g.fillRect(x, y, dotSize+1, dotSize+1);
			}
			
			// Joins each residue to the previous one between dot centres; the first residue gets a
			// zero-length line.
			if (i != 0) {
				xpre = (c.get(i-1).getX() + xdif)*factor;
				ypre = (ylength + 1 - (c.get(i-1).getY() + ydif))*factor;
			} else {
				xpre = x; ypre = y;
			}

			g.drawLine(x + dotSize/2, y + dotSize/2, xpre + dotSize/2, ypre + dotSize/2);
		}
	}
	
	
	/**
	 * The bounds start at 0, so the origin is always inside them. The else-if is enough because
	 * one value cannot both lower the minimum and raise the maximum.
	 */
	private void calcSize(Conformation c) {
		xmax = 0;
		ymax = 0;
		xmin = 0;
		ymin = 0;
		for (int i = 0; i < c.size(); i++) {
			if (c.get(i).getX() < xmin) xmin = c.get(i).getX();
			else if (c.get(i).getX() > xmax) xmax = c.get(i).getX();
			if (c.get(i).getY() < ymin) ymin = c.get(i).getY();
			else if (c.get(i).getY() > ymax) ymax = c.get(i).getY();
		}
		xlength = xmax - xmin + 1; xdif = xlength - xmax;
		ylength = ymax - ymin + 1; ydif = ylength - ymax;
	}

	
	/**
	 * Write errors are printed, not thrown. name is null unless the named constructor was used,
	 * which gives null.bmp.
	 */
	public void save() {
		try {
			new File("images").mkdir();
			ImageIO.write(image, "bmp", new File("images/" + name + ".bmp"));
		} catch (IOException io) {System.err.println(io.getMessage());}
	}
	
}
