/*
 * Declares output module settings, each as a single string: mode, minimum clock, clock bypass,
 * zero suppression, CRC generation and SSM bit.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputModuleConfig extends IMessageWrapper {

    public String getMode();

    public String getMinClock();

    public String getClockBypass();

    public String getZeroSuppression();

    public String getCRCGeneration();

    public String getSSMBit();

}
