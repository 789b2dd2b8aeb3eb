/*
 * Each test gets a new white 300 by 200 BuffIm, draws one glyph at a known origin and size, and
 * samples single pixels where each colour should fall. White marks pixels that were left
 * untouched.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each glyph kind painted into a BuffIm, with its colours where they belong. */
public class NumGlyphSTest {

	static final Color[] RGB = {Color.red, Color.green, Color.blue};
	BuffIm buff;

	@BeforeEach
	void clear() {
		buff = new BuffIm(new int[] {300, 200});
		buff.ClearBuffer(Color.white);
	}

	Color at(int x, int y) { return buff.getCol(x, y); }

	@Test
	void concentricSquaresRunFromOuterToInner() {
		// A 100-wide square at 10,10 with three colours: the red outer band at x 12, green at 30,
		// the blue core at 58, and nothing past 10 + 100.
		new NumGlyphS(0, buff, 0, 100, 3).DrawConcentricGlyph(new int[] {10, 10}, RGB);
		assertEquals(Color.red, at(12, 60));
		assertEquals(Color.green, at(30, 60));
		assertEquals(Color.blue, at(58, 58));
		assertEquals(Color.white, at(112, 60));
	}

	@Test
	void diagonalBandsCoverTheWholeBlock() {
		// For 1 to 8 bands, every pixel of the 90 by 90 block at 10,10 must be painted. Distinct
		// blue shades keep the bands apart.
		for (int n = 1; n <= 8; n++) {
			buff.ClearBuffer(Color.white);
			Color[] c = new Color[n];
			for (int i = 0; i < n; i++) c[i] = new Color(0, 0, 20 + 20 * i);
			new NumGlyphS(0, buff, 0, 90, n).DrawDiagonalGlyph(new int[] {10, 10}, new int[] {90, 90}, c);
			for (int x = 10; x < 100; x++)
				for (int y = 10; y < 100; y++) assertNotEquals(Color.white, at(x, y), n + " bands at " + x + "," + y);
			// With three bands the diagonal runs from the top-left corner to the bottom-right, and
			// the middle band holds both off-diagonal corners.
			if (n == 3) {
				assertEquals(c[0], at(11, 11));
				assertEquals(c[1], at(11, 98), "middle band takes the bottom-left corner");
				assertEquals(c[1], at(98, 11), "and the top-right one");
				assertEquals(c[2], at(98, 98));
			}
		}
	}

	@Test
	void squareSegmentsMeetAtTheCentre() {
		NumGlyphS g = new NumGlyphS(0, buff, 2, 90, 4);
		Color[] c = {Color.red, Color.green, Color.blue, Color.orange};
		g.sp.PlotFig(new int[] {10, 10}, c);
		// from the bottom middle, a quarter a colour: bottom-right, top-right, top-left, bottom-left
		assertEquals(c[0], at(80, 80));
		assertEquals(c[1], at(80, 30));
		assertEquals(c[2], at(30, 30));
		assertEquals(c[3], at(30, 80));
		assertEquals(Color.white, at(102, 55));
		// For each base from 1 to 8, the painted pixels must be exactly the block from 10 to 99,
		// with no gap inside and nothing drawn past the edge.
		for (int base = 1; base <= 8; base++) {
			buff.ClearBuffer(Color.white);
			Color[] cs = new Color[base];
			for (int i = 0; i < base; i++) cs[i] = new Color(0, 0, 20 + 20 * i);
			new NumGlyphS(0, buff, 2, 90, base).sp.PlotFig(new int[] {10, 10}, cs);
			for (int x = 0; x < 120; x++)
				for (int y = 0; y < 120; y++)
					assertEquals(x >= 10 && x < 100 && y >= 10 && y < 100, !Color.white.equals(at(x, y)), base + " at " + x + "," + y);
		}
	}

	@Test
	void polygonAndArcSegmentsTurnByThePhase() {
		NumGlyphS g = new NumGlyphS(0, buff, 1, 40, 3);
		int[] o = {100, 100};
		// A size-40 segment at 100,100 with two colours, sampled 20 pixels above and below the
		// centre.
		g.pp.PlotPolySegment(o, new Color[] {Color.red, Color.green});
		assertEquals(Color.red, at(100, 80), "first half above the centre");
		assertEquals(Color.green, at(100, 120));
		g.pp.SetPhase(6);
		g.pp.PlotPolySegment(o, new Color[] {Color.red, Color.green});
		assertEquals(Color.red, at(80, 110), "turned by 90 degrees: left half");
		assertEquals(Color.green, at(120, 90));
		buff.ClearBuffer(Color.white);
		// A four-sided blue polygon reaches 20 pixels left of the centre.
		g.pp.PlotPolygon(o, 4, Color.blue);
		assertEquals(Color.blue, at(80, 100));
		g.pp.PlotPolySegment(o, RGB);
		// three slices, the first from the right point (90 degrees) to the upper left one
		assertEquals(Color.red, at(106, 88));
		// The concentric polygon glyph at 200,100 has size 80, 4 sides and three colours.
		g.DrawConcentricPolyGlyph(new int[] {200, 100}, 80, 4, RGB);
		assertEquals(Color.red, at(211, 107), "first slice from straight below the centre");
	}

	@Test
	void rgbComponentsAreBarsOfTheirChannel() {
		NumGlyphS g = new NumGlyphS(0, buff, 0, 40, 3);
		// The origin is 10,0 and each block is 20 by 51, drawn in (255,100,0) on black. Red 255
		// fills the whole height, so y 53 is red. Green 100 scales to 100*51/255 = 20 pixels at
		// the bottom of the block starting at 104, so 150 is green and 130 is still black.
		g.bp.PlotRGBcomponents(new int[] {10, 0}, new int[] {20, 51}, new Color(255, 100, 0), Color.black, 0);
		// bar j stands on a block at y = (1+j)*52, its height the channel scaled to 51
		assertEquals(Color.red, at(15, 53));
		assertEquals(Color.black, at(15, 105));
		assertEquals(Color.black, at(15, 130));
		assertEquals(Color.green, at(15, 150));
	}
}
