package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IControllerStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * This is the view controller panel that is an extension of the
 * AbstractDisplayPanel class.
 */
public class ViewControllerStatusPanel extends AbstractDisplayPanel {

    /** The message wrapper object. */
    IControllerStatusWrapper messageWrapper;

    private static final String TITLE = "Reference Controller Status";
    private static final String DELTAFREQ_TITLE = "Delta Frequency: ";
    private static final String DELTATIME_TITLE = "Delta Time: ";
    private static final String LOOPSTATUS_TITLE = "Loop Status: ";
    private static final String NOISE_TITLE = "Noise: ";
    private static final String OSCOFFSET_TITLE = "Offset: ";
    private static final String TAU_TITLE = "TAU: ";
    private static final String CRITCOUNT_TITLE = "Critical Count: ";
    private static final String LOFREQ_TITLE = "Loop Frequency: ";
    private static final String MAJCOUNT_TITLE = "Major Count: ";
    private static final String MINCOUNT_TITLE = "Minor Count: ";
    private static final String SELECTED_TITLE = "Selected: ";


    /**
     * Constructor that creates a new view controller panel using
     * parameter fields to come up with the title and name.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     * @param aName - the name.
     */
    public ViewControllerStatusPanel(INodeView aNodeView, 
            IControllerStatusWrapper aMessage, String aName){
        // createPanel reads messageWrapper, so the field must be assigned before the call.
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor that creates a new view controller panel.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     */
    public ViewControllerStatusPanel(INodeView aNodeView, 
            IControllerStatusWrapper aMessage) {
        // The two-argument form always uses the name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }


    /**
     * Method createPanel creates the panel with labels attached to each
     * item in the IControllerStatusWrapper object.
     */
    private void createPanel() {

        /** Get the jpanels for the table by calling 
         * createColumns in the widget factory. */
        JPanel[] columns = WidgetFactory.createColumns(2, 11);

        /* Save a reference to the jcomponent for displaying it. */
        super.setTable(columns);

        /* Create display labels for each item. */
        columns[0].add(WidgetFactory.
                createDisplayLabel(CRITCOUNT_TITLE));

        // Rows pair across the two columns by add order, so each title here must keep the same
        // position as its value below. The eleven adds per column must also match the 11 rows
        // passed to createColumns.
        columns[0].add(WidgetFactory.
                createDisplayLabel(MAJCOUNT_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(MINCOUNT_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(SELECTED_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(LOFREQ_TITLE));

        // Loop frequency is listed before delta frequency here; only this add order matters, not
        // the order the constants are declared in.
        columns[0].add(WidgetFactory.
                createDisplayLabel(DELTAFREQ_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(DELTATIME_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(LOOPSTATUS_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(NOISE_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(OSCOFFSET_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(TAU_TITLE));


        /* Create display field labels for each item. */
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getCritCount()));

        // Values follow the title order: critical, major, minor, selected, loop frequency, delta
        // frequency, delta time, loop status, noise, offset, TAU.
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getMajCount()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getMinCount()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getSelected()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getLOFreq()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getDeltaFreq()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getDeltaTime()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getLoopStatus()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getNoise()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getOscOffset()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getTau()));

    }


    /** 
     * Public method getTitle gets the title for the controller status
     * panel.
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the name passed to the constructor.
        return TITLE;
    }

}
