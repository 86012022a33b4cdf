/*
 * Holds the string keys the System Manager uses with the PRS50: command names, message types, LED
 * state codes and attribute names. Like every interface field, these are implicitly public static
 * final compile-time constants that are copied into calling code when it is compiled, so changing
 * a value means recompiling its users. Many names and values repeat those of IPRR10, such as
 * GETLEDINFO_COMMAND and the LED states. A class that implements both interfaces and refers to
 * such a field by its simple name gets an ambiguity compile error, so qualify the field with the
 * interface name.
 */
package com.telvenix.dci.sm.constants;

/**
 * The DCI values representing the commands that can be sent from the System
 * Manager to the PRS50.
 */

public interface IPRS50 extends IDCI
{
    /*COMMAND TYPES*/
    public static final String CLEARALARM_COMMAND = "ClearAlarm";
    /**
     * Each command here except REFRESH_COMMAND has a message below whose value adds "Message", for
     * example "ClearEvent" and "ClearEventMessage". No refresh message is declared in this
     * interface.
     */
    public static final String CLEAREVENT_COMMAND = "ClearEvent";
    public static final String CUTOFFALARM_COMMAND = "CutoffAlarm";
    public static final String GETLEDINFO_COMMAND = "GetLEDInfo";
    public static final String GETSYSTEMEVENTS_COMMAND = "GetSystemEvents";
    public static final String REFRESH_COMMAND = "Refresh";
    public static final String SETOUTPUTFREQUENCY_COMMAND = "SetOutputFrequency";

    /*MESSAGE TYPES*/
    public static final String ALARMDATA_MESSAGE = "AlarmDataMessage";
    public static final String CLEARALARM_MESSAGE = "ClearAlarmMessage";
    public static final String CLEAREVENT_MESSAGE = "ClearEventMessage";
    public static final String CUTOFFALARM_MESSAGE = "CutoffAlarmMessage";
    /**
     * CONSTANTS_MESSAGE and VARIABLES_MESSAGE have no matching command in this interface.
     */
    public static final String CONSTANTS_MESSAGE = "ConstantsMessage";
    public static final String GETLEDINFO_MESSAGE = "GetLEDInfoMessage";
    public static final String GETSYSTEMEVENTS_MESSAGE = "GetSystemEventsMessage";
    public static final String LEDINFO_MESSAGE = "LEDInfoMessage";
    public static final String SCREEN_MESSAGE = "ScreenMessage";
    public static final String SETOUTPUTFREQUENCY_MESSAGE = "SetOutputFrequencyMessage";
    public static final String SYSTEM_MESSAGE = "SystemMessage";
    public static final String SYSTEMCONFIG_MESSAGE = "SystemConfigMessage";
    public static final String SYSTEMEVENTS_MESSAGE = "SystemEventsMessage";
    public static final String SYSTEMINVENTORY_MESSAGE = "SystemInventoryMessage";
    public static final String VARIABLES_MESSAGE = "VariablesMessage";

    /*LED INFO STATE VALUES*/
    public static final String AMBER = "AMB";
    /**
     * These codes are identical to IPRR10's LED state values. Blinking is the steady code plus
     * "B", so "GRN" becomes "GRNB".
     */
    public static final String AMBERBLINKING = "AMBB";
    public static final String BAD = "BAD";
    public static final String GREEN = "GRN";
    public static final String GREENBLINKING = "GRNB";
    public static final String OFF = "OFF";
    public static final String OK = "OK";
    public static final String ON = "ON";
    public static final String RED = "RED";
    public static final String REDBLINKING = "REDB";

    /*ATTRIBUTES*/	
    public static final String ALARM = "Alarm";
    /**
     * The numbered alarm keys are ALARM's value plus an index from 1 to 5, so "Alarm" plus 3 gives
     * "Alarm3".
     */
    public static final String ALARM1 = "Alarm1";
    public static final String ALARM2 = "Alarm2";
    public static final String ALARM3 = "Alarm3";
    public static final String ALARM4 = "Alarm4";
    public static final String ALARM5 = "Alarm5";
    public static final String CESIUMLOCK = "CesiumLock";
    public static final String CESIUMOVENSUPPLY = "CesiumOvenSupply";
    public static final String CESIUMSERVOMODE = "CesiumServoMode";
    public static final String CFIELDADJUST = "CFieldAdjust";
    public static final String CFIELDCONTROL = "CFieldControl";
    public static final String CFIELDSUPPLY = "CFieldSupply";
    public static final String COMMENTS = "Comments";
    public static final String CONSOLEMODELANGUAGE = "ConsoleModeLanguage";
    public static final String CRITICAL = "Critical";
    public static final String CRYSTALOVENSTATE = "CrystalOvenState";
    public static final String EMHVSUPPLY = "EMHVSupply";
    public static final String FAUXILIARYOUTPUT = "FAuxiliaryOutput";
    /**
     * These compensation keys follow the same rule, numbered 1 to 4, giving "FCompensation1"
     * through "FCompensation4".
     */
    public static final String FCOMPENSATION1 = "FCompensation1";
    public static final String FCOMPENSATION2 = "FCompensation2";
    public static final String FCOMPENSATION3 = "FCompensation3";
    public static final String FCOMPENSATION4 = "FCompensation4";
    public static final String FIRMWAREVERSION = "FirmwareVersion";
    public static final String FREQUENCY = "Frequency";
    public static final String FREQUENCYADJUST = "FrequencyAdjust";
    public static final String HARDWAREGAIN = "HardwareGain";
    public static final String HIGHESTALARM = "HighestAlarm";
    public static final String INITIALIZATION = "Initialization";
    public static final String INTERNALTEMPERATURE = "InternalTemperature";
    public static final String IONIZERSUPPLY = "IonizerSupply";
    public static final String IONIZERVOLTAGE = "IonizerVoltage";
    public static final String IPHVSUPPLY = "IPHVSupply";
    public static final String LEVEL126MHZ = "Level126MHz";
    public static final String LOOPORDER = "LoopOrder";
    public static final String LOOPTIMECONSTANT = "LoopTimeConstant";
    public static final String MASSSPECSUPPLY = "MassSpecSupply";
    public static final String MASSSPECVOLTAGE = "MassSpecVoltage";
    public static final String MICROWAVEPOWER = "MicrowavePower";
    public static final String MINOR = "Minor";
    public static final String MODULEROMVERSION = "ModuleROMVersion";	
    public static final String NAME = "Name";
    public static final String OCXOCONTROL = "OXCOControl";
    /**
     * The fault buffer keys are numbered 1 to 5 on the stem "PlaceFaultBuffer".
     */
    public static final String PLACEFAULTBUFFER1 = "PlaceFaultBuffer1";
    public static final String PLACEFAULTBUFFER2 = "PlaceFaultBuffer2";
    public static final String PLACEFAULTBUFFER3 = "PlaceFaultBuffer3";
    public static final String PLACEFAULTBUFFER4 = "PlaceFaultBuffer4";
    public static final String PLACEFAULTBUFFER5 = "PlaceFaultBuffer5";
    /**
     * These hold the same values as the power keys in IPRR10.
     */
    public static final String POWER = "Power";
    public static final String POWERA = "PowerA";
    public static final String POWERB = "PowerB";
    public static final String RABIRAMSEYERROR = "RabiRamseyError";
    public static final String RABIZEEMANERROR = "RabiZeemanError";
    public static final String RAMSEYCONFIDENCE = "RamseyConfidence";
    /**
     * RAMSEYERROR is a separate key from RABIRAMSEYERROR and RAMSEYCONFIDENCE, although all three
     * share the "Ramsey" stem.
     */
    public static final String RAMSEYERROR = "RamseyError";
    public static final String RAMSEYLEVELOFFSET = "RamseyLevelOffset";
    public static final String RAMSEYPEAK = "RamseyPeak";
    public static final String SOFTWAREGAIN = "SoftwareGain";
    public static final String STANDARDDEVIATION = "StandardDeviation";
    public static final String STATEINDICATOR = "StateIndicator";	
    /**
     * The supply keys start with digits or letters inside the value, for example "VM15PowerSupply"
     * and "VP15PowerSupply", and must be matched exactly as written.
     */
    public static final String V25SUPPLY = "V25Supply";
    public static final String V5POWERSUPPLY = "V5PowerSupply";
    public static final String VM15POWERSUPPLY = "VM15PowerSupply";
    public static final String VP15POWERSUPPLY = "VP15PowerSupply";
    public static final String ZEEMANERROR = "ZeemanError";
    public static final String ZEEMANOFFSET = "ZeemanOffset";
    /**
     * ZEEMANPEAK, ZEEMANOFFSET and ZEEMANERROR are distinct keys, and ZEEMANERROR is also separate
     * from RABIZEEMANERROR.
     */
    public static final String ZEEMANPEAK = "ZeemanPeak";
}
