package com.telvenix.dci.sm.ui.events;

import java.awt.event.ActionEvent;

/**
 * This is a command for the swing UI, following the Command Pattern.
 */
public class UIConnectionCommand {

    /**
     * Executes the command for the given action event.
     *
     * @param action The action event to be delivered (such as a button click)
     */
    public void execute(final ActionEvent action){
    }
}
