/*
 * Edits a card's refresh settings held in a system config message: whether to refresh, whether to
 * auto refresh, and the auto-refresh interval. The interval is chosen from 1, or 5 to 60 in steps
 * of 5. initialize builds the three combos first and only then selects the wrapper's current
 * values, since the combos do not exist before createMainPanel. A listener ties the interval combo
 * to the auto-refresh choice, disabling it and resetting it to 1 while auto refresh is DISABLED.
 * getModifiedMessage writes the three values back under REFRESH_STATUS, AUTO_REFRESH and
 * REFRESH_INTERVAL.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Edit panel that allows to REFRESH a particular card.
 */
public class EditRefreshPanel extends AbstractEditPanel implements IEditPanel {

    JPanel contentPanel = WidgetFactory.createTitlePanel("Refresh Option");
    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JComboBox refreshOption;
    JComboBox autoRefreshOption;
    JComboBox autoRefreshInterval;
    public OpenConnection openconn = null;



    /**
     * Both the refresh and auto-refresh combos use this list, and their values are compared in
     * this class as exact strings such as "DISABLED".
     */
    private static final String [] CHOICE = {"DISABLED", "ENABLED"};
    private static final String [] INTERVAL = {"1", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60"};


    
    /**
     * Typed reference to the message given to initialize, used for the refresh getters.
     */
    SystemConfigMessageWrapper messageWrapper;

    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);

        // Any other wrapper type makes this cast throw ClassCastException.
        messageWrapper = (SystemConfigMessageWrapper)aMessage;

        if (messageWrapper != null) {
            this.createMainPanel();
            // For a non-editable combo, setSelectedItem changes the selection only when the value
            // is one of its items, so a stored interval such as 7 leaves the previous selection.
            refreshOption.setSelectedItem(messageWrapper.getRefreshStatus());
            autoRefreshOption.setSelectedItem(messageWrapper.getAutoRefresh());
            autoRefreshInterval.setSelectedItem(messageWrapper.getRefreshInterval());
        }
    }
    
    
    /**
     * Gets the modified message that contains the data entered
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getModifiedMessage()
     */    
    public IMessageWrapper getModifiedMessage() {
        //stuff the data into the message and return it
        super.messageWrapper.setString("REFRESH_STATUS", (String) refreshOption.getSelectedItem());
        super.messageWrapper.setString("AUTO_REFRESH", (String) autoRefreshOption.getSelectedItem());
        // The interval written depends on the wrapper's auto-refresh value. DISABLED stores 1
        // whatever the combo shows; otherwise the selected interval is written, so ENABLED with 15
        // stores 15.
        if (messageWrapper.getAutoRefresh().equals("DISABLED")) {
            super.messageWrapper.setString("REFRESH_INTERVAL", "1");
        } else {
            super.messageWrapper.setString("REFRESH_INTERVAL", (String) autoRefreshInterval.getSelectedItem());
        }
        return super.messageWrapper;
    }
    

    /**
     * This method should create the main panel and add it to the current editpanel
     */
    private void createMainPanel() {
        add(contentPanel);

        centerPanel.setLayout(new GridLayout(3,2));
        contentPanel.add(centerPanel);

        refreshOption = WidgetFactory.createComboBox(CHOICE);
        autoRefreshOption = WidgetFactory.createComboBox(CHOICE);
        autoRefreshInterval = WidgetFactory.createComboBox(INTERVAL);
        
        // The listener runs on selections in the auto-refresh combo, so turning auto refresh off
        // also drops the interval back to 1 and locks it.
        autoRefreshOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (autoRefreshOption.getSelectedItem().equals("DISABLED")) {
                    autoRefreshInterval.setEnabled(false);
                    autoRefreshInterval.setSelectedItem("1");
                } else {
                    autoRefreshInterval.setEnabled(true);
                }
            }
        });
        
        // This sets the interval combo's starting state from the stored auto-refresh value.
        // initialize applies the stored interval after this method returns, which can replace this
        // 1.
        if (messageWrapper.getAutoRefresh().equals("DISABLED")) {
                    autoRefreshInterval.setEnabled(false);
                    autoRefreshInterval.setSelectedItem("1");
                } else {
                    autoRefreshInterval.setEnabled(true);
                }
        

        // Labels and combos are added in pairs, filling the 3 by 2 grid row by row.
        centerPanel.add(WidgetFactory.createNormalLabel("Refresh Card "));
        centerPanel.add(refreshOption);
        
        centerPanel.add(WidgetFactory.createNormalLabel("Auto Refresh "));
        centerPanel.add(autoRefreshOption);
        
        centerPanel.add(WidgetFactory.createNormalLabel("Refresh Interval "));
        centerPanel.add(autoRefreshInterval);
        
        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

        addHelpButtonVerifierListener();

    }


    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
     */
    public String getTitle() {
        return "Edit Refresh Configuration";
    }
}
