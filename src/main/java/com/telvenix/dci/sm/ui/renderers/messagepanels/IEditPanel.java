/*
 * Contract for a panel that edits a message: initialize it, read back the modified message, and
 * hide its dialog.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IEditPanel extends IPanel{
	public void initialize(INodeView aNodeView , IMessageWrapper aMessage );
	public IMessageWrapper getModifiedMessage();
	public void hideDialog();
}
