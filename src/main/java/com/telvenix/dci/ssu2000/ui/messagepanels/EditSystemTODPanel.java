package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * @class public class EditSystemTODPanel extends AbstractEditPanel 
 *      implements IEditPanel
 * @brief Edit Panel to display System TOD Config Panel
 */
public class EditSystemTODPanel 
        extends AbstractEditPanel 
        implements IEditPanel {

    /**
     * @field JPanel contentPanel
     * @brief Main panel on which date and time panel will be added.
     */    
    JPanel contentPanel = WidgetFactory.createTitlePanel(
            "System TOD Configuration");
    
    /**
     * @field JPanel centerPanel
     * @brief Center Panel of the main panel on which all components
     * will be added.
     */    
    JPanel centerPanel=WidgetFactory.createNormalPanel();
    
    /**
     * @field JComboBox
     * @brief Combo box of the available TOD sources.
     */        
    JComboBox todBox;
    
    /**
     * @field JComboBox
     * @brief priorBox.
     */    
    JComboBox priorBox;
    
    /**
     * @field String [] PRIORITY
     * @brief  Array of all priorities of System TOD Configuration.
     */    
    private static final String[] PRIORITY={"0","1","2","3","4","5","6","7","8"};
   

    /**
     * Typed view used to read the TOD values. getModifiedMessage writes through
     * super.messageWrapper instead.
     */
    SystemConfigMessageWrapper messageWrapper;

    /**
     * @fn public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
     * @brief this method provide functionality for adding panel.
     * @param aNodeView.
     * @param aMessage.
     * @return void.
     */
    public void initialize(INodeView aNodeView,IMessageWrapper aMessage){     
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (SystemConfigMessageWrapper) aMessage;
        if( messageWrapper != null) {
            createMainPanel();
            // Must follow createMainPanel, which creates the combos. On these non-editable combos,
            // a value not in the list leaves the current selection in place.
            todBox.setSelectedItem(messageWrapper.getTODAid());
            priorBox.setSelectedItem(messageWrapper.getTODPriority());
        }
    }//end of initialize(-,-)
    
    
    /**
     * Each setting is null when its combo has nothing selected.
     */
    public IMessageWrapper getModifiedMessage() {
        super.messageWrapper.setString("TodSourceAid",
        	(String)todBox.getSelectedItem());
        super.messageWrapper.setString("TodSourcePriority",
        	(String)priorBox.getSelectedItem());
        return super.messageWrapper; 
    }
    
    /**
     * @fn private void createMainPanel()
     * @brief this method provide functionality for creating panel.
     * @param none.
     * @return void.
     */
    private void createMainPanel(){
        super.add(contentPanel);        
        // The grid fills row by row: source label, source combo, priority label, priority combo.
        centerPanel.setLayout(new GridLayout(2,2));
        contentPanel.add(centerPanel);
	int cnt = 0; 
	// At most 8 sources are read. Reading stops at the first null or empty source.
	String []myTod = new String[8];
	String []availTod;
        for(int i=0; i < 8;i++){
	  if(null == messageWrapper.getTODSource(i) || "".equals(messageWrapper.getTODSource(i))) {
		break;
	  } else	{	 
		  String source =  messageWrapper.getTODSource(i);
		  // The last two characters of each source are dropped, so a 6-character source lists as
		  // its first 4.
		  myTod[cnt] = source.substring(0,(source.length() - 2));
		  ++cnt;
	   }
	 }
	// The array is trimmed to the sources found, so the combo holds no null entries.
	availTod = new String[cnt];

	for(int j=0;j<cnt;j++)
		{
			availTod[j]=myTod[j];	
                }
         

        todBox = WidgetFactory.createComboBox(availTod);
        priorBox = WidgetFactory.createComboBox(PRIORITY);
        centerPanel.add(WidgetFactory.createColumnHeadLabel("Source AID  "));
        centerPanel.add(todBox);   
        centerPanel.add(WidgetFactory.createColumnHeadLabel("Priority "));    
        centerPanel.add(priorBox);
        
        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);
    }//end of createMainPanel()

    
     /**
     * @fn public String getTitle()
     * @brief To Get Title of a Panel
     * @return String
     */    
    public String getTitle() {
    return ("System  TOD Configuration" );
    }//end of getTitle()
}//end of class
