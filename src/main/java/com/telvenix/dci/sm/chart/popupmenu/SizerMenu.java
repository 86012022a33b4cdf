/*
 * Offers a "Chart Size" submenu of radio items, one per fixed size, so that exactly one size shows
 * as chosen at a time.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class SizerMenu extends JMenu {
	private IChart chart;
	private ButtonGroup sizes;

	public SizerMenu(IChart aChart) {
		sizes = new ButtonGroup();
		chart = aChart;
		setText("Chart Size");
		setPopupMenuItem("2400x1800");
		setPopupMenuItem("1600x1024");
		setPopupMenuItem("1280x960");
		setPopupMenuItem("1024x768");
		setPopupMenuItem("800x600");
		// 640x480 is marked as selected at build time without the chart being resized.
		JRadioButtonMenuItem select = setPopupMenuItem("640x480");
		select.setSelected(true);
	}

	private JRadioButtonMenuItem setPopupMenuItem(String theSize) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(
				new ChartSizerAction(theSize, chart));
		add(item);
		// Adding the item to the shared ButtonGroup makes picking another size deselect the
		// previous one.
		sizes.add(item);
		return item;
	}

}
