/*
 * Builds a read-only grid of input-port status for one module, with one block of rows per port
 * read from the port status wrapper. The constructor creates a BorderLayout holder panel once.
 * createPortLayout builds a fresh GridBagLayout panel, writes the column headers into row 0, then
 * calls setupSinglePortRow for each port. refresh swaps that grid for a new one. Every placement
 * goes through the single shared GridBagConstraints field, so each cell sets the gridx, gridy,
 * fill and insets it needs before use. The same message wrapper is also read as an alarm status
 * wrapper to choose how PQL values are named.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.LeapCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InputPortStatusPanel extends AbstractDisplayPanel{

    /**
     * Shared by the header and row builders. Values left by one call carry into the next, so each
     * cell sets the fields it relies on.
     */
    private GridBagConstraints c = new GridBagConstraints();
    private JPanel mainPanel;
    /**
     * Holds the constructor's wrapper cast to the alarm interface; it is only read when naming PQL
     * values.
     */
    private IAlarmStatusWrapper alarmStatusWrapper;
    
    public InputPortStatusPanel(INodeView aPortNodeView, IMessageWrapper messageWrapper) {
                
        super(aPortNodeView, messageWrapper, "ReadOnly");
       
        IInputModulePortStatusWrapper someMessageData = (IInputModulePortStatusWrapper) messageWrapper;
        alarmStatusWrapper = (IAlarmStatusWrapper) messageWrapper;
        
		int lNumberOfColumns = 10;
       
        // Outer holder that stays in place while its content is replaced on each refresh.
        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new BorderLayout());
        super.add(mainPanel);
      
        // With no status data the panel stays as an empty holder.
        if (someMessageData == null){
            return;
        }
        
        createPortLayout(someMessageData, aPortNodeView);
        mainPanel.add(createPortLayout(someMessageData, aPortNodeView));
        
        return;
    }
    
    /**
     * Rebuilds the whole port grid from new data; null data leaves the current grid as it is.
     */
    public void refresh(IInputModulePortStatusWrapper someMessageData){
        
        if (someMessageData == null){
            return;
        }
        
        // Clears the old grid first so the holder contains just the new one after this call.
        mainPanel.removeAll();
        // Uses the node view held by the base class rather than one passed in.
        mainPanel.add(createPortLayout(someMessageData, nodeView));        
        return;
    }
    
    private JPanel createPortLayout(IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();

		GridBagLayout lPortStatusLayout = new GridBagLayout();
		lReturnPanel.setLayout(lPortStatusLayout);

		// One port per row count; a count of zero yields a panel with headers only.
		int lMaxPorts = aWrapper.getNumberOfRows();

		setupPortHeaders(lReturnPanel, lPortStatusLayout);

		for (int i = 0; i < lMaxPorts; i++) {
			setupSinglePortRow(i, lReturnPanel, lPortStatusLayout, aWrapper, aPortNodeView);
		}

		return lReturnPanel;
	}
    
	private void setupSinglePortRow(int aPortNumber, JPanel aPanel, GridBagLayout aBag, IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {

		String lActiveReference = aWrapper.getActive(aPortNumber);
		String lName = aWrapper.getPortName(aPortNumber);

		JLabel lDisplayReference;
		// Width of a sample label, applied to both the shown and the blank reference label so
		// column 1 keeps the same width whether or not the port is active.
		Dimension lMeasuredSize = (new JLabel("Active Reference ...")).getPreferredSize();

		// Only the exact value "Y" marks the active reference; any other value gives a blank
		// label.
		if (lActiveReference.equals("Y")) {
			lDisplayReference = WidgetFactory.createDisplayFieldLabel("Active Reference");
		} else {
			lDisplayReference = WidgetFactory.createDisplayLabel("");
		}
		lDisplayReference.setMinimumSize(lMeasuredSize);
		lDisplayReference.setPreferredSize(lMeasuredSize);
		
		String lDisplayedName;
		// An empty port name falls back to the port AID as the button text.
		if (!("".equals(lName))) {
			lDisplayedName = lName;
		} else {
			lDisplayedName = aWrapper.getPortAID(aPortNumber);
		}

		// Each port takes three grid rows below header row 0: a spacer, the main row and the
		// reference row. Port 0 gives lRow 2, so spacer row 1, main row 2 and reference row 3;
		// port 1 gives rows 4, 5 and 6.
		int lRow = (aPortNumber * 3) + 2;

		// Instantiate our possible objects
		JLabel aLabel;

		// Resets the wider insets left by the header setup.
		c.insets = new Insets(1, 1, 4, 4);

		// Blank label
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = lRow - 1;
		aLabel = WidgetFactory.createDisplayLabel(" ");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Alarm
		c.gridy = lRow;

		// The alarm icon is chosen in priority order: a removed module first, then a disabled
		// port, then the port alarm.
		String portName = aWrapper.getPortAID(aPortNumber);
		String aid=null;
		String portStatus = null;
		// Takes the text before the first hyphen of the port AID as the lookup key. An AID without
		// a hyphen skips the lookup and leaves portStatus null.
		if(portName.indexOf("-") != -1){
			aid = portName.substring(0, portName.indexOf("-"));
			if (ISSU2000.STATUS_TABLE.containsKey(aid)) {
	    		portStatus = ISSU2000.STATUS_TABLE.get(aid);
	    	}
		}
		// A module marked RMVD in the status table, in any letter case, shows the black warning
		// icon whatever the port state.
		if(portStatus != null && portStatus.equalsIgnoreCase("RMVD")){
			aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-black.gif"));
    	}else if(aWrapper.getState(aPortNumber).equals("DISABLED")) {
        	String alarmIcon = RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber));
        	// For a disabled port the green icon is swapped for grey, while other alarm icons are
        	// kept.
        	if(alarmIcon.equalsIgnoreCase("small-warning-green.gif")){
        		aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-grey.gif"));
        		
        	}else{
        		aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));
        	}
        		
        }else{
        	aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));
        }
		
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Port Name Button
		c.gridx = 1;
		// The button's command carries the port AID even when the button shows the port name.
		JButton leapButton = WidgetFactory.createButton(WidgetFactory.createWidgetAction(lDisplayedName, new LeapCommand(nodeView, aWrapper.getPortAID(aPortNumber))));
		aBag.setConstraints(leapButton, c);
		aPanel.add(leapButton);

		// State
		c.gridx = 2;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getState(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Priority
		c.gridx = 3;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPriority(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// PQL
		c.gridx = 4;
		// Default PQL naming, kept when no alarm wrapper is present.
		String pqlValue = com.telvenix.dci.ssu2000.pd.utility.CommonUtils.plqITUNames(aWrapper.getPQL(aPortNumber));
		if(alarmStatusWrapper != null) {
			String hardwarePartNumber = alarmStatusWrapper.getHardwarePart();
			if (alarmStatusWrapper != null) {
				// A hardware part string containing "3014" selects the E1 PQL names; any other
				// part uses the general input PQL names.
				if(hardwarePartNumber.indexOf("3014") != -1) {
					pqlValue = com.telvenix.dci.ssu2000.pd.utility.CommonUtils.getInputE1PQLNames(aWrapper.getPQL(aPortNumber));
				} else {
					pqlValue = com.telvenix.dci.ssu2000.pd.utility.CommonUtils.getInputPQLNames(aWrapper.getPQL(aPortNumber));
				}
			}
		}
		
		aLabel = WidgetFactory.createDisplayFieldLabel(pqlValue);
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Blank column marker
		c.gridx = 5;
		aLabel = WidgetFactory.createDisplayLabel(" ");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// "A:" label
		c.gridx = 6;
		// The short A: and B: tags are not stretched. Fill is set back to HORIZONTAL right after
		// so the value cells still fill their columns.
		c.fill = GridBagConstraints.NONE;
		aLabel = WidgetFactory.createDisplayLabel(" A:");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		c.fill = GridBagConstraints.HORIZONTAL;

		// Phase Offset
		c.gridx = 7;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseA(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Frequency Offset
		c.gridx = 8;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getFrequencyA(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Next row, under the port name button: the active reference label
		c.gridx = 1;
		// Moves down to this port's reference row, so the B offsets sit directly under the A
		// offsets.
		c.gridy++;
		aBag.setConstraints(lDisplayReference, c);
		aPanel.add(lDisplayReference);

		// "B:" label
		c.fill = GridBagConstraints.NONE;
		c.gridx = 6;
		aLabel = WidgetFactory.createDisplayLabel(" B:");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		c.fill = GridBagConstraints.HORIZONTAL;

		// Phase Offset
		c.gridx = 7;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseB(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Frequency Offset
		c.gridx = 8;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getFrequencyB(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
	}
    
	/**
	 * Writes header labels into row 0 over columns 2, 3, 4, 7 and 8; columns 0, 1, 5 and 6 get no
	 * header. Fill is not set here, so the headers take whatever fill the shared constraints hold.
	 */
	private void setupPortHeaders(JPanel aPanel, GridBagLayout aBag) {

		JLabel aLabel;

		// Wider bottom and right insets than the data cells, which reset them to 4.
		c.insets = new Insets(1, 1, 6, 6);
		c.gridy = 0;

		// State
		c.gridx = 2;
		aLabel = WidgetFactory.createColumnHeadLabel("State");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Priority
		c.gridx = 3;
		aLabel = WidgetFactory.createColumnHeadLabel("Priority");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// PQL
		c.gridx = 4;
		aLabel = WidgetFactory.createColumnHeadLabel("PQL");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Phase Offset
		c.gridx = 7;
		aLabel = WidgetFactory.createColumnHeadLabel("Phase (nS)");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Frequency Offset
		c.gridx = 8;
		aLabel = WidgetFactory.createColumnHeadLabel("Freq (pS/S)");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
	}

	@Override
	public String getTitle() {
		return "Port Status";
	}
    
    
    
}
