/*
 * Reads system configuration from the inherited wrapper: single values through getString, and
 * per-input or per-clock lists as string array entries chosen by index. getInputPortCount gives
 * the length of InputAids, the index bound for getInputAIDs and getRefInputAID. getInputReference
 * builds on those indexed getters, joining entry 0 of InputAids and InputNames.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemConfigMessageWrapper extends MessageWrapper implements ISSU2000, IAlarmElevation, IMessageWrapper
{
    public String getAID()
    {
        return super.getString("AID");
    }

    public String getName()
    {
        return super.getString("Name");
    }

    public String getTime()
    {
        return super.getString("Time");
    }

    public String getClock(int item)
    {
        // Indexed getters here have no null or range checks: a missing array throws
        // NullPointerException and an item past its end throws ArrayIndexOutOfBoundsException.
        return super.getStringArray("Clock")[item];
    }

    public String getClockSource()
    {
        return super.getString("ClockSource");
    }

    public int getInputPortCount()
    {
        // Counts InputAids only; InputNames, PQL and the other per-input arrays are not checked
        // against this length.
        return super.getStringArray("InputAids").length;
    }

    public String getInputAIDs(int item)
    {
        return super.getStringArray("InputAids")[item];
    }

    public String getInputNames(int item)
    {
        return super.getStringArray("InputNames")[item];
    }

    public String getPQL(int item)
    {
        return super.getStringArray("PQL")[item];
    }

    public String getStatus(int item)
    {
        return super.getStringArray("MStat")[item];
    }

    public String getMode(int item)
    {
        return super.getStringArray("ClockMode")[item];
    }

    public String getTauValue(int item)
    {
        return super.getStringArray("TAU")[item];
    }

    public String getAutoReturn()
    {
        return super.getString("AutoReturn");
    }

    public String getRefInputName(int item)
    {
        // Reads the same InputNames key as getInputNames, so both return the same entry for the
        // same item.
        return super.getStringArray("InputNames")[item];
    }

    public String getRefInputAID(int item)
    {
        return super.getStringArray("InputAids")[item];
    }

    public String getSwitchMode()
    {
        return super.getString("SwitchMode");
    }

    public String getSelectionMode()
    {
        return super.getString("SelectionMode");
    }

    public String getPhaseBuildOut()
    {
        return super.getString("PhaseBuildOut");
    }

    public String getInputReference()
    {
        // Concatenates with no separator: AID x and name y give xy. A null entry becomes the text
        // null under string concatenation, and an empty InputAids array throws on index 0.
        return new String(getRefInputAID(0) + getRefInputName(0));
    }

    public String getOpermode()
    {
        return super.getString("OMode");
    }

    public String getTlFormat()
    {
        // The key TL1Format contains a digit, so it does not match the method name letter for
        // letter.
        return super.getString("TL1Format");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation#getAlarmElevation()
     */
    public String getAlarmElevation()
    {
        return super.getString("AlarmElevation");
    }

    public String getDateOffset()
    {
        return super.getString("DATE_OFFSET");
    }

    public String getBaseOffset()
    {
        return super.getString("BASE_OFFSET");
    }

    public String getRefreshStatus()
    {
        return super.getString("REFRESH_STATUS");

    }

    public String getAutoRefresh()
    {
        return super.getString("AUTO_REFRESH");

    }

    public String getRefreshInterval()
    {
        return super.getString("REFRESH_INTERVAL");

    }

    public String getTODSource(int index)
    {
        // Indexed list read from TodSourceAids, distinct from the single TodSourceAid read by
        // getTODAid; the two keys differ only by the trailing s.
        return super.getStringArray("TodSourceAids")[index];

    }

    public String getTODAid()
    {
        return super.getString("TodSourceAid");

    }

    public String getTODPriority()
    {
        return super.getString("TodSourcePriority");
    }
}
