/*
 * One node of a cyclic state chain: link, switch, run.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.states;

public interface IState {
	public void setNextState(IState theNextState);
	public void switchState();
	public void execute();
}
