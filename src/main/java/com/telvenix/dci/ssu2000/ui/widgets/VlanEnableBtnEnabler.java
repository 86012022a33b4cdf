/*
 * Turns one component on or off whenever a JList selection changes. It stays off with no
 * selection, and also while the linked EnableVlanCommand reports status ENA or ENABLED in any
 * case; otherwise it turns on. The status is read only at each selection event.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.ssu2000.ui.dialogs.commands.EnableVlanCommand;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VlanEnableBtnEnabler implements ListSelectionListener {

	//the components to enable/disable
	private JComponent enableThese = null;
	private EnableVlanCommand enableVlanClickCommand;
	
	public VlanEnableBtnEnabler(JComponent toEnable, EnableVlanCommand aCommand) {
		this.enableThese = toEnable;
		enableVlanClickCommand = aCommand;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// The source is the JList only when this listener is added through
		// JList.addListSelectionListener, which re-fires events with the list as their source.
		JList lMyList = (JList)e.getSource();
		if (lMyList.isSelectionEmpty()) {
			this.enableThese.setEnabled(false);
			lMyList.clearSelection();
		} else {
			boolean lSelected = (lMyList.getSelectedIndex() > -1);
            if (enableVlanClickCommand.getStatus().equalsIgnoreCase("ENA") || enableVlanClickCommand.getStatus().equalsIgnoreCase("ENABLED")){
            	this.enableThese.setEnabled(false);
            }else{
            	this.enableThese.setEnabled(lSelected);
            }
		}
	}

}
