// Stand-in for the JClass chart pick event.
package com.klg.jclass.chart;

import java.util.EventObject;

public class JCPickEvent extends EventObject {

	protected JCDataIndex pickResult;

	public JCPickEvent(Object source, JCDataIndex pickResult) {
		super(source);
		this.pickResult = pickResult;
	}

	/**
	 * Null when the pick was near no point.
	 */
	public JCDataIndex getPickResult() {
		return pickResult;
	}
}
