/*
 * Timed refresh for GPS satellite tracking that hands the label and second count to its countdown
 * base class.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractLabelTimeDownCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JLabel;

public class RefreshGpsSatelliteClickCommand extends AbstractLabelTimeDownCommand implements IClickCommand {

    public RefreshGpsSatelliteClickCommand(JLabel aRefreshLabel, int secondsToElapse) {
        super(aRefreshLabel, secondsToElapse);
    }

    public void executeRefreshCommand(INodeProxy aProxy) {
        // A new tracking command is built on each refresh, so no state carries over between
        // refreshes.
        IClickCommand cmd = new GpsSatelliteTrackingClickCommand();
        cmd.execute(aProxy);
    }
}
