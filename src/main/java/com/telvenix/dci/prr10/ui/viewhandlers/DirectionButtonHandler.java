package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.uicommands.LogicalDirectionButtonCommand;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;

/**
 * @cond DOX_FILE 
 */

/**
 *
 * This class is responsible for handling and initializing logical view prev and next buttons on the 
 * card faceplate view in the GUI.
 */
public class DirectionButtonHandler implements INavigationHandler, IComponent{
    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String name;
	
    /**
     * This method initializes the button.  
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object){
        this.observer = observer;
        // The object must be an ILogicalViewAID; anything else throws ClassCastException here.
        aidObject = (ILogicalViewAID)object;
        name = aidObject.getAID();
        // Always enabled whatever the module status, unlike the buttons of LogicalViewAidHandler.
        aidObject.setEnabled(true);
        // The AID doubles as the button name handed to the command.
        aidObject.setClickCommand(new LogicalDirectionButtonCommand(observer.getManager(), name));

    } 
    
}
/**
 * @endcond
 */
