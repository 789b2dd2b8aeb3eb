/*
 * Exercises the geometry helpers on the program's shared processor and buffer, so the whole
 * program is started first. Each test feeds small, hand-sized inputs and checks exact indices or
 * coordinates.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ring geometry of NodalSpaceProc and FigOb that every figure type draws from. */
public class GeometryTest {

	static NodalSpaceProc proc;

	@BeforeAll
	static void start() throws Exception {
		// startProgram runs main only for the first caller, so this class reuses the program if
		// another test class started it.
		NodalSpaceGUITest.startProgram();
		proc = NodalSpaceGUI.mainprog[0];
	}

	@Test
	void ringsHoldSizeTimesOnePlusRingTimesAddPointsAtTheirRadius() {
		double[] c = {100, 100};
		// Arguments are centre, a five-sided figure, radius 20, 3 rings and add 2, so the rings
		// hold 5*1, 5*(1+2) = 15 and 5*(1+4) = 25 points.
		double[][][] rings = proc.MakeDots(c, new FigOb(NodalSpaceGUI.buff, 5, 0d), 20, 3, 2);
		assertArrayEquals(new int[] {5, 15, 25}, proc.getArrLens(rings));
		for (int n = 0; n < 3; n++) {
			// point 0 is the corner straight below the centre
			assertEquals(100, rings[n][0][0], 0.01);
			assertEquals(100 + 20 * (1 + n), rings[n][0][1], 0.01);
			for (double[] p : rings[n]) assertTrue(Math.hypot(p[0] - 100, p[1] - 100) <= 20 * (1 + n) + 0.01);
		}
	}

	@Test
	void cornersAndMiddlesFollowTheCommentsExamples() {
		assertArrayEquals(new int[] {0, 4, 8}, proc.getCornerArray(12, 3));
		// 14 points over 3 sides still step by 4, so the remainder of 14/3 is dropped.
		assertArrayEquals(new int[] {0, 4, 8}, proc.getCornerArray(14, 3));
		// The per-ring form gives corner indices for each ring: 3 points step by 1 and 6 points
		// step by 2.
		assertArrayEquals(new int[][] {{0, 1, 2}, {0, 2, 4}}, proc.getCornerArray(new double[][][] {new double[3][], new double[6][]}));
		// an even side has one middle, an odd side two
		assertArrayEquals(new int[][] {{2}, {6}, {10}}, proc.getMiddle(new double[12][], 3));
		// 15 points on 3 sides give sides of 5, an odd length, so each side has two middles, at
		// 2,3 then 7,8 and 12,13.
		assertArrayEquals(new int[][] {{2, 3}, {7, 8}, {12, 13}}, proc.getMiddle(new double[15][], 3));
		assertArrayEquals(new int[] {-2, -1, 0, 1, 2}, proc.MakeCornerCode(3));
		assertArrayEquals(new int[] {0}, proc.MakeCornerCode(0));
	}

	@Test
	void getDivsSpacesPointsBetweenTheEnds() {
		FigOb fig = new FigOb(NodalSpaceGUI.buff);
		// Four interior points between 0 and 10 step by 10/(4+1) = 2, without the ends.
		assertArrayEquals(new double[] {2, 4, 6, 8}, fig.getDivs(0, 10, 4), 1e-9);
		double[][] ps = {{0, 0}, {30, 0}, {0, 30}};
		// Each of the three sides yields its start point and 2 inner points, 9 in all, and the
		// last side closes back to the first point: indices 6 to 8 are (0,30), (0,20) and (0,10).
		double[][] divs = fig.getDivs(ps, 2);
		assertEquals(9, divs.length);
		assertArrayEquals(new double[] {10, 0}, divs[1], 1e-9);
		assertArrayEquals(new double[] {30, 0}, divs[3], 1e-9);
		assertArrayEquals(new double[] {0, 10}, divs[8], 1e-9);
		// five points, every second one from 0: 0, 2 and 4
		double[][] five = {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}};
		assertArrayEquals(new double[][] {five[0], five[2], five[4]}, new FigOb(NodalSpaceGUI.buff, 5, 0d).GetInternDivs(five, 2, 0));
	}

	@Test
	void markAndTwoLinesDrawAroundTheirPoints() {
		BuffIm b = NodalSpaceGUI.buff;
		new FigOb(b).new DrawFigs().MarkPoint(new double[] {100, 500}, Color.green);
		assertEquals(Color.green, b.getCol(95, 500));
		assertEquals(Color.green, b.getCol(105, 500));
		double[][] ring1 = {{200, 500}}, ring2 = {{240, 500}, {200, 540}};
		// The preemptive timeout makes a drawing call that does not return fail this test alone.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> proc.MakeTwoLines(ring1, 0, ring2, 0, 3, 1));
		// The blue pixels are the midpoints of the lines from (200,500) to each point of ring2.
		assertEquals(Color.blue, b.getCol(220, 500));
		assertEquals(Color.blue, b.getCol(200, 520));
	}
}
