/*
 * Builds the Swing views for user administration: a list of users and their levels with New,
 * Delete and Refresh buttons, and a separate list of fixed SSH user names with an Edit button. The
 * expected order is createNewPanel(), which shows a disabled loading entry and records the list
 * panel, then updatePanel(). updatePanel() fills the list and, when given a node view, adds the
 * buttons to that recorded panel. populateList() sets usersExists and nonadmin before the buttons
 * are built, and getButtonPanel() reads them. Refresh mails a "ListUsers" request, and the reply
 * is handled outside this class.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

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
import com.telvenix.dci.sm.ui.dialogs.widgets.UserListCellRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.uicommands.UserTransportMessageCommand;
import com.telvenix.dci.ts3x50.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.ts3x50.ui.wrappers.IUserlistWrapper;

import java.awt.BorderLayout;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The UserlistSubPanel knows how to render a user list view of UserlistWrapper
 * objects
 * 
 */
public class UserlistSubPanel implements ActionListener

{
  
  /**
   * One renderer instance is shared by every list of every instance.
   */
  private static final UserListCellRenderer CELL_RENDERER = new UserListCellRenderer();

  /**
   * Used for both the buttons and the spacers, so they line up in the grid.
   */
  private static final Dimension BUTTON_SIZE = new Dimension(90, 26);

  /**
   * Value is : {@value}
   */
  private static final int MAX_LIST_WIDTH = 256;

  /**
   * Used with MAX_LIST_WIDTH as the preferred size of the SSH user list.
   */
  private static final int MAX_LIST_HEIGHT = 350;

  /**
   * These phrases are looked up once, when the class loads, from keys under
   * renderers.security.administration.
   */
  private static final String TITLE = G11nFactory.getPhrase("renderers.security." + "administration" + ".title");

  private static final String USERNAME = G11nFactory.getPhrase("renderers.security." + "administration" + ".username");

  private static final String LEVEL = G11nFactory.getPhrase("renderers.security." + "administration" + ".level");

  private static final String NEW_USER = G11nFactory.getPhrase("renderers.security." + "administration" + ".new_user");

  private static final String EDIT_USER = G11nFactory.getPhrase("renderers.security." + "administration" + ".edit_user");

  private static final String DEL_USER = G11nFactory.getPhrase("renderers.security." + "administration" + ".del_user");

  private static final String REFRESH_USER = G11nFactory.getPhrase("renderers."+ "security."+ "administration"+ ".rfrsh_user");
  

  private static final String USERS = G11nFactory.getPhrase("renderers.security." + "administration" + ".users");

private static final String SSH_USERS= G11nFactory.getPhrase("renderers.security." + "administration" + ".sshUsers");

  /**
   * Static, so it holds the panel from the most recent createNewPanel() call on any instance.
   */
  private static JPanel mainPanel = null;

  private INodeView nodeView = null;

  /**
   * Static; completeInitialization() sets it to true for all instances.
   */
  private static boolean isFullyInitialized = false;

  private JPanel userListPanel = null;

  private JButton newUserBtn = null;

  private JButton deleteUserBtn = null;
  
  private JButton editUserBtn = null;

   private JButton RefreshBtn = null;

  private JList userList = WidgetFactory.createList();
  
  /**
   * The SSH list always shows these fixed names, whatever the server sends.
   */
  private  String[] sshUsersList = {"user1","user2","user3","user4","user5","upgradeuser"};
  
  private JList sshUserList = WidgetFactory.createList(sshUsersList);
	  
  /**
   * Set by populateList() when the first entry has an empty level; it hides all the buttons.
   */
  boolean nonadmin=false;
  /**
   * Passed as-is to the new-user dialog action; nothing here changes it.
   */
  boolean adminOnly=false;
  
  /**
   * Given to the delete command, while logOnSSHUser is used to block editing of that SSH user.
   */
  private String logOnUser = "";
  private String logOnSSHUser = "";

  	/**
  	 * Static and public: it holds the count from the most recent populateList() call on any
  	 * instance.
  	 */
  	public static int numUsers = 0;
  	/**
  	 * Decides whether selecting a user enables Delete or the list is disabled instead.
  	 */
  	private boolean usersExists = true;

  	/**
  	 * Method updatePanel fills the user list from the wrapper and, when a
  	 * node view is given, adds the button panel.
  	 * 
  	 * @param aNodeView the node view the panel belongs to
  	 * @param aUserlistWrapper the users and levels to show
  	 *
  	 */
  	public void updatePanel(INodeView aNodeView, IUserlistWrapper aUserlistWrapper)
  	{
  		// A null wrapper leaves the panel unchanged.
  		if (aUserlistWrapper != null)
 			{
	  		populateList(aUserlistWrapper.getUsersAndLevels());
	  		logOnUser = aUserlistWrapper.getLogonUser();
	  		logOnSSHUser = aUserlistWrapper.getLogonSSHUser();
	  		// Without a node view only the list data is refreshed and no buttons are added.
	  		if (aNodeView != null)
	  		{
	  			nodeView = aNodeView;
		  		completeInitialization();
	  		}
 			}
		
  	}
  
  	/**
  	 * Method createNewPanel 
  	 * 
  	 * @return the panel holding the user list, showing a loading entry
  	 *
  	 */
  	public JPanel createNewPanel()
  	{
  		// A placeholder entry that stays disabled until populateList() replaces it and enables the
  		// list.
  		String[] lItems = { SecurityAdminUtil.LOADING };
		userList.setListData(lItems);
		userList.setEnabled(false);
		userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		userList.setFixedCellWidth(MAX_LIST_WIDTH);
  		
  		JPanel lResult = WidgetFactory.createNormalPanel();
	    lResult.setLayout(new BorderLayout());
	    mainPanel = lResult;
  		lResult.add( getListPanel(), BorderLayout.WEST );
  		return lResult;
  	}
  
  	/**
  	 * Method getSpacer 
  	 * 
  	 * @return an empty transparent panel of button size
  	 *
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
  	 * Method getPanelButton 
  	 * 
  	 * @param aButton the button to wrap
  	 * @return a transparent panel holding the button sized to BUTTON_SIZE
  	 *
  	 */
  	private static JPanel getPanelButton( JButton aButton )
  	{
  		JPanel lResult = WidgetFactory.createNormalPanel();
  		lResult.setOpaque(false);
  		aButton.setMinimumSize( BUTTON_SIZE );
  		aButton.setPreferredSize( BUTTON_SIZE );
  		lResult.add(aButton);
  		return  lResult;
  	}

  		/**
  		 * Requires getListPanel() to have run, because userListPanel is null until then.
  		 */
  		private void completeInitialization()
  		{
  			userListPanel.add(  getButtonPanel(), BorderLayout.SOUTH );
  			isFullyInitialized = true;
  		}


  		/**
  		 * Method getButtonPanel 
  		 * 
  		 * @return the panel with the new, delete and refresh buttons; empty in
  		 *         read-only mode
  		 *
  		 */
  		private  JPanel getButtonPanel()
		{
  			JPanel lResult = WidgetFactory.createNormalPanel();
  			lResult.setLayout( new GridLayout( 1, 1 ));
  			JPanel buttonPanel = WidgetFactory.createNormalPanel();
  			buttonPanel.setLayout(new GridLayout(1,3));
  			// In read-only mode an empty panel is returned and the three button fields stay null.
  			if (SynCraftConfig.ReadOnly()){
  				return lResult;
  			}else{
  				newUserBtn = WidgetFactory.createButton(NEW_USER);
  				IUserMessageTransportCommand newUserDialogCommand = new UserTransportMessageCommand(nodeView);
  				newUserBtn.setAction(new ShowNewUserDialogAction(NEW_USER, nodeView, newUserDialogCommand,adminOnly));
  				deleteUserBtn = WidgetFactory.createButton(DEL_USER);
  				IUserMessageTransportCommand deleteUserTransportCommand = new UserTransportMessageCommand(nodeView);
  				// The command is given the logged-on user's name.
  				deleteUserTransportCommand.setLogonUser(logOnUser);
  				DeleteNEUserCommand deleteUserClickCommand = new DeleteNEUserCommand(deleteUserTransportCommand, userList);
  				// Before deleting, the action runs the command through a
  				// DeleteUserCommandVerifier.
  				Action verifyAndDeleteUser = new DeleteNEUserAction(DEL_USER, nodeView, deleteUserClickCommand, new DeleteUserCommandVerifier());
  				deleteUserBtn.setAction(verifyAndDeleteUser);
  				// Starts disabled; the ButtonEnabler below enables it once a user is selected.
  				deleteUserBtn.setEnabled(false);
  				
  				RefreshBtn = WidgetFactory.createButton("Refresh");
  				RefreshBtn.addActionListener(this);
  	  			// When the list holds only the "No Users Defined" entry, the list is disabled, so
  	  			// nothing can be selected for deletion.
  	  			if (usersExists)
	  				{
	  		  			JComponent[] enables = new JComponent[] { deleteUserBtn };
	  		  			userList.addListSelectionListener( new ButtonEnabler(enables));
	  				}
	  	  			else
	  	  		  			
	  		  				userList.setEnabled(false);
  			}
  	  			// For a non-admin view, buttonPanel stays empty and no buttons are shown.
  	  			if (!nonadmin)
  	  				{
  	  					buttonPanel.add(getPanelButton(newUserBtn));
	  	  				buttonPanel.add( getPanelButton( deleteUserBtn )); 
	  	  				buttonPanel.add( getPanelButton( RefreshBtn ));
  	  				} 
  	  			lResult.add( buttonPanel );
  			
  			return lResult;
  		}
  	
  		/**
		 * 
		 * Gets the list panel to display the users in the user list
		 * @return JPanel
		 */
	public JPanel getListPanel()
	{
		JPanel lResult = WidgetFactory.createTitlePanel( USERS );
		lResult.setLayout(new BorderLayout());

		// add the headers to the top
		JPanel labels = WidgetFactory.createNormalPanel();
		labels.setLayout(new GridLayout(1, 2));
		JLabel leftLabel = WidgetFactory.createNormalLabel(USERNAME);
		labels.add(leftLabel);
		JLabel rightLabel = WidgetFactory.createNormalLabel(LEVEL);
		labels.add(rightLabel);
		lResult.add(labels, BorderLayout.NORTH);

		// the user list goes after the header
		lResult.add(new JScrollPane(userList), BorderLayout.CENTER);
		// Recorded so that completeInitialization() can add the buttons to the SOUTH region later.
		userListPanel = lResult;
		
		lResult.setPreferredSize(new Dimension(320, 214) );
		
		return lResult;
	}

	/**
	 * Fills the user list with the users and their levels, sorted by user
	 * name.
	 * 
	 * @param userMap
	 *            users and levels in the map sent from the server
	 */
	public void populateList(Map userMap) 
	{
		// One row per map entry; only the first two slots (name and level) are filled.
		String[][] lListItems = new String[userMap.size()][3];
		
		Iterator lIt;
		String lKey = null;
		String lLevel = null;
		
		boolean admin = false;
		boolean guest = false;
		
		// Copying the map into a TreeMap orders the entries by the natural order of their keys, so
		// {"bob"→"2", "alice"→"1"} lists alice first. The casts below need String keys and values.
		TreeMap treeMap = new TreeMap(userMap);
		
		int i = 0;
		for ( lIt = treeMap.keySet().iterator(); lIt.hasNext(); i++ )
		{
			lKey = (String)lIt.next();
			lLevel = (String)treeMap.get(lKey);
			lListItems[i][0] = lKey;
			lListItems[i][1] = lLevel;
			
		}
		// update the list
		userList.setCellRenderer( CELL_RENDERER );
		userList.setListData( lListItems );
		userList.setEnabled( true );
		// A first name starting with "No Users Defined" means the server has no users: numUsers
		// becomes 0 and usersExists becomes false.
		if (lListItems[0][0].startsWith("No Users Defined"))
		{
			numUsers = 0;
			this.usersExists = false;
		}
		else
		{
			numUsers = lListItems.length;
			this.usersExists = true;
		}
		// Only the first entry's level is checked, and the flag is only ever set here, never
		// cleared.
		if (lListItems[0][1].equals("")){this.nonadmin = true;}
	}
	
	/**
	 * Requests the user list again when Refresh is clicked.
	 * 
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Relies on nodeView, which only updatePanel() with a node view sets; the Refresh button
		// exists only after that call.
		String returnAddress = nodeView.getAddress();
	    IMessageEnvelope lEnvelope = new MessageEnvelope( "ListUsers" );
	    lEnvelope.setReturnAddress(returnAddress);
	    nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}

	/**
  	 * Method getSSHUserButtonPanel 
  	 * 
  	 * @return the panel with the edit button; empty in read-only mode
  	 *
  	 */
  	private  JPanel getSSHUserButtonPanel()
		{
  			JPanel lResult = WidgetFactory.createNormalPanel(); 			
  			lResult.setLayout(new GridLayout(1, 1));
  			JPanel buttonPanel = WidgetFactory.createNormalPanel();
  			buttonPanel.setLayout(new GridLayout(1,1));
  			// In read-only mode the Edit button is never created.
  			if (SynCraftConfig.ReadOnly()){
  				return lResult;
  			}else{ 
  				editUserBtn = WidgetFactory.createButton(EDIT_USER);
  	  			IUserMessageTransportCommand editUserDialogCommand = new UserTransportMessageCommand(nodeView);
  	  			editUserBtn.setAction(new ShowEditUserDialogAction(EDIT_USER, nodeView, editUserDialogCommand,sshUserList));
  	  			editUserBtn.setEnabled(false);
  	  			// The selection is cleared so the list starts with nothing selected, matching the
  	  			// disabled Edit button.
  	  			sshUserList.clearSelection();
  	  			JComponent[] enables = new JComponent[] { editUserBtn };
  	  			// A custom listener is used instead of ButtonEnabler so that it can also block
  	  			// editing of the logged-on SSH user.
  	  			sshUserList.addListSelectionListener(new SSHUserListSelectionListner(enables));
  	  			if (!nonadmin) 	  				
  	  				buttonPanel.add(getPanelButton(editUserBtn));
  	  			lResult.add( buttonPanel );
  			}
  			return lResult;
  		}

  		/**
		 * 
		 * Gets the list panel to display the ssh users in the ssh user list
		 * @return JPanel
		 */
		public JPanel createSSHUserPanel()
		{
			sshUserList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			sshUserList.setPreferredSize(new Dimension(MAX_LIST_WIDTH, MAX_LIST_HEIGHT ));
			sshUserList.setEnabled(true);
			
	  		JPanel lResult = WidgetFactory.createNormalPanel();
		    lResult.setLayout(new BorderLayout());
	   		lResult.add( getSSHUserListPanel(), BorderLayout.WEST );
	   		
	   		return  lResult;
		}
		  
		private JPanel getSSHUserListPanel()
		{
			JPanel lResult = WidgetFactory.createTitlePanel( SSH_USERS );
			lResult.setLayout(new BorderLayout());

			// add the headers to the top
			JPanel labels = WidgetFactory.createNormalPanel();
			labels.setLayout(new GridLayout(1, 1));
			JLabel leftLabel = WidgetFactory.createNormalLabel(USERNAME);
			labels.add(leftLabel);
			
			lResult.add(labels, BorderLayout.NORTH);

			// the user list goes after the header
			lResult.add(new JScrollPane(sshUserList), BorderLayout.CENTER);			
			
		      // The Edit button panel, empty in read-only mode, sits below the list.
		      lResult.add(getSSHUserButtonPanel(), BorderLayout.SOUTH);
			
			return lResult;
		}

		/**
		 * Enables the given components while an item is selected, except when that item is the
		 * logged-on SSH user.
		 */
		public class SSHUserListSelectionListner implements ListSelectionListener 
	  	{
	  	    private JComponent[] enableThese = null;

	  	    public SSHUserListSelectionListner(JComponent[] toEnable)
	  	    {
	  	      enableThese = toEnable;
	  	    }

	  	    @Override
	  	    public void valueChanged(ListSelectionEvent e)
	  	    {
	  	      JList lMyList = (JList) e.getSource();
	  	      // getSelectedIndex() returns -1 when nothing is selected.
	  	      final boolean lSelected = lMyList.getSelectedIndex() > -1;
	  	      for (int i = 0; i < enableThese.length; i++)
	  	      {
	  	        enableThese[i].setEnabled(lSelected);
	  	      }
	  	      
	  	      Object selObject = lMyList.getSelectedValue();
	  	      if(selObject != null)
	  	      {
	  	    	  String selectedUser = selObject.toString();
	  	    	  // The match ignores case, so selecting "User1" while logOnSSHUser is "user1"
	  	    	  // disables Edit.
	  	    	  if(selectedUser.equalsIgnoreCase(UserlistSubPanel.this.logOnSSHUser))
	  	    	  {
	  	    		  //Disable the edit button when logged on user is selected
	  	    		  for (int i = 0; i < enableThese.length; i++)
	  	    		  {
	  	    			  enableThese[i].setEnabled(false);
	  	    		  }
	  	    		  return;
	  	    	  }
	  	    	  
	  	      }
	  	    }

	  	  }
}
