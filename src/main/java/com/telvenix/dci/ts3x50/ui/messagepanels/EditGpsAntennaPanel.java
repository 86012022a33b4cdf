/*
 * Builds an editing form for GPS antenna settings (cable length, elevation mask angle, AUTO or
 * MANUAL mode, latitude, longitude and elevation) and writes the edited values back into a message
 * wrapper. initialize stores the wrapper and builds the form through getConfigPanel, which calls
 * setup to load the wrapper's values into spinner models and combo boxes and then lays out the
 * widgets. A mode-box listener enables the nine position widgets for MANUAL and disables them for
 * AUTO. getModifiedMessage later reads every widget and stores strings under fixed keys, so
 * initialize must run first.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditGpsAntennaPanel extends AbstractEditPanel implements IEditPanel, ITS3X50 {
    /**
     * Typed view of the message passed to initialize; setup and getConfigPanel read the current
     * settings from it.
     */
    private IGpsAntennaWrapper messageWrapper;

    private static final String TITLE = "Antenna Administration";

    private static final String LENGTH_TITLE = "Cable Length (m): ";
    private static final String MASK_TITLE = "Elevation Mask Angle: ";

    private static final String LAT_TITLE = "Latitude: ";
    private static final String LONG_TITLE = "Longitude: ";

    private static final String ALT_TITLE = "Elevation (m): ";

    private static final String MODE_TITLE = "Mode: ";

    private static final String DEG_TITLE = "Degrees ";
    private static final String MIN_TITLE = "Minutes";
    private static final String DECMIN_TITLE = "Decimal Minutes ";

    /**
     * The order of all three choice arrays matters: setup selects index 0 for AUTO, N and W and
     * index 1 for any other value.
     */
    private static final String[] MODE_CHOICES = {"AUTO",
							"MANUAL"};
    private static final String[] LAT_CHOICES = {"N",
						 "S"};
    private static final String[] LONG_CHOICES = {"W",
						  "E"};
    /**
     * Each spinner gets its real range and starting value in setup; the degSpin, MinSpin and
     * decimalSpin trio holds latitude and the trio ending in 1 holds longitude.
     */
    private JSpinner Spinlen = WidgetFactory.createSizedSpinnerField();
    private JSpinner maskSpin = WidgetFactory.createSizedSpinnerField();
    private JSpinner elevSpin = WidgetFactory.createSizedSpinnerField();
    private JSpinner degSpin = WidgetFactory.createSizedSpinnerField();
    private JSpinner MinSpin = WidgetFactory.createSizedSpinnerField();
    private JSpinner MinSpin1 = WidgetFactory.createSizedSpinnerField();
    private JSpinner degSpin1 = WidgetFactory.createSizedSpinnerField();
    private JSpinner decimalSpin = WidgetFactory.createSizedSpinnerField();
    private JSpinner decimalSpin1 = WidgetFactory.createSizedSpinnerField();
    private  JComboBox modeBox = WidgetFactory.createComboBox( MODE_CHOICES);
    private  JComboBox latBox = WidgetFactory.createComboBox( LAT_CHOICES);
    private  JComboBox longBox = WidgetFactory.createComboBox( LONG_CHOICES);

    /**
     * Snapshot of the loaded values, filled by getInitialData in the same string formats the
     * getters produce.
     */
    private String initialLeng = "";
    private String initialMask = "";

    private String initialMode = "";

    private String initialLat = "";
    private String initialLong = "";

    private String initialElev = "";
    private CommonUtils utils = new CommonUtils();
    /**
     * False when the loaded mode is AUTO; getConfigPanel uses it to set the starting enabled state
     * of the position widgets.
     */
    private  boolean isEnabled = true;
    
    /**
     * Function to get the modified message
     *
     * @return - IMessageWrapper
     */
    public IMessageWrapper getModifiedMessage() {
        // Values are read from the widgets at call time, so this returns whatever the user has
        // left on screen.
        super.messageWrapper.setString("AntennaLength", getLength());
        super.messageWrapper.setString("AntennaMask", getMask());

        super.messageWrapper.setString("AntennaMode", getMode());

        super.messageWrapper.setString("AntennaLatitude", getLatitude());
        super.messageWrapper.setString("AntennaLongitude", getLongitude());

        super.messageWrapper.setString("AntennaElevation", getElevation());
	
	// Returns the typed wrapper cast in initialize, not the inherited reference the setString
	// calls went through.
	return this.messageWrapper;
    }

    /**
     * Function to invoke this edit panel
     *
     * @param aNodeView   - INodeView
     * @param aMessage - IMessageWrapper
     */
    public void initialize(INodeView aNodeView,  
                           IMessageWrapper aMessage
    ) {
        super.setupEditPanelCommon(aNodeView, aMessage);
	// Throws ClassCastException unless the message is an IGpsAntennaWrapper, and must come before
	// getConfigPanel because setup reads this field.
	this.messageWrapper = (IGpsAntennaWrapper)aMessage;
        super.add(getConfigPanel()); 
    }  
    
     /** ---------------------------------------------------------------------  
     * Function to set up the various fields
     * ---------------------------------------------------------------------  
     */  
    private void setup(IMessageWrapper aMessage) {
	// parseInt throws NumberFormatException on non-numeric text, and SpinnerNumberModel throws
	// IllegalArgumentException when the value is outside its range; for example, a stored length
	// of 350 fails against the 0..300 limit.
	SpinnerNumberModel sp = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getLength()), 0, 300, 1);
	Spinlen.setModel(sp);
	utils.makeSpinnerNoneditable(Spinlen);

	SpinnerNumberModel mask = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getMask()), 5, 45, 1);
	maskSpin.setModel(mask);
	utils.makeSpinnerNoneditable(maskSpin);


	// Only an exact, case-sensitive "AUTO" selects index 0; any other value, including "auto",
	// shows MANUAL.
	String smode = messageWrapper.getMode();
        if(smode.equals("AUTO")){
	    modeBox.setSelectedIndex(0);
        }else{
	    modeBox.setSelectedIndex(1);
	}
	
	// The first character is read as the hemisphere and tokens 1 to 3 of the dash-split text as
	// degrees, minutes and decimal minutes, which is the layout getLatitude writes back, e.g.
	// "N-40-26-500"; an empty string makes substring throw StringIndexOutOfBoundsException.
	String lat = messageWrapper.getLatitude();
	String  slat = lat.substring(0,1);
	String deglat = utils.getToken(1,lat,"-");
	String minlat = utils.getToken(2,lat,"-");
	String declat = utils.getToken(3,lat,"-");
        // Any hemisphere other than "N" shows as S.
        if(slat.equals("N")){
	    latBox.setSelectedIndex(0);
        } else {
	    latBox.setSelectedIndex(1);
	}

	// Degrees are limited to 0..179 for both latitude and longitude.
	SpinnerNumberModel deg = new SpinnerNumberModel(Integer.parseInt(deglat), 0, 179, 1);
	degSpin.setModel(deg);
	utils.makeSpinnerNoneditable(degSpin);

	SpinnerNumberModel min = new SpinnerNumberModel(Integer.parseInt(minlat), 0, 59, 1);
	MinSpin.setModel(min);
	utils.makeSpinnerNoneditable(MinSpin);

	// Decimal minutes are limited to 0..999.
	SpinnerNumberModel dec = new SpinnerNumberModel(Integer.parseInt(declat), 0, 999, 1);
	decimalSpin.setModel(dec);
	utils.makeSpinnerNoneditable(decimalSpin);

	String lng = messageWrapper.getLongitude();
	String  slng = lng.substring(0,1);
	String deglng = utils.getToken(1,lng,"-");
	String minlng = utils.getToken(2,lng,"-");
	String declng = utils.getToken(3,lng,"-");
        // Any hemisphere other than "W" shows as E.
        if(slng.equals("W")){
	    longBox.setSelectedIndex(0);
        } else {
	    longBox.setSelectedIndex(1);
	}
	
	SpinnerNumberModel deg1 = new SpinnerNumberModel(Integer.parseInt(deglng), 0, 179, 1);
	degSpin1.setModel(deg1);
	utils.makeSpinnerNoneditable(degSpin1);

	SpinnerNumberModel min1 = new SpinnerNumberModel(Integer.parseInt(minlng), 0, 59, 1);
	MinSpin1.setModel(min1);
	utils.makeSpinnerNoneditable(MinSpin1);

	SpinnerNumberModel dec1 = new SpinnerNumberModel(Integer.parseInt(declng), 0, 999, 1);
	decimalSpin1.setModel(dec1);
	utils.makeSpinnerNoneditable(decimalSpin1);

	// Elevation is limited to 0..8000.
	SpinnerNumberModel elev = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getElevation()), 0, 8000, 1);
	elevSpin.setModel(elev);
	utils.makeSpinnerNoneditable(elevSpin);
	
	// Runs last so the snapshot reflects the values just loaded into every model.
	getInitialData();		
    } 

    /** ---------------------------------------------------------------------  
     * Function to Retrieve the initial values of the fields
     * ---------------------------------------------------------------------
    */  
    private void getInitialDataOld(){
	initialLeng = Spinlen.getValue().toString();
	initialMask = maskSpin.getValue().toString();
	initialMode = (String)modeBox.getSelectedItem();
    }
         /** ---------------------------------------------------------------------  
     * Function to Retrieve the initial values of the fields
     * ---------------------------------------------------------------------
    */  
    private void getInitialData(){
	// Builds the same strings that getLength, getMask, getMode, getLatitude, getLongitude and
	// getElevation return.
	initialLeng = Spinlen.getValue().toString();
	initialMask = maskSpin.getValue().toString();
	initialMode = (String)modeBox.getSelectedItem();
	initialLat = initialLat = (String)latBox.getSelectedItem() + "-"+
	    degSpin.getValue().toString() + "-" +
	    MinSpin.getValue().toString() + "-" +
	    decimalSpin.getValue().toString();
	initialLong = (String)longBox.getSelectedItem()+ "-"+
	    degSpin1.getValue().toString() + "-" +
	    MinSpin1.getValue().toString() + "-" +
	    decimalSpin1.getValue().toString();
	initialElev = elevSpin.getValue().toString();
    }
    /**
     * Function to get the cable length
     * 
     * @return - String 
     */
    private String getLength() {
	String ts1 = Spinlen.getValue().toString();
        return ts1;
    }

    /**
     * Function to get the mask angle
     * 
     * @return - String 
     */
    private String getMask() {
	String ts1 = maskSpin.getValue().toString();
        return ts1;
    }

     /**
     * Function to get the mode
     * 
     * @return - String 
     */
    private String getMode() {
	String ts = (String)modeBox.getSelectedItem();
        return ts;
    }


     /**
     * Function to get the  latitude
     * 
     * @return - String 
     */
    private String getLatitude() {
	// The models hold Integers, so the parts are not zero-padded: S, 33, 5 and 250 produce
	// "S-33-5-250".
	String ts = (String)latBox.getSelectedItem() + "-"+
	    degSpin.getValue().toString() + "-" +
	    MinSpin.getValue().toString() + "-" +
	    decimalSpin.getValue().toString();
        return ts;
    }
    /**
     * Function to get the longitude
     * 
     * @return - String 
     */
    private String getLongitude() {
	String ts = (String)longBox.getSelectedItem()+ "-"+
	    degSpin1.getValue().toString() + "-" +
	    MinSpin1.getValue().toString() + "-" +
	    decimalSpin1.getValue().toString();
        return ts;
    }
     /**
     * Function to get the elevation
     * 
     * @return - String 
     */
    private String getElevation() {
	String ts = elevSpin.getValue().toString();
        return ts;
    }

     /** ---------------------------------------------------------------------  
     * Function to create the admin panel
     * ---------------------------------------------------------------------
    */  
    private JPanel getConfigPanel() {

        // The widgets must be loaded by setup before the layout below and before the listener is
        // added.
        int numberOfColumns = 1;
        int rowsToCreate = 6;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
	setup(messageWrapper);
	// Uses the same exact, case-sensitive "AUTO" test as setup, so the starting enabled state
	// matches the selected mode.
	if(messageWrapper.getMode().equals("AUTO")){
	    isEnabled = false;
        }else{
	    isEnabled = true;
	}
	// One label column and four field columns, each with six rows.
	JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns,
							      rowsToCreate, 0,
							      1);
	JPanel[] columns = WidgetFactory.createSpacedColumns(4,
							     rowsToCreate, 0,
							     0);
	
	WidgetFactory.setColumns(lReturnPanel, lcolumns);
	WidgetFactory.setColumns(lReturnPanel, columns);
        // done with setup, fill the panels...
	
        lcolumns[0].add(WidgetFactory.createDisplayLabel(LENGTH_TITLE)); 
	// Label order must match the widget order added to columns[0]: length, mask, mode, latitude,
	// longitude and elevation.
	lcolumns[0].add(WidgetFactory.createDisplayLabel(MASK_TITLE)); 
	lcolumns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE)); 
        lcolumns[0].add(WidgetFactory.createDisplayLabel(LAT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(LONG_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(ALT_TITLE));

	columns[0].add(Spinlen); 

        // The listener is added after setup has already selected the mode, so loading does not
        // fire it and the starting state comes from isEnabled instead. Changing the selection also
        // fires a DESELECTED event for the old item, so only SELECTED events are acted on.
        modeBox.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent itemEvent) {
		    int state = itemEvent.getStateChange();
		    if (state == ItemEvent.SELECTED) {
			// AUTO disables the hemisphere boxes, the six coordinate spinners and elevation, while
			// length, mask and mode stay editable.
			if(itemEvent.getItem().toString().equalsIgnoreCase("AUTO")){
			    latBox.setEnabled(false);
			    longBox.setEnabled(false);
			    elevSpin.setEnabled(false);
			    degSpin.setEnabled(false);
			    degSpin1.setEnabled(false);
			    MinSpin.setEnabled(false);
			    MinSpin1.setEnabled(false); 
			    decimalSpin.setEnabled(false);
			    decimalSpin1.setEnabled(false);

			}else{
			    latBox.setEnabled(true);
			    longBox.setEnabled(true);
			    elevSpin.setEnabled(true);
			    degSpin.setEnabled(true);
			    degSpin1.setEnabled(true);
			    MinSpin.setEnabled(true);
			    MinSpin1.setEnabled(true); 
			    decimalSpin.setEnabled(true);
			    decimalSpin1.setEnabled(true);
			}
		    }
		}
	    });

        columns[0].add(maskSpin); 
        columns[0].add(modeBox); 
	// add returns the component it was given, so setEnabled applies to latBox itself.
	columns[0].add(latBox).setEnabled(isEnabled);
        columns[0].add(longBox).setEnabled(isEnabled);
        columns[0].add(elevSpin).setEnabled(isEnabled);

	// Two blank rows push the header onto the Mode row, so the latitude and longitude spinners
	// line up with the Latitude and Longitude labels.
	columns[1].add(WidgetFactory.createDisplayLabel(""));
	columns[1].add(WidgetFactory.createDisplayLabel(""));
	columns[1].add(WidgetFactory.createDisplayLabel(DEG_TITLE)); 
	columns[1].add(degSpin).setEnabled(isEnabled); 
	columns[1].add(degSpin1).setEnabled(isEnabled); 

	columns[2].add(WidgetFactory.createDisplayLabel(""));
	columns[2].add(WidgetFactory.createDisplayLabel(""));
	columns[2].add(WidgetFactory.createDisplayLabel(MIN_TITLE));  
	columns[2].add(MinSpin).setEnabled(isEnabled); 
	columns[2].add(MinSpin1).setEnabled(isEnabled); 

	columns[3].add(WidgetFactory.createDisplayLabel(""));
	columns[3].add(WidgetFactory.createDisplayLabel(""));
	columns[3].add(WidgetFactory.createDisplayLabel(DECMIN_TITLE)); 
	columns[3].add(decimalSpin).setEnabled(isEnabled);
	columns[3].add(decimalSpin1).setEnabled(isEnabled);

	return lReturnPanel;
    } // end configPanel
    /**
     * Function to get the title 
     * 
     * @return - String TITLE
     */
    public String getTitle(){
	return TITLE;
    }

     /*
     *param1-start- first number in range
     *param2-finish- end of range (exclusive)
     *
     *        
     */
    private static String[] getStringRange(final int start, int finish) {
        String.valueOf(finish).length();
        // The array holds finish minus start entries: (3, 6) gives {"3", "4", "5"}, equal bounds
        // give an empty array and finish below start throws NegativeArraySizeException.
        String[] lResult = new String[(finish - start)];
        for ( int i = start; i < finish; i++ ) {
            lResult[(i-start)] = (String.valueOf(i));
        }
        return lResult; 
    } //end getStringRange

} //end class
