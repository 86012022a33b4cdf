/*
 * Builds the user-administration view for a node in two stages. createNewPanel returns a panel
 * that holds only a disabled list showing a loading placeholder. Later, updatePanel receives the
 * node view and user data: it adds the New, Edit and Delete buttons, whose commands are bound to
 * that node view, and fills the list with name and level rows. createNewPanel must therefore run
 * before updatePanel is given a non-null view, because the buttons are added into the panel it
 * stored. Edit and Delete stay disabled until a list row is selected.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowEditUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowNewUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.dialogs.widgets.UserListCellRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.uicommands.UserTransportMessageCommand;
import com.telvenix.dci.tsg3800.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.tsg3800.ui.wrappers.IUserlistWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * User table view elements (buttons and text fields etc) are all created here.
 */
public class UserlistSubPanel
{
    /**
     * A single renderer shared by every instance, installed by populateList once rows become
     * String arrays.
     */
    private static final UserListCellRenderer CELL_RENDERER   = new UserListCellRenderer();

    /**
     * Used for both the buttons and the spacers, so every cell in the button column gets the same
     * minimum and preferred size.
     */
    private static final Dimension            BUTTON_SIZE     = new Dimension(128, 26);

    private static final int                  MAX_LIST_WIDTH  = 256;

    private static final String               TITLE           = G11nFactory.getPhrase("renderers.security.administration.title");

    private static final String               USERNAME        = G11nFactory.getPhrase("renderers.security.administration.username");

    private static final String               LEVEL           = G11nFactory.getPhrase("renderers.security.administration.level");

    private static final String               NEW_USER        = G11nFactory.getPhrase("renderers.security.administration.new_user");

    private static final String               EDIT_USER       = G11nFactory.getPhrase("renderers.security.administration.edit_user");

    private static final String               DEL_USER        = G11nFactory.getPhrase("renderers.security.administration.del_user");

    private static final String               REFRESH_USER    = G11nFactory.getPhrase("renderers.security.administration.rfrsh_user");

    private static final String               USERS           = G11nFactory.getPhrase("renderers.security.administration.users");

    /**
     * Set by this instance's createNewPanel call; completeInitialization adds the buttons to this
     * panel.
     */
    private JPanel                            mainPanel       = null;

    /**
     * Held per instance like mainPanel; the latest non-null view passed to updatePanel is the one
     * the button commands are built with.
     */
    private INodeView                         nodeView        = null;

    /**
     * Static, so it is shared by every instance; completeInitialization sets it to true.
     */
    private static boolean                    isFullyInitialized = false;

    private JButton                           newUserBtn      = null;

    private JButton                           deleteUserBtn   = null;

    private JButton                           editUserBtn     = null;

    private JList                             userList        = WidgetFactory.createList();

    /**
     * Does nothing for a null wrapper. A null view still refreshes the list but adds no buttons,
     * because the button commands need a node to send to.
     */
    public void updatePanel(INodeView aNodeView, IUserlistWrapper aUserlistWrapper)
    {
        if (aUserlistWrapper != null)
        {
            if (aNodeView != null)
            {
                nodeView = aNodeView;
                completeInitialization();
            }

            populateList(aUserlistWrapper.getUsersAndLevels());
        }
    }

    /**
     * Keeps the list disabled and shows only the loading placeholder until populateList supplies
     * real rows.
     */
    public JPanel createNewPanel()
    {

        // do NOT fully initalize this panel because it cannot finish setting up the buttons because
        // it does not know the node - just create the basic panel title and empty. The rest will be
        // filled in when I populate the user list.

        // put up a temp "loading" item in the list
        String lItems[] = { SecurityAdminUtil.LOADING };
        userList.setListData(lItems);
        userList.setEnabled(false);

        // set up the actual panel but not the button panel
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        // Stored so that completeInitialization can later add the button panel to the CENTER area
        // next to the list in WEST.
        mainPanel = lResult;
        lResult.add(getListPanel(), BorderLayout.WEST);
        return lResult;
    }

    /**
     * An empty transparent cell of BUTTON_SIZE that fills grid slots so the buttons sit between
     * blank rows.
     */
    private static JPanel getSpacer()
    {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setOpaque(false);
        lResult.setMinimumSize(BUTTON_SIZE);
        lResult.setPreferredSize(BUTTON_SIZE);
        return lResult;
    }

    /**
     * Puts the button in a transparent wrapper, so the grid cell holds the wrapper rather than the
     * button itself.
     */
    private static JPanel getPanelButton(JButton aButton)
    {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setOpaque(false);
        aButton.setMinimumSize(BUTTON_SIZE);
        aButton.setPreferredSize(BUTTON_SIZE);
        lResult.add(aButton);
        return lResult;
    }

    /**
     * Requires mainPanel from createNewPanel and nodeView from updatePanel; with a null mainPanel
     * the add call fails.
     */
    private void completeInitialization()
    {
        // create and add the button panel
        mainPanel.add(getButtonPanel(), BorderLayout.CENTER);
        isFullyInitialized = true;
    }

    /**
     * Returns a 1x2 grid: the left cell is a 5x1 column (spacer, New, Edit, Delete, spacer) and
     * the right cell is a spacer. In read-only configuration the empty grid is returned before any
     * button is built, so the three button fields stay null.
     */
    private JPanel getButtonPanel()
    {
        JPanel lResult = null;
        lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new GridLayout(1, 2));
        JPanel buttonPanel = WidgetFactory.createNormalPanel();
        buttonPanel.setLayout(new GridLayout(5, 1));

        if (SynCraftConfig.ReadOnly())
        {
            return lResult;
        }

        newUserBtn = WidgetFactory.createButton(NEW_USER);
        // Each button gets its own UserTransportMessageCommand bound to the same nodeView.
        IUserMessageTransportCommand newUserDialogCommand = new UserTransportMessageCommand(
                nodeView);
        // pass in a reference to the nodeView
        newUserBtn.setAction(new ShowNewUserDialogAction(NEW_USER,
                nodeView,
                newUserDialogCommand, false));
        deleteUserBtn = WidgetFactory.createButton(DEL_USER);
        IUserMessageTransportCommand deleteUserTransportCommand = new UserTransportMessageCommand(
                nodeView);
        // The delete command is handed the list component itself, and the action runs it through a
        // DeleteUserCommandVerifier.
        DeleteNEUserCommand deleteUserClickCommand = new DeleteNEUserCommand(
                deleteUserTransportCommand, userList);
        Action verifyAndDeleteUser = new DeleteNEUserAction(DEL_USER,
                nodeView,
                deleteUserClickCommand,
                new DeleteUserCommandVerifier());
        deleteUserBtn.setAction(verifyAndDeleteUser);
        // Edit and Delete act on a list row, so both start disabled; the ButtonEnabler below ties
        // their enabled state to list selection.
        deleteUserBtn.setEnabled(false);

        editUserBtn = WidgetFactory.createButton(EDIT_USER);
        IUserMessageTransportCommand editUserDialogCommand = new UserTransportMessageCommand(
                nodeView);
        editUserBtn.setAction(new ShowEditUserDialogAction(EDIT_USER,
                nodeView,
                editUserDialogCommand,
                userList));
        editUserBtn.setEnabled(false);

        JComponent[] enables = { editUserBtn, deleteUserBtn };
        // The listener is added to the shared userList, so it stays in effect across later
        // populateList calls.
        userList.addListSelectionListener(new ButtonEnabler(enables));

        buttonPanel.add(getSpacer());
        buttonPanel.add(getPanelButton(newUserBtn));
        buttonPanel.add(getPanelButton(editUserBtn));
        buttonPanel.add(getPanelButton(deleteUserBtn));
        buttonPanel.add(getSpacer());

        lResult.add(buttonPanel);
        lResult.add(getSpacer());

        return lResult;
    }

    /**
     * Lays out the column headings above a scrollable userList, in a panel titled with USERS.
     */
    public JPanel getListPanel()
    {
        JPanel lResult = WidgetFactory.createTitlePanel(USERS);

        lResult.setLayout(new BorderLayout());

        JPanel labels = WidgetFactory.createNormalPanel();
        labels.setLayout(new GridLayout(1, 2));
        JLabel leftLabel = WidgetFactory.createNormalLabel(USERNAME);
        labels.add(leftLabel);
        JLabel rightLabel = WidgetFactory.createNormalLabel(LEVEL);
        labels.add(rightLabel);
        lResult.add(labels, BorderLayout.NORTH);
        lResult.add(new JScrollPane(userList), BorderLayout.CENTER);
        return lResult;
    }

    /**
     * Populate the user List component with the contents of the Map passed in. The Map contains the
     * user name and level. The user level must be translated for viewing.
     */
    public void populateList(Map userMap)
    {
        String[][] lListItems = new String[userMap.size()][3];
        Iterator lIt = userMap.keySet().iterator();
        String lKey = null;
        String lLevel = null;
        int i = 0;
        while (lIt.hasNext())
        {
            lKey = (String)lIt.next();
            lLevel = (String)userMap.get(lKey);

            lListItems[i][0] = lKey;
            lListItems[i][1] = SecurityAdminUtil.translateLevel(lLevel);
            lListItems[i][2] = lLevel;
            i++;
        }
        // Set here, not in createNewPanel, because the placeholder is a plain String while these
        // rows are arrays for the custom renderer.
        userList.setCellRenderer(CELL_RENDERER);
        userList.setListData(lListItems);
        userList.setEnabled(true);

    }

}
