/*
 * Shows the communication settings of the COM-3 port as a read-only table with a column of labels
 * and a column of values. createPanel runs from the constructor: it creates the columns, hands
 * them to the base panel's table, and fills the left column with ten titles. The right column gets
 * the port name followed by nine values read from the wrapper for that port. Rows pair up by
 * position, so the order of additions in the two columns must match.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class ViewCommAdminPanel extends AbstractDisplayPanel implements ITS3X50  {

    /**
     * Assigned before createPanel, which reads every value shown from it.
     */
    ICommAdminWrapper messageWrapper;

    private static final String TITLE = "Comm Administration";
    private static final String MONITOR_TITLE = "Monitor:";
    private static final String KEEPALIVE_TITLE = "Keep Alive:";
    private static final String ENDOFTEXT_TITLE = "End Of Text:";
    private static final String ECHO_TITLE = "Echo:";
    private static final String REPALM_TITLE = "Report Alarm:";
    private static final String AUTOLOGOFF_TITLE = "Auto Log Off (mins):";
    private static final String PARITY_TITLE = "Parity";
    private static final String STOP_TITLE = "Stop Bits:";
    private static final String BAUD_TITLE = "Baud Rate:";
    private static final String COMM_TITLE = "COM:";
    /**
     * Port AIDs used as keys into the wrapper, indexed by the loop counter minus one.
     */
    private String[] comAid = {"COM-1", "COM-2", "COM-3"};
    
    public ViewCommAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewCommAdminPanel(INodeView aNodeView, ICommAdminWrapper aMessage) {
        // Uses the panel name "EditCommAdminPanel" when no name is given.
        this(aNodeView, aMessage, "EditCommAdminPanel");
    }

    private void createPanel() {
    	// Two columns with twelve slots each. Ten rows are filled, with labels on the left and
    	// values on the right.
    	JPanel[] columns = WidgetFactory.createColumns(2, 12);
        super.setTable(columns);
    	// The value column below must follow this title order, from COM through stop bits.
    	columns[0].add(WidgetFactory.my_createDisplayLabel(COMM_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(BAUD_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(MONITOR_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(KEEPALIVE_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(ENDOFTEXT_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(ECHO_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(REPALM_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(AUTOLOGOFF_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(PARITY_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(STOP_TITLE));
        
        
        // Only COM-3 is shown
    	for (int i = 3; i < 4; i++)
        {
        	// With i fixed at 3, comAid[2] is "COM-3", and this label fills the value beside COM:.
        	columns[1].add(WidgetFactory.createDisplayLabel(comAid[i-1]));
        	// Baud shorthand is shown in bits per second. For example, "57.6K" becomes "57600" and
        	// "115K" becomes "115200". Other values are shown as received, and the value must not
        	// be null.
        	String bdRate =messageWrapper.getBaud(comAid[i-1]);
        	// Case is ignored. "56K" also maps to 57600, and the bare forms "38.4", "19.2" and
        	// "115" map the same way as their K forms.
        	if(bdRate.equalsIgnoreCase("56K") || bdRate.equalsIgnoreCase("57.6K"))
        		bdRate = "57600";
        	if(bdRate.equalsIgnoreCase("38.4") || bdRate.equalsIgnoreCase("38.4K"))
        		bdRate = "38400";
        	if(bdRate.equalsIgnoreCase("19.2") || bdRate.equalsIgnoreCase("19.2K"))
        		bdRate = "19200";
        	if(bdRate.equalsIgnoreCase("115K") || bdRate.equalsIgnoreCase("115"))
        		bdRate = "115200";
            // The converted rate fills the second value slot, beside Baud Rate:.
            columns[1].add(WidgetFactory.createDisplayFieldLabel(bdRate));
        	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMonMsg(comAid[i-1])));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getKeepAlive(comAid[i-1])));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEndofText(comAid[i-1])));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEcho(comAid[i-1])));
            // This is the seventh value added, so it lands in the Report Alarm row beside the
            // seventh title.
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCompri(comAid[i-1])));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAutoLogOff(comAid[i-1])));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getParity(comAid[i-1])));
            // The ninth value, which fills the last row beside Stop Bits:.
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStop(comAid[i-1])));
            
        }
 

    }

    @Override
    public String getTitle() {
        return TITLE;
    }


}
