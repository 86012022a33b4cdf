/*
 * Lays out the logical view: a white panel, at least 621x440, that places the input, IOC and
 * output panels left to right, each built from the same node proxy.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class LogicalViewPanel extends JPanel {

	private INodeProxy proxy;

	// ----------------------------------------------------------------------
	//  LogicalViewPanel
	// ----------------------------------------------------------------------
	public LogicalViewPanel(INodeProxy proxy) {
		
		this.proxy = proxy;
		
		// Any exception thrown while building is printed, and the panel keeps whatever had been
		// added before the failure.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// ----------------------------------------------------------------------
	//  jbInit
	// ----------------------------------------------------------------------
	void jbInit() throws Exception {
		
		this.setBackground(Color.white);
		this.setMinimumSize(new Dimension(621, 440));
		// X_AXIS places children in the order they are added, so the input panel is leftmost and
		// the output panel rightmost.
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.X_AXIS);
		this.setLayout(boxLayout);
        this.setBackground(Color.WHITE);

      	// Create the panels
        LogicalInputPanel inputPanel = new LogicalInputPanel(proxy);
        LogicalIocPanel iocPanel = new LogicalIocPanel(proxy);
        LogicalOutputPanel outputPanel = new LogicalOutputPanel(proxy);
        
        // Add the panels to the parent
        this.add(inputPanel);
        this.add(iocPanel);
        this.add(outputPanel);
	}
}
