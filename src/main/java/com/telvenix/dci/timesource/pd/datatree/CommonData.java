/*
 * Keeps one element's attributes in a keyed DataObject and records which UI screens need
 * refreshing. Most setters ignore null, compare the incoming value with the stored one, and write
 * it only when it differs. Each write can raise boolean flags that name the screens showing that
 * value. notifyUI reads the flags and sends one screen message per raised flag through the
 * router's network element, tagging most messages with the stored AID. reset clears part of the
 * flag set, so the expected cycle is setters, then notifyUI, then reset.
 */
package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

public class CommonData implements ITIMESOURCE
{
	/**
	 * Each getter and setter pair meets only through a matching key string, such as "AID" in both
	 * setAID and getAID. Similar keys are separate entries: "Freq" and "Frequency", and "SPANA"
	 * and "A", are distinct.
	 */
	private DataObject modData=new DataObject();				// Common data model object

	// Boolean variables which signifies that corresponding message is to be send back to UI
	private boolean StatusBar=false;
	/**
	 * Raised by setSysConfig and by every setAIDTYPE call. notifyUI sends this screen with an
	 * empty AID instead of the stored one.
	 */
	private boolean SystemConfig=false;
	/**
	 * Raised by setSysConfig, setNTFCNCDE, setSNTFCNCDE and setSCONDTYPE. reset does not clear it.
	 */
	private boolean SystemStatus=false;
	/**
	 * Raised by the alarm attribute setters. reset does not clear it, so once raised it is resent
	 * on every later notifyUI.
	 */
	private boolean alarmAttr=false;
	private boolean alarmList=false;
	/**
	 * Drives the last branch of notifyUI, which sends at most one message depending on the AID
	 * prefix. Raising it for an AID that matches neither prefix sends nothing.
	 */
	private boolean aidStatus=false;
	/**
	 * Raised by many setters and also by reading getROFREQ, so a plain read can schedule a logical
	 * view message.
	 */
	private boolean logicalView=false;
	/**
	 * Raised by the eight Ethernet address and timer setters. reset leaves it set.
	 */
	private boolean EtherAttr=false;
	/**
	 * Raised by every LED setter together with StatusBar. reset leaves it set.
	 */
	private boolean ledInfo=false;
	private boolean CardInfo=false;
	/**
	 * Sent with the fixed AID "Inputs", not the stored AID.
	 */
	private boolean inputsSummary=false;
	/**
	 * Sent with the fixed AID "Outputs".
	 */
	private boolean outputsSummary=false;
	/**
	 * Raised alongside outputsSummary, but notifyUI sends it only when the connection's
	 * AdditionalOutput value begins with "OPT".
	 */
	private boolean optOutputsSummary=false;
	/**
	 * Raised by the input span setters and setFrequency, and sent as the input port status screen.
	 */
	private boolean inpport=false;
	/**
	 * Raised only by the GPS position and satellite setters.
	 */
	private boolean gpsport=false;
	/**
	 * Raised by the input alarm setters. Two of them, setINPALM2_ALARM and setINPALM3_ALARM, raise
	 * it on every call.
	 */
	private boolean inpalm=false;

	/**
	 * Marks the system config, system status and status bar messages as pending.
	 *
	 */
	public void setSysConfig()
	{						 
		// Only flags change here, not stored data, so the three screens are resent at the next
		// notifyUI even when no value moved.
		SystemConfig = true;
		SystemStatus = true;
		StatusBar=true;
	}

	public String getAID()
	{
		return this.modData.getString("AID");
	}

	public void setAID(String newValue)
	{
		// A null AID is ignored and the old one kept. setAID raises no flag, so every AID-tagged
		// message uses whatever AID is stored when notifyUI runs.
		if(newValue==null)
		{
			return;
		}
		// Writing only on a real change keeps the stored value stable when the same AID arrives
		// again.
		if(!newValue.equals(this.modData.getString("AID"))) 
		{
			this.modData.setString("AID",newValue);
		}
	}

	public String[] getSCONDSCR()
	{
		return this.modData.getStringArray("StatusCondScr");
	}

	public void setSCONDSCR(String[] newValue)
	{
		// arrayChanged compares element by element, so an equal array is not rewritten. This
		// setter raises no flag, so its value reaches the UI only when some other flag is raised.
		if(arrayChanged(newValue,this.modData.getStringArray("StatusCondScr"))) 
		{
			this.modData.setStringArray("StatusCondScr",newValue);
		}
	}

	public String[] getSRVEFF()
	{
		return this.modData.getStringArray("ServiceEffecting");
	}

	public void setSRVEFF(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("ServiceEffecting"))) 
		{
			this.modData.setStringArray("ServiceEffecting",newValue);
		}
	}

	public String[] getNTFCNCDE()
	{
		return this.modData.getStringArray("NotificationCode");
	}

	public void setNTFCNCDE(String[] newValue)
	{
		// A changed notification code list refreshes three screens: status bar, system status and
		// logical view.
		if(arrayChanged(newValue,this.modData.getStringArray("NotificationCode"))) 
		{
			this.modData.setStringArray("NotificationCode",newValue);
			this.StatusBar=true;
			this.SystemStatus=true;
			this.logicalView=true;
		}
	}

	public String getAIDTYPE()
	{
		return this.modData.getString("AidType");
	}

	public void setAIDTYPE(String newValue)
	{
		// Unlike most setters, this one has no null or equality guard. It writes even a null or
		// unchanged value and raises SystemConfig on every call.
		this.modData.setString("AidType",newValue);
		this.SystemConfig=true;
	}

	public String[] getSALRMAID()
	{
		return this.modData.getStringArray("StatusAlarmAid");
	}

	public void setSALRMAID(String[] newValue)
	{
		// Stored without raising any flag, like the condition string, service effecting, alarm
		// date and time, and status AID type arrays.
		if(arrayChanged(newValue,this.modData.getStringArray("StatusAlarmAid"))) 
		{
			this.modData.setStringArray("StatusAlarmAid",newValue);
		}
	}

	public String[] getSNTFCNCDE()
	{
		return this.modData.getStringArray("StatusNtfcncde");
	}

	public void setSNTFCNCDE(String[] newValue)
	{
		// A change here raises five flags at once: aidStatus, alarmList, StatusBar, SystemStatus
		// and logicalView. setSCONDTYPE below raises the same five.
		if(arrayChanged(newValue,this.modData.getStringArray("StatusNtfcncde"))) 
		{
			this.modData.setStringArray("StatusNtfcncde",newValue);
			this.aidStatus=true;
			this.alarmList=true;
			this.StatusBar=true;
			this.SystemStatus=true;
			this.logicalView=true;
		}
	}

	public String[] getSCONDTYPE()
	{
		return this.modData.getStringArray("StatusCondType");
	}

	public void setSCONDTYPE(String[] newValue)
	{
		// The flag set matches setSNTFCNCDE, so changing either the notification codes or the
		// condition types refreshes the same screens.
		if(arrayChanged(newValue,this.modData.getStringArray("StatusCondType"))) 
		{
			this.modData.setStringArray("StatusCondType",newValue);
			this.aidStatus=true;
			this.alarmList=true;
			this.StatusBar=true;
			this.SystemStatus=true;
			this.logicalView=true;
		}
	}

	public String[] getCONDSTR()
	{
		return this.modData.getStringArray("ConditionString");
	}

	public void setCONDSTR(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("ConditionString"))) 
		{
			this.modData.setStringArray("ConditionString",newValue);
		}
	}

	public String[] getSAIDTYPE()
	{
		return this.modData.getStringArray("StatusAidType");
	}

	public void setSAIDTYPE(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("StatusAidType"))) 
		{
			this.modData.setStringArray("StatusAidType", newValue);
		}
	}

	public String[] getSALRMDATE()
	{
		return this.modData.getStringArray("StatusAlarmDate");
	}

	public void setSALRMDATE(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("StatusAlarmDate"))) 
		{
			this.modData.setStringArray("StatusAlarmDate",newValue);
		}
	}

	public String[] getSALRMTIME()
	{
		return this.modData.getStringArray("StatusAlarmTime");
	}

	public void setSALRMTIME(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("StatusAlarmTime"))) 
		{
			this.modData.setStringArray("StatusAlarmTime",newValue);
		}
	}

	public String[] getINAVTIV_TIMER()
	{
		// The key contains spaces. setINAVTIV_TIMER must use exactly the same string, and so must
		// the other Ethernet keys below.
		return this.modData.getStringArray("Inactivity Timer");
	}

	public String[] getNE_IP()
	{
		return this.modData.getStringArray("Network Element IP");
	}

	public String[] getDEFAULT_GATEWAY_IP()
	{
		return this.modData.getStringArray("Default Gateway IP");
	}

	public String[] getSUB_NE_IP()
	{
		return this.modData.getStringArray("Subnetwork Network IP");
	}

	public String[] getPRI_IP()
	{
		return this.modData.getStringArray("Primary IP Address");
	}

	public String[] getPRI_PORT()
	{
		return this.modData.getStringArray("Primary Port");
	}

	public String[] getSEC_IP()
	{
		return this.modData.getStringArray("Secondary IP Address");
	}

	public String[] getSEC_PORT()
	{
		return this.modData.getStringArray("Secondary Port");
	}

	public void setINAVTIV_TIMER(String[] newValue)
	{
		// The eight Ethernet setters from here to setSEC_PORT share one shape. A changed array is
		// written and raises EtherAttr, and an equal array leaves both the data and the flag
		// alone.
		if(arrayChanged(newValue,this.modData.getStringArray("Inactivity Timer"))) 
		{
			this.modData.setStringArray("Inactivity Timer",newValue);
			this.EtherAttr=true;
		}
	}

	public void setNE_IP(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Network Element IP"))) 
		{
			this.modData.setStringArray("Network Element IP",newValue);
			this.EtherAttr=true;
		}
	}

	public void setDEFAULT_GATEWAY_IP(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Default Gateway IP"))) 
		{
			this.modData.setStringArray("Default Gateway IP",newValue);
			this.EtherAttr=true;
		}
	}

	public void setSUB_NE_IP(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Subnetwork Network IP"))) 
		{
			this.modData.setStringArray("Subnetwork Network IP", newValue);
			this.EtherAttr=true;
		}
	}

	public void setPRI_IP(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Primary IP Address"))) 
		{
			this.modData.setStringArray("Primary IP Address",newValue);
			this.EtherAttr=true;
		}
	}

	public void setPRI_PORT(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Primary Port"))) 
		{
			this.modData.setStringArray("Primary Port",newValue);
			this.EtherAttr=true;
		}
	}

	public void setSEC_IP(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Secondary IP Address"))) 
		{
			this.modData.setStringArray("Secondary IP Address",newValue);
			this.EtherAttr=true;
		}
	}

	public void setSEC_PORT(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Secondary Port"))) 
		{
			this.modData.setStringArray("Secondary Port",newValue);			
			this.EtherAttr=true;
		}
	}

	public String getROFREQ()
	{
		// Reading this value also raises logicalView. It reads the "Freq" key written by setFreq,
		// not "Frequency", which setFrequency uses.
		this.logicalView=true;	
		return this.modData.getString("Freq");
	}	

	public String getAlmCond()
	{
		return this.modData.getString("AlmCond");
	}	

	public void setFreq(String newValue)
	{
		// A null is ignored. A changed value raises CardInfo and logicalView, which is the same
		// pair setAlmCond raises.
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("Freq"))) 
		{
			this.modData.setString("Freq",newValue);		
			this.CardInfo=true;	
			this.logicalView=true;
		}
	}	

	public void setAlmCond(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// equals against the stored text means the card and logical view screens refresh only when
		// the condition text actually differs.
		if (!newValue.equals(this.modData.getString("AlmCond")))
		{
			this.modData.setString("AlmCond",newValue);
			this.CardInfo=true;
			this.logicalView=true;
		}
	}

	public String getGPS_LED()
	{
		return this.modData.getString("GPS");
	}	

	public String getSYS_LED()
	{
		return this.modData.getString("SYS");
	}	

	public String getSPANA_LED()
	{
		return this.modData.getString("SPANA");
	}	

	public String getSPANB_LED()
	{
		return this.modData.getString("SPANB");
	}	

	public String getROA_LED()
	{
		return this.modData.getString("ROA");
	}	

	public String getROB_LED()
	{
		return this.modData.getString("ROB");
	}	

	public String getMinorLed_LED()
	{
		return this.modData.getString("MINOR");
	}	

	public String getMajorLed_LED()
	{
		return this.modData.getString("MAJOR");
	}	

	public String getCriticalLed_LED()
	{
		return this.modData.getString("CRITICAL");
	}	

	public String getAcoLed_LED()
	{
		return this.modData.getString("ACO");
	}	

	public String getRtSpanA_LED()
	{
		// "A" and "B" are separate keys from "SPANA" and "SPANB". setRtSpanA and setRtSpanB write
		// them, not setSpanALed and setSpanBLed.
		return this.modData.getString("A");
	}	

	public String getRtSpanB_LED()
	{
		return this.modData.getString("B");
	}	

	public String getRtByp()
	{
		// Stored under "Byp" by setRtByp, which raises the same two flags as the LED setters.
		return this.modData.getString("Byp");
	}	

	public void setGPSLed(String newValue)
	{
		// The LED setters from here to setRtByp share one rule. Null is ignored, identical text
		// leaves the flags alone, and a change raises ledInfo and StatusBar.
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("GPS")))
		{
			this.modData.setString("GPS",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}	

	public void setSystemLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// For example, if "SYS" holds "GREEN" and the same text arrives, nothing changes. If "RED"
		// arrives, it is stored and both flags rise.
		if (!newValue.equals(this.modData.getString("SYS"))) 
		{
			this.modData.setString("SYS",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}

	}	

	public void setSpanALed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("SPANA"))) 
		{
			this.modData.setString("SPANA",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setSpanBLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("SPANB"))) 
		{
			this.modData.setString("SPANB",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setROALed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("ROA"))) 
		{
			this.modData.setString("ROA",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setROBLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("ROB"))) 
		{
			this.modData.setString("ROB",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setMinorLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// The alarm severity LEDs raise the same two flags as the port LEDs; no severity-specific
		// screen is scheduled.
		if (!newValue.equals(this.modData.getString("MINOR"))) 
		{
			this.modData.setString("MINOR",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setMajorLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("MAJOR"))) 
		{
			this.modData.setString("MAJOR",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setCriticalLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("CRITICAL"))) 
		{
			this.modData.setString("CRITICAL",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setAcoLed(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("ACO"))) 
		{
			this.modData.setString("ACO",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setRtSpanA(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("A"))) 
		{
			// The one-letter key "A" is shared with getRtSpanA_LED only.
			this.modData.setString("A",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setRtSpanB(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("B"))) 
		{
			this.modData.setString("B",newValue);		
			this.ledInfo=true;	
			this.StatusBar=true;
		}
	}

	public void setRtByp(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("Byp"))) 
		{
			this.modData.setString("Byp",newValue);		
			this.ledInfo=true;
			this.StatusBar=true;
		}
	}

	public String[] getALARM_ATTR_AID()
	{
		return this.modData.getStringArray("AlarmAttrAid");
	}

	public String[] getALARM_ATTR_ALARM()
	{
		return this.modData.getStringArray("ALARM");
	}

	public String[] getALARM_ATTR_TIME()
	{
		return this.modData.getStringArray("time");
	}

	public String[] getALARM_ATTR_SEV1()
	{
		return this.modData.getStringArray("Sev1");
	}

	public String[] getALARM_ATTR_SEV2()
	{
		return this.modData.getStringArray("Sev2");
	}

	public String[] getALARM_ATTR_SEVAFF1()
	{
		return this.modData.getStringArray("ServiceAffecting1");
	}

	public String[] getALARM_ATTR_SEVAFF2()
	{
		return this.modData.getStringArray("ServiceAffecting2");
	}

	public void setALARM_ATTR_AID(String[] newValue)
	{
		// No null or equality check. Every call stores the array as given and raises alarmAttr,
		// even when it matches the stored one.
		this.modData.setStringArray("AlarmAttrAid",newValue);
		this.alarmAttr=true;
	}

	public void setALARM_ATTR_ALARM(String[] newValue)
	{
		// The remaining alarm attribute setters raise alarmAttr only when arrayChanged reports a
		// difference.
		if(arrayChanged(newValue,this.modData.getStringArray("ALARM")))
		{
			this.modData.setStringArray("ALARM",newValue);
			this.alarmAttr=true;
		}
	}

	public void setALARM_ATTR_TIME(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("time")))
		{
			this.modData.setStringArray("time",newValue);
			this.alarmAttr=true;
		}
	}

	public void setALARM_ATTR_SEV1(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Sev1")))
		{
			this.modData.setStringArray("Sev1",newValue);
			this.alarmAttr=true;
		}
	}

	public void setALARM_ATTR_SEV2(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Sev2")))
		{
			// Sev1 and Sev2 are independent keys, so changing one alone still refreshes the whole
			// alarm configuration screen.
			this.modData.setStringArray("Sev2", newValue);
			this.alarmAttr=true;
		}
	}

	public void setALARM_ATTR_SEVAFF1(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("ServiceAffecting1")))
		{
			this.modData.setStringArray("ServiceAffecting1", newValue);
			this.alarmAttr=true;
		}
	}

	public void setALARM_ATTR_SEVAFF2(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("ServiceAffecting2")))
		{
			this.modData.setStringArray("ServiceAffecting2",newValue);
			this.alarmAttr=true;
		}
	}

	public String getIOCOUT_ALMOUT()
	{
		return this.modData.getString("AlarmOut");
	}

	public String getIOCOUT_FRMTYPE()
	{
		return this.modData.getString("FrameType");
	}

	public String getPartNumber()
	{
		// Filled by setPartNumber, which raises no flag. A new part number therefore appears only
		// when another screen is refreshed.
		return this.modData.getString("PartNumber");
	}

	public String getDeviceType()
	{
		return this.modData.getString("DeviceType");
	}

	public String getIOCSPAN_ENSEMBLER()
	{
		return this.modData.getString("Ensembler");
	}

	public String getIOCSPAN_MONITOR()
	{
		return this.modData.getString("Monitor");
	}

	public String getIOCSPAN_SSM()
	{
		return this.modData.getString("SSM");
	}

	public String getIOCSPAN_SIGNAL()
	{
		return this.modData.getString("Signal");
	}

	public String getIOCSPAN_SSMCHANNEL()
	{
		return this.modData.getString("SSMChannel");
	}

	public String getFrequency()
	{
		return this.modData.getString("Frequency");
	}

	public String getINPALM1_ALARM()
	{
		// The input alarm getters read three key families, "Los", "Ais" and "Err". Each has time,
		// two severity and two service-affecting keys.
		return this.modData.getString("Los");
	}

	public String getINPALM1_TIME()
	{
		return this.modData.getString("LosTime");
	}

	public String getINPALM1_SEVERITY1()
	{
		return this.modData.getString("LosSeverity1");
	}

	public String getINPALM1_SEVERITY2()
	{
		return this.modData.getString("LosSeverity2");
	}

	public String getINPALM1_SERAFF1()
	{
		return this.modData.getString("LosSerAffect1");
	}

	public String getINPALM1_SERAFF2()
	{
		return this.modData.getString("LosSerAffect2");
	}

	public String getINPALM2_ALARM()
	{
		return this.modData.getString("Ais");
	}

	public String getINPALM2_TIME()
	{
		return this.modData.getString("AisTime");
	}

	public String getINPALM2_SEVERITY1()
	{
		return this.modData.getString("AisSeverity1");
	}

	public String getINPALM2_SEVERITY2()
	{
		return this.modData.getString("AisSeverity2");
	}

	public String getINPALM2_SERAFF1()
	{
		return this.modData.getString("AisSerAffect1");
	}

	public String getINPALM2_SERAFF2()
	{
		return this.modData.getString("AisSerAffect2");
	}

	public String getINPALM3_ALARM()
	{
		return this.modData.getString("Err");
	}

	public String getINPALM3_TIME()
	{
		return this.modData.getString("ErrTime");
	}

	public String getINPALM3_SEVERITY1()
	{
		return this.modData.getString("ErrSeverity1");
	}

	public String getINPALM3_SEVERITY2()
	{
		return this.modData.getString("ErrSeverity2");
	}

	public String getINPALM3_SERAFF1()
	{
		return this.modData.getString("ErrSerAffect1");
	}

	public String getINPALM3_SERAFF2()
	{
		return this.modData.getString("ErrSerAffect2");
	}

	public void setIOCOUT_ALMOUT(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// A changed alarm output raises four flags: aidStatus, logicalView, outputsSummary and
		// optOutputsSummary. The optional summary is still subject to the OPT check in notifyUI.
		if (!newValue.equals(this.modData.getString("AlarmOut"))) 
		{
			this.modData.setString("AlarmOut",newValue);
			this.aidStatus=true;
			this.logicalView=true;
			this.outputsSummary=true;
			this.optOutputsSummary=true;
		}
	}

	public void setIOCOUT_FRMTYPE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// Same four flags as setIOCOUT_ALMOUT, so a frame type change refreshes the output status,
		// logical view and both output summaries.
		if (!newValue.equals(this.modData.getString("FrameType")))  
		{
			this.modData.setString("FrameType",newValue);
			this.aidStatus=true;
			this.logicalView=true;
			this.outputsSummary=true;
			this.optOutputsSummary=true;
		}	
	}

	public void setIOCSPAN_ENSEMBLER(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// A changed value raises inputsSummary, logicalView and inpport. The monitor, signal and
		// frequency setters raise the same three.
		if (!newValue.equals(this.modData.getString("Ensembler")))  
		{
			this.modData.setString("Ensembler",newValue);
			this.inputsSummary=true;
			this.logicalView=true;
			this.inpport=true;
		}	
	}

	public void setIOCSPAN_MONITOR(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("Monitor")))  
		{
			this.modData.setString("Monitor",newValue);
			this.inputsSummary=true;
			this.logicalView=true;
			this.inpport=true;
		}	
	}

	public void setIOCSPAN_SIGNAL(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if (!newValue.equals(this.modData.getString("Signal")))  
		{
			this.modData.setString("Signal",newValue);
			this.inputsSummary=true;
			this.logicalView=true;
			this.inpport=true;
		}	
	}

	public void setIOCSPAN_SSMCHANNEL(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// Unlike the ensembler, monitor and signal setters, this one does not raise logicalView,
		// only inputsSummary and inpport.
		if (!newValue.equals(this.modData.getString("SSMChannel")))  
		{
			this.modData.setString("SSMChannel",newValue);
			this.inputsSummary=true;
			this.inpport=true;
		}	
	}

	public void setIOCSPAN_SSM(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// Same two flags as setIOCSPAN_SSMCHANNEL; no logical view refresh.
		if(!newValue.equals(this.modData.getString("SSM")))  
		{
			this.modData.setString("SSM",newValue);
			this.inputsSummary=true;
			this.inpport=true;
		}	
	}

	public void setFrequency(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// "Frequency" is distinct from the "Freq" key used by setFreq and getROFREQ, so the two
		// are stored and compared separately.
		if(!newValue.equals(this.modData.getString("Frequency")))
		{
			this.modData.setString("Frequency",newValue);
			this.inputsSummary=true;
			this.logicalView=true;
			this.inpport=true;
		}
	}

	public void setPartNumber(String newValue)
	{
		// Stores any value, null included, with no comparison and no flag. setDeviceType below
		// behaves the same way.
		this.modData.setString("PartNumber",newValue);
	}

	public void setDeviceType(String newValue)
	{
		this.modData.setString("DeviceType",newValue);
	}

	public void setINPALM1_ALARM(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// The input alarm setters for the "Los" family raise inpalm on a real change and ignore
		// null.
		if(!newValue.equals(this.modData.getString("Los")))
		{
			this.modData.setString("Los",newValue);
			this.inpalm=true;
		}		
	}

	public void setINPALM1_TIME(String newValue)
	{	
		if(newValue==null)
		{
			return;
		}
		// This is the only input alarm time setter that also raises aidStatus; the "Ais" and "Err"
		// time setters raise inpalm alone.
		if(!newValue.equals(this.modData.getString("LosTime")))
		{
			this.modData.setString("LosTime",newValue);
			this.inpalm=true;
			this.aidStatus=true;
		}	
	}

	public void setINPALM1_SEVERITY1(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("LosSeverity1"))) 
		{
			this.modData.setString("LosSeverity1",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM1_SEVERITY2(String newValue)
	{
		if(newValue == null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("LosSeverity2")))
		{
			this.modData.setString("LosSeverity2",newValue);
			this.inpalm=true;
		}		
	}

	public void setINPALM1_SERAFF1(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("LosSerAffect1")))
		{
			this.modData.setString("LosSerAffect1",newValue);
			this.inpalm=true;
		}			
	}

	public void setINPALM1_SERAFF2(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("LosSerAffect2")))
		{
			this.modData.setString("LosSerAffect2",newValue);
			this.inpalm=true;
		}		
	}

	public void setINPALM2_ALARM(String newValue)
	{
		// The stored value changes only for a non-null, different string, but inpalm is raised
		// after the if on every call. A null or repeated value still schedules the input alarm
		// message.
		if(newValue !=null && !newValue.equals(this.modData.getString("Ais")))
		{
			this.modData.setString("Ais",newValue);	
		}
		this.inpalm=true;
	}

	public void setINPALM2_TIME(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// Back to the guarded shape: null returns early, and only a changed time raises inpalm.
		if (!newValue.equals(this.modData.getString("AisTime")))
		{
			this.modData.setString("AisTime",newValue);
			this.inpalm=true;
		}		
	}

	public void setINPALM2_SEVERITY1(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("AisSeverity1"))) 
		{
			this.modData.setString("AisSeverity1",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM2_SEVERITY2(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("AisSeverity2")))
		{
			this.modData.setString("AisSeverity2",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM2_SERAFF1(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("AisSerAffect1")))
		{
			this.modData.setString("AisSerAffect1",newValue);
			this.inpalm=true;
		}		
	}

	public void setINPALM2_SERAFF2(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("AisSerAffect2")))
		{	
			this.modData.setString("AisSerAffect2",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM3_ALARM(String newValue)
	{
		// Same shape as setINPALM2_ALARM. The write is guarded, but the flag is raised
		// unconditionally.
		if(newValue !=null && !newValue.equals(this.modData.getString("Err")))
		{
			this.modData.setString("Err",newValue);
		}
		this.inpalm=true;
	}

	public void setINPALM3_TIME(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// The "Err" family setters below use the guarded shape, raising inpalm only on a real
		// change.
		if (!newValue.equals(this.modData.getString("ErrTime")))
		{
			this.modData.setString("ErrTime",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM3_SEVERITY1(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("ErrSeverity1"))) 
		{
			this.modData.setString("ErrSeverity1",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM3_SEVERITY2(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("ErrSeverity2")))
		{	
			this.modData.setString("ErrSeverity2",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM3_SERAFF1(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("ErrSerAffect1"))) 
		{
			this.modData.setString("ErrSerAffect1",newValue);
			this.inpalm=true;
		}
	}

	public void setINPALM3_SERAFF2(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("ErrSerAffect2")))
		{	
			this.modData.setString("ErrSerAffect2",newValue);
			this.inpalm=true;
		}
	}

	public String getGPS_LATITUDE()
	{
		return this.modData.getString("Latitude");
	}	

	public String getGPS_LONGITUDE()
	{
		return this.modData.getString("Longitude");
	}	

	public String getGPS_ALTITUDE()
	{
		return this.modData.getString("Altitude");
	}	

	public String getGPS_UTC()
	{
		return this.modData.getString("UTC");
	}	

	public String getGPS_MODE()
	{
		return this.modData.getString("Mode");
	}	

	public String getGPS_MERIT()
	{
		return this.modData.getString("Merit");
	}	

	public String getGPS_SUCCESS()
	{
		return this.modData.getString("Success");
	}	

	public String[] getGPS_SATID()
	{
		return this.modData.getStringArray("SatelliteId");
	}	

	public String[] getGPS_INUSE()
	{
		return this.modData.getStringArray("InUse");
	}	

	public String[] getGPS_CNO()
	{
		return this.modData.getStringArray("CarrierNoiseRatio");
	}	

	public String[] getGPS_AZIMUTH()
	{
		return this.modData.getStringArray("Azimuth");
	}	

	public String[] getGPS_ELEVATION()
	{
		return this.modData.getStringArray("Elevation");
	}	

	public String[] getGPS_LOCK()
	{
		return this.modData.getStringArray("Lock");
	}	

	public String getANTENNA_LENGTH()
	{
		return this.modData.getString("AntennaLength");
	}	

	public String getANTENNA_MASK()
	{
		return this.modData.getString("AntennaMask");
	}	

	public String getANTENNA_MODE()
	{
		return this.modData.getString("AntennaMode");
	}	

	public String getANTENNA_LATITUDE()
	{
		return this.modData.getString("AntennaLatitude");
	}	

	public String getANTENNA_LONGITUDE()
	{
		return this.modData.getString("AntennaLongitude");
	}	

	public String getANTENNA_ELEVATION()
	{
		return this.modData.getString("AntennaElevation");
	}	

	public void setGPS_LATITUDE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// The GPS position setters raise gpsport only, so the GPS port status screen is the single
		// screen refreshed by position changes.
		if(!newValue.equals(this.modData.getString("Latitude")))  
		{
			this.modData.setString("Latitude",newValue);
			this.gpsport=true;
		}	
	}	

	public void setGPS_LONGITUDE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("Longitude")))  
		{
			this.modData.setString("Longitude", newValue);
			this.gpsport=true;
		}	
	}	

	public void setGPS_ALTITUDE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("Altitude")))  
		{
			this.modData.setString("Altitude",newValue);
			this.gpsport=true;
		}	
	}	

	public void setGPS_UTC(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("UTC")))  
		{
			this.modData.setString("UTC", newValue);
			this.gpsport=true;
		}	
	}	

	public void setGPS_MODE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("Mode")))  
		{	
			this.modData.setString("Mode",newValue);
			this.gpsport=true;
		}
	}	

	public void setGPS_MERIT(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("Merit")))  
		{	
			this.modData.setString("Merit", newValue);
			this.gpsport=true;
		}	
	}	

	public void setGPS_SUCCESS(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("Success")))  
		{	
			this.modData.setString("Success",newValue);
			this.gpsport=true;
		}
	}	

	public void setGPS_SATID(String[] newValue)
	{
		// The satellite table columns (ID, in use, carrier noise ratio, azimuth, elevation, lock)
		// are separate arrays, each compared and stored on its own. Changing any one column raises
		// gpsport.
		if(arrayChanged(newValue,this.modData.getStringArray("SatelliteId")))
		{
			this.modData.setStringArray("SatelliteId",newValue);
			this.gpsport=true;
		}
		return;
	}	

	public void setGPS_INUSE(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("InUse")))
		{
			this.modData.setStringArray("InUse",newValue);
			this.gpsport=true;
		}
		return;
	}	

	public void setGPS_CNO(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("CarrierNoiseRatio")))
		{
			this.modData.setStringArray("CarrierNoiseRatio",newValue);
			this.gpsport=true;
		}
		return;
	}	

	public void setGPS_AZIMUTH(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Azimuth")))
		{
			this.modData.setStringArray("Azimuth",newValue);
			this.gpsport=true;
		}
		return;
	}	

	public void setGPS_ELEVATION(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Elevation")))
		{
			this.modData.setStringArray("Elevation",newValue);
			this.gpsport=true;
		}
		return;
	}	

	public void setGPS_LOCK(String[] newValue)
	{
		if(arrayChanged(newValue,this.modData.getStringArray("Lock")))
		{
			this.modData.setStringArray("Lock",newValue);
			this.gpsport=true;
		}	
		return;
	}	

	public void setANTENNA_LENGTH(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		// The antenna setters raise aidStatus, not gpsport. notifyUI turns that into a GPS antenna
		// message only when the stored AID begins with "GPS".
		if(!newValue.equals(this.modData.getString("AntennaLength")))	
		{
			this.modData.setString("AntennaLength",newValue);
			this.aidStatus=true;
		}
	}	

	public void setANTENNA_MASK(String newValue)
	{
		if(newValue==null)
		{
			return;
		}
		if(!newValue.equals(this.modData.getString("AntennaMask")))	
		{
			this.modData.setString("AntennaMask",newValue);
			this.aidStatus=true;
		}
	}	

	public void setANTENNA_MODE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}		
		if(!newValue.equals(this.modData.getString("AntennaMode")))		
		{
			this.modData.setString("AntennaMode",newValue);
			this.aidStatus=true;
		}
	}	

	public void setANTENNA_LATITUDE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}		
		if(!newValue.equals(this.modData.getString("AntennaLatitude")))	
		{
			this.modData.setString("AntennaLatitude",newValue);
			this.aidStatus=true;
		}
	}	

	public void setANTENNA_LONGITUDE(String newValue)
	{
		if(newValue==null)
		{
			return;
		}	
		if(!newValue.equals(this.modData.getString("AntennaLongitude")))	
		{
			this.modData.setString("AntennaLongitude",newValue);
			this.aidStatus=true;
		}
	}	

	public void setANTENNA_ELEVATION(String newValue)
	{
		if(newValue==null)
		{
			return;
		}	
		if(!newValue.equals(this.modData.getString("AntennaElevation")))
		{	
			this.modData.setString("AntennaElevation",newValue);
			this.aidStatus=true;
		}
	}

	public void notifyUI(IPDRouter router)
	{
		IPDRouter pdRouter = router;
		// The network element is fetched once, and every message below goes to it in the order the
		// branches appear.
		INetworkElement ne = pdRouter.getNetworkElement();
		IStringMessage lsm;
		String taid;

		if(this.StatusBar)
		{
			// Every branch takes a message from MessagePool under the same name, sets AID and
			// MessageType, and passes it to processCommand. Flags are only read here, so calling
			// notifyUI twice without reset resends the same screens.
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","StatusBarMessage");
			ne.processCommand(lsm);
		}

		if(this.logicalView)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","LogicalViewConfigMessage");
			ne.processCommand(lsm);
		}

		if(this.SystemConfig)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			// The system configuration screen is addressed with an empty AID, unlike the
			// per-element screens around it.
			lsm.setString("AID","");
			lsm.setString("MessageType","SystemConfigMessage");
			ne.processCommand(lsm);
		}

		if(this.SystemStatus)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","SystemStatusMessage");
			ne.processCommand(lsm);
		}	

		if(this.alarmAttr)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","AlarmConfigMessage");
			ne.processCommand(lsm);
		}

		if(this.EtherAttr)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","EtherConfigMessage");
			ne.processCommand(lsm);
		}

		if(this.CardInfo)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","CardAdminMessage");
			ne.processCommand(lsm);
		}

		if(this.ledInfo)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","LEDInfoMessage");
			ne.processCommand(lsm);
		}

		if(this.inputsSummary)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			// The summary screens use fixed AIDs, "Inputs" and "Outputs", since they cover all
			// ports rather than the stored element.
			lsm.setString("AID","Inputs");
			lsm.setString("MessageType","InputPortsSummary");
			ne.processCommand(lsm);
		}

		if(this.outputsSummary)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID","Outputs");
			lsm.setString("MessageType","OutputPortsSummary");
			ne.processCommand(lsm);
		}

		// The optional outputs summary depends on both the flag and the connection info. When
		// AdditionalOutput does not begin with "OPT", the flag is ignored here, and reset still
		// clears it afterwards.
		if(pdRouter.getConnectionInfo().getString("AdditionalOutput").startsWith("OPT"))
		{
			if(this.optOutputsSummary)
			{
				lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID","Additional Outputs");
				lsm.setString("MessageType","OptOutputPortsSummary");
				ne.processCommand(lsm);
			}
		}

		if(this.inpport)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","InputPortStatusMessage");
			ne.processCommand(lsm);
		}

		if(this.gpsport)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","GPSPortStatusMessage");
			ne.processCommand(lsm);
		}

		if(this.inpalm)
		{
			lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",this.getAID());
			lsm.setString("MessageType","InputAlarmConfigMessage");
			ne.processCommand(lsm);
		}

		if(this.aidStatus)
		{	
			// At most one message is sent, because no AID can begin with both "GPS" and one of
			// "E1", "T1" or "OPT". For example, "T1-2" gets the output port status message, "GPS"
			// gets the antenna message, and "NET" gets nothing.
			taid = this.getAID();
			if(taid.startsWith("E1") || taid.startsWith("T1") || taid.startsWith("OPT"))
			{
				lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",this.getAID());
				lsm.setString("MessageType","OutputPortStatusMessage");
				ne.processCommand(lsm);
			}
			if(taid.startsWith("GPS"))
			{
				lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",this.getAID());
				lsm.setString("MessageType","GPSAntennaMessage");
				ne.processCommand(lsm);
			}
		}
	}

	/**
	 * Returns true if the new String array differs from the one stored
	 * in the data tree, otherwise false.
	 * @param newStr the new String array
	 * @param oldStr the stored String array
	 * @return boolean
	 */
	private boolean arrayChanged(String[] newStr, String[] oldStr)
	{
		int i;
		// No stored array yet counts as a change, so the first write for each key always goes
		// through and raises its flags.
		if(oldStr==null)
		{
			return(true);
		}
		// A size difference is a change. For example, old {"A"} and new {"A","B"} returns true
		// without comparing elements.
		if(newStr.length != oldStr.length)
		{
			return(true);
		}
		// Elements are compared by position. For example, old {"A","B"} and new {"A","C"} match at
		// index 0 and differ at index 1, so the result is true.
		for(i=0;i<newStr.length;i++)
		{
			// A null on only one side at the same index is a change.
			if(oldStr[i]==null && newStr[i] !=null)
			{
				return(true);
			}
			if(newStr[i]==null && oldStr[i]!=null)
			{
				return(true);
			} 
			// Nulls at the same index on both sides count as equal. For example, old {"A",null}
			// and new {"A",null} returns false.
			if(newStr[i]==null && oldStr[i]==null)
			{
				continue;
			} 
			if(!newStr[i].equals(oldStr[i]))
			{
				return(true);
			}
		}
		// Reached only when the lengths match and every position is equal or null on both sides.
		return(false);
	}//end of arrayChanged method
	public void reset()
	{
		
		// Nine flags are cleared here. StatusBar, SystemStatus, alarmAttr, alarmList, EtherAttr,
		// ledInfo and CardInfo are left as they are, so once raised they are sent again on each
		// later notifyUI.
		this.SystemConfig=false;
		this.inputsSummary=false;
		this.outputsSummary=false;
		this.optOutputsSummary=false;
		this.inpport=false;
		this.gpsport=false;
		this.aidStatus=false;
		this.inpalm=false;
		this.logicalView=false;
		
	}
}
