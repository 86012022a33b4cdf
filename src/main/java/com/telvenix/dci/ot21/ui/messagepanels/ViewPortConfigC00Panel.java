/*
 * Builds a read-only, two-column Swing table for one port configuration message, with labels on
 * the left and wrapper values on the right. The constructor stores the wrapper and then calls
 * createPanel. createPanel reads the framing type once, which decides both which field rows appear
 * and how many rows to request from WidgetFactory. Every row is added as a matching pair to both
 * columns. Two spacer rows split the identity fields, the framing-dependent fields and the closing
 * PQL and squelch rows.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IPortConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * The view panel for a port configuration message, including the squelch setting.
 *
 *
 */
public class ViewPortConfigC00Panel extends AbstractDisplayPanel implements IPanel
{
    
    /**
     * Name the two-argument constructor passes to the base panel when no command name is given.
     */
    private static final String COMMAND_NAME = "EditPortConfigC00Panel";
    private static final String TITLE = "Port Configuration";
    /**
     * Set in the constructor before createPanel runs, since createPanel reads every displayed
     * value from it.
     */
    private IPortConfigWrapper messageWrapper = null;
    
    private static final String G_AID  = "AID: ";
    private static final String G_STATE = "Enabled: ";
    private static final String G_PQL = "PQL: ";
    private static final String G_FRAME = "Framing: ";
    private static final String G_ZS = "Zero Suppression: ";
    private static final String G_COMP = "Compensation: ";
    private static final String G_CRC = "CRC: ";
    private static final String G_SSM = "SSM: ";
    private static final String G_BIT = "Bit: ";
    private static final String G_AIS = "AIS: ";
    private static final String G_SQUELCH = "Squelch";

    
    /**
     * Constructor.  
     * @param aView The view this panel is contained within.
     * @param aMessage  The message wrapper to be displayed.
     * @param aName The command name.
     */
    public ViewPortConfigC00Panel(INodeView aView, IPortConfigWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        this.messageWrapper = aMessage;
        // Must stay after the field assignment, because createPanel dereferences messageWrapper.
        createPanel();
    }
    
    /**
     * Constructor.  
     * @param aView The view this panel is contained within.
     * @param aMessage  The message wrapper to be displayed.
     */
    public ViewPortConfigC00Panel(INodeView aView, IPortConfigWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }
    
    /**
     * Creates the panel.
     *
     */
    private void createPanel() {
        boolean esf = false;
        boolean d4 = false;
        boolean e1 = false;
        boolean f2048 = false;
        // Every branch below overwrites this, so this starting value never reaches the table.
        int rows = 13;
        
        // The framing string must not be null, as equalsIgnoreCase is called on it. Matching
        // ignores case, so "esf" also selects ESF.
        String frameType = messageWrapper.getFraming();
        if (frameType.equalsIgnoreCase("ESF")) {
            esf = true;
            // ESF rows are AID, Enabled, Framing, spacer, Compensation, Zero Suppression, SSM,
            // AIS, spacer, PQL and Squelch, which makes 11.
            rows = 11;
        }
        else if (frameType.equalsIgnoreCase("D4")) {
            d4 = true;
            // D4 drops SSM from the ESF list, giving 10.
            rows = 10;
        }
        else if (frameType.equalsIgnoreCase("2048K")){
            f2048 = true;
            // 2048K shows only AID, Enabled, Framing, both spacers, PQL and Squelch, which makes
            // 7.
            rows = 7;
        }
        else {
            // Any framing not matched above, including an empty string, lands here and gets every
            // optional row, which makes 13.
            e1 = true;
            rows = 13;
        }

        // Create the rows/columns
        JPanel[] columns = WidgetFactory.createColumns(2, rows);
        super.setTable(columns); 
        
        columns[0].add(WidgetFactory.createDisplayLabel(G_AID));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[0].add(WidgetFactory.createDisplayLabel(G_STATE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnabled()));
        columns[0].add(WidgetFactory.createDisplayLabel(G_FRAME));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFraming()));
        // The spacer takes a row slot in both columns so labels and values stay aligned.
        columns[0].add(Box.createRigidArea(new Dimension(1,10)));
        columns[1].add(Box.createRigidArea(new Dimension(1,10)));
        // Each conditional block adds one label and one value, keeping both columns the same
        // length.
        if (esf || e1 || d4) {
            columns[0].add(WidgetFactory.createDisplayLabel(G_COMP));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getComp()));
        }
        if (esf || e1 || d4) {
            columns[0].add(WidgetFactory.createDisplayLabel(G_ZS));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZs()));
        }
        // CRC and Bit appear only for the fallback branch.
        if (e1) {
            columns[0].add(WidgetFactory.createDisplayLabel(G_CRC));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrc()));
        }
        // SSM is shown for ESF and the fallback, but not for D4 or 2048K.
        if (esf || e1) {
            columns[0].add(WidgetFactory.createDisplayLabel(G_SSM));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
        }
        if (e1) {
            columns[0].add(WidgetFactory.createDisplayLabel(G_BIT));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBit()));
        }
        if (esf || e1 || d4) {
            columns[0].add(WidgetFactory.createDisplayLabel(G_AIS));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAis()));
        }
        columns[0].add(Box.createRigidArea(new Dimension(1,10)));
        columns[1].add(Box.createRigidArea(new Dimension(1,10)));

        // fill in the PQL portion
        columns[0].add(WidgetFactory.createDisplayLabel(G_PQL));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPql()));
        // The squelch pair is the one row beyond ViewPortConfigPanel's layout, which is why each
        // count here is one higher.
        columns[0].add(WidgetFactory.createDisplayLabel(G_SQUELCH));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch()));

    }
    
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on framing.
        return TITLE;
    }

    
}
