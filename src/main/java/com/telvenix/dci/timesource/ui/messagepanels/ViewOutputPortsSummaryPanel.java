package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IOutputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * ViewOutputPortsSummaryPanel is used to display the Output Ports Status Summary in a table format
 * displays the aid, frame type and alarm out status of each port
 *
 */
public class ViewOutputPortsSummaryPanel extends AbstractDisplayPanel
{
    /**
     * The messageWrapper is the object which is wrapping this message
     */
    IOutputPortsSummaryWrapper messageWrapper;

    /**
     * The title of this message component
     */
    private static final String TITLE = "Output Ports Status Summary";

    private static final String BLANK_TITLE = "";

    private static final String AID_TITLE = "AID: ";

    private static final String ALM_OUT_TITLE = "Alarm Out: ";
    private static final String FRAME_TYPE_TITLE = "Frame Type:";


    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper.
     * @param aName the name to give this message panel
     */
    public ViewOutputPortsSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper.
     */
    public ViewOutputPortsSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Create the panel
     */
    private void createPanel()
    {
        // Extract the array of data to display
    	String[] aidArray = messageWrapper.getAid();
    	String[] AlmoutArray = messageWrapper.getAlarmOut();
    	String[] frmtypeArray = messageWrapper.getFrameType();
        // Populate table
        JPanel[] columns = WidgetFactory.createColumns(aidArray.length+1, 3);
        super.setTable(columns);

        // add label text
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
    	columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(ALM_OUT_TITLE));
        columns[1].add(WidgetFactory.createDisplayLabel(aidArray[0]));
        columns[2].add(WidgetFactory.createDisplayLabel(aidArray[1]));
        
        // add field labels
        for (int i=1; i <= aidArray.length; i++) {
        columns[i].add(WidgetFactory.createDisplayFieldLabel(frmtypeArray[i-1]));
        columns[i].add(WidgetFactory.createDisplayFieldLabel(AlmoutArray[i-1]));
        }
    }

    /**
     * Gets the title for this message component
     *
     * @return  the message title
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
