/*
 * String getters for an input port status message: identity, mode, status and highest alarm, the
 * same framing fields as the port configuration, alarm counters and single-value fields from A1 to
 * SLevel.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * 
 * Interface defining methods used to retrieve values from messages that have
 * Input Port Status (set in) input format
 * (i.e.<code>PORT-Status...</code>).
 *
 */
public interface IInputPortStatusWrapper extends IMessageWrapper {
	public String getAid();

    public String getAidType();

    public String getMode();
    
    public String getHighestAlarm();

    public String getStatus();
    
    public String getModuleType();
    
    
    public String getFrameType();

    public String getSignalFreq();

    public String getTermination();

    public String getSignalType();

    public String getZs();

    public String getCrc();

    public String getSsm();
    
    public String getE1SsmBit();
    
    /**
     * Unlike the port configuration, AIS, BPV, CRC, LOS and OOF each expose only an error count
     * and a clear count, with no mode getter.
     */
    public String getAisErrorCount();
    
    public String getAisClearCount();
    
    
    public String getBpvErrorCount();
    
    public String getBpvClearCount();
    
    public String getCrcErrorCount();
    
    public String getCrcClearCount();
    
    
    public String getLosErrorCount();
    
    public String getLosClearCount();
    
    public String getOofErrorCount();
    
    public String getOofClearCount();
    
    
    /**
     * One getter per name with no Lim, Mod or Tmper split, unlike the F and M groups of the port
     * configuration.
     */
    public String getA1();
    
    public String getB1();
    
    public String getA100();
    
    public String getB100();
    
    public String getF100();
    
    public String getF1000();
    
    public String getF10000();
    
    public String getM100();
    
    public String getM1000();
    
    public String getM10000();
    
    public String getSLevel();
    

}
