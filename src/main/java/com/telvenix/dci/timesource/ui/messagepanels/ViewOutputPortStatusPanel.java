package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Class to display Output Port Status Data
 */
public class ViewOutputPortStatusPanel extends AbstractDisplayPanel
{
    /**
     * The messageWrapper is the object which is wrapping this message
     */
    IOutputPortStatusWrapper messageWrapper;

    /**
     * The title of this message component
     */
    private static final String TITLE = "Output Port Status";

    private static final String AID_TITLE = "AID: ";

    private static final String ALMOUT_TITLE = "Alarm Out: ";


private static final String FRAME_TYPE_TITLE = "Frame Type:";

private static final String MONITOR_TITLE = "Monitor:";


	/**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper. NOTE: this message must be a single output port status
     * @param aName the name to give this message panel
     */
    public ViewOutputPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage, String aName) {
        // The cast is a no-op because the parameter already has this type; the field is set before
        // createPanel() runs, which reads it.
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper. NOTE: this message must be a single output port status
     */
    public ViewOutputPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "EditOutputPortStatusPanel");
    }

    /**
     * Create the panel
     */
    private void createPanel()
    {
        // create panel and add to component
        JPanel[] columns = WidgetFactory.createColumns(2, 3);
        super.setTable(columns);

        // add Labels

        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        // Aids starting with "OPT" on part numbers starting with "72020-04" or "72060-04" get a
        // "Monitor:" caption instead of "Frame Type:". getPartNumber() is only read when the aid
        // matches, but getAid() must not return null or startsWith throws.
        if (messageWrapper.getAid().startsWith("OPT") &&
           (messageWrapper.getPartNumber().startsWith("72020-04")||
            messageWrapper.getPartNumber().startsWith("72060-04")))
        	columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
        else
        	columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
        // Column 0 holds the three captions and column 1 the three values, so the add order in
        // both columns must stay aligned row for row.
        columns[0].add(WidgetFactory.createDisplayLabel(ALMOUT_TITLE));

        // add field labels
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        // The value in this row is always getFrameType(), whichever caption was chosen above.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlmOut()));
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
