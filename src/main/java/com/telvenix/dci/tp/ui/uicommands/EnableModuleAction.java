/*
 * A toggle action that enables or disables a module from its node view, switching its label
 * between "Enable" and "Disable" according to status messages on the bus. It starts greyed out and
 * only becomes usable once a status wrapper arrives for the view's own address. A click greys it
 * again until the next status update. The click runs either the disable or the enable command,
 * chosen from the current label.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tp.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class EnableModuleAction extends AbstractComponentAction implements IComponent, ITIMEPROVIDER
{
   public EnableModuleAction(INodeView aView)
   {
      super(aView, "Enable");
      // Stays disabled until a matching status message has set the label, so the first click comes
      // only after a status has been reported.
      this.setEnabled(false);
   }


   public void actionPerformed(ActionEvent e)
   {
      // Greyed out on click, so the next click has to wait for a status event to re-enable it.
      this.setEnabled(false);
      // The current label picks the command: "Disable" means the module was last reported as
      // anything other than "Disabled".
      if( ((String) super.getValue(Action.NAME)).equals("Disable") )
         new DisableModuleCommand(super.getNodeView()).execute();
      else
         new EnableModuleCommand(super.getNodeView()).execute();
   }


   public void notifyOfDestroyNodeViewBusEvent(IBusEvent e)
   {
      // Removes this action from the bus once its node view is destroyed.
      manager.getBus().unplug(this);
   }


   public void notifyOfMessageHandlerBusEvent(IBusEvent e)
   {
      //  Make sure it is for this module.
      MessageHandlerBusEvent event = (MessageHandlerBusEvent) e;
      INodeView lView = super.getNodeView();
      // Events for other addresses are ignored, and so is any event while the view is null.
      if( (lView != null) && lView.getAddress().equals(event.getAddress()) )
         if( lView.getMessageWrapperByInterface("IModuleStatus") != null ) {
            IModuleStatus lWrapper = (IModuleStatus) lView.getMessageWrapperByInterface("IModuleStatus");
            String status = lWrapper.getStatus();
            // Any status other than exactly "Disabled" offers "Disable".
            if( status.equals("Disabled") )
               super.putValue(Action.NAME, "Enable");
            else
               super.putValue(Action.NAME, "Disable");
            super.setEnabled(true);
         }
   }
}
