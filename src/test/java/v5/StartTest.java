/*
 * Tests Start's command-line entry and its input checks: main opens a showing GuiWindow for -gui
 * and prints the usage to System.err otherwise, proove accepts only capital H and P, and
 * splitRanges and checkLocked parse and bound-check residue ranges.
 */
package v5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StartTest {

	@Test
	public void guiArgumentOpensTheMainWindow() {
		Start.main(new String[] { "-gui" });
		Frame window = showingWindow();
		assertNotNull(window);
		window.dispose();
	}

	@Test
	public void unknownArgumentPrintsTheUsageAndOpensNoWindow() {
		// System.err is swapped for a buffer and restored in finally, so a throwing main cannot
		// leave later tests without stderr.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			Start.main(new String[] { "-x" });
		} finally {
			System.setErr(err);
		}
		assertTrue(out.toString().contains("usage: java Start -gui"));
		assertNull(showingWindow());
	}

	private static Frame showingWindow() {
		// Frame.getFrames lists every frame the JVM created, so only a GuiWindow that is actually
		// showing counts.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof GuiWindow && f.isShowing()) {
				return f;
			}
		}
		return null;
	}

	/**
	 * The 2000-H string ending in X must be refused within the 5-second timeout.
	 */
	@Test(timeout = 5000)
	public void acceptsOnlyHAndP() {
		assertTrue(Start.proove("HPPHHP"));
		String longH = new String(new char[2000]).replace('\0', 'H');
		for (String s : new String[] { "HPX", "hp", "H P", longH + "X" }) {
			try {
				Start.proove(s);
				fail(s);
			} catch (IllegalArgumentException e) {
				assertTrue(e.getMessage().contains("capital letters Hs and Ps"));
			}
		}
	}

	@Test
	public void splitsAndChecksRanges() {
		// "3-5" becomes {2, 3} and "1-3" becomes {0, 1}: the start drops by one and the end by
		// two; commas and semicolons both separate ranges.
		assertArrayEquals(new int[][] { { 2, 3 } }, Start.splitRanges("3-5"));
		assertArrayEquals(new int[][] { { 0, 1 }, { 4, 5 }, { 8, 9 } }, Start.splitRanges("1-3,5-7;9-11"));
		// Overlapping, reversed, malformed and empty input.
		for (String s : new String[] { "1-5,4-8", "5-3", "3", "1-2-3", "a-b", "" }) {
			try {
				Start.splitRanges(s);
				fail(s);
			} catch (IllegalArgumentException | NullPointerException e) {
				// refused
			}
		}
		// The last residue of a 20-residue sequence may be locked; one past it may not.
		assertTrue(Start.checkLocked(Start.splitRanges("15-20"), 20));
		// One residue past the 20-residue sequence is refused, and so is a negative start.
		assertFalse(Start.checkLocked(Start.splitRanges("15-21"), 20));
		assertFalse(Start.checkLocked(new int[][] { { -1, 3 } }, 20));
	}
}
