/*
 * Shows a single-row form with a combo box that chooses PTP firmware image "0" or "1", preselected
 * from the wrapper's current image. The combo carries the name "PtpFwImage". This class does not
 * override getModifiedMessage.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JPanel;

public class EditPtpFirmwareImageConfigPanel extends AbstractEditPanel
{
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PTP Firmware Image Configuration";
    private static final String IMAGE_TITLE = "Firmware Image";
    private static final String[] IMAGE_CHOICES = { "0", "1" };

 
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The cast requires a PtpOutputModuleConfigMessageWrapper. getConfigPanel reads the image
        // from this field, so the field must be set before the panel is built.
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    private JPanel getConfigPanel()
    {
    	int   numberOfColumns = 2;
    	int rowsToCreate = 1;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        // Both column sets get one row. lcolumns takes the label and columns takes the combo, so
        // the two sit side by side.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        
        lcolumns[0].add(WidgetFactory.createDisplayLabel(IMAGE_TITLE));
        columns[0].add(WidgetFactory.createComboBox("PtpFwImage", IMAGE_CHOICES,
                messageWrapper.getPtpFwImage()));
		
        return lReturnPanel;
    }
    
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        return TITLE;
    }
    
   
}
