/*
 * Shows the AID and module type of a T1 frame generator, taken from an
 * IFrameGeneratorStatusWrapper. The constructors store the wrapper and call createPanel, which
 * adds one untitled sub-panel to the superclass. That sub-panel gets two columns of two rows, with
 * captions in column 0 and the matching wrapper values in column 1, paired by the order in which
 * they are added. No clock details are shown here.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IFrameGeneratorStatusWrapper;

import javax.swing.JPanel;

/**
 * Show T1 Clocks.
 */
public class ViewT1FGClockPanel extends AbstractDisplayPanel{

    IFrameGeneratorStatusWrapper   messageWrapper;

    private static final String TITLE = "T1 Frame Generator Status";
    private static final String AID_TITLE = "Aid: ";
    private static final String MODULETYPE_TITLE ="Module Type: ";
    
    
//=============================================================================================================    
  // Constructor

    public ViewT1FGClockPanel(INodeView aNodeView, IFrameGeneratorStatusWrapper aMessage, String aName) {
        super( aNodeView, aMessage, aName );
        messageWrapper = aMessage;
        // Runs after the wrapper is stored, since getStatusPanel reads getAid and getModuleType
        // from it.
        createPanel();
    }

    public ViewT1FGClockPanel(INodeView aNodeView, IFrameGeneratorStatusWrapper aMessage) {
        // Passes "ReadOnly" as the name, so both constructors reach createPanel the same way.
        this(aNodeView, aMessage, "ReadOnly");
    }
    
//=============================================================================================================    
  // Create Sub-Panels for the Main Panel    
        
    private  void createPanel(){
        super.add(getStatusPanel());
    }

    private JPanel getStatusPanel(){
        int numberOfColumns = 2;
        int rowsToCreate = 2;
        // A plain untitled panel receives the columns, and createPanel adds that panel rather than
        // setting a table on the superclass.
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // Captions go in column 0 in the same order as the values in column 1, so row 1 is the AID
        // and row 2 the module type.
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleType()));

        return lReturnPanel;
    }

//=============================================================================================================    
  // Abstract Methods to be defined    
    
    public String getTitle(){
        return TITLE;
    }
    

    
}
