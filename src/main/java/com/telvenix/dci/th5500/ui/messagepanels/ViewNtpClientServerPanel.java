/*
 * Shows a read-only grid for eight external NTP servers. Column 0 holds five row titles. Columns 1
 * to 8 each hold one server's IP, key, maximum and minimum polling interval, followed by a radio
 * button that marks the preferred server. Values are read from the wrapper once, while the
 * constructor builds the grid. The preferred-server row depends on the single value from
 * getServerPref, which decides which button is selected and enabled.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Read-only panel showing the NTP external server configuration.
 */

public class ViewNtpClientServerPanel extends AbstractDisplayPanel {
    /**
     * Typed reference to the wrapper also given to the superclass, so the server getters below can
     * be called.
     */
    INtpPortStatusWrapper messageWrapper;

    private static final String TITLE = "NTP External Server Configuration";
    private static final String SRVIP_TITLE = "IP Address";
    private static final String SRVKEY_TITLE = "MD5 Authentication Key";
    private static final String SRVMAXTIME_TITLE = "Max Polling Interval(sec)";
    private static final String SRVMINTIME_TITLE = "Min Polling Interval(sec)";
    private static final String SRVPREF_TITLE = "Preferred Server";
    private static final String SRV1_TITLE = "Srv1";
    private static final String SRV2_TITLE = "Srv2";
    private static final String SRV3_TITLE = "Srv3";
    private static final String SRV4_TITLE = "Srv4";
    private static final String SRV5_TITLE = "Srv5";
    private static final String SRV6_TITLE = "Srv6";
    private static final String SRV7_TITLE = "Srv7";
    private static final String SRV8_TITLE = "Srv8";

    /**
     * constructors
     */
    public ViewNtpClientServerPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String aName) {
    	super (aNodeView, aMessage, aName);
       	// Must precede createPanel, which reads messageWrapper for every cell.
       	messageWrapper = aMessage;
    	createPanel();
    }
    public ViewNtpClientServerPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "EditNtpClientServerPanel" );
    }

    /**
     * create panel for ViewNtpClientServerPanel
     */
    private void createPanel() {
        // Column 0 holds the titles and columns 1 to 8 hold the servers; the loop and the
        // radio-button adds index up to 8, so the array needs nine entries.
        JPanel[] columns = WidgetFactory.createColumns(9,5);

        super.setTable(columns);


    	//Field Titles
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVIP_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVKEY_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVMAXTIME_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVMINTIME_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVPREF_TITLE));

        // j runs from 1 to 8 and doubles as the server index string, so column j shows server "j".
        // The four adds follow the first four titles, which leaves the fifth row, Preferred
        // Server, for the radio button added after the loop.
        for (int j = 1; j < 9; j++) {
         	columns[j].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSvrIp(Integer.toString(j))));
         	columns[j].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSvrKey(Integer.toString(j))));
         	columns[j].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSvrMaxTime(Integer.toString(j))));
         	columns[j].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSvrMinTime(Integer.toString(j))));
         	
        }

        // Buttons start disabled and are not put in a group or given listeners; they only display
        // the stored preference.
        JRadioButton r1 = new JRadioButton();
	    r1.setEnabled(false);
        JRadioButton r2 = new JRadioButton();
	    r2.setEnabled(false);
        JRadioButton r3 = new JRadioButton();
	    r3.setEnabled(false);
        JRadioButton r4 = new JRadioButton();
	    r4.setEnabled(false);
        JRadioButton r5 = new JRadioButton();
	    r5.setEnabled(false);
        JRadioButton r6 = new JRadioButton();
	    r6.setEnabled(false);
        JRadioButton r7 = new JRadioButton();
	    r7.setEnabled(false);
        JRadioButton r8 = new JRadioButton();
	    r8.setEnabled(false);

	    // The preference is compared with equals against "1" to "8". A match selects and enables
	    // one button, e.g. "3" selects r3, which sits in column 3. Any other value leaves all
	    // eight buttons unselected and disabled.
	    String srv = messageWrapper.getServerPref();
	    if (srv.equals("1")) {
	    	r1.setSelected(true);
	    	r1.setEnabled(true);	    	
	    }
	    if (srv.equals("2")) {
	    	r2.setSelected(true);
	    	r2.setEnabled(true);
	    }
	    if (srv.equals("3")) {
	    	r3.setSelected(true);
	    	r3.setEnabled(true);
	    }
	    if (srv.equals("4")) {
	    	r4.setSelected(true);
	    	r4.setEnabled(true);
	    }
	    if (srv.equals("5")) {
	    	r5.setSelected(true);
	    	r5.setEnabled(true);
	    }
	    if (srv.equals("6")) {
	    	r6.setSelected(true);
	    	r6.setEnabled(true);
	    }
	    if (srv.equals("7")) {
	    	r7.setSelected(true);
	    	r7.setEnabled(true);
	    }
	    if (srv.equals("8")) {
	    	r8.setSelected(true);
	    	r8.setEnabled(true);
	    }
   	 	// Added after the loop so each button lands below its server's four value labels, in the
   	 	// row titled Preferred Server.
   	 	columns[1].add(r1);
   	 	columns[2].add(r2);
   	 	columns[3].add(r3);
   	 	columns[4].add(r4);
   	 	columns[5].add(r5);
   	 	columns[6].add(r6);
   	 	columns[7].add(r7);
   	 	columns[8].add(r8);
  	}
    private  JPanel createPrefPanel() {
        String[] panelOptions = {"1","2","3","4","5","6","7","8"};
        String srv =  messageWrapper.getServerPref();
        String[] panelConstants = {SRV1_TITLE, SRV2_TITLE, SRV3_TITLE,
       		SRV4_TITLE, SRV5_TITLE, SRV6_TITLE, SRV7_TITLE, SRV8_TITLE
        };
        return WidgetFactory.createHorizontalRadioPanel(
        		panelOptions, panelConstants, srv, SRVPREF_TITLE, "SrvPref");
     }


  /**
     * Get title from private member.
     * @return Title String
     */
    public String getTitle() {
        // Fixed heading, independent of the wrapper.
        return TITLE;
    }

}
