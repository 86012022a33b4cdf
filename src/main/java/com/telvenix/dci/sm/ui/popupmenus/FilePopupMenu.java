/*
 * Popup menu for a file node: after the parent start it appends Open File and Close File entries,
 * each bound to its own NullCommand, and keeps both actions in fields. It then calls setMenuState,
 * which leaves the entries as they are.
 */
package com.telvenix.dci.sm.ui.popupmenus;

import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.popupmenus.AbstractModulePopupMenu;

import javax.swing.Action;

public class FilePopupMenu extends AbstractModulePopupMenu
{
   Action closeAction;
   Action openAction;
   /**
    * Lifecycle method for the IComponent Lifecycle Interface
    */
   public void start(INodeView aView)
   {
      super.start(aView);

      IExecuteCommand lCommand = new NullCommand();
      //Open File
      this.openAction = WidgetFactory.createWidgetAction(OPEN_FILE, lCommand);
      super.setPopupMenuItem(this.openAction);

      //Close File
      lCommand = new NullCommand();
      this.closeAction = WidgetFactory.createWidgetAction(CLOSE_FILE, lCommand);
      super.setPopupMenuItem(this.closeAction);

      // key method that sets the initial menu state
      setMenuState(aView);
   }
   
   /**
    * Empty, so the call at the end of start leaves both entries in the state they were created
    * with.
    */
   protected void setMenuState(INodeView aNodeView)
   {

   }
}
