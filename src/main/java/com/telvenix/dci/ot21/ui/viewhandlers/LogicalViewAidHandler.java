package com.telvenix.dci.ot21.ui.viewhandlers;

import com.telvenix.dci.ot21.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ot21.ui.uicommands.LogicalButtonCommand;
import com.telvenix.dci.ot21.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

/**
 * Keeps one AID button in step with initial bus events. It shows, enables, disables or hides the
 * button and sets its click command.
 */
public class LogicalViewAidHandler implements INavigationHandler, IComponent
{

	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private String aid;
	protected IMessageWrapper previousMessageData = null;

	public LogicalViewAidHandler()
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

		// This is an identity check. Only a different wrapper object for this AID rebuilds the
		// button, and a repeat of the same object is ignored.
		if (lConfigWrapper != previousMessageData)
		{
			// If configWrapper is valid,
			if (isValidWrapper(lConfigWrapper))
			{
				// If lConfigWrapper is type IInitialConfigWrapper,
				if (lConfigWrapper instanceof IInitialConfigWrapper)
				{
					this.setupAID((IInitialConfigWrapper) lConfigWrapper);
				}
				else
				{
					this.removeAID();
				}
			}
			else
			{
				this.removeAID();
			}
			// Recorded after every branch, so an invalid or unknown wrapper is not handled again
			// on the next event.
			previousMessageData = lConfigWrapper;
		}
	}

	private void setupAID(IInitialConfigWrapper wrapper)
	{
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
		// Only status "OK" enables the button with a LogicalButtonCommand for this AID. Any other
		// status leaves it visible but disabled with a NullCommand.
		if (wrapper.getStatus().equals("OK"))
		{
			aidObject.setEnabled(true);
			aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aid));
		}
		else
		{
			aidObject.setEnabled(false);
			aidObject.setClickCommand(new NullCommand());
		}
	}

	private void removeAID()
	{
		// If this object is the SYS aid,
		if (aid.equalsIgnoreCase("SYS"))
		{
			// If this object is the SYS aid, then do not remove. Set command as
			// LogicalButtonCommand, NE IP Address.
			aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), observer
					.getManager().getConnection().getAddress()));
		}
		else
		{
			// If this object has an aid different that SYS, then remove.
			aidObject.setRemoved(true);
			// Replacing the command means a hidden button no longer runs a LogicalButtonCommand
			// set earlier.
			aidObject.setClickCommand(new NullCommand());
		}
	}

	private boolean isValidWrapper(IMessageWrapper wrapper)
	{
		boolean isValid = false;

		// Null and NullMessageWrapper both mean there is no data for this AID.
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
