package com.telvenix.dci.sm.g11n;

import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/** <p>
 * This interface represents the concept of a command in the Command pattern
 * that is tied to a {@link IG11nBlock} for the distinct purpose of 
 * <i>mouse-clickable<i> graphical elements with the goal of triggering an 
 * accompanying {@link IClickCommand}.
 */
public interface IG11nClickCommand extends IG11nCommand
{
    /** <p>
     * This method is invoked to execute this instance of the command object.
     */ 
    @Override
    public void execute();
    
    /**
     * Returns the contained {@link IClickCommand}
     * 
     * @return IClickCommand
     */
    public IClickCommand getIClickCommand();
}
