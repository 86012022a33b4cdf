/*
 * Renders a list entry, a String array, as two opaque labels on one GridBagLayout row, using the
 * highlight colours when selected. A new panel is built on each call.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class UserListTPCellRenderer extends DefaultListCellRenderer {

  public UserListTPCellRenderer() {

  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    JPanel lResult;
    JLabel leftLabel;
    JLabel rightLabel;

    lResult = WidgetFactory.createNormalPanel();
    GridBagLayout gridBag = new GridBagLayout();
    lResult.setLayout(gridBag);
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    // Insets of 1 top, 1 left, 2 bottom and 2 right pad every cell, and gridy 0 keeps both labels
    // on the first row.
    c.insets = new Insets(1, 1, 2, 2);
    c.weightx = 1.0;
    c.gridy = 0;

    Color background = WidgetFactory.getStandardBackgroundColor();
    Color foreground = WidgetFactory.getTextText();
    if (isSelected) {
      background = WidgetFactory.getTextHighlight();
      foreground = WidgetFactory.getTextHighlightText();
    }

    String[] lData;
    try {
      lData = (String[]) value;
    } catch (Exception e) {
      // Two null slots cover both indices read below, so a value that is not an array yields a
      // blank row.
      lData = new String[2];
    }

    leftLabel = new JLabel(lData[0]);
    // Preferred widths of 110 and 40 pixels set the starting split. With equal weightx, any extra
    // width is shared evenly between the two columns.
    leftLabel.setPreferredSize(new Dimension(110, 12));
    leftLabel.setOpaque(true);
    leftLabel.setBackground(background);
    leftLabel.setForeground(foreground);
    gridBag.setConstraints(leftLabel, c);
    lResult.add(leftLabel);

    rightLabel = new JLabel(lData[1]);
    rightLabel.setPreferredSize(new Dimension(40, 12));
    rightLabel.setOpaque(true);
    rightLabel.setBackground(background);
    rightLabel.setForeground(foreground);
    gridBag.setConstraints(rightLabel, c);
    lResult.add(rightLabel);

    return lResult;
  }
}
