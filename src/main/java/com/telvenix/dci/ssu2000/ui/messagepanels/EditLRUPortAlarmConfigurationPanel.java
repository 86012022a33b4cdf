/*
 * Extends the input-port alarm editor for LRU ports and builds its own layout from an LRU alarm
 * wrapper. initialize runs the shared setup, casts the message and, when it is non-null, fills a
 * center panel. That panel holds a titled five-column alarm grid with an apply-scope radio panel
 * below it. Each alarm row with a non-blank description adds an alarm ID, its description and
 * three editable widgets from the inherited factory methods, keyed by the row index. Focus
 * tracking is attached to the apply panel's children, and the help button verifier listener is
 * added last.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmConfigurationWrapper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class EditLRUPortAlarmConfigurationPanel extends EditInputPortAlarmConfigurationPanel implements IEditPanel
{
	 /** The center panel. */
    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JPanel editPanel = WidgetFactory.createNormalPanel();
    
    
    /** the message wrapper. */
    ILRUPortAlarmConfigurationWrapper specificInterfaceMessage;
	
	/**
	 * Replaces the parent's initialize; only setupEditPanelCommon from the superclass chain runs
	 * before this class builds its own layout.
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
        super.setupEditPanelCommon(aNodeView, aMessage);
        specificInterfaceMessage = (ILRUPortAlarmConfigurationWrapper) aMessage;
        if (specificInterfaceMessage == null) return;

        createMainPanel();		
	}
	
	/**
     * Create the main panel.
     */
    private void createMainPanel()
    {
    	centerPanel.setLayout(new BorderLayout());
        super.add(centerPanel);
        int numberOfColumns = 5;       
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
        		specificInterfaceMessage.getNumberOfRows());
        addColumnHeaders(columns);
        
        // Create the alarm edit panel.
        centerPanel.add(createPanel(), BorderLayout.CENTER);
        JPanel ApplyPanel = createApplyPanel(
        		specificInterfaceMessage.getModuleType());
        Component[] compArray = ApplyPanel.getComponents();
		// Listeners go only on the apply panel's direct children, as captured in compArray.
		for (int i = 0; i < ApplyPanel.getComponentCount(); i++)
		{
			compArray[i].addFocusListener(new AbstractEditPanel.TrackFocusTrail());
		}
		
        // Add the Apply panel. 
        centerPanel.add(ApplyPanel, BorderLayout.SOUTH);
        addHelpButtonVerifierListener();
    }
    
    
    /**
     * Create Panel.
     *
     * @return result
     */
    private JPanel createPanel()
    {
        JPanel result = null;
        // This local shadows the centerPanel field, so a fresh background panel is returned, not
        // the field.
        JPanel centerPanel = WidgetFactory.createBackgroundPanel();
        JPanel containerPanel = WidgetFactory.createTitledWorkArea(
                "Alarm Configuration"); 
        centerPanel.add(containerPanel);
        int numberOfColumns = 5;       
        int rowsInMessage = specificInterfaceMessage.getNumberOfRows();
        int rowsToCreate = rowsInMessage;
        // Two cells more than the message's row count, so 4 message rows give columns sized for 6
        // cells each.
        rowsToCreate = rowsToCreate + 2;
        
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(containerPanel, columns);

		addColumnHeaders(columns);
		String lAlarmDesc = null;
		String lRowID = "exc";

		for (int row = 0; row < rowsInMessage ; row++)
		{
			lAlarmDesc = specificInterfaceMessage.getAlarmDescription( row );

			// Rows with null or blank descriptions are skipped. The grid can therefore show fewer
			// rows than getNumberOfRows, while later rows keep their original index as the widget
			// key.
			if (lAlarmDesc == null || (lAlarmDesc.trim().equals("")))
				continue;
			try
			{				
				lRowID = specificInterfaceMessage.getAlarm( row );
			}
			catch (Exception e)
			{
				lRowID ="exc:" + String.valueOf(row);
			}
			// getAlarm is called again here outside the try, so an exception it throws propagates.
			// Column order is ID, description, level, start delay, clear delay.
			columns[0].add(makeMessageWidget(specificInterfaceMessage.getAlarm( row )));
			columns[1].add(makeMessageWidget(lAlarmDesc));
			columns[2].add(makeLRMLevelWidget(String.valueOf(row), specificInterfaceMessage.getAlarmLevel(row)));
			columns[3].add(makeStartWidget(String.valueOf(row), specificInterfaceMessage.getStartDelay(row)));
			columns[4].add(makeClearWidget(String.valueOf(row), specificInterfaceMessage.getClearDelay(row)));
		}
        result = centerPanel;
        return result;
    }
    
    private JPanel createApplyPanel(String anInputType) {
        String[] panelOptions = new String[3];
        String[] panelConstants = new String[3];

        panelOptions[0] = "This port";
        panelOptions[1] = "This module";
        // Unlike the signal-control panel, this label has no " Inputs" suffix: module type "T1"
        // gives "All T1".
        panelOptions[2] = "All " + anInputType;

        panelConstants[0] = "ThisPort";
        panelConstants[1] = "ThisModule";
        panelConstants[2] = "ALL";

        return WidgetFactory.createHorizontalRadioPanel(panelOptions,
                panelConstants,
                "This port",
                "Apply To",
                "ApplyTo");
    }
	
	   /**
     * Called to get my title.
     *
     * @return my title
     */
    public String getTitle() {
        return "Edit LRU Port Alarm Configuration";
    }
}
