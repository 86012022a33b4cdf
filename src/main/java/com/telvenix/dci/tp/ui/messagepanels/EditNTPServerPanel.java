/*
 * Builds the NTP peer configuration panel. initialize sets NTPMode to SERVER and adds a grid with
 * a heading row and eight peer rows, each with server IP, key id, min poll, max poll and preferred
 * widgets preset from the wrapper, plus a function combo box. Every data widget starts disabled.
 * ComboItemListener reacts to a row's function box and calls setEnabledComponents and
 * isValidServerID, which find that row's widgets by position in each column's component list. That
 * lookup relies on the heading label sitting at index 0 of every column.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.verifiers.EditNTPOptionVerifier;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel for editing NTP Peer Configuration setup.
 * 
 */
public class EditNTPServerPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER {

	private INTPConfigMessageWrapper messageWrapper;
	private static final String TITLE = "NTP Peer Configuration";
	private static final String[] MIN_CHOICES = new String[] { "16", "32", "64", "128", "256","512", "1024" };
	private static final String[] MAX_CHOICES = new String[] { "1024", "512", "256","128", "64", "32", "16" };
	private static final String[] PREFFERRED_CHOICES = { "NO", "YES" };
	private static final String[] FUNC_CHOICES = { "NO CHANGE", "ADD", "MODIFY", "DELETE" };
	private JComboBox enabledBox; // This is the combo box in column 6
	private JComboBox combo; // This is the combo box in the Preferred column
	private JComboBox enabledBox1 = new JComboBox(FUNC_CHOICES);
	private JComboBox enabledBox2 = new JComboBox(FUNC_CHOICES);
	private JComboBox enabledBox3 = new JComboBox(FUNC_CHOICES);
	private JComboBox enabledBox4 = new JComboBox(FUNC_CHOICES);
	boolean flag = false;
	private int numberOfColumns = 7;
	/**
	 * Nine rows are the heading row plus eight peer rows, so component index n in any column is
	 * peer row n, for n from 1 to 8.
	 */
	private int rowsToCreate = 9;
	private JPanel[] columns;
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);

		this.messageWrapper = (INTPConfigMessageWrapper)aMessage;
		this.messageWrapper.setString("NTPMode", "SERVER");
		
		super.add(getConfigPanel());
	}

	private JPanel getConfigPanel() {
		
		JPanel returnPanel = WidgetFactory.createTitlePanel(TITLE);
		columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		WidgetFactory.setColumns(returnPanel, columns);

		columns[0].add(WidgetFactory.createDisplayLabel("NTP Server IP"));
		columns[1].add(WidgetFactory.createDisplayLabel("Key ID "));
		columns[2].add(WidgetFactory.createDisplayLabel("Min Poll"));
		columns[3].add(WidgetFactory.createDisplayLabel("Max Poll"));
		columns[4].add(WidgetFactory.createDisplayLabel("Preferred"));
		
		columns[5].add(WidgetFactory.createDisplayLabel("        "));
		try {

			for (int i = 0; i < 8; i++) {
				JTextField ntpTxt;
				if (messageWrapper.getNTPServerIP(i) == null) {
					ntpTxt = WidgetFactory.createEditField("NtpServerIP" + (i + 1), "0.0.0.0");
					columns[0].add(ntpTxt);
				} else {
					ntpTxt = WidgetFactory.createEditField("NtpServerIP" + (i + 1),
							messageWrapper.getNTPServerIP(i));
					columns[0].add(ntpTxt);
				}
				// Fields start disabled; choosing a function in the row's combo box can enable
				// them.
				ntpTxt.setEnabled(false);
			}

			for (int i = 0; i < 8; i++) {
				JTextField peerTxt;
				if (messageWrapper.getPeerKeyID(i) == null) {
					peerTxt = WidgetFactory.createEditField("PeerKeyID" + (i + 1), "0");
					columns[1].add(peerTxt);
				} else {
					peerTxt = WidgetFactory.createEditField("PeerKeyID" + (i + 1),
							messageWrapper.getPeerKeyID(i));
					columns[1].add(peerTxt);
				}
				peerTxt.setEnabled(false);
			}

			for (int i = 0; i < 8; i++) {
				JComboBox minPollCmb = WidgetFactory.createComboBox("MinPoll" + (i + 1),
						MIN_CHOICES, messageWrapper.getMinPoll(i));
				columns[2].add(minPollCmb);
				minPollCmb.setEnabled(false);
			}

			for (int i = 0; i < 8; i++) {
				JComboBox maxPollCmb = WidgetFactory.createComboBox("MaxPoll" + (i + 1),
						MAX_CHOICES, messageWrapper.getMaxPoll(i));
				columns[3].add(maxPollCmb);
				maxPollCmb.setEnabled(false);
			}

			for (int i = 0; i < 8; i++) {
				columns[4].add(combo = WidgetFactory.createComboBox("Prefferred" + (i + 1),
						PREFFERRED_CHOICES, messageWrapper.getPreffered(i)));

				// An input verifier is attached only when the wrapper already holds a preferred
				// value for this row.
				if (messageWrapper.getPreffered(i) != null) {

					EditNTPOptionVerifier verifierCommand = new EditNTPOptionVerifier(
							nodeView, messageWrapper, combo, combo.getName());

					combo.setInputVerifier(new Verifier(nodeView, verifierCommand));
				}
				combo.setEnabled(false);
			}

			for (int i = 0; i < 8; i++) {
				// Function boxes start on NO CHANGE and are named Func1 to Func8; the listener
				// reads the row number back from the last digit of this name.
				enabledBox = WidgetFactory.createComboBox(FUNC_CHOICES);
				enabledBox.setName("Func" + String.valueOf(i + 1));
				String aSelectedItem = (String)enabledBox.getSelectedItem();
				for (int j = 0; j < FUNC_CHOICES.length; j++) {
					if (FUNC_CHOICES[j].equalsIgnoreCase(aSelectedItem)) {
						enabledBox.setSelectedItem(FUNC_CHOICES[j]);
						break;
					}
				}

				enabledBox.addItemListener(new ComboItemListener());
				columns[5].add(enabledBox);
			}

			Component[] compArray = columns[4].getComponents();

			
				// The focus listener goes on every component of the Preferred column, including
				// the heading label at index 0.
				for (int i = 0; i < columns[4].getComponentCount(); i++) {

					compArray[i].addFocusListener(new TrackFocusTrail());

				}
			
		}
		catch (Exception e) {
			// Any exception while building rows is printed, and the partly filled panel is still
			// returned.
			System.out.println("NULL POINTER EXCEPTION" + e);
		}

		return returnPanel;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	private class ComboItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {

			String row;
			JComboBox functionCmb = (JComboBox)e.getSource();

			row = functionCmb.getName();
			// Only the last character is kept, which is enough for the single-digit names Func1 to
			// Func8.
			row = row.substring(row.length() - 1);

			if (((String)(functionCmb.getSelectedItem())).equals("NO CHANGE")) {
				setEnabledComponents(Integer.parseInt(row), false);
			} else if (((String)(functionCmb.getSelectedItem())).equals("ADD")
					&& !isValidServerID(Integer.parseInt(row))) {
				setEnabledComponents(Integer.parseInt(row), false);
				functionCmb.setSelectedIndex(0);
			} else if (((String)(functionCmb.getSelectedItem())).equals("DELETE")) {
				setEnabledComponents(Integer.parseInt(row), false);
				if (isValidServerID(Integer.parseInt(row))) {
					functionCmb.setSelectedIndex(0);
				}
			} else {
				setEnabledComponents(Integer.parseInt(row), true);
			}
		}
	}

	// enabling or disabling the components of a row excluding the last
	// column's combo
	private void setEnabledComponents(int rowValue, boolean enable) {
		// numberOfColumns minus 2 covers columns 0 to 4, so columns 5 and 6 are left unchanged.
		for (int i = 0; i < numberOfColumns - 2; i++) {
			Component[] compArray = columns[i].getComponents();
			compArray[rowValue].setEnabled(enable);
		}
	}

	// checking for the server ID - returns true if the row's server IP is unset (0.0.0.0)
	private boolean isValidServerID(int rowValue) {
		JTextField ntpTxt;
		Component[] compArray = columns[0].getComponents();
		ntpTxt = (JTextField)compArray[rowValue];
		// Reads the field's current text, so an IP the user has typed counts, not only the
		// wrapper's value.
		if (ntpTxt.getText().equalsIgnoreCase("0.0.0.0")) {
			return true;
		} else {
			return false;
		}
	}

}
