/*
 * Connects a LogicalModeView to configuration bus events. initialize stores the proxy and the
 * view, and each LogicalViewConfigBusEvent then hands its "SYS" message to the view's
 * updateConfig, so initialize must run before any event arrives.
 */
package com.telvenix.dci.tp.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.tp.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.tp.ui.widgets.logicalview.LogicalModeView;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

public class LogicalViewSysAidHandler
	implements INavigationHandler, IComponent, ITIMEPROVIDER
{

	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private LogicalModeView viewObject;
	private String aid;
	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	protected IMessageEnvelope previousEnvelope = null;


    /**
     * Constructor for LogicalViewSysAidHandler.
     */
    public LogicalViewSysAidHandler()
    {
    }
      

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler#initialize(INodeProxy, ILogicalViewObject)
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer = observer;

		// The same object is cast twice, so it must be a LogicalModeView that also implements
		// ILogicalViewAID, or a ClassCastException is thrown.
		aidObject = (ILogicalViewAID) object;
		aid = aidObject.getAID();
		viewObject = (LogicalModeView) object;
	}

	// Bus events 
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
		ILogicalViewConfigMsgWrapper msgWrpr = configEvent.getMessageByAID("SYS");

		// The view is updated only when a SYS message exists and is not the very object held in
		// previousMsg; a null message leaves the view as it is.
		if ((msgWrpr != previousMsg) && (msgWrpr != null))
		{
			viewObject.updateConfig(msgWrpr);
		}
	}
}
