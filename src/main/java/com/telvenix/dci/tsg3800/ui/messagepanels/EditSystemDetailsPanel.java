/*
 * Builds a form for the input reference settings carried in a system config wrapper. It is a
 * two-column grid with captions on the left. On the right are the reference AID as plain text,
 * drop-downs for reference mode, auto switch and auto return, and an edit field for the delay.
 * initialize stores the wrapper and adds the grid built from its current values.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;

/**
 * Input settings editing panel
 */
public class EditSystemDetailsPanel extends AbstractEditPanel
    implements IEditPanel, ITSG3800
{
    //
    // members
    //

    /** Wrapper instance */
    ISystemConfigWrapper messageWrapper;

    //
    // constants
    //
    private static final String TITLE = "Edit Input Settings";
    private static final String DELAY_TITLE = "Delay: ";
    private static final String REFAID_TITLE = "Reference AID: ";
    private static final String REFMODE_TITLE = "Reference Mode: ";
    private static final String AS_TITLE = "Auto Switch: ";
    private static final String AR_TITLE = "Auto Return: ";
    private static final String TL1SECURITY_TITLE = "TL1 Security: ";
    /**
     * Choices for the auto switch and auto return drop-downs.
     */
    private static final String[] ON_OFF_CHOICES = new String[]
    {
        "ON",
        "OFF"
    };
    /**
     * Choices for the reference mode drop-down.
     */
    private static final String[] MODE_CHOICES = new String[]
    {
        "PRI",
        "BEST",
        "SQL"
    };

    /*
     * (non-Javadoc)
     * @see
     *  com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize
     *                                                       (INodeView, IMessageWrapper)
     */
    public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);

        // This must be assigned before getDetailsPanel, which reads every value from it. A null
        // message fails there with NullPointerException, and another wrapper type fails the cast.
        messageWrapper = (ISystemConfigWrapper) aMessage;
        super.add(getDetailsPanel());
    }

    /**
     * Get the specific input detials like ref aid, as, ar, etc...
     *
     * @return JPanel
     */
    private JPanel getDetailsPanel()
    {
        int numberOfColumns = 2;
        int rowsToCreate = 5;

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        // Five rows in two columns. Rows pair up by add order, so the caption adds in column 0
        // must stay in the same order as the value adds in column 1.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);

        columns[0].add(WidgetFactory.createDisplayLabel(REFAID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(REFMODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(AS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(AR_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));

        // The reference AID is shown as a label and cannot be edited here.
        columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getRefAid()));

        // Each control gets its caption, its list of choices and the wrapper's current value.
        columns[1].add(WidgetFactory.createComboBox(REFMODE_TITLE, MODE_CHOICES, messageWrapper
            .getRefMode()));

        columns[1].add(WidgetFactory.createComboBox(AS_TITLE, ON_OFF_CHOICES, messageWrapper
            .getAS()));

        columns[1].add(WidgetFactory.createComboBox(AR_TITLE, ON_OFF_CHOICES, messageWrapper.getAR()));

        columns[1].add(WidgetFactory.createEditField(DELAY_TITLE, messageWrapper.getDelay()));
        return lReturnPanel;
    }

    /**
     * Get the title for this panels.
     *
     * @return String
     */
    public String getTitle()
    {
        return TITLE;
    }

}
