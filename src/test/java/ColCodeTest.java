/*
 * Checks that a ColCode palette entry, its index and its letter code convert into one another both
 * ways. It also covers the digit split of DecNumToBaseColArr, the per-channel score of
 * CompareCols, the RGB count helpers and how ColParOb bounds a position at either end.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** The palettes of types 10 to 13 and the conversions between numbers, colours and codes. */
public class ColCodeTest {

	@Test
	void paletteNumbersAndCodesAgree() {
		ColCode cc = new ColCode(16);
		assertEquals(16, cc.pallette.length);
		for (int i = 0; i < 16; i++) {
			assertEquals(i, cc.ColToNum(cc.pallette[i]));
			assertEquals(cc.pallette[i], cc.NumToCol(i));
			String code = cc.NumToCode(i);
			// Codes are single letters counted from A, so index 10 is expected as K.
			assertEquals(String.valueOf((char) ('A' + i)), code);
			assertEquals(i, cc.CodeToNum(code));
			assertEquals(code, cc.ColToCode(cc.pallette[i]));
			assertEquals(cc.pallette[i], cc.CodeToCol(code));
		}
		// 0xaf with a limit of 0xfff in base 16 is expected as three colours for the digits 0, 10
		// and 15, so the limit sets the digit count, not the number.
		assertArrayEquals(new Color[] {cc.NumToCol(0), cc.NumToCol(10), cc.NumToCol(15)}, cc.DecNumToBaseColArr(0xaf, 0xfff, 16));
		assertEquals(7, cc.CompareCols(cc.pallette[3], new Color(cc.pallette[3].getRGB())));
		// Equal colours score 7, and colours that match only in red and blue score 1 + 4, so
		// green's share works out to 2.
		assertEquals(1 + 4, cc.CompareCols(new Color(1, 2, 3), new Color(1, 9, 3)));
		// more entries than red has values: red still steps by 1
		ColCode big = new ColCode(300);
		assertEquals(255, big.ColToNum(big.pallette[255]));
	}

	@Test
	void rgbCountsRoundTrip() {
		ColCode cc = new ColCode(4);
		assertArrayEquals(new int[] {1, 0, 2}, cc.CountRGB(new int[] {2, 0, 2}));
		assertArrayEquals(new Color[] {Color.red, Color.blue, Color.blue}, cc.UnCountRGB(new int[] {1, 0, 2}));
		assertArrayEquals(new Color[] {Color.black}, cc.UnCountRGB(new int[] {0, 0, 0}));
	}

	@Test
	void positionWrapsOrReboundsAtTheEnds() {
		ColCode cc = new ColCode(4);
		ColCode.ColParOb wrap = cc.new ColParOb(0, 255, 1, 0, 0, 1);
		// The range 0 to 255 wraps by 256: 260 becomes 4 with flag 2, and -3 becomes 253 with flag
		// 1.
		assertEquals(4, wrap.SetPos(260).pos);
		assertEquals(2, wrap.flag);
		assertEquals(253, wrap.SetPos(-3).pos);
		assertEquals(1, wrap.flag);
		ColCode.ColParOb bounce = cc.new ColParOb(0, 255, 1, 1, 0, 1);
		// The bouncing variant reflects instead: 260 lands 5 below 255 and turns dir to -1, and -5
		// lands on 5 and turns it back to 1.
		assertEquals(250, bounce.SetPos(260).pos);
		assertEquals(-1, bounce.dir);
		assertEquals(5, bounce.SetPos(-5).pos);
		assertEquals(1, bounce.dir);
	}
}
