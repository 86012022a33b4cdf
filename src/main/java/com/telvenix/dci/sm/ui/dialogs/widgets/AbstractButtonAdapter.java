/*
 * Maps an AbstractButton's selected state to and from a Boolean, so check boxes, toggle buttons
 * and radio buttons fit the generic widget adapter.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

import javax.swing.AbstractButton;

public class AbstractButtonAdapter implements IWidgetAdapter {

  public AbstractButtonAdapter() {

  }

  public Object getValue(Component c) {
    return new Boolean(((AbstractButton) c).isSelected());
  }

  public void setValue(Component c, Object state) {
    boolean value = ((Boolean) state).booleanValue();
    ((AbstractButton) c).setSelected(value);
  }

}
