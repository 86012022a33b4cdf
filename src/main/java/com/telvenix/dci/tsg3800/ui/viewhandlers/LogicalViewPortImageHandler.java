/*
 * Shows or hides one port image in a logical view according to the module configuration carried by
 * initial-configuration events. The image may carry several AIDs. For each, the first four
 * characters name the module whose wrapper is looked up, and the port number after the fifth
 * character decides, against the module type, whether the image stays. Only a new envelope
 * instance triggers this pass.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewImage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

import java.awt.Dimension;
import java.util.Vector;

public class LogicalViewPortImageHandler implements INavigationHandler, IComponent {
	private INodeProxy observer = null;
	private LogicalViewImage imageObject = null;
	private Vector aids;

	protected IMessageEnvelope previousEnvelope = null;

	public LogicalViewPortImageHandler() {
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		imageObject = (LogicalViewImage)object;
		aids = imageObject.getAIDs();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		if (envelope != previousEnvelope) {
			// Every iteration writes the same image's removed flag, so with several AIDs the
			// outcome for the last one is what remains.
			for (int i=0;i<aids.size();i++) {		
				String aid = (String)aids.elementAt(i);
				if (aid != null && aid.length() >= 4)
					aid = aid.substring(0,4);
				IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
				if (isValidWrapper(lConfigWrapper)) {
					if (lConfigWrapper instanceof IInitialConfigWrapper) {
						// The full AID, not the shortened one, is passed so that its port suffix
						// can be read.
						if (isPortIncluded((IInitialConfigWrapper)lConfigWrapper, (String)aids.elementAt(i)))
							imageObject.setRemoved(false);
						else {
							imageObject.setRemoved(true);
							imageObject.setPreferredSize(new Dimension(1, 1));
							}
						}
					else {
						imageObject.setRemoved(true);
						imageObject.setPreferredSize(new Dimension(1, 1));
						}
					}
				else {
					imageObject.setRemoved(true);
					imageObject.setPreferredSize(new Dimension(1, 1));
					}
				}
			previousEnvelope = envelope;
			}
		}

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		if (wrapper == null || wrapper instanceof NullMessageWrapper) {
			return false;
			}
		return true;
		}

	private boolean isPortIncluded(IInitialConfigWrapper wrapper, String portNumber) {
		String portType = wrapper.getType();
		// The parameter is reassigned to the text after the fifth character; for example, "XXXX-3"
		// gives 3, which is kept on a "3" type and hidden on any other.
		portNumber = portNumber.substring(5);
		try {
			int currentPort = Integer.parseInt(portNumber);
			if (portType.startsWith("3")) {
				if (currentPort <= 3)
					return true;
				else
					return false;
				}
			else {
				if (currentPort == 1)
					return true;
				else
					return false;
				}
			}
		catch (NumberFormatException nfe) {
			return false;
			}
		}
}
