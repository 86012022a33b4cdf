/*
 * Shows the firewall service settings as a read-only panel. The main constructor reads eight
 * service statuses from the message wrapper by fixed position. It lays them out as right-aligned
 * name labels, each paired with a value label, under an "ALL" row. It then adds an HTML note and
 * the grid to the panel. It disables the inherited edit button when there is no message or the
 * user level is Non-Admin. The two-argument constructor passes a default panel name to the main
 * one, and getTitle returns a fixed heading.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.FirewallServiceMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * @class public class FirewallConfigurationPanel extends AbstractDisplayPanel 
 *        implements ISSU2000
 * @brief To display Firewall Configuration details.
 */
public class FirewallConfigurationPanel
    extends AbstractDisplayPanel
    implements ISSU2000 {

    /**
     * @field FirewallServiceMessageWrapper messageWrapper
     * @brief Message Refernce for FirewallServiceMessageWrapper.
     */     
    FirewallServiceMessageWrapper messageWrapper;
    
    /**
     * @fn public FirewallConfigurationPanel(INodeView aNodeView,
     *      FirewallServiceMessageWrapper aMessage, String aName)
     * @brief This function is used to display fields related to Firewall details.
     * @param aNodeView 
     * @param aMessage AM message
     * @param aName panel name
     */
    public FirewallConfigurationPanel(INodeView aNodeView,
            FirewallServiceMessageWrapper aMessage, String aName) {
        // The superclass call must come first in a constructor. It receives the wrapper as given,
        // even when that wrapper is null.
        super(aNodeView, aMessage, aName);

        // Every status starts as null. If the message is null, each value field therefore falls
        // through the null checks below and shows an empty string.
        String telnetService = null;
        String sshService = null;
        String ftpService = null;
        String sftpService =null;
        String tftpService = null;
        String icmpService = null;
        String radiusService = null;
        String snmpService = null;

        messageWrapper = aMessage;
        if (messageWrapper != null) {
            // Statuses are read by fixed position, 1 for Telnet through 8 for SNMP, in the same
            // order the labels are added below. Position 0 is never read here.
            telnetService = messageWrapper.getServiceStatus(1);
            sshService = messageWrapper.getServiceStatus(2);
            ftpService = messageWrapper.getServiceStatus(3);
            sftpService = messageWrapper.getServiceStatus(4);
            tftpService = messageWrapper.getServiceStatus(5);
            icmpService = messageWrapper.getServiceStatus(6);
            radiusService = messageWrapper.getServiceStatus(7);
            snmpService = messageWrapper.getServiceStatus(8);        

        }
        JPanel myPanel= WidgetFactory.createPanel();
        // GridLayout uses the row count when it is nonzero and works out the columns itself. The
        // panel gets 18 components (9 label/value pairs), so with 3 rows it has (18 + 3 - 1) / 3 =
        // 6 columns. Each row therefore holds three pairs, not one.
        myPanel.setLayout(new GridLayout(3, 2));
        // The ALL row gets an empty value field so that it fills one full label/value slot, like
        // each service. This keeps every later name label lined up with its value.
        JLabel allLbl = WidgetFactory.createDisplayLabel("ALL : ");
        allLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        allLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(allLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(""));

        JLabel telnetLbl = 
                WidgetFactory.createDisplayLabel("    Telnet : ");
        telnetLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        telnetLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(telnetLbl);
        // A missing status is shown as an empty string instead of passing null to the label
        // factory.
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (telnetService != null)? telnetService : ""));

        JLabel sshbl = 
                WidgetFactory.createDisplayLabel("    SSH : ");
        sshbl.setHorizontalAlignment(SwingConstants.RIGHT);
        sshbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(sshbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                (sshService != null)?sshService : ""));

        JLabel ftpLbl = 
                WidgetFactory.createDisplayLabel("FTP : ");
        ftpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        ftpLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(ftpLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (ftpService != null)?ftpService : ""));

        JLabel sftpLbl = 
                WidgetFactory.createDisplayLabel("    SFTP : ");
        sftpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        sftpLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(sftpLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (sftpService != null)?sftpService : ""));

        JLabel tftpLbl = 
                WidgetFactory.createDisplayLabel("    TFTP : ");
        tftpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        tftpLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(tftpLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (tftpService != null)?tftpService : ""));

        JLabel icmpLbl = 
                WidgetFactory.createDisplayLabel("ICMP : ");
       icmpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
      icmpLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(icmpLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (icmpService != null)?icmpService : ""));

        JLabel radiusLbl = 
                WidgetFactory.createDisplayLabel("    RADIUS : ");
        radiusLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        radiusLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(radiusLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (radiusService != null)?radiusService : ""));

        JLabel snmpLbl = 
                WidgetFactory.createDisplayLabel("    SNMP : ");
        snmpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        snmpLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(snmpLbl);

        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                        (snmpService != null)?snmpService : ""));
         
        JPanel notePanel = WidgetFactory.createPanel();
        // Because the text begins with <html>, the JLabel renders it as HTML, so the bold tag
        // takes effect. The note is added before the grid, so it comes first in the panel's
        // component order.
        JLabel lb =new JLabel("<html> <FONT SIZE= 3> <B>Note :</B>" 
                                +" Non admin users have no privileges to " 
                                + "change\"Firewall\"settings");
        notePanel.add(lb);
        add(notePanel);
        add(myPanel);
        
        //If there is no user access the edit button is disabled.
        if((messageWrapper == null) || 
            (messageWrapper.getUserLevel().equalsIgnoreCase("Non-Admin"))){
            // The null check comes first, and short-circuit evaluation then keeps getUserLevel
            // from being called on a null wrapper. The comparison ignores case, so any casing of
            // Non-Admin disables editing.
            editButton.setEnabled(false);
        }
    }

    /**
     * @fn public FirewallConfigurationPanel(INodeView aNodeView
     *  , FirewallServiceMessageWrapper aMessage)
     * @brief Creates the panel with the default panel name.
     * @param aNodeView 
     * @param aMessage AM message
     */
    public FirewallConfigurationPanel(INodeView aNodeView,
            FirewallServiceMessageWrapper aMessage) {
        // Panels built without an explicit name get this default name.
        this(aNodeView, aMessage, "EditFirewallConfigurationPanel");
    }

    /**
     * @fn public String getTitle()
     * @brief To Get Title of a Panel
     * @return String
     */    
    public String getTitle() {
        return ("Firewall Details");       
    }//end of getTitle()

}//end of class FirewallConfigurationPanel
