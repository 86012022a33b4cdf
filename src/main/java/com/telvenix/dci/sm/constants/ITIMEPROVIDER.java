/*
 * Gathers the shared constants for handling the time-provider equipment: integer AID indexes and
 * port counts, and string keys for commands, messages, events, card and port types, TL1_-prefixed
 * tokens, LED colours, parser keywords, icon file names, PM keys, and NTP and SNMP configuration
 * keys. The interface holds only fields, so no code runs here. Because it extends IDCI, any class
 * that implements it sees these names and IDCI's without qualification. Each field is a
 * compile-time constant, so its value is copied into every class that reads it, and those classes
 * must be recompiled when a value changes. Several names share one text value, and Java string
 * equality is case-sensitive, so keys that differ only in case stay distinct.
 */
package com.telvenix.dci.sm.constants;

/**
 * Besides the strings, the int fields are INITIAL_COMMANDS (4), the AID indexes 0 to 25 with
 * NUMBER_OF_AIDS (26), the two port counts, KEEP_ALIVE_POLL_INTERVAL (60000), NOT_SET (-1) and
 * PM_NUM_ENTRIES (7). The AID indexes run without gaps from SYS_AID_INDEX at 0 to SNMP_AID_INDEX
 * at 25, so an array sized NUMBER_OF_AIDS has exactly one slot per index. INITIAL_COMMANDS is a
 * count, not an index into that range.
 */
public interface ITIMEPROVIDER extends IDCI {
	// Number of commands to be sent to the TP22 during initialization
	public final static int INITIAL_COMMANDS = 4;
	
	// Numbers of AIDs and ports
	public final static int NUMBER_OF_AIDS = 26;
	/**
	 * Two retimer ports per letter A to D give the eight RTM indexes 12 to 19. The values satisfy
	 * 12 + letter * NUMBER_OF_RTMPORTS + (port - 1), with A as 0, so RTMC2 is 12 + 2 * 2 + 1 = 17.
	 * Changing this count without renumbering those indexes breaks the relation.
	 */
	public final static int NUMBER_OF_RTMPORTS = 2;
	/**
	 * One E422 port per letter gives the four indexes 20 to 23, as 20 + letter *
	 * NUMBER_OF_E422PORTS; E422C is 20 + 2 * 1 = 22.
	 */
	public final static int NUMBER_OF_E422PORTS = 1;
	// AID indexes
	public final static int SYS_AID_INDEX = 0;
	/**
	 * IMC_AID_INDEX sits at 2, between the two IOC indexes, so IOC1 and IOC2 are 1 and 3; stepping
	 * from IOC1 by one reaches the IMC, not IOC2.
	 */
	public final static int IOC1_AID_INDEX = 1;
	public final static int IMC_AID_INDEX = 2;
	public final static int IOC2_AID_INDEX = 3;
	public final static int GPS_AID_INDEX = 4;
	/**
	 * INP1 and INP2 take 5 and 6, directly after GPS at 4, so input n for n of 1 or 2 is at 5 + (n
	 * - 1).
	 */
	public final static int INP1_AID_INDEX = 5;
	public final static int INP2_AID_INDEX = 6;
	/**
	 * The four output indexes run 7 to 10 in letter order, so OUTA_AID_INDEX + 3 reaches OUTD at
	 * 10.
	 */
	public final static int OUTA_AID_INDEX = 7;
	public final static int OUTB_AID_INDEX = 8;
	public final static int OUTC_AID_INDEX = 9;
	public final static int OUTD_AID_INDEX = 10;
	/**
	 * PRC at 11 separates the output block from the retimer block that starts at 12.
	 */
	public final static int PRC_AID_INDEX = 11;
	/**
	 * Each letter's port 1 comes before its port 2, so RTMB1 at 14 directly follows RTMA2 at 13.
	 */
	public final static int RTMA1_AID_INDEX = 12;
	public final static int RTMA2_AID_INDEX = 13;
	public final static int RTMB1_AID_INDEX = 14;
	public final static int RTMB2_AID_INDEX = 15;
	public final static int RTMC1_AID_INDEX = 16;
	public final static int RTMC2_AID_INDEX = 17;
	public final static int RTMD1_AID_INDEX = 18;
	public final static int RTMD2_AID_INDEX = 19;
	/**
	 * E422A to E422D take 20 to 23, one per letter, right after RTMD2 at 19.
	 */
	public final static int E422A_AID_INDEX = 20;
	public final static int E422B_AID_INDEX = 21;
	public final static int E422C_AID_INDEX = 22;
	public final static int E422D_AID_INDEX = 23;
	/**
	 * NTP and SNMP close the range at 24 and 25. SNMP_AID_INDEX + 1 equals NUMBER_OF_AIDS, so an
	 * index appended after it must also raise that count.
	 */
	public final static int NTP_AID_INDEX = 24;
	public final static int SNMP_AID_INDEX = 25;
	
	// Status polling interval of TP time providers with Keep alive command
	public final static int KEEP_ALIVE_POLL_INTERVAL = 60000;
	
	// Commands
	public final static String ENABLEDISABLEAID_COMMAND = "EnableDisableAid";
	/**
	 * Most command values become their message key when "Message" is appended. GETLEDINFO_COMMAND
	 * "GetLEDInfo" pairs with GETLEDINFO_MESSAGE "GetLEDInfoMessage", and the same rule holds for
	 * EnableDisableAid, GetSystemEvents, RestoreAlarmConfig, RestoreCommandSecurity, InitLog,
	 * AdvancedFunctions and AlarmConfig.
	 */
	public final static String GETLEDINFO_COMMAND = "GetLEDInfo";
	public final static String GETSYSTEMEVENTS_COMMAND = "GetSystemEvents";
	public final static String RESTOREALARMCONFIG_COMMAND = "RestoreAlarmConfig";
	public final static String RESTORECOMMANDSECURITY_COMMAND = "RestoreCommandSecurity";
	public final static String INITLOG_COMMAND = "InitLog";
	/**
	 * These three values already end in "Command", so the append rule does not give their message
	 * keys. COPYMEMORY_COMMAND "CopyMemoryCommand" pairs by name with COPYMEMORY_MESSAGE
	 * "CopyMemoryMessage", not "CopyMemoryCommandMessage"; INITSYS and COPYIOCFW work the same
	 * way.
	 */
	public final static String COPYMEMORY_COMMAND = "CopyMemoryCommand";
	public final static String INITSYS_COMMAND = "InitSysCommand";
	public final static String COPYIOCFW_COMMAND = "CopyIOCFwCommand";
	/**
	 * These three values are not command names, despite the group heading. None of them equals
	 * INITLOG_COMMAND "InitLog" or INITLOG_MESSAGE "InitLogMessage", so a comparison against one
	 * never matches the others.
	 */
	public final static String INIT_LOG_RESULT = "InitLogResult";
	public final static String INIT_LOG_SUCCESS = "InitLogSuccess";
	public final static String INIT_LOG_FAILURE = "InitLogFailure";
	public final static String ADVANCEDFUNCTIONS_COMMAND = "AdvancedFunctions";
	/**
	 * The constant name drops the "Get" that its value keeps; the message key that follows the
	 * append rule is GETCURRENTUSERS_MESSAGE "GetCurrentUsersMessage".
	 */
	public final static String CURRENTUSERS_COMMAND = "GetCurrentUsers";
	/**
	 * Appending "Message" to this value gives COMMANDSECURITY_MESSAGE "CommandSecurityMessage",
	 * whose constant name differs from CMDSECU.
	 */
	public final static String CMDSECU_COMMAND = "CommandSecurity";
	public final static String ALARMCONFIG_COMMAND = "AlarmConfig";
	
	// Key for Messages
	public final static String ADVANCEDFUNCTIONS_MESSAGE = "AdvancedFunctionsMessage";
	/**
	 * No command constant in this interface produces this key when "Message" is appended to its
	 * value.
	 */
	public final static String COMMCONFIG_MESSAGE = "CommConfigMessage";
	public final static String ENABLEDISABLEAID_MESSAGE = "EnableDisableAidMessage";
	public final static String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
	public final static String GETSYSTEMEVENTS_MESSAGE = "GetSystemEventsMessage";

	public final static String GETCURRENTUSERS_MESSAGE = "GetCurrentUsersMessage";
	/**
	 * IMC_MESSAGE, IOC_MESSAGE and GPS_MESSAGE equal the card-type constants IMC, IOC and GPS with
	 * "Message" appended; for example, IOC + "Message" gives "IOCMessage".
	 */
	public final static String IMC_MESSAGE = "IMCMessage";
	public final static String IOC_MESSAGE = "IOCMessage";
	/**
	 * The four IOC sub-status keys share the upper-case "IOC" prefix, but IOCEXPSTATUS_MESSAGE is
	 * "IOCExpMessage", with no "Status" in it. None of these values can be built from its constant
	 * name.
	 */
	public final static String IOCEXPSTATUS_MESSAGE = "IOCExpMessage";
   	public final static String IOCINPSTATUS_MESSAGE = "IOCInputMessage";
	public final static String IOCOUTPSTATUS_MESSAGE = "IOCOutputMessage";
	public final static String IOCPRCSTATUS_MESSAGE = "IOCPrcMessage";
	
	public final static String GPS_MESSAGE = "GPSMessage";
	/**
	 * GPS keys use two casings: GPS_MESSAGE begins "GPS" while these three begin "Gps". Because
	 * equals() is case-sensitive, "GPSMessage" and "GpsMessage" are different keys.
	 */
	public final static String GPSPORTSTATUS_MESSAGE = "GpsPortStatusMessage";
	public final static String GPSCONFIG_MESSAGE = "GpsConfigMessage";
	public final static String GPSSATELLITETRACKING_MESSAGE = "GpsSatelliteTrackingMessage";
	
	// Key for Events
	public final static String IMCSTATUS_MESSAGE = "ImcStatusMessage";
	/**
	 * Event keys spell "Imc" and "Ioc" in mixed case, unlike IMC_MESSAGE and IOC_MESSAGE, so
	 * "IocStatusMessage" and "IOCMessage" are separate keys.
	 */
	public final static String IOCSTATUS_MESSAGE = "IocStatusMessage";
	/**
	 * LEDINFO_MESSAGE lacks the "Get" of GETLEDINFO_MESSAGE, so the two never compare equal.
	 */
	public final static String LEDINFO_MESSAGE = "LEDInfoMessage";
	public final static String SYSTEM_MESSAGE = "SystemMessage";
	public final static String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
	/**
	 * SYSTEMEVENTS_MESSAGE is likewise distinct from GETSYSTEMEVENTS_MESSAGE, which carries a
	 * "Get" prefix.
	 */
	public final static String SYSTEMEVENTS_MESSAGE = "SystemEventsMessage";
	public final static String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
	public final static String ALARMDATA_MESSAGE = "AlarmDataMessage";
	
	// Screen key
	public final static String SCREEN_MESSAGE = "ScreenMessage";
	/**
	 * SCREEN_MESSAGE_FALSE is a separate key, not SCREEN_MESSAGE with a flag value. Its text
	 * begins with SCREEN_MESSAGE's text, so a startsWith("ScreenMessage") test matches both.
	 */
	public final static String SCREEN_MESSAGE_FALSE = "ScreenMessageFalse";
	
	/**
	 * The value spells "Alarm" in the singular even though the constant name ends in ALARMS;
	 * matching is on the value.
	 */
	public final static String LOGICALVIEWALARMS_MESSAGE = "LogicalViewAlarmMessage";
	
	public final static String IOCCONFIG_MESSAGE = "IocConfigMessage";
	public final static String IMCCONFIG_MESSAGE = "ImcConfigMessage";
	public final static String REFINFO_MESSAGE = "RefInfoMessage";
	/**
	 * INPUTSTATUS_MESSAGE "InputStatusMessage" and INPUTPORTSTATUS_MESSAGE
	 * "InputPortStatusMessage" are both present and never equal.
	 */
	public final static String INPUTSTATUS_MESSAGE = "InputStatusMessage";
	/**
	 * Input and output ports each have a config key and a status key that differ only in "Config"
	 * versus "Status".
	 */
	public final static String INPUTPORTCONFIG_MESSAGE = "InputPortConfigMessage";
	public final static String INPUTPORTSTATUS_MESSAGE = "InputPortStatusMessage";
	public final static String OUTPUTPORTCONFIG_MESSAGE = "OutputPortConfigMessage";
	public final static String OUTPUTPORTSTATUS_MESSAGE = "OutputPortStatusMessage";
	/**
	 * E422 ports have a status key here and a summary key further down, but no config key.
	 */
	public final static String E422PORTSTATUS_MESSAGE = "E422PortStatusMessage";
	/**
	 * This key uses "Prs", matching the "PRS" text that PRC holds rather than PRC_TYPE's "PRC".
	 */
	public final static String PRSPORTSTATUS_MESSAGE = "PrsPortStatusMessage";
	public final static String LOGICALVIEWCONFIG_MESSAGE = "LogicalViewConfigMessage";
	
	/**
	 * The alarm history, config and data keys are three distinct texts that share only the "Alarm"
	 * prefix.
	 */
	public final static String ALARMHISTORY_MESSAGE = "AlarmHistoryMessage";
	public final static String ALARMCONFIG_MESSAGE = "AlarmConfigMessage";
	public final static String COMMANDSECURITY_MESSAGE = "CommandSecurityMessage";
	/**
	 * Each restore key is its RESTORE..._COMMAND value with "Message" appended.
	 */
	public final static String RESTOREALARMCONFIG_MESSAGE = "RestoreAlarmConfigMessage";
	public final static String RESTORECOMMANDSECURITY_MESSAGE = "RestoreCommandSecurityMessage";
	public final static String EVENTSANDALARMS_MESSAGE = "EventsAndAlarmsMessage";
	public final static String INITLOG_MESSAGE = "InitLogMessage";
	/**
	 * The copy and init keys drop the "Command" ending of their command values before "Message" is
	 * added.
	 */
	public final static String COPYMEMORY_MESSAGE = "CopyMemoryMessage";
	public final static String INITSYS_MESSAGE = "InitSysMessage";
	public final static String COPYIOCFW_MESSAGE = "CopyIOCFwMessage";
	
	/**
	 * These four summary keys, including RETIMERSUMMARYSTATUS_MESSAGE, end in "Summary" rather
	 * than "Message", so a suffix test for "Message" does not catch them.
	 */
	public final static String INPUTSSUMMARYSTATUS_MESSAGE = "InputPortsSummary";
	public final static String OUTPUTSSUMMARYSTATUS_MESSAGE = "OutputPortsSummary";
	public final static String E422SUMMARYSTATUS_MESSAGE = "E422PortsSummary";
	/**
	 * PING_MESSAGE is separate from PING_COMMAND "PingCommand" and from the PING_ADDRESS and
	 * PING_RESULT keywords.
	 */
	public final static String PING_MESSAGE = "PingMessage";
	public final static String MONITORINGCONFIG_MESSAGE  = "MonitoringConfigMessage";
 
	/**
	 * Retimer keys spell out "Retimer", as IOC_RTM does, not the "RTM" of RTM_AIDS.
	 */
	public final static String RETIMERSUMMARYSTATUS_MESSAGE = "RetimerPortsSummary";
	public final static String RETIMERPORTSTATUS_MESSAGE = "RetimerPortStatusMessage";
	/**
	 * NTP + "ConfigMessage" gives "NTPConfigMessage", and SNMP + "ConfigMessage" gives
	 * "SNMPConfigMessage".
	 */
	public final static String NTPCONFIG_MESSAGE = "NTPConfigMessage" ;
	public final static String SNMPCONFIG_MESSAGE = "SNMPConfigMessage" ;
	
	// Card Types
	public final static String SYS = "SYS";
	/**
	 * Card-type values mix short codes (SYS, IMC, IOC, EXP, PRC, NTP, SNMP) with words (Input,
	 * Output, Retimer). IOC_INP is "Input", not INP's "INP", so the two are not interchangeable.
	 */
	public final static String IMC = "IMC";
	public final static String IOC = "IOC";
	public final static String IOC_INP = "Input";
	public final static String IOC_OUTP = "Output";
	/**
	 * IOC_E422 and E422 hold the same text, so a value equal to one equals the other. Java rejects
	 * both as case labels of one string switch, because they are duplicate labels.
	 */
	public final static String IOC_E422 = "E422";
	public final static String IOC_EXP = "EXP";
	/**
	 * "PRC" is also held by PRC_TYPE, PRC_NAME and TL1_PM_PRC.
	 */
	public final static String IOC_PRC = "PRC";
	public final static String IOC_RTM = "Retimer";
	/**
	 * IOC_NTP and IOC_SNMP hold the same text as NTP and SNMP.
	 */
	public final static String IOC_NTP = "NTP";
	public final static String IOC_SNMP = "SNMP";
		
	/**
	 * These short prefixes combine with letters or digits into the AID names below: OUT + "A" is
	 * "OUTA", INP + "1" is "INP1" and E422 + "B" is "E422B".
	 */
	public final static String OUT = "OUT";
	public final static String E422 = "E422";
	/**
	 * RTM_AIDS is the bare "RTM". RTM_AID further down is RTM_AIDS + "-AID", giving "RTM-AID".
	 */
	public final static String RTM_AIDS = "RTM";
	public final static String INP = "INP";
	public final static String KEYWORD = "KEYWORD";
	/**
	 * PRC holds "PRS", the same text as TL1_PRS and TL1_PM_PRS, while PRC_TYPE and PRC_NAME hold
	 * "PRC". Choose the constant by the text it must match, not by its name.
	 */
	public final static String PRC = "PRS";
	public final static String PRC_TYPE = "PRC";
	/**
	 * IOC1 and IOC2 are IOC + "1" and IOC + "2", and they equal TL1_IOC1 and TL1_IOC2.
	 */
	public final static String IOC1 = "IOC1";
	public final static String IOC2 = "IOC2";
	/**
	 * IMCTYPE, GPSTYPE and SYSTEMTYPE are mixed-case keys and never equal IMC, GPS or SYS.
	 */
	public final static String IMCTYPE = "IMCType";
	public final static String GPS = "GPS";
	public final static String GPSTYPE = "GPSType";
	public final static String SYSTEMTYPE = "SystemType";
	
	// Input Types
	public final static String INP1 = "INP1";
	/**
	 * INP1 and INP2 hold the same text as INP1_NAME, INP2_NAME, TL1_INP1 and TL1_INP2.
	 */
	public final static String INP2 = "INP2";
		
	// output ports
	public final static String OUTA = "OUTA";
	/**
	 * Output names are OUT plus a single letter A to D, with no hyphen.
	 */
	public final static String OUTB = "OUTB";
	public final static String OUTC = "OUTC";
	public final static String OUTD = "OUTD";
	
	// 422 ports
	public final static String E422A = "E422A";
	/**
	 * E422 port names are E422 plus a single letter, with no hyphen.
	 */
	public final static String E422B = "E422B";
	public final static String E422C = "E422C";
	public final static String E422D = "E422D";
	/**
	 * E422_AID is E422 + "-AID", the same pattern as RTM_AID.
	 */
	public final static String E422_AID = "E422-AID";
	
	// retimer ports
	public final static String RTMA = "RTMA";
	/**
	 * Retimer letter names carry no port number; the per-port names below add one.
	 */
	public final static String RTMB = "RTMB";
	public final static String RTMC = "RTMC";
	public final static String RTMD = "RTMD";
	public final static String RTM_AID = "RTM-AID";
	/**
	 * Retimer port names put a hyphen before the digit: RTMA + "-1" is "RTMA-1". The constant
	 * RTMA1 therefore does not hold RTMA with "1" appended.
	 */
	public final static String RTMA1 = "RTMA-1";
	public final static String RTMA2 = "RTMA-2";
	public final static String RTMB1 = "RTMB-1";
	public final static String RTMB2 = "RTMB-2";
	public final static String RTMC1 = "RTMC-1";
	public final static String RTMC2 = "RTMC-2";
	public final static String RTMD1 = "RTMD-1";
	public final static String RTMD2 = "RTMD-2";
	
	// Interface types
	public final static String NTP = "NTP";
	/**
	 * These two hold the same text as IOC_NTP and IOC_SNMP.
	 */
	public final static String SNMP = "SNMP";
	
	//RTM Config
	public final static String RTM_LBO_0 ="0-133FT";
	/**
	 * The five LBO bands cover 0 to 650, and each band's upper bound is the next band's lower
	 * bound; the widths are 133, 133, 133, 134 and 117. Every value ends in "FT" with no space.
	 */
	public final static String RTM_LBO_1 ="133-266FT";
	public final static String RTM_LBO_2 ="266-399FT";
	public final static String RTM_LBO_3 ="399-533FT";
	public final static String RTM_LBO_4 ="533-650FT";
	/**
	 * The FREEFLT and HOLDFLT constants share the same two texts: RTM_FREEFLT_CUTTHRU equals
	 * RTM_HOLDFLT_CUTTHRU, and the RETIME pair likewise. A stored value alone does not show which
	 * setting it came from.
	 */
	public final static String RTM_FREEFLT_CUTTHRU = "CUTTHRU";
	public final static String RTM_FREEFLT_RETIME = "RETIME";
	public final static String RTM_HOLDFLT_CUTTHRU = "CUTTHRU";
	public final static String RTM_HOLDFLT_RETIME = "RETIME";	
	
	// communication port suffixes and names
	public final static String COM = "COM";
	/**
	 * COM + "I", COM + "L" and COM + "R" give the other three. The communication keys further down
	 * use the same letters after "Com", as in "ComL" and "ComR".
	 */
	public final static String COMI = "COMI";
	public final static String COML = "COML";
	public final static String COMR = "COMR";
		
	/**
	 * PRC_NAME holds "PRC", like PRC_TYPE, not the "PRS" that PRC holds.
	 */
	public final static String INP1_NAME = "INP1";
	public final static String INP2_NAME = "INP2";
	public final static String PRC_NAME = "PRC";
	public final static String GPS_NAME = "GPS";
	
	// TL1 strings
	public final static String TL1_ACTIVE = "ACTIVE";
	/**
	 * These state tokens are upper-case words, each equal to its constant name after TL1_.
	 */
	public final static String TL1_STANDBY = "STANDBY";
	public final static String TL1_LOCKED = "LOCKED";
	public final static String TL1_FASTLOCK = "FASTLOCK";
	public final static String TL1_DISABLED = "DISABLED";
	/**
	 * TL1_ENABLE and TL1_DISABLE are upper case, while ENABLE and DISABLE further down are
	 * "Enable" and "Disable". equals() on the two forms returns false; equalsIgnoreCase() returns
	 * true.
	 */
	public final static String TL1_ENABLE = "ENABLE";
	public final static String TL1_DISABLE = "DISABLE";
	
	/**
	 * TL1_MONITOR differs in case from MONITOR "Monitor", whereas TL1_OK and OK hold the identical
	 * "OK".
	 */
	public final static String TL1_MONITOR = "MONITOR";
	public final static String TL1_OK = "OK";
	public final static String TL1_ALM = "ALM";
	
	/**
	 * TL1_UNEQUIPPED holds the same text as UNEQUIPPED in the copy-memory group.
	 */
	public final static String TL1_UNEQUIPPED = "UNEQUIPPED";
	/**
	 * The value "EVT" is shorter than the constant's name after TL1_.
	 */
	public final static String TL1_EVENT = "EVT";
	public final static String TL1_INSTATE = "INSTATE";
	public final static String TL1_OUTSTATE = "OUTSTATE";
		
	/**
	 * Each of these parameter tokens, through TL1_LOCTIM, holds exactly the text of its name after
	 * TL1_.
	 */
	public final static String TL1_QLEVEL = "QLEVEL";
	public final static String TL1_PRIORITY = "PRIORITY";
	public final static String TL1_SPANTYPE = "SPANTYPE";
	public final static String TL1_FRMTYPE = "FRMTYPE";
	public final static String TL1_CRCENA = "CRCENA";
	public final static String TL1_SSMENA = "SSMENA";
	public final static String TL1_SSMBIT = "SSMBIT";
	public final static String TL1_MODE = "MODE";
	public final static String TL1_POS = "POS";
	public final static String TL1_ELEVMASK = "ELEVMASK";
	public final static String TL1_DATCHG = "DATCHG";
	public final static String TL1_TIMCHG = "TIMCHG";
	public final static String TL1_LOCTIM = "LOCTIM";
	
	/**
	 * These three line types are two-character upper-case tokens.
	 */
	public final static String TL1_T1 = "T1";
	public final static String TL1_E1 = "E1";
	public final static String TL1_J1 = "J1";
	
	/**
	 * TL1_1_5M holds "1.544M" and TL1_2_0M holds "2.048M", while TL1_2M is plain "2M". The digits
	 * in a name are not the full value, so match on the value.
	 */
	public final static String TL1_1_5M = "1.544M";
	public final static String TL1_2M = "2M";
	public final static String TL1_2_0M = "2.048M";
	
	public final static String TL1_5M = "5M";
	/**
	 * TL1_6_3M holds "6.312M"; only 5M and 10M are whole numbers in this group.
	 */
	public final static String TL1_6_3M = "6.312M";
	public final static String TL1_10M = "10M";
	
	/**
	 * TL1_CCS and TL1_CAS are the bare framing words that the combined tokens below reuse.
	 */
	public final static String TL1_CCS = "CCS";
	public final static String TL1_CAS = "CAS";
	/**
	 * Combined tokens join a line type and a framing word with a single space: TL1_E1 + " " +
	 * TL1_CAS is "E1 CAS".
	 */
	public final static String TL1_E1_CAS = "E1 CAS";
	public final static String TL1_E1_CCS = "E1 CCS";
	public final static String TL1_D4 = "D4";
	/**
	 * TL1_T1 + " " + TL1_D4 gives "T1 D4", and the ESF pair is built the same way.
	 */
	public final static String TL1_T1_D4 = "T1 D4";
	public final static String TL1_ESF = "ESF";
	public final static String TL1_T1_ESF = "T1 ESF";
	public final static String TL1_CC = "CC";
	public final static String TL1_JCC = "JCC";
	public final static String TL1_JCC4 = "JCC4";
	public final static String TL1_ISOLATED_1 = "ISOLATED_1";
	/**
	 * "T1 PULSE" uses the same space rule, but no bare PULSE constant exists to build it from.
	 */
	public final static String TL1_T1_PULSE = "T1 PULSE";
	public final static String TL1_8K = "8K";
	/**
	 * TL1_TYPEI and TL1_TYPEII hold the same text as TL1_PM_TYPE1 and TL1_PM_TYPE2.
	 */
	public final static String TL1_ST3E = "ST3E";
	public final static String TL1_TYPEI = "TYPEI";
	public final static String TL1_ST2 = "ST2";
	public final static String TL1_TYPEII = "TYPEII";
	
	/**
	 * These three tokens differ from the IOC_STATE and IOC_CLKTYPE keys, which are mixed-case
	 * "Ioc..." names.
	 */
	public final static String TL1_IOCSTATE = "IOCSTATE";
	public final static String TL1_IOCMODE = "IOCMODE";
	public final static String TL1_CLKTYPE = "CLKTYPE";
	
	//Input types
	public final static String TL1_INSRV = "INSRV";
	/**
	 * The service states, like the selection modes on the next lines, are upper-case words with no
	 * separators.
	 */
	public final static String TL1_OOSRV = "OOSRV";
	public final static String TL1_AUTO = "AUTO";
	public final static String TL1_MANUAL = "MANUAL";
	public final static String TL1_FORCED = "FORCED";
	/**
	 * TL1_GPS equals GPS and GPS_NAME, and TL1_PRS equals PRC, so these can be compared directly
	 * against those constants.
	 */
	public final static String TL1_GPS = "GPS";
	public final static String TL1_PRS = "PRS";
	public final static String TL1_INP1 = "INP1";
	public final static String TL1_INP2 = "INP2";
	public final static String TL1_ON = "ON";
	public final static String TL1_SQUELCH = "SQUELCH";
	public final static String TL1_AIS = "AIS";
	/**
	 * TL1_SUB holds "SUB", the first three letters of TL1_SUBSCRIBER-style names elsewhere only by
	 * chance; it is matched as the whole token.
	 */
	public final static String TL1_SSU = "SSU";
	public final static String TL1_SUB = "SUB";
	public final static String TL1_PRR = "PRR";
	
	//Command Security constants
	public final static String TL1_USER = "USER";
	/**
	 * TL1_USER holds the same "USER" as TL1_PM_USER. The four access levels are plain upper-case
	 * words.
	 */
	public final static String TL1_ADMIN = "ADMIN";
	public final static String TL1_SECURITY = "SECURITY";
	public final static String TL1_NONE = "NONE";
	
	public final static String TL1_ACCLVL = "ACCLVL";
	/**
	 * The value is "AUTHPROT", not the "AUTHALGO" in the constant's name.
	 */
	public final static String TL1_AUTHALGO = "AUTHPROT";
	public final static String TL1_AUTHPASS = "AUTHPASS";
	public final static String TL1_PRIVPASS = "PRIVPASS";
	
	/**
	 * Most of these configuration tokens equal their names after TL1_, as do the alarm-delay
	 * tokens on the following lines.
	 */
	public final static String TL1_SYSMODE = "SYSMODE";
	public final static String TL1_SIDCHG = "SIDCHG";
	public final static String TL1_REFMODE = "REFMODE";
	public final static String TL1_INPREF = "INPREF";
	public final static String TL1_FREEFLT = "FREEFLT";
	public final static String TL1_HOLDFLT = "HOLDFLT";
	public final static String TL1_CLRDELAY = "CLRDELAY";
	public final static String TL1_FLTDELAY = "FLTDELAY";
	public final static String TL1_INACTTIME = "INACTTIME";
	public final static String TL1_LOGECHO = "LOGECHO";
	public final static String TL1_EVTFORMAT = "EVTFORMAT";
	public final static String TL1_INPLOS = "INPLOS";
	
	/**
	 * Severity tokens are two-letter codes, while CRITICAL, MAJOR and MINOR further down are words
	 * ("Critical", "Major", "Minor"). No text rule relates the two forms, so converting one to the
	 * other needs an explicit mapping.
	 */
	public final static String TL1_CRITICAL = "CR";
	public final static String TL1_MAJOR = "MJ";
	public final static String TL1_MINOR = "MN";
	public final static String TL1_CLEAR = "CL";
		
	/**
	 * Each card token here equals the card-type constant of the same short name, such as TL1_IMC
	 * and IMC.
	 */
	public final static String TL1_IMC = "IMC";
	public final static String TL1_IOC = "IOC";
	public final static String TL1_IOC1 = "IOC1";
	public final static String TL1_IOC2 = "IOC2";
	public final static String TL1_SYS = "SYS";
	
	public final static String TL1_FACTORY = "FACTORY";
	public final static String TL1_RESET = "RESET";
	/**
	 * The value "ELEVTIME" appears again inside the key ALARM_ATTR_ELEVTIME "AlarmAttrElevTime"
	 * only as part of a longer mixed-case text, so the two never compare equal.
	 */
	public final static String TL1_ALARM_ELEVTIME = "ELEVTIME";
	
	public final static String TL1_RTMSTATE = "RTMSTATE";
	public final static String TL1_RTMLBO = "RTMLBO";
	/**
	 * The value "SLIPCHG" drops the RTM found in the constant name.
	 */
	public final static String TL1_RTMSLIPCHG = "SLIPCHG";
	public final static String TL1_CKTIDCHG = "CKTIDCHG";
	public final static String TL1_AUTHENTICATION = "AUTHENTICATION";
	public final static String TL1_FUNC = "FUNC";
	/**
	 * These NTP tokens are upper case, unlike the mixed-case NTP configuration keys further down.
	 */
	public final static String TL1_NTPSERVERIP = "NTPSERVERIP";
	public final static String TL1_IPMASK = "IPMASK";
	public final static String TL1_KEYID = "KEYID";
	public final static String TL1_RATE = "RATE";
	/**
	 * TL1_TTL holds the same "TTL" as the key TTL.
	 */
	public final static String TL1_TTL = "TTL";
	public final static String TL1_PEERKEYID = "PEERKEYID";
	public final static String TL1_MINPOLL = "MINPOLL";
	public final static String TL1_MAXPOLL = "MAXPOLL";
	/**
	 * TL1_PREFFERED holds "PREFFERED" while the key PREFFERRED holds "Prefferred". The letters
	 * differ beyond case, so even equalsIgnoreCase() does not link them.
	 */
	public final static String TL1_PREFFERED = "PREFFERED";
	// LED constants
	public final static int NOT_SET = -1;
	/**
	 * The colour values are upper-case words. NOT_SET, just above, is an int (-1), so it is never
	 * compared with these strings, and it lies outside the AID index range 0 to 25.
	 */
	public final static String OFF = "OFF";
	public final static String GREEN = "GREEN";
	public final static String ORANGE = "ORANGE";
	public final static String YELLOW = "YELLOW";
	public final static String RED = "RED";
	
	/**
	 * Each blinking colour is its plain colour with "FLASHING_" in front: "FLASHING_" + GREEN
	 * gives "FLASHING_GREEN". No flashing form exists for ORANGE or OFF.
	 */
	public final static String GREENBLINKING = "FLASHING_GREEN";
	public final static String REDBLINKING = "FLASHING_RED";
	public final static String YELLOWBLINKING = "FLASHING_YELLOW";
	
	/**
	 * LED keys begin "LED" and are mixed case after it, except LED_ANT_SIG and LED_ANT_PWR, which
	 * are all capitals.
	 */
	public final static String LED_POWER = "LEDPower";
	public final static String LED_FAIL = "LEDFail";
	public final static String LED_ALARM = "LEDAlarm";
	public final static String LED_ANT_SIG = "LEDANTSIG";
	public final static String LED_ANT_PWR = "LEDANTPWR";
	public final static String LED_CRITICAL = "LEDCritical";
	public final static String LED_MAJOR = "LEDMajor";
	public final static String LED_MINOR = "LEDMinor";
	public final static String LED_ACO = "LEDAco";
	public final static String LED_ACTIVE = "LEDActive";
	public final static String LED_HOLDOVER = "LEDHoldover";
	/**
	 * PRC and the two inputs each have an "A" key and a "Q" key, giving six keys built as "LED" +
	 * source + letter.
	 */
	public final static String LED_PRC_A = "LEDPrcA";
	public final static String LED_INPUT1_A = "LEDInput1A";
	public final static String LED_INPUT2_A = "LEDInput2A";
	public final static String LED_PRC_Q = "LEDPrcQ";
	public final static String LED_INPUT1_Q = "LEDInput1Q";
	public final static String LED_INPUT2_Q = "LEDInput2Q";
	public final static String LED_GPS = "LEDGps";
	
	
	// define string constants that will be used by the parser when the response from the TL1 interface
	// does not require strings beyond the TL1 command strings
	public final static String ACO = "ACO";
	/**
	 * These parser words are mixed case, unlike the TL1_ tokens, except ACO and ALL, which stay
	 * upper case.
	 */
	public final static String ACTION = "Action";
	public final static String AIDTYPE = "AidType";
	public final static String ALARM = "Alarm";
	public final static String ALL = "ALL";
	public final static String BOOTCODEVERSION = "BootCodeVersion";
	
	/**
	 * CRITICAL is the word form; the matching TL1_ token is the code "CR".
	 */
	public final static String CRITICAL = "Critical";
	
	public final static String DISABLE = "Disable";
	/**
	 * ENABLED and DISABLED are past-tense words distinct from ENABLE and DISABLE, and they differ
	 * in case from TL1_DISABLED.
	 */
	public final static String DISABLED = "Disabled";
	
	public final static String EMPTYSLOT = "EmptySlot";
	public final static String ENABLE = "Enable";
	public final static String ENABLED = "Enabled";
	
	/**
	 * FAIL and FAILED are separate keys, and neither equals LED_FAIL "LEDFail".
	 */
	public final static String FAIL = "Fail";
	public final static String FAILED = "Failed";
	public final static String FIRMWAREREVISION = "FirmwareRevision";
	
	public final static String HIGHESTALARM = "HighestAlarm";
	public final static String MAJOR = "Major";
	public final static String MINOR = "Minor";
	public final static String MODE = "Mode";
	public final static String MONITOR = "Monitor";
	public final static String NAME = "Name";
	/**
	 * OK holds exactly the same text as TL1_OK.
	 */
	public final static String OK = "OK";
	/**
	 * REFAID ends in a colon and a space, so it reads as a prefix: REFAID + "INP1" gives
	 * "Reference AID: INP1".
	 */
	public final static String REFAID = "Reference AID: ";
	/**
	 * REF and REFERENCE are distinct texts, and a startsWith("REF") test is case-sensitive, so it
	 * does not match "Reference".
	 */
	public final static String REF = "REF";
	public final static String REFERENCE = "Reference";
	public final static String REMOVED = "Removed";
	public final static String RUN = "Run";

	// keywords for status message strings from toll quality equipment
	public final static String SNTFCNCDE = "StatusNtfcncde";
	/**
	 * Every key from SNTFCNCDE to SCONDTYPE starts with "Status", while SOFTWAREPART, SOFTWAREREV,
	 * SRVEFF, TYPE and MODULETYPE do not. A prefix test on "Status" therefore separates the two
	 * sets.
	 */
	public final static String SALRM = "StatusAlarm";
	public final static String SALRMAID = "StatusAlarmAid";
	public final static String SAIDTYPE = "StatusAidType";
	public final static String SALRMDATE = "StatusAlarmDate";
	public final static String SALRMTIME = "StatusAlarmTime";
	public final static String SCONDSCR = "StatusCondScr";
	public final static String SCONDTYPE = "StatusCondType";
	public final static String SOFTWAREPART = "SoftwarePart";
	/**
	 * The value must stay character for character as written, because equals() compares the exact
	 * text.
	 */
	public final static String SOFTWAREREV = "SoftwareRevesion";
	public final static String SRVEFF = "ServiceEffecting";
	/**
	 * TYPE holds the same "Type" as SNMP_TYPE, so the two cannot be told apart by value.
	 */
	public final static String TYPE = "Type";
	public final static String MODULETYPE = "ModuleType";
	
	public final static String WORKING = "Working";
	
	// Keywords ping response message strings
	public final static String PING_ADDRESS = "PingAddress";
	public final static String PING_RESULT = "PingResult";
	// Keywords for the SystemInventory messages
	public final static String PART_NUMBER = "PartNumber";
	/**
	 * Inventory keys are mixed-case words, with no prefix linking them to SYSTEMINVENTORY_MESSAGE.
	 */
	public final static String SERIAL_NUMBER = "SerialNumber";
	public final static String CLEI = "Clei";
	public final static String HW_VER = "HardwareVersion";
	public final static String FW_VER = "FirmwareVersion";
	public final static String MAC = "MacAddress";
	// Keywords for System messages
	public final static String CLOCK_TYPE = "ClockType";
	/**
	 * Every system key here starts with "Sys", so a prefix test selects them, although SYS_DATE
	 * and its neighbours further down share that prefix too.
	 */
	public final static String SYS_SYNCMODE = "SysSyncMode";
	public final static String SYS_REFMODE = "SysRefMode";
	public final static String SYS_REFINPUT = "SysRefInput";
	public final static String SYS_LASTCHG = "SysLastChange";
	/**
	 * These two keys pair with the TL1_CLRDELAY and TL1_FLTDELAY tokens by name only; their texts
	 * differ.
	 */
	public final static String SYS_CLRDELAY = "SysClearDelay";
	public final static String SYS_FLTDELAY = "SysFaultDelay";
	public final static String SYS_PWRA = "SysPowerAStatus";
	public final static String SYS_PWRB = "SysPowerBStatus";
	public final static String SYS_EXPSTATUS = "SysExpStatus";
	public final static String SYS_EXTFAULT1 = "SysExtFault1";
	public final static String SYS_EXTFAULT2 = "SysExtFault2";
	/**
	 * The two IOC equipment keys differ only in the digit after "Ioc".
	 */
	public final static String SYS_IOC1EQPT = "SysIoc1Eqpt";
	public final static String SYS_IOC2EQPT = "SysIoc2Eqpt";
	public final static String SYS_INACTTIME = "SysInactTime";
	public final static String SYS_LOGECHO = "SysLogEcho";
	public final static String SYS_TIMEOFFSET = "SysTimeOffset";
	public final static String SYS_OUTPUTQLEVEL = "SysOutputQLevel";
	public final static String SYS_EVTFORMAT = "SysEvtFormat";
	
	// Keywords for IMC messages
	public final static String IMC_ETHERNET_STATUS = "ImcEthernetStatus";
	/**
	 * Each IMC key starts with "Imc", and the two comm keys differ only in the IOC digit.
	 */
	public final static String IMC_IOC1COMM = "ImcIoc1CommStatus";
	public final static String IMC_IOC2COMM = "ImcIoc2CommStatus";
	// Keywords for IOC messages
	public final static String IOC_STATE = "IocState";
	/**
	 * IOC_STATE and IOC_STATUS are separate keys that share the "IocStat" prefix.
	 */
	public final static String IOC_STATUS = "IocStatus";
	public final static String IOC_MODE = "IocMode";
	public final static String IOC_COMM = "IocCommunications";
	public final static String IOC_IMCCOMM = "IocImcCommunications";
	public final static String IOC_CLKMODE = "IocClockMode";
	public final static String IOC_CLKTYPE = "IocClockType";
	// Keywords for GPS messages
	public final static String GPS_INPUT_STATE = "GpsInputState";
	/**
	 * Every GPS key here starts with "Gps", the mixed-case form, not GPS_MESSAGE's "GPS".
	 */
	public final static String GPS_INPUT_STATUS = "GpsInputStatus";
	public final static String GPS_QLEVEL = "GpsQualityLevel";
	public final static String GPS_PRIORITY = "GpsPriority";
	public final static String GPS_DATE = "GpsDate";
	public final static String GPS_TIME = "GpsTime";
	public final static String GPS_MODE = "GpsMode";
	public final static String GPS_LATITUDE = "GpsLatitude";
	public final static String GPS_LONGITUDE = "GpsLongitude";
	public final static String GPS_HEIGHT = "GpsHeight";
	public final static String GPS_ELEVMASK = "GpsElevMask";
	/**
	 * The channel, satellite, SNR, health, azimuth and elevation keys form the satellite-tracking
	 * set.
	 */
	public final static String GPS_CHAN = "GpsChan";
	public final static String GPS_SV = "GpsSV";
	public final static String GPS_SNR = "GpsSNR";
	public final static String GPS_HEALTH = "GpsHealth";
	public final static String GPS_AZIMUTH = "GpsAzimuth";
	public final static String GPS_ELEVATION = "GpsElevation";
	public final static String GPS_SYSMODE = "GpsSysMode";
	// Keywords for IOC PRC Input messages
	public final static String IOCPRC_INPSTATE = "IocPrcInputState";
	/**
	 * PRC input keys start with "IocPrc", and the general input keys below start with "IocInp".
	 */
	public final static String IOCPRC_INPSTATUS = "IocPrcInputStatus";
	public final static String IOCPRC_QLEVEL = "IocPrcQualityLevel";
	public final static String IOCPRC_PRIORITY = "IocPrcPriority";
	public final static String IOCPRC_FRMTYPE = "IocPrcFrameType";
	// Keywords for IOC Input messages
	public final static String IOCINP_INPSTATE = "IocInpState";
	public final static String IOCINP_INPSTATUS = "IocInpStatus";
	public final static String IOCINP_QLEVEL = "IocInpQualityLevel";
	public final static String IOCINP_PRIORITY = "IocInpPriority";
	public final static String IOCINP_FRMTYPE = "IocInpFrameType";
	public final static String IOCINP_SPANTYPE = "IocInpSpanType";
	/**
	 * IOCINP_RQLEVEL inserts "Rx" and is distinct from IOCINP_QLEVEL.
	 */
	public final static String IOCINP_RQLEVEL = "IocInpRxQualityLevel";
	public final static String IOCINP_CRCENA = "IocInpCrcEnabled";
	public final static String IOCINP_SSMENA = "IocInpSsmEnabled";
	public final static String IOCINP_SSMBIT = "IocInpSsmBit";
	public final static String IOCINP_INPLOS = "IocInpLos";
	// Keywords for IOC Output messages
	public final static String IOCOUT_OUTSTATE = "IocOutState";
	/**
	 * Output keys start with "IocOut" and reuse the FrameType, Crc and Ssm suffixes of the input
	 * keys.
	 */
	public final static String IOCOUT_OUTSTATUS = "IocOutStatus";
	public final static String IOCOUT_FRMTYPE = "IocOutFrameType";
	public final static String IOCOUT_FREEFLT = "IocOutFreeFault";
	public final static String IOCOUT_HOLDFLT = "IocOutHoldFault";
	public final static String IOCOUT_CRCENA = "IocOutCrcEnabled";
	public final static String IOCOUT_SSMENA = "IocOutSsmEnabled";
	public final static String IOCOUT_SSMBIT = "IocOutSsmBit";
	// Keywords for IOC RTM Port messages
	public final static String IOCRTMP_STATE = "IocRtmPState";
	/**
	 * Retimer port keys start with "IocRtmP".
	 */
	public final static String IOCRTMP_STATUS = "IocRtmPStatus";
	public final static String IOCRTMP_LBO = "IocRtmPLbo";
	public final static String IOCRTMP_FREEFLT = "IocRtmPFreeFault";
	public final static String IOCRTMP_HOLDFLT = "IocRtmPHoldFault";
	public final static String IOCRTMP_SLIPCHG = "IocRtmPSlipChg";
	/**
	 * IOC_CKTID sits among the retimer keys but lacks their "IocRtmP" prefix.
	 */
	public final static String IOC_CKTID = "IocCktid";
	// Keywords for IOC EXP messages
	public final static String IOCEXP_STATUS = "IocExpStatus";
	// Keywords for Communication Messages
	public final static String COM_AOMERGE = "ComAOMerge";
	/**
	 * Communication keys start with "Com", followed by the field name for the plain port.
	 */
	public final static String COM_INACTTIME = "ComInactTime";
	public final static String COM_IPGATE = "ComIPGate";
	public final static String COM_IPADDR = "ComIPAddr";
	public final static String COM_IPSUBNET = "ComIPSubnet";
	/**
	 * The four host keys are "ComIPHost" plus the digits 1 to 4.
	 */
	public final static String COM_IPHOST1 = "ComIPHost1";
	public final static String COM_IPHOST2 = "ComIPHost2";
	public final static String COM_IPHOST3 = "ComIPHost3";
	public final static String COM_IPHOST4 = "ComIPHost4";
	public final static String COM_BAUD = "ComBaud";
	public final static String COM_ECHO = "ComEcho";
	public final static String COM_FLOW = "ComFlow";
	public final static String COM_TIDQUIET = "ComTidQuiet";
	public final static String COM_LOGECHO = "ComLogEcho";
	/**
	 * COML_ and COMR_ keys insert L or R after "Com", matching the COML and COMR suffixes.
	 */
	public final static String COML_BAUD = "ComLBaud";
	public final static String COML_FLOW = "ComLFlow";
	public final static String COMR_BAUD = "ComRBaud";
	public final static String COMR_FLOW = "ComRFlow";
	public final static String COMI_IPADDR = "ComIIPAddr";
	public final static String COMI_IPGATE = "ComIIPGate";
	public final static String COMI_IPSUBNET = "ComIIPSubnet";
	// keywords for time
	public final static String SYS_DATE = "SysDate";
	/**
	 * The time keys share the "Sys" prefix with the system keys above.
	 */
	public final static String SYS_TIME = "SysTime";
	public final static String SYS_LOCTIME = "SysLocTime";
	
	// Filenames for tree icons
	public final static String INPUTS_TREE_ICON = "InputPortsTreeIcon01.png";
	/**
	 * Only the first two icon names carry "01" before the ".png" extension.
	 */
	public final static String OUTPUTS_TREE_ICON = "OutputPortsTreeIcon01.png";
	public final static String SECURITY_TREE_ICON = "SecurityIcon.png";
	public final static String ALARMS_TREE_ICON = "AlarmIcon.png";
	public final static String SYSINV_TREE_ICON = "SysInvIcon.png";
	public final static String SYSCONFIG_TREE_ICON = "SysConfigIcon.png";
	public final static String ADVANCED_TREE_ICON = "AdvFuncIcon.png";	
	
	// Alarm attribute names
	public final static String ALARM_ATTR_AID = "AlarmAttrAid";
	/**
	 * Alarm attribute keys all start with "AlarmAttr".
	 */
	public final static String ALARM_ATTR_ID = "AlarmAttrId";
	public final static String ALARM_ATTR_LEVEL = "AlarmAttrLevel";
	public final static String ALARM_ATTR_ELEVTIME = "AlarmAttrElevTime";
	
	// Command Security attribute names
	public final static String CMD_SECU_COMMANDS = "Commands";
	/**
	 * CMD_SECU_LEVELS holds the same "Levels" as LEVELS further down.
	 */
	public final static String CMD_SECU_LEVELS = "Levels";
	
	// Users list attribute names
	public final static String RTRV_USERS_CURRENTUSERS = "CurrentUsers";
	public final static String RTRV_ACTION_CURRENTUSERS = "ActionCurrentUsers";
	
	// User messages
	public final static String USER_MESSAGE = "UserMessage";
	public final static String USERLIST_MESSAGE = "UserListMessage";
	
	// List users action message
	public final static String LISTUSERS_COMMAND = "ListUsers";
	/**
	 * The value must be kept exactly as written, because the text differs from what the constant
	 * name suggests.
	 */
	public final static String LISTCOMMANDSECURITY_COMMAND = "ListCommandSecuirty";
	public final static String DELETEUSER_COMMAND = "DeleteUser";
	public final static String MODIFYUSER_COMMAND = "ModifyUser";
	public final static String ADDUSER_COMMAND = "AddUser";
	
	// Keywords for the User Messages
	public final static String USERNAME = "UserName";
	/**
	 * USERNAME holds the same "UserName" as USER_NAME in the SNMP group.
	 */
	public final static String USERLEVEL = "UserLevel";
	public final static String USERPASSWORD = "UserPassword";
	public final static String LEVELS = "Levels";
	public final static String USERS = "Users";
	public final static String CURRENT_PASSWORD = "CurrentPassword";
	
	// Other YES or NO values
	public final static String YES = "Yes";
	/**
	 * YES and NO are mixed case, unlike the upper-case TL1_ tokens.
	 */
	public final static String NO = "No";
	
	// Refresh inventory command
	public final static String REFRESHINVENTORYCOMMAND_MESSAGE = "RefreshInventoryCommand";
	// Refresh messages
	public final static String REFRESHE422COMMAND_MESSAGE = "RefreshE422Command"; 
	/**
	 * These refresh keys end in "Command" even though their constant names end in MESSAGE.
	 */
	public final static String REFRESHRTMCOMMAND_MESSAGE = "RefreshRetimersCommand"; 
	public final static String REFRESHALARMCOMMAND_MESSAGE = "RefreshAlarmCommand";  
	/**
	 * This one is the reverse: its name ends in COMMAND, but its value "RefreshSystemStatus" has
	 * no "Command" suffix.
	 */
	public final static String REFRESHSYSTEMSTATUS_COMMAND = "RefreshSystemStatus";
	public final static String REFRESHMAINCOMMAND_MESSAGE = "RefreshMainCommand"; 
	public final static String REFRESHINPUTSCOMMAND_MESSAGE = "RefreshInputsCommand";
	public final static String REFRESHOUTPUTSCOMMAND_MESSAGE = "RefreshOutputsCommand";
	public final static String REFRESHGPSCOMMAND_MESSAGE = "RefreshGPSCommand";
	
	// Copy memory and INIT SYS commands
	public final static String UNEQUIPPED = "UNEQUIPPED";
	/**
	 * EQPT_STATUS and the FROM, TO and STATE values are upper-case tokens.
	 */
	public final static String EQPT_STATUS = "EQPT_STATUS";
	public final static String CPYMEM_FROM = "FROM";
	public final static String CPYMEM_TO = "TO";
	public final static String CPYMEM_STATE = "STATE";
	
	// ping command message
	public final static String PING_COMMAND = "PingCommand";
	
	
	// Activation and Alarm cut off messages
	public final static String ACO_COMMAND = "AlarmCutOffCommand"; 
	/**
	 * ACT_COMMAND holds "ActNtp" despite its general name; the SNMP form is "ActSnmp".
	 */
	public final static String ACT_COMMAND = "ActNtp";
	public final static String ACT_COMMAND_SNMP = "ActSnmp";
	
	//PM messages
	public final static int PM_NUM_ENTRIES = 7;
	
	/**
	 * PM_NUM_ENTRIES, just above, is 7, which matches the keys per source in each block: MTIE at
	 * 1, 5, 10, 50, 100 and 500, plus FFOFF60. Each key is its source base plus a suffix, so
	 * PM_INP1 + "Mtie50" gives "PmInp1Mtie50"; the four sources give 28 keys.
	 */
	public final static String PM_GPS = "PmGps";
	public final static String PM_PRS = "PmPrs";
	public final static String PM_INP1 = "PmInp1";
	public final static String PM_INP2 = "PmInp2";
	/**
	 * PM_GPS + "Mtie1" through PM_GPS + "Ffoff60" give these seven keys.
	 */
	public final static String PM_GPS_MTIE1 = "PmGpsMtie1";
	public final static String PM_GPS_MTIE5 = "PmGpsMtie5";
	public final static String PM_GPS_MTIE10 = "PmGpsMtie10";
	public final static String PM_GPS_MTIE50 = "PmGpsMtie50";
	public final static String PM_GPS_MTIE100 = "PmGpsMtie100";
	public final static String PM_GPS_MTIE500 = "PmGpsMtie500";
	public final static String PM_GPS_FFOFF60 = "PmGpsFfoff60";
	
	/**
	 * The PRS block follows the same seven suffixes after "PmPrs".
	 */
	public final static String PM_PRS_MTIE1 = "PmPrsMtie1";
	public final static String PM_PRS_MTIE5 = "PmPrsMtie5";
	public final static String PM_PRS_MTIE10 = "PmPrsMtie10";
	public final static String PM_PRS_MTIE50 = "PmPrsMtie50";
	public final static String PM_PRS_MTIE100 = "PmPrsMtie100";
	public final static String PM_PRS_MTIE500 = "PmPrsMtie500";
	public final static String PM_PRS_FFOFF60 = "PmPrsFfoff60";
	
	/**
	 * The INP1 block follows the same seven suffixes after "PmInp1".
	 */
	public final static String PM_INP1_MTIE1 = "PmInp1Mtie1";
	public final static String PM_INP1_MTIE5 = "PmInp1Mtie5";
	public final static String PM_INP1_MTIE10 = "PmInp1Mtie10";
	public final static String PM_INP1_MTIE50 = "PmInp1Mtie50";
	public final static String PM_INP1_MTIE100 = "PmInp1Mtie100";
	public final static String PM_INP1_MTIE500 = "PmInp1Mtie500";
	public final static String PM_INP1_FFOFF60 = "PmInp1Ffoff60";
	
	/**
	 * The INP2 block follows the same seven suffixes after "PmInp2".
	 */
	public final static String PM_INP2_MTIE1 = "PmInp2Mtie1";
	public final static String PM_INP2_MTIE5 = "PmInp2Mtie5";
	public final static String PM_INP2_MTIE10 = "PmInp2Mtie10";
	public final static String PM_INP2_MTIE50 = "PmInp2Mtie50";
	public final static String PM_INP2_MTIE100 = "PmInp2Mtie100";
	public final static String PM_INP2_MTIE500 = "PmInp2Mtie500";
	public final static String PM_INP2_FFOFF60 = "PmInp2Ffoff60";
	
	public final static String TL1_PM_DEFAULT = "DEFAULT";
	/**
	 * This token is "GPS-R", not TL1_GPS's "GPS", so the two do not compare equal.
	 */
	public final static String TL1_PM_GPS = "GPS-R";
	public final static String TL1_PM_PRS = "PRS";
	public final static String TL1_PM_DS1 = "DS1";
	public final static String TL1_PM_OCN = "OCN";
	public final static String TL1_PM_PRC = "PRC";
	/**
	 * TL1_PM_TYPE1 and TL1_PM_TYPE2 equal TL1_TYPEI and TL1_TYPEII.
	 */
	public final static String TL1_PM_TYPE1 = "TYPEI";
	public final static String TL1_PM_TYPE2 = "TYPEII";
	public final static String TL1_PM_USER = "USER";
	public final static String TL1_PM_MASK = "MASK";
	/**
	 * These seven tokens put a hyphen before the number and pair one to one with the key suffixes:
	 * "Mtie1" with "MTIE-1", and "Ffoff60" with "FFOFF-60".
	 */
	public final static String TL1_PM_MTIE1 = "MTIE-1";
	public final static String TL1_PM_MTIE5 = "MTIE-5";
	public final static String TL1_PM_MTIE10 = "MTIE-10";
	public final static String TL1_PM_MTIE50 = "MTIE-50";
	public final static String TL1_PM_MTIE100 = "MTIE-100";
	public final static String TL1_PM_MTIE500 = "MTIE-500";
	public final static String TL1_PM_FFOFF60 = "FFOFF-60";
	
	// supported FW versions
	public final static String TP22_IMC_FW = "1.03.03";
	/**
	 * Both firmware constants hold the same text. An equals() test accepts only that exact string,
	 * so a differently padded form such as "1.3.3" does not match.
	 */
	public final static String TP22_IOC_FW = "1.03.03";
	
	//TP 2.2 keywords NTP config Message
	public final static String AUTH = "Authentication";
	/**
	 * FUNC + n gives FUNC1 to FUNC8; for example, FUNC + 8 is "Func8".
	 */
	public final static String FUNC = "Func";
	public final static String FUNC1 = "Func1";
	public final static String FUNC2 = "Func2";
	public final static String FUNC3 = "Func3";
	public final static String FUNC4 = "Func4";
	public final static String FUNC5 = "Func5";
	public final static String FUNC6 = "Func6";
	public final static String FUNC7 = "Func7";
	public final static String FUNC8 = "Func8";
	/**
	 * IPMASK, KEYID, RATE and TTL each have a base key and four numbered keys; RATE + 3 gives
	 * "Rate3".
	 */
	public final static String IPMASK = "IPMask";
	public final static String IPMASK1 = "IPMask1";
	public final static String IPMASK2 = "IPMask2";
	public final static String IPMASK3 = "IPMask3";
	public final static String IPMASK4 = "IPMask4";
	public final static String KEYID = "KeyID";
	public final static String KEYID1 = "KeyID1";
	public final static String KEYID2 = "KeyID2";
	public final static String KEYID3 = "KeyID3";
	public final static String KEYID4 = "KeyID4";
	public final static String RATE = "Rate";
	public final static String RATE1 = "Rate1";
	public final static String RATE2 = "Rate2";
	public final static String RATE3 = "Rate3";
	public final static String RATE4 = "Rate4";
	/**
	 * TTL holds the same "TTL" as TL1_TTL.
	 */
	public final static String TTL = "TTL";
	public final static String TTL1 = "TTL1";
	public final static String TTL2 = "TTL2";
	public final static String TTL3 = "TTL3";
	public final static String TTL4 = "TTL4";
	/**
	 * NTP_SERVER_IP + 2 gives "NtpServerIP2", and the peer, peer key, poll and preferred groups
	 * below follow the same base-plus-digit rule for 1 to 4.
	 */
	public final static String NTP_SERVER_IP = "NtpServerIP";
	public final static String NTP_SERVER_IP1 = "NtpServerIP1";
	public final static String NTP_SERVER_IP2 = "NtpServerIP2";
	public final static String NTP_SERVER_IP3 = "NtpServerIP3";
	public final static String NTP_SERVER_IP4 = "NtpServerIP4";
	public final static String NTP_PEER_IP = "NtpPeerIP";
	public final static String NTP_PEER_IP1 = "NtpPeerIP1";
	public final static String NTP_PEER_IP2 = "NtpPeerIP2";
	public final static String NTP_PEER_IP3 = "NtpPeerIP3";
	public final static String NTP_PEER_IP4 = "NtpPeerIP4";
	public final static String PEER_KEY_ID = "PeerKeyID";
	public final static String PEER_KEY_ID1 = "PeerKeyID1";
	public final static String PEER_KEY_ID2 = "PeerKeyID2";
	public final static String PEER_KEY_ID3 = "PeerKeyID3";
	public final static String PEER_KEY_ID4 = "PeerKeyID4";
	public final static String MIN_POLL = "MinPoll";
	public final static String MIN_POLL1 = "MinPoll1";
	public final static String MIN_POLL2 = "MinPoll2";
	public final static String MIN_POLL3 = "MinPoll3";
	public final static String MIN_POLL4 = "MinPoll4";
	public final static String MAX_POLL = "MaxPoll";
	public final static String MAX_POLL1 = "MaxPoll1";
	public final static String MAX_POLL2 = "MaxPoll2";
	public final static String MAX_POLL3 = "MaxPoll3";
	public final static String MAX_POLL4 = "MaxPoll4";
	public final static String PREFFERRED = "Prefferred";
	public final static String PREFFERRED1 = "Prefferred1";
	public final static String PREFFERRED2 = "Prefferred2";
	public final static String PREFFERRED3 = "Prefferred3";
	public final static String PREFFERRED4 = "Prefferred4";
	/**
	 * These NTP status keys are single mixed-case words, except NTPSTATUS, which keeps "NTP" in
	 * capitals.
	 */
	public final static String STRATUM = "Stratum";
	public final static String NTPSTATUS = "NTPStatus";
	public final static String PRECISION = "Precision";
	public final static String DELAY = "Delay";
	public final static String OFFSET = "Offset";
	public final static String DISPERSION = "Dispersion";
	public final static String JITTER = "Jitter";
	
	public final static String NTPMODE = "NTPMode";
	public final static String ACTIVATE = "Activate";
	/**
	 * SERIALNO "SerialNo" is distinct from SERIAL_NUMBER "SerialNumber".
	 */
	public final static String SERIALNO = "SerialNo";
	public final static String AUTHKEY = "AuthKey";
	public final static String AUTHKEYID = "AuthKeyID";
	
	public final static String MTIE = "MTIE";
	/**
	 * MTIE and TDEV are upper-case words, distinct from the mixed-case PM keys.
	 */
	public final static String TDEV = "TDEV";
	
	public final static String GETINPUTPORTS_COMMAND = "GetInputPorts";
	/**
	 * Each query message is its command value with "Message" appended: "QueryTPMTIE" + "Message"
	 * and "QueryTDEV" + "Message".
	 */
	public final static String QUERYMTIE_COMMAND="QueryTPMTIE";
	public final static String QUERYMTIE_MESSAGE="QueryTPMTIEMessage";
	public final static String QUERYTDEV_COMMAND="QueryTDEV";
	public final static String QUERYTDEV_MESSAGE="QueryTDEVMessage";
	// Keys for the IOC revisions dialog
	public final static String PARTNO="PARTNUMBER";
	/**
	 * PARTNO "PARTNUMBER" differs in case from PART_NUMBER "PartNumber". IOC1PARTNO and IOC2PARTNO
	 * insert the IOC name before it.
	 */
	public final static String IOC1PARTNO="IOC1PARTNUMBER";
	public final static String IOC2PARTNO="IOC2PARTNUMBER";
	
	//TP 2.2 keywords SNMP config Message
	public final static String SNMP_ACTIVATE = "SnmpActivate";
	/**
	 * SNMP keys begin "Snmp" or "SNMP" depending on the key, so a case-sensitive prefix test must
	 * allow for both.
	 */
	public final static String SNMPMODE = "SNMPMode";
	public final static String SNMPPORT_STATUS = "SNMPPortStatus";
	public final static String SNMPKEY = "SNMPKey";
	public final static String SNMPPORT_VALUE = "SNMPPortValue";
	/**
	 * The MIB keys use "SNMP-" with a hyphen, unlike the other SNMP keys.
	 */
	public final static String SNMP_MIBDESC = "SNMP-MIBDesc";
	public final static String SNMP_MIBCONTACT="SNMP-MIBContact";
	public final static String SNMP_MIBNAME = "SNMP-MIBName";
	public final static String SNMP_MIBLOCATION = "SNMP-MIBLocation";
	/**
	 * Each of these groups has a base key and five numbered keys, one more than the NTP groups;
	 * SNMP_USERNAME + 5 gives "SnmpUserName5".
	 */
	public final static String SNMP_IPADDRESS = "SnmpIPAddress";
	public final static String SNMP_IPADDRESS1 = "SnmpIPAddress1";
	public final static String SNMP_IPADDRESS2 = "SnmpIPAddress2";
	public final static String SNMP_IPADDRESS3 = "SnmpIPAddress3";
	public final static String SNMP_IPADDRESS4 = "SnmpIPAddress4";
	public final static String SNMP_IPADDRESS5 = "SnmpIPAddress5";
	public final static String SNMP_USERNAME = "SnmpUserName";
	public final static String SNMP_USERNAME1 = "SnmpUserName1";
	public final static String SNMP_USERNAME2 = "SnmpUserName2";
	public final static String SNMP_USERNAME3 = "SnmpUserName3";
	public final static String SNMP_USERNAME4 = "SnmpUserName4";
	public final static String SNMP_USERNAME5 = "SnmpUserName5";
	public final static String SNMP_TIMEOUT = "SnmpTimeOut";
	public final static String SNMP_TIMEOUT1 = "SnmpTimeOut1";
	public final static String SNMP_TIMEOUT2 = "SnmpTimeOut2";
	public final static String SNMP_TIMEOUT3 = "SnmpTimeOut3";
	public final static String SNMP_TIMEOUT4 = "SnmpTimeOut4";
	public final static String SNMP_TIMEOUT5 = "SnmpTimeOut5";
	public final static String SNMP_RETRYCOUNT = "SnmpRetryCount";
	public final static String SNMP_RETRYCOUNT1 = "SnmpRetryCount1";
	public final static String SNMP_RETRYCOUNT2 = "SnmpRetryCount2";
	public final static String SNMP_RETRYCOUNT3 = "SnmpRetryCount3";
	public final static String SNMP_RETRYCOUNT4 = "SnmpRetryCount4";
	public final static String SNMP_RETRYCOUNT5 = "SnmpRetryCount5";
	public final static String SNMP_TRAPPORT = "SnmpTrapPort";
	
	// keywords for SNMP USM info
	public final static String USER_NAME = "UserName";
	/**
	 * USER_NAME equals USERNAME, and ACCESS_LEVEL equals SNMP_LEVEL, so each pair resolves to one
	 * key.
	 */
	public final static String ACCESS_LEVEL = "AccessLevel";
	public final static String USER_TYPE = "UserType";
	/**
	 * ENGINE_ID "Engine_ID" and SNMP_ENGINEID "EngineID" are two separate keys.
	 */
	public final static String ENGINE_ID = "Engine_ID";
	public final static String SNMP_NAME = "Name";
	public final static String SNMP_TYPE = "Type";
	/**
	 * SNMP_AUTHPASS "AuthenticationPassword" never equals TL1_AUTHPASS "AUTHPASS".
	 */
	public final static String SNMP_AUTHPASS = "AuthenticationPassword";
	public final static String SNMP_LEVEL = "AccessLevel";
	public final static String SNMP_PRIVPASS = "PrivacyPassword";
	public final static String SNMP_ENGINEID = "EngineID";
	/**
	 * SNMP_AUTHALGO is "AuthAlgo", while TL1_AUTHALGO holds "AUTHPROT".
	 */
	public final static String SNMP_AUTHALGO = "AuthAlgo";
	 	
	// TP22 module command types
	public final static String TPMODULECOMMAND_MESSAGE = "TpModuleCommand";
	/**
	 * These module command keys are mixed-case words, each distinct from the others.
	 */
	public final static String DUALIOC_CARDS = "DualIocCards";
	public final static String IOCFWREVISIONS = "IocFirmwareRevisions";
	public final static String IOCFWDWNLD = "IocFirmwareDownload";
	
	// TP22 IOC mode
	public final static String IOC1MODE = "Ioc1Mode";
	/**
	 * The two IOC mode keys differ only in the digit after "Ioc".
	 */
	public final static String IOC2MODE = "Ioc2Mode";
}
