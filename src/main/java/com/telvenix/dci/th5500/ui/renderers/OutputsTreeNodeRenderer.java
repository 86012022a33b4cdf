package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Every outputs tree node gets the same icon, whatever its selection, expansion or leaf state.
 */
public class OutputsTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer,ITIMEHUB5500 {
  
 /**
  * draw will fetch required Icon
  * 
  * @param currentCell DefaultTreeCellRenderer representing the node currently being drawn.
  * @param tree JTree representing the Tree Structure on which currentCell resides.
  * @param value Object representing user data object contained in the current tree node.
  * @param selected boolean indicating if the node is selected or not.
  * @param expanded boolean indicating if the node is expanded or not.
  * @param leaf boolean indicating if the node is Leaf node or not.
  * @param row int indicating the row in which node is in JTree.
  * @param hasFocus boolean indicating if the tree has focus or not. 
  */
  
  public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Only currentCell is used; all other parameters are ignored.
    currentCell.setIcon(DCIImages.getIcon("OutputPortsTreeIcon01.png"));
 }
}
