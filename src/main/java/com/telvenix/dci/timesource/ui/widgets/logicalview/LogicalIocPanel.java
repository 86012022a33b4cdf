/*
 * Builds a white, vertically stacked panel holding one LogicalIocView for the node behind the
 * given proxy. The device name is read from the proxy's "LogicalViewConfigMessage" wrapper, and a
 * LogicalViewIocAidHandler initialized with the proxy and the view is registered as the proxy's
 * component handler.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.viewhandlers.LogicalViewIocAidHandler;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class LogicalIocPanel extends JPanel implements ITIMESOURCE {

	private LogicalIocView ioc1View = null;
	private LogicalIocView ioc2View = null;
	IInterfaceManager manager;
	IMessageWrapper Wrpr;
	
	private INodeProxy proxy;
	
	public LogicalIocPanel(INodeProxy proxy) {
		this.proxy = proxy;
		this.manager = proxy.getManager();
		Wrpr = proxy.getMessageWrapperByMessageID("LogicalViewConfigMessage");
		String name = Wrpr.getString("DevName");
		setBackground(Color.WHITE);
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		setLayout(boxLayout);

		// The device name becomes the view's AID, which LogicalIocView matches against its model
		// names to pick an image.
		ioc1View = new LogicalIocView(name, LogicalIocView.IOC1);
	
		LogicalViewIocAidHandler handler = new LogicalViewIocAidHandler();
		handler.initialize(proxy, ioc1View);
	
		proxy.setComponentHandler(handler);
	
		add(ioc1View);
	}

}
