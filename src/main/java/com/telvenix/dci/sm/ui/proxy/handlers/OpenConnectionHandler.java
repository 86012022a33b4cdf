/*
 * Reacts to the first configuration message of a connection by choosing a device-specific handler
 * from the reported network element type. execute looks for an InitialConfigInfoMessage in the
 * envelope, skips replies whose type is Error, then asks createNewHandler for a replacement.
 * createNewHandler also retitles the main window, sets the manager's connection path and points
 * the help system at a matching help set. When a handler is found, this handler removes itself
 * from the proxy, runs the new one on the same envelope and registers it as the proxy's update
 * handler, so later messages go straight to it.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.ot21.ui.handlers.OpenOT21ConnectionHandler;
import com.telvenix.dci.prr10.ui.handlers.OpenPRR10ConnectionHandler;
import com.telvenix.dci.prs50.ui.handlers.OpenPRS50ConnectionHandler;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.OpenSSU2000ConnectionHandler;
import com.telvenix.dci.th5500.ui.proxy.handlers.OpenTh5500Connectionhandler;
import com.telvenix.dci.timesource.ui.handlers.OpenTSConnectionHandler;
import com.telvenix.dci.tp.ui.handlers.OpenTPConnectionHandler;
import com.telvenix.dci.ts3x50.ui.handlers.OpenTS3XConnectionHandler;
import com.telvenix.dci.tsg3800.ui.handlers.OpenTSG3800ConnectionHandler;

import javax.swing.JFrame;

public class OpenConnectionHandler extends AbstractProxyHandler implements IModelHandler {
  /**
   * Proxy from the latest execute call; it must be set before createNewHandler runs, because that
   * method reads the manager and address from it.
   */
  INodeProxy nodeProxy;

  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    // retrieve the initial connection information message
    IStringMessage lMessage = aMessageEnvelope.getStringMessage("InitialConfigInfoMessage");

    if (lMessage == null)
      return;

    String lNetworkElement = lMessage.getString("NetworkElementType");

    // ignore messages that report an error instead of a network element type
    if (lNetworkElement.equalsIgnoreCase("Error"))
      return;

    nodeProxy = aProxy;

    // create the new handler specific to the neType and then execute the new handler
    IModelHandler theHandler = createNewHandler(lMessage);
    // An unknown type yields null, so this handler stays registered and waits for another message,
    // although createNewHandler has already changed the window title.
    if (theHandler == null)
      return;

    // delete current update handler
    aProxy.deleteUpdateHandler(this);

    // The new handler first processes this same envelope, so the initial configuration reaches it,
    // and only afterwards is it installed for later updates.
    theHandler.execute(aProxy, aMessageEnvelope);

    // set the update handler on the node proxy
    aProxy.setUpdateHandler(theHandler);
  }

  /**
   * Maps the type string to a handler using exact, case-sensitive matches, unlike the
   * case-insensitive Error check in execute. Each match sets a connection path, creates the
   * handler and loads a help set. For example, both TIMESOURCE 3x50 and ePRTC get
   * OpenTS3XConnectionHandler and the ts3x50 path. Any other string returns null.
   */
  private IModelHandler createNewHandler(IStringMessage theConnectionMessage) {
    IInterfaceManager lManager = nodeProxy.getManager();
    String theType = theConnectionMessage.getString("NetworkElementType");

    String conName = nodeProxy.getAddress();
    JFrame main = lManager.getJFrame();
    String windowTitle = "TimeCraft";

    // The title is set before the type is matched, giving TimeCraft, a dash and the proxy address,
    // even when no handler is found.
    main.setTitle(windowTitle + " - " + conName);

    IModelHandler theHandler = null;

    if (theType.equals("SSU2000")) {
      // The connection path is a package prefix with a trailing dot; every branch sets it together
      // with the handler and help set for that device family.
      lManager.setConnectionPath("com.telvenix.dci.ssu2000.");

      theHandler = new OpenSSU2000ConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_SSU2000.jar!/Help_SSU2000.hs", lManager);
    }
    else if (theType.equals("OT21")) {
      lManager.setConnectionPath("com.telvenix.dci.ot21.");

      theHandler = new OpenOT21ConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_OT21.jar!/Help_OT21.hs", lManager);
    }
    else if (theType.equals("AUSTRON TSG")) {
      lManager.setConnectionPath("com.telvenix.dci.tsg3800.");

      theHandler = new OpenTSG3800ConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_TSG_3800.jar!/Help_TSG_3800.hs", lManager);
    }
    else if (theType.equals("AUSTRON PRR")) {
      lManager.setConnectionPath("com.telvenix.dci.prr10.");

      theHandler = new OpenPRR10ConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_PRR10.jar!/Help_PRR10.hs", lManager);
    }
    else if (theType.equals("PRS50")) {
      lManager.setConnectionPath("com.telvenix.dci.prs50.");

      theHandler = new OpenPRS50ConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_PRS50.jar!/Help_PRS50.hs", lManager);
    }
    else if (theType.equals("TimeProvider")) {
      lManager.setConnectionPath("com.telvenix.dci.tp.");

      theHandler = new OpenTPConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_TimeProvider.jar!/Help_TimeProvider.hs", lManager);
    }
    else if (theType.equals("TimeHub5500")) {
      lManager.setConnectionPath("com.telvenix.dci.th5500.");

      theHandler = new OpenTh5500Connectionhandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_TimeHub.jar!/Help_TimeHub.hs", lManager);
    }
    else if (theType.equals("TIMESOURCE 3x00")) {
      lManager.setConnectionPath("com.telvenix.dci.timesource.");

      theHandler = new OpenTSConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_TimeSource.jar!/Help_TimeSource.hs", lManager);
    }
    // Define the connection path, instantiate the right handler and load the help set for Help.
    else if ((theType.equals("TIMESOURCE 3x50")) || (theType.equals("ePRTC"))) {
      lManager.setConnectionPath("com.telvenix.dci.ts3x50.");

      theHandler = new OpenTS3XConnectionHandler();

      HelpSystem.getInstance().setHelpPath("/help/Help_TimeSource_3x50.jar!/Help_TimeSource_3x50.hs", lManager);
    }

    // Null when no branch matched.
    return theHandler;
  }
}
