/*
 * Builds a form for GPS configuration: an elevation mask field, an AUTO/MANUAL mode combo, and
 * latitude, longitude and elevation fields, all prefilled from an IGpsConfigWrapper. The panel
 * registers itself as the item listener of the mode combo. On each new selection, setModeState
 * enables the three position fields and their captions only in MANUAL mode and disables them
 * otherwise. The labels and widgets are kept in fields because the listener works on them after
 * construction. initialize must run before any mode event, since it creates every widget the
 * listener touches.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class will edit gps configuration Panel.
 * */

public class EditGpsConfigPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEPROVIDER, ItemListener {

	/**
	 * Object of IGpsConfigWrapper
	 * */
	private IGpsConfigWrapper messageWrapper;
	/**
	 * JLabel
	 * */

	private JLabel maskTitle;
	/**
	 * JLabel
	 * */
	private JLabel modeTitle;
	/**
	 * JLabel
	 * */
	private JLabel latTitle;
	/**
	 * JLabel
	 * */
	private JLabel lonTitle;
	/**
	 * JLabel
	 * */
	private JLabel heightTitle;

	/**
	 * Object of JTextField
	 * */
	private JTextField maskField;
	/**
	 * Object of JcomboBox
	 * */
	private JComboBox modeCombo;
	/**
	 * Object of JTextField
	 * */
	private JTextField latField;
	/**
	 * Object of JTextField
	 * */
	private JTextField lonField;
	/**
	 * Object of JTextField
	 * */
	private JTextField heightField;
	/**
	 * String Title
	 * */
	private static final String TITLE = "Edit GPS Port Configuration";
	
	 /**
	  * String
	  * */

	private static final String MASK_TITLE = "Elevation Mask Angle(5~45): ";
	/**
	 * String title
	 * */
	private static final String MODE_TITLE = "Mode: ";
	/**
	 * String Title
	 * */
	private static final String LAT_TITLE = "Latitude: ";
	/**
	 * String title
	 * */
	private static final String LON_TITLE = "Longitude: ";
	/**
	 * String
	 * */
	private static final String HEIGHT_TITLE = "Elevation (m): ";
	/**
	 * Mode choices
	 */
	private static final String[] MODE_CHOICES = { "AUTO", "MANUAL" };

	/**
	 * This method gets the INodeView and IMessageWrapper object as param. Then
	 * typecast the messgaeWrapper to IGpsConfigWrapper.
	 * */
	@Override
	public void initialize(final INodeView aNodeView,
			final IMessageWrapper aMessage) {
		// Common setup comes before the cast; an aMessage of another wrapper type throws
		// ClassCastException and no form is added.
		super.setupEditPanelCommon(aNodeView, aMessage);
		this.messageWrapper = (IGpsConfigWrapper) aMessage;

		super.add(getConfigPanel());
	}

	/**
	 * This method will edit the Gps config panel.
	 * */
	private JPanel getConfigPanel() {
		// Column 0 holds the five captions and column 1 the five widgets, added in the same order
		// so each caption sits beside its widget.
		final int numberOfColumns = 2;
		final int rowsToCreate = 5;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);

		WidgetFactory.setColumns(lReturnPanel, columns);

		this.maskTitle = WidgetFactory.createDisplayLabel(MASK_TITLE);
		this.modeTitle = WidgetFactory.createDisplayLabel(MODE_TITLE);
		this.latTitle = WidgetFactory.createDisplayLabel(LAT_TITLE);
		this.lonTitle = WidgetFactory.createDisplayLabel(LON_TITLE);
		this.heightTitle = WidgetFactory.createDisplayLabel(HEIGHT_TITLE);

		// The mask caption states a range of 5 to 45, but this field only shows the wrapper's
		// value.
		this.maskField = WidgetFactory.createEditField("GpsElevMask",
				this.messageWrapper.getElevMask());
		this.modeCombo = WidgetFactory.createComboBox("GpsMode", MODE_CHOICES,
				this.messageWrapper.getMode());
		this.latField = WidgetFactory.createEditField("GpsLatitude",
				this.messageWrapper.getLatitude());
		this.lonField = WidgetFactory.createEditField("GpsLongitude",
				this.messageWrapper.getLongitude());
		this.heightField = WidgetFactory.createEditField("GpsHeight",
				this.messageWrapper.getHeight());

		// The listener is registered after the combo already holds its initial selection, so that
		// selection produces no event here; this is why setModeState is called explicitly at the
		// end of construction.
		this.modeCombo.addItemListener(this);

		columns[0].add(this.maskTitle);
		columns[0].add(this.modeTitle);
		columns[0].add(this.latTitle);
		columns[0].add(this.lonTitle);
		columns[0].add(this.heightTitle);

		columns[1].add(this.maskField);
		columns[1].add(this.modeCombo);
		columns[1].add(this.latField);
		columns[1].add(this.lonField);
		columns[1].add(this.heightField);

		// Brings the position fields into line with the initial mode; without it they would stay
		// enabled in AUTO mode until the user changed the selection.
		setModeState();

		return lReturnPanel;
	}

	/**
	 * Returns the Title.
	 * */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Sets the mode State: position fields are enabled only in MANUAL mode.
	 * */
	private void setModeState() {
		// Only an exact "MANUAL" selection enables the fields; "AUTO" or any other value disables
		// them. The combo must have a selected item, since equals is called on it.
		if (this.modeCombo.getSelectedItem().equals("MANUAL")) {
			this.latField.setEnabled(true);
			this.lonField.setEnabled(true);
			this.heightField.setEnabled(true);
			this.latTitle.setEnabled(true);
			this.lonTitle.setEnabled(true);
			this.heightTitle.setEnabled(true);

		} else {
			this.latField.setEnabled(false);
			this.lonField.setEnabled(false);
			this.heightField.setEnabled(false);
			this.latTitle.setEnabled(false);
			this.lonTitle.setEnabled(false);
			this.heightTitle.setEnabled(false);
		}
	}

	/**
	 * Sets the Widget State
	 * */
	private void setWidgetState(final ItemEvent e) {

		// The event is not inspected; the whole enabled state is recomputed from the combo's
		// current selection.
		setModeState();

	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		// A change of combo selection fires a DESELECTED event for the old item and a SELECTED
		// event for the new one; acting only on SELECTED updates the fields once per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			setWidgetState(e);
		}

	}

}
