/*
 * Declares a single module status string, which IOutputModuleStatusWrapper extends.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IModuleStatus extends IMessageWrapper {

    public String getModuleStatus();

}
