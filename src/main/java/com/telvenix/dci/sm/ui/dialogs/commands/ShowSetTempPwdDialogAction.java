package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.SetTempPwdDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/*
 * This Action will show the SetTempPwdDialog so the user can set a temporary
 * password for the selected user.
 * 
 */

public class ShowSetTempPwdDialogAction extends AbstractAction {

  private IUserMessageTransportCommandSSU transportCommand = null;

  private INodeView nodeView = null;

  private JList userList;

  /*
   * Constructor
   */
  public ShowSetTempPwdDialogAction(String aCommandName, INodeView aNodeView, IUserMessageTransportCommandSSU aCommand, JList aList) {
    super(aCommandName);
    nodeView = aNodeView;
    transportCommand = aCommand;
    userList = aList;
  }

  /*
   * The command action
   */
  public void actionPerformed(ActionEvent ae) {
    // Copy the current selection into the transport command first, so the empty-name check and the
    // dialog both see the selected user.
    setContents();
    if (!"".equals(transportCommand.getUserName())) {
      IEditPanel lDialog = new SetTempPwdDialog(nodeView, transportCommand);
      nodeView.getManager().getDialog().setEditPanel(lDialog);
    }
  }

  /*
   * Update the contained transport command with the current selection
   */
  private void setContents() {
    String[] lSelected;

    // Each list row is a String array: index 0 holds the user name and index 2 the level.
    lSelected = (String[]) userList.getSelectedValue();
    transportCommand.setUserName(lSelected[0]);
    transportCommand.setUserLevel(lSelected[2]);
  }
}
