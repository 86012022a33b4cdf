/*
 * Gives two module settings as Strings: clock frequency and clock bypass.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputJSWModuleConfig  extends IMessageWrapper {
    String getClockFreq();

    String getClockBypass();
}
