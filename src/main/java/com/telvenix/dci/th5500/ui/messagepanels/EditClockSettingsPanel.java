/*
 * Builds a one-row edit panel that chooses the active reference clock, CLK1 or CLK2, with the
 * wrapper's current clock preselected. initialize runs the common setup, stores the wrapper and
 * then adds the panel, because building the panel reads the current clock from the wrapper.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;

public class EditClockSettingsPanel 
    extends AbstractEditPanel
    implements IEditPanel, ITIMEHUB5500
{
    private ISystemConfigWrapper messageWrapper;
                
    private static final String TITLE = "Edit Clock Settings";
    private static final String ACTVCLK_TITLE = "Active Clock: ";
    
    /**
     * The trailing comma adds no element, so exactly two choices are offered.
     */
    private static final String[] ACTVCLK_CHOICES = { "CLK1", "CLK2", };
    
    
    public EditClockSettingsPanel() {
        super();
    }
      
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon( aNodeView,  aMessage);    
        
        // The cast throws ClassCastException unless the message is an ISystemConfigWrapper.
        messageWrapper = (ISystemConfigWrapper) aMessage;
        
        super.add(getConfigPanel());
    }

    
    private JPanel getConfigPanel() {
        
        int numberOfColumns = 2;
        int rowsToCreate = 1;
        
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);
        
        columns[0].add(WidgetFactory.createDisplayLabel(ACTVCLK_TITLE));
        // The combo box is named "ReferenceClock", and getRefClk supplies its initial selection.
        columns[1].add(WidgetFactory.createComboBox("ReferenceClock", 
        		ACTVCLK_CHOICES, messageWrapper.getRefClk()));
        
        return lReturnPanel;        
    }
    
    public String getTitle() {
        return TITLE;
    }
    
}
