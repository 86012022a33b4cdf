/*
 * Shows a small name-and-status strip inside the system status bar held by the interface manager,
 * driven by messages from the router. The constructor creates that bar through the manager if none
 * exists yet, registers this panel as a router observer and adds the panel to the bar. After that,
 * update rebuilds the strip when a "StatusBarMessage" arrives and hides the bar when a
 * "CloseConnectionReturn" arrives.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.timesource.ui.wrappers.StatusBarMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Makes us a nice status bar..
 * 
 * 
 */
public class StatusBarPanel extends JPanel implements IObserver, IComponent {
	
	public static final String REFAID = "Reference Input:";
	public static final String NAME = "Name:";
	public static final String STATUS = "Status:";

	private JPanel backPanel;
	
	private IInterfaceManager manager;
	
	private StatusBarMessageWrapper messageData;
	
	private BorderLayout layout = new BorderLayout();
	
	private ISystemStatusBar statusPanel = null;
	
	public StatusBarPanel(IInterfaceManager aManager)
	{
		manager = aManager;
		if(manager.getSystemStatusBar() == null)
		{
			manager.setSystemStatusBar(new StatusPanel(manager));
		}
		
		// Read back after the null check above, so it is never null once the constructor finishes.
		statusPanel = manager.getSystemStatusBar();
 
		setLayout(layout);		
		
		manager.getRouter().addObserver(this);
		statusPanel.add(this);
	}

	/**
	 * Whenever the status bar panel is sent its proper message, it should update itself.
	 */
	public void update(IMessageEnvelope changeMessage)
	{
		// The two checks are independent, so an envelope carrying both keys rebuilds the strip and
		// then hides the bar again.
		if(changeMessage.getStringMessage("StatusBarMessage")!= null)
		{
			messageData=new StatusBarMessageWrapper();
			
			messageData.setWrapperMessage(changeMessage.getStringMessage("StatusBarMessage"));
			// A fresh wrapper is built for each status message before the strip is redrawn from
			// it.
			initialize();
		}
		if(changeMessage.getStringMessage("CloseConnectionReturn")!= null)
		{
			hideStatusBar();
		}
	}
	
	public void hideStatusBar()
	{
		this.removeAll();
		statusPanel.hideStatusBar();
	}
	
	/**
	 * Requires messageData, which only update sets, so calling this before the first status
	 * message fails. removeAll keeps repeated messages from stacking strips, and revalidate and
	 * repaint are needed because the children change on a panel that may already be showing.
	 */
	public void initialize()
	{
		removeAll();
		backPanel=StatusPanel.createBackPanel(480,22);
		backPanel.add(StatusPanel.createTitleLabel(NAME));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getName(),130,17,false));
		backPanel.add(StatusPanel.createTitleLabel(STATUS));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(),75,17,true));
		add(backPanel);
		this.revalidate();
		this.repaint();
		statusPanel.showStatusBar();
	}
}
