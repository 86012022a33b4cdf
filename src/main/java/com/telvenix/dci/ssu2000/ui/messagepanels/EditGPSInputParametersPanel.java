/*
 * Builds the GPS input parameter edit panel as a grid of label and combo pairs for priority, PQL,
 * pos EL, time EL and PDOP. Each combo is named and preselected from an IGPSModuleConfig wrapper.
 * After layout, every component in the grid, labels included, gets a TrackFocusTrail focus
 * listener.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSModuleConfig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * EditGPSInputParametersPanel is a panel class which allows user to change the
 * parameter, such as priority, PQL, PosEL, TimEL and PDOP.
 */

public class EditGPSInputParametersPanel extends AbstractEditPanel
    implements IEditPanel {

    JPanel contentPanel = WidgetFactory.createTitlePanel("Edit Input Parameters");

    JPanel centerPanel = WidgetFactory.createNormalPanel();

    JPanel editPanel = WidgetFactory.createNormalPanel();

    /**
     * Typed as IGPSModuleConfig rather than IMessageWrapper; initialize casts the incoming wrapper
     * to it.
     */
    IGPSModuleConfig messageWrapper;

    /**
     * Constructor.
     * 
     */
    public EditGPSInputParametersPanel() {
    }

    /**
     * This method initialize the component.
     * 
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(INodeView
     *      , IMessageWrapper)
     * @param aNodeView
     *            node view.
     * @param aMessage
     *            message wrapper that contains configuration information.
     */

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // A wrapper that is not an IGPSModuleConfig throws ClassCastException here, while null
        // passes the cast and skips building.
        this.messageWrapper = (IGPSModuleConfig) aMessage;
        if (this.messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {

        this.add(contentPanel);
        contentPanel.add(centerPanel);
        // Five pairs fill ten cells, so with two columns the sixth row stays empty.
        centerPanel.setLayout(new GridLayout(6, 2));

        // Index 0 is blank and index i holds String.valueOf(i), so a wrapper value of "7" selects
        // entry 7.
        String[] fiftyList = new String[51];
        fiftyList[0] = "";
        for (int i = 1; i < 51; i++)
            fiftyList[i] = String.valueOf(i);
        centerPanel.add(WidgetFactory.createDisplayLabel("Priority"));
        // PriorityList, like PDOPList below, is an inherited constant array used unqualified.
        JComboBox combo = WidgetFactory.createComboBox(PriorityList);
        combo.setName("Priority");
        combo.setSelectedItem(messageWrapper.getString("Priority"));
        centerPanel.add(combo);
        centerPanel.add(WidgetFactory.createDisplayLabel("PQL"));
        combo = WidgetFactory.createComboBox(ISSU2000.ssu2000InputPQLList);
        combo.setName("PQL");
        // The raw PQL value is turned into its display name, so it can match an entry of
        // ssu2000InputPQLList.
        combo.setSelectedItem(CommonUtils.getInputPQLNames(messageWrapper
            .getString("PQL")));
        centerPanel.add(combo);
        centerPanel.add(WidgetFactory.createDisplayLabel("Pos EL"));
        combo = WidgetFactory.createComboBox(fiftyList);
        // The combo is named "POSEL" while its value is read from "PoselPrm"; the same holds for
        // "TimeL" and "TimelPrm".
        combo.setName("POSEL");
        combo.setSelectedItem(messageWrapper.getString("PoselPrm"));
        centerPanel.add(combo);
        centerPanel.add(WidgetFactory.createDisplayLabel("Time EL"));
        combo = WidgetFactory.createComboBox(fiftyList);
        combo.setName("TimeL");
        combo.setSelectedItem(messageWrapper.getString("TimelPrm"));
        centerPanel.add(combo);
        centerPanel.add(WidgetFactory.createDisplayLabel("PDOP"));
        combo = WidgetFactory.createComboBox(PDOPList);
        combo.setName("PDOP");
        combo.setSelectedItem(messageWrapper.getString("PDOP"));
        centerPanel.add(combo);
        contentPanel.add(editPanel, BorderLayout.EAST);
        addHelpButtonVerifierListener();
        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

        // Walks all ten grid components, labels as well as combos.
        Component[] compArray = this.centerPanel.getComponents();
        for (int i = 0; i < this.centerPanel.getComponentCount(); i++) {
            compArray[i].addFocusListener(new TrackFocusTrail());
        }
    }

    /**
     * This method shall return the title of dialog which appear as edit dialog.
     * 
     * @return String
     */

    public String getTitle() {
        return "Edit Input Parameters";
    }
}
