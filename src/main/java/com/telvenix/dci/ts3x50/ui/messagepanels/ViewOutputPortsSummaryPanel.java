package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IOutputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * Output Ports Status Summary Display Panel.
 */
public class ViewOutputPortsSummaryPanel extends AbstractDisplayPanel {
    IOutputPortsSummaryWrapper messageWrapper;

    private static final String TITLE = "Output Ports Status Summary";
    private static final String BLANK_TITLE = "";
    private static final String AID_TITLE = "AID: ";
    private static final String ALM_OUT_TITLE = "Alarm Out: ";
    private static final String FRAME_TYPE_TITLE = "Frame Type:";

    /**
     * Constructor
     *
     * @param aNodeView    View in the UI that contains this panel.
     * @param aMessage     Message associated with this panel.
     * @param aName        Name for this panel/command.
     */
    public ViewOutputPortsSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor
     *
     * @param aNodeView    View in the UI that contains this panel.
     * @param aMessage     Message associated with this panel.
     */
    public ViewOutputPortsSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Creates UI components used to display information to the user.
     * Ports without a frame type are skipped.
     */
    private void createPanel() {
        String[] aidArray = messageWrapper.getAid();
        String[] AlmoutArray = messageWrapper.getAlarmOut();
        String[] frmtypeArray = messageWrapper.getFrameType();

        // Column 0 holds the captions and column n shows port n-1, so three AIDs give four
        // columns.
        JPanel[] columns = WidgetFactory.createColumns(aidArray.length + 1, 3);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(ALM_OUT_TITLE));

        // The alarm-out and frame-type arrays are indexed by AID position, so they must be
        // non-null and at least as long as the AID array.
        for (int col = 1; col <= aidArray.length; col++) {
            // A port with a null frame type keeps its column but leaves it empty. With three AIDs
            // and a null second frame type, columns[2] stays blank while columns[1] and columns[3]
            // are filled.
            if (frmtypeArray[col-1] !=null) {
                columns[col].add(WidgetFactory.createDisplayLabel(aidArray[col-1]));
                columns[col].add(WidgetFactory.createDisplayFieldLabel(frmtypeArray[col-1]));
                columns[col].add(WidgetFactory.createDisplayFieldLabel(AlmoutArray[col-1]));
            }
        }        
    }

    /**
     * Gets the name for this panel and returns it to the caller.
     * @return The name of this panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
