/*
 * Shows a fixed three-line note saying that alarm elevation can only be set at the system level,
 * under the title "Alarm Elevation". No values from the wrapper are displayed.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SystemAlarmElevationPanel extends AbstractDisplayPanel implements ISSU2000 {

	IAlarmElevation messageWrapper;


	public SystemAlarmElevationPanel(INodeView nodeView,
			IAlarmElevation aMessage, String aName) {
		super(nodeView, aMessage, aName);
		messageWrapper = aMessage;
		// Runs after the wrapper field is assigned, although the content uses only constant text.
		createcontentContainer();
	}

	private void createcontentContainer() {
		JPanel tablePanel = WidgetFactory.createNormalPanel();
	    // Three rows with one column put each string on its own line, so the sentence breaks
	    // exactly where the strings split.
	    tablePanel.setLayout(new GridLayout(3, 1));
	    final String info1 = "The Alarm Elevation parameter can only be";
	    final String info2 = "set at the System level as each module has";
	    final String  info3 = "its own value for this parameter.";
	    
		tablePanel.add(WidgetFactory.createNormalLabel(info1));
		tablePanel.add(WidgetFactory.createNormalLabel(info2));
		tablePanel.add(WidgetFactory.createNormalLabel(info3));
		super.add(tablePanel);
	}

	public SystemAlarmElevationPanel(INodeView nodeView,
			IAlarmElevation aMessage) {
		// Uses the default panel name "EditAlarmElevationPanel".
		this(nodeView, aMessage, "EditAlarmElevationPanel");
	}

	@Override
	public String getTitle() {
		return "Alarm Elevation";
	}
}
