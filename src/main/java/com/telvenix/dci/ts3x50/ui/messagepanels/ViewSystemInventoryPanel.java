package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemInventoryWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * System Inventory Display Panel
 */
public class ViewSystemInventoryPanel  extends AbstractDisplayPanel implements ActionListener {
    ISystemInventoryWrapper messageWrapper;

    private static final String TITLE = "System Inventory";
    private static final String NE_TYPE = "NE Type:";
    private static final String CARD_TYPE = "Card Type:";
    private static final String PART_NO = "Part Number:";
    private static final String SERIAL_NO = "Serial Number:";
    private static final String MAC_ADDR = "Mac Address ID:";
    private static final String SYS_SW_VERSION = "System Software Version:";
    private static final String GPS_SW_VERSION = "GPS Software Version:";
    private static final String DEV_SW_VERSION = "Device Software Version:";
    private static final String COUNTRY_ORIGIN_TITLE = "Country Origin:";
    private static final String MFG_ID_TITLE = "Manufacture ID:";
    private static final String CLEI = "Clei:";

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param aMessage Message associated with this panel.
     * @param aName Name for this panel/command.
     */
    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param aMessage Message associated with this panel.
     */
    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     *  Creates UI components used to display information to the user.
     */
    private void createPanel() {

        JPanel inventoryPanel = WidgetFactory.createNormalPanel();
        // Each column is filled top to bottom as caption, value, caption, value. The four blocks
        // below must keep the same order in every column, or rows will no longer line up across
        // the columns.
        JPanel[] columns = WidgetFactory.createColumns(5, 6);
        super.setTable(columns);
        columns[0].add(WidgetFactory.createDisplayLabel(NE_TYPE));
        columns[1].add(WidgetFactory.createDisplayLabel(CARD_TYPE));
        columns[2].add(WidgetFactory.createDisplayLabel(PART_NO));
        columns[3].add(WidgetFactory.createDisplayLabel(CLEI));
        columns[4].add(WidgetFactory.createDisplayLabel(SERIAL_NO));

        // The NE Type caption in column 0 is paired with getInvAid().
        columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getInvAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCardType()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPartNo()));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClei()));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSerialNo()));

        columns[0].add(WidgetFactory.createDisplayLabel(MAC_ADDR));
        columns[1].add(WidgetFactory.createDisplayLabel(SYS_SW_VERSION));
        columns[2].add(WidgetFactory.createDisplayLabel(GPS_SW_VERSION));
        columns[3].add(WidgetFactory.createDisplayLabel(DEV_SW_VERSION));

        // Country Origin's caption and value appear only in EPRTC builds. Otherwise columns[4]
        // gets two entries while columns[0] to columns[3] get four. The three isEPRTCVersion()
        // checks are separate calls and must agree so that captions and values stay paired.
        if (SynCraftConfig.isEPRTCVersion())
            columns[4].add(WidgetFactory.createDisplayLabel(COUNTRY_ORIGIN_TITLE));

        columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMacAddress()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSysSwVersion()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGpsSwVersion()));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDevSwVersion()));

        if (SynCraftConfig.isEPRTCVersion())
            columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCountryOrigin()));

        // The blank captions in columns 1 to 4 put Manufacture ID on its own row. In EPRTC builds
        // column 0 ends with six entries and columns 1 to 4 with five, so only column 0 has a
        // value in the last row.
        if (SynCraftConfig.isEPRTCVersion()){
            columns[0].add(WidgetFactory.createDisplayLabel(MFG_ID_TITLE));
            columns[1].add(WidgetFactory.createDisplayLabel(""));
            columns[2].add(WidgetFactory.createDisplayLabel(""));
            columns[3].add(WidgetFactory.createDisplayLabel(""));
            columns[4].add(WidgetFactory.createDisplayLabel(""));
            columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMFGID()));
        }

        // The filled columns are laid out inside inventoryPanel, which is what gets shown.
        // setTable() above received the same array.
        WidgetFactory.setColumns(inventoryPanel, columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.setLayout(new BorderLayout());

        // Inventory goes at the top and the Refresh strip sits beneath it.
        lReturnPanel.add(inventoryPanel, BorderLayout.NORTH);
        lReturnPanel.add(addrefresh(), BorderLayout.SOUTH);
        super.add(lReturnPanel);
    }

    /**
     * Gets the name for this panel and returns it to the caller.
     * @return The name of this panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

    /**
     * Builds the panel holding the Refresh button.
     */
    private JPanel addrefresh() {

        JPanel refreshPanel = new JPanel();
        // This fixed preferred size keeps the button strip the same height however the inventory
        // grid is sized.
        refreshPanel.setPreferredSize(new Dimension(206, 30));
        refreshPanel.setBackground(Color.WHITE);

        JButton ref = new JButton("Refresh");

        // The panel itself handles the click in actionPerformed(), so any other button given this
        // listener would also send a refresh.
        ref.addActionListener(this);

        refreshPanel.add(ref);
        return refreshPanel;
    }

    /**
     * Sends a refresh inventory command when the Refresh button is pressed.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The envelope holds only the command name and a return address, so the reply is routed
        // back to this node view. Each press sends one more envelope, and nothing here disables
        // the button while a refresh is pending.
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshInventoryCommand");

        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
}
