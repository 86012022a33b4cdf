/*
 * A Swing action that keeps whatever command is handed to setCommand in a package-visible field
 * for later use.
 */
package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.context.ICommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ConnectionAction extends AbstractAction {
    ICommand currentCommand;

    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    public void setCommand(final ICommand aCurrentCommand) {
        currentCommand = aCurrentCommand;
    }
}
