/*
 * Stateless object pushed for each map element, so a handler element directly inside a map
 * receives it.
 */
package com.telvenix.dci.sm.ui.widgets.logicalviews;

public class LogicalViewMap implements ILogicalViewObject {

}
