/*
 * Edits per-port settings for the 40 ports of an output card, shown as two side-by-side groups of
 * 20. Each port row has a squelch combo under the "State" header, an enable combo under the "CC
 * Delay" header, and, when the CPU value is not "0", a port label field. Button handlers bulk-set
 * the squelch combos or clear all labels. Ok either sends a label clear, or checks the DS1
 * restriction and then hands the message to a PortLabelVerifier. getModifiedMessage copies each
 * widget into the message under keys built from a prefix, the AID and the port number.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.PortLabelVerifier;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditOutputCardPortStatusPanel extends AbstractEditPanel 
                                           implements IEditPanel, ITIMEHUB5500, ActionListener
{
    /**
     * Set once in initialize; the Ok handling compares the combos against this wrapper's stored
     * values to detect changes.
     */
    private IOutputPortStatusWrapper messageWrapper;
    private static final String TITLE        = "Output Port Configuration";     
    private static final String[] SQUELCH_CHOICES = {"ENABLE", "DISABLE"};
    private static final String[] ENABLE_CHOICES = {"ENABLE", "DISABLE"};
    /**
     * Created with the panel; initialize registers this panel as the listener for all three
     * buttons.
     */
    private JButton EnableAll = new JButton("Enable All");
    private JButton DisableAll = new JButton("Disable All");
    private JButton ClearAll = new JButton("Clear All Port Labels");
    
    /**
     * The build loops fill slots 0 through 39, with port j at index j-1. getModifiedMessage and
     * Clear All read every slot up to NUMBER_OF_PORTS.
     */
    JComboBox []cbSquelch = new JComboBox[NUMBER_OF_PORTS];
    JComboBox []cbEnable = new JComboBox[NUMBER_OF_PORTS];
    JTextField [] portLabel = new JTextField[NUMBER_OF_PORTS];
    
    /**
     * Snapshots of the first widget column of each group: the "State" header plus the 20 squelch
     * combos. Enable All and Disable All walk only these, so the enable combos are never bulk-set.
     */
    private Object [] comp1;
    private Object [] comp2;
    
    /**
     * Set in getConfigPanel. The value "0" removes the port label column and the Clear All button,
     * skips writing labels and skips label checking.
     */
    String cpuVal = "";
    /**
     * Raised by Clear All and consumed by the next Ok, which then takes the clear path and resets
     * it.
     */
    boolean clr = false;

    /**
     * Read once in initialize; a "ds1" card (case ignored) blocks turning on enable combos in that
     * half.
     */
    private String connCard1;
    private String connCard2;
    
    
    /**
     * Called by the Panel Manager to initialize the panel before it is displayed.
     *
     * @param aNodeView The Node View that displays the Equipment tree.
     * @param aMessage  The message that the edit panel is rendering data on.
     */
    public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
    {
        super.setupEditPanelCommon(aNodeView, aMessage );
        EnableAll.addActionListener(this);
        DisableAll.addActionListener(this);
        ClearAll.addActionListener(this);
        messageWrapper = ( IOutputPortStatusWrapper ) aMessage;
        
        // Connector cards are fetched before the panel is built, so the Ok checks see the values
        // current when the panel opened.
        connCard1 = messageWrapper.getConnectorCard_1(messageWrapper.getAID());
        connCard2 = messageWrapper.getConnectorCard_2(messageWrapper.getAID());
        
        // getConfigPanel must run before addEnable, because addEnable reads the cpuVal that
        // getConfigPanel sets.
        super.add( getConfigPanel() );
        super.add(addEnable());
    }

    
      /* Override From Abstract Panel. Populates the message wrapper with data from the UI
     * components. Returns the message to be sent to the TL1 session.
     */
      
    public IMessageWrapper getModifiedMessage() {
    	
    // Writes into the inherited message wrapper. For port 7, for example, the keys are "Squelch",
    // "Enable" and "Label", each followed by the AID and then 7.
    for ( int j = 1; j <= NUMBER_OF_PORTS; j++ )
    {             
    super.messageWrapper.setString("Squelch"+messageWrapper.getAid()+j, (String)cbSquelch[j-1].getSelectedItem() );
    super.messageWrapper.setString("Enable"+messageWrapper.getAid()+j, (String)cbEnable[j-1].getSelectedItem() );
    // Label fields exist only when cpuVal is not "0", so labels are written only in that case.
    if(!cpuVal.equals("0"))
    super.messageWrapper.setString("Label"+messageWrapper.getAid()+j, portLabel[j-1].getText() );
    }
    
    return super.messageWrapper;
        
    }
    
    
    /**
     * Returns the panel that contains elemets to configure the message data.
     * 
     * @return JPanel.
     */
    
    private JPanel getConfigPanel()
    {
        cpuVal = messageWrapper.getcpuVal();
        // Twenty-one rows, one header and twenty ports; a third column is added for the port
        // labels.
        int numberOfRows = 21;
        int numberOfCols = 2;
        if(!cpuVal.equals("0"))
        	numberOfCols = 3;
        
        
        JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
                        
        // Added in order: labels and widgets for ports 1-20, then labels and widgets for ports
        // 21-40.
        JPanel[] lcolumns1 = WidgetFactory.createSpacedColumns(1, numberOfRows, 0, 2);
        JPanel[] lcolumns2 = WidgetFactory.createSpacedColumns(1, numberOfRows, 0, 2);
        JPanel[] columns1 = WidgetFactory.createSpacedColumns(numberOfCols, numberOfRows, 1, 1);
	    JPanel[] columns2 = WidgetFactory.createSpacedColumns(numberOfCols, numberOfRows, 1, 1);
        WidgetFactory.setColumns( lReturnPanel, lcolumns1 );      
        WidgetFactory.setColumns( lReturnPanel, columns1 );
        WidgetFactory.setColumns( lReturnPanel, lcolumns2 );      
        WidgetFactory.setColumns( lReturnPanel, columns2 );
        
        
        // The blank label in the label column lines up with the header row of the widget columns.
        lcolumns1[0].add( WidgetFactory.createDisplayLabel( " " ) );
	    for ( int i = 1; i<=20; i++) {
	         lcolumns1[0].add( WidgetFactory.createDisplayPlainLabel( "Port " + String.valueOf(i) + ":"  ) );
        }
	     
	        
        columns1[0].add( WidgetFactory.my_createDisplayLabel( "State" ) );
        columns1[1].add( WidgetFactory.my_createDisplayLabel( "CC Delay") );
	    
        if(!cpuVal.equals("0"))
        columns1[2].add( WidgetFactory.my_createDisplayLabel( "Port Label") );
	    
        // Each combo starts at the wrapper's stored value for this AID and port, so an unchanged
        // form writes back the same values.
        for ( int j = 1; j <= 20; j++ )
        {                   
            cbSquelch[j-1] = WidgetFactory.createComboBox( "Squelch" + messageWrapper.getAid() + j, SQUELCH_CHOICES, messageWrapper.getSquelch(messageWrapper.getAid(),j) );
            cbEnable[j-1] = WidgetFactory.createComboBox( "Enable" + messageWrapper.getAid() + j, ENABLE_CHOICES, messageWrapper.getEnable(messageWrapper.getAid(),j) );
	        if(!cpuVal.equals("0"))
            portLabel[j-1] = WidgetFactory.createEditField( "Label" + messageWrapper.getAid() + j, messageWrapper.getPortLabel(messageWrapper.getAid(),j) );
            
            columns1[0].add( cbSquelch[j-1] );
            columns1[1].add( cbEnable[j-1] );
	        if(!cpuVal.equals("0"))
            columns1[2].add(portLabel[j-1]);
            
	    }
        
          // Taken after the loop, so it holds the header and all 20 squelch combos of the first
          // group.
          comp1 = columns1[0].getComponents();
	    
	        lcolumns2[0].add( WidgetFactory.createDisplayLabel( " " ) );
	        for ( int i = 21; i<=40; i++) {
	         lcolumns2[0].add( WidgetFactory.createDisplayPlainLabel( "Port " + String.valueOf(i) + ":" ) );
	        } 
        
        columns2[0].add( WidgetFactory.my_createDisplayLabel( "State" ) );
        columns2[1].add( WidgetFactory.my_createDisplayLabel( "CC Delay") );
	    if(!cpuVal.equals("0"))
        columns2[2].add(  WidgetFactory.my_createDisplayLabel("Port Label") );
	    
        // Same construction as ports 1-20, filling array slots 20 to 39.
        for ( int j = 21; j <= 40; j++ )
        {                   
            cbSquelch[j-1] = WidgetFactory.createComboBox( "Squelch" + messageWrapper.getAid() + j, SQUELCH_CHOICES, messageWrapper.getSquelch(messageWrapper.getAid(),j) );
            cbEnable[j-1] = WidgetFactory.createComboBox( "Enable" + messageWrapper.getAid() + j, ENABLE_CHOICES, messageWrapper.getEnable(messageWrapper.getAid(),j) );
			if(!cpuVal.equals("0"))
            portLabel[j-1] = WidgetFactory.createEditField( "Label" + messageWrapper.getAid() + j, messageWrapper.getPortLabel(messageWrapper.getAid(),j) );
            columns2[0].add( cbSquelch[j-1] );
            columns2[1].add( cbEnable[j-1] );
			if(!cpuVal.equals("0"))
            columns2[2].add( portLabel[j-1] );
            
	    }
        
    comp2 = columns2[0].getComponents();
                
    // The "Ok" action command is what actionPerformed matches to start the send logic.
    Action okAction = WidgetFactory.createWidgetAction( "Ok", null);
    setOKButtonAction( okAction );
    addButtonListeners( this );
        
    return lReturnPanel;
     }
    
    
    /**
     * Returns the title for this message.
     *
     * @return java.lang.String The message title.
     */
    public String getTitle()
    {
        return TITLE;
    }
    
    private JPanel addEnable()
    {
    	JPanel EnablePanel = new JPanel(); 
    	
    	EnablePanel.setBackground(Color.WHITE);
    	
    	EnablePanel.add(EnableAll);
    	EnablePanel.add(DisableAll);
    	// Clear All is offered only when label fields exist, since its handler writes to every
    	// portLabel slot.
    	if(!cpuVal.equals("0"))
    	EnablePanel.add(ClearAll);
    	return EnablePanel;
    }
    
    
    
     
    
    public void actionPerformed(ActionEvent e){
    	
    	// Index 0 selects "ENABLE" and index 1 selects "DISABLE", following the order of the
    	// choice arrays. The instanceof checks skip the header labels.
    	if ((e.getSource() == EnableAll) || (e.getSource() == DisableAll)) {
    			
    			int selItem;
    			if(e.getSource() == EnableAll)
    				selItem = 0;
    			else
    				selItem =1;
    				
    			for(int i=0;i<comp1.length;i++) {
    				
    				if (comp1[i] instanceof javax.swing.JComboBox){
    					JComboBox box = (JComboBox) comp1[i];
    					box.setSelectedIndex(selItem);
    				}
    				
    			}
    	
    			for(int i=0;i<comp2.length;i++) {
    				
    				if (comp2[i] instanceof javax.swing.JComboBox){
    					JComboBox box = (JComboBox) comp2[i];
    					box.setSelectedIndex(selItem);
    				}
    				
    			}
    	}
    	
    	// Empties every label field and raises clr, so the following Ok sends a label clear
    	// instead of the usual checks.
    	if(e.getSource() == ClearAll) {
    	for ( int i = 1; i <= NUMBER_OF_PORTS; i++ )
    		portLabel[i-1].setText("");
    	clr = true;
    	
    	}
    	
    	
    	
    	if(e.getActionCommand().equals("Ok")) {
    	// After Clear All, this Ok marks ClearLabels "TRUE", resets the flag and passes the
    	// message on directly. The DS1 check and label verification do not run.
    	if(clr){  
    		messageWrapper.setString("ClearLabels","TRUE");
    		clr = false;
    		PortLabelVerifier clearCommand = new PortLabelVerifier(nodeView, messageWrapper, portLabel,"Label");
    		clearCommand.invokeYesCommand(this);
    	}
    	else {	
    		// Each flag turns true once any port in its half changes to a value other than
    		// "DISABLE" on a DS1 card. Moving to "DISABLE" is allowed.
    		boolean changed1 = false;
    		boolean changed2 = false;
    		
    		if(connCard1.equalsIgnoreCase("ds1")) {    			
    			for(int j=1; j<=20; j++) {
    				if(!cbEnable[j-1].getSelectedItem().toString().equals(messageWrapper.getEnable(messageWrapper.getAid(),j))) {    				
    					if(!cbEnable[j-1].getSelectedItem().toString().trim().equalsIgnoreCase("DISABLE"))
    	    				changed1 = true;
    				}
    				// The flag stays set, so from the first such port onward every port in 1-20 is
    				// put back to its stored value. If port 5 goes to "ENABLE", ports 5 to 20 are
    				// reverted, while a change on port 3 stays.
    				if(changed1)
        				cbEnable[j-1].setSelectedItem(messageWrapper.getEnable(messageWrapper.getAid(),j));
    			}
    			if(changed1)    			
    				JOptionPane.showMessageDialog(super.getPanel(), "Connector Card for ports 1-20 is DS1, the CC Delay ports cannot be enabled ","Information", JOptionPane.INFORMATION_MESSAGE);
    			
    		}    		
    		
    		// Same rule for ports 21-40, using the second connector card.
    		if(connCard2.equalsIgnoreCase("ds1")) {    			
    			for(int j=21; j<=40; j++) {
    				if(!cbEnable[j-1].getSelectedItem().toString().equals(messageWrapper.getEnable(messageWrapper.getAid(),j)) ) {
    					if(!cbEnable[j-1].getSelectedItem().toString().trim().equalsIgnoreCase("DISABLE"))
    	    				changed2 = true;
    				}
    				
    				if(changed2)
        				cbEnable[j-1].setSelectedItem(messageWrapper.getEnable(messageWrapper.getAid(),j));
    			}
    			   			    			
    			if(changed2)    			
    				JOptionPane.showMessageDialog(super.getPanel(), "Connector Card for ports 21-40 is DS1, the CC Delay ports cannot be enabled ","Information", JOptionPane.INFORMATION_MESSAGE);
    				
    		}
    		
    		// Any rejected change on a DS1 half stops the Ok here, after the combos have been
    		// reverted and the dialog shown.
    		if(changed1 || changed2) {
    			// rejected enable on a DS1 card: nothing is sent
    		}
    		else {        	
    			// Marks a normal update rather than a label clear before the verifier takes over.
    			messageWrapper.setString("ClearLabels","FALSE");	        	
    	    	PortLabelVerifier compareCommand = new PortLabelVerifier(nodeView, messageWrapper, portLabel,"Label");
    	    	// With label fields present, the labels go through CheckLabel; otherwise the
    	    	// verifier's yes command runs directly.
    	    	if(!cpuVal.equals("0"))
    	    	compareCommand.CheckLabel(this);
    	    	else
    	    		compareCommand.invokeYesCommand(this);
    	    	
    		}
    	  }           	
    	}
    }
    
}
