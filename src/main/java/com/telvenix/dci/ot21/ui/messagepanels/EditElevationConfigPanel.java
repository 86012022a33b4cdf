package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IElevationConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <B>Description:</B>	EditElevationConfigPanel is the message panel for
 * editing the elevation configuration. It is a table presentation of
 * the two elevation values, ELEV1 and ELEV2.
 * <br><br>
 * <B>This panel uses the following widgets:</B>
 * <ul>
 *  <li>Text       	editable representing ELEV1</li>
 *  <li>Text       	editable representing ELEV2</li>
 * </ul>
 */
public class EditElevationConfigPanel extends AbstractEditPanel implements IEditPanel {

	private static final String TITLE = "Edit Elevation Configuration";

	private static IElevationConfigWrapper messageWrapper;

	/**
	 * Main method to build the panel
	 *
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		// Common setup comes first even for a null message. Only a non-null wrapper gets the
		// table.
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IElevationConfigWrapper)aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * Method createMainPanel.<br>
	 * Builds the table of elevation labels and their edit fields.
	 */
	private void createMainPanel() {
		// Two columns of two cells: the labels on the left and the matching edit fields on the
		// right.
		JPanel[] columns = WidgetFactory.createColumns(2, 2);
	
		super.setTable(columns);
		JTextField elevationTime1 = WidgetFactory.createEditField("Elev1", messageWrapper.getElevationTime1());
		JTextField elevationTime2 = WidgetFactory.createEditField("Elev2", messageWrapper.getElevationTime2());

		// Each verifier is registered under the same name as its field, "Elev1" and "Elev2".
		super.createTextVerifier(elevationTime1, "Elev1");
		super.createTextVerifier(elevationTime2, "Elev2");

		// Labels are added in field order, so row 1 pairs MINOR to MAJOR with Elev1 and row 2
		// pairs MAJOR to CRITICAL with Elev2.
		columns[0].add(WidgetFactory.createDisplayLabel("Elevation from MINOR to MAJOR: "));
		columns[0].add(WidgetFactory.createDisplayLabel("Elevation from MAJOR to CRITICAL: "));
		columns[1].add(elevationTime1);
		columns[1].add(elevationTime2);
	}
	
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}
}
