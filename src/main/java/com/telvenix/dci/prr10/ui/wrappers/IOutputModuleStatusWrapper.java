/*
 * Adds the redundant-to, PQL and clock strings to the module status inherited from IModuleStatus.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputModuleStatusWrapper extends IMessageWrapper, IModuleStatus {

    public String getRedundantTo();

    public String getPQL();

    public String getClock();

}
