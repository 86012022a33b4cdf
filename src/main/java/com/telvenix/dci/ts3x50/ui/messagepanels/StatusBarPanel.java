package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.StatusBarMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Router observer that fills the status bar with name and status when a StatusBarMessage arrives,
 * and hides it on CloseConnectionReturn.
 */
public class StatusBarPanel extends JPanel implements IObserver, IComponent {

	public final static String REFAID = "Reference Input:";
	public final static String NAME = "Name:";
	public final static String STATUS = "Status:";

	private JPanel backPanel;
	private IInterfaceManager manager;
	private StatusBarMessageWrapper messageData;
	private BorderLayout layout = new BorderLayout();
	private ISystemStatusBar statusPanel = null;

	
	/** Creates a StatusBarPanel. 
	 * @param aManager The user interface manager for this interface. */
	public StatusBarPanel(IInterfaceManager aManager){
		manager = aManager;
		// The status bar is created on the manager only when absent, so every panel shares one
		// instance.
		if (manager.getSystemStatusBar() == null){
			manager.setSystemStatusBar(new StatusPanel(manager));
		}
		
		this.statusPanel = manager.getSystemStatusBar();
		setLayout(this.layout);
		manager.getRouter().addObserver(this);
		statusPanel.add(this);

	}

	/** Updates the manager that changes have occurred requiring a status to be displayed. 
	 * @param changeMessage The message that has changed and needs to be updated.*/
		public void update(IMessageEnvelope changeMessage) {
			// The two checks are independent. An envelope carrying both messages is shown and then
			// hidden.
			if (changeMessage.getStringMessage("StatusBarMessage") != null){
				// A fresh wrapper replaces the previous data on every status message.
				this.messageData = new StatusBarMessageWrapper();
				messageData.setWrapperMessage(changeMessage.getStringMessage("StatusBarMessage"));
				initialize();
			}
			if (changeMessage.getStringMessage("CloseConnectionReturn") != null){
				hideStatusBar();
			}
		}
	
	/** Hides the status bar contained in the interface. */
	public void hideStatusBar(){
		this.removeAll();
		this.statusPanel.hideStatusBar();
	}

	/** Initializes panels for the status bars. */
	public void initialize(){
		// Clearing first keeps repeated updates from stacking panels. revalidate and repaint are
		// needed after changing the children of a shown container.
		this.removeAll();
		backPanel = StatusPanel.createBackPanel(480 , 22);
		backPanel.add(StatusPanel.createTitleLabel(NAME));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getName(),130,17,false));
		backPanel.add(StatusPanel.createTitleLabel(STATUS));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(),75,17,true));

		add(backPanel);
		revalidate();
		repaint();
		statusPanel.showStatusBar();

	}

}
