package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Edit panel offering a choice between IPV4 and IPV6 for PTP port A.
 */
public class EditPTPPortAIPVersionPanel extends AbstractEditPanel
		implements IEditPanel, ITIMEHUB5500{


    /** Holds the message object being edited.
     */
    private PtpPortStatusMessageWrapper messageWrapper;

    
    private JComboBox versionField;

    
    /** Choices for the IP version combo box.
     */
    private final String[] IPVERSION_CHOICES = {"IPV4","IPV6"};

    /** Title panel caption.
     */
    private static final String TITLE = "Edit PTP Port A IP Version";
    
    /** Label for the IP version combo box.
     */
    private static final String CAPTION = "IP Version:";
    
    /** Constructor
     */  
    public EditPTPPortAIPVersionPanel(){
		super();
    }
	
	/** Initialize our GUI here.
	 */
    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // Assigned before getConfigPanel, which reads the current version to preselect in the
        // combo box.
        this.messageWrapper = (PtpPortStatusMessageWrapper) aMessage;
        
        super.add(getConfigPanel());
    }

    
    /** Builds the GUI components of the panel.
     */
    private JPanel getConfigPanel() {
    	/*
    	 * Matrix with one row per label
    	 */
    	final int numberOfColumns = 2;
		// One row: the caption goes in column 0 and the combo box in column 1.
		final int rowsToCreate    = 1;
    
    	JPanel[] columns;
    
    	/*
    	 * The panel we return 
    	 */
    
    	JPanel lReturnPanel = WidgetFactory.createPanel();
        /**
         * Define the table and columns for this panel
         */
    	columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    	WidgetFactory.setColumns(lReturnPanel,columns);
    	        
    
    	columns[0].add(WidgetFactory.createDisplayLabel(CAPTION));
        // The combo is keyed "PtpIPVersion" and preselected from getPtpPortAIpVersion. Its only
        // choices are "IPV4" and "IPV6".
        this.versionField = WidgetFactory.createComboBox("PtpIPVersion",
        		this.IPVERSION_CHOICES,
            			messageWrapper.getPtpPortAIpVersion());
       columns[1].add(this.versionField);
    	
        return lReturnPanel;
    }

	/**
	 * Return the panel title.
	 */
	@Override
	public String getTitle() { 
		return TITLE;
	}

}
