/*
 * Gathers the string keys, upper-case tokens, icon file names and integer board indexes that the
 * time-source code refers to by name, so each spelling lives in one place. Because this is an
 * interface, every field is implicitly public, static and final, and a class that implements it
 * reads these names unqualified, along with whatever IDCI declares. Every value is a compile-time
 * constant, so the compiler copies it into each class that uses it; after a value changes, those
 * classes must be recompiled or they keep the old one. Several names share one value, and string
 * comparison cannot tell such names apart.
 */
package com.telvenix.dci.sm.constants;

/**
 * A field declared here with the same name as one in IDCI hides the IDCI field for references made
 * through this interface or its implementors, so check a new name against IDCI before adding it.
 */
public interface ITIMESOURCE extends IDCI {

	/**
	 * Set to 75 directly and not computed from the board indexes below, which end at LAST_IDX =
	 * 22, so editing that list leaves this count unchanged.
	 */
	public final static int NUMBER_OF_AIDS = 75; 
	
	public final static String TL1_CLEAR = "CL";		
	public final static String OK = "OK";	
	
	// Boards (Card Editors)
	public final static int INDEX = 0;	
	/**
	 * Board indexes run without gaps from 1 here to MEM_AID_INDEX = 22, with INDEX = 0 ahead of
	 * them, so an array of LAST_IDX + 1 = 23 slots has one slot per index, and a loop from 1 to
	 * LAST_IDX inclusive visits 22 boards.
	 */
	public final static int TS3000_AID_INDEX = 1;
	public final static int TS3100_AID_INDEX = 2;
	public final static int TS3500_AID_INDEX = 3;
	public final static int TS3600_AID_INDEX = 4;
	public final static int ROA_AID_INDEX = 5;
	public final static int ROB_AID_INDEX = 6;
	public final static int SPANA_AID_INDEX = 7;
	public final static int SPANB_AID_INDEX = 8;	
	public final static int GPS_AID_INDEX = 9;
	public final static int T1A_AID_INDEX = 10;
	public final static int T1B_AID_INDEX = 11;
	public final static int E1A_AID_INDEX = 12; 
	public final static int E1B_AID_INDEX = 13;
	/**
	 * The eight option boards take consecutive indexes 14 through 21, so OPT-n sits at 13 + n; for
	 * OPT-3 that gives 16, which is OPT3_AID_INDEX.
	 */
	public final static int OPT1_AID_INDEX = 14;
	public final static int OPT2_AID_INDEX = 15;
	public final static int OPT3_AID_INDEX = 16;
	public final static int OPT4_AID_INDEX = 17;
	public final static int OPT5_AID_INDEX = 18;
	public final static int OPT6_AID_INDEX = 19;
	public final static int OPT7_AID_INDEX = 20;
	public final static int OPT8_AID_INDEX = 21;
	public final static int MEM_AID_INDEX = 22;	
	/**
	 * Refers to MEM_AID_INDEX rather than repeating 22, so it follows that constant; a board
	 * appended after MEM needs this alias moved to the new last index, or loops bounded by
	 * LAST_IDX will stop before it.
	 */
	public final static int LAST_IDX = MEM_AID_INDEX;	// Last board index in the list
	
	// Parameters	
    public final static String GPSTYPE = "GPSType";
    public final static String DEVNAME =  "DevName";
    /**
     * Holds "PartNumber", the same value as PARTNO and TS_PARTNUMBER, so a map entry stored under
     * any of the three replaces one stored under another.
     */
    public final static String PARTNUM = "PartNumber";
    public final static String ADDOUT = "AdditionalOutput";
    /**
     * "ROFrequency" is distinct from RO_FREQ ("ROFreq"), IOCRO_FREQUENCY ("Frequency") and
     * TL1_FREQUENCY ("ROFREQ"), so these four keys are not interchangeable even though this name
     * matches TL1_FREQUENCY's value.
     */
    public final static String ROFREQ = "ROFrequency";
    
    public final static String IOC_OUTP = "Output";
	public final static String IOC_SPAN = "Span";
    
	/**
	 * INP and OUT are short upper-case tokens, while OUTPUTS ("Outputs") and IOC_OUTP ("Output")
	 * differ from each other only by the plural, so matching must be exact.
	 */
	public final static String INP  = "INP";
	public final static String OUT  = "OUT";
	public final static String OUTPUTS  = "Outputs";
	
	// AID Types
	public final static String TS3000 = "TS3000";
	public final static String TS3100 = "TS3100";
	public final static String TS3500 = "TS3500";
	public final static String TS3600 = "TS3600";
	/**
	 * AID type values contain a hyphen; ROA is "RO-A" while LED_ROA is "ROA", and SPANA is
	 * "SPAN-A" while LED_SPANA is "SPANA", so an AID value will not match an LED name.
	 */
	public final static String ROA  = "RO-A";
	public final static String ROB  = "RO-B";
	public final static String SPANA = "SPAN-A";	
	public final static String SPANB = "SPAN-B";
	public final static String GPS =  "GPS";
	
	public final static String ALL = "ALL";	
	
	/**
	 * T1A and T1B are T1 followed by "-A" and "-B", so startsWith(T1) is true for both, and the
	 * same holds for E1A and E1B with E1; equals is needed to pick out one port.
	 */
	public final static String T1A = "T1-A";
	public final static String T1B = "T1-B";
	public final static String E1A = "E1-A";
	public final static String E1B = "E1-B";
	/**
	 * Each of OPT1 through OPT8 equals OPT + "-" + a digit; for example, OPT + "-3" gives "OPT-3",
	 * which is OPT3. A startsWith(OPT) test therefore matches all eight.
	 */
	public final static String OPT = "OPT";
	public final static String OPT1 = "OPT-1";
	public final static String OPT2 = "OPT-2";
	public final static String OPT3 = "OPT-3";
	public final static String OPT4 = "OPT-4";
	public final static String OPT5 = "OPT-5";
	public final static String OPT6 = "OPT-6";
	public final static String OPT7 = "OPT-7";		
	public final static String OPT8 = "OPT-8";	
	public final static String MEM = "MEM";
	
	public final static String T1 = "T1";
	public final static String E1 = "E1";
	
	// Icons
	public final static String INPUTS_TREE_ICON = "InputPortsTreeIcon01.png";
	public final static String OUTPUTS_TREE_ICON = "OutputPortsTreeIcon01.png";
	public final static String SECURITY_TREE_ICON = "SecurityIcon.png";
	public final static String ALARMS_TREE_ICON = "AlarmIcon.png";	
	public final static String SYSINV_TREE_ICON = "SysInvIcon.png";
	public final static String SYSCONFIG_TREE_ICON = "SysConfigIcon.png";
	public final static String ADVANCED_TREE_ICON = "AdvFuncIcon.png";
	/**
	 * Names the same image file as SYSCONFIG_TREE_ICON, so both tree nodes show one picture, and
	 * replacing that file changes both.
	 */
	public final static String MONITORING_CONFIGURATION = "SysConfigIcon.png";
	
	
	// Table Headers
	public final static String COUNT = "Count";	
	/**
	 * "Mode" is also the value of GPS_MODE, so the two keys collide in any map or string
	 * comparison.
	 */
	public final static String MODE = "Mode";		
	public final static String SRVEFF = "ServiceEffecting";		
	public final static String DES = "Description";
	// New Events Screen
	public final static String ALM = "Alm";
	// Message and Commands
	public final static String GETEVENTDATA_COMMAND = "GetEventData";	
	public final static String EVENTSANDALARMS_MESSAGE = "EventsAndAlarmsMessage";
	public final static String GETEVENTDATA_MESSAGE = "GetEventDataMessage";
	public final static String EVENTDATA_MESSAGE = "EventDataMessage";
	
	public final static String ALARMCONFIG_COMMAND = "AlarmConfig";
	public final static String ALARMCONFIG_MESSAGE = "AlarmConfigMessage";
	public final static String ALARMDATA_MESSAGE = "AlarmDataMessage";
	public final static String INPUTALARMCONFIG_MESSAGE = "InputAlarmConfigMessage";
	
	public final static String ETHERCONFIG_COMMAND = "EthernetConfig";
	/**
	 * ETHERCONFIG_COMMAND + "Message" gives "EthernetConfigMessage", which is not this value
	 * ("EtherConfigMessage").
	 */
	public final static String ETHERCONFIG_MESSAGE = "EtherConfigMessage";
	
	public final static String CARDADMIN_MESSAGE = "CardAdminMessage";
	public final static String CARDADMIN_COMMAND = "CardAdmin";
	
	// Event/Alarm Fields	
	public final static String TYPE = "Type";
	public final static String START = "Start";
	public final static String STOP = "Stop";
	public final static String EVENT = "Event";
	public final static String ALARM = "Alarm";
	public final static String REPORT = "Report";
	public final static String NTFCNCDE = "NotificationCode";
	public final static String CONDSTR = "ConditionString";
	public final static String CONDTYPE = "ConditionType";
	/**
	 * Unlike its neighbours, the value is upper case with an underscore and is spelled the same as
	 * the constant's name.
	 */
	public final static String DATE_OFFSET = "DATE_OFFSET";
	public final static String OCRDAT = "OCRDate";
	public final static String OCRTM  = "OCRTime";
	public final static String TL1_TOD = "TOD";
	
	public final static String ALARM_ATTR_AID = "AlarmAttrAid";
	public final static String ALARM_ATTR_ID = "AlarmAttrId";
	public final static String ALARM_ATTR_LEVEL = "AlarmAttrLevel";
	public final static String ALARM_ATTR_LOG = "AlarmAttrLog";
	public final static String ALARM_ATTR_ALARM = "ALARM";
	/**
	 * Lower-case "time", unlike the capitalised keys around it, and Java string comparison is
	 * case-sensitive.
	 */
	public final static String ALARM_ATTR_TIME = "time";
	public final static String ALARM_ATTR_SEV1 = "Sev1";
	/**
	 * Holds a whole pair, ALARM_ATTR_ALARM + "=HOLDOVER", so it matches only text carrying both
	 * the key and that value with the '=' between them.
	 */
	public final static String ALARM_ATTR_SEV = "ALARM=HOLDOVER";
	public final static String ALARM_ATTR_SEV2 = "Sev2";
	public final static String ALARM_ATTR_SEVAFF1 = "ServiceAffecting1";
	public final static String ALARM_ATTR_SEVAFF2 = "ServiceAffecting2";
		
	/**
	 * The Status-prefixed keys are not always "Status" plus the earlier field key; SNTFCNCDE is
	 * "StatusNtfcncde" while NTFCNCDE is "NotificationCode".
	 */
	public final static String SALRMAID    = "StatusAlarmAid";
	public final static String SAIDTYPE    = "StatusAidType";
	public final static String SNTFCNCDE   = "StatusNtfcncde";
	public final static String SCONDTYPE   = "StatusCondType";
	public final static String SALRMTIME   = "StatusAlarmTime";
	public final static String SCONDSCR    = "StatusCondScr";
	public final static String SALRMDATE   = "StatusAlarmDate";
	
	// Ethernet Config
	public final static String ETHERNET_AID = "EtherNet_Aid";	
	/**
	 * These Ethernet keys are readable labels with inner spaces, so a lookup must reproduce each
	 * space and capital letter exactly.
	 */
	public final static String INAVTIV_TIMER = "Inactivity Timer";
	public final static String NE_IP = "Network Element IP";
	public final static String DEFAULT_GATEWAY_IP = "Default Gateway IP";
	public final static String SUB_NE_IP = "Subnetwork Network IP";
	public final static String PRI_IP = "Primary IP Address";
	public final static String PRI_PORT = "Primary Port";
	public final static String SEC_IP = "Secondary IP Address";
	public final static String SEC_PORT = "Secondary Port";	
	
	public final static String RO_FREQ = "ROFreq";
	public final static String FREQ = "Freq";
	
	// Alarm Config
	public final static String ALMCOND = "AlmCond";
	public final static String NO = "NO";
	public final static String YES = "YES";
	public final static String ENABLED = "ENABLED";
	public final static String DESABLED = "DISABLED";
	public final static String INITCARD = "InitializeCard";
	public final static String ALMPROCESS = "AlarmProcess";
	
	/**
	 * TERNIP, READALL and CARD end in a space, so CARD + OPT1 yields "CARD OPT-1"; trimming the
	 * constant would run the words together.
	 */
	public final static String TERNIP = "Terminate IP ";
	public final static String READALL = "ReadAll ";
	public final static String CARD = "CARD ";
	
	//codes
	public final static String COM1 = "COM-1"; 
	public final static String COM2 = "COM-2"; 
	public final static String COM3 = "COM-3"; 
	public final static String COM5001 = "COM-5001";
	public final static String COM5002 = "COM-5002"; 
	public final static String COM5003 = "COM-5003"; 
	public final static String COM5004 = "COM-5004"; 
	public final static String COM5551 = "COM-5551"; 	
	
	public final static String IP5001 = "IP-5001"; 
	public final static String IP5002 = "IP-5002"; 
	public final static String IP5003 = "IP-5003"; 
	public final static String IP5004 = "IP-5004"; 
	public final static String IP5551 = "IP-5551"; 
	
	
	// System Inventory Fields
	public final static String NAME = "Name";
	public final static String AIDTYPE = "AidType";
	public final static String GPS_AIDS = "GPSAids";
	public final static String NTFCN = "Notification";
	public final static String STATUS = "Status"; 
	public final static String INVAID = "InvAid";	
	public final static String TYPEDESC = "TypeDesc";
	public final static String CARDTYPE = "CardType";
	/**
	 * Same "PartNumber" value as PARTNUM and TS_PARTNUMBER.
	 */
	public final static String PARTNO = "PartNumber";
	public final static String SERIALNO = "SerialNumber";
	public final static String SYSSWVERSION = "SystemSoftwareVersion"; 
	public final static String DEVSWVERSION = "DeviceSoftwareVersion"; 
	public final static String OPTIONBOARD = "OptionBoard"; 
	public final static String MACADDRESS = "MacAddress";
	public final static String GPSSWVERSION = "GpsSoftwareVersion"; 
	public final static String TODFORMAT = "TodFormat";
	
	// Disable/Enable AID
	public final static String DEVICE = "Device";
	public final static String DISABLE = "Disable";
	public final static String ENABLE = "Enable";
	public final static String ACTION = "Action";
	
	// System Information	
	public final static String SYS = "SYS";
	public final static String SPANALOS = "SpanALos";	
	public final static String SPANBLOS = "SpanBLos";
	public final static String SYS_DATE = "SysDate";
	public final static String SYS_TIME = "SysTime";
	public final static String SYS_DATETIME = "SysDateTime";
	public final static String SYS_LOCTIME = "SysLocTime";
	public final static String SYS_UTC = "SysUTC";
	public final static String SYS_LOCAL = "SysLocal";
	public final static String SYS_MODE = "SysMode";
	
	// IOC Output
	public final static String IOCOUT_FRMTYPE = "FrameType";
	public final static String IOCOUT_ALMOUT = "AlarmOut";
	
	// TimeSource Device
	public final static String TS_DEVICETYPE = "DeviceType";
	// TS_PARTNUMBER 
	public final static String TS_PARTNUMBER = "PartNumber";
	
	// IOC Span		
	public final static String IOCSPAN_ENSEMBLER = "Ensembler";
	public final static String IOCSPAN_MONITOR = "Monitor";
	public final static String IOCSPAN_SSM = "SSM";
	public final static String IOCSPAN_SIGNAL = "Signal";
	public final static String IOCSPAN_SSMCHANNEL = "SSMChannel";
	
	// IOC Radio Output
	public final static String IOCRO_FREQUENCY = "Frequency";
	
	//Input Port alarms
	
	public final static String INPALM1_ALARM = "Los"; 
	public final static String INPALM1_TIME = "LosTime"; 
	public final static String INPALM1_SEVERITY1 = "LosSeverity1"; 
	public final static String INPALM1_SEVERITY2 = "LosSeverity2";
	public final static String INPALM1_SERAFF1 = "LosSerAffect1"; 
	public final static String INPALM1_SERAFF2 = "LosSerAffect2";
	
	public final static String INPALM2_ALARM = "Ais"; 
	public final static String INPALM2_TIME = "AisTime"; 
	public final static String INPALM2_SEVERITY1 = "AisSeverity1"; 
	public final static String INPALM2_SEVERITY2 = "AisSeverity2";
	public final static String INPALM2_SERAFF1 = "AisSerAffect1"; 
	public final static String INPALM2_SERAFF2 = "AisSerAffect2";
	
	public final static String INPALM3_ALARM = "Err"; 
	public final static String INPALM3_TIME = "ErrTime"; 
	public final static String INPALM3_SEVERITY1 = "ErrSeverity1"; 
	public final static String INPALM3_SEVERITY2 = "ErrSeverity2";
	public final static String INPALM3_SERAFF1 = "ErrSerAffect1"; 
	public final static String INPALM3_SERAFF2 = "ErrSerAffect2";
	
	
	// GPS Position
	public final static String GPS_LATITUDE = "Latitude";
	public final static String GPS_LONGITUDE = "Longitude";
	public final static String GPS_ALTITUDE = "Altitude";	
	public final static String GPS_UTC = "UTC";
	public final static String GPS_MODE = "Mode";
	public final static String GPS_MERIT = "Merit";
	public final static String GPS_SUCCESS = "Success";
	
	// GPS Satellite Tracking
	public final static String GPS_SATID = "SatelliteId";
	public final static String GPS_INUSE = "InUse";
	public final static String GPS_CNO = "CarrierNoiseRatio";
	public final static String GPS_AZIMUTH = "Azimuth";
	public final static String GPS_ELEVATION = "Elevation";
	public final static String GPS_LOCK = "Lock";
	public final static String GPS_DEVICE = "Device";
	
	// GPS Antennas
	public final static String GPSANTENNA_LENGTH = "AntennaLength";
	public final static String GPSANTENNA_ELEVMASK = "AntennaMask";
	public final static String GPSANTENNA_MODE = "AntennaMode";
	public final static String GPSANTENNA_LATITUDE = "AntennaLatitude";
	public final static String GPSANTENNA_LONGITUDE = "AntennaLongitude";
	public final static String GPSANTENNA_ELEVATION = "AntennaElevation";
		
	// LED Info
	public final static String GETLEDINFO_COMMAND = "GetLEDInfo";
	public final static String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";	
	public final static String LEDINFO_MESSAGE = "LEDInfoMessage";	
	
	// System Inventory
	public final static String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
	
	public final static String USERLIST_MESSAGE = "UserListMessage";
	public final static String USER_MESSAGE = "UserMessage";
	/**
	 * Same value as COMMADMIN_COMMAND, and unlike most _MESSAGE values it has no "Message" suffix.
	 */
	public final static String COMMADMIN_MESSAGE = "CommAdmin";
	public final static String SCREEN_MESSAGE = "ScreenMessage";
	public final static String SCREEN_MESSAGE_FALSE = "ScreenMessageFalse";
	public final static String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
	public final static String IOCOUTPSTATUS_MESSAGE = "IOCOutputMessage";
	public final static String INPUTSSUMMARYSTATUS_MESSAGE = "InputPortsSummary";
	public final static String GPSANTENNA_MESSAGE = "GPSAntennaMessage";
	public final static String GPSSATELLITETRACKING_MESSAGE = "GpsSatelliteTrackingMessage";
	public final static String GPSPORTSTATUS_MESSAGE = "GPSPortStatusMessage";
	/**
	 * Distinct from OUTPUTSSUMMARYSTATUS_MESSAGE through its "Opt" prefix.
	 */
	public final static String OPT_OUTPUTSSUMMARYSTATUS_MESSAGE = "OptOutputPortsSummary";
	/**
	 * Equal to OUTPUTPORTSTATUS_MESSAGE, so a dispatcher comparing message names by value sends
	 * both to the same branch.
	 */
	public final static String OPT_OUTPUTPORTSTATUS_MESSAGE = "OutputPortStatusMessage";
	public final static String OUTPUTSSUMMARYSTATUS_MESSAGE = "OutputPortsSummary";
	public final static String OUTPUTPORTSTATUS_MESSAGE = "OutputPortStatusMessage";	
	public final static String INPUTPORTSTATUS_MESSAGE = "InputPortStatusMessage";
	
	/**
	 * Although named as messages, each REFRESH value ends in "Command".
	 */
	public final static String REFRESHINVENTORYCOMMAND_MESSAGE = "RefreshInventoryCommand";
	public final static String REFRESHGPSCOMMAND_MESSAGE = "RefreshGpsCommand";
	public final static String REFRESHINPUTCOMMAND_MESSAGE = "RefreshInputCommand";
	public final static String REFRESHOUTPUTCOMMAND_MESSAGE = "RefreshOutputCommand";
	public final static String REFRESHADDITIONOUTPUTCOMMAND_MESSAGE = "RefreshAdditionOutputCommand";	
	public final static String ENABLEDISABLEAID_MESSAGE = "EnableDisableAidMessage";
	
	public final static String LOGICALVIEWALARMS_MESSAGE = "LogicalViewAlarmMessage";
	public final static String LOGICALVIEWCONFIG_MESSAGE = "LogicalViewConfigMessage";
	
	/**
	 * -1 lies outside the board index range 0 to 22, so it cannot be mistaken for a real index,
	 * but using it directly as an array index throws ArrayIndexOutOfBoundsException.
	 */
	public final static int NOT_SET = -1;
	
	public final static String ENABLEDISABLEAID_COMMAND = "EnableDisableAid";
	
	// LED names
	public final static String LED_GPS = "GPS";	
	public final static String LED_SYS = "SYS";		
	public final static String LED_CRITICAL =  "CRITICAL";
	public final static String LED_MAJOR =  "MAJOR";
	public final static String LED_MINOR =  "MINOR";	
	public final static String LED_ACO = "ACO";	
	public final static String LED_ACO_B = "ACO_B";	
	public final static String LED_SPANA = "SPANA";	
	public final static String LED_SPANB = "SPANB";		
	public final static String LED_ROA = "ROA";
	public final static String LED_ROB = "ROB";	
	/**
	 * Single-letter LED names; "A" and "B" are distinct from LED_SPANA and LED_SPANB.
	 */
	public final static String LED_RTSPANA = "A";
	public final static String LED_RTSPANB = "B";	
	public final static String LED_BYP = "Byp";	
		
	// User Access	
	public final static String COMMADMIN_COMMAND = "CommAdmin";
	public final static String LISTUSERS_COMMAND = "ListUsers";
	public final static String DELETEUSER_COMMAND = "DeleteUser";
	public final static String MODIFYUSER_COMMAND = "ModifyUser";
	public final static String ADDUSER_COMMAND = "AddUser";
	
	public final static String USERNAME = "UserName";
	public final static String USERLEVEL = "UserLevel";
	public final static String USERPASSWORD = "UserPassword";
	public final static String LEVELS = "Levels";
	public final static String USERS = "Users";
	public final static String CURRENT_PASSWORD = "CurrentPassword";
	public final static String CURRUSER = "CurrentUser";
	
	
	public final static String COMM_MONMSG = "MONMSG";
	public final static String COMM_KEEPALIVE = "KEEPALIVE";
	public final static String COMM_ENDOFTEXT = "ENDOFTEXT";	
	/**
	 * COMM_ECHO and COMM_AUTOLOGOFF end in a space, like CARD, so the argument appended after them
	 * stays separated; the other COMM_ values have no trailing space.
	 */
	public final static String COMM_ECHO = "ECHO ";
	public final static String COMM_COMPRI = "COMPRI";	
	public final static String COMM_AUTOLOGOFF = "AUTOLOGOFF ";
	public final static String COMM_SWCONTROL   = "SWCONTROL";
	public final static String COMM_HWCONTROL   = "HWCONTROL";
	public final static String COMM_BAUD        = "BAUD";
	public final static String COMM_PARITY      = "PARITY";
	public final static String COMM_STOP        = "STOP";
	
	/**
	 * Mixed case, unlike the upper-case COMM_ tokens above.
	 */
	public final static String COMM_DCDPASSTHRU        = "DCDPassThru";
	public final static String COMM_DCDUSERPORT        = "DCDUserPort";
	
	//TL1
	public final static String TL1_FRMTYPE = "FRAMING";
	public final static String TL1_ALMOUT = "ALMOUT";
	public final static String TL1_ENSEMBLER = "ENSEMBLER";
	public final static String TL1_MONITOR = "MONITOR";
	public final static String TL1_SIGNAL = "SIGNAL";
	public final static String TL1_SSMCHANNEL = "SSMCHANNEL";
	public final static String TL1_FREQUENCY = "ROFREQ";
	
	public final static String TL1_ANTLENGTH = "ANTCBLDLY";
	public final static String TL1_ANTELEVMASK = "ANTELEVMASK";
	public final static String TL1_ANTMODE = "ANTMODE";
	public final static String TL1_ANTLATITUDE = "MANLAT";
	public final static String TL1_ANTLONGITUDE = "MANLONG";
	public final static String TL1_ANTELEVATION = "MANELEVALT";
	
	/**
	 * Levels are digit strings, not ints; compare them with equals, or convert them with
	 * Integer.parseInt, which turns TL1_LEVEL5 into 5.
	 */
	public final static String TL1_LEVEL1 = "1";
	public final static String TL1_LEVEL2 = "2";
	public final static String TL1_LEVEL3 = "3";
	public final static String TL1_LEVEL4 = "4";
	public final static String TL1_LEVEL5 = "5";
	public final static String TL1_LEVEL6 = "6";
	public final static String TL1_LEVEL7 = "7";
	public final static String TL1_LEVEL8 = "8";
	
	public final static String TL1_5001 = "5001";
	public final static String TL1_5002 = "5002";
	public final static String TL1_5003 = "5003";
	public final static String TL1_5004 = "5004";
	

	/**
	 * TL1_ALW0, TL1_ALW1 and TL1_ALW2 begin with TL1_ALW, and CAS4 and CCS4 begin with CAS and
	 * CCS, so a prefix test matches more than one token and exact equals is required.
	 */
	public final static String TL1_INH = "INH";
	public final static String TL1_ALW = "ALW";
	public final static String TL1_NONE = "NONE";
	public final static String TL1_ODD = "ODD";
	public final static String TL1_EVEN = "EVEN";
	public final static String TL1_ALW0 = "ALW0";
	public final static String TL1_ALW1 = "ALW1";
	public final static String TL1_ALW2 = "ALW2";
	public final static String TL1_CAS = "CAS";
	public final static String TL1_CCS = "CCS";
	public final static String TL1_CAS4 = "CAS4";
	public final static String TL1_CCS4 = "CCS4";
	public final static String TL1_ESF = "ESF";
	public final static String TL1_D4 = "D4";
	public final static String TL1_CCK = "CCK";
	public final static String TL1_AIS = "AIS";
	public final static String TL1_SQUELCH = "SQUELCH";
	public final static String TL1_SSM = "SSM";
	public final static String TL1_PASSTHRU = "PASSTHRU";
	public final static String TL1_DIGITAL = "DIGITAL";
	public final static String TL1_ANALOG = "ANALOG";
	/**
	 * Frequency choices listed among the TL1 tokens without the TL1_ prefix; they differ from the
	 * ROFREQ and RO_FREQ keys, which name the field rather than a value.
	 */
	public final static String RO_FREQ1 = "5MHZ";
	public final static String RO_FREQ2 = "10MHZ";
	public final static String TL1_AUTO = "AUTO";
	public final static String TL1_MANUAL = "MANUAL";
	/**
	 * Single-letter hemisphere tokens; TL1_SOUTH is "S", which is also the first letter of many
	 * other values, so only exact comparison is reliable.
	 */
	public final static String TL1_NORTH = "N";
	public final static String TL1_SOUTH = "S";
	public final static String TL1_WEST = "W";
	public final static String TL1_EAST = "E";
	public final static String TL1_DISABLE = "DISABLE";
	public final static String MTIE = "MTIE";
	public final static String TDEV = "TDEV";
	public final static String PHASE = "PHASE";
	
	public final static String AIDS = "Aids";
	public final static String GETINPUTPORTS_MESSAGE = "GetInputPortsMessage";
	public final static String INPUTPORTS_MESSAGE = "InputPortsMessage";
	public final static String GETINPUTPORTS_COMMAND = "GetInputPorts";
	
	/**
	 * Each query command is "Query" plus the token above; QUERYMTIE_COMMAND is "Query" + MTIE, and
	 * QUERYPHASE_COMMAND is "Query" + PHASE, which keeps the upper-case "PHASE".
	 */
	public final static String QUERYMTIE_COMMAND = "QueryMTIE";
	public final static String QUERYMTIE_MESSAGE = "QueryMTIEMessage";
	
	public final static String QUERYTDEV_COMMAND = "QueryTDEV";
	public final static String QUERYTDEV_MESSAGE = "QueryTDEVMessage";
	
	/**
	 * Unlike the query pair below it, this message has no matching _COMMAND constant here.
	 */
	public final static String PHASEDATA_MESSAGE = "PhaseDataMessage";
	public final static String QUERYPHASE_COMMAND = "QueryPHASE";
	public final static String QUERYPHASE_MESSAGE = "QueryPHASEMessage";
	
	/**
	 * Range bounds are split into month, day, hour and minute for each end, so eight keys describe
	 * one interval; there is no year or second key among them.
	 */
	public final static String STARTDAY = "StartDay";
	public final static String STARTHOUR = "StartHour";
	public final static String STARTMINUTE = "StartMinute";	
	public final static String STARTMONTH = "StartMonth";
	public final static String ENDDAY = "EndDay";
	public final static String ENDHOUR = "EndHour";
	public final static String ENDMINUTE = "EndMinute";
	public final static String ENDMONTH = "EndMonth";
	
}
