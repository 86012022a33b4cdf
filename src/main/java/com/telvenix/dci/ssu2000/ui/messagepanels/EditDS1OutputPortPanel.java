/*
 * Builds a table for editing output ports, with one row per port from the IOutputPort message: a
 * read-only port number, an editable name, a status drop-down and a length drop-down. Each
 * widget's name joins a field tag and the zero-based row index, so the rows can be told apart.
 * Name fields get a verifier, and at the end every cell of the table, headings and labels
 * included, gets focus tracking.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortGeneralConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditDS1OutputPortPanel extends
        AbstractEditPanel implements IEditPanel {

    JPanel contentPanel = WidgetFactory.createTitlePanel("Edit Port Configuration");
    JPanel tablePanel = WidgetFactory.createNormalPanel();
    JPanel editPanel = WidgetFactory.createNormalPanel();

    IOutputPort specificInterfaceMessage;

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The cast assumes the message implements IOutputPort. Any other wrapper type throws
        // ClassCastException here.
        this.specificInterfaceMessage = (IOutputPort) aMessage;

        /**
         * Create main panel
         */
        if (specificInterfaceMessage != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {
        add(contentPanel);

        contentPanel.add(tablePanel);
        // One heading row plus one row per port, with one row to spare. For example, getRows() of
        // 3 gives a 5 x 4 grid whose 16 cells fill the first four rows.
        tablePanel.setLayout(new GridLayout(specificInterfaceMessage.getRows() + 2, 4));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Port"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Name"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Status"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Length"));

        for (int i = 0; i < specificInterfaceMessage.getRows(); i++) {

            // display port index
            tablePanel.add(WidgetFactory.createDisplayFieldLabel(String.valueOf(i + 1)));


            String strName = specificInterfaceMessage.getName(i);
            JTextField text;
            // An empty name gets a five-column field. Otherwise the field is as many columns wide
            // as the name is long, so "PORT12" gives 6.
            if (strName.length() < 1)
                text = new JTextField(strName, 5);
            else
                text = new JTextField(strName, strName.length());
            
            tablePanel.add(text);
            // The displayed port number is i + 1, but widget names use i, so port 1 is named
            // Name|0.
            text.setName("Name|" + i);
    		

	        // The verifier receives the name as it was when the row was built, along with the
	        // field itself and its widget name.
	        EditInputPortGeneralConfigVerifier portNameCommand =
	            new EditInputPortGeneralConfigVerifier(nodeView, 
	          		  							   text.getText(), 
	          		  							   text, 
	          		  							   text.getName());
	        text.setInputVerifier(new Verifier(nodeView, portNameCommand));
                        
            // for port status
            JComboBox combo;
            tablePanel.add(combo = WidgetFactory.createComboBox(enableList));
            combo.setName("Status|" + i);
            combo.setSelectedItem(specificInterfaceMessage.getStatus(i));

            // for port length
            tablePanel.add(combo = WidgetFactory.createComboBox(lengthList));
            combo.setName("Length|" + i);
            combo.setSelectedItem(specificInterfaceMessage.getLength(i));

        }
        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);
        addHelpButtonVerifierListener();
        // getComponents returns cells in the order they were added, so the loop covers headings,
        // port number labels and every widget.
        Component[] compArray = tablePanel.getComponents();
	    for ( int i = 0; i<tablePanel.getComponentCount(); i++ ) {
	        compArray[i].addFocusListener(new TrackFocusTrail());
		}
    }

    public String getTitle() {
        return "Edit Port Configuration";
    }

}
