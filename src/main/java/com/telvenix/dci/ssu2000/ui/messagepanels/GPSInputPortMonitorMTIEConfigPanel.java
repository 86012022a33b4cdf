/*
 * Shows the MTIE alarm limits read-only as a grid of four rows: Level 1 Alarm, Level 1 Clear,
 * Level 2 Alarm and Level 2 Clear. Each row has a value for each of the T10, T100, T1K, T10K and
 * T100K columns. The mask type returned by MaskUtility.getMTIEmask for the wrapped message appears
 * at the end of the Level 1 Alarm row, under a Mask Definition heading. The headings and a
 * two-dimensional string array are converted by MessagePanelLayoutUtility and laid out by
 * createCannedGridBagX.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MaskUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSMonitoringConfigurationMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GPSInputPortMonitorMTIEConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI {

	public GPSInputPortMonitorMTIEConfigPanel(INodeView aNodeView, IGPSMonitoringConfigurationMessageWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "EditGPSInputPortMonitorMTIEConfigPanel");
		JPanel lCenterPanel = WidgetFactory.createNormalPanel();
		lCenterPanel.setLayout(new FlowLayout());
		super.add(lCenterPanel);
		
		String lMaskType = MaskUtility.getMTIEmask(aMessageWrapper.getWrapperMessage());
		
		// Eight heading slots. Slot 0, above the row labels, and slot 6, a gap before the mask
		// column, stay null. Slots 1 to 5 name the intervals and slot 7 heads the mask column.
		String[] lMaskHeadings = new String[8];
		lMaskHeadings[1]="T10";
		lMaskHeadings[2]="T100";
		lMaskHeadings[3]="T1K";
		lMaskHeadings[4]="T10K";
		lMaskHeadings[5]="T100K";
		lMaskHeadings[7]="Mask Definition";
		String[] lHeadings = lMaskHeadings;
		// The Level 1 Alarm row uses the same eight slots, so the mask type at index 7 lines up
		// under Mask Definition, and index 6 stays null like its heading.
		String[] lLevel1AlarmData = new String[8];
		lLevel1AlarmData[0]="Level 1 Alarm";
		lLevel1AlarmData[1] = aMessageWrapper.getLevel1AlarmT10();
		lLevel1AlarmData[2] = aMessageWrapper.getLevel1AlarmT100();
		lLevel1AlarmData[3] = aMessageWrapper.getLevel1AlarmT1K();
		lLevel1AlarmData[4] = aMessageWrapper.getLevel1AlarmT10K();
		lLevel1AlarmData[5] = aMessageWrapper.getLevel1AlarmT100K();
		lLevel1AlarmData[7] = lMaskType;

		
		String[] lData1 = lLevel1AlarmData;
				
		// The other three rows hold six entries: a row label plus the five interval values in T10
		// to T100K order. They therefore end under the T100K column and have no mask cell.
		String[] lData2 = {"Level 1 Clear", aMessageWrapper.getLevel1ClearT10(), aMessageWrapper.getLevel1ClearT100(), aMessageWrapper.getLevel1ClearT1K(), aMessageWrapper.getLevel1ClearT10K(), aMessageWrapper.getLevel1ClearT100K()};
		
		String[] lData3 = {"Level 2 Alarm", aMessageWrapper.getLevel2AlarmT10(), aMessageWrapper.getLevel2AlarmT100(), aMessageWrapper.getLevel2AlarmT1K(), aMessageWrapper.getLevel2AlarmT10K(), aMessageWrapper.getLevel2AlarmT100K()};
		
		String[] lData4 = {"Level 2 Clear", aMessageWrapper.getLevel2ClearT10(), aMessageWrapper.getLevel2ClearT100(), aMessageWrapper.getLevel2ClearT1K(), aMessageWrapper.getLevel2ClearT10K(), aMessageWrapper.getLevel2ClearT100K()};
		
		String[][] lData = {lData1, lData2, lData3, lData4};
		
		
		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		// Each string row of lData becomes a row of components in the same order.
		JComponent[][] lReadData = MessagePanelLayoutUtility.getReadData(lData, true);
		lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lReadData, null));
		
	}

	/** 
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return "MTIE Alarm Limits (nS)";
	}

}
