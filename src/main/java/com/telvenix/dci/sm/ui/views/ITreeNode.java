package com.telvenix.dci.sm.ui.views;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;

/**
 * Redeclares add so an implementation can refuse a child that does not belong to this node.
 */
public interface ITreeNode extends MutableTreeNode {

    /**
     * add the childNode to this node and checks if the childNode should belong to this node.
     * If the argument is not correct then does not try to add child.
     */
    public void add( MutableTreeNode childNode );

    /**
     * INodeView declares this too; one implementation serves both.
     */
    public boolean isMyNode();
    
    
    /**
     * Returns an enumeration of all my kids
     *
     * @return Enumeration of all my kids
     */
    public Enumeration depthFirstEnumeration();

}
