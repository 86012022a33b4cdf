/*
 * Drives one port AID widget from bus events, looking up configuration by module rather than by
 * port. initialize cuts the port AID down to its first four characters, and that module AID is
 * used both for the configuration lookup and for matching disable and enable events. On a new
 * initial-configuration message, the widget is shown only if the module's wrapper exists, has the
 * config type and includes this port number; otherwise it is removed. Click commands are
 * LogicalButtonCommands keyed on the full port AID.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.uicommands.LogicalButtonCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

public class LogicalViewPortAidHandler implements INavigationHandler, IComponent {
	private INodeProxy observer = null;
	private ILogicalViewAID aidObject = null;
	private String aid;

	protected IMessageEnvelope previousEnvelope = null;

	public LogicalViewPortAidHandler() {
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		aidObject = (ILogicalViewAID)object;
		// the module AID is the first four characters of the port AID
		String fullAID = aidObject.getAID();
		// AIDs that are null or shorter than four characters are kept as they are.
		if (fullAID != null && fullAID.length() >= 4)
			fullAID = fullAID.substring(0,4);
		aid = fullAID;
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		// Identity check on the envelope, so a repeated instance does not reconfigure the widget.
		if (envelope != previousEnvelope) {
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			if (isValidWrapper(lConfigWrapper)) {
				if (lConfigWrapper instanceof IInitialConfigWrapper) {
					if (isPortIncluded((IInitialConfigWrapper)lConfigWrapper))
						setupAID((IInitialConfigWrapper)lConfigWrapper);
					else
						removeAID();
					}
				else {
					removeAID();
					}
				}
			else {
				removeAID();
				}
			previousEnvelope = envelope;
			}
		}
	
	private boolean isPortIncluded(IInitialConfigWrapper wrapper) {
		String portType = wrapper.getType();
		// The port number is read from the full AID, from its sixth character on, so the AID must
		// be at least five characters long.
		String portNumber = aidObject.getAID();
		portNumber = portNumber.substring(5);
		try {
			int currentPort = Integer.parseInt(portNumber);
			// A module type starting with "3" accepts any port number up to 3, and any other type
			// accepts only port 1; for example, a suffix "2" passes on a "3" type and fails
			// otherwise.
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
			// A suffix that is not a number hides the widget instead of failing the event.
			return false;
			}
		}
	
	
	private void setupAID(IInitialConfigWrapper wrapper) {
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
		if (wrapper.getStatus().equals("OK")) {
			aidObject.setEnabled(true);
			aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aidObject.getAID()));
			}
		else {
			aidObject.setEnabled(false);
			aidObject.setClickCommand(new NullCommand());
			}
		}
	
	private void removeAID() {
		aidObject.setRemoved(true);
		aidObject.setClickCommand(new NullCommand());
		}

	private void disableAID() {
		aidObject.setEnabled(false);
		aidObject.setClickCommand(new NullCommand());
		}

	private void enableAID() {
		aidObject.setEnabled(true);
		aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aidObject.getAID()));
		}

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		if (wrapper == null || wrapper instanceof NullMessageWrapper) {
			return false;
			}
		return true;
		}
	
	public void notifyOfDisableModuleBusEvent(IBusEvent event) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		// Matches against the four-character module AID, so a module event reaches each port
		// handler of that module.
		if (command.getAddress().equals(aid)) {
			disableAID();
		}
	}

	public void notifyOfEnableModuleBusEvent(IBusEvent event) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if (command.getAddress().equals(aid)) {
			enableAID();
		}
	}
}
