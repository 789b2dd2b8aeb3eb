/*
 * Drives the running program through its Swing control window and reads the results back from the
 * pixels of the shared drawing buffer. Each action runs on the event thread with invokeAndWait,
 * and then the test polls until the drawing thread is idle, so pixel checks see a finished figure.
 * Controls are found by walking the component tree for a button's text or a label's first word.
 * Most tests first call defaults, because the program's state carries over between tests.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 7, through the program as NodalSpaceGUI.main joins it. The program is started once
 * for all test classes, since its state is static.
 */
public class NodalSpaceGUITest {

	static final int PINK = Color.pink.getRGB(), RED = Color.red.getRGB(), BLUE = Color.blue.getRGB(),
			BLACK = Color.black.getRGB(), WHITE = Color.white.getRGB();

	/** The image and the values as the program started, before any test changed them. */
	static int[] startImage;
	static Object startValues;

	/**
	 * Synchronized together with the null check on gui, so only the first caller from any test
	 * class runs main. The start image and values are captured right after the first drawing,
	 * before any test clicks.
	 */
	static synchronized void startProgram() throws Exception {
		if (NodalSpaceGUI.gui != null) return;
		NodalSpaceGUI.main(new String[0]);
		assertTrue(waitFor(NodalSpaceGUITest::idle));
		startImage = image();
		ProcDat pd = NodalSpaceGUI.procdat[0];
		startValues = Arrays.asList(pd.menvals.get("Type"), pd.menvals.get("Size"), pd.menvals.get("Cycles"),
				pd.menvals.get("Inc"), pd.menvals.get("Add"));
	}

	@BeforeAll
	static void start() throws Exception { startProgram(); }

	/**
	 * Polls every 5 ms for up to 10 seconds and returns false on timeout, so callers assert on the
	 * result instead of hanging.
	 */
	static boolean waitFor(BooleanSupplier c) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			Thread.sleep(5);
		}
		return true;
	}

	/**
	 * Idle means flowsw is 0 and mustr is empty, and calling equals on the literal gives false
	 * rather than throwing if mustr is null.
	 */
	static boolean idle() { return NodalSpaceGUI.procdat[0].flowsw == 0 && "".equals(NodalSpaceGUI.procdat[0].mustr); }

	/**
	 * Depth-first search in component order that returns the first match. With text null, any
	 * component of the type matches.
	 */
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(label(k)))) return type.cast(k);
			if (k instanceof Container) { T t = find((Container) k, type, text); if (t != null) return t; }
		}
		return null;
	}

	static String label(Component k) {
		if (k instanceof AbstractButton) return ((AbstractButton) k).getText();
		// Only the first word of a label counts, so the title "Size    =" is found as "Size".
		if (k instanceof JLabel) return ((JLabel) k).getText().split(" ")[0];
		return null;
	}

	static void act(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		// The wait matters because the Swing call only hands a request to the drawing thread,
		// which then clears it.
		assertTrue(waitFor(NodalSpaceGUITest::idle), "the drawing thread did not take the request");
	}

	static void click(String text) throws Exception {
		AbstractButton b = find(NodalSpaceGUI.gui.frame.getContentPane(), AbstractButton.class, text);
		act(b::doClick);
	}

	static JSpinner spinner(String name) {
		// Labels are searched by their first word, and the spinner is the component the label
		// points to through getLabelFor.
		return (JSpinner) find(NodalSpaceGUI.gui.frame.getContentPane(), JLabel.class, name).getLabelFor();
	}

	static void set(String name, int v) throws Exception { act(() -> spinner(name).setValue(v)); }

	static void popup() throws Exception {
		Component pane = NodalSpaceGUI.app[0].getContentPane();
		// A right-button press at 10,10 with popupTrigger true is passed straight to the image
		// pane's listeners rather than posted on the event queue.
		MouseEvent e = new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3);
		SwingUtilities.invokeAndWait(() -> { for (MouseListener l : pane.getMouseListeners()) l.mousePressed(e); });
	}

	static int pix(int x, int y) { return NodalSpaceGUI.buff.getCol(x, y).getRGB(); }

	static int[] mid() {
		// The int cast truncates a fractional midpoint.
		double[] m = NodalSpaceGUI.buff.GetMidPoint();
		return new int[] {(int) m[0], (int) m[1]};
	}

	/** Whether the colour lies in the 3x3 pixels around x,y. */
	static boolean near(int x, int y, int col) {
		// Searching 3x3 pixels allows for a pixel of rounding in where a vertex is drawn.
		for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++) if (pix(x + i, y + j) == col) return true;
		return false;
	}

	static int count(int x0, int y0, int x1, int y1, int col) {
		int n = 0;
		for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) if (pix(x, y) == col) n++;
		return n;
	}

	static int[] image() {
		BufferedImage b = NodalSpaceGUI.buff.bf;
		// The whole raster in row order, with the width as the scan size, so two images compare
		// element by element.
		return b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
	}

	static void defaults() throws Exception {
		// Type Draw Figs and the four start values of the spinners, each set waiting for its
		// redraw.
		click("Draw Figs");
		set("Size", 5); set("Cycles", 4); set("Inc", 24); set("Add", 1);
	}

	static void assertMeta() {
		// Each box must hold over 50 black pixels of its text, and the left edge must be black for
		// the border.
		assertTrue(count(40, 30, 160, 52, BLACK) > 50, "title");
		assertTrue(count(700, 30, 880, 52, BLACK) > 50, "date");
		assertTrue(count(300, 545, 600, 566, BLACK) > 50, "email");
		assertEquals(BLACK, pix(0, 300), "border");
	}

	@Test
	void startShowsTheDefaultFigure() throws Exception {
		// These are Type 0 with Size 5, Cycles 4, Inc 24 and Add 1, read before any test ran.
		assertEquals(Arrays.asList(0, 5, 4, 24, 1), startValues);
		defaults();
		assertArrayEquals(startImage, image(), "the start image is the default figure");
		int[] m = mid();
		assertEquals(RED, pix(m[0], m[1]));
		// the bottom vertex of each of the four rings, 2*Inc apart, and no fifth ring
		for (int n = 1; n <= 4; n++) assertTrue(near(m[0], m[1] + 48 * n, PINK), "ring " + n);
		// At 48*5 = 240 below the seed, no pink would mean there is no fifth ring.
		assertFalse(near(m[0], m[1] + 48 * 5, PINK));
		assertMeta();
	}

	@Test
	void rightClickShowsAndHidesTheControlWindow() throws Exception {
		boolean before = NodalSpaceGUI.gui.frame.isVisible();
		// Each right-click toggles the control window, so two clicks bring back its first state.
		popup();
		assertEquals(!before, NodalSpaceGUI.gui.frame.isVisible());
		popup();
		assertEquals(before, NodalSpaceGUI.gui.frame.isVisible());
		assertEquals("Image Control Center", NodalSpaceGUI.gui.frame.getTitle());
	}

	@Test
	void everyTypeDrawsItsOwnFigureAndName() throws Exception {
		defaults();
		String[] names = NodalSpaceGUI.data.modestr;
		Set<Integer> figures = new HashSet<>(), titles = new HashSet<>();
		// The Add row is the parent of the Add label, and its visibility changes with the type.
		Component add = find(NodalSpaceGUI.gui.frame.getContentPane(), JLabel.class, "Add").getParent();
		for (int t = 0; t < names.length; t++) {
			click(names[t]);
			assertEquals(t, NodalSpaceGUI.procdat[0].menvals.get("Type").intValue());
			assertEquals(t != 0 && t != 10, add.isVisible(), "Add shown for " + names[t]);
			int[] img = image();
			figures.add(Arrays.hashCode(img));
			int w = NodalSpaceGUI.buff.bf.getWidth();
			// Rows 60 to 83, 24 rows of width w, hold the type's name. copyOfRange's end is
			// exclusive.
			titles.add(Arrays.hashCode(Arrays.copyOfRange(img, 60 * w, 84 * w)));
		}
		// Fifteen distinct hashes in each set mean no two types drew the same image or the same
		// title band.
		assertEquals(15, figures.size());
		assertEquals(15, titles.size());
	}

	@Test
	void countCornersLabelsOneRing() throws Exception {
		defaults();
		set("Cycles", 1);
		click("Count Corners");
		int[] m = mid();
		// label "0" sits on the corner straight below the seed
		assertTrue(count(m[0] - 10, m[1] + 48 - 16, m[0] + 10, m[1] + 49, BLACK) > 5);
	}

	@Test
	void oneDimensionalMappingLabelsItsRows() throws Exception {
		defaults();
		click("1 Dimensional Mapping");
		int[] m = mid();
		int wide = 0;
		boolean inLine = false;
		int span = 0;
		// Rows from 10 below the workspace top down to 540 are scanned within 150 pixels of the
		// centre. A run of rows with black pixels is one text line, and it counts as wide when it
		// ends if its widest black span exceeded 40.
		for (int y = NodalSpaceGUI.procdat[0].workspace.y + 10; y < 540; y++) {
			int lo = Integer.MAX_VALUE, hi = -1;
			for (int x = m[0] - 150; x < m[0] + 150; x++)
				if (pix(x, y) == BLACK) { lo = Math.min(lo, x); hi = Math.max(hi, x); }
			if (hi >= 0) { inLine = true; span = Math.max(span, hi - lo); }
			else if (inLine) { if (span > 40) wide++; inLine = false; span = 0; }
		}
		// the titles "no. of sides" and "add =", then one "length = n" row a ring
		assertEquals(2 + 4, wide);
	}

	@Test
	void valuesRedrawAndOutOfBoundsIsRefused() throws Exception {
		defaults();
		click("Draw Dots");
		int[] m = mid();
		// With Size 3 and Inc 10 the triangle has radius 20 and point 0 is straight below. The
		// other vertices lie 120 degrees round, at x offset 20*sin 120 = 17.3, truncated to 17,
		// and 10 above the centre.
		int x = m[0] + (int) Math.round(20 * Math.sin(Math.toRadians(120))), y = m[1] - 10;
		assertFalse(near(x, y, BLUE));
		set("Size", 3);
		set("Inc", 10);
		assertTrue(near(x, y, BLUE), "triangle vertex at 2*Inc");
		assertTrue(near(m[0], m[1] + 20, BLUE));

		// commitEdit goes through the field's formatter. 17 is above the Size maximum of 16 in
		// MenDat, so it throws and menvals keeps 3.
		JFormattedTextField f = ((JSpinner.DefaultEditor) spinner("Size").getEditor()).getTextField();
		SwingUtilities.invokeAndWait(() -> {
			f.setText("17");
			assertThrows(ParseException.class, f::commitEdit);
		});
		assertEquals(3, NodalSpaceGUI.procdat[0].menvals.get("Size").intValue());
		// 4 lies within 3 to 16, so it commits and reaches menvals, and act waits for the redraw.
		act(() -> {
			f.setText("4");
			assertDoesNotThrow(f::commitEdit);
		});
		assertEquals(4, NodalSpaceGUI.procdat[0].menvals.get("Size").intValue());
	}

	@Test
	void clearLeavesTheTextsAndBorderAndResetRedraws() throws Exception {
		defaults();
		int[] before = image();
		int[] m = mid();
		click("Clear");
		// the border is drawn last
		assertTrue(waitFor(() -> pix(m[0], m[1]) == WHITE && pix(0, 300) == BLACK));
		assertMeta();
		// Every remaining pixel must be white or black.
		for (int c : image()) assertTrue(c == WHITE || c == BLACK, "only texts and border left");
		click("RESET");
		// RESET must reproduce the image from before Clear pixel for pixel.
		assertTrue(waitFor(() -> Arrays.equals(before, image())), "the figure is drawn again");
	}

	@Test
	void minimiseStopsAndRestoreRestartsTheDrawing() throws Exception {
		defaults();
		Frame main = null;
		// The image window is the frame whose title ends with NodalSpaceGUI.
		for (Frame f : Frame.getFrames()) if (f.getTitle().endsWith("NodalSpaceGUI")) main = f;
		// The control window is opened here so a later single right-click can show that it hides
		// it.
		if (!NodalSpaceGUI.gui.frame.isVisible()) popup();
		Thread old = NodalSpaceGUI.app[0].thread;
		Frame fr = main;
		SwingUtilities.invokeAndWait(() -> fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_ICONIFIED)));
		assertTrue(waitFor(() -> !old.isAlive()));
		// Clearing the buffer means a red seed afterwards can only come from a redraw after the
		// restore.
		NodalSpaceGUI.buff.ClearBuffer(Color.white);
		SwingUtilities.invokeAndWait(() -> fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_DEICONIFIED)));
		assertTrue(NodalSpaceGUI.app[0].thread.isAlive());
		int[] m = mid();
		assertTrue(waitFor(() -> pix(m[0], m[1]) == RED), "redrawn after restore");
		// One listener after the restore means restarting added no second one, so a right-click
		// still toggles only once.
		assertEquals(1, NodalSpaceGUI.app[0].getContentPane().getMouseListeners().length);
		popup();
		assertFalse(NodalSpaceGUI.gui.frame.isVisible(), "one right-click hides the open control window");
		// a restore while the old thread still runs keeps the new one
		NodalSpaceGUI.ProcThread proc = NodalSpaceGUI.app[0];
		Thread running = proc.thread;
		// Stop and start run in one event-thread task, so start happens while the old thread may
		// still be running. The check after 50 ms confirms the new thread outlives the old one.
		SwingUtilities.invokeAndWait(() -> { proc.stop(); proc.start(); });
		assertTrue(waitFor(() -> !running.isAlive()));
		Thread.sleep(50);
		assertTrue(proc.thread != null && proc.thread.isAlive());
	}

	@Test
	void getValUsesNumbersAsTheyAreAndLooksUpLabels() {
		TabGUIcon gui = NodalSpaceGUI.gui;
		// Digits are taken as the number itself, and other text is looked up as a label, matching
		// MenDat.mendefs.
		assertEquals(7, gui.GetVal("7"));
		assertEquals(13, gui.GetVal("1 Dimensional Mapping"));
		assertEquals(2, gui.GetVal("RESET"));
	}
}
