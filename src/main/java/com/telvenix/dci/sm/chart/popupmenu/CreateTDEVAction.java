/*
 * Opens the dialog for defining a new TDEV mask through the shared component bus. It mirrors the
 * MTIE create action and differs only in its mask constant and label.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.NewMaskPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CreateTDEVAction extends AbstractAction implements IComponent {

	private IComponentBus bus = ComponentBus.getBus();
	
    public  CreateTDEVAction() {
        super.putValue("Name", "Create TDEV Mask");
    }

    public void actionPerformed(ActionEvent e) {
        // Builds a new NewMaskPanel on each click and posts it inside a ShowDialogEvent instead of
        // opening a window itself.
        ComponentBus.getBus().notify(new ShowDialogEvent(new NewMaskPanel(Constants.TDEVMasks)));
    }
}
