package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @class public class EditSystemInputParamPanel extends AbstractEditPanel
 *		implements IEditPanel
 * @brief Edit panel to display System Config Ref. ED-33
 */
public class EditSystemInputParamPanel
    extends AbstractEditPanel
    implements IEditPanel{

    /**
     * Appears unused in this class.
     */
    private static final String DELIMIT = "|";
    //Default Title
    private static final String TITLE = "Input Parameters";
    
    private static final String NAMING_SPLIT  = " - "; 
    
    //Number of rows for displaying components 
    private static final int ROW_COUNT = 4;

    //Number of columns for displaying components 
    private static final int COLUMN_COUNT = 2;

    /**
     * Display text for the switch mode combo. Its order must match TRUE_SWITCH, because setup
     * finds the message value's index in TRUE_SWITCH and selects that same index here.
     */
    private static final String[] SWITCH_MODES = {
        "Auto Switch and Return",
        "Auto Switch",
        "Off"
    };
    
    /**
     * Values as the message reports them, index-aligned with SWITCH_MODES. Matching ignores case,
     * so "AUTO SWITCH" finds index 1.
     */
    private static final String[] TRUE_SWITCH = {
        "AUTO SWITCH AND RETURN",
        "AUTO SWITCH",
        "Off"
    }; 
    
    private static final String[] SELECT_MODES = {
        "Priority",
        "PQL"
    };
    /**
     * Index-aligned with SELECT_MODES, as TRUE_SWITCH is with SWITCH_MODES.
     */
    private static final String[] TRUE_MODES = {
        "Priority",
        "PQL"
    };
    private static final String[] PHASE_MODES ={
        "Disabled",
        "Event",
        "Report",
        "None"
    };
    /**
     * Index-aligned with PHASE_MODES. For example, a reported "disabled" selects index 0,
     * "Disabled".
     */
    private static final String[] TRUE_PHASE ={
        "DISABLED",
        "Event",
        "Report",
        "NONE"
    };
    
    // declaring the GUI Components to display System Configuration
    private static final JLabel[] ROW_LABELS = {
        WidgetFactory.createColumnHeadLabel("Input Reference"),
        WidgetFactory.createColumnHeadLabel("Switch Mode"),
        WidgetFactory.createColumnHeadLabel("Selection Mode"),
        WidgetFactory.createColumnHeadLabel("Phase Build Out")
    };

    private JComboBox inputReference = WidgetFactory.createComboBox();
    private JComboBox switchMode = WidgetFactory.createComboBox(SWITCH_MODES);
    private JComboBox selectionMode = WidgetFactory.createComboBox(
			SELECT_MODES);
    private JComboBox phaseBuildOut = WidgetFactory.createComboBox(
			PHASE_MODES);
    /**
     * Order must match ROW_LABELS, since createPanel pairs label i with combo i on one row.
     */
    private JComboBox[] inputs = {
        inputReference,  
        switchMode,
        selectionMode,
        phaseBuildOut
    };

    private static SystemConfigMessageWrapper messageWrapper;

    /**
     * @fn public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
     * @brief Initialize method.
     * @param aNodeView 
     * @param aMessage AM message
     * @return void.
     */
    public void initialize(INodeView aNodeView,IMessageWrapper aMessage){
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (SystemConfigMessageWrapper) aMessage;
        // With a null message the panel gets no content.
        if( messageWrapper != null) {
            createMainPanel();
        }
    }//end of initialize(-,-)


    /**
     * @fn private void createMainPanel()
     * @brief Creates the Main panel assigning Panel to window and column set
     * @return void.
     */
    private void createMainPanel() {
        // Combos are filled and preselected before they are laid out.
        setup(messageWrapper);
        JPanel contentPanel= WidgetFactory.createNormalPanel();
        contentPanel.setLayout(new BorderLayout());
        super.add(contentPanel);
        contentPanel.add(createPanel(messageWrapper),BorderLayout.CENTER);
    }

    /**
     * @fn private void setup(SystemConfigMessageWrapper aMessage)
     * @brief To add values to combo boxes.
     * @param aMessage AM message
     * @return void.
     */
    private void setup(SystemConfigMessageWrapper aMessage){
		String[] lPorts = getPortNames(aMessage);
        for(int i=0;i<lPorts.length;i++) {
            inputReference.addItem(lPorts[i]);
        }
        
        // Each search returns -1 when the value is not listed. setSelectedIndex(-1) then leaves
        // that combo with no selection.
        int lSelectedPort= linearArraySearch(lPorts, getSelectedPort(aMessage));
        int lSwitchMode = linearArraySearch(TRUE_SWITCH, aMessage.getSwitchMode());
        int lSelection = linearArraySearch(TRUE_MODES, aMessage.getSelectionMode());
        int lPhase = linearArraySearch(TRUE_PHASE, aMessage.getPhaseBuildOut());
        inputReference.setSelectedIndex(lSelectedPort);
        switchMode.setSelectedIndex(lSwitchMode);
        selectionMode.setSelectedIndex(lSelection);
        phaseBuildOut.setSelectedIndex(lPhase);

        // The listener is added only after the initial selection. toggleAutoReturn is then called
        // once directly to set the starting enabled state.
        switchMode.addItemListener(new comboHandler());
        toggleAutoReturn();
    }

    
    /**
     * Writes the current choices back into the message. Port, switch mode, selection mode and
     * phase build out are stored as strings.
     */
    public IMessageWrapper getModifiedMessage() {
		// Port entries in the combo box start at AID index 1
		int lPortIndex = (inputReference.getSelectedIndex() + 1);
		// AID slot 0 holds the current port and slots 1 onward hold the listed ports. Combo index
		// 2 therefore reads AID slot 3. With no selection, -1 + 1 reads slot 0.
		String lPort = ((SystemConfigMessageWrapper)super.messageWrapper).getInputAIDs(lPortIndex);
		String lSwitchMode = getValue(switchMode);
        String lSelectionMode = getValue(selectionMode);
        String lPhase = getValue(phaseBuildOut);
		super.messageWrapper.setString("Port",lPort);
        super.messageWrapper.setString("SwitchMode",lSwitchMode);
        super.messageWrapper.setString("SelectionMode",lSelectionMode);
        super.messageWrapper.setString("PhaseBuildOut",lPhase);
        return super.messageWrapper; 
    }

    /**
     * @fn private String getValue(JComboBox combo)
     * @brief Get value of JComboBox
     * @param combo Calling JComboBox
     * @return String Value of JComboBox selected item
     */
    private String getValue(JComboBox combo){
        String value = (String) combo.getSelectedItem();
        // A combo with no selection yields "" instead of null.
        if(value == null) value = "";
        return value;
    }

    /**
     * @fn private JPanel createPanel(SystemConfigMessageWrapper messageData)
     * @brief Method which creates GUI with components stored in Jpanel
     * @param messageData warpper to access the message from NM
     * @return JPanel all components
     */
    private JPanel createPanel(SystemConfigMessageWrapper messageData) {
        JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
        lResult.setLayout(new BorderLayout());
        JPanel centerPanel= WidgetFactory.createNormalPanel();
        JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT,
                ROW_COUNT);
        WidgetFactory.setColumns(centerPanel, columns);

        // ROW_COUNT must equal the length of both ROW_LABELS and inputs.
        for (int i = 0; i < ROW_COUNT; i++) {
            columns[0].add(ROW_LABELS[i]);
            columns[1].add(inputs[i]);
        }

        lResult.add(centerPanel,BorderLayout.CENTER);  
        return lResult;
    }//end of createPanel(-)


    /**
     * @fn private static String getSelectedPort(SystemConfigMessageWrapper message)
     * @brief Builds the display name of the currently selected port
     * @return String variable stores get method of message warpper
     */
    private static String getSelectedPort(SystemConfigMessageWrapper message) {
        String result = null;
        // Slot 0 describes the port currently in use. The result is null when its AID is null, the
        // bare AID when the name is null or empty, and otherwise AID + " - " + name.
        String portAID =  message.getInputAIDs(0);
        String portName = message.getInputNames(0);
        if( portAID != null) {
			if ( portName == null || portName.equals("")) {
                result = portAID;
            } else {
                result = portAID+ NAMING_SPLIT +portName;
            }    
        }
        return result;
    } 

    /**
     * @fn private static String[] getPortNames(SystemConfigMessageWrapper message)
     * @param message stores warpper of message from NMS
     * @return String Array
     */
    private static  String[] getPortNames(SystemConfigMessageWrapper message) {
		// Slots 1 to count-1 are read into lTemp[0..]. Reading stops at the first null or empty
		// AID. An empty AID at slot 4 keeps the 3 entries from slots 1 to 3, and an empty slot 1
		// gives an empty array.
		int lSize = message.getInputPortCount();
		String[]  lTemp = new String[lSize];
		String[]  lResult = null;
		int lFinalSize = 0;
		String portAID = null;
		String portName = null;
        for(int i=1; i < lSize;i++) {
			portAID = message.getInputAIDs(i); 
			portName = message.getInputNames(i);
			if(portAID == null || "".equals(portAID)) {
				lFinalSize = i - 1;
				break;
			}
			if(portName == null || portName.equals("")) {
                lTemp[i-1]= portAID;
			} else {
                lTemp[i-1]= portAID+ NAMING_SPLIT + portName;
			}
			lFinalSize = i;
		}
		lResult = new String[lFinalSize];
		for(int j=0; j < lFinalSize; j++) {
            lResult[j] = lTemp[j];
		}
		return lResult; 
	}

    /**
     * @fn public static int linearArraySearch(String[] array, String searchFor)
     * @brief Linear Array Search
     * @param array
     * @param searchFor
     * @return String Integer value 
     */
    public static int linearArraySearch(String [] array, String searchFor)
    {
        int lResult = -1;
        for (int i=0; i<array.length; i++) {
            // A match is either the same reference, which covers two nulls, or a case-insensitive
            // equal. The first match wins.
            if((array[i] == searchFor) || (searchFor != null && searchFor.equalsIgnoreCase(array[i]) == true)) {
                lResult = i;
                break;
            }
        }
        return lResult;
    }
    /**
     * @fn protected void toggleAutoReturn()
     * @brief Whenever Auto Switch is selected return reference 
     * combobox need to be enabled 
     * @return void
     */
    protected void toggleAutoReturn(){
        String lAutoReturnValue = (String)switchMode.getSelectedItem();
        // The input reference combo is disabled only while "Auto Switch and Return" is selected.
        boolean lIsEnabled = !SWITCH_MODES[0].equals(lAutoReturnValue);
        inputReference.setEnabled(lIsEnabled);
    }
    
    /**
     * @class private class comboHandler implements ItemListener
     * @brief  Item listener for Combobox
     */
    private class comboHandler implements ItemListener{
        /**
         * @fn public void itemStateChanged(ItemEvent evt)
         * @brief Listen to combo box item change
         * @param evt ItemEvent
         */
        public void itemStateChanged(ItemEvent evt){
            // Changing the selection also fires DESELECTED for the old item, so only SELECTED
            // events are acted on.
            if(evt.getStateChange() == evt.SELECTED &&
                    evt.getSource() == switchMode){
                toggleAutoReturn();
            }   
        }//end of itemStateChanged(-)
    }//end of ItemListener

    /*
     * @fn public String getTitle()
     * @brief To Get Title of a Panel
     * @return String
     */
    public String getTitle() {
        return ("Edit System Settings" + " - Input Status");
    }//end of getTitle()
}//end of EditSystemInputParamPanel
