/*
 * Reports a node as inactive only when its proxy holds an ICard wrapper whose status equals RMVD
 * ignoring case; without such a wrapper it stays active.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.ssu2000.ui.wrappers.ICard;

public class CardActive implements IActive {
    boolean currentActive;
    INodeProxy currentProxy;

    public CardActive(INodeProxy aProxy) {
        super();
        currentActive = true;
        currentProxy = aProxy;
    }

    public boolean isActive() {
        if (currentProxy.getMessageWrapperByInterface("ICard") != null) {
            ICard messageData = (ICard)currentProxy.getMessageWrapperByInterface("ICard");
            if (messageData.getStatus().equalsIgnoreCase("RMVD")) {
                return false;
            }
        }
        return true;
    }
}
