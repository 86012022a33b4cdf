/*
 * Summary form of retimer status: AIDs become an array, and the card fields keep the same
 * two-dimensional shape.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IRetimerPortsSummaryWrapper extends IMessageWrapper
{
	public String[] getAid();
	public String[][] getCardState();
	public String[][] getCardStatus();
	public String[][] getCardLineBuildOut();
	public String[][] getCardFreeFlt();
	public String[][] getCardHoldFlt();
	public String[][] getCardSlipThreshold();
	public String[][] getCardCktid();
	public String[] getCardHighestAlarm();
}
