package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class JTreeAdapter implements IWidgetAdapter {

  public JTreeAdapter() {

  }

  /**
   * Returns a Vector holding the last node of each selected path, in the order the tree reports
   * them.
   */
  public Object getValue(Component c) {
    TreePath[] tp = ((JTree) c).getSelectionPaths();

    int pathCount = (tp == null) ? 0 : tp.length;
    Vector result = new Vector(pathCount);
    for (int i = 0; i < pathCount; i++) {
      result.add(tp[i].getLastPathComponent());
    }
    return result;
  }

  public void setValue(Component c, Object value) {
    // TODO implement
    // does it make sense to add code to execute only one selection
  }

}
