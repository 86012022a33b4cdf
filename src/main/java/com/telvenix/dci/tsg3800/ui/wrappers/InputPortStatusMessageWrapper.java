/*
 * Presents an input port status message, adding string accessors on top of the alarm status
 * behavior inherited from AbstractAlarmStatusWrapper. Each getter is a direct key lookup that
 * returns the raw string. Unlike the configuration wrapper, the alarm counts here use unprefixed
 * keys such as AisErrorCount. getModuleName is the only derived value: it combines the AID and
 * ModuleType fields into a display label.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

/**
 * This wrapper represents the InputPortStatusMessage message.
 *
 */

public class InputPortStatusMessageWrapper extends AbstractAlarmStatusWrapper 
	implements IAlarmStatusWrapper,
               IInputPortStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {


	public InputPortStatusMessageWrapper() {
		super();
	}
    public String getAid() { return super.getString("AID"); }
	public String getAidType() { return super.getString("AidType"); }
    public String getMode() { return super.getString("Mode"); }
    public String getHighestAlarm() { return super.getString("HighestAlarm"); }
    public String getStatus() { return super.getString("Status"); }
	public String getModuleType() { return super.getString("ModuleType"); }
	public String getFrameType() { return super.getString("FrameType"); }
  	public String getSignalFreq() { return super.getString("SignalFreq"); }
  	public String getTermination() { return super.getString("Termination"); }
  	public String getSignalType() { return super.getString("SignalType"); }
  	public String getZs() { return super.getString("Zs"); }
  	public String getCrc() { return super.getString("Crc"); }
  	public String getSsm() { return super.getString("SSM"); }
 	public String getE1SsmBit() { return super.getString("E1SsmBit"); }
 	/**
 	 * Error and clear counts come in pairs for each alarm kind, read from keys without the P
 	 * prefix that the configuration wrapper uses.
 	 */
 	public String getAisErrorCount() { return super.getString("AisErrorCount"); }
 	public String getAisClearCount() { return super.getString("AisClearCount"); }
 	public String getBpvErrorCount() { return super.getString("BpvErrorCount"); }
 	public String getBpvClearCount() { return super.getString("BpvClearCount"); }
 	public String getCrcErrorCount() { return super.getString("CrcErrorCount"); }
 	public String getCrcClearCount() { return super.getString("CrcClearCount"); }
 	public String getLosErrorCount() { return super.getString("LosErrorCount"); }
 	public String getLosClearCount() { return super.getString("LosClearCount"); }
 	public String getOofErrorCount() { return super.getString("OofErrorCount"); }
 	public String getOofClearCount() { return super.getString("OofClearCount"); }
    /**
     * A1 through M10000 and SLevel are passed through as stored, with no conversion.
     */
    public String getA1() { return super.getString("A1"); }
    public String getB1() { return super.getString("B1"); }
    public String getA100() { return super.getString("A100"); }
    public String getB100() { return super.getString("B100"); }
    public String getF100() { return super.getString("F100"); }
    public String getF1000() { return super.getString("F1000"); }
    public String getF10000() { return super.getString("F10000"); }
    public String getM100() { return super.getString("M100"); }
    public String getM1000() { return super.getString("M1000"); }
    public String getM10000() { return super.getString("M10000"); }
    public String getSLevel() { return super.getString("SLevel"); }
   
    
    /**
     * Reads the same Status key as getStatus, so both methods return the same value.
     */
    public String getModuleStatus() {
        return super.getString("Status");
    }
    
    /**
     * Builds a label from the aid. If the module type is not empty and
     * does not match the aid, the module type is appended in parentheses.
     * 
     * @return A String containing the aid and moduletype, or just the
     * aid if they are the same.
     */
    public String getModuleName() {
        // The empty initial value is overwritten at once by the AID.
        String label = "";
        label = this.getAid();
        // The type is appended only when it is non-blank after trimming and differs from the AID,
        // ignoring case. For example, AID IN1 with type E1 gives IN1 (E1), type in1 gives just
        // IN1, and a type of only spaces gives IN1. Both values are dereferenced here, so a null
        // AID or ModuleType would throw NullPointerException.
        if( !this.getModuleType().trim().equals("") && 
              !this.getAid().equalsIgnoreCase(this.getModuleType())) {
            // The untrimmed ModuleType goes into the parentheses, so any surrounding spaces appear
            // in the label.
            label = label + " (" + this.getModuleType() + ")";
        }
        return label;
    }

}
