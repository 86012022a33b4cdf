/*
 * Refreshes GPS satellite tracking data by running a new GpsSatelliteTrackingClickCommand on each
 * refresh; the label and seconds count go unchanged to the superclass constructor.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractLabelTimeDownCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JLabel;

public class RefreshGpsSatelliteClickCommand extends
        AbstractLabelTimeDownCommand implements IClickCommand
{

    public RefreshGpsSatelliteClickCommand
        (
            JLabel aRefreshLabel,
            int secondsToElapse
        )
    {
        super ( aRefreshLabel, secondsToElapse );
    }

    @Override
    public void executeRefreshCommand ( INodeProxy aProxy )
    {
        // A new command is created for each refresh, so no state is carried from one refresh to
        // the next.
        new GpsSatelliteTrackingClickCommand().execute ( aProxy );
    }
}
