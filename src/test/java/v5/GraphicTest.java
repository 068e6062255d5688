package v5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Surefire runs the tests in target/tmp, so images/ is written there.
 */
public class GraphicTest {

	@Test
	public void savesTheFoldAsBitmap() throws Exception {
		File file = new File("images", "fold.bmp");
		// Removed first, so a file from an earlier run cannot satisfy the read.
		file.delete();
		// (0,0) (1,0) (2,0) (2,1): a lattice box 3 wide and 2 high.
		Conformation c = new LockedIndividual("HPHH", new char[] { 's', 's', 'l' }).decode();
		Graphic g = new Graphic("fold", c);
		g.setBackground(Color.YELLOW);
		g.save();
		BufferedImage image = ImageIO.read(file);
		// At 15 pixels a cell, each side is one cell more than the box: 4 by 3 cells.
		assertEquals(4 * 15, image.getWidth());
		assertEquals(3 * 15, image.getHeight());
		// The fold is drawn again on the new background.
		assertArrayEquals(GuiWindowTest.pixels(new Graphic(c, Color.YELLOW).getImage()), GuiWindowTest.pixels(image));
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(0, 0));
	}
}
