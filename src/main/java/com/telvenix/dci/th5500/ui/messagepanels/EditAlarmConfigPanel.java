/*
 * Builds an editable alarm attribute table with four columns: AID, event ID, level and log flag.
 * It reads one row per alarm entry from the alarm-config wrapper. initialize stores the wrapper
 * before building the table, because every row is read from it. getAttributePanel fills lookup
 * sets from fixed event-ID lists and uses them to choose the level choices each row offers and
 * whether that row's level or log combo box is disabled. Each combo box is named by a prefix plus
 * its event ID, for example "AlarmAttrLevel" + id.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.IAlarmConfigWrapper;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditAlarmConfigPanel  extends AbstractEditPanel
    implements IEditPanel, ITIMEHUB5500 {
    private IAlarmConfigWrapper messageWrapper;
    
    private static final String TITLE = "Alarm Configuration";
    private static final int COMPHEIGHT = 22;
    private static final String EVENTID = "Event ID";
    private static final String LEVEL = "Level";
    
    /**
     * Log flag choices; each ends in a space, as the event IDs in the lists below do.
     */
    private static final String[] ELEV_CHOICES = { "Y ", "N " };
    
    private static final String[] LEVEL_CHOICES = { "FAIL", "MAJOR", "MINOR", "NONALM","NONE"};
    private static final String[] NO_FAIL_CHOICES = { "MAJOR", "MINOR", "NONALM","NONE"};
    private static final String[] NONE_NONALM_CHOICES = { "NONALM", "NONE"};
    /**
     * IDs whose level combo offers every level but is disabled. Set lookups are exact, so an ID
     * matches only when it carries the same trailing space.
     */
    private static final String[] PROHIBITED_LEVELS = { "CFGRST ", "NETCLOS ", "RCKALM1 ", "RCKALM2 ", 
    	"RCKALM3 ", "RCKALM4 ", "RCKALM5 ", "RCKALM6 ", "RCKALM7 ", "RCKALM8 ", "RCKALM9 ", 
    	"RCKALM10 ", "BTTMODE ", "CFGCHD ", "CLKGONE ", "ECCRDMM ", "EODRVMM ", "EXCLKIN ", "EXCLKRM ", 
    	"EXNC1L1 ", "EXNC1L2 ", "EXNC2L1 ", "EXNC2L2 ", "EXOTHCLK ", "EXPWRA ", "EXPWRB ", "EXCLKGONE ", 
    	"EXSHELF ", "EXCD24HR ", "NVERROR ", "IMCCRST ", "IMCNVFL ", "IMCRST ", "LOGCCRD ", 
    	"LSTCFGL ", "LSTCFGC ", "SGLSWMM ", "SNAUTO ", "SNFAIL ", "SNFRCD ", "SNMAN ", "SNPWRA ", 
    	"SNPWRB ", "SWDL ", "UNKALM ", "NORESP ", "OPCDFL ", "EPROTMM ", "OPCDNP ", "OCCRDIN ", 
    	"OCCRDRM ", "OPCDFL ", "OPCDIN ", "OPCDNA ", "OPCDNP ", "OPCDPMM ", "OPCDRM ", "OPPRFL ", 
    	"OPPTFL01 ", "OPPTFL40 ", "OPTALMEXT ", "OSTBYCLK ", "PTAVAIL ", "PTHRUMD ", "PTNA "};
    /**
     * IDs whose level combo offers only NONALM and NONE.
     */
    private static final String[] NONE_NONALM_ONLY = { "CLKACTV ", "CLKCDRM ", "CLKSTBY ", "INPSSM ", 
    	"MEARST ", "SNHAVL ", "SNOPER ", "SNTRCK ", "SNSAVL ", "SNSSM ", "TRCSLIP ", "CLKSDBY "};
    /**
     * IDs whose level combo offers every level except FAIL.
     */
    private static final String[] NO_FAIL = {"INDISQ ", "INEXPH ", "INMEAS ", "INMSDLY ", "INPAIS ", 
    	"INPLOS ", "INPOOF ", "INPSSM ", "INPULL ", "MEASRNG ", "MEASPR ", "MEASRST ", "SNHOLD ",
    	"CLKCDIN ", "INPDIS "};
    /**
     * IDs whose log combo is disabled, independent of how their level combo is handled.
     */
    private static final String[] NO_LOG = {"BTTMODE ", "CFGCHD ", "CLKGONE ", "EXSHELF ", "IMCRST ",
    	"LOGCCRD ", "LSTCKGC ", "LSTCFGC ", "SGLSWMM ", "SNFAIL ", "SWDL ", "UNKALM ", "NORESP ",
    	"NETCLOS " };
    
    /**
     * These sets are rebuilt from the arrays on each getAttributePanel call, so lookups during row
     * building are constant time.
     */
    private HashSet prohibitedLevelSet;
    private HashSet nonAlmSet;
    private HashSet noFailSet;
    private HashSet noLogSet;
    private JButton factoryBtn = null;

    /**
     * The common setup runs first. The cast throws ClassCastException unless the message is an
     * IAlarmConfigWrapper.
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
    	super.setupEditPanelCommon( aNodeView, aMessage);    
    	
    	messageWrapper = (IAlarmConfigWrapper) aMessage;
    	
    	super.add(getAttributePanel());    	
    }
    
    /**
     * Adds one header per column; because it runs after the blank row is added, the headers form
     * the second row.
     */
    private void addColumnHeaders(JPanel[] columns)
    {
        columns[0].add(WidgetFactory.createColumnHeadLabel("AID"));
        columns[1].add(WidgetFactory.createColumnHeadLabel(EVENTID));
        columns[2].add(WidgetFactory.createColumnHeadLabel(LEVEL));
        columns[3].add(WidgetFactory.createColumnHeadLabel("LOG"));
    }
    
    /**
     * Returns a warning label for a non-null value and an empty display label for null.
     */
    private static JComponent makeLevelColumn(String aValue)
    {
        JLabel lResult = null;
        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else
        {
            lResult = WidgetFactory.createDisplayLabel("");
        }
        
        return lResult;
    }
    
    public String getTitle() {
        return TITLE;
    }
    
    private JPanel getAttributePanel()
    {
    	prohibitedLevelSet = new HashSet();
    	for (int i = 0; i < PROHIBITED_LEVELS.length; i++) {
    		prohibitedLevelSet.add(PROHIBITED_LEVELS[i]);
    	}
    	nonAlmSet = new HashSet();
    	for (int i = 0; i < NONE_NONALM_ONLY.length; i++) {
    		nonAlmSet.add(NONE_NONALM_ONLY[i]);
    	}
    	noFailSet = new HashSet();
    	for (int i= 0; i < NO_FAIL.length; i++) {
    		noFailSet.add(NO_FAIL[i]);
    	}
    	noLogSet = new HashSet();
    	for (int i = 0; i < NO_LOG.length; i++) {
    		noLogSet.add(NO_LOG[i]);
    	}
    	
        int numberOfColumns = 4;
        // The loop below always reads rows 0 through 94 from the wrapper.
        int rowsInMessage = 95;
        // one blank row, one header row and spare rows beyond the message rows
        int rowsToCreate =  rowsInMessage + 4;

        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
       
        // Sets a one-pixel vertical gap in each of the four columns. Each cast throws if a
        // column's layout is not a GridLayout.
        GridLayout glo = (GridLayout)columns[0].getLayout();
	    glo.setVgap(1); 
	    glo = (GridLayout)columns[1].getLayout();
	    glo.setVgap(1);
	    glo = (GridLayout)columns[2].getLayout();
	    glo.setVgap(1);
	    glo = (GridLayout)columns[3].getLayout();
	    glo.setVgap(1);
	    
        super.setTable(columns);
        
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);
        // One blank cell per column forms the first row, above the headers.
        columns[0].add(WidgetFactory.createDisplayLabel(""));
        columns[1].add(WidgetFactory.createDisplayLabel(""));
        columns[2].add(WidgetFactory.createDisplayLabel(""));
        columns[3].add(WidgetFactory.createDisplayLabel(""));
        
        addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);
        String Alarm; String alm;
        // Reassigned for every row, either from the log text or as an empty string.
        String log = "";
        for (int row = 0; row < rowsInMessage; row++) {
        	
        	// The event ID is read by row index, and the log, level and AID are then looked up by
        	// that ID.
        	String attrId = messageWrapper.getAlarmAttrId(row);
        	String attrLog = messageWrapper.getAlarmAttrLog(attrId);
      
        	Dimension dimAID = new Dimension(70, COMPHEIGHT);
        	Dimension dimEventId = new Dimension(80, COMPHEIGHT);
        	JLabel lblName = WidgetFactory.createTPDisplayFieldLabelWithSize(messageWrapper.getAlarmAttrAid(attrId, row),dimAID);
            columns[0].add(lblName);
            columns[1].add(WidgetFactory.createTPDisplayFieldLabelWithSize(messageWrapper.getAlarmAttrId(row),dimEventId));

			Alarm = messageWrapper.getAlarmAttrLevel(attrId);
		    try{
		    	// Drops the first five characters, so "abcdeMAJOR" becomes "MAJOR". A null value
		    	// or one shorter than five characters throws, and the catch turns it into an empty
		    	// selection.
		    	alm = Alarm.substring(5,Alarm.length());
		    }
		    catch(Exception e){
		    	alm = "";
		    }
            Dimension dimLevel = new Dimension(70, COMPHEIGHT);		    
            Dimension dimLog = new Dimension(40, COMPHEIGHT);
            // The first matching set wins, so order matters: "INPSSM " appears in both the
            // NONE/NONALM list and the no-FAIL list, and it gets only NONALM and NONE.
            if (prohibitedLevelSet.contains(attrId)) {
            	JComboBox levelCombo = WidgetFactory.createComboBoxWithSize("AlarmAttrLevel" + attrId, LEVEL_CHOICES, alm, dimLevel);
            	columns[2].add(levelCombo);
            	levelCombo.setEnabled(false);
            }
            else if (nonAlmSet.contains(attrId) ) {
            	JComboBox levelCombo = WidgetFactory.createComboBoxWithSize("AlarmAttrLevel" + attrId, NONE_NONALM_CHOICES, alm, dimLevel);
            	columns[2].add(levelCombo);
            }
            
            else if (noFailSet.contains(attrId)) {
                JComboBox levelCombo = WidgetFactory.createComboBoxWithSize("AlarmAttrLevel" + attrId, NO_FAIL_CHOICES, alm, dimLevel);
            	columns[2].add(levelCombo);
            }
            else {
            	JComboBox levelCombo = WidgetFactory.createComboBoxWithSize("AlarmAttrLevel" + attrId, LEVEL_CHOICES, alm, dimLevel);
            	columns[2].add(levelCombo);
            }
            try{
            	// The log value is stripped the same way, by dropping its first five characters,
            	// with the same empty fallback.
            	log = attrLog.substring(5, attrLog.length());
            }
            catch(Exception e) {
            	log = "";
            }
            JComboBox logCombo = WidgetFactory.createComboBoxWithSize("AlarmAttrLog" + attrId, ELEV_CHOICES, log, dimLog);
            columns[3].add(logCombo);
            // Example: "BTTMODE " is in both the prohibited list and the no-log list, so both its
            // level and log combos are disabled.
            if (noLogSet.contains(attrId)) {
            	logCombo.setEnabled(false);           
            }
        }
                
        return lReturnPanel;
    }

}
