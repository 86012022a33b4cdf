// Stand-in for the JClass chart style of one series: line color and pattern, symbol.
package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

public class JCStyle {

	private static final Color[] DEFAULT_COLORS = { Color.red, Color.blue, Color.green.darker(),
			Color.magenta, Color.orange, Color.cyan.darker(), Color.pink, Color.gray, Color.yellow.darker(),
			Color.black, new Color(128, 0, 128), new Color(0, 128, 128), new Color(128, 64, 0) };

	protected LineStyle lineStyle = new LineStyle();
	protected int symbolShape;
	protected int symbolSize;

	public static Color[] getDefaultColors() {
		return DEFAULT_COLORS.clone();
	}

	public LineStyle getLineStyle() {
		return lineStyle;
	}

	public void setLineColor(Color color) {
		lineStyle.setColor(color);
	}

	public void setSymbolShape(int shape) {
		symbolShape = shape;
	}

	public void setSymbolSize(int size) {
		symbolSize = size;
	}

	public int getSymbolSize() {
		return symbolSize;
	}

	public static class LineStyle {
		protected Color color = Color.black;
		protected int pattern = 1;

		public void setColor(Color color) {
			this.color = color;
		}

		public Color getColor() {
			return color;
		}

		/**
		 * 1 is solid; 2 to 5 are dash patterns of growing length.
		 */
		public void setPattern(int pattern) {
			this.pattern = pattern;
		}

		public Stroke getStroke() {
			if (pattern <= 1) {
				return new BasicStroke(1f);
			}
			float dash = 2f * pattern;
			return new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
					new float[] { dash, 3f }, 0f);
		}
	}
}
