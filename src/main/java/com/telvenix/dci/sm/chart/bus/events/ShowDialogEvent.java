/*
 * Bus request to show a component in the chart dialog; the title defaults to "", so setTitle has
 * to be called before posting for a caption to appear.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

import javax.swing.JComponent;

public class ShowDialogEvent implements IBusEvent {

	JComponent component;
	String title = "";

	public ShowDialogEvent(JComponent toShow) {
		this.component = toShow;
	}

	public JComponent getComponent() {
		return component;
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String toDisplay) {
		title = toDisplay;
	}

}
