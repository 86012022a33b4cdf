// Stand-in for the JClass chart axis: bounds, scale, ticks, labels and title of one chart axis.
package com.klg.jclass.chart;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JCAxis {

	/** Annotation method: numbers, or the label generator when one is set. */
	public static final int VALUE = 0;
	/** Annotation method: times from the time base, unit and format. */
	public static final int TIME_LABELS = 3;

	protected boolean vertical;
	protected boolean gridVisible;
	protected boolean logarithmic;
	protected JCAxisTitle title;
	protected boolean minIsDefault = true, maxIsDefault = true;
	protected double min, max;
	protected double tickSpacing;
	protected int precision = -1;
	protected JCLabelGenerator labelGenerator;
	protected int annotationMethod = VALUE;
	protected Date timeBase = new Date(0);
	protected long timeUnit = 1000L;
	protected String timeFormat = "MM/dd/yy HH:mm";

	public JCAxis(boolean vertical) {
		this.vertical = vertical;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
	}

	public boolean isGridVisible() {
		return gridVisible;
	}

	public void setLogarithmic(boolean logarithmic) {
		this.logarithmic = logarithmic;
		tickSpacing = 0;
	}

	public boolean isLogarithmic() {
		return logarithmic;
	}

	public void setTitle(JCAxisTitle title) {
		this.title = title;
	}

	public JCAxisTitle getTitle() {
		return title;
	}

	public void setMinIsDefault(boolean minIsDefault) {
		this.minIsDefault = minIsDefault;
	}

	public void setMaxIsDefault(boolean maxIsDefault) {
		this.maxIsDefault = maxIsDefault;
	}

	public void setMin(double min) {
		this.min = min;
		minIsDefault = false;
	}

	public void setMax(double max) {
		this.max = max;
		maxIsDefault = false;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	/**
	 * Takes the bounds of the data for every bound that is left at its default.
	 */
	public void setDataBounds(double dataMin, double dataMax) {
		if (minIsDefault) {
			min = dataMin;
		}
		if (maxIsDefault) {
			max = dataMax;
		}
		if (logarithmic && min <= 0) {
			min = max > 0 ? max / 10 : 1;
		}
		if (max <= min) {
			max = logarithmic ? min * 10 : min + 1;
		}
	}

	public void setTickSpacing(double tickSpacing) {
		this.tickSpacing = tickSpacing;
	}

	/**
	 * Without a set spacing: a round step that gives about five ticks, or one decade on a log axis.
	 */
	public double getTickSpacing() {
		if (tickSpacing > 0) {
			return tickSpacing;
		}
		if (logarithmic) {
			return 1;
		}
		double step = Math.pow(10, Math.floor(Math.log10((max - min) / 5)));
		double range = max - min;
		if (range / step > 10) {
			step *= range / step > 25 ? 5 : 2;
		}
		return step;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public void setLabelGenerator(JCLabelGenerator labelGenerator) {
		this.labelGenerator = labelGenerator;
	}

	public void setAnnotationMethod(int annotationMethod) {
		this.annotationMethod = annotationMethod;
	}

	public void setTimeBase(Date timeBase) {
		this.timeBase = timeBase;
	}

	public void setTimeUnit(long timeUnit) {
		this.timeUnit = timeUnit;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * Tick values from min to max. On a log axis the spacing counts decades.
	 */
	public double[] getTicks() {
		double step = getTickSpacing();
		if (logarithmic) {
			double lo = Math.ceil(Math.log10(min)), hi = Math.floor(Math.log10(max));
			// Fewer than two decades also get ticks at 2 and 5 times each power of ten.
			double[] steps = hi - lo < 2 ? new double[] { 1, 2, 5 } : new double[] { 1 };
			java.util.List list = new java.util.ArrayList();
			for (double d = lo - 1; d <= hi && list.size() < 200; d += step) {
				for (int i = 0; i < steps.length; i++) {
					double t = steps[i] * Math.pow(10, d);
					if (t >= min * (1 - 1e-9) && t <= max * (1 + 1e-9)) {
						list.add(Double.valueOf(t));
					}
				}
			}
			double[] ticks = new double[list.size()];
			for (int i = 0; i < ticks.length; i++) {
				ticks[i] = ((Double) list.get(i)).doubleValue();
			}
			return ticks;
		}
		double first = Math.ceil(min / step) * step;
		int n = Math.max(0, (int) Math.floor((max - first) / step + 1e-9) + 1);
		double[] ticks = new double[Math.min(n, 200)];
		for (int i = 0; i < ticks.length; i++) {
			ticks[i] = first + i * step;
		}
		return ticks;
	}

	public String getLabel(double value) {
		if (labelGenerator != null) {
			return String.valueOf(labelGenerator.makeLabel(value, precision));
		}
		if (annotationMethod == TIME_LABELS) {
			return new SimpleDateFormat(timeFormat).format(
					new Date(timeBase.getTime() + (long) (value * timeUnit)));
		}
		if (precision >= 0 && precision < 10) {
			return String.format("%." + precision + "f", value);
		}
		return logarithmic || Math.abs(value) >= 1e6 || (value != 0 && Math.abs(value) < 1e-3)
				? String.format("%.3g", value) : String.valueOf((float) value);
	}

	/**
	 * Where the value falls between min (0) and max (1), on this axis' scale.
	 */
	public double toFraction(double value) {
		if (logarithmic) {
			return (Math.log10(value) - Math.log10(min)) / (Math.log10(max) - Math.log10(min));
		}
		return (value - min) / (max - min);
	}

	public double fromFraction(double fraction) {
		if (logarithmic) {
			return Math.pow(10, Math.log10(min) + fraction * (Math.log10(max) - Math.log10(min)));
		}
		return min + fraction * (max - min);
	}
}
