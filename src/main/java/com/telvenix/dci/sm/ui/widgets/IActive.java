/*
 * Single query for whether an object currently counts as active.
 */
package com.telvenix.dci.sm.ui.widgets;

public interface IActive {
    boolean isActive();
}
