/*
 * Swing action that launches telnet through a new LaunchTelnetCommand for the interface manager on
 * each activation. It starts enabled, and its state depends on which event came last. TS and
 * TS3x5x connection openings disable it. Every other handled connection opening, menu open or
 * close, and generic open event enables it. The class has no close-connection handler, so after a
 * close it keeps whatever state the last event left.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TelnetAction extends AbstractAction implements IComponent {

    IInterfaceManager manager;
    
    public TelnetAction(IInterfaceManager aManager) {
        super("Telnet");
        super.putValue(AbstractAction.NAME, "Telnet");
        manager = aManager;
        setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
    	new LaunchTelnetCommand(manager).execute();
    }
    
    public void notifyOfOpenTSConnectionBusEvent(IBusEvent e) {
    	// A later open or menu event in this class can switch telnet back on.
    	setEnabled(false);
        }
    
    public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent e) {
    	setEnabled(false);
        }
    
    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {    	
    		setEnabled(true);
    	}
    
    public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
    }
    
    public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
    }
       
    public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
    }
  
    public void notifyOfOpenPRS50ConnectionBusEvent(IBusEvent e) {
    	setEnabled(true);
    }
    
    public void notifyOfOpenTPConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
    }
    
    public void notifyOfOpenTh5500connectionBusEvent(IBusEvent e) {
    	setEnabled(true);
        }
    public void notifyOfMenuCloseBusEvent(IBusEvent e) {
		setEnabled(true);
    }
    
    public void notifyOfMenuOpenBusEvent(IBusEvent e) {
		setEnabled(true);
    }
    
    public void notifyOfOpenConnectionBusEvent(IBusEvent e) {
    	setEnabled(true);
    }
}
