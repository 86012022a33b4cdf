/*
 * Reads and writes the text of any JTextComponent, so text fields and text areas share this one
 * adapter.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

import javax.swing.text.JTextComponent;

public class JTextComponentAdapter implements IWidgetAdapter {

  public JTextComponentAdapter() {

  }

  public Object getValue(Component c) {
    return ((JTextComponent) c).getText();
  }

  public void setValue(Component c, Object value) {
    ((JTextComponent) c).setText((String) value);
  }

}
