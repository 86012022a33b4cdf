/*
 * Builds a read-only panel that shows one caption and value pair: the active LED read from the
 * system config wrapper. The constructor stores the wrapper and then calls createPanel, which puts
 * the caption in the left column and the wrapper's value in the right; getTitle supplies the fixed
 * heading.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewActiveConfigPanel extends AbstractDisplayPanel implements IPanel {
	private static final String COMMAND_NAME = "EditActiveConfigPanel";	
	private static final String TITLE = "Active LED Configuration";
	
	private ISystemConfigWrapper messageWrapper = null;
	
	private static final String G_ACTIVE = "Active LED: ";
	
	/**
	 * Constructor.
	 * @param aView
	 */
	public ViewActiveConfigPanel(INodeView aView, ISystemConfigWrapper aMessage, String aName) {
		super(aView, aMessage, aName);
		// The wrapper must be stored before createPanel runs, because createPanel reads getActive
		// from this field; swapping these two lines would throw a NullPointerException.
		messageWrapper = aMessage;
		createPanel();
	}
	
	public ViewActiveConfigPanel(INodeView aView, ISystemConfigWrapper aMessage) {
		// With no explicit name, the panel is created under COMMAND_NAME.
		this(aView, aMessage, COMMAND_NAME);
	}
	
	private void createPanel() {
		// Two columns of one row: column 0 holds the caption and column 1 the value.
		JPanel[] columns = WidgetFactory.createColumns(2, 1);
		super.setTable(columns);
		
		/*
		 * Active LED: < LED NAME >
		 */
		columns[0].add(WidgetFactory.createDisplayLabel(G_ACTIVE));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getActive()));
		
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}
}
