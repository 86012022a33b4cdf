package com.telvenix.dci.sm.constants;

/**
 * ITS3X50 holds the constants used by the TS3X50 code.
 *
 */
public interface ITS3X50 extends IDCI {
    
    /*total number of Aids to collect information
     */
    public static final int NUMBER_OF_AIDS = 75;      
    
    /**
     * String TL1_CLEAR
     *
     */            
    public static final String TL1_CLEAR  = "CL";
    
    /**
     * String ok
     *            
     */
    public static final String OK = "OK";      
    
    /**
     * Integer index
     *            
     */    
    public static final int INDEX = 0;   
    
    /**
     * Integer TS3050_AID_INDEX
     *            
     */
    public static final int TS3050_AID_INDEX = 1;
    
    /**
     * Integer TS3550_AID_INDEX
     *            
     */
    public static final int TS3550_AID_INDEX = 2;
       
    /**
     * Integer ROA_AID_INDEX
     *            
     */
    public static final int ROA_AID_INDEX    = 3;
    
    /**
     * Integer ROB_AID_INDEX
     *            
     */
    public static final int ROB_AID_INDEX    = 4;
    
    /**
     * Integer SPANA_AID_INDEX
     *            
     */
    public static final int SPANA_AID_INDEX  = 5;
    
    /**
     * Integer SPANB_AID_INDEX
     *            
     */
    public static final int SPANB_AID_INDEX  = 6;
     
    /**
     * Integer GPS_AID_INDEX
     *            
     */
    public static final int GPS_AID_INDEX    = 7;
    
    /**
     * Integer T1A_AID_INDEX
     *            
     */
    public static final int T1A_AID_INDEX    = 8;
    
    /**
     * Integer T1B_AID_INDEX
     *            
     */
    public static final int T1B_AID_INDEX    = 9;
    
    /**
     * Integer E1A_AID_INDEX
     *            
     */
    public static final int E1A_AID_INDEX    = 10;
    
    /**
     * Integer E1B_AID_INDEX
     *            
     */
    public static final int E1B_AID_INDEX    = 11;
    
    /**
     * Integer OPT1_AID_INDEX
     *            
     */
    public static final int OPT1_AID_INDEX    = 12;
    
    /**
     * Integer OPT2_AID_INDEX
     *            
     */
    public static final int OPT2_AID_INDEX    = 13;
    
    /**
     * Integer OPT3_AID_INDEX
     *            
     */
    public static final int OPT3_AID_INDEX    = 14;
    
    /**
     * Integer OPT4_AID_INDEX
     *            
     */
    public static final int OPT4_AID_INDEX    = 15;
    
    /**
     * Integer OPT5_AID_INDEX
     *            
     */
    public static final int OPT5_AID_INDEX    = 16;
    
    /**
     * Integer OPT6_AID_INDEX
     *            
     */
    public static final int OPT6_AID_INDEX    = 17;
    
    /**
     * Integer OPT7_AID_INDEX
     *            
     */
    public static final int OPT7_AID_INDEX    = 18;
    
    /**
     * Integer OPT8_AID_INDEX
     *            
     */
    public static final int OPT8_AID_INDEX    = 19;
    
    /**
     * Integer MEM_AID_INDEX
     *            
     */
    public static final int MEM_AID_INDEX   = 20;
    
    /**
     * Integer LAST_IDX
     */
    public static final int LAST_IDX = MEM_AID_INDEX;
    
    /**
     * String gpstype
     */
    public static final String GPSTYPE = "GPSType";

    /**
     * String devname
     */
    public static final String DEVNAME = "DevName";

    /**
     * String partnum
     */
    public static final String PARTNUM = "PartNumber";
      
    /**
     * String additional output
     */
    public static final String ADDOUT = "AdditionalOutput";
    
    /**
     * String rofreq
     */
    public static final String ROFREQ = "ROFrequency";
    
    /**
     *String Output
     *
     */
    public static final String IOC_OUTP  = "Output";
    
    /**
     *String Span
     *
     */
    public static final String IOC_SPAN  = "Span";
    
    /**
     *String Inputs
     *
     */
    public static final String INP  = "INP";
    
    /**
     *String Out
     *
     */
    public static final String OUT = "OUT";
    
    /**
     *String Outputs
     *
     */
    public static final String OUTPUTS = "Outputs";
    /**
     *String TS3050
     */
    public static final String TS3050 = "TS3050";
    
    /**
     *String TS3550
     */
    public static final String TS3550 = "TS3550";
    
    /**
     *String RO-A
     */
    public static final String ROA = "RO-A";
    
    /**
     *String RO-B
     */
    public static final String ROB = "RO-B";
    
    /**
     *String SPAN-A
     */
    public static final String SPANA = "SPAN-A";
    
    /**
     *String SPAN-B
     */
    public static final String SPANB = "SPAN-B";
    
    /**
     *String GPS
     */
    public static final String GPS = "GPS";
    
    /**
     * String representing the ALL keyword.
     */
    public static final String ALL = "ALL";
    
    /**
     * String representing the T1-A port.
     */
    public static final String T1A = "T1-A";
    
    /**
     * String representing the T1-B port.
     */
    public static final String T1B = "T1-B";
    
    /**
     * String representing the E1-A port.
     */
    public static final String E1A = "E1-A";
    
    /**
     * String representing the E1-B port.
     */
    public static final String E1B = "E1-B";

	/**
	 * String for option port.
	 */
	public static final String OPT = "OPT";	  
    
	/**
	 * String for option port 1.
	 */
	public static final String OPT1 = "OPT-1";
	
	/**
	 * String for option port 2.
	 */
	public static final String OPT2 = "OPT-2";
	
	/**
	 * String for option port 3.
	 */
	public static final String OPT3 = "OPT-3";
	
	/**
	 * String for option port 4.
	 */
	public static final String OPT4 = "OPT-4";
	
	/**
	 * String for option port 5.
	 */
	public static final String OPT5 = "OPT-5";

	/**
	 * String for option port 6.
	 */
	public static final String OPT6 = "OPT-6";
	
	/**
	 * String for option port 7.
	 */
	public static final String OPT7 = "OPT-7";
	
	/**
	 * String for option port 8.
	 */
	public static final String OPT8 = "OPT-8";

	/**
	 * String for the back plane memory.
	 */
	public static final String MEM = "MEM";

    /**
     * String representing the T1.
     */
    public static final String T1 = "T1";
    
    /**
     * String representing the E1.
     */
    public static final String E1 = "E1";

    /**
     * String INPUTS_TREE_ICON
     *            
     */
    public static final String INPUTS_TREE_ICON = "InputPortsTreeIcon01.png";
    
    /**
     * String OUTPUTS_TREE_ICON
     *            
     */
    public static final String OUTPUTS_TREE_ICON = "OutputPortsTreeIcon01.png";
    
    /**
     * String SECURITY_TREE_ICON
     *            
     */
    public static final String SECURITY_TREE_ICON = "SecurityIcon.png";
    
    /**
     * String ALARMS_TREE_ICON
     *            
     */
    public static final String ALARMS_TREE_ICON = "AlarmIcon.png";
    
    /**
     * String SYSINV_TREE_ICON
     *            
     */
    public static final String SYSINV_TREE_ICON = "SysInvIcon.png";
    
    /**
     * String SYSCONFIG_TREE_ICON
     *            
     */
    public static final String SYSCONFIG_TREE_ICON = "SysConfigIcon.png";

    /**
     * String ADVANCED_TREE_ICON
     *            
     */
    public static final String ADVANCED_TREE_ICON = "AdvFuncIcon.png";
    
    /**
     * This holds the same file name as SYSCONFIG_TREE_ICON, so both show the same image. The two
     * are separate constants, so changing one does not change the other.
     */
    public static final String MONITORING_CONFIGURATION = "SysConfigIcon.png";
    
    /**
     * String count
     *
     */
    public static final String COUNT = "Count";
    
    /**
     * String Mode
     *
     */
    public static final String MODE = "Mode";
    
    /**
     * String Service effecting
     *
     */
    public static final String SRVEFF = "ServiceEffecting";
    
    /**
     * String Description
     *
     */
    public static final String DES = "Description";
    
    /**
     * Constants used to get Event data from cards
     */
    public static final String ALM = "Alm";
    /**
     * Each value here is a compile-time constant, so Java copies it into every class that uses it.
     * After changing a value, recompile all users, or they keep the old text. The names pair a
     * command with its request and reply messages.
     */
    public static final String GETEVENTDATA_COMMAND = "GetEventData";
    public static final String EVENTSANDALARMS_MESSAGE = "EventsAndAlarmsMessage";
    public static final String GETEVENTDATA_MESSAGE = "GetEventDataMessage";
    public static final String EVENTDATA_MESSAGE = "EventDataMessage";
    
    /**
     * Constants used to hold the alarm configuration
     */
    public static final String ALARMCONFIG_COMMAND = "AlarmConfig";
    /**
     * Each message name ends in "Message", while the command value above has no suffix.
     */
    public static final String ALARMCONFIG_MESSAGE = "AlarmConfigMessage";
    public static final String ALARMDATA_MESSAGE = "AlarmDataMessage";
    public static final String INPUTALARMCONFIG_MESSAGE = "InputAlarmConfigMessage";
    
    /**
     * Constants used to hold the Ethernet configuration
     */
    public static final String ETHERCONFIG_COMMAND = "EthernetConfig";
    /**
     * The message is "EtherConfigMessage", while the command is "EthernetConfig". The two roots
     * differ.
     */
    public static final String ETHERCONFIG_MESSAGE = "EtherConfigMessage";
    
    
    /**
     * Constants used to hold the CardAdmin information
     */
    public static final String CARDADMIN_MESSAGE = "CardAdminMessage";
    /**
     * STOP is "Stop" and COMM_STOP is "STOP". The two differ only in case, so they are not the
     * same value.
     */
    public static final String CARDADMIN_COMMAND = "CardAdmin";
    /**
     * These keys are mixed case and differ from the upper-case TL1 values.
     */
    public static final String TYPE = "Type";
    public static final String START = "Start";
    public static final String STOP = "Stop";
    
    /**
     * Constants used to hold EVENT/ALARM information
     */
    public static final String EVENT = "Event";
    /**
     * ALARM is "Alarm" and ALARM_ATTR_ALARM is "ALARM". The two differ only in case.
     */
    public static final String ALARM = "Alarm";
    
    /**
     * String Report
     */
    public static final String REPORT = "Report";    
    
    /**
     * String Notification code
     *
     */
    public static final String NTFCNCDE = "NotificationCode";
    
    /**
     * String Condition string
     *
     */
    public static final String CONDSTR = "ConditionString";
    
    /**
     * String Condition Type
     *
     */
    public static final String CONDTYPE = "ConditionType";
    
    /**
     * String date offset
     */
    public static final String DATE_OFFSET = "DATE_OFFSET";
    
    /**
     * String date
     *
     */
    public static final String OCRDAT = "OCRDate";
    
    /**
     * String time
     *
     */
    public static final String OCRTM = "OCRTime";
    /**
     * String time of day
     *
     */
    public static final String TL1_TOD = "TOD";
        
    /**
     * String Alarm Attribute
     *
     */
    public static final String ALARM_ATTR_AID = "AlarmAttrAid";
    
    /**
     * String Alarm Attribute ID
     *
     */
    public static final String ALARM_ATTR_ID = "AlarmAttrId";
    
    /**
     * String Alarm Attribute Level
     *
     */
    public static final String ALARM_ATTR_LEVEL = "AlarmAttrLevel";
    
    /**
     * String Alarm Attribute Log
     *
     */
    public static final String ALARM_ATTR_LOG = "AlarmAttrLog";
    
    /**
     * String ALARM
     *
     */
    public static final String ALARM_ATTR_ALARM = "ALARM";
    
    /**
     * String Time
     *
     */
    public static final String ALARM_ATTR_TIME = "time";
    
    /**
     * String Severity
     *
     */
    public static final String ALARM_ATTR_SEV1 = "Sev1";
    
    /**
     * String Holdover alarm
     *
     */
    public static final String ALARM_ATTR_SEV = "ALARM=HOLDOVER";
     
    /**
     * String Severity
     *
     */
    public static final String ALARM_ATTR_SEV2 = "Sev2";

    /**
     * String Service Effecting
     *
     */
    public static final String ALARM_ATTR_SEVAFF1 = "ServiceAffecting1";
    
    /**
     * String Service Effecting
     *
     */
    public static final String ALARM_ATTR_SEVAFF2 = "ServiceAffecting2";
       
    /**
     * String Alarm Attribute Condition
     *
     */
    public static final String ALARM_ATTR_COND = "AlarmAttrCondition";    
    
    /**
     * String Alarm AID
     *
     */
    public static final String SALRMAID = "StatusAlarmAid";
    
    /**
     * String Aid type
     *
     */
    public static final String SAIDTYPE = "StatusAidType";
    
    /**
     * String Notification code
     *
     */
    public static final String SNTFCNCDE = "StatusNtfcncde";
    
    /**
     * String Condition type
     *
     */
    public static final String SCONDTYPE = "StatusCondType";
    
    /**
     * String Alarm time
     *
     */
    public static final String SALRMTIME = "StatusAlarmTime";
    
    /**
     * String Condition description
     *
     */
    public static final String SCONDSCR = "StatusCondScr";
      
    /**
     * String Alarm date
     *
     */
    public static final String SALRMDATE = "StatusAlarmDate";
    
    /**
     * The value mixes case and includes an underscore, and it is used exactly as written.
     */
    public static final String ETHERNET_AID = "EtherNet_Aid" ;
    
    /**
     * These values contain spaces and read as display text, unlike the single-word keys elsewhere.
     */
    public static final String INAVTIV_TIMER = "Inactivity Timer";
    
    public static final String NE_IP = "Network Element IP";
    
    public static final String DEFAULT_GATEWAY_IP = "Default Gateway IP";

    public static final String SUB_NE_IP = "Subnetwork Network IP";
    
    public static final String PRI_IP = "Primary IP Address";
    
    public static final String PRI_PORT = "Primary Port";
    
    public static final String SEC_IP = "Secondary IP Address";
        
    public static final String SEC_PORT = "Secondary Port";
    
    /**
     * RO_FREQ ("ROFreq"), ROFREQ ("ROFrequency"), IOCRO_FREQUENCY ("Frequency") and TL1_FREQUENCY
     * ("ROFREQ") are four different strings. Choose by value, not by name.
     */
    public static final String RO_FREQ = "ROFreq";
 
    public static final String FREQ = "Freq";
    
    public static final String ALMCOND = "AlmCond";
    
    /**
     * YES and NO are upper case here.
     */
    public static final String NO = "NO";
    
    public static final String YES = "YES";
    
    /**
     * ENABLED is upper case, while ENABLE holds "Enable". The two differ in case and in the
     * trailing "D".
     */
    public static final String ENABLED = "ENABLED";
    
    /**
     * DESABLED holds "DISABLED". DISABLE holds "Disable" and TL1_DISABLE holds "DISABLE". Equality
     * on String is case-sensitive, so none of these can stand in for another.
     */
    public static final String DESABLED = "DISABLED";
    
    public static final String INITCARD = "InitializeCard";
    
    public static final String ALMPROCESS = "AlarmProcess";
    
    /**
     * The trailing space is part of the value, as it is in READALL, CARD, COMM_ECHO and
     * COMM_AUTOLOGOFF. Trimming it, or comparing it against trimmed text, gives a different
     * string.
     */
    public static final String TERNIP = "Terminate IP ";
    
    public static final String READALL = "ReadAll ";
    
    public static final String CARD = "CARD ";
  
    /**
     * String COM-1
     */
    public static final String COM1 = "COM-1";
    
    /**
     * String COM-2
     */
    public static final String COM2 = "COM-2";
    
    /**
     * String COM-3
     */
    public static final String COM3 = "COM-3";
    
    /**
     * String COM-5001
     */
    public static final String COM5001 = "COM-5001";
    
    /**
     * String COM-5002
     */
    public static final String COM5002 = "COM-5002";
    
    /**
     * String COM-5003
     */
    public static final String COM5003 = "COM-5003";
    
    /**
     * String COM-5004
     */
    public static final String COM5004 = "COM-5004";
    
    /**
     * String COM-5551
     */
    public static final String COM5551 = "COM-5551";
    
    /**
     * String IP-5001
     */
    public static final String IP5001 = "IP-5001";
    
    /**
     * String IP-5002
     */
    public static final String IP5002 = "IP-5002";
    
    /**
     * String IP-5003
     */
    public static final String IP5003 = "IP-5003";
    
    /**
     * String IP-5004
     */
    public static final String IP5004 = "IP-5004";
    
    /**
     * String IP-5551
     */
    public static final String IP5551 = "IP-5551";
    
    /**
     * String Name
     *
     */
    public static final String NAME = "Name";
    
    
    /**
     * String Aid Type
     *
     */
    public static final String AIDTYPE = "AidType";
    
    /**
     * String GPS Aids
     *
     */
    public static final String GPS_AIDS = "GPSAids";
    
    /**
     * String Notification
     *
     */
    public static final String NTFCN = "Notification";
    
    /**
     * String Status
     *
     */
    public static final String STATUS = "Status";
    
    /**
     * String Inventory Aid
     *
     */
    public static final String INVAID = "InvAid";    
    
    /**
     * String Type Description
     *
     */
    public static final String TYPEDESC = "TypeDesc";
    
    /**
     * String Card Type
     *
     */
    public static final String CARDTYPE = "CardType";
    
    /**
     * String Part Number
     *
     */
    public static final String PARTNO = "PartNumber";
    
    /**
     * String Serial Number
     *
     */
    public static final String SERIALNO = "SerialNumber";
    
    /**
     * String System Software Version
     *
     */
    public static final String SYSSWVERSION = "SystemSoftwareVersion";

    /**
     * String Device Software Version
     *
     */
    public static final String DEVSWVERSION = "DeviceSoftwareVersion";
    
    /**
     * String Option Board
     *
     */
    public static final String OPTIONBOARD = "OptionBoard";
    
    /**
     * String Mac Address
     *
     */
    public static final String MACADDRESS = "MacAddress";
    
    /**
     * String GPS Software Version
     *
     */
    public static final String GPSSWVERSION = "GpsSoftwareVersion";
    
    /**
     * String Tod Format
     *
     */
    public static final String TODFORMAT = "TodFormat";
    
    /**
    * String Device
    */
    public static final String DEVICE = "Device";
	
	/**
	 * String disable
	 */
	public static final String DISABLE = "Disable";

	/**
	 * String enable.
	 */
	public static final String ENABLE = "Enable";
	
	/**
	 * String for action,
	 */
	public static final String ACTION = "Action";
	
	/**
	 * SYS LED
	 */
	public static final String SYS = "SYS";
	
	/**
	 * String of Span-A LOS LED
	 */
	public static final String SPANALOS = "SpanALos";
	
	/**
	 * String of Span-B LOS LED
	 */
	public static final String SPANBLOS = "SpanBLos";
	
	/**
	 * String date
	 */
	public static final String SYS_DATE = "SysDate";
	
	/**
	 * String time
	 */
	public static final String SYS_TIME = "SysTime";
	
	/**
	 * String date and time
	 */
	public static final String SYS_DATETIME = "SysDateTime";
	
	/**
	 * String System Local time.
	 */
	public static final String SYS_LOCTIME = "SysLocTime";
	
	/**
	 * String System UTC or not.
	 */
	public static final String SYS_UTC = "SysUTC";
	
	/**
	 * SysLocal and SysLocTime are different keys.
	 */
	public static final String SYS_LOCAL = "SysLocal";
				
	/**
	 * String System mode.
	 */
	public static final String SYS_MODE = "SysMode";
	
	/**
	 * String frame Type.
	 */
	public static final String IOCOUT_FRMTYPE = "FrameType";
	
	/**
	 * String alarm out.
	 */
	public static final String IOCOUT_ALMOUT = "AlarmOut";
	
	/**
	 * String device Type.
	 */
	public static final String TS_DEVICETYPE = "DeviceType";
	
	/**
	 * String part Number.
	 */
	public static final String TS_PARTNUMBER = "PartNumber";

	/**
	 * String ensembler
	 */
	public static final String IOCSPAN_ENSEMBLER = "Ensembler";
	
	/**
	 * String Monitor
	 */
	public static final String IOCSPAN_MONITOR = "Monitor";
	
	/**
	 * String SSM
	 */
	public static final String IOCSPAN_SSM = "SSM";
	
	/**
	 * String signal
	 */
	public static final String IOCSPAN_SIGNAL = "Signal";
	
	/**
	 * String SSM channel
	 */
	public static final String IOCSPAN_SSMCHANNEL = "SSMChannel";
	
	/**
	 * String framing
	 */
	public static final String IOCSPAN_FRAMING = "SPANFraming";
	
	/**
	 * String frequency
	 */
	public static final String IOCRO_FREQUENCY = "Frequency";
	
	/**
	 * String alarm
	 */
	public static final String INPALM1_ALARM = "Los";
	
	/**
	 * String time
	 */
	public static final String INPALM1_TIME = "LosTime";
	
	/**
	 * String severity1
	 */
	public static final String INPALM1_SEVERITY1 = "LosSeverity1";

	/**
	 * String severity2
	 */
	public static final String INPALM1_SEVERITY2 = "LosSeverity2";

	/**
	 * String service affecting1
	 */
	public static final String INPALM1_SERAFF1 = "LosSerAffect1";

	/**
	 * String service affecting2
	 */
	public static final String INPALM1_SERAFF2 = "LosSerAffect2";
	
	/**
	 * String alarm
	 */
	public static final String INPALM2_ALARM = "Ais";
   
	/**
	 * String time
	 */
	public static final String INPALM2_TIME = "AisTime";
	
	/**
	 * String severity1
	 */
	public static final String INPALM2_SEVERITY1 = "AisSeverity1";

	/**
	 * String severity2
	 */
	public static final String INPALM2_SEVERITY2 = "AisSeverity2";

	/**
	 * String service affecting1
	 */
	public static final String INPALM2_SERAFF1 = "AisSerAffect1";

	/**
	 * String service affecting2.
	 */
	public static final String INPALM2_SERAFF2 = "AisSerAffect2";
	
	/**
	 * String alarm
	 */
	public static final String INPALM3_ALARM = "Err";
   
	/**
	 * String time
	 */
	public static final String INPALM3_TIME = "ErrTime";
	
	/**
	 * String severity1
	 */
	public static final String INPALM3_SEVERITY1 = "ErrSeverity1";

	/**
	 * String severity2
	 */
	public static final String INPALM3_SEVERITY2 = "ErrSeverity2";

	/**
	 * String service affecting1
	 */
	public static final String INPALM3_SERAFF1 = "ErrSerAffect1";

	/**
	 * String service affecting2.
	 */
	public static final String INPALM3_SERAFF2 = "ErrSerAffect2";
	

	/**
	 * String Latitude
	 *
	 */
	public static final String GPS_LATITUDE = "Latitude";
    
	/**
	 * String Longitude
	 *
	 */
	public static final String GPS_LONGITUDE = "Longitude";

	/**
	 * String Altitude
	 *
	 */
	public static final String GPS_ALTITUDE = "Altitude";

	/**
	 * String UTC
	 */
	public static final String GPS_UTC = "UTC";
    
	/**
	 * String Mode
	 *
	 */
	public static final String GPS_MODE = "Mode";

	/**
	 * String Merit
	 *
	 */
	public static final String GPS_MERIT = "Merit";
	
	/**
	 * String Success
	 *
	 */
	public static final String GPS_SUCCESS = "Success";

	/**
	 * String Satellite Id
	 *
	 */
	public static final String GPS_SATID = "SatelliteId";

	/**
	 * String Inuse
	 *
	 */
	public static final String GPS_INUSE = "InUse";

	/**
	 * String Carrier to Noise Ratio
	 */
	public static final String GPS_CNO = "CarrierNoiseRatio";
    
	/**
	 * String Azimuth 
	 *
	 */
	public static final String GPS_AZIMUTH = "Azimuth";

	/**
	 * String Elevation
	 *
	 */
	public static final String GPS_ELEVATION = "Elevation";
	
	/**
	 * String Lock
	 *
	 */
	public static final String GPS_LOCK = "Lock";

	/**
	 * String Device
	 *
	 */
	public static final String GPS_DEVICE = "Device";
	
	/**
	 * String Cable Length
	 */
	public static final String GPSANTENNA_LENGTH = "AntennaLength";
	
	/**
	 *String Elevation Mask
	 */
	public static final String GPSANTENNA_ELEVMASK = "AntennaMask";
		
	/**
	 *String GPS Mode
	 */
	public static final String GPSANTENNA_MODE = "AntennaMode";
	
	/**
	 * String Latitude
	 */
	public static final String GPSANTENNA_LATITUDE = "AntennaLatitude";
	
	/**
	 * String Longitude
	 */
	public static final String GPSANTENNA_LONGITUDE = "AntennaLongitude";
	
	/**
	 * String Altitude
	 */
	public static final String GPSANTENNA_ELEVATION = "AntennaElevation";
	
	/**
	 * GetLEDInfo String 
	 */
	public static final String GETLEDINFO_COMMAND = "GetLEDInfo";
	
	/**
	 *GetLEDInfoMessage Message 
	 */
	public static final String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
	
	/**
	 * This differs from GETLEDINFO_MESSAGE, whose value keeps the "Get" prefix. The two are
	 * distinct message names.
	 */
	public static final String LEDINFO_MESSAGE = "LEDInfoMessage";
	
    /**
     *SystemInventoryMessage Message 
     */
    public static final String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
    
    /**
     *UserList Message 
     */
    public static final String USERLIST_MESSAGE = "UserListMessage";
    
    /**
     *User Message 
     */
    public static final String USER_MESSAGE = "UserMessage";
    
    /**
     *COMMADMIN Message 
     */
    public static final String COMMADMIN_MESSAGE = "CommAdmin";
    
    /**
     *ScreenMessage Message 
     */
    public static final String SCREEN_MESSAGE = "ScreenMessage";
    
    /**
     *ScreenMessage Message false condition
     */
    public static final String SCREEN_MESSAGE_FALSE = "ScreenMessageFalse";

    /**
     *SystemConfig Message 
     */
    public static final String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";

    /**
     *IOCOutStatus Message 
     */
    public static final String IOCOUTPSTATUS_MESSAGE = "IOCOutputMessage";
    
    /**
     *InputSummaryStatus Message
     */
    public static final String INPUTSSUMMARYSTATUS_MESSAGE = "InputPortsSummary"; 
    
    /**
     *GPSAntenna Message
     */
    public static final String GPSANTENNA_MESSAGE = "GPSAntennaMessage"; 
    
    /**
     *GPSSatellite Message
     */
    public static final String GPSSATELLITETRACKING_MESSAGE = "GpsSatelliteTrackingMessage";
    
    /**
     *GPSPortStatus Message
     */
    public static final String GPSPORTSTATUS_MESSAGE = "GPSPortStatusMessage";

    /**
     *Optional OutPut SummaryStatus Message
     */
    public static final String OPT_OUTPUTSSUMMARYSTATUS_MESSAGE = "OptOutputPortsSummary";

    /**
     *Optional OutPut  PortStatus Message
     */
    public static final String OPT_OUTPUTPORTSTATUS_MESSAGE = "OutputPortStatusMessage";    

    
    /**
     *OutputSummaryStatus Message
     */
    public static final String OUTPUTSSUMMARYSTATUS_MESSAGE = "OutputPortsSummary";

    /**
     *OutPut PortStatus Message
     */
    public static final String OUTPUTPORTSTATUS_MESSAGE = "OutputPortStatusMessage";

    
    /**
     *InPut PortStatus Message
     */
    public static final String INPUTPORTSTATUS_MESSAGE = "InputPortStatusMessage";

    /**
     *RefreshInventory Command
     */
    public static final String REFRESHINVENTORYCOMMAND_MESSAGE = "RefreshInventoryCommand";
    
    /**
     *GPSPORT Command
     */
    public static final String REFRESHGPSCOMMAND_MESSAGE = "RefreshGpsCommand";

    /**
     *INPUTPORT Command
     */
    public static final String REFRESHINPUTCOMMAND_MESSAGE = "RefreshInputCommand";

    /**
     *OUTPUTPORT Command
     */
    public static final String REFRESHOUTPUTCOMMAND_MESSAGE = "RefreshOutputCommand";

    /**
     *Additional OUTPUTPORT Command
     */
    public static final String REFRESHADDITIONOUTPUTCOMMAND_MESSAGE = "RefreshAdditionOutputCommand";
    
    /**
     *Enable/Disable Message
     */
    public static final String ENABLEDISABLEAID_MESSAGE = "EnableDisableAidMessage";  
    
    /**
     *LogicalViewAlarm Message
     */
    public static final String LOGICALVIEWALARMS_MESSAGE = "LogicalViewAlarmMessage";
    
    /**
     *LogicalViewConfig Message
     */
    public static final String LOGICALVIEWCONFIG_MESSAGE = "LogicalViewConfigMessage";
    
    /**
     * int used when no item of a list is selected.
     */
    public static final int NOT_SET = -1;
        
    /**
     * Command EnableDisableAid 
     */
    public static final String ENABLEDISABLEAID_COMMAND = "EnableDisableAid";
    
    /**
     * String for selecting the gps led of the LEDInfo message. 
     */
    public static final String LED_GPS = "GPS";
    
    /**
     * String for selecting the sys led of the LEDInfo message. 
     */
    public static final String LED_SYS = "SYS";
    
    /**
     * String for selecting the Critical led of the LEDInfo message. 
     */
    public static final String LED_CRITICAL = "CRITICAL";
    
    /**
     * String for selecting the Major led of the LEDInfo message. 
     */
    public static final String LED_MAJOR = "MAJOR";
    
    /**
     * String for selecting the Minor led of the LEDInfo message. 
     */
    public static final String LED_MINOR = "MINOR";
      
    /**
     * String for selecting the ACO led of the LEDInfo message. 
     */
    public static final String LED_ACO = "ACO";

    /**
     * String for selecting the ACO-B led of the LEDInfo message. 
     */
    public static final String LED_ACO_B = "ACO_B";
    
    /**
     * String for selecting the Span-A led of the LEDInfo message. 
     */
    public static final String LED_SPANA = "SPANA";
    
    /**
     * String for selecting the Span-B led of the LEDInfo message. 
     */
    public static final String LED_SPANB = "SPANB";
    
    /**
     * String for selecting the RO A led of the LEDInfo message. 
     */
    public static final String LED_ROA = "ROA";
    
    /**
     * String for selecting the RO B led of the LEDInfo message. 
     */
    public static final String LED_ROB = "ROB";
    
     
     /**
     * Command COMMADMIN 
     */
    public static final String COMMADMIN_COMMAND = "CommAdmin";

    /**
     * Command LISTUSERS
     */
    public static final String LISTUSERS_COMMAND = "ListUsers";
    
    /**
     * Command DELETEUSER
     */
    public static final String DELETEUSER_COMMAND = "DeleteUser";
    
    /**
     * Command ModifyUser
     */
    public static final String MODIFYUSER_COMMAND = "ModifyUser";
    
    /**
     * Command AddUser
     */
    public static final String ADDUSER_COMMAND = "AddUser";
    
    /**
     * String for indication the UserName.
     */
    public static final String USERNAME = "UserName";
    
    /**
     * String for indication the User Level.
     */
    public static final String USERLEVEL = "UserLevel";

    /**
     * String for indication the UserPassword.
     */
    public static final String USERPASSWORD = "UserPassword";
    
    /**
     * String for indication the Levels.
     */
    public static final String LEVELS = "Levels";
        
    /**
     * String for indication the Users.
     */
    public static final String USERS = "Users";
    
    /**
     * String for indication the Current Password.
     */
    public static final String CURRENT_PASSWORD = "CurrentPassword";
    
    /**
     * String for indication the Current User name.
     */
    public static final String CURRUSER = "CurrentUser";
            
    /**
     * COMMADMIN COMMAND Start _________________________________________________________________________________
     */
    
    /**
     * String for indication MONMSG status.
     */
    public static final String COMM_MONMSG = "MONMSG";
    
    /**
     * String for indication KeepAlive status.
     */
    public static final String COMM_KEEPALIVE = "KEEPALIVE";
    
    /**
     * String for indication EndOfText status.
     */
    public static final String COMM_ENDOFTEXT = "ENDOFTEXT";
    
    /**
     * String for indication Echo status.
     */
    public static final String COMM_ECHO = "ECHO ";
    
    /**
     * String for indication COMPRI status.
     */ 
    public static final String COMM_COMPRI = "COMPRI";
    
    /**
     * String for indication AutoLogoff status.
     */
    public static final String COMM_AUTOLOGOFF = "AUTOLOGOFF ";
    
    /**
     * String for indication SWCONTROL status.
     */
    public static final String COMM_SWCONTROL = "SWCONTROL";
 
    /**
     * String for indication HWCONTROL status.
     */
    public static final String COMM_HWCONTROL = "HWCONTROL";
    
    /**
     * String for indication Baud Rate status.
     */
    public static final String COMM_BAUD = "BAUD";
    
    /**
     * String for indication Parity status.
     */
    public static final String COMM_PARITY = "PARITY";
    
    /**
     * String for indication Stop status.
     */
    public static final String COMM_STOP = "STOP";
    
    /**
     * String for indication COMM_DCDPASSTHRU  status.
     */
    public static final String COMM_DCDPASSTHRU = "DCDPassThru";
    
    /**
     * String for indication COMM_DCDUSERPORT status.
     */
    public static final String COMM_DCDUSERPORT = "DCDUserPort";
        
    /**
     * COMMADMIN COMMAND Stop _________________________________________________________________________________
     */
	
	 
	/**
	 * TL1 values for data.
	 */
	public static final String TL1_FRMTYPE = "FRAMING";
	
	/**
	 * Each value here is the upper-case TL1 keyword, not the matching mixed-case data key such as
	 * IOCOUT_ALMOUT.
	 */
	public static final String TL1_ALMOUT = "ALMOUT";

	public static final String TL1_ENSEMBLER = "ENSEMBLER";
    
	public static final String TL1_MONITOR = "MONITOR";

	public static final String TL1_SIGNAL = "SIGNAL";

	public static final String TL1_SSMCHANNEL = "SSMCHANNEL";
    
	/**
	 * The TL1 keyword differs from the constant name. The matching data key is IOCRO_FREQUENCY,
	 * and RO_FREQ1 and RO_FREQ2 hold the two frequency values.
	 */
	public static final String TL1_FREQUENCY = "ROFREQ";
	
	/**
	 * The TL1 keyword differs from the constant name. GPSANTENNA_LENGTH is the data key that
	 * carries the same setting.
	 */
	public static final String TL1_ANTLENGTH = "ANTCBLDLY";
	
	public static final String TL1_ANTELEVMASK = "ANTELEVMASK";
	
	public static final String TL1_ANTMODE = "ANTMODE";
	
	/**
	 * These manual position keywords go with GPSANTENNA_LATITUDE, GPSANTENNA_LONGITUDE and
	 * GPSANTENNA_ELEVATION. The hemisphere letters TL1_NORTH through TL1_EAST appear further down.
	 */
	public static final String TL1_ANTLATITUDE = "MANLAT";
	
	public static final String TL1_ANTLONGITUDE = "MANLONG";
	
	public static final String TL1_ANTELEVATION = "MANELEVALT";
                     
    /**
     * Levels are strings, not ints, running from "1" to "8". Compare them as text. Parse them
     * before any numeric comparison, because "10" would sort before "2" as text.
     */
    public static final String TL1_LEVEL1 = "1";
    public static final String TL1_LEVEL2 = "2";
    
    public static final String TL1_LEVEL3 = "3";

    public static final String TL1_LEVEL4 = "4";    

    public static final String TL1_LEVEL5 = "5";
    
    public static final String TL1_LEVEL6 = "6";
    
    public static final String TL1_LEVEL7 = "7";
    
    public static final String TL1_LEVEL8 = "8";
                     
    /**
     * These hold only the number, while COM5001 to COM5004 and IP5001 to IP5004 add a "COM-" or
     * "IP-" prefix to the same digits.
     */
    public static final String TL1_5001 = "5001";
    
    public static final String TL1_5002 = "5002";
    
    public static final String TL1_5003 = "5003";

    public static final String TL1_5004 = "5004";
    
    /**
     * INH and ALW are paired TL1 values. ALW0 to ALW2 below are separate values, not prefixes of
     * ALW.
     */
    public static final String TL1_INH = "INH";
    
    public static final String TL1_ALW = "ALW";    
    
    /**
     * NONE, ODD and EVEN are upper case. Compare them exactly.
     */
    public static final String TL1_NONE = "NONE";
    
    public static final String TL1_ODD = "ODD";
    
    public static final String TL1_EVEN = "EVEN";
    
    /**
     * The digit is part of each value, and ALW by itself is a different value.
     */
    public static final String TL1_ALW0 = "ALW0";
    
    public static final String TL1_ALW1 = "ALW1";
    
    public static final String TL1_ALW2 = "ALW2";
    
    /**
     * CAS and CCS are E1 signalling and framing names. The "4" forms below are separate values,
     * not aliases.
     */
    public static final String TL1_CAS = "CAS";
    
    public static final String TL1_CCS = "CCS";
    
    public static final String TL1_CAS4 = "CAS4";
    
    public static final String TL1_CCS4 = "CCS4";
    
    /**
     * ESF and D4 are T1 framing formats.
     */
    public static final String TL1_ESF = "ESF";
    		
    public static final String TL1_D4 = "D4";
                
    /**
     * CCK, AIS, SQUELCH, SSM and PASSTHRU are separate upper-case TL1 values.
     */
    public static final String TL1_CCK = "CCK";
                
    /**
     * TL1_AIS is upper case, while INPALM2_ALARM is the mixed-case "Ais". They are different
     * strings.
     */
    public static final String TL1_AIS = "AIS";
    
    public static final String TL1_SQUELCH = "SQUELCH";
    
    /**
     * This holds the same value as IOCSPAN_SSM, so a lookup keyed by the value cannot tell the two
     * apart.
     */
    public static final String TL1_SSM = "SSM";
    
    public static final String TL1_PASSTHRU = "PASSTHRU";
    
    /**
     * DIGITAL and ANALOG are exact upper-case TL1 values.
     */
    public static final String TL1_DIGITAL = "DIGITAL";
    
    public static final String TL1_ANALOG = "ANALOG";
    
    /**
     * These lack the TL1_ prefix but sit among the TL1 values. The unit is part of the text, as in
     * "5MHZ" and "10MHZ".
     */
    public static final String RO_FREQ1 = "5MHZ";
    
    public static final String RO_FREQ2 = "10MHZ";

    /**
     * AUTO and MANUAL are exact upper-case TL1 values.
     */
    public static final String TL1_AUTO = "AUTO";
    
    public static final String TL1_MANUAL = "MANUAL";
    
    /**
     * N and S name the latitude hemispheres, and W and E name the longitude hemispheres. Each
     * value is a single upper-case letter.
     */
    public static final String TL1_NORTH = "N";
    
    public static final String TL1_SOUTH = "S";
    
    public static final String TL1_WEST = "W";
    
    public static final String TL1_EAST = "E";
    
    /**
     * This is the upper-case TL1 form. DISABLE holds "Disable" and DESABLED holds "DISABLED".
     */
    public static final String TL1_DISABLE = "DISABLE";
    
	/**
	 * TL1 values for data _________________________________________________________________________________
	 */
  
	public static final String MTIE = "MTIE";
	
	/**
	 * MTIE and TDEV are the standard timing wander measures. PHASE sits beside them, and all three
	 * are upper case.
	 */
	public static final String TDEV = "TDEV";
	
	public static final String PHASE = "PHASE";
	
	/**
	 * AIDS holds the mixed-case "Aids", unlike the upper-case TL1 values around it.
	 */
	public static final String AIDS = "Aids";
	
	/**
	 * GETINPUTPORTS_MESSAGE differs from INPUTPORTS_MESSAGE only by the "Get" prefix, so the two
	 * are easy to swap by mistake.
	 */
	public static final String GETINPUTPORTS_MESSAGE = "GetInputPortsMessage";
	
	public static final String INPUTPORTS_MESSAGE = "InputPortsMessage";
	
	public static final String GETINPUTPORTS_COMMAND = "GetInputPorts";

	/**
	 * Each query has its own command and message value, and the only difference is the "Message"
	 * suffix.
	 */
	public static final String QUERYMTIE_COMMAND = "QueryMTIE";
	
	public static final String QUERYMTIE_MESSAGE = "QueryMTIEMessage";
	
	public static final String QUERYTDEV_COMMAND = "QueryTDEV";
	
	public static final String QUERYTDEV_MESSAGE = "QueryTDEVMessage";
	
	/**
	 * Unlike the query pairs around it, this name has no QUERY prefix.
	 */
	public static final String PHASEDATA_MESSAGE = "PhaseDataMessage";
	
	public static final String QUERYPHASE_COMMAND = "QueryPHASE";
	
	public static final String QUERYPHASE_MESSAGE = "QueryPHASEMessage";
	
	/**
	 * The range keys carry month, day, hour and minute only. None of these keys holds a year or a
	 * second.
	 */
	public static final String STARTDAY = "StartDay";
	
	public static final String STARTHOUR = "StartHour";
	
	public static final String STARTMINUTE = "StartMinute";
	
	public static final String STARTMONTH = "StartMonth";
	
	public static final String ENDDAY = "EndDay";
	
	public static final String ENDHOUR = "EndHour";
	
	public static final String ENDMINUTE = "EndMinute";
	
	public static final String ENDMONTH = "EndMonth";
	
	/**
     * String TL1_EVENT
	*/
	public static final String TL1_EVENT = "EVT";
	
	/**
     * String InputRefStatus
	*/
	public static final String INPREF_STATUS = "InputRefStatus";
	
	/**
     * String InputRefAid
	*/
	public static final String INPREF_AID = "InputRefAid";
	
	/**
     * String TL1_LOCKED
	*/
	public static final String TL1_LOCKED = "LOCKED";
	
	/**
     * String TL1_FASTLOCK
	*/
	public static final String TL1_FASTLOCK = "FASTLOCK";
	
	/**
     * String TL1_INSRV
	*/
	public static final String TL1_INSRV = "INSRV";
	
	/**
     * String TL1_OOSRV
	*/
	public static final String TL1_OOSRV = "OOSRV";
	
	/**
     * String GPS alarm configuration message
	*/
	public static final String GPS_ALARMCONFIG_MESSAGE = "GPSAlarmConfigMessage";
            
    /**
     * String Alarm Attribute
     */
    public static final String GPS_ALARM_ATTR_AID = "GPSAlarmAttrAid";
    
    /**
     * String Alarm
     */
    public static final String GPS_ALARM_ATTR_ALARM = "GPSAttrAlarm";
    
    /**
     * String Time
     */
    public static final String GPS_ALARM_ATTR_TIME = "GPSAttrTime";
    
    /**
     * String Severity
     */
    public static final String GPS_ALARM_ATTR_SEV1 = "GPSAttrSev1";
    
    /**
     * String Severity
     */
    public static final String GPS_ALARM_ATTR_SEV2 = "GPSAttrSev2";

    /**
     * String Service Effecting
     */
    public static final String GPS_ALARM_ATTR_SAFF1 = "GPSAttrSaff1";
    
    /**
     * String Service Effecting
     */
    public static final String GPS_ALARM_ATTR_SAFF2 = "GPSAttrSaff2";
       
    /**
     * String GPS alarm configuration command
     */
    public static final String GPS_ALARMCONFIG_COMMAND = "GPSAlarmConfig";
    
    /**
     * String Alarm Attribute Condition
     *
     */
    public static final String GPS_ALARM_ATTR_COND = "GPSAttrAlarmCondition";   
    
    /**
     * String Alarm Attribute
     *
     */
    public static final String INP_ALARM_ATTR_AID = "InpAttrAlarmAid";
    
    /**
     * String Alarm
     *
     */
    public static final String INP_ALARM_ATTR_ALARM = "InpAttrAlarm";
    
    /**
     * String Alarm Attribute Level
     *
     */
    public static final String INP_ALARM_ATTR_LEVEL = "InpAttrLevel";
    
    /**
     * String Time
     *
     */
    public static final String INP_ALARM_ATTR_TIME = "InpAttrTime";
    
    /**
     * String Severity
     *
     */
    public static final String INP_ALARM_ATTR_SEV1 = "InpAttrSev1";
    
    /**
     * String Severity
     *
     */
    public static final String INP_ALARM_ATTR_SEV2 = "InpAttrSev2";

    /**
     * String Service Effecting
     *
     */
    public static final String INP_ALARM_ATTR_SAFF1 = "InpAttrServiceAffecting1";
    
    /**
     * String Service Effecting
     *
     */
    public static final String INP_ALARM_ATTR_SAFF2 = "InpAttrServiceAffecting2";
       
    /**
     * String Alarm Attribute Condition
     *
     */
    public static final String INP_ALARM_ATTR_COND = "InpAttrAlarmCondition";   
    
    /**
     * String TS3X5X license key
     *            
     */
    public static final String TS3X_LICENSE = "TS3XLicense";
    
    /**
     * String RefreshLicense command
     *            
     */
    public static final String REFRESHLICENSE_MESSAGE    = "RefreshLicenseCommand";   
    
    /**
     * String DeleteLicense command
     *            
     */
    public static final String DELLICENSE_MESSAGE    = "DeleteLicenseCommand";   
    
    /**
     * String DLT-LICENSE command
     *            
     */
    public static final String DEL_LICENSE = "DLT-LICENSE";
    
    /**
     * String RTRV- LICENSE command
     *            
     */
    public static final String RTRV_LICENSE   = "RTRV-LICENSE";
     
    /**
     * String  ENT- LICENSE command
     *            
     */
    public static final String ENT_LICENSE    = "ENT-LICENSE";  
        
    /**
     * String NO_LICENSE text             
     */
    public static final String NO_LICENSE  = "NO_LICENSE";  
    
    /**
     * String CLEI
     *            
     */
    public static final String CLEI = "Clei";  

    /**
     * String RefreshRefStatus message
     *            
     */
    public static final String REFRESH_REF_STATUS_COMMANDMESSAGE    = "RefreshRefStatusCommand";    
    
    /**
     * String 1.5 M 
     *            
     */
    public static final String TL1_1_5M   = "1544KHZ";
    
    /**
     * String 2.0 M 
     *            
     */
    public static final String TL1_2_0M   = "2048KHZ"; 

    /**
     * String CLK_ACTIVE is used to specify the Refstatus that is active.
     */
    public static final String CLK_ACTIVE = "Active";
    
    /**
     * String AID_VAL is used to specify an Aid.
     */
    public static final String AID_VAL = "Aid";
    
    /**
     * String PHASE_VAL specifies the Reference Phase Data Value.
     */
    public static final String PHASE_VAL = "PhaseValue";
    
    /**
     * AidCommand Message
     */
    public static final String AID_COMMAND_MESSAGE = "AidCommand";
    
    /**
     * Firmware Message
     */
    public static final String FIRMWAREUPLOAD_MESSAGE = "FirmwareUpload";
    
    /**
     * TS3x5x upload status
     *            
     */
    public static final String TS3x5x_UPLD    = "TS3x5xUpload";     
        
    /**
     * String to determine if Upload Fails
     *            
     */
    public static final String UPLD_FAIL = "SYS DOWNLOAD FAILED";
    
    /**
     * String to determine if Upload Succeeds
     *            
     */
    public static final String UPLD_SUCCESS = "SYS DOWNLOAD SUCCESSFUL";
    
	/**
	 * String to determine if Ant Upload Fails
	 *            
	 */
	public static final String ANT_UPLD_FAIL = "ANT DOWNLOAD FAILED";
	
	/**
	 * String to determine if Ant Upload Succeeds
	 *            
	 */
	public static final String ANT_UPLD_SUCCESS = "ANT DOWNLOAD SUCCESSFUL";
    
    /**
     * String COMPLD
     *            
     */
    public static final String COMPLD = "COMPLD";  

    /**
     * OutAid is used to specify an Out Aid.
     */
    public static final String OUTAID = "OutAid";
    
    /**
     * String OPTIONAL OUT LICENSE  command
     *            
     */
    public static final String IOCOUT_LICENSE   = "OptLicense";
    
    /**
     * String OPT_OUT aid command
     *            OPTOUT= OPT-OUT
     */
    public static final String OPT_OUT = "OPTOUT";
    /**
	 * TL1 LED strings.
	 */
    public static final String LED_POWER = "POWER";
    /**
     * The LED names are TL1 strings. The blinking states add a "BLINK-" prefix before the colour,
     * so a test for a plain colour does not match a blinking LED.
     */
    public static final String LED_POWERA = "POWERA";
    public static final String LED_POWERB = "POWERB"; 
    
    public static final String LED_PTP = "PTP";
    public static final String OFF = "OFF";
    public static final String GREEN = "GREEN";
    public static final String AMBER = "AMBER";
    /**
     * AMBER and YELLOW are separate values, and each is matched on its own.
     */
    public static final String YELLOW = "YELLOW";
    public static final String RED = "RED";
    public static final String GREENBLINKING = "BLINK-GREEN";
    public static final String REDBLINKING = "BLINK-RED";
    public static final String AMBERBLINKING = "BLINK-AMBER";

    /**
     * The value starts with a lower-case letter, like the performance keys below it.
     */
    public static final String EPRTC_STATE = "eprtcState";
    public static final String CONNECTION_TYPE = "remoteConnectionType";
    /**
     * These are the upper-case connection names carried under CONNECTION_TYPE.
     */
    public static final String SSH = "SSH";
    public static final String TELNET = "TELNET"; 
    /**
     * This holds "CurrentSSHUser", while CURRUSER holds "CurrentUser". They are separate keys.
     */
    public static final String CURRSSHUSER = "CurrentSSHUser";
    
    /**
     * GetPerformanceData command
     */
    public static final String GETPMDATA_COMMAND = "GetPerformanceData";
    
    /**
     *Performance Message 
     */
    public static final String PERFORMANCE_MESSAGE = "PerformanceMessage";
    
    /**
     * These keys are camelCase and start with a lower-case letter, unlike most keys in this
     * interface. Keep each value exactly as written, including its spelling, because a key in a
     * different case is a different string.
     */
    public static final String PM_AO_STATE = "pmAOState";
    public static final String INPUT_MODULE = "inputModule"; 
    
    public static final String PERF_INDEX = "index";
    public static final String PERF_ORDER = "inputOrder";
    public static final String PERF_STATUS = "status";
    public static final String PERF_AVG_FREQ = "averageFrequency";
    public static final String PERF_1M_MDEV = "oneMinuteMDEV";
    public static final String PERF_20M_MDEV = "twentyMinuteMDEV";
    public static final String PERF_1D_MDEV = "oneDayMDEV"; 
    /**
     * The value is spelled as it stands here. Keep this exact text wherever it has to match.
     */
    public static final String PERF_AVG_TRACKED_SAT = "averageTrackedSatilites";
    public static final String PERF_TRACKING_DENSITY = "trackingDensity"; 
    public static final String PERF_DISPERSION = "dispersion";

    /**
     *TL1_PM string
     */
    public static final String TL1_PM = "PM";

    /**
     * These keys are camelCase and start with a lower-case letter, and they are kept as written.
     */
    public static final String COUNTRY_ORIGIN = "countryOrigin";
    public static final String MFG_ID = "manufactureID";
    
}//End of ITS3X50
