/*
 * Collects the firmware upload settings entered in a FirmwareInfoPanel, which is shown as the body
 * of this edit panel. The dialog's own fields start empty, with numChecks at 0. Apart from the
 * public setters, only FirmwareAction changes them: when OK passes its file-name check, it copies
 * every value from the panel into the fields and hides the dialog. Callers read the getters after
 * the dialog closes.
 */
package com.telvenix.dci.ts3x50.ui.dialogs;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * This class is used to pass Information to the Upload function.
 * It displays the <code>FirmwareInfoPanel</code> and uses the <code>FirmwareAction</code>
 * Inner class to populate the local Variables.
 * 
 */
public class FirmwareInfoDialog extends AbstractEditPanel {
    private static final String TITLE = "TimeSource Firmware Upload";
    private static final String OK = "OK";
    private static final String CANCEL = "Cancel";
    private static final Dimension DIALOG_SIZE = new Dimension(300,240);
    /**
     * Input panel whose content pane forms the dialog body; its widgets are read only when OK is
     * pressed.
     */
    private FirmwareInfoPanel ftpInfo = null;
    private INodeView myNodeView = null;
    private String fileName = "";
    private String userField = "";
    private String passwordField = "";
    private String baudRate = "";
    private String comPort = "";
    /**
     * Copied from the panel's count of clicks on the baud checkbox.
     */
    private int numChecks = 0;
    private String ipValue = "";
    private String connType = "";
    private String portValue = "";
    
    public FirmwareInfoDialog(IInterfaceManager aManager) {
        ftpInfo = new FirmwareInfoPanel();
        setManager(aManager);
        add(ftpInfo.getContentPane());
        // This instance is passed twice: once as the object that receives the values and once as
        // the panel to hide.
        setOKButtonAction(new FirmwareAction(OK, this, ftpInfo,this));
        setCancelButtonAction();
        setDialogHelpButtonAction();
    }
    
    
    /**
     * No message is needed, because all input comes from the FirmwareInfoPanel.
     */
    @Override
    public void initialize(INodeView aNodeView,IMessageWrapper aMessage) {
       //	Do nothing
    }
    
    public String getFileName(){
        return fileName;
    }
    
    public void setFileName(String fname){
    	fileName = fname;
    }
    
    public String getUsername(){
        return userField;
    }
    
    public void setUsername(String username){
    	userField = username;
    }
    
    public String getPassword(){
        return passwordField;
    }
    
    public void setPassword(String password){
    	passwordField = password;
    }

    public String getBaudRate(){
    	return baudRate;
    }
    
    public void setBaudRate(String baudValue){
    	baudRate = baudValue;
    }
    
    public String getComPort(){
    	return comPort;
    }
    
    public void setComPort(String com){
    	comPort = com;
    }
    
    public int getNumChecks(){
    	return numChecks;
    }
    
    public void setNumChecks(int num){
    	numChecks = num;
    }
    
    public String getIPAddress(){
        return ipValue;
    }
    
    public void setIPAddress (String ipVal){
    	ipValue = ipVal;
    }
    
    public String getPort(){
    	return portValue;
    }
    
    public void setPort(String portVal){
    	portValue = portVal;
    }
    
    
    public String getConnType(){
    	return connType;
    }
    
    public void setConnType(String type){
    	connType = type;
    }

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
	 */
    @Override
    public String getTitle() {
		return TITLE;
	}
    
    /**
     * Static nested action that holds explicit references to the dialog and the panel rather than
     * an outer instance.
     */
    private static class FirmwareAction extends AbstractAction {
        private FirmwareInfoPanel myDelegate = null;
        private FirmwareInfoDialog myParent = null;
        private AbstractEditPanel toClose;
        
        public FirmwareAction(String name, FirmwareInfoDialog parent,FirmwareInfoPanel delegate, AbstractEditPanel aPanel) {
            super(name);
            myParent = parent;
            myDelegate = delegate;
            toClose = aPanel;
        }
        
        @Override
        public void actionPerformed(ActionEvent ae) {
        	// An empty file name shows a warning and copies nothing, so the dialog stays open
        	// until a file is chosen.
        	if (myDelegate.getFileName().equals("")||(myDelegate.getFileName() == null)) {
        		JOptionPane.showMessageDialog(null, "Choose the Source file first!", "Error", JOptionPane.WARNING_MESSAGE);
        	} else {
            	// The values are copied before hideDialog, so code that reads the getters once the
            	// dialog closes sees the new settings.
            	myParent.setFileName(myDelegate.getFileName());
            	myParent.setUsername(myDelegate.getUsername());
            	myParent.setPassword(myDelegate.getPassword());
            	myParent.setBaudRate(myDelegate.getBaudRate());
            	myParent.setComPort(myDelegate.getComPort());
            	myParent.setConnType(myDelegate.getConnType());
            	myParent.setNumChecks(myDelegate.getNumOfChecks());
            	myParent.setIPAddress(myDelegate.getIpAddress());
            	myParent.setPort(myDelegate.getPort());

            	toClose.hideDialog();
        	}
        }
    }
}
