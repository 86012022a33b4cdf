/*
 * Binds a logical view map object and its node proxy in initialize. It defines no bus event
 * handlers, so nothing here sets the map removed, disabled or changed.
 */
package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewMap;

public class LogicalViewMapHandler implements INavigationHandler, IComponent{

	private INodeProxy observer;
    private LogicalViewMap mapObject;
    
	@Override
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		mapObject = (LogicalViewMap)object;
	}

}
