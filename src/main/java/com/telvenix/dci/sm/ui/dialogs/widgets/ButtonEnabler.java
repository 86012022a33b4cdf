/*
 * List selection listener that enables a fixed set of components while the source list has a
 * selection and disables them when it has none.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ButtonEnabler implements ListSelectionListener {

  private JComponent[] enableThese = null;

  public ButtonEnabler(JComponent[] toEnable) {
    enableThese = toEnable;
  }

  public void valueChanged(ListSelectionEvent e) {
    boolean lSelected;
    JList lMyList;

    lMyList = (JList) e.getSource();
    // getSelectedIndex returns -1 when nothing is selected, so clearing the selection disables
    // every component in the array.
    lSelected = (lMyList.getSelectedIndex() > -1);
    for (int i = 0; i < enableThese.length; i++) {
      enableThese[i].setEnabled(lSelected);
    }
  }
}
