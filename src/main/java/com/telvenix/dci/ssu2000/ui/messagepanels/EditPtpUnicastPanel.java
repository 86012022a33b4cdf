/*
 * Builds a titled panel for editing PTP unicast settings: a spinner for the maximum dynamic
 * unicast lease interval and a combo for the negotiate state. Both are seeded from a PTP output
 * module config wrapper. initialize casts the message, then getConfigPanel creates the layout and
 * controls. getModifiedMessage, called afterwards, copies the combo text and the spinner value
 * back into the message under PtpNegotiate and PtpUnicast. The device's negotiate value is mapped
 * from its short form to the combo's wording when the panel is built.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Edit panel that allows you to edit the PTP Unicast
 */
public class EditPtpUnicastPanel extends AbstractEditPanel {

    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PTP Unicast Configuration";
    /**
     * The HTML label lets the heading break onto two lines; the range shown matches the spinner
     * bounds set in getConfigPanel.
     */
    private static final String UNICAST_TITLE = "<html>Max Dynamic Unicast<p>Lease Interval (10 - 1000)</html>";
    private static final String STATE_TITLE = "Negotiate State";
    
    /**
     * The spinner is created with the panel, then given a fresh number model in getConfigPanel
     * that sets its value and bounds.
     */
    private JSpinner unicastSpinner = WidgetFactory.createSizedSpinnerField();
    private JComboBox neg_StateCombo;


    /*
    * (non-Javadoc)
    *
    * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
    *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
    */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;

        super.add(getConfigPanel());

    }


    /**
     * Gets the modified message that contains the data entered
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getModifiedMessage()
     */
    public IMessageWrapper getModifiedMessage() {
        //stuff the data into the message and return it
        super.messageWrapper.setString("PtpNegotiate", neg_StateCombo.getSelectedItem().toString());
        // The spinner value is an Integer built from an int model, so toString gives plain decimal
        // text; for example, a lease interval of 300 is written as "300".
        super.messageWrapper.setString("PtpUnicast", unicastSpinner.getValue().toString());
        
        return super.messageWrapper;
    }

    /**
     * Add the components to the layout.
     *
     * @return the configuration panel
     */
    private JPanel getConfigPanel() {

        int numberOfColumns = 2;
        int rowsToCreate = 2;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);

        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        /**Label and spinner for Dynamic Unicast Interval */
        lcolumns[0].add(WidgetFactory.createDisplayLabel(UNICAST_TITLE));

        // Get the PTP Unicast from the Module Config
        try {
            // Parsing "250" gives a spinner at 250 that steps by 1 between 10 and 1000. A parsed
            // value outside those bounds makes the SpinnerNumberModel constructor throw
            // IllegalArgumentException.
            SpinnerNumberModel dsSpinnerModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpUnicast()), 10, 1000, 1);
            unicastSpinner.setModel(dsSpinnerModel);
        }
        catch (NumberFormatException nfe) {
            // Text that does not parse as an int falls back to the default number model, which
            // starts at 0 with no minimum or maximum and a step of 1.
            SpinnerNumberModel dsSpinnerModel = new SpinnerNumberModel();
            unicastSpinner.setModel(dsSpinnerModel);
        }
        
        columns[0].add(unicastSpinner);

        /***Label and Combo for State       ***/
        JLabel state = WidgetFactory.createDisplayLabel(STATE_TITLE);
        state.setVerticalAlignment(JLabel.TOP);
        lcolumns[0].add(state);
        String strState = messageWrapper.getPtpNegotiate();
        // Only the exact text "ENA" maps to ENABLED; any other value, including lower-case "ena",
        // shows DISABLED.
        if(strState.equals("ENA")) {
            strState = "ENABLED";
        } else {
            strState = "DISABLED";
        }

        // The combo is named PtpNegotiate, the key under which getModifiedMessage writes its
        // selected text.
        neg_StateCombo = WidgetFactory.createComboBox("PtpNegotiate", ISSU2000.STATE_CHOICES, strState);
        columns[0].add(neg_StateCombo);

        return lReturnPanel;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
    */
    public String getTitle() {
        return TITLE;
    }


}
