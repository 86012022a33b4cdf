/*
 * Builds a one-row edit form with a caption and a four-character field for the number of seconds
 * to wait before the unit resets. All setup happens in the constructor and initialize is empty, so
 * the panel is complete as soon as it is constructed.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AdvancedFunctionsResetDialogPanel extends AbstractEditPanel implements IEditPanel {
    
    // String
    private static final String TITLE = "Advanced Functions - Reset Unit";
    private static final String iCAPTION = "Seconds to elapse before reset: ";    

    // Constructor
    
    public AdvancedFunctionsResetDialogPanel(INodeView aNodeView){
        super.setManager(aNodeView.getManager());
        createMainPanel();
        super.setCancelButtonAction();
    }
    
    public void initialize(INodeView aView, IMessageWrapper aWrapper) {
        // Intentionally nothing.
    }

    
    private void createMainPanel(){
      
        // Two columns of one row: the caption goes in column 0 and the field in column 1, so the
        // two sit side by side.
        JPanel[] columns = WidgetFactory.createColumns(2, 1);
        super.setTable(columns);
        
        // Create data widgets
        
        JTextField elapseTime = WidgetFactory.createSizedEditField("Elev1", 4);
        
        // Create and set
        
        super.createTextVerifier(elapseTime, "Elev1");
         
        // Add the label and component to the panel
        
        columns[0].add(WidgetFactory.createDisplayLabel(iCAPTION));
        columns[1].add(elapseTime);
   }
        
    public String getTitle() {
        return TITLE;
    }
}
