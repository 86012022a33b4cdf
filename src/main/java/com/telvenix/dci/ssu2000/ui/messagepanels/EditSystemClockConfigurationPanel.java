/*
 * Swing edit panel for the clock parameters of a system-configuration message: auto return, clock
 * source, and the selected mode of clocks A and B. The initialize method stores the message and
 * builds the panel, with setup copying message values into four combo boxes. The
 * getModifiedMessage method later writes the selections back into the inherited message wrapper.
 * Each display array has a parallel TRUE_ array at the same index, which holds the text written to
 * the message. Selecting "On" for auto return disables the other three inputs.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditSystemClockConfigurationPanel extends AbstractEditPanel implements IEditPanel
{
    private final static String TITLE = "Clock Parameters";
    private final static int ROW_COUNT = 4;
    private final static int COLUMN_COUNT = 2;
    private final static String[] ON_OFF = { "On", "Off" };
    private final static String[] TRUE_ON_OFF = { "On", "Off" };
    private final static String[] CLOCK_NAMES = { "Clock A", "Clock B" };
	private static final String[] TRUE_CLOCKS = {"CLK-A","CLK-B"};
	private static final String[] CLOCK_MODES = {"Locked","Acquire","Holdover"};
	/**
	 * Differs from CLOCK_MODES only in the case of "HoldOver"; the lookups ignore case, so both
	 * spellings map to index 2.
	 */
	private static final String[] TRUE_MODES = {"Locked","Acquire","HoldOver"};

    private final static JComponent[] ROW_LABELS =
    {
		WidgetFactory.createColumnHeadLabel("Auto Return"),
		WidgetFactory.createColumnHeadLabel("Clock Source"),
		WidgetFactory.createColumnHeadLabel("Clock A Selected Mode"),
		WidgetFactory.createColumnHeadLabel("Clock B Selected Mode")
		
    };

    private JComboBox autoReturn;
    private JComboBox clockSource;	
    private JComboBox clockAMode;	
    private JComboBox clockBMode;	
	/**
	 * Same order as ROW_LABELS, so createPanel can place each label beside the input at the same
	 * index.
	 */
	private JComboBox[] inputs;
	
	/**
	 * Static, so the most recent initialize call sets it for every instance of this panel.
	 */
	private static SystemConfigMessageWrapper messageWrapper;
	private static final String EDTCLKPARAMETER_TITLE = "Edit Clock Parameters";

    public EditSystemClockConfigurationPanel()
    {
		autoReturn = WidgetFactory.createComboBox(ON_OFF);
		clockSource = WidgetFactory.createComboBox(CLOCK_NAMES);	
		clockAMode = WidgetFactory.createComboBox(CLOCK_MODES);	
		clockBMode = WidgetFactory.createComboBox(CLOCK_MODES);
		inputs = new JComboBox[] { autoReturn, clockSource, clockAMode, clockBMode };

    }

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (SystemConfigMessageWrapper)aMessage;

		if (messageWrapper != null)
		    createMainPanel();		
    }
	
    private void createMainPanel()
    {
		setup(messageWrapper);
		JPanel contentPanel = WidgetFactory.createNormalPanel();
		contentPanel.setLayout(new BorderLayout());
		super.add(contentPanel);
		contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
        
		// The listener is added only after setup has set the initial selections, so those calls do
		// not fire it; setup runs toggleAutoReturn itself instead.
		autoReturn.addItemListener(new comboHandler());
    }

    private void setup(SystemConfigMessageWrapper aMessage)
    {
		// Each message string becomes a combo index, or -1 if it is absent; for example, a mode of
		// "holdover" finds "HoldOver" at index 2.
		int lAutoReturn = linearArraySearch(TRUE_ON_OFF, aMessage.getAutoReturn());
		int lClkSource = linearArraySearch(TRUE_CLOCKS, aMessage.getClockSource());
		int lClkAMode = linearArraySearch(TRUE_MODES, aMessage.getMode(0));
		int lClkBMode = linearArraySearch(TRUE_MODES, aMessage.getMode(1));

		autoReturn.setSelectedIndex(lAutoReturn);
		clockSource.setSelectedIndex(lClkSource);
		clockAMode.setSelectedIndex(lClkAMode);
		clockBMode.setSelectedIndex(lClkBMode);

		toggleAutoReturn();
    }

    public IMessageWrapper getModifiedMessage()
    {
		IMessageWrapper lMessage = super.messageWrapper;
		// A clock with no selected mode is sent as an empty string, so the array always has two
		// entries.
		String[] lClockModes = {"", ""};
		
		if (clockAMode.getSelectedIndex() != -1)
		 	lClockModes[0] = TRUE_MODES[clockAMode.getSelectedIndex()];
		 
		if (clockBMode.getSelectedIndex() != -1)
		 	lClockModes[1] = TRUE_MODES[clockBMode.getSelectedIndex()];
 		
        // Indexes back into the message spellings; for example, clockAMode index 2 becomes
        // "HoldOver", not the displayed "Holdover". Unlike the other fields, auto return is
        // indexed without checking for -1.
        lMessage.setString("AutoReturn", TRUE_ON_OFF[autoReturn.getSelectedIndex()]);
        // Clock source is written only when one is selected; otherwise the message keeps its
        // previous value.
        if (clockSource.getSelectedIndex() != -1)
            lMessage.setString("ClockSource", TRUE_CLOCKS[clockSource.getSelectedIndex()]);
        lMessage.setStringArray("ClockMode", lClockModes);

		return lMessage;
    }

    private JPanel createPanel(SystemConfigMessageWrapper messageData)
    {
		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
		lResult.setLayout(new BorderLayout());
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
		WidgetFactory.setColumns(centerPanel, columns);
		
		for (int i = 0; i < ROW_COUNT; i++)
		{
	    	columns[0].add(ROW_LABELS[i]);
	    	columns[1].add(inputs[i]);
		}

		lResult.add(centerPanel, BorderLayout.CENTER);

		return lResult;
    }

	public static int linearArraySearch(String[] array, String searchFor)
	{
		int lResult =  -1;

		for (int i = 0; i < array.length; i++)
		{
			// Returns the first match, comparing case-insensitively. A null searchFor matches only
			// a null element, through ==.
			if (array[i] == searchFor || (searchFor != null && searchFor.equalsIgnoreCase(array[i])))
			{
				lResult = i;

				break;
			}
		}

		return lResult;
    }

    protected void toggleAutoReturn()
    {
		String lAutoReturnValue = (String)autoReturn.getSelectedItem();
		// Inputs are enabled unless auto return reads "On"; for example, "Off" enables clock
		// source and both modes.
		boolean lIsEnabled = !lAutoReturnValue.equals(ON_OFF[0]);

		clockSource.setEnabled(lIsEnabled);
		clockAMode.setEnabled(lIsEnabled);
		clockBMode.setEnabled(lIsEnabled);
    }

    private class comboHandler implements ItemListener
    {
		public void itemStateChanged(ItemEvent evt)
		{
	   		// Combo boxes also fire DESELECTED for the old item, so acting only on SELECTED runs
	   		// the toggle once per change.
	   		if (evt.getStateChange() == ItemEvent.SELECTED)
	    	{
				if (evt.getSource() == autoReturn)
		    		toggleAutoReturn();
	    	}
		}
    }
    
    public String getTitle()
    {
		return EDTCLKPARAMETER_TITLE;
    }
}
