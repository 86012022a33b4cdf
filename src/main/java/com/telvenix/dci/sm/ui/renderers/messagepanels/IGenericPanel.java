/*
 * Contract for a panel that exposes a data object and can hide its dialog.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

public interface IGenericPanel extends IPanel {

	public Object getDataObject();

	public void hideDialog();

}
