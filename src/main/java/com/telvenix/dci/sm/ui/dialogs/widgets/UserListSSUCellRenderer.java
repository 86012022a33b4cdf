/*
 * Renders a list entry, a String array of at least seven strings, as one row of six equal-width
 * labels, coloured with the highlight pair when selected. Entries 0, 1 and 3 to 6 are shown, and
 * entry 2 is not displayed. A new panel is built on every call.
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

public class UserListSSUCellRenderer extends DefaultListCellRenderer {
  public UserListSSUCellRenderer() {

  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    JPanel lResult;
    JLabel leftLabel;
    JLabel rightLabel;
    JLabel UserState;
    JLabel Password;
    JLabel DayLeft;
    JLabel LockOut;

    lResult = WidgetFactory.createNormalPanel();
    // One row with six columns matches the six labels added below. Because rows is fixed at 1,
    // GridLayout derives the column count from the number of components added.
    lResult.setLayout(new GridLayout(1, 6));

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

      // Seven null slots cover the highest index read, 6, so a value that is not a String array
      // renders as a blank row instead of failing.
      lData = new String[7];
    }

    leftLabel = new JLabel(lData[0]);
    leftLabel.setOpaque(true);
    leftLabel.setBackground(background);
    leftLabel.setForeground(foreground);

    rightLabel = new JLabel(lData[1]);
    rightLabel.setOpaque(true);
    rightLabel.setBackground(background);
    rightLabel.setForeground(foreground);

    UserState = new JLabel(lData[3]);
    UserState.setOpaque(true);
    UserState.setBackground(background);
    UserState.setForeground(foreground);

    Password = new JLabel(lData[4]);
    Password.setOpaque(true);
    Password.setBackground(background);
    Password.setForeground(foreground);

    DayLeft = new JLabel(lData[5]);
    DayLeft.setOpaque(true);
    DayLeft.setBackground(background);
    DayLeft.setForeground(foreground);

    LockOut = new JLabel(lData[6]);
    LockOut.setOpaque(true);
    LockOut.setBackground(background);
    LockOut.setForeground(foreground);
    // The add order fixes the left-to-right column order, which follows the order of the label
    // variables above.
    lResult.add(leftLabel);
    lResult.add(rightLabel);
    lResult.add(UserState);
    lResult.add(Password);
    lResult.add(DayLeft);
    lResult.add(LockOut);

    return lResult;
  }

}
