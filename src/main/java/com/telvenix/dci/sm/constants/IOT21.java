/*
 * Supplies the fixed text tokens that other code compares against or sends, in three groups:
 * request names, reply and message names, and query types followed by field names and values.
 * There are no methods and no state. Every field of an interface is implicitly public, static and
 * final, so the written modifiers change nothing. Each field is a compile-time constant String, so
 * the compiler copies its value into every class that uses it, and changing a value means
 * recompiling those classes too. Matching is by exact, case-sensitive value, which is why
 * near-identical tokens with different spelling or case sit side by side here.
 */
package com.telvenix.dci.sm.constants;

/**
 * Because this interface extends IDCI, any type that implements IOT21 also sees IDCI's constants.
 * A field declared here with the same name as one in IDCI hides the inherited one when it is
 * reached through IOT21.
 */
public interface IOT21 extends IDCI {

	//Requests
	public static final String OPENCONNECTION_COMMAND = "OpenConnection";
	/**
	 * None of the request values ends in "Message", and every value in the reply group does, so
	 * the suffix alone tells the two groups apart. That holds for the values in this file only.
	 */
	public static final String ADDUSER_COMMAND = "AddUser";
	public static final String CDMAFREQUENCYSCAN_COMMAND = "CDMAFrequencyScan";
	public static final String DELETEUSER_COMMAND = "DeleteUser";
	public static final String DISPLAYCURRENTCONFIG_COMMAND = "DisplayCurrentConfig";
	public static final String DISPLAYFACTORYCONFIG_COMMAND = "DisplayFactoryConfig";
	public static final String DISPLAYUSERCONFIG_COMMAND = "DisplayUserConfig";
	public static final String INITIALFIRMWAREUPLOAD_COMMAND = "InitialFirmwareUpload";
	public static final String FORCELOGOFF_COMMAND = "ForceLogoff";
	public static final String GETSYSTEMEVENTS_COMMAND = "GetSystemEvents";
	public static final String GETINVENTORY_COMMAND = "GetInventory";
	public static final String GETLEDINFO_COMMAND = "GetLEDInfo";
	public static final String LISTLOGGEDONUSERS_COMMAND = "ListLoggedOnUsers";
	public static final String LISTUSERS_COMMAND = "ListUsers";
	public static final String MODIFYUSER_COMMAND = "ModifyUser";
	public static final String REFRESH_COMMAND = "Refresh";
	public static final String RESET_COMMAND = "Reset";
	public static final String RESETPQLTABLE_COMMAND = "ResetPQLTable";
	public static final String RESETUSERS_COMMAND = "ResetUsers";
	public static final String RESTOREFACTORYDEFAULTS_COMMAND = "RestoreFactoryDefaults";
	public static final String RESTOREUSERCONFIG_COMMAND = "RestoreUserConfig";
	public static final String SAVEUSERCONFIG_COMMAND = "SaveUserConfig";
	/**
	 * The constant name says ALARMS but the value is the singular "LogicalViewAlarm". Only the
	 * value takes part in any string comparison.
	 */
	public static final String LOGICALVIEW_COMMAND = "LogicalView";
	public static final String LOGICALVIEWALARMS_COMMAND = "LogicalViewAlarm";
	
	//Reply/Messages
	public static final String ALARMCONFIG_MESSAGE = "AlarmConfigMessage";
	/**
	 * Several message values are the matching request value with "Message" appended: "ForceLogoff"
	 * becomes "ForceLogoffMessage", and "SaveUserConfig" becomes "SaveUserConfigMessage". The
	 * pattern does not always hold, because "ListLoggedOnUsers" pairs in name with
	 * "LoggedOnUsersMessage".
	 */
	public static final String ALARMDATA_MESSAGE = "AlarmDataMessage";
	public static final String CDMA_MESSAGE = "CDMAMessage";
	public static final String CDMACONFIG_MESSAGE = "CDMAConfigMessage";
	public static final String CDMASTATUS_MESSAGE = "CDMAStatusMessage";
	public static final String CDMAFREQUENCYSCAN_MESSAGE = "CDMAFrequencyScanMessage";
	public static final String COMM_MESSAGE = "CommMessage";
	public static final String COMMCONFIG_MESSAGE = "CommConfigMessage";
	public static final String COMMSTATUS_MESSAGE = "CommStatusMessage";
	public static final String FORCELOGOFF_MESSAGE = "ForceLogoffMessage";
	public static final String GPS_MESSAGE = "GPSMessage";
	public static final String GPSCONFIG_MESSAGE = "GPSConfigMessage";
	public static final String GPSSATELLITETRACKING_MESSAGE = "GPSSatelliteTrackingMessage";
	public static final String GPSSTATUS_MESSAGE = "GPSStatusMessage";
	public static final String INPUT_MESSAGE = "InputMessage";
	public static final String INPUTCONFIG_MESSAGE = "InputConfigMessage";
	public static final String INPUTSTATUS_MESSAGE = "InputStatusMessage";
	public static final String LEDINFO_MESSAGE = "LEDInfoMessage";
	public static final String NVRAMCONFIG_MESSAGE = "NVRamConfigMessage";
	/**
	 * The three OUT*_MESSAGE constants share the value "OutMessage", and the three
	 * OUT*STATUS_MESSAGE constants share "OutStatusMessage". A received string cannot show which
	 * variant was meant. Two of these constants used as case labels in one string switch will not
	 * compile, because the labels are duplicates. A map keyed by value keeps a single entry for
	 * all three.
	 */
	public static final String OUT2048_MESSAGE = "OutMessage";
	public static final String OUT2048STATUS_MESSAGE = "OutStatusMessage";
	public static final String OUTAMI_MESSAGE = "OutMessage";
	public static final String OUTAMISTATUS_MESSAGE = "OutStatusMessage";
	public static final String OUTCC_MESSAGE = "OutMessage";
	public static final String OUTCCSTATUS_MESSAGE = "OutStatusMessage";
	/**
	 * Unlike the shared Out and OutStatus values above, each output variant's config message has
	 * its own distinct value.
	 */
	public static final String OUTPUT2048CONFIG_MESSAGE = "Output2048ConfigMessage";
	public static final String OUTPUTAMICONFIG_MESSAGE = "OutputAMIConfigMessage";
	public static final String OUTPUTCCCONFIG_MESSAGE = "OutputCCConfigMessage";
	public static final String OUTPUTSTATUS_MESSAGE = "OutputStatusMessage";
	public static final String PORT_MESSAGE = "PortMessage";
	public static final String PORTCONFIG_MESSAGE = "PortConfigMessage";
	public static final String PORTSTATUS_MESSAGE = "PortStatusMessage";
	public static final String REFINFO_MESSAGE = "RefInfoMessage";
	public static final String SCREEN_MESSAGE = "ScreenMessage";
	public static final String SNTPCONFIG_MESSAGE = "SNTPConfigMessage";
	public static final String SYSTEM_MESSAGE = "SystemMessage";
	public static final String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
	public static final String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
	public static final String USER_MESSAGE = "UserMessage";
	public static final String USERLIST_MESSAGE = "UserListMessage";
	public static final String SYSTEMEVENTS_MESSAGE = "SystemEventsMessage";
	/**
	 * "GetSystemEventsMessage" and "SystemEventsMessage" are separate tokens, as are
	 * "GetLEDInfoMessage" and "LEDInfoMessage". Code that strips a "Get" prefix would merge values
	 * that are meant to stay distinct.
	 */
	public static final String GETSYSTEMEVENTS_MESSAGE = "GetSystemEventsMessage";
	public static final String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
	public static final String LOGGEDONUSERS_MESSAGE = "LoggedOnUsersMessage";
	public static final String RESTOREFACTORYDEFAULTS_MESSAGE = "RestoreFactoryDefaultsMessage";
	public static final String RESTOREUSERCONFIG_MESSAGE = "RestoreUserConfigMessage";
	public static final String SAVEUSERCONFIG_MESSAGE = "SaveUserConfigMessage";
	public static final String LOGICALVIEWALARMS_MESSAGE = "LogicalViewAlarmMessage";


	//Query Types
	public static final String NONE = "None";
	/**
	 * Case differs inside this group: NONE is "None" while the rest are upper case. An exact
	 * equals check against "none" or "All" fails.
	 */
	public static final String ALL = "ALL";
	public static final String SYS = "SYS";
	public static final String COML = "COML";
	public static final String COMA = "COMA";
	public static final String ENG = "ENG";
	
	/**
	 * The Java names drop the hyphen but the values keep it. INPA holds "INP-A", so building a
	 * token as "INP" + "A" gives "INPA", which matches none of these.
	 */
	public static final String INPA = "INP-A";
	public static final String INPB = "INP-B";
	public static final String PORTA = "PORT-A";
	public static final String PORTB = "PORT-B";
	public static final String OUTA = "OUT-A";
	public static final String OUTB = "OUT-B";
	public static final String PWRA = "PWR-A";
	public static final String PWRB = "PWR-B";
	
	public static final String ACTIVE = "Active";
	public static final String AIDS = "AIDS";
	public static final String AIDTYPE = "AIDType";
	public static final String AIS = "AIS";
	public static final String AISC = "AISC";
	public static final String AISS = "AISS";
	public static final String ALARM = "Alarm";
	public static final String ALARMELEVATION = "AlarmElevation";
	public static final String ALARMNAME = "AlarmName";
	public static final String ALARMSTATUS = "AlarmStatus";
	public static final String ALRM = "ALRM";
	/**
	 * Each blinking colour value is its steady value with "B" appended. For example, "AMB" becomes
	 * "AMBB", "GRN" becomes "GRNB" and "RED" becomes "REDB".
	 */
	public static final String AMBER = "AMB";
	public static final String AMBERBLINKING = "AMBB";
	public static final String AMIAIS = "AMIAIS";
	public static final String AMIBIT = "AMIBit";
	public static final String AMICOMP = "AMIComp";
	public static final String AMICRC = "AMICRC";
	public static final String AMIFRAMING = "AMIFraming";
	public static final String AMISSM = "AMISSM";
	public static final String AMISTATE = "AMIState";
	public static final String AMIZS = "AMIZS";
	public static final String ANSI = "ANSI";
	public static final String AVERAGE = "Average";
	public static final String AVG = "Avg";
	public static final String AZIMUTH = "Azimuth";
	public static final String BAD = "BAD";
	public static final String BAND = "BAND";
	public static final String BIT = "Bit";
	public static final String BOTH = "BOTH";
	public static final String BPVC = "BPVC";
	public static final String BPVS = "BPVS";
	/**
	 * BRDCTMSK and BROADCASTMASK are different strings, "BrdCtMsk" and "BroadCastMask", so they
	 * cannot be swapped for each other.
	 */
	public static final String BRDCTMSK = "BrdCtMsk";
	public static final String BROADCASTMASK = "BroadCastMask"; 
	public static final String BYPASS = "BYP";
	public static final String CCCOMP = "CCComp";
	public static final String CCFRAMING = "CCFraming";
	public static final String CCSTATE = "CCState";
	/**
	 * These scan tokens are upper case: "START" and "STOP". The START and STOP fields further down
	 * are "Start" and "Stop", so an exact comparison never treats one pair as the other.
	 */
	public static final String CDMAFREQBUMP = "BUMP";
	public static final String CDMAFREQSTART = "START";
	public static final String CDMAFREQSTOP = "STOP";
	public static final String CDMAFREQUENCY = "CDMAFrequency";
	public static final String CDMASTATUS = "CDMAStatus";
	public static final String CDMATYPE = "CDMAType";
	public static final String CELLULAR = "CELLULAR";
	public static final String CHAN = "Chan";
	public static final String CHANNEL = "Channel";
	/**
	 * CLEARD, CLEARDELAY and CLRDLY hold three distinct strings. The same goes for SETD, SETDELAY
	 * and SETDLY. The one used has to be the exact form being matched.
	 */
	public static final String CLEARD = "ClearD";
	public static final String CLEARDELAY = "ClearDelay";
	public static final String CLOCK = "Clock";
	public static final String CLRDLY = "ClrDly";
	public static final String COMMAID = "CommAID";
	public static final String COMMTYPE = "CommType";
	public static final String COMP = "Comp";
	public static final String COUNT = "COUNT";
	public static final String CRC = "CRC";
	public static final String CRCC = "CRCC";
	public static final String CRCS = "CRCS";
	public static final String CRITICAL = "Critical";
	public static final String DATETIME = "DateTime";
	public static final String DESCRIPTION = "Description";
	public static final String DS1DESC = "DS1Desc";
	public static final String DS1SSM = "DS1SSM";
	public static final String DS1STANDARD = "DS1Standard";
	public static final String E1DESC = "E1Desc";
	public static final String E1SSM = "E1SSM";
	public static final String E1STANDARD = "E1Standard";
	public static final String ECHO = "Echo";
	public static final String ELEV1 = "Elev1";
	public static final String ELEV2 = "Elev2";
	public static final String ELEVATION = "Elevation";
	/**
	 * This value is a full upper-case phrase with spaces, not a single field token.
	 */
	public static final String EMPTYFREQLIST = "FREQUENCY LIST IS EMPTY";
	public static final String ENABLED = "Enabled";
	public static final String ENGINE = "Engine";
	public static final String EOL = "EOL";
	public static final String ETHADDR = "EthAddr";
	public static final String ETHCONNECT = "EthConnect";
	public static final String EVENT = "Event";
	public static final String EVENTCOUNT = "EventCount";
	public static final String EVENTINDEX = "EventIndex";
	public static final String FAILURE = "Failure";
	public static final String FILEDATA = "FileData";
	public static final String FIRMWARE = "Firmware";
	public static final String FRAMING = "Framing";
	public static final String FRAMING2048 = "Framing2048";
	public static final String FREQUENCY = "Frequency";
	public static final String FTPIPADDRESS = "FTPIPAddress";
	public static final String FTPPASSWORD = "FTPPassword";
	public static final String FTPUSER = "FTPUser";
	public static final String GATEADDR = "GateAddr";
	public static final String GATEWAY = "Gateway";
	public static final String GPSSTATUS = "GPSStatus";
	/**
	 * GPSTYPE's value is all upper case, "GPSTYPE", while CDMATYPE's value is mixed case,
	 * "CDMAType". The two are not built by the same rule.
	 */
	public static final String GPSTYPE = "GPSTYPE";
	public static final String GREEN = "GRN";
	public static final String GREENBLINKING = "GRNB";
	public static final String GROUPTYPEA = "GroupTypeA";
	public static final String GROUPTYPEB = "GroupTypeB";
	public static final String HARD = "Hard";
	public static final String HARDHANDSHAKE = "HardHandShake";
	public static final String HARDWAREPART = "HardwarePart";
	public static final String HARDWAREREVISION = "HardwareRevision";
	public static final String HEALTH = "Health";
	/**
	 * Short and long forms such as "Hgt" and "Height", "Lat" and "Latitude", and "Lon" and
	 * "Longitude" are separate values. Each is matched only by its own exact text.
	 */
	public static final String HEIGHT = "Height";
	public static final String HGT = "Hgt";
	public static final String HIGHESTALARM = "HighestAlarm";
	public static final String HOLDOVER = "Holdover";
	public static final String INBIT = "InBit";
	public static final String INCRC = "InCRC";
	public static final String INFRAMING = "InFraming";
	public static final String INPQL = "InPQL";
	public static final String INPUT = "Input";
	public static final String INPUTREFERENCE = "InputReference";
	public static final String INPUTTYPE = "InputType";
	public static final String INSSM = "InSSM";
	public static final String INSTATE = "InState";
	public static final String INSTATUS = "InStatus";
	public static final String INTERM = "InTerm";
	public static final String INTERVAL = "Interval";
	public static final String INZS = "InZS";
	public static final String IPADDR = "IPAddr";
	public static final String IPADDRESS = "IPAddress";
	public static final String IPMASK = "IPMask";
	public static final String ISOLATE = "Isolate";
	public static final String LAT = "Lat";
	public static final String LATITUDE = "Latitude";
	public static final String LEVELS = "Levels";
	public static final String LON = "Lon";
	public static final String LONGITUDE = "Longitude";
	public static final String LOSC = "LOSC";
	public static final String LOSS = "LOSS";
	public static final String MAJOR = "Major";
	public static final String MANDATE = "ManDate";
	public static final String MANUFACTUREDATE = "ManufactureDate";
	public static final String MINOR = "Minor";
	public static final String MODE = "Mode";
	public static final String MODULESTATUS = "ModuleStatus";
	public static final String MOST = "Most";
	public static final String NAME = "Name";
	public static final String NO = "No";
	
	/**
	 * "SCANNING" is a substring of "NOT SCANNING". A contains or endsWith test for SCANNING also
	 * matches NOTSCANNING, so these two need an equals comparison.
	 */
	public static final String NOTSCANNING = "NOT SCANNING";
	public static final String NTFCNCDE = "Ntfcncde";
	public static final String OCCURANCEDATE = "OccuranceDate";
	public static final String OCCURANCETIME = "OccuranceTime";
	/**
	 * OCRDAT has the same value as OCCURANCEDATE, and OCRTIM the same as OCCURANCETIME. Either
	 * constant of a pair produces identical text.
	 */
	public static final String OCRDAT = "OccuranceDate";
	public static final String OCRTIM = "OccuranceTime";
	public static final String OFF = "OFF";
	public static final String OK = "OK";
	public static final String ON = "ON";
	public static final String OOFC = "OOFC";
	public static final String OOFS = "OOFS";
	public static final String OSCILLATOR = "Oscillator";
	public static final String OUT2048TYPE = "Out2048Type";
	/**
	 * The A and B families differ only in the letter after "Out": "OutABit" and "OutBBit".
	 * OUTAMITYPE, "OutAMIType", also starts with "OutA", so a startsWith("OutA") test picks it up
	 * along with the A family.
	 */
	public static final String OUTAAIS = "OutAAIS";
	public static final String OUTABIT = "OutABit";
	public static final String OUTACOMP = "OutAComp";
	public static final String OUTACRC = "OutACRC";
	public static final String OUTAFRAMING = "OutAFraming";
	public static final String OUTAMITYPE = "OutAMIType";
	public static final String OUTASSM = "OutASSM";
	public static final String OUTASTATE = "OutAState";
	public static final String OUTAZS = "OutAZS";
	public static final String OUTBAIS = "OutBAIS";
	public static final String OUTBBIT = "OutBBit";
	public static final String OUTBCOMP = "OutBComp";
	public static final String OUTBCRC = "OutBCRC";
	public static final String OUTBFRAMING = "OutBFraming";
	public static final String OUTBSSM = "OutBSSM";
	public static final String OUTBSTATE = "OutBState";
	public static final String OUTBZS = "OutBZS";
	public static final String OUTCCTYPE = "OutCCType";
	public static final String OUTC = "OutC";
	public static final String OUTPQL = "OutPQL";
	public static final String OUTPUTLINEAID = "OutputLineAid";
	public static final String OUTPUTTYPE = "OutputType";
	public static final String OUTS = "OutS";
	public static final String OUTSSMDESC = "OutSSMDesc";
	public static final String OUTSTATUS = "OutStatus";
	public static final String OUTTYPE = "OutType";
	public static final String PARTNUMBER = "PartNumber";
	public static final String PCS = "PCS";
	/**
	 * PDOP is "PDOP" while SPDOP is "StatusPDOP". The S-prefixed name does not mean an S is added
	 * to the value.
	 */
	public static final String PDOP = "PDOP";
	public static final String PORTAIS = "PortAIS";
	public static final String PORTBIT = "PortBit";
	/**
	 * PORTBYP holds "PortBypass", the full word, whereas BYPASS holds the short "BYP".
	 */
	public static final String PORTBYP = "PortBypass";
	public static final String PORTCOMP = "PortComp";
	public static final String PORTCRC = "PortCRC";
	public static final String PORTFRAMING = "PortFraming";
	public static final String PORTPQL = "PortPQL";
	public static final String PORTSSM = "PortSSM";
	public static final String PORTSSMDESC = "PortSSMDesc";
	public static final String PORTSTATE = "PortState";
	public static final String PORTSTATUS = "PortStatus";
	public static final String PORTTIM = "PortTIM";
	public static final String PORTTYPE = "PortType";
	public static final String PORTZS = "PortZS";
	public static final String POSEL = "Posel";
	public static final String POWER = "Power";
	public static final String PQL = "PQL";
	public static final String PQLC = "PQLC";
	public static final String PQLS = "PQLS";
	public static final String PQLN = "PQLN";
	public static final String PQLNUMBER = "PQLNumber";
	public static final String PROV = "Prov";
	public static final String PROVISIONPQL = "ProvisionPQL";
	public static final String PRR = "PRR";
	public static final String QUERYTYPE = "QueryType";
	public static final String RED = "RED";
	public static final String REDBLINKING = "REDB";
	public static final String REFERENCE = "Reference";
	public static final String REPORT = "Report";
	public static final String SALRM = "SAlarm";
	public static final String SALRMNAME = "SAlarmName";
	public static final String SATELLITEVEHICLE = "SatelliteVehicle";
	/**
	 * SCANALL and ALL hold the same value, "ALL", so either constant gives the same comparison
	 * result.
	 */
	public static final String SCANALL = "ALL";
	public static final String SCANNING = "SCANNING";
	public static final String SCANSTAT = "ScanningStatus";
	public static final String SCOPE = "Scope";
	public static final String SEARCHING = "Searching";
	public static final String SERIAL = "Serial";
	public static final String SERVICEAFFECT = "ServiceAffect";
	public static final String SETD = "SetD";
	public static final String SETDELAY = "SetDelay";
	public static final String SETDLY = "SetDly";
	public static final String SFREQUENCY = "SFrequency";
	public static final String SIGNALSTRENGTH = "SignalStrength";
	public static final String SNR = "SNR";
	public static final String SNTFCNCDE = "SNtfcncde";
	public static final String SOFT = "Soft";
	public static final String SOFTHANDSHAKE = "SoftHandShake";
	/**
	 * SOFTPART and SOFTWAREPART are both "SoftwarePart". SOFTREV, "SoftwareRevision", and
	 * SOFTWAREREV, "SoftwareRev", differ despite their parallel names, so they do not match the
	 * same text.
	 */
	public static final String SOFTPART = "SoftwarePart";
	public static final String SOFTREV = "SoftwareRevision";
	public static final String SOFTWAREPART = "SoftwarePart";
	public static final String SOFTWAREREV = "SoftwareRev";
	public static final String SOURCE = "Source";
	public static final String SQUELCH = "Squelch";
	public static final String SQUELCHES = "Squelches";
	public static final String SPDOP = "StatusPDOP";
	public static final String SPORTPQL = "SPortPQL";
	public static final String SRVEFF = "SrvEff";
	public static final String SS = "SS";
	public static final String SSM = "SSM";
	public static final String SSMDESC = "SSMDesc";
	public static final String SSU = "SSU";
	public static final String STAC = "StaC";
	public static final String STAS = "StaS";
	/**
	 * START and STOP here are mixed case, "Start" and "Stop", unlike the upper-case scan values
	 * CDMAFREQSTART and CDMAFREQSTOP.
	 */
	public static final String START = "Start";
	public static final String STATE = "State";
	public static final String STATE2048 = "State2048";
	public static final String STOP = "Stop";
	public static final String SUMSTAT = "SumStat";
	public static final String SV = "SV";
	public static final String SVA = "SVA";
	public static final String SVNUMBER = "SVNumber";
	public static final String SYSTEM = "System";
	public static final String SYSTEMTYPE = "SystemType";
	public static final String TERM = "Term";
	public static final String TEXT = "Text";
	public static final String TIM = "TIM";
	public static final String TIMEL = "Timel";
	public static final String TRACKING = "Tracking";
	public static final String TYPE = "Type";
	public static final String USERLEVEL = "UserLevel";
	public static final String USERNAME = "UserName";
	public static final String USERPASSWORD = "UserPassword";
	public static final String USERS = "Users";
	/**
	 * YES and NO are mixed case, "Yes" and "No", while ON, OFF and OK are upper case. A yes/no
	 * value and an on/off value are therefore never equal under an exact comparison.
	 */
	public static final String YES = "Yes";
	public static final String ZS = "ZS";
}
