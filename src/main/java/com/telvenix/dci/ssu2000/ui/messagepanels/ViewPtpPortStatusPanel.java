/*
 * Shows the network settings of two PTP output ports from a status message wrapper as a
 * three-column, read-only grid: row labels, then service port values, then management port values.
 * The constructor stores the wrapper and builds the grid at once, so the grid shows the values the
 * wrapper returns at construction. getTitle supplies a fixed heading.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputPortStatusMessageWrapper;

import javax.swing.JPanel;

public class ViewPtpPortStatusPanel extends AbstractDisplayPanel {
	
	/**
	 * Assigned in the constructor before createPanel runs, because createPanel reads every
	 * displayed value through it.
	 */
	PtpOutputPortStatusMessageWrapper messageWrapper;
	private final static String PTP_PORT_CONFIG_TITLE = "PTP Port Configuration";	//$NON-NLS-1$
	private final static String SERVICE_PORT_LABEL = "Service Port";	    //$NON-NLS-1$
	private final static String MANAGEMENT_PORT_LABEl = "Management Port";	//$NON-NLS-1$
	private final static String IP_LABEL = "IP Address";    //$NON-NLS-1$
	private final static String MASK_LABEL = "Mask";		//$NON-NLS-1$
	private final static String GATEWAY_LABEL = "Gateway";	//$NON-NLS-1$
	private final static String MAC_LABEL = "Mac Address";	//$NON-NLS-1$

	
	/**
	 * The wrapper goes to the superclass and is also kept in messageWrapper; createPanel has to
	 * follow that assignment or its getter calls would meet a null field.
	 */
	public ViewPtpPortStatusPanel(INodeView aNodeView, PtpOutputPortStatusMessageWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Same as the three-argument form, with a fixed panel name.
	 */
	public ViewPtpPortStatusPanel(INodeView aNodeView, PtpOutputPortStatusMessageWrapper aMessage) {

		this(aNodeView, aMessage, "EditPtpPortConfigPanel");	    //$NON-NLS-1$
	}
	
	private void createPanel()
	{
	    int numOfCols = 3;
        // Each column below receives five entries in the same order, a header followed by IP,
        // mask, gateway and MAC, so entries at the same position line up as one row across the
        // three columns.
        JPanel[] columns = WidgetFactory.createColumns(numOfCols, 5);
        
        // setTable receives the columns while they are still empty; all labels are added to the
        // same panel objects afterward.
        super.setTable(columns);        
        
        (columns[0]).add(WidgetFactory.my_createDisplayLabel(""));	              	                                 //$NON-NLS-1$
        (columns[0]).add(WidgetFactory.my_createDisplayLabel(IP_LABEL));     //$NON-NLS-1$
        (columns[0]).add(WidgetFactory.my_createDisplayLabel(MASK_LABEL));   //$NON-NLS-1$
        (columns[0]).add(WidgetFactory.my_createDisplayLabel(GATEWAY_LABEL));//$NON-NLS-1$
        (columns[0]).add(WidgetFactory.my_createDisplayLabel(MAC_LABEL));	//$NON-NLS-1$
        
        (columns[1]).add(WidgetFactory.my_createDisplayLabel(SERVICE_PORT_LABEL));	          										//$NON-NLS-1$
        (columns[1]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServicePortAIp()));
        (columns[1]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServicePortAMask()));
        (columns[1]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServicePortAGateway()));
        (columns[1]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServicePortAMac()));
        
        (columns[2]).add(WidgetFactory.my_createDisplayLabel(MANAGEMENT_PORT_LABEl));	  												//$NON-NLS-1$
        (columns[2]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getManagementPortMIp()));
        (columns[2]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getManagementPortMMask()));
        (columns[2]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getManagementPortMGateway()));
        (columns[2]).add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getManagementPortMMac()));
	}
	/**
	 * The heading is constant and does not depend on the wrapper's contents.
	 */
	public String getTitle() {

		return PTP_PORT_CONFIG_TITLE;
	}

}
