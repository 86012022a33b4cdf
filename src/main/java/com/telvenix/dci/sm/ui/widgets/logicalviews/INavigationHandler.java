package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;

/**
 * This interface is implemented by any handling classes used
 * by the UI rendering classes.
 */
public interface INavigationHandler {

  /**
    * Initialization call
    * 
    * @param proxy
    * @param viewObject
    */
  public abstract void initialize(INodeProxy proxy, ILogicalViewObject viewObject);
}
