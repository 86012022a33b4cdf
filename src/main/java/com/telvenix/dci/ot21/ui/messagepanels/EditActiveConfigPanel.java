/*
 * Shows a single combo box for switching the Active LED on or off. The widgets are built in
 * initialize rather than the constructor: after the common edit-panel setup, the message is cast
 * to the system-config wrapper, and the combo box is created only when that wrapper is not null.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditActiveConfigPanel extends AbstractEditPanel implements IEditPanel {

    private static final String TITLE = "Edit Active LED";
    
    /**
     * Static, so every instance shares it, and each initialize call replaces the wrapper that
     * later builds read.
     */
    private static ISystemConfigWrapper messageWrapper;
    
    // Active
    private static final String[] ACTIVE_CHOICES = {"ON", "OFF"};

    public EditActiveConfigPanel(){
        // Intentionally nothing.
    }

    
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The cast throws ClassCastException if the message is not a system-config wrapper; a null
        // message passes the cast and leaves the panel empty.
        messageWrapper = (ISystemConfigWrapper) aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    
    
    private void createMainPanel(){
        // One row of two columns: the label goes in column 0, and column 1 holds the combo box,
        // preselected with the wrapper's current active value.
        JPanel[] lColumns = WidgetFactory.createColumns(2,1);
        super.setTable(lColumns);
        
        // Create the combo box with the choices defined above
        JComboBox lActive = WidgetFactory.createComboBox("Active", ACTIVE_CHOICES, 
                                   messageWrapper.getActive());
 
        // Now we have all of the attributes instantiated add them to the panel 
        // with their descriptions
        lColumns[0].add(WidgetFactory.createDisplayLabel("Active LED: "));
        lColumns[1].add(lActive);    
    }

    public String getTitle() {
        return TITLE;
    }
}
