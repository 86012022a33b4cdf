/*
 * Turns a logical view button into a direction button that is always enabled. initialize casts the
 * object to an AID view object, takes its AID as the name, and attaches a direction command built
 * from the observer's manager and that name.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.tsg3800.ui.uicommands.LogicalDirectionButtonCommand;

/**
 *  Enables a logical view direction button and attaches its click command.
 *
 */
public class DirectionButtonHandler implements INavigationHandler, IComponent {

    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String name;

    /**
     * The object must implement ILogicalViewAID, otherwise the cast throws ClassCastException.
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object) {
        this.observer = observer;
        this.aidObject = (ILogicalViewAID)object;
        this.name = aidObject.getAID();
        aidObject.setEnabled(true);
        aidObject.setClickCommand(new LogicalDirectionButtonCommand(observer.getManager(),name));
    }
}
