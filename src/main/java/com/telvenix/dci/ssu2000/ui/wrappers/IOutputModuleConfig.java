/*
 * Gives module-wide output settings as Strings: mode, minimum clock, clock bypass, zero
 * suppression, CRC generation and SSM bit.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputModuleConfig extends IMessageWrapper {
    String getMode();

    String getMinClock();

    String getClockBypass();

    String getZeroSuppression();

    String getCRCGeneration();

    String getSSMBit();
}
