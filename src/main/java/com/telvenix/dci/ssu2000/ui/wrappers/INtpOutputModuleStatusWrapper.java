/*
 * Adds five values to module status: firmware image, preferred TOD, NTP state, and redundancy
 * partner and state. All five repeat getters of INtpOutputModuleConfigWrapper without extending
 * it.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpOutputModuleStatusWrapper extends IMessageWrapper, IModuleStatus {
    String getFwImage();
    String getPrefTOD();
    String getNtpState();
    String getNtpRedundantTo();
    String getNtpRedundantState();
}
