/*
 * Builds the description of a tabbed control panel when it is constructed: a list of tabs, each
 * with an array of panel descriptors, plus two static lookup tables. DefineGUI fills shared
 * staging arrays (pantype, panlabel, panaction, actionvals, actiongroup, begtrue, inctrue and the
 * group-spinner arrays) for one tab at a time, then calls MakePan. MakePan appends the tab's
 * TabDat and builds one PanDat per panel by switching on its type. PanDat is an inner class, so
 * its constructors read the outer actiongroup and count while they run and add labels to the
 * static menstrs table. MakePan then writes action labels and their values into the static mendefs
 * table. The staging arrays are overwritten per tab, so each must be set before its MakePan call,
 * and any array a tab does not assign keeps the previous tab's contents.
 */
import java.awt.Color;
import java.lang.reflect.Array;
import java.util.Hashtable;

/*
 * Initialises data for the control Panel.
 */

public class MenDat {

    // tab definitions

  String namestr = "MenDat";
  /**
   * Set to 2 to make PutVals print the staging arrays before it records each panel's actions.
   */
  int debug = 0;
/**
 * Both are static, so a value set through one instance is seen by all; the constructor copies
 * defmax into procmax only while procmax is still zero.
 */
static  int defmax            =  1;
/**
 * Sets the number of initial-value rows that SetRadioTrue and both SetCheckTrue overloads produce,
 * one per procmax entry.
 */
static  int procmax            =  0;
  /**
   * The fifteen choices of the Mode tab's radio panel; with no explicit actionvals, each label's
   * position becomes its value in mendefs.
   */
  String[] modestr;
  int[] imagesize =   { 900, 580 };
  Color buffcol = Color.white;

/**
 * Panel type codes; MakePan's switch cases 0 to 9 match these values, and only codes below GSpins
 * get their group and mendefs entries from MakePan.
 */
static int Push  = 0;
static int Radio = 1;
static int Check = 2;
static int Slide = 3;
static int SRad  = 4;
static int SSlide = 5;
static int SSpin =  6;
static int GSpins =  7;
static int LabSpins = 8;
static int Check2D = 9;

static int MINMAX = 0;
static int RANRAN = 1;

static int MIN = 0;
static int MAX = 1;
static int MID = 2;
static int RAN = 3;
static int NoX = 4;

/**
 * One entry per tab, at the tabno it was built with; tabstr and tabhelp are parallel arrays of the
 * same length.
 */
TabDat[]  tabdat;
String[]  tabstr;
String[]  tabhelp;
/**
 * Index of the next tab; MakePan(int) stores pandat at this index and then increments it.
 */
int       tabno;

/**
 * pandat[t] holds tab t's PanDat array, one element per panel.
 */
PanDat[][]  pandat;
int pancount;
int maxpan;
int maxpandat;
/**
 * Staging arrays for the tab being built, indexed by panel number within that tab.
 */
int[] pantype;
String[] panlabel;
String[][] gspanlab;
String[][] panaction;
/**
 * Per panel, explicit values for the labels in panaction; an empty row means each label gets its
 * own index instead.
 */
int[][] actionvals;
int[] actiongroup;  // group per panel
int[][] gspmengroup;  // group per group spinner
/**
 * Push panels use 1 - hvsw, so with hvsw 0 they get orientation 1 while the other panels get 0.
 */
int hvsw;              // horizontal / vertical
int[] smin;           // slider min
int[] smax;           // slider max
int[][] truetab;      // initial values for sliders
int[][] gspmin;   // group spinner min
int[][] gspmax;   // group spinner max
int[][] gspinit;
int[] checkdim;   // checkboxes in 2D array
/**
 * begtrue and inctrue give, per panel, the start and step used to generate initial selected
 * states.
 */
int[] begtrue;
int[] inctrue;

       /**
        * Maps each action label to its value; filled by PutVals, where a repeated label replaces
        * the earlier value.
        */
       static Hashtable<String,Integer> mendefs = new Hashtable<String,Integer>(4);
       /**
        * Maps a running count to each stored panel title or spinner name, filled by
        * PanDat.StoreData.
        */
       static Hashtable<Integer,String> menstrs = new Hashtable<Integer,String>();
       /**
        * Next menstrs key; PanDat constructors read and advance this outer field.
        */
       int count = 0;

//========================================================================
  MenDat() {

      // procmax must be nonzero before DefineGUI runs, because it sizes the initial-value arrays;
      // with defmax 1, each panel gets a single row.
      if (procmax == 0) {
          procmax = defmax;
      }
      DefineGUI();


  }  // End Constructor
//========================================================================

  public void DefineGUI() {

    // Starts from empty arrays so that MakePan can grow them by one tab per call.
    tabstr    =  new String[0];
    tabhelp    =  new String[0];
    tabdat    =  new TabDat[0];
    pandat    =  new PanDat[0][0];
    tabno      =   0;
    pancount  = 0;
    hvsw       = 0;

// imax must match the number of labels assigned below; with 15 assignments, itr ends at 15 and no
// slot is left null.
int imax = 15;
int itr = 0;
modestr = new String[imax];
modestr[itr++] = "Draw Figs";
modestr[itr++] = "Draw Dots";
modestr[itr++] = "Count Corners";
modestr[itr++] = "Draw Corners";
modestr[itr++] = "Draw MidPoints";
modestr[itr++] = "join Corners and Midpoints";
modestr[itr++] = "Draw Lines 1";
modestr[itr++] = "Draw Lines 2";
modestr[itr++] = "Draw Lines 3";
modestr[itr++] = "Draw Lines 4";
modestr[itr++] = "2 Dimensions";
modestr[itr++] = "3 Dimensions";
modestr[itr++] = "Dimensional Lines";
modestr[itr++] = "1 Dimensional Mapping";
modestr[itr++] = "Error 1";

    String tabtxt     = "Mode";
    String tabinf     = "Set Function type";
    // Mode tab: one radio panel listing modestr; begtrue 0 and inctrue 0 select option 0, and the
    // labels map to 0 through 14.
    pantype = new int[] {Radio};
    panlabel = new String[] {"Type"};
    panaction = new String[][] { modestr };
    actionvals = new int[][] { {} };
    actiongroup =  new int[] { 6 } ;
    begtrue = new int[] {0};
    inctrue = new int[] {0};

    MakePan(tabtxt,tabinf);

// Values tab
    tabtxt     = "Values";
    tabinf     = "Set Dimensions for figures";
    // Values tab: one group-spinner panel of four spinners, each column giving min, max, start and
    // group; for example, Size runs from 3 to 16 and starts at 5.
    pantype        = new int[]  {GSpins};
    panlabel       = new String[] {"Dimensions"};
    panaction      = new String[][]     {{}};
    gspanlab   = new String[][] {{"Size", "Cycles", "Inc", "Add"}};
    gspmin    = new int[][] {{3,    1,        1,  0 }};
    gspmax    = new int[][] {{16,   6,      24,    6}};
    gspinit     = new int[][] {{5,   4,      24,    1}};
    gspmengroup = new int[][] {{6, 6, 6, 6}};
    actionvals = new int[][] { {} };
    // Only actiongroup[0] is read for this one-panel tab; the Flow tab below also uses this array
    // because it assigns none of its own.
    actiongroup =  new int[] { 6, 6, 6 };
    begtrue = new int[] {8};
    inctrue = new int[] {1};
    MakePan(tabtxt,tabinf);

// Flow tab
    tabtxt = "Flow";
    tabinf   = "clear image or reset process";
    // Flow tab: a push panel whose actionvals map Clear to 1 and RESET to 2 in mendefs; begtrue,
    // inctrue and actiongroup are left from the Values tab.
    pantype = new int[] {Push};
    panlabel = new String[] {"Process/Image"};
    panaction = new String[][]     { {"Clear", "RESET"} };
    actionvals = new int[][] { {1,2} };
    MakePan(tabtxt,tabinf);

} // public void DefineGUI() {


/*==================================================*/
  public void MakePan(String tabtxt, String tabinf) {

    // Order matters: the arrays are grown and tabdat[tabno] is filled before MakePan(int) writes
    // pandat[tabno]; without ExtendArr first, that write would index past the end of pandat.
    tabstr    = AddElement(tabstr, tabtxt  );
    tabhelp   = AddElement(tabhelp, tabinf  );
    maxpandat = Array.getLength(tabstr);
    tabdat = ExtendArr(tabdat);
    pandat = ExtendArr(pandat);
    tabdat[tabno] = new TabDat(tabno, tabstr[tabno], tabhelp[tabno]);
    // The panel count comes from pantype, so the other staging arrays need at least this many
    // rows.
    maxpan  = Array.getLength(pantype);
    MakePan(maxpan);

    pancount++;

}  // public void MakePan(String tabtxt, String tabinf) {

/*======================================================*/
  public void  MakePan(int maxpan) {

    // Row i of each staging array describes panel i.
    PanDat[] temppandat = new PanDat[maxpan];

    // process individual panels
    for (int i = 0; i < maxpan; i++) {
    switch (pantype[i]) {
      case 0 :  //Push buttons
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
              panaction[i], 1 - hvsw);
          break;

      case 1 :  //Radio buttons
          // Picks one selected index per procmax row among maxact options; the Radio constructor
          // turns these into a column with Addim.
          int maxact = Array.getLength(panaction[i]);
          int[] tempstart = SetRadioTrue(
                    begtrue[i], inctrue[i], maxact);
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
              panaction[i], hvsw, tempstart);
          break;

      case 2 : //Check boxes
	      // Gives each procmax row one on/off bit per label, derived from begtrue and inctrue.
	      int[][] tempcheckin = SetCheckTrue(
                    begtrue[i], inctrue[i], Array.getLength(panaction[i]) );
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
              panaction[i], hvsw, tempcheckin);
          break;

      case 3 : //Sliders
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
               smin[i], smax[i], hvsw, truetab[i], pantype[i]);
          break;

      case 4 : //single radio button
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
              panaction[i], hvsw, begtrue[i]);
          break;

      case 5 : //sliders with text fields
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
               smin[i], smax[i], hvsw, truetab[i], pantype[i]);
          break;

      case 6 : //slider spinner
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
              smin[i], smax[i], truetab[i]);
          break;

      case 7 :  //Group Spinner panels
          maxpan  = Array.getLength(pantype);

          // Group spinners take their group from the first entry of their gspmengroup row. pantype
          // is reassigned because the constructor always records GSpins, so a LabSpins panel keeps
          // code 8.
          temppandat[i] = new PanDat(tabno, i, panlabel[i],
                  gspanlab[i], gspmin[i], gspmax[i], gspinit[i], gspmengroup[i]);
          temppandat[i].group = gspmengroup[i][0];
          temppandat[i].pantype = pantype[i];
          break;

      case 8 :  //Labelled Group Spinner panels
          maxpan  = Array.getLength(pantype);

          temppandat[i] = new PanDat(tabno, i, panlabel[i],
                  gspanlab[i], gspmin[i], gspmax[i], gspinit[i], gspmengroup[i]);
          temppandat[i].group = gspmengroup[i][0];
          temppandat[i].pantype = pantype[i];
          break;

      case 9 :  //Check boxes in 2D grid
// checkdim gives the grid's rows and columns, and the states come back shaped
// [procmax][rows][cols].
int[][][] checkin3d = SetCheckTrue(
                begtrue[i], inctrue[i], checkdim);
      temppandat[i] = new PanDat(tabno, i, panlabel[i],
             checkdim, hvsw, checkin3d);
      break;


       default :
          break;
    }
   // group spinners set their own group above
   if (temppandat[i].pantype < GSpins) {
       // Only Push through SSpin reach here; GSpins, LabSpins and Check2D keep the group already
       // set and add nothing to mendefs.
       temppandat[i].group = actiongroup[i];
       PutVals(i);
   }

}  // for (int i = 0; i < maxpan; i++) {

    // Fills the empty slot that ExtendArr added for this tab.
    pandat[tabno] = temppandat;
    tabno++;


} // public void MakePan(int maxpan) {


/*======================================================*/
  public void PutVals(int i) {

if ( debug == 2) {
   System.out.println("----------");
   System.out.println("MenDat.PutVals(): START ----- count => " + count);
   System.out.println("MenDat.PutVals(): panlabele => ");
   PrintArr(panlabel);
   System.out.println("MenDat.PutVals(): actiongroup => ");
   PrintArr(actiongroup);
   System.out.println("MenDat.PutVals(): actionvals => ");
   PrintArr(actionvals);
   System.out.println("MenDat.PutVals(): dimlen (i) => " + Array.getLength(actionvals));
   System.out.println("MenDat.PutVals(): no. of pantypes => " + Array.getLength(pantype));
   System.out.println("----------");
}

   // Each label of panel i becomes a mendefs key; for example, the Flow row {1,2} gives Clear 1
   // and RESET 2.
   int maxj = Array.getLength(panaction[i]);
    for (int j = 0; j < maxj; j++) {
   // index is the default value unless explicit values are given
   int val = j;
   // A non-empty row needs at least as many entries as the panel has labels, or actionvals[i][j]
   // goes out of bounds.
   if (Array.getLength(actionvals[i]) != 0) {
      val = actionvals[i][j];
   }
    mendefs.put(panaction[i][j],  val);
   }


}   //  public void PutVals(int i) {

  String[] AddElement(  String[] string0, String string1 ) {

    // Returns a new array one longer with string1 last, leaving string0 unchanged; an empty input
    // yields a one-element array.
    int maxi = Array.getLength(string0);
    int imax;
    String[] string2;
    if (maxi == 0) {
        string2 = new String[1];
        imax = 0;
        string2[imax] = string1 ;
    }
    else  {
        string2 = new String[maxi + 1];

        for (int i = 0; i < maxi; i++) {
            string2[i] = string0[i];
        }

        string2[maxi] = string1;
    }
    return string2;

} // String[] AddElement(   String[] string0, String string1 ) {

  TabDat[] ExtendArr(TabDat[] tabs) {

    // The copy's extra last slot is null for the caller to fill.
    int icount = Array.getLength(tabs);
    TabDat[] extended  =  new TabDat[icount + 1] ;
    for(int i = 0;  i<icount; i++) {

            extended[i] = tabs[i];
        }
    return extended;
} // TabDat[] ExtendArr(TabDat[] tabs) {

  PanDat[][] ExtendArr(PanDat[][] pans) {

    // Rows are copied by reference, so extended[i] and pans[i] are the same inner array.
    int icount = Array.getLength(pans);
    PanDat[][] extended  =  new PanDat[icount + 1][] ;
    for(int i = 0;  i<icount; i++) {

            extended[i] = pans[i];
        }
    return extended;
} // PanDat[][] ExtendArr(PanDat[][] pans) {

int[][] SetGSpinInit(int[][]gspmin, int[][] gspmax, int[] beg, int[] inc ) {

int x = Array.getLength(gspmin);
// The column count comes from the first row, so every row of gspmin and gspmax, and both beg and
// inc, must cover y columns.
int y = Array.getLength(gspmin[0]);
System.out.println("SetGSpinInit lenx = " + x + ", leny = " + y +
       ", len maxx = " + Array.getLength(gspmax) + ", len maxy = " + Array.getLength(gspmax[0]));
int[][] result = new int[x][y];
int range = 0;
for (int i = 0; i < x; i++) {

   for (int j = 0; j < y; j++) {
       System.out.println("SetGSpinInit  x = " + i + ",       y = " + j);
       System.out.println("SetGSpinInit gspmin[x][y] = " +  gspmin[i][j]);
       System.out.println("SetGSpinInit gspmax[x][y] = " + gspmax[i][j]);
       // A range of zero makes the % below throw ArithmeticException.
       range = gspmax[i][j] - gspmin[i][j];
       System.out.println("SetGSpinInit range = " + range);
       // Example: min 3 and max 16 give range 13, and with beg 20, inc 2 and i 1 the result is 3 +
       // |22 % 13| = 12; results stay between min and max - 1.
       result[i][j] = gspmin[i][j] + Math.abs((beg[j] + i * inc[j]) % range);
   }
}
return result;
}



/*======================================================*/
  public int[] SetRadioTrue(  int begin, int inc, int maxact ) {
    int[] result = new int[procmax];
    for (int i = 0; i < procmax; i++) {
      // Only i * inc is reduced modulo maxact before begin is added; for example, begin 3, inc 5
      // and maxact 4 give 3 for row 0 and 3 + 5 % 4 = 4 for row 1.
      result[i] = Math.abs(begin + i * inc % maxact);
    }

    return result;

}

/*======================================================*/
public int[][] SetCheckTrue( int begin, int inc, int maxact ) {
    // maxnum is the number of on/off patterns over maxact labels; for example, 3 labels give 8.
    int base = 2;
    int maxnum = Power( base, maxact);

    String tempstr;

    int[][] result = new int[procmax][maxact];
    for (int i = 0; i < procmax; i++) {
      // Writes each row's number in binary, pads it with trailing zeros to maxact digits and
      // splits it into digits; for example, 5 with 4 labels gives 101, then 1010, then {1,0,1,0}.
      tempstr = PadNumStr(Math.abs(begin + i * inc % maxnum), maxact, base);
      result[i] = StrToArr( tempstr );
    }
    return result;

}

/*======================================================*/
public int[][][] SetCheckTrue( int begin, int inc, int[] truei ) {
// initial states for a 2D grid of checkboxes
    int _ind = 0;
    int[][][] result = new int[procmax][truei[0]][truei[1]];
    for (int n = 0; n < procmax; n++) {
       for (int i = 0; i < truei[0]; i++) {
           for (int j = 0; j < truei[1]; j++) {
              // _ind keeps counting across columns, rows and procmax rows; for example, begin 0
              // and inc 1 give 0,1,0,1 in row-major order, continuing from one procmax row into
              // the next.
              result[n][i][j] = Math.abs(begin + _ind * inc % 2);
              _ind++;


           }
       }

    }
    return result;

}

  public String PadNumStr( int int1, int maxact, int base ) {

    // Digits come out most significant first, without leading zeros.
    String tempstr = Integer.toString(int1, base);
    int len = tempstr.length();
    // pads with trailing zeros up to maxact digits

    if (maxact > len)
       for (int i = 0; i < maxact - len; i++) {
              // Zeros are appended, not prepended, so the value's digits stay at the front; a
              // string already maxact or more digits long is returned unchanged.
              tempstr += "0";
       }

    return tempstr;

}

	public int[] StrToArr( String str ) {

        int len = str.length();
        int[] arr = new int[len];
        for (int i=0; i < len; i++) {
          // Maps '0' to 0 and '1' to 1; letter digits from higher bases map to 10 and above.
          arr[i] = Character.getNumericValue( str.charAt(i) );
        }

        return arr;
}

  public int Power( int int1, int int2) {

    // By repeated multiplication, Power(2, 3) is 8; an exponent of zero or below gives 1, and
    // results past the int range wrap around.
    int temp = 1;

    for (int i = 0; i< int2; i++) {
       temp *= int1;
    }

    return temp;

}
/*====================================================*/
  public class TabDat  {

    /**
     * Index, label and help text of one tab, copied from MenDat's arrays when the tab is built.
     */
    int tabno;
    String tablabel;
    String tabhelp;

  TabDat(int tabno, String tablabel, String tabhelp ) {

        this.tabno      = tabno;
        this.tablabel   = tablabel;
        this.tabhelp   = tabhelp;

  } // TabDat(int tabno, String tablabel, String tabhelp) {

}  // public class TabDat {


/*====================================================*/
  public class PanDat {

/*     panel definitions   */
  int pancount;
  /**
   * pane is the tab index and panel the position within the tab.
   */
  int pantype;
  int pane;
  int panel;
  int hvsw;
  String titlestr;
  String[] actionstr;
  int group;
  /**
   * valsw holds initial values: one row for sliders and group spinners, one column of indexes for
   * radio panels, and a [procmax][labels] bit array for check panels.
   */
  int[][] valsw;
  int min;
  int max;

  /**
   * gsptitlestr ends up holding padded display labels, while varname keeps the plain names stored
   * in menstrs.
   */
  String[] gsptitlestr;
  String[] varname;
  int[] gspmin;
  int[] gspmax;
  int[] gsptrue;
  int[] gspmengroup;
  int[] checkdim;
  int[][][] arrvalsw;


/**
 * Group spinner panel; valsw becomes a one-row copy of the start values, for example [[5,4,24,1]]
 * on the Values tab.
 */
PanDat(int pane, int panel, String titlestr, String[] gsptitlestr, int[] gspmin, int[] gspmax, int[] gsptrue, int[] gspmengroup) {

       pantype = GSpins;
       this.titlestr      = titlestr;
       this.pancount       = pancount;
       this.pane          = pane;
       this.panel         = panel;
       this.gsptitlestr   = gsptitlestr;
       this.varname   =  this.gsptitlestr.clone();
       this.actionstr     = new String[] { "0" };
       this.gspmengroup    = gspmengroup;
       this.hvsw          = 0;
       this.gsptrue       = gsptrue;
       this.valsw         = Addum(this.gsptrue);
       this.gspmin        = gspmin;
       this.gspmax        = gspmax;
       this.gsptrue       = gsptrue;
       // With Size, Cycles, Inc and Add, the longest label has 6 characters, so Size becomes Size,
       // four spaces and =, and Cycles becomes Cycles, two spaces and =.
       this.gsptitlestr   = PadString(GetLongest(this.gsptitlestr), this.gsptitlestr);
       StoreData(this.varname);

} // PanDat(int pane, int panel, String titlestr, String[] gsptitlestr, int[] gspmin, int[] gspmax, int[] gsptrue, int[] gspmengroup)


/*==================================================================*/
PanDat(int pane, int panel, String titlestr, int min, int max, int[] truetab) {

      // SliderSpin
       this.pantype       = SSpin;
       // Slider spinner: its group comes from the outer actiongroup via SetInf.
       this.pancount      = pancount;
       this.pane          = pane;
       this.panel         = panel;
       this.titlestr      = titlestr;
       this.actionstr     = new String[] { "0" };
       this.hvsw          = 0;

       this.valsw        = Addum(truetab);
       this.min           = min;
       this.max           = max;
       SetInf(panel);
       StoreData(titlestr);

}

/*==================================================================*/
PanDat(int pane, int panel, String titlestr, int min, int max,
int hvsw, int[] truetab, int lpantype) {

      // Slider
       this.pantype       = lpantype;
       // Slider with or without text fields; lpantype records which one.
       this.pancount      = pancount;
       this.pane          = pane;
       this.panel         = panel;
       this.titlestr      = titlestr;
       this.actionstr     = new String[] { "0" };
       this.hvsw          = hvsw;
       this.valsw         = Addum(truetab);
       this.min           = min;
       this.max           = max;
       SetInf(panel);
       StoreData(titlestr);

}

/*===============================================*/
  PanDat(int pane, int panel, String titlestr, String actionstr[],
      int hvsw) {

      // Push

       this.pantype = Push;
       // Push panel: it has labels and orientation but no initial values.
       this.pancount = pancount;
       this.pane     =      pane;
       this.panel    =        panel;
       this.titlestr   =  titlestr;
       this.actionstr   =  actionstr;
       this.hvsw   =  hvsw;
       SetInf(panel);
       StoreData(titlestr);

  }  // PanDat(int pane, int panel, String titlestr, String actionstr[], int hvsw)

/*===============================================*/
  PanDat(int pane, int panel, String titlestr, String actionstr[],
          int hvsw, int[] truetab) {

      // Radio truetab only true bit, not array of bits

    this.pantype       = Radio;
     this.pancount     = pancount;
     this.pane         = pane;
     this.panel        = panel;
     this.titlestr     = titlestr;
     this.actionstr    = actionstr;
     this.hvsw         = hvsw;

     // Each procmax row's selected index becomes its own one-element row.
     this.valsw = Addim(truetab);
       SetInf(panel);
       StoreData(titlestr);

  }
 /*===============================================*/
  PanDat(int pane, int panel, String titlestr, String actionstr[],
                    int hvsw, int truetab) {

      // Single radio: truetab only true bit, not array of bits

       this.pantype = SRad;
       this.pancount = pancount;

       this.pane     =      pane;
       this.panel    =        panel;
       this.titlestr   =  titlestr;
       this.actionstr  =  actionstr;
       this.hvsw   =  hvsw;
       // A single selected index, stored as a 1 by 1 array.
       this.valsw   =  new int[][] {{truetab}};
       SetInf(panel);
       StoreData(titlestr);

  }

  //=====================
  PanDat(int pane, int panel, String titlestr, String actionstr[],
          int hvsw, int[][] truetab) {

      // Check

       this.pantype = Check;
       this.pancount = pancount;
       this.pane     =      pane;
       this.panel    =        panel;
       this.titlestr   =  titlestr;
       this.actionstr   =  actionstr;
       this.hvsw   =  hvsw;
       this.valsw   =  truetab;
       SetInf(panel);
       StoreData(titlestr);

  }
//===============================================

/*== Checkbox specific 2D ==*/
  PanDat(int pane, int panel, String titlestr, int[] dim2,
          int hvsw, int[][][] truetab) {

      // Check2D
       this.pantype = Check2D;
       // Check2D panel: actionstr is left unset, and the grid's size comes from dim2.
       this.pancount = pancount;
       this.pane     =      pane;
       this.panel    =        panel;
       this.titlestr  = titlestr;
       this.hvsw      =  hvsw;
       this.checkdim  =  dim2;
       this.arrvalsw   =  truetab;
       SetInf(panel);
       StoreData(titlestr);

  }



/*==================*/
  int GetLongest(String[] gsptitlestr ) {

     // Returns 0 for an empty array.
     int temp;
     int longest = 0;
                for (int i = 0; i < Array.getLength(gsptitlestr); i++) {
		      temp = gsptitlestr[i].length();
                      if (temp > longest) {
                          longest = temp;
                       }
                }
       return longest;
  }

/*==================*/
  String[] PadString(int longest, String[] str) {

         // NB new string values not recorded in class
         int len = Array.getLength(str);
         String[] temparr =  new String[len];
         for (int i = 0; i < len; i++ ) {
            // Pads each label to one more than the longest length and then adds space and =, so
            // the equals signs line up.
            temparr[i]  =  PadString(longest + 1, str[i]);
            temparr[i] += " =";
         }
         return temparr;
  } // String[] PadString(int longest, String[] str) {

/*==================*/
  String PadString(int longest, String str) {

         String temp =  MakePadding(longest - str.length());
         return str + temp;
  } // String PadString(int longest, String str) {

/*==================*/
  String MakePadding(int pad) {

                     // A negative pad makes new char[pad] throw NegativeArraySizeException; the
                     // callers here always pass at least zero.
                     char[] temparr  = new char[pad];
                     for (int i = 0; i < pad; i++ ) {
                        temparr[i]  = ' ';
                     }
                  return new String(temparr);
  }


/*==================*/
  void StoreData( String str) {

         // Keys follow build order; DefineGUI stores Type as 0, Size to Add as 1 to 4, and
         // Process/Image as 5.
         menstrs.put(count,str) ;
         count++;
  } // End StoreData()
    /*==================*/
  void StoreData( String[] str) {

         int len = Array.getLength(str);
         for (int i = 0; i < len; i++ ) {
            menstrs.put(count,str[i]);

            count++;
         }
  } // End StoreData()

/*==================*/
  void SetInf(int pane) {

     // Reads the outer actiongroup at the panel index, so it needs an entry for every panel of the
     // tab.
     group    = actiongroup[pane];

  } // End SetInf()


/**
 * Turns n values into an n by 1 column.
 */
public int[][] Addim( int[] arr1d ) {

        int len         =  Array.getLength(arr1d);
        int[][] arr2d = new int[len][1];

        for (int i = 0; i < len; i++) {
                arr2d[i][0] = arr1d[i];
        }

        return arr2d;
}
/*======================================================*/
public int[][] Addum( int[] arr1d ) {

        // Turns n values into a 1 by n row.
        int len         =  Array.getLength(arr1d);
        int[][] arr2d = new int[1][len];
        for (int i = 0; i < len; i++) {
               arr2d[0][i] = arr1d[i];
        }

        return arr2d;
}



   } // end class PanDat










/*====================================================*/
void PrintArr(int[][] str) {
  // Prints each row index, then each element with its column index, for PutVals's debug output.
  int len = Array.getLength(str);

  for (int i = 0; i < len; i++ ) {
        System.out.println(" i => " + i );
        int leni = Array.getLength(str[i]);

           for (int j = 0; j < leni; j++ ) {
              System.out.println( " array j => " + j +
              " -> " +  str[i][j]); }  }
  System.out.println();
}


/*====================================================*/
void PrintArr(String[][] str) {
  int len = Array.getLength(str);

  for (int i = 0; i < len; i++ ) {
        System.out.println(" i => " + i );
        int leni = Array.getLength(str[i]);

           for (int j = 0; j < leni; j++ ) {
              System.out.println( " array j => " + j +
              " -> " +  str[i][j]); }  }
  System.out.println();
}



/*====================================================*/
void PrintArr(String[] str) {
	int len = Array.getLength(str);

	for (int i = 0; i < len; i++ ) {
		System.out.println(" i => " + i + " = " + str[i]);}
        System.out.println();
}

/*====================================================*/
void PrintQuotedArr(String[] str) {
	// Wraps each element in asterisks so that leading or trailing spaces, such as those of padded
	// labels, are visible.
	int len = Array.getLength(str);

	for (int i = 0; i < len; i++ ) {
		System.out.println(" i => " + i + " = " + "****" + str[i] + "****");}
        System.out.println();
}

/*====================================================*/
void PrintArr(int[] str) {
	int len = Array.getLength(str);

	for (int i = 0; i < len; i++ ) {
		System.out.println(" i => " + i + " = " + str[i]);}
        System.out.println();
}

} // public class MenDat {
