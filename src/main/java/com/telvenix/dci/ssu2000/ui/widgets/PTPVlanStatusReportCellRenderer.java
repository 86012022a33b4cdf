/*
 * Draws one row of a PTP VLAN status list as a panel of labels. Each call builds a new panel and
 * reads the list value as a String array. It then shows either a single label for the no-VLAN
 * placeholder or eight labels side by side in one GridBagLayout row. Selection swaps in the
 * highlight colours from WidgetFactory, and the focus flag is not used.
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

public class PTPVlanStatusReportCellRenderer extends DefaultListCellRenderer
{
	private static final long serialVersionUID = 1L;

	public PTPVlanStatusReportCellRenderer()
	{
		super();
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		//Create a panel that represents a list cell.
		JPanel lResult = WidgetFactory.createNormalPanel();
        // The label panel goes in the BorderLayout centre, so it fills the cell.
        lResult.setLayout(new BorderLayout());   
		
        GridBagLayout    gridbag   = new GridBagLayout();
        GridBagConstraints   c  = new GridBagConstraints();
        
        JPanel vlanList = new JPanel();
        vlanList.setLayout(gridbag);
        
        
        // One constraints object serves every label, because GridBagLayout copies it on
        // setConstraints. A weightx of 1.0 on each label spreads extra width evenly, and the
        // labels sit left to right in one row.
        c.fill    = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        
        /* set the foreground and background 
         * colors for the cell based on if the 
         * cell is selected or not
         */
        Color background = WidgetFactory.getStandardBackgroundColor();
        Color foreground = WidgetFactory.getTextText();
        
        // Selected cells switch to the text highlight colour pair.
        if (isSelected)
        {
            background = WidgetFactory.getTextHighlight();
            foreground = WidgetFactory.getTextHighlightText();
        }
        
        /* extract the array of strings for the cell */
        String[] lData = null;
        // If value is not a String array, the cast fails and an eight-slot array of nulls is used
        // instead.
        try
        {
            lData = (String[]) value;    
        }
        catch (Exception e)
        {
            lData = new String[8];
        }

		JLabel lbAid = null;
		// The placeholder text, matched ignoring case, is shown whole in one label, and the field
		// labels are not built.
		if(lData[0].equalsIgnoreCase("No VLAN defined yet"))
		{
			lbAid = WidgetFactory.createNormalLabel(lData[0]);
			lbAid.setPreferredSize(new Dimension(45, 12));
			lbAid.setOpaque(true);
			lbAid.setBackground(background);
			lbAid.setForeground(foreground);
			
			gridbag.setConstraints(lbAid, c);
			vlanList.add(lbAid);
		}
		else
		{
	        /* setup the components (labels) for the cell */
			String strAid = lData[0].substring(0, 5);
	        // The AID label shows only the first five characters of element 0, cut on the line
	        // above, so that element must have at least five characters.
	        lbAid = WidgetFactory.createNormalLabel(strAid);
			lbAid.setPreferredSize(new Dimension(45, 12));
	        lbAid.setOpaque(true);
	        lbAid.setBackground(background);
	        lbAid.setForeground(foreground);
	        
	        // Elements 1 to 7 each go to their own label in order, each with a fixed preferred
	        // width and a height of 12.
	        JLabel lbIndex = WidgetFactory.createNormalLabel(lData[1]);
			lbIndex.setPreferredSize(new Dimension(10, 12));
	        lbIndex.setOpaque(true);
	        lbIndex.setBackground(background);
	        lbIndex.setForeground(foreground);
	        
			// DIS and ENA, in any case, become DISABLED and ENABLED. The write goes into the array
			// the list passed in, so the list data keeps the long form. Other values pass through
			// unchanged.
			if(lData[2].equalsIgnoreCase("DIS"))
			  	lData[2] = "DISABLED";	
			else
			if(lData[2].equalsIgnoreCase("ENA"))
			  lData[2] = "ENABLED";		
			
	        JLabel lbState = WidgetFactory.createNormalLabel(lData[2]);
			lbState.setPreferredSize(new Dimension(45, 12));
	        lbState.setOpaque(true);
	        lbState.setBackground(background);
	        lbState.setForeground(foreground);
	        
	        JLabel lbId = WidgetFactory.createNormalLabel(lData[3]);
			lbId.setPreferredSize(new Dimension(35, 12));
	        lbId.setOpaque(true);
	        lbId.setBackground(background);
	        lbId.setForeground(foreground);
	        
	        JLabel lbPrty = WidgetFactory.createNormalLabel(lData[4]);
			lbPrty.setPreferredSize(new Dimension(20, 12));
	        lbPrty.setOpaque(true);
	        lbPrty.setBackground(background);
	        lbPrty.setForeground(foreground);

	        JLabel lbIpAddress = WidgetFactory.createNormalLabel(lData[5]);
			lbIpAddress.setPreferredSize(new Dimension(65, 12));
	        lbIpAddress.setOpaque(true);
	        lbIpAddress.setBackground(background);
	        lbIpAddress.setForeground(foreground);

	        JLabel lbIpMask = WidgetFactory.createNormalLabel(lData[6]);
			lbIpMask.setPreferredSize(new Dimension(60, 12));
	        lbIpMask.setOpaque(true);
	        lbIpMask.setBackground(background);
	        lbIpMask.setForeground(foreground);

	        JLabel lbIpGateway = WidgetFactory.createNormalLabel(lData[7]);
			lbIpGateway.setPreferredSize(new Dimension(60, 12));
	        lbIpGateway.setOpaque(true);
	        lbIpGateway.setBackground(background);
	        lbIpGateway.setForeground(foreground);

	        // Every label gets the same constraints, so the add order below alone sets their
	        // left-to-right order.
	        gridbag.setConstraints(lbAid, c);
			gridbag.setConstraints(lbIndex, c);
			gridbag.setConstraints(lbState, c);
			gridbag.setConstraints(lbId, c);
			gridbag.setConstraints(lbPrty, c);
			gridbag.setConstraints(lbIpAddress, c);
			gridbag.setConstraints(lbIpMask, c);
			gridbag.setConstraints(lbIpGateway, c);
			
			vlanList.add(lbAid);
			vlanList.add(lbIndex);
			vlanList.add(lbState);
			vlanList.add(lbId);
			vlanList.add(lbPrty);
			vlanList.add(lbIpAddress);
			vlanList.add(lbIpMask);
			vlanList.add(lbIpGateway);
		}
        
		// A fresh panel is returned on every call, so no label from an earlier row is reused.
		lResult.add(vlanList, BorderLayout.CENTER);
        
        return lResult;
	}
}
