/*
 * Renders user administration for a node from its UserListMessage wrapper. The constructor builds
 * the user-list panel and the security sub-panel once, and each initialize refills and re-adds
 * them using the current wrapper. The security sub-panel and a refresh button are added when the
 * wrapper's password status is not DENY, and paneladded remembers this so that later
 * initializations re-attach the security panel. The refresh button mails a refresh request for the
 * wrapper's logged-on user through a UserTransportMessageCommand.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.UserTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.messagepanels.SecuritySubPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SecurityAdminRenderer extends AbstractRendererPanel
        implements IRenderer {

    private IUserlistWrapper messageData = null;
    /**
     * Created once in the constructor and reused, so the same Swing panel is refilled on each
     * initialize rather than rebuilt.
     */
    private UserlistSubPanel userlistPanel = null;
    private JPanel userlistJPanel = null;
    /**
     * The button text comes from the globalisation phrase for renderers.input.refresh.
     */
    private final static String REFRESH_LABEL = G11nFactory.getPhrase("renderers.input.refresh");
    private SecuritySubPanel secSubPanel = null;
    String commSwRev = "";
    String SwPart = "";
    /**
     * Set once the security panel has been shown and never cleared here, so later initializations
     * re-add that panel before the password check.
     */
    boolean paneladded = false;

    public SecurityAdminRenderer() {
        prePanelSetup();
    }

    /**
     * update the labels and information withing the components
     *
     * @param aNodeView INodeView wrapping the UserListMessage
     */
    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("UserListMessage");
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    /**
     * Called from AbstractRendererPanel to initialize the panels
     */
    @Override
    protected void initialize() {
        messageData = (IUserlistWrapper) currentMessage;
        userlistPanel.updatePanel(nodeView, messageData);
        super.add(userlistJPanel);

        // Both values are read fresh from the wrapper on each initialize.
        commSwRev = messageData.getCommSwRev();
        SwPart = messageData.getSwPart();
        if (paneladded) {
            secSubPanel.SetNodeviewAndWrapper(nodeView, messageData);
            super.add(secSubPanel);
        }
        if (messageData != null) {
            // Reads SwPart as dash-separated triples and keeps the middle token of the last one:
            // "A-B-C" leaves B. A token count that is not a multiple of three makes nextToken
            // throw NoSuchElementException.
            StringTokenizer st = new StringTokenizer(SwPart, "-");
            String SoftPartNo = null;
            while (st.hasMoreTokens()) {
                st.nextToken();
                SoftPartNo = st.nextToken();
                st.nextToken();
            }
            String PwdStat = messageData.getPwdStatus();
            // The comparison ignores letter case. Any other status rebuilds the security panel,
            // adds a refresh button and sets paneladded.
            if (!PwdStat.equalsIgnoreCase("DENY")) {
                secSubPanel.SetNodeviewAndWrapper(nodeView, messageData);
                secSubPanel.createNewPanel();
                super.add(secSubPanel);
                JPanel refreshPanel = new JPanel();
                refreshPanel.setBackground(Color.WHITE);
                JButton button = new JButton(REFRESH_LABEL);
                button.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ev) {
                        doRefresh();
                    }
                });
                refreshPanel.add(button);
                super.add(refreshPanel);
                paneladded = true;
            }

        }


    }

    /**
     * Sends a refresh request for the user list of the logged-on user
     */
    private void doRefresh() {
        IUserMessageTransportCommand refreshUserTransportCommand =
                new UserTransportMessageCommand(nodeView);
        // currentMessage is read when the button is clicked, so the refresh targets the logon user
        // of the most recently drawn wrapper.
        IUserlistWrapper aUserlistWrapper = (IUserlistWrapper) currentMessage;
        refreshUserTransportCommand.setLogonUser(aUserlistWrapper.getLogonUser());
        refreshUserTransportCommand.mailRefresh();
    }

    /**
     * Called from the constructor, so both panels exist before the first initialize uses them.
     */
    private void prePanelSetup() {
        userlistPanel = new UserlistSubPanel();
        userlistJPanel = userlistPanel.createNewPanel();
        secSubPanel = new SecuritySubPanel();
    }
}
