/*
 * Defines the fixed strings this program uses to name interface commands, message types and the
 * keys and values inside them, all as compile-time String constants with no behaviour. The first
 * group holds command names, the second holds message names, and the rest are tokens. Many token
 * values follow regular patterns: a base token plus a suffix, prefix or digit equals another
 * token's value. Some constants share one value, and a few values contain spaces or end in ": ".
 * Code that compares these strings therefore has to match them exactly, character for character.
 */
package com.telvenix.dci.sm.constants;

/**
 * Fields of an interface are implicitly public, static and final, so a class implementing this
 * interface can use every name unqualified, including those inherited from IDCI. Each value is a
 * compile-time constant, so Java copies it into the classes that use it; after changing a value,
 * recompile those classes too, or they keep the old string.
 */
public interface ITSG3800 extends IDCI {   
	//Interface Commands
	public static final String ADDUSER_COMMAND = "AddUser";
	/**
	 * AddUser, DeleteUser, ModifyUser, ListUsers and LogicalView have no message constant equal to
	 * the command value plus "Message". The user-related message shown here is UserListMessage,
	 * which does not follow that pattern.
	 */
	public static final String DELETEUSER_COMMAND = "DeleteUser";
	public static final String ENABLEDISABLEAID_COMMAND = "EnableDisableAid";
	/**
	 * For this command, as for EnableDisableAid, GetLEDInfo, GetSystemEvents and the Query and
	 * SetEventMode commands, appending "Message" to the value gives the matching *_MESSAGE value.
	 * For example, "GetInputPorts" becomes "GetInputPortsMessage".
	 */
	public static final String GETINPUTPORTS_COMMAND = "GetInputPorts";
	public static final String GETLEDINFO_COMMAND = "GetLEDInfo";
	public static final String GETSYSTEMEVENTS_COMMAND = "GetSystemEvents";
	public static final String LISTUSERS_COMMAND = "ListUsers";
	public static final String LOGICALVIEW_COMMAND = "LogicalView";
	/**
	 * The value is singular ("LogicalViewAlarm") although the name is plural; its message
	 * counterpart is "LogicalViewAlarmMessage", and matching must use these exact forms.
	 */
	public static final String LOGICALVIEWALARMS_COMMAND = "LogicalViewAlarm";
	public static final String MODIFYUSER_COMMAND = "ModifyUser";
	/**
	 * "QueryFreq" pairs with QUERYFREQ_MESSAGE ("QueryFreqMessage"), which is a different value
	 * from FREQDATA_MESSAGE ("FreqDataMessage"). The same split holds for MTIE, MTIE history, TDEV
	 * and phase.
	 */
	public static final String QUERYFREQ_COMMAND = "QueryFreq";
	public static final String QUERYMTIE_COMMAND = "QueryMTIE";
	public static final String QUERYTDEV_COMMAND = "QueryTDEV";
	public static final String QUERYMTIEHISTORY_COMMAND = "QueryMTIEHistory"; 
	public static final String QUERYPHASE_COMMAND = "QueryPhase";
	public static final String SETEVENTMODE_COMMAND = "SetEventMode"; 

	/**
	 * Message names end in "Message", with the one exception of SCREEN_MESSAGE_FALSE, whose value
	 * ends in "False".
	 */
	public static final String ALARMDATA_MESSAGE = "AlarmDataMessage";
	public static final String CLOCK_MESSAGE = "ClockMessage";
	public static final String CLOCKCONFIG_MESSAGE = "ClockConfigMessage";
	public static final String CLOCKSTATUS_MESSAGE = "ClockStatusMessage";
	public static final String COMMCONFIG_MESSAGE = "CommConfigMessage";
	public static final String CPU_MESSAGE = "CPUMessage";
	public static final String CPUSTATUS_MESSAGE = "CpuStatusMessage";
	public static final String ENABLEDISABLEAID_MESSAGE = "EnableDisableAidMessage";
	public static final String FRAMEGENERATOR_MESSAGE = "FrameGeneratorMessage";
	public static final String FRAMEGENERATORSTATUS_MESSAGE = "FrameGeneratorStatusMessage";
	public static final String FREQDATA_MESSAGE = "FreqDataMessage";
	public static final String GETINPUTPORTS_MESSAGE = "GetInputPortsMessage";
	public static final String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
	public static final String GETSYSTEMEVENTS_MESSAGE = "GetSystemEventsMessage";
	public static final String INPUT_MESSAGE = "InputMessage";
	public static final String INPUTCONFIG_MESSAGE = "InputConfigMessage";
	public static final String INPUTPORT_MESSAGE = "InputPortMessage";
	public static final String INPUTPORTS_MESSAGE = "InputPortsMessage";
	public static final String INPUTPORTCONFIG_MESSAGE = "InputPortConfigMessage";
	public static final String INPUTPORTSTATUS_MESSAGE = "InputPortStatusMessage";
	public static final String INPUTSTATUS_MESSAGE = "InputStatusMessage";
	public static final String LEDINFO_MESSAGE = "LEDInfoMessage";
	public static final String LOGICALVIEWALARMS_MESSAGE = "LogicalViewAlarmMessage";
	public static final String MTIEDATA_MESSAGE = "MTIEDataMessage";
	public static final String MTIEHISTORYDATA_MESSAGE = "MTIEHistoryDataMessage";
	public static final String OUTPUT_MESSAGE = "OutputMessage";
	public static final String OUTPUTSTATUS_MESSAGE = "OutputStatusMessage";
	public static final String PHASEDATA_MESSAGE = "PhaseDataMessage";
	public static final String QUERYFREQ_MESSAGE = "QueryFreqMessage";
	public static final String QUERYMTIE_MESSAGE = "QueryMTIEMessage";
	public static final String QUERYMTIEHISTORY_MESSAGE = "QueryMTIEHistoryMessage";  
	public static final String QUERYPHASE_MESSAGE = "QueryPhaseMessage";
	public static final String QUERYTDEV_MESSAGE = "QueryTDEVMessage";
	public static final String REFINFO_MESSAGE = "RefInfoMessage";
	public static final String SCREEN_MESSAGE = "ScreenMessage";
	/**
	 * "ScreenMessageFalse" is a separate key from "ScreenMessage", and an exact-match comparison
	 * never treats one as the other.
	 */
	public static final String SCREEN_MESSAGE_FALSE = "ScreenMessageFalse";
	public static final String SETEVENTMODE_MESSAGE = "SetEventModeMessage";  
	public static final String STATUSBAR_MESSAGE = "StatusBarMessage";
	public static final String SYSTEM_MESSAGE = "SystemMessage";
	public static final String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
	public static final String SYSTEMEVENTS_MESSAGE = "SystemEventsMessage";
	public static final String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
	public static final String SYSTEMSTATUS_MESSAGE = "SystemStatusMessage";
	public static final String TDEVDATA_MESSAGE = "TDEVDataMessage";
	public static final String USER_MESSAGE = "UserMessage";
	public static final String USERLIST_MESSAGE = "UserListMessage";

	//Tokens
	public static final String SYS = "SYS"; 
	public static final String CPU = "CPU"; 
	/**
	 * Unit tokens combine with a side letter: CLK + "A" gives "CLKA", CLK + "B" gives "CLKB", and
	 * FG + "A" or "B" gives "FGA" or "FGB".
	 */
	public static final String CLK = "CLK";	
	public static final String CLKA = "CLKA";
	public static final String CLKB = "CLKB"; 
	public static final String FG = "FG";
	public static final String FGA = "FGA";
	public static final String FGB = "FGB";
	/**
	 * INP plus a digit gives the numbered input tokens, which run from "INP1" to "INP4". Port
	 * fault tokens, by contrast, run only from 1 to 3.
	 */
	public static final String INP = "INP";
	public static final String INP1 = "INP1"; 
	public static final String INP2 = "INP2";
	public static final String INP3 = "INP3";
	public static final String INP4 = "INP4";
	public static final String OTP = "OTP";
	/**
	 * A, B and CV tokens appear with the suffixes 1 and 100. "CV" + "1" equals CV1's value, and
	 * "CV" + "100" equals CV100's, though no bare "A" or "B" constant exists.
	 */
	public static final String A1 = "A1";
	public static final String A100 = "A100";
	public static final String ACQUIRE = "Acquire";
	public static final String ACTION = "Action";
	public static final String AIDS = "Aids";
	public static final String AIDTYPE = "AidType"; 
	public static final String AIS = "AIS";
	/**
	 * Each of AIS, BPV, CRC, LOS and OOF has a ClearCount, an ErrorCount and a Mode key in mixed
	 * case, for example "AisClearCount", "AisErrorCount" and "AisMode". The alarm tokens
	 * themselves stay upper case, such as "AIS".
	 */
	public static final String AISCLCNT = "AisClearCount"; 
	public static final String AISERCNT = "AisErrorCount";
	public static final String AISMODE = "AisMode"; 
	public static final String ALARM = "Alarm";
	public static final String ALL = "ALL";
	/**
	 * Amber uses the short upper-case forms "AMB" and "AMBB", while green, red and yellow use full
	 * words such as "GreenBlinking". Appending "Blinking" to AMBER therefore does not yield
	 * AMBERBLINKING.
	 */
	public static final String AMBER = "AMB";
	public static final String AMBERBLINKING = "AMBB";
	/**
	 * The trailing colon and space are part of this value, as they are for AS, DELAY, REFAID,
	 * REFMODE and TL1SECURITY. A bare key without them will not match.
	 */
	public static final String AR = "Auto Return: ";
	public static final String AS = "Auto Switch: ";
	public static final String B1 = "B1";
	public static final String B100 = "B100";
	public static final String BAD = "BAD";
	public static final String BIT = "Bit";
	public static final String BOOTCODEVERSION = "BootCodeVersion";
	public static final String BPVCLCNT = "BpvClearCount";
	public static final String BPVERCNT = "BpvErrorCount";
	public static final String BPVMODE = "BpvMode"; 
	public static final String BYP = "Bypass";
	/**
	 * Clock 1 and clock 2 each have Crc, FrameType, SignalType, Ssm and Zs keys. "Clock1" + CRC
	 * gives "Clock1Crc", but "Clock1" + SSM gives "Clock1SSM", which is not the value "Clock1Ssm".
	 */
	public static final String CLK1CRC = "Clock1Crc";
	public static final String CLK1FRAMETYPE = "Clock1FrameType";
	public static final String CLK1SIGNALTYPE = "Clock1SignalType";
	public static final String CLK1SSM = "Clock1Ssm";
	public static final String CLK1ZS = "Clock1Zs";
	public static final String CLK2CRC = "Clock2Crc";
	public static final String CLK2FRAMETYPE = "Clock2FrameType";
	public static final String CLK2SIGNALTYPE = "Clock2SignalType";
	public static final String CLK2SSM = "Clock2Ssm";
	public static final String CLK2ZS = "Clock2Zs";
	public static final String CLKMODE = "ClockMode";
	/**
	 * CLKTYPE and CLOCKTYPE both hold "ClockType", so an equality test cannot tell them apart.
	 * Using both as case labels in one switch is a compile error for a duplicate label.
	 */
	public static final String CLKTYPE = "ClockType";
	public static final String CLOCK = "Clock";
	public static final String CLOCKTYPE = "ClockType";
	public static final String COMMA = "CommA";
	public static final String COMMAACTIVE = "CommAActive";
	public static final String COMMB = "CommB";
	public static final String COMMBACTIVE = "CommBActive";
	public static final String CONDSCR = "ConditionScr";
	public static final String CONDTYPE = "ConditionType";
	public static final String CONFIG = "Config";
	public static final String COUNT = "Count";
	public static final String CPUALM = "CPUAlarm"; 
	public static final String CPUTYPE = "CPUType";
	public static final String CRC = "Crc";
	public static final String CRCCLCNT = "CrcClearCount";
	public static final String CRCERCNT = "CrcErrorCount";
	public static final String CRCMODE = "CrcMode";
	public static final String CRITICAL = "Critical";
	/**
	 * This value contains a space, as ENDRANGE ("End of Range") does, so a split on whitespace
	 * would break it into separate words.
	 */
	public static final String CURREF = "Current Reference";
	public static final String CV = "CV";
	public static final String CV1 = "CV1";
	public static final String CV100 = "CV100";
	public static final String DATE = "Date";
	public static final String DELAY = "Delay: ";
	public static final String DISABLE = "Disable";
	public static final String DISABLED = "Disabled";
	
	public static final String E1SSMBIT = "E1SsmBit";
	/**
	 * "East" + AIS, LOS or OOF gives these three values, and WESTAIS, WESTLOS and WESTOOF follow
	 * the same pattern with "West".
	 */
	public static final String EASTAIS = "EastAIS";
	public static final String EASTLOS = "EastLOS";
	public static final String EASTOOF = "EastOOF";
	public static final String EMPTYSLOT = "EmptySlot";
	public static final String ENABLE = "Enable";
	public static final String ENABLED = "Enabled";
	/**
	 * Range end keys cover the month, day, hour and minute. They mirror the Start keys exactly,
	 * with "End" in place of "Start".
	 */
	public static final String ENDDAY = "EndDay";
	public static final String ENDHOUR	 = "EndHour";
	public static final String ENDMINUTE = "EndMinute";
	public static final String ENDMONTH = "EndMonth";
	public static final String ENDRANGE = "End of Range";
	public static final String ENET = "ENet";
	public static final String ENETSTAT = "EthernetStatus"; 
	public static final String EQPT = "Equipment";	
	public static final String EXTREF = "ExtRef";
	public static final String EVENT = "Event";
	
	/**
	 * Frequency keys build from three bases, F100, F1000 and F10000, plus the suffixes LIM1, LIM2,
	 * MOD1, MOD2 and TMPER. For example, F1000 + TMPER gives "F1000TMPER", which equals
	 * F1000TMPER's value.
	 */
	public static final String F100 = "F100";
	public static final String F1000 = "F1000";
	public static final String F10000 = "F10000";
	public static final String F10000LIM1	 = "F10000LIM1";
	public static final String F10000LIM2	 = "F10000LIM2";
	public static final String F10000MOD1	 = "F10000MOD1";
	public static final String F10000MOD2	 = "F10000MOD2";
	public static final String F10000TMPER	 = "F10000TMPER";
	public static final String F1000LIM1	 = "F1000LIM1";
	public static final String F1000LIM2	 = "F1000LIM2";
	public static final String F1000MOD1	 = "F1000MOD1";
	public static final String F1000MOD2	 = "F1000MOD2";
	public static final String F1000TMPER	 = "F1000TMPER";
	public static final String F100LIM1	 = "F100LIM1";
	public static final String F100LIM2	 = "F100LIM2"; 	 
	public static final String F100MOD1	 = "F100MOD1";
	public static final String F100MOD2	 = "F100MOD2";
	public static final String F100TMPER	 = "F100TMPER";
	
	public static final String FAULT = "Fault";
	public static final String FAILED = "Failed";
	public static final String FIRMWAREREVISION = "FirmwareRevision";
	/**
	 * The value is "FrameGenerator" with no "Type" suffix, unlike CPUTYPE ("CPUType") or
	 * INPUTPORTTYPE ("InputPortType").
	 */
	public static final String FRAMEGENERATORTYPE = "FrameGenerator";
	public static final String FRAMETYPE = "FrameType";
	public static final String FREQ = "Frequency";
	
	public static final String GREEN = "Green";
	public static final String GREENBLINKING = "GreenBlinking";
	
	public static final String HARDWAREPART = "HardwarePart";
	public static final String HIGHESTALARM = "HighestAlarm"; 
	public static final String HOLDOVER = "Holdover";
	
	public static final String INPUT = "Input";
	/**
	 * INPUTFAULT + "A" gives "InputFaultA", and INPUTFAULT + "B" gives "InputFaultB".
	 */
	public static final String INPFAULTA = "InputFaultA";
	public static final String INPFAULTB = "InputFaultB"; 
	public static final String INPUTFAULT = "InputFault";
	public static final String INPUTPORTTYPE = "InputPortType";
	public static final String INPUTTYPE = "InputType";
	
	public static final String LEVEL = "Level";
	public static final String LEVELS = "Levels";
	public static final String LOCKED = "Locked";
	public static final String LOS = "LOS";
	public static final String LOSCLCNT = "LosClearCount"; 
	public static final String LOSERCNT = "LosErrorCount";
	public static final String LOSMODE = "LosMode";	
	
	/**
	 * M keys repeat the F layout with bases M100, M1000 and M10000, so M100 + LIM2 gives
	 * "M100LIM2".
	 */
	public static final String M100 = "M100";
	public static final String M1000 = "M1000";
	public static final String M10000 = "M10000";
	public static final String M10000LIM1	 = "M10000LIM1";
	public static final String M10000LIM2	 = "M10000LIM2";
	public static final String M10000MOD1	 = "M10000MOD1";
	public static final String M10000MOD2	 = "M10000MOD2";
	public static final String M10000TMPER	 = "M10000TMPER";
	public static final String M1000LIM1	 = "M1000LIM1";
	public static final String M1000LIM2	 = "M1000LIM2";
	public static final String M1000MOD1	 = "M1000MOD1";
	public static final String M1000MOD2	 = "M1000MOD2";
	public static final String M1000TMPER	 = "M1000TMPER";
	public static final String M100LIM1	 = "M100LIM1";
	public static final String M100LIM2	 = "M100LIM2"; 	 
	public static final String M100MOD1	 = "M100MOD1";
	public static final String M100MOD2	 = "M100MOD2";
	public static final String M100TMPER	 = "M100TMPER";
	
	public static final String MAJOR = "Major";
	public static final String MINOR = "Minor";
	public static final String MODE = "Mode";
	public static final String MODFLT = "ModuleFault";
	public static final String MODULETYPE = "ModuleType"; 
	public static final String MONITOR = "Monitor";
	public static final String MTIE = "MTIE";
	
	public static final String NAME = "Name";
	public static final String NTFCNCDE = "Ntfcncde";
	
	public static final String OCRDAT = "OccurData";
	public static final String OFF = "OFF";
	public static final String OK = "OK";
	public static final String ON = "ON";
	public static final String OOF = "OOF";
	public static final String OOFCLCNT = "OofClearCount"; 
	public static final String OOFERCNT = "OofErrorCount";
	public static final String OOFMODE = "OofMode";
	public static final String OUTFAULT = "OutputFault";
	public static final String OUTPUTTYPE = "OutputType";
	
	/**
	 * The P-prefixed counter keys are "P" plus the unprefixed value. For example, "P" + AISCLCNT
	 * ("AisClearCount") gives "PAisClearCount", and the same holds for BPV, CRC, LOS and OOF.
	 */
	public static final String PAISCLCNT = "PAisClearCount"; 
	public static final String PAISERCNT = "PAisErrorCount";
	public static final String PAISMODE = "PAisMode"; 
	public static final String PBPVCLCNT = "PBpvClearCount"; 
	public static final String PBPVERCNT = "PBpvErrorCount";
	public static final String PBPVMODE = "PBpvMode"; 
	public static final String PCRCCLCNT = "PCrcClearCount"; 
	public static final String PCRCERCNT = "PCrcErrorCount";
	public static final String PCRCMODE = "PCrcMode";
	public static final String PHASE = "Phase";
	/**
	 * "P" or "S" + LEVEL gives "PLevel" or "SLevel". PTAU and STAU use the same two prefixes on
	 * "Tau".
	 */
	public static final String PLEVEL = "PLevel";
	public static final String PLOSCLCNT = "PLosClearCount"; 
	public static final String PLOSERCNT = "PLosErrorCount";
	public static final String PLOSMODE = "PLosMode";
	public static final String POOFCLCNT = "POofClearCount"; 
	public static final String POOFERCNT = "POofErrorCount";
	public static final String POOFMODE = "POofMode";
	public static final String PORTS = "Ports";
	public static final String POWER = "Power"; 
	public static final String PROCRUN = "ProcessorRun";
	/**
	 * Port fault values are "PortFault" plus a digit from 1 to 3.
	 */
	public static final String PT1 = "PortFault1";
	public static final String PT2 = "PortFault2";
	public static final String PT3 = "PortFault3"; 
	public static final String PTAU = "PTau";
	
	public static final String QUERYTYPE = "QueryType";
	
	public static final String RED = "Red";
	public static final String REDBLINKING = "RedBlinking";
	/**
	 * REF and REFERENCE both hold "Reference", so they are interchangeable in comparisons and
	 * cannot both serve as labels in one switch.
	 */
	public static final String REF = "Reference";
	public static final String REFAID = "Reference AID: ";
	public static final String REFERENCE = "Reference";
	public static final String REFMODE = "Reference Mode: ";
	public static final String REMALM = "RemoteAlarm";
	public static final String REMOVED = "Removed";
	public static final String REPORT = "Report";
	public static final String RUN = "Run";
	
	/**
	 * A "Status" prefix on ALARM gives "StatusAlarm", and on NTFCNCDE gives "StatusNtfcncde".
	 * SCONDSCR and SCONDTYPE, however, use "Cond" rather than "Condition", so "Status" + CONDTYPE
	 * does not equal SCONDTYPE.
	 */
	public static final String SALRM = "StatusAlarm";
	public static final String SALRMAID = "StatusAlarmAid"; 
	public static final String SCONDSCR = "StatusCondScr";
	public static final String SCONDTYPE = "StatusCondType";
	public static final String SECURITY = "Security";
	public static final String SEL = "Sel";
	public static final String SELECTED = "Selected";
	public static final String SERVICEAFFECT = "ServiceAffect";
	public static final String SIGNALFREQ = "SignalFreq";
	public static final String SIGNALTYPE = "SignalType";
	public static final String SLEVEL = "SLevel";
	public static final String SNTFCNCDE = "StatusNtfcncde";
	public static final String SOFTWAREPART = "SoftwarePart";
	public static final String SOFTWAREREV = "SoftwareRevesion";
	public static final String SQLMODE = "SqlMode";
	public static final String SRVEFF = "ServiceEffecting";
	public static final String SSM = "SSM";
	
	public static final String START = "Start";
	public static final String STARTDAY = "StartDay";
	public static final String STARTHOUR = "StartHour";
	public static final String STARTMINUTE = "StartMinute";
	public static final String STARTMONTH = "StartMonth";
	public static final String STAU = "STau";
	public static final String STOP = "Stop";
	public static final String SYSALM = "SystemAlarm";
	public static final String SYSTEMTYPE = "SystemType";
	
	public static final String TDEV = "TDEV";
	public static final String TERMINATION = "Termination";
	public static final String TEXT = "Text";
	public static final String TIME = "Time";
	public static final String TIMEPERIOD = "TimePeriod";
	public static final String TL1SECURITY = "TL1 Security: ";
	/**
	 * TMPER equals the suffix used in the F and M keys, so a base token plus TMPER yields the full
	 * key, as in F100 + TMPER giving "F100TMPER".
	 */
	public static final String TMPER = "TMPER";
	public static final String TYPE = "Type";
	
	/**
	 * User key values join "User" and a field word in mixed case, such as "UserLevel" and
	 * "UserName". USERS is the plural "Users".
	 */
	public static final String USERLEVEL = "UserLevel";
	public static final String USERNAME	= "UserName";
	public static final String USERPASSWORD	= "UserPassword";
	public static final String USERS = "Users";
	
	public static final String WESTAIS = "WestAIS";
	public static final String WESTLOS = "WestLOS";
	public static final String WESTOOF = "WestOOF";	
	
	public static final String YELALM = "YellowAlarm";
	public static final String YELLOW = "Yellow";
	public static final String YELLOWBLINKING = "YellowBlinking";
	
	/**
	 * "Clock1" or "Clock2" + ZS gives CLK1ZS's or CLK2ZS's value, as it does with CRC.
	 */
	public static final String ZS = "Zs";
	
}
