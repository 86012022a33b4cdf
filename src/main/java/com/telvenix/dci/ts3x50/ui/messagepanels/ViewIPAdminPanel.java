/*
 * Shows communication settings for five IP ports as a read-only grid. The first column holds row
 * titles, and each further column holds one port's values read from the wrapper. A column's header
 * text comes from ipAid, while its values are looked up with the matching entry of comAid.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class ViewIPAdminPanel extends AbstractDisplayPanel implements ITS3X50{
	
	ICommAdminWrapper messageWrapper;
	
    private static final String TITLE = "IP Administration";
    private static final String MONITOR_TITLE = "Monitor:";
    private static final String KEEPALIVE_TITLE = "Keep Alive:";
    private static final String ENDOFTEXT_TITLE = "End Of Text:";
    private static final String ECHO_TITLE = "Echo:";
    private static final String REPALM_TITLE = "Report Alarm:";
    private static final String AUTOLOGOFF_TITLE = "Auto Log Off (mins):";
    private static final String SWCONTROL_TITLE = "Software Flow Control";
    private static final String COMM_TITLE = "IP:";
    private static final String DISABLED = "Disabled";
    private static final String ENABLED = "Enabled";
    
    /**
     * Parallel arrays: entry k of comAid is the lookup key for the port titled by entry k of
     * ipAid; both need five entries to fit the loop and the six columns.
     */
    private String[] comAid = {"COM-5551","COM-5001","COM-5002","COM-5003","COM-5004"};
    private String[] ipAid = {"IP-5551","IP-5001","IP-5002","IP-5003","IP-5004"};
    
	
	public ViewIPAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		createPanel();
	}

	public ViewIPAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage) {
		this(aNodeView, aMessage, "EditIPAdminPanel");
	}
	
	private void createPanel(){
		
		// Six columns (titles plus five ports) of eight rows (port name plus seven settings).
		JPanel[] columns = WidgetFactory.createColumns(6, 8);
		super.setTable(columns);
	
		//Set Row Headers
		columns[0].add(WidgetFactory.my_createDisplayLabel(COMM_TITLE));
		// Title order must match the getter order in the loop below; the Report Alarm row is
		// filled from getCompri.
		columns[0].add(WidgetFactory.my_createDisplayLabel(MONITOR_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(KEEPALIVE_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(ENDOFTEXT_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(ECHO_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(REPALM_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(AUTOLOGOFF_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(SWCONTROL_TITLE));
	
		//set Column Data
		for (int i = 1; i<6; i++)
		{
			// With i = 1 the column is titled "IP-5551" and every getter is called with
			// "COM-5551"; the i-1 offset skips the title column. Adding a port means growing both
			// arrays, the column count and the loop bound together.
			columns[i].add(WidgetFactory.createDisplayLabel(ipAid[i-1]));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMonMsg(comAid[i-1])));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getKeepAlive(comAid[i-1])));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEndofText(comAid[i-1])));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEcho(comAid[i-1])));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCompri(comAid[i-1])));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAutoLogOff(comAid[i-1])));
			columns[i].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSWControl(comAid[i-1])));
		}
	}
	
	@Override
	public String getTitle() {
		return TITLE;

	}

}
