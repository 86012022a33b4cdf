/*
 * Shows the LOS and BPV error and clear thresholds of an input port as a small grid. There are two
 * data rows, each starting with a row label, under headings where the first cell is left empty.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

// Panel for Monitoring/Error Counts Configuration
public class CCInputPortMonitorErrorCountsConfigPanel extends AbstractDisplayPanel implements ISSU2000,IDCI {

	  /**
	   * The panel is created after the super constructor returns and is added to this panel before
	   * it is filled.
	   */
	  JPanel lCenterPanel = WidgetFactory.createNormalPanel();

	  public CCInputPortMonitorErrorCountsConfigPanel(INodeView aNodeView, IInputPortMonitoringConfigWrapper aMessageWrapper) {
	      super(aNodeView, aMessageWrapper, "EditCCInputPortMonitorErrorCountsConfigPanel");

	      super.add(lCenterPanel);

	      // The null first heading sits above the row-label column.
	      final String[] lHeadings = {null,
	              "LOS",
	              "BPV"};
	      // Each row's cells follow the heading order: label, LOS value, BPV value.
	      final String[] lData1 = {"Error Limit",aMessageWrapper.getLOSErrorLimit(),aMessageWrapper.getBPVErrorLimit()};
	      final String[] lData2 = {"Clear Limit",aMessageWrapper.getLOSClearLimit(),aMessageWrapper.getBPVClearLimit()};
	      final String[][] lData = {lData1, lData2};

	      JComponent[] lHeaders	= MessagePanelLayoutUtility.getColumnHeads(lHeadings);
	      // The two-dimensional form of getReadData is used because the data has two rows.
	      JComponent[][] lReadData	= MessagePanelLayoutUtility.getReadData(lData,true);

	      lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lReadData, null));
	  }

	  @Override
	  public String getTitle() {
	      return "Error Count Thresholds";
	  }
	}
