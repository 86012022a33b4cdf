/*
 * Shows a node's system status as read-only title and value pairs read from an
 * ISystemConfigWrapper, with a refresh control below them. The constructor creates myPanel and
 * then calls addLine once per field, so each call appends one two-cell row. The last-change value
 * is first rewritten by formatDateTime.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemStatusPanel extends AbstractDisplayPanel
{
	private static final String TITLE                 = "System Status Settings";
	private static final String PWRA_TITLE            = "Power A: ";
	private static final String PWRB_TITLE            = "Power B: ";
	private static final String EXP_STATUS_TITLE      = "Expansion Status: ";
	private static final String EXT1_FAULT_TITLE      = "External Fault 1: ";
	private static final String EXT2_FAULT_TITLE      = "External Fault 2: ";
	private static final String IOC1EQPT_TITLE        = "IOC1 Equipment Status: ";
	private static final String IOC2EQPT_TITLE        = "IOC2 Equipment Status: ";
	private static final String OUT_QLEVEL_TITLE      = "Output Quality Level: ";
	private static final String LAST_CHG_TITLE        = "Last Config Change: ";
	private static final String LAST_CHG_TTIP         = "Format: YYYY-MM-DD hh:mm:ss";

	/**
	 * Grid that addLine fills; it must exist before the first addLine call.
	 */
	private JPanel myPanel;
  /**
   * Bold font shared by every title label; as a field initializer it is set before the constructor
   * body reaches addLine.
   */
  private Font titleFont = new Font("Arial", Font.BOLD, 12 );

	//this is the date format of the incoming last change value
	private static final String INPUT_DATE_FORMAT = "yy-MM-dd HH-mm-ss";

	//this is the date format we want to use in our GUI
	private static final String OUTPUT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";


	public ViewSystemStatusPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName)
	{
		super(aNodeView, messageData, aName);

		myPanel = new JPanel();
		// Zero rows with two columns lets the grid grow by one row per title and value pair.
		myPanel.setLayout(new GridLayout(0, 2, 5, 5));
		myPanel.setBackground(Color.WHITE);

		addLine(PWRA_TITLE, messageData.getPowerA(), null);
		addLine(PWRB_TITLE, messageData.getPowerB(), null);
		addLine(EXP_STATUS_TITLE, messageData.getExpStatus(), null);
		addLine(EXT1_FAULT_TITLE, messageData.getExt1Fault(), null);
		addLine(EXT2_FAULT_TITLE, messageData.getExt2Fault(), null);
		addLine(IOC1EQPT_TITLE, messageData.getIoc1EqptStatus(), null);
		addLine(IOC2EQPT_TITLE, messageData.getIoc2EqptStatus(), null);
		addLine(OUT_QLEVEL_TITLE, messageData.getOutputQLevel(), null);
		// Only this row gets a tooltip, which describes the reformatted timestamp.
		addLine(LAST_CHG_TITLE, formatDateTime(messageData.getLastChange()), LAST_CHG_TTIP);

		super.add(myPanel);
		// nodeView here is the inherited field, not the constructor parameter aNodeView.
		super.add(new RefreshPanel(nodeView, messageData, "RefreshSystemStatus"));
	}

	/**
	 *
	 * @param nodeView  the node view this panel belongs to
	 * @param messageData wrapper providing the data that
	 *                     is used to populate this panel.
	 */
	public ViewSystemStatusPanel(INodeView nodeView, ISystemConfigWrapper messageData)
	{
		this(nodeView, messageData, "ReadOnly");
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}

	/**
	 * Appends a bold title label and a bordered value label as one grid row; a null tooltip leaves
	 * the value label without one.
	 */
	private void addLine(String name, String value, String tooltip)
	{
		JLabel titleLabel = new JLabel(name);

		titleLabel.setFont(titleFont);

		JLabel valueLabel = new JLabel(value);
		valueLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
																BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		if (tooltip != null)
		{
			valueLabel.setToolTipText(tooltip);
		}

		myPanel.add(titleLabel);
		myPanel.add(valueLabel);
	}

	/**
	 *   takes string that is formatted:  yy-MM-dd HH-mm-ss
	 *   and returns string formatted as:  yyyy-MM-dd HH:mm:ss
	 *   (empty if the input cannot be parsed)
	 */
	private String formatDateTime(String dateTime)
	{
		// Stays empty when parsing fails, and the panel then shows an empty value.
		String result = "";

		// New formatter objects are made on each call, so no SimpleDateFormat instance is shared
		// between calls.
		SimpleDateFormat inputFormat = new SimpleDateFormat(INPUT_DATE_FORMAT);
		SimpleDateFormat outputFormat = new SimpleDateFormat(OUTPUT_DATE_FORMAT);

		try
		{
			// Parsing starts at the beginning of the text. A two-digit year is expanded by
			// SimpleDateFormat's rule, which places it within 80 years before and 20 years after
			// the current time, and the dashes between the time fields become colons in the
			// output.
			Date date = inputFormat.parse(dateTime);

			result = outputFormat.format(date);
		}
		catch (ParseException e)
		{
		}

		return result;

	}
}
