/*
 * Tests GuiWindow through its own widgets: each test builds a fresh window on the event thread,
 * sets its private fields found by reflection, clicks buttons by dispatching mouse events, and
 * then compares the window's text areas and labels with the static results Algorithm keeps after a
 * run. Pictures are checked pixel by pixel against images that Graphic renders from the same
 * conformations. The assertions after a click read the results at once, so they rely on the click
 * handler having finished the search before invokeAndWait returns.
 */
package v5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the main window as a user does, on the event thread. Needs a display (xvfb-run).
 */
public class GuiWindowTest {

	/**
	 * The selectingASequence test shows that list index 1 draws this sequence's straight chain.
	 */
	private static final String SEQ1 = "HPHPPHHPHPPHPHHPPHPH";

	private GuiWindow gui;

	@Before
	public void open() throws Exception {
		// Swing components should be created and disposed on the event thread, so open and close
		// both go through invokeAndWait.
		SwingUtilities.invokeAndWait(() -> gui = new GuiWindow());
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> gui.dispose());
	}

	@Test
	public void runsTheSearchFromTheWindow() throws Exception {
		runBuiltIn("20");
		assertTrue(Algorithm.getBestEnergy() < 0);
		// Four pictures, the value the pictures field is expected to keep when it is not changed.
		assertResults(4);
	}

	@Test
	public void selectingASequenceDrawsItsStraightChain() throws Exception {
		SwingUtilities.invokeAndWait(() -> this.<JComboBox<?>>get("list").setSelectedIndex(1));
		JLabel right = get("right");
		assertEquals(1, right.getComponentCount());
		assertArrayEquals(pixels(new Conformation(SEQ1)), pixels(right.getComponent(0)));
	}

	@Test
	public void runsAUserDefinedSequence() throws Exception {
		runUserDefined("HPHPPHHPHPPHH");
		// optenergy 0 is used for the user-defined run, and the run is expected to go through all
		// 3 generations typed into iterations.
		assertEquals(3, Algorithm.getTime());
		assertResults(4);
	}

	@Test
	public void browsesGenerationsAfterARun() throws Exception {
		runUserDefined(SEQ1);
		SwingUtilities.invokeAndWait(() -> this.<JSlider>get("slider").setValue(2));
		assertEquals("2", this.<JTextField>get("iterations").getText());
		// Generation 2's four best; the label lists them in reverse, so component k shows second[3
		// - k], e.g. component 0 is second[3].
		LockedIndividual[] second = Algorithm.storage[2].select(4);
		JLabel right = get("right");
		assertEquals(4, right.getComponentCount());
		for (int k = 0; k < 4; k++) {
			assertArrayEquals(pixels(second[3 - k].decode()), pixels(right.getComponent(k)));
		}

		// setText fires no key events, so the listeners are called directly with a KEY_RELEASED
		// event, as typing '2' would produce.
		SwingUtilities.invokeAndWait(() -> {
			JTextField pictures = get("pictures");
			pictures.setText("2");
			KeyEvent e = new KeyEvent(pictures, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_2, '2');
			for (KeyListener l : pictures.getKeyListeners()) {
				l.keyReleased(e);
			}
		});
		assertEquals(2, right.getComponentCount());
		// With two pictures the first one drawn is the overall best, not a member of generation 2.
		assertArrayEquals(pixels(Algorithm.getBest().decode()), pixels(right.getComponent(0)));
	}

	@Test
	public void resetRestoresTheDefaults() throws Exception {
		runUserDefined(SEQ1);
		SwingUtilities.invokeAndWait(() -> this.<JSlider>get("slider").setValue(2));
		// The slider was moved first so that reset also has a browsed generation to clear.
		click("reset");
		assertEquals("", this.<JTextArea>get("energy").getText());
		assertEquals("", this.<JTextArea>get("evaluations").getText());
		assertEquals(0, this.<JLabel>get("right").getComponentCount());
		assertEquals("200", this.<JTextField>get("population").getText());
		assertEquals("4", this.<JTextField>get("pictures").getText());
		assertEquals("5", this.<JTextField>get("iterations").getText());
		assertEquals(0, this.<JComboBox<?>>get("list").getSelectedIndex());
		assertFalse(this.<JSlider>get("slider").isEnabled());
	}

	@Test
	public void keepsLockedSubSequencesInEveryGeneration() throws Exception {
		// What the lock dialogs store for each type.
		set("straight", Start.splitRanges("2-6"));
		set("sheet", Start.splitRanges("8-13"));
		set("single", Start.splitRanges("14-19"));
		// "2-6" locks form entries 1 to 4, the four directions joining residues 2 to 6, which is
		// why shape has 's' at positions 1 to 4.
		runBuiltIn("10");

		assertEquals("2-6", this.<JTextArea>get("locked1").getText());
		assertEquals("8-13", this.<JTextArea>get("locked2").getText());
		assertEquals("14-19", this.<JTextArea>get("locked3").getText());
		// One letter a fold direction; '.' is free.
		String shape = ".ssss..lrrll.ssrrs.";
		assertLocked(shape, Algorithm.getBest());
		// Generation 0 is skipped; every stored generation from 1 up to the final time must keep
		// the locked directions.
		for (int t = 1; t <= Algorithm.getTime(); t++) {
			for (LockedIndividual l : Algorithm.storage[t]) {
				assertLocked(shape, l);
			}
		}
	}

	/**
	 * form[i][0] is the direction letter and form[i][1] the lock flag '1' or '0'; a locked entry i
	 * also marks residue i + 1 of the decoded chain as locked.
	 */
	private static void assertLocked(String shape, LockedIndividual l) {
		char[][] form = l.getForm();
		Conformation c = l.decode();
		for (int i = 0; i < shape.length(); i++) {
			boolean locked = shape.charAt(i) != '.';
			assertEquals(locked ? '1' : '0', form[i][1]);
			if (locked) {
				assertEquals(shape.charAt(i), form[i][0]);
				assertTrue(c.get(i + 1).getLocked());
			}
		}
	}

	private void runBuiltIn(String population) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			this.<JComboBox<?>>get("list").setSelectedIndex(1);
			this.<JTextField>get("population").setText(population);
			this.<JTextField>get("iterations").setText("3");
		});
		click("start");
	}

	private void runUserDefined(String sequence) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			this.<JComboBox<?>>get("list").setSelectedItem("user-defined");
			this.<JTextField>get("sequence").setText(sequence);
			this.<JTextField>get("optenergy").setText("0");
			this.<JTextField>get("population").setText("10");
			this.<JTextField>get("iterations").setText("3");
		});
		click("start");
	}

	private void assertResults(int pictures) {
		assertEquals(String.valueOf(Algorithm.getBestEnergy()), this.<JTextArea>get("energy").getText());
		assertEquals(String.valueOf(Algorithm.getBestEvaluations()), this.<JTextArea>get("evaluations").getText());
		assertEquals(pictures, this.<JLabel>get("right").getComponentCount());
	}

	/**
	 * Only a MOUSE_CLICKED at (5, 5) is sent, with no press and release, so the button's mouse
	 * listener reacts, not an ActionListener.
	 */
	private void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JButton b = button(gui.getContentPane(), text);
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
	}

	/**
	 * Depth-first search through nested containers for the first button with exactly this text;
	 * returns null if none matches.
	 */
	private static JButton button(Container c, String text) {
		for (Component x : c.getComponents()) {
			JButton b = null;
			if (x instanceof JButton && ((JButton) x).getText().equals(text)) {
				b = (JButton) x;
			} else if (x instanceof Container) {
				b = button((Container) x, text);
			}
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	private static int[] pixels(Conformation c) {
		return pixels(new Graphic(c).getImage());
	}

	private static int[] pixels(Component label) {
		Icon icon = ((JLabel) label).getIcon();
		return pixels((BufferedImage) ((ImageIcon) icon).getImage());
	}

	/**
	 * Row-major ARGB array with scan width equal to the image width; package-private so
	 * GraphicTest can compare images too.
	 */
	static int[] pixels(BufferedImage b) {
		return b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
	}

	/**
	 * Reads a private GuiWindow field by name; the cast is unchecked, so a wrong type only fails
	 * where the value is used.
	 */
	@SuppressWarnings("unchecked")
	private <T> T get(String name) {
		try {
			return (T) field(name).get(gui);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private void set(String name, Object value) throws Exception {
		field(name).set(gui, value);
	}

	/**
	 * getDeclaredField finds only fields declared in GuiWindow itself, not inherited ones; a
	 * missing name fails the test as an AssertionError.
	 */
	private static Field field(String name) {
		try {
			Field f = GuiWindow.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}
}
