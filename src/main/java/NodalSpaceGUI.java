/*
 * Runs a set of drawing processes, one per slot up to the count MenDat gives, each on its own
 * thread that checks a control switch in its ProcDat, runs one step of its NodalSpaceProc and
 * repaints from one shared image buffer. init builds the shared data, the per-slot ProcDat
 * entries, the buffer, the tab GUI (waiting on the Swing event thread for it) and one ProcThread
 * panel per slot. start must follow init, since it calls each panel's init and start. A
 * popup-trigger click toggles the GUI frame, and when run standalone, main puts the applet in a
 * screen-sized frame whose iconify and restore stop and restart the threads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class NodalSpaceGUI extends JApplet 
	{
	String namestr = "NodalSpaceGUI";
	/**
	 * Hands each new ProcThread its slot index: init sets it just before constructing the panel
	 * and the initializer of ind reads it, so panels must be built one at a time in slot order.
	 */
	static int procount = 0;
	int procmax;
	static int debug = 0;

	static BuffIm buff;
	static Color buffcol;
	static MenDat data;
	static ProcDat procdat[];
	static MouseListener  popupListener;
	static TabGUIcon gui;
	/**
	 * Run through invokeAndWait so gui exists before any NodalSpaceProc is built with it.
	 */
	static Runnable rungui =
		  new Runnable()
			{
			   public void run()
				 {
				 gui = new TabGUIcon(data,procdat);
				 }
			};
	static int phasw = 1;
	
	static ProcThread app[] ;
	static NodalSpaceProc mainprog[]; /// space for main methods

	public void init ()
		{
		if (debug == 1) System.out.println("      " +namestr+": Initialing main Applet");
		data = new MenDat();
		procmax = data.procmax;
		if (debug == 1) 
			{
			System.out.println("      --Applet.init: creating procdat array");
			System.out.println("      ---demo.init procmax = " + procmax);
			}
		procdat = new ProcDat[procmax];
		for(int i=0;i<procmax;i++)procdat[i] = new ProcDat(data,i);
		setBackground( Color.white );
		buff = new BuffIm(data.imagesize);
		buffcol = data.buffcol; 
		buff.ClearBuffer(buffcol);
		repaint();
		if (debug == 1) System.out.println("      --Applet.init: starting GUI");
		// A failure while building the GUI is only printed, and init carries on.
		try{SwingUtilities.invokeAndWait(rungui);}
		catch (Exception e) {e.printStackTrace();}

		app = new ProcThread[procmax] ;
		mainprog = new NodalSpaceProc[procmax];
		for(int i=0;i<procmax;i++)
			{
			procount = i;
			getContentPane().add( app[i] = new ProcThread());
			if (debug == 1) System.out.println("      --Applet.init: created Proc no. " + procount + ", app[i] = "+ app[i]);
			}
	
		}
	public void start()
		{
		for(int i=0;i<procmax;i++)
			{
			app[i].init();
			app[i].start();
			}
		}
 	public synchronized void stop()
		{
		for(int i=0;i<procmax;i++)
			{
			app[i].stop();
			}
		}

	public class ProcThread extends JApplet implements Runnable
		{
		Thread thread;
		int ind = procount;
		int textsw = 0;
		public void init()
			{
			if (debug == 1) System.out.println("      Proc.init: Adding Mouse Listeners no. " + ind);
			// init runs again on every restore, so the listener is added only the first time.
			if (getContentPane().getMouseListeners().length == 0)
				getContentPane().addMouseListener(popupListener = new TabListener());
		
			if (debug == 1) System.out.println("      Proc.init: Initialising Proc no. " + ind); 
			InitMainProg(ind);
			}
		/**
		 * Clearing thread makes the run loop's identity check fail, so the loop ends after its
		 * current pass rather than being interrupted.
		 */
		public synchronized void stop()
			{
			thread = null;
			}
			
		/**
		 * Replaces the slot's NodalSpaceProc with a new one built on the shared buffer, gui and
		 * that slot's ProcDat, dropping any earlier state; used by every init and by the reset
		 * command.
		 */
		public void InitMainProg(int ind)
			{
			mainprog[ind] = new NodalSpaceProc(ind,buff,gui,procdat[ind]); 
			}
			
		public void start()
			{
			if (debug == 1) System.out.println("      Starting thread no. " + ind); 
			thread = new Thread(this);
			thread.setPriority(Thread.MAX_PRIORITY);
			thread.start();
			}
			

		public  void run()
			{
			int sleeptime = 1;

			Thread thread = Thread.currentThread();
			// The loop continues only while this thread is still the one stored in the field, so
			// either stop or a newer start ends it.
			while (this.thread == thread) 
				{
				if (debug == 1) System.out.println("            --run ind = " + ind);
				Mencheck(ind);
				if (debug == 1) System.out.println("            --run ind = " + ind + " going to mainprog");
				mainprog[ind].Proc();
				repaint();
				Thread.yield();
				if (debug == 1) System.out.println("            --run ind = " + ind + " sleeping for = " + sleeptime);
				if (debug == 1) System.out.println();
				// An interrupt during the pause ends the loop.
				try{thread.sleep(sleeptime);}
				catch (InterruptedException e){ break; }
				}
			// A restore may already have started the next thread, which must keep running.
			if (this.thread == thread) this.thread = null;
			}
		
				
		public void update( Graphics g ) { paint( g ); }
				
		public void paint( Graphics g )
			{
			Graphics2D g2 = (Graphics2D)g;
			// Every panel draws the same shared buffer at its origin, so all processes paint one
			// picture.
			g2.drawImage( buff.bf, 0, 0, this );
			g2.dispose();
			if (debug == 1) System.out.println("      ----paint ind = "+ ind + " completed:" + " g2 = " + g2);
			}

		/**
		 * flowsw is a one-shot command, and each non-zero case resets it to 0 so it acts once; for
		 * example, flowsw 3 with stopsw 0 sets stopsw to 1, and the next 3 sets it back to 0.
		 */
		public void Mencheck(int ind)
			{
			int j;
			
			j = procdat[ind].flowsw;
			if (debug == 1) System.out.println("        ----Mencheck ind = " + ind + ", flowsw" + procdat[ind].flowsw );
			switch (j)
				{
				case 0 : 
					break;
				case 1 :	///clear screen and start drawing meta diagram
					procdat[ind].flowsw = 0;
					procdat[ind].stopsw = 0;
					buff.ClearBuffer(buffcol);
					repaint();
					mainprog[ind].DrawMeta( );
					break; 
				case 2 :	/// reset all processess
					procdat[ind].flowsw = 0;
					// j is reused as the loop counter, so every slot's stopsw is cleared and its
					// NodalSpaceProc rebuilt, not only this slot's.
					for(j=0;j<data.procmax;j++)
						{
						buff.ClearBuffer(buffcol);
						repaint();
						procdat[j].stopsw =0;
						InitMainProg(j); 
						}
					break; 
				case 3 :	/// Start / Stop processess
					procdat[ind].flowsw = 0;
					procdat[ind].stopsw = 1 - procdat[ind].stopsw;
					break; 
				}
			}
		
		}




	class TabListener extends MouseAdapter
		{
		int MousePos[] = new int[2];
		/**
		 * 0 means the next trigger shows and raises the GUI frame, 1 means it hides it.
		 */
		int popsw = 0;
		public void mousePressed (MouseEvent e) 
			{
			maybeShowPopup(e); 
			}
		public 	void mouseReleased(MouseEvent e) 
			{
			maybeShowPopup(e); 
			}

		private void maybeShowPopup(MouseEvent e) 
			{
			// Both press and release are checked because which of them counts as the popup trigger
			// depends on the platform.
			if (e.isPopupTrigger()) 
				{
				MousePos[0] = e.getX();
				MousePos[1] = e.getY();
					switch(popsw)	
						{
						case 0 : 
							gui.frame.setVisible(true);
							popsw = 1;
							gui.frame.toFront();
							break;
						case 1 : 
							gui.frame.setVisible(false);
							popsw = 0;
							break;
						}
				}
			}
		}



	public String getAppletInfo()
		{
		String str = "NodalSpaceGUI -by Robin Hale, 2012";
		return str;
		}

	public static void main(String s[]) 
		{
		NodalSpaceGUI  demo = new NodalSpaceGUI ();
		demo.init();
		JFrame frame = new JFrame("Hale 2011: NodalSpaceGUI");
		frame.addWindowListener
			(
			new WindowAdapter() {
					public void windowClosing(WindowEvent e) {System.exit(0);}
					// Restoring calls start, which re-runs each panel's init, rebuilding its
					// NodalSpaceProc, and starts a new thread.
					public void windowIconified(WindowEvent e) {demo.stop();}
					public void windowDeiconified(WindowEvent e) {demo.start();}
					});
		frame.getContentPane().add(demo);
		Dimension dim = new BuffIm().getScreensize();
		frame.setSize((int)dim.getWidth(),(int)dim.getHeight());
		frame.setVisible(true);
		demo.start();
		}
	}
