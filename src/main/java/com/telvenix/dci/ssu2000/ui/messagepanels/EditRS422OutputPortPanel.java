/*
 * Builds an editable table of RS422 output ports from an IRS422OutputPort message. Each port gets
 * one row with its number, an editable name, a status combo and a frequency. initialize casts the
 * message and builds the table only when it is not null. Frequencies are shown as the port's
 * length value times 8. The first ten rows get an editable field checked by
 * EditRS422OutputPortVerifier, and later rows get a fixed label. Editable components are named
 * field|index, for example Name|0 for port 1.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditRS422OutputPortVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  Edit panel that allows you to edit a RS422 port
 */
public class EditRS422OutputPortPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

    JPanel contentPanel = WidgetFactory.createTitlePanel("Edit RS422 Port Configuration");
    JPanel tablePanel = WidgetFactory.createNormalPanel();
    JPanel editPanel = WidgetFactory.createNormalPanel();

    IRS422OutputPort specificInterfaceMessage;

    protected JTextField text = null;
    /**
     * This is the loop counter of createMainPanel kept as a public field; once the table is built
     * it holds the row count.
     */
    public int i;


    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);

        specificInterfaceMessage = (IRS422OutputPort) aMessage;
        if (specificInterfaceMessage != null) {
            createMainPanel();
        }
    }

    /**
     * This method should create the main panel and add it to the current editpanel
     */
    public void createMainPanel() {

        add(contentPanel);

        contentPanel.add(tablePanel);
        /* Table Headers */
        tablePanel.setLayout(new GridLayout(specificInterfaceMessage.getRows()+2, 4));
        // The grid has getRows()+2 rows of four columns, and the header labels take the first four
        // cells; for example, 12 ports give a 14 by 4 grid.
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Port"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Name"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Status"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Freq (KHz)"));

        for (i=0; i<specificInterfaceMessage.getRows(); i++) {
            // Port numbers shown are 1-based, while the component names use the 0-based row index.
            tablePanel.add(WidgetFactory.createDisplayFieldLabel( String.valueOf(i+1) )); /* Port */
            tablePanel.add(text = WidgetFactory.createEditField( specificInterfaceMessage.getName(i)));       /* Name */
            text.setName("Name|" + i);
            JComboBox combo;
            tablePanel.add(combo = WidgetFactory.createComboBox(enableList));    /* Status */
            combo.setName("Status|" + i);
            combo.setSelectedItem( specificInterfaceMessage.getStatus(i)) ;

            /* ports that have the option of freq change */
            String freq;
            // Rows 0 to 9, which are ports 1 to 10, get an editable frequency.
            if (i <= 9) {
                // The length is stored as decimal text and shown times 8; for example, a length of
                // 4 is displayed as 32 KHz. Non-numeric text makes parseInt throw
                // NumberFormatException.
                freq = String.valueOf( Integer.parseInt(specificInterfaceMessage.getLength(i)) * 8 );
                tablePanel.add(text = WidgetFactory.createEditField(freq));  /* Freq */
                // The name keeps the OutputLenght spelling and is also handed to the verifier as
                // its field name.
                text.setName("OutputLenght|" + i);
                EditRS422OutputPortVerifier freqCommand = new EditRS422OutputPortVerifier(nodeView, specificInterfaceMessage, text, text.getName());
                // Swing runs this input verifier when focus tries to leave the frequency field,
                // checking it against this port's message.
                text.setInputVerifier( new Verifier(nodeView, freqCommand));
            }
            else { /* not an option */
                freq = String.valueOf( Integer.parseInt(specificInterfaceMessage.getLength(i)) * 8 );
                tablePanel.add(WidgetFactory.createDisplayFieldLabel(freq)); /* static display of Freq */
            }


        }
        addHelpButtonVerifierListener();


        // Every cell in the table, headers included, gets a focus trail listener. The loop index
        // here is a local that hides the public field i.
        Component[] compArray = tablePanel.getComponents();

        for(int i=0;i<tablePanel.getComponentCount();i++)
            compArray[i].addFocusListener(new AbstractEditPanel.TrackFocusTrail());

    }


    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getTitle()
     */
    public String getTitle() {
        return "Edit RS422 Port Configuration";
    }

}
