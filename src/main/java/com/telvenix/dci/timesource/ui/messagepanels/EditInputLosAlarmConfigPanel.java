/*
 * Builds a one-row editor for loss-of-signal alarm settings: a fixed LOS label, hour and minute
 * pickers, two severity pickers and two service-affecting pickers, laid out in seven columns under
 * headers. initialize stores the wrapper and builds the panel, and getAttributePanel calls setup
 * first so every box is preselected from the wrapper's stored values before it is placed.
 * getModifiedMessage later reads the boxes back and writes six string keys into the message,
 * joining hours and minutes with a hyphen in the same form that setup parses.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.ui.wrappers.IInputAlarmConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

//**********************************************************
//  E D I T   M E S S A G E   P A N E L   (Los Alarm Configuration)
//**********************************************************

public class EditInputLosAlarmConfigPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE {

  //************************************************************
  // Field Declarations
  //************************************************************

  private   IInputAlarmConfigWrapper    messageWrapper;

	//The TItle of the panel should be set here.
	private static final String TITLE             = "Los Alarm Configuration";

	/**
	 * Order matters: setup maps each severity name to its index here, so CRITICAL is 0 and NOT
	 * ALARMED is 4.
	 */
	private static final String[] LEVEL_CHOICES = new String[] { "CRITICAL",
                                                                           "MAJOR",
                                                                           "MINOR",
                                                                           "EVENT",
                                                                           "NOT ALARMED" };

  /**
   * setup selects index 0 for exactly SA and index 1 for any other value.
   */
  private static final String[] SERAFF_CHOICES = new String[] {"SA","NSA" };

	/**
	 * Entry i holds the text of i, so a parsed number can be used directly as an index: HRS covers
	 * 0 to 999 and MINS covers 0 to 59.
	 */
	private static final String[] HRS = getStringRange(0,1000);
	private static final String[] MINS = getStringRange(0,60);


	/**
	 * Fixed text that the user cannot change; getModifiedMessage still writes it under the Los
	 * key.
	 */
	private JLabel                AlmBox = WidgetFactory.createTPDisplayFieldLabel("LOS");
	private JComboBox             HourBox   = WidgetFactory.createComboBox(HRS);
  private JComboBox             MinBox = WidgetFactory.createComboBox(MINS);
	private JComboBox             Sev1Box    = WidgetFactory.createComboBox(LEVEL_CHOICES);
  private JComboBox             Sev2Box = WidgetFactory.createComboBox(LEVEL_CHOICES);
  private JComboBox             Serf1Box    = WidgetFactory.createComboBox(SERAFF_CHOICES);
  private JComboBox             Serf2Box = WidgetFactory.createComboBox(SERAFF_CHOICES);



	/**
	 * Snapshot of the selections, taken by getInitialData at the end of setup.
	 */
	private String                initialAlm    = "";
	private String                initialTime    = "";
	private String                initialSev1    = "";
  private String                initialSev2   = "";
	private String                initialSerf1    = "";
  private String                initialSerf2   = "";

  private CommonUtils           utils = new CommonUtils();
  private JButton factoryBtn = null;

  //************************************************************
  // Class Methods
  //************************************************************

  public void initialize( INodeView aNodeView, IMessageWrapper aMessage ) {

      super.setupEditPanelCommon( aNodeView, aMessage );

      // Must be set before getAttributePanel runs, since setup reads every stored value from this
      // wrapper.
      this.messageWrapper    = (IInputAlarmConfigWrapper) aMessage;

      super.add( getAttributePanel() );



  }

	//************************************************************
  // Private Methods
  //************************************************************

	private void setup(IMessageWrapper aMessage)
	{
                // The alarm time is stored as "hours-minutes"
                String almTime = messageWrapper.getLosAlarm_Time();
                // Expects a hyphen in the stored time; with none, indexOf gives -1 and substring
                // throws. For "12-30" the hour text is "12".
                int npos = almTime.indexOf("-");
                String almHr = almTime.substring(0,npos);
                String almMin = utils.getToken(1,almTime,"-");
                // Index equals value because HRS and MINS start at 0, so "12-30" selects hour 12
                // and minute 30. A non-numeric part throws NumberFormatException, and more than
                // 999 hours or 59 minutes makes setSelectedIndex throw IllegalArgumentException.
                HourBox.setSelectedIndex(Integer.parseInt(almHr));
                MinBox.setSelectedIndex(Integer.parseInt(almMin));

                String almSev1 = messageWrapper.getLosAlarm_Sev1();
                // Indexes follow LEVEL_CHOICES; a value matching none of the five names leaves the
                // box on its initial selection. The same holds for Sev2Box below.
                if (almSev1.equals("CRITICAL"))   Sev1Box.setSelectedIndex(0);
		if (almSev1.equals("MAJOR"))      Sev1Box.setSelectedIndex(1);
		if (almSev1.equals("MINOR"))      Sev1Box.setSelectedIndex(2);
                if (almSev1.equals("EVENT"))      Sev1Box.setSelectedIndex(3);
                if (almSev1.equals("NOT ALARMED")) Sev1Box.setSelectedIndex(4);

                String almSev2 = messageWrapper.getLosAlarm_Sev2();
                if (almSev2.equals("CRITICAL"))   Sev2Box.setSelectedIndex(0);
		if (almSev2.equals("MAJOR"))      Sev2Box.setSelectedIndex(1);
		if (almSev2.equals("MINOR"))      Sev2Box.setSelectedIndex(2);
                if (almSev2.equals("EVENT"))      Sev2Box.setSelectedIndex(3);
                if (almSev2.equals("NOT ALARMED")) Sev2Box.setSelectedIndex(4);

                String almSerf1 = messageWrapper.getLosAlarm_SerAff1();
                // Any value other than exactly SA, including an empty string, selects NSA.
                if (almSerf1.equals("SA"))   Serf1Box.setSelectedIndex(0);
		else Serf1Box.setSelectedIndex(1);

                String almSerf2 = messageWrapper.getLosAlarm_SerAff2();
                if (almSerf2.equals("SA"))   Serf2Box.setSelectedIndex(0);
		else Serf2Box.setSelectedIndex(1);

		// Runs last so the snapshot reflects the values just applied to the boxes.
		getInitialData();
                
	}

        private void getInitialData()
	{
                        initialAlm = AlmBox.getText() ;
                        // Same hours-minutes form that getTime produces.
                        initialTime = (String)HourBox.getSelectedItem() + "-" + (String)MinBox.getSelectedItem() ;
                        initialSev1 = (String)Sev1Box.getSelectedItem() ;
                        initialSev2 = (String)Sev2Box.getSelectedItem() ;
                        initialSerf1 = (String)Serf1Box.getSelectedItem() ;
                        initialSerf2 = (String)Serf2Box.getSelectedItem() ;
	}

	private void addColumnHeaders(JPanel[] columns)
	{
		// Each header is added to its column before any widget, so it lands in the first grid row
		// above that column's widget.
		columns[0].add(WidgetFactory.createColumnHeadLabel("ALARM"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("HRS"));
               	columns[2].add(WidgetFactory.createColumnHeadLabel("MINS"));
                columns[3].add(WidgetFactory.createColumnHeadLabel("SEVERITY1"));
                columns[4].add(WidgetFactory.createColumnHeadLabel("SEVERITY2"));
		columns[5].add(WidgetFactory.createColumnHeadLabel("SERAFF1"));
		columns[6].add(WidgetFactory.createColumnHeadLabel("SERAFF2"));
	}

	public IMessageWrapper getModifiedMessage()
	{
		// Writes through the base class's wrapper, which setupEditPanelCommon received from the
		// same message argument that initialize cast into this class's field; that field is what
		// gets returned.
		super.messageWrapper.setString( "Los", getAlarm() );
                super.messageWrapper.setString( "LosTime", getTime() );
                super.messageWrapper.setString( "LosSeverity1", getSeverity1() );
                super.messageWrapper.setString( "LosSeverity2", getSeverity2() );
                super.messageWrapper.setString( "LosSerAffect1", getSerAff1() );
                super.messageWrapper.setString( "LosSerAffect2", getSerAff2() );

                return messageWrapper;
	}


	private String getAlarm()
	{
		return AlmBox.getText();
	}

        private String getTime()
	{
		// Recombines the pickers as hours-minutes; for example hour 5 and minute 7 give "5-7", the
		// form setup splits.
		return (String) HourBox.getSelectedItem() + "-" + (String) MinBox.getSelectedItem();
	}

	private String getSeverity1()
	{
		return (String) Sev1Box.getSelectedItem();
	}

        private String getSeverity2()
	{
		return (String) Sev2Box.getSelectedItem();
	}

	private String getSerAff1()
	{
		return (String)Serf1Box.getSelectedItem();
	}

        private String getSerAff2()
	{
		return (String)Serf2Box.getSelectedItem();
	}

	public String getTitle()
	{
		return TITLE;
	}

	private JPanel getAttributePanel()
	{
		int numberOfColumns = 7;
		int rowsInMessage = 2;
		// Integer division makes 2 / 7 zero, so two rows are created: one for headers and one for
		// the widgets.
		int rowsToCreate  = (rowsInMessage / numberOfColumns) + 2;

		// Runs before any box is added, so the panel shows the stored values from the start.
		setup(messageWrapper);
                JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
                // The casts assume createColumns gives these columns a GridLayout, otherwise they
                // throw ClassCastException. Only the first two columns get their gaps changed.
                GridLayout glo  = (GridLayout) columns[0].getLayout();
                glo.setVgap(1);
                glo  = (GridLayout) columns[1].getLayout();
                glo.setVgap(0);
                glo.setHgap(0);

                // The base class gets the same array objects that are filled below, so the widgets
                // added later are part of that table.
                super.setTable( columns);

		JPanel lAttributePanel = WidgetFactory.createNormalPanel( );
		WidgetFactory.setColumns( lAttributePanel , columns );



                addColumnHeaders(columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel( );
		lReturnPanel.add( lAttributePanel);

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



   //************************************************************
   // Static Methods
   //************************************************************


   private static String[] getStringRange( int start, int finish ) {

      int length = String.valueOf(finish).length();



      // finish is exclusive: (0, 1000) yields 1000 entries, "0" to "999". A finish below start
      // makes the size negative and throws NegativeArraySizeException.
      String[] lResult = new String[ finish - start ];


      for( int i = start; i < finish; i++ ) {
             String  value = String.valueOf(i);

           lResult[ i - start ] = value;

      }

      return lResult;
    }



    }
