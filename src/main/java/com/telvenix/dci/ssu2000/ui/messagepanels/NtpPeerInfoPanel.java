/*
 * Displays a read-only table of NTP peer details. A header row of six titles is followed by one
 * row for each peer index from 1 to 9, and each cell is filled by a per-index getter on the config
 * wrapper. The offset column passes through getConversion, which keeps only the wrapper text
 * before any parenthesis.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.util.StringTokenizer;

import javax.swing.JPanel;

public class NtpPeerInfoPanel extends AbstractDisplayPanel
{
	INtpOutputModuleConfigWrapper messageWrapper;
    // labels and their values
    private static final String TITLE           = "NTP Peer Information";
    private static final String PEERIP_TITLE    =  "Peer IP",
                                REFID_TITLE     =  "Ref ID",
                                STRATUM_TITLE   =  "Stratum",
                                POLL_TITLE      =  "Poll",
                                REACH_TITLE     =  "Reach",
                                OFFSET_TITLE    =  "Offset";
    
    private INodeView aView = null;

    public NtpPeerInfoPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, 
                                                            String aName) {

        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        aView = aNodeView;
        createPanel();
    }

    public NtpPeerInfoPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel(){
    	        
        // Table is a header row plus 9 peer rows, with 6 columns
        int numOfCols = 6;
        // Ten rows per column: the title plus nine peers. Each column receives its components in
        // row order, so the titles must be added before the loop.
        JPanel columns[] = WidgetFactory.createColumns(numOfCols, 10);
        super.setTable(columns);

        // Add Static labels along with values
        columns[0].add(WidgetFactory.my_createDisplayLabel(PEERIP_TITLE));
        columns[1].add(WidgetFactory.my_createDisplayLabel(REFID_TITLE));
        columns[2].add(WidgetFactory.my_createDisplayLabel(STRATUM_TITLE));
        columns[3].add(WidgetFactory.my_createDisplayLabel(POLL_TITLE));
        columns[4].add(WidgetFactory.my_createDisplayLabel(REACH_TITLE));
        columns[5].add(WidgetFactory.my_createDisplayLabel(OFFSET_TITLE));
        
        // retrieve peer details from the wrapper and update panel
        for (int i=1;i<=9;i++) {
        	// Indexes are passed as the strings "1" to "9", and all nine rows are built without
        	// checking whether a peer exists at that index.
        	columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpPeerInfoIp(Integer.toString(i))));
        	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpRefId(Integer.toString(i))));
        	columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpStratum(Integer.toString(i))));
        	columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpPoll(Integer.toString(i))));
        	columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpReach(Integer.toString(i))));
        	columns[5].add(WidgetFactory.createDisplayFieldLabel(
        			getConversion(messageWrapper.getNtpOffset(Integer.toString(i)))));
        }
        
    }
    // returns the first token of the value, using parentheses as delimiters
	public String getConversion(String strValue) {
		// Parentheses act as delimiters and are not returned, and empty tokens are skipped, so the
		// first non-empty segment comes back. For example, "0.125(ms)" gives "0.125", "(abc)"
		// gives "abc", and an empty string or one made only of parentheses gives "".
		StringTokenizer stk = new StringTokenizer(strValue,"()");
        String strNewValue = "";
    	if (stk.hasMoreTokens()) {
       		strNewValue = stk.nextToken();
       	}

       	return strNewValue;
	}

    @Override
    public String getTitle() {
        return TITLE;
    }

}
