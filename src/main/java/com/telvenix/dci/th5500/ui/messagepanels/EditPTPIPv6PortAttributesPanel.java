package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Edit panel for the IPv6 traffic class and hop limit of a PTP port. initialize expects a
 * PtpPortStatusMessageWrapper; any other message makes the cast throw ClassCastException.
 */
public class EditPTPIPv6PortAttributesPanel extends AbstractEditPanel
		implements IEditPanel, ITIMEHUB5500 {

    /** Holds the message object being edited.
     */
    private PtpPortStatusMessageWrapper messageWrapper;
    
	private JSpinner trafficClass = WidgetFactory.createSizedSpinnerField();
	
    private JSpinner hopLimit = WidgetFactory.createSizedSpinnerField();

    
    /** Title panel caption.
     */
    private static final String TITLE = "Edit PTP IPv6 Port Attributes";

    private static final String TRAFFIC_LABEL = "Traffic Class (0-255)";
    private static final String HOPLIMIT_LABEL = "Hop Limit (1-255)";

    /** Constructor
     */  
    public EditPTPIPv6PortAttributesPanel(){
		super();
    }
	
	/** Initialize our GUI here.
	 */
    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // Assigned before getConfigPanel runs, because building the spinners reads the stored
        // values from it.
        this.messageWrapper = (PtpPortStatusMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

	/** Returns the updated message along with its modified attributes.
	 * @return the message wrapper holding the edited values.
	 */
    @Override
    public IMessageWrapper getModifiedMessage() {
        // Update the message wrapper object with the attribute values from 
        // the GUI.
        
    	super.messageWrapper.setString("PtpTrafficClass",
    			this.trafficClass.getValue().toString());
    	
    	// Spinner values are Integers, so a hop limit of 64 is written back as the string "64".
    	super.messageWrapper.setString("PtpHopLimit", 
    			this.hopLimit.getValue().toString());
    	
    	
    	return super.messageWrapper;
    }
    
    /** Builds the GUI components of the panel.
     */
    private JPanel getConfigPanel() {
    	/*
    	 * Matrix with one row per label
    	 */
    	final int numberOfColumns = 2;
		final int rowsToCreate = 2;
    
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
    	        
    	columns[0].add(WidgetFactory.createDisplayLabel(TRAFFIC_LABEL));
        try {
        	// The stored value must already lie within 0-255. SpinnerNumberModel rejects an
        	// out-of-range start value with IllegalArgumentException, which the catch below
        	// handles.
        	SpinnerNumberModel compSpinModel = new SpinnerNumberModel(
        			Integer.parseInt(messageWrapper.getPtpTrafficClass()),
        			0,255,1);
        	trafficClass.setModel(compSpinModel);
    	} catch (IllegalArgumentException nfe) {
    		DCILog.trace("EditPTPIPv6PortAttributesPanel : " + nfe.getMessage());
    		// A null, empty, non-numeric or out-of-range stored value falls back to a model
    		// starting at 0 with no bounds, so the 0-255 limit no longer applies.
    		SpinnerNumberModel compSpinModel =
                    new SpinnerNumberModel();
    		trafficClass.setModel(compSpinModel);
    	}
        // Widgets go into column 1 in the same order as their labels in column 0, so each row
        // lines up.
        columns[1].add(this.trafficClass);
        

    	columns[0].add(WidgetFactory.createDisplayLabel(HOPLIMIT_LABEL));
        try {
        	// Hop limit starts at 1, matching HOPLIMIT_LABEL. A stored 0 is out of range here and
        	// makes the constructor throw, which the catch below handles.
        	SpinnerNumberModel compSpinModel = new SpinnerNumberModel(
        			Integer.parseInt(messageWrapper.getPtpHopLimit()),
        			1,255,1);
        	hopLimit.setModel(compSpinModel);
    	} catch (IllegalArgumentException nfe) {
    		DCILog.trace("EditPTPIPv6PortAttributesPanel : " + nfe.getMessage());
    		SpinnerNumberModel compSpinModel =
                    new SpinnerNumberModel();
    		hopLimit.setModel(compSpinModel);
    	}
        columns[1].add(this.hopLimit);
    	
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
