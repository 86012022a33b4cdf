package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ICDMAConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewCDMAConfigPanel extends AbstractDisplayPanel implements IPanel {
	private static final String COMMAND_NAME = "EditCDMAConfigPanel";	
	private static final String TITLE = "Current Frequency List";
	
	private ICDMAConfigWrapper messageWrapper = null;
	
	/**
	 * Constructor.
	 * @param aView
	 */
	public ViewCDMAConfigPanel(INodeView aView,ICDMAConfigWrapper aMessage, String aName) {
		super(aView, aMessage, aName);
		
		messageWrapper = aMessage;
		createPanel();
	}
	
	public ViewCDMAConfigPanel(INodeView aView, ICDMAConfigWrapper aMessage) {
		this(aView, aMessage, COMMAND_NAME);
	}
	
	private void createPanel() {
			JPanel[] columns = WidgetFactory.createColumns(2, 1);		
			super.setTable(columns);
			JPanel lFreqPanel = this.getCDMAFrequencyTablePanel(messageWrapper); 
			columns[0].add(lFreqPanel);
	}
	
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}	
	
	/**
	 * Lays the frequencies out in four columns, filled top to bottom and then left to right,
	 * numbering each entry from 1.
	 */
	private JPanel getCDMAFrequencyTablePanel(ICDMAConfigWrapper aMessage) {
		final int COLS = 4;
		
		JPanel lPanel = WidgetFactory.createNormalPanel();
		// Only the first entry is checked for the empty-list text. When it matches, that text
		// replaces the whole table.
		int lRowsInMessage = messageWrapper.getNumberOfRows();
		
		int lTotalRows = 0;
		int col = 0;
		int slot = 0;
		int rows = 0;
		
		// check for an empty message
		if ((lRowsInMessage >= 1) && 
				messageWrapper.getFrequency(0).equals("FREQUENCY LIST IS EMPTY")) {
			// create a panel to indicate the list is empty
			lPanel.add(WidgetFactory.createDisplayFieldLabel("FREQUENCY LIST IS EMPTY"));
			return lPanel;
		}
		//calculate the number of rows needed
		lTotalRows = lRowsInMessage / COLS;
		// Rows are rounded up. For example, 10 entries give 10 / 4 = 2 rows plus 1 for the
		// remainder, so 3 rows and 12 slots, with the last two shown as dashes.
		if ((lRowsInMessage % COLS) > 0 ) {
			lTotalRows ++;
		}
		
		JPanel[] columns = WidgetFactory.createColumns(COLS, lTotalRows);
		WidgetFactory.setColumns(lPanel,columns);
		// With zero entries there are zero rows, so the columns stay empty.
		for (; col < COLS; col++) {
			for (int row = 0; row < lTotalRows; row++) {
				// Slots past the last entry, and blank or null entries, show a dashed placeholder
				// but still get a number.
				if (rows < lRowsInMessage) {
					// Add the frequency from the message
					String frequency = messageWrapper.getFrequency(rows);
					if ((frequency != null) && (!frequency.trim().equals(""))) {
						columns[col].add(buildFreqColumn(rows,frequency));
					}
					else {
						// Add a dashed placeholder because this entry of the list is empty
						columns[col].add(buildFreqColumn(rows," -------- "));
					}
				}
				else {
					//Add an empty panel because the number of frequencies in list is at its end 
					columns[col].add(buildFreqColumn(rows," -------- "));
				}
				
				rows++;
			}
		}
		return lPanel;
	}
	
	private JPanel buildFreqColumn(int row, String frequency) {
		JPanel panel = WidgetFactory.createNormalPanel();
		// Numbers are 1-based, so slot 0 is labeled "1: ".
		panel.add(WidgetFactory.createTitleLabel((row+1) + ": "));
		panel.add(WidgetFactory.createDisplayFieldLabel(frequency));
		return panel;
	}	
	
}
