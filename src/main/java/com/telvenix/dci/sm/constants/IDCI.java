/*
 * Gathers the string constants used across DCI: message and command names, keys for message and
 * port-setting fields, connection types, device labels, package prefixes and log names, plus three
 * maps that every user of the interface shares. Classes such as TimeScanConnectionStateContext
 * implement it so they can use the names unqualified. Entries are stored and looked up by these
 * string values, so the code writing a key and the code reading it agree only while the value
 * stays the same. Two constants with equal values are interchangeable.
 */
package com.telvenix.dci.sm.constants;

import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * All the constants that are used in DCI should go here.  As more are added
 * group them by type and order them in alphabetical order.
 * 
 * I use interface to take advantage of the fact that any constants that go into this
 * class are automatically static final.
 */
public interface IDCI {

	//State message keys.

	static final String CHANGEDATA_COMMAND = "ChangeData";
	static final String GETDATA_COMMAND = "GetData";
	static final String GETDATA_MESSAGE = "GetDataMessage";
	static final String MESSAGETYPE = "MessageType";
	static final String OPENCONNECTIONFAILURE = "OpenConnectinFailure";
	
	static final String TL1WINDOW_COMMAND = "TL1WindowCommand";
	static final String PASSTHRUWINDOW = "PassThroughWindow";
	
	static final String CLOSECONNECTION_COMMAND = "CloseConnection";
	static final String DELETECONNECTION_COMMAND = "DeleteConnection";
	static final String EDITCONNECTION_COMMAND = "EditConnection";
	/**
	 * ERRORCOMMAND further down has this same value, so either constant reaches the same entry.
	 */
	static final String ERRORCOMMAND_COMMAND = "ErrorCommand";
	static final String FIRMWAREDATAUPDATE_COMMAND = "FirmwareDataUpdateCommand";
	/**
	 * Unlike its neighbours, this value contains spaces, and any text compared against it has to
	 * match them exactly.
	 */
	static final String PASSTHRUUPDATE_COMMAND = "Pass Through Update Command";
	static final String FIRMWAREUPLOAD_COMMAND = "FirmwareUpload";
	static final String PASSTHROUGH = "PassThroughCommand";
	static final String GETSTATUSBAR_COMMAND = "GetStatusBar";
	static final String GETCONNECTIONS_COMMAND = "GetConnections";
	static final String GETTL1LOG_COMMAND = "GetTL1Log";
	static final String NEWCONNECTION_COMMAND = "NewConnection";
	static final String NTPFIRMWAREUPLOAD_COMMAND = "NtpFirmwareUpload";
	/**
	 * Several of these commands have a *_RETURN constant further down with the same prefix, such
	 * as OPENCONNECTION_COMMAND and OPENCONNECTION_RETURN.
	 */
	static final String OPENCONNECTION_COMMAND = "OpenConnection";

	static final String CLOSECONNECTION_MESSAGE = "CloseConnectionMessage";
	static final String CONNECTIONINFO_MESSAGE = "ConnectionInfoMessage";
	/**
	 * Shares its value with ERRORMESSAGE further down, so the two are interchangeable as keys.
	 */
	static final String ERRORMESSAGE_MESSAGE = "ErrorMessage";
	static final String FIRMWARE_MESSAGE = "FirmwareMessage";
	static final String PASSTHRU_MESSAGE = "PassThroughMessage";
	static final String FIRMWAREPROGRESS_MESSAGE = "FirmwareProgressMessage";
	static final String FIRMWARECOMPLETE_MESSAGE = "FirmwareCompleteMessage";
	static final String INITIALCONFIGINFO_MESSAGE = "InitialConfigInfoMessage";
	static final String NEWAID_MESSAGE = "NewAidMessage";
	static final String NOTIFYTL1COMMAND_MESSAGE = "NotifyTL1CommandMessage";
	static final String NOTIFYTL1RESPONSE_MESSAGE = "NotifyTL1ResponseMessage";
	static final String SYSTEMSTATUS_MESSAGE = "SystemStatusMessage";
	static final String STATUSBAR_MESSAGE = "StatusBarMessage";
	static final String TL1COMMAND_MESSAGE = "TL1CommandMessage";
	static final String TL1COMMANDRESPONSE_MESSAGE = "TL1CommandResponseMessage";
	static final String TL1LOGDATA_MESSAGE = "TL1LogDataMessage";
	static final String SSUUPDATEPROGRESS_MESSAGE = "SSUUpdateProgressMessage";
	
	static final String ADDITIONALINFO = "AdditionalInfo";
	static final String AID = "AID";
	static final String NTPAID = "NTPAID";
	static final String PTPAID = "PTPAID";
	static final String PAIRNTP = "PairNtp";
	static final String PAIRPTP = "PairPtp";
	static final String PARAMETER = "Parameter";
	static final String ALARMNOTIFICATION = "AlarmNotification";
	static final String ATTRIBUTES = "Attributes";
	static final String BYTECOUNT = "ByteCount";
	static final String COMMAND = "Command";
	static final String CTAG = "CTAG";
	static final String DATA = "Data";
	static final String DATE = "Date";
	static final String ERRCODE = "ErrCode";
	static final String ERRORID = "ErrorID";
	static final String ERRORLOCATION = "ErrorLocation";
	static final String EVENTNOTIFICATION = "EventNotification";
	static final String EVENTTYPE = "EventType";
	static final String EXCEPTION = "Exception";
	static final String FILEDATA = "FileData";
	static final String FILEREVISION = "FileRevision";
	static final String VERSION = "Version";
	static final String FILESIZE = "FileSize";
	static final String NETWORKELEMENT = "NetworkElement";
	static final String OPTIONALINFO = "OptionalInfo";
	/**
	 * PARM1 to PARM15 form a numbered run of field keys whose values differ only in the trailing
	 * number, from 1 to 15.
	 */
	static final String PARM1 = "Parm1";
	static final String PARM2 = "Parm2";
	static final String PARM3 = "Parm3";
	static final String PARM4 = "Parm4";
	static final String PARM5 = "Parm5";
	static final String PARM6 = "Parm6";
	static final String PARM7 = "Parm7";
	static final String PARM8 = "Parm8";
	static final String PARM9 = "Parm9";
	static final String PARM10 = "Parm10";
	static final String PARM11 = "Parm11";
	static final String PARM12 = "Parm12";
	static final String PARM13 = "Parm13";
	static final String PARM14 = "Parm14";
	static final String PARM15 = "Parm15";
	static final String PDROUTER = "PDRouter";
	static final String RESPONSE = "Response";
	static final String RESULTS = "Results";
	static final String SID = "SID";
	static final String STATUS = "Status";
	static final String SIGNAL = "Signal";
	static final String MORE = "More";
	static final String M = "M";
	static final String TID = "TID";
	static final String TIME = "Time";
	static final String A = "A";		
	static final String ATAG = "atag";
	static final String REPT = "Rept";
	static final String TL1COMMENT = "TL1Comment";
	
	/**
	 * TimeScanConnectionStateContext copies this field from the open message into the port
	 * settings. TimeScanOpen reads the same text to build the DN=name; string, which it writes
	 * first on a new socket.
	 */
	static final String CONNECTION_NAME = "ConnectionName";
	
	static final String ORIGINAL_NAME = "OriginalConnectionName";
	
	static final String CONNECTION_TYPE = "ConnectionType";
	static final String CFLAG = "cflag";
	/**
	 * TimeScanOpen stores the connected Socket in the port settings under this same text.
	 */
	static final String TCPSOCKET = "TCP/IP";
	static final String TIMESCAN = "TIMESCAN";
	static final String MODEM = "Modem";
	static final String PHONE = "Phone";
	static final String SIM_DEVICE = "SimulationDevice";
	static final String RS232 = "RS232";
	
	/**
	 * TimeScanOpen reads Host as a string and Port through getInteger, while the context copies
	 * both in as strings from the open message.
	 */
	static final String HOST = "Host";
	static final String PORT = "Port";
	/**
	 * COM1 to COM8 follow this key, with the values Com1 to Com8.
	 */
	static final String COMPORT = "CommunicationsPort";
	static final String COM1 = "Com1";
	static final String COM2 = "Com2";
	static final String COM3 = "Com3";
	static final String COM4 = "Com4";
	static final String COM5 = "Com5";
	static final String COM6 = "Com6";
	static final String COM7 = "Com7";
	static final String COM8 = "Com8";
	/**
	 * USERNAME further down holds the same value, so either constant names the same field.
	 */
	static final String USER = "UserName";
	static final String PASSWORD = "Password";
	
	static final String CLOSECONNECTION_RETURN = "CloseConnectionReturn";
	static final String CMD_RETURN = "CommandReturnCode";
	static final String DWNLOAD_ERROR = "DownloadError";
	static final String DWNLOAD_SUCCESS = "DownLoadSuccess";
	static final String FAILURE = "Failure";
	static final String SUCCESS = "Success";
	static final String DELETECONNECTION_RETURN = "DeleteConnectionReturn";
	static final String EDITCONNECTION_RETURN = "EditConnectionReturn";
	static final String GETCONNECTIONS_RETURN = "GetConnectionsReturn";
	static final String LOGDATA = "LogData";
	static final String NEWCONNECTION_RETURN = "NewConnectionReturn";
	static final String OPENCONNECTION_RETURN = "OpenConnectionReturn";
	static final String BAUD = "Baud";
	/**
	 * Copied from the open message into the port settings together with the name, type, host and
	 * port.
	 */
	static final String NETYPE = "NetworkElementType";
	static final String ERROR = "Error";
	static final String ERRORCOMMAND = "ErrorCommand";
	static final String ERRORLEVEL = "ErrorLevel";
	static final String ERRORMESSAGE = "ErrorMessage";
	static final String FINISHED = "Finished";
	static final String MESSAGE = "AlarmMessage";
	static final String UNITTYPE = "UnitType";
	static final String USERNAME = "UserName";
	/**
	 * Each device label here, like TS3X5X further down, has a matching *_PATH prefix below, for
	 * example OT21 and OT21_PATH. PRS50SERIAL and EPRTC have none. Some of these values contain
	 * spaces.
	 */
	static final String SSU2000 = "SSU2000";
	static final String OT21 = "OT21";
	static final String TSG3800 = "AUSTRON TSG";
	static final String PRR10 = "AUSTRON PRR";
	static final String PRS50 = "PRS50";
	static final String TIMEPROVIDER = "TimeProvider";
	static final String TIMEHUB5500 = "TimeHub5500";
	static final String TIMESOURCE = "TIMESOURCE 3x00";
	static final String PRS50SERIAL = "PRS50Serial";


	//The paths used for naming new class instances.
	static final String SSU2000_PATH = "com.telvenix.dci.ssu2000.";
	/**
	 * Each package path ends with a dot so a class name can be appended directly; e.g. OT21_PATH +
	 * "Foo" gives "com.telvenix.dci.ot21.Foo".
	 */
	static final String OT21_PATH = "com.telvenix.dci.ot21.";
	static final String TSG3800_PATH = "com.telvenix.dci.tsg3800.";
	static final String PRR10_PATH = "com.telvenix.dci.prr10.";
	static final String PRS50_PATH = "com.telvenix.dci.prs50.";
	static final String TIMEPROVIDER_PATH = "com.telvenix.dci.tp.";
	static final String TIMEHUB5500_PATH = "com.telvenix.dci.th5500.";
    static final String TIMESOURCE_PATH = "com.telvenix.dci.timesource.";
	/**
	 * These paths have no root package and form a full name only after another path, e.g. SM_PATH
	 * + WRAPPER_PATH is "com.telvenix.dci.sm.ui.wrappers.".
	 */
	static final String WRAPPER_PATH = "ui.wrappers.";
	static final String WIDGETS_PATH = "ui.widgets.";
	/**
	 * The only root in this group. WRAPPER_PATH, WIDGETS_PATH, POPUPMENU_PATH and
	 * MESSAGEPANEL_PATH each follow it; for example, SM_PATH + POPUPMENU_PATH gives
	 * com.telvenix.dci.sm.ui.popupmenus.
	 */
	static final String SM_PATH = "com.telvenix.dci.sm.";
	static final String POPUPMENU_PATH = "ui.popupmenus.";
	static final String MESSAGEPANEL_PATH = "ui.messagepanels.";
	
	static final String CONNECTIONS = "Connections";
	static final String FILES = "Files";
	
	static final String STATUS_TEXT_MESSAGE = "StatusTextMessage";
	static final String STATUS_TEXT_COMMAND = "StatusTextCommand";
	static final String STATUS_TEXT = "StatusText";

	//Keys for getting the TL1 and DCI log information.
	static final String LOGFILEPATH = "LOGFILEPATH";
	static final String CMDNAME = "CMDNAME";
	static final String FILE_OK = "FILE_OK";
	static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";
	/**
	 * Unlike the FILE_ status codes around it, this value is a readable sentence rather than an
	 * upper-case code.
	 */
	static final String FILE_NOT_EXIST = "The TL1 log does not exist";
	static final String FILE_ERROR = "FILE_ERROR";
	
	//Hardware name
	static final String NONE = "NONE";	
	//TL1 Command/Response strings
	static final String SECU_STAT = "SECSTAT";
			
	//Status Dialog firmware names
	static final String MNNTPFIRMWR = "MainNtpFirmware";
	static final String EXNTPFIRMWR = "ExNtpFirmware";
	static final String REBOOT = "Reboot";
	static final String FINISHEDSAVE = "FinishSave";
	static final String SAVECONFIG_MESSAGE = "SaveConfigMessage";
	static final String DWNLDTOIMC_MESSAGE = "DownloadToImcMessage";
	static final String MNPTPFIRMWR = "MainPtpFirmware";
	static final String EXPTPFIRMWR = "ExPtpFirmware";
	static final String PTP_FIRMWAREUPLOAD_COMMAND = "PtpFirmwareUpload";
	
	//TL1Editor menu item
	static final String CONNECTION_PATH = "ConnectionPath";
	/**
	 * Interface fields are implicitly static, so this is a single Hashtable, created when the
	 * interface is initialized and shared by every class that uses IDCI. final fixes only the
	 * reference, so the entries can still change. Hashtable locks each call and rejects null keys
	 * and values.
	 */
	static final Hashtable<String, Object> treeMap = new Hashtable<String, Object>();
	static final String SELECTION_MODEL = "SelectionModel";
	/**
	 * Like treeMap, this is one map for the whole program that any class can change. HashMap has
	 * no locking of its own, so code that uses it from several threads needs its own
	 * synchronization. It accepts a null key and null values.
	 */
	static final HashMap<String, IStringMessage> connMap = new HashMap<String, IStringMessage>();
	
	static final String RADIUS_ENABLED = "RadiusEnabled";
	
	static final String CARD_NAMES = "CardNames";	
	
	static final String LEGACY_FIRMWARE_UPLOAD = "LegacyFirmwareUpload";
	
	static final String ALL_AIDS = "AllAids";
	
	/**
	 * Another single shared HashMap, with the same threading and null rules as connMap.
	 */
	static final HashMap<String, Object> PROGRESS_DIALOG = new HashMap<String, Object>();
	
	static final String DCI_LOG = "DCI";
	static final String TL1_LOG = "TL1";
	
	static final String IMC_FIRMWR ="ImcFirmware";
	static final String CLK1_FIRMWR ="Clk1Firmware";
	static final String CLK2_FIRMWR ="Clk2Firmware";
	static final String TH_FIRMWR ="THFirmware";		
	
	static final String TS3X5X = "TIMESOURCE 3x50";
	/**
	 * Follows the same trailing-dot package rule as the other device paths.
	 */
	static final String TS3X5X_PATH = "com.telvenix.dci.ts3x50.";

	static final String TRANSFER_METHOD = "TransferMethod";
	
	static final String EVT = "EVT";
	
	static final String REBOOT_SUCCESS = "RebootSuccess";

	/**
	 * These keys differ from USER and PASSWORD, so SSH values are stored apart from the UserName
	 * and Password entries.
	 */
	static final String SSH_USER = "SSHUserName";
	static final String SSH_PASSWORD = "SSHPassword";
	
	static final String EPRTC = "ePRTC";
	   
}
