/*
 * Shows the quality settings of an input port, using a column set chosen by module type. E1
 * modules get four columns, including the SSM bit position, and their PQL codes are named with the
 * E1 lookup. Every other module type gets three columns and uses the general PQL lookup. Headings
 * and values are built as arrays of the same length and order, then laid out by
 * MessagePanelLayoutUtility.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

	// This panel contains Quality Configuration of Input
	public class CCInputPortQualityConfigPanel extends AbstractDisplayPanel implements ISSU2000,IDCI {

		public CCInputPortQualityConfigPanel(INodeView aNodeView, IInputPortConfigurationWrapper aMessageWrapper) {
			super(aNodeView, aMessageWrapper, "EditCCInputPortQualityConfigPanel");

			JPanel lCenterPanel = WidgetFactory.createNormalPanel();
			// An empty panel is passed as the third argument to createCannedGridBagY.
			JPanel lEditPanel   = WidgetFactory.createNormalPanel();

			super.add(lCenterPanel);

			final String[] E1Headings = {	"Current PQL",
											"Provisioned PQL",
											"Port Priority",
											"SSM Bit Position"};

            final String[] DS1Headings = {	"Current PQL",
											"Provisioned PQL",
											"Port Priority"};
			String[] lHeadings;
			String[] lData;
			// The match ignores case, so "e1" also takes the E1 branch. A null module type would
			// throw here.
			if (aMessageWrapper.getModuleType().equalsIgnoreCase("E1")) {
				lHeadings = E1Headings;
				// Current and provisioned PQL are converted to names, while priority and SSM bit
				// position are shown as they come.
				lData = new String[]{CommonUtils.getInputE1PQLNames(aMessageWrapper.getCurrentPQL()),
									 CommonUtils.getInputE1PQLNames(aMessageWrapper.getProvisionedPQL()),
									 aMessageWrapper.getPortPriority(),
									 aMessageWrapper.getSSMBitPosition()};
			} else {
				lHeadings = DS1Headings;
				lData = new String[]{CommonUtils.getInputPQLNames(aMessageWrapper.getCurrentPQL()),
									 CommonUtils.getInputPQLNames(aMessageWrapper.getProvisionedPQL()),
									 aMessageWrapper.getPortPriority()};
			}

			JComponent[] lHeaders	= MessagePanelLayoutUtility.getColumnHeads(lHeadings);
			// A single row of values, one per heading.
			JComponent[] lReadData	= MessagePanelLayoutUtility.getReadData(lData);

			lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData , lEditPanel));
		}

		@Override
		public String getTitle() {
			return "Port Quality Control";
		}
	}
