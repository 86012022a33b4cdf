package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Output Port Status Display Panel.
 */
public class ViewOutputPortStatusPanel extends AbstractDisplayPanel {
    IOutputPortStatusWrapper messageWrapper;

    private static final String TITLE = "Output Port Status";
    private static final String AID_TITLE = "AID: ";
    private static final String ALMOUT_TITLE = "Alarm Out: ";
    private static final String FRAME_TYPE_TITLE = "Frame Type:";
    private static final String MONITOR_TITLE = "Monitor:";
    

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param aMessage Message associated with this panel.
     * @param aName Name for this panel/command.
     */
    public ViewOutputPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // The field must be set before createPanel() runs, because createPanel() reads it and the
        // super constructor has already finished by this point.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param aMessage Message associated with this panel.
     */
    public ViewOutputPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "EditOutputPortStatusPanel");
    }

    /**
     *  Creates UI components used to display information to the user.
     *  OPT ports on 72020-04 and 72060-04 parts use the Monitor label
     *  instead of the Frame Type label.
     */
    private void createPanel() {
        // Column 0 holds the three captions and column 1 the three values in the same order, so
        // any row added to one column needs a matching add in the other.
        JPanel[] columns = WidgetFactory.createColumns(2, 3);
        super.setTable(columns);
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));

        // getAid() and getPartNumber() must not return null here. Only the caption changes; the
        // value shown in that row is getFrameType() in both cases.
        if (messageWrapper.getAid().startsWith("OPT") && 
                (messageWrapper.getPartNumber().startsWith("72020-04") || messageWrapper.getPartNumber().startsWith("72060-04")))
            columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
        else 
            columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(ALMOUT_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlmOut()));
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
