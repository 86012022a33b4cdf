package com.telvenix.dci.sm.ui.widgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Base class for wrapping an action around a single
 * widget.
 */
public class WidgetAction extends AbstractAction 
{
    //member data
    IExecuteCommand myCommand;

    /**
     * aName becomes the action's display name; a null command makes the action do nothing.
     */
    public WidgetAction ( String aName, IExecuteCommand aCommand )
    {
        super ( aName );
        myCommand = aCommand;
    }
    
    
    /**
     * Executes the wrapped command.
     */
    public void actionPerformed ( ActionEvent e)
    {
        //simply execute the command
        //if we are valid
        if ( myCommand != null )
        {
            myCommand.execute();
        }
    }
}
