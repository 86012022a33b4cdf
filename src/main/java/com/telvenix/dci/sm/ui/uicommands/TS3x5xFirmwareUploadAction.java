/*
 * Swing action that runs the firmware upload command it was given. It starts disabled and is
 * disabled again on a connection close. When a TS3x5x connection opens, it is enabled only if the
 * command is a FirmwareUploadMenuCommand, the configuration is not read-only, and neType matches
 * the connected element kind.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ts3x50.ui.uicommands.FirmwareUploadMenuCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TS3x5xFirmwareUploadAction extends AbstractAction implements IComponent {
    IGUICommand theCommand;
    private String elementType="";

    public TS3x5xFirmwareUploadAction(IGUICommand aCommand, String neType) {
	super.setEnabled(false);
	this.theCommand = aCommand;
	this.elementType=neType;
	
    }
    
    public void actionPerformed(ActionEvent e) {
	theCommand.execute();
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
	setEnabled(false);
    }
    
    public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent e) {
    	    if (theCommand instanceof FirmwareUploadMenuCommand) {
    		if( !SynCraftConfig.ReadOnly() ){
    		    // Each action is tied to one element kind. For example, with an ePRTC element, an
    		    // action built with "TIMESOURCE 3x50" reaches the last else and is disabled.
    		    if (SynCraftConfig.isEPRTCElement() && this.elementType.equals("ePRTC")) {
        	            setEnabled(true);
    		    }
    		    else if (!SynCraftConfig.isEPRTCElement() && this.elementType.equals("TIMESOURCE 3x50")) {
    		         setEnabled(true);
    		    }
    		    else{
    			 setEnabled(false);
    		    }
    		}
    	       else {
        		 setEnabled(false);
    	       }
    	    }  
    	    else {
           		 setEnabled(false);
    	    }}
    
    
}
