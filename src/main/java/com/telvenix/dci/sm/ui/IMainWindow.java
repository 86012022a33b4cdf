package com.telvenix.dci.sm.ui;

import java.awt.Cursor;

/**
 * Main display container for the desktop client.
 */
public interface  IMainWindow {
    /**
     * Returns the current Base Look and Feel
     * @return The base look and feel.
     */
	public String getBaseLookAndFeel();
	
    /**
     * Sets the base Look and Feel for the current interface
     * @param aLookAndFeelClass Name of the L&F Class
     */
	public void setBaseLookAndFeel(String aLookAndFeelClass);
	
    /**
     * Sets the Cursor for the window
     * @param aCursor cursor to set
     */
	public void setCursor(Cursor aCursor);
	
    /**
     * getMode is to return the state of the Mainwindow, such as offline/online, etc
     * 
     * @return
     */
	public String getMode();
	
    /**
     * helpIsAvailable returns true if help files can be found
     * @return true if help is available
     */
	public boolean helpIsAvailable();
	
    /**
     * Returns the active Detail Pane - that is the topmost docked pane
     * @return the active detail pane
     */
	public IDetailPane getDetailPane();
	
    /**
     * Sets the supplied window as the active detail pane
     * @param aWindow the new active detail pane
     */
	public void setDetailPane (IDetailPane aWindow);

    /**
     * Force a window to be removed from the UI representation
     * @param aWindow the window to remove
     */
	public void removeWindowFromUI(IDetailPane aWindow);

    /**
     * Brings a window to the top of the UI frame
     * @param aWindow the window to ensure is selected
     */
	public void activateWindow(IDetailPane aWindow);
}
