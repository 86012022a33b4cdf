/*
 * Builds a read-only Swing display of an AMI output configuration message as two titled sections,
 * which createPanel adds in order. The first is a per-port Line Settings grid showing enabled,
 * compensation and squelch values. The second is a Group Settings row whose fields depend on the
 * framing text reported by the wrapper. The constructor assigns the wrapper before createPanel
 * runs because both section builders read it.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutputAMIConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewOutputAMIConfigC00Panel extends AbstractDisplayPanel implements IPanel {
	
	private static final String COMMAND_NAME = "EditOutputAMIConfigC00Panel";
	private static final String TITLE = "Output Configuration";
	
	private IOutputAMIConfigWrapper messageWrapper = null;
	
	private static final String G_ENABLED = "Enabled";
	private static final String G_COMP = "Compensation";
	private static final String G_LINESET = "Line Settings";
	private static final String G_GROUPSET = "Group Settings";
	private static final String G_AIS = "AIS";
	private static final String G_FRAME = "Framing";
	private static final String G_ZS = "Zero Suppression";
	private static final String G_CRC = "CRC";
	private static final String G_SSM = "SSM";
	private static final String G_BIT = "Bit";
	private static final String G_SQUELCH = "Squelch";
	
	public ViewOutputAMIConfigC00Panel(INodeView aView, IOutputAMIConfigWrapper aMessage, String aName) {
		super(aView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutputAMIConfigC00Panel(INodeView aView, IOutputAMIConfigWrapper aMessage) {
		this(aView, aMessage, COMMAND_NAME );
	}	
	
	private void createPanel() {
		super.add(getLinePanel());
		super.add(getGroupPanel());
	}

	@Override
	public String getTitle() {
		return TITLE;
	}
	
	/**
	 * Picks the column count from the framing text, then fills the columns left to right with a
	 * heading above each value. colIndex advances after each optional field, so AIS lands in the
	 * last column for every branch.
	 */
	private JPanel getGroupPanel() {
		int numberOfColumns = 6;
		int rowsToCreate = 3;
		boolean esf = false;
		boolean d4 = false;
		boolean e1 = false;

		// getFraming must not return null, since equalsIgnoreCase is called on the result. The
		// match ignores case, so "esf" takes the ESF branch.
		String frameType = messageWrapper.getFraming();

		if (frameType.equalsIgnoreCase("ESF")) {
			esf = true;
			// frame, zs, ssm, ais
			numberOfColumns = 4;
		} else if (frameType.equalsIgnoreCase("D4")) {
			d4 = true;
			// frame, zs, ais
			numberOfColumns = 3;
		} else {
			// Every framing other than ESF or D4 lands here and gets six columns: Framing, Zero
			// Suppression, CRC, SSM, Bit and AIS.
			e1 = true;
			// frame, zs, crc, ssm, bit, ais
			numberOfColumns = 6;
		}

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_GROUPSET);
		WidgetFactory.setColumns(lReturnPanel, columns);
		int colIndex = 0;

		columns[colIndex].add(WidgetFactory.createDisplayLabel(G_FRAME));
		columns[colIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFraming()));

		columns[colIndex].add(WidgetFactory.createDisplayLabel(G_ZS));
		columns[colIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZs()));

		if (e1) {
			columns[colIndex].add(WidgetFactory.createDisplayLabel(G_CRC));
			columns[colIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrc()));
		}

		// SSM is shown for ESF and for the fallback branch. With ESF it takes column 2; in the
		// fallback it takes column 3, after CRC.
		if (esf || e1) {
			columns[colIndex].add(WidgetFactory.createDisplayLabel(G_SSM));
			columns[colIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));

		}

		if (e1) {
			columns[colIndex].add(WidgetFactory.createDisplayLabel(G_BIT));
			columns[colIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBit()));

		}

		// colIndex is not advanced here because AIS fills the final column: index 3 for ESF, 2 for
		// D4 and 5 otherwise.
		columns[colIndex].add(WidgetFactory.createDisplayLabel(G_AIS));
		columns[colIndex].add(WidgetFactory
				.createDisplayFieldLabel(messageWrapper.getAis()));

		return lReturnPanel;		
	}
	
	/**
	 * Builds four columns (line identifier, Enabled, Compensation and Squelch) with one header row
	 * plus one row per output port, so 2 ports give 3 rows. Each getter below receives the
	 * zero-based port index.
	 */
	private JPanel getLinePanel() {
		int numberOfColumns = 4;
		int rowsInMessage = messageWrapper.getNumberOfOutputPorts();	
		int rowsToCreate = rowsInMessage + 1;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_LINESET);
		
		WidgetFactory.setColumns(lReturnPanel, columns);

		// The blank header cell keeps the three headings above their value columns.
		columns[0].add(WidgetFactory.createDisplayLabel(""));	
		columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));
		columns[2].add(WidgetFactory.createDisplayLabel(G_COMP));
		columns[3].add(WidgetFactory.createDisplayLabel(G_SQUELCH));


		for ( int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));			
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnabled(row)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getComp(row)));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch(row)));
		}
		
		return lReturnPanel;
	}
	
}
