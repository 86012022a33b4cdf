/*
 * A single toggle action that enables or disables a module. It starts labelled "Enable" and
 * disabled. Each message-handler bus event for this view's address that carries an IModuleStatus
 * wrapper relabels the action to the state opposite the module's status and enables it. A click
 * disables the action again until the next such event, then runs DisableModuleCommand or
 * EnableModuleCommand according to the current label. A destroy-node-view event unplugs the action
 * from the bus.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.th5500.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;

public class EnableModuleAction extends AbstractComponentAction implements IComponent, ITIMEHUB5500 {    

	public EnableModuleAction(INodeView aView) {
		super(aView, "Enable");
		setEnabled(false);
	}
    
    public void actionPerformed(ActionEvent e) {
    	
    	
    	// Turning the action off at once blocks repeat clicks until a fresh status event enables
    	// it again.
    	setEnabled(false); 
    	 // "Name" is Swing's Action.NAME key, so the label last set from the status decides which
    	 // command runs.
    	 if(((String)super.getValue("Name")).equals("Disable"))
         {		 
             ( new DisableModuleCommand(super.getNodeView())).execute();             
         }
         else
         {
        	 ( new EnableModuleCommand(super.getNodeView())).execute();
         }
    	
             
    }

	public  void notifyOfDestroyNodeViewBusEvent(IBusEvent e) {
		manager.getBus().unplug(this);
	} 

	public  void notifyOfMessageHandlerBusEvent(IBusEvent e) {
		MessageHandlerBusEvent event = (MessageHandlerBusEvent) e;
		INodeView lView = super.getNodeView();
		if (lView != null) {
			if (lView.getAddress().equals(event.getAddress())) {
				// Events for other addresses, or events arriving before a status wrapper exists,
				// leave the action untouched.
				if(lView.getMessageWrapperByInterface(IModuleStatus.class.getSimpleName())!= null){					
					IModuleStatus lWrapper = (IModuleStatus) lView
					.getMessageWrapperByInterface(IModuleStatus.class.getSimpleName());
					
					String status = lWrapper.getStatus();	

					// The action offers the opposite of the module's current state
					if(status.equals("DISABLE"))
					{
						super.putValue("Name", "Enable");					
					}
					else
					{
						super.putValue("Name", "Disable");
					}
					super.setEnabled(true);
				}
			}
		}
	} 

}
