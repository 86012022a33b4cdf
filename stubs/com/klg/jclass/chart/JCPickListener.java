// Stand-in for the JClass chart pick listener.
package com.klg.jclass.chart;

public interface JCPickListener {

	public void pick(JCPickEvent e);
}
