/*
 * Contract for a panel that also supplies a separate title for its edit panel.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

public interface IPanel_Threshold extends IPanel{
    String getEditPanelTitle();
}
