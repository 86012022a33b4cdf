package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.exception.WindowNotCreatedException;

import java.util.Vector;

import javax.swing.JInternalFrame;

/**
 * DetailPane represents an Internal frame in the DT, or any other
 * window that wishes to be notified of messages from the back-end.
 */
public interface IDetailPane {
	/**
	 * Windows can be added as an instance or by type name, and removed by pane or by frame.
	 */
	public void addWindow (IDetailPane aWindow);
	public void addWindow( String aWindowTypeName);
	public String getInternalID();
	public String getWindowType();
	public boolean isWindowOpen ( String  aWindowName);
	public void removeWindow ( IDetailPane aWindow );
	public void removeWindowFrame( JInternalFrame aFrame );
	public void setInternalID(String anInternalID);
	public String getDevelopmentMode();
    public void removeUIDetail();
	/**
	 * Throws WindowNotCreatedException when no window can be built from the enveloped command.
	 */
	public void createUIDetail(IMessageEnvelope anEnvelopedCommand) throws WindowNotCreatedException;
    public void removeWindowFromUI(IDetailPane window);
    public Vector getOpenWindows();
    public String getTabTitle();
    public void activateFrame(IDetailPane aWindow);
    public void activateFrame(String aWindow);
    public void loadWindow();
     /*
     * Pass through methods to UI wrappers below WhiteBoard level, note, not all may be necessary to implement here,
     * may only impose on DockableFrame, or Dialog, or Sheet
     * 
     */
    public String getTitle();
    /**
     * The parameter is a title prefix, not necessarily the full title.
     */
    public void setTitle(String titlePrefix);
    public boolean saveData();
    public void initialize();
    public boolean isDirty();


}
