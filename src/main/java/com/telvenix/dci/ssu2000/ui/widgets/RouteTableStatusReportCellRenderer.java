/*
 * Renders one JList row of a route status report as a single row of eight labels, filled in order
 * from the String array the list holds for that row. Each call builds a new panel, so nothing
 * carries over between rows. Selection changes only the colours, and a NO ROUTE INFO row gets a
 * wider first label.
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

public class RouteTableStatusReportCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {	
		// The outer BorderLayout lets the inner grid panel in CENTER stretch to the full cell
		// width.
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();
	    JPanel userList = new JPanel();
	    userList.setLayout(gridbag);
	    // HORIZONTAL fill and an equal weight of 1 on every label split any spare width evenly
	    // across the eight labels.
	    c.fill = GridBagConstraints.HORIZONTAL;
	    c.weightx = 1;
	    
		Color background = WidgetFactory.getStandardBackgroundColor();
		Color foreground = WidgetFactory.getTextText();
		if (isSelected) {
			background = WidgetFactory.getTextHighlight();
			foreground = WidgetFactory.getTextHighlightText();
		}
		String[] lData = null;
		// A value that is not a String array falls back to eight null entries, which draws eight
		// empty labels.
		try{
			lData = (String[])value;			
		}
		catch(Exception e){
			lData = new String[8];
		}
		
		JLabel lblDest = WidgetFactory.createNormalLabel(lData[0]);
		// The eight starting widths are 55, 55, 60, 20, 25, 10, 10 and 20 pixels, 255 in all,
		// before spare width is shared out.
		lblDest.setPreferredSize(new Dimension(55,12));
		// Opaque must be on for the background colour to show, because a JLabel is transparent by
		// default.
		lblDest.setOpaque(true);
		lblDest.setBackground(background);
		lblDest.setForeground(foreground);
		// The placeholder is matched in any case, and the null check covers the fallback array.
		if(lData[0]!=null && lData[0].equalsIgnoreCase("NO ROUTE INFO"))
			lblDest.setPreferredSize(new Dimension(150,12));
		
		JLabel lblGateway = WidgetFactory.createNormalLabel(lData[1]);
		lblGateway.setPreferredSize(new Dimension(55,12));
		lblGateway.setOpaque(true);
		lblGateway.setBackground(background);
		lblGateway.setForeground(foreground);
		
		JLabel lblMask = WidgetFactory.createNormalLabel(lData[2]);
		lblMask.setPreferredSize(new Dimension(60,12));
		lblMask.setOpaque(true);
		lblMask.setBackground(background);
		lblMask.setForeground(foreground);
		
		JLabel lblFlags = WidgetFactory.createNormalLabel(lData[3]);
		lblFlags.setPreferredSize(new Dimension(20,12));
		lblFlags.setOpaque(true);
		lblFlags.setBackground(background);
		lblFlags.setForeground(foreground);	
		
        JLabel lblMetric = WidgetFactory.createNormalLabel(lData[4]);
        lblMetric.setPreferredSize(new Dimension(25,12));
        lblMetric.setOpaque(true);
        lblMetric.setBackground(background);
        lblMetric.setForeground(foreground); 
        
        JLabel lblReference = WidgetFactory.createNormalLabel(lData[5]);
        lblReference.setPreferredSize(new Dimension(10,12));
        lblReference.setOpaque(true);
        lblReference.setBackground(background);
        lblReference.setForeground(foreground); 
		
        JLabel lblUse = WidgetFactory.createNormalLabel(lData[6]);
        lblUse.setPreferredSize(new Dimension(10,12));
        lblUse.setOpaque(true);
        lblUse.setBackground(background);
        lblUse.setForeground(foreground); 
        
        JLabel lblInterface = WidgetFactory.createNormalLabel(lData[7]);
        lblInterface.setPreferredSize(new Dimension(20,12));
        lblInterface.setOpaque(true);
        lblInterface.setBackground(background);
        lblInterface.setForeground(foreground); 
        
        /* Add each entity to the container* */
		gridbag.setConstraints(lblDest, c);
		gridbag.setConstraints(lblGateway, c);
		gridbag.setConstraints(lblMask, c);
		gridbag.setConstraints(lblFlags, c);
		gridbag.setConstraints(lblMetric, c);
		gridbag.setConstraints(lblReference, c);
		gridbag.setConstraints(lblUse, c);
		gridbag.setConstraints(lblInterface, c);
		
		
	    // The add order sets the on-screen order and follows array positions 0 through 7.
	    userList.add(lblDest);
	    userList.add(lblGateway);
	    userList.add(lblMask);
	    userList.add(lblFlags);
	    userList.add(lblMetric);
	    userList.add(lblReference);
	    userList.add(lblUse);
	    userList.add(lblInterface);
	    
	    lResult.add(userList, BorderLayout.CENTER);

		return lResult;
	}
}
