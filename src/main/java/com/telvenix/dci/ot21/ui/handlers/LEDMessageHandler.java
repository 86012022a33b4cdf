/*
 * Owns the LED display for one node proxy. initialize must be called first: it reuses or creates
 * the manager's shared LEDWhiteBoard and adds a new ViewLEDPanel to it. It then mails a GetLEDInfo
 * request with the proxy's address as return address. Each LEDInfoMessage reply reaching execute
 * is wrapped and pushed into that panel, and a destroy bus event calls remove on the whiteboard.
 */
package com.telvenix.dci.ot21.ui.handlers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewLEDPanel;
import com.telvenix.dci.ot21.ui.wrappers.LEDInfoMessageWrapper;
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

public class LEDMessageHandler extends AbstractProxyHandler implements IModelHandler, IComponent {
    private LEDWhiteBoard ledView = null;
    private IInterfaceManager manager = null;
    private ViewLEDPanel physicalView = null;

    public void initialize(INodeProxy aProxy, IMessageEnvelope inventory) {
        IInterfaceManager lManager = aProxy.getManager();

        // The whiteboard is created only once per interface manager, so a second handler adds its
        // panel to the board that already exists.
        if (lManager.getLEDPanel() == null) {
            lManager.setLEDPanel(new LEDWhiteBoard(lManager));
        }

        ledView = lManager.getLEDPanel();
        ledView.setVisible(true);
        physicalView = new ViewLEDPanel();
        physicalView.initialize();
        ledView.add(physicalView.getPanel());
        // The request is sent only after physicalView exists, so a reply handled in execute finds
        // the panel set.
        sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
    }

    private void sendInitialMessage(String returnAddress, IUIRouter router) {
        IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
        IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
        // The AID field carries the literal ALL rather than the AID of one entity.
        lMessage.setString("AID", "ALL");
        lEnvelope.addMessage(lMessage);
        lEnvelope.setReturnAddress(returnAddress);
        router.mailEnvelope(lEnvelope);
        lEnvelope.showEnvelopeContents();
    }

    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Envelopes without an LEDInfoMessage are ignored; execute relies on initialize having set
        // physicalView.
        if (aMessageEnvelope.getMessage("LEDInfoMessage") != null) {
            LEDInfoMessageWrapper wrapper = new LEDInfoMessageWrapper();
            IStringMessage message = aMessageEnvelope.getStringMessage("LEDInfoMessage");
            wrapper.setWrapperMessage(message);
            physicalView.update(wrapper);
        }
    }

    /**
     * Acts on the whiteboard that this handler used, which the manager shares; nothing happens if
     * initialize never ran.
     */
    public void notifyOfDestroyNodeProxyBusEvent(IBusEvent e) {
        if (ledView != null) {
            ledView.remove();
        }
    }
}
