/*
 * Copies the selected row of a user list into a shared transport command, then has it mail an
 * unlock request followed by a refresh request. Each selected list value is expected to be a
 * String array whose entry 0 is the user name and entry 2 the user level.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JList;

/*
 * This class will handle unlock a NE user operation
 */

public class UnlockNEUserCommand extends AbstractCommand implements IClickCommand {

  private IUserMessageTransportCommandSSU transportCommand = null;

  private JList userList;

  /*
   * Constructor
   */
  public UnlockNEUserCommand(IUserMessageTransportCommandSSU aCommand, JList aList) {
    transportCommand = aCommand;
    userList = aList;
  }

  /*
   * The command action
   */

  public void execute(INodeProxy aProxy) {
    // Contents are copied first so the transport command holds the current name and level before
    // either mail call.
    setContents();
    transportCommand.mailUnlockUser();
    transportCommand.mailRefresh();
  }

  /*
   * Update the contained transport command with the current selection
   */
  private void setContents() {
    String[] lSelected;

    lSelected = (String[]) userList.getSelectedValue();
    transportCommand.setUserName(lSelected[0]);
    transportCommand.setUserLevel(lSelected[2]);
  }

  /**
   * Reads the list directly rather than the transport command, so the name reflects the selection
   * even before execute has run.
   */
  public String getUserName() {
    String[] lSelected;

    lSelected = (String[]) userList.getSelectedValue();
    return lSelected[0];
  }
}
