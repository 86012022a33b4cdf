package com.telvenix.dci.sm.constants;

/**
 * The Interface <code>ITIMEHUB5500</code> defines all constants which are
 * to be used across whole Timehub5500.
 * 
 *
 */
public interface ITIMEHUB5500 extends IDCI {

	/** Defines eqpt constant. */
	String EQPT = "Equipment";
	String IMC = "Management Card";
	/** Defines Clock card clock 1 constant. */
	String CLK1 = "CLK1";
	/** Defines Clock card clock 2 constant. */
	String CLK2 = "CLK2";
	/** Defines Clock card Expansion card 1 constant. */
	String ECC1 = "Ecc1";
	/** Defines Clock card Expansion card 2 constant. */
	String ECC2 = "Ecc2";

	/**
	 * "Clk" differs from COMMSCARD_COMMAND's "CLK" only in case, so String.equals treats them as
	 * different.
	 */
	String CLK = "Clk";
	/** Defines out constant. */
	String OUT = "OUT";
	/** Defines NTP constant. */
	String NTP = "NTP";

	String PTP = "PTP";

	/** Defines Expansion out constant. */
	String EX_OUT = "ExOUT";

	String NTPAID1 = "NtpAid1";
	String NTPAID2 = "NtpAid2";
	String NTPPAIRAID = "NtpPairAid";
	String REBOOTAID = "RebootAid";

	String PTPGRPAID = "PtpGroupAid";

	String PTPAID1 = "PtpAid1";
	String PTPAID2 = "PtpAid2";
	/** Defines Input port constant. */
	String INP = "INP";
	/** Defines S0 out A constant. */
	String OUTA = "S0-OUTA";
	/** Defines S0 out B constant. */
	String OUTB = "S0-OUTB";
	/** Defines S0 out C constant. */
	String OUTC = "S0-OUTC";
	/** Defines S0 out D constant. */
	String OUTD = "S0-OUTD";

	String PRS = "CLK-0";
	String INP1 = "CLK-1";
	String INP2 = "CLK-2";
	String INP3 = "CLK-3";
	String INP4 = "CLK-4";
	String INP5 = "CLK-5";
	String INP6 = "CLK-6";
	String INP7 = "CLK-7";
	String INP8 = "CLK-8";
	/**
	 * The CC AIDs come after CLK-8 as CLK-10 and CLK-11. AID strings are compared exactly as
	 * written, so these numbers stay as they are.
	 */
	String CC1 = "CLK-10";
	String CC2 = "CLK-11";
	/** Defines S1 out A constant. */
	String S1OUTA = "S1-OUTA";
	/** Defines S1 out B constant. */
	String S1OUTB = "S1-OUTB";
	/** Defines S1 out C constant. */
	String S1OUTC = "S1-OUTC";
	/** Defines S1 out D constant. */
	String S1OUTD = "S1-OUTD";
	/** Defines S1 out E constant. */
	String S1OUTE = "S1-OUTE";
	/** Defines S1 out F constant. */
	String S1OUTF = "S1-OUTF";
	/** Defines S1 out G constant. */
	String S1OUTG = "S1-OUTG";
	/** Defines S1 out H constant. */
	String S1OUTH = "S1-OUTH";

	/** Defines S2 out A constant. */
	String S2OUTA = "S2-OUTA";
	/** Defines S2 out B constant. */
	String S2OUTB = "S2-OUTB";
	/** Defines S2 out C constant. */
	String S2OUTC = "S2-OUTC";
	/** Defines S2 out D constant. */
	String S2OUTD = "S2-OUTD";
	/** Defines S2 out E constant. */
	String S2OUTE = "S2-OUTE";
	/** Defines S2 out F constant. */
	String S2OUTF = "S2-OUTF";
	/** Defines S2 out G constant. */
	String S2OUTG = "S2-OUTG";
	/** Defines S2 out H constant. */
	String S2OUTH = "S2-OUTH";

	/** Defines S3 out A constant. */
	String S3OUTA = "S3-OUTA";
	/** Defines S3 out B constant. */
	String S3OUTB = "S3-OUTB";
	/** Defines S3 out C constant. */
	String S3OUTC = "S3-OUTC";
	/** Defines S3 out D constant. */
	String S3OUTD = "S3-OUTD";
	/** Defines S3 out E constant. */
	String S3OUTE = "S3-OUTE";
	/** Defines S3 out F constant. */
	String S3OUTF = "S3-OUTF";
	/** Defines S3 out G constant. */
	String S3OUTG = "S3-OUTG";
	/** Defines S3 out H constant. */
	String S3OUTH = "S3-OUTH";

	/** Defines S4 out A constant. */
	String S4OUTA = "S4-OUTA";
	/** Defines S4 out B constant. */
	String S4OUTB = "S4-OUTB";
	/** Defines S4 out C constant. */
	String S4OUTC = "S4-OUTC";
	/** Defines S4 out D constant. */
	String S4OUTD = "S4-OUTD";
	/** Defines S4 out E constant. */
	String S4OUTE = "S4-OUTE";
	/** Defines S4 out F constant. */
	String S4OUTF = "S4-OUTF";
	/** Defines S4 out G constant. */
	String S4OUTG = "S4-OUTG";
	/** Defines S4 out H constant. */
	String S4OUTH = "S4-OUTH";
	
	/** Defines Hardware part constant. */
	String HARDWAREPART = "HardwarePart";
	
	/** Defines Screen message constant. */
	String SCREEN_MESSAGE = "ScreenMessage";
	
	/** Defines Screen message false constant. */
	String SCREEN_MESSAGE_FALSE = "ScreenMessageFalse";

	/** Defines system config message constant. */
	String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
	
	/** Defines system inventory message constant. */
	String SYSTEMINVENTORY_MESSAGE ="SystemInventoryMessage";
	
	/** Defines description constant. */
	String DESC="Description";
	
	/** Defines item constant. */
	String ITEM="HardwarePart";
	
	/** Defines revision constant. */
	String REV="Revision";
	
	/** Defines serial constant. */
	String SERIAL="Serial";
	
	/** Defines notification code constant. */
	String NTFCNCDE="NotificationCode";
	
	/** Defines highest alarm constant. */
	String HIGHESTALARM="HighestAlarm";
	
	/** Defines software revisionconstant. */
	String SOFTWAREREV="SoftwareRevision";
	
	/** Defines software part constant. */
	String SOFTWAREPART="SoftwarePart";
	
	/** Defines shelf type constant. */
	String SHELFTYPE = "ShelfType";
	
	String REFRESH_STATUS = "REFRESH_STATUS";
	String LOC_CANC_SECU = "LOC_CANC_SECU";
	String REM_CANC_SECU = "REM_CANC_SECU";
	/**
	 * These are the full-word forms. TL1 fields use TL1_YES ("Y") and TL1_NO ("N"), so the two
	 * forms never compare equal.
	 */
	String NO = "NO";
	String YES = "YES";
	
	String ENABLED =  "ENABLED";
	String DISABLED =  "DISABLED";
	String COMMSCARD_COMMAND = "CLK";
	
	String SYSTEM =  "System";
	String PRODUCT =  "Product";
	/** Defines system name constant. */
	String SYSTEMNAME = "SystemName";
	/** Defines active clock constant. */
	String ACTIVECLK = "ActiveClock";
	/** Defines main clock constant. */
	String MAINCLK = "MainClock";
	
	/** Defines TT5500 UTC Offset constant. */
	String UTCOFFSET = "UTCOffset";
	
	/** Defines Main NTP pair aid constant. */
	String MAIN_NTPAIDS = "MainNtpAids";
	/** Defines Expanison NTP pair aid constant. */
	String EXP_NTPAIDS = "ExpansionNtpAids";
	/** Defines Main PTP pair aid constant. */
	String MAIN_PTPAIDS = "MainPtpAids";
	/** Defines Expansion PTP pair aid constant. */
	String EXP_PTPAIDS = "ExpansionPtpAids";
	/** Defines Aid Led constant. */
	String AID_LED = "AidLed";
	
	/** Defines Output Send NE Type constant. */
	String OUTPUT_SEND_NETYPE = "SendNeTypeForOutput";
	
	/**
	 * Defines Alarm name constant.
	 */
	String ALARMNAME = "AlarmName";
	/**
	 * Defines Security Alarm Date constant.
	 */
	String SALRMDATE = "StatusAlarmDate";
	/**
	 * Defines Security Alarm Aid constant.
	 */
	String SALRMAID = "StatusAlarmAid"; 
	/**
	 * Defines Security Aid Type constant.
	 */
	String SAIDTYPE = "StatusAidType";
	/**
	 * Defines Security Notification Code constant.
	 */
	String SNTFCNCDE = "StatusNtfcncde";
	/**
	 * Defines Security Condition Type constant.
	 */
	String SCONDTYPE = "StatusCondType";
	/**
	 * Defines Security Alarm Time constant.
	 */
	String SALRMTIME = "StatusAlarmTime";
	/**
	 * Defines Security Condition Description constant.
	 */
	String SCONDSCR = "StatusCondScr";
	/**
	 * Defines Start Constant
	 */
	String START = "Start";
	/**
	 * Defines Stop Constant
	 */
	String STOP = "Stop";
	
	String EVENT = "Event";
	String ALARM = "Alarm";
	
	String CLK_ACTIVE="Active";
	/**
	 * Same values as CLK1 and CLK2 at the top and as TL1_CLK1 and TL1_CLK2.
	 */
	String CLK_CLK1="CLK1";
	String CLK_CLK2="CLK2";
	
	String REPORT = "Report";

	String MAIN_OUT5MHZAIDS = "MainOutput5MHzAids";
	String EXP_OUT5MHZAIDS = "ExpOutput5MHzAids";
	/** Defines Aid type constant. */
	String AIDTYPE = "AidType";
	
	/** Defines Management Card message constant. */
	String IMC_MESSAGE = "ManagementCardMessage";

	/** Defines Management Card Model number constant. */
	String MODELNO = "ModelNumber";
	
	/** Defines Management Card Model number constant. */
	String MODELNUM = "ModelNum";
	
	/** Defines Management Card Firmware Revision constant. */
	String FIRMWAREREV = "FirmwareRevision";
	
	/** Defines Management Card Serial Number constant. */
	String SERIALNO = "SerialNumber";
	
	/** Defines Management Card CLEI Code constant. */
	String CLEI = "CleiCode";
	
	/** Defines Management Card ECI Code constant. */
	String ECI = "EciCode";
	
	/** Defines IMC Inventory message constant. */
	String IMCINVENTORY_MESSAGE = "IMCInvetoryMessage";
	
	/** Defines clock type constant. */
	String CLOCKTYPE = "ClockType";
	
	/** Defines parameter status constant. */
	String PARAMETER = "Parameter";
	/** Defines clocl card message constant. */
	String CLOCKCARD_MESSAGE = "ClockCardMessage";
	
	/** Defines Discontinuity Time constant. */
	String DSCTIME = "DiscontinuityTime";
	
	/** Defines Holdover Quality Level constant. */
	String HFQLEVL = "HoldoverQualityLevel";
	
	/** Defines PullInRange constant. */
	String PIRANGE = "PullInRange";
	
	/** Defines Wait Time To Restore constant. */
	String WTRSS = "WaitTime";
	
	/** Defines SELMDE constant. */
	String SELMDE = "SelectionMode";
	
	/** Defines SYNCMDE constant. */
	String SYNCMDE = "SyncMode";
	
	/** Defines Spread Chnnels constant. */
	String SPRDCHN = "SpreadChannels";
	
	/**Deifnes IsRemote boolean constant */
	String ISREMOTE = "IsRemote";
	
	/**Defines Active SSM constant */
	String ACTSSM = "ActiveSSM";	
	
	/** Defines CCAlign constant. */
	String CCALIGN = "CCAlign";
	/** Defines Single Clock constant. */
	String SNGCLK = "SingleClock";
	/** Defines  Manual Channel constant. */
	String MANCHAN = "ManualChannel";
	
	/**
	 * Each key from here to SCRAMBLE has a TL1 keyword in the TL1_LCLAO to TL1_SCRAMBLE group
	 * below. For example, LCLAO "LocalAutomaticMessages" pairs with "LCLAO".
	 */
	String NAME = "Name";
	String LCLAO = "LocalAutomaticMessages";	
	/**
	 * String.equals is case-sensitive, so "AutoMatic" with a capital M is the exact form any
	 * reader of this key must use.
	 */
	String RMTAO = "RemoteAutoMaticMessages";
	String LCLBAUD = "LocalBaudRateMessages";
	String IPNEX = "IpneAuxMem";
	String IPSUBNETX = "IpSubnetAuxMem";
	String IPGATEX = "IpGateAuxMem";
	String IPEM1X = "IpEm1AuxMem";
	String IPEM2X = "IpEm2AuxMem";
	String IPLM1X = "IpLm1AuxMem";
	String IPLM2X = "IpLm2AuxMem";
	String PORTCMDSX = "PortCmdsAuxMem";
	String PORTAOX = "PortAoAuxMem";
	String INACTTIME = "InActivityTime";
	String AOMERGE = "AoMerge";
	String SCRAMBLE = "SCRAMBLE";
	
	String LOCAL = "Local";
	String REMOTE = "Remote";
	String DATETIME = "DateTime";
	String TERMLOC = "TerminateLocal";
	String TERMREMOTE = "TerminateRemote";
	/** Defines clock card Status message constant. */
	String CLOCKCARDSTATUS_MESSAGE = "ClockCardStatusMessage";
	/** Defines clock module Status message constant. */
	String CLOCKMODULESTATUS_MESSAGE = "ClockModuleStatusMessage";
	
	/** Defines Auto. */
	String AUTO = "Auto";
	/** Defines Manual. */
	String MANUAL = "Manual";
	/** Defines Force. */
	String FORCED = "Forced";
	
	
	/** Defines Selection mode value constant. */
	String SELMODEVAL = "SelectionModeValue";
	
	/** Discontinuity Time constant. */
	String DISCTIME = "DiscTime";
	
	/** Holdover constant. */
	String HOLDOVER = "Holdover";
	
	/**PullInRange constant */
	String PULLINRANGE = "Pirange";
	
	/**Waite Time To Restore */
	String WAITTIME = "Wait";
	
	/**
	 * These model keys pair in the same order with TL1_SSMENB through TL1_INPDISALM below.
	 */
	String SSMENB = "SSMEnable";
	String MONITOR = "Monitor";
	String MEASDLY = "MeasurementDelay";
	String B8ZS = "BipolarZeroSubstitution";
	/**
	 * Unlike their neighbours, this value and "Expected State" contain a space. Used as an XML
	 * element name, either would be rejected, since XML names cannot hold spaces.
	 */
	String BRIDGED = "Bridged Input";
	String INPDISALM = "Expected State";
	
	/**
	 * Icon resources are looked up by these file names. Renaming a file means changing the name
	 * here.
	 */
	String INPUTS_TREE_ICON = "InputPortsTreeIcon01.png";
	String OUTPUTS_TREE_ICON = "OutputPortsTreeIcon01.png";
	String SECURITY_TREE_ICON = "SecurityIcon.png";
	String ALARMS_TREE_ICON = "AlarmIcon.png";
	String SYSINV_TREE_ICON = "SysInvIcon.png";
	String SYSCONFIG_TREE_ICON = "SysConfigIcon.png";
	String ADVANCED_TREE_ICON = "AdvFuncIcon.png";
	
	/**
	 * This names the same file as SYSCONFIG_TREE_ICON, so both show one icon. Giving either its
	 * own image means changing only that constant.
	 */
	String MONITORING_CONFIGURATION = "SysConfigIcon.png";
	
	String INPUTSSUMMARYSTATUS_MESSAGE = "InputPortsSummary";
	String OUTPUTSSUMMARYSTATUS_MESSAGE = "OutputPortsSummary";
	String NTPSUMMARYSTATUS_MESSAGE = "NtpPortsSummary";
	String PTPSUMMARYSTATUS_MESSAGE = "PtpPortsSummary";
	String NTPPORTSTATUS_MESSAGE = "NtpPortStatusMessage";
	String PTPPORTSTATUS_MESSAGE = "PtpPortStatusMessage";
	
	/**
	 * Defines Expansion NTP port summary status constant.
	 */
	String EX_NTPSUMMARYSTATUS_MESSAGE = "ExpNtpPortsSummary";
	
	/**
	 * Defines Expansion PTP port summary status constant.
	 */
	String EX_PTPSUMMARYSTATUS_MESSAGE = "ExpPtpPortsSummary";
	
	/** Defines NTP Alarm Configuration constant. */
	String NTPALARMCONFIG_MESSAGE = "NTPAlarmConfig";
	
	String REFRESHNTPCOMMAND_MESSAGE = "RefreshNtpCommand";
	
	String EX_REFRESHNTPCOMMAND_MESSAGE = "RefreshExpNtpCommand";
	
	String EX_REFRESHPTPCOMMAND_MESSAGE = "RefreshExpPtpCommand";
	/** Defines RefreshPTPCommand message constant. */
	String REFRESHPTPCOMMAND_MESSAGE = "RefreshPtpCommand";
	/** Defines NTP Aid Command message constant. */
	String NTPAIDCOMMAND_MESSAGE = "NtpAidCommand";
	/** Defines NTP Port constant. */
	String NTPPORTINFO_MESSAGE = "NtpPortInfo";
	
	/** Defines NTP constant. */
	String NTPSTATUS_MESSAGE = "NtpStatus";
	
	/** Defines RefreshNTPCommand message constant. */
	String REFRESHNTPPORTINFO_MESSAGE = "RefreshNtpPortInfo";
	
	/** Defines RefreshNTPCommand message constant. */
	String REFRESHNTPSTATUS_MESSAGE = "RefreshNtpStatus";
	
	/** Defines Refresh NTP Port status constant. */
	String REFRESHNTPPORTSTATUSCOMMAND_MESSAGE = "RefreshNtpPortStatus";
	
	/** Defines Dual Clock constant. */
	String DUALCLKCOMMAND_MESSAGE = "DualClockCommand";
	
	/** Defines Switch Active Clock constant. */
	String SWITCHCLKCOMMAND_MESSAGE = "SwitchActiveClk";
	
	/**
	 * Defines comm module status constant.
	 */
	String COMMMODULESTATUS_MESSAGE="CommModuleStatusMessage";
	
	/**
	 *Defines GetEventDataMessage constant
	 */
	String GETEVENTDATA_MESSAGE="GetEventDataMessage";
	
	/**
	 *Defines EventDataMessage constant
	 */
	String EVENTDATA_MESSAGE="EventDataMessage";
	
	/**
	 * Defines Alarm Configuration constant.
	 */
	String ALARMCONFIG_COMMAND = "AlarmConfig";
	String REFRESHALARMS_COMMAND = "RefreshAlarms";
	String ALARMCONFIG_MESSAGE = "AlarmConfigMessage";
	
	/**
	 * Defines Command Security Message constant.
	 */
	String COMMANDSECURITY_MESSAGE = "CommandSecurityMessage";
	
	/**
	 *LED Info Message constant
	 */
	String LEDINFO_MESSAGE = "LEDInfoMessage";
	
	String GETLEDINFO_COMMAND = "GetLEDInfo";
	String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
	/**
	 * Defines Monitoring Configuration Command constant.
	 */
	String MONITORINGCONFIG_COMMAND = "MonitoringConfig";
	/**
	 * Defines PRS Configuration constant
	 */
	String PRSCONFIG_COMMAND = "PRSConfig";
	/**
	 * Defines Input1 Configuration constant
	 */
	String INPUT1CONFIG_COMMAND = "Input1Config";
	
	/**
	 * Defines Input2 Configuration constant
	 */
	String INPUT2CONFIG_COMMAND = "Input2Config";
	/**
	 * Defines Input3 Configuration constant
	 */
	String INPUT3CONFIG_COMMAND = "Input3Config";
	/**
	 * Defines Input4 Configuration constant
	 */
	String INPUT4CONFIG_COMMAND = "Input4Config";
	/**
	 * Defines Input5 Configuration constant
	 */
	String INPUT5CONFIG_COMMAND = "Input5Config";
	/**
	 * Defines Input6 Configuration constant
	 */
	String INPUT6CONFIG_COMMAND = "Input6Config";
	/**
	 * Defines Input7 Configuration constant
	 */
	String INPUT7CONFIG_COMMAND = "Input7Config";
	/**
	 * Defines Input8 Configuration constant
	 */
	String INPUT8CONFIG_COMMAND = "Input8Config";
	
	/** Defines NtpOperation message constant. */
	String NTPOPERATION_COMMAND = "NtpOperation";
	/** Defines PtpOperation message constant. */
	String PTPOPERATION_COMMAND = "PtpOperation";
	/** Defines ptp configuration constant. */
	String PTPCONFIG_COMMAND = "PtpConfiguration";
	
	/** LED's colour constants. */
	String OFF = "OFF";
	String GREEN = "GREEN";
	String ORANGE = "ORANGE";
	String YELLOW = "YELLOW";
	String RED = "RED";
	
	/**
	 * The names say BLINKING, but the values say FLASHING_. The value is what gets compared.
	 */
	String GREENBLINKING = "FLASHING_GREEN";
	String REDBLINKING = "FLASHING_RED";
	String YELLOWBLINKING = "FLASHING_YELLOW";
	String ORANGEBLINKING = "FLASHING_ORANGE";
	
	String LED_POWER = "LEDPower";
	String LED_FAIL = "LEDFail";
	String LED_FUSE = "LEDFuse";
	/**
	 * Same text as TL1_DS1 and TL1_CC.
	 */
	String LED_DS1 = "DS1";
	String LED_CC = "CC";
	String LED_DS1_20 = "DS120";
	String LED_CC_20 = "CC20";
	String LED_DS1_CC2 = "DS1CC2";
	String LED_AS = "LEDAS";
	String LED_STO = "LEDSTO";
	String LED_SFP_A = "LEDSFPA";
	String LED_SFP_B = "LEDSFPB";
	String LED_AS1 = "LEDAS1";
	String LED_STO1 = "LEDSTO1";
	String LED_SFP_A1 = "LEDSFPA1";
	String LED_SFP_B1 = "LEDSFPB1";
	String LED_POWER1 = "LEDPower1";
	String LED_FAIL1 = "LEDFail1";
	String LED_ALARM1 = "LEDAlarm1";
	String LED_ALARM = "LEDAlarm";
	String LED_ANT_SIG = "LEDANTSIG";
	String LED_ANT_PWR = "LEDANTPWR";
	
	String LED_CRITICAL = "LEDCritical";
	String LED_MAJOR = "LEDMajor";
	String LED_MINOR = "LEDMinor";
	String LED_ACO = "LEDAco";
	
	//Shelf LEDs
	String LED_SHELF_POWER_A = "LEDPOWER_A";
	String LED_SHELF_POWER_B = "LEDPOWER_B";
	String LED_EXP_POWER_A = "LEDEXPPOWER_A";
	String LED_EXP_POWER_B = "LEDEXPPOWER_B";
	String LED_SHELF_ALARM_MN = "LEDSHELFALARM_MN";
	String LED_SHELF_ALARM_MJ = "LEDSHELFALARM_MJ";
	String LED_SHELF_ALARM_CR = "LEDSHELFALARM_CR";
	String LED_SYSTEM_ALARM_MN = "LEDSYSTEMALARM_MN";
	String LED_SYSTEM_ALARM_MJ = "LEDSYSTEMALARM_MJ";
	String LED_SYSTEM_ALARM_CR = "LEDSYSTEMALARM_CR";
	String LED_CUTOFF = "LEDCUTOFF";
	String LED_LOCALLINK = "LEDLOCALLINK";
	
	//Communication card module
	String LED_REMOTELINK= "LEDCREMOTELINK";
	String LED_LOCALLOGON = "LEDLOCALLOGON";
	String LED_REMOTELOGON = "LEDCREMOTELOGON";
	String LED_LOCALX = "LEDLOCALX";
	String LED_REMOTEX = "LEDCREMOTEX";
	
	//Clock card leds
	String LED_ACTIVE = "LEDActive";
	String LED_STNDBY = "LEDStdBy";
	String LED_HOLDOVER = "LEDHoldover";
	
	String LED_WARMUP = "LEDWARMUP";
	String LED_FREERUN = "LEDFREERUN";
	String LED_TRACKING = "LEDTRACKING";
	String LED_SMARTCLOCK = "LEDSMARTCLOCK";
	String LED_FASTTRACK = "LEDFASTTRACK";
	String LED_CLKOFFLINE = "LEDCLKOFFLINE";
	
	String LED_PRC_A = "LEDPrcA";
	String LED_PRC_Q = "LEDPrcQ";
	String LED_GPS = "LEDGps";
	/**
	 * The A, Q and E families each run from Input1 to Input6.
	 */
	String LED_INPUT1_A = "LEDInput1A";
	String LED_INPUT2_A = "LEDInput2A";
	String LED_INPUT3_A = "LEDInput3A";
	String LED_INPUT4_A = "LEDInput4A";
	String LED_INPUT5_A = "LEDInput5A";
	String LED_INPUT6_A = "LEDInput6A";
	
	String LED_INPUT1_Q = "LEDInput1Q";
	String LED_INPUT2_Q = "LEDInput2Q";
	String LED_INPUT3_Q = "LEDInput3Q";
	String LED_INPUT4_Q = "LEDInput4Q";
	String LED_INPUT5_Q = "LEDInput5Q";
	String LED_INPUT6_Q = "LEDInput6Q";

	/**
	 * The E family uses underscores ("LED_Input1_E"), unlike the A and Q families ("LEDInput1A").
	 * Code that builds these names from an input number needs a separate pattern for E.
	 */
	String LED_INPUT1_E = "LED_Input1_E";
	String LED_INPUT2_E = "LED_Input2_E";
	String LED_INPUT3_E = "LED_Input3_E";
	String LED_INPUT4_E = "LED_Input4_E";
	String LED_INPUT5_E = "LED_Input5_E";
	String LED_INPUT6_E = "LED_Input6_E";

	
	String ACTION = "Action";
	String DISABLE = "Disable";
	/**
	 * Same text as OUT_ENABLE. ENABLED and DISABLED above are upper case and do not match these.
	 */
	String ENABLE = "Enable";
	/**
	 * The defined suffixes are 0 to 5, 10 and 11, the same numbers as in CLK-0 to CLK-5, CLK-10
	 * and CLK-11.
	 */
	String ENABLE0 = "Enable0";
	String ENABLE1 = "Enable1";
	String ENABLE2 = "Enable2";
	String ENABLE3 = "Enable3";
	String ENABLE4 = "Enable4";
	String ENABLE5 = "Enable5";
	String ENABLE10 = "Enable10";
	String ENABLE11 = "Enable11";
	
	String SECC1ALARM = "SECC1ALARM";
	
	String OK = "OK";
	String EMPTYSLOT = "EmptySlot";
	
	/** GPS Date related */
	String DATE_OFFSET = "DATE_OFFSET";
	
	String OCRDAT = "OCRDate";//OCRDAT
	String OCRTM = "OCRTime";//OCRTM 
	String CONDSTR = "ConditionString";//CONDSTR
	String CONDTYPE = "ConditionType";//CONDTYPE
	String COUNT = "Count";//COUNT
	String MODE = "Mode";
	String ALARMAID = "AlarmAid";
	/** Defines srvEff constant. */
	String SRVEFF = "ServiceEffecting";
	/**
	 * Same text as DESC and NTPDESC.
	 */
	String DES = "Description";
	String ALM = "Alm";
	
	/** Defines GetEventDataCommand constant */
	String GETEVENTDATA_COMMAND="GetEventData";
	
	/** Defines Events and Alarms message constant */
	String EVENTSANDALARMS_MESSAGE = "EventsAndAlarmsMessage";
	String TYPE = "Type";
	
	/**
	 * This is the notification code TL1 uses for a cleared condition.
	 */
	String TL1_CLEAR = "CL";
	
	/** Incremental counters to access xml nodes */
	int INDEX = 0;
	/**
	 * From here to IMC_S4ECC2 the indices are consecutive and unique, 1 to 59, with INDEX as 0.
	 * Two constants sharing a number would address the same node. Like every field here, these are
	 * compile-time constants, so their values are copied into each using class and a change
	 * reaches only the classes that are recompiled.
	 */
	int IMC_INDEX = 1;
	int IMC_CLK1 = 2;
	int IMC_CLK2 = 3;
	
	int IMC_S1ECC1 = 4;
	int IMC_S1ECC2 = 5;
	
	int IMC_OUTA = 6;
	int IMC_OUTB = 7;
	int IMC_OUTC = 8;
	int IMC_OUTD = 9;
	
	/**
	 * The four S groups take eight slots each, A to H. S1 starts at 10, so a slot is 10 + (S
	 * number − 1) × 8 + letter offset. For example, S3OUTC = 10 + 2 × 8 + 2 = 28.
	 */
	int IMC_S1OUTA = 10;
	int IMC_S1OUTB = 11;
	int IMC_S1OUTC = 12;
	int IMC_S1OUTD = 13;
	int IMC_S1OUTE = 14;
	int IMC_S1OUTF = 15;
	int IMC_S1OUTG = 16;
	int IMC_S1OUTH = 17;
	
	int IMC_S2OUTA = 18;
	int IMC_S2OUTB = 19;
	int IMC_S2OUTC = 20;
	int IMC_S2OUTD = 21;
	int IMC_S2OUTE = 22;
	int IMC_S2OUTF = 23;
	int IMC_S2OUTG = 24;
	int IMC_S2OUTH = 25;
	
	int IMC_S3OUTA = 26;
	int IMC_S3OUTB = 27;
	int IMC_S3OUTC = 28;
	int IMC_S3OUTD = 29;
	int IMC_S3OUTE = 30;
	int IMC_S3OUTF = 31;
	int IMC_S3OUTG = 32;
	int IMC_S3OUTH = 33;

	int IMC_S4OUTA = 34;
	int IMC_S4OUTB = 35;
	int IMC_S4OUTC = 36;
	int IMC_S4OUTD = 37;
	int IMC_S4OUTE = 38;
	int IMC_S4OUTF = 39;
	int IMC_S4OUTG = 40;
	int IMC_S4OUTH = 41;
	
	int IMC_CLK = 42;
	
	/**
	 * These eleven indices, 43 to 53, follow the order of the PRS, INP1 to INP8, CC1 and CC2 AID
	 * strings (CLK-0 to CLK-8, CLK-10, CLK-11).
	 */
	int IMC_PRS = 43;
	int IMC_INP1 = 44;
	int IMC_INP2 = 45;
	int IMC_INP3 = 46;
	int IMC_INP4 = 47;
	int IMC_INP5 = 48;
	int IMC_INP6 = 49;
	int IMC_INP7 = 50;
	int IMC_INP8 = 51;
	int IMC_CC1 = 52;
	int IMC_CC2 = 53;
	
	/**
	 * Expansion card 1 for S2 to S4 takes 54 to 56 and card 2 takes 57 to 59, while S1's cards sit
	 * at 4 and 5. Slot 59 is the one IMC_LAST_IDX points to.
	 */
	int IMC_S2ECC1 = 54;
	int IMC_S3ECC1 = 55;
	int IMC_S4ECC1 = 56;
	
	int IMC_S2ECC2 = 57;
	int IMC_S3ECC2 = 58;
	int IMC_S4ECC2 = 59;
	
	/**
	 * IMC_LAST_IDX must equal the highest index above, which is 59. A loop from INDEX (0) through
	 * IMC_LAST_IDX inclusive visits 60 slots, so an index added past 59 is not reached until this
	 * is repointed.
	 */
	int IMC_LAST_IDX = IMC_S4ECC2;
	
	/** Defines Enable/Disable Aid constant */
	String ENABLEDISABLEAID_COMMAND="EnableDisableAid";
	String ENABLEDISABLEAID_MESSAGE="EnableDisableAidMessage";
	/** Defines Output status message constant */
	String OUTPUTPORTSTATUS_MESSAGE="OutputPortStatusMessage";
	/** Defines Output paramters constants */
	String OUT_AIS ="AIS";
	String OUT_EXPDRIVERCARD ="ExpectedDriverCard";
	String OUT_EXPPROTECTION ="ExpectedProtection";
	String OUT_INSERVICE ="InService";
	
	String TL1_PARAM_AIS = "AIS";
	String TL1_PARAM_HOLDOVER = "HLDACT";
	String TL1_PARAM_MANUALSSM = "OMANSSM";
	/**
	 * TL1_EDRVCRD, TL1_EPROT, TL1_NTP_INSRVC and TL1_ECONCRD further down hold the same keywords
	 * as EDRVCRD, EPROT, INSRVC and ECONCRD here.
	 */
	String TL1_PARAM_EXPDRIVERCARD="EDRVCRD";
	String TL1_PARAM_EXPPROTECTION="EPROT";
	String TL1_PARAM_INSERVICE="INSRVC";
	String TL1_PARAM_QUALITYLEVEL="OQLEVEL";
	String TL1_PARAM_FRAMING="OUTESF";
	String TL1_PARAM_CCDELAY="CBCOMP";
	String TL1_PARAM_CARD="ECONCRD";
	String TL1_PARAM_SQUELCH = "SQUELCH";
	/**
	 * The value is "CCDENB", not "ENABLE". TL1_ENABLE further down holds "ENABLE", so the two are
	 * not interchangeable.
	 */
	String TL1_PARAM_ENABLE = "CCDENB";
	
	//ECC
	String CCDELAY = "CCDelay";

	/** Defines TL1 parameter string constant */
	String TL1_PARAM_MGMIP="MGMIP";
	String TL1_PARAM_MGMMASK="MGMMASK";
	String TL1_PARAM_MGMGATE="MGMGATE";
	String TL1_PARAM_NTPPAIR="NTPPAIR";
	String TL1_PARAM_PPAIP="PPAIP";
	String TL1_PARAM_PPAMASK="PPAMASK";
	String TL1_PARAM_PPAGATE="PPAGATE";
	String TL1_PARAM_PPBIP="PPBIP";
	String TL1_PARAM_PPBMASK="PPBMASK";
	String TL1_PARAM_PPBGATE="PPBGATE";
	/**
	 * This has the same value as TL1_PARAM_TSSTATE, and TL1_PARAM_DELAY equals TL1_PARAM_TSDELAY.
	 * Either name of a pair yields the same TL1 keyword.
	 */
	String TL1_PARAM_STATE="TSSTATE";
	/** Defines Port A Speed Constant */
	String TL1_PARAM_PASPD="PASPD";
	/** Defines PTP Clock ID Constant */
	String TL1_PARAM_PPACLKID="PPACLKID";
	/** Defines PTP Priority 1 Constant */
	String TL1_PARAM_PPAPRIO1="PPAPRIO1";
	/** Defines PTP Priority 2 Constant */
	String TL1_PARAM_PPAPRIO2="PPAPRIO2";
	/** Defines PTP Domain Constant */
	String TL1_PARAM_PPADOM="PPADOM";
	/** Defines PTP Sync Constant */
	String TL1_PARAM_PPASYNC="PPASYNC";
	/** Defines PTP Announce Constant */
	String TL1_PARAM_PPAANN="PPAANN";
	/** Defines PTP DSCP Constant */
	String TL1_PARAM_PPADSCP="PPADSCP";
	/** Defines PTP Delay Response Constant */
	String TL1_PARAM_PPADELR="PPADELR";
	/** Defines PTP LEASE Constant */
	String TL1_PARAM_PPALEASE="PPALEASE";
	/** Defines TS State Constant */
	String TL1_PARAM_TSSTATE="TSSTATE";
	/** Defines TS Delay Constant */
	String TL1_PARAM_TSDELAY="TSDELAY";
	/** Defines Port A Duplex Constant */
	String TL1_PARAM_PADPLX="PADPLX";
	/** Defines Port A Auto Constant */
	String TL1_PARAM_PAAUTO="PAAUTO";
	
	/** Defines Port B Speed Constant */
	String TL1_PARAM_PBSPD="PBSPD";
	/** Defines Port B Duplex PConstant */
	String TL1_PARAM_PBDPLX="PBDPLX";
	/** Defines Port B Auto Constant */
	String TL1_PARAM_PBAUTO="PBAUTO";
	/** Defines Server Prefer Constant */
	String TL1_PARAM_SVRPREF = "SVRPREFER";
	/** Defines Bond Mode Constant */
	String TL1_PARAM_BOND="BONDMODE";
	/** Defines Delay Constant */
	String TL1_PARAM_DELAY="TSDELAY";
	/** Defines PPAWT Constant */
	String TL1_PARAM_PPAWT="PPAWT";
	/** Defines NTPSLOT Constant */
	String TL1_PARAM_NTPSLOT="NTPSLOT";
	
	/** Defines BCIP constants */
	String TL1_PARAM_BCIP="BCIP";
	/** Defines BCRATE constants */
	String TL1_PARAM_BCRATE="BCRATE";
	/** Defines BCMKEY constants */
	String TL1_PARAM_BCMKEY="BCMKEY";
	/** Defines BCTTL constants */
	String TL1_PARAM_BCTTL="BCTTL";
	
	/** Defines SVRIP constants */
	String TL1_PARAM_SVRIP="SVRIP";
	/** Defines SVRMKEY constants */
	String TL1_PARAM_SVRMKEY="SVRMKEY";
	/** Defines SVRPLMAX constants */
	String TL1_PARAM_SVRMAX="SVRPLMAX";
	/** Defines SVRPLMIN constants */
	String TL1_PARAM_SVRMIN="SVRPLMIN";
	
	/** Defines MKEYID constants */
	String TL1_PARAM_MKEYID="MKEYID";
	/** Defines MKEYVAL constants */
	String TL1_PARAM_MKEYVAL="MKEYVAL";
	
	/** Defines TL1 NTP Port State Constant */
	String TL1_NTP_PSTATE="PORTSTATE";
	
	/** Defines TL1 NTP Board Port State Constant */
	String TL1_NTP_BPSTATE="PORTSTATEB";
	
	/** Defines NTP Pair */
	String ISNTPPAIR="IsNtpPair";
	
	/** Defines TL1 PTP Port A Speed Constant */
	String TL1_PTP_PASPD="PASPD";
	
	/** NTP InserServices */
	String TL1_NTP_INSRVC="INSRVC";
	
	/** Equipment NTP */
	String TL1_EDRVCRD = "EDRVCRD";
	
	/** NTP ConnectorCard */
	String TL1_ECONCRD = "ECONCRD";
	
	/** Defines PtpExpProtection constants */
	String TL1_EPROT = "EPROT";
	
	//ConnectorCard
	String OUT_CONNECTORCARD_1 = "ConCard1";
	String OUT_CONNECTORCARD_2 = "ConCard2";
	
	//ExpCard
	String OUT_EXPCARD_1 = "ExpCard1";
	String OUT_EXPCARD_2 = "ExpCard2";
	
	//Framing
	String OUT_FRAMING_1 = "Framing1";
	String OUT_FRAMING_2 = "Framing2";
	
	String OUT_CCDELAY_1 = "CCDelay1";
	String OUT_CCDELAY_2 = "CCDelay2";
	
	/** Defines constants for NTP Port statu messages */
	String NTP_MGMMAC="ManageMac";
	String NTP_PAMAC="LocalMac";
	String NTP_MGMIP="ManageIp";
	String NTP_MGMMASK="ManageMask";
	String NTP_MGMGATE="ManageGate";
	String NTP_INSRVC="AdminState";
	String IS_PTP_PAIR="IsPtpPair";
	String PTP_INSRVC="PtpInsrvc";
	String NTP_STATE="NtpState";
	String NTP_NTPPAIR="NtpConfiguration";
	String NTP_NTPSAVE="NtpConfigSave";
	String NTP_PPAIP="PortsIp";
	String PTP_PPAIP="PortAIp";
	String NTP_PPAMASK="PortsMask";
	String PTP_PPAMASK="PtpMask";
	String PTP_MGMIP="PtpManagementIP";
	String PTP_MGMGATE="PtpManagementGate";
	String PTP_MGMMASK="PtpManagementMask";
	
	/**
	 * These PTP model keys pair with the TL1_PARAM_TSSTATE to TL1_PARAM_PPALEASE keywords above.
	 */
	String PTP_TSSTATE="PtpTSState";
	String PTP_TSDELAY="PtpTSDelay";
	String PTP_PPACLKID="PtpPPAClockID";
	String PTP_PPAPRIO1="PtpPPAPrio1";
	String PTP_PPAPRIO2="PtpPPAPrio2";
	String PTP_PPADOM="PtpPPADom";
	String PTP_PPASYNC="PtpPPASync";
	String PTP_PPAANN="PtpPPAAnn";
	String PTP_PPADELR="PtpPPADelr";
	String PTP_PPADSCP="PtpPPADscp";
	String PTP_PPALEASE="PtpPPALease";
	String PTP_PORT_SPD="PtpPortSpeed";
	
	String NTP_PPAGATE="PortsGateway";
	String PTP_PPAGATE="PtpGateway";
	String NTP_CONNCARD_1="NtpConCard_1";
	String PTP_CONNCARD="PTPConCard";
	String PTP_EPROT="PTPExpProtection";
	String PTP_EDRVCRD="PTPExpDrvCard";
	String NTP_CONNCARD_2="NtpConCard_2";
	String NTP_DRVCARD_1="NtpDrvCard_1";
	String NTP_DRVCARD_2="NtpDrvCard_2";
	String NTP_PBMAC="LocalBMac";
	String NTP_PASPD="SpeedPortA";
	String NTP_PADPLX="DuplexPortA";
	String NTP_PALINK="LinkPortA";
	String NTP_PBSPD="SpeedPortB";
	String NTP_PBDPLX="DuplexPortB";
	String NTP_PBLINK="LinkPortB";
	String NTP_PPBIP="PortsBIp";
	String NTP_PPBMASK="PortsBMask";
	String NTP_PPBGATE="PortsBGateway";
	String NTP_SVRPREF="ServerPreference";
	String NTP_BONDMODE="BondMode";
	String NTP_TSDELAY="TODDelay";
	String NTP_PPAWT="PPAWeight";
	String NTP_NTPSLOT="NtpSlot";
	
	/** Defines BC constants */
	String NTP_BCTTL1="PacketTime_1";
	/**
	 * There are four numbered sets with one value of each kind per set. The keys end in _1 to _4.
	 */
	String NTP_BCTTL2="PacketTime_2";
	String NTP_BCTTL3="PacketTime_3";
	String NTP_BCTTL4="PacketTime_4";
	String NTP_BCRATE1="PacketRate_1";
	String NTP_BCRATE2="PacketRate_2";
	String NTP_BCRATE3="PacketRate_3";
	String NTP_BCRATE4="PacketRate_4";
	String NTP_BCMKEY1="MD5Key_1";
	String NTP_BCMKEY2="MD5Key_2";
	String NTP_BCMKEY3="MD5Key_3";
	String NTP_BCMKEY4="MD5Key_4";	
	String NTP_BCIP1="NtpIp_1";
	String NTP_BCIP2="NtpIp_2";
	String NTP_BCIP3="NtpIp_3";
	String NTP_BCIP4="NtpIp_4";
	
	/** Defines server constants */
	String NTP_SVRIP="ServerIp";
	String NTP_SVRMKEY="ServerMD5Key";
	String NTP_SVRMAX="ServerMaxTime";
	String NTP_SVRMIN="ServerMinTime";
	
	/** Defines Key ID's */
	String NTP_MKEYID="NtpKeyId";
	String NTP_MKEYVAL="NtpKeyVal";
	
	String NTP_DWNLD="NtpDownload";
	/** Defines Port Type constatn */
	String NTP_PATYPE="TypePortA";
	String NTP_PBTYPE="TypePortB";
	
	/** Defines MCM Link */
	String NTP_MGMLINK="MGMLink";
	
	/** Defines status mesage strings */
	String NTP_CARDSTATUS="NtpCardStatus";
	String NTP_PORTASTATUS="PortAStatus";
	String NTP_PORTBSTATUS="PortBStatus";
	String NTP_STATLEAP="SysLeapIndicator";
	String NTP_STATSTRATUM="SysStratum";
	String NTP_STATPREC="SysPrecision";
	String NTP_STATDELAY="SysDelay";
	String NTP_STATDISP="SysDispersion";
	String NTP_SYSPEER="SystemPeer";
	String NTP_PEERREFID="PeerReferenceId";
	String NTP_PEERSTRATUM="PeerStratum";
	String NTP_PEERREFTIME="PeerReferenceTime";
	String NTP_PEERPOLL="PeerPollInterval";
	String NTP_PEEROFFSET="PeerOffset";
	String NTP_PEERREACH="PeerReach";
	String NTP_PORT_A_STATE="NtpPortAState";
	String NTP_PORT_B_STATE="NtpPortBState";
	
	/** NTP Event Panel **/
	String NTPDATE = "Date" ;
	/**
	 * The values "Date", "Time" and "Description" are plain words. NTPDESC equals DESC and DES.
	 */
	String NTPTIME = "Time" ;
	String NTPDESC = "Description" ;
	
	/** NTP Alarm Panel **/
	/** Alarm Types */
	String AIDTYPE_OUT = "Output";
	String AIDTYPE_NTP = "Ntp";
	/** Defines Output Port Info message constant */
	String IOCOUTPSTATUS_MESSAGE = "IOCOutputMessage";
	
	/** Defines Alarm Data message constant */
	String ALARMDATA_MESSAGE = "AlarmDataMessage";
	
	
	
	/** Defines constants for SmnpIOCInfo*/
	String IOC_CKTID = "IocCktid";
	/**
	 * This differs from FIRMWAREREV ("FirmwareRevision") by one word. They are separate keys.
	 */
	String FW_VER = "FirmwareVersion";
	String EQPT_STATUS = "EQPT_STATUS";
	/** Defines Output status message parameters */
	String OUT_SQUELCH = "Squelch";
	String OUT_ENABLE = "Enable";
	/** Count of output ports and Expansion ports available */
	int NUMBER_OF_PORTS = 40;
	
	//Management Card
	String TL1_DISABLE="DISABLE";
	/**
	 * These are the hyphenated, upper-case TL1 forms. InService above is a separate key.
	 */
	String TL1_INSERV = "IN-SERVICE";
	String TL1_OUTSERV = "OUT-SERVICE";
	/**
	 * Single letters, unlike YES and NO above.
	 */
	String TL1_YES = "Y";
	String TL1_NO = "N";
	String TL1_CONTINUE = "CONTINUE";
	/**
	 * Same text as TL1_PARAM_AIS, OUT_AIS and TL1_PARAM_SQUELCH.
	 */
	String TL1_AIS = "AIS";
	String TL1_SQUELCH = "SQUELCH";
	
	//Clock Card related
	/**TL1 PARMS TO THE SOFTWAE CONTINUED**/
	String TL1_55581 = "55581";
	String TL1_55582 = "55582";
	String TL1_55583 = "55583";
	String TL1_5MHZ = "5MHZ";
	String TL1_DONTCARE = "DONT-CARE";
	String TL1_REQUIRED = "REQUIRED";
	
	String TL1_DS1 = "DS1";
	String TL1_CC = "CC";
	String TL1_TS = "TS";
	String TL1_GTS = "GTS";// 5571
	
	String TL1_CLEARCFG = "CLEARCFG"; //MCM
	String TL1_APPLYCFG = "APPLYCFG"; //MCM
	String TL1_RTRVCFG = "RTRVCFG"; //MCM
	String TL1_SAVECFG = "SAVECFG"; //MCM
	
	//NTP
	String TL1_ACTA = "ACTA";
	String TL1_ACTB = "ACTB";
	/**TL1 PARMS TO THE SOFTWAE CONTINUED**/
	String TL1_100 = "100";
	/**
	 * These numbers are held as text and are compared as strings.
	 */
	String TL1_1000 = "1000";
	String TL1_HALF = "HALF";
	String TL1_FULL = "FULL";
	String TL1_NOBOND = "NOBOND";
	String TL1_ACTSTBY = "ACTSTBY";
	/**
	 * Listed with NOBOND and ACTSTBY. The period is part of the value.
	 */
	String TL1_802 = "802.3AD";
	String TL1_ACT = "ACT";
	String TL1_REBOOT = "REBOOT";
	String TL1_RSTPWD = "RSTPASSWD";
	
	String EX_OUTPUTSSUMMARYSTATUS_MESSAGE = "ExOutputPortsSummary";
	
	//Input Port(IOC)
	String INPUTPORTSTATUS_MESSAGE = "InputPortStatusMessage";
	
	/** Input Alarm related tags from the message */
	String AIDTYPE_IN = "Input";
	
	/** Defines inputport status message constant */
	String IOCINPUTSTATUS_MESSAGE = "IOCInputMessage";
	
	//Monitoring Configuration Related
	String REFCLK = "ReferenceClock";
	/**
	 * These monitoring keys pair with the TL1_QCUTOFF to TL1_AUTOPM keywords below.
	 */
	String QCUTOFF = "QualityCutoff";
	String TCONST = "TimeConstant";
	String ESF = "ESF";
	String PRIORITY = "Priority";
	String TCONSTSEC = "TConstSec";
	String CURSSMVAL = "CurrentSsmValue";
	String PRCSIG = "PRCSignal";
	String QLEVEL = "QualityLevel";
	String AUTOPM = "AutoUploadPm";
	
	/**
	 * These are the upper-case TL1 forms of AUTO, MANUAL and FORCED above. "Auto" and "AUTO" never
	 * compare equal.
	 */
	String TL1_AUTO = "AUTO";
	String TL1_MANUAL = "MANUAL";
	String TL1_FORCED = "FORCED";
	/**
	 * Same text as CLK1, CLK2, CLK_CLK1 and CLK_CLK2.
	 */
	String TL1_CLK1 = "CLK1";
	String TL1_CLK2 = "CLK2";
	
	//TL1 parm names for modify
	String TL1_SSM = "SSM";
	String TL1_SELMDE = "SELMDE";
	String TL1_REFCLK = "REFCLK";
	String TL1_LCLAO = "LCLAO";
	String TL1_RMTAO = "RMTAO";
	String TL1_LCLBAUD = "LCLBAUD";
	/**
	 * The TL1 values keep the trailing X even where the constant name drops it. For example,
	 * TL1_IPNE holds "IPNEX", the partner of IPNEX ("IpneAuxMem").
	 */
	String TL1_IPNE = "IPNEX";
	String TL1_IPSUBNET = "IPSUBNETX";
	String TL1_IPGATE = "IPGATEX";
	String TL1_IPEM1 = "IPEM1X";
	String TL1_IPEM2 = "IPEM2X";
	String TL1_IPLM1 = "IPLM1X";
	String TL1_IPLM2 = "IPLM2X";
	String TL1_PORTCMDS = "PORTCMDSX";
	String TL1_PORTAO = "PORTAOX";
	String TL1_INACTTIME = "INACTTIME";
	String TL1_AOMERGE = "AOMERGE";
	String TL1_SCRAMBLE = "SCRAMBLE";
	
	String TL1_LOCAL = "LOCAL";
	String TL1_REMOTE = "REMOTE";
	String TL1_DSCTIME = "DSCTIME";
	String TL1_HFQLEVL = "HFQLEVL";
	String TL1_PIRANGE = "PIRANGE";
	String TL1_WTRSS = "WTRSS";
	String TL1_SYNCMDE = "SYNCMDE";
	String TL1_CCALIGN = "CCALIGN";
	String TL1_ENABLE = "ENABLE";
	String TL1_MANCHAN = "MANCHAN";
	String TL1_SNGCLK = "SNGCLK";
	
	String TL1_QCUTOFF = "QCUTOFF";
	String TL1_TCONST = "TCONST";
	/**
	 * The TL1 keyword and the model key ESF are identical text. The same holds for TL1_SCRAMBLE
	 * and SCRAMBLE.
	 */
	String TL1_ESF = "ESF";
	String TL1_PRIORITY = "PRIORITY";
	String TL1_TCONSTSEC = "TCONSTSEC";
	String TL1_CURRSSM = "CURRSSM";
	String TL1_QLEVEL = "QLEVEL";
	String TL1_AUTOPM = "AUTOPM";
	/**
	 * The TL1 keyword "PRC5MHZ" and the model value "PRCSignal" share no text. They are linked
	 * only by this pairing.
	 */
	String TL1_PRCSIG = "PRC5MHZ";
	String TL1_SSMENB = "SSMENB";
	String TL1_MONITOR = "MONITOR";
	String TL1_MEASDLY = "MEASDLY";
	String TL1_B8ZS = "B8ZS";
	String TL1_BRIDGED = "BRIDGED";
	String TL1_INPDISALM = "INPDISALM";
	
	/** Defines PR constant. */
	int PR = 1;
	/** Defines STU constant. */
	int STU = 2;
	/** Defines ST2 constant. */
	int ST2 = 3;
	/** Defines TNC constant. */
	int TNC = 4;
	/** Defines ST3E constant. */
	int ST3E = 5;
	/** Defines ST3 constant. */
	int ST3 = 6;
	/** Defines SMC constant. */
	int SMC = 7;
	/** Defines ST4 constant. */
	int ST4 = 8;
	/** Defines DUS constant. */
	int DUS = 9;
	
	String ALARM_ATTR_AID="AlarmAttrAid";
	String ALARM_ATTR_ID="AlarmAttrId";
	String ALARM_ATTR_LEVEL="AlarmAttrLevel";
	String ALARM_ATTR_LOG="AlarmAttrLog";
	String ALARM_ATTR_ELEVTIME="AlarmAttrElevTime";
	
	/**
	 * Defines system date and time constants.
	 */
	String SYS_DATE = "SysDate";
	String SYS_TIME = "SysTime";
	String SYS_DATETIME = "SysDateTime";
	String SYS_LOCTIME = "SysLocTime";
	
	String TL1_DATCHG = "DATCHG";
	String TL1_TIMCHG = "TIMCHG";
	String TL1_LOCTIM = "LOCTIM";
	
	String TH_TDEV = "TDEV";
	/**
	 * TDEV labels grow by a factor of four: 1, 4, 16, 64, 256, 1024. "1S" is also the value of
	 * TH_MRTIE_1S, so the label alone cannot tell the two families apart. The family name (TDEV or
	 * MRTIE) has to travel with it.
	 */
	String TH_TDEV_1S = "1S";
	String TH_TDEV_4S = "4S";
	String TH_TDEV_16S = "16S";
	String TH_TDEV_64S = "64S";
	String TH_TDEV_256S = "256S";
	String TH_TDEV_1024S = "1024S";
	
	String TH_FFOFF = "FFOFF";
	/**
	 * Each FFOFF label's number is four times the one before: 3, 12, 48, 192, 768, 3072.
	 */
	String TH_FFOFF_3S = "3S";
	String TH_FFOFF_12S = "12S";
	String TH_FFOFF_48S = "48S";
	String TH_FFOFF_192S = "192S";
	String TH_FFOFF_768S = "768S";
	String TH_FFOFF_3072S = "3072S";
	
	String TH_MRTIE = "MRTIE";
	/**
	 * The MRTIE labels are not a geometric series. There are eight of them: 1S, 1M, 15M, 30M, 1H,
	 * 2H, 8H and 24H.
	 */
	String TH_MRTIE_1S = "1S";
	String TH_MRTIE_1M = "1M";
	String TH_MRTIE_15M = "15M";
	String TH_MRTIE_30M = "30M";
	String TH_MRTIE_1H = "1H";
	String TH_MRTIE_2H = "2H";
	String TH_MRTIE_8H = "8H";
	String TH_MRTIE_24H = "24H";
	
	String TH_LMRTIE = "LMRTIE";
	
	String TH_TIE = "TIE";
	
	String TH_WAND = "WAND";
	
	String TH_SPRD = "SPRD";
	String TH_THR = "THR";
	String TH_CRI = "CRI";
	String TH_RPT = "RPT";
	
	String TH_PM = "PM";

	
	String TH_GOOD = "GOOD";
	
	/** Defines Command Security constants. */
	String CMD_SECU_COMMANDS = "Commands";
	String CMD_SECU_LEVELS = "Levels";
	
	/** Defines Command Security Command constant. */
	String CMDSECU_COMMAND = "CommandSecurity";
	
	/** Defines Monitoring Configuration Message Constant */
	String MONITORINGCONFIG_MESSAGE = "MonitoringConfigMessage";

	
	
	String INPUT_STATUS = "InputStatus";
	String STATUS_VALUE = "StatusValue";
	
	/**
	 * In every IS_ constant the value is the name without the IS_ prefix. For example, IS_SNTRCK
	 * holds "SNTRCK".
	 */
	String IS_SNTRCK = "SNTRCK"; //0
	String IS_INPLOS = "INPLOS";
	String IS_INPULL = "INPULL";
	String IS_INDISQ = "INDISQ";
	String IS_INPAIS	= "INPAIS";
	String IS_INPOOF = "INPOOF";
	String IS_MEASRP = "MEASRP";
	String IS_INMEAS = "INMEAS";
	String IS_INEXPH = "INEXPH";
	
	String INPUTTHRESHOLD_MESSAGE = "InputThresholdMessage";
	
	String LISTUSERS_MESSAGE = "ListUsers";
	String CURUSERS_MESSAGE = "CurrentUsers";
	String CURRENTUSERS = "CurrUsers";
	
	String GETCURRENTUSERS_MESSAGE = "GetCurrentUsersMessage";
	
	String CURRENT_USER_COMMAND = "ViewCurrentUsersPanel";
	String REFRESH_CURRENT_USERS = "RefreshCurrentUsers";
	String SESSION_ID = "SessionId";
	String SYSTEM_IP = "SystemIp";
	
	String REFRESHINVENTORY_MESSAGE = "RefreshInventory";
	String CLRPORTLABELSCOMMAND_MESSAGE = "ClearPortLabelsCommand";
	String REFRESHINPUTSCOMMAND_MESSAGE = "RefreshInputsCommand";
	
	String USERLIST_MESSAGE = "UserListMessage";
	
	String REFRESHOUTPUTSCOMMAND_MESSAGE = "RefreshOutputsCommand";
	String REFRESHEXPOUTPUTSCOMMAND_MESSAGE = "RefreshExpOutputsCommand";
	
	String USERCMDHIST_COMMAND = "UserCommandHistory";
	String USERCMDHISTORY_MESSAGE = "UserCommandHistoryMessage";
	
	/** User Command History Constants **/
	String SHELFNO = "ShelfNumber";
	String NTFCN = "Notification";
	String CMD_USERS = "CommandHistUser";
	String CMD_LEVELS = "CommandHistLevel";
	String CMD_PORTS = "CommandHistPorts";
	String CMD_COMMAND = "CommandHistCommand";
	String CMD_RESPONSE = "CommandHistResponse";
	String CMD_TIMEIN = "CommandHistTimeIn";
	String CMD_TIMEOUT = "CommandHistTimeOut";
	String CMD_NOOFRECS = "CommandHistTotalRecords";
	
	/**
	 * These hold the same text as TH_MRTIE and TH_TDEV. They are separate constants, so changing
	 * one pair does not change the other.
	 */
	String MRTIE = "MRTIE";
	String TDEV = "TDEV";
	
	String AIDS = "Aids";
	String CLOCK = "Clock";
	
	String GETINPUTPORTS_MESSAGE = "GetInputPortsMessage";
	String INPUTPORTS_MESSAGE = "InputPortsMessage";
	String GETINPUTPORTS_COMMAND = "GetInputPorts";
	
	String QUERYMRTIE_COMMAND = "QueryMRTIE";
	String QUERYMRTIE_MESSAGE = "QueryMRTIEMessage";
	
	String QUERYTDEV_COMMAND = "QueryTDEV";
	String QUERYTDEV_MESSAGE = "QueryTDEVMessage";
	
	/**
	 * The start and end fields come in matching sets of four: day, hour, minute and month.
	 */
	String STARTDAY = "StartDay";
	String STARTHOUR = "StartHour";
	String STARTMINUTE = "StartMinute";
	String STARTMONTH = "StartMonth";
	
	String ENDDAY = "EndDay";
	String ENDHOUR = "EndHour";
	String ENDMINUTE = "EndMinute";
	String ENDMONTH = "EndMonth";
	
	/**
	 *  CPU Validation Message
	 */
	
	String CPUVAL ="CpuValue";
	
	/** Port Label */
	String PORT_LABEL = "Label";
	String TL1_PARAM_PORTLABEL = "LABEL";
	
	String LOADLABELSCOMMAND_MESSAGE = "LoadLabelsCommand";
	String LABEL_VALUE = "LabelValue";
	String CLRLABEL = "ClearLabels";
	
	String OUT5MHZAID = "Output5MHzAid";
	
	String FIVEAID = "FiveAid";
	
	//5MHz Outputs
	String FIVEOUT_CONNECTORCARD = "FiveConCard";
	String FIVEOUT_EXPCARD = "FiveExpCard";
	String FIVEOUT_EXPDRIVER = "FiveDriver";
	String FIVEOUT_EXPPROTECTION = "FiveExpProtection";
	
	String FTPIPADDRESS = "FTPIPAddress";
	/**
	 * This holds the key under which a password is carried, not a password itself.
	 */
	String FTPPASSWORD = "FTPPassword";
	String FTPUSER = "FTPUser";
	String FIRMWAREFILEUPLOAD_COMMAND = "FirmwareFileUpload";
	
	/** Firmware Download Related */
	String FIRMWAREDESTINATION = "FirmwareDestination";
	
	/** TimeHub Inventory Related */
	String THSYSTEMCONFIG_MESSAGE = "SystemConfigCommand";
	
	String TL1_SPRDCHN="SPRDCHN";
	
	String THSYSTEMLOAD_MESSAGE = "SystemConfigLoadCommand";
	String FWSYSTEMCONFIG_MESSAGE = "FirmwareSystemConfigCommand";
	
	String IS_SNHOLD="SNHOLD";
	String IS_SNDRIFT="SNDRIFT";
	String IS_MEASRNG="MEASRNG";
	String IS_CLKWARM="CLKWARM";
	String IS_CLKACTV="CLKACTV";
	String IS_CLKOFFL="CLKOFFL";
	String IS_SNFREE="SNFREE";
	String IS_CLKFAIL="CLKFAIL";
	String IS_CLKNCOM="CLKNCOM";
	String IS_CLKDISA="CLKDISA";
	String IS_SECACTV="SECACTV";
	String IS_SNOPER="SNOPER";
	String IS_SNHAVL="SNHAVL";
	String IS_SNSAVL="SNSAVL";
	String IS_INPSSM="INPSSM";
	String IS_SNSSM="SNSSM";
	String IS_CFGRST="CFGRST";
	
	String IS_CLKCDIN="CLKCDIN";
	String IS_CLKCDRM="CLKCDRM";
	/** Communication card module */
	String IS_LOGCLRD="LOGCLRD"; 
	String IS_OPCDNA="OPCDNA";
	String IS_OPCDFL="OPCDFL";
	String IS_OPCDMS="OPCDMS";
	String IS_OPCDNP="OPCDNP"; 
	String IS_OPCDIN="OPCDIN";
	String IS_OPCDPMM="OPCDPMM"; 
	String IS_SNPWRA="SNPWRA";
	String IS_SNPWRB="SNPWRB";   
	/** For Imcstatus related alarms */
	String IS_IMCCRST="IMCCRST";
	String IS_IMCRST="IMCRST";
	String IS_NETCLOS="NETCLOS";
	String IS_XFER="XFER";
	String IS_CFGCHD="CFGCHD";
	String IS_LSTCFGC="LSTCFGC";
	String IS_CLKGONE="CLKGONE";
	String IS_SWDL="SWDL";
	String IS_BTTMODE="BTTMODE";
	String IS_SNFAIL="SNFAIL";
	String IS_NORESP="NORESP";
	String IS_SRINVMM="SRINVMM";
	String IS_RACKOOR="RACKOOR";
	String IS_RACKDUP="RACKDUP";
	/** Communication card module */
	String IS_IMCNCUP="IMCNCUP";
	String IS_IMCNCDN="IMCNCDN";
	/** For rack related alarms */
	String IS_RCKALM1="RCKALM1"; 
	String IS_RCKALM2="RCKALM2"; 
	String IS_RCKALM3="RCKALM3"; 
	String IS_RCKALM4="RCKALM4"; 
	String IS_RCKALM5="RCKALM5"; 
	String IS_RCKALM6="RCKALM6"; 
	String IS_RCKALM7="RCKALM7"; 
	String IS_RCKALM8="RCKALM8"; 
	String IS_RCKALM9="RCKALM9"; 
	String IS_RCKALM10="RCKALM10";
	/** For nvram failure */
	String IS_IMCNVFL="IMCNVFL";
	/** For clock card diagnostics */    
	String IS_DIAGFAIL="DIAGFAIL";
	String IS_DIAGWRN="DIAGWRN";
	String IS_INMSDLY="INMSDLY";
	/** For counter roll over check */
	String IS_SNSCSUS="SNSCSUS";
	String IS_UNKALM = "UNKALM";
	
	String KAENABLED = "KeepAliveEnabled";
	/** Shutdown messages at refresh inventory */
	String BEFORE_DWNLD = "BeforeDownload";
	String FINISHEDIMC = "FinishedImc";
	String FINISHEDSTDBYCLK = "FinishedStdbyClk";
	
	/** Defines constants for TH400 */
	String PTPAIDCOMMAND_MESSAGE = "PtpAidCommand";
	String PTPPORTVLAN_MESSAGE="PTPPortVLAN";
	String EDITVLAN_COMMAND="EditVlan";
	String PTP_VLAN_AID="PtpVlanAid";
	String PTP_VLAN_ID="PtpVlanId";
	String PTP_VLAN_INDEX="PtpVlanIndex";
	String PTP_VLAN_PRTY="PtpVlanPriority";
	String PTP_VLAN_IPADDRESS="PtpVlanIpAddress";
	String PTP_VLAN_IPMASK="PtpVlanIpMask";
	String PTP_VLAN_IPGATEWAY="PtpVlanIpGateway";
	/**
	 * Same keyword as TL1_PARAM_PPAIP.
	 */
	String PTP_VLAN_PPAIP="PPAIP";
	String PTP_APPLY="Apply";
	String PTP_REFRESH="Refresh";
	String PTP_DWNLD="PtpDownload";
	
	String PTP_VLAN1="VLAN1";
	String PTP_VLAN2="VLAN2";
	String PTP_VLAN3="VLAN3";
	String PTP_VLAN4="VLAN4";
	/** PTP PORT INFO CONSTANTS */
	String PTPPORTINFO_MESSAGE="PtpPortInfoMessage";
	String PTPCARDSTATUS="PtpCardStatus";
	String PTPLOOPSTATUS="PtpLoopStatus";
	String PTP_MGMMAC="PtpManagementMac";
	String PTP_PAMAC="PtpPortAMac";
	String PTP_PATYPE="PtpPortAType";
	String PTP_PASPD="PtpPortASpeed";
	String PTP_PALINK="PtpPortALink";
	String PTP_TODFORMAT="PtpTodFormat";
	String PTP_UTCOFFSET="PtpUtcOffset";
	String REFRESHPTPPORTINFO_COMMAND="RefreshPtpPortInfo";
	
	/** PTP EVENTS AND ALARMS **/
	String PTPEVENTSALARMS_MESSAGE = "PtpEventsAlarmsMessage";
	String PTP_DATE = "PtpAlarmDate";
	String PTP_TIME ="PtpAlarmTime";
	String PTP_DESC ="PtpAlarmDescription";
	
	/** PTP PORT OPERATION **/
	String PTPPORTOPERATION_COMMAND = "PTPPortOperation";
	
	/** PTP CLIENT LIST MESSAGE **/
	String PTPPORTCLIENTLIST_MESSAGE = "PtpPortClientListMessage";
	String PTP_CLIENTINDEX = "PtpClientIndex";
	String PTP_CLIENTIP = "PtpClientIpAddress";
	String PTP_CLIENTCLOCKID = "PtpClientClockID";
	String PTP_CLIENT_AID = "PtpClientAid";
	String PTPCLIENTLIST_COMMAND = "PTPClientList";
	
	/** Defines FirmwareRevision constants for TH400 */
	String PTP_FIRMWAREREV="PTPFirmwareRevision";
	
	/** Defines PTPPORTOPERATION_MESSAGE constants for TH400 */
	String PTPPORTOPERATIONS_MESSAGE="PtpPortOperationsMessage";
	
	/** Defines LED constants for PTP client */
	String LED_TOD="LEDTOD";
	
	String LED_TOD1="LEDTOD1";
	
	/** Defines CLRPORTALARMSCOMMAND_MESSAGE constants for TH400 */
	String CLRPORTALARMSCOMMAND_MESSAGE="ClearPortAlarmCommand";
	
	/** Defines ModuleType constant */
	String MODULETYPE="ModuleType";
	
	/** Defines Refresh System Config Command check */
	String REFRESHSYSTEMCONFIG_COMMAND = "RefreshSystemConfiguration";
	
	//Clock Card related leds
	String LED_CH1 = "CH1";
	String LED_CH2 = "CH2";	
	String LED_CH3 = "CH3";
	String LED_CH4 = "CH4";
	String OUT5MHZ_INSRVC="Out5MHzInservice";
	String LED_SFP = "LEDSFP";
	String LED_SFP1 = "LEDSFP1";
	String LED_FUSE1 = "LEDFuse1";
	String CLIENT_STATUS = "CLIENTSTATUS";
	String PTP_PORT_STATUS_COMMAND = "PtpPortStatus";
	/**
	 * This is a key name, not a count, as is NUMBER_OF_CARDS. NUMBER_OF_PORTS is the one int count
	 * here.
	 */
	String NUMBER_OF_COMMANDS = "NoOfCommands";
	String NTP_PORT_STATUS_COMMAND = "NtpPortStatus";
	String NUMBER_OF_CARDS = "NoOfCards";
	String MSTSHELF_VER = "MasterShelfVersion";
	String TL1_A = "A";
	String TL1_B = "B";
	
	/** Defines constants Tl1 for TL1600 */
	String PTP_PPAIPVERSION="PtpIPVersion";
	/**
	 * Each PTP_ key here has a TL1_ keyword with the same stem in the next group. For example,
	 * PTP_PPAIPVERSION pairs with TL1_PPAIPVERSION.
	 */
	String PTP_PPAIPV6GL="PtpIPv6Address";
	String PTP_PPAMASKV6="PtpIPv6Mask";
	String PTP_PPAGATEV6="PtpIPv6Gateway";
	String PTP_TRAFFICCLASS="PtpTrafficClass";
	String PTP_HOPLIMIT = "PtpHopLimit";
	String PTP_TTL ="PtpTTL";
	String PTP_CLIENTLIMIT="PtpClientLimit";
	String PTP_PACKETSERVICE="PtpPacketService";
	String PTP_PROFILE="PtpProfile";
	String PTP_TWOSTEP="PtpTwoStep";
	String PTP_PPALKCHKINTV="PtpLinkCheckInterval";
	String PTP_PPALKCHKIPV6="PtpLinkCheckIPv6";
	String PTP_PPALKCHKENB="PtpLinkCheckEnable";
	String PTP_PPALKCHKIP="PtpLinkCheckIP";
	
	String PTP_VLANMODE="PtpVlanMode";
	String PTP_VLAN1IPV6="PtpVlan1IPv6";
	String PTP_VLAN1MAKV6="PtpVlan1Maskv6";
	String PTP_VLAN1GATEV6="PtpVlan1Gatev6";
	String PTP_VLAN2IPV6="PtpVlan2IPv6";
	String PTP_VLAN2MAKV6="PtpVlan2Maskv6";
	String PTP_VLAN2GATEV6="PtpVlan2Gatev6";
	String PTP_VLAN3IPV6="PtpVlan3IPv6";
	String PTP_VLAN3MAKV6="PtpVlan3Maskv6";
	String PTP_VLAN3GATEV6="PtpVlan3Gatev6";
	String PTP_VLAN4IPV6="PtpVlan4IPv6";
	String PTP_VLAN4MAKV6="PtpVlan4Maskv6";
	String PTP_VLAN4GATEV6="PtpVlan4Gatev6";
	String PTP_VLAN1V6="VLAN1V6";
	String PTP_VLAN2V6="VLAN2V6";
	String PTP_VLAN3V6="VLAN3V6";
	String PTP_VLAN4V6="VLAN4V6";
	String PTP_VLANIPV6REFRESH="VLANIPv6Refresh";
	String EDITVLANIPV6_COMMAND="EditVlanIPv6";
	
	/** Defines TL1 Parameters for TL1600 Software */
	String TL1_PPAIPVERSION="PPAIPVERSION";
	String TL1_PPAIPV6GL="PPAIPV6GL";
	String TL1_PPAMASKV6="PPAMASKV6";
	String TL1_PPAGATEV6="PPAGATEV6";
	String TL1_TRAFFICCLASS="TRAFFICCLASS";
	String TL1_HOPLIMIT="HOPLIMIT";
	String TL1_TTL="TTL";
	String TL1_CLIENTLIMIT="CLIENTLIMIT";
	String TL1_PACKETSERVICE="PACKETSERVICE";
	String TL1_PROFILE="PROFILE";
	String TL1_TWOSTEP="TWOSTEP";
	String TL1_PPALKCHKINTV="PPALKCHKINTV";
	String TL1_PPALKCHKIPV6="PPALKCHKIPV6";
	String TL1_PPALKCHKENB="PPALKCHKENB";
	String TL1_PPALKCHKIP="PPALKCHKIP";
	String TL1_MSTSHELF_VER="MSTSHELFVER";
	String TL1_VLANMODE="VLANMODE";
	String TL1_VLAN1IPV6="VLAN1IPV6";
	/**
	 * The TL1 names spell MASKV6 in full, while the matching PTP_ names use MAKV6.
	 */
	String TL1_VLAN1MASKV6="VLAN1MASKV6";
	String TL1_VLAN1GATEV6="VLAN1GATEV6";
	String TL1_VLAN2IPV6="VLAN2IPV6";
	String TL1_VLAN2MASKV6="VLAN2MASKV6";
	String TL1_VLAN2GATEV6="VLAN2GATEV6";
	String TL1_VLAN3IPV6="VLAN3IPV6";
	String TL1_VLAN3MASKV6="VLAN3MASKV6";
	String TL1_VLAN3GATEV6="VLAN3GATEV6";
	String TL1_VLAN4IPV6="VLAN4IPV6";
	String TL1_VLAN4MASKV6="VLAN4MASKV6";
	String TL1_VLAN4GATEV6="VLAN4GATEV6";
	String TL1_RTRV_PING="RTRV-PING";
	String TL1_RTRV_PINGV6="RTRV-PINGV6";
	String TL1_RMV_PTP_CLIENT="RMV-PTP-CLIENT";
	
	/** Defines Constants for TH 2M Protection MCM ELEMENTS */
	String TH_VERSION = "IMCVERSION";
	
	String TL1_IPV6="IPV6";
	String TL1_IPV4="IPV4";
	String TL1_ED_EQPT="ED-EQPT";
	String TL1_RTRV_EQPT="RTRV-EQPT";
	String PING_ADDRESS="PingAddress";
	
	/** Defines constant for ptp ping command */
	String PTPPING_COMMAND="PtpPingCommand";
	/** Defines constant for ptp vlanid */
	String PTP_VLANID="PTPVlanId";
	/** Defines constants for ping result */
	String PING_RESULT = "PingResult";
	
	/** Defines constant for ping command */
	String PING_COMMAND="PingCommand";
	/** Defines constant for ping message */
	String PING_MESSAGE="PingMessage";
	/** Defines DIS string */
	String DIS = "DIS";
	/** Defines port a string */
	String PORT_A = "PORTA";
	/** Defines delete string */
	String DELETE = "DELETE";
	/** Defines REFRESH string */
	String REFRESH = "REFRESH";
	/** Defines AO merge string */
	String AOMERGE_CHECK_COMMAND = "FirmwareAoMergeCheck";
	/** Defines complete string **/
	String COMPLD = "COMPLD";
	/** Defines deny string **/
	String DENY = "DENY";
	
	/** Defines String values for Command Response **/
	String NTP_PORT_A_SPD = "NtpPortASpeed";
	String NTP_PORT_B_SPD = "NtpPortBSpeed";
	/**
	 * Same string as ISNTPPAIR, so both names read and write the same key.
	 */
	String IS_NTP_PAIR = "IsNtpPair";
	
	String RETRIEVE = "RETRIEVE";
	String TL1_RTRV_PTP_CLIENT_INFO = "RTRV-PTP-CLIENT-INFO";
	String CLK_ID = "CID";
	
	/**Defines Constansts for PTP Client */
	String PTP_CLIENTCLKID="PtpClientClkID";
	String PTP_CLIENT_IP="PtpClient_IP";
	String PTP_CLIENTANNINT="PtpClientAnnounceInterval";
	String PTP_CLIENTANNDUR="PtpClientAnnounceDuration";
	String PTP_CLIENTSYNCINT="PtpClientSyncInterval";
	String PTP_CLIENTSYNCDUR="PtpClientSyncDuration";
	String PTP_CLIENTDELAYINT="PtpClientDelayInterval";
	String PTP_CLIENTDELAYDUR="PtpClientDelayDuration";
	String PTPPORTCLIENTINFO_MESSAGE="PtpPortClientInfoMessage";

}
