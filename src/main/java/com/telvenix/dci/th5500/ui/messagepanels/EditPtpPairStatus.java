/*
 * Edits the settings of one PTP pair: TOD channel state, TOD cable delay, in-service flag, and
 * expected connector, driver and protection cards. initialize reads the group identifier from the
 * port-status wrapper first, because getConfigPanel uses it to fetch each per-group value while
 * building the widgets. It then wires the Ok button to a ChangeTIDAction that wraps an OkCommand
 * around a ChangeDataCommand on this panel. getModifiedMessage writes the selections back and
 * appends the identifier to the per-group keys. A nested verifier checks that the delay is a
 * multiple of 8 and asks the user to confirm if it is not.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditPtpPairStatus extends AbstractEditPanel implements
        IEditPanel, ITIMEHUB5500 {

    private PtpPortStatusMessageWrapper messageWrapper;

    private static final String TITLE = "PTP Pair Configuration";

    private static final String TOD_CHAN_STAT = "TOD Channel Status";
    private static final String TOD_CABLE_DEL = "TOD Cable Delay (ns) (0-4096)";
    private static final String IN_SERVICE = "IN Service";
    private static final String EXP_CONN_CRD = "Expected Conn Card";
    private static final String EXP_DRV_CRD = "Expected Driver Card";
    private static final String EXP_PROT = "Expected Protection";

    // Various Choices
    private static final String[] TSSTATE_CHOICES = { "ENABLED", "DISABLED" };
    private static final String[] IN_SRVC_CHOICES = { "YES", "NO" };
    private static final String[] EXP_CONN_CRD_CHOICES = { "DONT-CARE", "CC",
            "DS1", "TS", "GTS" };
    private static final String[] EXP_DRVR_CRD_CHOICES = { "DONT-CARE",
            "55581", "55582", "55583", "55584" };
    private static final String[] EXP_PROT_CRD_CHOICES = { "DONT-CARE",
            "REQUIRED" };

    private JComboBox tsState;
    /**
     * Created with a default model when the panel is constructed; getConfigPanel replaces that
     * model with either a bounded one or the fallback one.
     */
    private JSpinner tsDelay = new JSpinner();
    private JComboBox inSrvc;
    private JComboBox eConcrd;
    private JComboBox eDrvcrd;
    private JComboBox eProt;

    /**
     * Group identifier read from the wrapper in initialize. It is appended to each per-group key
     * this panel reads and writes.
     */
    private String grpAid;
	
    /**
     * MessagePanel constructor
     */

    public EditPtpPairStatus() {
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
        messageWrapper = (PtpPortStatusMessageWrapper) aMessage;
        grpAid = messageWrapper.getPTPGrpAid();

        // second, add the title panel component
        super.add(getConfigPanel());

        // This is the command chain for the Ok button: the data-change command on this panel is
        // wrapped in an OkCommand for the node view, and that OkCommand is wrapped in the action
        // bound to the button.
        IClickCommand fireCommand = new ChangeDataCommand(this);
        OkCommand eCommand = new OkCommand(nodeView, fireCommand);
        ChangeTIDAction okAction = new ChangeTIDAction("Ok", this, eCommand);
        setOKButtonAction(okAction);
    }

    /**
     * Returns a new message wrapper with the data updated in sync with the
     * MessagePanel
     * 
     * @return the new message wrapper
     */
    public IMessageWrapper getModifiedMessage() {

        // first, set the new data into the message wrapper
        super.messageWrapper.setString("PtpTSState", (String) tsState
                .getSelectedItem());
        
        // The spinner value is written through toString, so an Integer value of 24 is stored as
        // "24". The two TOD keys carry no group suffix.
        super.messageWrapper.setString("PtpTSDelay", tsDelay
                .getValue().toString());
       
        // Per-group keys get the identifier appended, so a grpAid of "1" gives "PtpInsrvc1".
        super.messageWrapper.setString("PtpInsrvc" + grpAid, (String) inSrvc
                .getSelectedItem());
        super.messageWrapper.setString("PTPConCard" + grpAid, (String) eConcrd
                .getSelectedItem());
        super.messageWrapper.setString("PTPExpDrvCard" + grpAid, (String) eDrvcrd
                .getSelectedItem());
        super.messageWrapper.setString("PTPExpProtection" + grpAid, (String) eProt
                .getSelectedItem());
        // second, return the new message wrapper
        return super.messageWrapper;
    }

    /**
     * Creates the PTP Pair Configuration panel
     * 
     * @return the PTP Pair Configuration panel
     */
    private JPanel getConfigPanel() {
        // Labels and widgets go into two separate single-column arrays with different spacing
        // arguments, and each array is set on the returned panel. The label order here must match
        // the widget order below so that each row lines up.
        int numberOfColumns = 1;
        int rowsToCreate = 6;

        JPanel lReturnPanel;
        lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns,
                rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
                rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        lcolumns[0].add(WidgetFactory.createDisplayLabel(TOD_CHAN_STAT));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(TOD_CABLE_DEL));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(IN_SERVICE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(EXP_CONN_CRD));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(EXP_DRV_CRD));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(EXP_PROT));

        // Each createComboBox call in this method takes a key name, the list of choices and the
        // wrapper's current value for that setting.
        tsState = WidgetFactory.createComboBox("PtpTSState",
                        TSSTATE_CHOICES, messageWrapper.getPtpTSState());    
        // Number Spinner
        try {
            // SpinnerNumberModel throws IllegalArgumentException for a start value outside 0-4096.
            // parseInt throws NumberFormatException, a subclass of it, for a non-numeric or null
            // string. One catch therefore covers both cases, so both "5000" and "abc" reach the
            // fallback.
            SpinnerNumberModel compSpinModel = new SpinnerNumberModel(Integer
                    .parseInt(messageWrapper.getPtpTSDelay()), 0, 4096, 1);
            tsDelay.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
            DCILog.trace("EditPtpPairStatus getConfigPanel: " + nfe.getMessage());
            // Fallback for a non-numeric or out-of-range stored delay. The default model starts
            // at 0 with no bounds, so the 0-4096 limit is lost.
            SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
            tsDelay.setModel(compSpinModel);
        }
        
        // A single-letter Y or N, in either case, becomes Yes or No before it is matched against
        // the choices. Any other value passes through unchanged.
        String insrvcVal =  messageWrapper.getPtpInsrvc(grpAid);
        if(insrvcVal.equalsIgnoreCase("Y"))	{
                insrvcVal = "Yes";
        }
        else if(insrvcVal.equalsIgnoreCase("N")) {
                insrvcVal = "No";
        }
        inSrvc = WidgetFactory
                .createComboBox(
                        "PtpInsrvc", IN_SRVC_CHOICES, insrvcVal);
        eConcrd = WidgetFactory.createComboBox("PTPConCard",
                EXP_CONN_CRD_CHOICES, messageWrapper.getPtpEConcrd(grpAid));
        eDrvcrd = WidgetFactory.createComboBox("PTPExpDrvCard",
                EXP_DRVR_CRD_CHOICES, messageWrapper.getPtpEDrvrCrd(grpAid));
        eProt = WidgetFactory.createComboBox("PTPExpProtection",
                EXP_PROT_CRD_CHOICES, messageWrapper.getPtpEProt(grpAid));
        
        columns[0].add(tsState);
        columns[0].add(tsDelay);        
        columns[0].add(inSrvc);
        columns[0].add(eConcrd);
        columns[0].add(eDrvcrd);
        columns[0].add(eProt);

        return lReturnPanel;

    }

    public String getTitle() {
        return TITLE;
    }
    
    /**
     * Builds a new verifier on each call and runs it on the spinner. It returns true when the
     * value is a multiple of 8 or the user accepted rounding or closed the dialog. It returns
     * false when the user answered No or the value was not an integer.
     */
    public boolean isTODValGood(){
    	return new TODRangeVerifier().verify(tsDelay);
    }

    /**
     * Validation Class for the TOD range. Also displays dialog box.
     */
    private static class TODRangeVerifier extends InputVerifier {

        private static final String TOD_VAL_NOTDIVISIBLE = "The TOD cable delay value will be rounded off to the nearest multiple of 8.\n"
                + "Do you want to continue?";

        @Override
        public boolean verify(JComponent input) {
            // Holds the result, where true accepts the value. It stays true unless the user
            // answers No or parsing fails, so closing the dialog without choosing also accepts.
            boolean invalidVal = true;
            int remainder = 0;
            JSpinner textField = (JSpinner) input;
            String todVal = textField.getValue().toString();

            try {
                // For example, 100 % 8 is 4, so the dialog appears, while 96 gives 0 and returns
                // true without asking. A negative value, possible only under the unbounded
                // fallback model, gives a remainder of 0 or less and never prompts.
                remainder = Integer.parseInt(todVal) % 8;
                if (remainder > 0) {
                    // With a null parent component, Swing shows the dialog over its default frame
                    // rather than over the panel's window.
                    int choice = JOptionPane.showConfirmDialog(null,
                            TOD_VAL_NOTDIVISIBLE, "TOD cable range",
                            JOptionPane.YES_NO_OPTION);

                    if (choice == JOptionPane.YES_OPTION) {
                        invalidVal = true;
                        
                    } else if (choice == JOptionPane.NO_OPTION) {
                        invalidVal = false;
                        // Requesting focus returns the user to the spinner to change the value.
                        textField.requestFocus();
                    }
                }
            } catch (NumberFormatException nfe) {
                // Reached only when the text of the spinner's value is not an integer. The user is
                // warned, focus returns to the spinner, and false is returned.
                JOptionPane.showMessageDialog(null, "Please enter an Integer!",
                        "Invalid Input", JOptionPane.WARNING_MESSAGE);
                textField.requestFocus();
                invalidVal = false;
                DCILog.trace("EditPtpPairStatus TODRangeVerifier: " + nfe.getMessage());
            }

            return invalidVal;
        }
    }
}
