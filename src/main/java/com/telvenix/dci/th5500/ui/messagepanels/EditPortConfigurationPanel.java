/*
 * Presents a two-column form of seven combo boxes for a communications port's automatic-message,
 * port, baud-rate and session-termination settings, and copies the chosen values back into the
 * message wrapper. initialize must run first: it builds the form through getConfigPanel, which
 * creates every combo box, and then preselects each box from the system-config wrapper.
 * getModifiedMessage writes each selection into the inherited message wrapper under a fixed key.
 * Pressing Ok reaches actionPerformed through the listener registered while the form is built.
 * That method hands five of the boxes to a PortConfigurationVerifier and runs its remote check
 * later on the Swing event thread.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.PortConfigurationVerifier;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EditPortConfigurationPanel extends AbstractEditPanel implements IEditPanel,
        ITIMEHUB5500, ActionListener{

        /**
         * Holds the message passed to initialize, cast to its system-config type. It supplies the
         * preselected values and is passed to the verifier, while getModifiedMessage writes
         * through the inherited field of the same name instead.
         */
        private ISystemConfigWrapper messageWrapper;

    private static final String TITLE = "Communications Port Configuration";
    private static final String INBORDER_TITLE = "Edit Port Configuration";

    private static final String LCLAO_TITLE = "Local Automatic Messages:";
    private static final String LCLBAUD_TITLE = "Local Baud Rate:";
    private static final String RMTAO_TITLE = "Remote Automatic Messages:";
    private static final String LOCPORT_TITLE = "Local Port:";
    private static final String REMPORT_TITLE = "Remote Port:";
    private static final String TERMLOC_TITLE = "Terminate Local Session:";
    private static final String TERMREM_TITLE = "Terminate Remote Session:";

    /**
     * These are instance arrays, not static ones. The two automatic-message lists hold the same
     * three values, and the port and terminate lists are each shared by two combo boxes.
     */
    private final String[] LCLAO_CHOICES = { "ALWAYS", "LOGIN", "NEVER" };
    private final String[] RMTAO_CHOICES = { "ALWAYS", "LOGIN", "NEVER" };
    private final String[] PORT_CHOICES = { "ENABLED", "DISABLED" };
    
    private final String[] TERMINATE_CHOICES = { "YES", "NO" };
    private final String[] BAUDRATE_CHOICES = { "1200", "2400", "9600", "19200" };

    private JComboBox lclao;
    private JComboBox rmtao;
    private JComboBox local;
    private JComboBox remote;
    private JComboBox locCancSecu;
    private JComboBox remCancSecu;
    private JComboBox baudRate;
    
    /**
     * MessagePanel constructor
     */

    public EditPortConfigurationPanel() {
        super();
    }

    /**
     * Initializes the MessagePanel with appropriate data
     * 
     * @param aNodeView
     *            the node view for which this MessagePanel is instantiated
     * @param aMessage
     *            the message wrapper whose data is to be presented in this
     *            MessagePanel
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

        // zeroth, call the parent class initialization that sets the common
        // things up
        super.setupEditPanelCommon(aNodeView, aMessage);

        // first, cast aMessage to the type that is appropriate to the
        // MessagePanel
        messageWrapper = (ISystemConfigWrapper) aMessage;

        // second, add the title panel component
        super.add(getConfigPanel());

        // initialize the data
        lclao.setSelectedItem(messageWrapper.getLCLAO());
        // These calls rely on getConfigPanel having just created the combo boxes. For a
        // non-editable JComboBox, a wrapper value that is not in its list leaves the current
        // selection unchanged.
        rmtao.setSelectedItem(messageWrapper.getRMTAO());
        local.setSelectedItem(messageWrapper.getLocPortSecu());
        baudRate.setSelectedItem(messageWrapper.getLCLBAUD());
        remote.setSelectedItem(messageWrapper.getRemPortSecu());
        locCancSecu.setSelectedItem(messageWrapper.getLoCCancSecu());
        remCancSecu.setSelectedItem(messageWrapper.getRemCancSecu());
    }
    
    /**
     * Returns a new message wrapper with the data updated in sync with the
     * MessagePanel
     * 
     * @return the new message wrapper
     */
    public IMessageWrapper getModifiedMessage() {

        // first, set the new data into the message wrapper
        super.messageWrapper.setString("LocalAutomaticMessages", (String) lclao
                .getSelectedItem());
        // The cast to String holds because every box is built from a String array. If nothing is
        // selected, getSelectedItem returns null and null is passed on as the value.
        super.messageWrapper.setString("RemoteAutoMaticMessages",
                (String) rmtao.getSelectedItem());
        super.messageWrapper.setString("Local", (String) local
                .getSelectedItem());
        super.messageWrapper.setString("LocalBaudRateMessages", (String) baudRate
                .getSelectedItem());
        super.messageWrapper.setString("Remote", (String) remote
                .getSelectedItem());
        super.messageWrapper.setString("LOC_CANC_SECU", (String) locCancSecu
                .getSelectedItem());
        super.messageWrapper.setString("REM_CANC_SECU", (String) remCancSecu
                .getSelectedItem());
        
        
      
        // second, return the new message wrapper
        return super.messageWrapper;
    }

    /**
     * Creates the Port Configuration panel
     * 
     * @return the Port Configuration panel
     */
    private JPanel getConfigPanel() {
        // There are seven rows, one per setting. Labels go into column 0 and combo boxes into
        // column 1 in the same order, so a label and its box share a row index, and adding or
        // reordering a setting means changing both lists together.
        int numberOfColumns = 2;
        int rowsToCreate = 7;

        JPanel lReturnPanel;
        lReturnPanel = WidgetFactory.createTitlePanel(INBORDER_TITLE);

        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);

        lclao = WidgetFactory.createComboBox(LCLAO_CHOICES);
        rmtao = WidgetFactory.createComboBox(RMTAO_CHOICES);
        local = WidgetFactory.createComboBox(PORT_CHOICES);
        baudRate = WidgetFactory.createComboBox(BAUDRATE_CHOICES);
        remote = WidgetFactory.createComboBox(PORT_CHOICES);
        
        locCancSecu = WidgetFactory.createComboBox(TERMINATE_CHOICES);
        remCancSecu = WidgetFactory.createComboBox(TERMINATE_CHOICES);

        columns[0].add(WidgetFactory.createDisplayLabel(LCLAO_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(RMTAO_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(LOCPORT_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(LCLBAUD_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(REMPORT_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TERMLOC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TERMREM_TITLE));

        columns[1].add(lclao);
        columns[1].add(rmtao);
        columns[1].add(local);
        columns[1].add(baudRate);
        columns[1].add(remote);
        columns[1].add(locCancSecu);
        columns[1].add(remCancSecu);
        
        // The action carries the command name "Ok", which actionPerformed compares against.
        // Registering this panel through addButtonListeners is what routes the button press to
        // that method.
        Action okAction = WidgetFactory.createWidgetAction("Ok",
                null);
        setOKButtonAction(okAction);
        addButtonListeners(this);

        return lReturnPanel;

    }

    /**
     * Called for each button event. Only the "Ok" command starts the check, and any other command
     * is ignored.
     */
    public void actionPerformed(ActionEvent ev) {
        if (ev.getActionCommand().equals("Ok")) {
            
            // These are parallel arrays: message[i] is the key for component com1[i], so index 1
            // pairs "LocalBaudRateMessages" with baudRate. The two automatic-message boxes are not
            // passed to the verifier.
            String[] message = {"Local", "LocalBaudRateMessages","Remote","LOC_CANC_SECU", "REM_CANC_SECU"};
            JComponent[] com1 = { local,baudRate,remote, locCancSecu
                    , remCancSecu};
            final PortConfigurationVerifier compareCommand = 
                new PortConfigurationVerifier(nodeView,messageWrapper,com1,message);            
            // Captured here because inside the anonymous Runnable, this would refer to the
            // Runnable rather than the panel.
            final EditPortConfigurationPanel editPanel = this;
            // invokeLater queues the check to run on the event dispatch thread after the current
            // event has been handled, instead of inside this listener call.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    compareCommand.CheckRemotes(editPanel);
                }
            });
        }
    }

    public String getTitle() {
        return TITLE;
    }
}
