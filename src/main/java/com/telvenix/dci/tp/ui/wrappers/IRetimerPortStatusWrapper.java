/*
 * Reads retimer port status for one AID; each card field is a two-dimensional array, while highest
 * alarm is one string per card and IMC and IOC firmware are single strings.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IRetimerPortStatusWrapper extends IMessageWrapper
{
	public String getAid();
	public String[][] getCardState();
	public String[][] getCardStatus();
	public String[][] getCardLineBuildOut();
	public String[][] getCardFreeFlt();
	public String[][] getCardHoldFlt();
	public String[][] getCardSlipThreshold();
	public String[][] getCardCktid();
	public String[] getCardHighestAlarm();
	public String getIMCFW();
	public String getIOCFW();
}
