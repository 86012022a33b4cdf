/*
 * Renders a list entry, a String array, as two opaque labels side by side, using the highlight
 * colours for the selected row. A new panel is built for each call.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class UserListCellRenderer extends DefaultListCellRenderer {

  // Constructor
  public UserListCellRenderer() {

  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    JPanel lResult;
    JLabel leftLabel;
    JLabel rightLabel;

    lResult = WidgetFactory.createNormalPanel();
    // GridLayout(1, 2) gives one row of two cells, so both columns always get the same width
    // whatever the text length.
    lResult.setLayout(new GridLayout(1, 2));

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

      // A value that is not an array falls back to two null entries, producing a blank row instead
      // of failing.
      lData = new String[2];
    }

    leftLabel = new JLabel(lData[0]);
    leftLabel.setOpaque(true);
    leftLabel.setBackground(background);
    leftLabel.setForeground(foreground);
    rightLabel = new JLabel(lData[1]);
    rightLabel.setOpaque(true);
    rightLabel.setBackground(background);
    rightLabel.setForeground(foreground);
    lResult.add(leftLabel);
    lResult.add(rightLabel);
    return lResult;
  }
}
