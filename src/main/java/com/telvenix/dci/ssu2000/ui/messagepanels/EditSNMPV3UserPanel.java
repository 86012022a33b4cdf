package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This panel is the message panel for setting fields associated with the
 * SSU2000 under the SNMPv3 setting panel
 *
 *
 */

public class EditSNMPV3UserPanel extends AbstractEditPanel implements IEditPanel {
    private static SNMPV3ConfigMessageWrapper messageWrapper;
    /**
     * Widget names take the form key|index, for example "SNMPV3UserName|0".
     */
    private static final String DELIMIT = "|"; //$NON-NLS-1$
    private static final String TITLE = "SNMPv3 User"; //$NON-NLS-1$

    /**
     * Method to initialize the class. <br>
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
        messageWrapper = (SNMPV3ConfigMessageWrapper) aMessage;
        if (messageWrapper != null) {
            super.add(createPanel(messageWrapper));
        }
    }

    /**
     * Creates the SNMPv3 user panel for the message wrapper.
     *
     * @param messageData Message wrapper for the SNMPv3 configuration
     *
     * @return JPanel with a row of user fields for each user
     */
    private JPanel createPanel(final SNMPV3ConfigMessageWrapper messageData) {
        final JPanel snmpPanel = WidgetFactory.createTitledWorkArea(TITLE);
        // One header row plus four user rows. Each row has four cells: name, algorithm, auth key
        // and priv key.
        snmpPanel.setLayout(new GridLayout(5, 4));
        snmpPanel.add(WidgetFactory.createTitleLabel(" User Name:")); //$NON-NLS-1$
        snmpPanel.add(WidgetFactory.createTitleLabel(" Auth Algo:")); //$NON-NLS-1$
        snmpPanel.add(WidgetFactory.createTitleLabel(" Auth Key:")); //$NON-NLS-1$
        snmpPanel.add(WidgetFactory.createTitleLabel(" Priv Key:")); //$NON-NLS-1$
        String[] theAlgos = new String[] { "MD5", "SHA" };
        String[] theLevels = new String[] { "1", "2", "3", "4" };
        // The loop index is both the suffix in each widget name and the user index passed to the
        // wrapper.
        for (int i = 0; i < 4; i++) {
            String theValue = String.valueOf(i);
            snmpPanel.add(WidgetFactory.createEditField(
                    new StringBuilder().append("SNMPV3UserName").append(DELIMIT).append(theValue).toString(),
                    messageData.getUserName(i)));
            // The algorithm box always starts on its first entry, "MD5"; the wrapper's value is
            // not applied to it.
            JComboBox authAlgos = new JComboBox(theAlgos);
            authAlgos.setName(new StringBuilder().append("SNMPV3AuthAlgo").append(DELIMIT).append(theValue).toString());
            snmpPanel.add(authAlgos);
            // The key fields always start empty, whatever the wrapper holds.
            snmpPanel.add(WidgetFactory.createEditField(
                    new StringBuilder().append("SNMPV3AuthKey").append(DELIMIT).append(theValue).toString(), ""));
            snmpPanel.add(WidgetFactory.createEditField(
                    new StringBuilder().append("SNMPV3PrivKey").append(DELIMIT).append(theValue).toString(), ""));
            JComboBox userLevels = new JComboBox(theLevels);
            userLevels.setName(new StringBuilder().append("SNMPV3UserLevel").append(DELIMIT).append(theValue).toString());
            // A value that is not in the list leaves the selection on "1".
            userLevels.setSelectedItem(messageData.getUserLevel(i));

        }
        return snmpPanel;
    }

    /**
     * Returns the Title for the full panel.
     *
     * @return Returns the Title for the full panel.
     */
    @Override
    public String getTitle() {
        return "Edit SNMPv3 User Settings"; //$NON-NLS-1$
    }
}
