/*
 * Exposes a JComboBox selection as an Integer index rather than the item itself; with no item
 * selected the value read is -1.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

import javax.swing.JComboBox;

public class JComboBoxAdapter implements IWidgetAdapter {

  public JComboBoxAdapter() {

  }

  public Object getValue(Component c) {
    return new Integer(((JComboBox) c).getSelectedIndex());
  }

  public void setValue(Component c, Object selected) {
    ((JComboBox) c).setSelectedIndex(((Integer) selected).intValue());
  }

}
