package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.Dimension;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * EditSystemIdentificationPanel is an interface to the edit panel for the
 * systemidentification data.
 */
public class EditSystemIdentificationPanel extends AbstractEditPanel
     implements IEditPanel, ITIMEPROVIDER {
    /** messageWrapper */
    private ISystemConfigWrapper messageWrapper;

    private static final String TITLE =
        "Edit System Identification Settings";
    private static final String NAME_TITLE =
        "Name: ";

    private JTextField nameField;

    /** {@inheritDoc} */
    @Override
    public void initialize( INodeView aNodeView, IMessageWrapper aMessage ){
        super.setupEditPanelCommon( aNodeView, aMessage );

        // type-cast particular instance of the message wrapper
        messageWrapper = (ISystemConfigWrapper) aMessage;

        // add the configuration panel
        super.add( getConfigPanel() );

        // fire off the command
        IClickCommand fireCommand = new ChangeDataCommand(this);

        OkCommand eCommand = new OkCommand(nodeView, fireCommand);

        // add the updateAction
        ChangeTIDAction okAction = new ChangeTIDAction( "Ok", this, eCommand );
        // OK runs ChangeTIDAction, which gets this panel and an OkCommand wrapping
        // ChangeDataCommand.
        this.setOKButtonAction( okAction );
    }

    /**
     * getConfigPanel creates the config panel for system identification data.
     *
     * @return JPanel that presents system identification data.
     */
    private JPanel getConfigPanel(){
        int numberOfColumns = 2;
        // A single row: the name label in column 0 and the field in column 1.
        int rowsToCreate = 1;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
        JPanel[] columns = WidgetFactory.createColumns( numberOfColumns,
                                                        rowsToCreate );
        WidgetFactory.setColumns( lReturnPanel, columns );

        // create the label objects
        columns[0].add( WidgetFactory.createDisplayLabel( NAME_TITLE ) );

        // create the text field for the name
        nameField = WidgetFactory.createEditField( "Name",
                messageWrapper.getName());

        // Minimum and preferred size are fixed at 130x22 pixels, so the layout no longer sizes the
        // field from its text.
        Dimension d = new Dimension(130, 22);
        nameField.setMinimumSize(d);
        nameField.setPreferredSize(d);

        columns[1].add(nameField);

        return lReturnPanel;
    }

    /**
     * Returns the title of the edit panel.
     *
     * @return String that is title of the edit panel
     */
    @Override
    public String getTitle(){
        return TITLE;
    }

    /**
     * Returns the new name.
     * @return name
     */
    public String getName(){
        // Returns the raw field text without checking it; isNameGood applies the rules.
        return nameField.getText();
    }

    /**
     * isNameGood verifies name data.
     *
     * @return boolean - true if name data correct, else
     *         false.
     */
    public boolean isNameGood() {
        // A fresh verifier is used on each call. A bad name also pops up an error dialog every
        // time.
        return ( new NameVerifier().verify( nameField ) );
    }

    /**
     * NameVerifier is a JComponent Verifier subclass to verify
     * the potential range of System ID Name.
     */
    private static class NameVerifier extends InputVerifier {
        /** error message */
        private static final String TP_BAD_NAME = "The name must be between "
            + "1 and 20" +
                                            " characters\nin length and" +
            " must not contain " +
                                            "commas, colons\nor semicolons.";

        /**
         * verify is responsible for determining whether or not the
         * value is valid.
         *
         * @param   aComponent - the text field object.
         * @return  boolean - true if data value is correct, otherwise false.
         */
        @Override
        public boolean verify( JComponent aComponent ) {
            boolean result = true;
            JTextField textField = (JTextField) aComponent;
            String name = textField.getText();

            // is this name suitable
            if ( ( name.length() > 20 ) ||
                ( name.length() == 0 ) ||
                ( name.matches(".*[,:;].*") ) ){
                // The null parent means the dialog is not placed over this panel.
                JOptionPane.showMessageDialog ( null, TP_BAD_NAME );
                result = false;
            }

            return result;
        }
    }
}
