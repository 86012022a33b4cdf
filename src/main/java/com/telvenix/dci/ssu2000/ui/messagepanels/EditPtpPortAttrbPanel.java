/*
 * Builds a titled form for six PTP port attributes, seeds each widget from a
 * PtpOutputModuleConfigMessageWrapper, and writes the edited values back as strings. initialize
 * must run first: it does the shared edit-panel setup, keeps the typed wrapper and builds the form
 * through getConfigPanel. getConfigPanel creates the combo box and clock-ID field that
 * getModifiedMessage later reads. The four numeric attributes use spinners whose bounds match the
 * ranges shown in their labels. The clock ID gets an input verifier that Swing consults when focus
 * moves away from the field.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditPTPClockIdVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class EditPtpPortAttrbPanel extends AbstractEditPanel {

    // Constants
    private static final String TITLE = "PTP Port Attributes Configuration";
    private static final String CLK_TITLE = "Clock ID";
    private static final String PRTY1_TITLE = "Priority 1 (0 - 255)";
    private static final String PRTY2_TITLE = "Priority 2 (0 - 255)";
    private static final String DOMAIN_TITLE = "Domain (0 - 255)";
    private static final String TIMESCALE_TITLE = "TimeScale";
    private static final String MAX_TITLE = "Max Clients (64 - 400)";
    /**
     * Choices offered by the time-scale combo; the wrapper's current time scale is passed with
     * this list as the initial selection.
     */
    private static final String[] TIME_CHOICES = { "PTP", "ARB" };

    // Class data members
    private PtpOutputModuleConfigMessageWrapper messageWrapper;

    // Display objects
    private JSpinner prty1Spin = WidgetFactory.createSizedSpinnerField();
    private JSpinner prty2Spin = WidgetFactory.createSizedSpinnerField();
    private JSpinner domainSpin = WidgetFactory.createSizedSpinnerField();
    private JSpinner maxSpin = WidgetFactory.createSizedSpinnerField();
    /**
     * Null until getConfigPanel runs, so getModifiedMessage depends on initialize having been
     * called first.
     */
    private JComboBox time_Combo;
    private JTextField clk_field;

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The cast keeps a typed reference for the PTP getters; a wrapper of another type fails
        // here with ClassCastException.
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        // Writes through the inherited wrapper field, not the typed field declared in this class.
        // The keys for the clock ID and time scale match the names given to those widgets when
        // they were created. Spinner values become plain decimal strings, so Integer 7 is stored
        // as "7".
        super.messageWrapper.setString("PtpClkId", clk_field.getText());
        super.messageWrapper.setString("PtpTimeScale", time_Combo.getSelectedItem().toString());
        super.messageWrapper.setString("PtpPriority1", prty1Spin.getValue().toString());
        super.messageWrapper.setString("PtpPriority2", prty2Spin.getValue().toString());
        super.messageWrapper.setString("PtpDomain", domainSpin.getValue().toString());
        super.messageWrapper.setString("PtpMaxClients", maxSpin.getValue().toString());
        return super.messageWrapper;
    }

    private JPanel getConfigPanel() {
        final int numberOfColumns = 2;
        final int rowsToCreate = 6;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

        // One label column and a two-column field area, both six rows tall. Labels and widgets are
        // added below in matching order so each label lines up with its widget.
        JPanel lcolumns[] = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);

        JPanel columns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        SpinnerNumberModel SpinModel;

        // The stored value must parse as an int to seed a bounded model. Integer.parseInt also
        // throws NumberFormatException for null, so a missing value takes the same fallback path.
        try {
            SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpPrty1()), 0, 255, 1);
            prty1Spin.setModel(SpinModel);
        } catch (NumberFormatException nfe) {
            // The fallback is Swing's default model: value 0, no minimum or maximum, step 1. A
            // stored "abc", for example, shows 0 in an unbounded spinner.
            SpinModel = new SpinnerNumberModel();
            prty1Spin.setModel(SpinModel);
        }

        try {
            SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpPrty2()), 0, 255, 1);
            prty2Spin.setModel(SpinModel);
        } catch (NumberFormatException nfe) {
            SpinModel = new SpinnerNumberModel();
            prty2Spin.setModel(SpinModel);
        }

        try {
            SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpDomain()), 0, 255, 1);
            domainSpin.setModel(SpinModel);
        } catch (NumberFormatException nfe) {
            SpinModel = new SpinnerNumberModel();
            domainSpin.setModel(SpinModel);
        }

        try {
            // Max clients is bounded 64 to 400 instead of 0 to 255; a stored "128" yields a
            // spinner at 128 that steps by 1 within that range.
            SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpMaxClients()), 64, 400, 1);
            maxSpin.setModel(SpinModel);
        } catch (NumberFormatException nfe) {
            SpinModel = new SpinnerNumberModel();
            maxSpin.setModel(SpinModel);
        }

        time_Combo = WidgetFactory.createComboBox("PtpTimeScale", TIME_CHOICES, messageWrapper.getPtpTimeScale());
        clk_field = WidgetFactory.createEditField("PtpClkId", messageWrapper.getPtpClkId());

        // Six label and widget pairs in display order; only the first field column is filled.
        lcolumns[0].add(WidgetFactory.createDisplayLabel(CLK_TITLE));
        columns[0].add(clk_field);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PRTY1_TITLE));
        columns[0].add(prty1Spin);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PRTY2_TITLE));
        columns[0].add(prty2Spin);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DOMAIN_TITLE));
        columns[0].add(domainSpin);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(TIMESCALE_TITLE));
        columns[0].add(time_Combo);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(MAX_TITLE));
        columns[0].add(maxSpin);

        // The verifier gets the view, the wrapper, the field and the key "PtpClkId". Wrapping it
        // in Verifier lets Swing check the entry before focus leaves the clock-ID field.
        EditPTPClockIdVerifier clkfield_Command = new EditPTPClockIdVerifier(nodeView, messageWrapper, clk_field, "PtpClkId");
        clk_field.setInputVerifier(new Verifier(nodeView, clkfield_Command));

        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
