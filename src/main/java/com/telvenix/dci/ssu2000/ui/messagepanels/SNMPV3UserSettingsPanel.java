/*
 * Lists the SNMPv3 users from an SNMPV3ConfigMessageWrapper in a single-selection list with New,
 * Edit, Delete and Clear All buttons. Delete and Clear All requests are mailed through the node
 * view's router. Construction order matters: createPanel builds mainPanel and buttonsPanel,
 * populatelist fills users and isUsersExists, and addButtons then reads both to decide which
 * buttons start enabled. New and Edit pass the shared userList to SNMPV3UserDialogAction, while
 * Delete and Clear All ask for confirmation and then build a ChangeData envelope here.
 * ButtonEnabler keeps Edit and Delete in step with the list selection.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.SNMPV3UserDialogAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.SNMPV3UserTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.widgets.SNMPV3UserCellRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SNMPV3UserSettingsPanel implements IPanel {

    private static final String COMMAND_NAME = "EditSNMPV3UserPanel";
    private static final String NO_WRITE = "No Write Access";
    private static final int COLUMN_COUNT = 5;
    private static final String TITLE = "User Settings";
    private static final String[] BUTTON_KEYS = { "renderers.ntp.edit" };
    private SNMPV3ConfigMessageWrapper messageWrapper = null;
    private INodeView nodeView;
    private JPanel mainPanel;

    private JList userList = WidgetFactory.createList();
    private JPanel buttonsPanel;
    /**
     * One renderer instance is shared by every panel of this class.
     */
    private static final SNMPV3UserCellRenderer CELL_RENDERER = new SNMPV3UserCellRenderer();
    /**
     * Set only by populatelist, and true once any user slot has a non-empty name. addButtons and
     * ButtonEnabler both read it, so it must be filled before addButtons runs.
     */
    private boolean isUsersExists = false;
    /**
     * Holds the raw user-name slots from the wrapper, including empty ones. Its length, not the
     * count of named users, is what caps the New button.
     */
    private String[] users = null;

    public SNMPV3UserSettingsPanel(INodeView aView, SNMPV3ConfigMessageWrapper aMessage, String aName) {
        messageWrapper = aMessage;
        nodeView = aView;
        // These three calls must stay in this order. addButtons needs buttonsPanel from
        // createPanel, and it needs users and isUsersExists from populatelist.
        createPanel();
        populatelist(messageWrapper);
        addButtons();
    }

    private void addButtons() {

        JButton newBtn = new JButton("New");
        JButton delBtn = new JButton("Delete");
        JButton editBtn = new JButton("Edit");
        JButton clearBtn = new JButton("Clear All");
        buttonsPanel.add(newBtn);
        buttonsPanel.add(editBtn);
        buttonsPanel.add(delBtn);
        buttonsPanel.add(clearBtn);
        // New and Edit each get their own command instance, but both share the same userList.
        SNMPV3UserTransportMessageCommand newUserDialogCommand = new SNMPV3UserTransportMessageCommand(nodeView);
        newBtn.setAction(new SNMPV3UserDialogAction("New User", nodeView, newUserDialogCommand, userList));

        SNMPV3UserTransportMessageCommand editUserDialogCommand = new SNMPV3UserTransportMessageCommand(nodeView);
        editBtn.setAction(new SNMPV3UserDialogAction("Edit User", nodeView, editUserDialogCommand, userList));

        delBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int option = JOptionPane.showConfirmDialog(mainPanel, "Are you sure ?", "Information",
                        JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    deleteSNMPV3User();
                }
            }
        });

        clearBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int option = JOptionPane.showConfirmDialog(mainPanel,
                        "Deletes existing all SNMPV3 users. Are you sure ?", "Information", JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    clearAllSNMPV3Users();
                }
            }
        });

        // Clear All starts enabled only when at least one named user exists and the configuration
        // is not read-only.
        if (!isUsersExists || SynCraftConfig.ReadOnly())
            clearBtn.setEnabled(false);
        // New is disabled when no named user exists, when six or more user slots are present, or
        // in read-only mode. For example, six slots holding only two names still disable New.
        // isUsersExists is tested first, so users.length is read only when users is non-null.
        if (!isUsersExists || users.length >= 6 || SynCraftConfig.ReadOnly())
            newBtn.setEnabled(false);
        // Edit and Delete start disabled and are enabled only by ButtonEnabler once a row is
        // selected.
        delBtn.setEnabled(false);
        editBtn.setEnabled(false);
        JComponent[] enableComp = { delBtn, editBtn };
        userList.addListSelectionListener(new ButtonEnabler(enableComp));
    }

    /**
     * Builds a ClearAll request with an empty user name. It copies the current KeepAlive, SNMP,
     * SNMPV, TrapOn, notification and manager arrays from the wrapper, so the request carries the
     * existing settings alongside the change.
     */
    private void clearAllSNMPV3Users() {
        IStringMessage aMessage = new StringMessage("");
        aMessage.setString("SNMPV3UserName", "");
        aMessage.setString("type", "ClearAll");
        aMessage.setString("KeepAlive", messageWrapper.getString("KeepAlive"));
        aMessage.setString("SNMP", messageWrapper.getString("SNMP"));
        aMessage.setString("SNMPV", messageWrapper.getString("SNMPV"));
        aMessage.setString("TrapOn", messageWrapper.getString("TrapOn"));
        aMessage.setString("SNMPV3Notification", messageWrapper.getString("SNMPV3Notification"));
        aMessage.setStringArray("SNMPV3ManagerIP", messageWrapper.getStringArray("SNMPV3ManagerIP"));
        aMessage.setStringArray("SNMPV3ManagerName", messageWrapper.getStringArray("SNMPV3ManagerName"));

        // Wraps the message in a ChangeData envelope with this node view's address as the return
        // address and mails it through the manager's router. This panel does not change its own
        // list after sending.
        IMessageEnvelope lEnvelope = new MessageEnvelope("ChangeData");
        lEnvelope.setReturnAddress(nodeView.getAddress());
        if (aMessage != null) {
            aMessage.setMessageID("SNMPV3ConfigMessage");
            lEnvelope.addMessage(aMessage);
            nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
        }
    }

    /**
     * Sends the same request as clearAllSNMPV3Users, but typed Delete and naming the selected
     * user. Each list item is a one-element String array built by populatelist, so element 0 is
     * the name. The method relies on Delete being enabled only while a row is selected.
     */
    private void deleteSNMPV3User() {
        String[] lSelected = (String[]) userList.getSelectedValue();
        IStringMessage aMessage = new StringMessage("");
        aMessage.setString("SNMPV3UserName", lSelected[0]);
        aMessage.setString("type", "Delete");
        aMessage.setString("KeepAlive", messageWrapper.getString("KeepAlive"));
        aMessage.setString("SNMP", messageWrapper.getString("SNMP"));
        aMessage.setString("SNMPV", messageWrapper.getString("SNMPV"));
        aMessage.setString("TrapOn", messageWrapper.getString("TrapOn"));
        aMessage.setString("SNMPV3Notification", messageWrapper.getString("SNMPV3Notification"));
        aMessage.setStringArray("SNMPV3ManagerIP", messageWrapper.getStringArray("SNMPV3ManagerIP"));
        aMessage.setStringArray("SNMPV3ManagerName", messageWrapper.getStringArray("SNMPV3ManagerName"));

        IMessageEnvelope lEnvelope = new MessageEnvelope("ChangeData");
        lEnvelope.setReturnAddress(nodeView.getAddress());
        if (aMessage != null) {
            aMessage.setMessageID("SNMPV3ConfigMessage");
            lEnvelope.addMessage(aMessage);
            nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
        }

    }

    /**
     * Builds one single-element row per user slot, keeping slot positions. A slot with an empty
     * name leaves its row holding null. For example, slots "a", "", "b" give three rows, and the
     * middle one holds null. A null array leaves the list, its renderer and its selection mode
     * untouched.
     */
    private void populatelist(SNMPV3ConfigMessageWrapper messageData) {
        users = messageData.getStringArray("SNMPV3UserName");
        if (users != null) {
            String[][] lListItems = null;
            if (users.length > 0) {
                lListItems = new String[users.length][1];
            }
            for (int i = 0; i < users.length; i++) {
                String userName = messageData.getUserName(i);
                if (!userName.equals("")) {
                    lListItems[i][0] = userName;
                    isUsersExists = true;
                }
            }
            // When no slot has a name, including when the array is empty, the list shows one
            // placeholder row instead.
            if (!isUsersExists) {
                lListItems = new String[1][1];
                lListItems[0][0] = "SNMPV3 IS DISABLED";
            }
            userList.setListData(lListItems);
            userList.setCellRenderer(CELL_RENDERER);
            userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    }

    public SNMPV3UserSettingsPanel(INodeView aView, SNMPV3ConfigMessageWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }

    public SNMPV3UserSettingsPanel(INodeView aView, IMessageWrapper aMessage) {
        this(aView, (SNMPV3ConfigMessageWrapper) aMessage);
    }

    public String getTitle() {
        return TITLE;
    }

    /**
     * Builds the visible layout: the button strip sits at the top of the titled mainPanel, and
     * below it a bordered area holds a Username label over the scrolling userList. buttonsPanel is
     * left empty here and filled by addButtons.
     */
    private void createPanel() {

        mainPanel = WidgetFactory.createTitledWorkArea(TITLE);
        mainPanel.setLayout(new BorderLayout());

        buttonsPanel = WidgetFactory.createNormalPanel();

        buttonsPanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel usersPanel = WidgetFactory.createNormalPanel();
        usersPanel.setBorder(BorderFactory.createEtchedBorder());
        usersPanel.setLayout(new BorderLayout());
        JPanel labelPanel = WidgetFactory.createNormalPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.LINE_AXIS));
        JLabel userLabel = WidgetFactory.createDisplayLabel(" Username: ");
        labelPanel.add(userLabel, Float.valueOf(0.5f));
        usersPanel.add(labelPanel, BorderLayout.NORTH);
        usersPanel.add(new JScrollPane(userList), BorderLayout.CENTER);
        mainPanel.add(buttonsPanel, BorderLayout.NORTH);
        mainPanel.add(usersPanel, BorderLayout.CENTER);

    }

    /**
     * Builds a separate titled panel around the same userList instance, so it shows whatever
     * populatelist loaded.
     */
    public JPanel createPanel(SNMPV3ConfigMessageWrapper messageData) {

        JPanel snmpPanel = WidgetFactory.createTitledWorkArea(TITLE);
        snmpPanel.setLayout(new BorderLayout());

        JPanel labelPanel = WidgetFactory.createNormalPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.LINE_AXIS));
        JLabel aidLabel = WidgetFactory.createDisplayLabel(" Username: ");
        labelPanel.add(aidLabel);
        labelPanel.add(Box.createRigidArea(new Dimension(60, 0)));

        snmpPanel.add(labelPanel, BorderLayout.NORTH);
        snmpPanel.add(new JScrollPane(userList), BorderLayout.CENTER);

        return snmpPanel;
    }

    /**
     * Turns a null value into an empty label, so callers always get a label back.
     */
    private static JComponent makeMessageColumn(String aValue) {
        JLabel lResult = null;
        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayFieldLabel("");
        }
        return lResult;
    }

    public JPanel createPanel(IMessageWrapper message) {
        return createPanel((SNMPV3ConfigMessageWrapper) message);
    }

    /**
     * Returns the panel built in the constructor, which is a different panel from the one
     * createPanel returns.
     */
    public JPanel getPanel() {
        return mainPanel;
    }

    /**
     * Enables the given components while a list row is selected, and keeps them disabled in
     * read-only mode.
     */
    private class ButtonEnabler implements ListSelectionListener {

        private JComponent[] enableThese = null;

        public ButtonEnabler(JComponent[] toEnable) {
            enableThese = toEnable;
        }

        public void valueChanged(ListSelectionEvent e) {

            // When no named user exists, the handler does nothing, so selecting the placeholder
            // row leaves Edit and Delete disabled.
            if (isUsersExists) {
                JList lMyList = (JList) e.getSource();
                boolean lSelected = (lMyList.getSelectedIndex() > -1);
                for (int i = 0; i < enableThese.length; i++) {
                    if (SynCraftConfig.ReadOnly())
                        enableThese[i].setEnabled(false);
                    else
                        enableThese[i].setEnabled(lSelected);
                }
            }
        }
    }

}
