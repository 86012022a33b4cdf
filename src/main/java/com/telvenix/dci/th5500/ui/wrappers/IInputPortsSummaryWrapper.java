/*
 * Declares an input-ports summary whose per-port fields come back as arrays indexed by row, while
 * getModelno, getIfRemote, getInputStatus, the getters from getSELMDE to getSNGCLK, and getACTSSM
 * return one string each.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortsSummaryWrapper extends IMessageWrapper {
	public String[] getAid();	
	public String[] getEnable() ;
	public String[] getQcutoff();
	public String[] getTconst();
	public String[] getEsf();	
	public String[] getTconstsec();
	public String[] getPriority();
	public String[] getCurssmVal();
	public String[] getPrcsig();
	public String[] getQlevel();
	public String[] getAutopm();
	public String getModelno();
	public String[] getSsmenb();
	public String[] getMonitor();
	public String[] getMeasdly();
	public String[] getB8ZS();
	public String[] getBridged();
	public String getSELMDE();
	public String getSYNCMDE();
	public String getCCALIGN();
	public String getMANCHAN();
	public String getREFCLK();
	public String getSNGCLK();
	public String getIfRemote();
	public String getACTSSM();
	/**
	 * Only method here taking an argument; the row name selects which status string is returned.
	 */
	public String getInputStatus(String rowName);
	public String[] getExpectedStates();
	
}
