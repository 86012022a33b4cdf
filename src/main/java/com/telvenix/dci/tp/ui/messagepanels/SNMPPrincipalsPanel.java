/*
 * Builds and maintains a Swing panel that lists SNMP principals taken from an
 * ISNMPConfigMessageWrapper and offers New, Edit and Delete buttons for them. createNewPanel must
 * run first, because it creates the list's loading state and, through getButtonPanel, the three
 * buttons that later steps use. updatePanel then fills the list through populateList and, once a
 * node view is supplied, completeInitialization either attaches the button actions through
 * disabler or, in read-only configuration, disables every control. The node view, main panel,
 * initialization flag and user count are static and shared by every instance, while the buttons,
 * list and adminOnly flag belong to each instance.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserAction;
import com.telvenix.dci.sm.ui.dialogs.commands.DeleteNEUserCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandTP;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowEditPrincipalDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowNewPrincipalDialogAction;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.dialogs.widgets.PrincipalListCellRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.uicommands.UserTransportMessageCommand;
import com.telvenix.dci.tp.ui.uicommands.UserTransportMessageCommandTP;
import com.telvenix.dci.tp.ui.verifiers.DeleteUserCommandVerifier;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SNMPPrincipalsPanel
{
	/**
	 * One renderer instance is shared by the lists of all instances of this panel.
	 */
	private static final PrincipalListCellRenderer CELL_RENDERER = new PrincipalListCellRenderer();	
	private static final Dimension BUTTON_SIZE = new Dimension(128, 26);
	/**
	 * Preferred size given to the user list in createNewPanel; the list panel itself prefers 500
	 * by 250.
	 */
	private static final int MAX_LIST_WIDTH = 600;
	private static final int MAX_LIST_HEIGHT = 350;
	
	/*WARNING: THE ORDER OF THESE G11n String MUST mirror the ORDER in the method populateList(); */
    private static final String NAME = G11nFactory.getPhrase("renderers.security.administration.name"); 
    private static final String LEVEL = G11nFactory.getPhrase("renderers.security.administration.level"); 
    private static final String TYPE = G11nFactory.getPhrase("renderers.security.administraion.type");
    private static final String ENGINEID = G11nFactory.getPhrase("renderers.security.administration.engineid");
    private static final String NEW_PRINCIPAL = G11nFactory.getPhrase("renderers.security.administration.new_principal"); 
    private static final String EDIT_PRINCIPAL = G11nFactory.getPhrase("renderers.security.administration.edit_principal");
    private static final String DEL_PRINCIPAL = G11nFactory.getPhrase("renderers.security.administration.del_principal");
	private static final String USERS = G11nFactory.getPhrase("renderers.security.administration.users");
	private static final String SNMPPRINCIPALS = G11nFactory.getPhrase("renderers.security.administration.snmpprincipals");

	/**
	 * Set to the panel built by the most recent createNewPanel call on any instance.
	 */
	private static JPanel mainPanel = null;
	/* The node view is passed to the new, edit and delete principal commands and actions.
	 */
	private static INodeView nodeView = null;
	/**
	 * Set true at the end of completeInitialization in both the editable and read-only branches.
	 */
	private static boolean isFullyInitialized = false;
	
	/**
	 * The three button fields are assigned in getButtonPanel, so they are null until
	 * createNewPanel has run.
	 */
	private  JButton newPrincipalBtn = null;
	private  JButton deletePrincipalBtn = null;
	private  JButton editPrincipalBtn = null;
	private  JList userList = WidgetFactory.createList();
        /**
         * Recomputed on every populateList call and passed to the New action in disabler, so it
         * reflects the list most recently populated.
         */
        boolean  adminOnly = false;  
	/**
	 * Number of principal rows; it stays 0 for an empty map even though a placeholder row is then
	 * displayed.
	 */
	public static int numUsers = 0;
	

	/**
	* This method is used for updating list.
	* The ISNMPConfigMessageWrapper contains the user list data
	*/
	public void updatePanel(INodeView aNodeView, ISNMPConfigMessageWrapper aUserlistWrapper)
	{
		if ( aUserlistWrapper != null )
		{
			// The list is filled before completeInitialization so that adminOnly is current when
			// disabler builds the New action.
			populateList(aUserlistWrapper.getUsersAndLevels(), aUserlistWrapper);
			if ( aNodeView != null )
			{
				// Stored statically so disabler can hand it to every command and action it
				// creates.
				nodeView = aNodeView;
				completeInitialization(aUserlistWrapper.getUsersAndLevels());
			}
		}
	}
	
	/**
	* The createNewPanel() method instantiates a JPanel and adds a
	* JPanel containing the "Loading..." label.
	*/
	public JPanel createNewPanel()
	{
		String[] lItems = new String[] { SecurityAdminUtil.LOADING };
		
		// The single loading row stays disabled until populateList replaces the data and
		// re-enables the list.
		userList.setListData(lItems);
		userList.setEnabled(false);
		userList.setPreferredSize(new Dimension(MAX_LIST_WIDTH, MAX_LIST_HEIGHT));
		
		JPanel lResult = WidgetFactory.createTitlePanel(SNMPPRINCIPALS);
		lResult.setLayout(new BorderLayout());
		
		// Record the panel before its children are built.
		mainPanel = lResult;
		
		lResult.add(getListPanel(),BorderLayout.WEST);
		// getButtonPanel creates the button fields here, which updatePanel relies on later.
		lResult.add(getButtonPanel(),BorderLayout.CENTER);
		
		return lResult;
	}

	/**
	 * This method creates a spacer panel for formatting the buttons
	 */
	private static JPanel getSpacer()
	{
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setOpaque(false);
		// Sized like a button so the spacer takes a full grid row, leaving the buttons centred
		// between a blank top and bottom row.
		lResult.setMinimumSize(BUTTON_SIZE);
		lResult.setPreferredSize(BUTTON_SIZE);
		return lResult;
	}

	/*
	* Wraps the given button, sized to BUTTON_SIZE, in a transparent panel.
	*/
	private JPanel getPanelButton(JButton aButton)
	{
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setOpaque(false);
		aButton.setMinimumSize(BUTTON_SIZE);
		aButton.setPreferredSize(BUTTON_SIZE);
		lResult.add(aButton);
		return lResult;
	}

	private void completeInitialization(Map aUserMap)
	{
		// In editable mode actions are attached; in read-only mode no actions are set and every
		// control is disabled.
		if ( !SynCraftConfig.ReadOnly() )
		{
			disabler(aUserMap.size());
		}
		else
		{
			newPrincipalBtn.setEnabled(false);
			deletePrincipalBtn.setEnabled(false);
			editPrincipalBtn.setEnabled(false);
			userList.setEnabled(false);
		}
		
		isFullyInitialized = true;
	}

	private JPanel getButtonPanel()
	{
		JPanel lResult = WidgetFactory.createNormalPanel();
		
		// The single button column sits in one cell of a two-cell grid, leaving the other cell
		// empty.
		lResult.setLayout(new GridLayout(1,2));
		
		JPanel buttonPanel = WidgetFactory.createNormalPanel();
		
		buttonPanel.setLayout(new GridLayout(5,1));
		
		newPrincipalBtn = WidgetFactory.createButton(NEW_PRINCIPAL);
		deletePrincipalBtn = WidgetFactory.createButton(DEL_PRINCIPAL);
		editPrincipalBtn = WidgetFactory.createButton(EDIT_PRINCIPAL);

		buttonPanel.add(getSpacer());	// 1
		buttonPanel.add(getPanelButton(newPrincipalBtn));	// 2
		buttonPanel.add(getPanelButton(editPrincipalBtn));	// 3
		buttonPanel.add(getPanelButton(deletePrincipalBtn));	// 4
		buttonPanel.add(getSpacer());	// 5

		lResult.add(buttonPanel);

		return lResult;
	}

	public JPanel getListPanel()
	{
		JPanel lResult = WidgetFactory.createTitlePanel(USERS);
		lResult.setLayout(new BorderLayout());
		// Preferred size of the list panel, which is smaller than the 600 by 350 preferred size
		// set on the list inside it.
		lResult.setPreferredSize(new Dimension(500, 250));	//  x,  y
		
		JPanel labels = WidgetFactory.createNormalPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		labels.setLayout(gridbag);
		// With fill BOTH and equal weightx, any extra width is shared equally among the four
		// header labels on top of their preferred widths of 100, 15, 5 and 50.
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		JLabel nameLabel = WidgetFactory.createNormalLabel(NAME); 
		nameLabel.setPreferredSize(new Dimension(100,15));
		gridbag.setConstraints(nameLabel, c);
		labels.add(nameLabel);
		JLabel levelLabel = WidgetFactory.createNormalLabel(LEVEL);
		levelLabel.setPreferredSize(new Dimension(15,15));
		gridbag.setConstraints(levelLabel, c);
		labels.add(levelLabel);
		
        	JLabel typeLabel = WidgetFactory.createNormalLabel(TYPE);
		typeLabel.setPreferredSize(new Dimension(5,15));
		gridbag.setConstraints(typeLabel, c);
                labels.add(typeLabel);
                
                JLabel engineLabel = WidgetFactory.createNormalLabel(ENGINEID);
		engineLabel.setPreferredSize(new Dimension(50,15));
		gridbag.setConstraints(engineLabel, c);
                labels.add(engineLabel);

		lResult.add(labels, BorderLayout.NORTH);

		JScrollPane jScrollPane = new JScrollPane(userList);
		jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		lResult.add(jScrollPane,BorderLayout.CENTER);

		// Disable only if this view is in READ_ONLY mode.
		if ( SynCraftConfig.ReadOnly() )
		{
			// setEnabled on a JPanel does not reach its children; the list and buttons are
			// disabled separately in completeInitialization.
			lResult.setEnabled(false);
		}
		
		return lResult;
	}
	
	/**
	 * This method populates the list. When the map is empty a single
	 * "No SNMP Principal Available" row is shown.
	 */
	public void populateList(Map aUserMap, ISNMPConfigMessageWrapper aUserlistWrapper)
	{
                
                aUserlistWrapper.getUserType();
                aUserlistWrapper.getEngineID();
		String[][] lListItems = null;
		
		if ( aUserMap.size() == 0 )
		{
			// An empty map still needs one row, so that the placeholder text can be shown. For
			// example, three users give a 3 by 5 array.
			lListItems = new String[1][5];
		}
		else {
			lListItems = new String[aUserMap.size()][5];
		}
		
		String lKey = null;
		String lLevel = null;
                String userType = null;
                String engineID = null;

                boolean admin = false;
                boolean guest = false;

		// TreeMap keeps the keys sorted.
		TreeMap treeMap = new TreeMap(aUserMap);
		
		int i = 0;
		for (Iterator lIt = treeMap.keySet().iterator(); lIt.hasNext(); )
		{
			lKey = (String) lIt.next();

			// Keys and values are cast to String, so the map must hold strings. Each value needs
			// at least two colon-separated tokens, otherwise nextToken throws
			// NoSuchElementException.
			String value = (String)treeMap.get(lKey);
                      // The value is "level:type[:engineID]"; the engine ID may be missing.
                      
                      StringTokenizer st = new StringTokenizer(value, ":");
                     
                      lLevel = st.nextToken();
                      userType = st.nextToken();
                      
                      if(st.hasMoreTokens()){
                        engineID = st.nextToken();
                      }else{
                          engineID = "";
                      }
                     

			// Row layout: 0 principal name, 1 raw level, 2 numeric level from translateLevel, 3
			// user type, 4 engine ID, or empty when absent.
			lListItems[i][0] = lKey;
			//Suppress the default admin or guest user from modification
			//and deletion.
			if (i == 0 && lKey.equals("ADMIN"))
			    admin = true;
                        // In sorted order this flags ADMIN first and GUEST second. A third key
                        // clears admin, so adminOnly holds only for exactly ADMIN and GUEST. For
                        // example, ADMIN, GUEST, OPER gives false.
                        if (i == 1 && lKey.equals("GUEST"))
			    guest = true;
                        if (i == 2)
                            admin = false;
			lListItems[i][1] = lLevel;
			lListItems[i][2] = translateLevel(lLevel);
                        lListItems[i][3] = userType;
                        lListItems[i][4] = engineID;

			i++;
		}
		
		if (admin && guest)
		    adminOnly = true;
		else
		    adminOnly = false;
		if (aUserMap.size()== 0)
		    numUsers = 0;
		else
		    numUsers = lListItems.length;
		
		if ( aUserMap.size() == 0 )
		{
			// The other four columns of the placeholder row stay null.
			lListItems[0][0] = "No SNMP Principal Available";
		}

		userList.setCellRenderer(CELL_RENDERER);
		userList.setListData(lListItems);
		// The list is enabled even for the placeholder row; disabler disables it again when the
		// map is empty.
		userList.setEnabled(true);
	}
	

	
	private String translateLevel(String level)
	{
		// Maps USER to 1, ADMIN to 2 and SECURITY to 3; any other level gives an empty string.
		String resultStr = "";
		if (level.equals("USER"))
			resultStr="1";
		else if (level.equals("ADMIN"))
			resultStr="2";
		else if (level.equals("SECURITY"))
			resultStr="3";
		return resultStr;
	}



	private void disabler(int size)
	{
		IUserMessageTransportCommandTP newPrincipalDialogCommand = new UserTransportMessageCommandTP(nodeView);
		// The same transport command instance is passed to both the New and the Edit actions.
		newPrincipalBtn.setAction(new ShowNewPrincipalDialogAction(NEW_PRINCIPAL,nodeView, newPrincipalDialogCommand, adminOnly));

		new UserTransportMessageCommandTP(nodeView); 
		editPrincipalBtn.setAction(new ShowEditPrincipalDialogAction(EDIT_PRINCIPAL, nodeView, newPrincipalDialogCommand, userList ));
		// Edit and Delete start disabled and become available through the ButtonEnabler registered
		// below only when the list has principals.
		editPrincipalBtn.setEnabled(false);
		
		// Delete uses its own transport command, wrapped in a DeleteNEUserCommand that reads the
		// selection from userList and is checked by a DeleteUserCommandVerifier before it runs.
		IUserMessageTransportCommand deleteUserTransportCommand = new UserTransportMessageCommand(nodeView);
		DeleteNEUserCommand deleteUserClickCommand = new DeleteNEUserCommand(deleteUserTransportCommand, userList);
		Action verifyAndDeleteUser = new DeleteNEUserAction(DEL_PRINCIPAL, nodeView, deleteUserClickCommand,new DeleteUserCommandVerifier());
		deletePrincipalBtn.setAction(verifyAndDeleteUser);
		
		deletePrincipalBtn.setEnabled(false);
		if ( size >= 1)
		{
			JComponent[] enables = { editPrincipalBtn, deletePrincipalBtn };
			// A new listener is added on each call with a non-empty map.
			userList.addListSelectionListener(new ButtonEnabler(enables));
		}
		else
		{
			userList.setEnabled(false);	// disable List if no items in it.
		}
		// New is disabled once 20 or more principals exist. For example, a size of 19 leaves it
		// enabled and a size of 20 disables it.
		if (size > 19)
		{
			newPrincipalBtn.setEnabled(false);
		}
		else
		{
			newPrincipalBtn.setEnabled(true);
		}

	}
}
