/*
 * Shows a read-only table of port details for the two entries derived from one AID supplied by an
 * INtpPortInfoWrapper. Construction stores the wrapper and immediately builds three columns. The
 * first column holds thirteen row titles, and the second and third each hold the same thirteen
 * values fetched from the wrapper for one derived AID. Each value column is filled only when the
 * wrapper's getPairNtp echoes back that AID, so either or both may stay empty.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortInfoWrapper;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ViewNtpPortInformationPanel extends AbstractDisplayPanel
{
    /**
     * Same object handed to the superclass, kept under its specific interface so createPanel can
     * call the port getters.
     */
    INtpPortInfoWrapper messageWrapper;

    private static final String TITLE = "NTP Port Information";
    private static final String AID_TITLE = "AID ";
    private static final String MGMMAC_TITLE = "Local Management MAC Address";
    private static final String MGMLINK_TITLE = "Management Port Status";
    private static final String PAMAC_TITLE = "Port A MAC Address";
    private static final String SPEED_A_TITLE = "Port A Speed";
    private static final String DPLX_A_TITLE = "Port A Duplex";
    private static final String LINK_A_TITLE = "Port A Link";
    private static final String TYPE_A_TITLE = "Port A Type";
    private static final String PBMAC_TITLE = "Port B MAC Address";
    private static final String SPEED_B_TITLE = "Port B Speed";
    private static final String DPLX_B_TITLE = "Port B Duplex";
    private static final String LINK_B_TITLE = "Port B Link";
    private static final String TYPE_B_TITLE = "Port B Type";
    
    /**
     * messageWrapper must be assigned before createPanel, because createPanel reads it straight
     * away.
     */
    public ViewNtpPortInformationPanel(INodeView aNodeView, INtpPortInfoWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Uses the panel name "ReadOnly" when the caller gives none.
     */
    public ViewNtpPortInformationPanel(INodeView aNodeView, INtpPortInfoWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }
    
    @Override
    public String getTitle()
    {
        return TITLE;
    }
    
    /**
     * Needs getAid to return a non-null string, and substring throws if that AID ends in a letter
     * from A to H but has fewer than six characters.
     */
    private void createPanel()
    {
        JPanel[] columns = WidgetFactory.createColumns(3, 14);
        super.setTable(columns);

        // The value columns below add their labels in this same row order, so adding, removing or
        // reordering a row means changing all three lists together.
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MGMMAC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MGMLINK_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PAMAC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SPEED_A_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(DPLX_A_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(LINK_A_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TYPE_A_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PBMAC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SPEED_B_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(DPLX_B_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(LINK_B_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TYPE_B_TITLE));

        String theAid = messageWrapper.getAid();
        String aid1 = "";
        String aid2 = "";
        // Keeps the first six characters of the AID and appends a suffix chosen by its last
        // letter: the nth letter (A=1) gives 2n-1 and 2n. For example, an AID with six-character
        // prefix P ending in C yields P+"5C" and P+"6C", and one ending in H yields P+"15H" and
        // P+"16H". At most one branch matches. If the AID ends in none of A to H, both stay empty
        // strings and are still passed to getPairNtp.
        if(theAid.endsWith("A")) { aid1 = theAid.substring(0,6)+"1A"; aid2 = theAid.substring(0,6)+"2A"; }
        if(theAid.endsWith("B")) { aid1 = theAid.substring(0,6)+"3B"; aid2 = theAid.substring(0,6)+"4B"; }
        if(theAid.endsWith("C")) { aid1 = theAid.substring(0,6)+"5C"; aid2 = theAid.substring(0,6)+"6C"; }
        if(theAid.endsWith("D")) { aid1 = theAid.substring(0,6)+"7D"; aid2 = theAid.substring(0,6)+"8D"; }
        if(theAid.endsWith("E")) { aid1 = theAid.substring(0,6)+"9E"; aid2 = theAid.substring(0,6)+"10E"; }
        if(theAid.endsWith("F")) { aid1 = theAid.substring(0,6)+"11F"; aid2 = theAid.substring(0,6)+"12F"; }
        if(theAid.endsWith("G")) { aid1 = theAid.substring(0,6)+"13G"; aid2 = theAid.substring(0,6)+"14G"; }
        if(theAid.endsWith("H")) { aid1 = theAid.substring(0,6)+"15H"; aid2 = theAid.substring(0,6)+"16H"; }

        // Column 1 is filled only when getPairNtp returns exactly aid1 (case-sensitive); any other
        // result leaves it empty, and a null result throws.
        if(messageWrapper.getPairNtp(aid1).equals(aid1)) {
            columns[1].add(WidgetFactory.my_createDisplayLabel(aid1));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMGMMac(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMGMLink(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPAMac(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPASpeed(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPADuplex(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPALink(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPAType(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBMac(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBSpeed(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBDuplex(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBLink(aid1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBType(aid1)));
        }

        // The same check and the same thirteen getters, applied to aid2 and column 2; the two
        // columns are decided independently.
        if(messageWrapper.getPairNtp(aid2).equals(aid2)) {
            columns[2].add(WidgetFactory.my_createDisplayLabel(aid2));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMGMMac(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMGMLink(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPAMac(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPASpeed(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPADuplex(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPALink(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPAType(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBMac(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBSpeed(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBDuplex(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBLink(aid2)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPBType(aid2)));
        }
    }
}
