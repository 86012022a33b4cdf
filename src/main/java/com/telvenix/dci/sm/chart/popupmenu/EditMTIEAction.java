/*
 * Lets the user edit an existing MTIE mask in two steps. A click posts a FileReadMaskEvent that
 * carries this action and the MTIE mask constant. callbackForFileReadMaskEvent then takes the mask
 * names and either reports that none exist or opens a MaskPanel listing them. That dialog is
 * opened through the bus, not directly.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.MaskPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class EditMTIEAction extends AbstractAction implements IComponent {

	private IComponentBus bus = ComponentBus.getBus();

    public  EditMTIEAction() {
        super.putValue("Name", "Edit MTIE Mask");
    }

    public void actionPerformed(ActionEvent e) {
        // The event carries this action alongside the mask constant, not the mask names
        // themselves.
        ComponentBus.getBus().notify(new FileReadMaskEvent(this, Constants.MTIEMasks));
    }

	public void callbackForFileReadMaskEvent(Object theData) {
		// The data must be a String array or null, because any other type throws
		// ClassCastException.
		String[] theMasks = (String[]) theData;
		if (theMasks == null || theMasks.length == 0) {
			// A null array and an empty array both take this branch, and the null parent centres
			// the alert on the screen.
			JOptionPane.showMessageDialog(null, "No user defined MTIE masks have been created.",
					"alert", JOptionPane.ERROR_MESSAGE);
		} else {
			ComponentBus.getBus().notify(new ShowDialogEvent(new MaskPanel(Constants.MTIEMasks,theMasks)));
		}
	}
}
