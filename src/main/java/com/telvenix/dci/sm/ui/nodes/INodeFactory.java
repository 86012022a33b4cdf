/*
 * Turns one incoming string message into a node view for display.
 */
package com.telvenix.dci.sm.ui.nodes;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.views.INodeView;

public interface INodeFactory {
    
    INodeView createNewNode(IStringMessage aMessage);
}
