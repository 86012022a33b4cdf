package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.tp.ui.wrappers.StatusBarMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Class StatusBarPanel.
 * It is used to display status information in the system status bar.
 */
public class StatusBarPanel
        extends JPanel
        implements IObserver, IComponent

{

    /**
     * Constants used for displays.
     */
    public static final String REFAID = "Reference Input:";
    public static final String NAME = "Name:";
    public static final String STATUS = "Status:";

    private JPanel backPanel;
    private IInterfaceManager manager;
    private StatusBarMessageWrapper messageData;
    private BorderLayout layout = new BorderLayout();
    private ISystemStatusBar statusPanel = null;
    
    /**
     * Constructor builds a StatusBar panel.
     * Parameter:
     *  manager - Reference to the interface manger.
     */
    public StatusBarPanel(IInterfaceManager aManager)
    {
       	// The manager's system status bar is created only if it has none yet, so later panels
       	// reuse the same bar.
       	manager = aManager;
		if (manager.getSystemStatusBar()==null)
		{
			manager.setSystemStatusBar(new StatusPanel(manager));
		}
		statusPanel = manager.getSystemStatusBar();
        this.setLayout(layout);
       
        //register this object.
        manager.getRouter().addObserver(this);
        // This panel is added to the bar right away. It stays empty until the first
        // StatusBarMessage arrives.
        statusPanel.add(this);
    }

    /**
     *  This method updates this object with messages from the instructure.
     *
     * Required by IObserver
     */
    public void update(IMessageEnvelope changeMessage)
    {
        // The two keys are checked independently. An envelope carrying both rebuilds the bar and
        // then hides it, because the hide runs second.
        if (changeMessage.getStringMessage("StatusBarMessage") != null)
        {
            this.messageData = new StatusBarMessageWrapper();
            this.messageData.setWrapperMessage(changeMessage.getStringMessage("StatusBarMessage"));
            this.initialize();
        }

        if (changeMessage.getStringMessage("CloseConnectionReturn") != null)
        {
            this.hideStatusBar();
        }
    }
    
    /**
     * Call method in StatusPanel to hide the status bar
     */
    public void hideStatusBar()
    {
    	// Clears this panel's labels. initialize rebuilds them on the next StatusBarMessage.
    	this.removeAll();
    	statusPanel.hideStatusBar();    	
    }

    /**
     * This method builds the strings and puts them in the panel.
     */
    public void initialize()
    {
        // Clearing first makes each message replace the previous back panel instead of adding
        // another beside it.
        this.removeAll();

        // messageData must already be set, so calling this method before the first
        // StatusBarMessage throws. The boxed labels are 50 + 130 + 75 pixels wide, with two
        // 5-pixel struts, inside a 480×22 back panel.
        backPanel = StatusPanel.createBackPanel(480,22);
        backPanel.add(StatusPanel.createTitleLabel(REFAID));
        backPanel.add(StatusPanel.createBoxedLabel(messageData.getRefaid(),50,17,false));
        backPanel.add(Box.createHorizontalStrut(5));
        backPanel.add(StatusPanel.createTitleLabel(NAME));
        backPanel.add(StatusPanel.createBoxedLabel(messageData.getName(),130,17,false));
        backPanel.add(Box.createHorizontalStrut(5));
        backPanel.add(StatusPanel.createTitleLabel(STATUS));
        backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(),75,17,true));
        this.add(backPanel);
        // The panel may already be visible, so layout and painting are redone after its children
        // change.
        this.revalidate();
        this.repaint();
       	statusPanel.showStatusBar();
    }
 
}
