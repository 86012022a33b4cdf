/*
 * Builds the full logical view by placing the input, IOC and output panels side by side, left to
 * right. They sit on a white panel no smaller than 621 by 440, and each is built from the same
 * node proxy.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class LogicalViewPanel extends JPanel {
	private INodeProxy proxy;

	public LogicalViewPanel(INodeProxy proxy) {
		this.proxy = proxy;

		// An exception while building is printed and swallowed, leaving the panel with whatever
		// was added before the exception.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		setBackground(Color.white);
		setMinimumSize(new Dimension(621, 440));
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.X_AXIS);
		setLayout(boxLayout);

		setBackground(Color.WHITE);

		LogicalInputPanel inputPanel = new LogicalInputPanel(proxy);
		LogicalIocPanel iocPanel = new LogicalIocPanel(proxy);
		LogicalOutputPanel outputPanel = new LogicalOutputPanel(proxy);

		// Under the X-axis box layout, the add order sets the left-to-right order.
		add(inputPanel);
		add(iocPanel);
		add(outputPanel);

	}

}
