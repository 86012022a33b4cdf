/*
 * Builds a port status display for a GPS input module on a GridBagLayout. Row 0 holds column
 * headings. Below it, a port row shows an alarm icon, a button that runs a LeapCommand, and the
 * State, Priority, PQL and phase A values. A second line holds the Active Reference marker and
 * phase B. The shared constraints field c is mutated by setupPortHeaders and then
 * setupSinglePortRow, so headers must be placed before rows. refresh discards the layout and
 * rebuilds it from another status wrapper.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.GPSLeapHandler;
import com.telvenix.dci.ssu2000.ui.uicommands.LeapCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.GPSModuleStatusMessageWrapper;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GPSInputPortStatusPanel extends AbstractDisplayPanel {
    /**
     * One constraints object is shared by both builder methods and keeps its field values between
     * calls. setupPortHeaders does not reset fill, so on a refresh the headers inherit the
     * HORIZONTAL fill that the previous row build left, whereas on the first build they use the
     * default NONE.
     */
    private GridBagConstraints c = new GridBagConstraints();
    private GPSModuleStatusMessageWrapper theWrapper;
    private JPanel mainPanel;

    public GPSInputPortStatusPanel(INodeView aPortNodeView,
                                   IMessageWrapper someMessageData) {
        // Call super for displaying the contents
        super(aPortNodeView, someMessageData, "ReadOnly");
        // The constructor accepts any IMessageWrapper but needs a GPSModuleStatusMessageWrapper.
        // Any other wrapper type makes this cast throw ClassCastException.
        theWrapper =
                (GPSModuleStatusMessageWrapper)someMessageData;
        int lNumberOfColumns = 10;
        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new FlowLayout());
        super.add(mainPanel);
        mainPanel.add(createPortLayout(theWrapper,aPortNodeView));
    }

    /**
     * A null wrapper leaves the current contents unchanged. Otherwise all components are removed
     * and the layout is rebuilt with the superclass nodeView. The parameter shadows the field, so
     * the field keeps the wrapper given to the constructor.
     */
    public void refresh(GPSModuleStatusMessageWrapper theWrapper) {    
        if (theWrapper != null) {
            mainPanel.removeAll();
            mainPanel.add(createPortLayout(theWrapper,this.nodeView));
        }
    }

    /**
     * Return a JPanel containing the appropriate port information. 
     *
     * @param aWrapper The message containing the data to be displayed
     * @return a JPanel containing the port information
     */
    private JPanel createPortLayout(GPSModuleStatusMessageWrapper aWrapper, INodeView aPortNodeView) {
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();

        // Set up the component layout for from the class
        GridBagLayout lPortStatusLayout = new GridBagLayout();
        lReturnPanel.setLayout(lPortStatusLayout);
        // With lMaxPorts = 1 the loop builds a single row for port index 0, so each per-port
        // getter is called with 0.
        int lMaxPorts = 1;

        // Make the headers for the panel
        setupPortHeaders(lReturnPanel, lPortStatusLayout);

        // Make a line entry for each port
        for (int lPortNumber = 0; lPortNumber < lMaxPorts; lPortNumber++) {
            setupSinglePortRow(lPortNumber, lReturnPanel, lPortStatusLayout, aWrapper, aPortNodeView);
        } // end of for
        
        return lReturnPanel;
    }
 
    private void setupSinglePortRow(int aPortNumber, JPanel aPanel,
                                    GridBagLayout aBag,
                                    GPSModuleStatusMessageWrapper aWrapper, INodeView aPortNodeView) {
        
        
        // Only an exact, case-sensitive "Y" shows the Active Reference text. Any other value gets
        // an empty label.
        String lActiveReference =
            aWrapper.getActive(aPortNumber);
        JLabel lDisplayReference;

        // Make a blank string to determine the size
        Dimension lMeasuredSize =
            new JLabel("Active Reference ...").getPreferredSize();   
        if (lActiveReference.equals("Y")) {
            lDisplayReference =
                    WidgetFactory.createDisplayFieldLabel("Active Reference");
        } else {
            lDisplayReference = WidgetFactory.createDisplayLabel("");
        }
        // Make sure the panel size does not change
        lDisplayReference.setMinimumSize(lMeasuredSize);
        lDisplayReference.setPreferredSize(lMeasuredSize);

        String aid = aWrapper.getAID();
        // Row layout: headers are in row 0, a blank spacer in row lRow - 1 = 1, the icon, button
        // and values in row 2, and the Active Reference and phase B line in row 3.
        int lRow = 2;

        c.insets = new Insets(1, 1, 4, 4);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = lRow-1;
                
        // Blank label in row 1, column 0, separating the headers from the port row.
        JLabel aLabel = WidgetFactory.createDisplayLabel(" ");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        //Render warning icon based on the alarm level
        c.gridy = lRow;
        String portStatus = null;
        String aid1 =  aWrapper.getAID();
        // A status-table entry for this AID equal to RMVD, ignoring case, selects the black
        // warning icon whatever the alarm level is.
        if (ISSU2000.STATUS_TABLE.containsKey(aid1)) {
            portStatus = ISSU2000.STATUS_TABLE.get(aid1);
        }
        if (portStatus != null && portStatus.equalsIgnoreCase("RMVD")) {
            aLabel =
                WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-black.gif"));
        } else {
            // For a disabled port (DIS or DISABLED, ignoring case), a green alarm icon is swapped
            // for grey while any other alarm icon is kept. For example, DIS with a green result
            // shows grey, and an enabled port with green shows green.
            if (aWrapper.getState(aPortNumber).equalsIgnoreCase("DIS") 
                || aWrapper.getState(aPortNumber).equalsIgnoreCase("DISABLED")) {
                String alarmIcon = RenderUtility.getWarningConstant(aWrapper.getHighestAlarm());
                if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
                    aLabel =
                        WidgetFactory.createLabelIcon(DCIImages.getIcon("small-warning-grey.gif"));
                }
                else {
                	aLabel =
                        WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getHighestAlarm())));
                }
            } else {
                aLabel =
                    WidgetFactory.createLabelIcon(DCIImages.getIcon(RenderUtility.getWarningConstant(aWrapper.getHighestAlarm())));
            }
        }
        
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        // Add in the port button
        c.gridx = 1;
        
        // The button reads "GPS Input Port" unless the hardware part number identifies a GNSS module
        String hwdPart = theWrapper.getHardwarePart();
        // The hardware part is read from the field set in the constructor, not from aWrapper, so a
        // refresh with a different wrapper does not change this label.
        String buttonLabel = "GPS Input Port";
        if (hwdPart.equalsIgnoreCase("23413019-001-0")){
        	buttonLabel = "GNSS Input Port";
        }
        
        new GPSLeapHandler(this.nodeView, buttonLabel);
        // The button's action runs a LeapCommand built from this panel's nodeView and the same
        // label text shown on the button.
        LeapCommand leapButton = new LeapCommand(this.nodeView, buttonLabel);
        
        JButton leap = WidgetFactory.createButton(
            WidgetFactory.createWidgetAction(buttonLabel, leapButton ));
        aBag.setConstraints(leap, c);
        aPanel.add(leap);

        // Columns 3, 4 and 5 line up under the State, Priority and PQL headings placed by
        // setupPortHeaders. Column 2 is left empty.
        c.gridx = 3;
        aLabel =
                WidgetFactory.createDisplayFieldLabel(aWrapper.getState(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 4;
        aLabel =
                WidgetFactory.createDisplayFieldLabel(aWrapper.getPriority(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 5;
        aLabel =
                WidgetFactory.createDisplayFieldLabel(CommonUtils.getInputPQLNames(aWrapper.getPQL(aPortNumber)));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        c.gridx = 6;
        // The A: tag uses fill NONE so it keeps its natural width, and fill goes back to
        // HORIZONTAL for the value that follows.
        c.fill = GridBagConstraints.NONE;
        aLabel =  WidgetFactory.createDisplayLabel(" A:");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 7;
        // Column 7 sits under the Phase (nS) heading, with the A: tag to its left in column 6.
        aLabel =
                WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseA(aPortNumber));
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);

        
        // Place the Active Reference string below the Port field
        c.gridx = 1;
        // Moves from row 2 to row 3, so the Active Reference marker sits under the port button in
        // column 1 and phase B sits under phase A.
        c.gridy++;       
        aBag.setConstraints(lDisplayReference, c);
        aPanel.add(lDisplayReference);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 6;
        aLabel =  WidgetFactory.createDisplayLabel(" B:");
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 7;
        aLabel =
        WidgetFactory.createDisplayFieldLabel(aWrapper.getPhaseB(aPortNumber));

        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        
    }
    /**
     * Add the port status column headers to the given panel.
     */
    private void setupPortHeaders(JPanel aPanel, GridBagLayout aBag) {
        // Headers use wider bottom and right insets than the port rows, which set 1, 1, 4, 4.
        // Columns 0 to 2 and column 6 get no heading.
        c.insets = new Insets(1, 1, 6, 6);

        // The first cells of the header row are empty
        c.gridy = 0;

        // State label
        c.gridx = 3;
        JLabel aLabel = WidgetFactory.createColumnHeadLabel("State"); 
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        c.gridx = 4;
        aLabel = WidgetFactory.createColumnHeadLabel("Priority"); 
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        c.gridx = 5;
        aLabel = WidgetFactory.createColumnHeadLabel("PQL"); 
        aBag.setConstraints(aLabel, c);
        aPanel.add(aLabel);
        // Title for the Phase Error actuals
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
