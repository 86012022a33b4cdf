/*
 * Bus listener tied to one node proxy that reopens that proxy's connection with the manager's
 * stored credentials when a refresh event names the proxy's address.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.RefreshOpenConnectionBusEvent;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.OpenConnectionSecurityOffCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class RefreshConnectionHandler implements IComponent {

  INodeProxy nodeProxy;

  public RefreshConnectionHandler(INodeProxy aProxy) {
    nodeProxy = aProxy;
  }
  
  /**
   * The event is cast without a check, so it must be a RefreshOpenConnectionBusEvent. Addresses
   * are compared ignoring case. Nothing happens unless the manager holds a user ID; the password
   * is copied as it is. Both values are written into the proxy's ConnectionInfoMessage wrapper
   * before OpenConnectionSecurityOffCommand runs with it.
   */
  public void notifyOfRefreshOpenConnectionBusEvent(IBusEvent e) {
    RefreshOpenConnectionBusEvent command = (RefreshOpenConnectionBusEvent) e;
    String address = nodeProxy.getAddress();
    if (command.getAddress().equalsIgnoreCase(address)) {
      IMessageWrapper connectionWrapper =  nodeProxy.getMessageWrapperByMessageID("ConnectionInfoMessage");
      IInterfaceManager mgr = nodeProxy.getManager();
      String userID = mgr.getUserID();
      String password = mgr.getPassword();
      if (userID != null) {
        connectionWrapper.setString("UserName", userID);
        connectionWrapper.setString("Password", password);
        IExecuteCommand securityOff = new OpenConnectionSecurityOffCommand(nodeProxy, connectionWrapper);
        securityOff.execute();
      }   
    }
  }
}
