package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * EditSNMPV3ManagerPanel is the panel for editing the SNMPv3 Manager
 * settings.
 * <p>
 * The panel shows one row per manager with an IP address field and a
 * user name field. A blank address field is accepted; a non-blank one must
 * be a valid dotted address.
 */
public class EditSNMPV3ManagerPanel extends AbstractEditPanel implements IEditPanel, ActionListener {
    /**
     * DELIMIT separates the field key from the row index in widget names, so row 2's address field
     * is named "SNMPV3ManagerIP|2".
     */
    private static final String DELIMIT = "|"; //$NON-NLS-1$
    /**
     * One header row plus the ADDRESS_COUNT manager rows: 1 + 4 = 5.
     */
    private static final int ROW_COUNT = 5;
    private static final int COLUMN_COUNT = 2;
    private static final int ADDRESS_COUNT = 4;
    private static final String TITLE = "SNMPv3 Manager"; //$NON-NLS-1$
    private JTextField[] addressFields = null;
    private JTextField[] nameFields = null;
    private static final String ERRORTEXT = "The address must be in dot format e.g.\n192.168.24.41\n\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a \'.\' character\n";
    private static final String USER_NAME_ERROR_TEXT = "User name should be with in 20 characters";
    private static SNMPV3ConfigMessageWrapper messageWrapper;

    /**
     * Creates the JTextFields for holding the SNMP information.
     */

    private void setupFields() {
        // The fields are built only once; a later call keeps the existing fields and any text
        // already typed into them.
        if (addressFields == null) {
            addressFields = new JTextField[ADDRESS_COUNT];
            nameFields = new JTextField[ADDRESS_COUNT];
            String lFieldName = ""; //$NON-NLS-1$
            for (int i = 0; i < ADDRESS_COUNT; i++) {
                lFieldName = new StringBuilder().append("SNMPV3ManagerIP").append(DELIMIT).append(String.valueOf(i)).toString();
                addressFields[i] = WidgetFactory.createEditField(lFieldName, ""); //$NON-NLS-1$
                addressFields[i].setPreferredSize(new Dimension(150, 20));
                lFieldName = new StringBuilder().append("SNMPV3ManagerName").append(DELIMIT).append(String.valueOf(i)).toString();
                nameFields[i] = WidgetFactory.createEditField(lFieldName, ""); //$NON-NLS-1$
                nameFields[i].setPreferredSize(new Dimension(150, 20));
            }
        }
    }

    /**
     * Initializes the panel
     *
     * @param aNodeView
     * @param aMessage
     */
    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // A wrapper of any other type throws ClassCastException here. A null message passes the
        // cast and leaves the panel without content.
        messageWrapper = (SNMPV3ConfigMessageWrapper) aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    /**
     * Creates the Main Panel for the UI.
     *
     */
    private void createMainPanel() {
        setupFields();
        final JPanel contentPanel = WidgetFactory.createNormalPanel();
        contentPanel.setLayout(new BorderLayout());
        super.add(contentPanel);
        // Create the panel with the address on it.
        contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
        // actionPerformed acts only on the action command "Ok", so this action and that check have
        // to agree.
        final Action okAction = WidgetFactory.createWidgetAction("Ok", null);
        setOKButtonAction(okAction);
        addButtonListeners(this);
    }

    /**
     * Creates the manager address panel
     *
     * @param messageData
     * @return The panel with the address shown.
     */
    private JPanel createPanel(final SNMPV3ConfigMessageWrapper messageData) {
        final JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
        lResult.setLayout(new BorderLayout());
        final JPanel centerPanel = WidgetFactory.createNormalPanel();
        // Create the columns and add the data to the table with the labels.
        final JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
        WidgetFactory.setColumns(centerPanel, columns);
        addColumnHeaders(columns);
        // Create the address fields
        String lFieldName = null;
        // Add the fields to the columns
        for (int i = 0; i < ADDRESS_COUNT; i++) {
            // Add a column for the address
            lFieldName = new StringBuilder().append("SNMPV3ManagerIP").append(DELIMIT).append(String.valueOf(i)).toString();
            // The header is added first, so manager i lands in row i + 1 under its header in both
            // columns.
            columns[0].add(addressFields[i]);
            // If the wrapper has no array for this key, the field stays blank and getManagerIP is
            // not called.
            if (messageData.getStringArray("SNMPV3ManagerIP") != null) {
                addressFields[i].setText(messageData.getManagerIP(i));
            }
            columns[1].add(nameFields[i]);
            if (messageData.getStringArray("SNMPV3ManagerName") != null) {
                nameFields[i].setText(messageData.getManagerName(i));
            }
        }
        lResult.add(centerPanel, BorderLayout.CENTER);
        return lResult;
    }

    /**
     * add the column headers for all the columns.
     *
     * @param columns
     */
    private static void addColumnHeaders(final JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel("IP Address"));
        columns[1].add(WidgetFactory.createColumnHeadLabel("User Name"));
    }

    /**
     * Returns the Title for the full panel.
     *
     * @return the panel title
     */
    @Override
    public String getTitle() {
        return "Edit SNMPv3 Manager Settings"; //$NON-NLS-1$
    }

    /**
     * Checks an address for dotted format.
     *
     * @param strIpAddress
     * @return True if the address is not valid.
     */
    private boolean isVerifiedError(final String strIpAddress) {
        boolean errorFound = false;
        // With returnDelims set to true the dots come back as tokens, so they can be counted. For
        // "1..2.3.4" this gives four numbers and four dots, which is rejected.
        final StringTokenizer st = new StringTokenizer(strIpAddress, ".", true); //$NON-NLS-1$
        // Need to make sure there are four numbers seperated by the '.'
        // character
        int tokenCount = 0;
        int delimitCount = 0;
        while (st.hasMoreTokens()) {
            final String token = st.nextToken();
            if (token.equals(".")) { //$NON-NLS-1$
                delimitCount++;
                continue;
            }
            try {
                tokenCount++;
                final Integer i = new Integer(token);
                // Each octet must be between 0 and 255, so "256" and "-1" both fail.
                if (i.intValue() < 0 || i.intValue() > 255) {
                    errorFound = true;
                    break;
                }
            } catch (final NumberFormatException nfe) {
                // Anything that does not parse as an integer is an error, including spaces and
                // empty text. The loop stops at the first bad token.
                errorFound = true;
                break;
            }
        }
        // Exactly four numbers and three dots are required, so "1.2.3" and "1.2.3.4." are both
        // errors.
        if (tokenCount != 4 || delimitCount != 3) {
            errorFound = true;
        }
        return errorFound;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent ae) {
        if (ae.getActionCommand().equals("Ok")) {
            // Verify that the inetaddresses are valid.
            for (int i = 0; i < ADDRESS_COUNT; i++) {
                final String ipAddress = addressFields[i].getText();
                // A blank address is accepted and skipped. A single space is not blank and fails
                // the format check.
                if (ipAddress.length() > 0 && isVerifiedError(ipAddress)) {
                    addressFields[i].requestFocus();
                    addressFields[i].selectAll();
                    JOptionPane.showMessageDialog(nodeView.getManager().getJFrame(), ERRORTEXT, TITLE,
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                final String userName = nameFields[i].getText();
                // A name of up to 20 characters is accepted, matching USER_NAME_ERROR_TEXT. Empty
                // names pass.
                if (userName.length() > 20) {
                    nameFields[i].requestFocus();
                    nameFields[i].selectAll();
                    JOptionPane.showMessageDialog(nodeView.getManager().getJFrame(), USER_NAME_ERROR_TEXT, TITLE,
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }
            // Now that everything is okay, send the change later on the
            // AWT thread.
            final EditSNMPV3ManagerPanel editPanel = this;
            // This is really just sending the message.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    final IClickCommand fireCommand = new ChangeDataCommand(editPanel);
                    final OkCommand eCommand = new OkCommand(nodeView,
                            fireCommand);
                    eCommand.execute();
                }
            });
        }
    }
}
