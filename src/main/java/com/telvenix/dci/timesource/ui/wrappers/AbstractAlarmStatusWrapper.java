package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class aims at solving the problem of Alarm fields appearing in 
 * Alarm Messages and the Config Messages (Init, AlmConfig)
 * 
 *
 */
public abstract class AbstractAlarmStatusWrapper extends MessageWrapper implements IAlarmStatusWrapper
{

	/**
	 * Each row getter indexes a field array by row, so a row past the end of that array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getAlarm(int row)
	{
		return super.getStringArray("StatusAlarm")[row];
	}

	/**
	 * Returns the Alarm Aid. Passing row number as the argument.
	 * 
	 * @param row
	 * 
	 * @return Alarm Aid
	 */

	public String getAlarmAid(int row)
	{
		return super.getStringArray("StatusAlarmAid")[row];
	}

	public String getNotificationCode(int row)
	{
		return super.getStringArray("StatusNtfcncde")[row];
	}

	public String getServiceAffecting(int row)
	{
		return super.getStringArray("ServiceEffecting")[row];
	}

	public String getCondType(int row)
	{
		return super.getStringArray("StatusCondType")[row];
	}


	public String getCondScr(int row)
	{
		// Unlike the other getters, a missing StatusCondScr array returns null here rather than
		// failing.
		String[] array = super.getStringArray("StatusCondScr");
		if (array == null)
		{
			return null;
		}
		return array[row];

	}

	/**
	 * Returns the rows in message.
	 * 
	 * @return No of rows in the message.
	 */
	public int getNumberOfRows()
	{
		// Rows are counted from StatusCondScr, so row loops rely on the other status arrays being
		// at least as long.
		return WrapperUtility
				.countRowsBaseOne(super.getStringArray("StatusCondScr"));

	}


}
