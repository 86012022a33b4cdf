package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JLabel;
import javax.swing.JPanel;

	/**
	 * Shows an input port's name and enabled state as a two-column table, with a header label over
	 * a value label in each column.
	 */
	public class CCInputPortGeneralConfigPanel extends AbstractDisplayPanel implements ISSU2000,IDCI {
		// Display fields for the Input Port properties
		JPanel[] lTable = WidgetFactory.createColumns(2, 2);

		public CCInputPortGeneralConfigPanel(INodeView aNodeView, IInputPortConfigurationWrapper aMessageWrapper) {
			super(aNodeView, aMessageWrapper, "EditCCInputPortGeneralConfigPanel");
			// Field initializers run after the super constructor returns, so lTable already exists
			// here. It is filled below, after it has been registered with the base class.
			super.setTable(lTable);
			// Column headings
			// 1-st column
			JLabel lPortName = WidgetFactory.createColumnHeadLabel("Port Name");
			lTable[0].add(lPortName);
			// 2-nd column
			JLabel lEnabled = WidgetFactory.createColumnHeadLabel("Enabled");
			lTable[1].add(lEnabled);

			// Field values
			// 1-st column
			JLabel lPortNameDisplay = WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getPortName());
			// The values go in after the headers, so each one sits below its heading.
			lTable[0].add(lPortNameDisplay);
			// 2-nd column
			JLabel lEnabledDisplay = WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getEnabled());
			lTable[1].add(lEnabledDisplay);
		}

		@Override
		public String getTitle() {
			return "General";
		}
	}
