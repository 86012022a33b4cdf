/*
 * Shows a read-only grid of broadcast settings for four servers numbered "1" to "4". The
 * constructor stores the wrapper and then builds the grid once, so the labels hold the values the
 * wrapper returned at construction time. Column 0 holds the row titles and each further column
 * holds one server. Each server column is filled top to bottom in the same order as the titles,
 * which keeps the rows lined up.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Read-only panel showing the NTP broadcast server settings.
 */

public class ViewNtpBroadcastPanel extends AbstractDisplayPanel {
    /**
     * Typed reference to the same wrapper handed to the superclass, kept so the NTP-specific
     * getters can be called on it.
     */
    INtpPortStatusWrapper messageWrapper;

    private static final String TITLE = "NTP BroadCast Subnet/Multicast Address";
    private static final String SRVIP_TITLE = "IP Address";
    private static final String SRVKEY_TITLE = "MD5 Authentication Key";
    private static final String SRVRATE_TITLE = "Packet Interval(sec)";
    private static final String SRVTTL_TITLE = "Time to Live";
	
    /**
     * constructors
     */
    public ViewNtpBroadcastPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String aName) {
    	// createPanel reads messageWrapper, so the assignment below must stay between this call
    	// and createPanel; while the superclass constructor runs, the field is still null.
    	super (aNodeView, aMessage, aName);
       	messageWrapper = aMessage;
    	createPanel();
    }
    public ViewNtpBroadcastPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage) {
        // Delegates with a fixed default panel name.
        this(aNodeView, aMessage, "EditNtpBroadcastPanel" );
    }

    /**
     * create panel for ViewNtpBroadcastPanel
     */
    private void createPanel() {
        // Column 0 holds the titles and columns 1 to 4 hold the servers, so the array must have at
        // least five entries because indices up to 4 are used below.
        JPanel[] columns = WidgetFactory.createColumns(5,5);

        super.setTable(columns);

    	//Field Titles
        columns[0].add(WidgetFactory.my_createDisplayLabel("Server"));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVIP_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVKEY_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVRATE_TITLE));
 	    columns[0].add(WidgetFactory.my_createDisplayLabel(SRVTTL_TITLE));

        // Each server column starts with its number, which lines up with the "Server" heading in
        // column 0. IP, key, rate and TTL follow in title order, and the same string is passed as
        // the server index to every getter, e.g. "2" for column 2.
        columns[1].add(WidgetFactory.my_createDisplayLabel("1"));
 	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerIp("1")));
 	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerKey("1")));
 	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerRate("1")));
 	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerTTL("1")));

        columns[2].add(WidgetFactory.my_createDisplayLabel("2"));
 	    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerIp("2")));
 	    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerKey("2")));
 	    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerRate("2")));
 	    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerTTL("2")));

        columns[3].add(WidgetFactory.my_createDisplayLabel("3"));
 	    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerIp("3")));
 	    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerKey("3")));
 	    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerRate("3")));
 	    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerTTL("3")));

        columns[4].add(WidgetFactory.my_createDisplayLabel("4"));
 	    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerIp("4")));
 	    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerKey("4")));
 	    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerRate("4")));
 	    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServerTTL("4")));

  	}
    
   
  /**
     * Get title from private member.
     * @return Title String
     */
    public String getTitle() {
        // Fixed heading that does not depend on the wrapper's contents.
        return TITLE;
    }

}
