/*
 * Builds a node view from a string message, with the interface manager passed alongside it.
 */
package com.telvenix.dci.sm.ui.nodes;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;

public interface INode {
    
    INodeView createNode(IStringMessage message, IInterfaceManager userUtility);
}
