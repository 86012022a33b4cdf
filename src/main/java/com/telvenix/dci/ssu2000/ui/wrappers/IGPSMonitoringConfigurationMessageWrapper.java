package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Every value is a String. In GPSMonitoringConfigurationMessageWrapper the user-defined MTIE list
 * is a static 20-element array per AID, shared by all instances. setUserDefinedMTIE therefore needs
 * an index from 0 to 19, and getUserDefinedMTIE returns that shared array itself. Alarm and clear
 * values span two levels with five T suffixes each. The error and clear limits cover AIS, BPV,
 * CRC, LOS and OOF.
 */
public interface IGPSMonitoringConfigurationMessageWrapper extends IMessageWrapper {

	/**
	 * Get the Module Type.
	 * 
	 * @return Module Type.
	 */
	public String getModuleType();

	/**
	 * Get the Level 1 Alarm T10 value.
	 * 
	 * @return Level 1 Alarm T10.
	 */
	public String getLevel1AlarmT10();

	/**
	 * Get the Level 1 Alarm T100 value.
	 * 
	 * @return Level 1 Alarm T100.
	 */
	public String getLevel1AlarmT100();

	/**
	 * Get the Level 1 Alarm T100K value.
	 * 
	 * @return Level 1 Alarm T100K.
	 */
	public String getLevel1AlarmT100K();

	/**
	 * Get the Level 1 Alarm T10K value.
	 * 
	 * @return Level 1 Alarm T10K.
	 */
	public String getLevel1AlarmT10K();

	/**
	 * Get the Level 1 Alarm T1K value.
	 * 
	 * @return Level 1 Alarm T1K.
	 */
	public String getLevel1AlarmT1K();

	/**
	 * Get the Level 1 Clear T10 value.
	 * 
	 * @return Level 1 Clear T10.
	 */
	public String getLevel1ClearT10();

	/**
	 * Get the Level 1 Clear T100 value.
	 * 
	 * @return Level 1 Clear T100.
	 */
	public String getLevel1ClearT100();

	/**
	 * Get the Level 1 Clear T100K value.
	 * 
	 * @return Level 1 Clear T100K.
	 */
	public String getLevel1ClearT100K();

	/**
	 * Get the Level 1 Clear T10K value.
	 * 
	 * @return Level 1 Clear T10K.
	 */
	public String getLevel1ClearT10K();

	/**
	 * Get the Level 1 Clear T1K value.
	 * 
	 * @return Level 1 Clear T1K.
	 */
	public String getLevel1ClearT1K();

	/**
	 * Get the Level 2 Alarm T10 value.
	 * 
	 * @return Level 2 Alarm T10.
	 */
	public String getLevel2AlarmT10();

	/**
	 * Get the Level 2 Alarm T100 value.
	 * 
	 * @return Level 2 Alarm T100.
	 */
	public String getLevel2AlarmT100();

	/**
	 * Get the Level 2 Alarm T100K value.
	 * 
	 * @return Level 2 Alarm T100K.
	 */
	public String getLevel2AlarmT100K();

	/**
	 * Get the Level 2 Alarm T10K value.
	 * 
	 * @return Level 2 Alarm T10K.
	 */
	public String getLevel2AlarmT10K();

	/**
	 * Get the Level 2 Alarm T1K value.
	 * 
	 * @return Level 2 Alarm T1K.
	 */
	public String getLevel2AlarmT1K();

	/**
	 * Get the Level 2 Clear T10 value.
	 * 
	 * @return Level 2 Clear T10.
	 */
	public String getLevel2ClearT10();

	/**
	 * Get the Level 2 Clear T100 value.
	 * 
	 * @return Level 2 Clear T100.
	 */
	public String getLevel2ClearT100();

	/**
	 * Get the Level 2 Clear T100K value.
	 * 
	 * @return Level 2 Clear T100K.
	 */
	public String getLevel2ClearT100K();

	/**
	 * Get the Level 2 Clear T10K value.
	 * 
	 * @return Level 2 Clear T10K.
	 */
	public String getLevel2ClearT10K();

	/**
	 * Get the Level 2 Clear T1K value.
	 * 
	 * @return Level 2 Clear T1K.
	 */
	public String getLevel2ClearT1K();

	/**
	 * Get the User Defined MTIE.
	 * 
	 * @return User Defined MTIE.
	 */
	public String[] getUserDefinedMTIE();

	/**
	 * Set the User Defined MTIE.
	 * 
	 * @param userMTIE
	 *            the MTIE value.
	 * @param index
	 *            position of the value in the MTIE list.
	 */
	public void setUserDefinedMTIE(String userMTIE, int index);

	/**
	 * Get the Clear A value.
	 * 
	 * @return Clear A.
	 */
	public String getClearA();

	/**
	 * Get the Clear B value.
	 * 
	 * @return Clear B.
	 */
	public String getClearB();

	/**
	 * Get the Error A value.
	 * 
	 * @return Error A.
	 */
	public String getErrorA();

	/**
	 * Get the Error B value.
	 * 
	 * @return Error B.
	 */
	public String getErrorB();

	/**
	 * Get the Tau A value.
	 * 
	 * @return Tau A.
	 */
	public String getTauA();

	/**
	 * Get the Tau B value.
	 * 
	 * @return Tau B.
	 */
	public String getTauB();

	/**
	 * Get the Alarm Indication Signal Clear Limit value.
	 * 
	 * @return Alarm Indication Signal Clear Limit.
	 */
	public String getAISClearLimit();

	/**
	 * Get the Alarm Indication Signal Error Limit value.
	 * 
	 * @return Alarm Indication Signal Error Limit.
	 */
	public String getAISErrorLimit();

	/**
	 * Get the BPV Clear Limit value.
	 * 
	 * @return BPV Clear Limit.
	 */
	public String getBPVClearLimit();

	/**
	 * Get the BPV Error Limit value.
	 * 
	 * @return BPV Error Limit.
	 */
	public String getBPVErrorLimit();

	/**
	 * Get the CRC Clear Limit value.
	 * 
	 * @return CRC Clear Limit.
	 */
	public String getCRCClearLimit();

	/**
	 * Get the CRC Error Limit value.
	 * 
	 * @return CRC Error Limit.
	 */
	public String getCRCErrorLimit();
	
	/**
	 * Get the LOS Error Limit value.
	 * 
	 * @return LOS Error Limit.
	 */
	public String getLOSErrorLimit();
	/**
	 * Get the LOS Clear Limit value.
	 * 
	 * @return LOS Clear Limit.
	 */
	public String getLOSClearLimit();
	
	/**
	 * Get the OOF Error Limit value.
	 * 
	 * @return OOF Error Limit.
	 */
	public String getOOFErrorLimit();
	/**
	 * Get the OOF Clear Limit value.
	 * 
	 * @return OOF Clear Limit.
	 */
	public String getOOFClearLimit();
}
