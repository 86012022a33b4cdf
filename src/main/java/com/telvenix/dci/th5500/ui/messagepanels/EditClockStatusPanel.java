/*
 * Builds a seven-row, two-column form for clock status settings, with labels on the left and
 * editors on the right. The editors are five combo boxes and two text fields, each preset from the
 * system-config wrapper. Rows pair by position, so the order of labels added to the first column
 * must match the order of editors added to the second. The pull-in range and wait time fields get
 * input verifiers that check edits through SystemConfigVerifier against the same wrapper and key.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.SystemConfigVerifier;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditClockStatusPanel 
    extends AbstractEditPanel
    implements IEditPanel, ITIMEHUB5500
{
    private ISystemConfigWrapper messageWrapper;
                
    private static final String TITLE = "Edit Clock Status";
    
    private static final String SEL_MODE_TITLE = "Selection Mode: ";    
    private static final String DSCTIME_TITLE = "Discontinuity Time:";
    private static final String HFQLEVL_TITLE = "Holdover Quality:";
    private static final String PIRANGE_TITLE = "Pull In Range:";
    private static final String WTRSS_TITLE = "Wait Time:";  
    private static final String SYNCMDE_TITLE = "Sync Mode:";
    private static final String CCALIGN_TITLE = "Align CC Outputs to CC Inputs:";
    
    /**
     * The trailing commas in these initializers add no elements.
     */
    private static final String[] SEL_MODE_CHOICES = { "AUTO", "MANUAL", "FORCED",};
    /**
     * Discontinuity time choices run from 1 to 15 and holdover quality choices from 1 to 9, both
     * held as strings.
     */
    private static final String[] DSCTIME_CHOICES = { "1", "2", "3", "4", "5", "6", "7", "8", "9", 
    												 "10", "11", "12", "13", "14", "15"};
    private static final String[] HHQLEVL_CHOICES = { "1", "2", "3", "4", "5", "6", "7", "8","9"};
    private static final String[] SYNCMDE_CHOICES = { "AUTO", "SSM",};
    private static final String[] CCALIGN_CHOICES = { "Y", "N",};
    
    /**
     * The two text fields are kept in fields so their verifiers can be attached after they are
     * added to the form.
     */
    private JTextField pirange;
    private JTextField wtrss;
      
    public EditClockStatusPanel() {
        super();
    }
      
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon( aNodeView,  aMessage);    
        
        // The cast throws ClassCastException unless the message is an ISystemConfigWrapper; it
        // must run before getConfigPanel, which reads every value from the wrapper.
        messageWrapper = (ISystemConfigWrapper) aMessage;
        
        super.add(getConfigPanel());
    }

    
    private JPanel getConfigPanel() {
        
        int numberOfColumns = 2;        
        // Seven rows, one for each label added below.
        int rowsToCreate = 7;
        
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);
        
        columns[0].add(WidgetFactory.createDisplayLabel(SEL_MODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(DSCTIME_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(HFQLEVL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PIRANGE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(WTRSS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SYNCMDE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CCALIGN_TITLE));
        
        // Each editor's name is the key it is registered under, and its initial value comes from
        // the matching wrapper getter.
        columns[1].add(WidgetFactory.createComboBox("SelectionMode", 
        		SEL_MODE_CHOICES, messageWrapper.getSELMDE()));
        columns[1].add(WidgetFactory.createComboBox("DiscontinuityTime", 
        		DSCTIME_CHOICES, messageWrapper.getDSCTIME()));
        columns[1].add(WidgetFactory.createComboBox("HoldoverQualityLevel", 
        		HHQLEVL_CHOICES, messageWrapper.getHFQLEVL()));
        pirange = WidgetFactory.createEditField("PullInRange", messageWrapper.getPIRANGE());
        
        columns[1].add(pirange);
        wtrss = WidgetFactory.createEditField("WaitTime", messageWrapper.getWTRSS());
        columns[1].add(wtrss);
        columns[1].add(WidgetFactory.createComboBox("SyncMode", 
        		SYNCMDE_CHOICES, messageWrapper.getSYNCMDE()));
        columns[1].add(WidgetFactory.createComboBox("CCAlign", 
        		CCALIGN_CHOICES, messageWrapper.getCCALIGN()));
        
        
        // Each SystemConfigVerifier is bound to one field and its key, and Verifier wraps it as a
        // Swing InputVerifier, which Swing consults when focus tries to leave the field.
        SystemConfigVerifier pirangeCmd1 = 
            new SystemConfigVerifier(nodeView, messageWrapper, pirange, "PullInRange");
            pirange.setInputVerifier(new Verifier(nodeView, pirangeCmd1));  
            
        SystemConfigVerifier wtrssCmd1 = 
            new SystemConfigVerifier(nodeView, messageWrapper, wtrss, "WaitTime");
            wtrss.setInputVerifier(new Verifier(nodeView, wtrssCmd1));    
        
        return lReturnPanel;
    }
    
    public String getTitle() {
        return TITLE;
    }
    
}
