package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * A generic command that sends the named message to the selected node's address.
 */
public class FetchCommand extends AbstractCommand implements IClickCommand, ISSU2000 {

  /**
   * Name of the message to send, fixed per instance, so each FetchCommand serves one request type.
   */
  String messageName;

  public FetchCommand(String aMessageName){
   messageName = aMessageName;
  }

  /**
   * Called when the TreeNodeSelectionModel has firstly selected some
   * new nodes.
   * @param aProxy - The top selection proxy
   */
  public void execute(INodeProxy aProxy){
    // The node's own address is also passed as the message argument.
    String theAID = aProxy.getAddress();
    super.sendMessage(aProxy,messageName,theAID);
  }
}
