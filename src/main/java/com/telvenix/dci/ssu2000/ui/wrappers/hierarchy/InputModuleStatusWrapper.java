/*
 * Wraps a status message for an input module. Scalar getters return module-wide values such as the
 * AID, event flag, module status, and software and hardware part and revision strings. Row getters
 * return one port's value from a string array keyed by field name. getNumberOfRows bounds the rows
 * by counting the leading non-null entries of the PQL array, and callers pass each row getter an
 * index below that count. Alarm handling comes from AlarmStatusWrapper, which this class extends,
 * and InputModulePortStatusWrapper builds on this class using the same port keys.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleErrorCountsWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

/** Module status wrapper
 *
 */
public class InputModuleStatusWrapper extends AlarmStatusWrapper implements IInputModulePortStatusWrapper,
	IInputModuleErrorCountsWrapper, IModuleStatus, IShortInventoryWrapper, IInputModuleStatusWrapper, IMessageWrapper, ISSU2000
{
    @Override
    public String getAID()
    {
        return super.getString("AID");
    }

    @Override
    public String getAISErrorCount(int aRow)
    {
        // Each row getter fetches the whole array for its key on every call and returns element
        // aRow. An index at or beyond the array length throws ArrayIndexOutOfBoundsException.
        return super.getStringArray("AISErrorCount")[aRow];
    }

    @Override
    public String getBPVErrorCount(int aRow)
    {
        return super.getStringArray("BPVErrorCount")[aRow];
    }

    @Override
    public String getCRCErrorCount(int aRow)
    {
        return super.getStringArray("CRCErrorCount")[aRow];
    }

    @Override
    public String getLOSErrorCount(int aRow)
    {
        return super.getStringArray("LOSErrorCount")[aRow];
    }

    @Override
    public String getOOFErrorCount(int aRow)
    {
        return super.getStringArray("OOFErrorCount")[aRow];
    }

    @Override
    public String getAISClearCount(int aRow)
    {
        return super.getStringArray("AISClearCount")[aRow];
    }

    @Override
    public String getBPVClearCount(int aRow)
    {
        return super.getStringArray("BPVClearCount")[aRow];
    }

    @Override
    public String getCRCClearCount(int aRow)
    {
        return super.getStringArray("CRCClearCount")[aRow];
    }

    @Override
    public String getLOSClearCount(int aRow)
    {
        return super.getStringArray("LOSClearCount")[aRow];
    }

    @Override
    public String getOOFClearCount(int aRow)
    {
        return super.getStringArray("OOFClearCount")[aRow];
    }

    @Override
    public String getPQL(int aRow)
    {
        return super.getStringArray("PQL")[aRow];
    }

    @Override
    public String getPortAlarm(int aRow)
    {
        return super.getStringArray("PortAlarm")[aRow];
    }

    @Override
    public String getPortName(int aRow)
    {
        // Port names are stored under "Name" and port AIDs under "PortAid", so renaming a message
        // key means changing these strings, not the method names.
        return super.getStringArray("Name")[aRow];
    }


    @Override
    public String getPortAID(int aRow)
    {
        return super.getStringArray("PortAid")[aRow];
    }


    @Override
    public String getState(int aRow)
    {
        return super.getStringArray("State")[aRow];
    }


    @Override
    public String getPriority(int aRow)
    {
        return super.getStringArray("Priority")[aRow];
    }


    @Override
    public String getActive(int aRow)
    {
        return super.getStringArray("Active")[aRow];
    }


    @Override
    public String getFrequencyA(int aRow)
    {
        return super.getStringArray("FrequencyA")[aRow];
    }


    @Override
    public String getFrequencyB(int aRow)
    {
        return super.getStringArray("FrequencyB")[aRow];
    }


    @Override
    public String getPhaseA(int aRow)
    {
        return super.getStringArray("PhaseA")[aRow];
    }


    @Override
    public String getPhaseB(int aRow)
    {
        return super.getStringArray("PhaseB")[aRow];
    }


    @Override
    public String getEventBlocking()
    {
        // Event blocking is read from the key "EventFlag", whose name differs from the method's.
        return super.getString("EventFlag");
    }

    @Override
    public String getModuleStatus()
    {
        return super.getString("ModuleStatus");
    }


    @Override
    public String getSoftwareRevision()
    {
        return super.getString("SoftwareRevision");
    }

    @Override
    public String getSoftwareRevisionLetter()
    {
        // The letter is derived from getSoftwareRevision rather than read from a key, so a
        // subclass that overrides getSoftwareRevision changes this result too.
        return WrapperUtility.parseLetter(getSoftwareRevision());
    }


    @Override
    public String getSoftwarePart()
    {
        return super.getString("SoftwarePart");
    }


    @Override
    public String getHardwarePart()
    {
        return super.getString("HardwarePart");
    }


    @Override
    public String getHardwareRevision()
    {
        return super.getString("HardwareRevision");
    }


    @Override
    public int getNumberOfRows()
    {
        // Only the PQL column decides the row count, so a port whose PQL entry is null ends the
        // count even if later entries are set.
        return countRows(super.getStringArray("PQL"));
    }

    // Counts the leading non-null entries.
    private int countRows(String[] aRows)
    {
        int numberofrows = 0;
        // The loop body is empty: the counter advances until it reaches the length or a null, so
        // {"x",null} gives 1.
        for (; numberofrows < aRows.length && aRows[numberofrows] != null; numberofrows++);
        return numberofrows;
    }
}
