/*
 * Opens a URL with the platform browser through java.awt.Desktop. Failures are logged at debug
 * level only and never reach the caller.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.logging.DCILog;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web address in the system's browser.
 */
public class BrowserControl
{
    public static void displayURL(String anURL)
    {
        try
        {
            // Without desktop or browse support, nothing opens and only a debug line is written.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                Desktop.getDesktop().browse(new URI(anURL));
            }
            else
            {
                DCILog.debug("BrowserControl::displayURL no browser for " + anURL);
            }
        }
        catch (Exception e)
        {
            // A malformed URL or a failed browse is logged and swallowed.
            DCILog.debug("BrowserControl::displayURL " + anURL + ": " + e);
        }
    }
}
