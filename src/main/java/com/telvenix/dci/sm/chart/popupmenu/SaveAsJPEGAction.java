package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.commands.SaveAsJPEGCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu action labelled "Save As JPEG". It keeps the chart it was built for.
 */
public class SaveAsJPEGAction extends AbstractAction implements IComponent {

	private IChart chart;

	public SaveAsJPEGAction(IChart theChart) {
		super.putValue("Name", "Save As JPEG");
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		String theFileName = "output.jpg";
		new SaveAsJPEGCommand(chart, theFileName).execute();
	}
}
