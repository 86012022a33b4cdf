/*
 * Builds the firewall edit panel: nine combo boxes for service states, filled from a
 * FirewallServiceMessageWrapper. The first, "ALL", combo starts blank. Picking ALLOW or BLOCK in
 * it disables the eight per-service combos, and picking blank enables them again. On Ok, the panel
 * compares every combo against the wrapper. If anything differs, it asks for confirmation and then
 * queues a ChangeDataCommand inside an OkCommand; if nothing differs, it hides the dialog.
 * initialize must run with a non-null wrapper before any button event, since createMainPanel is
 * what sets rsmw and lMixedData.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.FirewallServiceMessageWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EditFirewallConfigurationPanel extends AbstractEditPanel
    implements IEditPanel, ActionListener {

    JPanel contentPanel = WidgetFactory.createTitlePanel("Firewall Details");

    JPanel centerPanel = WidgetFactory.createNormalPanel();

    JComboBox alarmList;

    /**
     * Index 0 holds the ALL combo, and indices 1 to 8 hold one combo per service, in the order of
     * the headings. Each index i is also the value passed to getServiceStatus(i).
     */
    JComponent[] lMixedData;

    /**
     * The same object as messageWrapper, cast once in createMainPanel so service states can be
     * read by index.
     */
    FirewallServiceMessageWrapper rsmw = null;

    /**
     * Set by isChangeInFirewallStatus when a pending change is found.
     */
    boolean isChangeInFirewallState = false;

    IMessageWrapper messageWrapper;

    /**
     * Constructor.
     */
    public EditFirewallConfigurationPanel() {
    }

    /**
     * Initialize the panel.
     * 
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = aMessage;
        // With a null wrapper no widgets are built and lMixedData stays null.
        if (this.messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {

        // A wrapper of any other type makes this cast throw ClassCastException.
        this.rsmw = (FirewallServiceMessageWrapper) this.messageWrapper;

        super.add(this.contentPanel);
        contentPanel.setLayout(new BorderLayout());

        // Nine headings, matched by position to the nine combos in lMixedData.
        String[] lHeadings = { "ALL : ", "Telnet : ", "SSH : ", "FTP : ",
            "SFTP : ", " TFTP : ", "ICMP : ", "RADIUS : ", "SNMP : " };

        String[] stateList = { "ALLOW", "BLOCK" };

        // The leading empty entry lets ALL start with no bulk state chosen.
        String[] allStates = { "", "ALLOW", "BLOCK" };

        // Each combo is named with this prefix plus its index, so the FTP combo at index 3 is
        // "FirewallServiceStatus|3".
        String name = "FirewallServiceStatus|";

        lMixedData = new JComponent[9];

        for (int i = 0; i < lMixedData.length; i++) {
            if (i == 0) {

                JComboBox allComboBox = WidgetFactory.createComboBox(name + i,
                    allStates, "");
                // Only the ALL combo gets this listener; changing a service combo has no effect on
                // the others.
                allComboBox.addActionListener(new ComboBoxActionListener());
                lMixedData[i] = allComboBox;
            } else {
                // Each service combo is preselected with that service's current state from the
                // wrapper.
                lMixedData[i] = WidgetFactory.createComboBox(name + i,
                    stateList, this.rsmw.getServiceStatus(i));
            }
        }

        JComponent[] lHeaders = MessagePanelLayoutUtility
            .getColumnHeads(lHeadings);

        this.centerPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(
            lHeaders, lMixedData, null), BorderLayout.CENTER);

        contentPanel.add(centerPanel);

        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

        Action okAction = WidgetFactory.createWidgetAction("Ok", null);

        this.setOKButtonAction(okAction);
        // Routes the dialog's button events to this panel's actionPerformed.
        this.addButtonListeners(this);
        this.addHelpButtonVerifierListener();

    }

    /**
     * Returns the String type title of the EditFirewallConfigurationPanel.Does
     * not take any argument.
     * 
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle() {
        return "Edit Firewall Details";
    }

    // Inner class
    private class ComboBoxActionListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            JComboBox cb = (JComboBox) ae.getSource();
            String selectedOption = cb.getSelectedItem().toString();
            // A non-blank choice on ALL overrides every service, so the individual combos are
            // locked. A blank choice unlocks them.
            if (selectedOption.equalsIgnoreCase("Allow")
                || selectedOption.equalsIgnoreCase("Block")) {

                changeComponentState(false);
            } else {
                changeComponentState(true);
            }
        }

        /**
         * The loop starts at 1 so the ALL combo itself is never disabled.
         */
        private void changeComponentState(boolean isEdnabled) {
            // Start with the second element in lMixedData
            for (int i = 1; i < lMixedData.length; i++) {
                JComboBox comboBox = (JComboBox) lMixedData[i];
                comboBox.setEnabled(isEdnabled);
            }
        }
    }

    /**
     * Listens for action on Ok button and perform actions.
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {

        // Only the "Ok" command is handled; any other action command is ignored here.
        if (ae.getActionCommand().equals("Ok")) {

            if (isChangeInFirewallStatus()) {

                int choice = JOptionPane.showConfirmDialog(this.nodeView
                    .getManager().getJFrame(),
                    "Would you like to change firewall settings?",
                    "Firewall Configuration", JOptionPane.YES_NO_OPTION);

                if (choice == JOptionPane.YES_OPTION) {

                    // Captured so the anonymous Runnable can pass the panel, rather than itself,
                    // to ChangeDataCommand.
                    final EditFirewallConfigurationPanel editPanel = this;
                    // invokeLater runs the command after the current event has finished on the
                    // event thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            IClickCommand fireCommand = new ChangeDataCommand(
                                editPanel);
                            OkCommand eCommand = new OkCommand(
                                EditFirewallConfigurationPanel.this.nodeView,
                                fireCommand);
                            eCommand.execute();
                        }

                    });

                }

            } else {
                hideDialog();
            }

        }

    }

    /**
     * The loop stops at the first difference found. Example: with ALL blank and SSH (i=2) shown as
     * BLOCK while the wrapper says ALLOW, it returns true at i=2.
     */
    private boolean isChangeInFirewallStatus() {

        for (int i = 0; i < this.lMixedData.length; i++) {
            JComboBox comboBox = (JComboBox) this.lMixedData[i];
            if (i == 0) {
                String selectedOption = comboBox.getSelectedItem().toString();

                if (selectedOption.equalsIgnoreCase("Allow")
                    || selectedOption.equalsIgnoreCase("Block")) {
                    isChangeInFirewallState = true;
                    break;
                }

            } else {
                String selectedOption = comboBox.getSelectedItem().toString();

                // The comparison ignores case, so "allow" from the wrapper matches the "ALLOW"
                // entry.
                if (!selectedOption.equalsIgnoreCase(this.rsmw
                        .getServiceStatus(i))) {
                    isChangeInFirewallState = true;
                    break;
                }

            }
        }

        return isChangeInFirewallState;
    }

}
