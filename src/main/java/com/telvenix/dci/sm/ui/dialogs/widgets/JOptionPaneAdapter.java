/*
 * Passes a JOptionPane's value through unchanged in both directions, such as the option the user
 * chose, with no conversion.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JOptionPaneAdapter implements IWidgetAdapter {

  public JOptionPaneAdapter() {

  }

  public Object getValue(Component c) {
    return ((JOptionPane) c).getValue();
  }

  public void setValue(Component c, Object selected) {
    ((JOptionPane) c).setValue(selected);
  }

}
