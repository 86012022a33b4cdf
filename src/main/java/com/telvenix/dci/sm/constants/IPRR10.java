/*
 * Holds the string keys the System Manager exchanges with the PRR10: command names, the message
 * types that carry them or report data back, identifier values, LED state codes and attribute
 * names. As interface members every field is implicitly public, static and final. Each is also a
 * compile-time constant, so code that uses one has the string copied in when it is compiled and
 * must be recompiled after a value here changes. Matching against these strings is exact and
 * case-sensitive, so a constant's value, not its name, decides what it matches. Several attributes
 * have two constant names for one string, and those names are interchangeable.
 */
package com.telvenix.dci.sm.constants;

/**
 * The DCI values representing the commands that can be sent from the System
 * Manager to the PRR10.
 */

public interface IPRR10 extends IDCI
{
    /*COMMAND TYPES*/
    public static final String GETLEDINFO_COMMAND = "GetLEDInfo";
    /**
     * This command has no matching message constant here. The next one, despite its plural name,
     * holds the singular "LogicalViewAlarm", and its message pairs with that value.
     */
    public static final String LOGICALVIEW_COMMAND = "LogicalView";
    public static final String LOGICALVIEWALARMS_COMMAND = "LogicalViewAlarm";

    /*MESSAGE TYPES*/
    public static final String ALARMDATA_MESSAGE = "AlarmDataMessage";
    /**
     * Controller, Oscillator, Output and System each come as a base message plus Config and Status
     * variants, all built from the same stem; for example "Oscillator" gives "OscillatorMessage",
     * "OscillatorConfigMessage" and "OscillatorStatusMessage".
     */
    public static final String CONTROLLER_MESSAGE = "ControllerMessage";
    public static final String CONTROLLERCONFIG_MESSAGE = "ControllerConfigMessage";
    public static final String CONTROLLERSTATUS_MESSAGE = "ControllerStatusMessage";
    /**
     * Adding "Message" to a command value gives its message type, so GETLEDINFO_COMMAND's
     * "GetLEDInfo" becomes "GetLEDInfoMessage" here.
     */
    public static final String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
    public static final String INITIALCONFIGINFO_MESSAGE = "InitialConfigInfoMessage";
    public static final String LEDINFO_MESSAGE = "LEDInfoMessage";
    public static final String LOGICALVIEWALARMS_MESSAGE = "LogicalViewAlarmMessage";
    public static final String OSCILLATOR_MESSAGE = "OscillatorMessage";
    public static final String OSCILLATORCONFIG_MESSAGE = "OscillatorConfigMessage";
    public static final String OSCILLATORSTATUS_MESSAGE = "OscillatorStatusMessage";
    public static final String OUTPUT_MESSAGE = "OutputMessage";
    public static final String OUTPUTCONFIG_MESSAGE = "OutputConfigMessage";
    public static final String OUTPUTSTATUS_MESSAGE = "OutputStatusMessage";
    /**
     * The constant name is shortened, but the value spells out "ReferenceInfoMessage", so search
     * for the value when tracing where it is used.
     */
    public static final String REFINFO_MESSAGE = "ReferenceInfoMessage";
    public static final String SCREEN_MESSAGE = "ScreenMessage";
    public static final String STATUSBAR_MESSAGE = "StatusBarMessage";
    public static final String SYSTEM_MESSAGE = "SystemMessage";
    public static final String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
    public static final String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
    public static final String SYSTEMSTATUS_MESSAGE = "SystemStatusMessage";

    /**
     * Every command in this block has a message whose value is the command plus "Message", for
     * example "SetMode" and "SetModeMessage". SYSTEMEVENTS_MESSAGE is the only message here with
     * no command of its own.
     */
    public static final String DISCONNECTMODULE_COMMAND = "DisconnectModule";
    public static final String DISCONNECTMODULE_MESSAGE = "DisconnectModuleMessage";
    public static final String GETSYSTEMEVENTS_COMMAND = "GetSystemEvents";
    public static final String GETSYSTEMEVENTS_MESSAGE = "GetSystemEventsMessage";
    public static final String SYSTEMEVENTS_MESSAGE = "SystemEventsMessage";
    public static final String REFRESH_COMMAND = "Refresh";
    public static final String REFRESH_MESSAGE = "RefreshMessage";
    public static final String REMOVEMODULE_COMMAND = "RemoveModule";
    public static final String REMOVEMODULE_MESSAGE = "RemoveModuleMessage";
    public static final String RESTOREFACTORYDEFAULTS_COMMAND = "RestoreFactoryDefaults";
    public static final String RESTOREFACTORYDEFAULTS_MESSAGE = "RestoreFactoryDefaultsMessage";
    public static final String RESTOREUSERCONFIG_COMMAND = "RestoreUserConfig";
    public static final String RESTOREUSERCONFIG_MESSAGE = "RestoreUserConfigMessage";
    public static final String SAVEUSERCONFIG_COMMAND = "SaveUserConfig";
    public static final String SAVEUSERCONFIG_MESSAGE = "SaveUserConfigMessage";
    public static final String SETMODE_COMMAND = "SetMode";
    public static final String SETMODE_MESSAGE = "SetModeMessage";

    /*ID STR VALUES (AIDType, AlarmAid, name ref, CardType, message type)*/
    public static final String CTL = "CTL";
    /**
     * The A and B variants are the base value with a letter appended, so CTL plus "A" gives
     * "CTLA"; OSC follows the same rule.
     */
    public static final String CTLA = "CTLA";
    public static final String CTLB = "CTLB";
    public static final String OSC = "OSC";
    public static final String OSCA = "OSCA";
    public static final String OSCB = "OSCB";
    public static final String SYS = "SYS";
    public static final String OTP = "OTP";
    public static final String INP = "INP";
    public static final String ALL = "ALL";

    /*LED INFO STATE VALUES*/
    public static final String AMBER = "AMB";
    /**
     * A blinking state is the steady colour code plus "B": "AMB" becomes "AMBB", "GRN" becomes
     * "GRNB" and "RED" becomes "REDB".
     */
    public static final String AMBERBLINKING = "AMBB";
    public static final String BAD = "BAD";
    public static final String GREEN = "GRN";
    public static final String GREENBLINKING = "GRNB";
    public static final String OFF = "OFF";
    /**
     * Besides the colour codes, a state value can be one of the plain words OK, BAD, ON or OFF.
     */
    public static final String OK = "OK";
    public static final String ON = "ON";
    public static final String RED = "RED";
    public static final String REDBLINKING = "REDB";

    /*ATTRIBUTES*/
    public static final String AIDTYPE = "AIDType";
    /*AIDTYPE VALUES - See common ID Str values*/
    public static final String AIS = "AIS";
    public static final String ALARM = "Alarm";
    public static final String ALARMAID = "AlarmAid";
    /*ALARMAID VALUES - See common ID Str values*/
    public static final String ALARMSTATE = "AlarmState";
    /**
     * ALRM holds "ConfigAlarm", which is a different string from ALARM's "Alarm", so the two do
     * not match each other.
     */
    public static final String ALRM = "ConfigAlarm";
    public static final String APPLYTO = "ApplyTo";
    /**
     * AR and AUTORETURN both hold "AutoReturn", and AS and AUTOSWITCH both hold "AutoSwitch". Each
     * pair is interchangeable because equal string constants compare equal by equals and are also
     * the same interned object.
     */
    public static final String AR = "AutoReturn";
    public static final String AS = "AutoSwitch";
    /**
     * Holds the same string as ALARMSTATE above, so either name matches the same attribute.
     */
    public static final String ASTATE = "AlarmState";
    public static final String AUTORETURN = "AutoReturn";
    public static final String AUTOSWITCH = "AutoSwitch";
    public static final String AVERAGE = "Average";
    /**
     * Same value as AVERAGE.
     */
    public static final String AVG = "Average";
    public static final String COMP = "Comp";
    /**
     * CONDSCR and CONDSTR both hold "ConditionStr", while CONDTYPE is a separate key.
     */
    public static final String CONDSCR = "ConditionStr";
    public static final String CONDSTR = "ConditionStr";
    public static final String CONDTYPE = "ConditionType";
    public static final String CONTROLLERTYPE = "ControllerType";
    /**
     * CRICNT and CRITCOUNT share the value "CriticalCount".
     */
    public static final String CRICNT = "CriticalCount";
    public static final String CRITCOUNT = "CriticalCount";
    public static final String CRITICAL = "Critical";
    public static final String CRITICALALARM = "CriticalAlarm";
    public static final String CURALARM = "CurrentAlarm";
    public static final String DATETIME = "DateTime";
    public static final String DELAY = "Delay";
    public static final String DELF = "Delf";
    public static final String DELTA = "Delta";
    public static final String DELTAFREQ = "DeltaFreq";
    public static final String DELTATIME = "DeltaTime";
    public static final String DESC = "Description";
    /**
     * DESC and DESCRIPTION share the value "Description".
     */
    public static final String DESCRIPTION = "Description";
    public static final String ELTIMEMAJ = "ElevationTimeMajor";
    public static final String ELTIMEMIN = "ElevationTimeMinor";
    public static final String EMPTYSLOT = "EmptySlot";
    public static final String ENGINE = "Engine";
    public static final String EQPT = "EQPT";
    /**
     * FA and FB hold "InputAFrequency" and "InputBFrequency". These are different strings from
     * FREQA's "FrequencyA" and FREQB's "FrequencyB", so the two pairs are not interchangeable.
     */
    public static final String FA = "InputAFrequency";
    public static final String FB = "InputBFrequency";
    public static final String FGTYPE = "FrameGeneratorType";
    public static final String FREQA = "FrequencyA";
    public static final String FREQB = "FrequencyB";
    public static final String HARDWAREPART = "HardwarePart";
    public static final String HEIGHT = "Height";
    public static final String HIGHESTALARM = "HighestAlarm";
    /**
     * Same value as HEIGHT.
     */
    public static final String HT = "Height";
    public static final String HWREV = "HardwareRevision";
    public static final String INPUTA = "InputA";
    public static final String INPUTB = "InputB";
    public static final String ITEM = "Item";
    public static final String LAT = "Latitude";
    public static final String LATITUDE = "Latituce";
    public static final String LOC = "Location";
    /**
     * LOC and LOCATION share the value "Location".
     */
    public static final String LOCATION = "Location";
    public static final String LOFREQ = "LoFrequency";
    public static final String LON = "Longitude";
    public static final String LONGITUDE = "Longitude";
    public static final String LOOF = "LocalOscOffset";
    public static final String LOOPSTATUS = "LoopStatus";
    /**
     * LSTAT has the same value as LOOPSTATUS. LSTATE is a different key, "LoopState", whose name
     * differs by one letter.
     */
    public static final String LSTAT = "LoopStatus";
    public static final String LSTATE = "LoopState";
    public static final String MAJCNT = "MajorCount";
    /**
     * MAJCNT and MAJCOUNT share "MajorCount", and MINCNT and MINCOUNT below share "MinorCount".
     */
    public static final String MAJCOUNT = "MajorCount";
    /**
     * "MajorElTime" is a different string from ELTIMEMAJ's "ElevationTimeMajor", and the same
     * holds for MINELTIME and ELTIMEMIN.
     */
    public static final String MAJELTIME = "MajorElTime";
    public static final String MAJOR = "Major";
    public static final String MAJORALARM = "MajorAlarm";
    public static final String MANDATE = "ManufactureDate";
    /**
     * Holds "MSG", not the word "Message", and has no link to the *_MESSAGE type values above.
     */
    public static final String MESSAGE = "MSG";
    public static final String MINCNT = "MinorCount";
    public static final String MINCOUNT = "MinorCount";
    public static final String MINELTIME = "MinorElTime";
    public static final String MINOR = "Minor";
    public static final String MINORALARM = "MinorAlarm";
    /**
     * Uppercase like EQPT, unlike most attribute keys in this block, which are mixed case.
     */
    public static final String MOD = "MOD";
    public static final String MODE = "Mode";
    public static final String MODULETYPE = "ModuleType";
    public static final String NAME = "Name";
    public static final String NOISE = "Noice";
    public static final String NTFCNCDE = "Ntfcncde";
    public static final String OCRDAT = "OcrDat";
    public static final String OCRTIM = "OcrTim";
    public static final String OSCILLATORTYPE = "OscillatorType";
    public static final String OSCOFFSET = "OscillatorOffset";
    public static final String OUTSTAT = "OutputStatus";
    public static final String OUTPUTTYPE = "OutputType";
    /**
     * Same value as OUTPUTTYPE.
     */
    public static final String OUTTYPE = "OutputType";
    /*OUTTYPE VALUES -See common ID Str values*/
    public static final String POWER = "Power";
    public static final String POWERA = "PowerA";
    public static final String POWERB = "PowerB";
    /**
     * "PrimaryInput" is a different key from PRIMARY's "Primary".
     */
    public static final String PRI = "PrimaryInput";
    public static final String PRS = "PRS";
    public static final String PRIMARY = "Primary";
    public static final String PSTAT = "PositionStatus";
    public static final String REFERENCE = "Reference";
    public static final String REVSTR = "RevisionString";
    /**
     * The numbered keys are REVSTR's value plus an index from 0 to 3, so "RevisionString" plus 2
     * gives "RevisionString2".
     */
    public static final String REVSTR0 = "RevisionString0";
    public static final String REVSTR1 = "RevisionString1";
    public static final String REVSTR2 = "RevisionString2";
    public static final String REVSTR3 = "RevisionString3";
    public static final String SEL = "Select";
    public static final String SELECTED = "Selected";
    public static final String SERIAL = "Serial";
    public static final String SIG = "InputMeasurementNoise";
    public static final String SOFTCNT = "SoftCount";
    public static final String SOFTWAREPART = "SoftwarePart";
    public static final String SOFTWAREREV = "SoftwareRevesion";
    /**
     * These values are all uppercase, so a lookup with "Source" or "SourceA" would not match them.
     */
    public static final String SOURCE = "SOURCE";
    public static final String SOURCEA = "SOURCEA";
    public static final String SOURCEB = "SOURCEB";
    public static final String SRVEFF = "ServiceEffecting";
    public static final String SSM = "SSM";
    public static final String START = "Start";
    /**
     * STATEA/STATEB and TYPEA/TYPEB follow the same A and B suffix pattern. They are different
     * strings from TA and TB, which hold "InputAType" and "InputBType".
     */
    public static final String STATEA = "StateA";
    public static final String STATEB = "StateB";
    public static final String STOP = "Stop";
    public static final String SVCDAT = "ServiceDate";
    public static final String SVCTIM = "ServiceTime";
    public static final String SYSTEMTYPE = "SystemType";
    public static final String TA = "InputAType";
    public static final String TAU = "Tau";
    public static final String TB = "InputBType";
    public static final String THISMODULE = "ThisModule";
    public static final String TRACKING = "Tracking";
    public static final String TYPE = "Type";
    public static final String TYPEA = "TypeA";
    public static final String TYPEB = "TypeB";
    public static final String USERDAT = "UserData";
    public static final String VERCNT = "VerCount";
}
