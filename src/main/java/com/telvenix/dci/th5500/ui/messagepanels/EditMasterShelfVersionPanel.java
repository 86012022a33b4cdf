/*
 * Shows a single editable setting, the master shelf version, as one caption and one combo box
 * offering A or B, preset from the system config wrapper that initialize stores before building
 * the panel.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The TL1 Master Shelf Version Screen.
 */
public class EditMasterShelfVersionPanel extends AbstractEditPanel implements
        IEditPanel, ITIMEHUB5500 {

    private ISystemConfigWrapper messageWrapper;

    /**
     * Created in getConfigPanel; it holds the version the user chooses.
     */
    private JComboBox versionField;

    private final String[] MASTERSHELF_CHOICES = { "A", "B" };

    private static final String TITLE = "Edit Master Shelf Version";

    private static final String CAPTION = "Version:";

    /**
     * Initialize the panel.
     * 
     * @param aMessage
     *            IMessageWrapper
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (ISystemConfigWrapper) aMessage;
        // Must follow the cast above, since getConfigPanel reads the current version from the
        // wrapper.
        super.add(getConfigPanel());
    }

    /**
     * Creates the configuration panel with a caption label and a combo box
     * for the master shelf version.
     */
    private JPanel getConfigPanel() {
        int numberOfColumns = 2;
        int rowsToCreate = 1;
        JPanel lReturnPanel = WidgetFactory.createPanel();
        // One row in two columns: the caption goes in the first column and the combo box in the
        // second.
        final JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.createDisplayLabel(CAPTION));
        // The combo box is named MasterShelfVersion and is given the wrapper's current version
        // along with the A and B choices.
        versionField = WidgetFactory.createComboBox("MasterShelfVersion",
                MASTERSHELF_CHOICES, messageWrapper.getMasterShelfVersion());

        columns[1].add(versionField);
        return lReturnPanel;
    }

    /**
     * Get the title of the Panel.
     * 
     * @return the title string
     */
    public String getTitle() {
        return TITLE;
    }
}
