/*
 * Builds an edit form for an E1 output module inside a titled box, as six label and drop-down
 * pairs: mode, minimum clock, clock C bypass, zero suppression, CRC generation and SSM bit
 * position. Each drop-down is named after its message key. Five of them start on the message's
 * current value; zero suppression instead picks its second choice when the message says On.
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

public class EditE1OutputModuleConfigPanel extends
        AbstractEditPanel implements IEditPanel{

    JPanel contentPanel = WidgetFactory.createTitlePanel("Module Parameters");
    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JPanel editPanel = WidgetFactory.createNormalPanel();

    JComboBox combo;

    IMessageWrapper messageWrapper;
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {
        add(contentPanel);

        contentPanel.add(centerPanel);

        // Six rows of two cells, filled label then combo, row by row.
        centerPanel.setLayout(new GridLayout(6, 2));
        centerPanel.add(WidgetFactory.createDisplayLabel("Mode"));
        // E1modeList, CRCList and SSMList are not declared in this class and are inherited, like
        // the shared lists.
        combo = WidgetFactory.createComboBox(E1modeList);
        combo.setName("Mode");
        combo.setSelectedItem(messageWrapper.getString("Mode"));
        centerPanel.add(combo);

        centerPanel.add(WidgetFactory.createDisplayLabel("Min Clock"));
        combo = WidgetFactory.createComboBox(clockList);
        combo.setName("MinClock");
        combo.setSelectedItem(messageWrapper.getString("MinClock"));
        centerPanel.add(combo);

        centerPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
        combo = WidgetFactory.createComboBox(enableList);
        combo.setName("ClockCBypass");
        combo.setSelectedItem(messageWrapper.getString("ClockCBypass"));
        centerPanel.add(combo);

        centerPanel.add(WidgetFactory.createDisplayLabel("Zero Suppression"));
        combo = WidgetFactory.createComboBox(zeroList);
        combo.setName("ZeroSuppression");
        // The comparison ignores case, so "ON" or "on" selects index 1. Any other value leaves the
        // box on its initial selection.
        if(messageWrapper.getString("ZeroSuppression").equalsIgnoreCase("On")){
            combo.setSelectedIndex(1);
        }
        centerPanel.add(combo);

        centerPanel.add(WidgetFactory.createDisplayLabel("CRC Generation"));
        combo = WidgetFactory.createComboBox(CRCList);
        combo.setName("CRCGeneration");
        combo.setSelectedItem(messageWrapper.getString("CRCGeneration"));
        centerPanel.add(combo);

        centerPanel.add(WidgetFactory.createDisplayLabel("SSM Bit"));
        combo = WidgetFactory.createComboBox(SSMList);
        combo.setName("SSMBitPosition");
        // Adding the box before setting its selection changes nothing, because the selection is
        // held by the combo itself.
        centerPanel.add(combo);
        combo.setSelectedItem(messageWrapper.getString("SSMBitPosition"));

        // Runs only after all six rows are in the content panel.
        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);
    }

    public String getTitle() {
        return "Edit Output Module Parameters";
    }
}
