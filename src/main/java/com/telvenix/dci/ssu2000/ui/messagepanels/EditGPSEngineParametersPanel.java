package com.telvenix.dci.ssu2000.ui.messagepanels;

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
 * EditGPSEngineParametersPanel is a panel class which allows user to change the
 * POSEL and TIMEL for tracking.
 */

public class EditGPSEngineParametersPanel extends AbstractEditPanel
    implements IEditPanel {

    JPanel contentPanel = WidgetFactory.createTitlePanel("Edit Input Parameters");

    JPanel centerPanel = WidgetFactory.createNormalPanel();

    JPanel editPanel = WidgetFactory.createNormalPanel();

    IMessageWrapper messageWrapper;

    /**
     * Constructor.
     * 
     */
    public EditGPSEngineParametersPanel() {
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
        this.messageWrapper = aMessage;
        if (this.messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {

        this.add(contentPanel);
        contentPanel.add(centerPanel);
        // Three rows by two columns, with a 10-pixel horizontal gap and a 5-pixel vertical gap;
        // only two rows are filled.
        centerPanel.setLayout(new GridLayout(3, 2, 10, 5));

        // Holds 51 entries, "0" to "50" inclusive, for example fiftyList[50] = "50".
        String[] fiftyList = new String[51];
        for (int i = 0; i <= 50; i++)
            fiftyList[i] = String.valueOf(i);
        centerPanel.add(WidgetFactory.createDisplayLabel("Pos EL"));
        JComboBox combo = WidgetFactory.createComboBox(fiftyList);
        combo.setName("POSEL");
        // Selection matches by string, so the wrapper must hold plain decimal text such as "12" to
        // be preselected.
        combo.setSelectedItem(messageWrapper.getString("POSEL"));
        centerPanel.add(combo);

        centerPanel.add(WidgetFactory.createDisplayLabel("Time EL"));
        combo = WidgetFactory.createComboBox(fiftyList);
        // The combo name matches the wrapper key it is read from; EditGPSInputParametersPanel
        // reads other keys under the same combo names.
        combo.setName("TimeL");
        combo.setSelectedItem(messageWrapper.getString("TimeL"));
        centerPanel.add(combo);

        contentPanel.add(editPanel, BorderLayout.EAST);

        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);
    }

    /**
     * This method shall return the title of dialog which appear as edit dialog.
     * 
     * @return String
     */

    public String getTitle() {
        return "Edit Engine Parameters";
    }

}
