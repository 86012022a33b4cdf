// Stand-in for the JClass chart series of a data view.
package com.klg.jclass.chart;

public class ChartDataViewSeries {

	protected String label;
	protected double[] x, y;
	protected JCStyle style = new JCStyle();
	protected boolean visible = true;
	protected boolean visibleInLegend = true;

	public ChartDataViewSeries(String label, double[] x, double[] y) {
		this.label = label;
		this.x = x;
		this.y = y;
	}

	public String getLabel() {
		return label;
	}

	public int getNumPoints() {
		return Math.min(x.length, y.length);
	}

	public double getX(int point) {
		return x[point];
	}

	public double getY(int point) {
		return y[point];
	}

	public JCStyle getStyle() {
		return style;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisibleInLegend(boolean visibleInLegend) {
		this.visibleInLegend = visibleInLegend;
	}

	public boolean isVisibleInLegend() {
		return visibleInLegend;
	}
}
