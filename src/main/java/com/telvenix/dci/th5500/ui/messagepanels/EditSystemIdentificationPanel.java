/*
 * Swing edit panel holding one text field for the system ID, prefilled from the wrapper's name.
 * initialize builds the field, then wires the OK button to a ChangeTIDAction that wraps an
 * OkCommand around a ChangeDataCommand for this panel. Callers read the entry with getName and
 * check it with isNameGood.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.Dimension;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditSystemIdentificationPanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500 {

	private ISystemConfigWrapper messageWrapper;

	private JTextField      nameField;

    private static final String TITLE         = "Edit System ID";
	private static final String INBORDER_TITLE= "Edit System ID";

	private static final String  CAPTION       = "TimeHub System ID:";

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (ISystemConfigWrapper) aMessage;
        // getConfigPanel creates nameField, so it must run before anything calls getName or
        // isNameGood.
        super.add( getConfigPanel() ) ;
	    IClickCommand fireCommand = new ChangeDataCommand(this);
	    OkCommand eCommand = new OkCommand(nodeView, fireCommand); 
	    ChangeTIDAction okAction = new ChangeTIDAction("Ok", this,  eCommand);
	    setOKButtonAction(okAction);
	}

    private JPanel getConfigPanel() {

        int numberOfColumns = 2 ;
        int rowsToCreate    = 1 ;          

        JPanel lReturnPanel = WidgetFactory.createTitlePanel( INBORDER_TITLE ) ;

        JPanel[] columns  = WidgetFactory.createColumns( numberOfColumns, rowsToCreate ) ;

        WidgetFactory.setColumns( lReturnPanel, columns ) ;


        columns[0].add( WidgetFactory.createDisplayLabel ( CAPTION                 ) ) ;

        nameField = WidgetFactory.createEditField( "Name", messageWrapper.getNAME() );
        // Fixed minimum and preferred size keep the field from collapsing in the column layout.
        Dimension d = new Dimension(130,22);
        nameField.setMinimumSize(d);
        nameField.setPreferredSize(d);

		columns[1].add( nameField ) ;

		return lReturnPanel ;
	}


	@Override
	public String getTitle() {
		return TITLE;
	}

    /**
     * Overrides Component.getName, so any Swing code asking this panel for its name gets the typed
     * text instead.
     */
    public String getName() {
        return nameField.getText();
    }

    /**
     * A fresh verifier per call; on failure it also shows a message dialog before returning false.
     */
    public boolean isNameGood() {
        NameVerifier lVerifier = new NameVerifier();
        return lVerifier.verify(nameField);
    }


    private static class NameVerifier extends InputVerifier {
        private final static String TP_BAD_NAME = "The name must be between 1 and 20 characters\nin length and must not contain commas, colons\nor semicolons.";

        @Override
        public boolean verify(JComponent input) {
            boolean result = true;
            JTextField textField = (JTextField) input;
            String name = textField.getText();

            // Accepted names are 1 to 20 characters with no comma, colon or semicolon; e.g.
            // "HUB:1" or an empty field is rejected.
            if ((name.length() > 20) ||
                    (name.length() == 0) ||
                    (name.matches(".*[,:;].*"))) {
                JOptionPane.showMessageDialog(null, TP_BAD_NAME);
                result = false;
            }

            return result;
        }
    }

}
