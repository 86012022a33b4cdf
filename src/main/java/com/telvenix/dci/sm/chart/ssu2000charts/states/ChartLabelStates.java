/*
 * Keeps an on/off label state for one chart and plugs itself into the shared component bus. The
 * constructor links the two states into a cycle and starts in the off state. When a switch-label
 * event whose source is this chart arrives, the current state hands over to its successor and runs
 * that successor's execute.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.states;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.SwitchLabelStateEvent;
import com.klg.jclass.chart.JCChart;

public class ChartLabelStates implements IComponent {
	private IState currentState;
	private IComponentBus bus;
	private JCChart chart;
	
	public ChartLabelStates(JCChart theChart) {
		this.chart = theChart;
		
		this.bus = ComponentBus.getBus();
		IState stateOn = new LabelsOnState();
		IState stateOff = new LabelsOffState();
		// Each state's successor is the other, so repeated switches alternate off, on, off.
		stateOff.setNextState(stateOn);
		stateOn.setNextState(stateOff);
		
		this.currentState = stateOff;
		// Plugging in last means both states and currentState are set before any bus event can
		// reach this object.
		this.bus.plug(this);
	}
	
	private class LabelsOnState implements IState {
		private IState nextState;
		
		public void setNextState(IState theNextState) {
			this.nextState = theNextState;
		}

		public void switchState() {
			ChartLabelStates.this.currentState = this.nextState;
			ChartLabelStates.this.currentState.execute();
		}
		public void execute() {}
	}
	
	private class LabelsOffState implements IState {
		private IState nextState;
		
		public void setNextState(IState theNextState) {
			this.nextState = theNextState;
		}

		public void switchState() {
			ChartLabelStates.this.currentState = this.nextState;
			ChartLabelStates.this.currentState.execute();
		}
		public void execute() {}
	}
	
	public void notifyOfSwitchLabelStateEvent(IBusEvent e) {
		SwitchLabelStateEvent evt = (SwitchLabelStateEvent) e;
		// Identity check, so events from other charts sharing the same bus are ignored.
		if (evt.getSource() == chart) {
			currentState.switchState();
		}
	}
}
