/*
 * Builds an editing form for five communication ports, with one column per port and one row per
 * setting: monitor, keep alive, end of text, echo, report alarm, auto log off and software flow
 * control. initialize stores the wrapper and the port from getPort, then getConfigPanel reads each
 * port's values from the wrapper by its COM identifier and creates named widgets for them. The
 * end-of-text field is shown as a read-only label for the column whose IP identifier contains that
 * port value, and is editable for the other columns.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;
import javax.swing.JSpinner;

public class EditIPAdminPanel extends AbstractEditPanel implements IEditPanel, ITS3X50 {
    private ICommAdminWrapper messageWrapper;
    private CommonUtils utils = new CommonUtils();

    private static final String TITLE = "Edit IP Administration";

    private static final String MONITOR_TITLE = "Monitor:";

    private static final String KEEPALIVE_TITLE = "Keep Alive:";
    private static final String ENDOFTEXT_TITLE = "End Of Text:";
    private static final String ECHO_TITLE = "Echo:";
    private static final String REPALM_TITLE = "Report Alarm:";

    private static final String AUTOLOGOFF_TITLE = "Auto Log Off (mins):";

    private static final String SWCONTROL_TITLE = "Software Flow Control";

    private static final String COMM_TITLE = "IP:";

    /**
     * Parallel arrays: index i pairs the COM id, used to read wrapper values and to name widgets,
     * with the IP id shown as that column's header.
     */
    private String comAid[] = {"COM-5551",
			       "COM-5001",
			       "COM-5002",
			       "COM-5003",
			       "COM-5004"};
    private String ipAid[] = {"IP-5551",
			       "IP-5001",
			       "IP-5002",
			       "IP-5003",
			       "IP-5004"};

    /**
     * These two choices are reused for the monitor, echo and software flow control combo boxes.
     */
    private static final String[] MONITOR_CHOICES = {"INH",
						     "ALW"};

    /**
     * These choices fill the Report Alarm row.
     */
    private static final String[] COMPRI_CHOICES = {"ALW0",
						    "ALW1",
						    "ALW2",
						    "INH"};

    /**
     * Range and step shared by the keep-alive and auto-log-off spinners of every port.
     */
    private int min = 0;
    private int max = 255;
    private int step = 1;
    private String portVal = "";
    
    /**
     * Function to invoke this edit panel
     *
     * @param aNodeView   - INodeView
     * @param aMessage - IMessageWrapper
     */
    public void initialize(INodeView aNodeView,  
                           IMessageWrapper aMessage
    ) {
        super.setupEditPanelCommon(aNodeView, aMessage);
	this.messageWrapper = (ICommAdminWrapper)aMessage;
	// Read once here, before getConfigPanel, which compares it against every IP id.
	portVal = messageWrapper.getPort();
        super.add(getConfigPanel());  
    }  
    

  /*
    * Function to the com panel configuration
    *
    * @param -  none
    * @return - the panel
    */
    private JPanel  getConfigPanel() {
        // Five columns, one per port, and eight rows matching the eight labels.
        int numberOfColumns = 5;
        int rowsToCreate = 8;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.
            createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);
        // done with setup, fill the panels...
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(COMM_TITLE)); 
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(MONITOR_TITLE));
	lcolumns[0].add(WidgetFactory.my_createDisplayLabel(KEEPALIVE_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(ENDOFTEXT_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(ECHO_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(REPALM_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(AUTOLOGOFF_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(SWCONTROL_TITLE));
	JSpinner keepAliveSpin = null;
	JSpinner autoLogOffSpin = null;

        // The bound of 5 must match the length of both id arrays and numberOfColumns.
        for ( int i = 0; i < 5; i++ ) {
	    // Names are built from a prefix plus the COM id, with a space only after some prefixes:
	    // "KEEPALIVECOM-5551" but "AUTOLOGOFF COM-5551".
	    keepAliveSpin = WidgetFactory.createSizedSpinnerField("KEEPALIVE" + comAid[i],
						   messageWrapper.getKeepAlive(comAid[i]), 
						   min,
						   max,
						   step); 
	    utils.makeSpinnerNoneditable(keepAliveSpin);

	    autoLogOffSpin = WidgetFactory.createSizedSpinnerField("AUTOLOGOFF " + comAid[i],
						   messageWrapper.getAutoLogOff(comAid[i]), 
						   min,
						   max,
						   step); 
	    utils.makeSpinnerNoneditable(autoLogOffSpin);
	    
	    columns[i].add(WidgetFactory.createTPDisplayFieldLabel(ipAid[i]));
            columns[i].add(WidgetFactory.createComboBox("MONMSG" + comAid[i],
							MONITOR_CHOICES,
							messageWrapper.getMonMsg(comAid[i])));
	    columns[i].add(keepAliveSpin);
	    // This is a substring test: a port of "5002" matches only "IP-5002", but "500" would match
	    // all four of IP-5001 through IP-5004.
	    if(ipAid[i].indexOf(portVal) != -1){
		columns[i].add( WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getEndofText(comAid[i])));
	    }else{
		columns[i].add( WidgetFactory.createEditField("ENDOFTEXT" + comAid[i],
							      messageWrapper.getEndofText(comAid[i])));
	    }
            columns[i].add(WidgetFactory.createComboBox("ECHO " + comAid[i],
							MONITOR_CHOICES,
							messageWrapper.getEcho(comAid[i])));
            // This combo fills the Report Alarm row, because rows follow the order of the labels
            // added above.
            columns[i].add(WidgetFactory.createComboBox("COMPRI" + comAid[i],
							COMPRI_CHOICES,
							messageWrapper.getCompri(comAid[i])));
	    columns[i].add(autoLogOffSpin);
            columns[i].add(WidgetFactory.createComboBox("SWCONTROL" + comAid[i],
							MONITOR_CHOICES,
							messageWrapper.getSWControl(comAid[i])));
	    
	    
        }
        
        return lReturnPanel;
    } // end configPanel

    /**
     * Function to get the title 
     * 
     * @return - String TITLE
     */
    public String getTitle(){
	return TITLE;
    }

    

} //end class
