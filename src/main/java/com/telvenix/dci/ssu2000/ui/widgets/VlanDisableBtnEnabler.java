/*
 * Turns one component on or off whenever a JList selection changes. It stays off with no
 * selection, and also while the linked DisableVlanCommand reports status DIS or DISABLED in any
 * case; otherwise it turns on. The status is read only at each selection event.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.ssu2000.ui.dialogs.commands.DisableVlanCommand;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VlanDisableBtnEnabler implements ListSelectionListener {

	//the components to enable/disable
	private JComponent enableThese = null;
	private DisableVlanCommand disableClickCommand;
	
	public VlanDisableBtnEnabler(JComponent toEnable, DisableVlanCommand aCommand) {
		this.enableThese = toEnable;
		disableClickCommand = aCommand;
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
            if (disableClickCommand.getStatus().equalsIgnoreCase("DIS") || disableClickCommand.getStatus().equalsIgnoreCase("DISABLED")){
            	this.enableThese.setEnabled(false);
            }else{
            	this.enableThese.setEnabled(lSelected);
            }
		}
	}

}
