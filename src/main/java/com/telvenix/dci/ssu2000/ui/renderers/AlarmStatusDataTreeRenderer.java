package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <p>Title: AlarmStatusDataTreeRenderer</p>
 * <p>Description: Renders an alarm object for the tree.</p>
 *
 */
public class AlarmStatusDataTreeRenderer extends DefaultTreeRenderer
{

  /**
   * <p>Draws a node on the tree. Alarm nodes are left as they are.</p>
   *
   * @param currentCell The DefaultTreeCellRenderer this method will render.
   * @param tree The JTree that's drawing this.
   * @param value The object we're drawing
   * @param selected Is this node currently selected?
   * @param expanded Is this node currently expanded?
   * @param row What row number is the current node being drawn?
   * @param hasFocus Is this node currently part of the tree-view's focus.
   * @param leaf Is this a terminating leaf? (T = no children; F = children)
   */

  public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded,
    boolean leaf, int row, boolean hasFocus )
  {


  }
}
