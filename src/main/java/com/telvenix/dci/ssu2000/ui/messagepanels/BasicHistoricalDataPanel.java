/*
 * Queries a node for historical clock data and shows the result in a sortable table. The user
 * picks a clock (CLK-A or CLK-B), a count, a data type (MTIE, Phase or TIE), and either the
 * default settings or an explicit start and stop time. Pressing Get Data checks the input, swaps
 * in a progress bar, registers this panel as a router observer and mails one request envelope.
 * When a reply with the matching message ID reaches update, the panel renders a table or a "no
 * data" label, stops observing and re-enables the button. The count, the radio selections and the
 * panel references are fields shared by the listeners, the request builder and the reply handler.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.TimeControlPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.widgets.ClientListCellRenderer;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

@SuppressWarnings({"serial","deprecation","unused"})
public class BasicHistoricalDataPanel extends AbstractDisplayPanel implements ISSU2000, IDCI, IObserver {
	// The outer panel holds the input form in its center and the results area with the Get Data
	// button at its south edge.
	private JPanel historicalDataPanel = WidgetFactory.createNormalPanel();
	private JPanel centerPanel = WidgetFactory.createNormalPanel();
	private JPanel gridPanel = WidgetFactory.createNormalPanel();
	private JRadioButton mtieRB = null;
	private JRadioButton phaseRB = null;
	private JRadioButton tieRB = null;
	private ButtonGroup typeBtnGrp = new ButtonGroup();
	private JRadioButton clkaRB = null;
	private JRadioButton clkbRB = null;
	private JTextField countTxt = null;
	private ButtonGroup clockBtnGrp = new ButtonGroup();
	private JTextField timePeriodTxt = null;
	private JPanel typePanel = WidgetFactory.createTitlePanel("");
	private JPanel clockPanel = WidgetFactory.createTitlePanel("");
	private JPanel timePeriodPanel = WidgetFactory.createNormalPanel();
	// Set from the base panel at the end of the constructor; every listener calls updateUI and
	// validate on it after changing which sections are visible.
	private JPanel parentPanel = null;
	private TimeControlPanel clockSelect = null;
	private JCheckBox defaultSettingsChk = null;
	// Written by the Get Data listener after validation and read by retriveHistoricalData when it
	// builds the request, so the two must run in that order.
	private int count = 1;

	private JPanel dataPanel = null;
	private JButton getDataBtn = null;

	private static final String BEGINEERRORTEXT = "The input value \"";

	/**
	 * Builds the panel for querying historical clock data
	 * @param aNodeView
	 * @param aMessageWrapper
	 */
	public BasicHistoricalDataPanel(INodeView aNodeView, IMessageWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "ReadOnly");
		super.add(historicalDataPanel);
		historicalDataPanel.setLayout(new BorderLayout());
		RadioButtonActionListener rbal = new RadioButtonActionListener();
		mtieRB = new JRadioButton("MTIE");
		mtieRB.setOpaque ( false );
		mtieRB.setSelected(true);
		mtieRB.addActionListener(rbal);
		typePanel.add(mtieRB);
		typeBtnGrp.add(mtieRB);

		phaseRB = new JRadioButton("Phase");
		phaseRB.setOpaque ( false );
		phaseRB.addActionListener(rbal);
		typePanel.add(phaseRB);
		typeBtnGrp.add(phaseRB);

		tieRB = new JRadioButton("TIE");
		tieRB.setOpaque ( false );
		tieRB.addActionListener(rbal);
		typePanel.add(tieRB);
		typeBtnGrp.add(tieRB);

		clkaRB = new JRadioButton("CLK-A");
		clkaRB.setOpaque ( false );
		clkaRB.setSelected(true);
		clkaRB.addActionListener(rbal);
		clockPanel.add(clkaRB);
		clockBtnGrp.add(clkaRB);

		clkbRB = new JRadioButton("CLK-B");
		clkbRB.setOpaque ( false );
		clkbRB.addActionListener(rbal);
		clockPanel.add(clkbRB);
		clockBtnGrp.add(clkbRB);

		JLabel countLbl = WidgetFactory.createNormalLabel("Count : ");
		clockPanel.add(countLbl);
		countTxt = WidgetFactory.createEditField("countTxt", "1");
		countTxt.setPreferredSize(new Dimension(50, 20));
		clockPanel.add(countTxt);

		timePeriodPanel.setLayout(new BorderLayout());
		JPanel settingsPanel = WidgetFactory.createTitlePanel("");
		JPanel timeDurationPanel = WidgetFactory.createTitlePanel("");;
		JLabel timePeriodLbl = WidgetFactory.createNormalLabel("Time Period : ");
		settingsPanel.add(timePeriodLbl);
		timePeriodTxt = WidgetFactory.createEditField("timePeriod", "1");
		timePeriodTxt.setPreferredSize(new Dimension(50, 20));
		// The field is never editable; the radio listener writes its text ("1" or "100"), and the
		// request sends it as TimePeriod for Phase and TIE only.
		timePeriodTxt.setEnabled(false);
		settingsPanel.add(timePeriodTxt);
		defaultSettingsChk = new JCheckBox("Use Default Settings", true);
		defaultSettingsChk.setName("defaultsettings");
		defaultSettingsChk.setBackground(Color.white);
		settingsPanel.add(defaultSettingsChk);
		clockSelect = new TimeControlPanel();
		timeDurationPanel.add(clockSelect);
		timePeriodPanel.add(settingsPanel, BorderLayout.CENTER);
		timePeriodPanel.add(timeDurationPanel, BorderLayout.SOUTH);

		// The preferred size is captured while the range picker still has its natural size, so the
		// checkbox listener can restore exactly this size whenever it hides or shows the picker.
		Dimension timeDurationDimension = timeDurationPanel.getPreferredSize();

		// The three sections stack in column 0 as rows 0 to 2 (clock and count, data type, time
		// period), each filling its cell with 2-pixel insets.
		GridBagLayout gbl = new GridBagLayout();
		centerPanel.setLayout(gbl);
		GridBagConstraints gbc = null;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(clockPanel, gbc);
		centerPanel.add(clockPanel);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(typePanel, gbc);
		centerPanel.add(typePanel);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(timePeriodPanel, gbc);
		centerPanel.add(timePeriodPanel);

		gridPanel.setLayout(new BorderLayout());
		dataPanel = WidgetFactory.createTitlePanel("Data");
		dataPanel.setLayout(new BorderLayout());
		JPanel buttonPanel = WidgetFactory.createNormalPanel();
		getDataBtn = WidgetFactory.createButton("Get Data");
		buttonPanel.add(getDataBtn);

		gridPanel.add(dataPanel, BorderLayout.CENTER);
		gridPanel.add(buttonPanel, BorderLayout.SOUTH);
		// The results area stays hidden until the first request is sent.
		dataPanel.setVisible(false);

		getDataBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// A null or blank count falls back to 1 and skips the range checks below; 1 lies
				// inside every allowed range.
				if((countTxt.getText() == null) || ((countTxt.getText() != null)&&(countTxt.getText().trim().length() == 0))) {
					count = 1;
				} else {
					try {
						count = Integer.parseInt(countTxt.getText().trim());
					} catch (NumberFormatException nfe) {
						showMessageDialog(BEGINEERRORTEXT + countTxt.getText() + "\" for count is incorrect. The expected value is a whole number.");
						return;
					}
					// The allowed range depends on the type: MTIE and TIE take 1 to 1000, Phase
					// takes 1 to 4000. For example, "2000" passes for Phase but is rejected for
					// MTIE, and the listener returns without sending anything.
					if(mtieRB.isSelected()) {
						if(count < 1 || count > 1000) {
							showMessageDialog(BEGINEERRORTEXT + count + "\" for MTIE count is incorrect. The expected value range is 1 - 1000.");
							return;
						}
					} else if(phaseRB.isSelected()) {
						if(count < 1 || count > 4000) {
							showMessageDialog(BEGINEERRORTEXT + count + "\" for Phase count is incorrect. The expected value range is 1 - 4000.");
							return;
						}
					} else if(tieRB.isSelected()) {
						if(count < 1 || count > 1000) {
							showMessageDialog(BEGINEERRORTEXT + count + "\" for TIE count is incorrect. The expected value range is 1 - 1000.");
							return;
						}
					}

				}
				// An explicit time range is validated only for Phase and TIE with default settings
				// unchecked; if isValidTime fails the request is dropped. MTIE never validates the
				// range, even though Start and Stop are still sent.
				if((phaseRB.isSelected()) || (tieRB.isSelected())) {
					if(!defaultSettingsChk.isSelected()) {
						if(!clockSelect.isValidTime()) {
							return;
						}
					}
				}
				// Any previous result is cleared and replaced by an indeterminate progress bar;
				// displayHistoricalData later replaces this panel with the reply.
				dataPanel.removeAll();
				dataPanel.setVisible(false);
				JPanel progressPanel = WidgetFactory.createPanel();
				JProgressBar myProgressBar = new JProgressBar();
				myProgressBar.setIndeterminate(true);
				progressPanel.setLayout(new BorderLayout());
				progressPanel.add(new JLabel("Retrieving historical data...."), BorderLayout.CENTER);
				progressPanel.add(myProgressBar, BorderLayout.SOUTH);
				dataPanel.add(progressPanel, BorderLayout.CENTER);
				dataPanel.setVisible(true);
				parentPanel.updateUI();
				parentPanel.validate();
				// This only mails the request; the reply arrives through update, which removes the
				// progress panel.
				retriveHistoricalData();
			}
		});
		historicalDataPanel.add(centerPanel, BorderLayout.CENTER);
		historicalDataPanel.add(gridPanel, BorderLayout.SOUTH);

		typePanel.setPreferredSize(new Dimension(358, 45));
		// The initial visibility matches the initial selections: default settings are checked, so
		// the range picker is hidden, and MTIE is selected, so the whole time period section is
		// hidden.
		if(defaultSettingsChk.isSelected()) {
			timeDurationPanel.setVisible(false);
		}
		if(mtieRB.isSelected()) {
			timePeriodPanel.setVisible(false);
		}

		// The listeners registered above read parentPanel only when they fire, and that happens
		// after this assignment.
		parentPanel = super.getPanel();
		defaultSettingsChk.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
            	// The explicit range picker is shown only while default settings are unchecked.
            	// The preferred size is reset in both branches so that toggling does not change
            	// the layout height.
            	if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            		timeDurationPanel.setVisible(false);
            		timeDurationPanel.setPreferredSize(timeDurationDimension);
            		parentPanel.updateUI();
            		parentPanel.validate();
            	} else if(e.getStateChange() == java.awt.event.ItemEvent.DESELECTED) {
            		timeDurationPanel.setVisible(true);
            		timeDurationPanel.setPreferredSize(timeDurationDimension);
            		parentPanel.updateUI();
            		parentPanel.validate();
            	}
            }
        });
	}

	public String getTitle(){
		return "Historical Data";
	}

	// Builds and mails one HistoricalDataMessage. The Command depends on the type, and the message
	// carries ClockType, the AID copied from this panel's wrapped message, Count, Start, Stop and
	// UseDefaultSettings. The button stays disabled until displayHistoricalData re-enables it.
	// Start and Stop join the picker's values as month-day,hour-minute, so month 3, day 14, hour
	// 9, minute 5 becomes "3-14,9-5".
	private void retriveHistoricalData() {
		// If neither clock button is selected, CLK-A is the default.
		String clock = "CLK-A";
		if(clkaRB.isSelected()) clock = "CLK-A";
		else if(clkbRB.isSelected()) clock = "CLK-B";
		dataPanel.setVisible(true);
		getDataBtn.setEnabled(false);

		// The panel registers as an observer before mailing, so a reply cannot arrive before
		// update is listening.
		nodeView.getManager().getRouter().addObserver(this);
		IMessageEnvelope lEnvelope = new MessageEnvelope("HistoricalData");
		lEnvelope.setReturnAddress("HistoricalDataCommand");

		IStringMessage lMessage = new StringMessage("HistoricalDataMessage");
		if(mtieRB.isSelected()) {
			lMessage.setString("Command", "RTRV-DATA-MTIE100-HIST");
		} else if(phaseRB.isSelected()) {
			lMessage.setString("Command", "RTRV-DATA-PHASE-HIST");
			lMessage.setString("TimePeriod", timePeriodTxt.getText());
		} else if(tieRB.isSelected()) {
			lMessage.setString("Command", "RTRV-DATA-TIE-HIST");
			lMessage.setString("TimePeriod", timePeriodTxt.getText());
		}
		// ClockType, AID and Count are added for every type, after the type-specific fields.
		lMessage.setString("ClockType",clock);
		lMessage.setString("AID", message.getString("AID"));
		StringBuffer sb = new StringBuffer();
		sb.append(count);
		lMessage.setString("Count", sb.toString());

		// Start and Stop are always included, even with default settings or MTIE;
		// UseDefaultSettings tells the receiver which of the two to use.
		StringBuffer startb = new StringBuffer();
		startb.append(clockSelect.getStartMonth()); startb.append("-"); startb.append(clockSelect.getStartDay());
		startb.append(","); startb.append(clockSelect.getStartHour()); startb.append("-"); startb.append(clockSelect.getStartMinute());
		lMessage.setString("Start", startb.toString());

		StringBuffer stopb = new StringBuffer();
		stopb.append(clockSelect.getEndMonth()); stopb.append("-"); stopb.append(clockSelect.getEndDay());
		stopb.append(","); stopb.append(clockSelect.getEndHour()); stopb.append("-"); stopb.append(clockSelect.getEndMinute());
		lMessage.setString("Stop", stopb.toString());
		if(defaultSettingsChk.isSelected()) lMessage.setString("UseDefaultSettings", "YES");
		else lMessage.setString("UseDefaultSettings", "NO");
		lEnvelope.addMessage(lMessage);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}

	private void showMessageDialog(String message) {
		JOptionPane.showMessageDialog(super.getPanel(), message, "Historical Data - Information", JOptionPane.INFORMATION_MESSAGE);
	}

	// Matches on the action command, which defaults to the button label, and resets the time
	// period to the selected type's default: "1" for MTIE and Phase, "100" for TIE. It shows the
	// time period section for Phase and TIE and hides it for MTIE. The clock buttons share this
	// listener but match no branch.
	private class RadioButtonActionListener implements ActionListener{
		public void actionPerformed (ActionEvent e){
			if(e.getActionCommand().equalsIgnoreCase("MTIE")) {
				timePeriodTxt.setText("1");
				timePeriodPanel.setVisible(false);
				parentPanel.updateUI();;
				parentPanel.validate();
			} else if(e.getActionCommand().equalsIgnoreCase("Phase")) {
				timePeriodTxt.setText("1");
				timePeriodPanel.setVisible(true);
				parentPanel.updateUI();;
				parentPanel.validate();
			} else if(e.getActionCommand().equalsIgnoreCase("TIE")) {
				timePeriodTxt.setText("100");
				timePeriodPanel.setVisible(true);
				parentPanel.updateUI();;
				parentPanel.validate();
			}
		}
	}

	// Scans every message in the envelope. A message with the ID SSURtrvHistoricalDataMessage is
	// rendered and the observer is removed, so later envelopes are ignored. For any other ID the
	// panel stays registered and keeps waiting.
	public void update(IMessageEnvelope ame) {
		Iterator it = ame.getMessages();
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage)it.next();
			if(msg.getMessageID().equalsIgnoreCase("SSURtrvHistoricalDataMessage")) {
				displayHistoricalData(msg);
				nodeView.getManager().getRouter().deleteObserver(this);
			}
		}
	}



	// Only a COMPLD status produces visible output. If the first line contains one of the three
	// "no data" markers, it is shown as a centered label; otherwise every line goes into a
	// sortable table. Any other status hides the results area without a message. In both cases the
	// Get Data button is re-enabled and the layout is refreshed.
	private void displayHistoricalData(IStringMessage msg) {
		JPanel historicalDataPanel = WidgetFactory.createPanel();
		historicalDataPanel.setLayout(new BorderLayout());
		String dataArray[] = msg.getStringArray("HistoricalDataArray");
		if(msg.getString("Status").equalsIgnoreCase("COMPLD")) {
			// On COMPLD the array must have at least one element, because index 0 is read here
			// without a length check.
			if(dataArray[0].indexOf("NO MTIE HISTORY") != -1 ||
					dataArray[0].indexOf("NO PHASE DATA") != -1 ||
					dataArray[0].indexOf("NO TIE DATA") != -1 ) {
				JLabel imageLbl = WidgetFactory.createDisplayLabel(dataArray[0]);
				imageLbl.setHorizontalAlignment(SwingConstants.CENTER);
		        imageLbl.setHorizontalTextPosition(SwingConstants.CENTER);
				historicalDataPanel.add(imageLbl);
			} else {
				JPanel tablePanel = WidgetFactory.createPanel();
				tablePanel.setLayout(new BorderLayout());

		        // The sorter wraps the model, and the table views the sorter, so clicking a header
		        // reorders the rows while the model keeps them in arrival order.
		        HistoricalDataTableModel tableModel = new HistoricalDataTableModel(dataArray);
		        TableSorter sorter = new TableSorter(tableModel);
				HistoricalDataTable historicalDataTable = new HistoricalDataTable(sorter, tableModel);
				historicalDataTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		        sorter.addMouseListenerToHeaderInTable(historicalDataTable);

		        JTableHeader header = historicalDataTable.getTableHeader();
		        JScrollPane historicalDataScrollPane = new JScrollPane();
		        historicalDataScrollPane.setViewportView(historicalDataTable);
		        historicalDataScrollPane.setBackground(Color.WHITE);

		        // The header is placed in the panel's north edge directly, and the scroll pane
		        // holds only the table body.
		        tablePanel.add(header, BorderLayout.NORTH);
				tablePanel.add(historicalDataScrollPane, BorderLayout.CENTER);
				tablePanel.setPreferredSize(new Dimension(350, 200));

				historicalDataPanel.add(tablePanel, BorderLayout.CENTER);
			}
			dataPanel.removeAll();
			dataPanel.setVisible(true);
			dataPanel.add(historicalDataPanel, BorderLayout.CENTER);
			dataPanel.setVisible(true);
		}
		else {
			dataPanel.removeAll();
			dataPanel.setVisible(false);
		}
		getDataBtn.setEnabled(true);
		parentPanel.updateUI();
		parentPanel.validate();
	}


	// The table views the sorter rather than the raw model, and one shared renderer built over the
	// sorter draws every cell. Each column's preferred width is the larger of its bold Arial 12
	// heading width plus 10 and the model's fixed width. For example, a 30-pixel "Date" heading
	// gives 40, which is below 75, so 75 is used; a heading measuring 95 pixels gives 105 and
	// overrides a fixed width of 100.
	class HistoricalDataTable extends JTable {
		private static final long serialVersionUID = 1L;
		TableCellRenderer cellRenderer;
	    public HistoricalDataTable(TableSorter ts, HistoricalDataTableModel atm){
	    	super(ts);
	    	cellRenderer = new ClientListCellRenderer(ts);
	    	this.setBackground(Color.WHITE);
	        JTableHeader header = this.getTableHeader();
	        Font f = new Font ("Arial", Font.BOLD, 12);
	        header.setFont (f);
	        header.setBackground(Color.GRAY);
	        header.setForeground(Color.BLACK);
	        header.setBorder (BorderFactory.createLineBorder(Color.BLACK));

	        FontMetrics fm = this.getFontMetrics (f);
	        int textWidth = 0;
	        TableColumn column = null;
	        for (int i=0; i<ts.getColumnCount(); i++){
	        	column = this.getColumnModel().getColumn (i);
	            column.setCellRenderer (cellRenderer);
	            String heading = atm.getColumnName (i);
	            textWidth = fm.stringWidth (heading);
	            textWidth += 10;
	            if (textWidth < atm.getColumnWidth (i)){
	                textWidth = atm.getColumnWidth (i);
	            }
	            column.setPreferredWidth (textWidth);
	        }
	    }

	    /**
	     * The same renderer is returned for every row and column, so per-column renderers set
	     * elsewhere are bypassed.
	     */
	    public TableCellRenderer getCellRenderer(int row, int column){
	        return cellRenderer;
	    }
	}

	// Turns each non-null comma-separated reply line into one row, keeping fields 1, 2, 5 and 6 as
	// Date, Time, Time Period and Value. For example, "a,b,c,d,e,f,g" becomes b, c, f, g. A line
	// must have at least seven fields. The limit of -1 keeps trailing empty fields, so
	// "a,b,c,d,e,f," still yields an empty Value instead of failing.
	class HistoricalDataTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private final Object[] columnNames = {"Date","Time","Time Period","Value"};
	    private final int[] columnWidths = {75,75,100,75 };
	    Vector<Vector<String>> rows = new Vector<Vector<String>>();
	    public HistoricalDataTableModel(String dataArray[]){
	    	Vector<String> currentRow = null;
	    	for(int i=0; i<dataArray.length; i++) {
	    		String dataLine = dataArray[i];
	    		if(dataLine != null) {
	    			String strArray[] = dataLine.split(",",-1);
	    			currentRow = new Vector<String>();
	    			currentRow.add(strArray[1]);
	    			currentRow.add(strArray[2]);
	    			currentRow.add(strArray[5]);
	    			currentRow.add(strArray[6]);
	    			rows.add(currentRow);

	    		}
	    	}
	    	this.fireTableChanged(null); // notify everyone that we have a new table.
	    }
	    public int getRowCount() { return rows.size(); }
	    public int getColumnCount() { return columnNames.length; }
	    /**
	     * Rows are read from the model in its own order; the sorter maps view rows onto these
	     * indexes.
	     */
	    public Object getValueAt(int rowIndex, int columnIndex) {
	        Vector<String> row = rows.get(rowIndex);
	        String value = row.get(columnIndex);
	        return value;
	    }
	    /**
	     * The table never triggers this, because cells are not editable; only direct callers can
	     * change a value, and it must be a String.
	     */
	    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	        Vector<String> row = rows.get(rowIndex);
	        row.set(columnIndex,(String) aValue);
	    }
	    public String getColumnName(int col) {
	        return (String)columnNames[col];
	    }
	    public boolean isCellEditable(int row, int col) { return false; }
	    /**
	     * The column class comes from row 0, so every column reports String; this is called only
	     * when at least one row exists.
	     */
	    public Class getColumnClass(int c) { return getValueAt(0,c).getClass(); }
	    /**
	     * These fixed widths are the minimum preferred widths used by the table constructor.
	     */
	    public int getColumnWidth (int i){
	        return columnWidths[i];
	    }
	}
}
