package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This panel is the message panel for setting the serial communication
 * fields.
 *
 * There are five properties that can be set per port: Baud Rate, Echo, EOL,
 * Mode and Timeout.
 *
 */

public class EditSerialCommunicationPanel extends AbstractEditPanel implements IEditPanel {

    private JPanel contentPanel = WidgetFactory.createTitlePanel("Serial Configuration");
    private JPanel centerPanel = WidgetFactory.createNormalPanel();
    private JPanel editPanel = WidgetFactory.createNormalPanel();
    private IMessageWrapper messageWrapper;
    private final String EDITSERIALCONFIG_TITLE = "Edit Serial Configuration";
    /**
     * The leading "" allows a blank selection. These arrays hide the AbstractEditPanel arrays of
     * the same names, which are named explicitly for the other ports.
     */
    private final String[] baudRate = { "", "1200", "2400", "4800", "9600", "19200" };
    private final String[] echo = { "", "ON", "OFF" };
    private final String[] eol = { "", "CR", "LF", "CRLF" };
    private final String[] mode = { "", "ASCII", "TL1" };

    /**
     * Method to initialize the class.<br>
     * o Set the messageWrapper object to the passed in IMessageWrapper o Add
     * the panel to the edit panel
     *
     * @param aNodeView
     * @param aMessage
     * @see com.telvenix.dci.sm.ui.wrappers.IMessageWrapper
     */
    @Override
    public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    /**
     * Adds the content panel to the edit panel and creates the layout of grid
     * layout
     */
    private void createMainPanel() {
        add(contentPanel);
        contentPanel.add(centerPanel);
        // Six columns hold the port label plus five properties. With RADIUS there are 1 header + 3
        // ports = 4 rows; without it there are 1 + 5 = 6 rows.
        if (SynCraftConfig.isRadiusEnabled()) {
            centerPanel.setLayout(new GridLayout(4, 6));
        } else {
            centerPanel.setLayout(new GridLayout(6, 6));
        }

        centerPanel.add(WidgetFactory.createDisplayLabel(""));
        centerPanel.add(WidgetFactory.createDisplayLabel("Baud Rate"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Echo"));
        centerPanel.add(WidgetFactory.createDisplayLabel("EOL"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Mode"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Timeout"));
        // Com L and Com A (indices 0 and 1) appear only when RADIUS is off. Each row's label must
        // be added just before its createCommRow call to keep the grid order.
        if (!SynCraftConfig.isRadiusEnabled()) {
            centerPanel.add(WidgetFactory.createDisplayLabel("Com L"));
            this.createCommRow(centerPanel, 0, messageWrapper, true);
            centerPanel.add(WidgetFactory.createDisplayLabel("Com A"));
            this.createCommRow(centerPanel, 1, messageWrapper, true);
        }
        centerPanel.add(WidgetFactory.createDisplayLabel("Com B"));
        this.createCommRow(centerPanel, 2, messageWrapper, true);
        centerPanel.add(WidgetFactory.createDisplayLabel("TELNET"));
        // The TELNET and TL1 rows are passed false, so their combos for the first four properties
        // are disabled.
        this.createCommRow(centerPanel, 3, messageWrapper, false);
        centerPanel.add(WidgetFactory.createDisplayLabel("TL1"));
        this.createCommRow(centerPanel, 4, messageWrapper, false);

        contentPanel.add(editPanel, BorderLayout.EAST);
    }

    /**
     * Creates a row in the panel
     *
     * @param toAddToPanel
     * @param arrayInt
     * @param messageWrapper
     * @param isEditable
     */
    private void createCommRow(JPanel toAddToPanel, int arrayInt, IMessageWrapper messageWrapper, boolean isEditable) {
        // Com B is passed true, so under RADIUS BaudRate and Mode get false and are disabled,
        // while Echo and EOL stay enabled.
        if (SynCraftConfig.isRadiusEnabled() && arrayInt == 2) {
            createWidget(toAddToPanel, baudRate, arrayInt, messageWrapper, "BaudRate", !isEditable);
            createWidget(toAddToPanel, echo, arrayInt, messageWrapper, "Echo", isEditable);
            createWidget(toAddToPanel, eol, arrayInt, messageWrapper, "EOL", isEditable);
            createWidget(toAddToPanel, mode, arrayInt, messageWrapper, "Mode", !isEditable);
        } else if (arrayInt == 3 || arrayInt == 4) {
            createWidget(toAddToPanel, baudRate, arrayInt, messageWrapper, "BaudRate", isEditable);
            createWidget(toAddToPanel, echo, arrayInt, messageWrapper, "Echo", isEditable);
            createWidget(toAddToPanel, eol, arrayInt, messageWrapper, "EOL", isEditable);
            createWidget(toAddToPanel, mode, arrayInt, messageWrapper, "Mode", isEditable);
        } else {
            // The remaining rows use the AbstractEditPanel arrays.
            createWidget(toAddToPanel, AbstractEditPanel.baudRate, arrayInt, messageWrapper, "BaudRate", isEditable);
            createWidget(toAddToPanel, AbstractEditPanel.echo, arrayInt, messageWrapper, "Echo", isEditable);
            createWidget(toAddToPanel, AbstractEditPanel.eol, arrayInt, messageWrapper, "EOL", isEditable);
            createWidget(toAddToPanel, AbstractEditPanel.mode, arrayInt, messageWrapper, "Mode", isEditable);
        }

        // Timeout never goes through createWidget, so its combo is never disabled, even in the
        // TELNET and TL1 rows. The wrapper's "Timeout" array must have an entry at arrayInt, up to
        // index 4.
        final JComboBox current = WidgetFactory.createComboBox("NEVER",
                messageWrapper.getStringArray("Timeout")[arrayInt]);
        setComboBox(toAddToPanel, current, arrayInt, "Timeout");
    }

    /**
     * Creates a combo box with the passed in string array values and adds the
     * combo box to the panel
     *
     * @param toAddToPanel
     * @param theStringLabels
     * @param arrayInt
     * @param messageWrapper
     * @param theConstant
     * @param isEditable
     */
    private void createWidget(JPanel toAddToPanel, String[] theStringLabels, int arrayInt, IMessageWrapper messageWrapper,
            String theConstant, boolean isEditable) {
        final JComboBox current = WidgetFactory.createComboBox(theStringLabels);
        setComboBox(toAddToPanel, current, arrayInt, theConstant);
        // Enabled is set after the value is selected, so disabled combos still show the current
        // setting.
        current.setEnabled(isEditable);

    }

    /**
     * Sets the name and selected value
     *
     * @param addToPanel
     *            -- panel which the combo box gets added
     * @param theComboBox
     *            -- combo box created
     * @param arrayInt
     *            -- array index
     * @param theConstant
     *            -- type of combo box
     */
    private void setComboBox(JPanel addToPanel, JComboBox theComboBox, int arrayInt, String theConstant) {
        addToPanel.add(theComboBox);
        // The name is the property key plus the index, for example "BaudRate|2".
        theComboBox.setName(new StringBuilder().append(theConstant).append("|").append(arrayInt).toString());
        // This uses the field wrapper, not the createWidget parameter; every call shown passes
        // that same object. A value that is not in the list leaves the selection unchanged.
        theComboBox.setSelectedItem(messageWrapper.getStringArray(theConstant)[arrayInt]);
    }

    /**
     * Returns the Title for the full panel.<br>
     * The title is 'Edit Serial Configuration'
     *
     * @return String.
     */
    @Override
    public String getTitle() {
        return EDITSERIALCONFIG_TITLE;
    }
}
