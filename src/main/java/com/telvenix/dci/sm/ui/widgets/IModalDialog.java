/*
 * Declares a dialog that is shown and run through a single execute().
 */
package com.telvenix.dci.sm.ui.widgets;

public interface IModalDialog {
    void execute();
}
