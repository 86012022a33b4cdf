/*
 * Swing action for an init-system control. On click it asks the renderer to verify the request and
 * runs the OK command only if verification passes. The renderer and the command are both fixed at
 * construction.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class InitSysAction extends AbstractAction
{

   private OkCommand command = null;
   private AdvancedFunctionsRenderer renderer = null;


   // Constructor 
   public InitSysAction(String commandName, AdvancedFunctionsRenderer renderer, OkCommand aCommand)
   {
      super(commandName);
      this.renderer = renderer;
      this.command = aCommand;
   }


   public void actionPerformed(ActionEvent ae)
   {
      // If verifyInitSys fails, the command does not run.
      if( renderer.verifyInitSys() )
         command.execute();
   }

}
