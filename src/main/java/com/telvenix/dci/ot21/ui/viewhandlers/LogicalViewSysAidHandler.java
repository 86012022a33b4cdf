/*
 * Keeps the SYS logical-view AID button active. Each new initial-configuration event re-enables
 * the button and points its click command at the manager's connection address, whatever the
 * wrapper holds. initialize must run first to supply the widget, the AID and the proxy.
 */
package com.telvenix.dci.ot21.ui.viewhandlers;

import com.telvenix.dci.ot21.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ot21.ui.uicommands.LogicalButtonCommand;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

public class LogicalViewSysAidHandler implements INavigationHandler, IComponent
{

	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private String aid;
	/**
	 * Starts as null, so a first event with no wrapper for this AID causes no update.
	 */
	protected IMessageWrapper previousMessageData = null;

	public LogicalViewSysAidHandler()
	{
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer = observer;
		aidObject = (ILogicalViewAID) object;
		aid = aidObject.getAID();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		// Extract the LogicalViewInitialBusEvent from the payload.
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;

		// Extract the element data (LogicalConfigWrapper) for "this" AID.
		IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);

		// The wrapper's content is not inspected. Any wrapper object different from the last one
		// seen, including null after a non-null wrapper, enables the button.
		if (lConfigWrapper != previousMessageData)
		{
			aidObject.setEnabled(true);
			// A new LogicalButtonCommand is built on each change and addressed by the connection
			// address rather than by the aid field.
			aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), observer
					.getManager().getConnection().getAddress()));

			previousMessageData = lConfigWrapper;
		}
	}

	private boolean isValidWrapper(IMessageWrapper wrapper)
	{
		boolean isValid = false;

		if ((wrapper != null) && !(wrapper instanceof NullMessageWrapper))
		{
			isValid = true;
		}

		return isValid;
	}

	public void notifyOfDisableModuleBusEvent(IBusEvent event)
	{
		// Nothing to do here.
	}

}
