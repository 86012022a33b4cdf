/*
 * Shows the device's autonomous message format as a single row: a "Mode" column heading beside the
 * value taken from the wrapped system configuration message. The constructor hands the view and
 * message to the base display panel and then builds this row from the same message.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class AutoMessagePanel extends AbstractDisplayPanel implements ISSU2000 {
	public AutoMessagePanel(INodeView aNodeView, SystemConfigMessageWrapper messageData, String aName) {
		super(aNodeView, messageData,aName);
		createcontentContainer(messageData);
	}

	/**
	 * Creates the panels showing the autonomous message mode
	 * @param messageData
	 */
	private void createcontentContainer(SystemConfigMessageWrapper messageData) {
		JPanel tablePanel = WidgetFactory.createNormalPanel();
	    // One row and two columns, so the heading label lands on the left and the value label on
	    // the right, in the order they are added.
	    tablePanel.setLayout (new GridLayout(1, 2));
	    tablePanel.setOpaque ( false );	    
	    
	    JPanel refPanel = WidgetFactory.createNormalPanel();
	    
	    tablePanel.add(WidgetFactory.createColumnHeadLabel("Mode"));
	    
	    // The displayed value is read once at construction and is not refreshed by anything in
	    // this class.
	    tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getTlFormat()));
	    
	    super.add(tablePanel);
	    super.add(refPanel);
	}

	public String getTitle() {
		return "Autonomous Message Format";
	}
}
