/*
 * Adds no methods to IMessageWrapper and serves only as a distinct marker type.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewWrapper extends IMessageWrapper {

}
