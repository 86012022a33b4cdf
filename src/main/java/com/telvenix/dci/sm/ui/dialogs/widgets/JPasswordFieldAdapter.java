/*
 * Turns the JPasswordField's char array into a String on read and sets the field's text from a
 * String on write.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

import javax.swing.JPasswordField;

public class JPasswordFieldAdapter implements IWidgetAdapter {

  public JPasswordFieldAdapter() {

  }

  public Object getValue(Component c) {
    return new String(((JPasswordField) c).getPassword());
  }

  public void setValue(Component c, Object value) {
    ((JPasswordField) c).setText((String) value);
  }

}
