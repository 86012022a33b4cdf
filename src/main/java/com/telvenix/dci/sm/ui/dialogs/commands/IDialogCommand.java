package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;

/** 
 * Interface for ui commands that are part of dialogs
 */
public interface IDialogCommand {
    /**
     * Start the command.
     */
    public void execute();

    /**
     * Start the command.
     */
    public void execute(IMessageEnvelope aMailEnvelope);
}
