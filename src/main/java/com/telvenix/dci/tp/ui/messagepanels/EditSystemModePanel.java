package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;

/**
 * EditSystemModePanel is an interface to the edit panel for the
 * system mode data.
 */
public class EditSystemModePanel extends AbstractEditPanel
     implements IEditPanel, ITIMEPROVIDER {
    /** messageWrapper */
    private ISystemConfigWrapper messageWrapper;

    private static final String TITLE =
        "Edit System Mode";
    private static final String SYS_MODE_TITLE =
        "System Mode: ";

    /**
     * Offered choices for the SysSyncMode combo; the initial selection comes from getSyncMode.
     */
    private static final String [] SYS_MODE_CHOICES = {"SSU",
        "SUB", "PRR"};
    
    /** {@inheritDoc} */
    @Override
    public void initialize( INodeView aNodeView, IMessageWrapper aMessage ){
        // Unlike the equipment and identification panels, no OK action is set here.
        super.setupEditPanelCommon( aNodeView, aMessage );

        // type-cast particular instance of the message wrapper
        messageWrapper = (ISystemConfigWrapper) aMessage;

        // add the configuration panel
        super.add( getConfigPanel() );
    }

    /**
     * getConfigPanel creates the config panel for system mode data.
     *
     * @return JPanel that presents system mode data.
     */
    private JPanel getConfigPanel(){
        int numberOfColumns = 2;
        // One row: label in column 0, combo in column 1.
        int rowsToCreate = 1;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
        JPanel[] columns = WidgetFactory.createColumns( numberOfColumns,
                                                        rowsToCreate);
        WidgetFactory.setColumns( lReturnPanel, columns );

        // create the label objects
        columns[0].add ( WidgetFactory.createDisplayLabel( SYS_MODE_TITLE ) );

        // The combo is not kept in a field. This class never reads the selection back and does not
        // override getModifiedMessage.
        columns[1].add (
          WidgetFactory.createComboBox( "SysSyncMode",
            SYS_MODE_CHOICES, messageWrapper.getSyncMode() ) );

        return lReturnPanel;
    }

    /**
     * Returns the title of the edit panel.
     *
     * @return String that is title of the edit panel
     */
    @Override
    public String getTitle(){
      return TITLE;
    }
}
