/*
 * Reads an input port's alarm message. Port state, name and highest alarm are single strings.
 * Alarm level, alarm, description, service-affecting flag and alarm message are per-row arrays
 * indexed by the row argument. getNumberOfRows counts the rows with WrapperUtility.countRows on
 * the Description array.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmStatusWrapper;

/**  User Interface Wrapper for Input Port Alarms
 *
 */
public class InputPortAlarmStatusWrapper extends MessageWrapper implements ISSU2000, IInputPortAlarmStatusWrapper, IMessageWrapper
{
	@Override
	public String getPortState()
	{
		return super.getString("State");
	}
	
	@Override
	public String getPortName()
	{
		return super.getString("Name");
	}
	
	@Override
	public String getAlarmStatus(int aRow)
	{
		// The alarm status of a row is read from the "Level" array.
		return super.getStringArray("Level")[aRow];
	}
	
	@Override
	public String getHighestAlarm()
	{
		return super.getString("HighestAlarm");
	}

    @Override
    public String getAlarm(int Row) 
    {
        return super.getStringArray("Alarm")[Row];
    }

    @Override
    public String getAlarmStatusDescription(int Row)
    {
        return super.getStringArray("Description")[Row];
    }

    @Override
    public String getServiceEffecting(int Row)
    {
        // Reads the key spelled "ServiceAffecting", although the method name says Effecting.
        return super.getStringArray("ServiceAffecting")[Row];
    }

    @Override
    public String getAlarmMessage(int Row)
    {
        return super.getStringArray("AlarmMessage")[Row];
    }


    @Override
    public int getNumberOfRows()
    {
        return WrapperUtility.countRows(super.getStringArray("Description"));
    }

}
