/*
 * Shows the settings of the COM-3 port for editing in a titled two-part layout. getConfigPanel
 * fills one column with ten captions and, in the same order, a value column holding read-only
 * labels, combo boxes, an edit field and two spinners, so each value sits beside its caption.
 * Every value comes from the comm administration wrapper, looked up by the port AID. Baud rates
 * are first rewritten from abbreviated forms into plain numbers.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;
import javax.swing.JSpinner;

public class EditCommAdminPanel extends AbstractEditPanel implements IEditPanel,
	ITS3X50
{

	private ICommAdminWrapper messageWrapper;
	/**
	 * Used only to make the two spinners non-editable.
	 */
	private CommonUtils utils = new CommonUtils();
	private static final String TITLE =
			"Edit Comm Administration";
	private static final String MONITOR_TITLE = "Monitor:";
	private static final String KEEPALIVE_TITLE = "Keep Alive:";
	private static final String ENDOFTEXT_TITLE = "End Of Text:";
	private static final String ECHO_TITLE = "Echo:";
	private static final String REPALM_TITLE = "Report Alarm:";
	private static final String AUTOLOGOFF_TITLE = "Auto Log Off (mins):";
	private static final String PARITY_TITLE = "Parity";
	private static final String STOP_TITLE = "Stop Bits:";
	private static final String BAUD_TITLE = "Baud Rate:";
	private static final String COMM_TITLE = "COM:";
	/**
	 * Port AIDs at indexes 0 to 2, of which getConfigPanel uses only index 2.
	 */
	private String[] comAid =
	{"COM-1", "COM-2", "COM-3"};
	/**
	 * Range and step shared by the keep-alive and auto log off spinners: whole numbers 0 to 255.
	 */
	private int min = 0;
	private int max = 255;
	private int step = 1;

	private static final String[] MONITOR_CHOICES =
	{"INH", "ALW"};
	/**
	 * Choices for the Report Alarm row; the Monitor and Echo rows share MONITOR_CHOICES.
	 */
	private static final String[] COMPRI_CHOICES =
	{"ALW0", "ALW1", "ALW2", "INH"};


	/**
	 * initialize
	 *
	 * @param iNodeView INodeView
	 * @param aMessage  IMessageWrapper
	 */
	public void initialize (INodeView iNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon (iNodeView, aMessage);

		this.messageWrapper = (ICommAdminWrapper)aMessage;
		super.add (getConfigPanel());
	}

	/**
	 * getConfigPanel
	 *
	 * @return JPanel
	 */
	private JPanel getConfigPanel()
	{
		int numberOfColumns = 2;
		// Twelve rows are created, though only ten captions and ten values are added.
		int rowsToCreate = 12;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel (TITLE);


		JPanel[] lcolumns = WidgetFactory.createSpacedColumns (1, rowsToCreate,
				0, 1);
		// Two value columns are created, but only columns[1] receives widgets; columns[0] stays
		// empty.
		JPanel[] columns = WidgetFactory.createSpacedColumns (numberOfColumns,
				rowsToCreate, 0, 0);
		WidgetFactory.setColumns (lReturnPanel, lcolumns);
		WidgetFactory.setColumns (lReturnPanel, columns);

		// Caption order here must match the order widgets are added to columns[1] below, because
		// rows are paired only by position.
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (COMM_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (BAUD_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (MONITOR_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (KEEPALIVE_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (ENDOFTEXT_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (ECHO_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (REPALM_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (AUTOLOGOFF_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (PARITY_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (STOP_TITLE));
		JSpinner keepAliveSpin = null;
		JSpinner autoLogOffSpin = null;

		String bdRate;

		// only COM-3 is shown
		for (int i = 2; i < 3; i++)
		{
			columns[1].add (WidgetFactory.createTPDisplayFieldLabel (
					comAid[i]));
			// normalize the abbreviated baud rates to plain numbers
			bdRate = messageWrapper.getBaud (comAid[i]);
			// Abbreviated rates become plain numbers, e.g. "38.4K" gives "38400" and "115K" gives
			// "115200". Any other value is shown as received.
			if (bdRate.equalsIgnoreCase ("56K") ||
					bdRate.equalsIgnoreCase ("57.6K"))
				bdRate = "57600";
			// The checks run in sequence, but at most one can match, since each rewrites bdRate to
			// a plain number that no later check accepts.
			if (bdRate.equalsIgnoreCase ("38.4") ||
					bdRate.equalsIgnoreCase ("38.4K"))
				bdRate = "38400";
			if (bdRate.equalsIgnoreCase ("19.2") ||
					bdRate.equalsIgnoreCase ("19.2K"))
				bdRate = "19200";
			if (bdRate.equalsIgnoreCase ("115K") ||
					bdRate.equalsIgnoreCase ("115"))
				bdRate = "115200";
			columns[1].add (WidgetFactory.createTPDisplayFieldLabel (
					bdRate));
			// The spinners are built before the monitor combo box is added but are placed after
			// it, which keeps Keep Alive on the fourth row and Auto Log Off on the eighth.
			keepAliveSpin =
					WidgetFactory.createSizedSpinnerField ("KEEPALIVE" +
					comAid[i], messageWrapper.getKeepAlive (comAid[i]),
					min,
					max,
					step);
			utils.makeSpinnerNoneditable (keepAliveSpin);
			autoLogOffSpin =
					WidgetFactory.createSizedSpinnerField
					("AUTOLOGOFF " +
					comAid[i], messageWrapper.getAutoLogOff (comAid[i]),
					min,
					max,
					step);
			utils.makeSpinnerNoneditable (autoLogOffSpin);
			// Widget names join a prefix with the AID, as in "MONMSGCOM-3", while some prefixes
			// end in a space, giving "ECHO COM-3" and "AUTOLOGOFF COM-3", so the names are not all
			// in one form.
			columns[1].add (WidgetFactory.createComboBox ("MONMSG" +
					comAid[i],
					MONITOR_CHOICES,
					messageWrapper.getMonMsg (comAid[i])));
			columns[1].add (keepAliveSpin);
			columns[1].add (WidgetFactory.createEditField ("ENDOFTEXT" +
					comAid[i], messageWrapper.getEndofText (comAid[i])));
			columns[1].add (WidgetFactory.createComboBox ("ECHO " +
					comAid[i],
					MONITOR_CHOICES, messageWrapper.getEcho (comAid[i])));
			columns[1].add (WidgetFactory.createComboBox ("COMPRI" +
					comAid[i],
					COMPRI_CHOICES, messageWrapper.getCompri (comAid[i])));
			columns[1].add (autoLogOffSpin);
			// Parity and stop bits are only shown, as the last two rows.
			columns[1].add (WidgetFactory.createTPDisplayFieldLabel
					(messageWrapper.getParity (comAid[i])));
			columns[1].add (WidgetFactory.createTPDisplayFieldLabel
					(messageWrapper.getStop (comAid[i])));
		}
		return lReturnPanel;
	}

	/**
	 * getTitle
	 *
	 * @return String
	 */
	public String getTitle()
	{
		return TITLE;
	}


}
