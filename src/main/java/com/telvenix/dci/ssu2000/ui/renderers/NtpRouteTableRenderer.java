/*
 * Shows an NTP output module's route table, with the user-provisioned routes on top, the route
 * status report in the middle and a refresh button at the bottom. The constructor builds the
 * sub-panels and the button once. Each draw that finds the route config message then runs
 * initialize, which passes the node view and message to the sub-panels and lays them out again. It
 * also wires the button to a command chain that asks for the table again.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.IRouteTableTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.RefreshRouteTableAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.RefreshRouteTableCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.RouteTableTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.messagepanels.RouteTableStatusReportPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.UserProvRouteTablePanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleRouteConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Full NTP Routing Table panel with a refresh button panel.
 *
 */

public class NtpRouteTableRenderer extends AbstractRendererPanel implements IRenderer {

    /**
     * Holds the route config message, cast from currentMessage on each initialize and passed to
     * both sub-panels.
     */
    private INtpOutputModuleRouteConfigMessageWrapper messageData = null;
    private JPanel pnlMain = null;

    /**
     * The panel objects and the components they return are created only once, in prePanelSetup;
     * initialize just updates them and adds them again.
     */
    private UserProvRouteTablePanel userRoutePanel = null;
    private JPanel userRouteTempPanel = null;

    private RouteTableStatusReportPanel routeStatusPanel = null;
    private JPanel routeStatusTempPanel = null;

    private JPanel pnlRefresh = null;
    private JButton btnRefresh = null;

    /**
     * Serves as both the button label and the action name, so the button text stays the same when
     * setAction installs the action.
     */
    public final static String REFRESH = "Refresh";

    public NtpRouteTableRenderer() {
        super();
        // Must run before any draw, because initialize calls updatePanel on the panels made here
        // and places the refresh panel built here.
        prePanelSetup();
    }

    /**
     * Standard draw method
     *
     * @param aNodeView
     */
    @Override
    public void draw(INodeView aNodeView) {
        // Looked up by this exact message ID; if the node view has none, super.draw is skipped and
        // initialize does not run for this draw.
        this.currentMessage = aNodeView
            .getMessageWrapperByMessageID("NtpOutputModuleRouteConfigMessage");

        // Only draw the view if the card message can be found.
        if (this.currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void initialize() {

        // The cast relies on draw having fetched the wrapper by the route config message ID.
        messageData = (INtpOutputModuleRouteConfigMessageWrapper) currentMessage;

        pnlMain = WidgetFactory.createNormalPanel();
        pnlMain.setLayout(new BorderLayout());

        // Each initialize creates a fresh pnlMain but reuses the same sub-panel components; in
        // Swing, adding a component to a new container detaches it from its old parent.
        userRoutePanel.updatePanel(nodeView, messageData);
        pnlMain.add(userRouteTempPanel, BorderLayout.NORTH);

        routeStatusPanel.updatePanel(nodeView, messageData);
        pnlMain.add(routeStatusTempPanel, BorderLayout.CENTER);

        // Rebinds the button on every initialize, so its command targets the node view of the
        // current draw.
        refreshButtonAction(nodeView);
        pnlMain.add(pnlRefresh, BorderLayout.SOUTH);

        super.add(pnlMain);
    }

    /**
     * Pre-defines panel items
     */
    private void prePanelSetup() {
        userRoutePanel = new UserProvRouteTablePanel();
        userRouteTempPanel = userRoutePanel.createNewPanel();

        routeStatusPanel = new RouteTableStatusReportPanel();
        routeStatusTempPanel = routeStatusPanel.createNewPanel();

        // Create refresh button
        pnlRefresh = WidgetFactory.createNormalPanel();
        pnlRefresh.setLayout(new FlowLayout());
        btnRefresh = WidgetFactory.createButton(REFRESH);
        pnlRefresh.add(btnRefresh);

    }

    /**
     * Builds a chain of transport command, refresh command and Swing action; with a null node view
     * the button keeps its previous action, or has none at first.
     */
    private void refreshButtonAction(INodeView aNodeView) {
        // Action to retrieve the route table upon clicking
        // the refresh button
        if (aNodeView != null) {
            IRouteTableTransportMessageCommand routeTableTranportCommand =
                new RouteTableTransportMessageCommand(aNodeView);
            RefreshRouteTableCommand refreshTableClickCommand =
                new RefreshRouteTableCommand(routeTableTranportCommand);
            Action refreshRouteTable =
                new RefreshRouteTableAction(REFRESH, aNodeView, refreshTableClickCommand);
            // setAction replaces any earlier action and takes the button text from the action name
            // REFRESH.
            btnRefresh.setAction(refreshRouteTable);

        }
    }
}
