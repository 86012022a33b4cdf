/*
 * Edits GPS antenna settings held in an IGpsAntennaWrapper, with two layouts chosen by the
 * wrapper's device string. For the two devices tested, the panel shows cable length, elevation
 * mask, mode, latitude, longitude and elevation; each coordinate is split into a hemisphere box
 * plus degree, minute and decimal-minute spinners. Any other device gets length and mask only. The
 * constructor creates the widgets, initialize stores the wrapper, and getConfigPanel gives the
 * spinners numeric models from the wrapper's strings before laying them out. getModifiedMessage
 * copies widget values back by string key, using the same device test to decide whether the four
 * extra values are written.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.ui.wrappers.IGpsAntennaWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditGpsAntennaPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE
{
	private IGpsAntennaWrapper messageWrapper;

	private static final String TITLE			= "Antenna Administration";

	private static final String AID_TITLE		= "AID: ";
	private static final String LENGTH_TITLE	= "Cable Length (m): ";
	private static final String MASK_TITLE		= "Elevation Mask Angle: ";
	private static final String LAT_TITLE		= "Latitude: ";
	private static final String LONG_TITLE	    = "Longitude: ";
	private static final String ALT_TITLE		= "Elevation (m): ";

	private static final String MODE_TITLE		= "Mode: ";
	private static final String DEG_TITLE       = "Degrees ";
	private static final String MIN_TITLE       = "Minutes";
	private static final String DECMIN_TITLE    = "Decimal Minutes ";



	private static final String[] MODE_CHOICES = { "AUTO", "MANUAL" };
	private static final String[] LAT_CHOICES = { "N", "S" };
	private static final String[] LONG_CHOICES = { "W", "E" };

	/**
	 * getStringRange(0, 60) yields the 60 strings "0" through "59".
	 */
	private static final String[] MINS = getStringRange( 0, 60+0 );

	private JSpinner Spinlen;
	private JSpinner maskSpin;
	private JSpinner elevSpin;
	private JSpinner degSpin;
	private JSpinner MinSpin;
	private JSpinner MinSpin1;
	private JSpinner degSpin1;

	private JSpinner decimalSpin;
	private JSpinner decimalSpin1;

	private JComboBox modeBox;
	private JComboBox latBox;
	private JComboBox longBox;

	/**
	 * These hold the values shown right after setup, in the same string form the getters produce.
	 * They start as empty strings, and for other devices mode, latitude, longitude and elevation
	 * stay empty.
	 */
	private String initialLeng;
	private String initialMask;
	private String initialMode;
	private String initialLat;
	private String initialLong;
	private String initialElev;

	private CommonUtils utils;

	/**
	 * Every widget is created here, before initialize, so getConfigPanel and getModifiedMessage
	 * never meet a null widget. setup and setupold later replace the spinner models with ranged
	 * ones.
	 */
	public EditGpsAntennaPanel()
	{
		Spinlen = WidgetFactory.createSizedSpinnerField();
		maskSpin = WidgetFactory.createSizedSpinnerField();
		elevSpin = WidgetFactory.createSizedSpinnerField();
		degSpin   = WidgetFactory.createSizedSpinnerField();
		MinSpin  = WidgetFactory.createSizedSpinnerField();
		MinSpin1  = WidgetFactory.createSizedSpinnerField();
		degSpin1 = WidgetFactory.createSizedSpinnerField();

		decimalSpin = WidgetFactory.createSizedSpinnerField();
		decimalSpin1 = WidgetFactory.createSizedSpinnerField();

		modeBox = WidgetFactory.createComboBox( MODE_CHOICES );
		latBox = WidgetFactory.createComboBox( LAT_CHOICES );
		longBox = WidgetFactory.createComboBox( LONG_CHOICES );

		initialLeng = "";
		initialMask = "";
		initialMode = "";
		initialLat = "";
		initialLong = "";
		initialElev = "";

		utils = new CommonUtils();
	}

	/**
	 * Length and mask are written for every device. Writes go through the base class's
	 * messageWrapper field, while the device test and the return value use this class's
	 * IGpsAntennaWrapper field.
	 */
	@Override
	public IMessageWrapper getModifiedMessage()
	{
		super.messageWrapper.setString( "AntennaLength", getLength() );

		super.messageWrapper.setString( "AntennaMask", getMask() );

		// This device test matches the one in getConfigPanel, so mode and position are written
		// only when their widgets were shown and loaded.
		if (messageWrapper.getDevice().equals("TS3500") || messageWrapper.getDevice().equals("TS3600"))
		{
			super.messageWrapper.setString( "AntennaMode", getMode() );

			super.messageWrapper.setString( "AntennaLatitude", getLatitude() );
			super.messageWrapper.setString( "AntennaLongitude", getLongitude() );
			super.messageWrapper.setString( "AntennaElevation", getElevation() );
		}

		return messageWrapper;
	}

	@Override
	public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );
		messageWrapper = (IGpsAntennaWrapper) aMessage;
		super.add( getConfigPanel() );
	}

	private void setupold( IMessageWrapper aMessage )
	{
		// parseInt throws NumberFormatException on a non-numeric length. SpinnerNumberModel throws
		// IllegalArgumentException if the value lies outside 0 to 330; for example, "25" gives a
		// spinner at 25. The mask range is 0 to 45.
		SpinnerNumberModel sp = new SpinnerNumberModel( Integer.parseInt(messageWrapper.getLength()), 0, 330, 1);    //for value of the Spinner
		Spinlen.setModel(sp);
		SpinnerNumberModel mask = new SpinnerNumberModel( Integer.parseInt(messageWrapper.getMask()), 0, 45, 1);
		maskSpin.setModel(mask);

		// Records only length and mask, the two values this layout shows.
		getInitialDataOld();

	}

	private void setup( IMessageWrapper aMessage )
	{
		SpinnerNumberModel sp = new SpinnerNumberModel( Integer.parseInt(messageWrapper.getLength()), 0, 330, 1);    //for value of the Spinner
		Spinlen.setModel(sp);
		SpinnerNumberModel mask = new SpinnerNumberModel( Integer.parseInt(messageWrapper.getMask()), 0, 45, 1);
		maskSpin.setModel(mask);

		// Any mode other than exactly "AUTO" selects index 1, which is MANUAL.
		String smode = messageWrapper.getMode();
		if (smode.equals("AUTO"))
			modeBox.setSelectedIndex(0);
		else
		  modeBox.setSelectedIndex(1);

		// The text is read in the form getLatitude builds, for example "N-45-30-250". The first
		// character picks the hemisphere, and tokens 1 to 3 are read as degrees, minutes and
		// decimal minutes.
		String lat = messageWrapper.getLatitude();
		String slat = lat.substring(0,1);
		String deglat = utils.getToken(1, lat, "-");
		String minlat = utils.getToken(2, lat, "-");
		String declat = utils.getToken(3, lat, "-");

		// Any first character other than "N" selects "S"; likewise, for longitude anything other
		// than "W" selects "E".
		if (slat.equals("N"))
			latBox.setSelectedIndex(0);
		else
		  latBox.setSelectedIndex(1);

		// Allowed ranges are degrees 0 to 180, minutes 0 to 60 and decimal minutes 0 to 1000. A
		// parsed value outside its range makes the model constructor throw
		// IllegalArgumentException.
		SpinnerNumberModel deg = new SpinnerNumberModel( Integer.parseInt(deglat), 0, 180, 1);
		degSpin.setModel(deg);

		SpinnerNumberModel min = new SpinnerNumberModel( Integer.parseInt(minlat), 0, 60, 1);
		MinSpin.setModel(min);

		SpinnerNumberModel dec = new SpinnerNumberModel( Integer.parseInt(declat), 0, 1000, 1);
		decimalSpin.setModel(dec);

		String lng = messageWrapper.getLongitude();
		String slng = lng.substring(0,1);
		String deglng = utils.getToken(1, lng, "-");
		String minlng = utils.getToken(2, lng, "-");
		String declng = utils.getToken(3, lng, "-");

		if (slng.equals("W"))
			longBox.setSelectedIndex(0);
		else
		  longBox.setSelectedIndex(1);

		SpinnerNumberModel deg1 = new SpinnerNumberModel( Integer.parseInt(deglng), 0, 180, 1);
		degSpin1.setModel(deg1);

		SpinnerNumberModel min1 = new SpinnerNumberModel( Integer.parseInt(minlng), 0, 60, 1);
		MinSpin1.setModel(min1);

		SpinnerNumberModel dec1 = new SpinnerNumberModel( Integer.parseInt(declng), 0, 1000, 1);
		decimalSpin1.setModel(dec1);

		// Elevation is limited to 0 to 8000. The snapshot is taken only after every model is set,
		// so it reflects the loaded values.
		SpinnerNumberModel elev = new SpinnerNumberModel( Integer.parseInt(messageWrapper.getElevation()), 0, 8000, 1);
		elevSpin.setModel(elev);

		getInitialData();

	}

	private void getInitialDataOld()
	{
		initialLeng = Spinlen.getValue().toString();
		initialMask = maskSpin.getValue().toString();

	}

	/**
	 * Builds latitude and longitude exactly as getLatitude and getLongitude do, so a snapshot and
	 * a later read compare as equal strings when nothing was changed.
	 */
	private void getInitialData()
	{
		initialLeng = Spinlen.getValue().toString();
		initialMask = maskSpin.getValue().toString();
		initialMode = (String) modeBox.getSelectedItem();
		initialLat = initialLat = (String) latBox.getSelectedItem() + "-" + degSpin.getValue().toString() + "-"
				+ MinSpin.getValue().toString() + "-" + decimalSpin.getValue().toString();
		initialLong = (String) longBox.getSelectedItem() + "-" + degSpin1.getValue().toString()
				+ "-" + MinSpin1.getValue().toString() + "-" + decimalSpin1.getValue().toString();
		initialElev = elevSpin.getValue().toString();

	}

	private String getLength()
	{
		return Spinlen.getValue().toString();
	}

	private String getMask()
	{
		return maskSpin.getValue().toString();
	}

	private String getMode()
	{
		return (String) modeBox.getSelectedItem();
	}

	/**
	 * Joins the hemisphere and the three spinner values with hyphens and no padding; for example,
	 * S, 12, 5, 75 gives "S-12-5-75".
	 */
	private String getLatitude()
	{
		return (String) latBox.getSelectedItem() + "-" +  degSpin.getValue().toString() + "-"
				+ MinSpin.getValue().toString() + "-" + decimalSpin.getValue().toString();
	}

	private String getLongitude()
	{
		return (String) longBox.getSelectedItem() + "-" + degSpin1.getValue().toString()
				+ "-" + MinSpin1.getValue().toString() + "-" + decimalSpin1.getValue().toString();
	}

	private String getElevation()
	{
		return elevSpin.getValue().toString();
	}

	/**
	 * Row count doubles as the layout switch: 6 for the two tested devices, otherwise 2. The
	 * matching setup method runs first, so the spinners carry their models before they are added.
	 */
	private JPanel getConfigPanel()
	{
		int numberOfColumns = 1;
		int rowsToCreate;
		if (messageWrapper.getDevice().equals("TS3500") || messageWrapper.getDevice().equals("TS3600"))
			rowsToCreate = 6;
		else
		  rowsToCreate = 2;

		if ( rowsToCreate == 2 )
			setupold( messageWrapper );
		else
		  setup( messageWrapper );

		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );

		// Builds one label column and four value columns; in the two-row layout only value column
		// 0 is used.
		JPanel[] lcolumns= WidgetFactory.createSpacedColumns( numberOfColumns, rowsToCreate, 0, 1 );
		JPanel[] columns = WidgetFactory.createSpacedColumns( 4, rowsToCreate, 0 , 0 );


		WidgetFactory.setColumns( lReturnPanel, lcolumns );
		WidgetFactory.setColumns( lReturnPanel, columns );

		lcolumns[0].add( WidgetFactory.createDisplayLabel( LENGTH_TITLE ) );
		lcolumns[0].add( WidgetFactory.createDisplayLabel( MASK_TITLE ) );

        // Labels follow the same order as the widgets added to column 0, so each row pairs a label
        // with its control.
        if ( rowsToCreate == 6 )
        {
        	lcolumns[0].add( WidgetFactory.createDisplayLabel( MODE_TITLE ) );
        	lcolumns[0].add( WidgetFactory.createDisplayLabel( LAT_TITLE ) );
        	lcolumns[0].add( WidgetFactory.createDisplayLabel( LONG_TITLE ) );
      	  	lcolumns[0].add( WidgetFactory.createDisplayLabel( ALT_TITLE ) );
        }

        columns[0].add( Spinlen );
        columns[0].add( maskSpin );

        if ( rowsToCreate == 6 )
        {
        	columns[0].add( modeBox );
        	columns[0].add( latBox );
        	columns[0].add( longBox );
        	columns[0].add( elevSpin );

        	// Columns 1 to 3 get blanks for the length and mask rows, a heading on the mode row,
        	// then the latitude and longitude spinners. This places each coordinate's spinners
        	// beside its hemisphere box, and the elevation row has nothing in these columns.
        	columns[1].add( WidgetFactory.createDisplayLabel( "" ) );
        	columns[1].add( WidgetFactory.createDisplayLabel( "" ) );
        	columns[1].add( WidgetFactory.createDisplayLabel( DEG_TITLE) );
        	columns[1].add( degSpin );
        	columns[1].add( degSpin1 );

        	columns[2].add( WidgetFactory.createDisplayLabel( "" ) );
        	columns[2].add( WidgetFactory.createDisplayLabel( "" ) );
        	columns[2].add( WidgetFactory.createDisplayLabel( MIN_TITLE ) );
        	columns[2].add( MinSpin );
        	columns[2].add( MinSpin1 );

        	columns[3].add( WidgetFactory.createDisplayLabel( "" ) );
        	columns[3].add( WidgetFactory.createDisplayLabel( "" ) );
        	columns[3].add( WidgetFactory.createDisplayLabel( DECMIN_TITLE) );
        	columns[3].add( decimalSpin );
        	columns[3].add( decimalSpin1 );
        }

		return lReturnPanel;
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}



	/**
	 * Returns finish minus start strings counting up from start; for example, (0, 3) gives "0",
	 * "1", "2". Equal bounds give an empty array, and a start above finish throws
	 * NegativeArraySizeException.
	 */
	private static String []getStringRange(int start, int finish)
	{
		int dst=String.valueOf(finish).length();
		String []lResult=new String[finish-start];
		String value;
		for (int i=start; i<finish; i++)
		{
			value=String.valueOf(i);
			lResult[i-start]=value;
		}
		return lResult;
	}


}
