package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * The panel used to display all the port info for the E422Card.  See
 * ViewE422PortStatusPanel for individual port info. 
 */
public class ViewE422PortsSummaryPanel extends AbstractDisplayPanel {
	
	IE422PortsSummaryWrapper messageWrapper;

	private static final String TITLE = "E422 Ports Status Summary";
	private static final String BLANK_TITLE = "";
	private static final String AID_TITLE = "AID: ";
	private static final String STATE_TITLE = "State: ";
	private static final String STATUS_TITLE = "Status: ";
	private static final String FRAME_TYPE_TITLE = "Frame Type:";
	private static final String FREE_FAULT_TITLE = "Freerun Fault:";
	private static final String HOLD_FAULT_TITLE = "Holdover Fault:";
	private static final String HI_ALARM_TITLE = "Highest Alarm:";    
    private static final String PORT_NAME_TITLE = "Port Name";

	/*
	 * Expects to get an IE422PortsSummaryWrapper to read from.
	 */
	public ViewE422PortsSummaryPanel(INodeView aNodeView, IE422PortsSummaryWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}
	
	/*
	 * Expects to get an IE422PortsSummaryWrapper to read from.
	 */
	public ViewE422PortsSummaryPanel(INodeView aNodeView, IE422PortsSummaryWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	/**
	 * Each array is read by aid position. Every array must be at least as long as aidArray.
	 */
	private void createPanel() {
		String[] aidArray = messageWrapper.getAid();
		String[] stateArray = messageWrapper.getState();
		String[] statusArray = messageWrapper.getStatus();
		String[] frmtypeArray = messageWrapper.getFrameType();
		String[] freeFaultArray = messageWrapper.getFreeFault();
		String[] holdFaultArray = messageWrapper.getHoldoverFault();
		String[] hiAlarmArray = messageWrapper.getHighestAlarm();
        
        String imcFirm = messageWrapper.getIMCFW();
        int numPortNames = 8;
        boolean imcOk = CommonUtils.isFirmwareGE(imcFirm, "1.03.03");
        if (!imcOk) numPortNames = 0;
                
		// one title column plus one column per aid
		JPanel[] columns = WidgetFactory.createColumns(aidArray.length + 1, 8+numPortNames);
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(FREE_FAULT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(HOLD_FAULT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
        // only if we're at the right imc firmware level
        for (int i = 1; imcOk && i <= numPortNames; i++) {
            columns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE + " " + String.valueOf(i) + ":"));
        }

		// the aids are across the top
		columns[1].add(WidgetFactory.createDisplayLabel(aidArray[0]));
		columns[2].add(WidgetFactory.createDisplayLabel(aidArray[1]));
		columns[3].add(WidgetFactory.createDisplayLabel(aidArray[2]));
		columns[4].add(WidgetFactory.createDisplayLabel(aidArray[3]));
		
		// Column col shows the aid at index col - 1; column 0 holds the titles.
		for (int col = 1; col <= aidArray.length; col++) {
			columns[col].add(WidgetFactory.createDisplayFieldLabel(stateArray[col - 1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(statusArray[col - 1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(frmtypeArray[col - 1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(freeFaultArray[col - 1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(holdFaultArray[col - 1]));
			
			// the highest alarm value may be missing, so failures are ignored
			try {
				// Any exception here, not only a missing index, drops just this cell; the rest of
				// the column is still filled.
				columns[col].add(WidgetFactory.createDisplayFieldLabel(hiAlarmArray[col - 1]));
			}
			catch (Exception e) {}
			
            // only if we're at the right imc firmware level
            if (imcOk) {
                // display the names for all the supported ports for this card
                String[] portNameArray = messageWrapper.getPortNames(aidArray[col - 1]);
                // The names array for each aid must hold at least numPortNames entries, here 8.
                for (int j = 0; j < numPortNames; j++) {
                    columns[col].add(WidgetFactory.createDisplayFieldLabel(portNameArray[j]));
                }
            }
		}

	}

	@Override
	public String getTitle() {
		return (TITLE);
	}
}
