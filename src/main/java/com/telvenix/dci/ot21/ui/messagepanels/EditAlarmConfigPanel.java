/*
 * Lays out an editable table with one row per alarm taken from the wrapper: the alarm name, a
 * clear-delay field, a set-delay field and a notification level chosen from five codes. initialize
 * runs the common setup, stores the wrapper and builds the table only when the wrapper is not
 * null. The four columns are filled in step, one cell each per row, and every new editable widget
 * is chained into the keyboard focus order after the previous one.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IAlarmConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditAlarmConfigPanel extends AbstractEditPanel implements IEditPanel {
    private static final String[] NTFCNCDE_CHOICES = {"IGNORE", "REPORT", "MINOR", "MAJOR", "CRITICAL"};
    
    private static final String TITLE = "Edit Alarm Configuration";
  
    /**
     * Both fields are static, so every instance shares them; lastComponent is never cleared here,
     * so the focus chain carries over from one build to the next.
     */
    private static IAlarmConfigWrapper messageWrapper;
    private static JComponent lastComponent = null;
    
    public EditAlarmConfigPanel(){
       // Intentionally nothing.
    }

    
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (IAlarmConfigWrapper) aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }
    
    private void createMainPanel(){
        // Static values (e.g. constants)
        int numberOfColumns = 4;
        
        // Dynamic values (e.g. configurable)
        int rowsInMessage = messageWrapper.getNumberOfAlarmConfigRows();
        // The two extra rows hold the two-line column headers; for example, 10 alarms give a grid
        // of 12 rows.
        int rowsToCreate = rowsInMessage + 2;
        
        JPanel lColumns[] = WidgetFactory.createColumns(numberOfColumns, rowsToCreate );
        // This assumes createColumns gives column 0 a GridLayout, and the cast throws
        // ClassCastException if it does not. Only column 0 gets the 1-pixel vertical gap.
        GridLayout glo = (GridLayout)lColumns[0].getLayout();
        glo.setVgap( 1 );
        super.setTable(lColumns);
        
        addColumnHeaders(lColumns);
        
        JComponent lComponent = null;
        
        // Each pass adds exactly one cell to each of the four columns, which keeps the rows
        // aligned. Every edit widget receives the row index as well as its field name.
        for(int row = 0; row < rowsInMessage; row++){
         
            lColumns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getAlarm(row)));
            
            lComponent =
                WidgetFactory.createEditField("ClearDelay", messageWrapper.getClearDelay(row), row);
            // Focus moves from ClearDelay to SetDelay, then to the level combo box, then on to the
            // next row's ClearDelay.
            setNextComponent(lComponent);
            super.createTextVerifier(lComponent, "ClearDelay");
            lColumns[1].add(lComponent);
            
            lComponent =
                WidgetFactory.createEditField("SetDelay",messageWrapper.getSetDelay(row), row);
            setNextComponent(lComponent);
            super.createTextVerifier(lComponent, "SetDelay");
            lColumns[2].add(lComponent);
            
            lComponent = WidgetFactory.createComboBox("Ntfcncde", NTFCNCDE_CHOICES, 
                                   messageWrapper.getNotificationCode(row), row);
            setNextComponent(lComponent);
            lColumns[3].add(lComponent);
            
        }
    }
    
    public String getTitle() {
        return TITLE;
    }
    
    
    /**
     * Creates column headers.
     *
     * @param aColumns the panels to add the header names.
     */
    private static void addColumnHeaders( JPanel[] aColumns ) {

        aColumns[0].add(WidgetFactory.createColumnHeadLabel("")); // Alarm
        aColumns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));

        aColumns[1].add(WidgetFactory.createColumnHeadLabel("Clear"));
        aColumns[1].add(WidgetFactory.createColumnHeadLabel("Delay"));

        aColumns[2].add(WidgetFactory.createColumnHeadLabel("Set"));
        aColumns[2].add(WidgetFactory.createColumnHeadLabel("Delay"));

        aColumns[3].add(WidgetFactory.createColumnHeadLabel("")); // Notification Code
        aColumns[3].add(WidgetFactory.createColumnHeadLabel("Level"));
    }
    
    
    /**
     * Points the previous widget's next focus at this one, then records this one as the previous
     * widget. When nothing has been recorded yet, the widget is only recorded.
     */
    private void setNextComponent(JComponent aComponent) {

        if (lastComponent != null) {
            lastComponent.setNextFocusableComponent(aComponent);
        }
        
        lastComponent = aComponent;
    }
    
}
