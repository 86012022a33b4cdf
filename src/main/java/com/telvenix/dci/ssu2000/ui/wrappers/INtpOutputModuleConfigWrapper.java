/*
 * Gives a read-only view of an NTP output module's settings and session state, grouped by the
 * existing comments. Per-peer values are looked up by an IP string rather than a row index, while
 * module-wide values take no argument. Counts come in three forms: getNumberOfRows returns an int,
 * while getPeerNumber and getNtpRows return Strings.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpOutputModuleConfigWrapper extends IMessageWrapper {
    String getFwImage();

    String getNtpState();

    String getPrefTOD();

    String getWeight();

    String getTODPriority();

    /**
     * Keyed by ip, as are the other getPeer methods, so a caller needs the peer's IP before it can
     * read any of them, getPeerIp included.
     */
    String getPeerIndex(String ip);

    String getPeerIp(String ip);

    String getPeerMax(String ip);

    String getPeerMin(String ip);

    String getPeerKey(String ip);

    String getPeerNumber();

    String getPreferPeer();

    int getNumberOfRows();

    //NTP VLAN
    String getNtpVlanState();
    String getNtpVlanId_PortA();
    String getNtpVlanPrty_PortA();
    String getNtpVlanId_PortB();
    String getNtpVlanPrty_PortB();
    String getNtpVlanId();
    String getNtpVlanPrty();
    String getNtpVlanBondState();

    //NTP
    String getNtpCompensation();
    String getNtpTodtimeout();
    String getNtpByPass();
    String getNtpService();
    String getNtpServiceState();
    String getNtpProbe();

    //BOND
    String getNtpBondState();
    String getNtpBondPortAStatus();
    String getNtpBondPortBStatus();
    String getNtpBondSharedIp();
    String getNtpActivePort();

    //REDUNDANT
    String getNtpRedundantState();
    String getNtpRedundantTo();

    //NTP SESSION
    String getNtpSysPeerIp();
    String getNtpLeadIndicator();
    String getNtpPrecision();
    String getNtpDelay();
    String getNtpDispersion();
    String getNtpSysStratum();
    String getNtpRefTime();
    String getNtpSysOffset();
    /**
     * These session values use the same ip keying as the getPeer accessors.
     */
    String getNtpPeerInfoIp(String ip);
    String getNtpRefId(String ip);
    String getNtpStratum(String ip);
    String getNtpPoll(String ip);
    String getNtpReach(String ip);
    String getNtpOffset(String ip);
    String getNtpRows();
    /**
     * The MD5 index, key id and key value are each looked up separately with the same ip.
     */
    String getNtpMD5AuthIndex(String ip);
    String getNtpMD5AuthKeyId(String ip);
    String getNtpMD5AuthKeyValue(String ip);

}
