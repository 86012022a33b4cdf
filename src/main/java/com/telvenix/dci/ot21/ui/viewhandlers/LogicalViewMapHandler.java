/*
 * Attaches a logical-view map widget to its node proxy. initialize stores the observer and casts
 * the given object to LogicalViewMap, and the class declares no event methods.
 */
package com.telvenix.dci.ot21.ui.viewhandlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewMap;

public class LogicalViewMapHandler implements INavigationHandler, IComponent
{

	private INodeProxy observer;
	private LogicalViewMap mapObject;

	public LogicalViewMapHandler()
	{
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer = observer;
		// The cast throws ClassCastException if the object is not a LogicalViewMap.
		mapObject = (LogicalViewMap) object;
	}

}
