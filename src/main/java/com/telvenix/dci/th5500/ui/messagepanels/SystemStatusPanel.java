/*
 * Shows clock settings from a SystemConfigMessageWrapper as a two-row grid, with header labels on
 * the first row and the matching values on the second. The grid is built once in the constructor
 * and nothing refreshes it afterwards.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SystemStatusPanel extends AbstractDisplayPanel {
	
		
	public SystemStatusPanel(INodeView aNodeView, SystemConfigMessageWrapper messageData,
			String aName) {
		super(aNodeView, messageData, aName);
		// Content is added after the superclass constructor has set up the panel.
		this.createcontentContainer(messageData);
	}
	
	public SystemStatusPanel(INodeView aNodeView, SystemConfigMessageWrapper messageData) {
    	this(aNodeView, messageData, "ReadOnly");
    }
	
	private void createcontentContainer(SystemConfigMessageWrapper messageData){		
		JPanel clockDataPanel = WidgetFactory.createNormalPanel();
		// With a nonzero row count, GridLayout derives the columns from the component count.
		// Twelve components in two rows give (12 + 2 - 1) / 2 = 6 columns, so the grid is laid out
		// 2 by 6.
		clockDataPanel.setLayout(new GridLayout(2, 7));
		
		// Each header must stay in the same position as its value below, because GridLayout fills
		// cells left to right, row by row.
		clockDataPanel.add(WidgetFactory.createColumnHeadLabel("Disc Time"));
		clockDataPanel.add(WidgetFactory.createColumnHeadLabel("Holdover"));
		clockDataPanel.add(WidgetFactory.createColumnHeadLabel("Pull in Range"));
		clockDataPanel.add(WidgetFactory.createColumnHeadLabel("Wait Time"));
		// The empty header and the empty label below it make a blank fifth column.
		clockDataPanel.add(WidgetFactory.createColumnHeadLabel(""));
		clockDataPanel.add(WidgetFactory.createColumnHeadLabel("Sel Mode"));
		
		clockDataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getDSCTIME()));
		clockDataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getHFQLEVL()));		
		clockDataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPIRANGE()));
		clockDataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getWTRSS()));
		clockDataPanel.add(WidgetFactory.createDisplayLabel(""));
		clockDataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getSELMDE()));
		this.add(clockDataPanel);
	}
	
	public String getTitle(){
		return "Clock Status";
	}
	
}
