/*
 * Edit-panel base whose border title comes from getEditPanelTitle, applied when setEditPanelTitle
 * is called.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

public abstract class AbstractEditPanel_Threshold extends AbstractEditPanel
		implements IEditPanel, IPanel_Threshold {

	public void setEditPanelTitle() {
		backPanel.setBorder(WidgetFactory.createTitledBorder(
				getEditPanelTitle()));
	}
}
