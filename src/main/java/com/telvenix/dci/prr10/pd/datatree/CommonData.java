package com.telvenix.dci.prr10.pd.datatree;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Common data class that caches data for all virtual objects
 *
 */
public class CommonData implements IPRR10 {
	
	/**
	 * Every cached value lives in this one store under a string key; the flags below each mark a
	 * screen message that notifyUI sends for this AID.
	 */
	private DataObject modData;
	private boolean aidConfig;
	private boolean aidStatus;
	private boolean statusBar;
	private boolean systemStatus;
	private boolean ledInfo;
	private boolean logicalView;	
	
	// constructor - creates the data store and clears the notify flags
	public CommonData() {
		// The flags start false so nothing is sent until a setter stores a changed value.
		modData = new DataObject();
		aidConfig = false;
		aidStatus = false;
		statusBar = false;
		systemStatus = false;
		ledInfo = false;
		logicalView = false;
	}
	
	/**
	 * returns the aid type
	 * @return aid type
	 */
	public String getAIDTYPE() {
		// The AID type decides which status and config messages notifyUI sends.
		return modData.getString("AIDType");
	}
	
	/**
	 * sets the aid type
	 * @param newValue aid type
	 */
	public void setAIDTYPE(String newValue) {
		// Unlike the other setters this writes even a null or unchanged value and raises no flag,
		// so changing the AID type alone sends nothing.
		modData.setString("AIDType", newValue);
	}
	
	/**
	 * returns the aid name
	 * @return aid name
	 */
	public String getAID() {
		return modData.getString("AID");
	}
	
	/**
	 * sets the aid name
	 * @param newValue aid value
	 */
	public void setAID(String newValue) {
		// A null value is ignored and an equal one is left alone; a changed AID raises no flag,
		// though every later message carries the new AID.
		if ((newValue != null) && !newValue.equals(modData.getString("AID"))) {
			modData.setString("AID", newValue);
		}
	}
	
	/**
	 * returns the alarm in section
	 * @return alarm in section
	 */
	public String getAIS() {
		return modData.getString("AIS");
	}
	
	/**
	 * sets the alarm in section
	 * @param newValue alarm in section
	 */
	public void setAIS(String newValue) {
		// The string setters share this pattern: null is ignored and an equal value is skipped, so
		// flags rise only on a real change. They differ only in which flags they raise.
		if ((newValue != null) && !newValue.equals(modData.getString("AIS"))) {
			modData.setString("AIS", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the auto return time before switching back
	 * @return auto return time before switching back
	 */
	public String getAUTORETURN() {
		return modData.getString("AutoReturn");
	}
	
	/**
	 * sets the auto return time before switching back
	 * @param newValue auto return time before switching back
	 */
	public void setAUTORETURN(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("AutoReturn"))) {
			modData.setString("AutoReturn", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the auto switch status
	 * @return auto switch status
	 */
	public String getAUTOSWITCH() {
		return modData.getString("AutoSwitch");
	}
	
	/**
	 * sets the auto switch status
	 * @param newValue auto switch status
	 */
	public void setAUTOSWITCH(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("AutoSwitch"))) {
			modData.setString("AutoSwitch", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the number of averages to reach mode
	 * @return number of averages to reach mode
	 */
	public String getAVERAGE() {
		return modData.getString("Average");
	}
	
	/**
	 * sets the number of averages to reach mode
	 * @param newValue number of averages to reach mode
	 */
	public void setAVERAGE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Average"))) {
			modData.setString("Average", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the number of critical alarms
	 * @return number of critical alarms
	 */
	public String getCRITCOUNT() {
		return modData.getString("CriticalCount");
	}
	
	/**
	 * sets the number of critical alarms
	 * @param newValue number of critical alarms
	 */
	public void setCRITCOUNT(String newValue) {
		// Alarm counts raise no flag, so a change here is stored but sends no screen message by
		// itself.
		if ((newValue != null) && !newValue.equals(modData.getString("CriticalCount"))) {
			modData.setString("CriticalCount", newValue);
		}
	}
	
	/**
	 * returns the delta freq threshold
	 * @return delta freq threshold
	 */
	public String getDELTAFREQ() {
		return modData.getString("DeltaFreq");
	}
	
	/**
	 * sets the delta freq threshold
	 * @param newValue delta freq threshold
	 */
	public void setDELTAFREQ(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("DeltaFreq"))) {
			modData.setString("DeltaFreq", newValue);
		}
	}
	
	/**
	 * returns the delta time threshold
	 * @return delta time threshold
	 */
	public String getDELTATIME() {
		return modData.getString("DeltaTime");
	}
	
	/**
	 * sets the delta time threshold 
	 * @param newValue delta time threshold
	 */
	public void setDELTATIME(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("DeltaTime"))) {
			modData.setString("DeltaTime", newValue);
		}
	}
	
	/**
	 * returns the description
	 * @return description
	 */
	public String getDESCRIPTION() {
		return modData.getString("Description");
	}
	
	/**
	 * sets the description
	 * @param newValue description
	 */
	public void setDESCRIPTION(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Description"))) {
			modData.setString("Description", newValue);
		}
	}
	
	/**
	 * returns the major elevation time value in seconds
	 * @return major elevation time value in seconds
	 */
	public String getELTIMEMAJ() {
		return modData.getString("ElevationTimeMajor");
	}
	
	/**
	 * sets the major elevation time value in seconds
	 * @param newValue major elevation time value in seconds
	 */
	public void setELTIMEMAJ(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("ElevationTimeMajor"))) {
			modData.setString("ElevationTimeMajor", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the minor elevation time value in seconds
	 * @return minor elevation time value in seconds
	 */
	public String getELTIMEMIN() {
		return modData.getString("ElevationTimeMinor");
	}
	
	/**
	 * sets the minor elevation time value in seconds
	 * @param newValue minor elevation time value in seconds
	 */
	public void setELTIMEMIN(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("ElevationTimeMinor"))) {
			modData.setString("ElevationTimeMinor", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the frame generator type 
	 * @return frame generator type 
	 */
	public String getFGTYPE() {
		return modData.getString("FrameGeneratorType");
	}
	
	/**
	 * sets the frame generator type
	 * @param newValue frame generator type
	 */
	public void setFGTYPE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("FrameGeneratorType"))) {
			modData.setString("FrameGeneratorType", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the frequency a
	 * @return frequency a
	 */
	public String getFREQA() {
		return modData.getString("FrequencyA");
	}
	
	/**
	 * sets the frequency a
	 * @param newValue frequency a
	 */
	public void setFREQA(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("FrequencyA"))) {
			modData.setString("FrequencyA", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the frequency b
	 * @return frequency b
	 */
	public String getFREQB() {
		return modData.getString("FrequencyB");
	}
	
	/**
	 * sets the frequency b
	 * @param newValue frequency b
	 */
	public void setFREQB(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("FrequencyB"))) {
			modData.setString("FrequencyB", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the height value 
	 * @return height value 
	 */
	public String getHEIGHT() {
		return modData.getString("Height");
	}
	
	/**
	 * sets the height value
	 * @param newValue height value
	 */
	public void setHEIGHT(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Height"))) {
			modData.setString("Height", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the hardware revision
	 * @return hardware revision
	 */
	public String getHWREV() {
		return modData.getString("HardwareRevision");
	}
	
	/**
	 * sets the hardware revision
	 * @param newValue hardware revision
	 */
	public void setHWREV(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("HardwareRevision"))) {
			modData.setString("HardwareRevision", newValue);
		}
	}
	
	/**
	 * returns the input a type
	 * @return input a type
	 */
	public String getINPUTA() {
		return modData.getString("InputA");
	}
	
	/**
	 * sets the input a type
	 * @param newValue input a type
	 */
	public void setINPUTA(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("InputA"))) {
			modData.setString("InputA", newValue);
		}
	}
	
	/**
	 * returns the input b type
	 * @return input b type
	 */
	public String getINPUTB() {
		return modData.getString("InputB");
	}
	
	/**
	 * sets the input b type
	 * @param newValue input b type
	 */
	public void setINPUTB(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("InputB"))) {
			modData.setString("InputB", newValue);
		}
	}
	
	/**
	 * returns the hardware part
	 * @return hardware part
	 */
	public String getHARDWAREPART() {
		return modData.getString("HardwarePart");
	}
	
	/**
	 * sets the hardware part
	 * @param newValue hardware part
	 */
	public void setHARDWAREPART(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("HardwarePart"))) {
			modData.setString("HardwarePart", newValue);
		}
	}
	
	/**
	 * returns the latitutde 
	 * @return latitutde 
	 */
	public String getLATITUDE() {
		// The store is looked up by this exact key, so getter and setter must both use "Latituce".
		return modData.getString("Latituce");
	}
	
	/**
	 * sets the latitutde
	 * @param newValue latitutde
	 */
	public void setLATITUDE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Latituce"))) {
			modData.setString("Latituce", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the location
	 * @return location
	 */
	public String getLOCATION() {
		return modData.getString("Location");
	}
	
	/**
	 * sets the location
	 * @param newValue location
	 */
	public void setLOCATION(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Location"))) {
			modData.setString("Location", newValue);
		}
	}
	
	/**
	 * returns the lo freq 
	 * @return lo freq
	 */
	public String getLOFREQ() {
		return modData.getString("LoFrequency");
	}
	
	/**
	 * sets the lo freq
	 * @param newValue lo freq
	 */
	public void setLOFREQ(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("LoFrequency"))) {
			modData.setString("LoFrequency", newValue);
		}
	}
	
	/**
	 * returns the longitude
	 * @return longitude
	 */
	public String getLONGITUDE() {
		return modData.getString("Longitude");
	}
	
	/**
	 * sets the longitude
	 * @param newValue longitude
	 */
	public void setLONGITUDE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Longitude"))) {
			modData.setString("Longitude", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the loop status
	 * @return loop status
	 */
	public String getLOOPSTATUS() {
		return modData.getString("LoopStatus");
	}
	
	/**
	 * sets the loop status
	 * @param newValue loop status
	 */
	public void setLOOPSTATUS(String newValue) {
		// A loop status change refreshes both the config and the status messages for this AID
		// type.
		if ((newValue != null) && !newValue.equals(modData.getString("LoopStatus"))) {
			modData.setString("LoopStatus", newValue);
			aidConfig = true;
			aidStatus = true;
		}
	}
	
	/**
	 * returns the major alarm count
	 * @return major alarm count
	 */
	public String getMAJCOUNT() {
		return modData.getString("MajorCount");
	}
	
	/**
	 * sets the major alarm count
	 * @param newValue major alarm count
	 */
	public void setMAJCOUNT(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("MajorCount"))) {
			modData.setString("MajorCount", newValue);
		}
	}
	
	/**
	 * returns the manufacture date
	 * @return manufacture date
	 */
	public String getMANDATE() {
		return modData.getString("ManufactureDate");
	}
	
	/**
	 * sets the manufacture date
	 * @param newValue manufacture date
	 */
	public void setMANDATE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("ManufactureDate"))) {
			modData.setString("ManufactureDate", newValue);
		}
	}
	
	/**
	 * returns the minor alarm count
	 * @return minor alarm count
	 */
	public String getMINCOUNT() {
		return modData.getString("MinorCount");
	}
	
	/**
	 * sets the minor alarm count
	 * @param newValue minor alarm count
	 */
	public void setMINCOUNT(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("MinorCount"))) {
			modData.setString("MinorCount", newValue);
		}
	}
	
	/**
	 * returns the mode
	 * @return mode
	 */
	public String getMODE() {
		return modData.getString("Mode");
	}
	
	/**
	 * sets the mode
	 * @param newValue mode
	 */
	public void setMODE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Mode"))) {
			modData.setString("Mode", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the name
	 * @return name
	 */
	public String getNAME() {
		return modData.getString("Name");
	}
	
	/**
	 * sets the name
	 * @param newValue name
	 */
	public void setNAME(String newValue) {
		// A name change refreshes the config message and the status bar.
		if ((newValue != null) && !newValue.equals(modData.getString("Name"))) {
			modData.setString("Name", newValue);
			aidConfig = true;
			statusBar = true;
		}
	}
	
	/**
	 * returns the ne type
	 * @return ne type
	 */
	public String getNETYPE() {
		return modData.getString("NetworkElementType");
	}
	
	/**
	 * sets the ne type
	 * @param newValue ne type
	 */
	public void setNETYPE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("NetworkElementType"))) {
			modData.setString("NetworkElementType", newValue);
		}
	}
	
	/**
	 * returns the noise
	 * @return noise
	 */
	public String getNOISE() {
		// The store is looked up by this exact key, so getter and setter must both use "Noice".
		return modData.getString("Noice");
	}
	
	/**
	 * sets the noise
	 * @param newValue noise
	 */
	public void setNOISE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Noice"))) {
			modData.setString("Noice", newValue);
		}
	}
		
	/**
	 * returns the oscillator offset
	 * @return oscillator offset
	 */
	public String getOSCOFFSET() {
		return modData.getString("OscillatorOffset");
	}
	
	/**
	 * sets the oscillator offset
	 * @param newValue oscillator offset
	 */
	public void setOSCOFFSET(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("OscillatorOffset"))) {
			modData.setString("OscillatorOffset", newValue);
		}
	}
	
	/**
	 * returns the output type
	 * @return output type
	 */
	public String getOUTTYPE() {
		return modData.getString("OutputType");
	}
	
	/**
	 * sets the output type
	 * @param newValue output type
	 */
	public void setOUTTYPE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("OutputType"))) {
			modData.setString("OutputType", newValue);
		}
	}
	
	/**
	 * returns the primary
	 * @return primary
	 */
	public String getPRIMARY() {
		return modData.getString("Primary");
	}
	
	/**
	 * sets the primary
	 * @param newValue primary
	 */
	public void setPRIMARY(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Primary"))) {
			modData.setString("Primary", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the position status
	 * @return position status
	 */
	public String getPSTAT() {
		return modData.getString("PositionStatus");
	}
	
	/**
	 * sets the position status
	 * @param newValue position status
	 */
	public void setPSTAT(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("PositionStatus"))) {
			modData.setString("PositionStatus", newValue);
			aidConfig = true;
		}
	}
	
	
	/**
	 * returns the selected
	 * @return selected
	 */
	public String getSELECTED() {
		return modData.getString("Selected");
	}
	
	/**
	 * sets the selected
	 * @param newValue selected
	 */
	public void setSELECTED(String newValue) {
		// A change of selection refreshes config, status and the status bar.
		if ((newValue != null) && !newValue.equals(modData.getString("Selected"))) {
			modData.setString("Selected", newValue);
			aidConfig = true;
			aidStatus = true;
			statusBar = true;
		}
	}
	
	/**
	 * returns the serial
	 * @return serial
	 */
	public String getSERIAL() {
		return modData.getString("Serial");
	}
	
	/**
	 * sets the serial
	 * @param newValue serial
	 */
	public void setSERIAL(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Serial"))) {
			modData.setString("Serial", newValue);
		}
	}
	

	/**
	 * returns the source
	 * @return source
	 */
	public String getSOURCE() {
		// This key is upper case, unlike its neighbours; lookups must match it exactly.
		return modData.getString("SOURCE");
	}
	
	/**
	 * sets the source
	 * @param newValue source
	 */
	public void setSOURCE(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("SOURCE"))) {
			modData.setString("SOURCE", newValue);
		}
	}
	
	/**
	 * returns the ssm
	 * @return ssm
	 */
	public String getSSM() {
		return modData.getString("SSM");
	}
	
	/**
	 * sets the ssm string
	 * @param newValue ssm string
	 */
	public void setSSM(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("SSM"))) {
			modData.setString("SSM", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the status
	 * @return status
	 */
	public String getSTATUS() {
		return modData.getString("Status");
	}
	
	/**
	 * sets the status
	 * @param newValue status
	 */
	public void setSTATUS(String newValue) {
		// Status raises only aidStatus, so only the per-type status message goes out.
		if ((newValue != null) && !newValue.equals(modData.getString("Status"))) {
			modData.setString("Status", newValue);
			aidStatus = true;
		}
	}
	
	/**
	 * returns the service date
	 * @return service date
	 */
	public String getSVCDAT() {
		return modData.getString("ServiceDate");
	}
	
	/**
	 * sets the service date
	 * @param newValue service date
	 */
	public void setSVCDAT(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("ServiceDate"))) {
			modData.setString("ServiceDate", newValue);
		}
	}
	
	/**
	 * returns the service time
	 * @return service time
	 */
	public String getSVCTIM() {
		return modData.getString("ServiceTime");
	}
	
	/**
	 * sets the service time
	 * @param newValue service time
	 */
	public void setSVCTIM(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("ServiceTime"))) {
			modData.setString("ServiceTime", newValue);
		}
	}
	
	/**
	 * returns the tau
	 * @return tau
	 */
	public String getTAU() {
		return modData.getString("Tau");
	}
	
	/**
	 * sets the tau
	 * @param newValue tau
	 */
	public void setTAU(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("Tau"))) {
			modData.setString("Tau", newValue);
		}
	}
	
	
	/**
	 * returns the input a type
	 * @return input a type
	 */
	public String getTYPEA() {
		return modData.getString("TypeA");
	}
	
	/**
	 * sets the input a type
	 * @param newValue input a type
	 */
	public void setTYPEA(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("TypeA"))) {
			modData.setString("TypeA", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the input b type
	 * @return input b type
	 */
	public String getTYPEB() {
		return modData.getString("TypeB");
	}
	
	/**
	 * sets the input b type
	 * @param newValue input b type
	 */
	public void setTYPEB(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("TypeB"))) {
			modData.setString("TypeB", newValue);
			aidConfig = true;
		}
	}
	
	/**
	 * returns the user data
	 * @return user data
	 */
	public String getUSERDAT() {
		return modData.getString("UserData");
	}
	
	/**
	 * sets the user data
	 * @param newValue user data
	 */
	public void setUSERDAT(String newValue) {
		if ((newValue != null) && !newValue.equals(modData.getString("UserData"))) {
			modData.setString("UserData", newValue);
		}
	}	
	
	/**
	 * returns the alarm list
	 * @return alarm
	 */
	public String[] getALARM() {
		return modData.getStringArray("Alarm");
	}
	    
	/**
	 * sets the alarm list
	 * @param newValue alarm list
	 */
	public void setALARM(String[] newValue) {
	    // Array setters store only when arrayChanged reports a difference, and raise their flags
	    // only then.
	    if (arrayChanged(newValue, modData.getStringArray("Alarm"))) {
		modData.setStringArray("Alarm", newValue);
			aidConfig = true;
	    }
	}
	   
	/**
	 * returns the alarm aid list
	 * @return alarm aid list
	 */
	public String[] getALARMAID() {
		return modData.getStringArray("AlarmAid");
	}
	
	/**
	 * sets the alarm aid list
	 * @param newValue alarm aid list
	 */
	public void setALARMAID(String[] newValue) {
	    // The alarm aid list raises no flag when it changes.
	    if (arrayChanged(newValue, modData.getStringArray("AlarmAid"))) {
			modData.setStringArray("AlarmAid", newValue);
	    }
	}
	
	/**
	 * returns the state for each alarm
	 * @return alarm state for each alarm
	 */
	public String[] getALARMSTATE() {
		return modData.getStringArray("AlarmState");
	}
	
	/**
	 * sets alarm state for each alarm
	 * @param newValue alarm state for each alarm
	 */
	public void setALARMSTATE(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("AlarmState"))) {
			modData.setStringArray("AlarmState", newValue);
			aidConfig = true;
	    }
	}
	
	/**
	 * returns the comp list
	 * @return comp list
	 */
	public String[] getCOMP() {
		return modData.getStringArray("Comp");
	}
	
	/**
	 * sets the comp list
	 * @param newValue comp list
	 */
	public void setCOMP(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("Comp"))) {
			modData.setStringArray("Comp", newValue);
			aidConfig = true;
	    }
	}
	
	/**
	 * returns the condition string for each threshold
	 * @return condition string for each threshold
	 */
	public String[] getCONDSCR() {
		return modData.getStringArray("ConditionStr");
	}
	
	/**
	 * sets the condition string for each threshold
	 * @param newValue condition string for each threshold
	 */
	public void setCONDSCR(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("ConditionStr"))) {
			modData.setStringArray("ConditionStr", newValue);
	    }
	}
	
	/**
	 * returns the condition type for each threshold
	 * @return condition type for each threshold
	 */
	public String[] getCONDTYPE() {
		return modData.getStringArray("ConditionType");
	}
	
	/**
	 * sets the condition type for each threshold
	 * @param newValue condition type for each threshold
	 */
	public void setCONDTYPE(String[] newValue) {
	    // A condition type change raises every flag but ledInfo, so every screen message except
	    // LED info goes out on the next notifyUI.
	    if (arrayChanged(newValue, modData.getStringArray("ConditionType"))) {
			modData.setStringArray("ConditionType", newValue);
			aidConfig = true;
			aidStatus = true;
			statusBar = true;
			systemStatus = true;
			logicalView = true;
	    }
	}
	
	
	/**
	 * returns the current alarm list
	 * @return current alarm list
	 */
	public String[] getCURALARM() {
		return modData.getStringArray("CurrentAlarm");
	}
	
	/**
	 * sets the current alarm list
	 * @param newValue current alarm list
	 */
	public void setCURALARM(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("CurrentAlarm"))) {
			modData.setStringArray("CurrentAlarm", newValue);
	    }
	}
	   
	/**
	 * returns the delay for each line
	 * @return delay for each line
	 */
	public String[] getDELAY() {
		return modData.getStringArray("Delay");
	}
	
	/**
	 * sets the delay for each line
	 * @param newValue delay for each line
	 */
	public void setDELAY(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("Delay"))) {
			modData.setStringArray("Delay", newValue);
			aidConfig = true;
	    }
	}
	
	/**
	 * returns the ntf code for each line
	 * @return ntf code
	 */
	public String[] getNTFCNCDE() {
		return modData.getStringArray("Ntfcncde");
	}
	
	/**
	 * sets the notification code for each line
	 * @param newValue notification code for each line
	 */
	public void setNTFCNCDE(String[] newValue) {
	    // Like condition type, a notification code change raises every flag but ledInfo.
	    if (arrayChanged(newValue, modData.getStringArray("Ntfcncde"))) {
			modData.setStringArray("Ntfcncde", newValue);
			aidConfig = true;
			aidStatus = true;
			statusBar = true;
			systemStatus = true;
			logicalView = true;
	    }
	}
	
	/**
	 * returns the output status string
	 * @return output status string
	 */
	public String[] getOUTSTAT() {
		return modData.getStringArray("OutputStatus");
	}
	
	/**
	 * sets the output status string
	 * @param newValue output status string
	 */
	public void setOUTSTAT(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("OutputStatus"))) {
			modData.setStringArray("OutputStatus", newValue);
	    }
	}
	
	/**
	 * returns the rev string
	 * @return rev string
	 */
	public String[] getREVSTR() {
		return modData.getStringArray("RevisionString");
	}
	
	/**
	 * sets the rev string
	 * @param newValue rev string
	 */
	public void setREVSTR(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("RevisionString"))) {
			modData.setStringArray("RevisionString", newValue);
	    }
	}
	
	/**
	 * returns the soft count
	 * @return soft count
	 */
	public String[] getSOFTCNT() {
		return modData.getStringArray("SoftCount");
	}
	
	/**
	 * sets the soft count
	 * @param newValue soft count
	 */
	public void setSOFTCNT(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("SoftCount"))) {
			modData.setStringArray("SoftCount", newValue);
	    }
	}
	
	/**
	 * returns the service effecting list
	 * @return service effecting list
	 */
	public String[] getSRVEFF() {
		return modData.getStringArray("ServiceEffecting");
	}
	
	/**
	 * sets the service effecting list
	 * @param newValue service effecting list
	 */
	public void setSRVEFF(String[] newValue) {
	    if (arrayChanged(newValue, modData.getStringArray("ServiceEffecting"))) {
			modData.setStringArray("ServiceEffecting", newValue);
	    }
	}
	
	/**
	 * Returns a string representation of this object; useful for debugging.
	 * @return string representation
	 */
	public String toString() {
		return modData.toString();
	}
	
	/**
	 * resets the notify flags 
	 */
	public void reset() {
		// Clears only the notify flags; the cached values stay in modData, so later setters still
		// compare against them and flag only real changes.
		aidConfig = false;
		aidStatus = false;
		statusBar = false;
		systemStatus = false;
		ledInfo = false;
		logicalView = false;		
	}
	
	/**
	 * notifies the UI
	 * @param pr pd router
	 */
	public void notifyUI(IPDRouter pr) {
	    	// This only reads the flags and leaves them set, so the caller clears them with reset
	    	// after sending, or the same messages go out again on the next call.
	    	INetworkElement ne = pr.getNetworkElement();
		IStringMessage lsm;
		
		// Each raised flag sends its own ScreenMessage taken from the pool and carrying this
		// object's AID, in the fixed order LED info, status bar, logical view, system status, then
		// the per-type status and config messages.
		if (ledInfo) {
			lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "LEDInfoMessage");
			ne.processCommand(lsm);
		}
		
		if (statusBar) {
			lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);
		}

		if (logicalView) {
			lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "LogicalViewAlarmMessage");
			ne.processCommand(lsm);
		}
		
		// Both this flag and aidStatus on a SystemType aid send a SystemStatusMessage, so when
		// both are set it goes out twice.
		if (systemStatus) {
			lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);
		}

		if (aidStatus && (getAIDTYPE() != null)) {
			// The AID type picks one status message; a type other than the four checked here sends
			// no status message even with aidStatus set.
			String atype = getAIDTYPE();
			
			if (atype.equals("SystemType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "SystemStatusMessage");
				ne.processCommand(lsm);
			}
			
			if (atype.equals("ControllerType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "ControllerStatusMessage");
				ne.processCommand(lsm);
			}

			if (atype.equals("OscillatorType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "OscillatorStatusMessage");
				ne.processCommand(lsm);
			}
			
			if (atype.equals("OutputType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "OutputStatusMessage");
				ne.processCommand(lsm);
			}						
		}
		
		if (aidConfig && (getAIDTYPE() != null)) {
			// The AID type picks one config message in the same way, and any other type sends
			// none.
			String atype = getAIDTYPE();
			
			if (atype.equals("SystemType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "SystemConfigMessage");
				ne.processCommand(lsm);
			}
			
			if (atype.equals("ControllerType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "ControllerConfigMessage");
				ne.processCommand(lsm);
			}

			if (atype.equals("OscillatorType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "OscillatorConfigMessage");
				ne.processCommand(lsm);
			}
			
			if (atype.equals("OutputType")) {
				lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "OutputConfigMessage");
				ne.processCommand(lsm);
			}						
		}
	}
                    
	// true when the old array is missing or differs in length or any element
	private boolean arrayChanged(
		String[] newStr, String[] oldStr) {
		// A missing old array always counts as a change, so the first set of any array key stores
		// it and raises its flags.
		if (oldStr == null)
			return true;
		// A length difference counts as a change and keeps the loop below from indexing past the
		// end of the old array; {"a"} against {"a", "b"} returns true here.
		if (newStr.length != oldStr.length)
			return true;
		// Elements compare by value, with two nulls equal, so {"a", null} against {"a", null}
		// returns false and nothing is stored or flagged.
		for (int i = 0; i < newStr.length; i++) {
			if ((oldStr[i] == null) && (newStr[i] != null))
				return true;
			else if ((newStr[i] == null) && (oldStr[i] != null))
				return true;
			else if ((newStr[i] != null) || (oldStr[i] != null)) {
				if (!newStr[i].equals(oldStr[i]))
					return true;
			}			
		}
		return false;
	}         
}
