/*
 * Shows one check box per AID in a single column and reports the ticked ones in the order the AIDs
 * were given.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import java.awt.GridLayout;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AIDSelectPanel extends JPanel {
	LinkedList thePorts=new LinkedList();
	JCheckBox[] currentCheckBox;
	int currentIndex=0;
	
	public AIDSelectPanel(String[] thePorts){
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"AID Selection"));
		// Sized to twice the AID count, but only the first thePorts.length slots get boxes, so
		// calcSelected skips null slots.
		currentCheckBox=new JCheckBox[thePorts.length*2];
		// One row per AID with zero columns stacks the boxes in one column; an empty AID array
		// gives GridLayout zero rows and columns, which it rejects.
		this.setLayout(new GridLayout(thePorts.length, 0));
		createAIDCombos(thePorts);
	}
	
	private void createAIDCombos(String[] thePorts){
		for(int i=0;i<thePorts.length;i++){
			currentCheckBox[currentIndex]=new JCheckBox(thePorts[i]);
			this.add(currentCheckBox[currentIndex++]);
		}
	}
	
	public String[] getSelectedAIDs(){
		return calcSelected();
	}
	
	private String[] calcSelected(){
		LinkedList selected = new LinkedList();
		for(int i=0;i<currentCheckBox.length;i++){
			if((currentCheckBox[i]!=null)&&(currentCheckBox[i].isSelected())){
				selected.add(currentCheckBox[i].getText());
			}
		}
		String[] selectedAIDs=new String[selected.size()];
		for(int x=0;x<selected.size();x++){
			String select=(String)selected.get(x);
			selectedAIDs[x]=select;
		}
		return selectedAIDs;
	}
	
	public float getAlignmentX(){
		return LEFT_ALIGNMENT;
	}

}
