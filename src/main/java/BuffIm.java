/*
 * Creates an off-screen image in the default screen's compatible format, sized from a requested
 * width and height centred against the screen size, fills it white, then reads pixels back as
 * packed ARGB ints or Color objects. Within this class only the sized constructor sets bf and
 * bufsize; after the no-arg constructor both stay null, so ClearBuffer and the pixel readers need
 * the sized form first.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Array;

public class BuffIm {

    static String namestr = "BuffIm";
    int debug = 0;
    BufferedImage bf;
    Rectangle     bufsize;
    
    BuffIm(){
    
    }

    BuffIm(int[] bufferSize){
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if(debug==1)System.out.println("in BuffIm() -> screenSize " + screenSize);
                
        // makeBufSize and makeBuffer read no instance state, so a throwaway instance can call
        // them; the buffer must exist before ClearBuffer fills it.
        bufsize = new BuffIm().makeBufSize(screenSize.width,screenSize.height,bufferSize[0],bufferSize[1]);
        bf = new BuffIm().makeBuffer(bufsize);
        ClearBuffer(Color.white);

        if(debug==1)System.out.println("in BuffIm(): bufsize => " + bufsize);
    }
    
    /**
     * Centres a bufw-by-bufh box on the screen, and integer halving can leave it one pixel off:
     * screen width 1920 with bufw 801 gives x 559 and width 1920-1118 = 802.
     */
    public Rectangle makeBufSize(int sw, int sh, int bufw, int bufh){
        // make a rectangle for buffer compatible with sw,sh
        
        int     x;
        int     y;

        Rectangle d = new Rectangle();
        x = (sw - bufw) / 2;
        y = (sh - bufh) / 2;
        d.x = x;
        d.y = y;
        d.width  = sw - 2 * x;
        d.height = sh - 2 * y;

        return d;
    }
    
    public BufferedImage makeBuffer(Rectangle bufsize){
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(bufsize.width, bufsize.height);
    }
    
    public void ClearBuffer(Color col){
        Graphics2D g = bf.createGraphics();
        g.setColor(col);
        g.fill(
        new Rectangle2D.Float(0, 0, bufsize.width, bufsize.height));              
        g.dispose();
    }

    public BufferedImage getbf(){
    
        return(bf);
    }
    
    public Rectangle getbufsize(){
    
        return(bufsize);
    }
    
    public Dimension getScreensize(){
    
        return(Toolkit.getDefaultToolkit().getScreenSize());
    }
    
    public int getPix(int x, int y){
       
        return(bf.getRGB(x,y));
    }

    public int getPix(int[] a){
       
        return(bf.getRGB(a[0],a[1]));
    }
    
    /**
     * Each row of a holds an x, y pair; one packed pixel comes back per row, and coordinates
     * outside the image throw.
     */
    int[] getPix(int[][] a){      //..  the same function name -- but with different parameters
                                //.. Java will select automatically   
        int[] b = new int[Array.getLength(a)];
        for (int i=0; i<Array.getLength(a);i++){
            b[i] = getPix(a[i]);
        }
    
        return(b);
    }
    
    /**
     * new Color(int) ignores the alpha byte of the packed pixel.
     */
    public Color getCol(int x, int y){   //..get col from buff
    
        Color col = new Color(bf.getRGB(x,y)); 
    
        return(col); 
    }
    
    public Color getCol(int[] a){    //..get col from buff
    
    Color col = new Color(bf.getRGB(a[0],a[1])); 
  
    return(col);
    }

    /**
     * The centre is in buffer coordinates, not screen ones; a width of 801 gives 400.5.
     */
    public double[] GetMidPoint(){
    

        return(new double[]{bufsize.width / 2.0, bufsize.height / 2.0});
    }
}
