/*
 * Exposes an input port's monitoring thresholds as Strings and is read-only apart from the
 * user-defined MTIE arrays. MTIE limits come as alarm and clear values for two levels, each across
 * the five suffixes T10 to T100K, plus A/B clear, error and tau values. Error-count limits come in
 * clear/error pairs for AIS, BPV, CRC, LOS and OOF.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortMonitoringConfigWrapper extends IMessageWrapper {
    String getModuleType();

    // MTIE
    String getLevel1AlarmT10();

    String getLevel1AlarmT100();

    String getLevel1AlarmT100K();

    String getLevel1AlarmT10K();

    String getLevel1AlarmT1K();

    String getLevel1ClearT10();

    String getLevel1ClearT100();

    String getLevel1ClearT100K();

    String getLevel1ClearT10K();

    String getLevel1ClearT1K();

    String getLevel2AlarmT10();

    String getLevel2AlarmT100();

    String getLevel2AlarmT100K();

    String getLevel2AlarmT10K();

    String getLevel2AlarmT1K();

    String getLevel2ClearT10();

    String getLevel2ClearT100();

    String getLevel2ClearT100K();

    String getLevel2ClearT10K();

    String getLevel2ClearT1K();

    String getClearA();

    String getClearB();

    String getErrorA();

    String getErrorB();

    String getTauA();

    String getTauB();

    // Error Count
    String getAISClearLimit();

    String getAISErrorLimit();

    String getBPVClearLimit();

    String getBPVErrorLimit();

    String getCRCClearLimit();

    String getCRCErrorLimit();

    String getLOSClearLimit();

    String getLOSErrorLimit();

    String getOOFClearLimit();

    String getOOFErrorLimit();

    /**
     * Keyed by a group string, which matches the second argument of setUserDefinedMTIE.
     */
    String[] getUserDefinedMTIE(String group);

    /**
     * The array comes first and the group key second.
     */
    void setUserDefinedMTIE(String[] userDefinedMTIE, String group);
}
