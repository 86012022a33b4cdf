/*
 * Binds a map widget of a logical view and the node proxy at initialization; it defines no
 * bus-event handlers and keeps only these two references.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewMap;

public class LogicalViewMapHandler implements INavigationHandler, IComponent {
	private INodeProxy observer = null;
	private LogicalViewMap mapObject = null;

	public LogicalViewMapHandler() {
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		mapObject = (LogicalViewMap)object;
	}
}
