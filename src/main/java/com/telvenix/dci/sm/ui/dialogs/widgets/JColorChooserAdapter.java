/*
 * Adapts a JColorChooser to the widget adapter interface by reading and writing its current Color;
 * values passed in must be Color instances.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

public class JColorChooserAdapter implements IWidgetAdapter {

  public JColorChooserAdapter() {

  }

  public Object getValue(Component c) {
    return ((JColorChooser) c).getColor();
  }

  public void setValue(Component c, Object color) {
    ((JColorChooser) c).setColor((Color) color);
  }

}
