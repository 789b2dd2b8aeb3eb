/*
 * Builds the vertex sets of a regular polygon and draws them into an image buffer. AngSys steps an
 * angle by 2π/base from a start angle and gives unit points (sin, cos). SetRadPoints scales those
 * points into radpoints, and SetPosPoints shifts them into pospoints, so the three arrays have to
 * be filled in that order before anything is drawn. Helpers compute edge midpoints, evenly spaced
 * points along each edge and every skip-th vertex. DrawFigs renders paths, lines and blobs through
 * a Graphics2D taken from buff.bf and disposed after each call.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * a set of functions based on calculated point sets, (calculated triangles, squares, etc)
 */

public class FigOb {

	String namestr = "FigOb";
	int debug= 0;

	//-- main properties
	BuffIm buff;
	/**
	 * Vertex count; it sizes all three point arrays and sets the angle step in AngSys.
	 */
	int base;
	double rad;

	//-- props 
	double figpoints[][];
	/**
	 * Unit points scaled by rad (set by SetRadPoints).
	 */
	double radpoints[][];
	/**
	 * radpoints shifted to a centre (set by SetPosPoints); the draw methods read this array.
	 */
	double pospoints[][];

	//--------------------------
	FigOb(BuffIm b1) { this.buff = b1; }

	/**
	 * With a start angle of 0 the first unit vertex is (sin 0, cos 0) = (0, 1).
	 */
	FigOb(BuffIm b1, int num) { this(b1, num, 0.0); }

	//--------------------------
	FigOb(BuffIm b1, int num, double ang){ 
	//--------------------------
		this.buff = b1;
		this.base = num; 
		this.figpoints = new double[base][2];
		this.radpoints = new double[base][2];
		this.pospoints = new double[base][2];
		SetFigPoints(ang);
	}

	//--------------------------
	public void SetFigPoints(double ang){ 
	//--------------------------
		AngSys as = new AngSys(ang, base);
		for (int i=0; i<base; i++){
			//--insert a recursive pointsys here
			figpoints[i] = as.dxy;
			as.AddAngInc();
		}
	}

	//--------------------------
		public void SetRadPoints(double r1){ 
	//--------------------------
		rad = r1;
		for (int i=0; i<base; i++){
			double[] dxy = new double[2];
			// Trim cuts each coordinate to four decimals, so a radius of 50 on the unit point
			// 0.866025 gives 43.3012.
			dxy[0] = Trim(figpoints[i][0] * rad);
			dxy[1] = Trim(figpoints[i][1] * rad);
			radpoints[i] = dxy;
		}
	}

	//--------------------------
		public void SetPosPoints(double[] pos){
	//--------------------------
		for (int i=0; i<base; i++){
			double[] dxy = new double[2];
			// Reads radpoints as they are; if SetRadPoints has not run, those rows are still zero
			// and every vertex equals pos.
			dxy[0] = Trim(radpoints[i][0] + pos[0]);
			dxy[1] = Trim(radpoints[i][1] + pos[1]);
			pospoints[i] = dxy;
		}
	}

	//--------------------------
	public void SetPosPoints(double[] pos, int r2){ 
	//--------------------------
		SetRadPoints(r2);
		SetPosPoints(pos);
	}

	//--------------------------
	public double Trim(double val){
	//--------------------------
		int num = 10000;  //-- change this for your required accuracy
		// Truncates toward zero: 1.23456 becomes 12345.6, then 12345, then 1.2345, and -1.23456
		// becomes -1.2345. The int cast clamps when |val| exceeds about 214748.
		return (double)((int)(val * num))/num;	
	}

	//--------------------------
	public double[][] CalcMidPoints(){
	//--------------------------
		double[][] r1 = pospoints;
		return CalcMidPoints(r1);
	}

	//--------------------------
	public double[][] CalcMidPoints(double[][] r1){
	//--------------------------
		int num = Array.getLength(r1);
		double[][] m1 = new double[num][2];
		for (int i = 0; i < num; i++) {
			// Wraps the last vertex back to the first, so m1[i] is the midpoint of the edge from
			// vertex i to vertex i+1.
			int fi = (1+i)%num;
			m1[i][0] = getMidPoint(r1[i][0], r1[fi][0]);
			m1[i][1] = getMidPoint(r1[i][1], r1[fi][1]);
		}
		return m1;
  }
			
	//--------------------------
	public double getMidPoint(double i1, double i2){ 
	//--------------------------
		return i2 + (i1-i2)/2.0; 
	}

	//--------------------------
	public double[] getDivs(double p1, double p2, int num){ 
	//--------------------------
		double pdif, pj;
		double[] p1s = new double[num];
		// Splits the span into num+1 equal gaps: p1=0, p2=10, num=4 gives pdif=2 and points 2, 4,
		// 6, 8. num=0 gives an empty array.
		pdif = (p2-p1)/(1+num);
		for (int i = 1; i < 1+num; i++) {
			pj = p1 + i * pdif;
			p1s[(i-1)] = pj;
		}
		return p1s;
	}

	//--------------------------
	public double[][] getDivs(double[] p1, double[] p2, int num){ 
	//--------------------------
		double[][] a1 = new double[2][];
		a1[0] = getDivs(p1[0], p2[0], num);
		a1[1] = getDivs(p1[1], p2[1], num);
		return a1;
	}

	//--------------------------
	public double[][] getDivs(double[][] ps, int num){ 
	//--------------------------
		int facnum = Array.getLength(ps);
		// Each vertex is followed by the num interior points of its edge, so a triangle with num=1
		// yields 3+3 = 6 points.
		double[][] ps1 = new double[facnum+(facnum*num)][2];
		int i2 = 0;
		for (int i=0; i<facnum; i++){
			// Vertex rows are shared with ps, not copied; the interior rows are new arrays.
			ps1[i2] = ps[i];
			int i3 = (1+i)%facnum;
			double[][] p2 = getDivs(ps[i], ps[i3], num);
			for (int j=0; j<num; j++){
				// Advances before writing, so the interior points land directly after their
				// vertex.
				i2++; //-- increase ps1
				ps1[i2][0] = p2[0][j];
				ps1[i2][1] = p2[1][j];
			}
			i2++;
		}
		return ps1;
	}

	//--------------------------
	public double[][] GetInternDivs(double[][] ps, int skip, int num){  
	//--------------------------
		// Sized for every index and cut to the count kept, since base need not divide by skip.
		double[][] r1 = new double[base][];
		int ri = 0;
		for(int i=0; i<base; i++){
		  // Keeps index i when i+num is a multiple of skip: base 6, skip 2, num 1 keeps 1, 3, 5. A
		  // skip of 0 throws ArithmeticException, and ps needs at least base rows.
		  if ((i+num)%skip ==0){ 
				r1[ri] = ps[i]; 
				ri++;
			}
		}
		return Arrays.copyOf(r1, ri);
	}

	//--------------------------
	public void DrawFig(double[] cpos, Color c1, int filled){ 
	//--------------------------
		SetPosPoints(cpos); 
		new DrawFigs().DrawFig(pospoints, c1, filled);
	}

	//--------------------------
	public void DrawFig(double[][][] ps, Color c1, int filled){ 
	//--------------------------
		int facnum = Array.getLength(ps);
		DrawFigs df = new DrawFigs();
		for (int i = 0; i < facnum; i++) { 
			df.DrawFig(ps[i], c1, filled); 
		}
	}
 
	//--------------------------
	public void DrawFig(double[] cpos, int radius, Color c1, int filled){ 
	//--------------------------
		SetPosPoints(cpos, radius);
		new DrawFigs().DrawFig(pospoints, c1, filled);
	}
 
	//--------------------------
	public void DrawDims(Color c1){
	//--------------------------
		int ind = base/2;
		DrawFigs df = new DrawFigs();
		for (int i = 0; i < ind; i++) { 
			df.DrawLine(pospoints[i], pospoints[ind+i], c1);
		}
	}

	//--------------------------
	public void DrawCenterLines(double[] cp, Color c1){
	//--------------------------
		DrawFigs df = new DrawFigs();
		for (int i = 0; i < base; i++) { df.DrawLine(cp, pospoints[i], c1); }
	}

	//--------------------------
	public void DrawCenterLines(double[] cp, double[][] dp, Color c1){
	//--------------------------
		DrawFigs df = new DrawFigs();
		for (int i = 0; i < base; i++) { df.DrawLine(cp, dp[i], c1); }
	}

	//--------------------------
	public void DrawCenterLines(double[] cp, double[][] dp, Color c1, int skip, int num){ 
	//--------------------------
		DrawFigs df = new DrawFigs();
		for (int i=0; i<base; i++){
		  // Uses the same selection rule as GetInternDivs, so the lines reach the same vertices
		  // that method returns.
		  if ((i+num)%skip ==0){ df.DrawLine(cp, dp[i], c1);  }
		}
	}

	//--------------------------
	public void DrawLine(double[] p1, double[] p2, Color c1){ 
	//--------------------------
		new DrawFigs().DrawLine(p1, p2, c1); 
	}

	//--------------------------
	public void DrawPoints(double[][] ps, Color c1, int filled){
	//--------------------------
		new DrawFigs().DrawFig(ps, c1, filled);
	}

	//===========================================================================
	class AngSys {
	//-----------------------------------------------------
		String namestr = "AngSys";
		int debug= 0;
		public static final double TWOPI = 6.28318530717958647688;
		double ang;			//-- current angle in radians
		double anginc;			//-- angle inc - eg: 360/18 = 20 degrees
		double[] dxy;

		AngSys(double a, int num){ 
			ang = a; 
			// num=0 makes the step infinite under double division rather than throwing.
			anginc = TWOPI/num;
			SetDXY();
		}

		//--------------------------
		public void SetDXY(){ 
		//--------------------------
			dxy = new double[2];
			// x comes from sin and y from cos, so angle 0 points along +y.
			dxy[0] = Math.sin(ang);  //-- (x inverted!)
			dxy[1] = Math.cos(ang);  //-- (y inverted!)
		}

		//--------------------------
		public void AddAngInc(){ 
		//--------------------------
			ang += anginc;
			SetDXY();
		}
				
		//--------------------------
		public double DegsToRads(int degs){ 
		//--------------------------
			return Trim((degs/360.0) * TWOPI);
		}

		//--------------------------
		public int RadsToDegs(double rads){ 
		//--------------------------
			return (int)(rads * 360/TWOPI);
		}

	}
	//-----------------------------------------------------

	//===========================================================================
	class DrawFigs {
	//-----------------------------------------------------
		
		// drawing properties
		int thik = 1;

		//--------------------------
		public void SetThik(int t1) { 
		//--------------------------
			this.thik = t1; 
		}

		//--------------------------
		public void MarkPoint(double[] p1, Color c1){ 
		//--------------------------
			double[] sp = {(p1[0]-10),(p1[1]-10)};
			// Corner points 10 units out on each axis around p1.
			double[] ep = {(p1[0]+10),(p1[1]+10)};

			double[][] ps = new double[4][2];
			ps[0] = sp;
			ps[1] = new double[]{sp[0], ep[1]};
			ps[2] = new double[]{ep[0], sp[1]};
			// Corner order (x-10,y-10), (x-10,y+10), (x+10,y-10), (x+10,y+10) makes the closed
			// path cross itself, so the filled mark is an hourglass of two triangles.
			ps[3] = ep;
			DrawFig(ps, c1, 1);
		}

		//--------------------------
	  public void DrawLine(double[] p1, double[] p2, Color c1){
		//--------------------------
			Graphics2D g2 = buff.bf.createGraphics();
			g2.setColor(c1);
			GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
			gp.moveTo((float)p1[0], (float)p1[1]);
			gp.lineTo((float)p2[0], (float)p2[1]);
			g2.draw(gp);
			g2.dispose();
		}
				
		//--------------------------
	  public void DrawFig(double[][] ps, Color c1, int filled){
		//--------------------------
	    GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
			int facnum = Array.getLength(ps);
      // The loop starts at index 0, so its first segment has zero length. closePath adds the edge
      // from the last point back to the first. An empty ps throws.
      path.moveTo((float)ps[0][0], (float)ps[0][1]);
      for(int i=0; i<facnum; i++){
        path.lineTo((float)ps[i][0], (float)ps[i][1]);
      }
      path.closePath();
			DrawPath(path, c1, filled);
		}


		//--------------------------
		public void DrawPath(GeneralPath path, Color c1, int filled){
		//--------------------------
			if (debug == 1) System.out.println("--in "+namestr+"."+"PlotPath(path, col)");
			Graphics2D g2 = buff.bf.createGraphics();
			g2.setColor(c1);
			// thik sets the width only for paths drawn here.
			g2.setStroke(new BasicStroke(thik, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND));
			// 0 draws the outline; any other value fills the path.
			if (filled==0) g2.draw(path); else g2.fill(path);
			g2.dispose();
		}

		//--------------------------
		public void DrawBlob(double[] p1, Color c1){ 
		//--------------------------
			Graphics2D g2 = buff.bf.createGraphics();
			g2.setColor(c1);
			int[] size = {8,8};
			// Integer halves (4) centre the 8×8 ellipse on p1.
			double x1 = p1[0]-(size[0]/2);
 			double y1 = p1[1]-(size[1]/2);
			g2.fill(new Ellipse2D.Double(x1, y1, size[0], size[1]));
			g2.dispose();
    }

	}
	//-----------------------------------------------------

	void PrintArr(double[] mat){
	    for (int i = 0, n = Array.getLength(mat); i < n; i++) {
 					System.out.println("    array:"+i+" -> "+mat[i]);
      }
			System.out.println();
	}

	//--------------------------
	void PrintArr(double[][] mat){
	//--------------------------
    for (int i = 0, n = Array.getLength(mat), m = Array.getLength(mat[0]); i < n; i++) {
			System.out.println(" X ind = " + i);
      // Every row is read to the length of mat[0], so mat needs at least one row, and shorter rows
      // throw.
      for (int j = 0; j < m; j++) {
        System.out.println(" Y ind =  " + j + " -> " + mat[i][j]);			
      }
    }
		System.out.println();
		System.out.println(" ==================== ");
		System.out.println();
	}


}
