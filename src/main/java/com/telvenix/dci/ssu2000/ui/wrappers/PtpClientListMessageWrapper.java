/*
 * Reads a list of PTP clients whose per-client attributes arrive as parallel string arrays, one
 * index per client, plus single-value fields for AID, overall status and user level. countRows
 * sizes the list from PTPClientIndex through WrapperUtility, and each row getter indexes its own
 * array by the same row, so the arrays are expected to line up entry by entry.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class PtpClientListMessageWrapper extends MessageWrapper implements
		IMessageWrapper {

	public String getPTPCLIENT_AID() {
		return super.getString("AID");
	}

	/**
	 * The row must lie within the array: an absent array gives a NullPointerException and an
	 * out-of-range row an ArrayIndexOutOfBoundsException.
	 */
	public String getPTPCLIENT_INDEX(int row) {
		String[] list = super
				.getStringArray("PTPClientIndex");
		return list[row];
	}

	public String getPTPCLIENT_MODE(int row) {
		String[] list = super
				.getStringArray("PTPClientMode");
		return list[row];
	}

	public String getPTPCLIENT_IP(int row) {
		String[] list = super
				.getStringArray("PTPClientIpAddress");
		return list[row];
	}

	public String getPTPCLIENT_CLKID(int row) {
		String[] list = super
				.getStringArray("PTPClientClockId");
		return list[row];
	}

	public String getPTPCLIENT_VLANID(int row) {
		String[] list = super
				.getStringArray("PTPClientVlanId");
		return list[row];
	}

	public String getPTPCLIENT_VLANPRTY(int row) {
		String[] list = super
				.getStringArray("PTPClientVlanPriority");
		return list[row];
	}

	public String getPTPCLIENT_SYNC(int row) {
		String[] list = super
				.getStringArray("PTPClientSyncInterval");
		return list[row];
	}

	public String getPTPCLIENT_ANN_INT(int row) {
		String[] list = super
				.getStringArray("PTPClientAnnounceInterval");
		return list[row];
	}

	public String getPTPCLIENT_DELAY(int row) {
		String[] list = super
				.getStringArray("PTPClientDelayInterval");
		return list[row];
	}

	/**
	 * Counts from the PTPClientIndex array only; the other client arrays are not checked against
	 * it.
	 */
	public int countRows() {
		return WrapperUtility.countRows(super
				.getStringArray("PTPClientIndex"));
	}

	public String getPTPClientStatus() {
		return super
				.getString("PTPClientStatus");
	}

	/**
	 * Returns the UserLevel field as read; the null start value is always overwritten.
	 */
	public String getUserLevel() {
		String strUserLevel = null;
		strUserLevel = super
				.getString("UserLevel");
		return strUserLevel;
	}

}
