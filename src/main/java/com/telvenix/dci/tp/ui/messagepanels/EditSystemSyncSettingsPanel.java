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
 * EditSystemSyncSettingsPanel is an interface to the edit panel for the
 * system synchronization settings data.
 */
public class EditSystemSyncSettingsPanel extends AbstractEditPanel
     implements IEditPanel, ITIMEPROVIDER {
    /** messageWrapper */
    private ISystemConfigWrapper messageWrapper;

    private static final String TITLE =
        "Edit System Sync Settings";
    private static final String REF_MODE_TITLE =
        "Reference Mode: ";
    private static final String REF_INPUT_TITLE =
        "Reference Input: ";
    private static final String CLEAR_DELAY_TITLE =
        "Clear Delay (secs): ";
    private static final String FAULT_DELAY_TITLE =
        "Fault Delay (secs): ";

    /**
     * Offered choices for SysRefMode; the initial selection comes from getRefMode.
     */
    private static final String [] REF_MODE_CHOICES = {"AUTO",
        "FORCED"};

    /**
     * Offered choices for SysRefInput; the initial selection comes from getRefInput.
     */
    private static final String [] REF_INPUT_CHOICES = {"GPS", "PRS",
      "INP1", "INP2"};
    
    /** {@inheritDoc} */
    @Override
    public void initialize( INodeView aNodeView, IMessageWrapper aMessage ){
        // No OK action is set here, and no delay value is range-checked in this class.
        super.setupEditPanelCommon( aNodeView, aMessage );

        // type-cast particular instance of the message wrapper
        messageWrapper = (ISystemConfigWrapper) aMessage;

        // add the configuration panel
        super.add( getConfigPanel() );
    }

    /**
     * getConfigPanel creates the config panel for sync settings data.
     *
     * @return JPanel that presents sync settings data.
     */
    private JPanel getConfigPanel(){
        int numberOfColumns = 2;
        // Four rows. Labels in column 0 and widgets in column 1 are added in the same order, so
        // row i of each pairs up; reordering one column alone misaligns them.
        int rowsToCreate = 4;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
        JPanel[] columns = WidgetFactory.createColumns( numberOfColumns,
                                                        rowsToCreate);
        WidgetFactory.setColumns( lReturnPanel, columns );

        // create the label objects
        columns[0].add ( WidgetFactory.createDisplayLabel( REF_MODE_TITLE ) );
        columns[0].add ( WidgetFactory.createDisplayLabel( REF_INPUT_TITLE ) );
        columns[0].add ( WidgetFactory.createDisplayLabel( CLEAR_DELAY_TITLE ) );
        columns[0].add ( WidgetFactory.createDisplayLabel( FAULT_DELAY_TITLE ) );

        columns[1].add (
          WidgetFactory.createComboBox( "SysRefMode",
            REF_MODE_CHOICES, messageWrapper.getRefMode() ) );
        columns[1].add (
          WidgetFactory.createComboBox( "SysRefInput",
            REF_INPUT_CHOICES, messageWrapper.getRefInput() ) );
        // The delay fields show the wrapper text as is, with no verifier, unlike the timeout and
        // name fields.
        columns[1].add (
          WidgetFactory.createEditField( "SysClearDelay",
            messageWrapper.getClearDelay() ) );
        columns[1].add (
          WidgetFactory.createEditField( "SysFaultDelay",
            messageWrapper.getFaultDelay() ) );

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
