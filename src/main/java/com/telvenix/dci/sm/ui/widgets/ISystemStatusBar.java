/*
 * Declares a status bar that can take a content panel, be hidden or shown, and show text.
 */
package com.telvenix.dci.sm.ui.widgets;

import javax.swing.JPanel;

public interface ISystemStatusBar {
    void add(JPanel backPanel);

    void hideStatusBar();

    void showStatusBar();

    void setStatusText(String s);

}
