/*
 * Bus event carrying a cursor to apply; ChartDialog sends the default cursor through it on close.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

import java.awt.Cursor;

public class SetCursorEvent implements IBusEvent {

	Cursor aCursor;

	public SetCursorEvent(Cursor theCursor) {
		aCursor = theCursor;
	}

	public Cursor getCursor() {
		return aCursor;
	}
}
