/*
 * Opens the dialog for defining a new MTIE mask by posting a ShowDialogEvent on the shared
 * component bus.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.NewMaskPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CreateMTIEAction extends AbstractAction implements IComponent {

    public  CreateMTIEAction() {
        super.putValue("Name", "Create MTIE Mask");
    }

    public void actionPerformed(ActionEvent e) {
        // A fresh NewMaskPanel is built on every click, so no panel state carries over from one
        // opening to the next.
        ComponentBus.getBus().notify(new ShowDialogEvent(new NewMaskPanel(Constants.MTIEMasks)));
    }

    
}
