package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IPqlConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The view panel for a PQL Config message.
 *
 *
 */
public class ViewPqlConfigPanel extends AbstractDisplayPanel implements IPanel
{
    
    /**
     * Default command name passed to the superclass by the two-argument constructor.
     */
    private static final String COMMAND_NAME = "EditPqlConfigPanel";
    private static final String TITLE = "PQL Configuration";
    private IPqlConfigWrapper messageWrapper = null;
    
    /**
     * Constructor.  
     * @param aView The view this panel is contained within.
     * @param aMessage  The message wrapper to be displayed.
     * @param aName The command name.
     */
    public ViewPqlConfigPanel(INodeView aView, IPqlConfigWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        this.messageWrapper = aMessage;
        createPanel();
    }
    
    /**
     * Constructor.  
     * @param aView The view this panel is contained within.
     * @param aMessage  The message wrapper to be displayed.
     */
    public ViewPqlConfigPanel(INodeView aView, IPqlConfigWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }
    
    /**
     * Creates the panel.
     *
     */
    private void createPanel() {
        // Entries are numbered from 1. A null first PQL number is taken as no settings at all, and
        // one text label replaces both tables.
        if (messageWrapper.getPqlNumber(1) == null) {
            this.add(WidgetFactory.createDisplayFieldLabel("No PQL settings"));
        }
        else {
            
            JPanel lPanel = WidgetFactory.createNormalPanel();
            // One row of two cells with 10-pixel gaps. Add order puts DS1 on the left and E1 on
            // the right.
            lPanel.setLayout(new GridLayout(1,2,10,10));
            
            lPanel.add(this.getDS1Panel());
            lPanel.add(this.getE1Panel());
            
            super.add(lPanel);
        }
    }
    
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
     
    /**
     * Creates the DS1 Panel.
     * @return The DS1 panel
     */
    private JPanel getDS1Panel() {
               
        // set up for the columns.
        int numberOfColumns = 4;
        
        // calc the number of rows to create...the number of rows we have plus room for the title header bar.
        int rowsInMessage = messageWrapper.getNumberOfPQLRows();
        // addColumns fills two rows per column with headings, and one row per entry follows. For
        // example, 5 entries create 8 rows.
        int rowsToCreate = rowsInMessage + 3;
        // Empty border of 10 top, 5 left, 10 bottom and 0 right pixels.
        Border lBorder = BorderFactory.createEmptyBorder(10,5,10,0);

        // create the columns.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,rowsToCreate,lBorder);

        // create the title panel.
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("DS1");
        
        // give the columns to the title panel
        WidgetFactory.setColumns(lReturnPanel,columns);
        
        // the title row has not been added.  Get the shared code to add them.
        addColumns(columns);
        
        // add a row for each PQL entry, every third row shaded differently.
        for (int row = 1; row<=rowsInMessage; row++) {
            // Entries run from 1 through rowsInMessage inclusive. Headings were already added, so
            // entries land below them in add order.
            columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getPqlNumber(row)));
            // Entries 3, 6, 9 and so on use the alternate field style. The PQL number column never
            // does.
            if (row % 3 == 0) {
                columns[1].add(WidgetFactory.createAlternateDisplayFieldLabel(messageWrapper.getDs1Description(row)));
                columns[2].add(WidgetFactory.createAlternateDisplayFieldLabel(messageWrapper.getDs1Ssm(row)));
                columns[3].add(WidgetFactory.createAlternateDisplayFieldLabel(messageWrapper.getDs1Standard(row)));
            }
            else {
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDs1Description(row)));
                columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDs1Ssm(row)));
                columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDs1Standard(row)));
            }
        }
        
        // return the panel.
        return lReturnPanel;
    }
    
    /**
     * Creates the E1 Panel.
     * @return The E1 panel.
     */
    private JPanel getE1Panel() {
        
        // Set up for the columns.
        int numberOfColumns = 4;
        
        // calc the number of rows...rows in message plus the title bar.
        int rowsInMessage = messageWrapper.getNumberOfPQLRows();
        // Same row count as the DS1 table, so the two side-by-side tables have equal height.
        int rowsToCreate = rowsInMessage + 3;
        Border lBorder = BorderFactory.createEmptyBorder(10,5,10,0);

        // create the columns
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,rowsToCreate,lBorder);

        // create the title panel
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("E1");
        
        // give the columns to the title panel
        WidgetFactory.setColumns(lReturnPanel,columns);
        
        // add the title row in.
        addColumns(columns);
        
        // add a row for each PQL entry, every third row shaded differently.
        for (int row = 1; row<=rowsInMessage; row++) {
            // The PQL number comes from the same getter as in the DS1 table. Only description, SSM
            // and standard use the E1 getters.
            columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getPqlNumber(row)));
            if (row % 3 == 0) {
                columns[1].add(WidgetFactory.createAlternateDisplayFieldLabel(messageWrapper.getE1Description(row)));
                columns[2].add(WidgetFactory.createAlternateDisplayFieldLabel(messageWrapper.getE1Ssm(row)));
                columns[3].add(WidgetFactory.createAlternateDisplayFieldLabel(messageWrapper.getE1Standard(row)));
            }
            else {
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getE1Description(row)));
                columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getE1Ssm(row)));
                columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getE1Standard(row)));
            }
        }
        
        // return the panel
        return lReturnPanel;
    }
    
    /**
     * Creates the title bars of the pql panel, shared by both the DS1 and E1 panels.
     * @param columns The four columns.
     */
    private static void addColumns(JPanel[] columns) {
        // each column gets a blank row above its heading
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        // All four columns get a blank row before their heading so the headings line up. The
        // column order here fixes the order of the entry cells added later.
        columns[0].add(WidgetFactory.createColumnHeadLabel("PQL    "));
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("DESCRIPTION"));
        columns[2].add(WidgetFactory.createColumnHeadLabel(""));
        columns[2].add(WidgetFactory.createColumnHeadLabel("SSM"));
        columns[3].add(WidgetFactory.createColumnHeadLabel(""));
        columns[3].add(WidgetFactory.createColumnHeadLabel("STANDARD"));
    }

}
