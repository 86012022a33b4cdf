/*
 * Exposes per-port status for an input module as rows. Each row getter reads a string array from
 * the message by a fixed key and returns one element, and getNumberOfRows says how many rows hold
 * data. It extends InputModuleStatusWrapper and redeclares the same port getters with the same
 * keys, so for the same message the results match the parent's. Callers should keep aRow below
 * getNumberOfRows, because any index past the array end throws ArrayIndexOutOfBoundsException.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

/** Wrapper that displays Input Module Status for supported cards.
 *
 */
public class InputModulePortStatusWrapper extends InputModuleStatusWrapper implements IInputModulePortStatusWrapper, IShortInventoryWrapper, IMessageWrapper, ISSU2000
{
    @Override
    public String getAID()
    {
        return super.getString("AID");
    }


    @Override
    public String getAISErrorCount(int aRow)
    {
        // Row getters index straight into their own array, so only that array's length bounds the
        // index. A row at or past the first null PQL entry can still return a value, or null, from
        // another column.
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
        // The port name comes from the key "Name", and the port AID two methods below comes from
        // "PortAid"; neither key is spelled like its method name.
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
    public int getNumberOfRows()
    {
        // Rows are counted on the PQL array alone, and the other columns are read at the same
        // indices without a count of their own.
        return countRows(super.getStringArray("PQL"));
    }

    // Counts the leading non-null entries.
    private int countRows(String[] aRows)
    {
        int numberofrows = 0;
        // Stops at the first null or at the end: {"A","B",null,"C"} gives 2 and an empty array
        // gives 0. A null array would throw NullPointerException on length.
        for (; numberofrows < aRows.length && aRows[numberofrows] != null; numberofrows++)
            ;
        return numberofrows;
    }
}
