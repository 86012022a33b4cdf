/*
 * Drives one input AID widget in a logical view from bus events. initialize binds the widget and
 * reads its AID. The initial-configuration event then shows, enables or removes the widget,
 * depending on whether the current message holds a config wrapper for that AID and whether its
 * status is "OK". Module disable and enable events with a matching address switch the widget off
 * or back on, swapping its click command between a NullCommand and an InputLogicalButtonCommand.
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
import com.telvenix.dci.tsg3800.ui.uicommands.InputLogicalButtonCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

public class LogicalViewInputAidHandler implements INavigationHandler, IComponent {
	private INodeProxy observer = null;
	private ILogicalViewAID aidObject = null;
	private String aid;

	/**
	 * Latest envelope from an initial event; enableAID builds its button command from it, so it is
	 * null until the first such event arrives.
	 */
	protected IMessageEnvelope envelope = null;
	protected IMessageEnvelope previousEnvelope = null;

	public LogicalViewInputAidHandler() {
		super();
	}
	
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		aidObject = (ILogicalViewAID)object;
		aid = aidObject.getAID();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		envelope = initialEvent.getCurrentMessage();
		// Identity check: the same envelope instance delivered again is skipped, so the widget is
		// only reconfigured once per new message.
		if (envelope != previousEnvelope) {
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			if (isValidWrapper(lConfigWrapper)) {
				if (lConfigWrapper instanceof IInitialConfigWrapper) {
					setupAID((IInitialConfigWrapper)lConfigWrapper);
				}
				else {
					// A wrapper of another type is handled like a missing one and hides the
					// widget.
					removeAID();
					}
				}
			else {
				removeAID();
				}
			previousEnvelope = envelope;
			}
		}
	
	private void setupAID(IInitialConfigWrapper wrapper) {
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
		// Only the exact string "OK" enables the widget; any other status leaves it visible but
		// disabled, with a click that does nothing.
		if (wrapper.getStatus().equals("OK")) {
			aidObject.setEnabled(true);
			InputLogicalButtonCommand buttonCommand = new InputLogicalButtonCommand(observer, aid, envelope);
			buttonCommand.initialize();
			aidObject.setClickCommand(buttonCommand);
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

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		if (wrapper == null || wrapper instanceof NullMessageWrapper) {
			return false;
			}
		return true;
		}
	
	private void disableAID() {
		aidObject.setEnabled(false);
		aidObject.setClickCommand(new NullCommand());
		}

	private void enableAID() {
		aidObject.setEnabled(true);
		InputLogicalButtonCommand buttonCommand = new InputLogicalButtonCommand(observer, aid, envelope);
		buttonCommand.initialize();
		aidObject.setClickCommand(buttonCommand);
		}

	public void notifyOfDisableModuleBusEvent(IBusEvent event) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		// Events for other addresses are ignored; the address must equal the whole AID.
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
