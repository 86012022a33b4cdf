/*
 * Shows the remote FTP panel, with the caller's connection combo box inside it, as an edit dialog
 * and keeps copies of what the user typed. Pressing OK runs RemoteFTPFirmwareAction, which copies
 * the address, file name, user and password from the panel into this dialog's fields and then
 * hides the dialog. The getters return those copies, which stay empty strings until OK has been
 * pressed.
 */
package com.telvenix.dci.ot21.ui.dialogs;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * This class is responsible for prompting the user for Remote FTP
 * Server information.
 */
public class RemoteFTPFirmwareInfoDialog
extends AbstractEditPanel {
    
    private static final String TITLE = "Remote FTP Server Parameters";

    private static final String OK = "OK";
    
    private static final String CANCEL = "Cancel";
    
    private static final Dimension DIALOG_SIZE =
        new Dimension(300, 240);
        
    private RemoteFTPFirmwareInfoPanel ftpInfo = null;

    private INodeView myNodeView = null;
    
    /**
     * Copies of the panel text, written only by the OK action; the empty defaults mean no input
     * has been accepted yet.
     */
    private String addressField = "";

    private String fileName = "";
    
    private String userField = "";
    
    private String passwordField = "";
    
	/**
	 * Constructor for the class
	 * 
	 */
	public RemoteFTPFirmwareInfoDialog(IInterfaceManager aManager, JComboBox connPanel) {
        // The combo box is handed to the panel, which adds that same instance as its first row, so
        // its selection stays readable by the code that supplied it.
        ftpInfo = new RemoteFTPFirmwareInfoPanel(connPanel);
        super.setManager(aManager);
		super.add(ftpInfo.getContentPane());
		// This dialog is passed twice: once as the target for the copied values and once as the
		// panel to hide.
		super.setOKButtonAction(new RemoteFTPFirmwareAction(OK, this, ftpInfo,this));
		super.setCancelButtonAction();
		super.setDialogHelpButtonAction();
		
	}

	public void initialize(INodeView aNodeView,
	                	   IMessageWrapper aMessage) {

	}
    
    public String getAddress() {
        return addressField;
    }
    
    public void setAddress(String address){
        addressField = address;
    }
    
    public String getFileName() {
        return fileName;
    }
    
    public void setFileName(String fname) {
        fileName = fname;    
    }
    
    public String getUsername(){
        return userField;
    }
    
    public void setUsername(String username) {
        userField = username;
    }
    
    public String getPassword(){
        return passwordField;
    }
    
    public void setPassword(String password) {
        passwordField = password;
    }
    
    private static class RemoteFTPFirmwareAction
    extends AbstractAction {
        
        private RemoteFTPFirmwareInfoPanel myDelegate = null;
        
        private RemoteFTPFirmwareInfoDialog myParent = null;
        
        //add a reference to the parent dialog so that we can close it on OK
        private AbstractEditPanel toClose = null;
        
        public RemoteFTPFirmwareAction(String name,
                                 RemoteFTPFirmwareInfoDialog parent,
                                 RemoteFTPFirmwareInfoPanel delegate,
                                 AbstractEditPanel aPanel) {
            super(name);
            myParent = parent;
            myDelegate = delegate;
            toClose = aPanel;
        }
        
        
        /**
         * Values are copied before the dialog is hidden, so whoever reacts to the close already
         * sees the entered text.
         */
        public void actionPerformed(ActionEvent ae) {
            myParent.setAddress(myDelegate.getAddress());
            myParent.setFileName(myDelegate.getFileName());
            myParent.setUsername(myDelegate.getUsername());
            myParent.setPassword(myDelegate.getPassword());
            toClose.hideDialog();
        }
        
    }

    public String getTitle() {
        return TITLE;
    }

}
