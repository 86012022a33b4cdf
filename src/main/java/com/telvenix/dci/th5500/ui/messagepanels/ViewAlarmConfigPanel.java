/*
 * Builds a read-only table of alarm configuration rows. The constructor stores the wrapper and
 * then builds the panel. The panel's single child is a grid holding a header row and then one row
 * per slot, with every cell value pulled from the wrapper: the id by slot, the AID by id and slot,
 * and the level and log by id alone. The level and log strings lose their first five characters.
 * The description column is filled from a fixed table keyed by the id.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewAlarmConfigPanel extends AbstractDisplayPanel {

	/**
	 * Source of every row's values; it must be set before createPanel runs, since
	 * getAttributePanel reads it while building each row.
	 */
	IAlarmConfigWrapper messageWrapper;
	
	private static final String TITLE = "Alarm Configuration";
  	/**
  	 * Header texts for columns 0, 1, 2 and 4; the header for column 3 is the literal "LOG" passed
  	 * in addColumnHeaders.
  	 */
  	private static final String AID = "AID";
  	private static final String EVENTID = "Event ID";
  	private static final String LEVEL = "Level";
  	private static final String DESPERADOS = "Description";

	   String attrnum = null;
 


	/**
	 * messageWrapper is assigned before createPanel is called because building the rows reads the
	 * wrapper; with the two steps swapped, the first wrapper call would be made on a null field.
	 */
	public ViewAlarmConfigPanel(INodeView aNodeView, IAlarmConfigWrapper aMessage, String aName) {
		 super(aNodeView, aMessage, aName);
		 messageWrapper = aMessage;
	     createPanel();
	}

    /**
     * Uses the fixed name "EditAlarmConfigPanel" when the caller gives none.
     */
    public ViewAlarmConfigPanel(INodeView aNodeView, IAlarmConfigWrapper aMessage) {
        this(aNodeView, aMessage, "EditAlarmConfigPanel");
    }


	private void createPanel() {
		// Adds the finished grid as this panel's only child.
		super.add(getAttributePanel());
	}
   
    /**
     * Fills the header row, so the array must hold at least five columns, indexes 0 to 4; each of
     * these columns later receives one data label per slot below its header.
     */
    private static void addColumnHeaders(JPanel[] rootColumns) {

        rootColumns[0].add(WidgetFactory.my_createDisplayLabel(ViewAlarmConfigPanel.AID));
        rootColumns[1].add(WidgetFactory.my_createDisplayLabel(ViewAlarmConfigPanel.EVENTID));
        rootColumns[2].add(WidgetFactory.my_createDisplayLabel(ViewAlarmConfigPanel.LEVEL));
        rootColumns[3].add(WidgetFactory.my_createDisplayLabel("LOG"));
        rootColumns[4].add(WidgetFactory.my_createDisplayLabel(ViewAlarmConfigPanel.DESPERADOS));
    }

    /**
     * Picks the cell style for a level: any non-null text, even an empty string, gets a
     * warning-style label, while null gets an empty plain display label.
     */
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return (lResult);
    }
    
    /**
     * Maps an alarm id to its description by a linear scan of a fixed table whose last row has the
     * key "END".
     */
    private static String getDescription(String id) {
    	
    	// Every key ends with a single space, and matching is exact and case-sensitive, so an id
    	// must carry that trailing space to find its text; where a key appears more than once,
    	// only its first entry is ever returned.
    	String[][] lookupTable = {

                {"BTTMODE ",  "BTT Mode Active"},
                {"EXPWRA ", "Power supply A in expansion failed"},
                {"EXPWRB ", "Power supply B in expansion failed"},
                {"EXNC1L1 ", "Missing information from CLK1 via Link 1"},
                {"EXNC1L2 ", "Missing information from CLK1 via Link 2"},
                {"EXNC2L2 ", "Missing information from CLK2 via Link 2"},
                {"EXSHELF ", "Expansion shelf out of service"},
                {"EXOTHCLK ", "Expansion Clock tracking the other main Clock"},
                {"EXNC2L1 ", "Missing information from CLK2 via Link 1"},
                {"CLKGONE ", "The Management card cannot detect the presence of  the indicated Clock card"},
                {"CLKFAIL ", "CLK Fail"},
                {"CLKWARM ", "Clock WarmUp"},
                {"CLKACTV ", "CLK Active "},
                {"CLKCDIN ", "Other Clock cards inserted "},
                {"CLKDISA ", "CLK Disagree in channel Quality "},
                {"CLKNCOM ", "Clock communication failure"},
                {"CLKOFFL ", "CLK offline"},
                {"CFGCHD ", "Configuration changed"},
                {"CFGRST ", "Configuration Reset"},
                {"CLKNVFL ", "Clock  NVRAM failed"},
                {"CLKSTBY ", "Clock in standby mode"},
                {"CLKCDRM ", "Other Clock card removed"},
                {"EXCD24HR ", "The indicated Clock card was in holdover for over 24 h"},
                {"ECCRDMM ", "Specified outputs have been disabled"},
                {"EPROTMM ", "There are less than two Output Driver cards in the indicated output pair"},
                {"EODRVMM ", "Expected output driver card mismatch"},
                {"EXCLKGONE ", "Expansion CLK card missing"},
                {"EXCLKIN ", "Expansion CLK inserted"},
                {"EXCLKRM ", "Expansion CLK removed"},
                {"EPROTMM ", "Expected output protection mismatch"},
                {"NVERROR ", "The non-volatile random access memory has failed on the indicated card"},
                {"OPCDFL ", "HW/FW failure has occurred on the indicated Output Driver card(s) or active Clock card"},
                {"OPCDNA ", "An Output Driver card was inserted in the indicated location in the shelf"},
                {"OPCDNP ", "The Clock cards cannot communicate with the indicated Output Driver card"},
                {"SNFAIL ", "An alarm signal is present in the shelf, but has not been identified by the card "},
                {"SNFREE ", "Free Run Mode"},
                {"SNHOLD ", "HoldOver Mode"},
                {"SNPWRA ", "The –48V A input failed"},
                {"SNPWRB ", "The –48V B input failed "},
                {"SECACTV ", "Inferior CLK is active"},
                {"SNSCSUS ", "Smart clock suspended "},
                {"SNDRIFT ", "Drift Exceeds Limits "},
                {"SNHAVL ", "Hold Over Available"},
                {"SNOPER ", "Sync in normal operating mode "},
                {"SNSAVL ", "Smartclock available"},
                {"SNSSM ", "SSM Algorithum Executed "},
                {"SNTRCK ", "Tracking This Input"},
                {"SGLSWMM ", "Single clock setting inconsistent"},
                {"SNAUTO ", "Auto mode selection"},
                {"SNFRCD ", "Forced mode selection"},
                {"SWDL ", "Software download mode active"},
                {"UNKALM ", "An alarm condition exists in the shelf"},
                {"MEASRNG ", "Measurement range Exdeeded "},
                {"MEASRP ", "Measurment Beyond Thresold"},
                {"RCKALM1 ", "Ext Rack Alarm 1 "},
                {"RCKALM2 ", "Ext Rack Alarm 2"},
                {"RCKALM3 ", "Ext Rack Alarm 3 "},
                {"RCKALM4 ", "Ext Rack Alarm 4"},
                {"RCKALM5 ", "Ext Rack Alarm 5"},
                {"RCKALM6 ", "Ext Rack Alarm 6"},
                {"RCKALM7 ", "Ext Rack Alarm 7"},
                {"RCKALM8 ", "Ext Rack Alarm 8"},
                {"RCKALM9 ", "Ext Rack Alarm 9"},
                {"RCKALM10 ", "Ext Rack Alarm 10"},
                {"XFER ", "Istate not Identical"},
                {"IMCRST ", "TRSC input high slip "},
                {"IMCCRST ", "IMC configuration reset"},
                {"IMCNVFL ", "IMC NVRAM failed"},
                {"INDISQ ", "input Disqualified"},
                {"INPSSM ", "Input SSM changed "},
                {"INMSDLY ", "Waiting for Measurememt"},
                {"INEXPH ", "Input excessive phase hits"},
                {"INMEAS ", "Disqualified by measurement"},
                {"INPAIS ", "Input AIS"},
                {"INPLOS ", "Input Loss of signal"},
                {"INPOOF ", "Input Loss of framing"},
                {"INPULL ", "Pull-in range exceeded"},
                {"LOGCLRD ", "EVT log cleared"},
                {"LSTCFGC ", "Latest configuration change"},
                {"MEASRST ", "Measurements restarted"},
                {"NETCLOS ", "Output Card Not Accessible"},
                {"OPCDIN ", "Output Card Inserted "},
                {"DIAGFAIL ", "DIAGFAIL"},
                {"DIAGWRN ", "DIAGWRN"},
                {"OPCDNP ", "Output card not present"},
                {"OPCDPMM ", "Output card protection mismatch"},
                {"OPCDRM ", "Output card removed"},
                {"OPPRFL ", "Output service on slot pair affected"},
                {"OPPTFL01 ", "Output port 01 failed"},
                {"OPPTFL40 ", "Output port 40 failed"},
                {"OPTALMEXT ", "Alarms on same ports-check external conditions"},
                {"OSTBYCLK ", "Output card using standby clock"},
                {"NORESP ", "Complete response not received"},
                {"OCCRDIN ", "Output connector  card inserted"},
                {"OCCRDRM ", "Output connector card removed"},
                {"PTAVAIL ", "Passthru mode available"},
                {"PTHRUMD ", "IMC passthru mode"},
                {"PTNA ", "Alarm on enabled/qualified input"},
                {"INPDIS ", "Input disabled and INPDISALM=Y"},


                {"END", ""}
            };
    	
    	// Stays empty when no key matches, including when id is null because equals(null) is
    	// false, so the method never returns null.
    	String value = "";
    	
    	// The loop stops only at the "END" row, so that row must stay last; without it the index
    	// would run past the array and throw.
    	for (int index=0; !lookupTable[index][0].equals("END"); index++) {
    		if (lookupTable[index][0].equals(id)) {
    			value = lookupTable[index][1];
    			break;
    		}
    	}
    	
    	return value;
    }
    

    @Override
    public String getTitle() 
    {
        return (ViewAlarmConfigPanel.TITLE);
    }
  
  
    /**
     * Builds the grid with a fixed 95 data rows plus a header row and a spacer row, so each of the
     * 6 columns gets 95 + 2 = 97 rows; only columns 0 to 4 receive labels. Each slot number 0 to
     * 94 is passed to the wrapper, so the wrapper must answer for all of them.
     */
    private JPanel getAttributePanel() {
    	
    	String lc_AID = null;
        int numberOfColumns = 6;
        int rowsInMessage = 95;
       
        
        int rowsToCreate = rowsInMessage + 2;  // Header row and Spacer row
        JPanel[] rootColumns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();

        // Add the columns to the Attribute Panel
        WidgetFactory.setColumns(lAttributePanel, rootColumns);

        // Headers are added before the loop so they take the first position in each column, above
        // the data rows.
        addColumnHeaders(rootColumns);
        // When we return we'll be returning a simple JPanel
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        // The grid is wrapped in a plain panel, and that outer panel is what the method returns.
        lReturnPanel.add(lAttributePanel);

        // Add the data rows
        for (int slot = 0; slot < rowsInMessage; slot++) {
        	
        	
        	
        	// The id fetched for this slot is the key for every other lookup in the row, including
        	// the description.
        	String test = messageWrapper.getAlarmAttrId(slot);
            	
        	lc_AID = messageWrapper.getAlarmAttrAid(test, slot);

        	 rootColumns[0].add(WidgetFactory.createDisplayFieldLabel(lc_AID));
             rootColumns[1].add(WidgetFactory.createDisplayFieldLabel((test)));
             
             String alm;
             
             try {
             String str = messageWrapper.getAlarmAttrLevel(test);
             // Drops the first five characters; for example, the seven-character value "ABCDEXY"
             // becomes "XY". A value shorter than five characters, or a null, throws and is caught
             // below, which leaves the cell empty.
             alm= str.substring(5, str.length());
             }catch (Exception e) {	
            	 // Any failure while fetching or trimming the level ends up as an empty cell
            	 // rather than stopping the table.
            	 alm = "";
             }
            
 			rootColumns[2].add(makeLevelColumn(alm));
 			
 			String log;
 			
 			 try {
 				String str = messageWrapper.getAlarmAttrLog(test);
 				// Trimmed the same way as the level: the five leading characters are removed, and
 				// a short or null value falls through to an empty cell.
 				log = str.substring(5, str.length());
             }catch (Exception e) {	
            	 log = "";
             }
 		    rootColumns[3].add(WidgetFactory.createDisplayFieldLabel(log));
 		    
 		    // Only the description cell is left-aligned; an id with no table entry shows an empty
 		    // cell.
 		    rootColumns[4].add(WidgetFactory.createDisplayFieldLabel(getDescription(test), JLabel.LEFT));
 		    

        }
        
        return lReturnPanel;
    }
   
}
