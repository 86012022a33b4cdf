/*
 * Represents a JList selection as a Vector of Integer indices, converting to and from the int
 * array that JList itself uses.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;

public class JListAdapter implements IWidgetAdapter {

  public JListAdapter() {

  }

  /**
   * An empty selection yields an empty Vector, because getSelectedIndices returns a zero-length
   * array.
   */
  public Object getValue(Component c) {
    return arrayToVector(((JList) c).getSelectedIndices());
  }

  public void setValue(Component c, Object selected) {
    int listSize, i;
    int[] selectIndicies;
    Vector selectList;

    // Each element must be an Integer; for example, a Vector holding 0 and 2 selects the first and
    // third rows.
    selectList = (Vector) selected;
    listSize = selectList.size();
    selectIndicies = new int[listSize];
    for (i = 0; i < listSize; i++) {
      selectIndicies[i] = ((Integer) selectList.elementAt(i)).intValue();
    }
    ((JList) c).setSelectedIndices(selectIndicies);
  }

  private static Vector arrayToVector(int[] intArray) {
    int i;
    int size;
    Vector result;

    size = intArray.length;
    result = new Vector(size);
    for (i = 0; i < size; i++) {
      result.add(new Integer(intArray[i]));
    }
    return result;
  }

}
