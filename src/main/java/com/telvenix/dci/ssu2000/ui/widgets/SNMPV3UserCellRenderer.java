/*
 * Renders one JList row of SNMPv3 users as a single label showing the first entry of the String
 * array the list holds for that row. Each call builds fresh components, uses highlight colours for
 * the selected row, and widens the label for the NO USERS DEFINED placeholder.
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

public class SNMPV3UserCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {	
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();
	    JPanel userList = new JPanel();
	    userList.setLayout(gridbag);
	    c.fill = GridBagConstraints.HORIZONTAL;
	    c.weightx = 1;
	    
		Color background = WidgetFactory.getStandardBackgroundColor();
		Color foreground = WidgetFactory.getTextText();
		if (isSelected) {
			background = WidgetFactory.getTextHighlight();
			foreground = WidgetFactory.getTextHighlightText();
		}
		String[] lData = null;
		// A value that is not a String array becomes a one-slot array holding null, so an empty
		// label is drawn.
		try{
			lData = (String[])value;
		}
		catch(Exception e){
			lData = new String[1];
		}
		JLabel lblUser = WidgetFactory.createNormalLabel(lData[0]);
		lblUser.setPreferredSize(new Dimension(55,12));
		lblUser.setOpaque(true);
		lblUser.setBackground(background);
		lblUser.setForeground(foreground);
		// The placeholder gets 150 pixels instead of 55, and matching ignores case.
		if(lData[0]!=null && lData[0].equalsIgnoreCase("NO USERS DEFINED"))
			lblUser.setPreferredSize(new Dimension(150,12));
			
		
		gridbag.setConstraints(lblUser, c);
		
	    userList.add(lblUser);
	    
	    
	    lResult.add(userList, BorderLayout.CENTER);
	    
		return lResult;
	}
}
