/*
 * Presents the fields of an NTP output module configuration message as strings, with each getter
 * reading one named field through the inherited getString and applying no parsing or conversion.
 * Per-row values such as peers, peer status and MD5 keys are found by adding the caller's row
 * suffix to a fixed base key, so getPeerIp("3") reads "NtpPeerIp3". getNumberOfRows is the only
 * computed value: it reads the "SMFrame" string array and counts its leading non-null entries
 * through countRows. The class keeps no state of its own, so every value comes from the
 * superclass's getString and getStringArray.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper for the NTP Output Module configuration message.
 */
public class NtpOutputModuleConfigMessageWrapper extends MessageWrapper
        implements IMessageWrapper, INtpOutputModuleConfigWrapper,
        ISSU2000, IAlarmElevation {

    @Override
    public String getFwImage() {
        return (super.getString("NtpFwImage"));
    }

    @Override
    public String getNtpState() {
        return (super.getString("NtpModState"));
    }

    @Override
    public String getPrefTOD() {
        return (super.getString("NtpPreferredTOD"));
    }

    @Override
    public String getTODPriority() {
        return (super.getString("NtpTODPriority"));
    }

    @Override
    public String getWeight() {
        return (super.getString("NtpWeight"));
    }

    /**
     * The row key is built by plain string concatenation, so the suffix is used exactly as given
     * and "03" and "3" name different fields.
     */
    @Override
    public String getPeerIndex(String intLineNo) {

        return (super.getString("NtpPeerIndex" + intLineNo));
    }

    @Override
    public String getPeerIp(String intLineNo) {
        return (super.getString("NtpPeerIp" + intLineNo));
    }

    @Override
    public String getPeerMax(String intLineNo) {
        return (super.getString("NtpPeerMax" + intLineNo));
    }

    @Override
    public String getPeerMin(String intLineNo) {
        return (super.getString("NtpPeerMin" + intLineNo));
    }

    @Override
    public String getPeerKey(String intLineNo) {
        return (super.getString("NtpPeerKey" + intLineNo));

    }

    @Override
    public String getPreferPeer() {
        return (super.getString("NtpPeerPreferIndex"));
    }

    /**
     * Returns the peer row total as carried in the message, still as text; it is not counted from
     * the per-row peer fields.
     */
    @Override
    public String getPeerNumber() {
        return (super.getString("NtpPeerTotalRows"));

    }

    /**
     * This count is taken from the "SMFrame" array, not from the "NtpPeerTotalRows" or "NtpRows"
     * fields. For example, {"a", "b", null, "c"} gives 2, because counting stops at the first
     * null.
     */
    public int getNumberOfRows() {

        String[] strSMFrame = super.getStringArray("SMFrame");
        int intMaxVal = 0;

        intMaxVal = countRows(strSMFrame);
        return intMaxVal;
    }

    // Counts the entries up to the first null.
    private int countRows(String[] strArray) {
        int lRows = 0;

        // The index is declared outside the loop so that it keeps its value after break. It ends
        // at the position of the first null, or at the array length when there is no null, and an
        // empty array gives 0.
        for (lRows = 0; lRows < strArray.length; lRows++) {
            if (strArray[lRows] == null) {
                break;
            }
        }
        return lRows;
    }

    /**
     * The port A, port B and unsuffixed VLAN values are separate message fields, and getNtpVlanId
     * does not combine the two port values.
     */
    @Override
    public String getNtpVlanId_PortA() {
        return (super.getString("NtpVlanId_PortA"));
    }

    @Override
    public String getNtpVlanId_PortB() {
        return (super.getString("NtpVlanId_PortB"));

    }

    @Override
    public String getNtpVlanId() {
        return (super.getString("NtpVlanId"));
    }

    @Override
    public String getNtpVlanPrty_PortA() {
        return (super.getString("NtpVlanPrty_PortA"));

    }

    @Override
    public String getNtpVlanPrty_PortB() {
        return (super.getString("NtpVlanPrty_PortB"));
    }

    @Override
    public String getNtpVlanPrty() {

        return (super.getString("NtpVlanPrty"));
    }

    @Override
    public String getNtpVlanState() {
        return (super.getString("NtpVlanState"));
    }

    @Override
    public String getNtpVlanBondState() {
        return (super.getString("NtpVlanBondState"));
    }

    @Override
    public String getNtpByPass() {
        return (super.getString("NtpByPass"));
    }

    @Override
    public String getNtpCompensation() {
        return (super.getString("NtpCompensation"));
    }

    @Override
    public String getNtpTodtimeout() {

        return (super.getString("NtpTodTimeOut"));
    }

    @Override
    public String getNtpService() {
        return (super.getString("NtpSerice"));
    }

    @Override
    public String getNtpServiceState() {
        return (super.getString("NtpServiceState"));
    }

    @Override
    public String getNtpProbe() {
        return (super.getString("NtpProbe"));
    }

    @Override
    public String getNtpBondState() {
        return (super.getString("NtpBondState"));

    }

    /**
     * Reads the same "NtpBondPortAStatus" field that
     * NtpOutputPortConfigMessageWrapper.getPortAStatus reads.
     */
    public String getNtpBondPortAStatus() {
        return (super.getString("NtpBondPortAStatus"));

    }

    public String getNtpBondPortBStatus() {
        return (super.getString("NtpBondPortBStatus"));
    }

    @Override
    public String getNtpBondSharedIp() {
        return (super.getString("NtpBondSharedIp"));
    }

    @Override
    public String getNtpActivePort() {
        return (super.getString("NtpActivePort"));
    }

    @Override
    public String getNtpRedundantState() {
        return (super.getString("NtpRedundantState"));
    }

    @Override
    public String getNtpRedundantTo() {
        return (super.getString("NtpRedundantTo"));
    }

    @Override
    public String getNtpSysPeerIp() {
        return (super.getString("NtpSysPeerIp"));
    }

    @Override
    public String getNtpLeadIndicator() {
        return (super.getString("NtpLeadIndicator"));
    }

    @Override
    public String getNtpPrecision() {
        return (super.getString("NtpPrecision"));
    }

    @Override
    public String getNtpDelay() {
        return (super.getString("NtpDelay"));
    }

    @Override
    public String getNtpDispersion() {
        return (super.getString("NtpDispersion"));

    }

    @Override
    public String getNtpRefTime() {
        return (super.getString("NtpRefTime"));
    }

    @Override
    public String getNtpSysStratum() {
        return (super.getString("NtpSysStratum"));
    }

    @Override
    public String getNtpSysOffset() {
        return (super.getString("NtpSysOffset"));
    }

    /**
     * Uses the same suffix scheme as the peer getters but a different base key, so peer status
     * rows ("NtpPeerInfoIp", "NtpReach" and the rest) form a separate set from the configured peer
     * rows ("NtpPeerIp" and the rest).
     */
    @Override
    public String getNtpReach(String lineNo) {
        return (super.getString("NtpReach" + lineNo));
    }

    @Override
    public String getNtpOffset(String lineNo) {
        return (super.getString("NtpOffset" + lineNo));
    }

    @Override
    public String getNtpPeerInfoIp(String lineNo) {
        return (super.getString("NtpPeerInfoIp" + lineNo));
    }

    @Override
    public String getNtpPoll(String lineNo) {
        return (super.getString("NtpPoll" + lineNo));
    }

    @Override
    public String getNtpRefId(String lineNo) {
        return (super.getString("NtpRefId" + lineNo));
    }

    @Override
    public String getNtpStratum(String lineNo) {
        return (super.getString("NtpStratum" + lineNo));
    }

    /**
     * Row count as text from the message, separate from the count that getNumberOfRows computes
     * from "SMFrame".
     */
    @Override
    public String getNtpRows() {
        return (super.getString("NtpRows"));
    }

    /**
     * MD5 index, key id and key value rows share one suffix, so the same suffix passed to all
     * three getters reads one authentication entry.
     */
    @Override
    public String getNtpMD5AuthIndex(String lineNo) {
        return (super.getString("NtpMD5AuthIndex" + lineNo));
    }

    @Override
    public String getNtpMD5AuthKeyId(String lineNo) {
        return (super.getString("NtpMD5AuthKeyId" + lineNo));
    }

    @Override
    public String getNtpMD5AuthKeyValue(String lineNo) {
        return (super.getString("NtpMD5AuthKeyValue" + lineNo));
    }

	/**
	 * Uses the same "AlarmElevation" key as the 2048 and E1 2048 module configuration wrappers.
	 */
	@Override
	public String getAlarmElevation() {
		return (super.getString("AlarmElevation"));
	}

}
