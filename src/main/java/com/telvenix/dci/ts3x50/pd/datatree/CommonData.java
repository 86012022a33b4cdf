/*
 * Caches one network element's attribute values in a DataObject under fixed string keys, and
 * tracks which UI views need refreshing. Each setter compares the incoming value with the stored
 * one and, usually only on a real change, stores it and raises one or more boolean view flags.
 * Getters read the stored values back. notifyUI turns every raised flag into one screen message
 * sent through the router's network element. Flags accumulate across any number of setter calls
 * and notifyUI leaves them raised; only reset lowers them, and only some of them.
 */
package com.telvenix.dci.ts3x50.pd.datatree;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

public class CommonData
    implements ITS3X50
{
	/**
	 * Backing store for every value in this class. Each getter and its setter must use exactly the
	 * same key string, spaces and case included. A key that was never set reads back whatever
	 * DataObject returns for an absent entry.
	 */
	private DataObject modData = new DataObject();
	/**
	 * Dirty flags, one per UI view. Setters raise them and notifyUI reads them. reset lowers only
	 * SystemConfig, inputsSummary, outputsSummary, optOutputsSummary, inpport, gpsport, aidStatus,
	 * inpalm and logicalView; the other flags stay raised once set.
	 */
	private boolean StatusBar = false;
    private boolean SystemConfig = false;
	private boolean SystemStatus = false;
	/**
	 * Raised only by the ALARM_ATTR setters, and reset does not lower it.
	 */
	private boolean alarmAttr = false;
    private boolean alarmList = false;
	private boolean aidStatus = false;
	private boolean logicalView = false;
	/**
	 * Raised only by the eight Ethernet setters, and reset does not lower it.
	 */
	private boolean EtherAttr = false;
	/**
	 * Raised by every LED setter, always together with StatusBar.
	 */
	private boolean ledInfo = false;
	/**
	 * Raised only by setFreq and setAlmCond, and reset does not lower it.
	 */
	private boolean CardInfo = false;
	private boolean inputsSummary = false;
	private boolean outputsSummary = false;
	private boolean optOutputsSummary = false;
	private boolean inpport = false;
	private boolean gpsport = false;
	private boolean inpalm = false;
	/**
	 * Raised only by the GPS_ALARM_ATTR setters, and reset does not lower it.
	 */
	private boolean gpsAlarmAttr = false;
	/**
	 * Raised only by setTS3X_LICENSE, and reset does not lower it.
	 */
	private boolean license = false;
    
    /**
     * Every flag starts false and nothing is stored. A notifyUI before any setter call therefore
     * sends no message, because every send sits behind a flag check.
     */
    public CommonData()
    {
    }
    
    /**
     * Forces the system configuration, system status and status bar views to refresh on the next
     * notifyUI without changing any stored value.
     */
    public void setSysConfig()
    {
    	SystemConfig = true;
    	SystemStatus = true;
    	StatusBar = true;
    }
    
    
	///
	/// AID (Access ID).
	/// 
	public String getAID()
	{
		// notifyUI stamps this value onto most of its messages and uses its prefix to route the
		// aidStatus messages.
		return modData.getString("AID");
	}
	
	/**
	 * Sets the AID (Access ID)
	 **/
	public void setAID(String newValue)
	{
		// A null AID is ignored, so once an AID is stored it can be replaced but not cleared.
		if (newValue != null)
		{
			// An equal AID causes no write. Unlike most setters, no view flag is raised even when
			// the AID does change.
			if (!newValue.equals(modData.getString("AID")))
			{
				modData.setString("AID", newValue);
			}
		}
		return;
	}
	
	/**
	 * Description of alarm condition
	 **/
	public String[] getSCONDSCR()
	{
		return modData.getStringArray("StatusCondScr");
	}
	
	/**
	 * Sets description of an alarm condition
	 **/
	public void setSCONDSCR(String[] newValue)
	{
		// arrayChanged decides whether to write. This key raises no flag, so a change here reaches
		// the UI only when some other setter raises a flag.
		if (arrayChanged(newValue, modData.getStringArray("StatusCondScr")))
		{
			modData.setStringArray("StatusCondScr", newValue);
		}
		return;
	}
	

	
	/**
	 * Service Effecting (yes/no)
	 **/
	public String[] getSRVEFF()
	{
		return modData.getStringArray("ServiceEffecting");
	}
	
	/**
	 * Sets the service effecting
	 **/
	public void setSRVEFF(String[] newValue)
	{
		// Stored on change only, with no flag raised.
		if (arrayChanged(newValue, modData.getStringArray("ServiceEffecting")))
		{
			modData.setStringArray("ServiceEffecting", newValue);
		}
		return;
	}
	
	/**
	 * Notification Code (ca/era/sa/na)
	 **/
	public String[] getNTFCNCDE()
	{
		return modData.getStringArray("NotificationCode");
	}
	
	/**
	 * Sets the notification code
	 **/
	public void setNTFCNCDE(String[] newValue)
	{
		// A change to the notification codes marks the status bar, system status and logical view
		// for refresh.
		if (arrayChanged(newValue, modData.getStringArray("NotificationCode")))
		{
			modData.setStringArray("NotificationCode", newValue);
			StatusBar = true;
			SystemStatus = true;
			logicalView = true;
		}
		return;
	}
	
	/**
	 * Aid Type
	 **/
	public String getAIDTYPE()
	{
		return modData.getString("AidType");
	}
	
	/**
	 * Sets Aid Type
	 **/
	public void setAIDTYPE(String newValue)
	{
		// Stored on every call, with no null or equality check, and SystemConfig is raised every
		// time, even for the same value.
		modData.setString("AidType", newValue);
		SystemConfig = true;
	}
	
	/**
	 * Gives the Pointer to Aid of the alarms in the Alarm List table.
	 **/
	public String[] getSALRMAID()
	{
		return modData.getStringArray("StatusAlarmAid");
	}
	
	/**
	 * Sets the Pointer to AID
	 **/
	public void setSALRMAID(String[] newValue)
	{
		// Stored on change only, with no flag raised.
		if (arrayChanged(newValue, modData.getStringArray("StatusAlarmAid")))
		{
			modData.setStringArray("StatusAlarmAid", newValue);
		}
		return;
	}

	/**
	 * 2 char description of alarm
	 **/
	public String[] getSNTFCNCDE()
	{
		return modData.getStringArray("StatusNtfcncde");
	}
	
	/**
	 * Sets Notification Code
	 **/
	public void setSNTFCNCDE(String[] newValue)
	{
		// A change here raises five flags: aidStatus, alarmList, StatusBar, SystemStatus and
		// logicalView. alarmList is raised but notifyUI never reads it.
		if (arrayChanged(newValue, modData.getStringArray("StatusNtfcncde")))
		{
			modData.setStringArray("StatusNtfcncde", newValue);
			aidStatus = true;
			alarmList = true;
			StatusBar = true;
			SystemStatus = true;
			logicalView = true;
		}
		return;
	}
	
	/**
	 * 4 character text string of cuurrent alarm condition. eg. TCM Alarm, Carrier Removed, etc.
	 **/
	public String[] getSCONDTYPE()
	{
		return modData.getStringArray("StatusCondType");
	}
	
	/**
	 * Sets condition type
	 **/
	public void setSCONDTYPE(String[] newValue)
	{
		// Same five flags as setSNTFCNCDE, raised only when the condition-type array differs from
		// the stored one.
		if (arrayChanged(newValue, modData.getStringArray("StatusCondType")))
		{
			modData.setStringArray("StatusCondType", newValue);
			aidStatus = true;
			alarmList = true;
			StatusBar = true;
			SystemStatus = true;
			logicalView = true;
		}
		return;
	}
	
	/**
	 * alarm Severity (cr/mj/mn)
	 **/
	public String[] getCONDSTR()
	{
		return modData.getStringArray("ConditionString");
	}
	
	/**
	 * Sets condition String
	 **/
	public void setCONDSTR(String[] newValue)
	{
		// Stored on change only, with no flag raised.
		if (arrayChanged(newValue, modData.getStringArray("ConditionString")))
		{
			modData.setStringArray("ConditionString", newValue);
		}
		return;
	}
	
	/**
	 *  Gives the Pointer to Aid Type of the alarms in the Alarm List table.
	 **/
	public String[] getSAIDTYPE()
	{
		return modData.getStringArray("StatusAidType");
	}
	
	/**
	 * Sets Aid Type
	 **/
	public void setSAIDTYPE(String[] newValue)
	{
		// Stored on change only, with no flag raised.
		if (arrayChanged(newValue, modData.getStringArray("StatusAidType")))
		{
			modData.setStringArray("StatusAidType", newValue);
		}
		return;
	}
	
	/**
	 * Day in which alarm occured
	 **/
	public String[] getSALRMDATE()
	{
		return modData.getStringArray("StatusAlarmDate");
	}
	
	/**
	 * Sets Alarm Date
	 **/
	public void setSALRMDATE(String[] newValue)
	{
		// Alarm date and alarm time are each stored on change only, and neither raises a flag.
		if (arrayChanged(newValue, modData.getStringArray("StatusAlarmDate")))
		{
			modData.setStringArray("StatusAlarmDate", newValue);
		}
		return;
	}
	
	/**
	 * Time in which alarm occured
	 **/
	public String[] getSALRMTIME()
	{
		return modData.getStringArray("StatusAlarmTime");
	}
	

	/** 
	 * Sets Alarm Time 
	 **/
	public void setSALRMTIME(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("StatusAlarmTime")))
		{
			modData.setStringArray("StatusAlarmTime", newValue);
		}
		return;
	}
	
	/**
	 * Inactivity_timer of the Ethernet configuration
	 **/
	public String[] getINAVTIV_TIMER()
	{
		// The Ethernet keys contain spaces, such as "Inactivity Timer", and must match the setter
		// keys below exactly.
		return modData.getStringArray("Inactivity Timer");
	}
	
	/**
	 * Network Element IP of of the Ethernet configuration
	 **/
	public String[] getNE_IP()
	{
		return modData.getStringArray("Network Element IP");
	}
	
	/**
	 * Default gateway IP of the Ethernet configuration
	 **/
	public String[] getDEFAULT_GATEWAY_IP()
	{
		return modData.getStringArray("Default Gateway IP");
	}

	/**
	 * Subnetwork Network IP of the Ethernet configuration
	 **/
	public String[] getSUB_NE_IP()
	{
		return modData.getStringArray("Subnetwork Network IP");
	}
	
	/**
	 * Primary IP of the Ethernet configuration
	 **/
	public String[] getPRI_IP()
	{
		return modData.getStringArray("Primary IP Address");
	}
	
	/**
	 * Primary Port of the Ethernet configuration
	 **/
	public String[] getPRI_PORT()
	{
		return modData.getStringArray("Primary Port");
	}
	
	/**
	 * Secondary IP of the Ethernet configuration
	 **/
	public String[] getSEC_IP()
	{
		return modData.getStringArray("Secondary IP Address");
	}
	
	/**
	 * Secondary Port of the Ethernet configuration
	 **/
	public String[] getSEC_PORT()
	{
		return modData.getStringArray("Secondary Port");
	}
	
	/**
	 * Each Ethernet setter stores its array only when arrayChanged reports a difference, then
	 * raises EtherAttr alone.
	 */
	public void setINAVTIV_TIMER(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Inactivity Timer"))){
			modData.setStringArray("Inactivity Timer", newValue);
			EtherAttr = true;
		}
	}
	
	public void setNE_IP(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Network Element IP"))){
			modData.setStringArray("Network Element IP", newValue);
			EtherAttr = true;
		} 
	}
	
	public void setDEFAULT_GATEWAY_IP(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Default Gateway IP"))){
			modData.setStringArray("Default Gateway IP", newValue);
			EtherAttr = true;
		}
	}
	
	public void setSUB_NE_IP(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Subnetwork Network IP"))){
			modData.setStringArray("Subnetwork Network IP", newValue);
			EtherAttr = true;
		} 
	}
	
	public void setPRI_IP(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Primary IP Address"))){
			modData.setStringArray("Primary IP Address", newValue);
			EtherAttr = true;
		} 
	}
	
	public void setPRI_PORT(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Primary Port"))){
			modData.setStringArray("Primary Port", newValue);
			EtherAttr = true;
		}
	}
	
	public void setSEC_IP(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Secondary IP Address"))){
			modData.setStringArray("Secondary IP Address", newValue);
			EtherAttr = true;
		} 
	}
	
	public void setSEC_PORT(String[] newValue)
	{
		if(arrayChanged(newValue, modData.getStringArray("Secondary Port"))){
			modData.setStringArray ("Secondary Port", newValue);
			EtherAttr = true;
		}
	}
	
	
	///
	/// Returns Frequency.
	/// 
	public String getROFREQ()
	{
		// Reading the frequency raises logicalView as a side effect. A call to this getter alone
		// makes the next notifyUI send a LogicalViewConfigMessage. It reads the "Freq" key, which
		// is separate from the "Frequency" key used by getFrequency and setFrequency.
		logicalView = true;
			return modData.getString("Freq");
	}
	
	///
	/// Returns Almcondition(State).
	/// 
	public String getAlmCond()
	{
			// Reads the value stored by setAlmCond. A getter call here changes no flag.
			return modData.getString("AlmCond");
	}
	
	///
	/// Sets the ROFreq
	/// 
	public void setFreq(String newValue)
	{
		// A null value is ignored, and an equal value writes nothing. A changed value raises
		// CardInfo and logicalView.
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Freq")))
			{
				modData.setString("Freq", newValue);
				CardInfo = true;
				logicalView = true;
			}
		}
		return;
	}
	
	///
	/// Sets the AlmCond(state)
	/// 
	public void setAlmCond(String newValue)
	{
		// Follows the same pattern as setFreq and raises the same two flags, CardInfo and
		// logicalView.
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AlmCond")))
			{
				modData.setString("AlmCond", newValue);
				CardInfo = true;
				logicalView = true;
			}
		}
		return;
	}
	
	///
	/// GPS status led 
	/// 
	public String getGPS_LED()
	{
		// LED values are whatever strings the LED setters stored under their keys. A key that was
		// never set reads back DataObject's absent-entry result.
		return modData.getString("GPS");
	}
	
	///
	/// System status led 
	///  
	public String getSYS_LED()
	{
		return modData.getString("SYS");
	}
	
	///
	/// Span-A status led 
	/// 
	public String getSPANA_LED()
	{
		return modData.getString("SPANA");
	}
	
	///
	/// Span-B status led 
	/// 
	public String getSPANB_LED()
	{
		return modData.getString("SPANB");
	}
	
	///
	/// Return Loss of Span-A led 
	/// 
	public String getROA_LED()
	{
		return modData.getString("ROA");
	}

	///
	/// Return Loss of Span-B led 
	/// 
	public String getROB_LED()
	{
		return modData.getString("ROB");
	}
	
	///
	/// Returns Minor Alarm LED status
	///
	public String getMinorLed_LED()
	{
		return modData.getString("MINOR");
	}
	
	///
	/// Returns Major Alarm LED status
	///
	public String getMajorLed_LED()
	{
		return modData.getString("MAJOR");
	}
	
	///
	/// Returns Critical Alarm LED status
	///
	public String getCriticalLed_LED()
	{
		return modData.getString("CRITICAL");
	}
	
	///
	/// Returns ACO LED status
	///
	public String getAcoLed_LED()
	{
		return modData.getString("ACO");
	}
	
	///
	/// Sets GPS LED status
	///
	public void setGPSLed(String newValue)
	{
		// Every LED setter follows this pattern. For example, setGPSLed("ON") with "OFF" stored
		// writes "ON" and raises ledInfo and StatusBar; a second setGPSLed("ON") finds an equal
		// value and does nothing; setGPSLed(null) is ignored.
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("GPS")))
			{
				modData.setString("GPS", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets System LED status
	/// 
	public void setSystemLed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("SYS")))
			{
				modData.setString("SYS", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}

	///
	/// Sets Span-A LED status
	/// 
	public void setSpanALed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("SPANA")))
			{
				modData.setString("SPANA", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Span-B LED status
	/// 
	public void setSpanBLed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("SPANB")))
			{
				modData.setString("SPANB", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Return Loss of Span-A LED 
	/// 
	public void setROALed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ROA")))
			{
				modData.setString("ROA", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Return Loss of Span-B LED
	/// 
	public void setROBLed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ROB")))
			{
				modData.setString("ROB", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Minor Alarm LED status
	/// 
	public void setMinorLed(String newValue)
	{
		// The null check is written the other way round here, but it behaves the same as in the
		// other LED setters.
		if (null !=newValue)
		{
			if (!newValue.equals(modData.getString("MINOR")))
			{
				modData.setString("MINOR", newValue);
				ledInfo = true;
                StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Major Alarm LED status
	/// 
	public void setMajorLed(String newValue)
	{
		if (null !=newValue)
		{
			if (!newValue.equals(modData.getString("MAJOR")))
			{
				modData.setString("MAJOR", newValue);
				ledInfo = true;
                StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Critical Alarm LED status
	/// 
	public void setCriticalLed(String newValue)
	{
		if (null !=newValue)
		{
			if (!newValue.equals(modData.getString("CRITICAL")))
			{
				modData.setString("CRITICAL", newValue);
				ledInfo = true;
                StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets ACO LED status
	/// 
	public void setAcoLed(String newValue)
	{
		if (null !=newValue)
		{
			if (!newValue.equals(modData.getString("ACO")))
			{
				modData.setString("ACO", newValue);
				ledInfo = true;
                StatusBar = true;
			}
		}
		return;
	}

	///
	/// Sets PTP LED status
	/// 
	public void setPtpLed(String newValue)
	{
		// The PTP and power LED setters keep the same rule: change only, raising ledInfo and
		// StatusBar.
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("PTP")))
			{
				modData.setString("PTP", newValue);
				ledInfo = true;
                StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Power Supply A LED status
	/// 
	public void setPowerALed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("POWERA")))
			{
				modData.setString("POWERA", newValue);
				ledInfo = true;
                StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Power Supply B LED status
	/// 
	public void setPowerBLed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("POWERB")))
			{
				modData.setString("POWERB", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	///
	/// Sets Power Supply LED status
	/// 
	public void setPowerLed(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("POWER")))
			{
				modData.setString("POWER", newValue);
				ledInfo = true;
				StatusBar = true;
			}
		}
		return;
	}
	
	//
	/// Returns PTP LED status
	/// 
	public String getPtp_LED()
	{
		// Reads the "PTP" key written by setPtpLed. The power getters below pair with their
		// setters through the keys POWERA, POWERB and POWER.
		return modData.getString("PTP");
	}
	
	//
	/// Returns Power Supply A LED status
	/// 
	public String getPowerA_LED()
	{
		return modData.getString("POWERA");
	}
	
	//
	/// Returns Power Supply B LED status
	/// 
	public String getPowerB_LED()
	{
		return modData.getString("POWERB");
	}

	//
	/// Returns Power Supply  LED status
	/// 
	public String getPower_LED()
	{
		return modData.getString("POWER");
	}
	
	
    public String [] getALARM_ATTR_AID()
    {
    	// The general alarm attribute keys are AlarmAttrAid, ALARM, time, Sev1, Sev2,
    	// ServiceAffecting1 and ServiceAffecting2. They are distinct from the GPS and input
    	// attribute keys further down.
    	return modData.getStringArray("AlarmAttrAid");
    }
    
    public String [] getALARM_ATTR_ALARM()
    {
    	return modData.getStringArray("ALARM");
    }
    
    public String [] getALARM_ATTR_TIME()
    {
    	return modData.getStringArray("time");
    }
    
    public String [] getALARM_ATTR_SEV1()
    {
    	return modData.getStringArray("Sev1");
    }
    
    public String [] getALARM_ATTR_SEV2()
    {
    	return modData.getStringArray("Sev2");
    }
    
    public String [] getALARM_ATTR_SEVAFF1()
    {
    	return modData.getStringArray("ServiceAffecting1");
    }
    
    public String [] getALARM_ATTR_SEVAFF2()
    {
    	return modData.getStringArray("ServiceAffecting2");
    }
    
    /**
     * Unlike the other ALARM_ATTR setters, this one stores on every call with no arrayChanged
     * check, even for an equal or null array. It always raises alarmAttr.
     */
    public void setALARM_ATTR_AID(String[] newValue)
    {
		modData.setStringArray("AlarmAttrAid",newValue);
		alarmAttr = true;
    }

    public void setALARM_ATTR_ALARM(String[] newValue)
    {
		// The remaining ALARM_ATTR setters store and raise alarmAttr only when arrayChanged
		// reports a difference.
		if (arrayChanged(newValue, modData.getStringArray("ALARM")))
		{
			modData.setStringArray("ALARM",newValue);
			alarmAttr = true;
		}
		return;
    }
    
    public void setALARM_ATTR_TIME(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("time")))
		{
			modData.setStringArray("time",newValue);
			alarmAttr = true;
		}
		return;
    }
    
    public void setALARM_ATTR_SEV1(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("Sev1")))
		{
			modData.setStringArray("Sev1",newValue);
			alarmAttr = true;
		}
		return;
    }
    
    public void setALARM_ATTR_SEV2(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("Sev2")))
		{
			modData.setStringArray("Sev2",newValue);
			alarmAttr = true;
		}
		return;
    }
    
    public void setALARM_ATTR_SEVAFF1(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("ServiceAffecting1")))
		{
			modData.setStringArray("ServiceAffecting1",newValue);
			alarmAttr = true;
		}
		return;
    }
    
    public void setALARM_ATTR_SEVAFF2(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("ServiceAffecting2")))
		{
			modData.setStringArray("ServiceAffecting2",newValue);
			alarmAttr = true;
		}
		return;
    }

    
    /**
     * @return the Alarm Out setting
     */
	public String getIOCOUT_ALMOUT()
	{
		// Written by setIOCOUT_ALMOUT, whose changes feed both output summaries.
		return modData.getString("AlarmOut");
	}
	
	/**
     * @return the Frame Type
     */
    public String getIOCOUT_FRMTYPE()
	{
		return modData.getString("FrameType");
	}
      
	/**
	 * Part number and device type are written by setters that raise no flag, so a change to them
	 * alone triggers no UI message.
	 */
	public String getPartNumber()
	{
		return modData.getString("PartNumber");
	}
	 
	public String getDeviceType()
	{
		return modData.getString("DeviceType");
	}
	
	
	public String getIOCSPAN_ENSEMBLER()
	{
		// The input span values are written by setters that raise inputsSummary and inpport.
		return modData.getString("Ensembler");	
	}
    
	public String getIOCSPAN_MONITOR()
	{
		return modData.getString("Monitor");	
	}
	
	public String getIOCSPAN_SSM()
	{
	    return modData.getString("SSM");
	}
	public String getIOCSPAN_SIGNAL()
	{
		return modData.getString("Signal");
	}
	
	public String getIOCSPAN_SSMCHANNEL()
	{
		return modData.getString("SSMChannel");	
	}
    
	public String getFrequency()
	{
		// Reads the "Frequency" key written by setFrequency, not the "Freq" key read by getROFREQ.
		return modData.getString("Frequency");	
	}
	
	
	
	/**
	* Los Alarm of the Input alarm Attribute.
	**/
	
	public String getINPALM1_ALARM()
	{
		// The three input alarm groups use the key prefixes Los (INPALM1), Ais (INPALM2) and Err
		// (INPALM3). Each group has an alarm, a time, two severities and two service-affecting
		// values.
		return modData.getString("Los");
	}
	
	/**
	 * Los Alarm time of the Input alarm Attribute.
	 **/
	public String getINPALM1_TIME()
	{
		return modData.getString("LosTime");
	}
	
	/**
	 * Los Alarm severity1 of the Input alarm Attribute.
	 **/
	public String getINPALM1_SEVERITY1()
	{
		return modData.getString("LosSeverity1");
	}
	
	/**
	 * Los Alarm severity2 of the Input alarm Attribute.
	 **/
	
	public String getINPALM1_SEVERITY2()
	{
		return modData.getString("LosSeverity2");
	}
	
	/**
	 * Los Alarm service affecting 1 of the Input alarm Attribute.
	 **/
	
	public String getINPALM1_SERAFF1()
	{
		return modData.getString("LosSerAffect1");
	}
	
	/**
	 * Los Alarm service affecting 2 of the Input alarm Attribute.
	 **/
	
	public String getINPALM1_SERAFF2()
	{
		return modData.getString("LosSerAffect2");
	}
	
	/**
	 * AIS Alarm of the Input alarm Attribute.
	 **/
	
	public String getINPALM2_ALARM()
	{
		// Reads the Ais group, written by the INPALM2 setters.
		return modData.getString("Ais");
	}
	
	/**
	 * AIS Alarm time of the Input alarm Attribute.
	 **/
	
	public String getINPALM2_TIME()
	{
		return modData.getString("AisTime");
	}
	
	/**
	 * AIS Alarm severity1 of the Input alarm Attribute.
	 **/
	
	public String getINPALM2_SEVERITY1()
	{
		return modData.getString("AisSeverity1");
	}
	
	/**
	 * AIS Alarm severity2 of the Input alarm Attribute.
	 **/
	
	public String getINPALM2_SEVERITY2()
	{
		return modData.getString("AisSeverity2");
	}
	
	/**
	 * AIS Alarm service affecting 1 of the Input alarm Attribute.
	 **/
	
	public String getINPALM2_SERAFF1()
	{
		return modData.getString("AisSerAffect1");
	}
	
	/**
	 * AIS Alarm service affecting 2 of the Input alarm Attribute.
	 **/
	
	public String getINPALM2_SERAFF2()
	{
		return modData.getString("AisSerAffect2");
	}
	
	
	/**
	 * Error out Alarm of the Input alarm Attribute.
	 **/
	
	public String getINPALM3_ALARM()
	{
		// Reads the Err group, written by the INPALM3 setters.
		return modData.getString("Err");
	}
	
	/**
	 * Error out time of the Input alarm Attribute.
	 **/
	
	public String getINPALM3_TIME()
	{
		return modData.getString("ErrTime");
	}
	
	/**
	 * Error out severity1 of the Input alarm Attribute.
	 **/
	
	public String getINPALM3_SEVERITY1()
	{
		return modData.getString("ErrSeverity1");
	}
	
	/**
	 * Error out severity2 of the Input alarm Attribute.
	 **/
	
	public String getINPALM3_SEVERITY2()
	{
		return modData.getString("ErrSeverity2");
	}
	
	/**
	 * Error out service affecting 1 of the Input alarm Attribute.
	 **/
	
	public String getINPALM3_SERAFF1()
	{
		return modData.getString("ErrSerAffect1");
	}
	
	/**
	 * Error out service affecting 2 of the Input alarm Attribute.
	 **/
	
	public String getINPALM3_SERAFF2()
	{
		return modData.getString("ErrSerAffect2");
	}
	
	
	public void setIOCOUT_ALMOUT(String newValue)
	{
		// A null or equal value is ignored.
		if (newValue != null)
		    {
			if (!newValue.equals(modData.getString("AlarmOut")))
			{
				// An AlarmOut change raises aidStatus, logicalView, outputsSummary and
				// optOutputsSummary. The optional-output message is still sent only when the
				// router's AdditionalOutput setting starts with "OPT".
				modData.setString("AlarmOut", newValue);
				aidStatus = true;
				logicalView = true;
				outputsSummary = true;
				optOutputsSummary = true;
			}
		} 
	}
    
    public void setIOCOUT_FRMTYPE(String newValue)
    {
    	if (newValue != null)
		    {
			if (!newValue.equals(modData.getString("FrameType")))
			{
				// Raises the same four flags as setIOCOUT_ALMOUT.
				modData.setString("FrameType", newValue);
				aidStatus = true;
				logicalView = true;
				outputsSummary = true;
				optOutputsSummary = true;
			}
		} 
    }
    
    /**
     * The input span setters for Ensembler, Monitor, Signal, Frequency and SPANFraming raise
     * inputsSummary, logicalView and inpport on a change.
     */
    public void setIOCSPAN_ENSEMBLER(String newValue)
    {
     	if (newValue != null)
	    {
		if (!newValue.equals(modData.getString("Ensembler")))
		  {
			modData.setString("Ensembler", newValue);
			inputsSummary = true;
			logicalView = true;
			inpport = true;
		  }
	     }   	
    }
  
    
    public void setIOCSPAN_MONITOR(String newValue)
    {
    	if (newValue != null)
		    {
			if (!newValue.equals(modData.getString("Monitor")))
			{
				modData.setString("Monitor", newValue);
				inputsSummary = true;
				logicalView = true;
				inpport = true;
			}
		} 		
    }
    
    public void setIOCSPAN_SIGNAL(String newValue)
    {
    	if (newValue != null)
		    {
			if (!newValue.equals(modData.getString("Signal")))
			{
				modData.setString("Signal", newValue);
				inputsSummary = true;
				logicalView = true;
				inpport = true;
			}
		} 
    }
    
    /**
     * Unlike the other span setters, the SSMChannel and SSM setters leave logicalView untouched
     * and raise only inputsSummary and inpport.
     */
    public void setIOCSPAN_SSMCHANNEL(String newValue)
    {
    	if (newValue != null)
	    {
		if (!newValue.equals(modData.getString("SSMChannel")))
		  {
			modData.setString("SSMChannel", newValue);
			inputsSummary = true;
			inpport = true;
		  }
	     }   	
    }
    
    public void setIOCSPAN_SSM(String newValue)
    {
    	if (newValue != null)
	    {
		if (!newValue.equals(modData.getString("SSM")))
		  {
			modData.setString("SSM", newValue);
			inputsSummary = true;
			inpport = true;
		  }
	     }   	
    }
    
    /**
     * Writes the "Frequency" key. It is independent of setFreq, which writes "Freq" and raises
     * CardInfo instead.
     */
    public void setFrequency(String newValue)
    {
    	if (newValue != null)
	    {
		if (!newValue.equals(modData.getString("Frequency")))
		  {
			modData.setString("Frequency", newValue);
			inputsSummary = true;
			logicalView = true;
			inpport = true;
		  }
	     }   	
    }

    public void setPartNumber(String newValue)
    {
    	// Stored on every call, even for null or an equal value, and no flag is raised.
    	modData.setString("PartNumber",newValue);
    }

    public void setDeviceType(String newValue)
    {
    	modData.setString("DeviceType",newValue);
    }
	
	/**
	 * Each INPALM1 setter ignores null and equal values and raises inpalm on a change.
	 */
	public void setINPALM1_ALARM(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Los")))
			{
				modData.setString("Los", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM1_TIME(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("LosTime")))
			{
				modData.setString("LosTime", newValue);
				inpalm = true;
				// LosTime is the only input alarm time whose change also raises aidStatus. The Ais
				// and Err time setters raise inpalm alone.
				aidStatus = true;
			}
		} 
	}
	
	public void setINPALM1_SEVERITY1(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("LosSeverity1")))
			{
				modData.setString("LosSeverity1", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM1_SEVERITY2(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("LosSeverity2")))
			{
				modData.setString("LosSeverity2", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM1_SERAFF1(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("LosSerAffect1")))
			{
				modData.setString("LosSerAffect1", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM1_SERAFF2(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("LosSerAffect2")))
			{
				modData.setString("LosSerAffect2", newValue);
				inpalm = true;
			}
		} 
	}
	
	

	// inpalm is flagged even for a null or unchanged value
    public void setINPALM2_ALARM(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Ais")))
			{
				modData.setString("Ais", newValue);
			}
		} 
		 inpalm = true;
	}
	
	/**
	 * The remaining Ais setters raise inpalm only on a real change.
	 */
	public void setINPALM2_TIME(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AisTime")))
			{
				modData.setString("AisTime", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM2_SEVERITY1(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AisSeverity1")))
			{
				modData.setString("AisSeverity1", newValue);
				inpalm = true;
			}
		} 
	}

	public void setINPALM2_SEVERITY2(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AisSeverity2")))
			{
				modData.setString("AisSeverity2", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM2_SERAFF1(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AisSerAffect1")))
			{
				modData.setString("AisSerAffect1", newValue);
				inpalm = true;
			}
		} 
	}
	
	public void setINPALM2_SERAFF2(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AisSerAffect2")))
			{
				modData.setString("AisSerAffect2", newValue);
				inpalm = true;
			}
		} 
	}
	

	// inpalm is flagged even for a null or unchanged value
    public void setINPALM3_ALARM(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Err")))
			{
				modData.setString("Err", newValue);
			}
		}
		inpalm = true;
	}
	
	/**
	 * The remaining Err setters raise inpalm only on a real change.
	 */
	public void setINPALM3_TIME(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ErrTime")))
			{
				modData.setString("ErrTime", newValue);
				inpalm = true;
			}
		} 
	}

	public void setINPALM3_SEVERITY1(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ErrSeverity1")))
			{
				modData.setString("ErrSeverity1", newValue);
				inpalm = true;
			}
		} 
	}

	public void setINPALM3_SEVERITY2(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ErrSeverity2")))
			{
				modData.setString("ErrSeverity2", newValue);
				inpalm = true;
			}
		} 
	}

	public void setINPALM3_SERAFF1(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ErrSerAffect1")))
			{
				modData.setString("ErrSerAffect1", newValue);
				inpalm = true;
			}
		} 
	}

	public void setINPALM3_SERAFF2(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("ErrSerAffect2")))
			{
				modData.setString("ErrSerAffect2", newValue);
				inpalm = true;
			}
		} 
	}
	
	
	/**
	 * Latitude of the gps antenna port
	 **/
	public String getGPS_LATITUDE()
	{
		// The GPS port values are written by the GPS setters below, which raise gpsport.
		return modData.getString("Latitude");
	}
	
	/**
	 * Longitude of the gps antenna port
	 **/
	public String getGPS_LONGITUDE()
	{
		return modData.getString("Longitude");
	}
	
	/**
	 * Altitude of the gps antenna port
	 **/
	public String getGPS_ALTITUDE()
	{
		return modData.getString("Altitude");
	}
	
	/**
	 * Universal time co-ordinates of the gps antenna port
	 **/
	public String getGPS_UTC()
	{
		return modData.getString("UTC");
	}
	
	/**
	 * Mode of the gps antenna port
	 **/
	public String getGPS_MODE()
	{
		return modData.getString("Mode");
	}
	
	/**
	 * Merit of the gps antenna port
	 **/
	public String getGPS_MERIT()
	{
		return modData.getString("Merit");
	}
	
	/**
	 * Success of the gps antenna port
	 **/
	public String getGPS_SUCCESS()
	{
		return modData.getString("Success");
	}

	/**
	 * Satellite Id of the gps antenna port
	 **/
	
	public String[] getGPS_SATID()
	{
		// The satellite arrays SatelliteId, InUse, CarrierNoiseRatio, Azimuth, Elevation and Lock
		// are each stored and compared independently. No length agreement between them is enforced
		// here.
		return modData.getStringArray("SatelliteId");
	}
	
	/**
	 * In use of the gps antenna port
	 **/
	
	public String[] getGPS_INUSE()
	{
		return modData.getStringArray("InUse");
	}

	/**
	 * Carrier noise ratio of the gps antenna port
	 **/
	
	public String[] getGPS_CNO()
	{
		return modData.getStringArray("CarrierNoiseRatio");
	}
	
	/**
	 * Azimuth of the gps antenna port
	 **/
	
	public String[] getGPS_AZIMUTH()
	{
		return modData.getStringArray("Azimuth");
	}
	
	/**
	 * Elevation of the gps antenna port
	 **/
	
	public String[] getGPS_ELEVATION()
	{
		return modData.getStringArray("Elevation");
	}
	
	/**
	 * Lock of the gps antenna port
	 **/
	
	public String[] getGPS_LOCK()
	{
		return modData.getStringArray("Lock");
	}
	
	/**
	 * Antenna length of the gps antenna
	 **/
	public String getANTENNA_LENGTH()
	{
		// The antenna values are written by setters that raise aidStatus, not gpsport.
		return modData.getString("AntennaLength");
	}
	/**
	 * Antenna Mask of the gps antenna
	 **/
	public String getANTENNA_MASK()
	{
		return modData.getString("AntennaMask");
	}
	/**
	 * Antenna mode of the gps antenna
	 **/
	public String getANTENNA_MODE()
	{
		return modData.getString("AntennaMode");
	}
	/**
	 * Antenna latitude of the gps antenna
	 **/
	public String getANTENNA_LATITUDE()
	{
		return modData.getString("AntennaLatitude");
	}
	/**
	 * Antenna longitude of the gps antenna
	 **/
	public String getANTENNA_LONGITUDE()
	{
		return modData.getString("AntennaLongitude");
	}
	/**
	 * Antenna elevation of the gps antenna
	 **/
	public String getANTENNA_ELEVATION()
	{
		return modData.getString("AntennaElevation");
	}

	
	/**
	 * Each scalar GPS setter ignores null and equal values and raises gpsport on a change.
	 */
	public void setGPS_LATITUDE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Latitude")))
			{
				modData.setString("Latitude", newValue);
				gpsport = true;
			}
		} 
		
	}

    public void setGPS_LONGITUDE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Longitude")))
			{
				modData.setString("Longitude", newValue);
				gpsport = true;
			}
		} 
	}
	
	public void setGPS_ALTITUDE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Altitude")))
			{
				modData.setString("Altitude", newValue);
				gpsport = true;
			}
		} 
	}

	public void setGPS_UTC(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("UTC")))
			{
				modData.setString("UTC", newValue);
				gpsport = true;
			}
		} 
	}
	
	public void setGPS_MODE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Mode")))
			{
				modData.setString("Mode", newValue);
				gpsport = true;
			}
		} 
	}
	
	public void setGPS_MERIT(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Merit")))
			{
				modData.setString("Merit", newValue);
				gpsport = true;
			}
		} 
	}
	
	public void setGPS_SUCCESS(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("Success")))
			{
				modData.setString("Success", newValue);
				gpsport = true;
			}
		} 
	}
	
	
	/**
	 * The array GPS setters use arrayChanged and raise gpsport on a change.
	 */
	public void setGPS_SATID(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("SatelliteId")))
		{
			modData.setStringArray("SatelliteId", newValue);
			gpsport = true;
		}
		return;
	}	
	
	public void setGPS_INUSE(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("InUse")))
		{
			modData.setStringArray("InUse", newValue);
			gpsport = true;
		}
		return;
	}	

	
	public void setGPS_CNO(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("CarrierNoiseRatio")))
		{
			modData.setStringArray("CarrierNoiseRatio", newValue);
			gpsport = true;
		}
		return;
	}


	public void setGPS_AZIMUTH(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("Azimuth")))
		{
			modData.setStringArray("Azimuth", newValue);
			gpsport = true;
		}
		return;
	}

	
	public void setGPS_ELEVATION(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("Elevation")))
		{
			modData.setStringArray("Elevation", newValue);
			gpsport = true;
		}
		return;
	}

	
	public void setGPS_LOCK(String[] newValue)
	{
		if (arrayChanged(newValue, modData.getStringArray("Lock")))
		{
			modData.setStringArray("Lock", newValue);
			gpsport = true;
		}
		return;
	}
	
	/**
	 * The antenna setters raise aidStatus. In notifyUI that becomes a GPSAntennaMessage only when
	 * the AID starts with "GPS".
	 */
	public void setANTENNA_LENGTH(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AntennaLength")))
			{
				modData.setString("AntennaLength", newValue);
				aidStatus = true;
			}
		}
	}
	
	public void setANTENNA_MASK(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AntennaMask")))
			{
				modData.setString("AntennaMask", newValue);
				aidStatus = true;
			}
		}
	}
	
	public void setANTENNA_MODE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AntennaMode")))
			{
				modData.setString("AntennaMode", newValue);
				aidStatus = true;
			}
		}
	}
	
	public void setANTENNA_LATITUDE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AntennaLatitude")))
			{
				modData.setString("AntennaLatitude", newValue);
				aidStatus = true;
			}
		}
	}
	
	public void setANTENNA_LONGITUDE(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AntennaLongitude")))
			{
				modData.setString("AntennaLongitude", newValue);
				aidStatus = true;
			}
		}
	}
	
	public void setANTENNA_ELEVATION(String newValue)
	{
		if (newValue != null)
		{
			if (!newValue.equals(modData.getString("AntennaElevation")))
			{
				modData.setString("AntennaElevation", newValue);
				aidStatus = true;
			}
		}
	}
  
	/**
	 * Sends one screen message for each raised flag, in a fixed order. It reads the flags but
	 * never lowers them, so calling it twice without reset sends the same messages twice. The
	 * optional-output check reads the router's connection info on every call.
	 */
	public void notifyUI(IPDRouter router)
	{
		IPDRouter pdRouter = router;
		// Every message in this method goes to this network element through processCommand.
		INetworkElement ne = router.getNetworkElement();
		{  
			if(StatusBar == true)
			{
			  // Each message is taken from MessagePool under the "ScreenMessageFalse" name, then
			  // tagged with an AID and a MessageType before being handed on.
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","StatusBarMessage");
			  ne.processCommand(lsm);
			}
		}
		
		
		{
			if(alarmAttr == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","AlarmConfigMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(logicalView == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","LogicalViewConfigMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(SystemConfig == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  // The system configuration message carries an empty AID instead of this element's
			  // AID.
			  lsm.setString("AID", "");
			  lsm.setString("MessageType","SystemConfigMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(SystemStatus == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","SystemStatusMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(EtherAttr == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","EtherConfigMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(CardInfo == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","CardAdminMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(ledInfo == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","LEDInfoMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(inputsSummary == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  // The port summary messages use the fixed AIDs "Inputs", "Outputs" and "Additional
			  // Outputs" instead of getAID.
			  lsm.setString("AID", "Inputs");
			  lsm.setString("MessageType","InputPortsSummary");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(outputsSummary == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", "Outputs");
			  lsm.setString("MessageType","OutputPortsSummary");
			  ne.processCommand(lsm);
			}
		}
		{
		  // The AdditionalOutput prefix is read before optOutputsSummary is checked. The optional
		  // summary is sent only when both conditions hold.
		  if(pdRouter.getConnectionInfo().getString("AdditionalOutput").startsWith("OPT"))
		  {
			if(optOutputsSummary)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", "Additional Outputs");
			    lsm.setString("MessageType","OptOutputPortsSummary");
			    ne.processCommand(lsm);
			}
		  }
		}
		
		{
			if(inpport == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","InputPortStatusMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(gpsport == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","GPSPortStatusMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(inpalm == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","InputAlarmConfigMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if( aidStatus == true)
			{
			  // aidStatus is routed by the AID prefix. An AID starting with "E1", "T1" or "OPT"
			  // sends an OutputPortStatusMessage, and one starting with "GPS" sends a
			  // GPSAntennaMessage. The prefixes are disjoint, so at most one message goes out, and
			  // any other prefix sends nothing for this flag.
			  String taid = getAID();
			  if (taid.startsWith("E1") || taid.startsWith("T1")||(taid.startsWith("OPT")))
			  {
				  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				  lsm.setString("AID", getAID());
				  lsm.setString("MessageType","OutputPortStatusMessage");
				  ne.processCommand(lsm);
			  }
			  if (taid.startsWith("GPS"))
			  {
				  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				  lsm.setString("AID", getAID());
				  lsm.setString("MessageType","GPSAntennaMessage");
				  ne.processCommand(lsm);
			  }
			}
		}
		
		{
			if(gpsAlarmAttr == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","GPSAlarmConfigMessage");
			  ne.processCommand(lsm);
			}
		}
		
		{
			if(license == true)
			{
			  IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			  lsm.setString("AID", getAID());
			  lsm.setString("MessageType","SystemInventoryMessage");
			  ne.processCommand(lsm);
			}
		}
		
	}
	
	// Private Methods
	
	
	private boolean arrayChanged(String[] newStr, String[] oldStr)
	{
		// When nothing is stored yet, any new array counts as a change, so the first set always
		// writes. Because newStr.length is then read unguarded, newStr must be non-null whenever a
		// value is already stored.
		if (oldStr == null)return true;
		
		// Arrays of different lengths differ without any element being compared.
		if (newStr.length != oldStr.length) return true;
		
		for (int i = 0; i < newStr.length; i++)
		{
			if ((oldStr[i] == null) && (newStr[i] != null)){return true;}
			if ((newStr[i] == null) && (oldStr[i] != null))
		    {
				return true;
			}
			// By this point both elements are null or both are non-null, so equals runs only on
			// non-null pairs. For example, old {"a","b"} and new {"a","c"} match at index 0 and
			// differ at index 1, which returns true.
			if ((newStr[i] != null) || (oldStr[i] != null))
			{
				if (!(newStr[i].equals(oldStr[i])))
				{
					return true;
				}
			}
		}
		// Equal length and pairwise-equal elements, with nulls counting as equal to nulls, mean no
		// change.
		return false;
	}
	
	public void reset()
	{
		// Stored values are not touched. StatusBar, alarmAttr, EtherAttr, CardInfo, ledInfo,
		// gpsAlarmAttr and license are left as they are.
		SystemConfig = false;
		inputsSummary = false;
		outputsSummary = false;
		optOutputsSummary = false;
		inpport = false;
		gpsport = false;
		aidStatus = false;
		inpalm = false;
		logicalView = false;
	}
	
	/** This method sets the inputReferenceStatus String array .
	 * 
	 * 
	 * @param newValue
	 */
	
	public void setINPREF_STATUS(String [] newValue)
	{
		// A change in the input reference statuses raises SystemConfig and logicalView.
		if(arrayChanged(newValue, modData.getStringArray("InputRefStatus")))
		{
			modData.setStringArray("InputRefStatus", newValue);
			SystemConfig = true;
			logicalView = true;
		}
		return;
	}
     
	
	/** This method gets the inputReferenceStatus String array .
	 */
	public String [] getINPREF_STATUS()
	{
		return modData.getStringArray("InputRefStatus");
	}
	
	
	/** This method sets the AidReference String Array.
	 * 
	 * 
	 * @param newValue
	 */
	public void setINPREF_AID(String [] newValue)
	{
		// Raises the same two flags as setINPREF_STATUS, SystemConfig and logicalView, on a
		// change.
		if(arrayChanged(newValue, modData.getStringArray("InputRefAid")))
		{
			modData.setStringArray("InputRefAid", newValue);
			SystemConfig = true;
			logicalView = true;
		}
		return;
	}
	
	
	
	/** This method gets the AidReference String Array.
	 */
	
	public String [] getINPREF_AID()
	{
		return modData.getStringArray("InputRefAid");
	}
	
	
	public String[] getGPS_ALARM_ATTR_AID()
    {
    	// The GPS alarm attribute AID uses the key "GPSAlarmAttrAid". The other GPS alarm
    	// attribute keys share the "GPSAttr" prefix.
    	return modData.getStringArray("GPSAlarmAttrAid");
    }
    
    public String [] getGPS_ALARM_ATTR_ALARM()
    {
    	return modData.getStringArray("GPSAttrAlarm");
    }
    
    public String [] getGPS_ALARM_ATTR_TIME()
    {
    	return modData.getStringArray("GPSAttrTime");
    }
    
    public String [] getGPS_ALARM_ATTR_SEV1()
    {
    	return modData.getStringArray("GPSAttrSev1");
    }
    
    public String [] getGPS_ALARM_ATTR_SEV2()
    {
    	return modData.getStringArray("GPSAttrSev2");
    }
    
    public String [] getGPS_ALARM_ATTR_SAFF1()
    {
    	return modData.getStringArray("GPSAttrSaff1");
    }
    
    public String [] getGPS_ALARM_ATTR_SAFF2()
    {
    	return modData.getStringArray("GPSAttrSaff2");
    }
    
    public void setGPS_ALARM_ATTR_AID(String[] newValue)
    {
		// Stored on every call with no arrayChanged check, and gpsAlarmAttr is always raised.
		modData.setStringArray("GPSAlarmAttrAid",newValue);
		gpsAlarmAttr = true;
    }

    public void setGPS_ALARM_ATTR_ALARM(String[] newValue)
    {
		// The other GPS alarm attribute setters store and raise gpsAlarmAttr only on a change.
		if (arrayChanged(newValue, modData.getStringArray("GPSAttrAlarm")))
		{
			modData.setStringArray("GPSAttrAlarm",newValue);
			gpsAlarmAttr = true;
		}
		return;
    }
    
    public void setGPS_ALARM_ATTR_TIME(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("GPSAttrTime")))
		{
			modData.setStringArray("GPSAttrTime",newValue);
			gpsAlarmAttr = true;
		}
		return;
    }
    
    public void setGPS_ALARM_ATTR_SEV1(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("GPSAttrSev1")))
		{
			modData.setStringArray("GPSAttrSev1",newValue);
			gpsAlarmAttr = true;
		}
		return;
    }
    
    public void setGPS_ALARM_ATTR_SEV2(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("GPSAttrSev2")))
		{
			modData.setStringArray("GPSAttrSev2",newValue);
			gpsAlarmAttr = true;
		}
		return;
    }
    
    public void setGPS_ALARM_ATTR_SAFF1(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("GPSAttrSaff1")))
		{
			modData.setStringArray("GPSAttrSaff1",newValue);
			gpsAlarmAttr = true;
		}
		return;
    }
    
    public void setGPS_ALARM_ATTR_SAFF2(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("GPSAttrSaff2")))
		{
			modData.setStringArray("GPSAttrSaff2",newValue);
			gpsAlarmAttr = true;
		}
		return;
    }
    
    
    
    public String []getINP_ALARM_ATTR_AID()
    {
    	// The input alarm attribute keys all start with "InpAttr". They are separate from the Los,
    	// Ais and Err keys, though both groups feed the same inpalm flag.
    	return modData.getStringArray("InpAttrAlarmAid");
    }
    
    /**
     * 
     * @return String[] for INP_ALARM_ATTR_ALARM.
     */
    public String [] getINP_ALARM_ATTR_ALARM()
    {
    	return modData.getStringArray("InpAttrAlarm");
    }
    
    public String [] getINP_ALARM_ATTR_TIME()
    {
    	return modData.getStringArray("InpAttrTime");
    }
    
    public String [] getINP_ALARM_ATTR_SEV1()
    {
    	return modData.getStringArray("InpAttrSev1");
    }
    
    public String [] getINP_ALARM_ATTR_SEV2()
    {
    	return modData.getStringArray("InpAttrSev2");
    }
    
    public String [] getINP_ALARM_ATTR_SAFF1()
    {
    	return modData.getStringArray("InpAttrServiceAffecting1");
    }
    
    public String [] getINP_ALARM_ATTR_SAFF2()
    {
    	return modData.getStringArray("InpAttrServiceAffecting2");
    }
    
    public void setINP_ALARM_ATTR_AID(String[] newValue)
    {
		// Stored on every call with no arrayChanged check, and inpalm is always raised.
		modData.setStringArray("InpAttrAlarmAid",newValue);
		inpalm = true;
    }

    public void setINP_ALARM_ATTR_ALARM(String[] newValue)
    {
		// The other input alarm attribute setters raise inpalm only when arrayChanged reports a
		// difference.
		if (arrayChanged(newValue, modData.getStringArray("InpAttrAlarm")))
		{
			modData.setStringArray("InpAttrAlarm",newValue);
			inpalm = true;
		}
		return;
    }
    
    public void setINP_ALARM_ATTR_TIME(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("InpAttrTime")))
		{
			modData.setStringArray("InpAttrTime",newValue);
			inpalm = true;
		}
		return;
    }
    
    public void setINP_ALARM_ATTR_SEV1(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("InpAttrSev1")))
		{
			modData.setStringArray("InpAttrSev1",newValue);
			inpalm = true;
		}
		return;
    }
    
    public void setINP_ALARM_ATTR_SEV2(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("InpAttrSev2")))
		{
			modData.setStringArray("InpAttrSev2",newValue);
			inpalm = true;
		}
		return;
    }
    
    public void setINP_ALARM_ATTR_SAFF1(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("InpAttrServiceAffecting1")))
		{
			modData.setStringArray("InpAttrServiceAffecting1",newValue);
			inpalm = true;
		}
		return;
    }
    
    public void setINP_ALARM_ATTR_SAFF2(String[] newValue)
    {
		if (arrayChanged(newValue, modData.getStringArray("InpAttrServiceAffecting2")))
		{
			modData.setStringArray("InpAttrServiceAffecting2",newValue);
			inpalm = true;
		}
		return;
    }
    
    public String[]  getTS3X_LICENSE()
    {
    	return modData.getStringArray("TS3XLicense");
    }
    
    public void setTS3X_LICENSE(String[] newValue)
    {
    	// A changed license array raises license, which makes notifyUI send a
    	// SystemInventoryMessage.
    	if (arrayChanged(newValue, modData.getStringArray("TS3XLicense")))
		{
			modData.setStringArray("TS3XLicense",newValue);
			license = true;
		}
		return;
    }
    
    public String getIOCSPAN_FRAMING()
    {
    	return modData.getString("SPANFraming");
    }
    
    public void setIOCSPAN_FRAMING(String newValue)
    {
    	// SPANFraming raises the same three flags as the other span setters: inputsSummary,
    	// logicalView and inpport.
    	if (newValue != null)
	    {
		if (!newValue.equals(modData.getString("SPANFraming")))
		  {
			modData.setString("SPANFraming", newValue);
			inputsSummary = true;
			logicalView = true;
			inpport = true;
		  }
	     }   	
    }
    
    public void setIOCOUT_LICENSE(String newValue)
    {
    	if (newValue != null)
		    {
			// An OptLicense change raises aidStatus and both output summary flags. Unlike
			// setIOCOUT_ALMOUT, it leaves logicalView untouched.
			if (!newValue.equals(modData.getString("OptLicense")))
			{
				modData.setString("OptLicense", newValue);
				aidStatus = true;
				outputsSummary = true;
				optOutputsSummary = true;
			}
		} 
    }
    
    public String getIOCOUT_LICENSE()
    {
    	// Reads the value stored by setIOCOUT_LICENSE.
    	return modData.getString("OptLicense");
    }
    
}
