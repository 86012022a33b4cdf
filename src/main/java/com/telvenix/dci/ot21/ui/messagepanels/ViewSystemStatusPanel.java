/*
 * Shows system status as a two-column table, with captions in column 0 and values from the wrapped
 * message in column 1. Each caption is paired with its value by the order in which they are added.
 * The constructor stores the wrapper and then calls createPanel to fill the table.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISystemStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemStatusPanel extends AbstractDisplayPanel {

    ISystemStatusWrapper messageWrapper;

    /**
     * Constants
     */
    private static final String TITLE = "System Status";
    private static final String G_ENGINE = "Engine: ";
    private static final String G_OUTA = "Output Group A: ";
    private static final String G_OUTB = "Output Group B: ";
	private static final String G_OSCILLATOR = "Oscillator: ";
	private static final String G_UNIT = "PRR or SSU: ";
    private static final String G_REFSOURCE = "Reference Source: ";
    
    /**
     * ViewSystemStatusPanel
     *
     * @param aNodeView INodeView
     * @param aMessage ISystemStatusWrapper
     * @param aName String
     */
    public ViewSystemStatusPanel(INodeView aNodeView,
    		ISystemStatusWrapper aMessage,
        String aName)
    {
        super(aNodeView, aMessage, aName);
        // Set before createPanel, which reads every value through this field.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * ViewSystemStatusPanel
     *
     * @param aNodeView INodeView
     * @param aMessage ISystemStatusWrapper
     */
    public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage) {
        // Uses the fixed name "ReadOnly", so both constructors build the same panel.
        this(aNodeView, aMessage, "ReadOnly");
        
        
    }

    /**
     * createPanel
     */
    private void createPanel()
    {
    	// Two columns of seven rows each; six caption and value pairs are added below.
    	JPanel[] columns = WidgetFactory.createColumns(2, 7);
    	super.setTable(columns);
    	
    	// The order of these six captions must match the order of the six getter calls for column
    	// 1.
    	columns[0].add( WidgetFactory.createDisplayLabel(G_ENGINE));
    	columns[0].add( WidgetFactory.createDisplayLabel(G_OUTA));
        columns[0].add( WidgetFactory.createDisplayLabel(G_OUTB));
    	columns[0].add( WidgetFactory.createDisplayLabel(G_OSCILLATOR));
    	// This caption sits beside the value from getPort.
    	columns[0].add( WidgetFactory.createDisplayLabel(G_UNIT));
    	// Shown beside the value from getInputReference.
    	columns[0].add( WidgetFactory.createDisplayLabel(G_REFSOURCE));

    	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEngine()));
    	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGroupTypeA()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGroupTypeB()));
    	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOscillator()));
    	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPort()));
    	columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getInputReference()));
    }

    /**
     * getTitle
     *
     * @return String
     */
    @Override
	public String getTitle() {
        return TITLE;
    }

}
