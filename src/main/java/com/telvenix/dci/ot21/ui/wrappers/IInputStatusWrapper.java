package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * I-RPT Response(Request)
 * 
 */
public interface IInputStatusWrapper extends IMessageWrapper {

	/**
	 * Get AID value.
	 * 
	 * @return String value.
	 */
	public String getAid();

	/**
	 * Get AISC value.
	 * 
	 * @return String value.
	 */
	public String getAisc();

	/**
	 * Get AISS value.
	 * 
	 * @return String value.
	 */
	public String getAiss();

	/**
	 * Get BPVC value.
	 * 
	 * @return String value.
	 */
	public String getBpvc();

	/**
	 * Get BPVS value.
	 * 
	 * @return String value.
	 */
	public String getBpvs();

	/**
	 * Get CRCC value.
	 * 
	 * @return String value.
	 */
	public String getCrcc();

	/**
	 * Get CRCS value.
	 * 
	 * @return String value.
	 */
	public String getCrcs();

	/**
	 * Get LOSC value.
	 * 
	 * @return String value.
	 */
	public String getLosc();

	/**
	 * Get LOSS value.
	 * 
	 * @return String value.
	 */
	public String getLoss();

	/**
	 * Get OOFC value.
	 * 
	 * @return String value.
	 */
	public String getOofc();

	/**
	 * Get OOFS value.
	 * 
	 * @return String value.
	 */
	public String getOofs();

	/**
	 * Get PQLC value.
	 * 
	 * @return String value.
	 */
	public String getPqlc();

	/**
	 * Get PQLS value.
	 * 
	 * @return String value.
	 */
	public String getPqls();

	/**
	 * Get OUTC value.
	 * 
	 * @return String value.
	 */
	public String getOutc();

	/**
	 * Get OUTS value.
	 * 
	 * @return String value.
	 */
	public String getOuts();

	/**
	 * Get STAC value.
	 * 
	 * @return String value.
	 */
	public String getStac();

	/**
	 * Get STAS value.
	 * 
	 * @return String value.
	 */
	public String getStas();

	/**
	 * Get Provision PQL value.
	 * 
	 * @return String value.
	 */
	public String getProvisionPql();

	/**
	 * Get Current Status Value
	 * 
	 * @return the current status value.
	 */
	public String getCurrentStatus();

}
