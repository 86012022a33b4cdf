/*
 * Builds a white panel with a vertical BoxLayout holding one IOC view. The view is named from the
 * DevName field of the proxy's LogicalViewConfigMessage wrapper and is registered with the proxy
 * through its own handler.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.viewhandlers.LogicalViewIocAidHandler;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Class that defines the logical IOC panel for the 
 * Logical Input View. This class extends the JPanel
 * class and implements the ITS3X50 interface.
 *
 */
public class LogicalIocPanel extends JPanel implements ITS3X50{
    private LogicalIocView ioc1View = null;
    private LogicalIocView ioc2View = null;
    IInterfaceManager manager;
    IMessageWrapper Wrpr;
    private INodeProxy proxy;

    public LogicalIocPanel(INodeProxy proxy){
    this.proxy =  proxy;
		manager = proxy.getManager();
		// The wrapper is fetched by message ID, and the device name read from it becomes the IOC
		// view's name.
		Wrpr = proxy.getMessageWrapperByMessageID("LogicalViewConfigMessage");
		String name = Wrpr.getString("DevName");
		

        this.setBackground(Color.WHITE);
        BoxLayout boxLayout=new BoxLayout(this,BoxLayout.Y_AXIS);
        this.setLayout(boxLayout);
        // The view gets index 1; its handler is initialized and registered on the proxy before the
        // view is added to the panel.
        this.ioc1View=new LogicalIocView(name,1);
		LogicalViewIocAidHandler handler=new LogicalViewIocAidHandler();
				handler.initialize(proxy,this.ioc1View);
				proxy.setComponentHandler(handler);
        this.add(this.ioc1View); 

    }
}
