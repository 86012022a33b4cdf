/*
 * Contract for the shared UI state object passed among windows, menus and commands, covering
 * widgets, router, frame, connections, node factory, bus and login fields. HelpSystem.setHelpPath
 * reads getConnectionPath to pick its help context and getJFrame to reach the main menu.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.LEDWhiteBoard;
import com.telvenix.dci.sm.ui.widgets.WhiteBoard;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.sm.ui.widgets.physicalviews.IShelfPanel;
import com.telvenix.dci.sm.utility.Clock;

import javax.swing.JFrame;

/**
 * This interface represents the glue the UI uses to manage various UI aspects
 * and to access shared data
 */

public interface IInterfaceManager {
	public Clock getClock();
	public void setShelfPanel(IShelfPanel shelfPanel);
        public IShelfPanel getShelfPanel();
	public WidgetTree getTree();
	public IUIRouter getRouter();
        public WhiteBoard getWhiteBoard();
        public LEDWhiteBoard getLEDPanel();
	/**
	 * HelpSystem.setHelpPath casts this frame's menu bar to ApplicationMainMenu, so a frame used
	 * there needs that menu bar.
	 */
	public JFrame getJFrame();
	public void setWhiteBoard ( WhiteBoard aWhiteBoard );
	public void setLEDPanel ( LEDWhiteBoard ledPanel);
	public void setConnection(INodeView aConnection);
	public INodeView getConnection();
	public void setConnectionsNodeView ( INodeView aConnection );
	public INodeView getConnectionsNodeView();
	public ISystemStatusBar getSystemStatusBar();
	public void setSystemStatusBar(ISystemStatusBar aBar);
	public WidgetModalDialog getDialog();
	public void setNodeFactory(INodeFactory aFactory);
	public INodeFactory getNodeFactory();
	public IComponentBus getBus();
        /**
         * HelpSystem.setHelpPath calls equals on this value, so it must not be null there; for
         * example "a.b.c." gives the help context "help_c.", and an empty string gives the default
         * help context.
         */
        public String getConnectionPath();
        public void setConnectionPath(String theConnectionBasePath);
        public String getUserID();
    	public void setUserID(String uid);
    	public String getPassword();
    	public void setPassword(String pass);
    	public String getAction();
    	public void setAction(String action);

}
