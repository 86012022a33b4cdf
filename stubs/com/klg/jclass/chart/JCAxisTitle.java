// Stand-in for the JClass chart axis title.
package com.klg.jclass.chart;

public class JCAxisTitle {

	protected String text;
	protected int placement;
	protected int rotation;

	public JCAxisTitle(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setPlacement(int placement) {
		this.placement = placement;
	}

	/**
	 * 3 draws the text turned a quarter to the left, as beside a y axis.
	 */
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public int getRotation() {
		return rotation;
	}
}
