package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

// Accessors for named data values held in modData; each setter flags the module and status
// views that the changed value affects.
public class CommonData implements ISSU2000 {
    /**
     * Values live in modData under string keys that differ from the method names, such as
     * "OutputBit" for OUTBIT and "SNMPEnginID" for SNMP_ENGINEID. A getter and its setter must use
     * the identical key, or reads miss what was written.
     */
    private DataObject modData = new DataObject();
    /**
     * The view flags all start false. The setters here only ever set them to true, and nearly
     * always only when the stored value actually changes.
     */
    private boolean CCOutputModuleConfig = false;
    private boolean E1InputModuleStatus  = false;
    private boolean E1InputPortAlarmStatus = false;
    private boolean CCOutputModuleStatus = false;
    private boolean ClockModuleConfig = false;
    private boolean ClockModuleStatus  = false;
    private boolean CommModuleStatus = false;
    private boolean CCInputModuleConfig = false;
    private boolean CCInputModuleStatus = false;
    private boolean CCInputPortAlarmStatus = false;
    private boolean CCInputPortConfig = false;
    private boolean DS1InputModuleConfig = false;
    private boolean DS1InputModuleStatus = false;
    private boolean DS1InputPortAlarmStatus = false;
    private boolean DS1InputPortConfig  = false;
    private boolean DS1InputPortPerformance = false;
    private boolean DS1OutputModuleConfig = false;
    private boolean DS1OutputModuleStatus = false;
    private boolean E1InputModuleConfig = false;
    private boolean E1InputPortConfig = false;
    private boolean E1InputPortPerformance = false;
    private boolean E1OutputModuleConfig = false;
    private boolean E1OutputModuleStatus = false;
    private boolean GPSModuleConfig = false;
    private boolean GPSModuleStatus = false;
    private boolean Output2048ModuleConfig = false;
    private boolean Output2048ModuleStatus = false;
    private boolean OutputJSWModuleConfig = false;
    private boolean OutputJSWModuleStatus = false;
    private boolean OutputJCCModuleConfig = false;
    private boolean OutputJCCModuleStatus = false;
    private boolean OutputE12048ModuleConfig = false;
    private boolean OutputE12048ModuleStatus = false;
    /**
     * The RS422Output* and OutputRS422* flags are separate. The output-setting setters raise only
     * RS422OutputModuleConfig, while setSOUTMSTAT and setSTATUS raise the OutputRS422 flags, so
     * setting one pair never sets the other.
     */
    private boolean RS422OutputModuleConfig = false;
    private boolean RS422OutputModuleStatus = false;
    private boolean OutputRS422ModuleStatus = false;
    private boolean OutputRS422ModuleConfig = false;
    private boolean LRUModuleStatus = false;
    private boolean E1LRUModuleStatus = false;
    private boolean SNMPConfig = false;
    private boolean SNMPV3Config = false;
    private boolean StatusBar = false;
    private boolean SystemConfig = false;    
    private boolean SystemStatus = false;
    private boolean LEDInfo = false;
    private boolean Config = false;   
    private boolean JCCInputModuleConfig = false;
    private boolean JCCInputModuleStatus = false;
    private boolean JCCInputPortAlarmStatus = false;
    private boolean JCCInputPortConfig = false;    	
    private boolean JSWInputModuleConfig = false;
    private boolean JSWInputModuleStatus = false;
    private boolean JSWInputPortAlarmStatus = false;
    private boolean JSWInputPortConfig = false; 
    private boolean NtpOutputModuleStatus = false;
    private boolean moduleInventory   = false;
    private boolean systemInventory   = false;
    private boolean PtpOutputModuleStatus = false;

	/**
	 * Stores the clear count but raises no view flag. setOERRCNT, by contrast, flags the
	 * performance views.
	 */
	public void setOCLRCNT(String newValue) {
		// A null is ignored and the stored value stays. equals is called on newValue, so a null
		// already stored cannot throw. The match is exact and case-sensitive, so "on" after "ON"
		// counts as a change and flags views. An empty string is stored like any other value.
		if(null != newValue && !newValue.equals(modData.getString("OOFClearCount"))) {
			modData.setString("OOFClearCount",newValue);
		}
	}
	
	public String getOERRCNT() {
		return modData.getString("OOFErrorCount");
	}	

	/**
	 * Flags only the DS1 and E1 port performance views. setOOFERR and setOOFCLR also flag the DS1
	 * and E1 input module status.
	 */
	public void setOERRCNT(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFErrorCount"))) {
			modData.setString("OOFErrorCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;	
		}
	}
	
	public String getOOFCLR() {
		return modData.getString("OOFClear");
	}

	public void setOOFCLR(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFClear"))) {
			modData.setString("OOFClear",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            DS1InputModuleStatus = true;
            E1InputModuleStatus  = true;
		}
	}

	public String getOOFERR() {
		return modData.getString("OOFError");
	}
	
	public void setOOFERR(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFError"))) {
			modData.setString("OOFError",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            DS1InputModuleStatus = true;
            E1InputModuleStatus  = true;
		}
	}	
		
	public String getOMODE() {
		return modData.getString("OMode");
	}

	/**
	 * Affects only the system configuration view.
	 */
	public void setOMODE(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OMode"))) {
			modData.setString("OMode",newValue);
            SystemConfig = true;
		}
	}
	
	public String getTL1Format() {
		return modData.getString("TL1Format");
	}

	public void setTL1Format(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("TL1Format"))) {
			modData.setString("TL1Format",newValue);
            SystemConfig = true;
		}
	}

	public String getOUTBIT() {
		return modData.getString("OutputBit");
	}

	/**
	 * Flags DS1 and E1 output config only. The other output setters below also flag
	 * RS422OutputModuleConfig.
	 */
	public void setOUTBIT(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputBit"))) {
			modData.setString("OutputBit",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
		}
	}
	
	public String getOUTBYPASS() {
		return modData.getString("OutputBypass");
	}
	/**
	 * Reads the key written by setCLOCKCBYAPSS.
	 */
	public String getCLOCKCBYPASS() {
		return modData.getString("ClockCBypass");
	}

	public void setOUTBYPASS(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputBypass"))) {
			modData.setString("OutputBypass",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}

	/**
	 * Flags the same three output config views as setOUTBYPASS.
	 */
	public void setCLOCKCBYAPSS(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("ClockCBypass"))) {
			modData.setString("ClockCBypass",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}
	
	public String getOUTCRC() {
		return modData.getString("OutputCRC");
	}

	public void setOUTCRC(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputCRC"))) {
			modData.setString("OutputCRC",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}
	
	public String getOUTLEVEL() {
		return modData.getString("OutputLevel");
	}

	public void setOUTLEVEL(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputLevel"))) {
			modData.setString("OutputLevel",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}
	
	public String getOUTMODE() {
		return modData.getString("OutputMode");
	}

	public void setOUTMODE(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputMode"))) {
			modData.setString("OutputMode",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}

	public String getOUTZS() {
		return modData.getString("OutputZS");
	}

	public void setOUTZS(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputZS"))) {
			modData.setString("OutputZS",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}

	public String getPBO_MODE() {
		return modData.getString("PBOMode");
	}

	public void setPBO_MODE(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("PBOMode"))) {
			modData.setString("PBOMode",newValue);
            SystemConfig = true;
		}
	}

	public String getCurrentPDOP() {
        return modData.getString("CurrentPDOP");
    }

    /**
     * This and the other GPS parameter setters flag only GPSModuleConfig.
     */
    public void setCurrentPDOP(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("CurrentPDOP"))) {
            modData.setString("CurrentPDOP",newValue);
            GPSModuleConfig = true;
        }
    }	
	
	public String getPOSELPrm() {
        return modData.getString("PoselPrm");
    }

    public void setPOSELPrm(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("PoselPrm"))) {
            modData.setString("PoselPrm",newValue);
            GPSModuleConfig = true;
        }
    }	
	
	public String getTIMELPrm() {
        return modData.getString("TimelPrm");
    }

    public void setTIMELPrm(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("TimelPrm"))) {
            modData.setString("TimelPrm",newValue);
            GPSModuleConfig = true;
        }
    }	

	
	public String getPDOP() {
        return modData.getString("PDOP");
    }

    public void setPDOP(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("PDOP"))) {
            modData.setString("PDOP",newValue);
            GPSModuleConfig = true;
        }  
    }

    public String getPHA() {
        return modData.getString("PHA");
    }

    /**
     * Stores only. No view is flagged, so a change here alone marks nothing for refresh.
     */
    public void setPHA(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("PHA"))) {
            modData.setString("PHA",newValue);
        }          
    }

    public String getPHB() {
        return modData.getString("PHB");
    }

    /**
     * Stores only, with no view flagged.
     */
    public void setPHB(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("PHB"))) {
            modData.setString("PHB",newValue);
        }		
    }	

    public String getPLDREV() {
        return modData.getString("PLDRevision");
    }
	
    /**
     * Stores only, with no view flagged, and no inventory view is marked either.
     */
    public void setPLDREV(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("PLDRevision"))) {
            modData.setString("PLDRevision",newValue);
        }		
    }
	
    public String getPORT() {
        return modData.getString("Port");
    }

    /**
     * A port change flags the status of the CC, DS1, E1, JCC, JSW and GPS input modules, plus the
     * status bar, system status and comm status. No config view is flagged.
     */
    public void setPORT(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("Port"))) {
            modData.setString("Port",newValue);
            CCInputModuleStatus = true;
            DS1InputModuleStatus = true;
            E1InputModuleStatus  = true;
            StatusBar = true;
            SystemStatus = true;
            CommModuleStatus = true;
            JCCInputModuleStatus = true;
    	    JSWInputModuleStatus = true;
    	    GPSModuleStatus = true;
        }		
    }
	
    public String getPOSEL() {
        return modData.getString("POSEL");
    }	

    public void setPOSEL(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("POSEL"))) {
            modData.setString("POSEL",newValue);
            GPSModuleConfig = true;
        }			
    }

    public String getRED() {
        return modData.getString("Redundancy");
    }
	
    /**
     * Stores only, with no view flagged.
     */
    public void setRED(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Redundancy"))) {
            modData.setString("Redundancy",newValue);
        }	    
    }

    public String getREFBYPASSCLOCK() {
        return modData.getString("RefBypassClock");
    }
	
    /**
     * Flags the same views as setREFCLKSRC except LEDInfo.
     */
    public void setREFBYPASSCLOCK(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("RefBypassClock"))) {
            modData.setString("RefBypassClock",newValue);
            StatusBar = true;
            SystemStatus = true;
            SystemConfig = true;
            CommModuleStatus = true;
        }	    
    }	

    public String getREFCLKSRC() {
        return modData.getString("RefClkSource");
    }
	
    public void setREFCLKSRC(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("RefClkSource"))) {
            modData.setString("RefClkSource",newValue);
            StatusBar = true;
            SystemStatus = true;
            SystemConfig = true;
            LEDInfo = true;
            CommModuleStatus = true;
        }	    
    }

    public String getREFPORT() {
        return modData.getString("RefPort");
    }
	
    /**
     * Flags the same views as setREFCLKSRC plus GPSModuleStatus.
     */
    public void setREFPORT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("RefPort"))) {
            modData.setString("RefPort",newValue);
            StatusBar = true;
            SystemStatus = true;
            SystemConfig = true;
            LEDInfo = true;
            CommModuleStatus = true;
    	    GPSModuleStatus = true;
        }	    
    }	

    public String getSCLKMODE() {
        return modData.getString("StatusClkMode");
    }
	
    /**
     * setSCLKMSTAT flags the same views plus ClockModuleConfig.
     */
    public void setSCLKMODE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusClkMode"))) {
            modData.setString("StatusClkMode",newValue);
            ClockModuleStatus = true;
            CommModuleStatus  = true;
            SystemConfig = true;
            LEDInfo = true;
        }	    
    }

    public String getSCLKMSTAT() {
        return modData.getString("StatusClkMStat");
    }
	
    public void setSCLKMSTAT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusClkMStat"))) {
            modData.setString("StatusClkMStat",newValue);
            ClockModuleStatus = true;
            ClockModuleConfig = true;
            CommModuleStatus  = true;
            SystemConfig = true;
            LEDInfo = true;
        }	    
    }


    public String getSCLKPQL() {
        return modData.getString("StatusClkPQL");
    }
	
    /**
     * Stores only, with no view flagged.
     */
    public void setSCLKPQL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusClkPQL"))) {
            modData.setString("StatusClkPQL",newValue);
        }	    
    }

    public String getSELMODE() {
        return modData.getString("SelectionMode");
    }
	
    public void setSELMODE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SelectionMode"))) {
            modData.setString("SelectionMode",newValue);
            SystemConfig = true;
        }	    
    }

    public String getSERIAL() {
        return modData.getString("Serial");
    }
	
    /**
     * A serial change marks both module and system inventory, while setSVCDAT marks only module
     * inventory.
     */
    public void setSERIAL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Serial"))) {
            modData.setString("Serial",newValue);
            moduleInventory = true;
            systemInventory = true;
        }	    
    }

    public String getSIGMA() {
        return modData.getString("Sigma");
    }
	
    public void setSIGMA(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Sigma"))) {
            modData.setString("Sigma",newValue);
            GPSModuleConfig = true;
        }	    
    }	

    public String getSINMSTAT() {
        return modData.getString("StatusInputMStat");
    }
	
    /**
     * This is the widest input fan-out. A change flags module config, module status, port config
     * and port alarm status for the CC, DS1, E1, JCC and JSW input families. It also flags GPS
     * config and status, comm status and LEDInfo.
     */
    public void setSINMSTAT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusInputMStat"))) {
            modData.setString("StatusInputMStat",newValue);
            CommModuleStatus      = true;
            CCInputModuleStatus   = true;
            DS1InputModuleStatus  = true;
            CCInputModuleConfig   = true;
            DS1InputModuleConfig  = true;
            E1InputModuleStatus   = true;
            E1InputModuleConfig   = true;
            GPSModuleStatus       = true;
            GPSModuleConfig       = true;
            LEDInfo               = true;
            CCInputPortConfig     = true;
            DS1InputPortConfig    = true;
            E1InputPortConfig     = true;
            CCInputPortAlarmStatus = true;
            DS1InputPortAlarmStatus = true;
            E1InputPortAlarmStatus  = true;
    	    JCCInputModuleConfig         = true;
    	    JCCInputPortConfig           = true;
    	    JCCInputModuleStatus         = true;
    	    JCCInputPortAlarmStatus      = true;
    	    JSWInputModuleConfig         = true;
            JSWInputPortConfig           = true;
            JSWInputModuleStatus         = true;
            JSWInputPortAlarmStatus      = true;
        }	    
    }	
	
    public String getSINPQL() {
        return modData.getString("StatusInputPQL");
    }
	
    /**
     * Flags only the JCC, JSW and GPS views. The CC, DS1 and E1 input views are not marked by a
     * PQL change.
     */
    public void setSINPQL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusInputPQL"))) {
            modData.setString("StatusInputPQL",newValue);
            JCCInputPortConfig           = true;
            JCCInputModuleStatus         = true;
            JSWInputPortConfig           = true;
            JSWInputModuleStatus         = true;
            GPSModuleStatus              = true;
        }	    
    }

    public String getSINPSTATE() {
        return modData.getString("StatusInputPState");
    }
	
    /**
     * Flags port config, port alarm and module status for every input family, plus comm and GPS
     * status. Unlike setSINMSTAT, it flags no module config view.
     */
    public void setSINPSTATE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusInputPState"))) {
            modData.setString("StatusInputPState",newValue);
            CCInputPortConfig           = true;
            DS1InputPortConfig          = true;
            E1InputPortConfig           = true;
            CCInputPortAlarmStatus      = true;
            DS1InputPortAlarmStatus     = true;
            E1InputPortAlarmStatus      = true;
            CCInputModuleStatus         = true;
            DS1InputModuleStatus        = true;
            E1InputModuleStatus         = true;
            CommModuleStatus            = true;
            JCCInputPortConfig          = true;
            JCCInputModuleStatus        = true;
            JCCInputPortAlarmStatus     = true;
            JSWInputPortConfig          = true;
            JSWInputModuleStatus        = true;
            JSWInputPortAlarmStatus     = true;
            GPSModuleStatus             = true;
        }	    
    }	

    public String getSNMP_TIME() {
        return modData.getString("SNMPTime");
    }
	
    /**
     * Flags both the SNMP and SNMPv3 config views.
     */
    public void setSNMP_TIME(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPTime"))) {
            modData.setString("SNMPTime",newValue);
            SNMPConfig = true;
            SNMPV3Config = true;
        }	    
    }	
	
	public String getSNMPMODE() {
        return modData.getString("SNMPMode");
    }
	
    public void setSNMPMODE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPMode"))) {
            modData.setString("SNMPMode",newValue);
            SNMPConfig = true;
            SNMPV3Config = true;
        }	  
        // This sits outside the change check, so every call flags SNMPConfig, even with null or an
        // unchanged value. SNMPV3Config is flagged only on a real change.
        SNMPConfig = true;
    }

    public String getSNMPV3_NOTIFICATION() {
        return modData.getString("SNMPV3Notification");
    }
	
    /**
     * Only the SNMPv3 config view depends on this value.
     */
    public void setSNMPV3_NOTIFICATION(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPV3Notification"))) {
            modData.setString("SNMPV3Notification",newValue);
            SNMPV3Config = true;
        }	    
    }

    public String getSNMP_ENGINEID() {
        return modData.getString("SNMPEnginID");
    }
	
    public void setSNMP_ENGINEID(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPEnginID"))) {
            modData.setString("SNMPEnginID",newValue);
            SNMPV3Config = true;
        }	    
    }
	
    public String getSOUTCLKSRC() {
        return modData.getString("StatusOutputClksrc");
    }
	
    /**
     * Only the LED information is flagged.
     */
    public void setSOUTCLKSRC(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusOutputClksrc"))) {
            modData.setString("StatusOutputClksrc",newValue);
            LEDInfo = true;
        }	    
    }

    public String getSOUTMSTAT() {
        return modData.getString("StatusOutputMStat");
    }
	
    /**
     * Flags both status and config for every output module family, plus comm status and LEDInfo.
     * Both the RS422Output and OutputRS422 flag pairs are raised here.
     */
    public void setSOUTMSTAT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusOutputMStat"))) {
            modData.setString("StatusOutputMStat",newValue);
            DS1OutputModuleStatus = true;
	        DS1OutputModuleConfig = true;
	        E1OutputModuleStatus  = true;
	        E1OutputModuleConfig  = true;
	        CCOutputModuleStatus  = true;
	        CCOutputModuleConfig  = true;
	        Output2048ModuleStatus = true;
	        Output2048ModuleConfig = true;
	        OutputJSWModuleConfig  = true; 
	        OutputJCCModuleConfig  = true;
	        OutputE12048ModuleStatus = true;
	        OutputE12048ModuleConfig = true;
            OutputRS422ModuleConfig = true;
            RS422OutputModuleStatus = true;
            RS422OutputModuleConfig = true;
            RS422OutputModuleStatus = true;
	        CommModuleStatus = true;
	        OutputJCCModuleStatus = true;
	        OutputRS422ModuleStatus = true;
            OutputRS422ModuleConfig = true;
	        OutputJSWModuleStatus   = true;
            LEDInfo = true;
        }	    
    }	

    public String getSOUTPQL() {
        return modData.getString("StatusOutputPQL");
    }
	
    /**
     * Stores only, with no view flagged.
     */
    public void setSOUTPQL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusOutputPQL"))) {
            modData.setString("StatusOutputPQL",newValue);
        }	    
    }	
	
	
    public String getSSM() {
        return modData.getString("SSM");
    }
	
    /**
     * Flags port config for CC, DS1 and E1 only. The JCC and JSW port views are not marked.
     */
    public void setSSM(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SSM"))) {
            modData.setString("SSM",newValue);
            CCInputPortConfig  = true;
	        DS1InputPortConfig = true;
	        E1InputPortConfig  = true;
        }	    
    }

    public String getSTATUS() {
        return modData.getString("Status");
    }
	
    /**
     * Besides Config and LEDInfo, this flags only status views: the output modules, the LRU
     * modules, clock, GPS and the DS1 and E1 inputs. CC, JCC and JSW input status are not among
     * them.
     */
    public void setSTATUS(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Status"))) {
            modData.setString("Status",newValue);
            Config = true;
            LEDInfo = true;
            CommModuleStatus = true;
            NtpOutputModuleStatus = true;
            E1OutputModuleStatus = true;
            OutputRS422ModuleStatus = true;
            OutputJSWModuleStatus = true;
            DS1OutputModuleStatus = true;
            OutputE12048ModuleStatus = true;
            OutputJCCModuleStatus = true;
            CCOutputModuleStatus = true;
            Output2048ModuleStatus = true;
            E1LRUModuleStatus = true;
            DS1InputModuleStatus = true;
            GPSModuleStatus = true;
            E1InputModuleStatus = true;
            ClockModuleStatus = true;
            LRUModuleStatus = true;
            NtpOutputModuleStatus = true;
            PtpOutputModuleStatus = true;
        }	    
    }	
	
    public String getSVCDAT() {
        return modData.getString("ServiceDate");
    }
	
    public void setSVCDAT(String newValue) {
        // Unlike the other setters, this has no null or equality check. A null is passed straight
        // to setString, and moduleInventory is flagged on every call, changed or not.
        modData.setString("ServiceDate",newValue);
        moduleInventory = true;
    }	
	
    public String getSVCTIM() {
        return modData.getString("ServiceTime");
    }
	
    /**
     * Stores only, with no view flagged, unlike setSVCDAT, which marks module inventory.
     */
    public void setSVCTIM(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("ServiceTime"))) {
            modData.setString("ServiceTime",newValue);
        }	    
    }	

    public String getSW_PART() {
        return modData.getString("SoftwarePart");
    }

}
