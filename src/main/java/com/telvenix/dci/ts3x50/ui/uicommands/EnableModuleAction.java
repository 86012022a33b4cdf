package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.th5500.ui.uicommands.DisableModuleCommand;
import com.telvenix.dci.th5500.ui.uicommands.EnableModuleCommand;
import com.telvenix.dci.th5500.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;

/**
 * Command class for Enabling and Disabling the status of a module.
 */
public class EnableModuleAction extends AbstractComponentAction implements IComponent, ITS3X50
{
    /**
     * Constructor.  The action starts out disabled.
     */
    public EnableModuleAction(INodeView aView)
    {
        super(aView, "Enable");
        // Stays disabled until a message for this view's address brings a module status.
        setEnabled(false);
    }
    
    /**
     * Execute this command.
     * @param e - the action event.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Disabled at once, so repeat clicks send nothing until the next status message enables it
        // again.
        setEnabled(false);		
        
        // The decision is based on the label value rather than the status wrapper.
        if (((String) super.getValue("Name")).equals("Disable"))
        {
            new DisableModuleCommand(super.getNodeView()).execute();
        }
        else
        {
            new EnableModuleCommand(super.getNodeView()).execute();
        }
    }
    
    /**
     * Component level implementation.
     * @param e - the Bus event.
     */
    public void notifyOfDestroyNodeViewBusEvent(IBusEvent e)
    {
        // Unplugged when the node view is destroyed, so no later bus events reach this action.
        manager.getBus().unplug(this);
    }
    
    /**
     * Component level implementation.
     * @param e - the Bus event.
     */
    public void notifyOfMessageHandlerBusEvent(IBusEvent e)
    {
        // Enable the command item in the context sensitive menu
        MessageHandlerBusEvent event = (MessageHandlerBusEvent)e;
        INodeView lView = super.getNodeView();
        
        // Events for other nodes are ignored, and so is every event once the view is gone.
        if ((lView != null) && (lView.getAddress().equals(event.getAddress())))
        {
            if (lView.getMessageWrapperByInterface("IModuleStatus") != null) {
                IModuleStatus lWrapper = (IModuleStatus)lView.getMessageWrapperByInterface("IModuleStatus");
                String status = lWrapper.getStatus();
                
                // The label offers the opposite of the current status. A module showing Disable
                // offers Enable; any other status offers Disable.
                if (status.equals("Disable"))
                {
                    super.putValue("Name", "Enable");
                }
                else
                {
                    super.putValue("Name", "Disable");
                }
                
                // Enabled only after the label is set, so a click always acts on the label that
                // matches the latest status.
                super.setEnabled(true);
            }
        }
    }
}
