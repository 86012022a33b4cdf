/*
 * Summary view over all input ports of a unit. The array getters each read one key whose value is
 * a String array with an entry per port. The remaining getters read single values that describe
 * the whole unit: model number, selection and sync modes, reference and single clock, alignment,
 * manual channel, remote flag and active SSM. getInputStatus looks up one port by building a key
 * from its aid.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputPortsSummaryWrapper extends MessageWrapper implements IMessageWrapper,ITIMEHUB5500,IInputPortsSummaryWrapper {	
	
	public String[] getAid() {
		// Per-port getters return the stored array as is; callers index it themselves and must
		// stay within its length.
		return getStringArray("AID");
	}	
	public String[] getPriority(){
		return getStringArray("Priority");
	}
	
	public String[] getEnable(){
		return getStringArray("Enable");
	}

	public String[] getTconst() {
		return getStringArray("TimeConstant");
	}

	public String[] getQcutoff() {
		return getStringArray("QualityCutoff");
	}

	public String[] getEsf() {
		return getStringArray("ESF");
	}

	public String[] getTconstsec() {
		return getStringArray("TConstSec");
	}

	public String[] getCurssmVal() {
		return getStringArray("CurrentSsmValue");
	}

	public String[] getPrcsig() {
		return getStringArray("PRCSignal");
	}

	public String[] getQlevel() {
		return getStringArray("QualityLevel");
	}	
	
	public String[] getAutopm() {
	  return getStringArray("AutoUploadPm");
	}

	/**
	 * Unlike its neighbours, the model number is one String for the whole unit, not an array.
	 */
	public String getModelno() {
		return getString("ModelNumber");
	}	
	public String[] getSsmenb() {
		return getStringArray("SSMEnable");
	}

	public String[] getMonitor() {
		return getStringArray("Monitor");
	}

	public String[] getMeasdly() {
		return getStringArray("MeasurementDelay");
	}

	public String[] getB8ZS() {
		return getStringArray("BipolarZeroSubstitution");
	}

	public String[] getBridged() {
		return getStringArray("Bridged Input");
	}

	public String[] getExpectedStates() {
		// The key contains a space, "Expected State", and must match the message exactly.
		return getStringArray("Expected State");
	} 

	
	/**
	 * From here on each getter returns one unit-wide String rather than a per-port array.
	 */
	public String getSELMDE()
	{
		return super.getString("SelectionMode");
	}

	public String getSYNCMDE()
	{
		return super.getString("SyncMode");
	}

	public String getCCALIGN()
	{
		return super.getString("CCAlign");
	}

	public String getMANCHAN()
	{
		return super.getString("ManualChannel");
	}

	public String getREFCLK()
	{
		return super.getString("ReferenceClock");
	}

	public String getSNGCLK()
	{
		return super.getString("SingleClock");
	}

	public String getIfRemote()
	{
		return super.getString("IsRemote");
	}

	public String getACTSSM()
	{
		return super.getString("ActiveSSM");
	}

	/**
	 * The aid is concatenated with no separator, so aid "3" reads key "InputStatus3".
	 */
	public String getInputStatus(String aid) {
		return getString("InputStatus"+aid);
	}	
}
