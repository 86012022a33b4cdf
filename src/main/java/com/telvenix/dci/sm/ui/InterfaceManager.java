/*
 * Keeps the shared UI state behind IInterfaceManager in plain fields, each set and read through a
 * matching setter and getter without checks. MainWindow creates one instance, gives it the router
 * and its own frame, and hands it to the menu, console panel and exit command, so they all see the
 * same references. Only the shelf panel accessors are synchronized, and the clock and connection
 * path reach into static state.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.ComponentBus;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.LEDWhiteBoard;
import com.telvenix.dci.sm.ui.widgets.WhiteBoard;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.sm.ui.widgets.physicalviews.IShelfPanel;
import com.telvenix.dci.sm.utility.Clock;

import java.util.HashMap;

import javax.swing.JFrame;

public class InterfaceManager implements IInterfaceManager {
	/**
	 * Key-value store behind getObject and setObject; storing a key twice keeps only the latest
	 * value.
	 */
	private HashMap hashMap = new HashMap();
	private HashMap modelMap = new HashMap();
	private WhiteBoard theWhiteBoard;
	private LEDWhiteBoard theLEDPanel;
	private WidgetTree theTree;
	private IUIRouter theRouter;
	private JFrame theFrame;
	private INodeView currentConnection;
	private INodeView mainConnection;
	private String currentConnectionPath;
	private ISystemStatusBar systemStatusBar;
	private INodeView connectionsNode;
	private INodeFactory theFactory;
	private WidgetModalDialog dialog;
	/**
	 * Each instance, including one built by the copy constructor, gets its own bus, so a copy does
	 * not share the bus of the instance it was copied from.
	 */
	private IComponentBus componentBus = new ComponentBus();
	private String userID = null;
	private String password = null;
	private String strAction = null;
	private IShelfPanel shelfPanel = null;

	/**
	 * Every instance returns the same static application clock.
	 */
	@Override
	public Clock getClock() {
		return ApplicationMain.appTime;
	}

	/**
	 * Get and set of the shelf panel share this object's lock, so a reader on another thread sees
	 * the latest value; the other fields have no such guarantee.
	 */
	@Override
	public synchronized void setShelfPanel(IShelfPanel shelf) {
		shelfPanel = shelf;
	}

	@Override
	public synchronized IShelfPanel getShelfPanel() {
		return shelfPanel;
	}

	public InterfaceManager() {

	}

	/**
	 * Copies only the tree, whiteboard and router; every other field stays null, so code that
	 * needs the frame, like HelpSystem.setHelpPath, should get a copy only after setJFrame is
	 * called on it.
	 */
	public InterfaceManager(IInterfaceManager toCopy) {
		this.setTree(toCopy.getTree());
		this.setWhiteBoard(toCopy.getWhiteBoard());
		this.setRouter(toCopy.getRouter());
	}

	@Override
	public WidgetTree getTree() {
		return theTree;
	}

	@Override
	public IUIRouter getRouter() {
		return theRouter;
	}

	@Override
	public JFrame getJFrame() {
		return theFrame;
	}

	public void setJFrame(JFrame aFrame) {
		theFrame = aFrame;
	}

	@Override
	public WhiteBoard getWhiteBoard() {
		return theWhiteBoard;
	}

	@Override
	public LEDWhiteBoard getLEDPanel() {
		return theLEDPanel;
	}

	public void setTree(WidgetTree aTree) {
		theTree = aTree;
	}

	public void setRouter(IUIRouter aRouter) {
		theRouter = aRouter;
	}

	@Override
	public void setWhiteBoard(WhiteBoard aWhiteBoard) {
		theWhiteBoard = aWhiteBoard;
	}

	@Override
	public void setLEDPanel(LEDWhiteBoard ledPanel) {
		theLEDPanel = ledPanel;
	}

	@Override
	public ISystemStatusBar getSystemStatusBar() {
		return systemStatusBar;
	}

	@Override
	public void setSystemStatusBar(ISystemStatusBar aBar) {
		systemStatusBar = aBar;
	}

	/**
	 * Returns null both for an unset key and for a key stored with a null value.
	 */
	public Object getObject(String aKey) {
		return hashMap.get(aKey);
	}

	public void setObject(String aKey, Object aValue) {
		hashMap.put(aKey, aValue);
	}

	@Override
	public INodeView getConnection() {
		return currentConnection;
	}

	/**
	 * Uses a slot separate from setConnection, so the connections node view and the current
	 * connection can differ.
	 */
	@Override
	public void setConnectionsNodeView(INodeView aConnection) {
		mainConnection = aConnection;
	}

	@Override
	public INodeView getConnectionsNodeView() {
		return mainConnection;
	}

	@Override
	public void setConnection(INodeView aConnection) {
		currentConnection = aConnection;
	}

	public void setDialog(WidgetModalDialog aDialog) {
		dialog = aDialog;
	}

	@Override
	public WidgetModalDialog getDialog() {
		return dialog;
	}

	@Override
	public void setNodeFactory(INodeFactory nodeFactory) {
		theFactory = nodeFactory;
	}

	@Override
	public INodeFactory getNodeFactory() {
		return theFactory;
	}

	@Override
	public IComponentBus getBus() {
		return componentBus;
	}

	@Override
	public String getConnectionPath() {
		return currentConnectionPath;
	}

	/**
	 * Also pushes the path into WidgetFactory's static setter, so across several instances the
	 * last call wins there, while each instance keeps its own copy.
	 */
	@Override
	public void setConnectionPath(String theConnectionBasePath) {
            this.currentConnectionPath = theConnectionBasePath;
            WidgetFactory.setConnectionPath(theConnectionBasePath); 
	}

    @Override
    public String getUserID() {
        return userID;
    }

    @Override
    public void setUserID(String uid) {
        userID = uid;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String pass) {
        password = pass;
    }

    @Override
    public String getAction() {
        return strAction;
    }

    @Override
    public void setAction(String action) {
        strAction = action;
    }
}
