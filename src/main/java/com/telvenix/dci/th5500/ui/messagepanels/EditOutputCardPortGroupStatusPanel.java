/*
 * Builds a single-column edit form for one output card, choosing between two layouts by comparing
 * the wrapper's 5 MHz output marker with the message AID. initialize must run first: it stores the
 * wrapper that getConfigPanel reads, then adds the built panel. Display labels go into one column
 * set and the matching widgets into another, in the same order, so each label lines up with its
 * widget by position. In the other layout, both CC delay editors get input verifiers.
 * changeEnableState enables or disables the widgets from the connector card types and a given
 * service state.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.OutputCardPortGroupVerifier;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditOutputCardPortGroupStatusPanel extends AbstractEditPanel
                                           implements IEditPanel, ITIMEHUB5500, ActionListener
{
	
    /**
     * Set by initialize before getConfigPanel runs; every value shown in the form is read from
     * this wrapper.
     */
    private IOutputPortStatusWrapper messageWrapper;
    private static final String TITLE              = "Output Card Configuration";
    
    private static final String AID_TITLE          = "Output : ";
    private static final String STATE_TITLE        = "State: ";
    private static final String FIVEEXPCARD_TITLE  = "Expected Conn Card :";
    private static final String FIVEEXPDRIVCARD_TITLE  = "Expected Driver Card :";
    
    private static final String FIVEEXPPROTCARD_TITLE  = "Expected Protection :";
    private static final String PORT1_LABEL  = "Port 1 Label :";
    private static final String PORT2_LABEL  = "Port 2 Label :";
    private static final String PORT3_LABEL  = "Port 3 Label :";
    private static final String PORT4_LABEL  = "Port 4 Label :";
    
    private static final String EXPCARD_1_TITLE    = "Expected Card 1-20 :";
    private static final String EXPCARD_2_TITLE    = "Expected Card 21-40 :";
    private static final String EXPDRIVERCARD_TITLE = "Expected Driver Card :";
    private static final String EXPPROTECTION_TITLE = "Expected Protection :";
    private static final String FRAMING_1_TITLE = "Frame Type 1-20 :";
    private static final String FRAMING_2_TITLE = "Frame Type 21-40 :";
    private static final String CCDELAY_1_TITLE = "CCDelay, Ports 1-20 :";
    private static final String CCDELAY_2_TITLE = "CCDelay, Ports 21-40 :";
   
    private static final String[] EXPDRIVERCARD_CHOICES = { "DONT-CARE", "55581" };
    private static final String[] EXPPROTECTION_CHOICES = { "DONT-CARE", "REQUIRED" };
    private static final String[] FRAMING_CHOICES      = { "ESF", "D4"};

    
    private static final String[] CARD_CHOICES = { "DONT-CARE", "DS1", "CC" };
    
    private static final String[] FIVECARD_CHOICES = { "DONT-CARE", "5MHZ" };
    private static final String[] FIVEEXPDRIVERCARD_CHOICES = { "DONT-CARE", "55583" };
           
    private static final String[] STATE_CHOICES   = { "ENABLE", "DISABLE" };
 
    /**
     * Which of these are built depends on the layout: the 5 MHz layout creates only state,
     * expCard1, expDriverCard and expProt, while the other layout creates all nine.
     */
    private JComboBox  state, Delay_1, Delay_2, framing_1, framing_2, expDriverCard, expProt, expCard1, expCard2;
    
    /**
     * Filled only in the 5 MHz layout, one edit field per port, with port j stored at index j-1.
     */
    JTextField [] portLabel = new JTextField[4];

      
    /**
     * Called by the Panel Manager to initialize the panel before it is displayed.
     *
     * @param aNodeView The Node View that displays the Equipment tree.
     * @param aMessage  The message that the edit panel is rendering data on.
     */
    public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
    {
        // The cast to the port status wrapper has to happen before getConfigPanel, which reads
        // messageWrapper; a message of any other type fails here with a ClassCastException.
        super.setupEditPanelCommon(aNodeView, aMessage );
        messageWrapper = ( IOutputPortStatusWrapper ) aMessage;

        super.add( getConfigPanel() );
    }
    
    
    /**
     * Returns the panel that contains elemets to configure the message data.
     * 
     * @return JPanel.
     */
    
    private JPanel getConfigPanel()
    {   
        String aid = messageWrapper.getAid();
        String tmpAid = messageWrapper.getOut5MHz();
        boolean flag = false;
        String outAid = "";
        
        // A value containing "TRUE" is at least four characters long, so the substring below
        // cannot go out of range.
        if (tmpAid.indexOf("TRUE") >= 0) {
        	
        	// Drops the first four characters whatever the position of "TRUE", and compares the
        	// remainder with the AID without regard to case; for example "TRUEX" leaves "X".
        	outAid = tmpAid.substring(4,tmpAid.length());
        	// the 5 MHz layout applies only when the flagged output is this one
        	if (outAid.equalsIgnoreCase(aid))
        		flag = true;
        }
    	     
        int numberOfColumns = 1;   
        // Ten rows fit the longer layout, which has ten labels and ten widgets; the 5 MHz layout
        // uses nine of them.
        int rowsToCreate = 10;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );

        // Both column sets go onto the same titled panel: the first holds the labels with extra
        // spacing, and the second holds the widgets.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns( lReturnPanel, lcolumns );       
        WidgetFactory.setColumns( lReturnPanel, columns );
        
        if (flag){
            lcolumns[0].add( WidgetFactory.createDisplayLabel( AID_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( STATE_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( FIVEEXPCARD_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( FIVEEXPDRIVCARD_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( FIVEEXPPROTCARD_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( PORT1_LABEL ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( PORT2_LABEL ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( PORT3_LABEL ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( PORT4_LABEL ) );
            
            String taid = messageWrapper.getAid();
            // Keeps only the text after the first "-", so "X-12" shows "12". With no "-", indexOf
            // returns -1 and the whole AID is kept.
            int idx = taid.indexOf("-");		
            taid =taid.substring(idx+1,taid.length()); 
            columns[0].add( WidgetFactory.createTPDisplayFieldLabel(taid) );
            // Each combo box is created with a name, its fixed choices and the current value from
            // the wrapper, so the form opens showing the stored settings.
            state         = WidgetFactory.createComboBox( "InService", STATE_CHOICES, messageWrapper.getInService() );
            expCard1      = WidgetFactory.createComboBox( "ExpCard1", FIVECARD_CHOICES, messageWrapper.getExpCard_1() );
            expDriverCard = WidgetFactory.createComboBox( "ExpectedDriverCard", FIVEEXPDRIVERCARD_CHOICES, messageWrapper.getExpDriverCard() );
            expProt       = WidgetFactory.createComboBox( "ExpectedProtection", EXPPROTECTION_CHOICES, messageWrapper.getExpProtection() );
                                   
            columns[0].add( state );   
            columns[0].add( expCard1 ); 
            columns[0].add( expDriverCard );  
            columns[0].add( expProt );
                
            // Each port label field is named "Label" plus the AID plus the port number, which is
            // the same key pattern used for port labels in the per-port panel.
            for ( int j = 1; j <= 4; j++ )
            {
                portLabel[j-1] = WidgetFactory.createEditField( "Label" + messageWrapper.getAid() + j, messageWrapper.getPortLabel(messageWrapper.getAid(),j) );
                columns[0].add( portLabel[j-1] );                                   
            } 

        } else {		
            // This layout covers both halves of the card, ports 1-20 and 21-40, each with its own
            // expected card, framing and CC delay row.
            lcolumns[0].add( WidgetFactory.createDisplayLabel( AID_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( STATE_TITLE ) );            
            lcolumns[0].add( WidgetFactory.createDisplayLabel( EXPCARD_1_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( EXPCARD_2_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( EXPDRIVERCARD_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( EXPPROTECTION_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( FRAMING_1_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( FRAMING_2_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( CCDELAY_1_TITLE ) );
            lcolumns[0].add( WidgetFactory.createDisplayLabel( CCDELAY_2_TITLE ) );
            
            String taid = messageWrapper.getAid();
            int idx = taid.indexOf("-");		
            taid =taid.substring(idx+1,taid.length()); 
            columns[0].add( WidgetFactory.createTPDisplayFieldLabel(taid) );   
            state         = WidgetFactory.createComboBox( "InService", STATE_CHOICES, messageWrapper.getInService() );
            expCard1      = WidgetFactory.createComboBox( "ExpCard1", CARD_CHOICES, messageWrapper.getExpCard_1() );
            expCard2      = WidgetFactory.createComboBox( "ExpCard2", CARD_CHOICES, messageWrapper.getExpCard_2() );           

            expDriverCard = WidgetFactory.createComboBox( "ExpectedDriverCard", EXPDRIVERCARD_CHOICES, messageWrapper.getExpDriverCard() );
            expProt       = WidgetFactory.createComboBox( "ExpectedProtection", EXPPROTECTION_CHOICES, messageWrapper.getExpProtection() );
             
            framing_1     = WidgetFactory.createComboBox("Framing1", FRAMING_CHOICES, messageWrapper.getFraming_1());
		    framing_2     = WidgetFactory.createComboBox("Framing2", FRAMING_CHOICES, messageWrapper.getFraming_2());
		    
		    // delay choices 0..6000 in steps of 100
		    String DELAY_CHOICES[] = new String[61];
		    for(int delay=0;delay<=6000;delay=delay+100) {	
			    DELAY_CHOICES[delay/100] = delay+"";
		    }
		    Delay_1 = WidgetFactory.my_createComboBox("CCDelay1", DELAY_CHOICES, messageWrapper.getCCDelay_1());
		    Delay_2 = WidgetFactory.my_createComboBox("CCDelay2", DELAY_CHOICES, messageWrapper.getCCDelay_2());
		    
		    columns[0].add( state );
		    columns[0].add( expCard1 );
		    columns[0].add( expCard2 );
		    columns[0].add( expDriverCard );
		    columns[0].add( expProt );
		    columns[0].add( framing_1 );
		    columns[0].add( framing_2 );
		    columns[0].add( Delay_1 );
		    columns[0].add( Delay_2 );
		    
		    // The verifier is attached to the combo's editor, which is cast to JTextField, so
		    // typed delay values are checked through a Verifier bound to this node view.
		    OutputCardPortGroupVerifier ccdelayCmd1 = new OutputCardPortGroupVerifier(nodeView, messageWrapper, Delay_1, "CCDelay");
            ((JTextField) Delay_1.getEditor().getEditorComponent()).
                setInputVerifier(new Verifier(nodeView, ccdelayCmd1));
		    
            OutputCardPortGroupVerifier ccdelayCmd2 = new OutputCardPortGroupVerifier(nodeView, messageWrapper, Delay_2, "CCDelay");
            ((JTextField) Delay_2.getEditor().getEditorComponent()).
                setInputVerifier(new Verifier(nodeView, ccdelayCmd2));
		    
		    messageWrapper.getInService();
                                             
        }   
        // Registered after either branch, so the state combo notifies this panel in both layouts.
        state.addActionListener(this);
      
        return lReturnPanel;
     }
    
    /**
     * Works out each widget's enabled flag in two passes. First it applies the connector card
     * rules, then it lets the service state switch off whatever is still enabled. It uses all
     * eight combo fields, which only the non-5 MHz layout creates.
     */
    private void changeEnableState(String inService) {
    	
    	// Only the exact, case-sensitive text "ENABLE" counts as in service; any other value
    	// disables every widget that survives the card rules.
    	boolean state = inService.equals("ENABLE")? true: false;
    
    	String concard1 = null;
    	String concard2 = null;
    	
    	// Resets all eight widgets to enabled so that disables left over from an earlier call do
    	// not carry over.
    	Delay_1.setEnabled(true);
    	Delay_2.setEnabled(true);
    	framing_1.setEnabled(true);
        framing_2.setEnabled(true);
        expDriverCard.setEnabled(true);
        expProt.setEnabled(true);
        expCard1.setEnabled(true);
        expCard2.setEnabled(true);
    	
    	// The connector card of each half decides which settings apply: ports 1-20 use card 1, and
    	// ports 21-40 use card 2.
    	concard1 = messageWrapper.getConnectorCard_1(messageWrapper.getAID());
    	concard2 = messageWrapper.getConnectorCard_2(messageWrapper.getAID()); 
    	
    	// With no card in a half, that half's expected card and framing choices are switched off.
    	if(concard1.equals("EMPTY")) {
    		expCard1.setEnabled(false);
    		framing_1.setEnabled(false);
    	}
    	
    	if(concard2.equals("EMPTY")) {
    		expCard2.setEnabled(false);
    		framing_2.setEnabled(false);
    	}
    
    	// A CC card has no framing choice, so that half's framing is switched off.
    	if(concard1.equals("CC")) {
    		framing_1.setEnabled(false);
    	}
    
        if(concard2.equals("CC")) {
        	framing_2.setEnabled(false);
        }
        
        // CC delay applies only to a CC card. For example, a "DS1" card 1 turns Delay_1 off, while
        // expCard1 and framing_1 stay on.
        if(! concard1.equals("CC")) {
        	Delay_1.setEnabled(false);
         }
        
        if(!concard2.equals("CC")) {
           	Delay_2.setEnabled(false);
        }
        
        // Second pass: a widget still enabled takes the service state. For example, with a "CC"
        // card 1 and "DISABLE", Delay_1 survives the first pass but ends up disabled here.
        if(Delay_1.isEnabled())
        	Delay_1.setEnabled(state);
        
        if(Delay_2.isEnabled())
        	Delay_2.setEnabled(state);
        
        if(framing_1.isEnabled())
        	framing_1.setEnabled(state);
        
        if(framing_2.isEnabled())
        	framing_2.setEnabled(state);
        
        if(expDriverCard.isEnabled())
        	expDriverCard.setEnabled(state);
        
        if(expProt.isEnabled())
        	expProt.setEnabled(state);
        
        if(expCard1.isEnabled())
        	expCard1.setEnabled(state);
        
        if(expCard2.isEnabled())
        	expCard2.setEnabled(state);
       
        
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
    
    
    /**
     * Called when the state combo box fires an action.
     *
     * @param evt The action event.
     */
    public void actionPerformed(ActionEvent evt){

    	JComboBox cb = (JComboBox)evt.getSource();
    	
    }
    

}
