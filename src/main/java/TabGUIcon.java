/*
 * Builds a hidden Swing window whose tabs hold rows of controls described by the menu data, and
 * keeps each process's value tables in step with what the user sets. The constructor calls
 * TabMaker, which builds one tab per tab entry and one row per panel entry; most rows hold one
 * group panel per process, built by the inner control classes. Each row's group panels go into
 * panestore, indexed by tab, row and process, and each process's panindex maps a variable or title
 * name to its tab and row, so the Set methods can find a control by name. On a user change, most
 * control listeners store the value in the process's menvals, menarrs or checkarrs, set flowsw to
 * 3 and put the row or variable name in mustr. data and procdat are static, so every inner class,
 * and every instance, uses the tables passed to the most recently built instance.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Array;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;


public class TabGUIcon extends JPanel {


    /**
     * Picks which diagnostic printouts run: 1, 3 and 6 each turn on a different guarded set, and 0
     * runs none of the guarded ones.
     */
    int debug = 0;
    /**
     * Layout kinds for MakePane, which switches on the literal values 0 to 3, so these must keep
     * those values.
     */
    static int BOX = 0;
    static int BAG = 1;
    static int GRID = 2;
    static int BLOCK = 3;
    /**
     * Static, so one menu description is shared by all instances and inner classes; the
     * constructor assigns it.
     */
    static MenDat data;
    /**
     * Per-process value tables, indexed by process number from 0 to data.procmax - 1 in the row
     * builders.
     */
    static ProcDat procdat[];
    JFrame frame;
    /**
     * panestore[tab][row][process] is the group panel of a process in a row, the panel whose
     * children the Set methods index into.
     */
    JPanel panestore[][][];
    /**
     * Working array that a row builder fills with one panel per process; TabMaker stores whatever
     * reference it holds right after each builder returns.
     */
    JPanel groups[];

    /**
     * Width and height that Sliders and SSliders return from getPreferredSize, used to size each
     * vertical slider.
     */
    int slidersize[] = {25, 130};

    Color red = new Color(255,125,100);
    Color tabcol = new Color(255,175,175);
    Color pancol = new Color(192,192,200);


    Color blue = new Color(175,175,255);
    Color green = new Color(175,255,175);


    /**
     * data and procdat must be assigned before TabMaker runs, since every builder reads them, and
     * panestore needs its per-tab slots before the tabs fill them. The frame is packed but left
     * hidden.
     */
    public TabGUIcon(MenDat dat, ProcDat pdat[]) {
	super(new GridLayout(1, 1));
	data = dat;
	procdat = pdat;

	panestore = new JPanel[data.maxpandat][][];
	JTabbedPane tabbedPane = TabMaker();
	// Nothing has been added to this panel yet, so the size taken here is that of an empty
	// GridLayout panel.
	tabbedPane.setMinimumSize(this.getPreferredSize());
	frame = new JFrame("Image Control Center");
	frame.getContentPane().add(tabbedPane, BorderLayout.CENTER);
	frame.pack();
	frame.setVisible(false);
    }

    /**
     * Makes tabs 0 to maxpandat - 1 in order, each with tabdat[i]'s label and tooltip and no icon,
     * so tabdat needs at least maxpandat entries.
     */
    public JTabbedPane TabMaker() {

	JTabbedPane tabbedPane = new JTabbedPane();
	JPanel panel[] = new JPanel[data.maxpandat];
	for (int i = 0; i < data.maxpandat; i++){
	    panel[i] = TabMaker(i);
	    tabbedPane.addTab(data.tabdat[i].tablabel, null, panel[i], data.tabdat[i].tabhelp);
	    panel[i].setMinimumSize(this.getPreferredSize());
	}
	return tabbedPane;
    }

    /**
     * Makes the page of tab ind with one row per entry of pandat[ind]. After each row is built,
     * groups is copied into pangroup[i], so the process panels of row i end up at
     * panestore[ind][i][procno].
     */
    public JPanel TabMaker(int ind) {
	int hvsw = 0;
	// The tab page stacks its panel rows vertically, since hvsw is 0.
	JPanel mainpan = MakePane(data.tabdat[ind].tablabel, tabcol, hvsw, BOX);
	// Array.getLength on an object array gives its element count, the same as .length.
	int leny = Array.getLength(data.pandat[ind]);
	JPanel pangroup[][] = new JPanel[leny][];


	for (int i = 0; i < leny; i++){
	    // These two type checks come before MakeSubpane, so they take precedence over any
	    // MakeSubpane case with the same value.
	    if (data.pandat[ind][i].pantype == MenDat.GSpins){
		JPanel rowpane = MakeGSpinPane(ind, i, pancol, hvsw);
		pangroup[i] = groups;
		mainpan.add(rowpane);
	    } else 	if (data.pandat[ind][i].pantype == MenDat.LabSpins){
		JPanel rowpane = MakeLabSpinPane(ind, i, pancol, hvsw);
		pangroup[i] = groups;
		mainpan.add(rowpane);

	    }	else {
		JPanel rowpane = MakeSubpane(ind, i, pancol, hvsw);
		pangroup[i] = groups;
		mainpan.add(rowpane);
	    }
	}
	// Stored only after every row is built, so the name-based Set methods cannot reach this tab
	// before TabMaker(ind) returns.
	panestore[ind] = pangroup;
 	mainpan.setMinimumSize(this.getPreferredSize());
	mainpan.setOpaque(true);
	return mainpan;
    }
    /**
     * Builds a labelled-spinner row with one column per process. Each column starts with a blank
     * label and then has one horizontal box per gsptitlestr entry, so varname, gspmengroup,
     * gsptrue, gspmin and gspmax need at least that many entries.
     */
    public JPanel MakeLabSpinPane(int ind, int panno, Color col, int hvsw) {
	// hvsw is 0 when called from TabMaker. The outer pane therefore gets 1 and lays the processes
	// side by side, while each process pane stacks its entries in one column.
	JPanel mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BOX);
	groups = new JPanel[data.procmax];

	for (int j=0; j < data.procmax; j++){
	    int procno = j;
	    int ind2[] = {ind, panno};
	    int leny = Array.getLength(data.pandat[ind][panno].gsptitlestr);
	    JPanel pane = MakePane("No. "+(String.valueOf(procno)), Color.pink, hvsw, GRID);
	    groups[j] = pane;
	    Box pan[] = new Box[leny];
	    // The blank label is child 0 of the process pane; SetLabSpinText writes into it, and
	    // SetLabSpinMinMax starts at child 1, where the spinner boxes begin.
	    JLabel label0 = new JLabel("                     ");
	    pane.add(label0);

	    LabSpin spin[] = new LabSpin[leny];
	    for (int i = 0; i < leny; i++){
		// All names of one process pane share the same {ind, panno} array, so a lookup by any of
		// these varnames leads back to this pane.
		procdat[procno].panindex.put(data.pandat[ind][panno].varname[i], ind2);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane data.procmax  = " + data.procmax + ",  j = " + j + ", data.pandat[ind][panno].gsmengroup[i] = " + data.pandat[ind][panno].gspmengroup[i]);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane ind = " + ind + ", panno = " + panno + " -> panind = " + ind2);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane i = " + i + " -> varname[i] = " + data.pandat[ind][panno].varname[i]);
		if (debug ==1) {
		    int ind3[] = procdat[procno].panindex.get(data.pandat[ind][panno].varname[i]);
		    System.out.println("TabGUICon.MakeGSpinPane varname = " + data.pandat[ind][panno].varname[i] +  ": panind => ");
		    PrintArr(ind3);
		}


		pan[i] = Box.createHorizontalBox();

		// LabSpin puts the label and spinner into pan[i] and records {tab, row, entry} in
		// GspinAddress; the LabSpin object itself is not added to any panel and serves as the
		// spinner's change listener.
		spin[i] = new LabSpin(pan[i], data.pandat[ind][panno].varname[i], data.pandat[ind][panno].gsptitlestr[i], ind, panno, j, i);

		// procode maps each variable name to its gspmengroup value for this process.
		procdat[j].procode.put(data.pandat[ind][panno].varname[i],data.pandat[ind][panno].gspmengroup[i]);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane titlestr = " + "*********" + data.pandat[ind][panno].gsptitlestr[i] + "*********");
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane varname = " + "*********" + data.pandat[ind][panno].varname[i] + "*********");
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane actioncode = " + procdat[j].procode.get(data.pandat[ind][panno].gsptitlestr[i]));
		pan[i].setBackground(blue);
		pan[i].setOpaque(true);
		pane.add(pan[i]);
	    }
	    pane.setBackground(pancol);
	    pane.setOpaque(true);
	    mainpan.add(pane);
	}
	mainpan.setMinimumSize(this.getPreferredSize());
	return mainpan;
    }
    /**
     * Builds a spinner row like MakeLabSpinPane, but with a GridBagLayout outer pane and no
     * leading label, so spinner box i is child i of the process pane, the index that SetGSpinVal
     * and SetGSpinCompVis rely on.
     */
    public JPanel MakeGSpinPane(int ind, int panno, Color col, int hvsw) {
	JPanel mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	groups = new JPanel[data.procmax];

	for (int j=0; j < data.procmax; j++){
	    int procno = j;
	    int ind2[] = {ind, panno};
	    int leny = Array.getLength(data.pandat[ind][panno].gsptitlestr);
	    JPanel pane = MakePane("No. "+(String.valueOf(procno)), Color.pink, hvsw, GRID);
	    groups[j] = pane;
	    Box pan[] = new Box[leny];
	    GSpin spin[] = new GSpin[leny];
	    for (int i = 0; i < leny; i++){
		procdat[procno].panindex.put(data.pandat[ind][panno].varname[i], ind2);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane data.procmax  = " + data.procmax + ",  j = " + j + ", data.pandat[ind][panno].gsmengroup[i] = " + data.pandat[ind][panno].gspmengroup[i]);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane ind = " + ind + ", panno = " + panno + " -> panind = " + ind2);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane i = " + i + " -> varname[i] = " + data.pandat[ind][panno].varname[i]);
		if (debug ==1) {
		    int ind3[] = procdat[procno].panindex.get(data.pandat[ind][panno].varname[i]);
		    System.out.println("TabGUICon.MakeGSpinPane varname = " + data.pandat[ind][panno].varname[i] +  ": panind => ");
		    PrintArr(ind3);
		}

		pan[i] = Box.createHorizontalBox();
		// GSpin adds the label and spinner to pan[i] and registers the entry index in
		// GspinAddress; like LabSpin, the GSpin object only listens.
		spin[i] = new GSpin(pan[i], data.pandat[ind][panno].varname[i], data.pandat[ind][panno].gsptitlestr[i], ind, panno, j, i);
		procdat[j].procode.put(data.pandat[ind][panno].varname[i],data.pandat[ind][panno].gspmengroup[i]);
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane titlestr = " + "*********" + data.pandat[ind][panno].gsptitlestr[i] + "*********");
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane varname = " + "*********" + data.pandat[ind][panno].varname[i] + "*********");
		if (debug ==1)  System.out.println(" TabGUICon.MakeGSpinPane actioncode = " + procdat[j].procode.get(data.pandat[ind][panno].varname[i]));
		pan[i].setBackground(blue);
		pan[i].setOpaque(true);
		pane.add(pan[i]);
	    }
	    pane.setBackground(pancol);
	    pane.setOpaque(true);
	    mainpan.add(pane);
	}
	mainpan.setMinimumSize(this.getPreferredSize());
	return mainpan;
    }
    /**
     * Picks the row type by the numeric pantype: 0 push buttons, 1 and 4 radio groups, 2 check
     * boxes, 3 digit sliders, 5 spinner-and-slider pairs, 6 one spinner, 9 a check-box matrix. Any
     * other value returns an empty FlowLayout panel. Cases 1 to 3, 5, 6 and 9 build one group per
     * process and map the row title to its group value in that process's procode.
     */
    public JPanel MakeSubpane(int ind, int panno, Color col, int hvsw) {
	JPanel mainpan = new JPanel();

	switch(data.pandat[ind][panno].pantype){
	case 0:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, col, hvsw, GRID);
	    // The push-button group is built once for the row, not per process; its buttons report to
	    // procdat[0].
	    JPanel pane2a[] = new JPanel[1]; //!!just one set button group -for now
	    // The button labels come from actionstr and double as their commands.
	    pane2a[0] = MakePushGroup(ind, panno, hvsw);
	    mainpan.add(pane2a[0]);
	    break;
	case 1:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	    groups = new JPanel[data.procmax];
	    for (int j=0; j < data.procmax; j++){
		groups[j] = MakeRadioGroup(ind, panno, j, hvsw);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	case 2:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	    groups = new JPanel[data.procmax];
	    for (int j=0; j < data.procmax; j++){
		groups[j] = MakeCheckGroup(ind, panno, j, hvsw);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	case 3:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	    groups = new JPanel[data.procmax];
	    for (int j=0; j < data.procmax; j++){
		groups[j] = MakeSliderGroup(ind, panno, j, hvsw);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	case 4:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, col, 1 - hvsw, BAG);
	    // Only process 0 gets a radio group and a procode entry in this case.
	    groups = new JPanel[1]; //!!just one radio group -for now ....separate dialoges..
	    for (int j=0; j < 1; j++){
		groups[j] = MakeRadioGroup(ind, panno, j, hvsw);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	case 5:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	    groups = new JPanel[data.procmax];
	    for (int j=0; j < data.procmax; j++){
		// The pair count is the length of valsw[0]; MakeSSliderGroup builds one spinner-and-slider
		// pair per element.
		int leny = Array.getLength(data.pandat[ind][panno].valsw[0]);
		groups[j] = MakeSSliderGroup(ind, panno, j, leny);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	case 6:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	    groups = new JPanel[data.procmax];
	    for (int j=0; j < data.procmax; j++){
		// MakeSpinnerGroup takes this length, but its spinner reads only valsw[0][0].
		int leny = Array.getLength(data.pandat[ind][panno].valsw[0]);
		groups[j] = MakeSpinnerGroup(ind, panno, j, leny);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	case 9:
	    mainpan = MakePane(data.pandat[ind][panno].titlestr, red, 1 - hvsw, BAG);
	    groups = new JPanel[data.procmax];
	    for (int j=0; j < data.procmax; j++){
		groups[j] = MakeCheckArr(ind, panno, j, hvsw);
		mainpan.add(groups[j]);
		procdat[j].procode.put(data.pandat[ind][panno].titlestr, data.pandat[ind][panno].group);
	    }
	    break;
	}
	mainpan.setMinimumSize(this.getPreferredSize());
	return mainpan;
    }

    /**
     * Finds a spinner box by variable name: panindex gives tab and row, and the third element of
     * GspinAddress is the entry index, which equals the box's child index in a GSpin pane. The box
     * with its label and spinner is then shown or hidden.
     */
    void SetGSpinCompVis(String varname, int procno, boolean set){
	int panind[] = procdat[procno].panindex.get(varname);
	int spindata[] = procdat[procno].GspinAddress.get(varname);
	// getComponents()[i] throws ArrayIndexOutOfBoundsException if the name belongs to a row whose
	// panes have fewer children.
	Box box = (Box) panestore[panind[0]][panind[1]][procno].getComponents()[spindata[2]];
	box.setVisible(set);
    }
    void SetLabSpinText(String varname, int procno, String text){
// needs work in general.
	int panind[] = procdat[procno].panindex.get(varname);
	// Only LabSpin rows have a label at child 0; any other pane type makes the cast below fail
	// with ClassCastException.
	JPanel pan = panestore[panind[0]][panind[1]][procno];
	Component[] com = pan.getComponents();
	JLabel labss = (JLabel) com[0];
	labss.setText(text);


	if (debug ==6) {
	    int n = Array.getLength(com);
	    System.out.println(" SetRadioVal Components = "+com+", len = "+n);
	    System.out.println(" SetRadioVal Name = "+panestore[panind[0]][panind[1]][procno].getName());

	    for (int i = 0;i < n; i++){
		System.out.println(" SetRadioVal i = "+i+", Component l[i] = "+com[i]+"");
		System.out.println(  );
	    }
        }
    }
    /**
     * Prints the children of the process pane and of the box at child 1 + ss to standard output;
     * the 1 + ss offset skips the leading label of a LabSpin pane.
     */
    void SetLabSpinVal(String varname, int procno, int ss, int val){
// needs work in general.
	int panind[] = procdat[procno].panindex.get(varname);
	System.out.println("SetLabSpinVal => CORRECT ADDRESS FOR SPINNR NEED FINDING ");
	JPanel pan = panestore[panind[0]][panind[1]][procno];
	Component[] com = pan.getComponents();
	int n = Array.getLength(com);

	for (int i = 1;i < n; i++){
	    System.out.println("  i = "+i+", comp = "+com[i]+"");
	    System.out.println();
	}
	Box box = (Box) com[1+ss];
	Component[] newcom = box.getComponents();
	int m = Array.getLength(newcom);

	for (int j = 1;j < m; j++){
	    System.out.println("  i = "+j+", spinbox.component = "+newcom[j]+"");

	    System.out.println("----");


	}





    }



    /**
     * Splits the range of the first two spinners of a LabSpin pane at medianval: the spinner at
     * child 1 gets min medianval and its gspmax[0] max, the one at child 2 gets its gspmin[1] min
     * and max medianval. Example: medianval 50 with the first spinner at 40 moves it to 51, then
     * its model becomes 51 within 50 to gspmax[0]; the second at 60 moves to 49 within gspmin[1]
     * to 50.
     */
    void SetLabSpinMinMax(String varname, int procno, int medianval){
	int panind[] = procdat[procno].panindex.get(varname);
	JPanel pan = panestore[panind[0]][panind[1]][procno];
	Component[] com = pan.getComponents();


	int n = Array.getLength(com);

	for (int i = 1;i < n; i++){




	    Box box = (Box) com[i];
	    Component[] newcom = box.getComponents();
	    // Child 0 of each box is the label and child 1 the spinner, as addLabeledSpinner adds
	    // them.
	    JSpinner spin = (JSpinner) newcom[1];



	    SpinnerModel model = spin.getModel();


	    // The value is pushed past the median before the new model is built, because
	    // SpinnerNumberModel throws IllegalArgumentException when the current value lies outside
	    // min and max.
	    if (i == 1){
		if (Integer.valueOf(model.getValue().toString()) < medianval) {
		    spin.setValue(medianval+1);
		}

		int min = medianval;
		int max = data.pandat[panind[0]][panind[1]].gspmax[i-1];
		int current = Integer.valueOf(model.getValue().toString());
		System.out.println("i = 1: medianval = "+medianval+",  currentval = "+current+", min = "+min+", max = "+max);
		model = new SpinnerNumberModel(current,min,max,1);
		// Replacing the model drops the old limits; the spinner keeps its listeners, so the value
		// change above has already been reported through LabSpin.stateChanged.
		spin.setModel(model);


	    }
	    if (i == 2){
		if (Integer.valueOf(model.getValue().toString()) > medianval) {
		    spin.setValue(medianval-1);
		}
		int min = data.pandat[panind[0]][panind[1]].gspmin[i-1];
		int max = medianval;
		int current = Integer.valueOf(model.getValue().toString());
		System.out.println("i = 2: medianval = "+medianval+",  currentval = "+current+", min = "+min+", max = "+max);
		model = new SpinnerNumberModel(current,min,max,1);
		spin.setModel(model);


	    }
	    // Pushes any text typed into the editor into the model, so an edit still pending is not
	    // lost or left out of step with the new model.
	    try {
		spin.commitEdit();
	    } catch (ParseException excep) {
		JComponent comp = spin.getEditor();
		// Edited value is invalid, spinner.getValue() will 
		// return the last valid value, you could revert the 
		// spinner value to the last valid value... 
		if (comp instanceof JSpinner.DefaultEditor) {
		    ((JSpinner.DefaultEditor)comp).getTextField()
			.setValue(spin.getValue()); // reverts any uncommited edits.
		}
	    }




	    System.out.println(" -- ");
	}




    }



    void SetRadioVal(String varname, int procno, int select){
	int panind[] = procdat[procno].panindex.get(varname);
	JPanel pan = panestore[panind[0]][panind[1]][procno];
	Component[] com = pan.getComponents();
        if (debug ==6) {
	    int n = Array.getLength(com);
	    System.out.println(" SetRadioVal Components = "+com+", len = "+n);
	    System.out.println(" SetRadioVal Name = "+panestore[panind[0]][panind[1]][procno].getName());
	    for (int i = 0;i < n; i++){
		System.out.println(" SetRadioVal i = "+i+", Component c[i] = "+com[i]+"");
	    }
        }
	// Radio buttons are the only children of their pane and appear in command order, so select is
	// a button index. There is no modulo here, so select must be below the button count.
	// ButtonGroup clears the previous selection, and menvals gets the command's value, as a click
	// records it.
	JRadioButton bp = (JRadioButton) com[select];
	bp.setSelected(true);
	procdat[procno].menvals.put(varname,GetVal(bp.getActionCommand()));
	validate();
    }
    /**
     * Sets entry pannr of a GSpin row found by name. setValue fires the spinner's change listener
     * only when the value differs, and GSpin.stateChanged then records it in menvals and menarrs,
     * sets flowsw to 3 and sets mustr, just as a user edit would.
     */
    void SetGSpinVal(String varname, int procno, int pannr, int val){
	int panind[] = procdat[procno].panindex.get(varname);
        if (debug ==6) {
	    System.out.println(" SetGSpinVal Accessable Content = "+panestore[panind[0]][panind[1]][procno].getAccessibleContext());
	    Component[] com = panestore[panind[0]][panind[1]][procno].getComponents();
	    int n = Array.getLength(com);
	    System.out.println(" SetGSpinVal Components = "+com+", len = "+n);
	    System.out.println(" SetGSpinVal Name = "+panestore[panind[0]][panind[1]][procno].getName());
	    System.out.println(" SetGSpinVal JPanel = "+panestore[panind[0]][panind[1]][procno]);
	    System.out.println(" SetGSpinVal Class = "+panestore[panind[0]][panind[1]][procno].getClass()+"");
	    System.out.println(" SetGSpinVal Component Class = "+panestore[panind[0]][panind[1]][procno].getComponents().getClass()+"");
	    System.out.println(  );

	    for (int i = 0;i < n; i++){
		System.out.println(" SetGSpinVal ii = "+i+", Component c[ii] = "+com[i]+"");

		Box box = (Box) com[i];
		int m = box.getComponentCount();
		System.out.println(" SetGSpinVal count = "+m+"");

		Component comp[] = box.getComponents();
		System.out.println(  );
		System.out.println(" == ");
		for (int j = 0;j < m; j++){
		    System.out.println(" SetGSpinVal z = "+j+",  b[z] = "+comp[j]+"");
		    System.out.println(  );
		}
	    }
	}
	System.out.println();
	System.out.println();



	    // pannr is the box's child index, which equals the entry index because GSpin panes have no
	    // leading label.
	    Box box = (Box) panestore[panind[0]][panind[1]][procno].getComponents()[pannr];

	// Child 1 of the box is the spinner, child 0 its label; val is boxed to Integer to match the
	// number model.
	JSpinner spin = (JSpinner) box.getComponents()[1];
	spin.setValue(val);




    }
    /**
     * Same as the named version, but the caller gives tab, row and process directly.
     */
    void SetGSpinVal(int ind, int panno, int procno, int pannr, int val){
	Box box = (Box) panestore[ind][panno][procno].getComponents()[pannr];
	JSpinner spin = (JSpinner) box.getComponents()[1];
	spin.setValue(val);

    }

    /**
     * Sets the first dat.length spinners of row 1 of tab ind for one process, one element per box
     * in order; dat must not be longer than that pane's box count.
     */
    void SetGSpinVal(int ind, int procno, int dat[]){

	int n = Array.getLength(dat);

	for(int j  = 0; j < n; j++) {
	Box box = (Box) panestore[ind][1][procno].getComponents()[j];
	JSpinner spin = (JSpinner) box.getComponents()[1];
	spin.setValue(dat[j]);
	}
    }

    /**
     * Shows or hides a process's whole group panel in the row that panindex records for varname.
     */
    public void SetPanVis(String varname, int procno, boolean set) {
	int panind[] = procdat[procno].panindex.get(varname);
	panestore[panind[0]][panind[1]][procno].setVisible(set);
    }


    /**
     * Registers the row title in panindex and builds a single spinner that starts at valsw[0][0],
     * the same start for every process.
     */
    public JPanel MakeSpinnerGroup(int ind, int panno, int procno, int leny) {
	int panind[] = {ind, panno};
	procdat[procno].panindex.put(data.pandat[ind][panno].titlestr, panind);
	Spinner spin = new Spinner(ind,panno,procno);
	JPanel pane = spin.SpinPanelMaker(procno, data.pandat[ind][panno].titlestr, data.pandat[ind][panno].min,  data.pandat[ind][panno].max,  data.pandat[ind][panno].valsw[0]);
	return pane;
    }


    /**
     * Builds one spinner-and-slider pair per element of valsw[0] in a single row, pair i starting
     * at valsw[0][i].
     */
    public JPanel MakeSSliderGroup(int ind, int panno, int procno, int leny) {
	int panind[] = {ind, panno};
	procdat[procno].panindex.put(data.pandat[ind][panno].titlestr, panind);
	String nam = "No. "+(String.valueOf(procno));
	JPanel pane = MakePane(nam, pancol, 1, GRID);
	pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(nam), BorderFactory.createEmptyBorder(0,0,0,0)));
	JPanel slide[] = new JPanel[leny];
	for (int i=0; i < leny; i++){
	    SSliders slider = new SSliders(ind,panno,procno, i);
	    slide[i] = slider.SSliderPanelMaker(procno, data.pandat[ind][panno].titlestr, data.pandat[ind][panno].min,  data.pandat[ind][panno].max,  data.pandat[ind][panno].valsw[0],i);
	    pane.add(slide[i]);
	}
	pane.setOpaque(true);
	return pane;
    }

    /**
     * The buttons are not bound to any process or panindex entry.
     */
    public JPanel MakePushGroup(int ind, int panno, int hvsw) {
	PushButtons buts = new PushButtons();
	JPanel pane = buts.MakePushButtons(data.pandat[ind][panno].actionstr, hvsw);
	return pane;
    }

    /**
     * The start selection is valsw[procno][0], so radio rows need a valsw entry for each process.
     */
    public JPanel MakeRadioGroup(int ind, int panno, int procno, int hvsw) {
	int panind[] = {ind, panno};
	procdat[procno].panindex.put(data.pandat[ind][panno].titlestr, panind);
	RadioButtons buts = new RadioButtons(ind,panno,procno);
	JPanel pane = buts.MakeRadioGroup(procno, data.pandat[ind][panno].actionstr,  data.pandat[ind][panno].valsw[procno][0],  hvsw);
	return pane;
    }

    /**
     * valsw[procno] holds one 0 or 1 per command for this process.
     */
    public JPanel MakeCheckGroup(int ind, int panno, int procno, int hvsw) {
	int panind[] = {ind, panno};
	procdat[procno].panindex.put(data.pandat[ind][panno].titlestr, panind);
	CheckBoxes box = new CheckBoxes(ind,panno,procno);
	JPanel pane = box.MakeCheckGroup(procno, data.pandat[ind][panno].actionstr,  data.pandat[ind][panno].valsw[procno],  hvsw);
	return pane;
    }

    /**
     * arrvalsw[procno] is this process's two-dimensional 0/1 matrix of box states.
     */
    public JPanel MakeCheckArr(int ind, int panno, int procno, int hvsw) {
	int panind[] = {ind, panno};
	procdat[procno].panindex.put(data.pandat[ind][panno].titlestr, panind);
	CheckBoxArr box = new CheckBoxArr(ind,panno,procno);
	JPanel pane = box.MakeCheckArray(procno, data.pandat[ind][panno].arrvalsw[procno],  hvsw);
	return pane;
    }

    /**
     * The sliders start at valsw[0]'s values, the same for every process, one slider per element.
     */
    public JPanel MakeSliderGroup(int ind, int panno, int procno, int hvsw) {
	int panind[] = {ind, panno};
	procdat[procno].panindex.put(data.pandat[ind][panno].titlestr, panind);
	Sliders slide = new Sliders(ind,panno,procno);
	JPanel pane = slide.SliderPanelMaker(procno, data.pandat[ind][panno].titlestr, data.pandat[ind][panno].min,  data.pandat[ind][panno].max,  data.pandat[ind][panno].valsw[0]);
	return pane;
    }


    /**
     * BOX is a BoxLayout, vertical when hvsw is 0 and horizontal otherwise. BAG is a GridBagLayout,
     * where children added without constraints fall into one row. GRID is one column when hvsw is 0
     * and one row otherwise, and BLOCK is a grid with 3 rows. Any other kind keeps the default
     * FlowLayout.
     */
    public JPanel MakePane(String tab, Color col, int hvsw, int boxdat) {
	JPanel pan = new JPanel();

	switch(boxdat){
	case 0:
	    pan = new JPanel();
	    if (hvsw == 0) {
		// BoxLayout is bound to the panel passed to it, so it is created after the panel.
		pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
	    } else {
		pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));
	    }
	    break;
	case 1:
	    pan = new JPanel(new GridBagLayout());
	    break;
	case 2:
	    if (hvsw == 0) {
		pan = new JPanel(new GridLayout(0,1));
	    } else {
		pan = new JPanel(new GridLayout(1,0));
	    }
	    break;
	case 3:
	    pan = new JPanel(new GridLayout(3,3));
	    break;
	}
	pan.setBackground(col);
	pan.setBorder(BorderFactory.createLineBorder(Color.black));
	// This compound titled border replaces the line border set just above, so only the titled
	// border shows.
	pan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(tab), BorderFactory.createEmptyBorder(5,5,5,5)));
	return pan;
    }

    // numeric command strings are used directly, others are looked up in the menu defaults
    public int GetVal(String s) {
	int val;
	try {
	    // A numeric command such as "3" gives 3 directly.
	    val = Integer.valueOf(s);
	} catch (NumberFormatException e) {
	    // A name missing from mendefs gives null here, and intValue then throws
	    // NullPointerException.
	    val = data.mendefs.get(s).intValue();
	}
	return val;
    }

    // parses an "x,y" action command into its two single-digit positions
    public int[] GetArrPos(String s) {
	// Example: "2,1" gives {2, 1}; the character at index 1 is skipped, so each position must be a
	// single character.
	int val[] = {Character.getNumericValue(s.charAt(0)), Character.getNumericValue(s.charAt(2))};
	System.out.println("GUI GetArrPos s = "+s);
	return val;
    }

    /**
     * One labelled spinner entry of a LabSpin row; it builds the spinner into the given box and
     * listens to it.
     */
    class LabSpin extends JSpinner implements ChangeListener {

	int ind;
	int panno;
	int procno;
	int ii;
	Box box;
	String label;
	String titlestr;
	JSpinner pan;
	int val;

	LabSpin () {
	}
	/**
	 * Records {tab, row, entry} under varname in GspinAddress, so name lookups can find the box
	 * again.
	 */
	LabSpin (Box boxpar,  String varname, String line, int ind, int panno, int procno, int i) {
// boxpar is the box that holds the label and spinner of this entry.
// ind, panno, procno address the storage that is used to handle (store values)
	    label = varname;
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
	    ii = i;
	    box = boxpar;
	    pan = MakeSpin(box, label, ii, line);
	    int[] intar = {this.ind,this.panno,this.ii};
	    procdat[procno].GspinAddress.put(varname, intar);
	    box.add(pan);
	    if ( debug == 3 ) {
		System.out.println("LabSpin.init varname = "+"***"+varname+"***"+"  , spindata = "+intar);
		PrintArr(intar);
		System.out.println(" -- ");
	    }
	    
        }
	/**
	 * The spinner starts at gsptrue[i] and steps by 1 between gspmin[i] and gspmax[i];
	 * SpinnerNumberModel throws IllegalArgumentException if the start is outside that range.
	 * sliderdata gets {min, max, max - min}, and menvals starts at the initial value.
	 */
	JSpinner MakeSpin(Box box, String varname,  int i,  String str) {
	    int init  = data.pandat[ind][panno].gsptrue[i];
	    int initialValue  = data.pandat[ind][panno].gsptrue[i];
	    int min = data.pandat[ind][panno].gspmin[i];
	    int max = data.pandat[ind][panno].gspmax[i];
	    SpinnerModel model = new SpinnerNumberModel(initialValue, min,max, 1);
	    int par[] = {min, max, max-min};
	    procdat[procno].sliderdata.put(varname, par);
	    procdat[procno].menvals.put(varname, initialValue);

	    JSpinner newpan = addLabeledSpinner(box, str, model);
	    JFormattedTextField ftf = getTextField(newpan);
	    if (ftf != null) {
		// The field is as wide as the initial value's digit count, e.g. 3 columns for 250; GSpin
		// adds one more column.
		ftf.setColumns(String.valueOf(init).length());
		ftf.setHorizontalAlignment(JTextField.RIGHT);
	    }

	    newpan.addChangeListener(this);
	    return newpan;
	}
	/**
	 * Returns null, after printing an error, when the spinner has an editor that is not a
	 * DefaultEditor, so callers must check for null.
	 */
	public JFormattedTextField getTextField(JSpinner spinner) {
	    JComponent editor = spinner.getEditor();
	    if (editor instanceof JSpinner.DefaultEditor) {
		return ((JSpinner.DefaultEditor)editor).getTextField();
	    } else {
		System.err.println(
				   "Unexpected editor type: "
				   + spinner.getEditor().getClass()
				   + " isn't a descendant of DefaultEditor");
		return null;
	    }
	}

	/**
	 * The label goes in before the spinner, which is why the spinner is always child 1 of its box.
	 */
	JSpinner addLabeledSpinner(Box c, String label, SpinnerModel model) { //!!! have to take care of multiple spinners as outer object in future
	    JLabel l = new JLabel(label);
	    JSpinner spinner = new JSpinner(model);
	    l.setLabelFor(spinner);
	    c.add(l);
	    c.add(spinner);
	    return spinner;
        }
        /**
         * Reads the spinner that fired, records its value under the variable name, updates valsw
         * and menarrs through PutVals, then sets flowsw to 3 and mustr to the name.
         */
        public void stateChanged(ChangeEvent e) {
	    if (debug ==1) System.out.println();
	    if (debug ==1) System.out.println("label = "+label);
	    if (debug ==1) System.out.println("source = "+e.getSource());
	    if (debug ==1) System.out.println("(JSpinner) source = "+e.getSource());
            JSpinner js = (JSpinner) e.getSource();
	    // The number model holds an Integer, so its string form parses back to the same int.
	    val = Integer.parseInt(String.valueOf(js.getValue()));
	    procdat[procno].menvals.put(label,val);
	    PutVals();
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = label;
	    if (debug ==1) {
		System.out.println("label = "+label);
		System.out.println("value = "+val);
		System.out.println("tab = "+ind+", pan = "+panno+", mach"+procno);
		System.out.println(" procdat[procno].mustr = "+procdat[procno].mustr);
		System.out.println();}
        }
	/**
	 * Replaces the row's whole valsw with a new 1 by 1 array holding val and stores that array in
	 * menarrs, so after any change in the row valsw[0] holds only the latest value, whichever
	 * entry or process changed it.
	 */
	public void PutVals() {
	    data.pandat[ind][panno].valsw = new int[1][1];
	    data.pandat[ind][panno].valsw[0][0] = val;
	    procdat[procno].menarrs.put(label,data.pandat[ind][panno].valsw[0]);
	}
    }
    /**
     * One labelled spinner entry of a GSpin row; it builds the spinner into the given box and
     * listens to it.
     */
    class GSpin extends JSpinner implements ChangeListener {

	int ind;
	int panno;
	int procno;
	int ii;
	Box box;
	String label;
	String titlestr;
	JSpinner pan;
	int val;

	GSpin () {
	}
	/**
	 * GspinAddress keeps ii as the entry index, the box's child index used by SetGSpinVal and
	 * SetGSpinCompVis.
	 */
	GSpin (Box boxpar,  String varname, String line, int ind, int panno, int procno, int i) {
// boxpar is the box that holds the label and spinner of this entry.
// ind, panno, procno address the storage that is used to handle (store values)
	    label = varname;
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
	    ii = i;
	    box = boxpar;
	    pan = MakeSpin(box, label, line);
	    int[] intar = {this.ind,this.panno,this.ii};
	    procdat[procno].GspinAddress.put(varname, intar);
	    if ( debug == 3 ) {
		System.out.println("GSpin.init varname = "+"***"+varname+"***"+"  , spindata = "+intar);
		PrintArr(intar);
		System.out.println(" -- ");
	    }
	    
        }
	JSpinner MakeSpin(Box box, String varname, String str) {
	    int init  = data.pandat[ind][panno].gsptrue[ii];
	    int initialValue  = data.pandat[ind][panno].gsptrue[ii];
	    int min = data.pandat[ind][panno].gspmin[ii];
	    int max = data.pandat[ind][panno].gspmax[ii];
	    
	    SpinnerModel model = new SpinnerNumberModel(initialValue, min,max, 1);
	    int par[] = {min, max, max-min};
	    procdat[procno].sliderdata.put(varname, par);
	    procdat[procno].menvals.put(varname, initialValue);

	    JSpinner newpan = addLabeledSpinner(box, str, model);
	    JFormattedTextField ftf = getTextField(newpan);
	    if (ftf != null) {
		// One column wider than the initial value's digit count, e.g. 4 columns for 250.
		ftf.setColumns(String.valueOf(init).length()+1);
		ftf.setHorizontalAlignment(JTextField.RIGHT);
	    }

	    newpan.addChangeListener(this);
	    return newpan;

	}
	public JFormattedTextField getTextField(JSpinner spinner) {
	    JComponent editor = spinner.getEditor();
	    if (editor instanceof JSpinner.DefaultEditor) {
		return ((JSpinner.DefaultEditor)editor).getTextField();
	    } else {
		System.err.println(
				   "Unexpected editor type: "
				   + spinner.getEditor().getClass()
				   + " isn't a descendant of DefaultEditor");
		return null;
	    }
	}

	JSpinner addLabeledSpinner(Box c, String label, SpinnerModel model) { //!!! have to take care of multiple spinners as outer object in future
	    JLabel l = new JLabel(label);
	    JSpinner spinner = new JSpinner(model);
	    l.setLabelFor(spinner);
	    c.add(l);
	    c.add(spinner);
	    return spinner;

        }
        /**
         * Records the new value exactly as LabSpin does: menvals, PutVals, flowsw 3 and mustr set
         * to the variable name.
         */
        public void stateChanged(ChangeEvent e) {
	    if (debug ==1) System.out.println();
	    if (debug ==1) System.out.println("label = "+label);
	    if (debug ==1) System.out.println("source = "+e.getSource());
	    if (debug ==1) System.out.println("(JSpinner) source = "+e.getSource());
	    if (debug ==1) System.out.println(" -Probably problem with extra (internal) dimension.... ");
	    if (debug ==1) System.out.println("   iether add dimesion -or check hashtable separation spinbox address and variable value");
            JSpinner js = (JSpinner) e.getSource();
	    val = Integer.parseInt(String.valueOf(js.getValue()));
	    procdat[procno].menvals.put(label,val);
	    PutVals();
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = label;
	    if (debug ==1) {
		System.out.println("label = "+label);
		System.out.println("value = "+val);
		System.out.println("tab = "+ind+", pan = "+panno+", mach"+procno);
		System.out.println(" procdat[procno].mustr = "+procdat[procno].mustr);
		System.out.println();}
        }
	/**
	 * Like LabSpin.PutVals, this swaps in a new 1 by 1 valsw for the whole row.
	 */
	public void PutVals() {
	    data.pandat[ind][panno].valsw = new int[1][1];
	    data.pandat[ind][panno].valsw[0][0] = val;
	    procdat[procno].menarrs.put(label,data.pandat[ind][panno].valsw[0]);
	}
    }

    /**
     * A single integer spinner for one process of a pantype 6 row, tracking its value in val.
     */
    public class Spinner extends JPanel implements ChangeListener {
	int ind;
	int panno;
	int procno;
	JSpinner mswitch;
	String titlestr;
	double val;

	Spinner (int ind, int panno, int procno) {
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
        }
	/**
	 * Builds the spinner pane, then registers the range in sliderdata, the start value in menvals
	 * and menarrs, and the row in panindex under the row title.
	 */
	public JPanel SpinPanelMaker(int procno, String titlestr, int min, int max, int [] vals) {
        
	    String nam = "No. "+(String.valueOf(procno));
	    JPanel pane = MakePane(nam, blue, 1, GRID);
	    // The GridLayout from MakePane is replaced by a vertical BoxLayout, which must be bound to
	    // this pane.
	    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
	    pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(nam), BorderFactory.createEmptyBorder(5,5,10,5)));
	    val = vals[0];
	    mswitch = MakeSpin("value",min,max,vals[0]);
	    pane.add(mswitch);
	    pane.setOpaque(true);

	    this.titlestr = titlestr;
	    int par[] = {min, max,  max-min};
	    procdat[procno].sliderdata.put(titlestr, par);

	    procdat[this.procno].menvals.put(titlestr, (int) val);
	    PutVals();
	    int panind[] = {ind, panno};
	    procdat[this.procno].panindex.put(titlestr, panind);
	    data.pandat[ind][panno].valsw[0][0] = (int) val;
	    return pane;
        }

	JSpinner MakeSpin(String Str, int min, int max, int val) {

	    SpinnerModel model = new SpinnerNumberModel(val, min, max, 1); 
	    JSpinner sspinner = new JSpinner(model);
	    // The "#" pattern shows integers without grouping separators. The editor is set first, so
	    // the width below applies to its field.
	    sspinner.setEditor(new JSpinner.NumberEditor(sspinner, "#"));
            JFormattedTextField ftf = ((JSpinner.DefaultEditor)sspinner.getEditor()).getTextField();
            if (ftf != null) {
                // One column fewer than the digit count of max, e.g. 3 columns for max 1000; a
                // one-digit max gives 0 columns.
                ftf.setColumns(String.valueOf(max).length()-1); // No. variables to display in spinner (width)
                ftf.setHorizontalAlignment(JTextField.RIGHT);
            }
	    
	    sspinner.addChangeListener(this);
	    sspinner.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5,5,5,5), "Value:"));
	    return sspinner;
	}

        /**
         * Reads mswitch directly, since this listener serves only that one spinner.
         */
        public void stateChanged(ChangeEvent e) {
	    val = Integer.parseInt(String.valueOf(mswitch.getValue()));
	    procdat[procno].menvals.put(titlestr,(int) val);
	    PutVals();
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = titlestr;
        }
	public void PutVals() {
	    data.pandat[ind][panno].valsw[0][0] = (int) val;
	    // A copy, since valsw[0] is shared by every process of this panel row.
	    procdat[procno].menarrs.put(titlestr,data.pandat[ind][panno].valsw[0].clone());
	}
    }

    /**
     * A matrix of check boxes for one process of a pantype 9 row, each box toggling one cell of
     * arrvalsw[procno].
     */
    public class CheckBoxArr extends JPanel implements ActionListener {
	int ind;
	int panno;
	int procno;

	CheckBoxArr (int ind, int panno, int procno) {
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
        }
	/**
	 * Builds checkdim[0] by checkdim[1] boxes in a grid of 3 rows whose column count follows from
	 * the box count, e.g. 12 boxes give 3 rows of 4. val must be at least that large, and each
	 * cell of arrvalsw[procno] is set to 1 where val has 1 and to 0 otherwise.
	 */
	public JPanel MakeCheckArray(int nam, int val[][], int hvsw) {
	    String str = "No. "+(String.valueOf(nam));
	    JPanel pane = MakePane(str, Color.pink, hvsw, BLOCK);
	    int lenx = data.pandat[ind][panno].checkdim[0];
	    int leny = data.pandat[ind][panno].checkdim[1];
	    JCheckBox boxes[][] = new JCheckBox[lenx][leny];
	    for (int i=0; i < lenx; i++){
		for (int j=0; j < leny; j++){
		    boxes[i][j] = new JCheckBox();
		    boxes[i][j].setLocation(i,j);
		    System.out.println(" Location  = "+boxes[i][j].getLocation());
		    // The command "i,j" carries the box's cell, which GetArrPos splits back into two
		    // indexes.
		    String powcount = Integer.toString(i) + "," + Integer.toString(j);
		    boxes[i][j].setActionCommand(powcount);
		    if(val[i][j] == 1) {
			boxes[i][j].setSelected(true);
			data.pandat[ind][panno].arrvalsw[procno][i][j] = 1;
		    } else {
			boxes[i][j].setSelected(false);
			data.pandat[ind][panno].arrvalsw[procno][i][j] = 0;
		    }
		    boxes[i][j].addActionListener(this);
		    pane.add(boxes[i][j]);
		}
	    }
	    String titlestr = data.pandat[ind][panno].titlestr;
	    PrintArr(data.pandat[ind][panno].arrvalsw[procno]);
	    System.out.println("titlestr = "+titlestr);
	    System.out.println("procdat[procno].checkarrs = "+procdat[procno].checkarrs);
	    // checkarrs gets the same array that actionPerformed toggles, so each toggle is visible
	    // through it; the put below repeats this.
	    procdat[procno].checkarrs.put(titlestr,data.pandat[ind][panno].arrvalsw[procno]);
	    pane.setOpaque(true);
	    return pane;
	}
	/**
	 * Toggles the cell named by the box's command between 0 and 1, e.g. "1,2" flips
	 * arrvalsw[procno][1][2], then sets flowsw to 3 and mustr to the row title.
	 */
	public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
	    System.out.println("Title = "+data.pandat[ind][panno].titlestr+",  s = "+s);
	    int val[] = GetArrPos(s);
	    System.out.println(" GUI val => ");
	    PrintArr(val);
	    System.out.println(" GUI lenx =  "+Array.getLength(data.pandat[ind][panno].arrvalsw[procno]));

	    System.out.println(" GUI leny =  "+Array.getLength(data.pandat[ind][panno].arrvalsw[procno][val[0]]));
	    data.pandat[ind][panno].arrvalsw[procno][val[0]][val[1]] = 1 - data.pandat[ind][panno].arrvalsw[procno][val[0]][val[1]];
	    String titlestr = data.pandat[ind][panno].titlestr;
	    procdat[procno].checkarrs.put(titlestr,data.pandat[ind][panno].arrvalsw[procno]);
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = titlestr;
	}
    }

    /**
     * A column or row of check boxes for one process of a pantype 2 row, each box toggling one
     * element of valsw[procno].
     */
    public class CheckBoxes extends JPanel implements ActionListener {
	int ind;
	int panno;
	int procno;

	CheckBoxes (int ind, int panno, int procno) {
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
        }
	/**
	 * Each command becomes a box label and command; val must have an entry per command, and each
	 * element of valsw[procno] is set to 1 where val has 1 and to 0 otherwise.
	 */
	public JPanel MakeCheckGroup(int nam, String cmds[], int val[], int hvsw) {
	    String str = "No. "+(String.valueOf(nam));
	    JPanel pane = MakePane(str, Color.pink, hvsw, GRID);
	    int n = Array.getLength(cmds);
	    JCheckBox boxes[] = new JCheckBox[n];
	    for (int i=0; i < n; i++){
		boxes[i] = new JCheckBox(cmds[i]);
		boxes[i].setActionCommand(cmds[i]);
		if(val[i] == 1) {
		    boxes[i].setSelected(true);
		    data.pandat[ind][panno].valsw[procno][i] = 1;
		} else {
		    boxes[i].setSelected(false);
		    data.pandat[ind][panno].valsw[procno][i] = 0;
		}
		String titlestr = data.pandat[ind][panno].titlestr;
		// menarrs gets the valsw[procno] array itself, so later toggles are seen through it.
		procdat[procno].menarrs.put(titlestr,data.pandat[ind][panno].valsw[procno]);
		boxes[i].addActionListener(this);
		pane.add(boxes[i]);
	    }	 
	    pane.setOpaque(true);
	    return pane;
	}
	/**
	 * The box's label is turned into an index by GetVal, so a label must be a number equal to its
	 * own position or a mendefs key whose value is that position; e.g. label "2" flips element 2
	 * between 0 and 1.
	 */
	public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
	    System.out.println("Title = "+data.pandat[ind][panno].titlestr+",  s = "+s);
	    int k = GetVal(s);
	    data.pandat[ind][panno].valsw[procno][k] = 1 - data.pandat[ind][panno].valsw[procno][k];
	    String titlestr = data.pandat[ind][panno].titlestr;
	    procdat[procno].menarrs.put(titlestr,data.pandat[ind][panno].valsw[procno]);
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = titlestr;
	}
    }

    /**
     * Buttons whose labels, through GetVal, give the flow code written to procdat[0].flowsw.
     */
    public class PushButtons extends JPanel implements ActionListener {
	public JPanel MakePushButtons(String cmds[], int hvsw) {
	    JPanel pane = MakePane("",green, hvsw, GRID);
	    int n = Array.getLength(cmds);
	    JButton buts[] = new JButton[n];
	    for (int i=0; i < n; i++){
		buts[i] = new JButton(cmds[i]);
		buts[i].setActionCommand(cmds[i]);
		buts[i].addActionListener(this);
		pane.add(buts[i]);
	    }	 
	    pane.setOpaque(true);
	    return pane;
	}
	/**
	 * Adds the buttons to a given pane instead of making a new one.
	 */
	public JPanel MakePushButtons(JPanel pane, String cmds[]) {
	    int n = Array.getLength(cmds);
	    JButton buts[] = new JButton[n];
	    for (int i=0; i < n; i++){
		buts[i] = new JButton(cmds[i]);
		buts[i].setActionCommand(cmds[i]);
		buts[i].addActionListener(this);
		pane.add(buts[i]);
	    }	 
	    pane.setOpaque(true);
	    return pane;
	}
	/**
	 * Only procdat[0].flowsw changes, to the button's number or its mendefs value; no name or
	 * value table is touched.
	 */
	public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
	    int val = GetVal(s);
	    
	    procdat[0].flowsw = val;
	}
    }
    
    /**
     * One radio group for one process; the chosen button's value goes into menvals under the row
     * title.
     */
    public class RadioButtons extends JPanel implements ActionListener {
	int ind;
	int panno;
	int procno;

	RadioButtons (int ind, int panno, int procno) {
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
        }
	/**
	 * ButtonGroup keeps one button selected at a time. select % n picks the start, e.g. select 5
	 * with 3 buttons selects button 2; an empty cmds makes the modulo throw ArithmeticException.
	 */
	public JPanel MakeRadioGroup(int nam, String cmds[], int select, int hvsw) {
	    String str = "No. "+(String.valueOf(nam));
	    JPanel pane = MakePane(str, blue, hvsw, GRID);
	    int n = Array.getLength(cmds);
	    JRadioButton buts[] = new JRadioButton[n];
	    ButtonGroup group = new ButtonGroup();
	    for (int i=0; i < n; i++){
		buts[i] = new JRadioButton(cmds[i]);
		buts[i].setActionCommand(cmds[i]);
		buts[i].addActionListener(this);
		group.add(buts[i]);
		pane.add(buts[i]);
	    }
	    int j = select % n; // to restrict button number
	    // setSelected fires no ActionEvent, so the start value is written to menvals here rather
	    // than through actionPerformed, and flowsw is left as it is.
	    buts[j].setSelected(true);
	    int val = GetVal(cmds[j]);
	    String titlestr = data.pandat[ind][panno].titlestr;
	    procdat[procno].menvals.put(titlestr,val);
	    pane.setOpaque(true);
	    return pane;
	}
	/**
	 * Stores GetVal of the clicked command, not its position, then sets flowsw to 3, mustr to the
	 * title and actionstr to the command text.
	 */
	public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
	    int val = GetVal(s);
	    String titlestr = data.pandat[ind][panno].titlestr;
	    procdat[procno].menvals.put(titlestr,val);
	    int panind[] = {ind, panno};
	    procdat[procno].panindex.put(titlestr, panind);
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = titlestr;
	    procdat[procno].actionstr = s;
	}
    }

    /**
     * A row of vertical sliders for one process where each slider is one digit of a total in base
     * range, shown in a text area under them.
     */
    public class Sliders extends JPanel implements ActionListener, ChangeListener {
	int ind;
	int panno;
	int procno;
	String titlestr;
	int len;
	double range;
	double digits[];
	double totval;
	JTextArea textArea;

	Sliders (int ind, int panno, int procno) {
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
	    // range is the count of slider positions, e.g. 10 for min 0 and max 9, and serves as the
	    // digit base.
	    range = 1 + ( data.pandat[ind][panno].max - data.pandat[ind][panno].min );
	    titlestr = data.pandat[ind][panno].titlestr;
        }

	/**
	 * Builds one vertical slider per element of vals, stores their values reversed in digits, and
	 * wraps the slider pane with a text area showing the total, which also goes into menvals.
	 */
	public JPanel SliderPanelMaker(int procno, String titlestr, int min, int max, int [] vals) {
	    String nam = "No. "+(String.valueOf(procno));
	    JPanel pane = MakePane(nam, blue, 1, GRID);
	    pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(nam), BorderFactory.createEmptyBorder(5,5,10,5)));
	    len = Array.getLength(vals);
	    int rev = len -1;
	    digits = new double[len];
	    JSlider slider[] = new JSlider[len];
	    // GetFac of the span sets the tick spacing, e.g. span 100 gives fac 2, so major ticks
	    // every 100 and minor every 10.
	    int fac = GetFac(min, max);
	    for (int i = 0;i < len; i++){
		slider[i] = new JSlider(JSlider.VERTICAL,min,max,vals[i]);
		// getPreferredSize is overridden below, so each slider asks for slidersize, 25 by 130.
		slider[i].setPreferredSize(this.getPreferredSize());
		digits[i] = vals[rev-i];
		slider[i].addChangeListener(this);
		slider[i].setPaintLabels(false);
		if (fac>0) { 
		    int mfac = Power(10,fac);
		    slider[i].setMajorTickSpacing(mfac);
		    slider[i].setMinorTickSpacing(mfac/10);
		} else {
		    slider[i].setMajorTickSpacing(5);
		    slider[i].setMinorTickSpacing(1);
		}
		slider[i].setPaintTicks(true);
		pane.add(slider[i]);
		pane.setOpaque(true);
	    }

	    // the calculated total value is shown below the sliders
	    JPanel display = new JPanel();
	    display.setBackground(pancol);
	    display.setBorder(BorderFactory.createEmptyBorder(10,10,15,10));
	    display.setLayout(new BoxLayout(display, BoxLayout.Y_AXIS));
	    display.add(pane);
	    // One row, and as many columns as there are sliders.
	    textArea = new JTextArea(1,len);
	    Font bfont = new Font("Serif", Font.BOLD, 15);

	    textArea.setFont(bfont);
	    display.add(textArea);
	    display.setOpaque(true);

	    CalcTotVal();
	    // The cast truncates any fraction of the double total; a total above the int range does
	    // not fit.
	    procdat[this.procno].menvals.put(titlestr, (int) totval);
	    int panind[] = {ind, panno};
	    procdat[this.procno].panindex.put(titlestr, panind);
	    WriteVal(textArea, (int) totval);

	    return display;
        }

	/**
	 * Gives one less than the number of decimal digits of max - min, e.g. 100 steps 10, 1, 0 and
	 * gives 2, 15 gives 1, 9 gives 0; a span of 0 or less gives -1, which takes the 5 and 1 tick
	 * branch.
	 */
	public int GetFac(int min, int max){
	    int numb = max - min;
	    int fac = -1;
	    while(numb>0){
		numb = numb/10;
		fac++;
	    }
	    return fac;
	}
	/**
	 * x raised to y by repeated multiplication; y of 0 or less gives 1, and the int result wraps
	 * on overflow.
	 */
	public int Power(int x, int y){
	    int val = 1;
	    for(int i = 0; i < y; i++) {
		val *= x;
	    }
	    return val;
	}
	public double Power(double x, int y){
	    double val = 1.0;
	    for(int i = 0; i < y; i++) val *=  x;
	    return val;
	}
	public void CalcTotVal (){
	    // totval reads digits as a number in base range, with digits[0] as the
	    // lowest digit. Because digits holds the slider values reversed, the leftmost slider is
	    // the most significant. Example: min 0 and max 9 give range 10, and sliders at 1, 2 and 3
	    // give 3 + 2*10 + 1*100 = 123.
	    totval = digits[0];
	    for(int i = 1;i < len; i++){
		totval += digits[i]*Power(range,i);
	    }
	}
	/**
	 * Clears the area, then writes val as its only text.
	 */
	public void WriteVal (JTextArea area, int val){
	    area.selectAll();
	    area.replaceSelection("");
	    String Str = String.valueOf(val);
	    area.append(Str);
	}
	public Dimension getPreferredSize() {
	    return new Dimension(slidersize[0], slidersize[1]);
	}
	public void actionPerformed(ActionEvent e) {
        }
        /**
         * Acts only on the final value of a drag, since getValueIsAdjusting is true while the knob
         * is still moving.
         */
        public void stateChanged(ChangeEvent e) {
            JSlider source = (JSlider) e.getSource();
            if (!source.getValueIsAdjusting()) {
		// the slider position within the panel tells which digit changed
		Rectangle bounds = source.getBounds();
		int nam = bounds.width -10 + bounds.x;
		int which = nam/bounds.width;
		// The index assumes equal-width sliders side by side, as the GridLayout(1,0) pane gives
		// them. With width w and a left offset x0 from 10 to w + 9, slider k sits at x0 + k*w, so
		// which = k + 1 and the index is len - 1 - k. This is the same reversal used for digits.
		// Example: w = 25 and x0 = 12 give, for k = 0, nam = 27, which = 1 and index len - 1.
		int ind = len - which;
		// After the total is updated, it is written to the text area and menvals, the row goes
		// into panindex, flowsw becomes 3, mustr the title and actionstr the total as a decimal
		// string.
		digits[ind] = source.getValue();
		CalcTotVal();
		WriteVal(textArea, (int) totval);
		procdat[procno].menvals.put(titlestr, (int) totval);
		int panind[] = {this.ind, panno};
		procdat[procno].panindex.put(titlestr, panind);
		procdat[procno].flowsw = 3;
		procdat[procno].mustr = titlestr;
		procdat[procno].actionstr = Integer.toString((int)totval);
            }
        }
    }

    /**
     * A linked spinner and vertical slider for one element, index, of a pantype 5 row for one
     * process.
     */
    public class SSliders extends JPanel implements ActionListener, ChangeListener {
	int ind;
	int panno;
	int procno;
	String titlestr;
	int index;
	int len;
	double val;
	JSpinner mswitch;
	JSlider slide;

	SSliders () {}
	SSliders (int ind, int panno, int procno, int index) {
	    this.ind = ind;
	    this.panno = panno;
	    this.procno = procno;
	    this.index = index;
	    titlestr = data.pandat[ind][panno].titlestr;
        }

	/**
	 * sliderdata and menvals are keyed by the row title, not by index, so each pair built
	 * overwrites the entries of the pair before it.
	 */
	public JPanel SSliderPanelMaker(int procno, String titlestr, int min, int max, int[] vals, int index) {

	    int par[] = {min,max,max-min};
	    procdat[procno].sliderdata.put(this.titlestr, par);
	    String nam = "";
	    JPanel pane = MakePane(nam, blue, 1, GRID);
	    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
	    pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(nam), BorderFactory.createEmptyBorder(5,5,10,5)));
	    val = vals[index];
	    JLabel picture = new JLabel("");
	    mswitch = MakeSpin(min,max,vals[index]);
	    slide = MakeSlide(min, max, vals[index]);

	    pane.add(picture);
	    pane.add(mswitch);
	    pane.add(slide);
	    pane.setOpaque(true);
	    procdat[this.procno].menvals.put(this.titlestr,(int) val);
	    PutVals();
	    int panind[] = {ind, panno};
	    procdat[this.procno].panindex.put(this.titlestr, panind);
	    // The pair's start value also goes into the shared valsw[0] at this pair's index.
	    data.pandat[ind][panno].valsw[0][this.index] = (int) val;
	    return pane;
        }
	JSpinner MakeSpin(int min, int max, int val) {
	    SpinnerModel model = new SpinnerNumberModel(val, min, max, 1); 
	    JSpinner sspinner = new JSpinner(model);
	    // The "#" pattern shows whole numbers without grouping separators.
	    sspinner.setEditor(new JSpinner.NumberEditor(sspinner, "#"));
            JFormattedTextField ftf = ((JSpinner.DefaultEditor)sspinner.getEditor()).getTextField();
            if (ftf != null) {
                ftf.setColumns(String.valueOf(max).length()-1); // No. variables to display in spinner (width)
                ftf.setHorizontalAlignment(JTextField.RIGHT);
            }
	    sspinner.addChangeListener(this);
	    sspinner.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5,5,5,5), "Value"));
	    return sspinner;
	}
	JSlider MakeSlide(int min, int max, int val) {
	    JSlider sslide = new JSlider(JSlider.VERTICAL,min, max, val);
	    sslide.addChangeListener(this);
	    int fac = GetFac(min, max);
	    // getPreferredSize is overridden to slidersize, so the slider's minimum size is 25 by 130.
	    sslide.setMinimumSize(this.getPreferredSize());
	    this.val = val;
	    sslide.setPaintLabels(false);
	    if (fac>0) { 
		int mfac = Power(10,fac);
		sslide.setMajorTickSpacing(mfac);
		sslide.setMinorTickSpacing(mfac/10);
	    } else {
		sslide.setMajorTickSpacing(5);
		sslide.setMinorTickSpacing(1);
	    }
	    sslide.setPaintTicks(true);
	    sslide.setPaintLabels(true);
	    sslide.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	    return sslide;
	}

	/**
	 * Unlike the Sliders version, the span here counts both ends, e.g. 0 to 99 gives 100 and fac
	 * 2, so major ticks every 100 and minor every 10.
	 */
	public int GetFac(int min, int max){
	    int numb = 1 + max - min;
	    int fac = -1;
	    while(numb>0){
		numb = numb/10;
		fac++;
	    }
	    return fac;
	}
	public int Power(int x, int y){
	    int val = 1;
	    for(int i = 0; i < y; i++) {
		val *= x;
	    }
	    return val;
	}
	public double Power(double x, int y){
	    double val = 1.0;
	    for(int i = 0; i < y; i++) val *=  x;
	    return val;
	}

	public void WriteVal (JTextArea area, int val){
	    area.selectAll();
	    area.replaceSelection("");
	    String Str = String.valueOf(val);
	    area.append(Str);
	}
	public Dimension getPreferredSize() {
	    return new Dimension(slidersize[0], slidersize[1]);
	}


	public void actionPerformed(ActionEvent e) {
	}
	/**
	 * A slider move sets the spinner, whose listener sets the slider back to the same value; an
	 * unchanged value fires no event, so the exchange stops there. Each event still records val,
	 * and slider events are taken while dragging as well.
	 */
	public void stateChanged(ChangeEvent e) {
	    // slider and spinner are kept in step with each other
	    if ((e.getSource() instanceof JSlider)) {
		ChangedSlide(e);

	    } else {
		ChangedSpin(e);
	    }
	    procdat[procno].menvals.put(titlestr,(int) val);
	    PutVals();
	    procdat[procno].flowsw = 3;
	    procdat[procno].mustr = titlestr;
        }
	public void ChangedSpin(ChangeEvent e){
	    val = Integer.parseInt(String.valueOf(mswitch.getValue()));
	    slide.setValue((int) val);
	}
	public void ChangedSlide(ChangeEvent f){
	    JSlider js = (JSlider) f.getSource();
	    val = js.getValue();
	    mswitch.setValue((int) val);
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}
	public void PutVals() {
	    data.pandat[ind][panno].valsw[0][index] = (int) val;
	    // Each process keeps its own array, since the pairs of all processes share valsw[0].
	    int[] vals = procdat[procno].menarrs.get(titlestr);
	    // The first change for a process copies the shared valsw[0]; after that only this
	    // process's own array is updated. Example: with pairs {3, 7}, process 1 moving pair 0 to 5
	    // sets valsw[0] to {5, 7} and stores {5, 7} as process 1's own array.
	    if (vals == null) vals = data.pandat[ind][panno].valsw[0].clone();
	    vals[index] = (int) val;
	    procdat[procno].menarrs.put(titlestr,vals);
	}
    }
    /**
     * Prints each element with its index to standard output, then a blank line.
     */
    void PrintArr(double ar[]) {
	int lenx = Array.getLength(ar);
	for (int i = 0; i < lenx; i++){
	    System.out.println(" array ind "+i+" -> "+ar[i]);
	}
	System.out.println();
    }
    void PrintArr(int ar[]) {
	int lenx = Array.getLength(ar);
	for (int i = 0; i < lenx; i++){
	    System.out.println(" array ind "+i+" -> "+ar[i]);
	}
	System.out.println();
    }
    /**
     * Uses the length of row 0 for every row, so each row must be at least as long as row 0.
     */
    void PrintArr(int ar[][]) {
	int lenx = Array.getLength(ar);
	for (int j = 0; j < lenx; j++){
	    System.out.println(" i => "+j);
	    int leny = Array.getLength(ar[0]);
	    for (int i = 0; i < leny; i++){
		System.out.println(" array j => "+i+" -> "+ar[j][i]);
	    }
	}
	System.out.println();
    }
    /**
     * Like the int version, every row must be at least as long as row 0.
     */
    void PrintArr(double ar[][]) {
	int lenx = Array.getLength(ar);
	for (int j = 0; j < lenx; j++){
	    System.out.println(" i => "+j);
	    int leny = Array.getLength(ar[0]);
	    for (int i = 0; i < leny; i++){
		System.out.println(" array j => "+i+" -> "+ar[j][i]);
	    }
	}
	System.out.println();
    }

}
