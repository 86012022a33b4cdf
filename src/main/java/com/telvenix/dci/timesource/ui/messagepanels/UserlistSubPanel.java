package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowNewUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.dialogs.widgets.UserListCellRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.uicommands.UserTransportMessageCommand;
import com.telvenix.dci.timesource.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.timesource.ui.wrappers.IUserlistWrapper;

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

/**
 * Displays a list of the users.
  */
public class UserlistSubPanel implements ActionListener {

    private static final UserListCellRenderer CELL_RENDERER = new UserListCellRenderer(); 
    private static final Dimension BUTTON_SIZE = new Dimension(128, 26);
    private static final int MAX_LIST_WIDTH = 256;
    private static final int MAX_LIST_HEIGHT = 350; 
    private static final String TITLE  = G11nFactory.getPhrase("renderers.security.administration.title");
    private static final String USERNAME = G11nFactory.getPhrase("renderers.security.administration.username");
    private static final String LEVEL = G11nFactory.getPhrase("renderers.security.administration.level");
    private static final String NEW_USER = G11nFactory.getPhrase("renderers.security.administration.new_user"); 
    private static final String EDIT_USER = G11nFactory.getPhrase("renderers.security.administration.edit_user");
    private static final String DEL_USER = G11nFactory.getPhrase("renderers.security.administration.del_user"); 
    private static final String REFRESH_USER = G11nFactory.getPhrase("renderers.security.administration.rfrsh_user");
    private static final String USERS = G11nFactory.getPhrase("renderers.security.administration.users"); 
    /**
     * Each instance keeps its own main panel and node view; the initialization flag is static,
     * so all instances share it. An instance's own createNewPanel call decides which panel gets the buttons.
     */
    private JPanel mainPanel = null;
    private INodeView nodeView = null;
    private static boolean isFullyInitialized = false;
    private JButton newUserBtn = null ;
    private JButton deleteUserBtn = null;
    private JButton editUserBtn = null;
    private JButton RefreshBtn = null;
    private JList userList = WidgetFactory.createList();
    boolean nonadmin=false;
	boolean adminOnly=false;
	private String logOnUser = ""; // default value is ""
	public static int numUsers = 0;
	private boolean usersExists = true;
	
	/**
	 * Updates the user/superuserList and the fully completes the panel.
	 * @param aNodeView Who is watching us.
	 * @param aUserlistWrapper<b>Must</b> be a UserList message.
	 */
	public void updatePanel( final INodeView aNodeView
							, final IUserlistWrapper aUserlistWrapper) {
		// A null wrapper does nothing. A null node view fills the list but adds no buttons.
		if( aUserlistWrapper != null ) {			
			// The list must be populated and the logon user stored before completeInitialization,
			// because the button panel reads usersExists, nonadmin and logOnUser.
			this.populateList( aUserlistWrapper.getUsersAndLevels() );
			logOnUser = aUserlistWrapper.getLogonUser();
			if( aNodeView != null ) {
				nodeView = aNodeView;
				this.completeInitialization();
			} //:~ if
		} //:~ if
	} //:~ updatePanel( INodeView, IUserlistWrapper )
	
	/**
	 * Initial construction; the list shows a loading entry until it is populated.
	 * @return JPanel containing the user list.
	 */
	public JPanel createNewPanel() {
		// createNewPanel has to run before completeInitialization, which adds to mainPanel.
		String[] lItems = { SecurityAdminUtil.LOADING };
       
        userList.setListData( lItems );   
        // The list stays disabled while it shows only the loading entry.
        userList.setEnabled( false );
        userList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );  
		userList.setPreferredSize( new Dimension( MAX_LIST_WIDTH, MAX_LIST_HEIGHT ) ); 
		
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout( new BorderLayout() ); 
        mainPanel = lResult; 
       
        lResult.add( this.getListPanel(), BorderLayout.WEST );
       
        return lResult;
    } //:~ createNewPanel()

	private static JPanel getSpacer() {
		// The spacer is sized like a button, so it fills a grid cell the same way a button does.
		JPanel lResult = WidgetFactory.createNormalPanel(); 
		
		lResult.setOpaque(  false );
		lResult.setMinimumSize( BUTTON_SIZE );
		lResult.setPreferredSize( BUTTON_SIZE );
		
		return lResult; 
	} //:~ getSpacer()
	
	private static JPanel getPanelButton( JButton aButton ) {
		JPanel lResult = WidgetFactory.createNormalPanel(); 
		lResult.setOpaque(  false );
		aButton.setMinimumSize( BUTTON_SIZE );
		aButton.setPreferredSize( BUTTON_SIZE ); 
		 
		lResult.add( aButton );
		
		return lResult;
	} //:~ getPanelButton(JButton)
	
	private void completeInitialization() {
		mainPanel.add( this.getButtonPanel(),BorderLayout.CENTER );
		isFullyInitialized = true;
	} //:~ completeInitialization()
	
	/**
	 * @return <code>JPanel</code> Contains the buttons for the 
	 * <i>user/superuserList</i>.
	 */
	private JPanel getButtonPanel() {
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout( new GridLayout( 1, 2 ) );

		// buttonPanel contains the three buttons stretched by a gridlayout(5rows,1col)
		JPanel buttonPanel = WidgetFactory.createNormalPanel();
		// The five rows hold a spacer, three buttons and a spacer.
		buttonPanel.setLayout( new GridLayout(5, 1) );

		// Exit (by returning the empty result panel) if in
		// RO mode.
		if( SynCraftConfig.ReadOnly() ) {
			// In read-only mode an empty panel comes back and no commands are built.
			return lResult;
		} //:~ if
		//
		// Create the new user button
        newUserBtn = WidgetFactory.createButton( NEW_USER );
        IUserMessageTransportCommand newUserDialogCommand 
            = new UserTransportMessageCommand( nodeView );
        newUserBtn.setAction( new ShowNewUserDialogAction( NEW_USER
                                                         , nodeView
                                                         , newUserDialogCommand,adminOnly ) );
        
      //Create the delete button      
        
        deleteUserBtn = WidgetFactory.createButton( DEL_USER );
        IUserMessageTransportCommand deleteUserTransportCommand
            = new UserTransportMessageCommand( nodeView );
       
        //set logged in user
        System.out.println("LOGGED ON USER  " + logOnUser);
    	// The delete command carries the user from the last userlist message, so updatePanel must
    	// set it before this runs.
    	deleteUserTransportCommand.setLogonUser(logOnUser);
        DeleteNEUserCommand deleteUserClickCommand
            = new DeleteNEUserCommand( deleteUserTransportCommand, userList);        
        
        Action verifyAndDeleteUser = new DeleteNEUserAction( DEL_USER
                                                   		   , nodeView
                                                   		   , deleteUserClickCommand
                                                   		   , new DeleteUserCommandVerifier() );
        deleteUserBtn.setAction( verifyAndDeleteUser );
        // Delete starts disabled. When users exist, a ButtonEnabler is attached to list selection
        // for this button.
        deleteUserBtn.setEnabled( false );

        //Create the refresh button
        RefreshBtn = WidgetFactory.createButton( "Refresh" ); 
        RefreshBtn.addActionListener(this);
                                                                    
        if (usersExists) { 
        	JComponent[] enables = { deleteUserBtn };
            userList.addListSelectionListener( new ButtonEnabler( enables ) );
        } 
        else {
        	// if no Users exists there will not be any selection events
        	userList.setEnabled(false);
        }
        // buttons are only shown for admin users
        if(!nonadmin) {
        buttonPanel.add( getSpacer() );
        buttonPanel.add( getPanelButton( newUserBtn ) );
        buttonPanel.add( getPanelButton( deleteUserBtn ) );
        buttonPanel.add( getPanelButton( RefreshBtn ) );
        buttonPanel.add( getSpacer() );
        }
        // The button column and a spacer fill the two cells of the 1x2 grid. Without admin rights
        // the button column is empty.
        lResult.add( buttonPanel );
        lResult.add( getSpacer() );
        return lResult;
	} //:~ getButtonPanel()
	
    /**
     * @return <code>JPanel</code> Contains the title and Labels for the columns
     * <i>user/superuserList</i>.
     */
    public JPanel getListPanel() {
        JPanel lResult = WidgetFactory.createTitlePanel( USERS );
        lResult.setLayout( new BorderLayout() );
      
        JPanel labels = WidgetFactory.createNormalPanel();
        labels.setLayout( new GridLayout(1, 2) );
        JLabel leftLabel = WidgetFactory.createNormalLabel( USERNAME );
        labels.add( leftLabel );

        JLabel rightLabel = WidgetFactory.createNormalLabel( LEVEL );
        labels.add( rightLabel );

        lResult.add( labels, BorderLayout.NORTH );
        lResult.add( new JScrollPane( userList ), BorderLayout.CENTER );

        return lResult;
    } //:~ getListPanel()
    
    /**
     * Iterates over the suppied <code>Map</code> and populates
     * the internal <code>List</code>.
     * @param userMap
     */
    public void populateList( Map userMap ) {
        // The map must hold at least one entry, because the first row is read below. Keys and
        // values are cast to String. The third slot of each row is never filled here.
        String[][] lListItems = new String[ userMap.size() ][ 3 ];
        Iterator lIt = null;
        String lKey = null; 
        String lLevel = null; 
        boolean admin=false;
        boolean guest=false;
        // sort User map so returned order is alphabetical
        Map treeMap = (Map) new TreeMap(userMap);
        int i = 0;
        
         for( lIt = treeMap.keySet().iterator(); 
             lIt.hasNext(); ){
        	lKey = ( String )lIt.next();
            lLevel = ( String )treeMap.get( lKey );
             
            lListItems[ i ][ 0 ] = lKey; //returns username
            lListItems[ i ][ 1 ] = lLevel;  //returns the level
            i++;
        } //:~ for( Iterator.hasNext() )
       
        userList.setCellRenderer( CELL_RENDERER );
        userList.setListData( ( Object[] )lListItems );
        userList.setEnabled( true ); 
        // Only the alphabetically first key is checked. A "No Users Defined" entry counts as zero
        // users and later disables selection.
        if(lListItems[0][0].startsWith("No Users Defined"))
        {
        	numUsers=0;
				 usersExists=false;
        }
        else
        {
			   numUsers=lListItems.length;
				 usersExists=true;    
        }
        
        // An empty level on the first row marks the view as non-admin, which hides the buttons.
        if (lListItems[0][1].equals(""))
        {
			nonadmin=true;
        }
	}
	
	/**
	 * This will cause a request to be sent for a refresh of the userlist
	 */
	public void actionPerformed(ActionEvent e){
		// This needs nodeView, which is only set by updatePanel with a non-null view. The Refresh
		// button only exists after that call.
		String returnAddress = nodeView.getAddress();
		IMessageEnvelope lEnvelope =  new MessageEnvelope("ListUsers");
		lEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	
	} //:~ actionPerformed
	
} //:~ class
