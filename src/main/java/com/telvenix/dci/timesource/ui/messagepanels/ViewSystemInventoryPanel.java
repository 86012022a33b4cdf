package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.ISystemInventoryWrapper;

import javax.swing.JPanel;

/**
 * Class to display System Inventory in Table Format
 */

public class ViewSystemInventoryPanel extends AbstractDisplayPanel
{
    /**
     * The messageWrapper is the object which is wrapping this message
     */
    ISystemInventoryWrapper messageWrapper;

    /**
     * The title of this message component
     */
    private static final String TITLE = "System Inventory";

    private static final String INV_AID = "Aid:";

    private static final String CARD_TYPE = "Card Type:";

    private static final String OPTION_BOARD = "Option Board:";

    private static final String PART_NO = "Part Number:";

    private static final String SERIAL_NO = "Serial Number:";

    private static final String MAC_ADDR = "Mac Address ID:";

    private static final String SYS_SW_VERSION = "System Software Version:";

    private static final String GPS_SW_VERSION = "GPS Software Version:";

    private static final String DEV_SW_VERSION = "Device Software Version:";

    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper.
     * @param aName the name to give this message panel
     */
    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper.
     */
    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Create the panel
     */
    private void createPanel()
    {
        // create panel and add to component
        JPanel[] columns = WidgetFactory.createColumns(5, 5);
        // Five columns. Each receives its components in the order they are added, so every caption
        // must be added before its value.
        super.setTable(columns);

        // add Labels

        columns[0].add(WidgetFactory.createDisplayLabel(CARD_TYPE));
        columns[1].add(WidgetFactory.createDisplayLabel(OPTION_BOARD));
        columns[2].add(WidgetFactory.createDisplayLabel(PART_NO));
        columns[3].add(WidgetFactory.createDisplayLabel(SERIAL_NO));
        columns[4].add(WidgetFactory.createDisplayLabel(MAC_ADDR));
        // Values go in the same column order as the captions above: card type, option board, part
        // number, serial number, MAC address.
        columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCardType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOptionBoard()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPartNo()));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSerialNo()));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMacAddress()));

        // A second caption and value pair goes only into columns 0 to 2. Those columns end up with
        // four entries, while columns 3 and 4 keep two.
        columns[0].add(WidgetFactory.createDisplayLabel(SYS_SW_VERSION));
        columns[1].add(WidgetFactory.createDisplayLabel(GPS_SW_VERSION));
        columns[2].add(WidgetFactory.createDisplayLabel(DEV_SW_VERSION));
        columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysSwVersion()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGpsSwVersion()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDevSwVersion()));
    }

    /**
     * Gets the title for this message component
     *
     * @return  the message title
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
