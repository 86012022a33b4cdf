/*
 * Builds a Swing edit form for the per-alarm settings of an input port, read from the wrapper
 * passed to initialize. When that wrapper is not null, createMainPanel asks createPanel for a
 * titled five-column grid: alarm, description, level, start delay and clear delay, one row per
 * described alarm. It then puts an "Apply Changes To" radio row underneath. Editable widgets are
 * named "Kind|row" and given verifiers, and they share TrackFocusTrail focus listeners with the
 * apply buttons.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditAlarmConfigurationVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmConfigurationWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditInputPortAlarmConfigurationPanel extends AbstractEditPanel implements IEditPanel {
	
	/**
	 * Outer container set to BorderLayout in createMainPanel: the alarm grid goes in the centre,
	 * the apply-scope radios to the south.
	 */
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JPanel editPanel = WidgetFactory.createNormalPanel();
	IInputPortAlarmConfigurationWrapper specificInterfaceMessage;


@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);
		// The cast runs before the null check, so a null message gets through and leaves the panel
		// with no content.
		specificInterfaceMessage = (IInputPortAlarmConfigurationWrapper)aMessage;
		if (specificInterfaceMessage != null) {
			createMainPanel();
		}
	}


	private void createMainPanel() {

		centerPanel.setLayout(new BorderLayout());
		super.add(centerPanel);

		int numberOfColumns = 5;
		final int rowsPerColumn = specificInterfaceMessage.getNumberOfRows() ;

		final JPanel[] lTable2 = WidgetFactory.createColumns(numberOfColumns, rowsPerColumn);
		addColumnHeaders(lTable2);
		
		// createPanel reads the wrapper again, so specificInterfaceMessage must already be set, as
		// initialize ensures.
		centerPanel.add(createPanel(), BorderLayout.CENTER);
		
		JPanel ApplyPanel = createApplyPanel(specificInterfaceMessage.getModuleType());
		Component[] compArray = ApplyPanel.getComponents();
		// The loop is bounded by getComponentCount, which matches the length of the array
		// getComponents returned just above.
		for (int i = 0; i < ApplyPanel.getComponentCount(); i++){
			compArray[i].addFocusListener(new TrackFocusTrail());
		}
		centerPanel.add(ApplyPanel, BorderLayout.SOUTH);
		
		addHelpButtonVerifierListener();
	}
	
	private JPanel createApplyPanel(String anInputType) {
		
	    // Labels and constants pair up by index, so "This port" maps to "ThisPort" and the third
	    // label, for a module type T, reads "All T Inputs" and maps to "ALL"; reordering one array
	    // without the other mismatches them.
	    String[] panelOptions = new String[] {  "This port",
	    		"This module",
	    		"All " + anInputType +" Inputs" };

	    String[] panelConstants = new String[] { "ThisPort", "ThisModule","ALL" };


		return WidgetFactory.createHorizontalRadioPanel(panelOptions, panelConstants, "This port", "Apply Changes To", "ApplyTo");

	}

	  /**
	   * Each column gets two header labels, making a two-line heading; the first three columns use
	   * an empty top label so "Alarm", "Description" and "Level" line up with the second line of
	   * "Start/Delay (Sec)" and "Clear/Delay (Sec)".
	   */
	  protected void addColumnHeaders(JPanel[] columns) {

	    columns[0].add(WidgetFactory.createColumnHeadLabel(""));
	    columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
		columns[1].add(WidgetFactory.createColumnHeadLabel(""));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Description"));
		columns[2].add(WidgetFactory.createColumnHeadLabel(""));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("Start"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("Delay (Sec)"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("Clear"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("Delay (Sec)"));
	  }

	protected JComponent makeMessageWidget(String aValue) {
	
			JComponent lResult;
			// A null value still yields a blank label, so the slot is filled and the row stays
			// aligned with the other columns.
			if (aValue != null) {
				lResult = WidgetFactory.createDisplayFieldLabel(aValue);
			} else {
				lResult = WidgetFactory.createDisplayLabel("");
			}
	
			// "Immediate" (any case) is added but hidden, keeping its grid slot while showing
			// nothing.
			if (aValue != null && aValue.equalsIgnoreCase("Immediate")){
			    lResult.setVisible(false);
			}
			// The height grows by one pixel and is also set as the minimum, e.g. a preferred
			// 100x18 becomes 100x19 for both.
			Dimension d = lResult.getPreferredSize();
			d.setSize(d.getWidth(), d.getHeight()+1.0);
			lResult.setPreferredSize(d);
			lResult.setMinimumSize(d);
					    
			return lResult;
	
		}

	private JComboBox createCombo(String[] aList, String aString) {

		// The selected item starts at the wrapper's current value, and focus changes are tracked
		// like the other edit widgets.
		JComboBox	combo = WidgetFactory.createComboBox(aList);
		combo.setSelectedItem(aString);
		combo.addFocusListener(new TrackFocusTrail());
		return combo;
		
	}


	protected JComponent makeStartWidget(String row, String aValue) {
		
		JTextField text = WidgetFactory.createEditField(aValue);
		// Row 3 gives the name "StartDelay|3"; the verifier receives the initial value, the field
		// and this name, so the row index is how an edit is tied back to its alarm.
		text.setName("StartDelay"+"|"+row);
		EditAlarmConfigurationVerifier textCommand = new EditAlarmConfigurationVerifier(nodeView, aValue, text, text.getName());
		text.setInputVerifier(new Verifier(nodeView, textCommand));
		text.addFocusListener(new TrackFocusTrail());
		// A null value leaves the field visible; "Immediate" or an empty string (any case) hides
		// it.
		if (aValue != null){
			if (aValue.equalsIgnoreCase("Immediate")||aValue.equalsIgnoreCase(""))
			{
				text.setVisible(false);
			}
		}
		
		return text;
		
	}
	
	protected JComponent makeClearWidget(String row, String aValue) {
		
		JTextField text = WidgetFactory.createEditField(aValue);
		text.setName("ClearDelay"+"|"+row);
		EditAlarmConfigurationVerifier textCommand = new EditAlarmConfigurationVerifier(nodeView, aValue, text, text.getName());
		text.setInputVerifier(new Verifier(nodeView, textCommand));
		text.addFocusListener(new TrackFocusTrail());
		if (aValue != null){
			if (aValue.equalsIgnoreCase("Immediate")||aValue.equalsIgnoreCase(""))
			{
				text.setVisible(false);
			}
		}
		
		return text;
		
	}
	
	protected JComponent makeLevelWidget(String row, String aValue) {
		
		// The choices come from levelList, which is not declared in this class; the name
		// "Level|row" follows the same pattern as the delay fields.
		JComboBox combo = createCombo(levelList, aValue);
		combo.setName("Level" + "|" + row);
		return combo;
		
	}

	protected JComponent makeLRMLevelWidget(String row, String aValue) {
		
		JComboBox combo = null;

			// Rows "0" and "10" offer only MINOR, row "5" offers IGNORE and REPORT, and any other
			// row offers all three; the comparison is on the row string, not a number.
			if (row.equalsIgnoreCase("0") || row.equalsIgnoreCase("10")) {
				String[] level = new String[] { "MINOR" };

				combo = createCombo(level, aValue);
				level = null;
				
			} else if (row.equalsIgnoreCase("5")) {
				String[] level = new String[] { "IGNORE", "REPORT" };
				
				combo = createCombo(level, aValue);
				level = null;

				
			} else {
				String[] levelListLRM = new String[] { "IGNORE", "MINOR", "REPORT" };

				combo = createCombo(levelListLRM, aValue);
				levelListLRM = null;
				
			}

			combo.setName("Level" + "|" + row);
		
		return combo;
	}

	
	private JPanel createPanel() {
		int numberOfColumns = 5;

			// This local panel is a new background panel and is separate from the centerPanel
			// field, which receives the result.
			JPanel centerPanel = WidgetFactory.createBackgroundPanel();
			JPanel containerPanel = WidgetFactory.createTitledWorkArea("Alarm Configuration");
			
			centerPanel.add(containerPanel);
			
			int rowsInMessage = specificInterfaceMessage.getNumberOfRows();
			// Two extra rows per column hold the two header lines, e.g. 8 message rows give 10
			// rows per column.
			int rowsToCreate = rowsInMessage + 2;
			JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
			
			WidgetFactory.setColumns(containerPanel, columns);
			
			addColumnHeaders(columns);
			String lAlarmDesc = null;
			String lRowID = "exc";
			
			for (int row = 0; row < rowsInMessage; row++) {
				
				lAlarmDesc = specificInterfaceMessage.getAlarmDescription(row);

				// Rows whose description is null or blank get no widgets, so the grid can hold
				// fewer filled rows than it allocated.
				if (lAlarmDesc != null && !lAlarmDesc.trim().equals("")) {
					try {
						lRowID = specificInterfaceMessage.getAlarm(row);
					} catch (Exception e) {
						lRowID = "exc:" + String.valueOf(row);
					}

					columns[0].add(makeMessageWidget(specificInterfaceMessage.getAlarm(row)));
					columns[1].add(makeMessageWidget(lAlarmDesc));
					// Widget names use the wrapper's row index, not the grid position, so a
					// skipped row leaves a gap in the numbering rather than shifting later rows.
					columns[2].add(makeLevelWidget(String.valueOf(row), specificInterfaceMessage.getAlarmLevel(row)));
					columns[3].add(makeStartWidget(String.valueOf(row), specificInterfaceMessage.getStartDelay(row)));
					columns[4].add(makeClearWidget(String.valueOf(row), specificInterfaceMessage.getClearDelay(row)));
				}

			}
			return centerPanel;
		}

	@Override
	public String getTitle() {
		return "Edit Input Port Alarm Configuration";
	}
		
}
