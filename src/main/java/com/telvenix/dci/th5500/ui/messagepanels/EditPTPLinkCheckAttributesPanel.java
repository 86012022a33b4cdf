package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.IPVerifier;
import com.telvenix.dci.th5500.ui.verifiers.IPv6Verifier;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Edit panel for the PTP link check settings: interval, IPv6 and IPv4 target addresses, and an
 * enable flag.
 */
public class EditPTPLinkCheckAttributesPanel extends AbstractEditPanel
		implements IEditPanel, ITIMEHUB5500 {

	
    /** Holds the message object being edited.
     */
    private PtpPortStatusMessageWrapper messageWrapper;

	private JTextField ipv6Field = new JTextField(40);
	
	private JSpinner intervalField = WidgetFactory.createSizedSpinnerField();
    
    private JTextField ipv4Field = new JTextField(40);

    /**
     * Offers only "Y" and "N". The selected string is written back unchanged as
     * PtpLinkCheckEnable.
     */
    private JComboBox enableField;

    
    /** Title panel caption.
     */
    private static final String TITLE = "Edit PTP Link Check Attributes";
    
    /** Choices for the link check enable combo box.
     */
	private final String[] LINKCHECK_ENABLE_CHOICES = {"Y","N"};
    
    
    /**
     * This order must match the order widgets are added to column 1 in getConfigPanel.
     * rowsToCreate is kept at its length, 4.
     */
    private static final String[] columnLabels = { 
    	"Interval (1-10)",
    	"IPv6 address",
    	"IPv4 address",
    	"Enable"
    };

    /** Constructor
     */  
    public EditPTPLinkCheckAttributesPanel(){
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
    	
    	super.messageWrapper.setString("PtpLinkCheckInterval", 
    			this.intervalField.getValue().toString());
    	
    	super.messageWrapper.setString("PtpLinkCheckIPv6",
    			this.ipv6Field.getText());
    	
    	// Address text is written back as typed. The verifiers on these fields run when focus
    	// leaves them, not here.
    	super.messageWrapper.setString("PtpLinkCheckIP",
    			this.ipv4Field.getText().toString());
    	
    	super.messageWrapper.setString("PtpLinkCheckEnable",
    			this.enableField.getSelectedItem().toString());
    	
    	return super.messageWrapper;
    }
    
    /** Builds the GUI components of the panel.
     */
    private JPanel getConfigPanel() {
    	/*
    	 * Matrix with one row per label
    	 */
    	final int numberOfColumns = 2;
		final int rowsToCreate    = 4;
    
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
    	        
    	for(int i = 0;i < columnLabels.length;i++){
    		columns[0].add(WidgetFactory.createDisplayLabel(columnLabels[i]));
    	}
    	
        try {
        	// The interval must already lie within 1-10. A value outside it makes the constructor
        	// throw IllegalArgumentException, which the catch below handles.
        	SpinnerNumberModel compSpinModel = new SpinnerNumberModel(
        			Integer.parseInt(messageWrapper.getPtpLinkCheckIntv()),
        			1,10,1);
        	intervalField.setModel(compSpinModel);
    	} catch (IllegalArgumentException nfe) {
    		DCILog.trace("EditPTPIPv6PortConfigurationPanel : " + nfe.getMessage());
    		// Null, empty, non-numeric or out-of-range interval text gives an unbounded model starting at 0.
    		SpinnerNumberModel compSpinModel =
                    new SpinnerNumberModel();
    		intervalField.setModel(compSpinModel);
    	}
        columns[1].add(intervalField);
        
        // Replaces the field created at construction, so getModifiedMessage reads the widget built
        // here.
        this.ipv6Field = WidgetFactory.createEditField("PtpLinkCheckIPv6",
        		messageWrapper.getPtpLinkCheckIPv6());
        IPv6Verifier ipv6Verify = new IPv6Verifier(nodeView,this.messageWrapper, this.ipv6Field,
        		"PtpLinkCheckIPv6");
        this.ipv6Field.setInputVerifier(new Verifier(nodeView,ipv6Verify));
        this.ipv6Field.setSize(50, 30);
        columns[1].add(this.ipv6Field);
        
        this.ipv4Field = WidgetFactory.createEditField("PtpLinkCheckIP",
        		messageWrapper.getPtpLinkCheckIP());
        // The IPv4 field uses IPVerifier, while the IPv6 field above uses IPv6Verifier. Each
        // verifier is bound to its own message key.
        IPVerifier ipVerify = new IPVerifier(nodeView,this.messageWrapper, this.ipv4Field,
        		"PtpLinkCheckIP");
        this.ipv4Field.setInputVerifier(new Verifier(nodeView,ipVerify));
        columns[1].add(this.ipv4Field);

        this.enableField = WidgetFactory.createComboBox("PtpLinkCheckEnable"
                , this.LINKCHECK_ENABLE_CHOICES
                , messageWrapper.getPtpLinkCheckEnable());
        columns[1].add(this.enableField);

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
