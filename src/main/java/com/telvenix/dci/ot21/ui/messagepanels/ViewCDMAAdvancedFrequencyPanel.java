/*
 * Builds the control panel for scanning and bumping CDMA frequencies. Three click commands, tagged
 * START, STOP and BUMP, are each wrapped in a ClickCommandAction button bound to nodeView. Only
 * the START command is given the band and count combo boxes. The scan status from the wrapper
 * decides which controls are enabled: while it is scanning, only Stop is usable. A scan section
 * and a bump section are placed side by side, and the bump section's preferred height is set to
 * the scan section's.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.uicommands.CDMAFreqClickCommand;
import com.telvenix.dci.ot21.ui.wrappers.ICDMAConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class ViewCDMAAdvancedFrequencyPanel extends AbstractDisplayPanel {
	private ICDMAConfigWrapper messageWrapper;
	private static final String TITLE = "Adjust Frequency";
	private static final String BAND_TITLE = "Frequency Band to Scan: ";
	private static final String NUMBER_TITLE = "Number of Frequencies to Find: ";
	private static final String SCAN = "Scan"; 
	private static final String STOP = "Stop"; 
	private static final String BUMP = "Bump"; 
	private static final String SCAN_TITLE  = "Scan Frequency";
	private static final String BUMP_TITLE = "Bump Frequency";

	/**
	 * Passed to createComboBox as the name of each combo box.
	 */
	private static final String FREQUENCYSCANCHOICE = "Scan Choice";
	private static final String FREQUENCYSCANNNOCHOICE = "Scan Number Choice";
	private static final String[] SCAN_CHOICES = 
						{"CELLULAR", "PCS", "BOTH"};
		
	private static final String[] SCAN_NO_CHOICES = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "ALL"};
	/**
	 * Constructor.
	 * @param aNodeView
	 */
	public ViewCDMAAdvancedFrequencyPanel(INodeView aNodeView, ICDMAConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;	
		createPanel();		
	}
	public ViewCDMAAdvancedFrequencyPanel(INodeView aNodeView, ICDMAConfigWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}	
	
	protected void createPanel() {
		// The default selection is SCAN_CHOICES[2], which is "BOTH".
		JComboBox scanChoice = WidgetFactory.createComboBox( FREQUENCYSCANCHOICE, SCAN_CHOICES,
			                                                 SCAN_CHOICES[2]);
		
		// SCAN_NO_CHOICES[2] is "3", so the count defaults to three frequencies.
		JComboBox scanNumberChoice = WidgetFactory.createComboBox( FREQUENCYSCANNNOCHOICE,SCAN_NO_CHOICES,SCAN_NO_CHOICES[2]);
		
		CDMAFreqClickCommand scanClickCommand = new CDMAFreqClickCommand();
		// The START command receives the combo box objects themselves, not their current
		// selections.
		scanClickCommand.setScanTypeComboBox(scanChoice);
		scanClickCommand.setScanCountComboBox(scanNumberChoice);
		scanClickCommand.setDataType("START");
		JButton scanFreqButton = WidgetFactory.createButton(new ClickCommandAction(SCAN,nodeView,scanClickCommand));
		
		CDMAFreqClickCommand stopClickCommand = new CDMAFreqClickCommand();
		stopClickCommand.setDataType("STOP");
		JButton stopFreqButton = WidgetFactory.createButton(new ClickCommandAction(STOP,nodeView,stopClickCommand));

		CDMAFreqClickCommand bumpClickCommand = new CDMAFreqClickCommand();
		bumpClickCommand.setDataType("BUMP");
		JButton bumpFreqButton = WidgetFactory.createButton(new ClickCommandAction(BUMP,nodeView,bumpClickCommand));
		
		// getScanStat must not return null, since equalsIgnoreCase is called on it. Any status
		// other than "SCANNING" in any letter case (for example "IDLE") leaves Stop disabled and
		// enables Scan, Bump and both combo boxes.
		if (messageWrapper.getScanStat().equalsIgnoreCase("SCANNING")) {
			scanFreqButton.setEnabled(false);
			stopFreqButton.setEnabled(true);
			bumpFreqButton.setEnabled(false);
			scanNumberChoice.setEnabled(false);
			scanChoice.setEnabled(false);
			
		} else {
			scanFreqButton.setEnabled(true);
			stopFreqButton.setEnabled(false);
			bumpFreqButton.setEnabled(true);
			scanNumberChoice.setEnabled(true);
			scanChoice.setEnabled(true);
			
		}
		
		// setup scanPanel
		JPanel scanMainPanel = WidgetFactory.createTitlePanel(SCAN_TITLE);
		// Stacks the band and count grid above the button row.
		scanMainPanel.setLayout(new BoxLayout(scanMainPanel,BoxLayout.Y_AXIS));
		
		JPanel lScanPanel = WidgetFactory.createNormalPanel();
		
			int rows = 2;
			int cols = 2;
			// A 2 by 2 grid: the labels go in column 0 and the combo boxes in column 1, with rows
			// following the order they are added in.
			JPanel[] scanColumns = WidgetFactory.createColumns(cols, rows);
			WidgetFactory.setColumns(lScanPanel,scanColumns);
			
			// Frequency band to scan
			scanColumns[0].add( WidgetFactory.createNormalLabel(BAND_TITLE));
			scanColumns[1].add(scanChoice);
			
			// Number of Frequencies to find
			scanColumns[0].add( WidgetFactory.createNormalLabel(NUMBER_TITLE));
			scanColumns[1].add(scanNumberChoice);
		scanMainPanel.add(lScanPanel);
		
		JPanel lScanButtonPanel = WidgetFactory.createNormalPanel();
		lScanButtonPanel.add(scanFreqButton);
		lScanButtonPanel.add(stopFreqButton);
		
		scanMainPanel.add(lScanButtonPanel);
				
		// setup bump panel
		JPanel lBumpPanel = WidgetFactory.createTitlePanel(BUMP_TITLE);
		lBumpPanel.setLayout(new BoxLayout(lBumpPanel, BoxLayout.Y_AXIS));
		
		// A fixed 30-pixel-tall gap between the section's top edge and the Bump button.
		lBumpPanel.add(Box.createRigidArea(new Dimension(1,30)));
		
		// Under a Y_AXIS BoxLayout, this alignment centres the button horizontally in the section.
		bumpFreqButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		lBumpPanel.add(bumpFreqButton);
		// Runs before the preferred size is read below, so the width taken there is whatever this
		// adjustment leaves.
		WidgetFactory.fixPreferredSizeTitledBorder(lBumpPanel);
		
		// Resize bump panel to match the scanPanel
		Dimension lwidth = lBumpPanel.getPreferredSize();
		// The width comes from the bump section's own preferred size and the height from the scan
		// section's; for example, a scan section that prefers 180 pixels high makes the bump
		// section 180 high, whatever its own content needs.
		int newWidth = lwidth.width;
		Dimension lheight = scanMainPanel.getPreferredSize();
		int newHeight = lheight.height;
		
		lBumpPanel.setPreferredSize(new Dimension (newWidth,newHeight));
		
			
		// Display both panels
		JPanel[] columns = WidgetFactory.createColumns(2, 1);		
		super.setTable(columns);

		columns[0].add(scanMainPanel);
		columns[1].add(lBumpPanel);
	}

	/**
	 * @see AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}	
}
