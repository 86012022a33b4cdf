/*
 * Offers three mutually exclusive averaging-period choices, "100", "1000" and "10000", and returns
 * the chosen one as a string.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectPeriodPanel extends JPanel{
    ButtonGroup group=new ButtonGroup();

    public SelectPeriodPanel(){
        super();
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Select Average Period"));
        this.setLayout(new GridLayout(3,0));
        this.setAlignmentX(LEFT_ALIGNMENT);
        createRadioButton("100",false);
        // Preselecting "1000" means the group always has a selection, so getSelectedPeriod never
        // reads a null model.
        createRadioButton("1000",true);
        createRadioButton("10000",false);
    }

    private void createRadioButton(String toAdd,boolean selected){
        JRadioButton button=new JRadioButton(toAdd,selected);
        button.setActionCommand(toAdd);
        this.add(button);
        group.add(button);
    }

    public String getSelectedPeriod(){
        // Each button's action command equals its label, so choosing the third button returns
        // "10000".
        return group.getSelection().getActionCommand();
    }
   public float getAlignmentX() {
		return LEFT_ALIGNMENT;
	}
}
