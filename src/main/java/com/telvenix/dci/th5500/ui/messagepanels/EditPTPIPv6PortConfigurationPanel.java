package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.IPv6Verifier;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Edit panel for the IPv6 address, prefix mask and gateway of a PTP port. initialize expects a
 * PtpPortStatusMessageWrapper.
 */
public class EditPTPIPv6PortConfigurationPanel extends AbstractEditPanel
		implements IEditPanel, ITIMEHUB5500 {

    /** Holds the message object being edited.
     */
    private PtpPortStatusMessageWrapper messageWrapper;
    
    private JTextField ipField = new JTextField(40);

    private JSpinner maskField = WidgetFactory.createSizedSpinnerField();
    
    private JTextField gatewayField = new JTextField(40);

    /** Title panel caption.
     */
    private static final String TITLE = "Edit PTP IPv6 Port Configuration";
    
    /** Labels shown in the first column, one per row.
     */
    private static final String[] columnLabels = { 
    	"IP Address",
    	"Mask (1-128)",
    	"Gateway"
    };

    /** Constructor
     */  
    public EditPTPIPv6PortConfigurationPanel(){
		super();
    }
	
	/** Initialize our GUI here.
	 */
    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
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
    	super.messageWrapper.setString("PtpIPv6Address", 
    			this.ipField.getText());
    	// The mask is written as the decimal text of the spinner's Integer, so 64 becomes "64".
    	// The addresses are written exactly as typed.
    	super.messageWrapper.setString("PtpIPv6Mask", 
    			this.maskField.getValue().toString());
    	super.messageWrapper.setString("PtpIPv6Gateway", 
    			this.gatewayField.getText());
    	return super.messageWrapper;
    }
    
    /** Builds the GUI components of the panel.
     */
    private JPanel getConfigPanel() {
    	/*
    	 * Matrix with one row per label
    	 */
    	final int numberOfColumns = 2;
		// Kept equal to columnLabels.length (3) so each label gets its own row.
		final int rowsToCreate    = 3;
    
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
    	
    	        
    	// Labels fill column 0 first. The widgets below are then added to column 1 in the same
    	// order: address, mask, gateway.
    	for(int i = 0;i < columnLabels.length;i++){
    		columns[0].add(WidgetFactory.createDisplayLabel(columnLabels[i]));
    	}
        
        // Replaces the field created at construction. getModifiedMessage reads this new instance,
        // so the text sent back is whatever was typed here.
        this.ipField = WidgetFactory.createEditField("PtpIPv6Address",
        		messageWrapper.getPtpIPv6Address());
        IPv6Verifier ipVerify = new IPv6Verifier(nodeView,this.messageWrapper, this.ipField,
        		"PtpIPv6Address");
        // Installed as an InputVerifier, so the check runs when the field tries to give up focus.
        this.ipField.setInputVerifier(new Verifier(nodeView,ipVerify));
        columns[1].add(this.ipField);
        

        try {
        	// The stored mask must lie within 1-128, or the model constructor throws
        	// IllegalArgumentException, which is handled below.
        	SpinnerNumberModel compSpinModel = new SpinnerNumberModel(
        			Integer.parseInt(messageWrapper.getPtpIPv6Mask()),
        			1,128,1);
        	maskField.setModel(compSpinModel);
    	} catch (IllegalArgumentException nfe) {
    		DCILog.trace("EditPTPIPv6PortConfigurationPanel : " + nfe.getMessage());
    		// Null, empty, non-numeric or out-of-range mask text falls back to an unbounded model starting at 0.
    		SpinnerNumberModel compSpinModel =
                    new SpinnerNumberModel();
    		maskField.setModel(compSpinModel);
    	}
        columns[1].add(this.maskField);
    

        this.gatewayField = WidgetFactory.createEditField("PtpIPv6Gateway",
        		messageWrapper.getPtpIPv6Gateway());
        IPv6Verifier ipv6Verify = new IPv6Verifier(nodeView, this.messageWrapper, this.gatewayField, "PtpIPv6Gateway");
        this.gatewayField.setInputVerifier(new Verifier(nodeView,ipv6Verify));
        columns[1].add(this.gatewayField);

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
