/*
 * Builds a titled Swing panel with one labelled combo box for the PTP two-step state, and writes
 * the chosen value back into the message. initialize must run first. It casts the message to the
 * PTP output module wrapper and builds the layout, which creates the combo that getModifiedMessage
 * later reads. The combo offers ISSU2000.STATE_CHOICES and starts on the wrapper's
 * getPTPTwoStepState value.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Edit panel for a PTP Two Step State
 */
public class EditPtpTwoStepStatePanel extends AbstractEditPanel {

    /**
     * Holds the message passed to initialize, cast to the PTP output module wrapper so its typed
     * getter can seed the combo. The write in getModifiedMessage goes through the inherited
     * super.messageWrapper instead.
     */
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PTP Two Step State Configuration";
    private static final String TWO_STEP_TITLE = "PTP Two Step State";
    private JComboBox twoStepStateCombo;

    /*
    * (non-Javadoc)
    *
    * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
    *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
    */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // This cast throws ClassCastException if the panel is given any other wrapper type.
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
        super.messageWrapper.setString("PTPTwoStepState", twoStepStateCombo.getSelectedItem().toString());


        // The combo's selected item has just been stored as text under the PTPTwoStepState key, so
        // the returned message carries the user's choice.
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

        // Labels and controls use separate column sets. lcolumns has one column for the label, and
        // columns has two, of which only the first receives the combo.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);

        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        /**Label and combo for TwoStepState */
        String strTwoStepState = messageWrapper.getPTPTwoStepState();
        // The combo is named PTPTwoStepState, the same key getModifiedMessage writes, and starts
        // on the state read from the wrapper.
        twoStepStateCombo = WidgetFactory.createComboBox("PTPTwoStepState",
                ISSU2000.STATE_CHOICES,
                strTwoStepState);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(TWO_STEP_TITLE));
        columns[0].add(twoStepStateCombo);

        return lReturnPanel;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
    */
    public String getTitle() {
        // The same title string labels the panel border built in getConfigPanel.
        return TITLE;
    }
}
