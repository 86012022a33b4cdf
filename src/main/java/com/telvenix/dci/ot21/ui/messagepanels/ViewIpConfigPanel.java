package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IIpConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/*****************************************************************************************************
 ViewIpConfigPanel.  This panel is used for displaying the IP Configuration
 ****************************************************************************************************/
public class ViewIpConfigPanel extends AbstractDisplayPanel implements IPanel {
    /** The name of the command. */
    private static final String COMMAND_NAME = "EditIpConfigPanel";

    /** The title of the panel */
    private static final String TITLE = "IP Configuration";

    /** The data to be displayed. */
    private IIpConfigWrapper messageWrapper = null;

    /*****************************************************************************************************
     Constructor.

     @param aView    		the INodeView associated with this panel
     @param aMessage	    the IP configuration data associated with this panel
     @param aName	        the name of this command.
     ****************************************************************************************************/
    public ViewIpConfigPanel(INodeView aView, IIpConfigWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        // Must be set before createPanel, which reads the address, mask and gateway from it.
        messageWrapper = aMessage;
        createPanel();
    }

    /*****************************************************************************************************
     Constructor.

     @param aView    		the INodeView associated with this panel
     @param aMessage	    the IP configuration data associated with this panel
     ****************************************************************************************************/
    public ViewIpConfigPanel(INodeView aView, IIpConfigWrapper aMessage) {
        // With no name given, COMMAND_NAME is passed to the superclass as the panel name.
        this(aView, aMessage, COMMAND_NAME);
    }

    /*****************************************************************************************************
     Create the panel.
     ****************************************************************************************************/
    private void createPanel() {
        // Two columns of three rows: captions on the left, values on the right.
        JPanel[] columns = WidgetFactory.createColumns(2, 3);
        // Unlike the other display panels, the columns go to the superclass table rather than to a
        // titled sub-panel.
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel("IP Address: "));
        columns[0].add(WidgetFactory.createDisplayLabel("IP Mask: "));
        columns[0].add(WidgetFactory.createDisplayLabel("Gateway: "));

        // Values are added in the same order as the captions so each lines up with its label.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getIpAddress()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getIpMask()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGateway()));
    }

    /**
     * Gets the title of the panel.
     *
     * @return a string containing the title of the panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
