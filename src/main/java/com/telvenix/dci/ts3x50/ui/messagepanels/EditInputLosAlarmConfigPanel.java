/*
 * Shows the loss-of-signal (LOS) alarm settings as an editable one-row table and writes the edited
 * values back into the message. initialize casts the message to its alarm-configuration type, then
 * builds the panel; building calls setup, which copies the wrapper's LOS alarm time, two
 * severities and two service-affect flags into the combo boxes. getModifiedMessage reads the
 * widgets again and stores their values under the "Los..." keys. The same table and parsing appear
 * in the error alarm panel; only the wrapper getters, label and keys differ.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditInputLosAlarmConfigPanel extends AbstractEditPanel implements IEditPanel, ITS3X50
{

	/**
	 * Set by initialize and read by setup, so the cast must happen before the attribute panel is
	 * built.
	 */
	private IInputAlarmConfigWrapper messageWrapper;
	private static final String TITLE = "Los Alarm Configuration";
	private static final String[] LEVEL_CHOICES = { "CRITICAL", "MAJOR",
			"MINOR", "EVENT", "NOT ALARMED"};
	private static final String[] SERAFF_CHOICES = { "SA", "NSA" };

	/**
	 * Hours "0" to "999" and minutes "0" to "59"; a value's index equals its number, which is what
	 * lets setup select by parsed value.
	 */
	private static final String[] HRS = getStringRange(0, 1000);

	private static final String[] MINS = getStringRange(0, 60);


	/**
	 * Fixed "LOS" label, written back unchanged as the "Los" value.
	 */
	private JLabel AlmBox = WidgetFactory.createTPDisplayFieldLabel("LOS");
	private JComboBox HourBox = WidgetFactory.createComboBox(HRS);
	private JComboBox MinBox = WidgetFactory.createComboBox(MINS);
	private JComboBox Sev1Box = WidgetFactory.createComboBox(LEVEL_CHOICES);
	private JComboBox Sev2Box = WidgetFactory.createComboBox(LEVEL_CHOICES);
	private JComboBox Serf1Box = WidgetFactory.createComboBox(SERAFF_CHOICES);
	private JComboBox Serf2Box = WidgetFactory.createComboBox(SERAFF_CHOICES);

	/**
	 * Values shown just after loading, captured by getInitialData when setup finishes.
	 */
	private String initialAlm = "";
	private String initialTime = "";
	private String initialSev1 = "";
	private String initialSev2 = "";
	private String initialSerf1 = "";
	private String initialSerf2 = "";

	private CommonUtils utils = new CommonUtils();
	private JButton factoryBtn = null;

	/**
	 * getAttributePanel calls setup, which reads messageWrapper, so the cast has to come first.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputAlarmConfigWrapper) aMessage;
        
		super.add(getAttributePanel());

	}

	/**
	 * Copies the LOS alarm into the widgets. The time is "hours-minutes", e.g. "0-15": the text
	 * before the first '-' gives hour 0, and CommonUtils.getToken gives the second '-'-separated
	 * token, 15. The string must contain a '-', and the numbers must fit 0 to 999 and 0 to 59, or
	 * the substring or setSelectedIndex call throws.
	 */
	private void setup(IMessageWrapper aMessage)
	{

		String almTime =  messageWrapper.getLosAlarm_Time();
		int npos = almTime.indexOf("-");
		String almHr = almTime.substring(0,npos);
		String almMin = utils.getToken(1, almTime, "-");
		HourBox.setSelectedIndex(Integer.parseInt(almHr));
		MinBox.setSelectedIndex(Integer.parseInt(almMin));

		// Each severity must equal one of LEVEL_CHOICES exactly; unmatched text leaves the box's
		// default selection in place.
		String almSev1 = messageWrapper.getLosAlarm_Sev1();
		if (almSev1.equals("CRITICAL")) Sev1Box.setSelectedIndex(0);
		if (almSev1.equals("MAJOR")) Sev1Box.setSelectedIndex(1);
		if (almSev1.equals("MINOR")) Sev1Box.setSelectedIndex(2);
		if (almSev1.equals("EVENT")) Sev1Box.setSelectedIndex(3);
		if (almSev1.equals("NOT ALARMED")) Sev1Box.setSelectedIndex(4);

		String almSev2 = messageWrapper.getLosAlarm_Sev2();
		if (almSev2.equals("CRITICAL")) Sev2Box.setSelectedIndex(0);
		if (almSev2.equals("MAJOR")) Sev2Box.setSelectedIndex(1);
		if (almSev2.equals("MINOR")) Sev2Box.setSelectedIndex(2);
		if (almSev2.equals("EVENT")) Sev2Box.setSelectedIndex(3);
		if (almSev2.equals("NOT ALARMED")) Sev2Box.setSelectedIndex(4);

		// An exact "SA" picks index 0; any other value falls to index 1, "NSA".
		String almSerf1 = messageWrapper.getLosAlarm_SerAff1();
		if (almSerf1.equals("SA")) Serf1Box.setSelectedIndex(0);
		else Serf1Box.setSelectedIndex(1);
		String almSerf2 = messageWrapper.getLosAlarm_SerAff2();
		if (almSerf2.equals("SA")) Serf2Box.setSelectedIndex(0);
		else Serf2Box.setSelectedIndex(1);
		getInitialData();
	}

	/**
	 * Captures the loaded state, with the time rebuilt in the same "hours-minutes" form as
	 * getTime.
	 */
	private void getInitialData()
	{
		initialAlm = AlmBox.getText();
          initialTime = (String)HourBox.getSelectedItem() + "-" +(String)MinBox.getSelectedItem();
		initialSev1 = (String)Sev1Box.getSelectedItem();
		initialSev2 = (String)Sev2Box.getSelectedItem();
		initialSerf1 = (String)Serf1Box.getSelectedItem();
		initialSerf2 = (String)Serf2Box.getSelectedItem();
	}


	private void addColumnHeaders(JPanel[] columns)
	{

		columns[0].add(WidgetFactory.createColumnHeadLabel("ALARM"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("HRS"));
		columns[2].add(WidgetFactory.createColumnHeadLabel("MINS"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("SEVERITY1"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("SEVERITY2"));
		columns[5].add(WidgetFactory.createColumnHeadLabel("SERAFF1"));
		columns[6].add(WidgetFactory.createColumnHeadLabel("SERAFF2"));
	}

	/**
	 * Stores the widget values in the base class wrapper under the "Los..." keys and returns the
	 * typed field assigned in initialize.
	 */
	public IMessageWrapper getModifiedMessage()
	{
		super.messageWrapper.setString("Los", getAlarm());
		super.messageWrapper.setString("LosTime", getTime());
		super.messageWrapper.setString("LosSeverity1", getSeverity1());
		super.messageWrapper.setString("LosSeverity2", getSeverity2());
		super.messageWrapper.setString("LosSerAffect1", getSerAff1());
		super.messageWrapper.setString("LosSerAffect2", getSerAff2());
		return messageWrapper;
	}

	private String getAlarm() {
			String ts = AlmBox.getText();
		return ts;
	}

	/**
	 * Produces "hours-minutes" from the two selections, e.g. "23-59", which setup can parse back.
	 */
	private String getTime() {
           String ts = (String)HourBox.getSelectedItem() + "-" +(String)MinBox.getSelectedItem();
		return ts;
	}

	private String getSeverity1() {
		return (String)Sev1Box.getSelectedItem();
	}

	private String getSeverity2() {
		return (String)Sev2Box.getSelectedItem();
	}

	private String getSerAff1() {
		return (String)Serf1Box.getSelectedItem();
	}

	private String getSerAff2() {
		return (String)Serf2Box.getSelectedItem();
	}

	public String getTitle()
	{
		return TITLE;
	}

	/**
	 * Lays out seven columns of two rows, with headers on top and the widgets below. setup runs
	 * first, so each widget is added already showing the message's value.
	 */
	private JPanel getAttributePanel()
	{
		int numberOfColumns = 7;
		int rowsInMessage   = 2;
		int rowsToCreate    = 2;
		

		setup(messageWrapper);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		// The casts assume createColumns gives GridLayout panels; column 0 gets a 1-pixel vertical
		// gap and column 1 none.
		GridLayout glo = (GridLayout)columns[0].getLayout();
		glo.setVgap(1);

		glo = (GridLayout)columns[1].getLayout();
		glo.setVgap(0);
		glo.setHgap(0);

		super.setTable(columns);

		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel, columns);
		// Headers must go in before the widgets to occupy the first grid row.
		addColumnHeaders(columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		int row = 2;

		columns[0].add(AlmBox);
		columns[1].add(HourBox);
		columns[2].add(MinBox);
		columns[3].add(Sev1Box);
		columns[4].add(Sev2Box);
		columns[5].add(Serf1Box);
		columns[6].add(Serf2Box);

		return lReturnPanel;
	}

	/**
	 * Builds finish - start decimal strings from start up to finish - 1; (0, 1000) yields "0"
	 * through "999".
	 */
	private static String[] getStringRange(int start, int finish)
	{
		String lTemp = String.valueOf(finish);
		int lWidth = lTemp.length();

		String[] lResult = new String[finish - start];
		for (int i = start; i < finish; i++)
		{
			lResult[i - start] = String.valueOf(i);
		}
		return lResult;
	}

}
