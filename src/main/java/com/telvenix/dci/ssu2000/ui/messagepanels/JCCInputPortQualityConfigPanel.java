/*
 * Shows a JCC input port's quality settings as a read-only block: current PQL, provisioned PQL and
 * port priority. Both PQL values are turned into display names through CommonUtils, while the
 * priority is shown as given. Parallel heading and value arrays go to MessagePanelLayoutUtility,
 * which builds the grid inside a center panel that is added to the base display panel.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JCCInputPortQualityConfigPanel
	extends AbstractDisplayPanel
	implements ISSU2000, IDCI {

	public JCCInputPortQualityConfigPanel(INodeView aNodeView, IJCCInputPortConfigurationWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "EditJCCInputPortQualityConfigPanel");

		JPanel lCenterPanel = WidgetFactory.createNormalPanel();
		// This panel is passed to createCannedGridBagY with nothing added to it, because this
		// panel only displays values.
		JPanel lEditPanel = WidgetFactory.createNormalPanel();
		super.add(lCenterPanel);

		// Headings are matched to values by array index. Adding a row needs an entry at the same
		// position in both this array and lData.
		String Headings[] = new String[] {
			"Current PQL",
			"Provisioned PQL",
			"Port Priority" };

		String[] lHeadings = Headings;

		String lData[] = new String[] {
			CommonUtils.getInputPQLNames(aMessageWrapper.getCurrentPQL()),
			CommonUtils.getInputPQLNames(aMessageWrapper.getProvisionedPQL()),
			aMessageWrapper.getPortPriority()};

		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);
		// The canned grid combines the heading components, the value components and the edit panel
		// into one component placed in the center panel.
		lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData, lEditPanel));
	}

	public String getTitle() {
	    return "Port Quality Control";			
	}
}
