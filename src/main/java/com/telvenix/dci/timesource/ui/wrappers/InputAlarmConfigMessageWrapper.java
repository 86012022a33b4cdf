/*
 * Reads input alarm configuration for one AID through the getString inherited from
 * AbstractAlarmStatusWrapper. Each of the three alarm kinds, Los, Ais and Err, has six getters
 * that share one key pattern: the bare kind for the alarm value, then the suffixes Time,
 * Severity1, Severity2, SerAffect1 and SerAffect2. The getter suffixes _Sev and _SerAff map to the
 * key parts Severity and SerAffect, keeping the 1 and 2 numbering.
 */
package com.telvenix.dci.timesource.ui.wrappers;

public class InputAlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper
implements IInputAlarmConfigWrapper  {

	public String getAid() {
		return super.getString("AID");
	}
	
	/**
	 * Los group: its keys are Los, LosTime, LosSeverity1/2 and LosSerAffect1/2.
	 */
	public String getLosAlarm_Alm() {
		return super.getString("Los");
	}
	
	public String getLosAlarm_Time() {
		return super.getString("LosTime");
	}
	
	public String getLosAlarm_Sev1() {
		return super.getString("LosSeverity1");
	}
	
	public String getLosAlarm_Sev2() {
		return super.getString("LosSeverity2");
	}
	
	public String getLosAlarm_SerAff1() {
		return super.getString("LosSerAffect1");
	}
	
	public String getLosAlarm_SerAff2() {
		return super.getString("LosSerAffect2");
	}
	
	/**
	 * Ais group: the same six-key pattern with the prefix Ais.
	 */
	public String getAisAlarm_Alm() {
		return super.getString("Ais");
	}
	
	public String getAisAlarm_Time() {
		return super.getString("AisTime");
	}
	
	public String getAisAlarm_Sev1() {
		return super.getString("AisSeverity1");
	}
	
	public String getAisAlarm_Sev2() {
		return super.getString("AisSeverity2");
	}
	
	public String getAisAlarm_SerAff1() {
		return super.getString("AisSerAffect1");
	}
	
	public String getAisAlarm_SerAff2() {
		return super.getString("AisSerAffect2");
	}
	
	/**
	 * Err group: the same six-key pattern with the prefix Err.
	 */
	public String getErrAlarm_Alm() {
		return super.getString("Err");
	}
	
	public String getErrAlarm_Time() {
		return super.getString("ErrTime");
	}
	
	public String getErrAlarm_Sev1() {
		return super.getString("ErrSeverity1");
	}
	
	public String getErrAlarm_Sev2() {
		return super.getString("ErrSeverity2");
	}
	
	public String getErrAlarm_SerAff1() {
		return super.getString("ErrSerAffect1");
	}
	
	public String getErrAlarm_SerAff2() {
		return super.getString("ErrSerAffect2");
	}
}
