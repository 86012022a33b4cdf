package com.telvenix.dci.prs50.ui.handlers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewLEDPanel;
import com.telvenix.dci.prs50.ui.wrappers.LEDInfoMessageWrapper;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.LEDWhiteBoard;

/**

 * A handler for LED messages.  This handler creates an LEDPanel in the
 * IInterfaceManager's UI.  It then requests information to be displayed
 * in the LEDPanel by sending out a request message.  Once the information
 * is returned, it is displayed in the LEDPanel
 */
public class LEDMessageHandler extends AbstractProxyHandler implements IModelHandler, IComponent
{

  // The IInterfaceManager's LEDWhiteBoard that the ViewLEDPanel will be placed.
  private LEDWhiteBoard ledView  = null;
  private IInterfaceManager manager = null;
  private ViewLEDPanel physicalView = null;
  
  /**
   * Creates the components on the UI.
   */
  public void initialize(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
  {
    IInterfaceManager lManager = aProxy.getManager();
    // The LED whiteboard lives on the manager and is created only on first use. Later handlers
    // reuse the one already there.
    if (lManager.getLEDPanel() == null)
    {
      lManager.setLEDPanel(new LEDWhiteBoard(lManager));

    }
    ledView = lManager.getLEDPanel();
    ledView.setVisible(true);

    // Set up presentation panel
    physicalView = new ViewLEDPanel();  
    physicalView.initialize();
    ledView.add(physicalView.getPanel());
    
    // Send message out for information
    sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
  }

  /**
   * Send out the request message
   * @param returnAddress
   * @param router
   */
  private void sendInitialMessage(String returnAddress, IUIRouter router)
  {
    IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
    IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
    lEnvelope.addMessage(lMessage);

    // The reply is addressed back to this proxy's address, so it comes to this handler's execute.
    lEnvelope.setReturnAddress(returnAddress);
    router.mailEnvelope(lEnvelope);
    lEnvelope.showEnvelopeContents();
  }

  /**
   * Once information is returned, it is displayed in the ViewLEDPanel
   */
  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
  {
    // Envelopes without an LEDInfoMessage are ignored. physicalView is set only in initialize, so
    // execute relies on initialize having run first.
    if (aMessageEnvelope.getMessage("LEDInfoMessage") != null )
    {
      LEDInfoMessageWrapper wrapper = new LEDInfoMessageWrapper();

      IStringMessage message = aMessageEnvelope.getStringMessage("LEDInfoMessage");
      wrapper.setWrapperMessage(message);      
      physicalView.update(wrapper);
    }
  }


  public void notifyOfDestroyNodeProxyBusEvent(IBusEvent event)
  {
    // ledView stays null until initialize has run, so a destroy event before then does nothing.
    if (ledView != null)
    {
      ledView.remove();
    }
  }



}
