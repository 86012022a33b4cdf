/*
 * Holds one LRU port's configuration as Strings: name, enable, LBO, slip, FLT and BPV. Each of
 * these has a setter, but getModuleType has none and is read-only here.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILRUPortConfigurationWrapper extends IMessageWrapper {
    String getPortName();

    String getEnabled();

    String getModuleType();

    String getLbo();

    String getSlip();

    String getFlt();

    String getBpv();

    void setPortName(String portName);

    void setEnabled(String enabled);

    void setLbo(String lbo);

    void setSlip(String slip);

    void setFlt(String flt);

    void setBpv(String bpv);

}
