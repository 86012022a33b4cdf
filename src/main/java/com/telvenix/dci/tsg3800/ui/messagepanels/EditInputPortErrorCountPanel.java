/*
 * Builds an edit form for the error count settings of an input port as a table of six columns and
 * four rows. The first column holds row captions under a blank heading. Each of the other five
 * covers one error type (AIS, BPV, CRC, LOS, OOF) with an error count field, a clear count field
 * and a mode combo box. All values come from the input port wrapper that initialize casts and
 * stores before building.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

import javax.swing.JPanel;

public class EditInputPortErrorCountPanel extends AbstractEditPanel implements
		IEditPanel, ITSG3800 {
	/**
	 * Null until initialize sets it; getDetailsPanel reads all fifteen values through it.
	 */
	IInputPortConfigWrapper messageWrapper;

	private final static String TITLE = "Input Port Error Count Parameters";

	private final static String AIS_TITLE = "AIS";
	private final static String BPV_TITLE = "BPV";
	private final static String CRC_TITLE = "CRC";
	private final static String LOS_TITLE = "LOS";
	private final static String OOF_TITLE = "OOF";
	private final static String ERROR_TITLE = "Error Count: ";
	private final static String CLEAR_TITLE = "Clear Count: ";
	private final static String MODE_TITLE = "Mode: ";

	/**
	 * One shared list serves all five mode combo boxes, so changing it changes the choices for
	 * every error type.
	 */
	private static final String[] MODE_CHOICES = { "FAIL", "ALRM", "REPT",
			"IGNR" };

    @Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = (IInputPortConfigWrapper) aMessage;

		super.add(getDetailsPanel());
	}

	private JPanel getDetailsPanel() {
		final int numberOfColumns = 6;
		final int rowsToCreate = 4;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// The blank heading gives column 0 a first row just as each data column has its head
		// label, so the three captions sit beside the count, clear and mode rows.
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[0].add(WidgetFactory.createDisplayLabel(ERROR_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(CLEAR_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));

		columns[1].add(WidgetFactory.createColumnHeadLabel(AIS_TITLE));
		// Each widget receives its own name string, formed from P, the error type and the setting,
		// rather than a caption constant. A new error type column needs three new names of this
		// form.
		columns[1].add(WidgetFactory.createEditField("PAisErrorCount",messageWrapper
				.getAisErrorCount()));
		columns[1].add(WidgetFactory.createEditField("PAisClearCount",messageWrapper
				.getAisClearCount()));
		columns[1].add(WidgetFactory.createComboBox("PAisMode",MODE_CHOICES,
				messageWrapper.getAisMode()));

		columns[2].add(WidgetFactory.createColumnHeadLabel(BPV_TITLE));
		columns[2].add(WidgetFactory.createEditField("PBpvErrorCount",messageWrapper
				.getBpvErrorCount()));
		columns[2].add(WidgetFactory.createEditField("PBpvClearCount",messageWrapper
				.getBpvClearCount()));
		columns[2].add(WidgetFactory.createComboBox("PBpvMode", MODE_CHOICES,
				messageWrapper.getBpvMode()));

		columns[3].add(WidgetFactory.createColumnHeadLabel(CRC_TITLE));
		columns[3].add(WidgetFactory.createEditField("PCrcErrorCount",messageWrapper
				.getCrcErrorCount()));
		columns[3].add(WidgetFactory.createEditField("PCrcClearCount",messageWrapper
				.getCrcClearCount()));
		columns[3].add(WidgetFactory.createComboBox("PCrcMode", MODE_CHOICES,
				messageWrapper.getCrcMode()));

		columns[4].add(WidgetFactory.createColumnHeadLabel(LOS_TITLE));
		columns[4].add(WidgetFactory.createEditField("PLosErrorCount",messageWrapper
				.getLosErrorCount()));
		columns[4].add(WidgetFactory.createEditField("PLosClearCount",messageWrapper
				.getLosClearCount()));
		columns[4].add(WidgetFactory.createComboBox("PLosMode", MODE_CHOICES,
				messageWrapper.getLosMode()));

		columns[5].add(WidgetFactory.createColumnHeadLabel(OOF_TITLE));
		columns[5].add(WidgetFactory.createEditField("POofErrorCount",messageWrapper
				.getOofErrorCount()));
		columns[5].add(WidgetFactory.createEditField("POofClearCount",messageWrapper
				.getOofClearCount()));
		columns[5].add(WidgetFactory.createComboBox("POofMode", MODE_CHOICES,
				messageWrapper.getOofMode()));

		return lReturnPanel;
	}

	/**
	 * The window title is a fixed string, separate from TITLE, which heads the inner panel.
	 */
	@Override
	public String getTitle() {
		return "Edit Input Port Error Count Parameters";
	}

}
