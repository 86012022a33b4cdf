package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Edit panel for the UTC offset held in an ISystemConfigWrapper rather than a PTP port message.
 */
public class EditPTPOffsetConfigPanel extends AbstractEditPanel
		implements IEditPanel, ITIMEHUB5500 {

    /** Holds the message object being edited.
     */
    private ISystemConfigWrapper messageWrapper;
    
    /** Title panel caption.
     */
    private static final String TITLE = "PTP UTCOFFSET Configuration";
    
    /*
     * Label to associate with the UTC offset field.
     */
    private static final String OFFSET_LABEL = "UTCOFFSET(-1 To 100)";
    
    /** 
     *Spinner for UTCOffset field 
     */
    JSpinner offset = WidgetFactory.createSizedSpinnerField();
    
        
    /** Constructor
     */  
    public EditPTPOffsetConfigPanel(){
		super();
		
    }
	
	/** Initialize our GUI here.
	 */
    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // Assigned before getConfigPanel, which reads the current offset from it.
        this.messageWrapper = (ISystemConfigWrapper) aMessage;
        super.add(getConfigPanel());
    }

	/** Returns the updated message along with its modified attributes.
	 * @return the message wrapper holding the edited values.
	 */
    @Override
    public IMessageWrapper getModifiedMessage() {
        // Update the message wrapper object with the attribute values from 
        // the GUI.
        super.messageWrapper.setString("UTCOffset",offset.getValue().toString());
       
        return super.messageWrapper;
    }
  
    /** Builds the GUI components of the panel.
     */
    private JPanel getConfigPanel() {
    	/*
    	 * Matrix with one row per label
    	 */
    
    	JPanel[] lcolumns;
    	JPanel[] columns1;
    
    	/*
    	 * The panel we return 
    	 */
    
    	JPanel lReturnPanel = WidgetFactory.createTitlePanel("PTP UTCOFFSET Configuration");
        /**
         * Define the table and columns for this panel
         */
                 
    	final int numberOfColumns 	= 2;
		final int rowsToCreate		= 1;
    
		// Two column sets are laid on the same panel. The label goes into lcolumns and the spinner
		// into columns1, so each set needs only one row.
		lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,
    			0, 1);
		columns1 = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,
    			0, 0);
		
    	WidgetFactory.setColumns(lReturnPanel,lcolumns);
    	WidgetFactory.setColumns(lReturnPanel,columns1);
    	
    	lcolumns[0].add(WidgetFactory.createDisplayLabel(OFFSET_LABEL));
    	
        try {
        	// The range -1 to 100 matches OFFSET_LABEL. A stored value outside it makes the
        	// constructor throw IllegalArgumentException, which is not caught. A value of -1 is
        	// written back as "-1".
        	SpinnerNumberModel compSpinModel = new SpinnerNumberModel(
        			Integer.parseInt(messageWrapper.getUTCOffset()),
        			-1,100,1);
        	offset.setModel(compSpinModel);
    	} catch (NumberFormatException nfe) {
    		DCILog.trace("EditPTPOffsetConfigPanel : " + nfe.getMessage());
    		// Null, empty or non-numeric offset text falls back to an unbounded model starting at
    		// 0.
    		SpinnerNumberModel compSpinModel =
                    new SpinnerNumberModel();
    		offset.setModel(compSpinModel);
    	}
        columns1[0].add(this.offset);
       
        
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
