/*
 * Declares per-row input port status: PQL, alarm, name, AID, state, priority, active, and A and B
 * frequency and phase, with the module AID and a row count. GPSModuleStatusMessageWrapper has row
 * getters with several of these signatures.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an input module port status message wrapper should implement.
 */
public interface IInputModulePortStatusWrapper extends IMessageWrapper
{
    public String getAID();
    public String getPQL(int row);
    public String getPortAlarm(int row);
    public String getPortName(int row);
    public String getPortAID(int row);
    public String getState(int row);
    public String getPriority(int row);
    public String getActive(int row);
    public String getFrequencyA(int row);
    public String getFrequencyB(int row);
    public String getPhaseA(int row);
    public String getPhaseB(int row);
    public int getNumberOfRows();
}
