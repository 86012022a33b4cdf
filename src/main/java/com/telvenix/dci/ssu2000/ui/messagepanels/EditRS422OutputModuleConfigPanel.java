/*
 * Shows a titled grid of three labelled combo boxes for an RS422 output module: mode, clock C
 * bypass and FLT mode, each preset from the message's string values. initialize keeps the message
 * and builds the grid only when it is not null. The mode combo is disabled, so only the bypass and
 * FLT mode can be changed there. Each combo is named after the message field it mirrors.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 *  Edit panel that allows to change the configuration of a RS422 module.
 */
public class EditRS422OutputModuleConfigPanel extends AbstractEditPanel implements IEditPanel {

        /**
         * These panels are created with the instance, so createMainPanel always fills the same
         * objects.
         */
        JPanel contentPanel = WidgetFactory.createTitlePanel("Module Parameters");
        JPanel centerPanel = WidgetFactory.createNormalPanel();
        JPanel editPanel = WidgetFactory.createNormalPanel();
        /**
         * This field is reused for each combo in turn, so after createMainPanel it refers to the
         * FLT mode combo.
         */
        JComboBox combo;
        IMessageWrapper messageWrapper;


    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = aMessage;

        if (messageWrapper != null)
        {
            this.createMainPanel();
        }
    }


    /**
     * This method should create the main panel and add it to the current editpanel
     */
    private void createMainPanel() {
        add(contentPanel);


        contentPanel.add(centerPanel);
        // The grid holds three rows of label and combo pairs, filled left to right in the order
        // they are added.
        centerPanel.setLayout(new GridLayout(3,2));

        /* Mode of operation of the module */
        centerPanel.add(WidgetFactory.createDisplayLabel("Mode"));
        combo = WidgetFactory.createComboBox(RS422modeList);
        combo.setName("Mode");
        // Mode is shown but cannot be edited.
        combo.setEnabled(false);
        combo.setSelectedItem(messageWrapper.getString("Mode"));

        centerPanel.add(combo);


        /* ClockCBypass of operation of the module */
        centerPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
        combo = WidgetFactory.createComboBox(enableList);
        combo.setName("ClockCBypass");

        
        combo.setSelectedItem(messageWrapper.getString("ClockCBypass"));
        // The stored value is selected first. A value of OFF, compared without regard to case,
        // then forces index 1 of enableList regardless of that selection.
        if (messageWrapper.getString("ClockCBypass").equalsIgnoreCase("OFF")) {
            combo.setSelectedIndex(1);
        }
        centerPanel.add(combo);


        /* FLTMode of operation of the module */
        centerPanel.add(WidgetFactory.createDisplayLabel("FLT Mode"));
        combo = WidgetFactory.createComboBox(fltModeList);
        combo.setName("FLTMode");
        // FLT mode is chosen by index rather than by value. OFF selects index 1, AUTO selects
        // index 2, and any other value leaves the combo's initial selection.
        if (messageWrapper.getString("FLTMode").equalsIgnoreCase("OFF")) {
            combo.setSelectedIndex(1);
        }
        else if (messageWrapper.getString("FLTMode").equalsIgnoreCase("AUTO")) {
            combo.setSelectedIndex(2);
        }
        
        centerPanel.add(combo);

        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
     */
    public String getTitle() {
        return "Edit Output Module Parameters";
    }

}
