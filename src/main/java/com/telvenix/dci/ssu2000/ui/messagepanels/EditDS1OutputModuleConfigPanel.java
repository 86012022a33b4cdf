/*
 * Builds an edit form for an output module's settings as four label and drop-down pairs: mode,
 * minimum clock, clock C bypass and zero suppression. Each drop-down takes its choices from an
 * inherited list, is named after its message key and starts on the message's current value.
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

public class EditDS1OutputModuleConfigPanel extends
        AbstractEditPanel implements IEditPanel {

    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JPanel editPanel = WidgetFactory.createNormalPanel();
    JComboBox combo;

    IMessageWrapper messageWrapper;

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = aMessage;

        // Without a message no widgets are created.
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {
        super.add(centerPanel);

        // Four rows of two cells. Each label is added before its combo because GridLayout places
        // cells left to right.
        centerPanel.setLayout(new GridLayout(4, 2));

        centerPanel.add(WidgetFactory.createDisplayLabel("Mode"));
        // combo is reused for every row and ends up holding the zero suppression box. The earlier
        // boxes can be reached only through the panel.
        combo = WidgetFactory.createComboBox(modeList);
        combo.setName("Mode");
        // On a non-editable JComboBox, a value that is not among the choices leaves the selection
        // unchanged.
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
        combo.setSelectedItem(messageWrapper.getString("ZeroSuppression"));
        centerPanel.add(combo);
    }

    public String getTitle() {
        return "Edit Output Module Parameters";
    }
}
