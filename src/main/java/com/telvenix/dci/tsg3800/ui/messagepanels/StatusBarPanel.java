/*
 * Shows node details in the shared system status bar and keeps them current from router messages.
 * The constructor makes sure the interface manager has a status bar, creating a StatusPanel if it
 * has none. It then registers this panel as a router observer and adds the panel to that bar.
 * update rebuilds the contents from each StatusBarMessage, and clears and hides the bar on
 * CloseConnectionReturn. initialize lays out the clock, reference input, name and status boxes and
 * then shows the bar.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.StatusBarMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * StatusBarPanel
 *
 **/
public class StatusBarPanel extends JPanel
    implements IObserver, IComponent
{
    //
    // constants
    //
    public final static String CLOCK = "Clock:";
    public final static String REFAID = "Reference Input:";
    public final static String NAME = "Name:";
    public final static String STATUS = "Status:";

    //
    // members
    //
    private JPanel backPanel;
    /** interface manager */
    private IInterfaceManager manager;
    /** The status bar message wrapper. */
    private StatusBarMessageWrapper messageData;

    /** Layout. */
    private BorderLayout layout = new BorderLayout();

    /**
     * The shared bar taken from the manager; this panel is added to it as a child.
     */
    private ISystemStatusBar statusPanel = null;

    /**
     * constructor.
     *
     * @param aManager IInterfaceManager
     */
    public StatusBarPanel(IInterfaceManager aManager)
    {
        this.manager = aManager;
        // A new bar is created only when the manager has none, so an existing bar is reused.
        if ( manager.getSystemStatusBar() == null )
        {
            manager.setSystemStatusBar(new StatusPanel(manager));
        }

        this.statusPanel = manager.getSystemStatusBar();
        setLayout(layout);
        manager.getRouter().addObserver(this);
        statusPanel.add(this);
    }

    //
    // (non-Javadoc)
    // @see IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
    //
    /**
     * Accepts messages from the message router
     *
     * @param changeMessage IMessageEnvelope
     */
    public void update(IMessageEnvelope changeMessage)
    {
        // A new wrapper replaces the old one on every StatusBarMessage. Both checks always run, so
        // one envelope holding both keys rebuilds the bar and then hides it.
        if ( changeMessage.getStringMessage("StatusBarMessage") != null )
        {
            messageData = new StatusBarMessageWrapper();
            messageData.setWrapperMessage(changeMessage
                .getStringMessage("StatusBarMessage"));
            initialize();
        }

        if ( changeMessage.getStringMessage("CloseConnectionReturn") != null )
        {
            // The status bar may already be hidden; its contents are still removed.
            hideStatusBar();
        }
    }

    /**
     * hideStatusBar.
     */
    public void hideStatusBar()
    {
        removeAll();
        statusPanel.hideStatusBar();
    }

    /**
     * initialize.
     */
    public void initialize()
    {

        // Clearing first keeps repeated messages from stacking a second set of labels. This method
        // needs messageData set by update; called before that, it throws NullPointerException.
        removeAll();

        backPanel = StatusPanel.createBackPanel(480, 22);

        backPanel.add(StatusPanel.createTitleLabel(CLOCK));
        // The boxes are 17 high, with widths of 75, 75, 130 for the name, and 75. Only the status
        // box passes true.
        backPanel.add(
            StatusPanel.createBoxedLabel(messageData.getClock(), 75, 17, false));
        backPanel.add(Box.createHorizontalStrut(5));

        backPanel.add(StatusPanel.createTitleLabel(REFAID));
        backPanel.add(
            StatusPanel.createBoxedLabel(messageData.getRefaid(), 75, 17, false));
        backPanel.add(Box.createHorizontalStrut(5));

        backPanel.add(StatusPanel.createTitleLabel(NAME));
        backPanel.add(
            StatusPanel.createBoxedLabel(messageData.getName(), 130, 17, false));
        backPanel.add(Box.createHorizontalStrut(5));

        backPanel.add(StatusPanel.createTitleLabel(STATUS));
        backPanel.add(
            StatusPanel.createBoxedLabel(messageData.getStatus(), 75, 17, true));

        add(backPanel);

        // The children of a displayed container changed, so layout and painting must be redone.
        revalidate();
        repaint();

        statusPanel.showStatusBar();
    }
} // End of Class StatusBarPanel
