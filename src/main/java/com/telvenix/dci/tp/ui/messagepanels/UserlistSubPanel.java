/*
 * Builds the security-administration view of a node's user accounts: a titled, sorted list of
 * users and levels, and a column of New, Edit, Delete and Refresh buttons. createNewPanel must run
 * first; it builds the list in a disabled "loading" state and stores the panel that later calls
 * add to. updatePanel fills the list from a wrapper's user-to-level map and, once a node view is
 * supplied, builds the buttons around that view. Refresh sends a "ListUsers" envelope through the
 * node's router, and the reply is expected to come back through updatePanel.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowEditUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowNewUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.dialogs.widgets.UserListTPCellRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.uicommands.UserTransportMessageCommand;
import com.telvenix.dci.tp.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.tp.ui.wrappers.IUserlistWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * This class implements the security administration tab GUI building utilities.
 * 
 */
public class UserlistSubPanel implements ActionListener
{
    // GUI Layout related constants
    private static final UserListTPCellRenderer CELL_RENDERER = new UserListTPCellRenderer();
    /**
     * Every button and spacer cell is given this size, so all rows of the button grid come out the
     * same height.
     */
    private static final Dimension BUTTON_SIZE = new Dimension(128, 26);
    private static final int MAX_LIST_WIDTH = 300;
    private static final int MAX_LIST_HEIGHT = 350;

    private static final String TITLE = G11nFactory.getPhrase("renderers.security.administration.title");
    private static final String USERNAME = G11nFactory.getPhrase("renderers.security.administration.username");
    private static final String LEVEL = G11nFactory.getPhrase("renderers.security.administration.level");
    private static final String NEW_USER = G11nFactory.getPhrase("renderers.security.administration.new_user");
    private static final String EDIT_USER = G11nFactory.getPhrase("renderers.security.administration.edit_user");
    private static final String DEL_USER = G11nFactory.getPhrase("renderers.security.administration.del_user");
    private static final String REFRESH_USER = G11nFactory.getPhrase("renderers.security.administration.rfrsh_user");
    private static final String REFRESH = G11nFactory.getPhrase("renderers.input.refresh");
    private static final String USERS = G11nFactory.getPhrase("renderers.security.administration.users");

    // Panel state and buttons
    private JPanel mainPanel = null;
    /**
     * Held per instance, like mainPanel, so each panel keeps its own node view.
     */
    private INodeView nodeView = null;
    /**
     * Static, so it is shared by every instance; it is set to true the first time any panel
     * finishes building its buttons.
     */
    private static boolean isFullyInitialized = false;
    private JButton newUserBtn = null;
    private JButton deleteUserBtn = null;
    private JButton editUserBtn = null;
    private JButton RefreshBtn = null;
    private JList userList = WidgetFactory.createList();
    /**
     * True only when the last populated list held exactly ADMIN then GUEST; it is passed to the
     * new-user dialog action.
     */
    boolean adminOnly = false;
    /**
     * Static and shared by all instances: the number of real users in the last list populated, or
     * 0 for an empty map.
     */
    public static int numUsers = 0;
    private String noUsers = "No Users Defined.";
    /**
     * Decides in getButtonPanel whether list selection enables Edit and Delete; it reflects the
     * last populateList call.
     */
    private boolean usersExists = true;

    /**
     * Updates the panel with the latest userlist information.
     * @param aNodeView
     * @param aUserlistWrapper
     */
    public void updatePanel(INodeView aNodeView, IUserlistWrapper aUserlistWrapper) {
        // A null wrapper changes nothing. With a null node view the list is refreshed, but the
        // buttons are neither built nor rebuilt.
        if (aUserlistWrapper != null) {
            // update userlist
            this.populateList(aUserlistWrapper.getUsersAndLevels());
            // save the nodeview in the class level var and add the buttons
            if (aNodeView != null) {
                nodeView = aNodeView;
                // The list is populated first so that usersExists and adminOnly are current when
                // the buttons are built.
                completeInitialization();
            }
        }
    }

    /**
     * Creates and returns a new users panel (summary page).
     */
    public JPanel createNewPanel() {

        // Show a 'Loading' message before responses (populateList).
        String[] lItems = { SecurityAdminUtil.LOADING };
        // The list shows a single loading entry and stays disabled until populateList replaces the
        // data and enables it.
        userList.setListData(lItems);
        userList.setEnabled(false); // Disable the list when in the loading state
        userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        userList.setPreferredSize(new Dimension(MAX_LIST_WIDTH, MAX_LIST_HEIGHT));

        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        // Kept so that completeInitialization can later put the button panel into this panel's
        // CENTER region.
        mainPanel = lResult;
        lResult.add(getListPanel(), BorderLayout.WEST);

        return lResult;
    }

    /**
     * Creates and returns an spacer panel for button.
     * 
     * @return JPanel the button
     */
    private static JPanel getSpacer() {
        JPanel lResult = WidgetFactory.createNormalPanel();
        // A transparent, fixed-size blank cell used as padding in the button grid.
        lResult.setOpaque(false);
        lResult.setMinimumSize(BUTTON_SIZE);
        lResult.setPreferredSize(BUTTON_SIZE);
        return lResult;
    }

    /**
     * Creates and returns a panel with given button.
     * 
     * @param aButton The button to add.
     * @return JPanel the button
     */
    private static JPanel getPanelButton(JButton aButton) {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setOpaque(false);
        aButton.setMinimumSize(BUTTON_SIZE);
        aButton.setPreferredSize(BUTTON_SIZE);
        lResult.add(aButton);
        return lResult;
    }

    private void completeInitialization() {
        // replaces any earlier button panel on the security admin page
        Component lOldButtons = ((BorderLayout) mainPanel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (lOldButtons != null) {
            mainPanel.remove(lOldButtons);
        }
        mainPanel.add(getButtonPanel(), BorderLayout.CENTER);
        // Revalidate and repaint are needed because components were swapped after the panel may
        // already be showing.
        mainPanel.revalidate();
        mainPanel.repaint();
        isFullyInitialized = true;
    }

    private JPanel getButtonPanel() {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new GridLayout(1, 2));
        JPanel buttonPanel = WidgetFactory.createNormalPanel();
        buttonPanel.setLayout(new GridLayout(6, 1));

        //if in read only mode, don't add any buttons
        if (SynCraftConfig.ReadOnly()) {
            return lResult;
        }
        newUserBtn = WidgetFactory.createButton(NEW_USER);
        IUserMessageTransportCommand newUserDialogCommand = new UserTransportMessageCommand(nodeView);
            newUserBtn.setAction(new ShowNewUserDialogAction(NEW_USER, nodeView, newUserDialogCommand, adminOnly));

        deleteUserBtn = WidgetFactory.createButton(DEL_USER);
        // The transport command sending the delete request
        IUserMessageTransportCommand deleteUserTransportCommand = new UserTransportMessageCommand(nodeView);
        
        // The delete command is given the list itself, so it sees the selection at the time the
        // button is pressed.
        DeleteNEUserCommand deleteUserClickCommand = new DeleteNEUserCommand(deleteUserTransportCommand, userList);
        
        // The Wrapping verifier-executor Command
        Action verifyAndDeleteUser = new DeleteNEUserAction(DEL_USER, nodeView, deleteUserClickCommand,
                new DeleteUserCommandVerifier());
        // The delete action is built with a DeleteUserCommandVerifier, which DeleteNEUserAction is
        // given to check the request before the command runs.
        deleteUserBtn.setAction(verifyAndDeleteUser);

        // Edit and Delete start disabled; ButtonEnabler is attached to list selection and given
        // these two buttons to enable.
        deleteUserBtn.setEnabled(false);

        editUserBtn = WidgetFactory.createButton(EDIT_USER);
        IUserMessageTransportCommand editUserDialogCommand = new UserTransportMessageCommand(nodeView);


        editUserBtn.setAction(new ShowEditUserDialogAction(EDIT_USER, nodeView, editUserDialogCommand, userList));
        editUserBtn.setEnabled(false);
        
        RefreshBtn = WidgetFactory.createButton(REFRESH);
        // Refresh uses this object's actionPerformed rather than an Action, which sends a
        // ListUsers request to the node.
        RefreshBtn.addActionListener(this);
        
        // Disable list if no users
        if (usersExists ){
            JComponent[] enables = { editUserBtn, deleteUserBtn };
            userList.addListSelectionListener(new ButtonEnabler(enables));
        }
        else {
            // When only the "No Users Defined." row is shown, the list is disabled so that row
            // cannot be selected.
            userList.setEnabled(false);
        }

        // Six grid rows: spacer, New, Edit, Delete, Refresh, spacer; the outer 1x2 grid adds one
        // more spacer to the right of the button column.
        buttonPanel.add(getSpacer());
        buttonPanel.add(getPanelButton(newUserBtn));

        buttonPanel.add(getPanelButton(editUserBtn));

        buttonPanel.add(getPanelButton(deleteUserBtn));
        
        buttonPanel.add(getPanelButton(RefreshBtn));
        

        buttonPanel.add(getSpacer());

        lResult.add(buttonPanel);

        lResult.add(getSpacer());

        return lResult;
    }

    /**
     * Creates the panel for the userlist.
     * 
     * @return The panel with the userlist.
     */
    public JPanel getListPanel() {
        JPanel lResult = WidgetFactory.createTitlePanel(USERS);
        lResult.setLayout(new BorderLayout());

        //adds two equally spaced username and level labels
        JPanel labels = WidgetFactory.createNormalPanel();
        labels.setLayout(new GridLayout(1, 2));
        JLabel leftLabel = WidgetFactory.createNormalLabel(USERNAME);
        labels.add(leftLabel);
        // This header is a fixed English string with leading spaces to push it toward the level
        // column; it does not use the localized LEVEL phrase.
        JLabel rightLabel = WidgetFactory.createNormalLabel("         Level"); //added spaces to make it look
                                                                               // nicer
        labels.add(rightLabel);

        lResult.add(labels, BorderLayout.NORTH);

        lResult.add(new JScrollPane(userList), BorderLayout.CENTER);
        return lResult;
    }

    /**
     * Populates the list of users.
     * 
     * @param aData a Map with userlist where key = username
     * 
     */
    public void populateList(Map aData) {

        // Create data for Table
    	String[][] lListItems ;
        // An empty map still gets one row, so the "No Users Defined." placeholder can be put in it
        // below.
        if(aData.size() == 0 ){
            lListItems = new String[1][3];
        }
        else {
            lListItems = new String[aData.size()][3];
        }
            
        String lKey = null;
        String lLevel = null;
        boolean admin = false;
        boolean guest = false;

        // Sort the entries by user name.
        TreeMap aData2 = new TreeMap(aData);
        // Each row is {name, level text, numeric level} for the cell renderer, taken in the name
        // order of the sorted copy.
        int i = 0;
        for (Iterator lIt = aData2.keySet().iterator(); lIt.hasNext();) {
            lKey = (String) lIt.next();
            lLevel = (String) aData2.get(lKey);
            
            // This per-entry flag is overwritten after the loop, which sets it from the map size.
            if (lKey.equals(noUsers)) {
                usersExists = false;
            }
            else {
                usersExists = true;
            }
            
            lListItems[i][0] = lKey;
            // adminOnly becomes true only for exactly two users named ADMIN then GUEST. For
            // example, {ADMIN, GUEST} gives true. {ADMIN, GUEST, USER1} gives false, because the
            // third entry (i == 2) clears admin. {ADMIN} gives false, because guest is never set.
            if (i == 0 && lKey.equals("ADMIN")) {
                admin = true;
            }
            if (i == 1 && lKey.equals("GUEST")) {
                guest = true;
            }
            if (i == 2) {
                admin = false;
            }
            lListItems[i][1] = lLevel;
            // Numeric rank of the level
            lListItems[i][2] = translateLevel(lLevel);
            i++;
        }

        if (admin && guest) {
            adminOnly = true;
        }
        else {
            adminOnly = false;
        }
        
        // For an empty map the placeholder row holds only the name; its level cells stay null.
        if(aData.size() == 0){
            numUsers = 0;
            lListItems[0][0] = noUsers;
            usersExists = false;
        }
        else {
            // The row count here equals the map size, because the one-row padding is used only for
            // an empty map.
            numUsers = lListItems.length;
            usersExists = true;
        }
        
        // The list is enabled even when it shows the placeholder; only a later getButtonPanel
        // disables it in that case.
        userList.setCellRenderer(CELL_RENDERER);
        userList.setListData(lListItems);
        userList.setEnabled(true);
    }

    /**
     * Convert plain text level to string which corresponds to level
     */
    private String translateLevel(String level) {
        // Turns a level name into its rank: USER gives "1", ADMIN gives "2", SECURITY gives "3",
        // and any other level gives an empty string.
        String resultStr = "";

        if (level.equals("USER")) {
            resultStr = "1";
        }
        else
            if (level.equals("ADMIN")) {
                resultStr = "2";
            }
            else
                if (level.equals("SECURITY")) {
                    resultStr = "3";
                }

        return resultStr;
    }

    /**
     * Requests a fresh user list from the node.
     * 
     * @param event The ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // nodeView is always set here, because the Refresh button is created only in
        // getButtonPanel, after updatePanel has stored a non-null node view.
        String returnAddress = nodeView.getAddress();
        IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
        lEnvelope.setReturnAddress(returnAddress);
        // The request is sent through the node's router; this method does not update the list, the
        // reply is expected to do that through updatePanel.
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }

}
