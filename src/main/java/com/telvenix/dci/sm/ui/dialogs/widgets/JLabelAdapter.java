/*
 * Reads and writes a JLabel's text as a String, letting labels take part in the generic widget
 * value transfer.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

import javax.swing.JLabel;

public class JLabelAdapter implements IWidgetAdapter {

  public JLabelAdapter() {

  }

  public Object getValue(Component c) {
    return ((JLabel) c).getText();
  }

  public void setValue(Component c, Object labelText) {
    ((JLabel) c).setText((String) labelText);
  }

}
