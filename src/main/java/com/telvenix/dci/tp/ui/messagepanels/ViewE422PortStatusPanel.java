package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper;

import javax.swing.JPanel;

/**
 * The panel used to display individual port info for the E422Card, 
 * see ViewE422PortsSummaryPanel for all ports
 */
public class ViewE422PortStatusPanel extends AbstractDisplayPanel {
	
	IE422PortStatusWrapper messageWrapper;

	private static final String TITLE = "E422 Port Status";
	private static final String AID_TITLE = "AID: ";
	private static final String STATE_TITLE = "State: ";
	private static final String STATUS_TITLE = "Status: ";
	private static final String FRAME_TYPE_TITLE = "Frame Type:";
	private static final String FREEFLT_TITLE = "Freerun Fault:";
	private static final String HOLDFLT_TITLE = "Holdover Fault:";
	private static final String HI_ALARM_TITLE = "Highest Alarm:";
    private static final String	PORT_NAME_TITLE	= "Port Name";

	/*
	 * Expects to get an IE422PortStatusWrapper to read from.
	 */
	public ViewE422PortStatusPanel(INodeView aNodeView, IE422PortStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}
	
	/*
	 * Expects to get an IE422PortStatusWrapper to read from.
	 */
	public ViewE422PortStatusPanel(INodeView aNodeView, IE422PortStatusWrapper aMessage) {
		this(aNodeView, aMessage, "EditE422PortStatusPanel");
	}

	/**
	 * Rows are 7 fixed fields plus 8 port names. For example, when the firmware check passes that
	 * is 15 rows, otherwise 7.
	 */
	private void createPanel() {
		
        int numPortNames = 8;
        
        // don't display the user named ports until the imc is at the right firmware level
        String imcFirm = messageWrapper.getIMCFW();
        // When the IMC firmware check against "1.03.03" fails, numPortNames becomes 0. Both
        // port-name loops then add nothing, so labels and values stay paired.
        boolean imcOk = CommonUtils.isFirmwareGE(imcFirm, "1.03.03");
        if (!imcOk) numPortNames = 0;
		
		JPanel[] columns = WidgetFactory.createColumns(2, 7+numPortNames);
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(FREEFLT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(HOLDFLT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
        // only if we're at the right imc firmware level
        for (int i = 1; imcOk && i <= numPortNames; i++) {
            // Labels are numbered from 1, "Port Name 1:" through "Port Name 8:", matching the port
            // suffix used for the values.
            columns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE + " " + String.valueOf(i) + ":"));
        }

		// Values must be added in the same order as the labels above, one per row.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getState()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFreeFault()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHoldoverFault()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHighestAlarm()));
        // only if we're at the right imc firmware level
        for (int j = 1; imcOk && j <= numPortNames; j++) {
            // A port's aid is the card aid, a dash and the port number. For example, card aid A
            // gives.
            String paid = String.valueOf(messageWrapper.getAid())+ "-" + String.valueOf(j);
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortName(paid)));
        }
	}

	@Override
	public String getTitle() {
		return (TITLE);
	}
}
