/*
 * Shows a node's user accounts as a table and, once node details are known, a grid of
 * user-administration buttons whose actions are given the shared user list. createNewPanel must
 * run first: it builds the main panel with the list in a loading state. updatePanel then fills the
 * list through populateList. On its first call with a node view, updatePanel also adds the button
 * panel built by getButtonPanel. The buttons are built only once, so their wiring reflects the
 * admin, user-count, password-status and version values seen at that first full update.
 * populateList also sets usersExists and adminOnly, which getButtonPanel reads.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.DisableNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.DisableNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.EnableNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.EnableNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandSSU;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowEditUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowNewUserDialogActionSSU;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowSetTempPwdDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.UnlockNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.UnlockNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.dialogs.widgets.UserListSSUCellRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.UserTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.UserTransportMessageCommandSSU;
import com.telvenix.dci.ssu2000.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.DisableUserCommandVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.EnableUserCommandVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.UnlockUserCommandVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Builds the user-administration panel: the user table on the left and, once node data has
 * arrived, the action buttons. Each instance keeps its own mainPanel, nodeView and
 * isFullyInitialized.
 */
public class UserlistSubPanel {
    /**
     * One renderer instance is shared by every panel. It draws each list entry, and populateList
     * makes each entry a seven-column String row.
     */
    private static final UserListSSUCellRenderer CELL_RENDERER = new UserListSSUCellRenderer();

    /**
     * Used for both buttons and spacers, so every cell of the button grid is the same size.
     */
    private static final Dimension BUTTON_SIZE = new Dimension(128, 26);
    
    private static final int MAX_LIST_WIDTH = 256;

    private static final String TITLE = G11nFactory.getPhrase("renderers.security.administration.title");

    private static final String USERNAME = G11nFactory.getPhrase("renderers.security.administration.username");

    private static final String LEVEL = G11nFactory.getPhrase("renderers.security.administration.level");

    private static final String NEW_USER = G11nFactory.getPhrase("renderers.security.administration.new_user");

    private static final String EDIT_USER = G11nFactory.getPhrase("renderers.security.administration.edit_user");

    private static final String DEL_USER = G11nFactory.getPhrase("renderers.security.administration.del_user");

    private static final String REFRESH_USER = G11nFactory.getPhrase("renderers.security.administration.rfrsh_user");

    private static final String USERS = G11nFactory.getPhrase("renderers.security.administration.users");

    private static final String STATE = G11nFactory.getPhrase("renderers.security.administration.state");
    
    private static final String PSWSATUS = G11nFactory.getPhrase("renderers.security.administration.PasswordSatus");

    private static final String LOCKOUT = G11nFactory.getPhrase("renderers.security.administration.lockout");
    
    private static final String DAYSLEFT = G11nFactory.getPhrase("renderers.security.administration.DaysLeft");

    private static final String SPACE = G11nFactory.getPhrase("renderers.security.administration.space");

    private JPanel mainPanel = null;

    private INodeView nodeView = null;

    private boolean isFullyInitialized = false;
    private JButton newUserBtn = null;
    private JButton deleteUserBtn = null;
    private JButton editUserBtn = null;
    private JButton enableUserBtn = null;
    private JButton disableUserBtn = null;
    private JButton unlockUserBtn = null;
    
    private static final String DISABLE_USER = "Disable User";
    private static final String ENABLE_USER = "Enable User";
    private static final String UNLOCK_USER = "Unlock User";
    /**
     * Filled by updatePanel from the wrapper. A PwdStat equal to "DENY", in any case, drops the
     * disable, enable and unlock buttons and their spacers from the grid.
     */
    private String commSwRev="",SwPart="",SoftPartNo="",PwdStat="";
    private String logonuser="";
     
    /**
     * Static, so it is shared by all instances. It keeps the last non-empty logon user from any
     * updatePanel call and is passed to the delete, edit and disable/enable/unlock commands.
     */
    private static String loggedinUser="";
    /**
     * Becomes true when the wrapper's current user equals "Admin" ignoring case, and is handed to
     * the new-user dialog action.
     */
    private boolean isAdmin = false;
    private JButton setTempPwdBtn = null;
    private static final String SET_TEMP_PWD = "Set Temp Pwd";
    /**
     * Compared against "SSULegacy" and "SSUNew" in getButtonPanel to choose which buttons are
     * wired and shown when RADIUS is enabled.
     */
    private String ssuVersion="";
    /**
     * Created with the instance, so createNewPanel, populateList and every button command work on
     * the same list.
     */
    private JList userList = WidgetFactory.createList();
    /**
     * True only when populateList saw ADMIN as the first key, GUEST as the second and no third
     * key. It is passed to the new-user dialog action.
     */
    boolean adminOnly=false;
	/**
	 * Starts true, so buttons are wired if no list has been parsed yet. populateList clears it
	 * when the first row's name starts with "No Users Defined".
	 */
	private boolean usersExists = true;
    
    /**
     * Starts without a panel, so the next updatePanel adds the buttons to the panel that
     * createNewPanel stores afterwards.
     */
    public UserlistSubPanel() {
        
        mainPanel = null;
        
        isFullyInitialized = false;
    }

    /**
     * Refreshes the list from the wrapper and, only when a node view is also given, records node
     * details and finishes building the panel. A null wrapper makes the call do nothing. mainPanel
     * must already exist from createNewPanel before the first call with a non-null node view.
     */
    public void updatePanel(INodeView aNodeView, IUserlistWrapper aUserlistWrapper) {
        if (aUserlistWrapper != null) {
            try {
            	
                // Any failure while parsing the user map is swallowed, so the version and node
                // details below are still recorded.
                populateList(aUserlistWrapper.getUsersAndLevels(),aUserlistWrapper);
            }
            catch (Exception e) {
                // keep the list as it is
            }
            // Stored even without a node view, so getButtonPanel sees the latest version whenever
            // it first runs.
            ssuVersion=aUserlistWrapper.getSSuVersion();
            if (aNodeView != null) {
                nodeView = aNodeView;
                commSwRev=aUserlistWrapper.getCommSwRev();
                SwPart = aUserlistWrapper.getSwPart();
                PwdStat= aUserlistWrapper.getPwdStatus();
                
                // Reads the part string in groups of three dash-separated tokens and keeps the
                // middle one. For "A-B-C", SoftPartNo becomes "B"; with more groups, the last
                // group's middle token wins.
                StringTokenizer st = new StringTokenizer(SwPart,"-");
        	   
        	    while (st.hasMoreTokens())
        	    {
        	      st.nextToken();
        	      SoftPartNo=st.nextToken();
        	      st.nextToken();
        	    }
        	    logonuser=aUserlistWrapper.getLogonUser(); 
        	    if((aUserlistWrapper.getCurrentUser()).equalsIgnoreCase("Admin"))
        	    {
        	    	isAdmin=true;
        	    }    	    
        	    // An empty logon user keeps the previously stored static name instead of clearing
        	    // it.
        	    if(!logonuser.equals(""))
        	    {
        	    	loggedinUser=logonuser;
        	    }
                // Runs after every field above is set, because the button commands read commSwRev,
                // PwdStat, loggedinUser and isAdmin when they are built.
                completeInitialization();
            }
        }
    }
    
      /**
       * Resets the shared list to a single disabled loading entry. It also makes the returned
       * panel the mainPanel that completeInitialization later adds buttons to: the list sits in
       * the WEST region and the buttons go in CENTER.
       */
      public JPanel createNewPanel() {
        String[] lItems = {SecurityAdminUtil.LOADING};

        userList.setListData(lItems);
        userList.setEnabled(false);
        userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        mainPanel = lResult;
        lResult.add(getListPanel(), BorderLayout.WEST);

        return lResult;
    }
    

    /**
     * Transparent, button-sized filler that occupies a grid cell without showing anything.
     */
    private static JPanel getSpacer() {
        JPanel lResult = WidgetFactory.createNormalPanel();

        lResult.setOpaque(false);
        lResult.setMinimumSize(BUTTON_SIZE);
        lResult.setPreferredSize(BUTTON_SIZE);

        return lResult;
    }
    
    /**
     * Wraps a button in a transparent panel and fixes the button's minimum and preferred size to
     * BUTTON_SIZE.
     */
    private static JPanel getPanelButton(JButton aButton) {
        JPanel lResult = WidgetFactory.createNormalPanel();

        lResult.setOpaque(false);
        
        aButton.setMinimumSize(BUTTON_SIZE);
        aButton.setPreferredSize(BUTTON_SIZE);
        
        lResult.add(aButton);

        return lResult;
    }
    /**
     * Guarded by the flag, so the button panel is added once per UserlistSubPanel, not on every
     * update.
     */
    private void completeInitialization() {
        if (! isFullyInitialized) {
            mainPanel.add(getButtonPanel(), BorderLayout.CENTER);

 
            isFullyInitialized = true;
        }
    }

    /**
     * Builds the command buttons and wires each to a command or dialog action created with
     * nodeView. Every button except New User starts disabled, and is enabled only through the
     * ButtonEnabler registered on the list.
     */
    private JPanel getButtonPanel() {
        JPanel lResult = WidgetFactory.createNormalPanel();
        
        lResult.setLayout(new GridLayout(1,2));
        
        JPanel buttonPanel = WidgetFactory.createNormalPanel();
        // GridLayout ignores the column count when the row count is nonzero, so the number of
        // columns follows the number of cells added. 10 or 11 cells in 6 rows give 2 columns; 5 or
        // 6 cells (when PwdStat is DENY) give 1 column.
        buttonPanel.setLayout(new GridLayout(6,2));
        
        // In read-only mode the empty outer panel is returned before any button is created, so the
        // button fields stay null.
        if( SynCraftConfig.ReadOnly() )		// read-only mode shows no buttons
        	return lResult;	


        newUserBtn = WidgetFactory.createButton(NEW_USER);
        IUserMessageTransportCommand newUserDialogCommand = new UserTransportMessageCommand(nodeView);
        newUserDialogCommand.setCommSwRev(commSwRev);
        newUserBtn.setAction(new ShowNewUserDialogActionSSU(NEW_USER, nodeView, newUserDialogCommand,adminOnly,isAdmin));

        deleteUserBtn = WidgetFactory.createButton(DEL_USER);
        IUserMessageTransportCommand deleteUserTransportCommand = new UserTransportMessageCommand(nodeView);
        deleteUserTransportCommand.setLogonUser(loggedinUser);
        DeleteNEUserCommand deleteUserClickCommand = new DeleteNEUserCommand(deleteUserTransportCommand, userList);
        Action verifyAndDeleteUser = new DeleteNEUserAction(DEL_USER, nodeView, deleteUserClickCommand, new DeleteUserCommandVerifier());
        deleteUserBtn.setAction(verifyAndDeleteUser);
        deleteUserBtn.setEnabled(false);

        editUserBtn = WidgetFactory.createButton(EDIT_USER);
        IUserMessageTransportCommand editUserDialogCommand = new UserTransportMessageCommand(nodeView);
        editUserDialogCommand.setLogonUser(loggedinUser);
        editUserBtn.setAction(new ShowEditUserDialogAction(EDIT_USER, nodeView, editUserDialogCommand, userList));
        editUserBtn.setEnabled(false);
        
    	// 	Disable, Enable, Unlock buttons
        IUserMessageTransportCommandSSU transportCommand = new UserTransportMessageCommandSSU(nodeView);
        // This one transport command, with this logon user, is shared by the disable, enable and
        // unlock commands built below.
        transportCommand.setLogonUser(loggedinUser);
        disableUserBtn = WidgetFactory.createButton(DISABLE_USER);
        DisableNEUserCommand disableUserClickCommand = new DisableNEUserCommand(transportCommand, userList);
        Action verifyAndDisableUser = new DisableNEUserAction(DISABLE_USER, nodeView, disableUserClickCommand, new DisableUserCommandVerifier());
        disableUserBtn.setAction(verifyAndDisableUser);
        disableUserBtn.setEnabled(false);
        
        enableUserBtn = WidgetFactory.createButton(ENABLE_USER);
        EnableNEUserCommand enableUserClickCommand = new EnableNEUserCommand(transportCommand, userList);
        Action verifyAndEnableUser = new EnableNEUserAction(ENABLE_USER, nodeView, enableUserClickCommand, new EnableUserCommandVerifier());
        enableUserBtn.setAction(verifyAndEnableUser);
        enableUserBtn.setEnabled(false);
        
        unlockUserBtn = WidgetFactory.createButton(UNLOCK_USER);
        UnlockNEUserCommand unlockUserClickCommand = new UnlockNEUserCommand(transportCommand, userList);
        Action verifyAndUnlockUser = new UnlockNEUserAction(UNLOCK_USER, nodeView, unlockUserClickCommand, new UnlockUserCommandVerifier());
        unlockUserBtn.setAction(verifyAndUnlockUser);
        unlockUserBtn.setEnabled(false);
        
        setTempPwdBtn = WidgetFactory.createButton(SET_TEMP_PWD);
        IUserMessageTransportCommandSSU setTempPwdCommand = new UserTransportMessageCommandSSU(nodeView);
        // The temp-password command carries the fixed value "SETTMPPWD", where the new-user
        // command carries commSwRev.
        setTempPwdCommand.setCommSwRev("SETTMPPWD");
        setTempPwdBtn.setAction(new ShowSetTempPwdDialogAction(SET_TEMP_PWD, nodeView, setTempPwdCommand, userList));
        setTempPwdBtn.setEnabled(false);
        
        // With no users the list is disabled and no ButtonEnabler is registered, so the disabled
        // buttons stay disabled.
        if(usersExists)
        {
	        		        
        	// With RADIUS on and version "SSULegacy", only edit and delete are tied to the list,
        	// so disable, enable, unlock and set-temp-password stay disabled.
        	if(SynCraftConfig.isRadiusEnabled() && !ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy")){
        		JComponent[] enables = new JComponent[2];	
        		enables[0] = editUserBtn;
        		enables[1] = deleteUserBtn;
        		userList.addListSelectionListener(new ButtonEnabler(enables));
        	}else {
        		 JComponent[] enables = new JComponent[6];	
                 enables[0] = editUserBtn;
                 enables[1] = deleteUserBtn;
                 enables[2] = disableUserBtn;
                 enables[3] = enableUserBtn;
                 enables[4] = unlockUserBtn;
                 enables[5] = setTempPwdBtn;
                 userList.addListSelectionListener(new ButtonEnabler(enables));
        	}
        }
        else
		{
			userList.setEnabled(false);
		}

        // Cells fill row by row, two per row when PwdStat is not DENY. The rows are: spacer,
        // spacer; New, Disable; Edit, Enable; Delete, Unlock; spacer, then Set Temp Pwd or the
        // trailing spacer. With DENY the cells form one column: spacer, New, Edit, Delete,
        // optional Set Temp Pwd, spacer.
        buttonPanel.add(getSpacer());
        if(!PwdStat.equalsIgnoreCase("DENY"))
        	buttonPanel.add(getSpacer());
        
        buttonPanel.add(getPanelButton(newUserBtn));
        
        if(!PwdStat.equalsIgnoreCase("DENY"))
        	buttonPanel.add(getPanelButton(disableUserBtn));
        
        buttonPanel.add(getPanelButton(editUserBtn));        
        
        if(!PwdStat.equalsIgnoreCase("DENY"))
        	buttonPanel.add(getPanelButton(enableUserBtn));
        
        buttonPanel.add(getPanelButton(deleteUserBtn));        
        
        if(!PwdStat.equalsIgnoreCase("DENY"))
        {
			buttonPanel.add(getPanelButton(unlockUserBtn));
			buttonPanel.add(getSpacer());
        }
        
        // Set Temp Pwd is placed only with RADIUS on and version "SSUNew". Otherwise the button is
        // built and wired but not added.
        if(SynCraftConfig.isRadiusEnabled() && !ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSUNew"))
        	buttonPanel.add(getPanelButton(setTempPwdBtn));
        
        buttonPanel.add(getSpacer());
              
       	lResult.add(buttonPanel);
       	
        return lResult;
    }

  
    /**
     * Builds the titled list area: a header row of column captions above the scrolling user list.
     */
    public JPanel getListPanel() {
        JPanel lResult = WidgetFactory.createTitlePanel(USERS);

        lResult.setLayout(new BorderLayout());

        JPanel labels = WidgetFactory.createNormalPanel();

        // As with the button grid, a nonzero row count makes GridLayout ignore the 2, so the six
        // labels form one row of six columns.
        labels.setLayout(new GridLayout(1, 2));

        JLabel leftLabel = WidgetFactory.createNormalLabel(USERNAME);

        labels.add(leftLabel);

        JLabel rightLabel = WidgetFactory.createNormalLabel(LEVEL);

        labels.add(rightLabel);
        
        JLabel state = WidgetFactory.createNormalLabel(STATE);
        labels.add(state);
        
        JLabel pwdState = WidgetFactory.createNormalLabel(PSWSATUS);
        labels.add(pwdState);        
        
        JLabel DaysLeft = WidgetFactory.createNormalLabel(DAYSLEFT);
        labels.add(DaysLeft);        
        
        JLabel Label = WidgetFactory.createNormalLabel(LOCKOUT);
        labels.add(Label);

        lResult.add(labels, BorderLayout.NORTH);

        lResult.add(new JScrollPane(userList), BorderLayout.CENTER);

        return lResult;
    }

    
    /**
     * Replaces the list contents with one row per map entry and recomputes usersExists and
     * adminOnly. Each row holds name, translated level, raw level, state, password status, days
     * left and lockout, in that order.
     */
    public void populateList(Map userMap, IUserlistWrapper userlistWrapper) {
       	
		// Row order, and so the ADMIN and GUEST position checks below, follows the map's key
		// iteration order.
		String[][] lListItems = new String[userMap.size()][7];
   
       	Iterator lIt = userMap.keySet().iterator();

        String lKey = null;
        String lLevel = null;
        String DaysLeft = "";
        String PswState= "";
        String UserState= "";
        String LockOut= "";
        String val="";
        boolean admin = false;
        boolean guest = false;
        int i = 0;
        
        while (lIt.hasNext()) {
        
            lKey = (String)lIt.next();
            String value = (String) userMap.get(lKey);
            
            // value is "level:state:pwdState:daysLeft:lockout", "N" meaning empty
            StringTokenizer st = new StringTokenizer(value,":");
            
               // Each value must supply five tokens, and any token equal to "N" becomes an empty
               // string.
               lLevel=st.nextToken();
               val =st.nextToken();	
               if(val.equals("N"))
               {
            	   UserState="";
               }
               else
            	   UserState=val;
               val =st.nextToken();	
               if(val.equals("N"))
               {
            	   PswState="";
               }
               else
            	   PswState=val;
               val =st.nextToken();	
               if(val.equals("N"))
               {
            	   DaysLeft="";
               }
               else
            	   DaysLeft=val;
               val=st.nextToken();	
               if(val.equals("N"))
               {
            	   LockOut="";
               }
               else
            	   LockOut=val;
         
            lListItems[i][0] = lKey;
            // admin and guest depend on position: ADMIN must be the first key and GUEST the
            // second, and a third key clears admin. So {ADMIN, GUEST} gives adminOnly true, while
            // {ADMIN, GUEST, OPER} gives false.
            if(i == 0) {
                if(lKey.equals("ADMIN")) {
                    admin = true;
                }
            }
            if(i == 1) {
                if(lKey.equals("GUEST")) {
                    guest = true;
                }
            }
            if(i == 2) {
              admin = false;
            }
            String lv = SecurityAdminUtil.translateLevel(lLevel);
            // Level "4" gets two trailing spaces added to its translated text. The raw level is
            // kept separately in column 2.
            if( lLevel.equals("4"))
            	lv=lv+"  ";
            lListItems[i][1] = lv;
            lListItems[i][2] = lLevel;    
            lListItems[i][3] = UserState;    
            lListItems[i][4] = PswState;    
            lListItems[i][5] = DaysLeft;    
            lListItems[i][6] = LockOut;            
            i += 1;
        }

        // A first row whose name starts with "No Users Defined" marks an empty account list.
        // getButtonPanel then disables the list instead of wiring the buttons to it.
        if(lListItems[0][0].startsWith("No Users Defined"))
        {
        	usersExists=false;
        }
        else
        {
        	usersExists=true;
        }
       
        
        if(admin && guest) {
        	adminOnly=true;
        }
        else {
        	adminOnly=false;
        }
        // Renderer and data are set before enabling, so the rows draw through the shared renderer
        // and the list leaves the disabled loading state from createNewPanel.
        userList.setCellRenderer(CELL_RENDERER);
        userList.setListData(lListItems);
        userList.setEnabled(true);
        userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
    }
    
}
