/*
 * Lays out the whole logical view as three panels side by side, inputs on the left, the IOC
 * connectors in the middle and outputs on the right, each given the same node proxy. Construction
 * runs in jbInit; any exception it throws is printed and the constructor returns with whatever had
 * already been added.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class LogicalViewPanel extends JPanel
{

	private INodeProxy proxy;

	public LogicalViewPanel(INodeProxy proxy)
	{
		this.proxy = proxy;

		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	void jbInit() throws Exception
	{
		this.setBackground(Color.white);
		this.setMinimumSize(new Dimension(621, 440));
		// BoxLayout along X_AXIS places children in add order, so the add calls below fix the
		// left-to-right order of the three panels.
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.X_AXIS);
		this.setLayout(boxLayout);
		this.setBackground(Color.WHITE);

	    /*****************   LEFT SIDE INPUT PANEL   **********************************/
		/*****************                           **********************************/
		LogicalInputPanel inputPanel = new LogicalInputPanel(proxy);

		/*****************   CENTER CONNECTORS PANEL ***********************/
		/*****************                           ***********************/
		LogicalIocPanel iocPanel = new LogicalIocPanel(proxy);

       /*****************   RIGHT SIDE OUTPUT PANEL ***********************/
		/*****************                          ***********************/
		LogicalOutputPanel outputPanel = new LogicalOutputPanel(proxy);

		/****************   Add the panels from left to right             ************/
		/***************                                                  ************/
		this.add(inputPanel);
		this.add(iocPanel);
		this.add(outputPanel);
  }
}
