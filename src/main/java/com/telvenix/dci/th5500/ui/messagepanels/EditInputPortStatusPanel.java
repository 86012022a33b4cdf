/*
 * Builds the input port configuration form and hands the chosen values to an InputPortVerifier
 * when OK is pressed. initialize first copies the wrapper's current values into the *Old fields.
 * getConfigPanel then reads the AID, the remote flag and the input status, sorts the port into one
 * of four layouts (PRC on CLK-0, CLK-1 to CLK-4, DS1 or CC inputs, and all others), and fills a
 * label column and a value column. The combo boxes live in static fields, so EsfCommand and
 * actionPerformed act on those of the panel built most recently. On OK, the old and new state are
 * compared to decide whether remotes are checked before the command goes out.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.InputPortVerifier;
import com.telvenix.dci.th5500.ui.wrappers.InputPortStatusMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Input Port Configuration screen.
 */
public class EditInputPortStatusPanel extends AbstractEditPanel implements
        IEditPanel, ITIMEHUB5500, ActionListener {

    /**
     * Set by the cast in initialize; a wrapper of any other type makes the cast throw
     * ClassCastException.
     */
    private InputPortStatusMessageWrapper messageWrapper;

    private static final String TITLE = "Input Port Configuration";

    private static final String PRSTITLE = "PRS Port Configuration";

    private static final String BLANK_TITLE = "";

    private static final String STATE_TITLE = "State: ";

    private static final String STATE_EXPECTED = "Expected State: ";

    private static final String STATUS_TITLE = "Status: ";

    private static final String PRIORITY_TITLE = "Priority: ";

    private static final String FRAME_TITLE = "Frame Type: ";

    private static final String QLEVEL_TITLE = "Assumed SSM:";

    private static final String READSSM_TITLE = "Read SSM:";

    private static final String CURSSMVAL_TITLE = "Current SSM:";

    private static final String MONITOR_TITLE = "Monitor:";

    private static final String BRIDGED_TITLE = "Bridged Input:";

    private static final String INPUT_TITLE = "Input:";

    private static final String CCINPUT_TITLE = "CC Input:";

    private static final String DS1INPUT_TITLE = "DS1 Input:";

    private static final int PRS = 1;

    private static final String[] ENABLE_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] EXP_STATE_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] PRSPRI_CHOICES = { "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "10", "11", "12" };

    private static final String[] PRCSIG_CHOICES = { "5MHZ", "10MHZ" };

    private static final String[] MONITOR_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] INPPRI_CHOICES = { "1", "2", "3", "4", "5",
            "6", "7", "8", "9" };

    private static final String[] ESF_CHOICES = { "ESF", "D4" };

    private static final String[] SSMENB_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] BRIDGED_CHOICES = { "ENABLE", "DISABLE" };

    private static final String[] QLEVEL_CHOICES = { "1", "2", "3", "4", "5",
            "6", "7", "8", "9" };

    private JTextField tconst;

    private JTextField tconstsec;

    private JTextField measdly;

    private JComboBox en;

    private boolean prcflag = false;

    private boolean ssmflag = false;

    private boolean b8zsflag = false;

    /**
     * Static, so every instance shares it; each getConfigPanel call overwrites it with the current
     * wrapper's AID.
     */
    private static String aid = null;

    private boolean isRemote = false;

    /**
     * Set only on the remote path, where it marks AIDs ending in CLK-1, CLK-2, CLK-10 or CLK-11.
     */
    private boolean ds1Flag = false;

    private boolean activeFlag = false;

    /**
     * Input status for this AID; actionPerformed searches it for SNTRCK.
     */
    private String inpStatus;

    private String ESF = "ESF";

    /**
     * Value read at initialize time; actionPerformed compares it with the current state selection
     * to detect a change from ENABLE to DISABLE.
     */
    private String stateOld = null;

    /**
     * Also decides the layout: when it is null or empty, no Expected State row is created or
     * shown.
     */
    private String exp_state = null;

    private String priorityOld = null;

    private String esfOld = null;

    private String ssmOld = null;

    private String monitorOld = null;

    private String bridgedOld = null;

    private String qlevelOld = null;

    /**
     * Shared by all instances and replaced on each getConfigPanel call; state_exp keeps any
     * earlier value when the current port has no expected state.
     */
    private static JComboBox state, state_exp, priority, esf, ssm, monitor,
            bridged, qlevel;

    /**
     * Initialize the panel.
     * 
     * @param aMessage
     *            IMessageWrapper
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = (InputPortStatusMessageWrapper) aMessage;
        // These reads happen before the panel is built, so they hold the values as they were
        // before any edit.
        stateOld = messageWrapper.getEnable();
        exp_state = messageWrapper.getExpectedState();
        priorityOld = messageWrapper.getPriority();
        esfOld = messageWrapper.getEsf();
        ssmOld = messageWrapper.getSsmenb();
        monitorOld = messageWrapper.getMonitor();
        bridgedOld = messageWrapper.getBridged();
        qlevelOld = messageWrapper.getQlevel();
        super.add(getConfigPanel());
    }

    /**
     * Creates the configuration panel with a label column and a value column.
     * The rows shown depend on the kind of input port given by the AID.
     */
    private JPanel getConfigPanel() {
        String checkRemote = messageWrapper.getIfRemote();
        aid = messageWrapper.getAid();
        inpStatus = messageWrapper.getInputStatus(aid);
        // A value of N, in any case, sets isRemote, and any other value clears it; the value must
        // not be null, since equalsIgnoreCase is called on it.
        if (checkRemote.equalsIgnoreCase("N"))
            isRemote = true;
        else
            isRemote = false;

        // Suffix test: "CLK-0" matches but "CLK-10" does not, since its last five characters are
        // "LK-10". On the remote path prcflag keeps its earlier value, and on the local path
        // ds1Flag stays as it was.
        if (aid.endsWith("CLK-0")) {
            prcflag = true;
            ssmflag = false;
            b8zsflag = false;
        } else {
            if (isRemote) {
                if (aid.endsWith("CLK-1") || aid.endsWith("CLK-2")
                        || aid.endsWith("CLK-10") || aid.endsWith("CLK-11"))
                    ds1Flag = true;
                else
                    ds1Flag = false;
            } else {
                prcflag = false;
                ssmflag = true;
                b8zsflag = true;
            }
        }

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        state = WidgetFactory.createComboBox("Enable", ENABLE_CHOICES,
                messageWrapper.getEnable());
        if (exp_state != null && !exp_state.equals(""))
            state_exp = WidgetFactory.createComboBox("Expected State",
                    EXP_STATE_CHOICES, messageWrapper.getExpectedState());
        priority = WidgetFactory.createComboBox("Priority", PRSPRI_CHOICES,
                messageWrapper.getPriority());
        esf = WidgetFactory.createComboBox(ESF, ESF_CHOICES, messageWrapper
                .getEsf());
        // The action runs EsfCommand whenever the frame type selection changes, which keeps the
        // SSM combo box in step.
        esf.setAction(new EsfCommand(ESF, this));
        ssm = WidgetFactory.createComboBox("SSMEnable", SSMENB_CHOICES,
                messageWrapper.getSsmenb());
        monitor = WidgetFactory.createComboBox("Monitor", MONITOR_CHOICES,
                messageWrapper.getMonitor());
        bridged = WidgetFactory.createComboBox("Bridged Input",
                BRIDGED_CHOICES, messageWrapper.getBridged());
        qlevel = WidgetFactory.createComboBox("QualityLevel", QLEVEL_CHOICES,
                messageWrapper.getQlevel());

        String selectedEsf = (String) esf.getSelectedItem();

        // Sets the starting enablement by the same rule EsfCommand applies, here ignoring case:
        // SSM is editable only while ESF is selected.
        if (selectedEsf.equalsIgnoreCase(ESF))
            ssm.setEnabled(true);
        else
            ssm.setEnabled(false);

        // Display for PRC
        if (prcflag) {
            // PRC layout has the rows State, optional Expected State, Priority, Frame Type and
            // Monitor, giving 4 rows, or 5 when there is an expected state.
            int numberOfColumns = 1;
            int rowsToCreate = 4;
            if (exp_state != null && !exp_state.equals(""))
                rowsToCreate = 5;
            JPanel[] lcolumns = WidgetFactory.createSpacedColumns(
                    numberOfColumns, rowsToCreate, 0, 1);
            JPanel[] columns = WidgetFactory.createSpacedColumns(
                    numberOfColumns, rowsToCreate, 0, 0);
            WidgetFactory.setColumns(lReturnPanel, lcolumns);
            WidgetFactory.setColumns(lReturnPanel, columns);
            lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
            if (exp_state != null && !exp_state.equals(""))
                lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_EXPECTED));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAME_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));

            columns[0].add(state);
            if (exp_state != null && !exp_state.equals(""))
                columns[0].add(state_exp);
            columns[0].add(priority);
            // The Frame Type row holds a PRCSignal combo box that is made here and kept in no
            // field, so it is not among the components passed to the verifier.
            columns[0].add(WidgetFactory.createComboBox("PRCSignal",
                    PRCSIG_CHOICES, messageWrapper.getPrcsig()));

            columns[0].add(monitor);
        }
        // Display for inputs CLK-1 to CLK-4
        else if ((!ds1Flag)
                && (aid.equals("CLK-1") || aid.equals("CLK-2")
                        || aid.equals("CLK-3") || aid.equals("CLK-4"))) {
            int numberOfColumns = 1;
            int rowsToCreate = 7;
            if (exp_state != null && !exp_state.equals(""))
                rowsToCreate = 8;
            JPanel[] lcolumns = WidgetFactory.createSpacedColumns(
                    numberOfColumns, rowsToCreate, 0, 1);
            JPanel[] columns = WidgetFactory.createSpacedColumns(
                    numberOfColumns, rowsToCreate, 0, 0);
            WidgetFactory.setColumns(lReturnPanel, lcolumns);
            WidgetFactory.setColumns(lReturnPanel, columns);
            lcolumns[0].add(WidgetFactory.createDisplayLabel(INPUT_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
            if (exp_state != null && !exp_state.equals(""))
                lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_EXPECTED));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAME_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(READSSM_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(BRIDGED_TITLE));

            // getInputNo takes the last digit, so "CLK-3" shows 3.
            columns[0].add(WidgetFactory.createDisplayFieldLabel(getInputNo(aid)));
            columns[0].add(state);
            if (exp_state != null && !exp_state.equals(""))
                columns[0].add(state_exp);
            columns[0].add(priority);
            columns[0].add(esf);
            columns[0].add(ssm);
            columns[0].add(monitor);
            // This Bridged Input row is a new combo box, not the bridged field that the OK handler
            // reads.
            columns[0].add(WidgetFactory.createComboBox("Bridged Input",
                    BRIDGED_CHOICES, messageWrapper.getBridged()));
        }
        // Display for DS1 ports
        else if (ds1Flag) {
            int numberOfColumns = 1;
            // CC inputs on CLK-10 and CLK-11 add the Assumed SSM row, making 4 rows or 5; the
            // other DS1 ports (CLK-1 and CLK-2) show 3 rows or 4.
            if (aid.endsWith("CLK-10") || aid.endsWith("CLK-11")) {
                int rowsToCreate = 4;
                if (exp_state != null && !exp_state.equals(""))
                    rowsToCreate = 5;
                JPanel[] lcolumns = WidgetFactory.createSpacedColumns(
                        numberOfColumns, rowsToCreate, 0, 1);
                JPanel[] columns = WidgetFactory.createSpacedColumns(
                        numberOfColumns, rowsToCreate, 0, 0);
                WidgetFactory.setColumns(lReturnPanel, lcolumns);
                WidgetFactory.setColumns(lReturnPanel, columns);
                lcolumns[0].add(WidgetFactory.createDisplayLabel(CCINPUT_TITLE));
                lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
                if (exp_state != null && !exp_state.equals(""))
                    lcolumns[0].add(WidgetFactory
                            .createDisplayLabel(STATE_EXPECTED));
                lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
                lcolumns[0].add(WidgetFactory.createDisplayLabel(QLEVEL_TITLE));
                // For example, "CLK-11" maps to CC input 2.
                columns[0].add(WidgetFactory.createDisplayFieldLabel(getCCInputNo(aid)));
                columns[0].add(state);
                if (exp_state != null && !exp_state.equals(""))
                    columns[0].add(state_exp);
                columns[0].add(priority);
                columns[0].add(qlevel);
            } else {
                int rowsToCreate = 3;
                if (exp_state != null && !exp_state.equals(""))
                    rowsToCreate = 4;
                JPanel[] lcolumns = WidgetFactory.createSpacedColumns(
                        numberOfColumns, rowsToCreate, 0, 1);
                JPanel[] columns = WidgetFactory.createSpacedColumns(
                        numberOfColumns, rowsToCreate, 0, 0);
                WidgetFactory.setColumns(lReturnPanel, lcolumns);
                WidgetFactory.setColumns(lReturnPanel, columns);
                lcolumns[0].add(WidgetFactory.createDisplayLabel(DS1INPUT_TITLE));
                lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
                if (exp_state != null && !exp_state.equals(""))
                    lcolumns[0].add(WidgetFactory
                            .createDisplayLabel(STATE_EXPECTED));
                lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
                columns[0].add(WidgetFactory.createDisplayFieldLabel(getInputNo(aid)));
                columns[0].add(state);
                if (exp_state != null && !exp_state.equals(""))
                    columns[0].add(state_exp);
                columns[0].add(priority);
            }
        }
        // Display for the remaining input ports
        else {
            int numberOfColumns = 1;
            // Remaining ports show Input, Priority, Frame Type, Read SSM and Monitor, always 5
            // rows, with no State or Expected State row.
            int rowsToCreate = 5;
            JPanel[] lcolumns = WidgetFactory.createSpacedColumns(
                    numberOfColumns, rowsToCreate, 0, 1);
            JPanel[] columns = WidgetFactory.createSpacedColumns(
                    numberOfColumns, rowsToCreate, 0, 0);
            WidgetFactory.setColumns(lReturnPanel, lcolumns);
            WidgetFactory.setColumns(lReturnPanel, columns);
            lcolumns[0].add(WidgetFactory.createDisplayLabel(INPUT_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAME_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(READSSM_TITLE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));

            columns[0].add(WidgetFactory.createDisplayFieldLabel(getInputNo(aid)));
            columns[0].add(priority);
            columns[0].add(esf);
            columns[0].add(ssm);
            columns[0].add(monitor);
        }

        // The action is named Ok, which is the string actionPerformed tests before acting.
        final Action okAction = WidgetFactory.createWidgetAction("Ok", null);
        this.setOKButtonAction(okAction);
        addButtonListeners(this);
        return lReturnPanel;
    }

    /**
     * Tests the last character against 1 to 8 in turn and returns it, or "0" if none match. For
     * example, "CLK-12" gives "2", while "CLK-10" and "CLK-9" give "0".
     */
    public String getInputNo(String aaid) {
        if (aaid.endsWith("1"))
            return "1";
        else if (aaid.endsWith("2"))
            return "2";
        else if (aaid.endsWith("3"))
            return "3";
        else if (aaid.endsWith("4"))
            return "4";
        else if (aaid.endsWith("5"))
            return "5";
        else if (aaid.endsWith("6"))
            return "6";
        else if (aaid.endsWith("7"))
            return "7";
        else if (aaid.endsWith("8"))
            return "8";
        else
            return "0";
    }

    /**
     * Maps the suffix "10" to "1" and "11" to "2"; any other AID gives "0".
     */
    public String getCCInputNo(String aaid) {
        if (aaid.endsWith("10"))
            return "1";
        else if (aaid.endsWith("11"))
            return "2";
        else
            return "0";
    }

    /**
     * Action for the frame type combo box. The SSM combo box is enabled only
     * while ESF framing is selected.
     */

    private static class EsfCommand extends AbstractAction {

        private EditInputPortStatusPanel esfEnable = null;

        public EsfCommand(String name, EditInputPortStatusPanel toEnable) {
            super(name);
            esfEnable = toEnable;
        }

        public void actionPerformed(ActionEvent e) {
            // The source is checked against the static esf field, so only the frame type combo box
            // of the most recently built panel toggles SSM.
            JComboBox cb = (JComboBox) e.getSource();
            if (cb.equals(esf)) {
                String selItem = (String) cb.getSelectedItem();
                // Exact, case-sensitive match: "ESF" enables SSM, and anything else, such as "D4",
                // disables it.
                ssm.setEnabled(selItem.equals("ESF") ? true : false);
            }
        }
    }

    /**
     * This is used for the "OK" of the edit panel. The selected values are
     * handed to an InputPortVerifier which sends the command.
     */

    public void actionPerformed(ActionEvent e) {
        // Events other than Ok are ignored.
        if (e.getActionCommand().equals("Ok")) {

            // message and components are parallel arrays: the name at each index labels the
            // component at the same index, for example index 1 pairs ESF with esf, so both arrays
            // must be reordered together. The Expected State combo box is not in either list.
            final String[] message = { "Priority", ESF, "SSMEnable", "Monitor",
                    "Bridged Input", "QualityLevel", "Enable" };

            final JComponent[] components = { priority, esf, ssm, monitor,
                    bridged, qlevel, state };

            final InputPortVerifier compareCommand = new InputPortVerifier(
                    nodeView, messageWrapper, components, message);

            // Disabling an enabled input that is tracking checks the remotes
            // first; everything else sends the command directly.

            final EditInputPortStatusPanel editPanel = this;
            // Any occurrence of SNTRCK in the input status counts, wherever it appears.
            if (inpStatus.indexOf("SNTRCK") >= 0) {
                // Only a change from ENABLE to DISABLE on a tracking input takes the remote check;
                // every other case sends the command at once.
                if (stateOld.equalsIgnoreCase("ENABLE")
                        && ((String) state.getSelectedItem())
                                .equalsIgnoreCase("DISABLE")) {
                    // invokeLater runs CheckRemotes on the event dispatch thread after the current
                    // event finishes, rather than inside this handler.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            compareCommand.CheckRemotes(editPanel);
                        }
                    });

                } else
                    compareCommand.invokeYesCommand(editPanel);
            } else
                compareCommand.invokeYesCommand(editPanel);
        }

    }

    /**
     * Returns true when the new value is set and the old one is null, or when both are non-empty
     * and differ ignoring case. For example, ("DISABLE", "enable") gives true, ("ENABLE",
     * "enable") false, ("", "X") false, ("", null) true, and (null, anything) false.
     */
    private boolean isStringDifferent(String anew, String aold) {
        boolean comp = false;
        if (anew != null && aold == null)
            comp = true;
        if (anew == null && aold != null)
            comp = false;
        if (anew != null && aold != null) {
            if (anew.equalsIgnoreCase(""))
                comp = false;
            else if (aold.equalsIgnoreCase(""))
                comp = false;
            else if (!anew.equalsIgnoreCase(aold))
                comp = true;
        }
        return comp;
    }

    /**
     * Get the title of the Panel.
     * 
     * @return the title string
     */
    public String getTitle() {
        return TITLE;
    }
}
