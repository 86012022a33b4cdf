/*
 * Shows the system status page: a shelf panel built from the SystemStatusMessage wrapper next to a
 * titled System Summary of product, name, status, reference input, clock, operating mode and clock
 * C source. draw records the looked-up message before the base draw. initialize casts that message
 * and puts both panels into one display panel, which it adds to the renderer.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.ShelfPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemStatusMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SystemStatusRenderer extends AbstractRendererPanel implements 
	IRenderer, 
	ISSU2000 {

	private JPanel[] summaryColumns;
	private JPanel summaryPanel;
	private SystemStatusMessageWrapper messageWrapper;
	private JPanel displayPanel;
	
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemStatusMessage");
		super.draw(aNodeView);
	}

	@Override
	protected void initialize() {
		messageWrapper = (SystemStatusMessageWrapper) currentMessage;
		displayPanel = WidgetFactory.createNormalPanel();
		displayPanel.add( new ShelfPanel( nodeView, messageWrapper ).getPanel() );
		
		summaryColumns = new JPanel[2]; 
		summaryPanel = WidgetFactory.createNormalPanel();
		
		displayPanel.add(createSummaryPanel());
		
		super.add(displayPanel);
}

	private JPanel createSummaryPanel() {

		// build the summary panel, a two-column grid of labels and values.
		JPanel returnPanel = WidgetFactory.createNormalPanel();
		// This local panel holds the grid, and returnPanel wraps it to carry the titled border.
		JPanel summaryPanel = WidgetFactory.createNormalPanel();
		returnPanel.add(summaryPanel);
		returnPanel.setBorder(WidgetFactory.createTitledBorder("System Summary"));
		// Seven label/value pairs fill the 7-row, 2-column grid exactly, added row by row with the
		// label first.
		summaryPanel.setLayout( new GridLayout( 7, 2 ) );
		
		// System ...
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Product: " ) );
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getProduct() ) );
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Name: " ) );
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getName() ) );
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Status: " ) );
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getStatus() ) );

		// Clock ...
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Ref Input: " ) );
		// The reference input shows as name-AID, or as the AID alone when the name is empty: name
		// PRI with AID 1-2 gives PRI-1-2.
		String refName =  messageWrapper.getRefInputName();
		if( refName.equals("") ) {
			refName = messageWrapper.getRefInputAID();
		} else {
			refName = refName + "-" + messageWrapper.getRefInputAID();
		}
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( refName ) );
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Clock: " ) );
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getClock() ) );
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Operation Mode: " ) );
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getOpermode() ) );
		summaryPanel.add( WidgetFactory.createDisplayLabel( "Clock C Source: " ) );
		summaryPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockCSource() ) );
		
		// Both panels are made transparent so the background behind them shows through.
		summaryPanel.setOpaque(false);
		returnPanel.setOpaque(false);
		
		return returnPanel;
	}
	
}
