/*
 * List cell renderer that draws one VLAN entry, given as a String array, as a panel of labels in a
 * single grid-bag row inside a border-layout panel. Element 0 chooses the layout: a placeholder
 * message gives one label, any other text gives four labels from elements 0 to 3, and a null first
 * element gives an empty panel. A new panel is built for every call, and selection switches all
 * labels to the widget factory's highlight colours.
 */
package com.telvenix.dci.th5500.ui.widgets;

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
import javax.swing.SwingConstants;

public class PtpIPv6VlanCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList,
     *      java.lang.Object, int, boolean, boolean)
     */
	public Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		JPanel vlanList = new JPanel();
		vlanList.setLayout(gridbag);
		// One constraints object serves every label; GridBagLayout stores a copy per component, so
		// each gets horizontal fill and weight 1, and relative placement puts them left to right
		// in one row.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;

		Color background = WidgetFactory.getStandardBackgroundColor();
		Color foreground = WidgetFactory.getTextText();

		if (isSelected) {
			background = WidgetFactory.getTextHighlight();
			foreground = WidgetFactory.getTextHighlightText();
		}

		String[] lData = null;

		// A value that is not a String array falls back to four nulls, which leads to the empty
		// panel below.
		try {
			lData = (String[]) value;
		} catch (Exception e) {
			lData = new String[4];
		}

		JLabel lbAid = null;

		if (lData[0] != null) {

			// Display an empty list
			if (lData[0].equalsIgnoreCase("No VLAN defined yet")) {
				lbAid = WidgetFactory.createNormalLabel(lData[0]);
				lbAid.setPreferredSize(new Dimension(35,12));
				lbAid.setOpaque(true);
				lbAid.setBackground(background);
				lbAid.setForeground(foreground);
				
				gridbag.setConstraints(lbAid, c);
				vlanList.add(lbAid);
				
				
			} else {
				String strAid = lData[0];
				lbAid = WidgetFactory.createNormalLabel(strAid);
				// Preferred widths are 25, 150, 25 and 150 px for elements 0 to 3, and with equal
				// weights any extra row width is shared evenly among the four.
				lbAid.setPreferredSize(new Dimension(25,12));
				lbAid.setHorizontalAlignment(SwingConstants.CENTER);
				lbAid.setOpaque(true);
				lbAid.setBackground(background);
				lbAid.setForeground(foreground);

				JLabel lbIpAddress = WidgetFactory.createNormalLabel(lData[1]);
				lbIpAddress.setPreferredSize(new Dimension(150,12));
				lbIpAddress.setHorizontalAlignment(SwingConstants.CENTER);
				lbIpAddress.setOpaque(true);
				lbIpAddress.setBackground(background);
				lbIpAddress.setForeground(foreground);

				JLabel lbIpMask = WidgetFactory.createNormalLabel(lData[2]);
				lbIpMask.setPreferredSize(new Dimension(25,12));
				lbIpMask.setHorizontalAlignment(SwingConstants.CENTER);
				lbIpMask.setOpaque(true);
				lbIpMask.setBackground(background);
				lbIpMask.setForeground(foreground);

				JLabel lbIpGateway = WidgetFactory
						.createNormalLabel(lData[3]);
				lbIpGateway.setPreferredSize(new Dimension(150,12));
				lbIpGateway.setHorizontalAlignment(SwingConstants.CENTER);
				lbIpGateway.setOpaque(true);
				lbIpGateway.setBackground(background);
				lbIpGateway.setForeground(foreground);

				gridbag.setConstraints(lbAid, c);
				gridbag.setConstraints(lbIpAddress, c);
				gridbag.setConstraints(lbIpMask, c);
				gridbag.setConstraints(lbIpGateway, c);

				vlanList.add(lbAid);
				vlanList.add(lbIpAddress);
				vlanList.add(lbIpMask);
				vlanList.add(lbIpGateway);
			}

			// List Label
			lResult.add(vlanList, BorderLayout.CENTER);
	
		}

		return lResult;
	}

}
