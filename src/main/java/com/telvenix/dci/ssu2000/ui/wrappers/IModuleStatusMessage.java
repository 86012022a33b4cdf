/*
 * Gives a module's status together with its event-blocking setting, both as Strings.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IModuleStatusMessage extends IMessageWrapper {

    String getEventBlocking();

    String getModuleStatus();
}
