/*
 * Builds a user administration panel with a sorted list of users and their levels, plus New, Edit
 * and Delete buttons. createNewPanel shows a disabled loading placeholder and remembers the outer
 * panel. updatePanel then fills the list and, once given a node view, adds the button column. No
 * buttons are built in a read-only configuration. Edit and Delete start disabled and follow the
 * list selection only when users exist. populateList also sets the adminOnly flag that the New
 * User action receives.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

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
import com.telvenix.dci.th5500.ui.dialogs.commands.UserTransportMessageCommand;
import com.telvenix.dci.th5500.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.th5500.ui.wrappers.IUserlistWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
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

public class UserlistSubPanel
{
        
      /**
       * A single renderer instance is shared by every list of every instance.
       */
      private static final UserListCellRenderer CELL_RENDERER = new UserListCellRenderer();
    
      private static final Dimension BUTTON_SIZE = new Dimension(128, 26);
    
      private static final int MAX_LIST_WIDTH = 256;
    
      private static final int MAX_LIST_HEIGHT = 350;
    
      /**
       * All phrases are looked up once, when the class loads.
       */
      private static final String TITLE = G11nFactory.getPhrase("renderers.security.administration.title");
    
      private static final String USERNAME = G11nFactory.getPhrase("renderers.security.administration.username");
    
      private static final String LEVEL = G11nFactory.getPhrase("renderers.security.administration.level");
    
      private static final String NEW_USER = G11nFactory.getPhrase("renderers.security.administration.new_user");
    
      private static final String EDIT_USER = G11nFactory.getPhrase("renderers.security.administration.edit_user");
    
      private static final String DEL_USER = G11nFactory.getPhrase("renderers.security.administration.del_user");

      private static final String REFRESH_USER = G11nFactory.getPhrase("renderers.security.administration.rfrsh_user");
    
      private static final String USERS = G11nFactory.getPhrase("renderers.security.administration.users");
    
      /**
       * nodeView and isFullyInitialized are static, so they are shared by every instance.
       * createNewPanel must run before updatePanel gets a non-null node view; otherwise mainPanel
       * is still null when the buttons are added.
       */
      private JPanel mainPanel = null;
    
      /**
       * Every UserTransportMessageCommand and dialog action built in getButtonPanel receives this
       * value, so it must be set before completeInitialization runs.
       */
      private static INodeView nodeView = null;
    
      private static boolean isFullyInitialized = false;
    
      private JButton newUserBtn = null;

      private JButton deleteUserBtn = null;

      private JButton editUserBtn = null;
    
      private JList userList = WidgetFactory.createList();
    
      boolean adminOnly = false;

  /**
   * Because it is static, the last populateList call in any instance decides its value.
   */
  public static int numUsers = 0;

  /**
   * Starts as true. getButtonPanel reads it, so the populateList call just before
   * completeInitialization decides whether the selection enabler is attached.
   */
  private boolean usersExists = true;
public void updatePanel(INodeView aNodeView, IUserlistWrapper aUserlistWrapper) {
	    if (aUserlistWrapper != null) {
		    try {
                        // Any exception from reading the map or filling the list is discarded.
                        // Execution still goes on to the node-view step.
                        populateList(aUserlistWrapper.getUsersAndLevels());
		    }
		    catch (Exception lException) {
		    }
    
		    if (aNodeView != null) {
                        nodeView = aNodeView;
                        completeInitialization();
		    }
		}		
	}
	    
	    
	      /**
	       * Create a new Panel displaying the list of existing users. The buttons
	       * are added once a node view is known.
	       */
	      public JPanel createNewPanel() {
		    // The placeholder stays disabled until populateList replaces it and enables the list.
		    String[] lItems = {SecurityAdminUtil.LOADING};
    
		    userList.setListData(lItems);
		    userList.setEnabled(false);
		    userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    // The list's preferred size is 256 by 350 pixels.
		    userList.setPreferredSize(new Dimension(MAX_LIST_WIDTH, MAX_LIST_HEIGHT));
    
		    JPanel lResult = WidgetFactory.createNormalPanel();
		    lResult.setLayout(new BorderLayout());
    
		    // Kept so that completeInitialization can later place the button panel in the centre
		    // of this BorderLayout panel.
		    mainPanel = lResult;
		    lResult.add(getListPanel(), BorderLayout.WEST);
		    
		    return lResult;
	      }
    
    
	      private static JPanel getSpacer() {
		    JPanel lResult = WidgetFactory.createNormalPanel();
    
		    lResult.setOpaque(false);
		    // The spacers are the same size as the buttons, so the five cells of the button grid
		    // match in size.
		    lResult.setMinimumSize(BUTTON_SIZE);
		    lResult.setPreferredSize(BUTTON_SIZE);
    
		    return lResult;
	      }
    
    
	      private static JPanel getPanelButton(JButton aButton) {
		    JPanel lResult = WidgetFactory.createNormalPanel();
    
		    lResult.setOpaque(false);
		    aButton.setMinimumSize(BUTTON_SIZE);
		    aButton.setPreferredSize(BUTTON_SIZE);
		    lResult.add(aButton);
    
		    return lResult;
	      }
    
    
	      private void completeInitialization() {
		    // Throws NullPointerException if createNewPanel has not yet set mainPanel.
		    mainPanel.add(getButtonPanel(), BorderLayout.CENTER);
		    isFullyInitialized = true;
	      }
    
    
	      private JPanel getButtonPanel() {
		    JPanel lResult = WidgetFactory.createNormalPanel();
		    // In read-only mode this empty outer panel is returned, which leaves the centre area
		    // blank.
		    lResult.setLayout(new GridLayout(1, 2));
    
		    JPanel buttonPanel = WidgetFactory.createNormalPanel();
		    buttonPanel.setLayout(new GridLayout(5, 1));
    
		    if(SynCraftConfig.ReadOnly()) { //Don't create any buttons for a Read Only
			return lResult;			     //user 
		   	}
    
		    newUserBtn = WidgetFactory.createButton(NEW_USER);
		    IUserMessageTransportCommand newUserDialogCommand = new UserTransportMessageCommand(nodeView) ;
		    // adminOnly is passed by value, so a later populateList call does not change the flag
		    // this action already holds.
		    newUserBtn.setAction(new ShowNewUserDialogAction(NEW_USER, nodeView,newUserDialogCommand, adminOnly));

		    deleteUserBtn = WidgetFactory.createButton(DEL_USER);	
                    IUserMessageTransportCommand deleteUserTransportCommand = 
                          new UserTransportMessageCommand(nodeView) ;

		    // The delete command reads the chosen user from userList, and DeleteNEUserAction pairs
		    // it with a DeleteUserCommandVerifier.
		    DeleteNEUserCommand deleteUserClickCommand = new 
		    	DeleteNEUserCommand(deleteUserTransportCommand, userList);		    
		    Action verifyAndDeleteUser = new DeleteNEUserAction(DEL_USER, nodeView, 
		    		deleteUserClickCommand, new DeleteUserCommandVerifier());
		    deleteUserBtn.setAction(verifyAndDeleteUser);
		    // Edit and Delete stay disabled until ButtonEnabler reacts to a list selection. When
		    // no users exist, no enabler is attached and the list is disabled instead.
		    deleteUserBtn.setEnabled(false);
    
		    this.editUserBtn = WidgetFactory.createButton(EDIT_USER);
		    IUserMessageTransportCommand editUserDialogCommand = new UserTransportMessageCommand(nodeView) ;
		    editUserBtn.setAction(new ShowEditUserDialogAction(EDIT_USER, nodeView,editUserDialogCommand, userList));
    
		    this.editUserBtn.setEnabled(false); 
			if(this.usersExists == true){
                            JComponent[] enables = { this.editUserBtn, this.deleteUserBtn };
                            this.userList.addListSelectionListener(new ButtonEnabler(enables));
			}else{
		    		this.userList.setEnabled(false);
			}
		    // The five-row grid holds, in order, a spacer, New, Edit, Delete and a spacer.
		    buttonPanel.add(UserlistSubPanel.getSpacer());
		    buttonPanel.add(UserlistSubPanel.getPanelButton(this.newUserBtn));		    
		    buttonPanel.add(UserlistSubPanel.getPanelButton(this.editUserBtn));
		    buttonPanel.add(UserlistSubPanel.getPanelButton(this.deleteUserBtn));		    
		    buttonPanel.add(UserlistSubPanel.getSpacer());
    
		    lResult.add(buttonPanel);
    
		    return lResult;
				}
    
				/**
				 * Place a label and a list into a panel and return the result.
				 */
	      public JPanel getListPanel() {
		    // The two labels form a header row over the list, and the list scrolls inside a
		    // JScrollPane.
		    JPanel lResult = WidgetFactory.createTitlePanel(USERS);
		    lResult.setLayout(new BorderLayout());
    
		    JPanel labels = WidgetFactory.createNormalPanel();
		    labels.setLayout(new GridLayout(1, 2));
		    JLabel leftLabel = WidgetFactory.createNormalLabel(USERNAME);
		    labels.add(leftLabel);
		    JLabel rightLabel= WidgetFactory.createNormalLabel(LEVEL);
		    labels.add(rightLabel);
		    lResult.add(labels, BorderLayout.NORTH);
    
		    lResult.add(new JScrollPane(this.userList), BorderLayout.CENTER);
		    
		    return lResult;
			      }
    
    
    
	      /**
	       * Fills the list with the users sorted by name, together with their levels.
	       */
	      public void populateList(Map userMap) {
		    // Each row holds the user name, the raw level and the translated level code.
		    String[][] lListItems = new String[userMap.size()][3];
		    int i = 0;
		    String lKey = null;
		    String lLevel = null;
		    boolean admin = false;
		    boolean guest = false;
		    
		    // The TreeMap sorts the user names in natural String order. A null name would throw
		    // NullPointerException here.
		    TreeMap treeMap = new TreeMap(userMap);
		    Iterator lIt = treeMap.keySet().iterator();
		    
		    while (lIt.hasNext()) {
			  lKey = ((String) lIt.next());
			  lLevel = ((String) treeMap.get(lKey));
			  lListItems[i][0] = lKey;
			  //test for ADMIN GUEST
			  if( ( i==0)&&lKey.equals("ADMIN") ) {
				  // adminOnly comes out true only for exactly two users, ADMIN first and GUEST
				  // second in sorted order. {ADMIN, GUEST} gives true, {ADMIN, GUEST, ZED} gives
				  // false through the reset at i == 2, and {ADMIN, BOB, GUEST} gives false because
				  // GUEST is then at index 2.
				  admin = true;
			  }
			  if( ( i==1)&&lKey.equals("GUEST") ) {
					  guest = true; 
			  }
			  if( i==2 ) {  //set back to false if three entries 
				  admin = false;	  
			  } 
			  	    		    		
			  lListItems[i][1] = lLevel;
			  
			  lListItems[i][2] = translateLevel(lLevel);
    
			  i++;
			}
		if(admin && guest) {
			this.adminOnly = true;
		}else {
			this.adminOnly = false;
		}
		    //populate list
		    userList.setCellRenderer(UserlistSubPanel.CELL_RENDERER);
		    // This replaces the loading placeholder and enables the list. getButtonPanel may
		    // disable it again when no users exist.
		    userList.setListData(lListItems);
		    userList.setEnabled(true);
		    //get number of users defined
		    if(lListItems.length == 0 || lListItems[0][0].startsWith("No Users Defined")){
		    	this.numUsers = 0;
		    	this.usersExists = false;
		    }else{
		    this.numUsers = lListItems.length;
		    this.usersExists = true;
		    }
		    
	      }
    
	      /**
	       * Maps a level name to its numeric code, or an empty string if the level is unknown.
	       */
	      
	      private String translateLevel(String level) {
		    // For example, "ADMIN" gives "2" and "GUEST" gives "". A null level throws
		    // NullPointerException at the first equals call.
		    String resultStr = "";
    		
		    if (level.equals("USER")) {
			  resultStr = "1";
		    }
		    else if (level.equals("ADMIN")) {
			  resultStr = "2";
		    }
	      	    else if (level.equals("SECURITY")){
			  resultStr = "3";
		    }
		    return resultStr;
	      }
 }
