/*
 * Builds a read-only grid of input port status from an IInputModulePortStatusWrapper: a header
 * row, then for each port an alarm icon, a leap button, the state, priority, PQL names and phase
 * A/B readings. The constructor and refresh both build a complete new grid through
 * createPortLayout and place it in mainPanel; refresh removes the old grid first. One
 * GridBagConstraints field is reused for every widget, so each step sets only the fields it needs
 * and inherits the rest from earlier steps. Each port takes three grid rows: a spacer, a main row,
 * and a second row holding the active-reference label and phase B.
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

public class CCInputPortStatusPanel extends
		AbstractDisplayPanel {
	/**
	 * Shared by setupPortHeaders and setupSinglePortRow; GridBagLayout.setConstraints stores a
	 * copy, so changing a field afterwards affects only widgets placed later.
	 */
	private GridBagConstraints c = new GridBagConstraints();

	/**
	 * Holds at most one grid panel at a time, added with no BorderLayout constraint so it fills
	 * the center.
	 */
	private JPanel mainPanel;

	public CCInputPortStatusPanel(INodeView aPortNodeView, IInputModulePortStatusWrapper someMessageData) {

		super(aPortNodeView, someMessageData, "ReadOnly");

		int lNumberOfColumns = 10;

		mainPanel = WidgetFactory.createNormalPanel();
		mainPanel.setLayout(new BorderLayout());
		super.add(mainPanel);
		// With null data the panel stays empty until refresh is given non-null data.
		if (someMessageData != null) {
			createPortLayout(someMessageData, aPortNodeView);
			mainPanel.add(createPortLayout(someMessageData, aPortNodeView));
		}

	}
	/**
	 * Replaces the grid with a newly built one; null data leaves the current grid shown.
	 */
	public void refresh(IInputModulePortStatusWrapper someMessageData) {
		if (someMessageData != null) {
			mainPanel.removeAll();
			mainPanel.add( createPortLayout(someMessageData, nodeView) );
		}
	}
	/**
	 * Headers go at gridy 0 and the port blocks start below them; a wrapper reporting zero rows
	 * yields a header-only grid.
	 */
	private JPanel createPortLayout( IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();

		GridBagLayout lPortStatusLayout = new GridBagLayout();

		lReturnPanel.setLayout(lPortStatusLayout);

		int lMaxPorts = aWrapper.getNumberOfRows();
		setupPortHeaders(lReturnPanel, lPortStatusLayout);
		// for each port
		for (int i = 0; i < lMaxPorts; i++) {
			setupSinglePortRow(i, lReturnPanel, lPortStatusLayout, aWrapper, aPortNodeView);			
		}
		return lReturnPanel;
	}
	/**
	 * Adds the widgets of a single port's rows to the panel.
	 * @param aPortNumber
	 * @param aPanel
	 * @param aBag
	 * @param aWrapper
	 * @param aPortNodeView
	 */
	private void setupSinglePortRow(int aPortNumber, JPanel aPanel, GridBagLayout aBag,
			IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {
		
		// "Y" marks the port that is the active reference
		String lActiveReference = aWrapper.getActive(aPortNumber);
		String lName = aWrapper.getPortName(aPortNumber);
		String portName;
		String portStatus = null;
		JLabel lDisplayReference;
		// Measures a label wider than "Active Reference" so the filled and the blank reference
		// labels get the same size and the column width does not depend on which port is active.
		Dimension lMeasuredSize = new JLabel("Active Reference ...")
							.getPreferredSize();
		// Any value other than exactly "Y" gives an empty label for this port.
		if (lActiveReference.equals("Y")) {
			lDisplayReference = WidgetFactory.createDisplayFieldLabel("Active Reference");
		} else
			lDisplayReference = WidgetFactory.createDisplayLabel("");
		
		// before the display window can actually display the name change it's size
		lDisplayReference.setMinimumSize(lMeasuredSize);
		lDisplayReference.setPreferredSize(lMeasuredSize);
		
		String lDisplayedName;
		// An empty port name falls back to the port's AID as the button text.
		if (!"".equals(lName)) {
			lDisplayedName = lName;
		} else
			lDisplayedName = aWrapper.getPortAID(aPortNumber);
		// Three grid rows per port, after the header at row 0: port 0 uses rows 1 (spacer), 2
		// (main) and 3 (second line); port 1 uses 4, 5 and 6.
		int lRow = aPortNumber * 3 + 2;
		// Resets the insets left by setupPortHeaders, so ports use the tighter 1,1,4,4 spacing.
		c.insets = new Insets(1, 1, 4, 4);
		c.fill = GridBagConstraints.HORIZONTAL; 
		c.gridx = 0;
		c.gridy = lRow-1;
		
		JLabel aLabel = WidgetFactory.createDisplayLabel(" ");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		
		c.gridy = lRow;
		// The text before the first "-" of the AID is the STATUS_TABLE key, e.g. "ab-3" looks up
		// "ab"; an AID with no dash leaves portStatus null.
		portName = aWrapper.getPortAID(aPortNumber);
		if (portName.indexOf("-") != -1) {
			String aid = portName.substring(0, portName.indexOf("-"));
			if (ISSU2000.STATUS_TABLE.containsKey(aid)) {
				portStatus = ISSU2000.STATUS_TABLE.get(aid);			
			}
		}
		// Icon choice: a removed ("RMVD") entry gets the black warning icon; a DISABLED port shows
		// its alarm icon, except that green is swapped for grey; any other port shows its alarm
		// icon unchanged.
		if (portStatus != null && portStatus.equalsIgnoreCase("RMVD"))
			aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-black.gif"));
		else if (aWrapper.getState(aPortNumber).equals("DISABLED")) {
			String alarmIcon = RenderUtility.getWarningConstant(aWrapper.getPortAlarm(aPortNumber));
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
				aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-grey.gif"));
			}
			else
				aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper
						.getPortAlarm(aPortNumber))));
		}
		else	
			aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper
					.getPortAlarm(aPortNumber))));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		
		c.gridx = 1;
		// The button text may be the port name, but the LeapCommand always targets the port's AID.
		JButton leapButton = WidgetFactory.createButton( WidgetFactory.createWidgetAction( lDisplayedName, 
				new LeapCommand( nodeView,
						aWrapper.getPortAID(aPortNumber) ) ));		
		aBag.setConstraints(leapButton, c);
		aPanel.add(leapButton);
		
		c.gridx = 2;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper
				.getState(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 3;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper
				.getPriority(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		c.gridx = 4;
		aLabel = WidgetFactory.createDisplayFieldLabel(CommonUtils.getInputPQLNames(aWrapper
				.getPQL(aPortNumber)));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		
		c.gridx = 5;
		aLabel = WidgetFactory.createDisplayLabel(" ");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
				
		c.gridx = 6;
		// NONE keeps the " A:" tag at its natural width; fill is set back to HORIZONTAL right
		// after for the value field.
		c.fill = GridBagConstraints.NONE;
		aLabel = WidgetFactory.createDisplayLabel(" A:");
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		
		c.fill = GridBagConstraints.HORIZONTAL;		
		c.gridx = 7;
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper
				.getPhaseA(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);

		// on the next row...
		c.gridx = 1;
		// Moves from lRow to lRow + 1 for the second line; gridx 1 puts the reference label under
		// the leap button.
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
		aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper
				.getPhaseB(aPortNumber));
		aBag.setConstraints(aLabel, c);
		aPanel.add(aLabel);
		
	}
	private void setupPortHeaders(JPanel aPanel, GridBagLayout aBag) {
		
		// Headers sit at columns 2, 3, 4 and 7, above the state, priority, PQL and phase A cells
		// of each port row.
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

	@Override
	public String getTitle() {
		// Title shown for this display panel.
		return "Port Status";
	}

}
