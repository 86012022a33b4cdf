/*
 * Shows the IP address, subnet mask and gateway of the two NTP ports that belong with the node's
 * AID, in a grid made of a title column and one column per port. The last letter of the AID picks
 * the pair of port numbers. Each port's column is filled only when getPairNtp returns that same
 * AID; otherwise the column stays empty.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JPanel;

public class ViewNtpBladeCardPanel extends AbstractDisplayPanel {
    INtpPortStatusWrapper messageWrapper;
    private static final String TITLE = "NTP Management Port Info";
    private static final String AID_TITLE = "Aid";
    private static final String LOCALIP_TITLE = "IP Address";
    private static final String LOCALMASK_TITLE = "Subnet Mask";
    private static final String LOCALGATEWAY_TITLE = "Gateway";
	private static final String NTPCONFIG_TITLE = "NTP Configuration";
	

    public ViewNtpBladeCardPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewNtpBladeCardPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "EditNtpBladeCardPanel");
    }

    private void createPanel() {
        // Three columns of four rows: the title column and one column per port.
        JPanel[] columns = WidgetFactory.createColumns(3, 4);
        super.setTable(columns);
        columns[0].add(WidgetFactory.my_createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(LOCALIP_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(LOCALMASK_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(LOCALGATEWAY_TITLE));
    	// getAID must not return null. When one of the letters below matches, the AID must also
    	// have at least six characters, because its first six are kept as the prefix.
    	String theAid = messageWrapper.getAID();
    	String aid1 = "";
    	String aid2 = "";
    	
        // Each letter maps to two consecutive port numbers, 2n-1 and 2n, where n is the letter's
        // position in the alphabet. For an AID ending in C, aid1 is the six-character prefix plus
        // 5C and aid2 is the prefix plus 6C. Only the last character is tested, so at most one of
        // these blocks applies; if none does, both names stay empty.
        if (theAid.endsWith("A")) {
        	aid1 = theAid.substring(0,6) + "1A";
        	aid2 = theAid.substring(0,6) + "2A";
        }
        if (theAid.endsWith("B")) {
        	aid1 = theAid.substring(0,6) + "3B";
        	aid2 = theAid.substring(0,6) + "4B";
        }

        if (theAid.endsWith("C")) {
        	aid1 = theAid.substring(0,6) + "5C";
        	aid2 = theAid.substring(0,6) + "6C";
        }
        if (theAid.endsWith("D")) {
        	aid1 = theAid.substring(0,6) + "7D";
        	aid2 = theAid.substring(0,6) + "8D";
        }

        if (theAid.endsWith("E")) {
        	aid1 = theAid.substring(0,6) + "9E";
        	aid2 = theAid.substring(0,6) + "10E";
        }

        if (theAid.endsWith("F")) {
        	aid1 = theAid.substring(0,6) + "11F";
        	aid2 = theAid.substring(0,6) + "12F";
        }
        if (theAid.endsWith("G")) {
        	aid1 = theAid.substring(0,6) + "13G";
        	aid2 = theAid.substring(0,6) + "14G";
        }
        if (theAid.endsWith("H")) {
        	aid1 = theAid.substring(0,6) + "15H";
        	aid2 = theAid.substring(0,6) + "16H";
        }
        
        // getPairNtp must return a non-null value, since equals is called on its result. A port's
        // column is filled only when the call returns that port's own AID.
        if(messageWrapper.getPairNtp(aid1).equals(aid1)) {
	        // The AID cell uses the TP label style, unlike the three address cells below it.
	        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(aid1));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalIp(aid1)));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalMask(aid1)));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalGateway(aid1)));
        }
        // The second port is checked on its own, so either column can appear without the other.
        if(messageWrapper.getPairNtp(aid2).equals(aid2)) {
	        columns[2].add(WidgetFactory.createTPDisplayFieldLabel(aid2));
	        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalIp(aid2)));
	        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalMask(aid2)));
	        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalGateway(aid2)));
	    }

    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
