/*
 * Reads a system event table as parallel per-row arrays (AID, alarm, notification code, service
 * effect, date-time and text), plus one query type string.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class SystemEventsMessageWrapper extends MessageWrapper implements
		IMessageWrapper, ISystemEventsWrapper {
	@Override
	public String getAid(int row) {
		return super.getStringArray("AID")[row];
	}

	@Override
	public String getAlarm(int row) {
		return super.getStringArray("Alarm")[row];
	}

	@Override
	public String getNotificationCode(int row) {
		return super.getStringArray("Ntfcncde")[row];
	}

	@Override
	public String getServiceAffected(int row) {
		return super.getStringArray("SrvEff")[row];
	}

	@Override
	public String getDateTime(int row) {
		// The key is spelled "OccuranceDate" and must match the message exactly.
		return super.getStringArray("OccuranceDate")[row];
	}

	@Override
	public String getText(int row) {
		return super.getStringArray("Text")[row];
	}

	@Override
	public String getQueryType() {
		return super.getString("QueryType");
	}

	/**
	 * The row count comes from WrapperUtility.countRows on the AID array rather than from its
	 * length; use it as the bound for the row getters.
	 */
	@Override
	public int getNumberOfRows() {
		return WrapperUtility
				.countRows(super.getStringArray("AID"));
	}
}
