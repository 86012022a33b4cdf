/*
 * Builds a Swing panel that lists an NTP output module's static routes and offers buttons to add
 * or delete them. createNewPanel must run first: it builds the list with a loading placeholder and
 * creates the buttons that updatePanel later reconfigures. updatePanel takes a route config
 * wrapper and fills the list by parsing each colon-separated route value in sorted key order.
 * Unless the configuration is read-only, it then binds add and delete actions whose enabled state
 * depends on the route count. pnlMainPanel, nodeView and isFullyInitialized are static, so all
 * instances share them.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.DeleteRouteTableAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.DeleteRouteTableCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.IRouteTableTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.RouteTableTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.ShowNewRouteTableDialogActionSSU;
import com.telvenix.dci.ssu2000.ui.verifiers.DeleteRouteTableCommandVerifier;
import com.telvenix.dci.ssu2000.ui.widgets.UserProvRouteTableCellRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleRouteConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * NAME="User Provisionable Route Panel". DESC="Panel that shows route config
 * details and allows to add or delete route tables".
 */
public class UserProvRouteTablePanel {

	INtpOutputModuleRouteConfigMessageWrapper routeConfigWrapper;

	/**
	 * One renderer instance, shared by every panel, is installed on the list in populateList.
	 */
	private static final UserProvRouteTableCellRenderer CELL_RENDERER = new UserProvRouteTableCellRenderer();
	/**
	 * Applied to both the buttons and the spacer cells, so the rows of the five-row button grid
	 * get matching sizes.
	 */
	private static final Dimension BUTTON_SIZE = new Dimension(128, 26);
	/**
	 * Preferred list size set in createNewPanel; populateList keeps it and only fixes the cell
	 * width.
	 */
	private static final int MAX_LIST_WIDTH = 450;
	private static final int MAX_LIST_HEIGHT = 350;
	/**
	 * Header and button texts are looked up once, when the class loads.
	 */
	private static final String INDEX = G11nFactory
			.getPhrase("renderers.route.config.index");
	private static final String DESTINATION = G11nFactory
			.getPhrase("renderers.route.config.destination");
	private static final String MASK = G11nFactory
			.getPhrase("renderers.route.config.mask");
	private static final String GATEWAY = G11nFactory
			.getPhrase("renderers.route.config.gateway");
	private static final String INTERFACE = G11nFactory
			.getPhrase("renderers.route.config.interface");
	private static final String ADD_ROUTE_TABLE = G11nFactory
			.getPhrase("renderers.route.config.add_route_table");
	private static final String DEL_ROUTE_TABLE = G11nFactory
			.getPhrase("renderers.route.config.del_route_table");
	private static final String ROUTE_TABLES = G11nFactory
			.getPhrase("renderers.route.config.route_table");
	/** The pnlmainpanel. */
	private static JPanel pnlMainPanel = null;
	/** nodeView **/
	private static INodeView nodeView = null;

	/** The is fully initialized. */
	private static boolean isFullyInitialized = false;

	/** The add route table. */
	private JButton btnAddRouteTable = null;
	/** Delete Route table **/
	private JButton btnDeleteRouteTable = null;
	/** The btn refresh. */
	private JButton btnRefresh = null;

	/** List route Table **/
	private JList listRouteTable = WidgetFactory.createList();
	
	/**
	 * Rebuilt in place by populateList: the AID first, then each route key in sorted order. The
	 * same list object is handed to the add action, so later refills reach that action without
	 * rebinding.
	 */
	private ArrayList<String> indexArray = new ArrayList<String>();
	
	private String aid = "";

	/**
	 * Resets statics shared across instances, so creating a new panel clears the main panel
	 * reference stored by an earlier one.
	 */
	public UserProvRouteTablePanel() {
		pnlMainPanel = null;
		isFullyInitialized = false;

	}

	/**
	 * Update panel.
	 * 
	 * @param aNodeView
	 *            the a node view
	 * @param aRouteConfigWrapper
	 *            the a route config wrapper
	 */
	public void updatePanel(
			final INodeView aNodeView,
			INtpOutputModuleRouteConfigMessageWrapper aRouteConfigWrapper) {
		// With a null wrapper nothing changes, so the loading placeholder from createNewPanel
		// stays.
		if (aRouteConfigWrapper != null) {
			aid = aRouteConfigWrapper.getAID();
			// A parse failure, such as a route value with fewer than four fields, is printed and
			// swallowed, so the list keeps its previous contents.
			try {
				populateList(aRouteConfigWrapper.getRouterConfigValues(),aRouteConfigWrapper);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Buttons are configured only when a node view is given, because the actions built in
			// buttonPanelAction need it.
			if (aNodeView != null) {
				nodeView = aNodeView;
				// Both branches use the buttons created in getButtonPanel, so createNewPanel must
				// have run before this call.
				if (!SynCraftConfig.ReadOnly()) {
					buttonPanelAction(aRouteConfigWrapper.getRouterConfigValues());
				} else {
					btnAddRouteTable.setEnabled(false);
					btnDeleteRouteTable.setEnabled(false);
				}

			}
		}
	}

	/*
	 * Create new panel
	 */

	public JPanel createNewPanel() {
		// add a Loading in list while loading data
		final String[] lItems = { SecurityAdminUtil.LOADING };
		// Placeholder shown in a disabled list until populateList replaces it.
		listRouteTable.setListData(lItems);
		listRouteTable.setEnabled(false);
		listRouteTable.setPreferredSize(new Dimension(MAX_LIST_WIDTH,
				MAX_LIST_HEIGHT));

		final JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		pnlMainPanel = lResult;
		
		// The list takes the west side, and the button column fills the remaining center.
		lResult.add(getListPanel(), BorderLayout.WEST);
		
		lResult.add(getButtonPanel(), BorderLayout.CENTER);
		
		return lResult;
	}


	/*
	 * Create a button spacer
	 */
	private static JPanel getSpacer() {
		final JPanel lResult = WidgetFactory.createNormalPanel();

		lResult.setOpaque(false);

		lResult.setMinimumSize(BUTTON_SIZE);
		lResult.setPreferredSize(BUTTON_SIZE);

		return lResult;
	}

	private static JPanel getPanelButton(JButton aButton) {
		final JPanel lResult = WidgetFactory.createNormalPanel();

		lResult.setOpaque(false);

		aButton.setMinimumSize(BUTTON_SIZE);
		aButton.setPreferredSize(BUTTON_SIZE);

		lResult.add(aButton);

		return lResult;
	}

	/**
	 * Five equal rows: two spacers, add, delete, then one spacer, which places the two buttons
	 * below the top of the column.
	 */
	private JPanel getButtonPanel() {

		final JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new GridLayout(1, 2));
		
		final JPanel buttonPanel = WidgetFactory.createNormalPanel();
		buttonPanel.setLayout(new GridLayout(5, 1));
				
		btnAddRouteTable = WidgetFactory.createButton(ADD_ROUTE_TABLE);
		btnDeleteRouteTable = WidgetFactory.createButton(DEL_ROUTE_TABLE);

		buttonPanel.add(getSpacer());
		buttonPanel.add(getSpacer());

		buttonPanel.add(getPanelButton(btnAddRouteTable));
		buttonPanel.add(getPanelButton(btnDeleteRouteTable));
		
		buttonPanel.add(getSpacer());
		
		lResult.add(buttonPanel);
		
		return lResult;
	}

	/**
	 * The add action is always rebound. With 0 routes, add is enabled and delete disabled. With 1
	 * to 5 routes, add stays enabled; at 6 or more it is disabled, for example size 6 fails the
	 * test of more than 5. Delete starts disabled, and a ButtonEnabler built with the delete
	 * button is registered as a selection listener on the list.
	 */
	public void buttonPanelAction(final Map routeTableMap) {
		
		IRouteTableTransportMessageCommand routeTableTranportCommand = 
			new RouteTableTransportMessageCommand(nodeView);
		
		final Action showNewRouteTable = new ShowNewRouteTableDialogActionSSU(
				ADD_ROUTE_TABLE, nodeView, routeTableTranportCommand, indexArray);
		
		btnAddRouteTable.setAction(showNewRouteTable);
		
		if (routeTableMap.size() == 0) {
			btnAddRouteTable.setEnabled(true);
			btnDeleteRouteTable.setEnabled(false);
		} else {     
			if (routeTableMap.size() > 5) {
				btnAddRouteTable.setEnabled(false);
			} else {
				btnAddRouteTable.setEnabled(true);
			}
			
			// The delete command is given the list itself, not a snapshot of it.
			DeleteRouteTableCommand deleteTableClickCommand = 
				new DeleteRouteTableCommand(routeTableTranportCommand, listRouteTable);
			
			final Action verifyAndDeleteRouteTable = new DeleteRouteTableAction(
					DEL_ROUTE_TABLE, nodeView, deleteTableClickCommand, new DeleteRouteTableCommandVerifier());
			
			btnDeleteRouteTable.setAction(verifyAndDeleteRouteTable);
			
			btnDeleteRouteTable.setEnabled(false);
			final JComponent enables[] = { btnDeleteRouteTable };
			listRouteTable.addListSelectionListener(new ButtonEnabler(enables));
	
		}
	}

	/*
	 * Build the label panel and select list panel.
	 */

	public JPanel getListPanel() {

		// The header labels are separated by fixed gaps of 35, 50, 65 and 50 pixels.
		final JPanel lResult = WidgetFactory.createTitlePanel(ROUTE_TABLES);
		lResult.setLayout(new BorderLayout());

		final JPanel pnlTitleLabels = WidgetFactory.createNormalPanel();

		pnlTitleLabels.setLayout(new BoxLayout(pnlTitleLabels,
				BoxLayout.LINE_AXIS));

		final JLabel lblIndex = WidgetFactory.createNormalLabel(INDEX);
		pnlTitleLabels.add(lblIndex);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(35, 0)));

		final JLabel lblDest = WidgetFactory.createNormalLabel(DESTINATION);
		pnlTitleLabels.add(lblDest);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(50, 0)));

		final JLabel lblMask = WidgetFactory.createNormalLabel(MASK);
		pnlTitleLabels.add(lblMask);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(65, 0)));

		final JLabel lblGateway = WidgetFactory.createNormalLabel(GATEWAY);
		pnlTitleLabels.add(lblGateway);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(50, 0)));

		final JLabel lblInterface = WidgetFactory.createNormalLabel(INTERFACE);
		pnlTitleLabels.add(lblInterface);

		lResult.add(pnlTitleLabels, BorderLayout.NORTH);

		lResult.add(new JScrollPane(listRouteTable), BorderLayout.CENTER);

		return lResult;
	}
	
	public void populateList(final Map routeTableMap, 
			final INtpOutputModuleRouteConfigMessageWrapper routeConfigWrapper){
		final String lListItems[][];
		if (routeTableMap.size() == 0) {
			// An empty map still gets one row, so the no-route message can be shown; its other
			// five cells stay null.
			lListItems = new String[1][6];
			
		} else {
			lListItems = new String[routeTableMap.size()][6];
		}
		
		// The TreeMap orders keys by their natural order, which is string order for the String
		// keys cast below, so "10" sorts before "2".
		TreeMap treeMap = new TreeMap(routeTableMap);
		
		Iterator lIt = treeMap.keySet().iterator();
		String strKeyIndex = null;
		String strDest = null;
		String strMask = null;
		String strGateway = null;
		String strInterface = null;
		String strAid = routeConfigWrapper.getAID();
		
		// Removing the list from itself empties it before the AID and keys are re-added.
		indexArray.removeAll(indexArray);
		indexArray.add(strAid);

		int i = 0;
		while (lIt.hasNext()){
			strKeyIndex = (String)lIt.next();
			String value = (String)treeMap.get(strKeyIndex);
			//Parse the value
			StringTokenizer st = new StringTokenizer(value, ":");
			//Get each individual parms
			strDest = st.nextToken();
			strMask = st.nextToken();
			strGateway = st.nextToken();
			strInterface = st.nextToken();
			
			indexArray.add(strKeyIndex);
			
			lListItems[i][0] = strKeyIndex;
			lListItems[i][1] = strDest;
			lListItems[i][2] = strMask;
			lListItems[i][3] = strGateway;
			lListItems[i][4] = translateInterface(strInterface);
			lListItems[i][5] = strAid;
			
			i++;
		}
		
		if (routeTableMap.size() == 0){
			lListItems[0][0] = "NO STATIC ROUTE DEFINED";
		}
		
		listRouteTable.setCellRenderer(CELL_RENDERER);
		
		// Fixed cell width of 30.
		listRouteTable.setFixedCellWidth(30);
		
		listRouteTable.setListData(lListItems);
		
		// The list is disabled when read-only or when only the no-route row is present, so that
		// row cannot be selected.
		if (SynCraftConfig.ReadOnly() || routeTableMap.size() == 0){
			listRouteTable.setEnabled(false);
		} else {
			listRouteTable.setEnabled(true);
		}
						
	}
	
	/*
	 * Translate interface
	 */
	private String translateInterface(String strInterface){
		String resultStr = "";
		if(strInterface.equals("1")){
			resultStr = "eth1";
		}else if (strInterface.equals("2")){
			resultStr = "eth2";
		}else if (strInterface.equals("3")){
			resultStr = "bond0";
		}
		
		return resultStr;
	}
}
