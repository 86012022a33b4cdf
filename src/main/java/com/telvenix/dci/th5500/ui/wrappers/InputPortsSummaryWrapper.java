package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Summary view for all input ports. Most getters return one array per field. getModelno, the mode
 * getters, getIfRemote and getInputStatus return single values.
 */
public class InputPortsSummaryWrapper extends MessageWrapper implements IMessageWrapper,ITIMEHUB5500,IInputPortsSummaryWrapper {	
	
	/**
	 * The per-port arrays are read independently. Pairing them by index with this AID array
	 * assumes the message stores them in the same port order.
	 */
	public String[] getAid() {
		return (String[])getStringArray("AID");
	}	
	public String[] getPriority(){
		return (String[])getStringArray("Priority");
	}
	
	public String[] getEnable(){
		return (String[])getStringArray("Enable");
	}

	public String[] getTconst() {
		return (String[])getStringArray("TimeConstant");
	}

	public String[] getQcutoff() {
		return (String[])getStringArray("QualityCutoff");
	}

	public String[] getEsf() {
		return (String[])getStringArray("ESF");
	}

	public String[] getTconstsec() {
		return (String[])getStringArray("TConstSec");
	}

	public String[] getCurssmVal() {
		return (String[])getStringArray("CurrentSsmValue");
	}

	public String[] getPrcsig() {
		return (String[])getStringArray("PRCSignal");
	}

	public String[] getQlevel() {
		return (String[])getStringArray("QualityLevel");
	}	
	
	public String[] getAutopm() {
	  return (String[])getStringArray("AutoUploadPm");
	}

	/**
	 * Unlike the other per-port fields, the model number is read as one String, not an array.
	 */
	public String getModelno() {
		return (String)getString("ModelNumber");
	}	
	public String[] getSsmenb() {
		return (String[])getStringArray("SSMEnable");
	}

	public String[] getMonitor() {
		return (String[])getStringArray("Monitor");
	}

	public String[] getMeasdly() {
		return (String[])getStringArray("MeasurementDelay");
	}

	public String[] getB8ZS() {
		return (String[])getStringArray("BipolarZeroSubstitution");
	}

	public String[] getBridged() {
		return (String[])getStringArray("Bridged Input");
	}

	public String[] getExpectedStates() {
		return (String[])getStringArray("Expected State");
	} 

	
	public String getSELMDE()
	{
		return (String)super.getString("SelectionMode");
	}

	public String getSYNCMDE()
	{
		return (String)super.getString("SyncMode");
	}

	public String getCCALIGN()
	{
		return (String)super.getString("CCAlign");
	}

	public String getMANCHAN()
	{
		return (String)super.getString("ManualChannel");
	}

	public String getREFCLK()
	{
		return (String)super.getString("ReferenceClock");
	}

	public String getSNGCLK()
	{
		return (String)super.getString("SingleClock");
	}

	public String getIfRemote()
	{
		return (String)super.getString("IsRemote");
	}

	public String getACTSSM()
	{
		return (String)super.getString("ActiveSSM");
	}

	/**
	 * The key is built by appending the AID, as in the single-port wrapper: AID "2" reads
	 * "InputStatus2".
	 */
	public String getInputStatus(String aid) {
		return getString("InputStatus"+aid);
	}	
}
