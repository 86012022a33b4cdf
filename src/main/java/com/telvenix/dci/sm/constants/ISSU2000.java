/*
 * Names the string tokens for the 2000 shelf: the command names a screen sends, the message names
 * that label data returned to a screen, and the keyword strings used as parameter keys and values.
 * Every field is implicitly public static final, so a class implementing this interface, which
 * also inherits everything from IDCI, can use any of them unqualified. The String fields are
 * compile-time constants that Java inlines into the classes using them, so changing a value means
 * recompiling those classes too. Many names share one value and are interchangeable at runtime,
 * and matching by equals is exact and case-sensitive. The arrays and the four Hashtables are
 * single static instances shared by every user, and this interface only creates the tables empty.
 */
package com.telvenix.dci.sm.constants;

import java.util.Hashtable;

/**
 * This set of constants are for the 2000 shelf.
 *
 */
public interface ISSU2000 extends IDCI {

    // Command Requests
    String ADDUSER_COMMAND = "AddUser";
    /**
     * Each value here repeats its constant's name in mixed case without the _COMMAND suffix;
     * AID_COMMAND, for example, carries "Aid". So the name "AidCommand" never appears as a string,
     * and searching the source for the value finds these definitions.
     */
    String AID_COMMAND = "Aid";
    String CHANGEFIRMWARE_COMMAND = "ChangeFirmware";
    String CHANGEMODULESTATUS_COMMAND = "ChangeModuleStatus";
    String CHANGESYSTEMINFO_COMMAND = "ChangeSystemInfo";
    /**
     * Unlike its neighbours, whose values spell out a word, this value is a short code. Searching
     * for a command word will not find it, so look it up by the constant name.
     */
    String COMMSCARD_COMMAND = "S1A02";
    String DELETEUSER_COMMAND = "DeleteUser";
    /**
     * Shares its value "ExportData" with the EXPORTDATA keyword further down. Both names yield one
     * identical string, so a map keyed by either reaches the same entry.
     */
    String EXPORTDATA_COMMAND = "ExportData";
    String FORCECLOCKRESET_COMMAND = "ForceClockReset";
    String GETEVENTDATA_COMMAND = "GetEventData";
    String GETINPUTPORTS_COMMAND = "GetInputPorts";
    String GETINVENTORY_COMMAND = "GetInventory";
    String GETLEDINFO_COMMAND = "GetLEDInfo";
    String GETPERFORMANCEDATA_COMMAND = "GetPerformanceData";
    String GETSYSTEMINFO_COMMAND = "GetSystemInfo";
    String LEDINFO_COMMAND = "LEDInfo";
    String LISTUSERS_COMMAND = "ListUsers";
    String LOGUIERROR_COMMAND = "LogUIError";
    String MODIFYUSER_COMMAND = "ModifyUser";
    String OPENFAILURE_COMMAND = "OpenFailure";
    String QUERYMTIE_COMMAND = "QueryMTIE";
    String QUERYTDEV_COMMAND = "QueryTDEV";
    String QUERYMTIEHISTORY_COMMAND = "QueryMTIEHistory";
    String QUERYTDEVHISTORY_COMMAND = "QueryTDEVHistory";
    String QUERYPHASE_COMMAND = "QueryPhase";
    /**
     * Holds the same value as the REFRESH keyword, so a lookup by either constant resolves to one
     * entry.
     */
    String REFRESH_COMMAND = "Refresh";
    String REMOVEMODULE_COMMAND = "RemoveModule";
    String RESETUSERS_COMMAND = "ResetUsers";
    String RESTARTMODULE_COMMAND = "RestartModule";
    String RESTOREFACTORYDEFAULTS_COMMAND = "RestoreFactoryDefaults";
    String RESTOREUSERCONFIG_COMMAND = "RestoreUserConfig";
    String SAVEUSERCONFIG_COMMAND = "SaveUserConfig";
    String ZEROPHASE_COMMAND = "ZeroPhase";
    /**
     * Only PING_COMMAND of these four uses the _COMMAND suffix. All four values differ from one
     * another, so they can sit side by side as separate keys in one table.
     */
    String PING_ADDRESS = "PingAddress";
    String PING_RESULT = "PingResult";
    String PING_COMMAND = "PingCommand";
    String PING_MESSAGE = "PingMessage";
    /**
     * The account commands from here to SETTEMPPWD_COMMAND act on single user entries, next to the
     * add, delete, modify, list and reset user commands above. Each value differs from the
     * matching _RETURN keyword, such as DELETEUSER_RETURN, so a request name and its reply key
     * never collide.
     */
    String DISABLEUSER_COMMAND = "DisableUser";
    String ENABLEUSER_COMMAND = "EnableUser";
    String UNLOCKUSER_COMMAND = "UnlockUser";
    String EDITSECURITY_COMMAND = "EditSecurity";
    String SETTEMPPWD_COMMAND = "SetTempPwd";

    // Message returns to screen
    String AID_MESSAGE = "AidMessage";
    /**
     * Most values in this block end in "Message". NTPAIDCOMMAND_MESSAGE, PTPAIDCOMMAND_MESSAGE,
     * NTP_DWNLD, PTP_DWNLD and GPSMONCONFIG_MTIE break that pattern, so a test that checks only
     * the suffix would miss them.
     */
    String ALARMDATA_MESSAGE = "AlarmDataMessage";
    String ALARMSTATUSDATA_MESSAGE = "AlarmStatusDataMessage";
    String BUFFERCARD_MESSAGE = "BufferCardMessage";
    String BUFFERCARDSTATUS_MESSAGE = "BufferCardStatusMessage";
    String BUFFERMODULESTATUS_MESSAGE = "BufferModuleStatusMessage";
    String BUFFERMODULEALARMCONFIG_MESSAGE = "BufferModuleAlarmConfigMessage";
    String CCOUTPUTCARD_MESSAGE = "CCOutputCardMessage";
    /**
     * The value spells "CCoutput" with a lower-case o, while the other CC output values use
     * "CCOutput". Since equals is case-sensitive, "CCOutputCardStatusMessage" typed by hand would
     * not match, so always pass the constant.
     */
    String CCOUTPUTCARDSTATUS_MESSAGE = "CCoutputCardStatusMessage";
    String CCOUTPUTMODULEALARMCONFIG_MESSAGE = "CCOutputModuleAlarmConfigMessage";
    String CCOUTPUTMODULECONFIG_MESSAGE = "CCOutputModuleConfigMessage";
    String CCOUTPUTMODULEINVENTORY_MESSAGE = "CCOutputModuleInventoryMessage";
    String CCOUTPUTMODULESTATUS_MESSAGE = "CCOutputModuleStatusMessage";
    String CCOUTPUTPORTCONFIG_MESSAGE = "CCOutputPortConfigMessage";
    /**
     * Each card family from here down declares a card message, a card status message, and module
     * inventory, config and status messages. Input families also add port, port alarm config, port
     * alarm status, port config and port performance messages.
     */
    String CDMACARD_MESSAGE = "CDMACardMessage";
    String CDMACARDSTATUS_MESSAGE = "CDMACardStatusMessage";
    String CLOCKAR_MESSAGE = "ClockARMessage";
    String CLOCKCARD_MESSAGE = "ClockCardMessage";
    String CLOCKCARDSTATUS_MESSAGE = "ClockCardStatusMessage";
    String CLOCKMODULEALARMCONFIG_MESSAGE = "ClockModuleAlarmConfigMessage";
    String CLOCKMODULECONFIG_MESSAGE = "ClockModuleConfigMessage";
    String CLOCKMODULEINVENTORY_MESSAGE = "ClockModuleInventoryMessage";
    String CLOCKMODULESTATUS_MESSAGE = "ClockModuleStatusMessage";
    String CLOCKPARAMETERS_MESSAGE = "ClockParametersMessage";
    String COMMCARD_MESSAGE = "CommCardMessage";
    String COMMCARDSTATUS_MESSAGE = "CommCardStatusMessage";
    String COMMMODULEALARMCONFIG_MESSAGE = "CommModuleAlarmConfigMessage";
    String COMMMODULECONFIG_MESSAGE = "CommModuleConfigMessage";
    String COMMMODULEINVENTORY_MESSAGE = "CommModuleInventoryMessage";
    String COMMMODULESTATUS_MESSAGE = "CommModuleStatusMessage";
    String CCINPUTCARD_MESSAGE = "CCInputCardMessage";
    String CCINPUTCARDSTATUS_MESSAGE = "CCInputCardStatusMessage";
    String CCINPUTMODULEINVENTORY_MESSAGE = "CCInputModuleInventoryMessage";
    String CCINPUTMODULECONFIG_MESSAGE = "CCInputModuleConfigMessage";
    String CCINPUTMODULESTATUS_MESSAGE = "CCInputModuleStatusMessage";
    String CCINPUTPORT_MESSAGE = "CCInputPortMessage";
    String CCINPUTPORTALARMCONFIG_MESSAGE = "CCInputPortAlarmConfigMessage";
    String CCINPUTPORTALARMSTATUS_MESSAGE = "CCInputPortAlarmStatusMessage";
    String CCINPUTPORTCONFIG_MESSAGE = "CCInputPortConfigMessage";
    String CCINPUTPORTPERFORMANCE_MESSAGE = "CCInputPortPerformanceMessage";
    /**
     * Its value is the module status string, identical to CCINPUTMODULESTATUS_MESSAGE, not a
     * separate port status string. The two names yield one string, so a string switch cannot list
     * both as case labels; Java rejects duplicate case labels.
     */
    String CCINPUTPORTSTATUS_MESSAGE = "CCInputModuleStatusMessage";
    String DS1INPUTCARD_MESSAGE = "DS1InputCardMessage";
    String DS1INPUTCARDSTATUS_MESSAGE = "DS1InputCardStatusMessage";
    String DS1INPUTMODULEINVENTORY_MESSAGE = "DS1InputModuleInventoryMessage";
    String DS1INPUTMODULECONFIG_MESSAGE = "DS1InputModuleConfigMessage";
    String DS1INPUTMODULESTATUS_MESSAGE = "DS1InputModuleStatusMessage";
    String DS1INPUTPORT_MESSAGE = "DS1InputPortMessage";
    String DS1INPUTPORTALARMCONFIG_MESSAGE = "DS1InputPortAlarmConfigMessage";
    String DS1INPUTPORTALARMSTATUS_MESSAGE = "DS1InputPortAlarmStatusMessage";
    String DS1INPUTPORTCONFIG_MESSAGE = "DS1InputPortConfigMessage";
    String DS1INPUTPORTPERFORMANCE_MESSAGE = "DS1InputPortPerformanceMessage";
    /**
     * Carries the same value as DS1INPUTMODULESTATUS_MESSAGE, following the CC input pattern where
     * the port status name holds the module status string.
     */
    String DS1INPUTPORTSTATUS_MESSAGE = "DS1InputModuleStatusMessage";
    String DS1OUTPUTCARD_MESSAGE = "DS1OutputCardMessage";
    String DS1OUTPUTCARDSTATUS_MESSAGE = "DS1OutputCardStatusMessage";
    String DS1OUTPUTMODULEALARMCONFIG_MESSAGE = "DS1OutputModuleAlarmConfigMessage";
    String DS1OUTPUTMODULECONFIG_MESSAGE = "DS1OutputModuleConfigMessage";
    String DS1OUTPUTMODULEINVENTORY_MESSAGE = "DS1OutputModuleInventoryMessage";
    String DS1OUTPUTMODULESTATUS_MESSAGE = "DS1OutputModuleStatusMessage";
    String DS1OUTPUTPORTCONFIG_MESSAGE = "DS1OutputPortConfigMessage";
    /**
     * The RS422 block mirrors the DS1 input and output blocks member for member, with "RS422" in
     * place of "DS1" in every value.
     */
    String RS422INPUTCARD_MESSAGE = "RS422InputCardMessage";
    String RS422INPUTCARDSTATUS_MESSAGE = "RS422InputCardStatusMessage";
    String RS422INPUTMODULEINVENTORY_MESSAGE = "RS422InputModuleInventoryMessage";
    String RS422INPUTMODULECONFIG_MESSAGE = "RS422InputModuleConfigMessage";
    String RS422INPUTMODULESTATUS_MESSAGE = "RS422InputModuleStatusMessage";
    String RS422INPUTPORT_MESSAGE = "RS422InputPortMessage";
    String RS422INPUTPORTALARMCONFIG_MESSAGE = "RS422InputPortAlarmConfigMessage";
    String RS422INPUTPORTALARMSTATUS_MESSAGE = "RS422InputPortAlarmStatusMessage";
    String RS422INPUTPORTCONFIG_MESSAGE = "RS422InputPortConfigMessage";
    String RS422INPUTPORTPERFORMANCE_MESSAGE = "RS422InputPortPerformanceMessage";
    /**
     * Holds the same value as RS422INPUTMODULESTATUS_MESSAGE, so the two constants are
     * interchangeable at runtime.
     */
    String RS422INPUTPORTSTATUS_MESSAGE = "RS422InputModuleStatusMessage";
    String RS422OUTPUTCARD_MESSAGE = "RS422OutputCardMessage";
    String RS422OUTPUTCARDSTATUS_MESSAGE = "RS422OutputCardStatusMessage";
    String RS422OUTPUTMODULEALARMCONFIG_MESSAGE = "RS422OutputModuleAlarmConfigMessage";
    String RS422OUTPUTMODULECONFIG_MESSAGE = "RS422OutputModuleConfigMessage";
    String RS422OUTPUTMODULEINVENTORY_MESSAGE = "RS422OutputModuleInventoryMessage";
    String RS422OUTPUTMODULESTATUS_MESSAGE = "RS422OutputModuleStatusMessage";
    String RS422OUTPUTPORTCONFIG_MESSAGE = "RS422OutputPortConfigMessage";
    String E1INPUTCARD_MESSAGE = "E1InputCardMessage";
    String E1INPUTCARDSTATUS_MESSAGE = "E1InputCardStatusMessage";
    String E1INPUTMODULEINVENTORY_MESSAGE = "E1InputModuleInventoryMessage";
    String E1INPUTMODULECONFIG_MESSAGE = "E1InputModuleConfigMessage";
    String E1INPUTMODULESTATUS_MESSAGE = "E1InputModuleStatusMessage";
    String E1INPUTPORT_MESSAGE = "E1InputPortMessage";
    String E1INPUTPORTALARMCONFIG_MESSAGE = "E1InputPortAlarmConfigMessage";
    String E1INPUTPORTALARMSTATUS_MESSAGE = "E1InputPortAlarmStatusMessage";
    String E1INPUTPORTCONFIG_MESSAGE = "E1InputPortConfigMessage";
    String E1INPUTPORTPERFORMANCE_MESSAGE = "E1InputPortPerformanceMessage";
    /**
     * Holds the same value as E1INPUTMODULESTATUS_MESSAGE. As with the other input families, port
     * status and module status share one string.
     */
    String E1INPUTPORTSTATUS_MESSAGE = "E1InputModuleStatusMessage";
    String E1OUTPUTCARD_MESSAGE = "E1OutputCardMessage";
    String E1OUTPUTCARDSTATUS_MESSAGE = "E1OutputCardStatusMessage";
    String E1OUTPUTMODULEALARMCONFIG_MESSAGE = "E1OutputModuleAlarmConfigMessage";
    String E1OUTPUTMODULECONFIG_MESSAGE = "E1OutputModuleConfigMessage";
    String E1OUTPUTMODULEINVENTORY_MESSAGE = "E1OutputModuleInventoryMessage";
    String E1OUTPUTMODULESTATUS_MESSAGE = "E1OutputModuleStatusMessage";
    String E1OUTPUTPORTCONFIG_MESSAGE = "E1OutputPortConfigMessage";
    String EVENTDATA_MESSAGE = "EventDataMessage";
    String EXPORTDATA_MESSAGE = "ExportDataMessage";
    String FORCECLOCKRESET_MESSAGE = "ForceClockResetMessage";
    String GETEVENTDATA_MESSAGE = "GetEventDataMessage";
    String GETINPUTPORTS_MESSAGE = "GetInputPortsMessage";
    String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
    String GETPERFORMANCEDATA_MESSAGE = "GetPerformanceDataMessage";
    String GPSCARD_MESSAGE = "GPSCardMessage";
    String GPSCARDSTATUS_MESSAGE = "GPSCardStatusMessage";
    String GPSMODULEALARMCONFIG_MESSAGE = "GPSModuleAlarmConfigMessage";
    String GPSMODULECONFIG_MESSAGE = "GPSModuleConfigMessage";
    String GPSMODULEINVENTORY_MESSAGE = "GPSModuleInventoryMessage";
    String GPSMODULESTATUS_MESSAGE = "GPSModuleStatusMessage";
    String GPSSATELLITETRACKING_MESSAGE = "GPSSatelliteTrackingMessage";
    String GPSMONITORINGCONFIGURATION_MESSAGE = "GPSMonitoringConfigurationMessage";
    /**
     * Its value "MTIE" equals the MTIE keyword further down, so the two name the same string
     * despite sitting in different sections.
     */
    String GPSMONCONFIG_MTIE = "MTIE";
    String INPUTPARAMETERS_MESSAGE = "InputParametersMessage";
    String INPUTPORTS_MESSAGE = "InputPortsMessage";
    String LEDINFO_MESSAGE = "LEDInfoMessage";
    String LOGUIERROR_MESSAGE = "LogUIErrorMessage";
    String LRUCARD_MESSAGE = "LRUCardMessage";
    String LRUCARDSTATUS_MESSAGE = "LRUCardStatusMessage";
    String LRUMODULECONFIG_MESSAGE = "LRUModuleConfigMessage";
    String LRUPORTALARMCONFIG_MESSAGE = "LRUPortAlarmConfigMessage";
    String LRUPORTALARMSTATUS_MESSAGE = "LRUPortAlarmStatusMessage";
    String LRUMODULEINVENTORY_MESSAGE = "LRUModuleInventoryMessage";
    String LRUMODULESTATUS_MESSAGE = "LRUModuleStatusMessage";
    String LRUPORTCONFIG_MESSAGE = "LRUPortConfigMessage";
    /**
     * Holds the same value as LRUMODULESTATUS_MESSAGE, so the LRU port status and module status
     * names refer to one string.
     */
    String LRUPORTSTATUS_MESSAGE = "LRUModuleStatusMessage";
    String LRUPORT_MESSAGE = "LRUPortMessage";
    String E1LRUCARD_MESSAGE = "E1LRUCardMessage";
    String E1LRUCARDSTATUS_MESSAGE = "E1LRUCardStatusMessage";
    String E1LRUMODULECONFIG_MESSAGE = "E1LRUModuleConfigMessage";
    String E1LRUPORTALARMCONFIG_MESSAGE = "E1LRUPortAlarmConfigMessage";
    String E1LRUPORTALARMSTATUS_MESSAGE = "E1LRUPortAlarmStatusMessage";
    String E1LRUMODULEINVENTORY_MESSAGE = "E1LRUModuleInventoryMessage";
    String E1LRUMODULESTATUS_MESSAGE = "E1LRUModuleStatusMessage";
    String E1LRUPORTCONFIG_MESSAGE = "E1LRUPortConfigMessage";
    /**
     * Holds the same value as E1LRUMODULESTATUS_MESSAGE, repeating the LRU pairing for the E1 LRU
     * family.
     */
    String E1LRUPORTSTATUS_MESSAGE = "E1LRUModuleStatusMessage";
    String E1LRUPORT_MESSAGE = "E1LRUPortMessage";
    String MODULESTATUS_MESSAGE = "ModuleStatusMessage";
    String MTIEDATA_MESSAGE = "MTIEDataMessage";
    String MTIEHISTORYDATA_MESSAGE = "MTIEHistoryDataMessage";
    String NTPCONFIG_MESSAGE = "NTPConfigMessage";
    /**
     * These four values carry no "Message" suffix. The NTP and PTP pairs differ only in their
     * prefix, so code choosing between the families can swap the prefix.
     */
    String NTPAIDCOMMAND_MESSAGE = "NtpAidCommand";
    String NTP_DWNLD = "NtpDownload";
    String PTPAIDCOMMAND_MESSAGE = "PtpAidCommand";
    String PTP_DWNLD = "PtpDownload";
    String OPENCONNECTION_MESSAGE = "OpenConnectionMessage";
    /**
     * OUTPUT2048CARD_MESSAGE and OUTPUTCARD2048_MESSAGE both hold "OutputCard2048Message", and the
     * two status names below also share a value. Either spelling of the name gives an equal
     * string.
     */
    String OUTPUT2048CARD_MESSAGE = "OutputCard2048Message";
    String OUTPUT2048CARDSTATUS_MESSAGE = "OutputCard2048StatusMessage";
    String OUTPUT2048MODULEALARMCONFIG_MESSAGE = "Output2048ModuleAlarmConfigMessage";
    String OUTPUT2048MODULECONFIG_MESSAGE = "Output2048ModuleConfigMessage";
    String OUTPUT2048MODULEINVENTORY_MESSAGE = "Output2048ModuleInventoryMessage";
    String OUTPUT2048MODULESTATUS_MESSAGE = "Output2048ModuleStatusMessage";
    String OUTPUT2048PORTCONFIG_MESSAGE = "Output2048PortConfigMessage";
    String OUTPUTCARD2048_MESSAGE = "OutputCard2048Message";
    String OUTPUTCARD2048STATUS_MESSAGE = "OutputCard2048StatusMessage";
    /**
     * The E1 2048 output block uses the same doubled names, so OUTPUTE12048CARD_MESSAGE equals
     * OUTPUTCARDE12048_MESSAGE and the status pair likewise.
     */
    String OUTPUTE12048CARD_MESSAGE = "OutputCardE12048Message";
    String OUTPUTE12048CARDSTATUS_MESSAGE = "OutputCardE12048StatusMessage";
    String OUTPUTE12048MODULEALARMCONFIG_MESSAGE = "OutputE12048ModuleAlarmConfigMessage";
    String OUTPUTE12048MODULECONFIG_MESSAGE = "OutputE12048ModuleConfigMessage";
    String OUTPUTE12048MODULEINVENTORY_MESSAGE = "OutputE12048ModuleInventoryMessage";
    String OUTPUTE12048MODULESTATUS_MESSAGE = "OutputE12048ModuleStatusMessage";
    String OUTPUTE12048PORTCONFIG_MESSAGE = "OutputE12048PortConfigMessage";
    String OUTPUTCARDE12048_MESSAGE = "OutputCardE12048Message";
    String OUTPUTCARDE12048STATUS_MESSAGE = "OutputCardE12048StatusMessage";
    String PHASEDATA_MESSAGE = "PhaseDataMessage";
    String QUERYMTIE_MESSAGE = "QueryMTIEMessage";
    String QUERYMTIEHISTORY_MESSAGE = "QueryMTIEHistoryMessage";
    String QUERYPHASE_MESSAGE = "QueryPhaseMessage";
    String QUERYTDEV_MESSAGE = "QueryTDEVMessage";
    String QUERYTDEVHISTORY_MESSAGE = "QueryTDEVHistoryMessage";
    /**
     * The value spells out "ReferenceInfoMessage", while the name abbreviates it to REFINFO, so a
     * text search for the value will not find the constant name.
     */
    String REFINFO_MESSAGE = "ReferenceInfoMessage";
    String REFRESHCONNECTION_MESSAGE = "RefreshConnectionMessage";
    String REMOVEMODULE_MESSAGE = "RemoveModuleMessage";
    String RESTARTMODULE_MESSAGE = "RestartModuleMessage";
    String RESTOREFACTORYDEFAULTS_MESSAGE = "RestoreFactoryDefaultsMessage";
    String RESTOREUSERCONFIG_MESSAGE = "RestoreUserConfigMessage";
    String SAVEUSERCONFIG_MESSAGE = "SaveUserConfigMessage";
    String SNMPCONFIG_MESSAGE = "SNMPConfigMessage";
    String SNMPV3CONFIG_MESSAGE = "SNMPV3ConfigMessage";
    String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
    String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
    String TDEVDATA_MESSAGE = "TDEVDataMessage";
    String TDEVHISTORYDATA_MESSAGE = "TDEVHistoryDataMessage";
    String USER_MESSAGE = "UserMessage";
    String USERLIST_MESSAGE = "UserListMessage";
    String ZEROPHASE_MESSAGE = "ZeroPhaseMessage";

    // SSU2000 specific messages
    String INIT_COMMAND = "Init";
    /**
     * The JCC and JSW input blocks follow the input-card layout used for DS1 and E1, down to the
     * port status name that shares its module status value.
     */
    String JCCINPUTCARD_MESSAGE = "JCCInputCardMessage";
    String JCCINPUTCARDSTATUS_MESSAGE = "JCCInputCardStatusMessage";
    String JCCINPUTMODULEINVENTORY_MESSAGE = "JCCInputModuleInventoryMessage";
    String JCCINPUTMODULECONFIG_MESSAGE = "JCCInputModuleConfigMessage";
    String JCCINPUTMODULESTATUS_MESSAGE = "JCCInputModuleStatusMessage";
    String JCCINPUTPORT_MESSAGE = "JCCInputPortMessage";
    String JCCINPUTPORTALARMCONFIG_MESSAGE = "JCCInputPortAlarmConfigMessage";
    String JCCINPUTPORTALARMSTATUS_MESSAGE = "JCCInputPortAlarmStatusMessage";
    String JCCINPUTPORTCONFIG_MESSAGE = "JCCInputPortConfigMessage";
    String JCCINPUTPORTPERFORMANCE_MESSAGE = "JCCInputPortPerformanceMessage";
    /**
     * Holds the same value as JCCINPUTMODULESTATUS_MESSAGE.
     */
    String JCCINPUTPORTSTATUS_MESSAGE = "JCCInputModuleStatusMessage";
    String JSWINPUTCARD_MESSAGE = "JSWInputCardMessage";
    String JSWINPUTCARDSTATUS_MESSAGE = "JSWInputCardStatusMessage";
    String JSWINPUTMODULEINVENTORY_MESSAGE = "JSWInputModuleInventoryMessage";
    String JSWINPUTMODULECONFIG_MESSAGE = "JSWInputModuleConfigMessage";
    String JSWINPUTMODULESTATUS_MESSAGE = "JSWInputModuleStatusMessage";
    String JSWINPUTPORT_MESSAGE = "JSWInputPortMessage";
    String JSWINPUTPORTALARMCONFIG_MESSAGE = "JSWInputPortAlarmConfigMessage";
    String JSWINPUTPORTALARMSTATUS_MESSAGE = "JSWInputPortAlarmStatusMessage";
    String JSWINPUTPORTCONFIG_MESSAGE = "JSWInputPortConfigMessage";
    String JSWINPUTPORTPERFORMANCE_MESSAGE = "JSWInputPortPerformanceMessage";
    /**
     * Holds the same value as JSWINPUTMODULESTATUS_MESSAGE.
     */
    String JSWINPUTPORTSTATUS_MESSAGE = "JSWInputModuleStatusMessage";
    /**
     * The pairs OUTPUTJSWCARD_MESSAGE / OUTPUTCARDJSW_MESSAGE and OUTPUTJSWCARDSTATUS_MESSAGE /
     * OUTPUTCARDJSWSTATUS_MESSAGE each share one value, as in the 2048 output block.
     */
    String OUTPUTJSWCARD_MESSAGE = "OutputCardJSWMessage";
    String OUTPUTJSWCARDSTATUS_MESSAGE = "OutputCardJSWStatusMessage";
    String OUTPUTJSWMODULEALARMCONFIG_MESSAGE = "OutputJSWModuleAlarmConfigMessage";
    String OUTPUTJSWMODULECONFIG_MESSAGE = "OutputJSWModuleConfigMessage";
    String OUTPUTJSWMODULEINVENTORY_MESSAGE = "OutputJSWModuleInventoryMessage";
    String OUTPUTJSWMODULESTATUS_MESSAGE = "OutputJSWModuleStatusMessage";
    String OUTPUTJSWPORTCONFIG_MESSAGE = "OutputJSWPortConfigMessage";
    String OUTPUTCARDJSW_MESSAGE = "OutputCardJSWMessage";
    String OUTPUTCARDJSWSTATUS_MESSAGE = "OutputCardJSWStatusMessage";
    String OUTPUTJSWTYPE = "OutputJSWType";
    /**
     * The JCC output block repeats the JSW layout, including the two pairs of card message names
     * that share a value.
     */
    String OUTPUTJCCCARD_MESSAGE = "OutputCardJCCMessage";
    String OUTPUTJCCCARDSTATUS_MESSAGE = "OutputCardJCCStatusMessage";
    String OUTPUTJCCMODULEALARMCONFIG_MESSAGE = "OutputJCCModuleAlarmConfigMessage";
    String OUTPUTJCCMODULECONFIG_MESSAGE = "OutputJCCModuleConfigMessage";
    String OUTPUTJCCMODULEINVENTORY_MESSAGE = "OutputJCCModuleInventoryMessage";
    String OUTPUTJCCMODULESTATUS_MESSAGE = "OutputJCCModuleStatusMessage";
    String OUTPUTJCCPORTCONFIG_MESSAGE = "OutputJCCPortConfigMessage";
    String OUTPUTCARDJCC_MESSAGE = "OutputCardJCCMessage";
    String OUTPUTCARDJCCSTATUS_MESSAGE = "OutputCardJCCStatusMessage";
    String OUTPUTJCCTYPE = "OutputJCCType";
    /**
     * Differs from the EVENTSANDALARMS keyword, whose value is upper case with spaces. The two are
     * distinct strings and are not interchangeable.
     */
    String EVENTSANDALARMS_MESSAGE = "EventsAndAlarmsMessage";

    /**
     * The NTP output module gets its own message, command and keyword set from here on; most
     * keyword values carry an "Ntp" prefix.
     */
    String NTPOUTPUTPORTCONFIG_MESSAGE = "NtpOutputPortConfigMessage";
    String NTPOUTPUTMODULESTATUS_MESSAGE = "NtpOutputModuleStatusMessage";
    String NTPOUTPUTMODULEALARMCONFIG_MESSAGE = "NtpOutputModuleAlarmConfigMessage";
    String NTPOUTPUTMODULEINVENTORY_MESSAGE = "NtpOutputModuleInventoryMessage";
    String NTPOUTPUTMODULECONFIG_MESSAGE = "NtpOutputModuleConfigMessage";
    String NTPOUTPUTTYPE = "NtpOutputType";
    String NTPPING_COMMAND = "NtpPingCommand";
    String NTPOUTPUTPING_MESSAGE = "NtpOutputPingMessage";
    String NTPMODULE_COMMAND = "NtpModuleCommand";
    String NTPCOMMIT_COMMAND = "NtpCommitCommand";
    String NTPPEER_COMMAND = "NtpPeerCommand";
    String REFRESHNTP_COMMAND = "RefreshNtpCommand";
    /**
     * TOD, PORT1 and PORT2 have short names, but their values carry the "Ntp" prefix, so the value
     * and not the name shows that they belong to the NTP set.
     */
    String TOD = "NtpTimeofDay";
    String PORT1 = "NtpPort1";
    String PORT2 = "NtpPort2";
    /**
     * These peer keys have unprefixed values such as "PeerIndex". NTP_PEERINDEX and its siblings
     * further down hold "NtpPeerIndex" and so on, so the two sets are separate keys and a lookup
     * by one set will not find entries stored under the other.
     */
    String PEERINDEX = "PeerIndex";
    String PEERIP = "PeerIp";
    String PEERPREF = "PeerPrefIndex";
    String PEERMIN = "PeerMin";
    String PEERMAX = "PeerMax";
    String PEERKEY = "PeerKeyId";
    String NTP_FWIMAGE = "NtpFwImage";
    String NTP_MODSTATE = "NtpModState";
    String NTP_PREFTOD = "NtpPreferredTOD";
    String NTP_WEIGHT = "NtpWeight";
    String NTP_TODPRIOR = "NtpTODPriority";
    String NTP_BONDTYPE = "NtpBondType";
    String NTP_BONDPAIR = "NtpBondpair";
    String NTP_BONDMODE = "NtpBondMode";

    /**
     * Each of the three interfaces (A, B and M) gets four keys in the same order: address, mask,
     * gateway, MAC. Only the letter in the middle of each value changes, as in "NtpPortAIp" versus
     * "NtpPortBIp".
     */
    String NTP_PORTAIP = "NtpPortAIp";
    String NTP_PORTAMASK = "NtpPortAMask";
    String NTP_PORTAGATE = "NtpPortAGateway";
    String NTP_PORTAMAC = "NtpPortAMac";

    String NTP_PORTBIP = "NtpPortBIp";
    String NTP_PORTBMASK = "NtpPortBMask";
    String NTP_PORTBGATE = "NtpPortBGateway";
    String NTP_PORTBMAC = "NtpPortBMac";

    String NTP_PORTMIP = "NtpPortMIp";
    String NTP_PORTMMASK = "NtpPortMMask";
    String NTP_PORTMGATE = "NtpPortMGateway";
    String NTP_PORTMMAC = "NtpPortMMac";

    String NTP_PORTASTATE = "NtpPortAState";
    String NTP_PORTBSTATE = "NtpPortBState";

    /**
     * Parallel to the unprefixed peer keys above but with different values, so code that stores
     * peer fields must use one set consistently. NTP_PEERROWS adds a total row count to this set.
     */
    String NTP_PEERINDEX = "NtpPeerIndex";
    String NTP_PEERIP = "NtpPeerIp";
    String NTP_PEERMAX = "NtpPeerMax";
    String NTP_PEERMIN = "NtpPeerMin";
    String NTP_PEERKEY = "NtpPeerKey";
    String NTP_PEERPREF = "NtpPeerPreferIndex";
    String NTP_PEERROWS = "NtpPeerTotalRows";

    String NTP_POWERLED = "NtpPowerLed";

    /**
     * NTP_KEYID and NTP_KEYVALUE are key names only; the strings hold no key material.
     */
    String NTP_KEYID = "NtpKeyId";
    String NTP_KEYVALUE = "NtpKeyValue";

    // Constants for Keywords
    String ACLRCNT = "AISClearCount";
    /**
     * Many keywords below are aliases: ACLRCNT, AISCLEARCOUNT and AISCLRCNT all hold
     * "AISClearCount", and AERRCNT, AISERRCNT and AISERRORCOUNT all hold "AISErrorCount". Any
     * alias works as a lookup key for the same entry.
     */
    String ACQUIRE = "Acquire";
    String ACTION = "Action";
    String ACTIVE = "Active";
    String ADAPTER = "Adapter";
    String ADDRESS = "Address";
    String ADDUSER_RETURN = "AddUserReturn";
    String AERRCNT = "AISErrorCount";
    String AIDS = "Aids";
    String AIDTYPE = "AidType";
    /**
     * The AIS counters set a pattern that BPV, CRC, LOS and OOF repeat: a clear count, clear
     * limit, clear flag, error flag, error count and error limit, with values built as prefix plus
     * "ClearCount", "ClearLimit" and so on.
     */
    String AISCLEARCOUNT = "AISClearCount";
    String AISCLEARLIMIT = "AISClearLimit";
    String AISCLR = "AISClear";
    String AISCLRCNT = "AISClearCount";
    String AISERR = "AISError";
    String AISERRCNT = "AISErrorCount";
    String AISERRORCOUNT = "AISErrorCount";
    String AISERRORLIMIT = "AISErrorLimit";
    String ALARM = "Alarm";
    String ALM = "Alm";
    String ALARMCRIT = "AlarmCritical";
    String ALARMELEVATION = "AlarmElevation";
    String ALARMMAJOR = "AlarmMajor";
    String ALARMMINOR = "AlarmMinor";
    /**
     * The name says LINK but the value is "CommLink"; search by the value when tracing where it is
     * read.
     */
    String LINK = "CommLink";
    String ALARMNAME = "AlarmName";
    /**
     * The value is upper case, unlike most keyword values. "Alarms" typed in mixed case would not
     * match, since comparison is case-sensitive.
     */
    String ALARMS = "ALARMS";
    String ALARMSTATUS = "AlarmStatus";

    String ALEVEL = "AlarmLevel";
    String ALL = "ALL";
    String ALMNUM = "AlarmNumber";
    String APPLYTO = "ApplyTo";
    String ATTRIBUTES = "Attributes";
    String AUTORETURN = "AutoReturn";
    /**
     * These values contain spaces and are upper case, so they read like display text rather than
     * keys. The longer value begins with the shorter one, so a prefix test with startsWith would
     * accept both.
     */
    String AUTOSWITCH = "AUTO SWITCH";
    String AUTOSWITCHANDRETURN = "AUTO SWITCH AND RETURN";
    String AVG = "Average";
    String AZIMUTH = "Azimuth";
    String BAD = "BAD";
    String BAUDRATE = "BaudRate";
    /**
     * BCLRCNT and BERRCNT are further short aliases, equal to BPVCLEARCOUNT and BPVERRORCOUNT
     * respectively.
     */
    String BCLRCNT = "BPVClearCount";
    String BERRCNT = "BPVErrorCount";
    String BIT = "Bit";
    String BOOTREV = "BootRevision";
    String BPV400HZ = "BPV400Hz";
    String BPVCLEARCOUNT = "BPVClearCount";
    String BPVCLEARLIMIT = "BPVClearLimit";
    String BPVCLR = "BPVClear";
    String BPVCLRCNT = "BPVClearCount";
    String BPVERR = "BPVError";
    String BPVERRCNT = "BPVErrorCount";
    String BPVERRORCOUNT = "BPVErrorCount";
    String BPVERRORLIMIT = "BPVErrorLimit";
    String BUFFERTYPE = "BufferType";
    String BYELLOW = "BYellow";
    String BGREEN = "BGreen";
    String BYPASS = "Bypass";
    String BYPASSCLOCK = "BypassClock";
    String CARDTYPE = "CardType";
    String CCBYPASS = "CCBypass";
    String CCINPUTCARDTYPE = "CCInputCardType";
    String CCINPUTPORTTYPE = "CCInputPortType";
    String CCLEVEL = "CCLevel";
    /**
     * CCLRCNT and CERRCNT are short aliases whose values are the CRC counter strings, not CC
     * strings: "CRCClearCount" and "CRCErrorCount".
     */
    String CCLRCNT = "CRCClearCount";
    String CCMODE = "CCMode";
    String CCOUTPUTTYPE = "CCOutputType";
    String CCPSTATE = "CCPState";
    String CDMASTATUS = "CDMAStatus";
    String CDMATYPE = "CDMAType";
    String CERRCNT = "CRCErrorCount";
    String CHAN = "Channel";
    String CHANGE = "Change";
    /**
     * The ten CL keys form a 2 by 5 grid: the digit after CL is 1 or 2, and the suffix after T is
     * 10, 100, 1K, 10K or 100K. The EL keys and the Level1/Level2 Alarm and Clear keys below use
     * the same grid, ten keys per family.
     */
    String CL1T10 = "CL1T10";
    String CL1T100 = "CL1T100";
    String CL1T100K = "CL1T100K";
    String CL1T10K = "CL1T10K";
    String CL1T1K = "CL1T1K";
    String CL2T10 = "CL2T10";
    String CL2T100 = "CL2T100";
    String CL2T100K = "CL2T100K";
    String CL2T10K = "CL2T10K";
    String CL2T1K = "CL2T1K";
    String CLASS = "ClassName";
    String CLEAN = "Clean";
    String CLEARA = "ClearA";
    String CLEARB = "ClearB";
    String CLEARDELAY = "ClearDelay";
    /**
     * The values use a hyphen ("CLK-A", "CLK-B"), unlike the camel-case keyword values around
     * them.
     */
    String CLKA = "CLK-A";
    String CLKAR = "ClockAR";
    String CLKB = "CLK-B";
    /**
     * The name says CLK but the value is "Output2048Bypass", so this key belongs with the 2048
     * output module strings.
     */
    String CLKBYPASS = "Output2048Bypass";
    String CLKLEVEL = "ClockLevel";
    String CLKMODE = "ClockMode";
    String CLKPSTATE = "ClockPState";
    String CLKSRC = "ClockSource";
    String CLOCK = "Clock";
    String CLOCKCBYPASS = "ClockCBypass";
    String CLOCKTYPE = "ClockType";
    /**
     * The value is the spelled-out "CommunicationsCardAID", while the name is the short COMMAID.
     */
    String COMMAID = "CommunicationsCardAID";
    String COMMANDNAME = "CommandName";
    String COMMMODE = "CommMode";
    String COMMTYPE = "CommType";
    String CONDSTR = "ConditionString";
    String CONDTYPE = "ConditionType";
    String COUNT = "Count";
    String CRC = "CRC";
    String CRCCLEARCOUNT = "CRCClearCount";
    String CRCCLEARLIMIT = "CRCClearLimit";
    String CRCCLR = "CRCClear";
    String CRCCLRCNT = "CRCClearCount";
    String CRCERR = "CRCError";
    String CRCERRCNT = "CRCErrorCount";
    String CRCERRORCOUNT = "CRCErrorCount";
    String CRCERRORLIMIT = "CRCErrorLimit";
    String CRCGENERATION = "CRCGeneration";
    String CRITICALERROR = "CriticalError";
    String CSFLT = "CSFLT";
    String CURRENTPQL = "CurrentPQL";
    String CURRENTSTATUS = "CurrentStatus";
    String CURRENTPDOP = "CurrentPDOP";
    String DAY = "Day";
    String DEBUG = "Debug";
    String DELAY = "Delay";
    String DELETEUSER_RETURN = "DeleteUserReturn";
    /**
     * DESC and DESCRIPTION both hold "Description" and are interchangeable.
     */
    String DESC = "Description";
    String DESCRIPTION = "Description";
    String DISABLE = "Disable";
    /**
     * DISABLED and ENABLED are upper-case words distinct from the mixed-case DISABLE and ENABLE.
     * STATE_CHOICES is built from the upper-case pair, so a value compared against those choices
     * must be upper case.
     */
    String DISABLED = "DISABLED";
    String DISV2 = "DISV2";
    String DISV3 = "DISV3";
    String DISPERSION = "Dispersion";
    String DS1INPUTCARDTYPE = "DS1InputCardType";
    String DS1INPUTPORTTYPE = "DS1InputPortType";
    String DS1OUTPUTTYPE = "DS1OutputType";
    /**
     * The value has a hyphen ("RS-422"), while the RS422 message values above have none, so the
     * two spellings are different strings.
     */
    String RS422OUTPUTTYPE = "RS-422OutputType";
    String DUTY = "Duty";
    String E12048PSTATE = "E12048PState";
    String E12048ZS = "E12048ZS";
    String E12048BYPASS = "E12048Bypass";
    String E12048MODE = "E12048Mode";
    String E1INPUTCARDTYPE = "E1InputCardType";
    String E1INPUTPORTTYPE = "E1InputPortType";
    String E1OUTPUTTYPE = "E1OutputType";
    String ECHO = "Echo";
    String EDITCONNECTION = "EditConnection";
    String EL1T10 = "EL1T10";
    String EL1T100 = "EL1T100";
    String EL1T100K = "EL1T100K";
    String EL1T10K = "EL1T10K";
    String EL1T1K = "EL1T1K";
    String EL2T10 = "EL2T10";
    String EL2T100 = "EL2T100";
    String EL2T100K = "EL2T100K";
    String EL2T10K = "EL2T10K";
    String EL2T1K = "EL2T1K";
    String ELEVATION = "Elevation";
    String ELEVTIME = "ElevationTime";
    String EMPTYSLOT = "EmptySlot";
    String ENABLE = "Enable";
    String ENABLED = "ENABLED";
    String ENAV2 = "ENAV2";
    String ENAV3 = "ENAV3";
    String ENDDAY = "EndDay";
    String ENDHOUR = "EndHour";
    String ENDMINUTE = "EndMinute";
    String ENDMONTH = "EndMonth";
    String EOL = "EOL";
    String ERRORA = "ErrorA";
    String ERRORB = "ErrorB";
    String ERRORDESC = "ErrorDescription";
    String EVENT = "Event";
    String EVENTBLOCKING = "EventBlocking";
    String EVENTDATA = "EventData";
    /**
     * The value is upper case with spaces, unlike EVENTSANDALARMS_MESSAGE.
     */
    String EVENTSANDALARMS = "EVENTS AND ALARMS";
    String EVTFLAG = "EventFlag";
    String EXPANSION1ALARM = "Expansion1Alarm";
    String EXPANSION1TYPE = "Expansion1Type";
    String EXPANSION2ALARM = "Expansion2Alarm";
    String EXPANSION2TYPE = "Expansion2Type";
    String EXPANSION3ALARM = "Expansion3Alarm";
    String EXPANSION3TYPE = "Expansion3Type";
    String EXPANSION4ALARM = "Expansion4Alarm";
    String EXPANSION4TYPE = "Expansion4Type";
    /**
     * The leading and trailing spaces belong to the value, so concatenating "A" + EXPANSIONSHELF +
     * "B" gives "A Expansion Shelf B" with no extra separators.
     */
    String EXPANSIONSHELF = " Expansion Shelf ";
    /**
     * Each expansion index maps to the next shelf number: EXPANSIONSHELF1 reads "Shelf
     * 2-Expansion" up to EXPANSIONSHELF4 reading "Shelf 5-Expansion", because MAINSHELF names
     * shelf 1.
     */
    String EXPANSIONSHELF1 = "Shelf 2-Expansion";
    String EXPANSIONSHELF2 = "Shelf 3-Expansion";
    String EXPANSIONSHELF3 = "Shelf 4-Expansion";
    String EXPANSIONSHELF4 = "Shelf 5-Expansion";
    String EXPORTDATA = "ExportData";
    String EXTERNALFAULT = "ExternalFault";
    String FAC = "FAC";
    String FAE = "FAE";
    String FAIL = "Fail";
    String FATAU = "FATAU";

    String FAULT = "Fault";
    String FAULTMODE = "FaultMode";
    String FBC = "FBC";
    String FBE = "FBE";
    String FBTAU = "FBTAU";
    String FEATURES = "Features";
    String FILENAME = "FileName";
    String FIRMWARE = "Firmware";
    String FIRMWAREREV = "FirmwareRevision";
    String FLAG = "Flag";
    String FLTMODE = "FLTMode";
    String FRAMINGTYPE = "FramingType";
    String FREQ = "Frequency";
    String FREQA = "FrequencyA";
    String FREQB = "FrequencyB";
    String FREQNUM = "FreqNum";
    String FREQUENCYA = "FrequencyA";
    String FREQUENCYB = "FrequencyB";
    String FREQVAL = "FrequencyValue";
    String GAIN = "Gain";
    String GATEWAY = "Gateway";
    String GPSMODE = "GPSMode";
    String GPSPQL = "GPSPQL";
    String GPSPRI = "GPSPri";
    String GPSSTATUS = "GPSStatus";
    String GPSPPSIGMA = "GPSPPSigma";
    String GPST3SIGMA = "GPST3Sigma";
    String GPSTYPE = "GPSType";
    String GREEN = "Green";
    String HARDWAREPART = "HardwarePart";
    String HARDWAREREVISION = "HardwareRevision";
    String HEALTH = "Health";
    String HEIGHT = "Height";
    String HGT = "HGT";

    String HIGHESTALARM = "HighestAlarm";
    String HOLDOVER = "HoldOver";
    String HOSTIP = "HostIP";
    String HW_PART = "HardwarePart";
    String HW_REV = "HardwareRevision";
    String INBIT = "InputBit";
    String INCRC = "InputCRC";
    String INFO = "Information";
    String INMODE = "InputMode";
    String INPQL = "InputPQL";
    String INPRI = "InputPriority";

    String INPSTATE = "InputPState";
    String INPUTAID = "InputAid";
    String INPUTAIDS = "InputAids";
    String INPUTCARDTYPE = "InputCardType";
    String INPUTNAMES = "InputNames";
    String INPUTPORTTYPE = "InputPortType";
    /**
     * The name says INTERMEDIATECONFIG but the value is "CurrentConfigInfo", so the two do not
     * match textually.
     */
    String INTERMEDIATECONFIG = "CurrentConfigInfo";
    String INTERVAL = "Interval";
    String INZS = "InputZS";
    String IP = "IP";
    String IP_ADDRESS = "IPAddress";
    String IPADDRESS = "IPAddress";
    /**
     * ITEM holds "HardwarePart", the same value as HARDWAREPART and HW_PART, so all three address
     * one entry.
     */
    String ITEM = "HardwarePart";
    String INPUTSWITCH = "InputSwitch";
    String INPUTSELECTION = "InputSelection";
    String KEEPALIVE = "KeepAlive";

    String LASTRESETDATE = "LastResetDate";
    String LAT = "Latitude";
    String LATITUDE = "Latitude";
    /**
     * LCLRCNT and LERRCNT are short aliases of the LOS clear and error count keys.
     */
    String LCLRCNT = "LOSClearCount";
    String LEDINFO = "LEDInfo";
    String LEN = "Length";
    String LENGTH = "Length";
    String LERRCNT = "LOSErrorCount";
    String LEVEL = "Level";
    String LEVEL1ALARMT10 = "Level1AlarmT10";
    String LEVEL1ALARMT100 = "Level1AlarmT100";
    String LEVEL1ALARMT100K = "Level1AlarmT100K";
    String LEVEL1ALARMT10K = "Level1AlarmT10K";
    String LEVEL1ALARMT1K = "Level1AlarmT1K";
    String LEVEL1CLEART10 = "Level1ClearT10";
    String LEVEL1CLEART100 = "Level1ClearT100";
    String LEVEL1CLEART100K = "Level1ClearT100K";
    String LEVEL1CLEART10K = "Level1ClearT10K";
    String LEVEL1CLEART1K = "Level1ClearT1K";
    String LEVEL2ALARMT10 = "Level2AlarmT10";
    String LEVEL2ALARMT100 = "Level2AlarmT100";
    String LEVEL2ALARMT100K = "Level2AlarmT100K";
    String LEVEL2ALARMT10K = "Level2AlarmT10K";
    String LEVEL2ALARMT1K = "Level2AlarmT1K";
    String LEVEL2CLEART10 = "Level2ClearT10";
    String LEVEL2CLEART100 = "Level2ClearT100";
    String LEVEL2CLEART100K = "Level2ClearT100K";
    String LEVEL2CLEART10K = "Level2ClearT10K";
    String LEVEL2CLEART1K = "Level2ClearT1K";
    String LEVELS = "Levels";
    String LINECOMP = "LineComp";
    String LISTUSERS = "ListUsers";
    String LISTUSERS_RETURN = "ListUsersReturn";
    String LOCATION = "Location";
    String LOCKED = "Locked";
    String LON = "Longitude";
    String LONGITUDE = "Longitude";
    String LOSCLEARCOUNT = "LOSClearCount";
    String LOSCLEARLIMIT = "LOSClearLimit";
    String LOSCLR = "LOSClear";
    String LOSCLRCNT = "LOSClearCount";
    String LOSERR = "LOSError";
    String LOSERRCNT = "LOSErrorCount";
    String LOSERRORCOUNT = "LOSErrorCount";
    String LOSERRORLIMIT = "LOSErrorLimit";
    String LRUCARDTYPE = "LRUCardType";
    String LRUPORTTYPE = "LRUPortType";
    String E1LRUCARDTYPE = "E1LRUCardType";
    String E1LRUPORTTYPE = "E1LRUPortType";
    /**
     * Begins with a space and no trailing space, so appending it directly to a word yields "word
     * Shelf 1-Main".
     */
    String MAINSHELF = " Shelf 1-Main";
    String MAINSHELFALARM = "MainShelfAlarm";
    String MAINSHELFTYPE = "MainShelfType";
    String MANDAT = "ManufactureDate";
    String MANUFACTUREDATE = "ManufactureDate";
    String MASK = "Mask";
    String MAXTAU = "MaxTAU";
    String MAXTAULIMIT = "MaxTAULimit";
    String METHOD = "MethodName";
    String MINCLOCK = "MinClock";
    String MINTAU = "MinTAU";
    String MINTAULIMIT = "MinTAULimit";
    String MODE = "Mode";
    String CLKSTATUS = "ClockStatus";

    String MODIFYUSER = "ModifyUser";
    String MODIFYUSER_RETURN = "ModifyUserReturn";
    String MODULENAME = "ModuleName";
    String MODULESTATUS = "ModuleStatus";
    String MODULETYPE = "ModuleType";
    String MONTH = "Month";
    /**
     * Appending 1 through 16 to "Monval" produces exactly MONVAL1 to MONVAL16; for example
     * "Monval" + 12 equals MONVAL12. They are declared in text order (1, 10 to 16, then 2 to 9),
     * not numeric order.
     */
    String MONVAL = "Monval";
    String MONVAL1 = "Monval1";
    String MONVAL10 = "Monval10";
    String MONVAL11 = "Monval11";
    String MONVAL12 = "Monval12";
    String MONVAL13 = "Monval13";
    String MONVAL14 = "Monval14";
    String MONVAL15 = "Monval15";
    String MONVAL16 = "Monval16";
    String MONVAL2 = "Monval2";
    String MONVAL3 = "Monval3";
    String MONVAL4 = "Monval4";
    String MONVAL5 = "Monval5";
    String MONVAL6 = "Monval6";
    String MONVAL7 = "Monval7";
    String MONVAL8 = "Monval8";
    String MONVAL9 = "Monval9";
    String MSTAT = "MStat";

    String MTIE = "MTIE";
    /**
     * These MTIE keys hold short tokens ("DS1", "G811", "PRS", "USER") rather than camel-case
     * keys, so they read as selectable values.
     */
    String MTIEDS1 = "DS1";
    String MTIEG811 = "G811";
    String MTIEG812 = "G812";
    String MTIEG823 = "G823";
    String MTIEHIST = "MTIEHist";
    String MTIEPRS = "PRS";
    String MTIEUSER = "USER";
    String NAME = "Name";
    String NAMES = "Names";
    String NEWAID = "NewAid";
    String NONE = "NONE";
    String NTFCNCDE = "NotificationCode";
    String NTPIP = "NTPIP";
    String NTPMODE = "NTPMode";

    String OCLKSRC = "OutputClockSource";
    /**
     * OCLRCNT and OERRCNT are short aliases of the OOF clear and error counts.
     */
    String OCLRCNT = "OOFClearCount";
    String OCRDAT = "OCRDate";
    String OCRTIM = "OCRTime";
    String OCRTM = "OCRTime";
    String OERRCNT = "OOFErrorCount";
    String OFF = "Off";
    String OFFSET = "Offset";
    String OK = "OK";
    String OMODE = "OMode";
    String ON = "On";
    String OOFCLEARCOUNT = "OOFClearCount";
    String OOFCLEARLIMIT = "OOFClearLimit";
    String OOFCLR = "OOFClear";
    String OOFCLRCNT = "OOFClearCount";
    String OOFERR = "OOFError";
    String OOFERRCNT = "OOFErrorCount";
    String OOFERRORCOUNT = "OOFErrorCount";
    String OOFERRORLIMIT = "OOFErrorLimit";
    String ORANGE = "Orange";
    String OUTBIT = "OutputBit";
    String OUTBYPASS = "OutputBypass";
    String OUTCRC = "OutputCRC";
    /**
     * The value is spelled "OutputLenght". Matching is exact, so code should use the constant and
     * never retype "OutputLength".
     */
    String OUTLENGTH = "OutputLenght";
    String OUTLEVEL = "OutputLevel";
    String OUTMODE = "OutputMode";
    String OUTPSTATE = "OutputPState";
    String OUTPUT2048TYPE = "Output2048Type";
    String OUTPUTE12048TYPE = "OutputE12048Type";
    String OUTPUTTYPE = "OutputType";
    String OUTZS = "OutputZS";
    String PBO_MODE = "PBOMode";
    String PCOMP = "PComp";
    String PDCOMMAND = "PDCommand";
    String PDOP = "PDOP";
    String PHA = "PHA";
    String PHASE = "Phase";
    String PHASEA = "PhaseA";
    String PHASEB = "PhaseB";
    String PHASEBUILDOUT = "PhaseBuildOut";
    String PHB = "PHB";

    String PLDREV = "PLDRevision";
    String PN = "PNCode";
    String PORT1INPUT = "Port1Input";
    String PORT1REF = "Port1Reference";
    String PORT2INPUT = "Port2Input";
    String PORT2REF = "Port2Reference";
    String PORT3INPUT = "Port3Input";
    String PORT3REF = "Port3Reference";
    String PORT4INPUT = "Port4Input";
    String PORT4REF = "Port4Reference";
    String PORTAID = "PortAid";
    String PORTALARM = "PortAlarm";
    String PORTNAME = "PortName";
    String PORTPRIORITY = "PortPriority";
    String PORTS = "Ports";
    String POSEL = "POSEL";
    String POSELPRM = "PoselPrm";
    String POWER = "Power";
    String PQL = "PQL";
    String PRI = "PRI";
    String PRIORITY = "Priority";
    String PRODUCT = "Product";
    String PROVISIONEDPQL = "ProvisionedPQL";
    String PSTAT = "PStat";
    String PSTATE = "PState";
    String PSTATUS = "PStatus";
    String PREFER = "Prefer";
    String READ = "Read";
    String READ_COMMUNITY = "ReadCommunity";
    /**
     * RED and REDUNDANCY both hold "Redundancy".
     */
    String RED = "Redundancy";
    String REDUNDANCY = "Redundancy";
    String REF = "Reference";
    String REFBYPASSCLOCK = "RefBypassClock";
    String REFCLKSRC = "RefClkSource";
    String REFINPUTAID = "ReferenceInputAid";
    String REFINPUTNAME = "ReferenceInputName";
    String REFPORT = "RefPort";
    String REFRESH = "Refresh";
    /**
     * The value is the token "RMVD", not the word of the name.
     */
    String REMOVED = "RMVD";
    String REMOVEMODULE = "RemoveModule";
    String REMOVEMODULE_RETURN = "RemoveModuleReturn";
    String REPORT = "Report";
    String RESETUSERS_RETURN = "ResetUsersReturn";
    String RESTARTMODULE_RETURN = "RestartModuleReturn";
    String RESTOREFACTORYDEFAULTS_RETURN = "RestoreFactoryDefaultsReturn";
    String RESTOREUSERCONFIG_RETURN = "RestoreUserConfigReturn";
    String REV = "Revision";
    String ROCLEARDELAY = "ReadOnlyClearDelay";
    String ROSTARTDELAY = "ReadOnlyStartDelay";

    String SAVEUSERCONFIG = "SaveUserConfig";
    String SAVEUSERCONFIG_RETURN = "SaveUserConfigReturn";
    /**
     * SCLKCLKMODE and SCLKMODE both hold "StatusClkMode".
     */
    String SCLKCLKMODE = "StatusClkMode";
    String SCLKMODE = "StatusClkMode";
    String SCLKMSTAT = "StatusClkMStat";
    String SCLKPQL = "StatusClkPQL";
    /**
     * The two screen message keys differ, so a flag set under SCREEN_MESSAGE_FALSE is a separate
     * entry and not a false value stored under SCREEN_MESSAGE.
     */
    String SCREEN_MESSAGE = "ScreenMessage";
    String SCREEN_MESSAGE_FALSE = "ScreenMessageFalse";
    String SELECTED = "Selected";
    String SELECTIONMODE = "SelectionMode";
    String SELMODE = "SelectionMode";
    String SERIAL = "Serial";
    String SERVICEAFFECTING = "ServiceAffecting";
    String SETCLKAR = "SetClkAR";
    String SETCLKMODE = "SetClkMode";
    String SETCLKSRC = "SetClksrc";
    String SETINPUT = "SetInput";
    String SETSELECTION = "SetSelection";
    String SETSWITCH = "SetSwitch";
    String SHELFTYPE = "ShelfType";
    String SIGMA = "Sigma";
    String SINMSTAT = "StatusInputMStat";
    String SINPQL = "StatusInputPQL";
    String SINPSTATE = "StatusInputPState";
    String SNMP = "SNMP";
    String SNMPV = "SNMPV";
    String SNMP_TIME = "SNMPTime";
    String SNMPIP = "SNMPIP";
    String SNMPLEVEL = "SNMPLevel";
    String SNMPMANAGERMODE = "SNMPManagerMode";
    String SNMPMODE = "SNMPMode";
    /**
     * SNMP_ENGINID and ENGINID hold different values ("SNMPEnginID" versus "EnginID"), so they are
     * separate keys.
     */
    String SNMP_ENGINID = "SNMPEnginID";
    String ENGINID = "EnginID";
    String SNMPV3_NOTIFICATION = "SNMPV3Notification";
    String SNMPV3_USERNAME = "SNMPV3UserName";
    String SNMPV3_MANAGERNAME = "SNMPV3ManagerName";
    String SNMPV3_MANAGERIP = "SNMPV3ManagerIP";
    String SNMPV3_AUTHALGO = "SNMPV3AuthAlgo";
    /**
     * These SNMPv3 keys name parameters only; the strings carry no key material.
     */
    String SNMPV3_AUTHKEY = "SNMPV3AuthKey";
    String SNMPV3_PRIVKEY = "SNMPV3PrivKey";
    String SNMPV3_USERLEVEL = "SNMPV3UserLevel";
    String SNMPTRAPFILTER = "SNMPTrapFilter";
    String SNMPUSERMODE = "SNMPUserMode";
    /**
     * The value "SignaltoRatio" is the form this key takes on lookup, whatever the name SNR
     * suggests.
     */
    String SNR = "SignaltoRatio";
    String SOFTPART = "SoftwarePartNumber";
    String SOFTREV = "SoftwareRevision";
    String SOFTWAREPART = "SoftwarePart";
    String SOFTWAREREV = "SoftwareRevision";
    String SOFTWAREREVISION = "SoftwareRevision";
    String SOURCEA = "SourceA";
    String SOURCEB = "SourceB";
    String SOURCEC = "SourceC";
    String SOURCED = "SourceD";
    String SOUTCLKSRC = "StatusOutputClksrc";
    String SOUTMSTAT = "StatusOutputMStat";
    String SOUTPQL = "StatusOutputPQL";
    String SOUTPSTATE = "StatusOutputPState";
    String SQUELCH = "Squelch";
    String SNTFCNCDE = "StatusNtfcncde";
    String SYS = "SYS";
    String SALRM = "StatusAlarm";
    String SALRMAID = "StatusAlarmAid";
    String SAIDTYPE = "StatusAidType";
    String SALRMDATE = "StatusAlarmDate";
    String SALRMTIME = "StatusAlarmTime";
    String SCONDSCR = "StatusCondScr";
    String SCONDTYPE = "StatusCondType";
    /**
     * SRVEFF holds "ServiceEffecting" while SERVICEAFFECTING holds "ServiceAffecting". The two
     * differ by one letter and are distinct keys.
     */
    String SRVEFF = "ServiceEffecting";
    String SSM = "SSM";
    String SSMBIT = "SSMBitPosition";
    String SSMBITPOSITION = "SSMBitPosition";
    String START = "Start";
    String STARTDELAY = "StartDelay";
    String STARTDAY = "StartDay";
    String STARTHOUR = "StartHour";
    String STARTMINUTE = "StartMinute";
    String STARTMONTH = "StartMonth";
    String STARTING = "Starting";
    String STATE = "State";
    String STATUSDATA = "StatusData";
    String STATUSPQL = "StatusPQL";
    String STOP = "Stop";
    String SV = "SatelliteVehicle";
    String SVCDAT = "ServiceDate";
    String SVCTIM = "ServiceTime";
    String SVNUM = "ServiceNumber";
    /**
     * SVNUM ("ServiceNumber") and SVNUMBER ("SVNumber") are different strings despite their
     * similar names.
     */
    String SVNUMBER = "SVNumber";

    String SW_PART = "SoftwarePart";
    String SW_REV = "SoftwareRevision";

    String SWITCHMODE = "SwitchMode";
    String SWTMODE = "SWTMode";
    String SYNCSTATUSMSG = "SyncStatusMsg";
    String SYSTEM = "System";
    String SYSTEMALARM = "SystemAlarm";
    String SYSTEMCONFIG = "SystemConfig";
    String SYSTEMINFO = "SystemInfo";
    String SYSTEMNAME = "SystemName";
    String SYSTEMSTATUS = "SystemStatus";
    String TAU = "TAU";
    String TAUA = "TauA";
    String TAUB = "TauB";
    String TAUVALUE = "TAUValue";
    String TDEV = "TDEV";
    String TDEVHIST = "TDEVHist";
    String TELNETTIMEOUT = "TelnetTimeout";
    String TEMPER = "Temper";
    String TEST = "Test";
    String TEXT = "Text";
    String THISMODULE = "ThisModule";
    String THISPORT = "ThisPort";
    String TIMEL = "TimeL";
    String TIMELPRM = "TimelPrm";
    String TIMEOUT = "Timeout";
    String TIMEPERIOD = "TimePeriod";
    String TL1_TIME = "TL1Time";
    String TL1LOGDATA = "Tl1LogData";
    String TL1TIME = "TL1Time";
    /**
     * TL1_TIME and TL1TIME both hold "TL1Time"; TL1FORMAT and TL1TIMEOUT are separate keys.
     */
    String TL1FORMAT="TL1Format";
    String TL1TIMEOUT="TL1Timeout";
    String TOUT = "TOut";
    String TRACE = "Trace";
    String TRACK = "Track";
    String TRAP_FILTER = "TrapFilter";
    String TRAPON = "TrapOn";
    String TYPE = "Type";
    String UICOMMAND = "UICommand";
    String UPLOADTYPE = "UploadType";
    String USERDAT = "UserData";
    String USERLEVEL = "UserLevel";
    String USERLIST = "UserList";
    String USERPASSWORD = "UserPassword";
    String USERS = "Users";
    String DAYSLEFT = "DaysLeft";
    String LOCKOUT = "LockOut";
    String PSWSTATE = "PswState";
    String USERSTATE = "UserState";

    String VDCA = "VDCA";
    String VDCB = "VDCB";
    String WARMUP = "Warmup";
    String WARMUPDELAY = "WarmupDelay";
    String WARNING = "Warning";
    String WORKING = "Working";
    String WRITE = "Write";
    String WRITECOMMUNITY = "WriteCommunity";
    String YEAR = "Year";
    String YELLOW = "Yellow";
    String ZEROPHASE = "ZeroPhase";
    String ZEROSUPPRESSION = "ZeroSuppression";
    String ZS = "ZS";

    // SSU2000 specific keywords
    String JCCINPUTCARDTYPE = "JCCInputCardType";
    /**
     * These SSU2000 keys parallel the generic card and port type keys, with JCC or JSW in the
     * prefix.
     */
    String JCCINPUTPORTTYPE = "JCCInputPortType";
    String JCC400HZ = "Jcc400Hz";
    String JSWINPUTCARDTYPE = "JSWInputCardType";
    String JSWINPUTPORTTYPE = "JSWInputPortType";

    /**
     * The four LRU port keys differ only in their trailing digit, so a key for port n can be built
     * as "LRUPort" + n for n from 1 to 4.
     */
    String LRUPORT1 = "LRUPort1";
    String LRUPORT2 = "LRUPort2";
    String LRUPORT3 = "LRUPort3";
    String LRUPORT4 = "LRUPort4";
    String LRUCTAID = "LRUCtaid";
    String LRUREF = "LRURef";

    String LRUENABLE = "LRUEnable";
    String LRULBO = "LRULBO";
    String LRUSLIP = "LRUSlip";
    String LRUBPV = "LRUBPV";
    String LRUFLT = "LRUFLT";
    String LRUCID = "LRUCID";

    /**
     * The SLRU keys and the DLRU keys after them mirror the SM and SMP keys below, with an LRU
     * marker in the prefix. Each family's values are distinct, so the two can share one table.
     */
    String SLRUMSTAT = "SLRUMstat";
    String SLRUCLKSRC = "SLRUClksrc";
    String SLRUCTAID = "SLRUCtaid";
    String SLRUPSTAT = "SLRUPstat";
    String SLRUFRAME = "SLRUFrame";
    String SLRULOS = "SLRULos";
    String SLRUAIS = "SLRUAis";
    String SLRULOF = "SLRULof";
    String SLRUBPV = "SLRUBpv";
    String SLRUSLIP = "SLRUSlip";
    String SLRUSLIPCOUNT = "SLRUSlipCount";
    String SLRULOSSIDE2 = "SLRULosSide2";
    String DLRUTTIME = "DLRUTtime";
    String DLRU60SRATE = "DLRU60srate";
    String DLRU24HRATE = "DLRU24hrate";
    String DLRUES = "DLRUEs";
    String DLRUSES = "DLRUSes";
    String DLRUSESR = "DLRUSesr";

    /**
     * CTAID ("CTaid") differs from LRUCTAID and SLRUCTAID, so each family has its own key for the
     * same kind of field.
     */
    String SMPLBO = "SMPLbo";
    String SMPSLIP = "SMPSlip";
    String SMPFLT = "SMPFlt";
    String SMPBPV = "SMPBpv";
    String CTAID = "CTaid";
    String SMFRAME = "SMFrame";

    /**
     * SM keys mirror the SLRU and DLRU keys one for one, from SMLOS and SMAIS through SMSESR.
     */
    String SMLOS = "SMLos";
    String SMAIS = "SMAis";
    String SMLOF = "SMLof";
    String SMBPV = "SMBpv";
    String SMSLIP = "SMSlip";
    String SMSLIPCOUNT = "SMSlipCount";
    String SMLOSSIDE2 = "SMLosSide2";
    String SMTTIME = "SMTtime";
    String SM60SRATE = "SM60srate";
    String SM24HRATE = "SM24hrate";
    String SMES = "SMEs";
    String SMSES = "SMSes";
    String SMSESR = "SMSesr";

    String CARDLEDS = "CardLeds";
    String AUTOALARM = "AutoAlarm";
    /**
     * Holds 9 labels, where index i carries the label for level i + 1. Index 0 is "1" and index 8
     * is "9-Type VI/G.812 Local", so an index taken from a UI list must be shifted by one to get
     * the level number.
     */
    String[] SSU2000ITUPQLList = {
        "1", "2-PRS", "3-PRC/G.811", "4-STU",
        "5-ST2/Type II", "6-Type I", "7-Type V/G.812 Transit", "8-ST3E/Type III", "9-Type VI/G.812 Local"
    };
    /**
     * Holds 17 entries, where the number at the start of each label equals its index. Index 0 is
     * "0-Disabled" and index 16 is "16", so a selected index can be used directly as the override
     * value.
     */
    String[] SSMOverride = {
        "0-Disabled", "1", "2-PRS", "3-PRC/G.811", "4-STU",
        "5-ST2/Type II", "6-Type 1", "7-Type V/G.812 Transit", "8-ST3E/Type III",
        " 9-Type VI/G.812 Local", "10-ST3/Type IV", "11-G.813 Opt1", "12-G.813 Opt2",
        "13-ST4", "14-Reserved", "15-DUS", "16"
    };

    /**
     * DATE_OFFSET and BASE_OFFSET each hold their own name as their value, as do REFRESH_STATUS,
     * AUTO_REFRESH, REFRESH_INTERVAL and COMMAND_TOBESENT.
     */
    String DATE_OFFSET = "DATE_OFFSET";
    String BASE_OFFSET = "BASE_OFFSET";

    // Latest SSU 2000 software part and active rev. Used to show active SM version
    String KT_SOFT_PART = "14313292-000-5";
    String KT_SOFT_REV = "B.00";
    String SSM_SOFT_REV = "B.B01.2";

    // New command strings for SSU2000 SSM commands. The commands are one of the same but for SSU2000, the number
    // strings are different.
    String E12048CRC = "E12048Crc";
    /**
     * These E1 2048 SSM keys use their own value strings, separate from the generic SSM and SSMBIT
     * keywords, so values for the E1 2048 output are stored apart from the generic SSM ones.
     */
    String E12048SSM = "E12048Ssm";
    String E12048SSMBIT = "E12048SsmBit";
    String E12048SSMOVERRIDE = "E12048SsmOverride";

    // Separate command string for the Alarm Cut Off command
    String ACO_COMMAND = "AlarmCutOffCommand";

    String REFRESH_STATUS = "REFRESH_STATUS";
    String AUTO_REFRESH = "AUTO_REFRESH";
    String REFRESH_INTERVAL = "REFRESH_INTERVAL";
    /**
     * CLK_OFFSET and CLK_SIGMA equal OFFSET and SIGMA ("Offset", "Sigma"), so clock and generic
     * entries under these keys share a slot in any one table.
     */
    String CLK_OFFSET = "Offset";
    String CLK_SIGMA = "Sigma";

    String COMM_SWREV = "CommSwRev";
    String GPS_SWREV = "GpsSwRev";
    /**
     * SWR_PART holds "SoftwarePart", like SOFTWAREPART and SW_PART, but not SOFTPART, whose value
     * is "SoftwarePartNumber".
     */
    String SWR_PART = "SoftwarePart";

    String CLKCSOURCE = "ClockCSource";
    String SECU_THRESHOLD = "SecuThreshold";
    String SECU_RECOVERY = "SecuRecovery";
    String SECU_AGING = "SecuAging";

    String COMMAND_TOBESENT = "COMMAND_TOBESENT";

    // params for security
    String CURRENTUSER = "CurrentUser";
    /**
     * PASSSTATUS and PWDSTATUS are different strings ("PassStatus" and "PwdStatus") and are not
     * aliases.
     */
    String PASSSTATUS = "PassStatus";
    String PWDSTATUS = "PwdStatus";

    // params for shelf aid
    String SHELFAID = "ShelfAid";

    String REFRESHINVENTORY_COMMAND = "RefreshInventory";
    /**
     * TODAIDS, the plural, holds the list key; TODSOURCE and TODPRIOR hold keys for one source and
     * its priority.
     */
    String TODAIDS = "TodSourceAids";
    String TODSOURCE = "TodSourceAid";
    String TODPRIOR = "TodSourcePriority";
    String MAJORALARMS = "MajorAlms";
    String MINORALARMS = "MinorAlms";
    String AIDPARTNR = "AidandSoftwarePart";
    String ALMAIDPORTNAME = "AlarmAidandPortName";
    String EVTAIDPORTNAME = "EventAidandPortName";
    String NTP_SYSMODE = "NtpCurrentMode";

    String REFRESHSYSTEMINVENTORY_COMMAND = "RefreshSystemInventory";

    // Refresh commands
    String REFRESHSYSTEMCONFIG_COMMAND = "RefreshSystemConfig";
    /**
     * Each refresh command's value is "Refresh" plus the area name, such as "RefreshNTPConfig".
     * The area names differ in case across the group ("NTP" here, "Ntp" in
     * REFRESHNTPOUTMODCONFIG_COMMAND), so build none of them by concatenation.
     */
    String REFRESHSECURITYCONFIG_COMMAND = "RefreshSecurityConfig";
    String REFRESHNTPCONFIG_COMMAND = "RefreshNTPConfig";
    String REFRESHSNMPV2CONFIG_COMMAND = "RefreshSNMPV2Config";
    String REFRESHSNMPV3CONFIG_COMMAND = "RefreshSNMPV3Config";
    String REFRESHALARMCONFIG_COMMAND = "RefreshAlarmConfig";
    String REFRESHOUTMODCONFIG_COMMAND = "RefreshOutModuleConfig";
    String REFRESHLRUMODCONFIG_COMMAND = "RefreshLRUModuleConfig";
    String REFRESHNTPOUTMODCONFIG_COMMAND = "RefreshNtpOutModuleConfig";
    String REFRESHCOMMMODCONFIG_COMMAND = "RefreshCommModuleConfig";
    String REFRESHCLK2EMODCONFIG_COMMAND = "RefreshClock2EModuleConfig";
    String REFRESHGPSIPMODCONFIG_COMMAND = "RefreshGPSInputModuleConfig";
    String REFRESHIPMODCONFIG_COMMAND = "RefreshInputModuleConfig";
    String REFRESHOUTPORTCONFIG_COMMAND = "RefreshOutputPortConfig";
    String REFRESHLRUPORTCONFIG_COMMAND = "RefreshLRUPortConfig";
    String REFRESHGPSINPUTPORTCONFIG_COMMAND = "RefreshGPSInputPortConfig";
    String REFRESHINPUTPORTCONFIG_COMMAND = "RefreshInputPortConfig";
    String REFRESHNTPOUTPORTCONFIG_COMMAND = "RefreshNtpOutPortConfig";
    String REFRESHCARDCONFIG_COMMAND = "RefreshCardConfig";

    /**
     * These three extend the APPLYTO keyword ("ApplyTo") with a target suffix and are separate
     * keys.
     */
    String APPLYTO_MTIE = "ApplyToMTIE";
    String APPLYTO_ALM = "ApplyToALM";
    String APPLYTO_ERR = "ApplyToERR";

    String NTP_VLANBONDSTATE = "NtpVlanBondState";
    String NTP_VLANSTATE = "NtpVlanState";
    /**
     * Each VLAN id and priority key comes in a PortA and a PortB form, plus an unsuffixed pair, so
     * code reading one port's values must choose the suffixed keys.
     */
    String NTP_VLANID_PORTA = "NtpVlanId_PortA";
    String NTP_VLANPRTY_PORTA = "NtpVlanPrty_PortA";
    String NTP_VLANID_PORTB = "NtpVlanId_PortB";
    String NTP_VLANPRTY_PORTB = "NtpVlanPrty_PortB";
    String NTP_VLANID = "NtpVlanId";
    String NTP_VLANPRTY = "NtpVlanPrty";

    String REFRESHNTPMODVLANCONFIG_COMMAND = "RefreshNtpModVlanConfig";

    String NTP_COMPENSATION = "NtpCompensation";
    String NTP_TODTIMEOUT = "NtpTodTimeOut";
    String NTP_BYPASS = "NtpByPass";
    /**
     * The value is spelled "NtpSerice", while NTP_SERVICE_STATE uses "NtpServiceState". Match
     * through the constant, not by text.
     */
    String NTP_SERVICE = "NtpSerice";
    String NTP_SERVICE_STATE = "NtpServiceState";
    String NTP_PROBE_STATE = "NtpProbe";
    String NTP_BONDSTATE = "NtpBondState";
    String NTP_BONDPORTASTATUS = "NtpBondPortAStatus";
    String NTP_BONDPORTBSTATUS = "NtpBondPortBStatus";
    String NTP_BONDIP = "NtpBondSharedIp";
    String NTP_ACTIVE_PORT = "NtpActivePort";
    String NTP_REDUNDANT_TO = "NtpRedundantTo";
    String NTP_REDUNDANT_STATE = "NtpRedundantState";
    String NTP_SYSPEER_IP = "NtpSysPeerIp";
    String NTP_LEADINDICATOR = "NtpLeadIndicator";
    String NTP_PRECISION = "NtpPrecision";
    String NTP_DELAY = "NtpDelay";
    String NTP_DISPERSION = "NtpDispersion";
    String NTP_REFTIME = "NtpRefTime";
    String NTP_SYS_STRATUM = "NtpSysStratum";
    String NTP_SYS_OFFSET = "NtpSysOffset";
    String NTP_PEER_IP = "NtpPeerInfoIp";
    String NTP_REFID = "NtpRefId";
    String NTP_STRATUM = "NtpStratum";
    String NTP_POLL = "NtpPoll";
    String NTP_REACH = "NtpReach";
    String NTP_OFFSET = "NtpOffset";
    /**
     * NTP_ROWS ("NtpRows") differs from NTP_PEERROWS ("NtpPeerTotalRows"), so the two row counts
     * are stored under separate keys.
     */
    String NTP_ROWS = "NtpRows";
    String REFRESHNTPMODPEERCONFIG_COMMAND = "RefreshNtpModPeerConfig";

    String NTP_MD5AUTH_INDEX = "NtpMD5AuthIndex";
    String NTP_MD5AUTH_KEYID = "NtpMD5AuthKeyId";
    String NTP_MD5AUTH_KEYVALUE = "NtpMD5AuthKeyValue";

    /**
     * Built once when the interface initializes, with ENABLED at index 0 and DISABLED at index 1.
     * The field is final but its elements are not, so a caller that writes into the array changes
     * it for every user.
     */
    String[] STATE_CHOICES = new String[]{ENABLED, DISABLED};

    /**
     * Multiple static route addition/deletion
     */
    String NTPOUTPUTMODULEROUTECONFIG_MESSAGE = "NtpOutputModuleRouteConfigMessage";
    /**
     * The route commands list, add and delete entries, while ROUTE_MESSAGE labels the returned
     * data.
     */
    String LISTROUTE_COMMAND = "ListRouteTables";
    String ADDROUTE_COMMAND = "AddRouteTable";
    String DELETEROUTE_COMMAND = "DeleteRouteTable";
    String ROUTE_MESSAGE = "RouteTableMessage";

    String NTP_ROUTE_INDEX = "NtpRouteIndex";
    String NTP_ROUTE_DEST = "NtpRouteDestination";
    String NTP_ROUTE_MASK = "NtpRouteMask";
    String NTP_ROUTE_GATEWAY = "NtpRouteGateway";
    String NTP_ROUTE_INTERFACE = "NtpRouteInterface";
    /**
     * The status keys add a "Status" segment to each route key, so config fields and status fields
     * stay separate in one table; flags, metric, use and reference exist only in the status set.
     */
    String NTP_ROUTE_STATUS_DEST = "NtpRouteStatusDestination";
    String NTP_ROUTE_STATUS_MASK = "NtpRouteStatusMask";
    String NTP_ROUTE_STATUS_GATEWAY = "NtpRouteStatusGateway";
    String NTP_ROUTE_STATUS_INTERFACE = "NtpRouteStatusInterface";
    String NTP_ROUTE_STATUS_FLAGS = "NtpRouteStatusFlags";
    String NTP_ROUTE_STATUS_METRIC = "NtpRouteStatusMetric";
    String NTP_ROUTE_STATUS_USE = "NtpRouteStatusUse";
    String NTP_ROUTE_STATUS_REFERENCE = "NtpRouteStatusReference";

    /**
     * PTP output module
     */
    String PTPOUTPUTTYPE = "PtpOutputType";
    /**
     * The PTP output module largely mirrors the NTP output module's message set, with "Ptp" in
     * place of "Ntp".
     */
    String PTPOUTPUTPORTCONFIG_MESSAGE = "PtpOutputPortConfigMessage";
    String PTPOUTPUTMODULESTATUS_MESSAGE = "PtpOutputModuleStatusMessage";
    String PTPOUTPUTMODULEALARMCONFIG_MESSAGE = "PtpOutputModuleAlarmConfigMessage";
    String PTPOUTPUTMODULEINVENTORY_MESSAGE = "PtpOutputModuleInventoryMessage";
    String PTPOUTPUTMODULECONFIG_MESSAGE = "PtpOutputModuleConfigMessage";
    String PTPOUTPUTPING_MESSAGE = "PtpOutputPingMessage";
    String REFRESHPTP_COMMAND = "RefreshPtpCommand";
    String REFRESHPTPOUTMODCONFIG_COMMAND = "RefreshPtpOutModuleConfig";

    String VLAN_STATUS = "VlanStatus";
    String PTP_POWERLED = "PtpPowerLed";
    String PTP_SOURCEA = "PtpSourceA";
    String PTP_SOURCEB = "PtpSourceB";
    String PTP_SOURCEC = "PtpSourceC";
    String PTP_SOURCED = "PtpSourceD";
    String PTP_TOD = "PtpTimeofDay";
    String PTP_PORT1 = "PtpPort1";
    String PTP_PORT2 = "PtpPort2";
    String PTP_FWIMAGE = "PtpFwImage";
    /**
     * The value begins "PtModState", without the "Ptp" of its neighbours, so a prefix search for
     * "Ptp" misses it.
     */
    String PTP_MODSTATE = "PtModState";
    String PTP_REDUNDANT_TO = "PtpRedundantTo";
    String PTP_REDUNDANT_STATE = "PtpRedundantState";
    String PTP_CLK_SRC = "PtpClockSrc";
    String PTP_BYPASS = "PtpBypass";
    String PTP_AUTO = "PtpAuto";
    String PTP_ETHRATE = "PtpEthrate";
    String PTP_CLK_ID = "PtpClkId";
    String PTP_PRTY_1 = "PtpPriority1";
    String PTP_PRTY_2 = "PtpPriority2";
    String PTP_DOMAIN = "PtpDomain";
    String PTP_TIME_SCALE = "PtpTimeScale";
    String PTP_MAX_CLIENTS = "PtpMaxClients";
    String PTP_UNICAST = "PtpUnicast";
    String PTP_NEGOTIATE = "PtpNegotiate";
    String PTP_DSCP_STATE = "PtpDscpState";
    String PTP_DSCP_VALUE = "PtpDscpValue";
    String PTP_SYNC_RATE = "PtpSyncRate";
    String PTP_ANNOUNCE_RATE = "PtpAnnounceRate";
    String PTP_DELAY_RATE = "PtpDelayRate";
    String PTP_SERVICE = "PtpService";
    String PTP_SERVICE_STATE = "PtpServiceState";
    String PTP_RED_CHECK = "PtpRedCheck";

    String PTPOUTPUTPORTSTATUSMESSAGE = "PtpOutputPortStatusMessage";
    String PTP_SERVICE_PORTA_IP = "PtpServicePortAIp";
    String PTP_SERVICE_PORTA_MASK = "PtpServicePortAMask";
    String PTP_SERVICE_PORTA_GATE = "PtpServicePortAGate";
    String PTP_SERVICE_PORTA_MAC = "PtpServicePortAMac";
    /**
     * The management port M keys use "Management" in their values, while the service port A keys
     * use "Service", so the two ports' fields never collide.
     */
    String PTP_MNGMT_PORTM_IP = "PtpManagementPortMIp";
    String PTP_MNGMT_PORTM_MASK = "PtpManagementPortMMask";
    String PTP_MNGMT_PORTM_GATE = "PtpManagementPortMGate";
    String PTP_MNGMT_PORTM_MAC = "PtpManagementPortMMac";
    String PTPPING_COMMAND = "PtpPingCommand";

    /**
     * Its value "PTPVlanId" differs from PTP_VLAN_ID's "PtpVlanId" only in letter case; a
     * Hashtable keyed by String treats them as two different keys.
     */
    String PTP_VLANID = "PTPVlanId";

    String PTPCLIENTLIST_MESSAGE = "PtpClientListMessage";
    String REFRESHPTPCLIENTLIST_COMMAND = "RefreshPtpClientList";

    String PTP_CLIENT_INDEX = "PTPClientIndex";
    String PTP_CLIENT_MODE = "PTPClientMode";
    String PTP_CLIENT_IP = "PTPClientIpAddress";
    String PTP_CLIENT_CLKID = "PTPClientClockId";
    String PTP_CLIENT_VLANID = "PTPClientVlanId";
    String PTP_CLIENT_VLANPRTY = "PTPClientVlanPriority";
    /**
     * The name starts with PRP, but the value begins "PTPClient" like the rest of this group, so
     * search by value to find its uses.
     */
    String PRP_CLIENT_SYNC = "PTPClientSyncInterval";
    String PTP_CLIENT_ANN_INT = "PTPClientAnnounceInterval";
    String PTP_CLIENT_DELAY = "PTPClientDelayInterval";
    String PTP_CLIENT_STATUS = "PTPClientStatus";

    /**
     * PTP VLAN configuration
     */
    String PTPVLANSTATUS_MESSAGE = "PtpVlanStatusMessage";

    String VLAN_STATE = "VlanState";
    String PTP_VLAN_AID = "PtpVlanAid";
    String PTP_VLAN_ID = "PtpVlanId";
    /**
     * PTP_VLAN_STATE holds "PtpVlanStates" and PTP_VLAN_STATUS holds "PtpVlanStatus"; both differ
     * from VLAN_STATE and VLAN_STATUS.
     */
    String PTP_VLAN_STATE = "PtpVlanStates";
    String PTP_VLAN_INDEX = "PtpVlanIndex";
    String PTP_VLAN_PRTY = "PtpVlanPriority";
    String PTP_VLAN_IPADDRESS = "PtpVlanIpAddress";
    String PTP_VLAN_IPMASK = "PtpVlanIpMask";
    String PTP_VLAN_IPGATEWAY = "PtpVlanIpGateway";

    String ADDVLAN_COMMAND = "AddVlan";
    String DELETEVLAN_COMMAND = "DeleteVlan";
    String EDITVLAN_COMMAND = "EditVlan";
    String ENABLEVLAN_COMMAND = "EnableVlan";
    String DISABLEVLAN_COMMAND = "DisableVlan";
    String REFRESHPTPVLANCONFIG_COMMAND = "RefreshPtpVlanConfig";
    String LISTPTPVLAN_COMMAND = "ListPtpVlan";

    String PTP_VLAN_STATUS = "PtpVlanStatus";

    // SSU2000 Screen Item names for Performance/Counter Monitoring
    String USER_LEVEL = "UserLevel";
    /**
     * USER_LEVEL holds "UserLevel", the same as USERLEVEL, so both address one entry.
     */
    String REFRESHERROR_COUNT = "RefreshErrorCount";
    String REFRESHBPV_DATA = "RefreshBpvData";
    String REFRESHJCC_COUNTS = "RefreshJCCCounts";
    String PLDVERSION_COUNTS = "PLDVersionCount";
    /**
     * PLDMODULE_REVISION and PLD_REVISION spell "Revison" in their values, while PLDREV holds
     * "PLDRevision", so PLD_REVISION and PLDREV are distinct keys.
     */
    String PLDMODULE_REVISION = "PLDModuleRevison";
    String PLDREV_COUNT = "PLDRevisionCount";
    String PLD_REVISION = "PLDRevison";

    /**
     * Peer status, partition, RADIUS server and firewall service
     */
    String NTPPEER_STATUS = "NtpPeerStatus";
    /**
     * The partition keys come with PARTITION_MESSAGE below, which labels the data they describe.
     */
    String CURRENT_PARTITION = "CurrentPartition";
    String REBOOT_PARTITION = "RebootPartition";
    String PARTITION_REVISION = "PartitionRevision";
    String PARTITION_DATE = "PartitionDate";

    /**
     * RADIUS_SERVER_KEY names a parameter only and holds no key material.
     */
    String RADIUS_SERVER_STATUS = "RadiusServerStatus";
    String RADIUS_SERVER = "RadiusServer";
    String RADIUS_SERVER_KEY = "RadiusServerKey";
    String FIREWALL_SERVICE_STATUS = "FirewallServiceStatus";
    String FIREWALL_SERVICES = "FirewallService";

    String PARTITION_MESSAGE = "PartitionMessage";
    String RADIUS_SERVER_MESSAGE = "RadiusServerMessage";
    String FIREWALL_SERVICE_MESSAGE = "FirewallServiceMessage";

    /**
     * Firmware image upgrade
     */
    String IMAGE = "Image";
    /**
     * The upgrade keys pair with SSU_SYSTEM_UPDATE_COMMAND and SSU_SYSTEM_UPGRADE_MESSAGE, with
     * the command word "Update" and the message word "Upgrade" in their values.
     */
    String FUNCTION = "Function";
    String FOLDER = "WhichFolder";
    String SSU_SYSTEM_UPGRADE = "SSUSystemUpgrade";
    String SSU_SYSTEM_UPDATE_COMMAND = "SSUSystemUpdateCommand";
    String SSU_SYSTEM_UPGRADE_MESSAGE = "SSUSystemUpgradeMessage";
    String PROTOCOL = "Protocol";
    String FTP_SERVER = "FtpServer";
    String USER_NAME = "UserName";
    String UPGRADE_TIME = "UpgradeTime";
    String UPGRADE_DATE = "UpgradeDate";
    String MASKED = "Masked";
    String GET_AID_COMMAND = "GetAidCommand";
    String DOWNLOAD_PERCENTAGE = "DownloadPercentage";
    /**
     * The value is "ModeOperation", spelled differently from the name, so look it up by the
     * constant.
     */
    String MODE_OPERATIOM = "ModeOperation";
    String RTRV_ROLLBACK_IMAGE_MESSAGE = "SSURtrvRollbackImageMessage";
    String MAC = "Mac";

    /**
     * SSU backup and restore
     */
    String SSU_BACKUP_RESTORE = "SSUBackupAndRestore";
    String SSU_BACKUP_RESTORECOMMAND = "SSUBackupAndRestoreCommand";
    String SSU_BACKUP_RESTORE_MESSAGE = "SSUBackupAndRestoreMessage";
    /**
     * These four direction values are lower case, unlike most values here, and must be matched
     * exactly.
     */
    String FROM_MEM = "frommem";
    String FROM_DEV = "fromdev";
    String TO_MEM = "tomem";
    String TO_DEV = "todev";

    // Holds status text lookups
    Hashtable<String, String> STATUS_TABLE = new Hashtable<String, String>();
    // Holds description text lookups
    Hashtable<String, String> DESCRIPTION_TABLE = new Hashtable<String, String>();
    // Holds hardware part lookups
    Hashtable<String, String> HW_PART_TABLE = new Hashtable<String, String>();

    String PTP_TWO_STEP_STATE = "PTPTwoStepState";
    String PTP_PROFILE = "PTPProfile";
    String PTP_SSM_OPTION = "PTPSSMOption";
    String PTP_MGMT_MESSAGE = "PTPMGMTMessage";
    String PTP_STATUS_SYNCE = "PTPStatusSynce";
    String PTP_SYNCE = "PTPSynce";

    String MTIE_CALC = "MtieCalc";
    String FREQ_TIMEOUT = "FrequencyTimeOut";
    String PHASE_S1_PORT = "PhaseS1Port";

    String DELETE_PTP_CLIENT_COMMAND = "DeletePTPClient";
    String CLK_ID = "clockID";

    /**
     * Created empty when the interface initializes and shared by all users. Hashtable methods are
     * synchronized and reject null keys and values with NullPointerException; the stored arrays
     * themselves stay mutable.
     */
    Hashtable<String, String[]> INPUT_CHANNELS = new Hashtable<String, String[]>();
    String PHASE_S1_PORT_OPERATIONS = "PhaseS1PortOperations";
    String RESTART_OPERATION_COMMAND = "RestartOperation";
    String RESTART_OPERATION_MESSAGE = "RestartMessage";

    String HISTORIC_DATA_COMMAND = "HistoricalDataCommand";
    String HISTORIC_DATA_MESSAGE = "HistoricalDataMessage";
    String HISTORIC_DATA = "HistoricalData";
    String RTRV_HISTORICAL_DATA_MESSAGE = "SSURtrvHistoricalDataMessage";
    String GPS_GNSS_CMODE = "gpsGnssCMode";
    /**
     * SSU_LEGACY and SSU_NEW are distinct values, apparently for the SSU_VERSION key; compare with
     * equals, since the two differ in text.
     */
    String SSU_VERSION = "SSUVersion";
    String SSU_LEGACY = "SSULegacy";
    String SSU_NEW = "SSUNew";

    /**
     * The lower-case name differs from the other constants. The list holds 6 labels, with "STU" at
     * index 0 and "ST3" at index 5.
     */
    String[] ssu2000InputPQLList = {"STU", "PRS", "ST2", "TNC", "ST3E", "ST3"};
    /**
     * A shorter, E1-specific list of 4 labels. Only "STU" at index 0 also appears in the other
     * list, so indexes are not interchangeable between the two.
     */
    String[] ssu2000InputE1PQLList = {"STU", "PRC", "SSU-A", "SSU-B"};
}
