/*
 * Gives two module settings as Strings: BPV 400 Hz and clock bypass.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputJCCModuleConfig extends IMessageWrapper {
    String getBPV400Hz();

    String getClockBypass();
}
