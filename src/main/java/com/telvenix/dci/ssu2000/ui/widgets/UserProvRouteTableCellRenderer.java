/*
 * Renders one JList row of user-provisioned static routes as five labels in a single row, taking
 * entries 0 to 4 of the String array the list holds for that row. Each call builds new components
 * and picks highlight colours for the selected row. The first label widens when the row carries
 * the NO STATIC ROUTE DEFINED placeholder.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class UserProvRouteTableCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	
//   display [0]  [1]               [2]             [3]               [4]
//            |   |                |               |                 |
//   informa: #   destination      mask            gateway           interface
//			 "4","192.168.1.1",  "255.255.255.0", "192.168.1.2isp",  "br0"
	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList tableList, Object value, int index, boolean isSelected, boolean cellHasFocus) {	
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();
	    JPanel userList = new JPanel();
	    userList.setLayout(gridbag);
	    c.fill = GridBagConstraints.HORIZONTAL;
	    // All labels get the same 0.5 weight, so spare width is still split evenly; only the equal
	    // ratio matters, not the value.
	    c.weightx = 0.5;
	    
		Color background = WidgetFactory.getStandardBackgroundColor();
		Color foreground = WidgetFactory.getTextText();
		if (isSelected) {
			background = WidgetFactory.getTextHighlight();
			foreground = WidgetFactory.getTextHighlightText();
		}
		String[] lData = null;
		try{
			// A value of any other type falls back to five null entries, giving five empty labels.
			lData = (String[])value;
		}
		catch(Exception e){
			lData = new String[5];
		}
		
		// These are plain JLabels, so only the colours set below style them.
		JLabel lblIndex = new JLabel(lData[0]);
		lblIndex.setOpaque(true);
		// Starting widths are 10, 50, 50, 50 and 20 pixels, 180 in all, before spare width is
		// shared out.
		lblIndex.setPreferredSize(new Dimension(10,12));
		// GridBagLayout copies the constraints when they are set, so the one shared object can
		// serve every label.
		gridbag.setConstraints(lblIndex, c);
		lblIndex.setBackground(background);
		lblIndex.setForeground(foreground);	
		// The check reads only entry 0, so only the first label widens, from 10 to 150 pixels.
		if(lData[0]!=null && lData[0].equalsIgnoreCase("NO STATIC ROUTE DEFINED"))
			lblIndex.setPreferredSize(new Dimension(150,12));
		
		
		JLabel lblDest = new JLabel(lData[1]);
		lblDest.setOpaque(true);
		lblDest.setPreferredSize(new Dimension(50,12));
		gridbag.setConstraints(lblDest, c);
		lblDest.setBackground(background);
		lblDest.setForeground(foreground);		
		
		JLabel lblMask = new JLabel(lData[2]);
		lblMask.setOpaque(true);
		lblMask.setPreferredSize(new Dimension(50,12));
		gridbag.setConstraints(lblMask, c);
		lblMask.setBackground(background);
		lblMask.setForeground(foreground);		
		
		JLabel lblGateway = new JLabel(lData[3]);
		lblGateway.setOpaque(true);
		lblGateway.setPreferredSize(new Dimension(50,12));
		gridbag.setConstraints(lblGateway, c);
		lblGateway.setBackground(background);
		lblGateway.setForeground(foreground);
		
		JLabel lblInterface = new JLabel(lData[4]);
		lblInterface.setOpaque(true);
		lblInterface.setPreferredSize(new Dimension(20,12));
		gridbag.setConstraints(lblInterface, c);
		lblInterface.setBackground(background);
		lblInterface.setForeground(foreground);		
		
		// The add order sets the on-screen order and matches array positions 0 to 4, which puts
		// the mask before the gateway.
		userList.add(lblIndex);
	    userList.add(lblDest);
	    userList.add(lblMask);
	    userList.add(lblGateway);
	    userList.add(lblInterface);
	    
	    lResult.add(userList, BorderLayout.CENTER);
	    
		return lResult;
	}
	
}
