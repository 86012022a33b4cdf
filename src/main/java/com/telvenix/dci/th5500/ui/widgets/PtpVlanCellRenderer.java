/*
 * Renders one row of a Swing list whose values are string arrays describing VLAN entries, laying
 * each row out as labels side by side. Each call builds a fresh panel. It picks normal or
 * highlight colours from WidgetFactory according to the selection state. It then places either a
 * single sentinel message or six column labels into a GridBagLayout row, which is centred in a
 * BorderLayout panel.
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

public class PtpVlanCellRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    public PtpVlanCellRenderer() {
    }

    /* (non-Javadoc)
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {

        // A new panel is built on every call, so nothing from the previous row's rendering carries
        // over, and the label state inherited by this renderer is never used for the result.
        final JPanel    lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
		JPanel vlanList= new JPanel();
        vlanList.setLayout(gridbag);
        // With the default relative grid position, each added label goes to the right of the one
        // before it, in a single row. Horizontal fill and a weight of 1 let the labels share any
        // width beyond their preferred sizes.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;

        //set the render color
        Color background = WidgetFactory.getStandardBackgroundColor();
        Color foreground = WidgetFactory.getTextText();

        // Selection only swaps the colours; focus, index and the list itself do not change what is
        // built.
        if (isSelected) {
            background = WidgetFactory.getTextHighlight();
            foreground = WidgetFactory.getTextHighlightText();
        }

        String[] lData = null;
        // A value that is not a String[] fails the cast and falls back to six null entries, so
        // lData[0] is null below and the cell renders as an empty panel.
        try {
            lData = (String[])value;
        }
        catch (Exception e) {
            lData = new String[6];
        }

        JLabel lbAid = null;
        JLabel lbId = null;
        JLabel lbPrty = null;
        JLabel lbIpAddress = null;
        JLabel lbIpMask = null;
        JLabel lbIpGateway = null;
        // A null first entry adds nothing, so the outer panel is returned with no content.
        if(lData[0] != null) {
            // The sentinel text, matched case-insensitively, becomes the only label in the row
            // and, unlike the column labels, is not centred.
            if(lData[0].equalsIgnoreCase("No VLAN defined yet")) {
                lbAid = WidgetFactory.createNormalLabel(lData[0]);
                lbAid.setPreferredSize(new Dimension(35, 12));
                lbAid.setOpaque(true);
                lbAid.setBackground(background);
                lbAid.setForeground(foreground);
                gridbag.setConstraints(lbAid, c);
                vlanList.add(lbAid);        
            }else {
                // Any other value is read as six columns in a fixed order (AID, id, priority,
                // address, mask, gateway), so the array needs at least six entries here.
                String strAid = lData[0];
                
                lbAid = WidgetFactory.createNormalLabel(strAid);
                // The preferred widths (25, 60, 45, 70, 70, 60) only set each column's starting
                // size; the fill and weight set above let the layout stretch the labels when the
                // cell is wider.
                lbAid.setPreferredSize(new Dimension(25, 12));
                lbAid.setHorizontalAlignment(SwingConstants.CENTER);
                lbAid.setOpaque(true);
                lbAid.setBackground(background);
                lbAid.setForeground(foreground);
                
                lbId = WidgetFactory.createNormalLabel(lData[1]);
                lbId.setPreferredSize(new Dimension(60, 12));
                lbId.setHorizontalAlignment(SwingConstants.CENTER);
                lbId.setOpaque(true);
                lbId.setBackground(background);
                lbId.setForeground(foreground);
                
                lbPrty = WidgetFactory.createNormalLabel(lData[2]);
                lbPrty.setPreferredSize(new Dimension(45, 12));
                lbPrty.setHorizontalAlignment(SwingConstants.CENTER);
                lbPrty.setOpaque(true);
                lbPrty.setBackground(background);
                lbPrty.setForeground(foreground);
                
                lbIpAddress = WidgetFactory.createNormalLabel(lData[3]);
                lbIpAddress.setPreferredSize(new Dimension(70, 12));
                lbIpAddress.setHorizontalAlignment(SwingConstants.CENTER);
                lbIpAddress.setOpaque(true);
                lbIpAddress.setBackground(background);
                lbIpAddress.setForeground(foreground);
                
                lbIpMask = WidgetFactory.createNormalLabel(lData[4]);
                lbIpMask.setPreferredSize(new Dimension(70, 12));
                lbIpMask.setHorizontalAlignment(SwingConstants.CENTER);
                lbIpMask.setOpaque(true);
                lbIpMask.setBackground(background);
                lbIpMask.setForeground(foreground);
                
                lbIpGateway = WidgetFactory.createNormalLabel(lData[5]);
                lbIpGateway.setPreferredSize(new Dimension(60, 12));
                lbIpGateway.setHorizontalAlignment(SwingConstants.CENTER);
                lbIpGateway.setOpaque(true);
                lbIpGateway.setBackground(background);
                lbIpGateway.setForeground(foreground);
                // GridBagLayout keeps its own copy of the constraints on each setConstraints call,
                // which lets the single object c serve every label.
                gridbag.setConstraints(lbAid, c);
                gridbag.setConstraints(lbPrty, c);
                gridbag.setConstraints(lbIpAddress, c);
                gridbag.setConstraints(lbIpMask, c);
                gridbag.setConstraints(lbIpGateway, c);
                vlanList.add(lbAid);
                vlanList.add(lbId);
                vlanList.add(lbPrty);
                vlanList.add(lbIpAddress);
                vlanList.add(lbIpMask);
                vlanList.add(lbIpGateway);
            }

            // The row is placed in the BorderLayout centre, so it takes the whole width of the
            // cell.
            lResult.add(vlanList, BorderLayout.CENTER);
        }

        return lResult;
    }
}
