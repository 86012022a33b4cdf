package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import java.awt.GridLayout;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AIDSelectPanel extends JPanel {
    LinkedList thePorts = new LinkedList();
    JCheckBox[] currentCheckBox;
    String[] selectedAIDs;
    String[] selectedClocks;
    int currentIndex=0;
    /**
     * creates a check box selection set for ports given by thePorts
     * @param thePorts set of ports to present check boxes for
     */
    public AIDSelectPanel(String[] thePorts) {
    	super();
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"AID Selection"));
    	// Two boxes per port, one for each clock, so 3 ports give 6 boxes. The two
    	// createClockAndAIDCombos calls below fill the array.
    	currentCheckBox = new JCheckBox[thePorts.length *2];
    	// Rows equal the port count (at least one) and columns are worked out from the number of boxes: 3 ports
    	// with 6 boxes give 2 columns.
    	this.setLayout(new GridLayout(Math.max(thePorts.length,1),0));
    	createClockAndAIDCombos(thePorts,"CLK-A");
    	createClockAndAIDCombos(thePorts,"CLK-B");
    }

    private void createClockAndAIDCombos(String[] thePorts,String theClock)
    {
    	for (int i=0;i<thePorts.length;i++)
    	{    		
    		// calcSelected splits this text at the first ':' to get the AID and the clock back, so
    		// this format and that split must change together.
    		currentCheckBox[currentIndex]=new JCheckBox(thePorts[i]+":"+theClock);
    		// currentIndex carries over between the two calls, so all CLK-B boxes come after all
    		// CLK-A boxes.
    		this.add(currentCheckBox[currentIndex++]);
    	}   
    }
    
    /**
     * get an array of the appropriate aid strings for the boxes the user has checked
     * @return array of aid strings
     */
    public String[] getSelectedAIDs(){
    	calcSelected();
    	return selectedAIDs;
    }
    
    /**
     * Returns the clocks from the last getSelectedAIDs call, matched to its AIDs by index. It is
     * null until getSelectedAIDs has run.
     */
    public String[] getSelectedClocks(){
    	return selectedClocks;
    }
    
    private void calcSelected() {
    	LinkedList selected = new LinkedList();
    	for (int i=0;i<currentCheckBox.length;i++){
    		if (currentCheckBox[i].isSelected()){
    			selected.add(currentCheckBox[i].getText());
    		}
    	}
    	selectedAIDs = new String[selected.size()];
    	selectedClocks = new String[selected.size()];
    	for (int x=0;x<selected.size();x++) {
    		String select =(String)selected.get(x);
    		// For example, "P1:CLK-A" gives clock "CLK-A" and AID "P1".
    		selectedClocks[x]=select.substring(select.indexOf(":")+1);
    		selectedAIDs[x]=select.substring(0,select.indexOf(":"));
    	}
    }
    
    public float getAlignmentX() {
		return LEFT_ALIGNMENT;
	}

}
