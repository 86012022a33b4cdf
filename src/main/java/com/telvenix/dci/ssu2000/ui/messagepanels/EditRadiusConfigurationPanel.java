/*
 * Edits RADIUS server settings (the server IP, its status and a key), laid out as a labelled grid
 * inside a titled panel. initialize keeps the message and builds the panel only when it is not
 * null. createMainPanel casts the message to RadiusServerMessageWrapper to seed the IP and status,
 * while the key field always starts empty. The OK button gets a plain Ok action handled by
 * actionPerformed. That handler checks the key length, asks for confirmation and then runs
 * ChangeDataCommand through OkCommand on the Swing event queue.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditIPVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.RadiusServerMessageWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class EditRadiusConfigurationPanel extends AbstractEditPanel implements IEditPanel, ActionListener {


    JPanel contentPanel = WidgetFactory.createTitlePanel("Radius Details");
    JPanel centerPanel = WidgetFactory.createNormalPanel();
    /**
     * The key field starts empty every time the panel is built, so a key must be typed in each
     * time the settings are changed.
     */
    JPasswordField radiusKey = null;
    JTextField radiusServer = null;
    IMessageWrapper messageWrapper;
    RadiusServerMessageWrapper radiusServerWrapper;

    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);

        messageWrapper = aMessage;

        if (messageWrapper != null) {
            this.createMainPanel();
        }
    }


    private void createMainPanel() {
        // This cast throws ClassCastException if the message is any other wrapper type; the typed
        // reference feeds the IP and status getters below.
        radiusServerWrapper = (RadiusServerMessageWrapper)messageWrapper;

        super.add(contentPanel);
        contentPanel.setLayout(new BorderLayout());

        // Headings are matched by position with lMixedData: the IP field, the status combo and the
        // key field.
        String lHeadings[] = {"IP : ", "Status : ", "Radius Key : "};

        String[] stateList = {"ENABLED", "DISABLED"};

        radiusServer = WidgetFactory.createEditField("RadiusServer", radiusServerWrapper.getRadiusServer());
        radiusKey = WidgetFactory.createPasswordField("RadiusServerKey","");

        // The status combo is not kept in a field. It is named RadiusServerStatus and starts on
        // the wrapper's current status, chosen from the ENABLED and DISABLED entries of stateList.
        JComponent[] lMixedData = {radiusServer,
                                   WidgetFactory.createComboBox("RadiusServerStatus",stateList, radiusServerWrapper.getRadiusServerStatus()),
                                   radiusKey};

        // The IP field is checked by EditIPVerifier against the RadiusServer entry whenever Swing
        // verifies it on a focus change.
        EditIPVerifier radiusIpVerify = new EditIPVerifier(nodeView,messageWrapper, radiusServer, "RadiusServer");
        radiusServer.setInputVerifier(new Verifier(nodeView,radiusIpVerify));

        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);

        centerPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders,
                                               lMixedData,
                                               null), BorderLayout.CENTER);
        contentPanel.add(centerPanel);

        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

        // The OK action is created with the name Ok, the command actionPerformed tests for, and
        // this panel is registered as the listener for the panel's buttons.
        Action okAction = WidgetFactory.createWidgetAction("Ok",null);
        this.setOKButtonAction(okAction);
        this.addButtonListeners(this);
        addHelpButtonVerifierListener();

    }


    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
     */
    public String getTitle() {
        return "Edit Radius Details";
    }


    public void actionPerformed(ActionEvent ae){
        // Commands other than Ok are ignored by this handler.
        if (ae.getActionCommand().equals("Ok")) {
            // Key length is counted in characters of the password field. Zero shows a message and
            // returns focus to the key field. More than 32 shows the limit and selects the text
            // for retyping; for example, a 33-character key is rejected and a 32-character key
            // passes.
            if(radiusKey.getPassword().length==0){
                JOptionPane.showMessageDialog(nodeView.
                                                  getManager().
                                                  getJFrame(),
                                                  "Radius key cannot be empty",
                                                  "Radius Configuration",JOptionPane.INFORMATION_MESSAGE);
                radiusKey.requestFocus();
                return;
             } else if (radiusKey.getPassword().length>32) {
                 JOptionPane.showMessageDialog(nodeView.
                                               getManager().
                                               getJFrame(),
                                               "Radius key can be upto 32 ASCII characters",
                                               "Radius Configuration",JOptionPane.INFORMATION_MESSAGE);
                 radiusKey.requestFocus();
                 radiusKey.selectAll();
                 return;
             }

             // Nothing is sent unless the user answers Yes; any other answer, including closing
             // the dialog, ends the handler here.
             int choice = JOptionPane.showConfirmDialog(nodeView.getManager().getJFrame(),
                                                        "Would you like to change radius settings?",
                                                        "Radius Configuration",
                                                        JOptionPane.YES_NO_OPTION);

             if(choice==JOptionPane.YES_OPTION) {
                // The final local lets the anonymous Runnable reach this panel; the Runnable runs
                // later on the event dispatch thread, after this handler returns.
                final EditRadiusConfigurationPanel editPanel = this;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        //Get the change data command
                        IClickCommand fireCommand = new ChangeDataCommand(editPanel);

                        //Make the OkCommand which will fire the change data command
                        OkCommand eCommand = new OkCommand(nodeView,fireCommand);
                        // ChangeDataCommand is built from this panel and wrapped in OkCommand for
                        // the node view, and executing the OkCommand fires it.
                        eCommand.execute();
                    }
                });
             }
        }
    }
}
