/*
 * Lays out the control panels a dialog registers beneath a "Use Default Settings" switch that
 * hides or shows them. Panels must be registered before initialize, which consumes the list.
 * isEnabled reports whether the panels are shown, and toggling the switch asks the bus to repack
 * the dialog.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CustomControlPanel extends JPanel{
    LinkedList theControlPanels=new LinkedList();
    JPanel centerPanel=new JPanel();
    public void initialize() {
        this.setLayout(new BorderLayout());
        this.setAlignmentX(LEFT_ALIGNMENT);
        add(centerPanel,BorderLayout.SOUTH);
        if (theControlPanels.size()>0){
            JPanel switchPanel=new JPanel();
            switchPanel.setAlignmentX(LEFT_ALIGNMENT);
            switchPanel.add(new SwitchBox());
            add(switchPanel,BorderLayout.NORTH);
        }
        centerPanel.setLayout(new BorderLayout());
        createContainerPanels(theControlPanels,centerPanel);
    }

    /**
     * Each call removes the first remaining panel and puts it at NORTH of the given container,
     * with a fresh container at SOUTH, then recurses into that container. For two panels P1 and P2
     * this stacks P1 above P2 in registration order and leaves the list empty.
     */
    private void createContainerPanels(LinkedList thePanels,JPanel toAddto){
        if(thePanels.size()>0){
            JPanel containerPanel=new JPanel();
            containerPanel.setLayout(new BorderLayout());
            JPanel toAdd=(JPanel)theControlPanels.remove(0);
            toAddto.add(toAdd,BorderLayout.NORTH);
            toAddto.add(containerPanel,BorderLayout.SOUTH);
            if(thePanels.size()>0){
                createContainerPanels(theControlPanels,containerPanel);
            }
        }
    }
    /**
     * @param thePanel panel to add into the custom controls
     */
    public void setCustomControlPanel(javax.swing.JPanel thePanel){
        theControlPanels.add(thePanel);
    }

    /**
     * True only when both this panel and centerPanel are visible, so while the switch is on its
     * default the answer is false.
     */
    public boolean isEnabled(){
    	if (super.isVisible() && centerPanel.isVisible()){
    		return true;
    	}
    	return false;
    }

    protected class SwitchBox extends JCheckBox implements ActionListener {
        public SwitchBox() {
            addActionListener(this);
            setText("Use Default Settings");
            setSelected(true);
            // centerPanel starts hidden to match the checked default, so the default settings
            // apply until the user unchecks the box.
            centerPanel.setVisible(false);
        }

        public void actionPerformed(ActionEvent e) {
            if (isSelected()) {
                centerPanel.setVisible(false);
            }
            else{
                centerPanel.setVisible(true);
            }
            ComponentBus.getBus().notify(new PackDialogEvent());
        }
    }
}
