package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.tp.ui.viewhandlers.LogicalViewIocAidHandler;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Logical view panel holding the two IO controller views, each registered
 * with the node proxy through its own AID handler.
 */
public class LogicalIocPanel extends JPanel implements ITIMEPROVIDER {

    private LogicalIocView ioc1View = null;
    private LogicalIocView ioc2View = null;
    private INodeProxy proxy;
    
    
	/**
	 * Constructor for the class. "logical" view panel and sub components
	 */
    public LogicalIocPanel(INodeProxy proxy)
    {
    	this.proxy = proxy;
        setBackground(Color.WHITE);
         
        BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
        this.setLayout(boxLayout);
        
        /* Create the LogicalIocView components. These are the UI obj of 'IO Controllers' */
       
		ioc1View = new LogicalIocView("IOC1", LogicalIocView.IOC1);
		// Each IOC view gets its own handler, initialized with that view before it is registered
		// with the proxy.
		LogicalViewIocAidHandler handler = new LogicalViewIocAidHandler();
		handler.initialize(proxy, ioc1View);
		proxy.setComponentHandler(handler);

        ioc2View = new LogicalIocView("IOC2", LogicalIocView.IOC2);
		handler = new LogicalViewIocAidHandler();
		handler.initialize(proxy, ioc2View);
		proxy.setComponentHandler(handler);
        
        // The vertical BoxLayout puts IOC1 above IOC2, matching the top and bottom bitmaps
        // LogicalIocView picks by number.
        add(ioc1View);
        add(ioc2View);

    }
    
}
