/*
 * Builds MenDat and checks its static label-to-value map and its spinner tables against the values
 * the control window uses.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The tables that the control window is built from. */
public class MenDatTest {

	@Test
	void labelsMapToTheirValues() {
		MenDat data = new MenDat();
		assertEquals(15, data.modestr.length);
		// The third argument names the failing label in the assertion message.
		for (int i = 0; i < 15; i++) assertEquals(i, MenDat.mendefs.get(data.modestr[i]).intValue(), data.modestr[i]);
		assertEquals(1, MenDat.mendefs.get("Clear").intValue());
		assertEquals(2, MenDat.mendefs.get("RESET").intValue());
	}

	@Test
	void spinnerLabelsBoundsAndDefaults() {
		MenDat data = new MenDat();
		// Index 1 of pandat is the Values tab. The titles are padded with spaces, and
		// NodalSpaceGUITest finds them by their first word.
		MenDat.PanDat values = data.pandat[1][0];
		assertArrayEquals(new String[] {"Size    =", "Cycles  =", "Inc     =", "Add     ="}, values.gsptitlestr);
		assertArrayEquals(new String[] {"Size", "Cycles", "Inc", "Add"}, values.varname);
		assertArrayEquals(new int[] {3, 1, 1, 0}, values.gspmin);
		assertArrayEquals(new int[] {16, 6, 24, 6}, values.gspmax);
		assertArrayEquals(new int[] {5, 4, 24, 1}, values.gsptrue);
		assertArrayEquals(new String[] {"Mode", "Values", "Flow"}, data.tabstr);
	}
}
