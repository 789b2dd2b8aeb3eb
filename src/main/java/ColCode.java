/*
 * Builds a palette of max colours by stepping three bounded counters, one each for red, green and
 * blue, and converts between palette indices, colours, letters, per-channel counts and scaled
 * channel codes. The constructor runs CalcInc then MakePallette, which fills colpars and pallette;
 * the lookups read pallette, and many conversions divide by colpars[0].scale, the red step.
 * ColParOb holds one counter's bounds, position, direction and edge rule: MovePos advances it and
 * testPos applies the rule. The counting, expanding, padding and comparing helpers need no state.
 */
import java.awt.Color;
import java.lang.reflect.Array;

public class ColCode {


    /**
     * One channel counter: pos moves between min and max by dir*step*scale, and spacesw picks what
     * happens at an edge. flag records the edge last crossed in testPos: 0 none, 1 below min, 2
     * above max.
     */
    public class ColParOb {
        int     min;
        int     max;
        int     gap;
        int     scale;
        int     dir;
        int     step;
        int     spacesw;
        int     pos;
        int     range;
        int     divs;
        int     flag;
        int     mode;

        String  namestr = "ColParOb";

        int     procid;
        /**
         * SETMIN to SETRAN name the start choices sta takes in the constructor, and LOOP to
         * STAYEND name the spacesw edge rules applied in testPos.
         */
        int     SETMIN = 0;
        int     SETMAX = 1;
        int     SETMID = 2;
        int     SETMOM = 3;  //.. mid os module-interval
        int     SETRAN = 4;
        int     LOOP = 0;
        int     REBOUND = 1;
        int     LOOPEND = 2;
        int     STAYEND = 3;
        int     GRID = 1;
        int     FREE = 0;
        int     POSGRID = 2;
        int     POSFREE = 3;


        ColParOb(){
        
        
        }
        /**
         * SetScale runs while range is still 0, so divs is first forced to 1 and then recounted by
         * SetRange. Scale is the gap, so each MovePos jumps by gap. For non-negative spa, spacesw
         * ends up 0 to 3.
         */
        ColParOb(int mn, int mx, int ga, int spa, int sta, int mo){
            min = mn;
            max = mx;
            gap = ga;
            SetScale(gap);
            step = 1;
            spacesw = spa % 4;
            mode = mo;
            SetRange();
            flag = 0;
            // For non-negative sta, case 3 becomes 0 or 1 at random before the switch, so only
            // cases 0, 1, 2 and 4 are reached.
            sta = sta % 5;        
            if(sta == 3){
                sta = ((int)(100.*Math.random())) % 2;
            }
            switch (sta) {          //..position of start of parameter: 0 -> SETMIN,
                                    //                                  1 -> SETMAX,
                                    //                                  2 -> SETMID,
                    case 0:         //                                  3 -> ran == 0,1
                            pos = min;
                            dir = 1;
                            break; 
                            
                    case 1:         
                            pos = max;
                            dir = -1;
                            break;  
                           
                    case 2:         
                            pos = min + range/2;
                            dir = 1;
                            break;  
                           
                    case 4:         
                            // Random start in [min, max-1]; the direction expression gives 0*2-1 =
                            // -1 or 1*2-1 = 1 by the random parity.
                            int ra = (int)(1000.*Math.random());
                            pos = min + ra % range;
                            dir = ((int)(100.*Math.random())) % 100 % 2 * 2 - 1;
                            break;  
                } 

        }    // END  ColParOb()
        
        public ColParOb SetPos(int pos_in){
            pos = pos_in;
            testPos();
            return this;
        }

        public ColParOb SetStep(int step_in){
            step = step_in;
            return this;
        }

        /**
         * range is floored at 1 so the modulo in testPos and in the random start never divides by
         * zero; SetDivs then recounts the scale-sized steps that fit.
         */
        public void SetRange(){
            
            int r = (max - min);
            if(r > 1){
                range = (max - min);
            } else {
                range = 1;
            }
            SetDivs();
        }

        public void SetScale(int s){
            scale = s;
            SetDivs();
        }

        public void SetDivs(){
            divs = range / scale;
            if(divs == 0)divs = 1;
        }

        public ColParOb MovePos(){
            flag = 0;
            pos = pos + dir * step * scale;
            testPos();
            return this;
        } 
        
        /**
         * The checks run in sequence, so a value corrected at the top is still tested against min.
         * With min 0 and max 255: spacesw 0 turns 260 into 0+|260-256|%255 = 4, spacesw 1 turns it
         * into 255-5 = 250 and flips dir, spacesw 2 jumps to min, spacesw 3 clamps to 255 and
         * flips dir.
         */
        public ColParOb testPos(){
            flag = 0;
            if(pos > max){   //.. flag 2 : outside upper limit end
                flag = 2;
                switch (spacesw) {
                    case 0: pos = min + Math.abs(pos - (max + 1)) % range;
                            break; 
                    case 1: pos = max - Math.abs(max - pos) % range;
                            dir = -dir;
                            break; 
                    case 2: pos = min;
                            break; 
                    case 3: pos = max;
                            dir = -dir;
                            break; 
                } 
            } 
            // Mirrors the upper case: with min 0 and max 255, spacesw 0 turns -3 into
            // 255-|0-(-2)|%255 = 253, and spacesw 1 turns -3 into 3.
            if(pos < min){   //.. flag 1 : outside lower limit end
                flag = 1;
                switch (spacesw) {
                    case 0: pos = max - Math.abs(min - (pos + 1)) % range;
                            break; 
                    case 1: pos = min + Math.abs(min - pos) % range;
                            dir = -dir;
                            break; 
                    case 2: pos = max;
                            break; 
                    case 3: pos = min;
                            dir = -dir;
                            break;  
                } 
            } 
            return this;
        }

        public void PrintColParOb(){
            System.out.println(namestr + ": " + min + " <---> " + max + ",      " + "-> " + "pos  = " + pos + ",  ");
            System.out.println("range = " + range + ", " + "divs = " + divs);
            System.out.println("scale = " + scale + ", " + "dir = " + dir + ", " + "step = " + step);
            System.out.println("spacesw  = " + spacesw + ", " + "mode = " + mode + ",  -> " + "flag = " + flag); 
            System.out.println();
        }

    } // end ColParOb




    ColParOb[] colpars = new ColParOb[3];

    int max;
    /**
     * totmax is colfact cubed, the smallest cube reaching max, and collinc is 255/colfact; both
     * are set by CalcInc.
     */
    int totmax;
    int colfact;
    int colfact2;
    int colfact3;
    int colmax   = 255;
    int collinc;
    Color[] pallette;
    int shift = 0;

    /**
     * max must be at least 1: with 0 or less CalcInc leaves colfact at 0 and divides by it.
     */
    ColCode(int max){ 
        this.max = max;
        CalcInc(max);
        MakePallette();
    };

    public void TestCode(){
        
        for (int i = 0; i < max; i++){
            int np = ColToNum(pallette[i]);
        }    
        
    }
        
                
    /**
     * num must be non-negative, since % keeps the sign and a negative index throws; larger numbers
     * wrap, e.g. max 10 and num 23 give entry 3.
     */
    public Color NumToCol(int num){
                                    //.. takes # -> returns colour
 
        Color col;
        int   i;
        
        i        = num % max;
        col      = pallette[i];
        return col;
    }

    public Color NumToCol(int num, int sel){
                                    //.. takes #, compareID ->returns colour
 
        Color col;
        int   i;
        int[] n = new int[3];
        int   n1 = 0;
        int   n2 = 1;
        int   n3 = 2;                               // 0 = 1,2,3
        
        int[][] RGBord = new int[][]{
                            new int[]{n1, n2, n3},  //0 -> R,G,B
                            new int[]{n1, n3, n2},  //1 -> R,B,G
                            new int[]{n2, n3, n1},  //2 -> G,B,R
                            new int[]{n2, n1, n3},  //3 -> G,R,B
                            new int[]{n3, n2, n1},  //4 -> B,G,R
                            new int[]{n3, n1, n2}   //5 -> B,R,G
                            };  
        i        = num % max;
        // Slots 0, 1, 2 hold red, blue, green, so each RGBord row indexes that order: sel 0 gives
        // Color(red, blue, green) and sel 2 gives Color(blue, green, red). Entry (0,127,255) with
        // sel 0 becomes (0,255,127). sel must be 0 to 5.
        n[n1]    = pallette[i].getRed();          //..R
        n[n2]    = pallette[i].getBlue();         //..B
        n[n3]    = pallette[i].getGreen();        //..G
        col      = new Color(n[RGBord[sel][n1]], n[RGBord[sel][n2]], n[RGBord[sel][n3]]);
        return col;
    }

    public Color[] NumToCol(int[] na){
                                    //.. return arr
        
        int     l = Array.getLength(na);
        Color[] e = new Color[l]; 
        
        for (int i = 0; i < l; i++){
            e[i] = NumToCol(na[i]);
        }
                                    
        return e;
    }

    public Color[] NumToCol(int[] na, int sel){
                                    //..takes #, compareID -> return arr
        
        int     l = Array.getLength(na);
        Color[] e = new Color[l]; 
        
        for (int i = 0; i < l; i++){
            e[i] = NumToCol(na[i], sel);
        }

        return e;
    }

    /**
     * Every row is read up to the length of row 0, so the input must be non-empty and each row at
     * least that long.
     */
    public Color[][] NumToCol(int[][] na){
                                    //.. return arr 
        
        int     l1 = Array.getLength(na);
        int     l2 = Array.getLength(na[0]);
        Color[][] e = new Color[l1][l2];
        
        for (int i = 0; i < l1; i++){
            for (int j = 0; j < l2; j++){
                e[i][j] = NumToCol(na[i][j]);
            }
        }
                                
        return e;
    }


    public Color[][] NumToCol(int[][] na, int sel){
                                //.. takes #, compareID -> returns arr 

        int         l1 = Array.getLength(na);
        int         l2 = Array.getLength(na[0]);
        Color[][] e = new Color[l1][l2];

        for (int i = 0; i < l1; i++){
            for (int j = 0; j < l2; j++){
                e[i][j] = NumToCol(na[i][j], sel);
            }
        }

        return e;
    }


    /**
     * 65 is 'A', so num 0 gives "A" and 27 gives "B"; a negative num gives a character below 'A'.
     */
    public String NumToCode(int num){       //.. return cap char
        String n;
        
        final char[] c = Character.toChars(65 + num % 26);
        n = new String(c);
        return n;
    }  
    
    /**
     * Writes decnum in the given base, zero-padded to as many digits as precision has, and turns
     * each digit into a palette colour. Base 16, decnum 26, precision 255: "1a" gives digits 1 and
     * 10, so entries 1 and 10 % max. A minus sign reads as -1, which Math.abs turns into 1.
     */
    public Color[] DecNumToBaseColArr(int decnum, int precision, int base){
                                    //..decnum (number to be converted), base (0...16, 2,4,8 -> binary...)
        
        String  ns;
        char    nc;
        Color[] arr;
        int     l;

        ns = PadNumberToString(decnum, precision, base);
        l = ns.length();
        arr = new Color[l];
        for (int i = 0; i < l; i++){
            nc = ns.charAt(i);
            int cinum = Character.getNumericValue(nc);
            arr[i] = NumToCol(Math.abs(cinum));
        }

        return arr;
    }


//..................ColToXX

    public int ColToNum(Color inp){ //.. color to number
                                  
        int r;
                                    
        // Red divided by the red step undoes the palette's red ramp; green and blue are ignored.
        // With a step of 28, red 56 gives 2.
        r = inp.getRed() / colpars[0].scale;  
        return r;
    }

    /**
     * Uses the same slot layout as the sel form of NumToCol and takes the channel named first in
     * row sel: red for sel 0 or 1, blue for 2 or 3, green for 4 or 5, then divides by the red
     * step.
     */
    public int ColToNum(Color inp, int sel){ //.. color to number
                                  
        int r;
        int n1 = 0;
        int n2 = 1;
        int n3 = 2;                               // 0 = 1,2,3
        int[] RGBarr = new int[]{0,0,0};
        
        int[][] RGBord = new int[][]{
                            new int[]{n1, n2, n3},  //0 -> R,G,B
                            new int[]{n1, n3, n2},  //1 -> R,B,G
                            new int[]{n2, n3, n1},  //2 -> G,B,R
                            new int[]{n2, n1, n3},  //3 -> G,R,B
                            new int[]{n3, n2, n1},  //4 -> B,G,R
                            new int[]{n3, n1, n2}   //5 -> B,R,G
                            };  
        RGBarr[n1] = inp.getRed();
        RGBarr[n2] = inp.getBlue();
        RGBarr[n3] = inp.getGreen();
        r = RGBarr[RGBord[sel][n1]] / colpars[0].scale;  
        return r;
    }


    public String ColToCode(Color inp){  //.. color to letter
        String n;
        
        n  = NumToCode(ColToNum(inp));
        return n;
        
    }    
    
    public String ColToCode(Color inp, int sel){  //..takes color -> returns char
        String n;
        
        n  = NumToCode(ColToNum(inp, sel));
        return n;
        
    }    
    
    /**
     * Scales each code by the red step; a result above 255 makes Color throw. With a step of 28,
     * {1,2,3} gives (28,56,84).
     */
    public Color RGBtoCol(int[] in){ //.. takes RGB color code, id's to colscale
        Color r;
                              
        r  = new Color(in[0] * colpars[0].scale,   
                        in[1] * colpars[0].scale,  
                        in[2] * colpars[0].scale );
                              
        return r;
    }    

    /**
     * Quantises each channel to about scale levels; scale must be 1 to 255 so that 255/scale is
     * not 0. With scale 2, sc is 127 and channel 200 gives 1, 255 gives 2.
     */
    public int[] ColToRGB(Color inp, int scale){
        int[] r;
        int sc = 255 / scale;
        r  = new int[]{inp.getRed() / sc,   
                        inp.getGreen() / sc,  
                        inp.getBlue() / sc };
                              
        return r;
    }    

    /**
     * Centres codes on 127 with step 127/sc: with sc 2 the step is 63 and {0,1,2} gives
     * (127,190,253). Codes beyond sc or -sc can leave 0..255 and make Color throw.
     */
    public Color RGBtoNewcol(int[] in, int sc){ //.. takes RGB color code, 
        Color r;
        int sh = 127;
        int mu = sh / sc;
        r  = new Color(in[0] * mu + sh,
        in[1] * mu + sh,
        in[2] * mu + sh );
                              
        return r;
    }    
    
    public Color[] RGBtoNewcol(int[][] inlist, int sc){ //.. takes RGB color code, id's to colscale
        int l = Array.getLength(inlist);
        Color[] colarr = new Color[l];

        for (int i = 0; i < l; i++){
            colarr[i] = RGBtoNewcol(inlist[i], sc);
        }
        
        return colarr; 
    }    

    public int[][] ColToRGB(Color[] inlist, int sc){ //.. takes RGB color code, id's to colscale
        int     l = Array.getLength(inlist);
        int[][] colarr = new int[l][3];

        for (int i = 0; i < l; i++){
            colarr[i] = ColToRGB(inlist[i], sc);
        }
        
        return colarr;
    }    

    public int[] ColToRGB(Color inp){ //.. color to RGB color code
        int[] r;
                              
        r  = new int[]{inp.getRed() / colpars[0].scale,
                        inp.getGreen() / colpars[0].scale,
                        inp.getBlue() / colpars[0].scale  }; 
                                           
        return r;
    }    

    /**
     * Turns each channel into its step index and then into a palette colour, so three entries come
     * back: with a step of 28, (56,84,28) gives entries 2, 3 and 1.
     */
    public Color[] ColToRGBcode(Color inp){ //..takes color -> returns RGB color code 
        Color[] r;
        
        r  = NumToCol(ColToRGB(inp));
        return r;
        
    }  
    
    public Color[] ColToRGBcode(Color inp, int sel){  //..takes color -> returns RGB color code according to sel
        Color[] r;
        
        r  = NumToCol(ColToRGB(inp), sel);
        return r;
        
    }   
     //..ColToRGBcode -------------------
    public Color[][] ColToRGBcode(Color[] in){ //..takes colors -> returns RGB colors 
        int l = Array.getLength(in);
        Color[][] colarr = new Color[l][3];
        
        for (int i = 0; i < l; i++){
            colarr[i] = ColToRGBcode(in[i]);
        }
        
        return colarr; 
    }       

    /**
     * For letters A to Z getNumericValue gives 10 to 35, so the result is the letter's index and
     * undoes NumToCode: "B" gives 1. Digits give 10 minus the digit, e.g. "3" gives 7; a character
     * with no value reads -1 and gives 11. An empty string throws.
     */
    public int CodeToNum(String zero){
 
        int n;
        
        n = 10 - Character.getNumericValue(zero.charAt(0));
        return Math.abs(n);
    }
  
    public Color CodeToCol(String in){
 
        Color col;
        
        col = NumToCol(CodeToNum(in));
        return col;
    }
     
    /**
     * Each entry must be a channel id 0, 1 or 2; {0,2,2} gives {1,0,2}.
     */
    public int[] CountRGB(int[] colarr){
        int     l = Array.getLength(colarr);
        int[]   count = new int[]{0,0,0};

        for (int i = 0; i < l; i++){
            count[colarr[i]]++;
        }

        return count;
    }

    /**
     * Expands counts back into runs of red, green and blue in that order: {1,0,2} gives red, blue,
     * blue. countarr may hold at most three entries, and a total of 0 returns a single black.
     */
    public Color[] UnCountRGB(int[] countarr){
        int     l = Array.getLength(countarr);
        int     ta = AddArr(countarr);
        int[]   ca = new int[ta];
        Color[] r = new Color[]{Color.black};
        if(ta != 0){
            Color[]    ua = new Color[ta];
            Color[]    UCRGB = new Color[]{Color.red, Color.green, Color.blue};
            int k = 0;
            for (int i = 0; i < l; i++){
                if(countarr[i] != 0){
                    for (int j = 0; j < countarr[i]; j++){
                        ca[k] = i;
                        ua[k] = UCRGB[ca[k]];
                        k += 1;
                    }
                }
            }
            r  = ua;
        } 
        return r;
    }


    /**
     * The result has at least 3*mininc entries, padded with black: {1,0,2} with mininc 2 gives
     * red, blue, blue, black, black, black. A fourth count entry adds that many blacks.
     */
    public Color[] UnCountRGB(int[] countarr, int mininc){
        int    l  = Array.getLength(countarr);
        int    ta = AddArr(countarr);
        int     le;
 
        le = 3 * mininc;
        if(le < ta)le = ta;
        Color[] ua = new Color[le];
        Color[] UCRGB = new Color[]{Color.red, Color.green, Color.blue, Color.black};
        int k = 0;
        if(ta != 0){
            for (int i = 0; i < l; i++){
                if(countarr[i] != 0){
                    for (int j = 0; j < countarr[i]; j++){
                        ua[k] = UCRGB[i];
                        k += 1;
                    } 
                }
            }
        }
        if(ta < le){
            // pad the rest with black
            for (int i = k; i < le; i++){
                ua[i] = UCRGB[3];
            } 
        }
        return ua;
    }

    public Color[][] UnCountRGB(int[][] countarr, int mininc){
        int        l = Array.getLength(countarr);
        Color[][] ua = new Color[l][];

        for (int i = 0; i < l; i++){
            ua[i] = UnCountRGB(countarr[i], mininc);
        }
        
        return ua; 
    }

    public int[] MakeInitArr(int v, int l){
        int[] arr = new int[l];

        for (int i = 0; i < l; i++){
            arr[i] = v;
        }

        return arr;
     }

     
    public int AddArr(int[] iarr){
        int l = Array.getLength(iarr);
        int s = 0;
        for (int i = 0; i < l; i++){
            s += iarr[i];
        }
        return s;
    }

        /**
         * Finds the smallest colfact whose cube reaches max: max 10 gives colfact 3, totmax 27 and
         * collinc 85.
         */
        public void CalcInc(int max){
              
        colfact = 0;
        totmax = 0;
        while(totmax<max){
            colfact++;
            colfact2 = colfact  * colfact;
            colfact3 = colfact2 * colfact;
            totmax=colfact3;
        }
        collinc = colmax/colfact;
        }
        
    /**
     * Red starts at 0 and rises by w, green starts mid-range and rises by 3w, blue starts at 255
     * and falls by 2w; with edge rule 3 each counter clamps at 0 or 255 and reverses.
     */
    public void MakePallette(){
        int    m   = 0;
        int    w   = colmax;
        
        pallette = new Color[max];
        if(max>2){
            // This is the per-entry step: max 10 gives 255/9 = 28. The gaps for red, green and
            // blue are w, 3w and 2w. Past 256 entries the step stays 1, since a gap of 0 divides
            // by zero in SetDivs.
            w = colmax/(max - 1);
            if(w == 0)w = 1;
        }
        
        int[] ga = new int[]{w, 3*w, 2*w};

        int[] sta = new int[]{0,2,1};
        
         // With two entries green also starts at 0, so the palette is (0,0,255) then (255,255,0),
         // since w stays 255 and every step overshoots into the clamp.
         if(max == 2){
            sta = new int[]{0,0,1};
          }
        
        int[] sp = new int[]{3,3,3};
         
        int[] mo = new int[]{1,1,1};
       
        for(int i = 0; i < 3; i++){
            colpars[i] = new ColParOb(m, colmax, ga[i], sp[i], sta[i], mo[i]);
        }
        for (int i = 0; i < max; i++){
            // Red rises by w from 0 and, up to 256 entries, never passes 255, since (max-1)*w is
            // at most 255, so ColToNum(pallette[i]) gives back i. With max 10 the first entries
            // are (0,127,255), (28,211,199) and (56,255,143); green is clamped at 255 and turns.
            pallette[i] = new Color(colpars[0].pos, colpars[1].pos, colpars[2].pos);

            for(int j = 0; j < 3; j++){
                colpars[j].MovePos();
            }
    
        }
    }

    /**
     * Left-pads with zeros to the digit count of intmax in this base; a longer int_in comes back
     * unchanged. Base 2, int_in 5, intmax 15 gives "0101".
     */
    public String PadNumberToString(int int_in, int intmax, int base){
        String n;
        n = Integer.toString(intmax, base);
        String n1 = Integer.toString(int_in, base);            
        int max = n.length();
        int in  = n1.length();
        
        if(max > in){
            for (int i = 0; i < max - in; i++){
                n1 = "0" + n1;
            }
        }
        return(n1);
    }

    /**
     * For non-negative input this keeps shift within 0 to totmax-1.
     */
    public void setShift(int shift_in){
        shift = shift_in % totmax;
    }

    /**
     * Returns a bit mask of matching channels, 1 red, 2 green, 4 blue: colours equal in red and
     * blue give 5, identical colours 7.
     */
    public int CompareCols(Color col1, Color col2){
        int r = 0;                    
        if (col1.getRed()   == col2.getRed()) r +=  1;
        if (col1.getGreen() == col2.getGreen()) r +=  2;
        if (col1.getBlue()  == col2.getBlue()) r +=  4; 
        
        return r;
    }
}
