import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Per-process menu state. Each table starts with capacity pancount.
 */
public class ProcDat 
{
	int	procid;
	int	pancount;
	MenDat	data;
	
	int	lock = 0;
	int	flowsw = 0;
	int	mutab = 0;
	/**
	 * Static, so this switch is shared by every ProcDat.
	 */
	static int	stopsw = 0;
	String mustr = "";
	String actionstr = "";
	
	Hashtable<String, Integer>	menvals;	// [0 int] value of mentry	
	Hashtable<String, int[]>	menarrs;	// [0 int] max [1 int] current [2 int] null norm
	Hashtable<String, int[][]>	checkarrs;
	Hashtable<String, int[]>	panindex;	// list of N each-panel holdings, 0 mode for selection
	Hashtable<String, Integer>	procode;	// process code
	Hashtable<String, int[]>	sliderdata;	// [0 int] matching domension [1 int] other dimension
	Hashtable<String, int[]>	GspinAddress;
	
	// codes for operating buttons
	static	int	MINMAX = 0,
				RANRAN = 1,
				MIN = 0,
				MAX = 1,
				MID = 2,
				RAN = 3,
				NoX = 4,
				WRAP = 0,
				BOUNCE = 1,
				SNAPWRAP = 2,
				SNAPBOUNCE = 3;

	String	titlestr =	" Nodal Space ";
	
	String	datestr	 = " Doe: 2014/15 ";
	String	emailstr =	 "someone (at) example (dot) example";

	String[]	modestr;	// name labels for panel functions

	int	textmargx =	40;
	int	textmargtop	 =	50;
	int	textmargunder =	15;
	int	fontsize1 =	20;		// fancy
	float fontsize2 = 18.0F;		// normal (ie. default input)
	float fontsize3 = 16.0F;		// shrunk

	int	metablok =	8;

	/**
	 * nfont and efont use the same face as tfont at 18 and 16 points.
	 */
	Font tfont = new Font("SansSerif", Font.PLAIN, fontsize1),
	nfont =	tfont.deriveFont(fontsize2),
	efont =	tfont.deriveFont(fontsize3);

	Color buffcol;

	Rectangle	 workspace;

	int	marg =	40;
	int	panmarg	 =	15;
	int	topmarg	 =	30;

// palette colours

	Color[]	pal	 = {Color.red,	Color.blue,	Color.green, Color.yellow, Color.black};

	ProcDat (MenDat	dat,	int procid)
	{
	this.procid = procid;

	this.pancount =	dat.pancount;
	this.buffcol = dat.buffcol;
	this.modestr = dat.modestr;

	menvals	 =	new	Hashtable<String, Integer>(dat.pancount);
	menarrs	 =	new	Hashtable<String, int[]>(dat.pancount);
	checkarrs =	new	Hashtable<String, int[][]>(dat.pancount);
	panindex =	new	Hashtable<String, int[]>(dat.pancount);
	procode	 =	new	Hashtable<String, Integer>(dat.pancount);
	sliderdata =	new Hashtable<String, int[]	>(dat.pancount);
	GspinAddress =	new Hashtable<String, int[]	>(dat.pancount);

	// Field initialisers run first, so the margins are already set here. For example, an 800x600
	// image gives (37, 80, 760, 520).
	workspace = new Rectangle(
		marg-3,
		this.topmarg +	this.textmargtop,
		dat.imagesize[0]-marg,
		dat.imagesize[1]-(this.topmarg +	this.textmargtop)
		);

	}

	/** Builds a two-element array.
	 * 
	 * @param	first -the first int in array.
	 * @param	second -the second int in array.
	 * @return	the new array.
	 */
	int[] InitArr1D(int first, int second)	{	return new int[]{first, second};	}

	
}
