/*
 * Swing action that runs any IExecuteCommand on each actionPerformed and ignores the event. It is
 * built with no name, so any label must be set by the caller.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExecuteCommandAction
  extends AbstractAction
  implements ISSU2000{

  IExecuteCommand command;

  public ExecuteCommandAction( IExecuteCommand aCommand){
    command = aCommand;
  }

  public void actionPerformed( ActionEvent e){
    command.execute();
  }
}
