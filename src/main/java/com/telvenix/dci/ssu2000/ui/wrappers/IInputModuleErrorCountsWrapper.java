/*
 * Declares per-row port name and AID, plus error and clear counts for AIS, BPV, CRC, LOS and OOF,
 * the same five types whose limits GPSMonitoringConfigurationMessageWrapper reads. Every count is
 * returned as a string, and getNumberOfRows gives the row count.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an input module error counts message wrapper should implement.
 */
public interface IInputModuleErrorCountsWrapper extends IMessageWrapper
{
    public String getPortName( int row );
    public String getPortAID( int row );
    public String getAISErrorCount( int row );
    public String getBPVErrorCount( int row );
    public String getCRCErrorCount( int row );
    public String getLOSErrorCount( int row );
    public String getOOFErrorCount( int row );

    public String getAISClearCount( int row );
    public String getBPVClearCount( int row );
    public String getCRCClearCount( int row );
    public String getLOSClearCount( int row );
    public String getOOFClearCount( int row );
    public int getNumberOfRows();
}
