/*
 * Shows frame generator status for a T1/E1 module with SSM, using an IFrameGeneratorStatusWrapper.
 * Construction stores the wrapper and then calls createPanel, which adds three sub-panels to the
 * superclass in turn. The first is an untitled panel with the AID and module type. It is followed
 * by two panels titled Clock 1 and Clock 2, each listing frame type, signal type, CRC, zero
 * suppression and SSM. Every sub-panel is a new panel given two columns through
 * WidgetFactory.setColumns; column 0 takes the captions and column 1 the wrapper values, paired by
 * the order in which they are added.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IFrameGeneratorStatusWrapper;

import javax.swing.JPanel;

/**
 * Displays T1-E1 Clock Information.
 *
 */
public class ViewT1E1SSMFGClockPanel extends AbstractDisplayPanel{

    /**
     * Shared by the three builders; createPanel depends on it already being assigned.
     */
    IFrameGeneratorStatusWrapper messageWrapper;

    // Category Titles
    private static final String TITLE = "T1/E1 (SSM) Frame Generator Status";
    /**
     * Caption strings end in ": " and go in column 0, beside their values in column 1.
     */
    private static final String AID_TITLE = "Aid: ";
    private static final String MODULETYPE_TITLE = "Module Type: ";
    private static final String FRAMETYPE = "Frame Type: ";
    private static final String SIGNALTYPE = "Signal type: ";
    private static final String CRC = "CRC: ";
    private static final String ZS = "Zero Suppression: ";
    private static final String SSM = "SSM: ";
    /**
     * Titles for the two clock sub-panels rather than row captions.
     */
    private static final String CLK1 = "Clock 1";
    private static final String CLK2 = "Clock 2";
    
//=============================================================================================================    
  // Constructor
    
    public ViewT1E1SSMFGClockPanel(INodeView aNodeView, IFrameGeneratorStatusWrapper aMessage, String aName) {
        super( aNodeView, aMessage, aName );
        messageWrapper = aMessage;
        // Called last, so messageWrapper is available to the builders.
        createPanel();
    }

    public ViewT1E1SSMFGClockPanel(INodeView aNodeView, IFrameGeneratorStatusWrapper aMessage) {
        // Passes "ReadOnly" as the name, so both constructors share one build path.
        this(aNodeView, aMessage, "ReadOnly");
    }
        
//=============================================================================================================    
  // Create Sub-Panels for the Main Panel    
        
    private  void createPanel(){
        // Sub-panels are added status first, then Clock 1, then Clock 2.
        super.add(getStatusPanel());
        super.add(getClk1Panel());
        super.add(getClk2Panel());
    }

    private JPanel getStatusPanel(){
        int numberOfColumns = 2;
        int rowsToCreate = 2;
        // The status block uses a plain panel with no title, unlike the clock blocks.
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleType()));
        return lReturnPanel;
    }

    private JPanel getClk1Panel(){
        int numberOfColumns = 2;
        // The row count equals the five caption and value pairs added below.
        int rowsToCreate = 5;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(CLK1);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.createDisplayLabel(FRAMETYPE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNALTYPE));
        columns[0].add(WidgetFactory.createDisplayLabel(CRC));
        columns[0].add(WidgetFactory.createDisplayLabel(ZS));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk1FrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk1SignalType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk1Crc()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk1Zs()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk1Ssm()));
        
        return lReturnPanel;
    }

    private JPanel getClk2Panel(){
        int numberOfColumns = 2;
        int rowsToCreate = 5;
        // Clock 2 repeats the Clock 1 layout using the Clk2 getters; both rely on the same five
        // captions in the same order.
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(CLK2);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.createDisplayLabel(FRAMETYPE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNALTYPE));
        columns[0].add(WidgetFactory.createDisplayLabel(CRC));
        columns[0].add(WidgetFactory.createDisplayLabel(ZS));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk2FrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk2SignalType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk2Crc()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk2Zs()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClk2Ssm()));

        return lReturnPanel;
    }

//=============================================================================================================    
  // Abstract Methods to be defined    
    
    public String getTitle(){
        // Supplies the title for the SSM variant of this panel.
        return TITLE;
    }

    
}
