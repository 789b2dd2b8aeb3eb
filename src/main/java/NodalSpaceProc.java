/*
 * Draws ring-and-spoke diagrams into an off-screen image buffer, driven by menu values held in
 * procdat. The constructor draws the title, date and email text, the border and the workspace
 * frame. It then runs GUIcheck("init"), whose Initialision clears the buffer, reads Type, Size,
 * Inc, Cycles and Add, and picks one of fifteen drawing modes. Each mode builds rings of points
 * with MakeDots through a FigOb, then draws dots, joins consecutive rings with lines or corner
 * fans, or colours points with pie-chart blobs. Each call to Proc reacts only when procdat.mustr
 * names a pending menu action, which Mencheck handles and then clears.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Array;


/**
 * Keeps the shared buffer, GUI and menu data set in the constructor; the drawing routines read
 * them and otherwise share only the pixels of buff.bf.
 */
public class NodalSpaceProc {

 /**
  * Used only to label the debug prints in the constructor and Proc.
  */
 String namestr="NodalSpaceProc";  // true class name
 /**
  * Passed to gui.SetPanVis so visibility changes apply to this process's panels; PrintCols prints
  * it.
  */
 int procid;                // optional Id for controls 
   /**
    * Selects debug output: 1 prints from the constructor, 3 from Proc, and other values print
    * nothing.
    */
   int debug=0;
   /**
    * Set by GUIcheck code 20: true unless the "On/Off" menu value is 1, and used as the visibility
    * flag for the delay and menu panels.
    */
   boolean onoff=true;
   TabGUIcon gui;
   ProcDat  procdat;
   BuffIm buff;
   FigOb fig1;
   FigOb fig2;
  
 /**
  * Stores the collaborators first, because DrawMeta, DrawWorkspace and GUIcheck all read gui,
  * procdat or buff.
  */
 NodalSpaceProc(int id,  BuffIm buff, TabGUIcon tabgui, ProcDat procdat){

  if(debug==1)System.out.println("           .... "+namestr+": Initialing main Proc; ID = "+id);
  this.procid=id;
  this.gui=tabgui;
  this.procdat=procdat;
    this.buff=buff;
 
    DrawMeta();
    DrawWorkspace();

    // The "init" string bypasses procdat.procode and maps to code 6, so construction runs
    // Initialision with the current menu values.
    GUIcheck("init");

 }


//     --- Routines Run By the Operator ---
 void Proc(){

  if(debug==3)System.out.println("         .... "+namestr+": Running main Proc; ID = "+procid);

    // Does work only when a menu action is pending in procdat.mustr.
    Mencheck();
  }


    // Initialise Array routines
    int[] InitArr1D(int a,  int b){ 
  // Returns a new array holding the arguments in order, e.g. (3,7) gives {3,7}; the overloads
  // differ only in count.
  int[] arr={a,b};
  return arr;
    }

    int[] InitArr1D(int a,  int b,  int c){ 
  int[] arr={a,b,c};
  return arr;
    }

    int[] InitArr1D(int a,  int b,  int c,  int d){ 
  int[] arr={a,b,c,d};
  return arr;
    }

    int[][] InitArr2D(int[] a,  int[] b,   int[] c){
 // The three rows are the same arrays passed in, so later changes to a, b or c show through the
 // result.
 int[][] arr={a,b,c};
 return arr;
    }

    // Extraction Routines
   int GetRandomInt(int bound){
   // Math.random() is in [0,1), so the product truncates to 0..99 before the modulus; bound 7 maps
   // 99 to 1. Bounds above 100 never give values past 99, and a bound of 0 throws
   // ArithmeticException.
   return ((int)(100d*Math.random()))%bound;
    }

   int GetBiggest(int[] arr){
  // Looks only at the first two entries, so arr needs at least two; on a tie arr[1] is returned.
  if(arr[0]>arr[1])return arr[0];
  else return arr[1];
    }

    int[] GetCenter(){
  int[] cent=new int[2];
  // Integer halving of the image size, so an odd width such as 801 gives 400.
  cent[0]=gui.data.imagesize[0]/2;
  cent[1]=gui.data.imagesize[1]/2;
  return cent;
    }

     int[] ShiftCenter( int x,  int y){
   int[] cent=GetCenter();
   // Treats (x,y) as an offset from the image centre; with an 800 by 600 image, (10,-5) becomes
   // (410,295).
   return new int[]  { x+cent[0], y+cent[1]};
    }

    // --- Graphics Routines  --
    public void DrawWorkspace(){
 
   Rectangle work=procdat.workspace;
   // Draws in black with DrawBlockPath's 2-pixel stroke and paint 0, the normal, non-XOR mode.
   DrawBlockPath(new int[] {work.x,work.y},new int[] {work.width,work.height},Color.black,0);
 
     }

    /**
     * Outlines the axis-aligned rectangle with opposite corners crnr1 and crnr2. paint%3 picks the
     * mode: 0 draws normally, 1 uses XOR against white so drawing the same path twice restores the
     * pixels, 2 returns before drawing. A negative paint leaves a negative remainder in Java, such
     * as -1, which matches no case and draws normally.
     */
    public void DrawBlockPath( int[] crnr1,  int[] crnr2,  Color col,  int paint){
   Graphics2D g2=buff.bf.createGraphics();
   g2.setColor(col);
   g2.setStroke(new BasicStroke(2f));
   switch(paint%3){
   case(0): break;
   case(1): g2.setXORMode(Color.white); break;
   case(2): return;
   }
   GeneralPath path=new GeneralPath(GeneralPath.WIND_EVEN_ODD);
   // Corners are visited as (x1,y1), (x2,y1), (x2,y2), (x1,y2), so either order of the two corners
   // gives the same rectangle.
   path.moveTo(crnr1[0],crnr1[1]);
   path.lineTo(crnr2[0],crnr1[1]);
   path.lineTo(crnr2[0],crnr2[1]);
   path.lineTo(crnr1[0],crnr2[1]);
   path.closePath();
   g2.draw(path);
   g2.dispose();
    }
    /**
     * Adds a stroke width and a shape switch: closed below 2 builds the rectangle, 2 or more the
     * single segment from crnr1 to crnr2, and closed%2 chooses outline (even) or fill (odd). So 0
     * is an outlined rectangle, 1 a filled rectangle and 2 a plain line.
     */
    public void DrawBlockPath( int[]  crnr1, int[]crnr2, 
            Color col,
             int  stroke, int paint, int closed){
    Graphics2D g2=buff.bf.createGraphics();
   g2.setStroke(new BasicStroke(stroke));
   g2.setColor(col);
   switch(paint%3){
   case(0): break;
   case(1): g2.setXORMode(Color.white); break;
   case(2): return;
   }
   GeneralPath path=new GeneralPath(GeneralPath.WIND_EVEN_ODD);
   if(closed<2){
   path.moveTo(crnr1[0],crnr1[1]);
   path.lineTo(crnr2[0],crnr1[1]);
   path.lineTo(crnr2[0],crnr2[1]);
   path.lineTo(crnr1[0],crnr2[1]);
   path.closePath();
    }
   else {
    path.moveTo(crnr1[0],crnr1[1]);
    path.lineTo(crnr2[0],crnr2[1]);
    }
   switch(closed%2){
   case(0): g2.draw(path); break;
   case(1): g2.fill(path); break;
 
   }  
    g2.dispose();
  }
    
   /**
    * Draws each row of blob as an 8 by 8 blob in mode paint; every row needs at least two entries.
    */
   void DrawBlob(int[][] blob,Color col, int paint){
      int len=Array.getLength(blob);
      for(int b=0;b<len;b++){
  DrawBlob(blob[b],col,paint);
      }
   }
   /**
    * Widens the integer point to doubles so it can share the sized DrawBlob; the default size is 8
    * by 8.
    */
   public void DrawBlob(int[] dot,Color col, int paint){
       int[] size={8,8};
       double[] dublob={dot[0],dot[1]};
       DrawBlob(dublob,col,size,paint);
    }

   public void DrawBlob(double[] dot,Color col, int paint){
       int[] size={8,8};
    // Copies only the first two coordinates, so extra entries in dot are ignored.
    double[] dublob={dot[0],dot[1]};
        DrawBlob(dublob,col,size,paint);
   }
 


   /**
    * Draws an ellipse of size[0] by size[1] centred on dot: paint 0 fills it, any other value
    * outlines it with a 1-pixel butt-capped stroke. Unlike DrawBlockPath, paint 1 does not switch
    * to XOR here.
    */
   public void DrawBlob(double[] dot, Color col, int[] size, int paint){
    int stroke=1;
    Graphics2D g2=buff.bf.createGraphics();
   g2.setColor(col);
   // size/2 is integer division, so an odd size leans right and down: size 5 at x=100 spans 98 to
   // 103.
   Ellipse2D.Double blob=new Ellipse2D.Double(dot[0]-size[0]/2,dot[1]-size[1]/2,size[0],size[1]);
   if(paint==0)g2.fill(blob);
  else {
   g2.setStroke(new BasicStroke(stroke,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND));
   g2.draw(blob);
      } 
   g2.dispose();

    }

    void DrawBlob(int[] center, int[][] blobarr,  Color[] dotcol,  int[] dotsize, int paint){
      // The blob count comes from dotcol, so blobarr needs at least that many offset rows; each
      // offset is added to center, e.g. center (200,150) and offset (-10,4) draw at (190,154).
      int dots=Array.getLength(dotcol);
      for(int d=0;d<dots;d++){
 DrawBlob(new double[] {center[0]+blobarr[d][0],
                      center[1]+blobarr[d][1]},
                      dotcol[d],
                      dotsize,paint);
      }
    }

    void DrawBlob(double[][] blobarr, Color[] dotcol, int[] size, int paint ){
   // Same as the offset version but with absolute positions; dotcol again sets the count and every
   // blob shares one size.
   int dots=Array.getLength(dotcol);
   for(int cnt=0;cnt<dots;cnt++)
    {
 DrawBlob(blobarr[cnt],dotcol[cnt],size,paint);
    }
   } 

    public int[] AddArrs( int[] arr1, int[] arr2){
 // Element-wise sum sized by arr1; arr2 must be at least as long and its extra entries are
 // ignored, e.g. {1,2} plus {10,20,30} gives {11,22}.
 int len=Array.getLength(arr1);
   int[] arr3=new int[len];
  for (int l=0;l<len;l++){
  arr3[l]=arr1[l]+arr2[l];
  }
   return arr3;
   }

    int[] AddArrs(double[] arr1,   int[] arr2){
 // The cast truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3, and only the first two
 // coordinates are kept.
 int[] arr3=new int[] {(int) arr1[0],
                       (int) arr1[1]};
  return AddArrs(arr3,arr2);
    }

   public int[][] AddArrs( int[] arr1, int[][] arr2){
  // Shifts every point of arr2 by arr1, e.g. arr1 {10,20} with {{1,2},{3,4}} gives
  // {{11,22},{13,24}}; only the first two coordinates of each row are used.
  int len=Array.getLength(arr2);
  int[][] arr3=new int[len][2];
  for(int a=0;a<len;a++){
 arr3[a]=new int[] {arr1[0]+arr2[a][0],
                    arr1[1]+arr2[a][1]};
 }
   return arr3;
   }

   public int[][] AddArrs( double[] arr1, int[][] arr2){
     // Truncates the double offset the same way before shifting.
     int[] arrdum=new int[] {
 (int) arr1[0], (int) arr1[1]};
     return AddArrs(arrdum,arr2);
   }



    // Petri Routines

    double[][][] MakeDots(double[] center, 
           FigOb fg,
        double rad,
           int ringnum,
           int spread){
         // Builds ringnum rings: ring n has radius (n+1)*rad and asks fg for n*spread divisions of
         // its position points, so ring 0 asks for zero divisions. With rad 30 and spread 3 the
         // radii are 30, 60, 90 and the division counts 0, 3, 6. Other methods take the length of
         // ring 0 as the corner count of every ring.
         double[][][] dots=new double[ringnum][][];
         for(int n=0;n<ringnum;n++){
    int divnum=n*spread;
    // fg is shared across rings, so its radius and position are set again before each getDivs call
    // reads fg.pospoints.
    fg.SetRadPoints((1+n)*rad);
    fg.SetPosPoints(center);
   // clone() is shallow: the ring gets its own outer array, but its point rows are the ones
   // getDivs returned.
   dots[n]=fg.getDivs(fg.pospoints,divnum).clone();
   }
   return dots;
   }

    int[] getArrLens(double[][][] dubarr){
  // Case 13 of Initialision uses only the length of the result, which is the ring count.
  int lenarr=Array.getLength(dubarr);
  int[] lenarr2=new int[lenarr];
  for(int a=0;a<lenarr;a++){
 lenarr2[a]=Array.getLength(dubarr[a]);
  }
  return lenarr2;
    }

    void DrawLines(FigOb fg, double[][][] dotlines,int sidenum, Color col, int pal){
   
      // Links every point of ring r to points of ring r+1, treating each ring as sidenum sides of
      // sidelen points. Points up to index sidelen take the first-side pattern, points from
      // (sidenum-1)*sidelen on take the last-side pattern, and the rest take the middle pattern.
      // pal 1 and 2 choose the offsets; any other pal draws no lines.
      int  ringpetnum=Array.getLength(dotlines); // ring number
       // With fewer than two rings there is no pair to link.
       if (ringpetnum<2){
        return;
       }
       for(int r=0;r<(ringpetnum-1);r++){
  int petnum=Array.getLength(dotlines[r]);  // length of each ring
      for(int n=0;n<petnum;n++){
      int ringinc=1+r;
      // A ring with fewer points than sidenum makes sidelen 0, and the n/sidelen below then throws
      // ArithmeticException.
      int sidelen=petnum/sidenum;
      int petnum1=Array.getLength(dotlines[ringinc]);    
      // The side that n falls on: with 12 points and sidenum 3, sidelen is 4 and n=6 lies on side
      // 1.
      int sidenum1=n/sidelen;
      switch(pal){
    
      case(1):
       if(n<=sidelen){ 
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][n],Color.black);  
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+1)%petnum1],Color.red); 
    if(n==0){
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][petnum1-1],Color.blue); 
      }
    else if(n%sidelen==0){
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+2)%petnum1],Color.red); 
  }
      }
     else if (n>=(sidenum-1)*sidelen){
          fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum-1)%petnum1],Color.green); 
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum)%petnum1],Color.black); 
     if(n%sidelen==0){
         fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1-1)%petnum1],Color.red); 
   }}
      else {
      // For n=6 in that example, this branch links to next-ring indices 7 (red) and 8 (blue),
      // wrapped by petnum1.
      if(n%sidelen==0){
       fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1-1)%petnum1],Color.red); 
      }
   fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1)%petnum1],Color.red); 
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+(sidenum1+1))%petnum1],Color.blue);
      }
    
   // continue moves to the next n, so case 1 never runs into case 2.
   continue;
    // pal is 2 here, so the offsets sidenum*pal and sidenum1*pal are twice those of case 1.
    case(2):
      if(n<=sidelen){ 
        
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][n],Color.black);  
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+1)%petnum1],Color.red); 
    if(n==0){
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][petnum1-1],Color.blue); 
      }
    else if(n%sidelen==0){
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+2)%petnum1],Color.red); 
  }
      }
     else if (n>=(sidenum-1)*sidelen){
        fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum*pal-1)%petnum1],Color.green); 
        fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum*pal)%petnum1],Color.black); 

     if(n%sidelen==0){
       fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1*pal-1)%petnum1],Color.red); 
   }}
      else {
      if(n%sidelen==0){
         fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1*pal-1)%petnum1],Color.red); 
      } 
      fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1*pal)%petnum1],Color.red); 
    fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+(sidenum1*pal+1))%petnum1],Color.blue); 
      }
      }
            }
    }

   
    }
    /**
     * Uses the same ring-pair walk and the same first-side and middle patterns as DrawLines with
     * pal 1. In the last side the -1 offsets become -mod, moving the green and red links back
     * along the next ring; mod 1 reproduces the pal 1 indices and colours.
     */
    void DrawMoire(FigOb fg, double[][][] dotlines,int sidenum, int mod){
   
      int  ringpetnum=Array.getLength(dotlines); // ring number
       if (ringpetnum<2){
        return;
       }
       for(int r=0;r<(ringpetnum-1);r++){
  int petnum=Array.getLength(dotlines[r]);  // length of each ring
      for(int n=0;n<petnum;n++){
          int ringinc=1+r;   
          // Same rule as DrawLines: a ring shorter than sidenum makes sidelen 0, and the division
          // below throws.
          int sidelen=petnum/sidenum;
          int petnum1=Array.getLength(dotlines[ringinc]);    
          int sidenum1=n/sidelen;
           if(n<=sidelen){ 
             fg.DrawLine(dotlines[r][n],dotlines[ringinc][n],Color.black);  
             fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+1)%petnum1],Color.red); 
             if(n==0){
                 fg.DrawLine(dotlines[r][n],dotlines[ringinc][petnum1-1],Color.blue); 
             }
             else if(n%sidelen==0){
    		 fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+2)%petnum1],Color.red); 
             }
          }

          else if (n>=(sidenum-1)*sidelen){
              // The index stays non-negative only while mod is at most n+sidenum, because % keeps
              // the sign of a negative left side.
              fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum-mod)%petnum1],Color.green); 
              fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum)%petnum1],Color.black); 
              if(n%sidelen==0){
                  fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1-mod)%petnum1],Color.red); 
              }
          }
          else{
              if(n%sidelen==0){
                  fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1-1)%petnum1],Color.red); 
              }
              fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+sidenum1)%petnum1],Color.red); 
              fg.DrawLine(dotlines[r][n],dotlines[ringinc][(n+(sidenum1+1))%petnum1],Color.blue);
          }

      }
    }
       
    }

    

    void DrawPoints(double[][] dots){
   // Defaults to orange; each point gets a filled 8 by 8 blob.
   DrawPoints(dots,Color.orange);
    }

    void DrawPoints(double[][] dots, Color col){
        // Fills an 8 by 8 blob at every point of one ring.
        int l=Array.getLength(dots);
        for(int n=0;n<l;n++){
        int[] size={8,8};
        DrawBlob(dots[n],col,size,0);
        }
    }


    void DrawPoints(double[][][] dots){
            // Ring sets default to blue.
            DrawPoints(dots,Color.blue);
    }

    void DrawPoints(double[][][] dots, Color col){
         // Ring sets default to the smaller 4 by 4 blob.
         int[] size={4,4};
         DrawPoints(dots,col,size);
    }

    void DrawPoints(double[][][] dots, Color col, int[] size){
   // Walks every ring and fills each point with the given colour and size.
   int lenring=Array.getLength(dots);  // ring number
        for(int i=0;i<lenring;i++){
            int lenpoints=Array.getLength(dots[i]);
       for(int j=0;j<lenpoints;j++){
      DrawBlob(dots[i][j],col,size,0);
       }
   }    
    }

    /**
     * Links ring r to ring r+1 with the pattern chosen by pal: 0 joins each point to the same
     * index, 1 uses DrawLines' pal 1 offsets with another colour scheme, and 2 draws paired links
     * with doubled side offsets. pal values other than 0, 1 and 2 draw no lines.
     */
    void DrawAddLines(FigOb fg, double[][][] dotlines,int sidenum, Color col, int pal){
   int  ringpetnum=Array.getLength(dotlines); // ring number
      if (ringpetnum<2){
        return;
       }
      for(int r=0;r<(ringpetnum-1);r++){
          int petnum=Array.getLength(dotlines[r]);  // length of each ring
          // Computed before the switch, so a zero sidenum throws ArithmeticException even for pal
          // 0.
          int sidelen=petnum/sidenum;
          int inc1=1+r;
          int petnum1=Array.getLength(dotlines[inc1]);    
    
          switch(pal){

          case(0):
           // This link is not wrapped, so the next ring needs at least petnum points.
           for(int n=0;n<petnum;n++){
          fg.DrawLine(dotlines[r][n],dotlines[inc1][n],Color.red);
     }
           continue;

          case(1):
              // pal is 1 in this case, so sidenum*pal and sidenum1*pal equal sidenum and sidenum1.
              for(int n=0;n<petnum;n++){
                  int sidenum1=n/sidelen;
                  if(n<=sidelen){ 
                      fg.DrawLine(dotlines[r][n],dotlines[inc1][n],Color.black);  
                      fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+1)%petnum1],Color.red);           
                      if(n==0){
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][petnum1-1],Color.pink);
                      }
                      else if(n%sidelen==0){
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+2)%petnum1],Color.green); 
                      } 
                  }  
                  else if (n>=(sidenum-1)*sidelen){
                      fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum*pal-1)%petnum1],Color.red); 
                      fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum*pal)%petnum1],Color.green); 
                      if(n%sidelen==0){
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum1*pal-1)%petnum1],Color.black); 
                      }
                  }
                  else {
                      if(n%sidelen==0){
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum1*pal-1)%petnum1],Color.red); 
                      }
                      fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum1*pal)%petnum1],Color.green); 
                      fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+(sidenum1*pal+1))%petnum1],Color.black); 
                  }
              }
              continue;

          case(2):
              for(int n=0;n<petnum;n++){
                  int sidenum1=n/sidelen;
                  // pal is 2 in this case, so each n is visited with c = 0 and 1, and the offsets
                  // use twice the side number.
                  for(int c=0;c<pal;c++){ 
                      if(n<=sidelen){ 

                          // n+c is not wrapped by petnum1, so the next ring must hold at least
                          // sidelen+2 points.
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][n+c],Color.black);  
                          if(n==0){
                            fg.DrawLine(dotlines[r][n],dotlines[inc1][petnum1-1],Color.pink);
                          }
                          else if(n%sidelen==0){  
                          } 

                      }  
                      else if (n>=(sidenum-1)*sidelen){
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum*pal-1)%petnum1],Color.red); 
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum*pal)%petnum1],Color.green); 
                          if(n%sidelen==0){
                         
                          } 
                      }

                      else {
                          if(n%sidelen==0){
                              fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum1*pal+c-1)%petnum1],Color.red); 
                          }
                          // The last point of a side adds a black link one step back from the
                          // doubled side offset.
                          if(n%sidelen==sidelen-1){
                              fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+sidenum1*pal-1)%petnum1],Color.black); 
                          }
                          fg.DrawLine(dotlines[r][n],dotlines[inc1][(n+(sidenum1*pal+c))%petnum1],Color.green); 
                      }
                  }
              }
              continue;

          case(3):
              for(int n=0;n<petnum;n++){
                  if(n<=sidelen){ 
                      if(n==0){
                      }
                      else if(n%sidelen==0){
                      } 
                  }  

                  else if (n>=(sidenum-1)*sidelen){
                      if(n%sidelen==0){
                         
                      }}
                  else {    
                      if(n%sidelen==0){
                       
                      }
                  }
              }
              continue;
          }

      } 

    }

    /**
     * Fans red lines from every point of ring r to a window of sidespan consecutive points on ring
     * r+1. sides=(1+mod)/2 and sidespan=1+2*sides, so mod 3 gives sides 2 and comp running from -2
     * to 2. The window is centred on n plus the side number; with mod 0 the offset n is dropped
     * and the window is one point wide, so every point links to index sidenum1.
     */
    void DrawError0(FigOb fg, double[][][] dotlines,int sidenum, Color col, int mod){
   int  ringpetnum=Array.getLength(dotlines); // ring number
      if (ringpetnum<2){
          return;
      }

      int sides=(1+mod)/2;
      int sidespan=1+sides*2;


      for(int r=0;r<(ringpetnum-1);r++){
          int petnum=Array.getLength(dotlines[r]);  // length of each ring
          int inc1=1+r;
          int petnum1=Array.getLength(dotlines[inc1]);    
          int sidelen=petnum/sidenum;

          for(int n=0;n<petnum;n++){
              int sidenum1=n/sidelen;
              for(int c=0;c<sidespan;c++){ 
                  int comp=c-sides;
                  int off=n;
                  if(mod==0)off=0;
                  // Adding petnum1 keeps the sum non-negative before %. Example: petnum 12,
                  // sidenum 3, mod 1, petnum1 18 and n=5 give sidenum1 1 and targets (24-1)%18=5,
                  // 6 and 7.
                  int fin=(sidenum1+off+(petnum1+comp))%petnum1;
                  
                  fg.DrawLine(dotlines[r][n],dotlines[inc1][fin],Color.red);
              }
          }
      } 
    }


    /**
     * Same window as DrawError0, but the break at c=0 skips each point that is not a multiple of
     * sidelen, so only side-start points fan out.
     */
    void DrawError1(FigOb fg, double[][][] dotlines,int sidenum, Color col,int mod){  
   int  ringpetnum=Array.getLength(dotlines); // ring number
      if (ringpetnum<2){
        return;
       }
      int sides=(1+mod)/2;
      int sidespan=1+sides*2;

      for(int r=0;r<(ringpetnum-1);r++){
          int petnum=Array.getLength(dotlines[r]);  // length of each ring
          int inc1=1+r;
          int petnum1=Array.getLength(dotlines[inc1]);    
          int sidelen=petnum/sidenum;

          for(int n=0;n<petnum;n++){
              int sidenum1=n/sidelen;
              for(int c=0;c<sidespan;c++){ 
                  if(n%sidelen!=0)break;
                  int comp=c-sides;
                  int off=n;
                  if(mod==0)off=0;
                  int fin=(sidenum1+off+(petnum1+comp))%petnum1;
               
                  fg.DrawLine(dotlines[r][n],dotlines[inc1][fin],Color.red);
              }
          }
      } 
    }


    /**
     * Like DrawError1, but the side number is scaled by mod before being added. With sidelen 4,
     * mod 2, n=8 (side 2) and petnum1 above 13, the targets are 11, 12 and 13. With mod 0, each
     * side start links only to index 0.
     */
    void DrawError2(FigOb fg, double[][][] dotlines,int sidenum, Color col,int mod){
  int  ringpetnum=Array.getLength(dotlines); // ring number
      if (ringpetnum<2){
        return;
       }
      int sides=(1+mod)/2;
      int sidespan=1+sides*2;

      for(int r=0;r<(ringpetnum-1);r++){
          int petnum=Array.getLength(dotlines[r]);  // length of each ring
          int inc1=1+r;
          int petnum1=Array.getLength(dotlines[inc1]);    
          int sidelen=petnum/sidenum;

          for(int n=0;n<petnum;n++){
              int sidenum1=n/sidelen;
              for(int c=0;c<sidespan;c++){ 
                  if(n%sidelen!=0)break;
                  int comp=c-sides;
                  int off=n;
                  if(mod==0)off=0;
                  int fin=(sidenum1*mod+off+(petnum1+comp))%petnum1;
               
                  fg.DrawLine(dotlines[r][n],dotlines[inc1][fin],Color.red);
               
              }
          }
      } 
    }



    
    /**
     * Draws red fans like DrawError2's, but from every point, and shifts the window in part of
     * each side. Side-start points draw sidespan lines and the others one fewer, because c starts
     * at 1 for them. Points strictly between modcent and (sidenum1+1)*itnum move their window by
     * mod-1 and get a green 8 by 8 marker, redrawn for each c.
     */
    void DrawAddSys(FigOb fg, double[][][] dotlines,int sidenum, Color col,int mod){

  int  ringpetnum=Array.getLength(dotlines); // ring number
      if (ringpetnum<2){
        return;
       }

      int sides=(1+mod)/2;
      int sidespan=1+sides*2;

      for(int r=0;r<(ringpetnum-1);r++){
          int petnum=Array.getLength(dotlines[r]);  // length of each ring
          int inc1=1+r;
          int petnum1=Array.getLength(dotlines[inc1]);    
          int sidelen=petnum/sidenum;

          for(int n=0;n<petnum;n++){
              int sidenum1=n/sidelen;

              // Simplifies to 1+r*mod: ring 0 gives 1, ring 1 gives 1+mod, ring 2 gives 1+2*mod.
              int itnum=(1+mod)+ (r-1)*mod;  

              if(mod==0)itnum=0;

              // Worked case: mod 2, r 1, sidelen 4 give itnum 3. For n=5, sidenum1 is 1 and
              // modcent 4, so 4<5<6 holds and comp becomes c; with c=1 and 2 the targets are 8 and
              // 9 when petnum1 exceeds 9.
              int modcent=(itnum*sidenum1)+(itnum/2);

              int cnt=0;
              if(n%sidelen!=0)cnt=1;

              for(int c=cnt;c<sidespan;c++){ 

                  int comp=c-sides;
           
                  // The single & evaluates both comparisons; for booleans the result is the same
                  // as &&.
                  if((n>modcent)&(n<(sidenum1+1)*itnum)){
                      comp=c-sides+ (mod-1);
                      DrawBlob(dotlines[r][n], Color.green, 0);
                  }
                  int fin=(sidenum1*mod+n+(petnum1+comp))%petnum1;
           
                  fg.DrawLine(dotlines[r][n],dotlines[inc1][fin],Color.red);

              }
          }
      }


    } 

    public int getAddGroup(int add){
        // Rounds add/2 up for non-negative add: 0 gives 0, 1 and 2 give 1, 3 and 4 give 2.
        return ((1+add)/2);
    }

    public int getSide( int ring,  int add, int pet){ // side number
  // add/pet is integer division, so ring 7, add 12, pet 4 gives 7/3 = 2; an add below pet (both
  // positive) makes the divisor 0 and throws ArithmeticException.
  return ring/(add/pet);
    }

    public int TestCorner(int  ring,   int add, int pet){  // number to corner modulo 
        // Prints its inputs and returns pet modulo 1+ring*add, e.g. ring 2 and add 3 give 7, so
        // pet 15 returns 1. A product of -1 would make the divisor 0, which the guard replaces
        // with 1; add 0 already gives 1.
        int cind=1+ring*add;
        if(cind==0|add==0)cind=1;
        System.out.println("   ------  ringind = "+ring+". num = "+pet);
        System.out.println("   ------ cind = "+cind+", return = "+pet%cind);

   return  (pet%cind);
    }  

    public int getCornerIndex( int ring,   int add,  int num){  // number to corner indexed

 // The early returns agree with the formula, since ring 0 or add 0 makes the factor 1 and num 0
 // gives 0; e.g. ring 2, add 3, num 4 gives 7*4 = 28.
 if (num==0)return 0;
 if (ring==0)return num;
 if (add==0)return num;
 return  (1+add*ring)*num;
    }


    /**
     * Spaces ring start indices petnum/ring apart from 0; here ring is a count of corners. With
     * petnum 14 and ring 4 the step floors to 3, giving 0, 3, 6, 9, and the spare points fall on
     * the last side. A ring of 0 throws ArithmeticException.
     */
    public int[] getCornerArray( int petnum, int ring){
    int[] angind=new int[ring];
    int adnum=petnum/ring;
      for(int a=0;a<ring;a++){
    angind[a]=a*adnum;
    }
  return angind;
    }

    public  int[][] getCornerArray(double[][][] doublerow){
   int rownum=Array.getLength(doublerow);
   // Every row uses the point count of row 0 as its corner count, so row 0 must be non-empty; rows
   // differ only through their own lengths.
   int ring=Array.getLength(doublerow[0]);
   int[][] index=new int[rownum][];
   
   for(int r=0;r<rownum;r++){
       int petnum=Array.getLength(doublerow[r]);  // length of each row
       index[r]=getCornerArray(petnum, ring);      
   }
   return index;
    }

    // indices of the middle point(s) of each side
    public int[][]  getMiddle(double[][] ringlist, int ringnum){
         // ringnum is the number of sides here. Each side runs from its corner at m*side to the
         // next corner side points later, so an even side has one exact middle and an odd side has
         // two: side 4 gives offset 2, side 5 gives offsets 2 and 3. Indices wrap by len for the
         // last side.
         int len=Array.getLength(ringlist);
         int side=len/ringnum;
         int oddevenness=side%2;
         int lenstore=1+oddevenness; 
         int midsideind=side/2;
         // The inner arrays allocated here are replaced below by one- or two-element arrays.
         int[][] midarr=new int[ringnum][lenstore];   

         for(int m=0;m<ringnum;m++){
             int sideind=m*side;
             if(oddevenness==1){
    midarr[m]=new int[] {(midsideind+sideind)%len,(sideind+(side-midsideind))%len};
             }
             else {
    midarr[m]=new int[] {(midsideind+sideind)%len};
             }

         }

        return midarr;
    }

    public double[][] getIndexedPoints(int[][] corneramount, double[][] points){

    // Flattens the index table row by row into a list of points. The row width comes from
    // corneramount[0], so every index row needs at least that many entries. The returned rows are
    // the same arrays as in points.
    int ringnum=Array.getLength(corneramount);
    int rownum=Array.getLength(corneramount[0]);
    double[][] cornerpoints=new double[ringnum*rownum][2];
    int ind=0;
    for(int r=0;r<ringnum;r++){
       for(int a=0;a<rownum;a++){
  cornerpoints[ind]=points[corneramount[r][a]];
  ind++;
   }
    

   }

   return cornerpoints;
    }

    public int[] MakeCornerCode(int add){

            // Offsets from -comp to comp, e.g. add 3 gives comp 2 and {-2,-1,0,1,2}; add 0 gives
            // {0}.
            int comp=getAddGroup(add);
        int num=1+(comp*2);

        int[] code=new int[num];
        for(int a=0;a<num;a++){
            code[a]=-comp+a;
        }
        return code;
    }

    public int[] MakeLineCode(int add){

   // Returns 2*comp multiples of add starting at 0, at least one entry: add 3 gives {0,3,6,9}, add
   // 0 gives {0}.
   int comp=getAddGroup(add);
   int code=comp*2;
   if(code==0)code=1;
        int[] lineconn=new int[code];
        
        for(int a=0;a<code;a++){
     lineconn[a]=(a)*add;
        }
        return lineconn;
    }

     public int[] getCornerConnections(int[] add, int div){
   // Returns a copy of add, so callers can change the result without touching the input.
   int addlen=Array.getLength(add);
   int[] addout=new int[addlen];
   for(int a=0;a<addlen;a++){
   addout[a]=add[a];
   }
   return addout;
   }

    public void  MakeCorners(){
    }

    public void MakeTwoLines(double[][] ring1, int ind1, double[][] ring2, int ind2, int radind, int ringhour){

        // Draws blue lines from ring1[ind1] to ring2[ind2] and to ring2[ringhour+ind2] through a
        // new FigOb on buff; the second index is not wrapped, so ringhour+ind2 must lie within
        // ring2.
        int num=0;
  FigOb dumbfig=new FigOb(buff, radind,0d);
  while(num<2){
     dumbfig.DrawLine(ring1[ind1],ring2[ind2],Color.blue);
     dumbfig.DrawLine(ring1[ind1],ring2[ringhour+ind2],Color.blue);

        num++;  
  }
    }

   public void MakeTwoLineRow(){
   }
     
    public void Initialision(){
 
    buff.ClearBuffer(gui.data.buffcol);  // clear the work screen
    DrawMeta();

 // Rebuilds the picture from the menu values: clear, meta text and border, mode title, then the
 // figure for the chosen Type. The early returns for fewer than two rings leave only what was
 // drawn before them.
 double[] mid=buff.GetMidPoint();

 // Type selects both the title text in procdat.modestr and the case below, so modestr needs an
 // entry for it.
 int type=procdat.menvals.get("Type").intValue();

 // The title sits at the horizontal midpoint on the workspace's top edge; CenterTextPos then
 // shifts it left by half its measured width.
 int[] Titlepoint={(int)mid[0], procdat.workspace.y};
 TextDraw title=new TextDraw("", procdat.modestr[type],Titlepoint,procdat.nfont);
 title.CenterTextPos();
 title.Draw(procdat.modestr[type]);

 int side=procdat.menvals.get("Size").intValue();
 double theta=0d;
 // Ring spacing is twice the Inc value, e.g. Inc 15 puts rings 30, 60 and 90 pixels out.
 double rad=2*(double)procdat.menvals.get("Inc").intValue();
 FigOb fig1ob=new FigOb(buff,side, theta);
 int  ringnum=procdat.menvals.get("Cycles").intValue();    	
 // The Add value is named sidenum here; it is the spread per ring for MakeDots and the add count
 // for DrawCorners and DrawRow2.
 int sidenum=procdat.menvals.get("Add").intValue();
 // Shown by default; modes 0 and 10 hide it again.
 gui.SetGSpinCompVis("Add",0,true);

 switch(type){
  
 case(0):

  gui.SetGSpinCompVis("Add",0,false);
  DrawBlob(mid,Color.red,0);                                             //  draw seed point 
  double[][][] dotring1=MakeDots(mid,fig1ob,rad,ringnum,sidenum);        // make dots in rings 
  fig1ob.DrawFig(dotring1,Color.pink,0);                              // join dots in rings laterally 
  break; 

 case(1):
 
  DrawBlob(mid,Color.red,0);                                              //draw seed point 
  double[][][] dotpoints=MakeDots(mid,fig1ob,rad,ringnum,sidenum);
  DrawPoints(dotpoints);
  break;


 case(2):

  DrawBlob(mid,Color.red,0);                                              //draw seed point 
  double[][][] dots2=MakeDots(mid,fig1ob,rad,ringnum,sidenum);        //make dots on circunferences of circle
  fig1ob.DrawFig(dots2,Color.pink,0);                              //join dots with circle path connecting sides of polygon
  DrawPoints(dots2);

  // pets counts rings, and cornum is the length of ring 0, used as the corner count of every ring.
  int pets=Array.getLength(dots2);

      for (int p=0;p<pets;p++){

        int pet=Array.getLength(dots2[p]);  // length of each ring
        int cornum=Array.getLength(dots2[0]);
        // With 12 points and cornum 4, corners are 0, 3, 6, 9, and those indices are written as
        // labels at the corner points.
        int[] corners=getCornerArray(pet,cornum);
        double[][] cornerpoints=getIndexedPoints(new int[][] {corners}, dots2[p]);

      for(int z=0;z<cornum;z++){
       int[] Text={(int) cornerpoints[z][0],(int) cornerpoints[z][1]};       
       // The width is measured from "" plus "16", so centring uses the width of "16" rather than
       // of the label actually drawn.
       TextDraw text=new TextDraw("", "16", Text, procdat.nfont);        
       text.CenterTextPos();
       text.Draw(Integer.toString(corners[z]));
      }

       }
  break;


 case(3):

 DrawBlob(mid,Color.red,0);                                              //draw seed point 
 double[][][] dotpoints2a=MakeDots(mid,fig1ob,rad,ringnum,sidenum);  
 DrawPoints(dotpoints2a);

 int lenring2=Array.getLength(dotpoints2a);

 // With fewer than two rings Initialision returns here, after the points are drawn.
 if (lenring2<2)return;

 int[][] corneramounts=new int[lenring2][];

// Each pass writes rows l2 and l3, so by the end every row of corneramounts is filled for
// MapToPoints; row l3 gets the same value again as l2 on the next pass.
for(int l2=0;l2<lenring2-1;l2++){

 int l3=1+l2;
 int lenpets=Array.getLength(dotpoints2a[l2]);
 int lenpets2=Array.getLength(dotpoints2a[l3]);
 int cornum=Array.getLength(dotpoints2a[0]);
 int[] corners=getCornerArray(lenpets,cornum);
 int[] corners2=getCornerArray(lenpets2,cornum);
    corneramounts[l2]=corners;
    corneramounts[l3]=corners2;

    // Red lines fan from each corner of ring l2 to points around the matching corner of ring l3.
    DrawCorners(fig1ob,l2,sidenum,cornum,corners,corners2,dotpoints2a,Color.red);
 }

    // Picks the corner points of each ring and marks them with pink 8 by 8 blobs over the blue
    // points.
    double[][][] cornerpoints3a=MapToPoints(dotpoints2a, corneramounts);
    int[]  blobsize={8,8};
    DrawPoints(cornerpoints3a,Color.pink,blobsize);
    break;

case(4):

 DrawBlob(mid,Color.red,0);                                              // seed point     
 double[][][] dotpoints3=MakeDots(mid, fig1ob, rad, ringnum,sidenum);
 DrawPoints(dotpoints3);
 fig1ob.DrawFig(dotpoints3,Color.pink,0);


 int lenring3=Array.getLength(dotpoints3);

 if (lenring3<2)return;

// Bounded by ringnum-1; MakeDots builds ringnum rings, so this equals lenring3-1.
for(int l2=0;l2<ringnum-1;l2++){


 int l3=1+l2;

 int cornum= Array.getLength(dotpoints3[0]);
   // Marks the middle point or points of each side of ring l3 in orange.
   double point[][]=getIndexedPoints(
   getMiddle(dotpoints3[l3],cornum),
   dotpoints3[l3]);
  
   DrawPoints(point);

    }

  break;

case(5):

 DrawBlob(mid,Color.red,0);                                              // seed point     
 double[][][] dotpoints4=MakeDots(mid, fig1ob, rad, ringnum,sidenum);
 DrawPoints(dotpoints4);
 fig1ob.DrawFig(dotpoints4,Color.pink,0);

 int lenring4=Array.getLength(dotpoints4);

 if (lenring4<2)return;

 int[][] corneramounts2=new int[lenring4][];

for(int l2=0;l2<lenring4-1;l2++){


 int l3=1+l2;

 int lenpets=Array.getLength(dotpoints4[l2]);
 int lenpets2=Array.getLength(dotpoints4[l3]);
 int cornum=Array.getLength(dotpoints4[0]);
 int[] corners=getCornerArray(lenpets,cornum);
 int[] corners2=getCornerArray(lenpets2,cornum);
    corneramounts2[l2]=corners;
    corneramounts2[l3]=corners2;

    DrawCorners(fig1ob,l2,sidenum,cornum,corners,corners2,dotpoints4,  Color.red);
  
   double point[][]=getIndexedPoints(
   getMiddle(dotpoints4[l3],cornum),
   dotpoints4[l3]);
   
   DrawPoints(point);
	 
   // Links between the middles of rings l2 and l3 start once l2 is 1.
   if(l2!=0){
       double point2[][]=getIndexedPoints(
       getMiddle(dotpoints4[l2],cornum),
       dotpoints4[l2]);
          
       int lenmidpets=Array.getLength(point);
       int lenmid1=Array.getLength(point2);
   
       // Sign of (middles of l2 minus middles of l3): 0 links them one to one, 1 links two of ring
       // l2's middles to each of ring l3's, and -1 the reverse. These loops run to cornum,
       // matching getMiddle's two entries per side on the longer list.
       int crossterminator=(int) Math.signum(lenmid1-lenmidpets);
       
       switch(crossterminator){

       case(0):
	   
           for(int m=0;m<lenmidpets;m++){
	    
               fig1ob.DrawLine(
               point2[m],
               point[m] ,
               Color.green);
          
           }
           break;

       case(1):
        
            for(int m=0;m<cornum;m++){

                fig1ob.DrawLine(point2[2*m],point[m] ,Color.green);
                fig1ob.DrawLine(point2[(2*m+1)],point[m] ,Color.green);
            }
           break;

        case(-1):
          
            for(int m=0;m<cornum;m++){

                fig1ob.DrawLine(point2[m],point[2*m] ,Color.green);
                fig1ob.DrawLine(point2[m],point[(2*m+1)] ,Color.green);
            }

            break;

         }
    
    }
 
   }

  break;

  case(6):
  
      DrawBlob(mid,Color.red,0);                                              // seed point     
      double[][][] dotpoints5=MakeDots(mid, fig1ob, rad, ringnum,sidenum);


      int lenring5=Array.getLength(dotpoints5);

      if (lenring5<2){
          return;
      }
      // In DrawRowEvenGap index 0 colours the diagonal links and index 1 the straight ones;
      // DrawRow2 draws its first line of each pair with index 0 and its second with index 1.
      Color[] circlecolors={Color.blue,Color.green};

      for(int l2=0;l2<lenring5-1;l2++){


          int l3=1+l2;

          int lenpets=Array.getLength(dotpoints5[l2]);
          int lenpets2=Array.getLength(dotpoints5[l3]);
          int cornum= Array.getLength(dotpoints5[0]);
   
          int[][] midindex= getMiddle(dotpoints5[l3],cornum);


          double point[][]=getIndexedPoints(midindex, dotpoints5[l3]);

          DrawPoints(point);

          int[] corners=getCornerArray(lenpets,cornum);
          int[] corners2=getCornerArray(lenpets2,cornum);

          DrawCorners(fig1ob,l2,sidenum,cornum,corners,corners2,dotpoints5,  Color.red);
          if(l2!=0){
              int[][] midindex2=getMiddle(dotpoints5[l2],cornum);
              double point2[][]=getIndexedPoints(getMiddle(dotpoints5[l2],cornum),dotpoints5[l2]);
              int lenmidpets=Array.getLength(point);
              int lenmid1=Array.getLength(point2);
              // Only zero versus non-zero matters here: equal middle counts use DrawRowEvenGap,
              // otherwise DrawRow2.
              int crossterminator=(int) Math.signum(lenmidpets-lenmid1);
     
              switch(crossterminator){
              case(0):
                  DrawRowEvenGap(fig1ob, l2, cornum, midindex2, midindex,corners, dotpoints5, circlecolors);
                  break;
              default:
                  DrawRow2(fig1ob,l2,sidenum, cornum, lenpets,lenpets2 , dotpoints5,  circlecolors);
                  break;
            
              }
     
          }
 
      }
      // The points are drawn after the lines, so the blobs sit on top.
      DrawPoints(dotpoints5);
      break;
  case(7):
  
      DrawBlob(mid,Color.red,0);                                              // seed point     
      double[][][] dotpoints6=MakeDots(mid, fig1ob, rad, ringnum,sidenum);


      int lenring6=Array.getLength(dotpoints6);

      if (lenring6<2){
          return;
      }
      for(int l2=0;l2<lenring6-1;l2++){


          int l3=1+l2;

          int lenpets=Array.getLength(dotpoints6[l2]);
          int lenpets2=Array.getLength(dotpoints6[l3]);
          int cornum= Array.getLength(dotpoints6[0]);
   
          int[][] midindex= getMiddle(dotpoints6[l3],cornum);


          double point[][]=getIndexedPoints(midindex, dotpoints6[l3]);



          DrawPoints(point);

          if(l2!=0){
     
              // Every ring pair from l2=1 on gets DrawRow2 rows, with no corner fans.
              DrawRow2(fig1ob,l2,sidenum, cornum, lenpets,lenpets2 , dotpoints6,  new Color[] {Color.blue,Color.green});
     
          }
 
      }

      DrawPoints(dotpoints6);

      break;
  
  case(8):

      DrawBlob(mid,Color.red,0);                                              // seed point     

      double[][][] dotpoints7=MakeDots(mid, fig1ob, rad, ringnum,sidenum);

      fig1ob.DrawFig(dotpoints7,Color.pink,0);


      int lenring7=Array.getLength(dotpoints7);

      if (lenring7<2){
          return;
      }

      for(int l2=0;l2<lenring7-1;l2++){


          int l3=1+l2;

          int lenpets=Array.getLength(dotpoints7[l2]);
          int lenpets2=Array.getLength(dotpoints7[l3]);
          int cornum=Array.getLength(dotpoints7[0]);

          double point[][]=getIndexedPoints(getMiddle(dotpoints7[l3],cornum), dotpoints7[l3]);
          DrawPoints(point);


          if(l2!=0){
              // DrawRow starts each row at the corner itself and wraps its indices.
              DrawRow(fig1ob,l2,sidenum, cornum, lenpets,lenpets2 , dotpoints7,  new Color[] {Color.blue,Color.green});
          }
 
      }

      DrawPoints(dotpoints7);


      break;
  
  case(9):
      DrawBlob(new double[] {mid[0],mid[1]},Color.red,0);                                              // seed point     

      double[][][] dotpoints8=MakeDots(new double[] {mid[0],mid[1]}, fig1ob, rad, ringnum,sidenum);

      fig1ob.DrawFig(dotpoints8,Color.pink,0);


      int lenring8=Array.getLength(dotpoints8);

      if (lenring8<2){
          return;
      }
    
      for(int l2=0;l2<lenring8-1;l2++){


          int l3=1+l2;

          int lenpets=Array.getLength(dotpoints8[l2]);
          int lenpets2=Array.getLength(dotpoints8[l3]);
          int cornum=Array.getLength(dotpoints8[0]);


          int[][] midindex= getMiddle(dotpoints8[l3], cornum);


          double point[][]=getIndexedPoints(midindex, dotpoints8[l3]);


          DrawPoints(point);

          int[] corners=getCornerArray(lenpets,cornum);

          int[] corners2=getCornerArray(lenpets2,cornum);
          // Corner fans are drawn for every pair including l2=0; the rows start at l2=1.
          DrawCorners(fig1ob,l2,sidenum,cornum,corners,corners2,dotpoints8, Color.red);

          if(l2!=0){
	    

              DrawRow2(fig1ob,l2,sidenum, cornum, lenpets,lenpets2 , dotpoints8,  new Color[] {Color.blue,Color.green});

          }
 
      }
      DrawPoints(dotpoints8);

      break;
  
  case(10):
 
      gui.SetGSpinCompVis("Add",0,false);
   
      DrawBlob(new double[] {mid[0],mid[1]},Color.red,0);                                              // seed point     
      double[][][] dotstudy=MakeDots(new double[] {mid[0],mid[1]}, fig1ob, rad, ringnum,sidenum);
      fig1ob.DrawFig(dotstudy,Color.pink,0);

      // Keeps only the corner points of each ring, chosen by getCornerArray.
      double[][][] dotpoints9=MapToPoints(dotstudy, getCornerArray(dotstudy));
    

      // The cast binds to rad before the division, so rad 30 gives 30/4 = 7.
      int dotsize=(int) rad/4;
      ColCode colcode=new ColCode(16);  
        
      Color[] pallete=colcode.pallette;
      // A ring's colour is pallete[r], so there must be fewer rings than palette entries.
      Blob2Dim(dotpoints9, dotsize, pallete);
      break;

  case(11):

      DrawBlob(new double[] {mid[0],mid[1]},Color.red,0);                                              // seed point    
      double[][][] dotstudy1=MakeDots(new double[] {mid[0],mid[1]}, fig1ob, rad, ringnum,sidenum);

      fig1ob.DrawFig(dotstudy1,Color.pink,0);
            
      int sides1=Array.getLength(dotstudy1[0]);
          


      int  dotsize1=(int) rad/4;
        
        
      Color[] pallete1=new ColCode(32).pallette;

      // Every point gets a three-segment blob coloured by ring, side and position on its side.
      Blob3Dim(dotstudy1,sides1,dotsize1,pallete1);
            
      break;

  case(12):
      DrawBlob(new double[] {mid[0],mid[1]},Color.red,0);                                              // seed point     
      double[][][] cornpoints1=MakeDots(new double[] {mid[0],mid[1]}, fig1ob, rad, ringnum,sidenum);

      DrawPoints(cornpoints1);

      fig1ob.DrawFig(cornpoints1,Color.black,0);

      int lenring9=Array.getLength(cornpoints1);

      if (lenring9<2){
          return;
      }
   


      for(int l2=0;l2<lenring9-1;l2++){

          int l3=1+l2;

          int lenpets=Array.getLength(cornpoints1[l2]);
          int lenpets2=Array.getLength(cornpoints1[l3]);
          int cornum= Array.getLength(cornpoints1[0]);
   
          int[][] midindex= getMiddle(cornpoints1[l3],cornum);


          double point[][]=getIndexedPoints(midindex, cornpoints1[l3]);

          DrawPoints(point);

          int[] corners=getCornerArray(lenpets,cornum);
          int[] corners2=getCornerArray(lenpets2,cornum);

          // Black corner fans through the default-colour overload.
          DrawCorners(fig1ob,l2,sidenum,cornum,corners,corners2,cornpoints1);
         
          if(l2!=0){
              int[][] midindex2=getMiddle(cornpoints1[l2],cornum);
              double point2[][]=getIndexedPoints(getMiddle(cornpoints1[l2],cornum),cornpoints1[l2]);
              int lenmidpets=Array.getLength(point);
              int lenmid1=Array.getLength(point2);
              int crossterminator=(int) Math.signum(lenmidpets-lenmid1);
     
              switch(crossterminator){
              case(0):
                  DrawRowEvenGap(fig1ob, l2, cornum, midindex2, midindex,corners, cornpoints1);
                  break;
              default:
                  DrawRow2(fig1ob,l2,sidenum, cornum, lenpets,lenpets2 , cornpoints1);
                  break;
              }
     
          }
 
      }

           
      int sides2=Array.getLength(cornpoints1[0]);


      // Half the blob size of case 11, e.g. rad 30 gives 3.
      int  dotsize2=(int) rad/8;
      Color[] pallete2=new ColCode(32).pallette;

      Blob3Dim(cornpoints1,sides2,dotsize2,pallete2);

      break;

    case(13):

        double[][][] dotstudybar=MakeDots(new double[] {mid[0],mid[1]}, fig1ob, rad, ringnum,sidenum);
    
        // Only the length of this array, the ring count, is used.
        int[] dotindbar=getArrLens(dotstudybar); 

        int lenbar=Array.getLength(dotindbar);
    
    
        double[][] lineofcords=new double[lenbar][];
        // Horizontal spacing of the unrolled points, e.g. rad 30 gives 5.
        int cordadd=(int ) rad/6;
        int linheight=10+procdat.workspace.height/9;
        int linelenbar=procdat.workspace.x+cordadd;
      
    
        // Rows start two row heights above the midpoint; e.g. a workspace height of 450 gives
        // linheight 60, and with mid y 300 the rows lie at 180, 240, 300 and so on.
        int baseheight=(int) mid[1]-2*linheight;
        for(int i=0;i<lenbar;i++){
            int addindex=i;
      
            lineofcords[i]=new double[]{linelenbar,
                                        baseheight+(addindex)*linheight};
            DrawBlob(lineofcords[i],Color.blue,0);

        }
    
        // Replaces the ring geometry with straight rows: point p of ring i sits at x = start +
        // p*cordadd on row i's y.
        double[][][] dotpoints1bar=MapToLine(dotstudybar, lineofcords, cordadd);

        ColCode colcodebar= new ColCode(32);
        Color[] spherebar=colcodebar.pallette;
    
        int sides2bar=Array.getLength(dotstudybar[0]);
        int dotsize2bar=(int) rad/4;
        Blob3Dim(dotpoints1bar,sides2bar,dotsize2bar,spherebar);
    
        DrawData(
         dotpoints1bar,
                 dotsize2bar);

        GetTextLimits(procdat.datestr, procdat.nfont);

        // The captions sit 55 and 38 pixels above the first row, centred at the midpoint; the side
        // count shown is the length of ring 0.
        int[] sidepoint={(int) mid[0],(int) dotpoints1bar[0][0][1]-55};
    
        TextDraw sidetitle=new TextDraw("  no. of sides ","16"
          ,sidepoint,procdat.nfont);
        sidetitle.CenterTextPos();
        sidetitle.Draw(Integer.toString(sides2bar));
    
        int[] addpoint={(int) mid[0],(int) dotpoints1bar[0][0][1]-38};
    
        TextDraw addtitle=new TextDraw("  add = ","16"
               ,addpoint,procdat.nfont);
        addtitle.CenterTextPos();
        addtitle.Draw(Integer.toString(sidenum));

        break;
 case(14):

      DrawBlob(mid,Color.red,0);                                              //draw seed point 
      double[][][] dots3=MakeDots(mid,fig1ob,rad,ringnum,sidenum);        //make dots on circunferences of circle
      fig1ob.DrawFig(dots3,Color.pink,0);                              //join dots with circle path connecting sides of polygon
      DrawPoints(dots3);
      // Here Size is passed as the side count and Add as mod.
      DrawAddSys(fig1ob, dots3, side,Color.red,sidenum);

      break;
 }
    }

    void DrawData(double[][][] rows, int dotsize){
        // Writes "length = " and the point count under each row, 2*dotsize+5 pixels below the
        // row's first point, centred at the buffer midpoint.
        int len=Array.getLength(rows);
        double[] mid=buff.GetMidPoint();
        for(int r=0;r<len;r++){
            int rowlen=Array.getLength(rows[r]);
            int[] datapoint={(int) mid[0],(int) rows[r][0][1]+2*dotsize+5};
            String label="length = ";
            TextDraw data=new TextDraw(label,"16",datapoint,procdat.nfont);
            data.CenterTextPos();
            data.Draw(Integer.toString(rowlen));
        }
    }

    double[][][] MapToLine(double[][][] rows, double[][] linestarts, int gap){
        // Lays each ring out on a horizontal line from linestarts[r], gap pixels apart, keeping
        // its point count; a start of (105,180) with gap 5 gives (105,180), (110,180), (115,180).
        int len=Array.getLength(rows);
        double[][][] line=new double[len][][];
        for(int r=0;r<len;r++){
            int rowlen=Array.getLength(rows[r]);
            line[r]=new double[rowlen][];
            int step=0;
            for(int p=0;p<rowlen;p++){
                double[] point={linestarts[r][0]+step*gap, linestarts[r][1]};
                line[r][p]=point;
                step++;
            }
        }
        return line;
    }

    void DrawCorners(FigOb fg, int ring, int add, int cornum, int[] corners, int[] corners2, double[][][] dotlines){
        // Uses black lines by default.
        DrawCorners(fg,ring,add,cornum,corners,corners2,dotlines,Color.black);
    }

    void DrawCorners(FigOb fg, int ring, int add, int cornum, int[] corners, int[] corners2, double[][][] dotlines, Color col){
        // For each corner c, links corner point corners[c] of ring ring to next-ring points at
        // corners2[c] plus each MakeCornerCode(add) offset; add 3 gives offsets -2 to 2, so
        // corner2 6 links to 4 through 8.
        int ringinc=1+ring;
        int petnum1=Array.getLength(dotlines[ringinc]);
        for(int c=0;c<cornum;c++){
            int corner=corners[c];
            int corner2=corners2[c];
            int[] connections=getCornerConnections(MakeCornerCode(add),corner2);
            for(int k=0;k<Array.getLength(connections);k++){
                // Java's % keeps the sign, so a negative sum is lifted by petnum1: corner2 0,
                // offset -2 and petnum1 12 give 10.
                int ind=(corner2+connections[k])%petnum1;
                if(ind<0)ind=petnum1+ind;
                // An index that lands on 0 is replaced by c.
                if(ind==0)ind=c;
                fg.DrawLine(dotlines[ring][corner],dotlines[ringinc][ind],col);
            }
        }
    }

    void DrawRowEvenGap(FigOb fg, int ring, int cornum, int[][] midindex, int[][] midindex2, int[] corners, double[][][] dotlines){
        // Uses black for both line sets by default.
        DrawRowEvenGap(fg,ring,cornum,midindex,midindex2,corners,dotlines,new Color[] {Color.black,Color.black});
    }

    void DrawRowEvenGap(FigOb fg, int ring, int cornum, int[][] midindex, int[][] midindex2, int[] corners, double[][][] dotlines, Color[] cols){
        // For each corner, gap is the distance from the corner to the first middle index on ring
        // ring. For g from 0 to gap-1 it links outward from the middles both ways: mid1-g to
        // mid2-g and mid2-1-g, and mid1+1+g to mid2+1+g and mid2+2+g. Indices are not wrapped, so
        // mid1+gap and mid2+gap+1 must lie within their rings.
        int ringinc=1+ring;
        for(int c=0;c<cornum;c++){
            int mid1=midindex[c][0];
            // Corner 0 with middle 2 gives gap 2, so g takes 0 and 1.
            int gap=mid1-corners[c];
            int mid2=midindex2[c][0];
            for(int g=0;g<gap;g++){
                fg.DrawLine(dotlines[ring][mid1-g],dotlines[ringinc][mid2-g],cols[1]);
                fg.DrawLine(dotlines[ring][mid1-g],dotlines[ringinc][mid2-1-g],cols[0]);
                fg.DrawLine(dotlines[ring][mid1+1+g],dotlines[ringinc][mid2+1+g],cols[1]);
                fg.DrawLine(dotlines[ring][mid1+1+g],dotlines[ringinc][mid2+2+g],cols[0]);
            }
        }
    }

    void DrawRow2(FigOb fg, int ring, int add, int cornum, int petnum, int petnum1, double[][][] dotlines){
        // Uses black for both line sets by default.
        DrawRow2(fg,ring,add,cornum,petnum,petnum1,dotlines,new Color[] {Color.black,Color.black});
    }

    void DrawRow2(FigOb fg, int ring, int add, int cornum, int petnum, int petnum1, double[][][] dotlines, Color[] cols){
        // Draws one strip of zigzag links per side. Starting just after corner c, each of rowlen
        // points of ring ring is linked to two neighbouring points of ring ring+1. Those points
        // begin group steps past the matching corner. rowlen comes from side 0 and is reused for
        // every side.
        int ringinc=1+ring;
        // Same rounding as getAddGroup.
        int group=(1+add)/2;
        int[] corners=getCornerArray(petnum,cornum);
        int[] corners2=getCornerArray(petnum1,cornum);
        int rowlen=0;
        for(int c=0;c<cornum;c++){
            int start=1+corners[c];
            int next=corners[(1+c)%cornum];
            int start2=group+corners2[c];
            // Example: 12 points and 4 corners give corners 0, 3, 6, 9, so rowlen is 3-1 = 2; with
            // add 3 (group 2) and 16 next-ring points, side 1 links 4 to 6 and 7, and 5 to 7 and
            // 8.
            if(c==0)rowlen=next-start;
            for(int k=0;k<rowlen;k++){
                fg.DrawLine(dotlines[ring][start+k],dotlines[ringinc][start2+k],cols[0]);
                fg.DrawLine(dotlines[ring][start+k],dotlines[ringinc][start2+1+k],cols[1]);
            }
        }
    }

    void DrawRow(FigOb fg, int ring, int add, int cornum, int petnum, int petnum1, double[][][] dotlines, Color[] cols){
        // Like DrawRow2, but each strip starts at the corner itself and both indices wrap by their
        // ring length, so the last side can run past index 0.
        int ringinc=1+ring;
        int group=(1+add)/2;
        int[] corners=getCornerArray(petnum,cornum);
        int[] corners2=getCornerArray(petnum1,cornum);
        // Reading corners[2] requires at least three corners.
        int rowlen=2+(corners[2]-corners[1]);
        for(int c=0;c<cornum;c++){
            int start=corners[c];
            int next=corners[(1+c)%cornum];
            int start2=group+corners2[c];
            if(c==0)rowlen=next-start;
            for(int k=0;k<rowlen;k++){
                fg.DrawLine(dotlines[ring][(start+k)%petnum],dotlines[ringinc][(start2+k)%petnum1],cols[0]);
                fg.DrawLine(dotlines[ring][(start+k)%petnum],dotlines[ringinc][(start2+1+k)%petnum1],cols[1]);
            }
        }
    }

    double[][][] MapToPoints(double[][][] dotlines, int[][] index){
        // Builds result row r from the points dotlines[r][index[r][a]]. The number of index rows
        // sets the result size, and every index row must be non-null. The points are shared with
        // dotlines.
        int len=Array.getLength(index);
        double[][][] points=new double[len][][];
        for(int r=0;r<len;r++){
            int lenind=Array.getLength(index[r]);
            double[][] row=new double[lenind][];
            for(int a=0;a<lenind;a++){
                row[a]=dotlines[r][index[r][a]];
            }
            points[r]=row;
        }
        return points;
    }

    void Blob2Dim(double[][][] dots, int dotsize, Color[] cols){
        // Two-segment blobs: the first colour marks the ring (cols[r]) and the second the point,
        // cycling through the palette, e.g. point 18 with 16 colours uses cols[2].
        int len=Array.getLength(dots);
        int lencols=Array.getLength(cols);
        for(int r=0;r<len;r++){
            for(int p=0;p<Array.getLength(dots[r]);p++){
                Color[] blobcols={cols[r],cols[p%lencols]};
                BlobDim(dots[r][p],dotsize,blobcols);
            }
        }
    }

    void Blob3Dim(double[][][] dots, int sides, int dotsize, Color[] cols){
        // Three segments per blob: ring colour cols[r], side colour cols[p/sidelen] and position
        // colour cols[p%sidelen]. A row shorter than sides makes sidelen 0 and throws
        // ArithmeticException, and all three indices must stay below the palette length.
        int len=Array.getLength(dots);
        for(int r=0;r<len;r++){
            int rowlen=Array.getLength(dots[r]);
            int sidelen=rowlen/sides;
            for(int p=0;p<rowlen;p++){
                int sidenum=p/sidelen;
                Color[] blobcols={cols[r],cols[sidenum],cols[p%sidelen]};
                BlobDim(dots[r][p],dotsize,blobcols);
            }
        }
    }

    // pie chart blob, one segment per colour
    void BlobDim(double[] dot, int dotsize, Color[] cols){
        // Draws a circle of diameter 2*dotsize centred on dot, split into equal pie slices
        // starting at 45 degrees and running counter-clockwise, as Arc2D angles do; each slice is
        // filled and then outlined in black.
        double x=dot[0]-dotsize;
        double y=dot[1]-dotsize;
        Rectangle2D.Double frame=new Rectangle2D.Double(x,y,2*dotsize,2*dotsize);
        int arctype=Arc2D.PIE;
        int lencols=Array.getLength(cols);
        double start=45d;
        // Integer division before widening: 3 colours give 120 degrees each, but 7 give 51 and
        // leave 3 degrees unfilled, and an empty cols throws ArithmeticException.
        double extent=360/lencols;
        int stroke=1;
        Graphics2D g2=buff.bf.createGraphics();
        Arc2D.Double arc=new Arc2D.Double(frame,start,extent,arctype);
        for(int c=0;c<lencols;c++){
            g2.setColor(cols[c]);
            g2.fill(arc);
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(stroke,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND));
            g2.draw(arc);
            start+=extent;
            // The same Arc2D is moved to the next start angle, so the slices are laid end to end.
            arc.setAngleStart(start);
        }
        g2.dispose();
    }

    /**
     * Turns a menu key into a procode number and acts on it: 6 rebuilds the picture and 20 updates
     * panel visibility; other codes only revalidate the GUI.
     */
    public void GUIcheck(String str){
        int code;
        if("init".equals(str))code=6;
        else code=procdat.procode.get(str).intValue();

        switch(code){
        case(6):
            Initialision();
            break;
        case(20):
            onoff=true;
            // With "On/Off" at 1, onoff is false, which hides the delay panel and the menu panels
            // from index 2 to gui.data.count-2; the On/Off panel stays visible.
            if(procdat.menvals.get("On/Off").intValue()==1)onoff=false;
            gui.SetPanVis("delay",procid,onoff);
            gui.SetPanVis("On/Off",procid,true);
            for(int m=2;m<gui.data.count-1;m++){
                gui.SetPanVis(MenDat.menstrs.get(m),procid,onoff);
            }
            break;
        default:
            break;
        }
        gui.validate();
    }

    public void Mencheck(){
        // An empty mustr means no pending action; clearing it after handling makes each request
        // run once.
        if(!"".equals(procdat.mustr)){
            GUIcheck(procdat.mustr);
            procdat.mustr="";
        }
    }

    void InitWorkScreen(){
        // Clears the buffer, then redraws the meta text, the border and the workspace frame.
        buff.ClearBuffer(gui.data.buffcol);
        DrawMeta();
        DrawWorkspace();
    }

    void DrawMeta(){
        // Text first, then the 3-pixel border.
        DrawMetaText();
        DrawBorder();
    }

    public void DrawMetaText(){
        // Puts the title at the left margin, the date right-aligned to the same margin and the
        // email centred above the bottom margin; e.g. width 800, margin 20 and a 100-pixel date
        // put the date at x 680.
        Graphics2D g2=buff.bf.createGraphics();
        g2.setColor(new Color(0,0,0));
        g2.setFont(procdat.tfont);
        g2.drawString(procdat.titlestr,procdat.textmargx,procdat.textmargtop);
        g2.setFont(procdat.nfont);
        int[] datebounds=GetTextLimits(procdat.datestr,procdat.nfont);
        g2.drawString(procdat.datestr,gui.data.imagesize[0]-(procdat.textmargx+datebounds[0]),procdat.textmargtop);
        g2.setFont(procdat.efont);
        int[] emailbounds=GetTextLimits(procdat.emailstr,procdat.efont);
        int emailx=(gui.data.imagesize[0]-emailbounds[0])/2;
        g2.drawString(procdat.emailstr,emailx,gui.data.imagesize[1]-procdat.textmargunder);
        g2.dispose();
    }

    int[] GetTextLimits(String str, Font font){
        // Returns {width, -height} truncated to int; the negative height lets callers add
        // bounds[1] to a baseline y to move up.
        Graphics2D g2=buff.bf.createGraphics();
        g2.setFont(font);
        FontRenderContext frc=g2.getFontRenderContext();
        Rectangle2D bounds=g2.getFont().getStringBounds(str,frc);
        g2.dispose();
        return new int[] {(int) bounds.getWidth(), -(int) bounds.getHeight()};
    }

    public void FillBox(int[] origin, int[] dim, Color col){
        // origin is the top-left corner and dim the width and height; the path starts at the
        // bottom-left.
        GeneralPath path=new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        path.moveTo(origin[0],origin[1]+dim[1]);
        path.lineTo(origin[0]+dim[0],origin[1]+dim[1]);
        path.lineTo(origin[0]+dim[0],origin[1]);
        path.lineTo(origin[0],origin[1]);
        path.closePath();
        Graphics2D g2=buff.bf.createGraphics();
        g2.setColor(col);
        g2.fill(path);
        g2.dispose();
    }

    public void DrawBorder(){
        int[] origin={0,0};
        int[] dim={gui.data.imagesize[0],gui.data.imagesize[1]};
        // The 3-pixel stroke is centred on the image edge, so about half of it falls outside the
        // image.
        int stroke=3;
        Color col=Color.black;
        GeneralPath path=new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        path.moveTo(origin[0],origin[1]+dim[1]);
        path.lineTo(origin[0]+dim[0],origin[1]+dim[1]);
        path.lineTo(origin[0]+dim[0],origin[1]);
        path.lineTo(origin[0],origin[1]);
        path.closePath();
        Graphics2D g2=buff.bf.createGraphics();
        g2.setColor(col);
        g2.setStroke(new BasicStroke(stroke));
        g2.draw(path);
        g2.dispose();
    }

    public void DrawXORdot(int[] pos, Color col, int rad, int xorsw){
        // rad is used as the diameter; xorsw 1 switches to XOR against white, so a second
        // identical call erases the dot.
        Graphics2D g2=buff.bf.createGraphics();
        g2.setColor(col);
        if(xorsw==1)g2.setXORMode(Color.white);
        int rx=rad/2;
        g2.fill(new Ellipse2D.Double(pos[0]-rx,pos[1]-rx,rad,rad));
    }


/**
 * As an inner class it draws through the enclosing buff and measures with GetTextLimits. bounds is
 * measured once from str+par at construction, while Draw may append a different par, so centring
 * follows the measured text, not the drawn one.
 */
class TextDraw{
	
        String str;
        int[] pos;
        int[] bounds;

        Font datafont;
 
        TextDraw(String str, String par, int pos[], Font datafont){
                this.str=str;
                // pos is kept by reference, so CenterTextPos edits the caller's array in place.
                this.pos=pos;
                this.datafont=datafont;	
                this.bounds=GetTextLimits(str+par,this.datafont);	
        }
	
	public void Draw(String par){
                Graphics2D g2=buff.bf.createGraphics();
                g2.setColor(Color.black);
                g2.setFont(datafont);
                g2.drawString(str+par,pos[0],pos[1]);
                g2.dispose();
        }
	
        int[] GetBounds(String str){
                return GetTextLimits(str,datafont);
        }

        public void DrawText( int[] pos, String str){
                // Uses the given position and string, not the stored pos or str.
                Graphics2D g2=buff.bf.createGraphics();
                g2.setColor(Color.black);
                g2.setFont(datafont);
                g2.drawString(str, pos[0], pos[1]);
        }

        public void SetPos(int[] coords){
                this.pos=coords;
        }
	
        public void CenterTextPos(){
		
                // Shifts x left by half the measured width, e.g. a 40-pixel text at x 300 starts
                // at 280; a second call shifts it again.
                this.pos[0]=pos[0]-this.bounds[0]/2;
        }
	
        public void Clear(){
		
                Graphics2D g2=buff.bf.createGraphics();
                g2.setColor(Color.white);
		
                GeneralPath cir=new GeneralPath(GeneralPath.WIND_EVEN_ODD);
                cir.moveTo(this.pos[0], this.pos[1]);
                cir.lineTo(this.pos[0]+this.bounds[0], this.pos[1]);
                // bounds[1] is negative, so this edge lies above the baseline: for a height of 16
                // it is 13 pixels up.
                cir.lineTo(this.pos[0]+this.bounds[0], this.pos[1]+this.bounds[1]+3);
                cir.lineTo(this.pos[0], this.pos[1]+this.bounds[1]+3);
                cir.closePath();
                g2.fill(cir); 
                g2.dispose();
 
        }

        void PrintStr(){
                // Prints the text, position, bounds and font.
                System.out.println("");
                System.out.println(" Class TextDraw:   Text =>  "+this.str);
                System.out.println(" Class TextDraw:    pos =>  "+this.pos[0]+ ", "+this.pos[1]);
                System.out.println(" Class TextDraw: bounds =>  "+this.bounds[0]+ ", "+this.bounds[1]);
                System.out.println(" Class TextDraw:   Font =>  "+this.datafont);
                System.out.println("");
	
        }

    }

  /**
   * Stores one dot's position, colour, diameter and XOR switch for DrawXORdot, which applies them
   * the same way as the outer DrawXORdot.
   */
  class Dot{

   int[] pos;
          int rad;
          Color col;
          int xorsw;
  
          Dot( int[] pos, Color col, int rad, int xorsw){
    this.pos=pos; 
    this.rad=rad; 
    this.col=col; 
    this.xorsw=xorsw; 
       }
          
             
  public void DrawXORdot(){
      Graphics2D g2=buff.bf.createGraphics();
      g2.setColor(this.col);
  if(this.xorsw==1)g2.setXORMode(Color.white);
  int rx=this.rad/2;

    Ellipse2D.Double circle=new Ellipse2D.Double(
           this.pos[0]-rx,
               this.pos[1]-rx,   
               this.rad,  
               this.rad);  
   g2.fill(circle);
 }
}
  public void PrintCols(){
   // Prints only procid.
   System.out.println("LoopProc: procid = "+procid);
  }

    void PrintArr(Color[] arr){
        // Prints the index and value of each entry.
        int len=Array.getLength(arr);
        for(int j=0;j<len;j++){
        System.out.println(" array j"+" => "+j+" -> "+arr[j]);
        }
    }

    void PrintArr(int[] arr){
        int len=Array.getLength(arr);
        for(int j=0;j<len;j++){
        System.out.println(" array j"+" => "+j+" -> "+arr[j]);
        }

    }
    void PrintArr(float[] arr){
        int len=Array.getLength(arr);
        for(int j=0;j<len;j++){
        System.out.println(" array j"+" => "+j+" -> "+arr[j]);
        }

    }
    void PrintArr(double[] arr){
        int len=Array.getLength(arr);
        for(int j=0;j<len;j++){
        System.out.println(" array j"+" => "+j+" -> "+arr[j]);
        }

    }

    void PrintArr( double[][] dubarr){
        // Uses the length of row 0 for every row, so each row must be at least that long.
        int len=Array.getLength(dubarr);
        for(int f=0;f<len;f++){
      System.out.println(" i"+" => "+f);
        int lenj=Array.getLength(dubarr[0]);
      
        for(int j=0;j<lenj;j++){
        System.out.println(" array j"+" => "+j+" -> "+dubarr[f][j]);
        }}
  System.out.println();
    }

    void PrintArr( int[][] intarr){
        int len=Array.getLength(intarr);
        for(int f=0;f<len;f++){
      System.out.println(" i => "+f);        
      int lenj=Array.getLength(intarr[0]);
      
        for(int j=0;j<lenj;j++){
        System.out.println(" array j => "+j+" -> "+intarr[f][j]);
        }}
  System.out.println();
    }
    
    void PrintArr( int[][][] dubarr){
        // Unlike the two-level versions, each level uses its own row length.
        int len=Array.getLength(dubarr);
        for(int f=0;f<len;f++){
      
  System.out.println(" i => "+f);
        int lenj=Array.getLength(dubarr[f]);
      
        for(int j=0;j<lenj;j++){
System.out.println("     j => "+j);
       int lenk=Array.getLength(dubarr[f][j]);
      
        for(int k=0;k<lenk;k++){
           System.out.println("           array k => "+k+" -> "+dubarr[f][j][k]);

       }
 
   }}
   System.out.println();
    }

    void PrintArr( double[][][] dubarr){
        int len=Array.getLength(dubarr);
        for(int f=0;f<len;f++){
      
  System.out.println(" i => "+f);
        int lenj=Array.getLength(dubarr[f]);
      
        for(int j=0;j<lenj;j++){
System.out.println("     j => "+j);
       int lenk=Array.getLength(dubarr[f][j]);
      
        for(int k=0;k<lenk;k++){
           System.out.println("           array k => "+k+" -> "+dubarr[f][j][k]);

       }

   } }

       System.out.println();

    }



}
