/*
 * Builds a single-column form for one output card's port group. The form shows a read-only
 * identifier taken from the wrapper's AID, combo boxes for the in-service state, expected
 * connector card, expected driver card and expected protection, and four editable port label
 * fields. Each widget starts from the wrapper's current value and sits beside its label in the
 * same row order. initialize stores the wrapper and then builds the form from it.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is the panel for viewing and editing a com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper
 */
public class EditOutput5MHzCardPortGroupStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500, ActionListener{

	//The current wrapper for the message
	private IOutputPortStatusWrapper messageWrapper;
		
	//constants for labels
	
	private static final String TITLE = "Output Card Configuration";
	private static final String AID_TITLE = "Output : ";
	private static final String STATE_TITLE = "State: ";
		
	private static final String FIVEEXPCARD_TITLE = "Expected Conn Card :";
	private static final String FIVEEXPDRIVCARD_TITLE = "Expected Driver Card :";
	private static final String FIVEEXPPROTCARD_TITLE = "Expected Protection :";
	private static final String PORT1_LABEL = "Port 1 Label :";
	private static final String PORT2_LABEL = "Port 2 Label :";
	private static final String PORT3_LABEL = "Port 3 Label :";
	private static final String PORT4_LABEL = "Port 4 Label :";
	private static final String EXPCARD_1_TITLE = "Expected Card 1-20 :";
	private static final String EXPCARD_2_TITLE = "Expected Card 21-40 :";
	private static final String EXPDRIVERCARD_TITLE = "Expected Driver Card :";
	private static final String EXPPROTECTION_TITLE = "Expected Protection :";
	private static final String FRAMING_1_TITLE = "Frame Type 1-20 :";
	private static final String FRAMING_2_TITLE = "Frame Type 21-40 :";
	private static final String CCDELAY_1_TITLE = "CCDelay, Ports 1-20 :";
	private static final String CCDELAY_2_TITLE = "CCDelay, Ports 21-40 :";
	
	//constants for choices
		
	private static final String[] EXPDRIVERCARD_CHOICES = { "DONT-CARE", "55581"};
	private static final String[] EXPPROTECTION_CHOICES = { "DONT-CARE", "REQUIRED" };
	private static final String[] FRAMING_CHOICES = { "ESF", "D4" };
	private static final String[] CARD_CHOICES = { "DONT-CARE", "DS1", "CC" };
	/**
	 * Choices for the expected connector card row; the driver card and protection rows use
	 * FIVEEXPDRIVERCARD_CHOICES and EXPPROTECTION_CHOICES.
	 */
	private static final String[] FIVECARD_CHOICES = { "DONT-CARE", "5MHZ" };
	private static final String[] FIVEEXPDRIVERCARD_CHOICES = { "DONT-CARE", "55583"};
	/**
	 * In-service choices; the wrapper's in-service value is passed as the first selection.
	 */
	private static final String[] STATE_CHOICES = { "ENABLE","DISABLE" };
	
	//components for the panel
	
	private JComboBox state;	
	private JComboBox Delay_1 ;
	private JComboBox Delay_2;
	private JComboBox framing_1; 
	private JComboBox framing_2 ;
	private JComboBox expDriverCard;
	private JComboBox expProt;
    private JComboBox expCard1;
    private JComboBox expCard2; 
    
    /**
     * The four port label fields, filled in getConfigPanel; index j-1 holds port j.
     */
    JTextField[] portLabel = new JTextField[4];
		
	/**
	 * Views can be initialized using this method:
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage){
		super.setupEditPanelCommon(aNodeView, aMessage);

		// The cast needs an IOutputPortStatusWrapper; a message of any other type throws
		// ClassCastException before the form is built.
		messageWrapper = (IOutputPortStatusWrapper)aMessage;
		
		//add the config panel to the main panel
		super.add(getConfigPanel());  
		
	}
	
	/**
	 * gets the config panel for viewing the component data
	 */
	private JPanel getConfigPanel(){
		
		String output5mhz = messageWrapper.getAid();
		String out5MHz = messageWrapper.getOut5MHz();
		
		final int numberOfColumns = 1;
		// Ten rows are reserved and nine are used, one label and one widget per row, so labels and
		// values must be added in the same order.
		final int rowsToCreate = 10;		
		
		//create the title and a column structure
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,0);
		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);
			
		//add widgets to column 0 realize those that should be editable
		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(FIVEEXPCARD_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(FIVEEXPDRIVCARD_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(FIVEEXPPROTCARD_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(PORT1_LABEL));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(PORT2_LABEL));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(PORT3_LABEL));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(PORT4_LABEL));

		
		// Only the part of the AID after the first '-' is shown: "A-B-C" becomes "B-C". With no
		// '-', indexOf returns -1 and substring(0) shows the whole AID.
		String taid = messageWrapper.getAid();
		int idx= taid.indexOf("-");
		taid = taid.substring(idx+1,taid.length() );
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(taid));
		
		// The four combos start on the wrapper's current values and are added in label order:
		// state, connector card, driver card, protection.
		state = WidgetFactory.createComboBox("InService", STATE_CHOICES, messageWrapper.getInService());
		expCard1 = WidgetFactory.createComboBox("ExpCard1", FIVECARD_CHOICES, messageWrapper.getExpCard_1());
		expDriverCard = WidgetFactory.createComboBox("ExpectedDriverCard", FIVEEXPDRIVERCARD_CHOICES, messageWrapper.getExpDriverCard());
		expProt = WidgetFactory.createComboBox("ExpectedProtection", EXPPROTECTION_CHOICES, messageWrapper.getExpProtection());
		columns[0].add(state);
		columns[0].add(expCard1);
		columns[0].add(expDriverCard);
		columns[0].add(expProt);		
		
		for ( int j = 1 ; j<= 4 ; j++) {
			// Each label field is named "Label" + AID + port number (AID "X", port 2 gives
			// "LabelX2"). It starts with the wrapper's label for that AID and port.
			portLabel[j-1] = WidgetFactory.createEditField("Label"+messageWrapper.getAid() + j, messageWrapper.getPortLabel(messageWrapper.getAid(),j));
			columns[0].add(portLabel[j-1]);
			
		}
				
		state.addActionListener( this);		
		return lReturnPanel;
	}

	/**
	 * gets the title of this panel
	 */
	public String getTitle() {
		return TITLE;
	}	 

	public void actionPerformed( ActionEvent evt )
	{
		JComboBox cb = (JComboBox)evt.getSource();
     
	}
	
	
	
	}
