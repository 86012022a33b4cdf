/*
 * Menu command that builds a TSG3800 chart frame from the interface manager on each execute, with
 * no upload-time note. getFrame returns the latest frame, or null before the first run.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.chart.TSG3800SyncraftChartFrame;
import com.telvenix.dci.sm.ui.IInterfaceManager;

public class ShowTSG3800ChartCommand extends MenuCommand {

    private TSG3800SyncraftChartFrame tsgFrame = null;

    public ShowTSG3800ChartCommand(IInterfaceManager aManager) {
	super.setInterfaceManager(aManager);
    }

    public void execute() {
	tsgFrame = new TSG3800SyncraftChartFrame(super.getInterfaceManager());
    }

    public TSG3800SyncraftChartFrame getFrame() {
	return tsgFrame;
    }
}
