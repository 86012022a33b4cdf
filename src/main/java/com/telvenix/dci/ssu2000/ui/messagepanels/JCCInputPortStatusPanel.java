/*
 * Builds a grid-bag table of an input module's ports. Row 0 holds the headings, and each port
 * takes three grid rows: a blank spacer, a main row and a second row. The main row shows an alarm
 * icon, a leap button, state, priority, PQL name and phase A; the second row shows the
 * active-reference marker and phase B. One GridBagConstraints field is shared by the header and
 * row methods, so the values each one sets carry into the next. refresh discards the table and
 * rebuilds it from a new wrapper.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.uicommands.LeapCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JCCInputPortStatusPanel
	extends AbstractDisplayPanel {

	/**
	 * GridBagLayout.setConstraints copies this object, so each cell keeps the values it had when
	 * it was placed. Insets and fill are not reset between calls, so they carry over from the last
	 * cell placed.
	 */
	private GridBagConstraints c = new GridBagConstraints();
	private JPanel mainPanel;

	public JCCInputPortStatusPanel(INodeView aPortNodeView, IInputModulePortStatusWrapper someMessageData) {
		super(aPortNodeView, someMessageData, "ReadOnly");

		int lNumberOfColumns = 10;

		this.mainPanel = WidgetFactory.createNormalPanel();
		this.mainPanel.setLayout(new BorderLayout());
		super.add(mainPanel);
		// create the panel
		if (someMessageData != null) {
			createPortLayout(someMessageData, aPortNodeView);
			mainPanel.add(createPortLayout(someMessageData, aPortNodeView));
		}
	}

	/**
	 * Rebuilds the whole table instead of updating cells. A null wrapper leaves the current table
	 * in place. The leap buttons use the nodeView held by the base panel.
	 */
	public void refresh(IInputModulePortStatusWrapper someMessageData) {
	    if (someMessageData!=null)
	        {
	        this.mainPanel.removeAll();	        	
	        this.mainPanel.add(createPortLayout(someMessageData, this.nodeView));	               	        
		}
	}
	

	private JPanel createPortLayout(IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		GridBagLayout lPortStatusLayout = new GridBagLayout();
		lReturnPanel.setLayout(lPortStatusLayout);

		// The wrapper's row count sets how many port blocks are drawn. Zero rows leaves only the
		// heading row.
		int lMaxPorts = aWrapper.getNumberOfRows();

		setupPortHeaders(lReturnPanel, lPortStatusLayout);

		for (int i = 0; i < lMaxPorts; i++) {
			setupSinglePortRow(i, lReturnPanel, lPortStatusLayout, aWrapper, aPortNodeView);
		}

		return lReturnPanel;
	}

	private void setupSinglePortRow(int aPortNumber, JPanel aPanel, GridBagLayout aBag, IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {

		JLabel lDisplayReference;
		String lActiveReference = aWrapper.getActive(aPortNumber);
		String lName = aWrapper.getPortName(aPortNumber);

		// This is the widest possible thing that we might be displaying.  Use this as
		// a measurement so that this is out of the flow (and to keep all of the other lines
		// from jumping around...)
		Dimension lMeasuredSize = (new JLabel("Active Reference ...")).getPreferredSize();

		// Only the exact string "Y" marks the active reference. Any other value gets an empty
		// label of the same measured size, so the layout does not shift.
		if (lActiveReference.equals("Y")) {
			lDisplayReference = WidgetFactory.createDisplayFieldLabel("Active Reference");
		} else {
			lDisplayReference = WidgetFactory.createDisplayLabel("");
		}

		lDisplayReference.setMinimumSize(lMeasuredSize);
		lDisplayReference.setPreferredSize(lMeasuredSize);

		String lDisplayedName = null;

		// A port with an empty name is labelled on its button with its AID.
		if (!"".equals(lName)) {
			lDisplayedName = lName;
		} else {
			lDisplayedName = aWrapper.getPortAID(aPortNumber);
		}

		// Each port takes three grid rows below the heading row. For port 0: spacer row 1, main
		// row 2, second row 3. For port 1: rows 4, 5 and 6.
		int lRow = aPortNumber * 3 + 2;

		// These insets replace the larger ones set for the headings, and they stay in effect for
		// every later port row.
		c.insets = new Insets(1, 1, 4, 4);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = lRow - 1;

		// The blank label in column 0 on the row above the port separates it from the port before
		// it.
		JLabel aLabel = WidgetFactory.createDisplayLabel(" ");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Do whatever we do with the alarm indicators.
		c.gridy = lRow;
		
		// Need to check if the port is "removed".
		// Although the disabled alarm indicator appears to remove the card and radio button,
		// by checking the AID, ALL ports that are removed will show the removed icon.
		String portName = aWrapper.getPortAID(aPortNumber);
		String portStatus = null;
		
		// Only the part of the AID before the first hyphen is looked up in STATUS_TABLE. An AID
		// with no hyphen is never looked up, so portStatus stays null and the icon follows the
		// state and alarm.
		if (portName.indexOf("-") != -1) {
			String aid = portName.substring(0, portName.indexOf("-"));			
			if (ISSU2000.STATUS_TABLE.containsKey(aid)) {
				portStatus = ISSU2000.STATUS_TABLE.get(aid);
			}
		}
		
		// Icon precedence: a removed status wins, then the disabled state, then the plain alarm
		// icon.
		if (portStatus != null && portStatus.equalsIgnoreCase("RMVD"))
			{
				aLabel = WidgetFactory.createLabelIcon(com.telvenix.dci.sm.ui.dciimages.DCIImages.getIcon("small-warning-black.gif"));	
			}
			else if (aWrapper.getState(aPortNumber).equals("DISABLED"))
		{
			// If the alarm is green, the disabled alarm will change
			// to grey however, if there is a led alarm, that indication
			// NEEDS to be shown.
			String alarmIcon = RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber));
			
			// A disabled port swaps only the green alarm icon for grey. Any other alarm icon is
			// still shown unchanged.
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
				aLabel = WidgetFactory.createLabelIcon(com.telvenix.dci.sm.ui.dciimages.DCIImages.getIcon("small-warning-grey.gif"));			
			}
			else {
				aLabel = WidgetFactory.createLabelIcon(com.telvenix.dci.sm.ui.dciimages.DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));	
			}
		}
		else
			{
			aLabel = WidgetFactory.createLabelIcon(com.telvenix.dci.sm.ui.dciimages.DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));
			}
			
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 1;
		

		// The button caption may be the port name, but the leap command is always given the port
		// AID.
		JButton leapButton = WidgetFactory.createButton(WidgetFactory.createWidgetAction(lDisplayedName, new LeapCommand(this.nodeView, aWrapper.getPortAID(aPortNumber))));
		aBag.setConstraints(leapButton, c);
		aPanel.add(leapButton);

		c.gridx = 2;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getState(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 3;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPriority(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 4;
		aLabel = WidgetFactory.createDisplayFieldLabel(CommonUtils.getInputPQLNames(aWrapper.getPQL(aPortNumber)));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// The blank label in column 5 keeps a gap between the PQL column and the phase columns.
		c.gridx = 5;
		aLabel = WidgetFactory.createDisplayLabel(" ");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 6;
		// With fill NONE, the "A:" label keeps its natural width. Fill is set back to HORIZONTAL
		// for the value cell that follows.
		c.fill = GridBagConstraints.NONE;
		aLabel = WidgetFactory.createDisplayLabel(" A:");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 7;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseA(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// Moves to the port's second row: the active-reference label goes under the leap button,
		// and "B:" and phase B go under "A:" and phase A.
		c.gridx = 1;
		c.gridy++;
		aBag.setConstraints(lDisplayReference, c);
		aPanel.add(lDisplayReference);

		c.fill = GridBagConstraints.NONE;
		c.gridx = 6;
		aLabel = WidgetFactory.createDisplayLabel(" B:");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 7;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseB(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		
				
	}

	private void setupPortHeaders(JPanel aPanel, GridBagLayout aBag) {
		// Columns 0, 1, 5 and 6 get no heading. The insets set here are replaced by the first port
		// row.
		c.insets = new Insets(1, 1, 6, 6);

		c.gridy = 0;

		c.gridx = 2;
		JLabel aLabel = WidgetFactory.createColumnHeadLabel("State");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 3;
		aLabel = WidgetFactory.createColumnHeadLabel("Priority");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 4;
		aLabel = WidgetFactory.createColumnHeadLabel("PQL");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 7;
		aLabel = WidgetFactory.createColumnHeadLabel("Phase (nS)");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {		
		return "Port Status";		
	}
}
