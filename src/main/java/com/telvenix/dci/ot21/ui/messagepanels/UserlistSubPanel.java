package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.dialogs.commands.UserTransportMessageCommand;
import com.telvenix.dci.ot21.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.ot21.ui.wrappers.IUserlistWrapper;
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
 * Panel to create all the widgets for the Users panel and takes care of
 * their behaviour.
 *
 */
public class UserlistSubPanel {
	/**
	 * One renderer instance is shared by every list this class creates.
	 */
	private static final UserListCellRenderer CELL_RENDERER = new UserListCellRenderer();
	private static final Dimension BUTTON_SIZE = new Dimension( 128, 26 );
	private static final int MAX_LIST_WIDTH = 256;
	
	
	/** Title for the User screen.    */
	private static final String TITLE =
	    G11nFactory.getPhrase( "renderers.security.administration.title" );
	
	/** The Username column label.    */
	private static final String USERNAME =
	    G11nFactory.getPhrase( "renderers.security.administration.username" );
	
	
	/** The Level column label. */
	private static final String LEVEL =
	    G11nFactory.getPhrase( "renderers.security.administration.level" );
	
	
	/** The New user button label. */
	private static final String NEW_USER =
	    G11nFactory.getPhrase( "renderers.security.administration.new_user" );
	
	/** The Edit button label.    */
	private static final String EDIT_USER =
	    G11nFactory.getPhrase( "renderers.security.administration.edit_user" );
	
	/** The delete user line label.   */
	private static final String DEL_USER =
	    G11nFactory.getPhrase( "renderers.security.administration.del_user" );
	
	
	/** The refresh user list label.  */
	private static final String REFRESH_USER =
	    G11nFactory.getPhrase( "renderers.security.administration.rfrsh_user" );
	
	/** Users list box label.    */
	private static final String USERS =
	    G11nFactory.getPhrase( "renderers.security.administration.users" );
	
	
	// Main panel and nodeview where all the panels for this superPanel are added to.
	private JPanel mainPanel = null;
	
	/**
	 * Held per instance, like mainPanel: the node view from this instance's latest updatePanel
	 * call.
	 */
	private INodeView nodeView = null;
	
	// Set once completeInitialization has been called
	private static boolean isFullyInitialized = false;
	
	// These buttons get their actions when the button panel is built, unless the configuration is read only
	private JButton newUserBtn = null;
	/**
	 * These stay null in a read-only configuration.
	 */
	private JButton deleteUserBtn = null;
	private JButton editUserBtn = null;
	
	// The user list, updated when updatePanel() is called.
	private JList userList = WidgetFactory.createList();
	
	
	/**
	 * Updates the user list with the users and levels of the wrapper. If a node view is
	 * given, the button panel is added as well.
	 *
	 */
	public void updatePanel( INodeView aNodeView, IUserlistWrapper aUserlistWrapper ) {
		// A null wrapper leaves the panel as it is.
		if ( aUserlistWrapper != null ) {
			// Building the buttons needs mainPanel, so createNewPanel must have run first.
			if ( aNodeView != null ) {
				nodeView = aNodeView;
				completeInitialization();
			}
			
			populateList( aUserlistWrapper.getUsersAndLevels() );
		}
	}
	
	/**
	 * Creates a new panel for this superPanel. This method is called to create the panel the first time around that
	 * displays "Loading".
	 *
	 */
	public JPanel createNewPanel() {
		// Get the list panel
		String[] lItems = { SecurityAdminUtil.LOADING };
		// Placeholder entry; the list stays disabled until populateList supplies real users.
		userList.setListData( lItems );
		userList.setEnabled( false );
		
		// Gets the main panel
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout( new BorderLayout() );
		
		// Kept so completeInitialization can add the buttons to the panel's centre later.
		mainPanel = lResult;
		
		lResult.add( getListPanel(), BorderLayout.WEST );
		
		return lResult;
	}
	
	
	private static JPanel getSpacer() {
		// Create the panel and set its size.
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setOpaque( false );
		lResult.setMinimumSize( BUTTON_SIZE );
		lResult.setPreferredSize( BUTTON_SIZE );
		
		return lResult;
	} // end of getSpacer(  )
	
	
	private static JPanel getPanelButton( JButton aButton ) {
		// Addes a button on to a panel and the panel fills the parent.
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setOpaque( false );
		aButton.setMinimumSize( BUTTON_SIZE );
		aButton.setPreferredSize( BUTTON_SIZE );
		lResult.add( aButton );
		
		return lResult;
	} // end of getPanelButton( JButton )
	
	
	private void completeInitialization() {
		// Add the panel which has the buttons on to the main panel.
		mainPanel.add( getButtonPanel(), BorderLayout.CENTER );
		
		isFullyInitialized = true;
	}
	
	
	/**
	 * Creates the button panel.
	 *
	 */
	private JPanel getButtonPanel() {
		// Create the actual panel that the buttons will be added to.
		JPanel lResult = WidgetFactory.createNormalPanel();
		// Two columns: the buttons, then a spacer of equal width.
		lResult.setLayout( new GridLayout( 1, 2 ) );
		
		// Create the panel that will actually accept the buttons.
		JPanel buttonPanel = WidgetFactory.createNormalPanel();
		// Five rows: spacer, new, edit, delete, spacer.
		buttonPanel.setLayout( new GridLayout( 5, 1 ) );
		
		
		// No buttons in a read only configuration.
		if ( SynCraftConfig.ReadOnly() ) {
			// Returns the empty grid, so no buttons are created or shown.
			return lResult;
		}
		
		newUserBtn = WidgetFactory.createButton( NEW_USER );
		IUserMessageTransportCommand newUserDialogCommand = new UserTransportMessageCommand( nodeView );
		newUserBtn.setAction( new ShowNewUserDialogAction( NEW_USER, nodeView, newUserDialogCommand, false ) );
		
		
		// Create the button commands using message transport commands.
		deleteUserBtn = WidgetFactory.createButton( DEL_USER );
		
		// Get the message transport command to pass to the delete user command
		IUserMessageTransportCommand deleteUserTransportCommand = new UserTransportMessageCommand( nodeView );
		// Pass in the proper transport command, as well as the list to delete elements from.
		DeleteNEUserCommand deleteUserClickCommand = new DeleteNEUserCommand( deleteUserTransportCommand, userList );
		
		// Create a new delete command that verifies whether or not the select user may be deleted before acting on it.
		Action verifyAndDeleteUser =
		    new DeleteNEUserAction( DEL_USER, nodeView, deleteUserClickCommand, new DeleteUserCommandVerifier() );
		
		deleteUserBtn.setAction( verifyAndDeleteUser );
		// Starts disabled; both this and the edit button are handed to the ButtonEnabler on the
		// list selection.
		deleteUserBtn.setEnabled( false );
		
		
		editUserBtn = WidgetFactory.createButton( EDIT_USER );
		
		IUserMessageTransportCommand editUserDialogCommand = new UserTransportMessageCommand( nodeView );
		editUserBtn.setAction( new ShowEditUserDialogAction( EDIT_USER, nodeView, editUserDialogCommand, userList ) );
		editUserBtn.setEnabled( false );
		
		
		// Create an array of the JComponents we want to enable/disable.
		JComponent[] enables = { editUserBtn, deleteUserBtn };
		// Every call to getButtonPanel adds another listener to the same list.
		userList.addListSelectionListener( new ButtonEnabler( enables ) );
		
		
		buttonPanel.add( getSpacer() );
		buttonPanel.add( getPanelButton( newUserBtn ) );
		buttonPanel.add( getPanelButton( editUserBtn ) );
		buttonPanel.add( getPanelButton( deleteUserBtn ) );
		buttonPanel.add( getSpacer() );
		
		
		// Finally set up the panel with the button and a two column grid for spacing
		lResult.add( buttonPanel );
		lResult.add( getSpacer() );
		
		
		return lResult;
	} // end of getButtonPanel(  )
	
	
	/**
	 * Creates the list panel.
	 *
	 */
	public JPanel getListPanel() {
		JPanel lResult = WidgetFactory.createTitlePanel( USERS );
		lResult.setLayout( new BorderLayout() );
		
		JPanel labels = WidgetFactory.createNormalPanel();
		labels.setLayout( new GridLayout( 1, 2 ) );
		
		JLabel leftLabel = WidgetFactory.createNormalLabel( USERNAME );
		labels.add( leftLabel );
		
		JLabel rightLabel = WidgetFactory.createNormalLabel( LEVEL );
		labels.add( rightLabel );
		
		lResult.add( labels, BorderLayout.NORTH );
		lResult.add( new JScrollPane( userList ), BorderLayout.CENTER );
		
		return lResult;
	} // end of getListPanel(  )
	
	
	/**
	 * Populates a <code>JList</code> with the contents of the
	 * <code>Map</code> specified.
	 *
	 */
	public void populateList( Map userMap ) {
		// Build out a three column array for the user name, translated level and raw level.
		String[][] lListItems = new String[userMap.size()][3];
		
		Iterator lIt = userMap.keySet().iterator();
		int i = 0;
		String lKey = null;
		String lLevel = null;
		
		while ( lIt.hasNext() ) {
			lKey = (String)lIt.next();
			// Keys and values must be Strings, or the casts throw.
			lLevel = (String)userMap.get( lKey );
			lListItems[i][0] = lKey;
			lListItems[i][1] = SecurityAdminUtil.translateLevel( lLevel );
			lListItems[i][2] = lLevel;
			i++;
		}
		
		// Set before the data so the three-column rows are drawn by the user renderer.
		userList.setCellRenderer( CELL_RENDERER );
		// Set the list items to the arrays built.
		userList.setListData( lListItems );
		// Re-enables the list after the loading placeholder.
		userList.setEnabled( true );
	} // end of populateList( Map )
	
	
} // end of class UserlistSubPanel
