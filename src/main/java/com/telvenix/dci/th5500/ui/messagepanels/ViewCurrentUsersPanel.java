/*
 * Shows the logged-in sessions as a three-column grid of session ID, user and client IP, read from
 * the user list wrapper, and can send a request for a fresh list. The constructor stores the node
 * view and the wrapper, then builds the grid once. The session ID and client IP arrays are fetched
 * whole, while user names are fetched per row, all indexed by the same row number. actionPerformed
 * builds a TL1 command message and mails it in an envelope whose return address is the node view's
 * address.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IUserlistWrapper;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewCurrentUsersPanel
    extends AbstractDisplayPanel
{
    //the user list wrapper this panel displays.
    IUserlistWrapper messageWrapper;

    //the containing node view for this panel.
    protected INodeView nodeView;

    //The title of this panel.
    private static final String TITLE = "Current Logged In Users";
    private static final String ADDRESS = "CURRENTUSER";
    private static final String USERNAME = "User Name";
    /**
     * Header text used by addColumnHeaders when the user count is zero, in place of the user name
     * header.
     */
    private static final String NO_USERS = "There are currently no users logged in";

    /**
     * Constructs a <code>ViewCurrentUsersPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     * @param aName The name pass to the superclass.
     */
    public ViewCurrentUsersPanel(INodeView aNodeView, IUserlistWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);

        // Kept so that actionPerformed can read the view's address and reach its manager's router.
        this.nodeView = aNodeView;
        this.messageWrapper = aMessage;

        createPanel();

    }

    /**
     * Constructs a <code>ViewCurrentUsersPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     */
    public ViewCurrentUsersPanel(INodeView aNodeView, IUserlistWrapper aMessage)
    {
        // When no name is given, "ReadOnly" is passed to the superclass.
        this(aNodeView, aMessage, "ReadOnly");
    }
    /**
     * createPanel
     *
     */
    private void createPanel()
    {
       // getAttributePanel adds the grid to this panel itself and returns nothing.
       getAttributePanel();
    }

    /**
     * addColumnHeaders
     *
     * @param columns JPanel[]
     */
    private static void addColumnHeaders(JPanel[] columns, int users)
    {
        // With zero users the single header shows the no-users message; otherwise it shows the
        // "User Name" header.
        if (users == 0)
            columns[0].add(WidgetFactory.createColumnHeadLabel(NO_USERS));
        else
            columns[0].add(WidgetFactory.createColumnHeadLabel(USERNAME));
    }

    /**
     * makeLevelColumn
     *
     * @param aValue String
     * @return JComponent
     */
    private static JComponent makeLevelColumn(String aValue)
    {
        // A null value yields an empty plain label instead of a warning label, so a component is
        // always returned.
        JLabel lResult = null;

        if (aValue != null)
        {
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else
        {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

    public void actionPerformed(ActionEvent ev)
    {
        // The envelope carries the node view's address as its return address; the command message
        // is added to it before it is mailed.
        IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
        String returnAddress = this.nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
         //Prepare RTRV-STATUS-SECU message to Current User Panel
        IStringMessage lcuruser_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcuruser_msg.setString("Command", "RTRV-STATUS-SECU");
        lcuruser_msg.setString("TID", "");
        lcuruser_msg.setString("AID", "");
        lcuruser_msg.setString("RefreshCurrentUsers", "YES");

        lEnvelope.addMessage(lcuruser_msg);

        // The request is sent through the node view's manager's router only after the message is
        // in the envelope.
        this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }

    /**
     * getTitle
     *
     * @return String
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }

    /**
     * getAttributePanel
     *
     */
    private void getAttributePanel()
    {
        String[] colHeading = new String[]{"Session ID", "User", "Client IP"};
        String user;
        // Both arrays are indexed by row in the loop below, so each must hold at least
        // getNumberOfRows entries.
        String[] sessionid = messageWrapper.getSessionId();
        String[] clientip = messageWrapper.getSystemIp();

        int rowsInMessage = 0;

        try
        {
          // Any exception here leaves the count at 0, so only the heading row is shown.
          rowsInMessage = messageWrapper.getNumberOfRows();
        }
        catch (Exception e)
        {}

        JPanel panel = WidgetFactory.createNormalPanel();

        // Zero rows with three columns lets the grid grow downward, with each run of three adds
        // forming one row; for example, 2 users give 3 headings plus 6 cells, making 3 rows.
        panel.setLayout(new GridLayout(0, 3));
        panel.add(WidgetFactory.my_createDisplayLabel(colHeading[0]));
        panel.add(WidgetFactory.my_createDisplayLabel(colHeading[1]));
        panel.add(WidgetFactory.my_createDisplayLabel(colHeading[2]));

        for (int row = 0; row < rowsInMessage; row++)
        {
            user = messageWrapper.getCurrentUsers(row);
            panel.add(WidgetFactory.createDisplayFieldLabel(sessionid[row]));
            panel.add(WidgetFactory.createDisplayFieldLabel(user));
            panel.add(WidgetFactory.createDisplayFieldLabel(clientip[row]));
        }

        // The grid is added directly to this panel.
        add(panel);
    }

    /**
     * Returns a new button labelled "Refresh"; this method attaches no action listener to it.
     */
    private JButton getRefreshButton()
    {

    	JButton refreshButton = WidgetFactory.createButton("Refresh");

    	return refreshButton;

    }



}
