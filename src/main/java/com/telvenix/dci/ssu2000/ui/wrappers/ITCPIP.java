/*
 * Gives network and session settings as Strings: host IP, gateway, mask, Telnet and TL1 timeouts,
 * keep-alive and MAC.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ITCPIP extends IMessageWrapper {
    String getHostIP();

    String getGateway();

    String getMask();

    String getTelnetTimeout();

    String getTL1Timeout();

    String getKeepAlive();

    String getMAC();
}
