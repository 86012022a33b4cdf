/*
 * Reads event records as parallel per-row arrays. The row count is taken from a separate Count
 * field rather than from the length of any array.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class EventDataMessageWrapper extends MessageWrapper implements
		IMessageWrapper
{
	public String getAID(int row)
	{
		return super.getStringArray("AID")[row];
	}

	public String getCondition(int row)
	{
		return super.getStringArray("ConditionType")[row];
	}

	/**
	 * Reads ConditionString, while getDes reads the Description field.
	 */
	public String getDescription(int row)
	{
		return super.getStringArray("ConditionString")[row];
	}

	
	public String getLevel(int row)
	{
		return super.getStringArray("NotificationCode")[row];
	}

	public String getDate(int row)
	{
		return super.getStringArray("Date")[row];
	}

	/**
	 * Service Affecting.
	 * 
	 * @return service affecting.
	 */
	public String getServiceEffecting(int row)
	{
		return super.getStringArray("ServiceEffecting")[row];
	}

	public String getTime(int row)
	{
		return super.getStringArray("Time")[row];
	}

	public String getDes(int row)
	{
		return super.getStringArray("Description")[row];
	}

	/**
	 * Integer.parseInt throws NumberFormatException if the Count value is null or non-numeric. For
	 * example, "3" gives 3 rows.
	 */
	public int countRows()
	{
		return Integer.parseInt(super.getString("Count"));
	}

}
