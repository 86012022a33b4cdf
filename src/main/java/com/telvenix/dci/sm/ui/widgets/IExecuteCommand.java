/*
 * Declares one command that is run through a no-argument, no-result execute().
 */
package com.telvenix.dci.sm.ui.widgets;

public interface IExecuteCommand {
    void execute();
}
