package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Empty wrapper definition. This is a placeholder for modules that do not have
 * a wrapper.
 * 
 */
public interface IEmptyWrapper extends IMessageWrapper {

}
