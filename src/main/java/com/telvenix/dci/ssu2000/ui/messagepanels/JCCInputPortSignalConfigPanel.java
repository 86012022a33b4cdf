/*
 * Shows a JCC input port's signal settings, module type and the 400 Hz setting, as a read-only
 * block. The wrapper's strings are passed through unchanged. Parallel heading and value arrays go
 * to MessagePanelLayoutUtility, which builds the grid inside a center panel held by the base
 * display panel.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

 public class JCCInputPortSignalConfigPanel
	extends AbstractDisplayPanel
	implements ISSU2000, IDCI {

	/**
	 * Field initializers run after the superclass constructor returns, so both panels already
	 * exist when the constructor body adds the center panel.
	 */
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lEditPanel = WidgetFactory.createNormalPanel();

	public JCCInputPortSignalConfigPanel(INodeView aNodeView, IJCCInputPortConfigurationWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "EditJCCInputPortSignalConfigPanel");
		super.add(lCenterPanel);


		String Headings[] = new String[]{
			"Module Type",
			"400 HZ"
			};

		String[] lHeadings = Headings;

		// The values must stay index-matched with Headings: module type first, then the 400 Hz
		// value.
		String lData[] = new String[] {
			aMessageWrapper.getModuleType(),
			aMessageWrapper.getJCC400HZ()};

		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);
		lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData, lEditPanel));
	}

	public String getTitle() {
		return "Input Signal Control";
	}
}
