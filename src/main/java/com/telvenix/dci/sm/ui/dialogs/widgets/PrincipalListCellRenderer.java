/*
 * Renders each list entry, a String array, as a row of four opaque labels in a GridBagLayout panel
 * placed in the centre of a BorderLayout panel. Entries 0, 1, 3 and 4 are shown, and entry 2 is
 * not displayed. Colours switch to the highlight pair when the row is selected. A fresh panel is
 * built on every call.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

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

public class PrincipalListCellRenderer extends DefaultListCellRenderer {
  public PrincipalListCellRenderer() {
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    Color background, foreground;
    JLabel userNameLabel;
    JLabel levelLabel;
    JLabel typeLabel;
    JLabel engineIdLabel;
    JPanel lResult;
    JPanel userList;
    String[] lData;
    GridBagLayout gridbag;
    GridBagConstraints c;

    lResult = WidgetFactory.createNormalPanel();
    lResult.setLayout(new BorderLayout());

    gridbag = new GridBagLayout();
    c = new GridBagConstraints();
    userList = new JPanel();
    userList.setLayout(gridbag);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1.0;

    background = WidgetFactory.getStandardBackgroundColor();
    foreground = WidgetFactory.getTextText();
    if (isSelected) {
      background = WidgetFactory.getTextHighlight();
      foreground = WidgetFactory.getTextHighlightText();
    }

    // A value that is not a String array falls back to an empty five-slot array, so every label is
    // created with null text and the row still renders.
    try {
      lData = (String[]) value;
    } catch (Exception e) {
      lData = new String[5];
    }

    userNameLabel = new JLabel(lData[0]);
    // Preferred widths of 90, 1, 1 and 150 pixels combine with an equal weightx of 1.0, so extra
    // space is split evenly and the two narrow middle columns grow from almost nothing.
    userNameLabel.setPreferredSize(new Dimension(90, 12));
    userNameLabel.setOpaque(true);
    userNameLabel.setBackground(background);
    userNameLabel.setForeground(foreground);

    levelLabel = new JLabel(lData[1]);
    levelLabel.setPreferredSize(new Dimension(1, 12));
    levelLabel.setOpaque(true);
    levelLabel.setBackground(background);
    levelLabel.setForeground(foreground);

    typeLabel = new JLabel(lData[3]);
    typeLabel.setPreferredSize(new Dimension(1, 12));
    typeLabel.setOpaque(true);
    typeLabel.setBackground(background);
    typeLabel.setForeground(foreground);

    engineIdLabel = new JLabel(lData[4]);
    engineIdLabel.setPreferredSize(new Dimension(150, 12));
    engineIdLabel.setOpaque(true);
    engineIdLabel.setBackground(background);
    engineIdLabel.setForeground(foreground);

    // One constraints object serves all four labels, since setConstraints copies it. With gridx
    // left at RELATIVE, each label is placed to the right of the one added before it.
    gridbag.setConstraints(userNameLabel, c);
    gridbag.setConstraints(levelLabel, c);
    gridbag.setConstraints(typeLabel, c);
    gridbag.setConstraints(engineIdLabel, c);
    userList.add(userNameLabel);
    userList.add(levelLabel);
    userList.add(typeLabel);
    userList.add(engineIdLabel);
    lResult.add(userList, BorderLayout.CENTER);

    return lResult;
  }
}
