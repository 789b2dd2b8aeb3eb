import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.lang.reflect.Array;

/**
 * Paints glyphs into buff.bf. The type picks which helper is built: 0 BlockPaths, 1 PolyPaths, 2
 * SqSeg. The other two helpers stay null, and any other type builds none.
 */
public class NumGlyphS 
{
	String namestr = "NumGlyphS ";
	int debug = 0;
	int	procid;
	BuffIm	buff;
	Rectangle	bufsize;
	BufferedImage	bf;
	BlockPaths	bp;
	PolyPaths	pp;
	SqSeg		sp;
	
	int	BLOCKTYPE = 0;
	int	POLYTYPE = 1;
	int	SQSEGTYPE = 2;
	int	base;
	int	possize;
	int plotsize;

	
	NumGlyphS(int procid, BuffIm buff, int type, int possize, int base)
	{
	this.procid	= procid;
	this.buff	= buff;	// buffered image containing paint data

	this.possize = possize;
	plotsize = possize - 1;
	// A base below 1 becomes 1, so the helpers never divide a circle or block by zero.
	if (base > 0)	this.base = base;
	else	this.base = 1;
	
	switch	(type)	{
	case 0:	bp = new BlockPaths(possize, this.base);
	break;

	case 1:	pp = new PolyPaths(possize, this.base);
	break;

	case 2:	sp = new SqSeg(possize, this.base);
	break;
	}
	}
	

public void	DrawConcentricPolyGlyph(
	int[]	origo, 	// origin of glyphcentre
	int 	size,
	int		base,
	Color[]	rgbs)
{
int rad = size/2;
// This is a local PolyPaths with radius size/2, separate from the field pp.
PolyPaths	pp =  new PolyPaths(rad, base);
int	len = Array.getLength(rgbs);

for	(int i = 0; i < len; i++)	{
	// With fewer than three colours the segments are triangle slices 3, 2, ... of three. Slice 3
	// starts at fase plus 2 pi, which is the same place as slice 0.
	if	(len < 3)	pp.DrawPolygonSegment(origo, 3, 3-i, rgbs[i]);
	else pp.DrawPolygonSegment(origo, len, i, rgbs[i]);
	}
}

public void	DrawConcentricGlyph(int[] origo, Color[] canal)
{
	int	base = Array.getLength(canal);
	BlockPaths	bp =  new BlockPaths(plotsize, base);
	// Inset per ring. For example, plotsize 99 and 3 colours give delta 16, rings at offsets 0,
	// 16, 32 and sides 99, 67, 35. Each ring paints over the previous one, so outer must come
	// first.
	int[]	delta = {plotsize/(2*base), plotsize/(2*base)};
	
	for (int i = 0; i < base; i++)	{
		int[]	p = {i*delta[0], i*delta[1] };
		bp.MakeBlockPath(new int[]{origo[0] + p[0], origo[1] + p[1]}, new int[]{plotsize - 2*p[0], plotsize - 2*p[1]}, canal[i], 0);
		}
					
}

/** paints diagonal bands across a square block, one band per colour
 * 
 * @param	origo -the x,y coordinates to start dwawing.
 * @param	dim -the width and height of the image to paint.
 * @param	c -array of colours to paint.
 */
public void	DrawDiagonalGlyph(int[]	origo, int[]	dim, Color[]	c)
{
	int	base = Array.getLength(c);
	// This replaces the field bp. Only dim[0] is used, because BlockPaths is always square.
	bp =  new BlockPaths(dim[0], base);
	for (int i = 0; i < base; i++)
		bp.MakeDiagBasePath(origo, c[i], i);
}	

// fills a path with the colour
public void	FillPath(GeneralPath path, Color col)
{
	if (debug == 1)	System.out.println("--in "+namestr+"."+"FillPath(path, col)");
Graphics2D gp2 = buff.bf.createGraphics();
gp2.setColor(col);
gp2.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND));
gp2.fill(path);	
gp2.dispose();
}	 

/**
 * Inner class. Its fills go through the enclosing NumGlyphS FillPath and its buffer.
 */
public class BlockPaths
{
	String	namestr = "BlockPaths ";
	int	debug = 0;
	int[]	glyphblok;	// dimensions of glyph block
	int[][][] arr;

	int phase;	// which way leading diag goes
	int base;	// number of segments
	int mid;	// array centre line
	
	BlockPaths(int n, int base)
	{
	glyphblok =  new int[]{n, n};
	if (base > 0)	this.base = base;
	else	this.base = 1;
	this.phase = 0;
	this.mid = this.base/2;
	
	MakeDiagArr(this.base, glyphblok);		
	}
	
/**
 * For non-negative n, phase ends up 0 or 1.
 */
public void	SetPhase(int n)	{	phase = n%2;	MakeDiagArr(base, glyphblok);	}	

/**
 * Builds n+2 cut lines x+y = j*(w+h)/n across the block, each stored as two edge points. Band j lies
 * between lines j and j+1. For w=h=90 and n=3: (0,0)(0,0), (0,60)(60,0), (30,90)(90,30),
 * (90,90)(90,90). The last entry is the far corner twice.
 */
public void	MakeDiagArr(int n, int[] dim)	{
int	w = dim[0];
int	h = dim[1];
arr = new int[2 + n][2][2];

for	(int j = 0; j < 1+n ; j++)	{
	// Rounded per line, not by a fixed step, so line n lies on the far corner for any n.
	int k = j*(w + h)/n;
	// The sign of k-w tells whether the line still meets the left and top edges or has passed to
	// the bottom and right edges. The case 1 formula relies on w equal to h.
	switch	(SGN(k - w))	{
	case	-1:	arr[j] = new int[][]{{0, k},{k, 0}};
	break;

	case	0:	arr[j] = new int[][]{{0, w},{h, 0}};
	break;
	
	case	1:	arr[j] = new int[][]{{k-w,h},{w,k-h}};
	break;
	}
	}
	arr[1+n] = new int[][]{{w,h},{w,h}};


}	
		
public void	PlotRGBcomponents(int[] centxy, int[] dim, Color col, Color bgcol, int lor)
{
	Color[]	cols = {Color.red, Color.green, Color.blue};
	// Scales a 0..255 channel to bar height. For example, with dim[1]=51 and red 200, s is 0.2 and
	// the bar is 40. Each bar sits on a background block, is aligned to its bottom, and the bars
	// are spaced dim[1]+1 apart.
	double s = dim[1]/255.0;
	int[] rgbs = { (int)( s * col.getRed()), (int)(s * col.getGreen()), (int)(s * col.getBlue())};
	int	 j;
	for	(j = 0; j < 3 ; j++)	{
		int[]	xy = new int[]{centxy[0], centxy[1] + (1+j)*(1+dim[1])};
		MakeBlockPath(xy, dim, bgcol, lor);
		int[]	dim2 = new int[]{dim[0], rgbs[j]};
		// An odd lor has already moved xy, so the bar is not centred again.
		MakeBlockPath(new int[]{ xy[0], xy[1] + dim[1] - dim2[1]}, dim2, cols[j], 0);
		}
}		
	
public void	MakeDiagBasePath(int[] offset, Color col, int n)
{
GeneralPath going = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
// With phase 1, abs(swing+x) becomes w-x, which mirrors the band across the block. Phase 0 leaves
// x unchanged.
int	swing = phase * -glyphblok[0];

// The band at index mid also takes the bottom-left and top-right block corners, so it covers the
// corners its two cut lines leave out.
if	(n == mid)	{
	going.reset();
	 going.moveTo(offset[0] + Math.abs(swing + arr[n][0][0]), offset[1] + arr[n][0][1]);
	 going.lineTo(offset[0] + Math.abs(swing ), offset[1] + glyphblok[1]);
	 going.lineTo(offset[0] + Math.abs(swing + arr[n+1][0][0]), offset[1] + arr[n+1][0][1]);
	 going.lineTo(offset[0] + Math.abs(swing + arr[n+1][1][0]), offset[1] + arr[n+1][1][1]);
	 going.lineTo(offset[0] + Math.abs(swing + glyphblok[0]), offset[1] );
	 going.lineTo(offset[0] + Math.abs(swing + arr[n][1][0]), offset[1] + arr[n][1][1]);
	 going.closePath();
	 }
else	{
	going.reset();
	 going.moveTo(offset[0] + Math.abs(swing + arr[n][0][0]), offset[1] + arr[n][0][1]);
	 going.lineTo(offset[0] + Math.abs(swing + arr[n+1][0][0]), offset[1] + arr[n+1][0][1]);
	 going.lineTo(offset[0] + Math.abs(swing + arr[n+1][1][0]), offset[1] + arr[n+1][1][1]);
	 going.lineTo(offset[0] + Math.abs(swing + arr[n][1][0]), offset[1] + arr[n][1][1]);
	 going.closePath();
	 }
FillPath(going, col);
}
	
public void	MakeBlockPath(int[] origo, int[] dim, Color col, int lor)
{
GeneralPath going = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
// An odd lor centres the block vertically on origo (half height, at least 1). Only y is shifted,
// and the caller's origo array is changed in place.
if	(lor%2 == 1)	{	
	int[]	mid = new int[]{dim[0]/2, dim[1]/2};	
	if	(mid[0] == 0)	mid[0] = 1;
	if	(mid[1] == 0)	mid[1] = 1;
	for (int j = 1; j < 2; j++)
		origo[j] -= mid[j] ;
	}

	going.moveTo(origo[0],origo[1]+dim[1]);
	going.lineTo(origo[0]+dim[0],origo[1]+dim[1]);
	going.lineTo(origo[0]+dim[0],origo[1]);
	going.lineTo(origo[0],origo[1]);
	going.closePath();

FillPath(going, col);
}

public int	SGN(int k)	
{	int	c;
	if	(k == 0)	c = 0;
	else	if	(k < 0 )	 c =  -1;
	else	 c = 1;
	return c;
}		

void	PrintArr(int[] array)
{
int	len = Array.getLength(array);
 for (int i = 0; i < len;	i++)	{
	System.out.println("    array:"+ i + " -> " + array[i]);
	}
System.out.println();		
}
	
void	PrintArr(int[][] array)
{
int	len0 = Array.getLength(array);
for	(int i = 0; i < len0; i++) {
	System.out.println(" array j => "+ i);
	PrintArr(array[i]);
	}
System.out.println();		
}

}	// END BlockPaths

public class PolyPaths
{
String	namestr = "PolyPaths ";
int	debug = 0;
double	TWOPI = 2 * Math.PI;
float	rad;	// distance from centre to base of tri
double	fase;	// angle of first triangle 
int	base;	// number of polygon sides

PolyPaths(int r, int base)
{
rad = r;
if (base > 0) this.base	= base;
else	this.base = 1;
fase = 0.0;
}

/**
 * Whole steps of 15 degrees, stored in radians. For example, 2 gives 30 degrees. The double
 * overload takes radians directly.
 */
public	void	SetPhase(int n)	{	fase = Math.toRadians(n*15.0);	}
public	void	SetPhase(double n)	{	fase = n;	}
public	void	SetRad(int r)	{	rad = r;	}
public	void	SetRad(float r)	{	rad = r;	}

public	void	PlotPolygon(int[] origo, int segs, Color rgb)	
{
for	(int i = 0; i < segs; i++)	{
	// One or two sides enclose no polygon area, so those cases are drawn as pie arcs.
	if	(segs > 2)
		DrawPolygonSegment(origo, segs, i, rgb);
	else
		PlotArcSeg(origo, segs, i, rgb);
	}
}
	
public	void	PlotPolySegment(int[] origo, Color[] rgbs)	
{
int	 segs = Array.getLength(rgbs);
for	(int i = 0; i < segs; i++)	{
	if	(segs > 2)
		DrawPolygonSegment(origo, segs, i, rgbs[i]);
	else
		PlotArcSeg(origo, segs, i, rgbs[i]);
	}
}
	
public	void	PlotPolySegment(int[] origo, int[] canal)	
{
Color[]	cols = {Color.red, Color.green, Color.blue};
int	 len = Array.getLength(canal);
for	(int i = 0; i < len; i++)	{
	// Each canal entry must be 0, 1 or 2, because it indexes red, green and blue.
	if	(len > 2)
		DrawPolygonSegment(origo, len, i, cols[canal[i]]);
	else
		PlotArcSeg(origo, len, i, cols[canal[i]]);
	}
}
	
public void	PlotArcSeg(int[] origo, int base, int i, Color col)	
{
	if	(base < 1) base = 1;
	double	inc = Trim(360.0/base);	//  arc covered by segment
	double	angs = Trim(Math.toDegrees(fase) + inc*i);
double[]	angfrmax = {angs, inc};
Arc2D		arc = new Arc2D.Double();
 	arc.setArcByCenter(origo[0],origo[1], rad, angfrmax[0], angfrmax[1], Arc2D.PIE);
	Graphics2D gp2 = buff.bf.createGraphics();
	gp2.setColor(col);
	gp2.fill(arc);	
	gp2.dispose();
}
	
public void	PlotArcSeg(int[] origo, int base, int i, Color col, int fase)	
{
	if	(base < 1) base = 1;
	double	inc = Trim(360.0/base);
	double	angs = Trim(fase + inc*i);
	double[]	angfrmax = {angs, inc};
Arc2D		arc = new	Arc2D.Double();
	arc.setArcByCenter(origo[0],origo[1], rad, angfrmax[0], angfrmax[1], Arc2D.PIE);
	Graphics2D gp2 = buff.bf.createGraphics();
	gp2.setColor(col);
	gp2.fill(arc);	
	gp2.dispose();
}

// use to vacuum away extra decimals so that the boundaries don't fill with grot pixs 
public double	Trim(double a)	
{
	int step = 100;
	// Truncates toward zero to two decimals. For example, 360/7 = 51.4285... becomes 51.42.
	return (double)( (int)(a*step)) / step;
}

// exchanges the first two entries
public	double[]	Swap(double[] a)	{	double s; s= a[0]; a[0] = a[1]; a[1] = s; return a;}	

public	void	DrawPolygonSegment(int[] origo, int base, int i, Color rgb)	
{
// Triangle from the centre to two neighbouring vertices on radius rad. x uses sin and y uses cos,
// so angle 0 points down the screen. Vertices are truncated to int.
double step = TWOPI/base;
double r =  fase + (i * step);
GeneralPath going = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
	going.reset();
	going.moveTo(origo[0], origo[1]);
	going.lineTo(origo[0] + (int)(rad * Math.sin(r)), origo[1] + (int)(rad * Math.cos(r)));
	r += step;
	going.lineTo(origo[0] + (int)(rad * Math.sin(r)), origo[1] + (int)(rad * Math.cos(r)));
	going.closePath();
FillPath(going, rgb);	// splats figure into buffim
}
	
}	// END PolyPaths


public class SqSeg
{
String	namestr = "SqSeg ";
int	debug = 0;

int		rad;	// dimension of enclosing square array 
int		base;	// number of segments
double[][]	fp;		// array of figure's points

SqSeg(int r, int base)
{
rad = r;
this.base = base;
SetAng(0);
}

public	void	SetAng(int n)	{	MakeFigArray(n, rad, base);	}

public	void	MakeFigArray(int faseang, double rad, int base)
// makes array of points for concentric sided figure, eg square, penta, hex,...
{
int curang;
// One edge point per segment. A base of 0 leaves fp empty.
fp = new double[base][2];

// A single segment stores the far corner, which FillBlok uses as width and height.
if (base == 1)	{
 double[] p = {rad, rad};
 fp[0] = p;	// exception
	}
else	{
RotOb	 ro =  new RotOb();

curang = faseang;
// Whole degrees per segment. For example, base 5 gives 72.
int inc = ro.GetCircleSegment(base);
int	i;
  double border = rad/2.0;

for	(i = 0; i < base; i++)	{
	double[]	p = {border, border};
 	RadialPoint(p, curang, border);

 // The angle range picks the square edge the ray meets: (45,135] is x=rad, (135,225] is y=0,
 // (225,315] is x=0, and otherwise y=rad. FillNormSeg and FillHalfSeg rely on these exact edge
 // values.
 if	( curang > 45	& curang <= 135 )	{
 	double op = ro.GetOpSide(90 + curang, border);
 	fp[i][0] = p[0] + border;
 	fp[i][1] = (int)(p[1] - op);
 	}
 else if( curang > 135	& curang <= 225 )	{
	double op = ro.GetOpSide(curang, border);
 	fp[i][0] = (int)(p[0] - op);
 	fp[i][1] = p[1] - border;
 	}
 else if( curang > 225	& curang <= 315 )	{
 	double op = ro.GetOpSide(90 + curang, border);
 	fp[i][0] = p[0] - border;
 	fp[i][1] = (int)(p[1] + op);
 	}
 else   {
	double op = ro.GetOpSide(curang, border);
 	fp[i][0] = (int)(p[0] + op);
 	fp[i][1] = p[1] + border;
 	}

 	// Keeps curang inside 0..359.
 	curang = ro.AddAngInc(curang, inc);
 	}
 }
}

/**
 * The canal length must not exceed the base that fp was built with, or fp is indexed past its end.
 */
public	void	PlotFig(int[] origo, Color[] canal)
{
int	radsp = rad;
int	bas = Array.getLength(canal);
int	p;

if	(bas == 1)	{
	FillBlok(origo, canal[0]);
	}

if	(bas == 2)	{
	for (p = 0; p < bas; p++)
		FillHalfSeg(origo, radsp, fp[p], fp[(1+p)%bas], canal[p]);
	}

if	(bas == 3)	{	// special case for opposites check
	for (p = 0; p < bas; p++)	{
		MakeTriSeg(origo, radsp, fp[p], fp[(1+p)%bas], canal[p]);
		}
	}

if	(bas > 3)	{	// sweep through spot list
	for (p = 0; p < bas; p++)	{
		int q = (1 + p)%bas;
		FillNormSeg(origo, radsp, fp[p], fp[q], canal[p]);
		}
	}
}
	
/**
 * Points on opposite edges need two corners between them, so the half segment is used for them.
 */
public	void	MakeTriSeg(int[] p, int r, double[] a, double[] b, Color c)	{
	if	(TestOpposites(a, b, r) == 0)
		FillNormSeg(p, r, a, b, c);
	else
		FillHalfSeg(p, r, a, b, c);
	}	

// draws colour inset between two points on a square
// 'p' offset of start
// 'r' side of enclosing square
// a, b  	the two edge points


public	void	FillNormSeg(int[] p, int r, double[] a, double[] b, Color rgb)
{
GeneralPath going = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
going.reset();
going.moveTo( (float)(p[0]+a[0]), (float)(p[1]+a[1]) );
// Adds the one corner that follows a's edge, going bottom, right, top, left. The figure then
// closes through b and the centre.
if	(a[1] == r)	 going.lineTo(p[0]+r, p[1]+r);
else if	(a[0] == r)	 going.lineTo(p[0]+r, p[1]);
else if	(a[1] == 0.0)	 going.lineTo(p[0], p[1]);
else going.lineTo(p[0], p[1]+r);
going.lineTo( (float)(p[0]+b[0]), (float)(p[1]+b[1]) );
going.lineTo(p[0]+r/2,p[1]+r/2);
going.closePath();
FillPath(going, rgb);	// splats figure into buffim
}

public	void	FillHalfSeg(int[] p, int r, double[] a, double[] b, Color rgb)
{
GeneralPath going = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
going.reset();
going.moveTo( (float)(p[0]+a[0]), (float)(p[1]+a[1]) );
if	(a[1] == r)	{
	 going.lineTo(p[0]+r,	p[1]+r);
	 going.lineTo(p[0]+r,	p[1]);	}
else if	(a[0] == r)	{
	 going.lineTo(p[0]+r,	p[1]);
	 going.lineTo(p[0],	p[1]);	}
else if	(a[1] == 0.0)	{
	 going.lineTo(p[0],	p[1]);
	 going.lineTo(p[0], p[1]+r); }
else	{
	 going.lineTo(p[0], p[1]+r);
	 going.lineTo(p[0]+r,	p[1]+r); }
going.lineTo( (float)(p[0]+b[0]), (float)(p[1]+b[1]) );
going.lineTo(p[0]+r/2,p[1]+r/2);
FillPath(going, rgb);	// splats figure into buffim
}

public	void	FillBlok(int[] p, Color col)	{
GeneralPath going = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
going.reset();
going.moveTo(p[0], p[1]);
going.lineTo(p[0]+ (float)fp[0][0], p[1]);
going.lineTo(p[0]+ (float)fp[0][0], p[1]+ (float)fp[0][1]);
going.lineTo(p[0], p[1] + (float)fp[0][1] );
going.closePath();
FillPath(going, col);	// splats figure into buffim
}


public double[]	RadialPoint(double[] xy, int ang, double rad)
{
	RotOb	ro =  new RotOb(procid, ang, (int)rad);
	return new double[]{ (int)(xy[0] + ro.dixy[0]), (int)(xy[1] + ro.dixy[1])};
}

public int	TestOpposites(double[] a, double[] b, int rad)
{
int c = 0;
// TestNulMax gives 0 at zero, 1 at max and -1 elsewhere, so only a 0/max pair matches. The y test
// overrides x and returns 2.
if	(TestNulMax(a[0], rad) == 1-TestNulMax(b[0], rad)) c = 1;
if	(TestNulMax(a[1], rad) == 1-TestNulMax(b[1], rad)) c = 2;
return c;
}

public int	TestLine(double[] a, int[] b)	{
// Packs the two signs into one code from 3 to 11. For example, a right of and below b gives 11.
return	3*(2 + SGN(a[0] - b[0])) + (1 + SGN(a[1] - b[1]));
}
		
public	int	SGN(double a)	{ int c; if (a == 0.0) c=0; else if (a < 0) c =  -1; else c = 1; return c; } 

public int TestNulMax(double t, int max)	{ int c = -1; if (t == 0.0)	c = 0; else if (t == max)	c = 1; return c;	} 
	
}	// END SqSeg

class RotOb
{
String	namestr	= "RotOb";
int	procid;
int	debug =	0;

public static final double	TWOPI	= 2 * Math.PI;

int	ang;	  // current angle
int	anginc;	  // figure angle inc
int	rad;	  // desired radius
double[] dixy; // result

RotOb()	{	}

RotOb(int p, int a,	int d) {
procid	= p;
ang = a;
anginc = 0;
rad =  d;
//	from  current	a	describe x, y points on rad r
dixy = new double[]{ Math.sin( DegsToRads(a) )	*	d,
		Math.cos(	 DegsToRads(a) ) *	d};
}

/**
 * Java % keeps the sign of the tangent and caps its size below s. For example, ck=60 and s=10 give
 * 17.32 % 10 = 7.32.
 */
public double GetOpSide(int ck, double s)	{	return	Math.tan(DegsToRads(ck%360)	) * s	%	s;	}
public double DegsToRads(int ck)	{	return ck/(360.0) * TWOPI;	}
public int RadsToDegs(double ck)	{	return (int)(ck*360.0/TWOPI);	}

public int GetCircleSegment(int base)
{
	// Integer degrees, so base 7 gives 51. A base of 1 or less gives 0.
	return (base<=1)?0:(360/base);
}

/**
 * Negative inputs can give a result down to -359.
 */
public int AddAngInc(int a, int b)	{ return (a+b)%360; }

// angles of the b segments of a figure, starting at n
public int[] GetFigAngs(int n, int b)
{
	int[] figangs =  new int[b];
	int	i;

	int	inc	= GetCircleSegment(b);

	for	(i = 0; i < b; i++)
		figangs[i] = AddAngInc(n,i*inc);
	return figangs;
}

/**
 * Changes the given array in place and returns the same array.
 */
public	int[]	ReverseAng(int[] figangs)	{

	for	(int i = 0;	i <	Array.getLength(figangs); i++)
		figangs[i] = ReverseAng(figangs[i]);
	return figangs;
}

public	int ReverseAng(int a)	{ return (180+a)%360; }

}

}
