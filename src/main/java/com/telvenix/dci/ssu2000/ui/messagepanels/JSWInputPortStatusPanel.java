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

/**
 * This panel displays information about the Port data.  Specifically
 * those things which should be refreshed by a refresh panel.  Since
 * the port data has no other panel associated with it, a refresh 
 * panel is not included here for user-driven REFRESH commands.
 */
public class JSWInputPortStatusPanel extends AbstractDisplayPanel {
    
	/**
	 * One GridBagConstraints serves the header row and every port row. Each method sets the
	 * insets, fill, gridx and gridy it needs. GridBagLayout.setConstraints stores a copy, so
	 * changing c later leaves components already placed unchanged.
	 */
	private GridBagConstraints c = new GridBagConstraints();
	
    /* this is the main container for all other components */
    private JPanel mainPanel;
    
    /**
     * Constructor - builds the UI and embeds the port layout
     */
    public JSWInputPortStatusPanel(INodeView aPortNodeView, IInputModulePortStatusWrapper someMessageData) {
        
        super(aPortNodeView, someMessageData, "ReadOnly");
        
        int lNumberOfColumns = 10;
        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new BorderLayout());
        super.add(mainPanel);
        
        // With null data only the empty BorderLayout container is added. A later refresh with
        // non-null data fills it.
        if (someMessageData != null) {
            createPortLayout(someMessageData, aPortNodeView);
            mainPanel.add(createPortLayout(someMessageData, aPortNodeView));
        }

    }
    
    /**
     * Replaces the whole port table with one built from the new wrapper, using the nodeView field.
     * A null wrapper leaves the current table as it is.
     */
    public void refresh(IInputModulePortStatusWrapper someMessageData) {
        if (someMessageData != null) {
    		mainPanel.removeAll();
    		mainPanel.add(createPortLayout(someMessageData, nodeView));
        }
    }
    

    /**
     * Creates the layout which contains all of the port information - this is set by
     * the number of rows as displayed in the parent MESSAGE WRAPPER ...
     * @param aWrapper
     * @param aPortNodeView
     */
    private JPanel createPortLayout(IInputModulePortStatusWrapper aWrapper, INodeView aPortNodeView) {
        
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        GridBagLayout lPortStatusLayout = new GridBagLayout();
        lReturnPanel.setLayout(lPortStatusLayout);
        // getNumberOfRows gives the number of ports. Zero rows leaves only the header row.
        int lMaxPorts = aWrapper.getNumberOfRows();
        
        setupPortHeaders(lReturnPanel, lPortStatusLayout);

        for (int i = 0; i < lMaxPorts; i++) {
            setupSinglePortRow(i, lReturnPanel, lPortStatusLayout, aWrapper, aPortNodeView);
        }
        
        return lReturnPanel;
    }
    

    /**
     * Creates the layout for a single port.
     * @param aPortNumber
     * @param aPanel
     * @param aBag
     * @param aWrapper
     * @param aPortNodeView
     */
    private void setupSinglePortRow(
        int aPortNumber, 
        JPanel aPanel, 
        GridBagLayout aBag,
        IInputModulePortStatusWrapper aWrapper,
        INodeView aPortNodeView
    ) {

        // Each port uses three grid rows: a spacer at lRow - 1, the A line at lRow and the B line
        // at lRow + 1. Headers sit in row 0, so port 0 uses rows 1 to 3 (lRow 2) and port 1 uses
        // rows 4 to 6 (lRow 5).
        int lRow = aPortNumber * 3 + 2;
        String lActiveReference = aWrapper.getActive(aPortNumber);
        String lName = aWrapper.getPortName(aPortNumber);
        JLabel lDisplayReference;
        
        /*
         * We're doing this so that the appearance of the active
         * status has no impact on the layout.
         */
        Dimension lMeasuredSize = (new JLabel("Active Reference ...")).getPreferredSize();

        // Only an exact "Y" marks the active reference; any other value gives an empty label.
        // getActive must not return null here.
        if (lActiveReference.equals("Y")) {
            lDisplayReference = WidgetFactory.createDisplayFieldLabel("Active Reference");
        } else {
            lDisplayReference = WidgetFactory.createDisplayLabel("");
        }
        
        /*
         * Set the size so that all port names are the same size to prevent disruptive
         * layout when screen contents change.
         */
        lDisplayReference.setMinimumSize(lMeasuredSize);
        lDisplayReference.setPreferredSize(lMeasuredSize);
        
        
        // An empty provisioned name falls back to the port AID.
        String lDisplayedName;
        if (!"".equals(lName)) {
            lDisplayedName = lName;
        } else {
            lDisplayedName = aWrapper.getPortAID(aPortNumber);
        }
        
        

        // Set on every row because setupPortHeaders writes c.insets too. Row cells get smaller
        // bottom and right insets (4) than the headers (6).
        c.insets = new Insets(1, 1, 4, 4);
        c.fill = GridBagConstraints.HORIZONTAL;
        
        
        // A blank spacer row above each port.
        c.gridx = 0;
        c.gridy = lRow - 1;
        JLabel aLabel = WidgetFactory.createDisplayLabel(" ");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 1 - Alarm Display - SmallWarnings, or Small Warning Removed
        c.gridy = lRow;
        String portName = aWrapper.getPortAID(aPortNumber);
        String portStatus = null;

        // The status lookup key is the AID text before the first "-"; for example "IN1-2" looks up
        // "IN1". An AID with no "-" gets no status and falls through to the state and alarm
        // checks.
        if (portName.indexOf("-") != -1) {
            String aid = portName.substring(0, portName.indexOf("-"));
            if (ISSU2000.STATUS_TABLE.containsKey(aid)) {
                portStatus = ISSU2000.STATUS_TABLE.get(aid);
            }
        }

        // Icon precedence: a status of RMVD in any case shows the black warning whatever the alarm
        // is. Otherwise a DISABLED port shows grey in place of green but keeps any other alarm
        // icon. Any other port shows its alarm icon as mapped.
        if (portStatus != null && portStatus.equalsIgnoreCase("RMVD")) {
            aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-black.gif"));
        } else if (aWrapper.getState(aPortNumber).equals("DISABLED")) {
            String alarmIcon = RenderUtility.getWarningConstant(aWrapper
                    .getPortAlarm(aPortNumber));
            if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
                aLabel = WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-grey.gif"));
            } else {
                aLabel = WidgetFactory
                        .createLabelIcon(DCIImages.getIcon(RenderUtility
                                .getWarningConstant(aWrapper
                                        .getPortAlarm(aPortNumber))));
            }

        } else {
            aLabel = WidgetFactory
            .createLabelIcon(DCIImages.getIcon(RenderUtility
                    .getWarningConstant(aWrapper.getPortAlarm(aPortNumber))));
        }
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 2 - Provisioned Name or Port AID
        c.gridx = 1;
        // The button text is the name chosen above, but the leap target is always the port AID.
        JButton leapButton = WidgetFactory.createButton(WidgetFactory.createWidgetAction(lDisplayedName,
                new LeapCommand(nodeView, aWrapper.getPortAID(aPortNumber))));
        aBag.setConstraints(leapButton, c);
        aPanel.add(leapButton);

        
        // COLUMN 3 - Port State. 
        c.gridx = 2;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getState(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel); 
        
        // COLUMN 4 - Port Priority.
        c.gridx = 3;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPriority(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 5 - Port PQL.
        c.gridx = 4;
        aLabel = WidgetFactory.createDisplayFieldLabel(CommonUtils.getInputPQLNames(aWrapper.getPQL(aPortNumber)));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 6 - always blank.
        c.gridx = 5;
        aLabel = WidgetFactory.createDisplayLabel(" ");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 7 - label for the A values.
        c.gridx = 6;
        // NONE keeps " A:" at its natural width. fill goes back to HORIZONTAL before the next
        // value cell.
        c.fill = GridBagConstraints.NONE;
        aLabel = WidgetFactory.createDisplayLabel(" A:");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        c.fill = GridBagConstraints.HORIZONTAL;
        
        
        // COLUMN 8 - PhaseA
        c.gridx = 7;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseA(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 9 - FrequencyA
        c.gridx = 8;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getFrequencyA(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        /* At this point we organize the second line.  Everything
         * will be blank except the ACTIVE LABEL and the B numbers.
         */
        c.gridx = 1;
        // Moves to lRow + 1, the B line. Only the active-reference label and the B values are
        // placed on it.
        c.gridy++;
        aBag.setConstraints(lDisplayReference, c);
        aPanel.add(lDisplayReference);
        
        
        
        // COLUMN 7 - label for the B values.
        c.fill = GridBagConstraints.NONE;
        // Same treatment as the " A:" label: NONE for the label only, then HORIZONTAL again.
        c.gridx = 6;
        aLabel = WidgetFactory.createDisplayLabel(" B:");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        c.fill = GridBagConstraints.HORIZONTAL;
        
        // COLUMN 8 - PhaseB
        c.gridx = 7;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseB(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // COLUMN 9 - FrequencyB
        c.gridx = 8;
        aLabel = WidgetFactory.createDisplayFieldLabel(aWrapper.getFrequencyB(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
    }


    /**
     * Sets up the column headers for the table which describes the ports
     * @param aPanel
     * @param aBag
     */
    private void setupPortHeaders(JPanel aPanel, GridBagLayout aBag) {

        // Headers go on row 0. Columns 0, 1, 5 and 6 get no heading.
        c.insets = new Insets(1, 1, 6, 6);
        c.gridy = 0;
        JLabel aLabel;

        /*
         * Now we build the column headers ...
         */
        c.gridx = 2;
        aLabel = WidgetFactory.createColumnHeadLabel("State");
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
