package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IOutputConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * This is the view output config panel that is an extension of the
 * AbstractDisplayPanel class.
 */
public class ViewOutputConfigPanel extends AbstractDisplayPanel {

    /** The message wrapper object. */
    IOutputConfigWrapper messageWrapper;

    private static final String TITLE = "Output Compensation Configuration";
    private static final String COMP_TITLE = "Comp: ";


    /**
     * Constructor that creates a new view output config panel using
     * parameter fields to come up with the title and name.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     * @param aName - the name.
     */
    public ViewOutputConfigPanel(INodeView aNodeView, 
            IOutputConfigWrapper aMessage, String aName){
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be assigned first.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor that creates a new view output config panel.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     */
    public ViewOutputConfigPanel(INodeView aNodeView, 
            IOutputConfigWrapper aMessage) {
        // The two-argument form always passes the name "EditOutputConfigPanel".
        this(aNodeView, aMessage, "EditOutputConfigPanel");
    }


    /**
     * Method createPanel creates the panel with labels attached to each
     * item in the IOutputConfigWrapper object.
     */
    private void createPanel() {

        /** Get the compensation values from the wrapper */
        String compArgs[] = messageWrapper.getComp();

        // The row count follows the wrapper. An empty array gives an empty table, and a null array
        // throws NullPointerException here.
        int maxcomps = compArgs.length;
        /** Get the jpanels for the table by calling 
         * createColumns in the widget factory. */
        JPanel[] columns = WidgetFactory.createColumns(2, maxcomps);

        /* Save a reference to the jcomponent for displaying it. */
        super.setTable(columns);


        /* Create display labels for each item. */
        for(int i=0;i<maxcomps;i++){
            // Rows are labelled by zero-based index; for example, three values give the labels
            // "0", "1" and "2".
            columns[0].add(WidgetFactory.
                    createDisplayLabel(String.valueOf(i)));
            columns[1].add(WidgetFactory.
                    createDisplayFieldLabel(compArgs[i]));
        }

    }


    /**
     * Public method getTitle gets the title for the output 
     * config panel.
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the name passed to the constructor.
        return TITLE;
    }

}
