/*
 * Empty marker type for objects that the view handler stacks and passes to navigation handlers.
 */
package com.telvenix.dci.sm.ui.widgets.logicalviews;

public abstract interface ILogicalViewObject {

}
