/*
 * Lays out a read-only two-column table of 36 device variables read from an
 * IVariablesMessageWrapper. The constructor stores the wrapper and then builds the whole table
 * once in createPanel, so each getter is called a single time, during construction. Column 0 holds
 * fixed captions and column 1 the matching values. Rows are paired only by the order in which
 * labels are added, so the caption list and the value list must keep the same order and length.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.IVariablesMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * Each variable takes one row, and there is no header row, unlike in the events table.
 */
public class ViewVariablesPanel extends AbstractDisplayPanel
{
    /**
     * Assigned in the constructor before createPanel, which calls 36 getters on it.
     */
    IVariablesMessageWrapper messageWrapper;
    private static final String TITLE = "Variables";

    public ViewVariablesPanel(INodeView aNodeView, IVariablesMessageWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Called only after messageWrapper is set; swapping these two lines would leave it null
        // during layout.
        createPanel();
    }

    public ViewVariablesPanel(INodeView aNodeView, IVariablesMessageWrapper aMessage)
    {
        // Uses the name "ReadOnly", as the other display panels here do.
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel()
    {
        // 36 is the row count and must equal the number of captions and of values added below;
        // adding a variable means raising this number and inserting one line at the same position
        // in each list.
        JPanel[] columns = WidgetFactory.createColumns(2, 36);
        // The columns are passed to setTable before any label is added; the labels are then added
        // to the panels in this same array.
        super.setTable(columns);

        // Row 1 caption; its value is the first label added to column 1.
        columns[0].add(WidgetFactory.createDisplayLabel("Loop Order:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Cesium Servo Mode:"));
        columns[0].add(WidgetFactory.createDisplayLabel("State Indicator:"));
        // The five fault buffer captions fill rows 4 to 8 and pair with getPlaceFaultBuffer1
        // through getPlaceFaultBuffer5 in the same order.
        columns[0].add(WidgetFactory.createDisplayLabel("Place Fault Buffer 1:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Place Fault Buffer 2:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Place Fault Buffer 3:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Place Fault Buffer 4:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Place Fault Buffer 5:"));
        columns[0].add(WidgetFactory.createDisplayLabel("C Field Adjust:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Frequency Adjust:"));
        // Row 11, paired with getV25Supply.
        columns[0].add(WidgetFactory.createDisplayLabel("25 Volt Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Loop Timeout Constant:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Ramsey Error:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Rabi Ramsey Error:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Zeeman Error:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Rabi Zeeman Error:"));
        columns[0].add(WidgetFactory.createDisplayLabel("OCXO Control:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Ramsey Peak:"));
        columns[0].add(WidgetFactory.createDisplayLabel("C Field Control:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Zeeman Peak:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Ramsey Level Offset:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Software Gain:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Ramsey Confidence:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Microwave Power:"));
        columns[0].add(WidgetFactory.createDisplayLabel("5 Volt Power Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Internal Temperature:"));
        // Rows 27 and 28 pair with getVP15VoltPowerSupply and getVM15VoltPowerSupply; reordering
        // only one of the two lists would put each supply's value under the other's caption.
        columns[0].add(WidgetFactory.createDisplayLabel("+15 Volt Power Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("-15 Volt Power Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Crystal Oven State:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Cesium Oven Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Mass Spec Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("Ionizer Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("C Field Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("EM HV Supply:"));
        columns[0].add(WidgetFactory.createDisplayLabel("IP HV Supply:"));
        // Row 36, the last caption; its value is the last label added to column 1.
        columns[0].add(WidgetFactory.createDisplayLabel("Standard Deviation:"));

        // Values are added in the same order as the captions above, one getter per row, and no
        // formatting or units are added here.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLoopOrder()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCesiumServoMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStateIndicator()));
        // Rows 4 to 8, matching the fault buffer captions.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPlaceFaultBuffer1()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPlaceFaultBuffer2()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPlaceFaultBuffer3()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPlaceFaultBuffer4()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPlaceFaultBuffer5()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCFieldAdjust()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrequencyAdjust()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getV25Supply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLoopTimeoutConstant()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRamseyError()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRabiRamseyError()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZeemanError()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRabiZeemanError()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOCXOControl()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRamseyPeak()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCFieldControl()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZeemanPeak()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRamseyLevelOffset()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSoftwareGain()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRamseyConfidence()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMicrowavePower()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getV5PowerSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getInternalTemperature()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getVP15VoltPowerSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getVM15VoltPowerSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrystalOvenState()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCesiumOvenSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMassSpecSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getIonizerSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCFieldSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEMHVSupply()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getIPHVSupply()));
        // Last value, row 36; column 1 now holds as many labels as column 0.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStandardDeviation()));
    }

    /**
     * Fixed title for this panel.
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
