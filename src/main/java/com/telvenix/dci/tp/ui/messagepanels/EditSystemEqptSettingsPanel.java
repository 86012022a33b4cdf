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
import com.telvenix.dci.tp.ui.uicommands.ChangeInactTimeAction;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * EditSystemEqptSettingsPanel is an interface to the edit panel for the
 * system equipment settings data.
 */
public class EditSystemEqptSettingsPanel extends AbstractEditPanel
     implements IEditPanel, ITIMEPROVIDER,
     ItemListener{
    /** messageWrapper */
    private ISystemConfigWrapper messageWrapper;

    /**
     * These titles appear only in this panel's title bar and labels.
     */
    private static final String TITLE =
        "Edit System Equipment Settings";
    private static final String ENABLE_TITLE =
        " Inactivity Timeout Enabled: ";
    private static final String INACTIVITY_TITLE =
        "Inactivity Timeout (secs): ";
    private static final String ECHO_LOG_TITLE =
        "Echo Login/Logout Events: ";

    /**
     * Each choice string is written back unchanged as the SysLogEcho value, so renaming one
     * changes the stored data.
     */
    private static final String [] ENABLE_DISABLE_CHOICES = {"ENABLE",
        "DISABLE"};
    
    private JCheckBox enableInactTime;
    private JTextField inactTimeField;
    private JComboBox echoLogCombo;
    private JLabel inactTimeLabel;
    private JLabel echoLogLabel;
    private JLabel nullLabel;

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
        ChangeInactTimeAction okAction = new ChangeInactTimeAction( "Ok", this, eCommand );
        // OK runs ChangeInactTimeAction, which gets this panel and an OkCommand wrapping
        // ChangeDataCommand.
        this.setOKButtonAction( okAction );
    }

    /**
     * getConfigPanel creates the config panel for equipment settings data.
     *
     * @return JPanel that presents equipment settings data.
     */
    private JPanel getConfigPanel(){
        int numberOfColumns = 2;
        int rowsToCreate = 3;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
        JPanel[] columns = WidgetFactory.createColumns( numberOfColumns,
                                                        rowsToCreate);
        WidgetFactory.setColumns( lReturnPanel, columns );

        // create the label objects
        inactTimeLabel = WidgetFactory.createDisplayLabel( INACTIVITY_TITLE );
        echoLogLabel = WidgetFactory.createDisplayLabel( ECHO_LOG_TITLE );
        // Blank placeholder beside the checkbox in column 1, so the timeout field and echo combo
        // line up with their labels row by row.
        nullLabel = WidgetFactory.createDisplayLabel( "" );

        // create the text field for the timers
        inactTimeField = WidgetFactory.createEditField( "SysInactTime",
                messageWrapper.getInactivityTime() );

        // we need to enable the "Enable Inactivity" control
        boolean selected = true;

        // A stored time of exactly "0" means the timeout is off. The checkbox then starts cleared
        // and the field greyed out. Any other text, even non-numeric, starts checked and editable.
        if ( messageWrapper.getInactivityTime().equals("0") ) {
          selected = false;
          inactTimeField.setEnabled( false );
          inactTimeLabel.setEnabled( false );
        }

        // setup the "Enable Inactivity" control
        enableInactTime = new JCheckBox ( ENABLE_TITLE, selected );
        enableInactTime.setFont( new Font("Arial", Font.BOLD, 12) );
        enableInactTime.setBackground(Color.WHITE);
        // The listener is added after the checkbox gets its initial state. That way construction
        // fires no itemStateChanged and the wrapper's value is not overwritten.
        enableInactTime.addItemListener( this );

        // The initial selection comes from the wrapper's current echo setting.
        echoLogCombo = WidgetFactory.createComboBox( "SysLogEcho",
          ENABLE_DISABLE_CHOICES, messageWrapper.getLogEcho() );

        // add components to the columns
        columns[0].add( enableInactTime );
        columns[0].add( inactTimeLabel  );
        columns[0].add( echoLogLabel    );

        columns[1].add( nullLabel );
        columns[1].add( inactTimeField );
        columns[1].add( echoLogCombo );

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
     * itemStateChanged handles events from the Inactivity Timeout
     * enabled check box.
     *
     * @param aEvent - the item event object.
     */
    @Override
    public void itemStateChanged( ItemEvent aEvent) {
      // Re-enabling writes 100, the lowest nonzero value TimeoutVerifier accepts, so the field
      // passes straight away. Disabling writes 0, the value read as off. Any value typed earlier
      // is lost either way.
      Object source = aEvent.getItemSelectable();

      // act on the button
      if ( source == enableInactTime ) {
        // enable requested ?
        if ( enableInactTime.isSelected() ) {
          // yes
          inactTimeField.setText("100");
          inactTimeField.setEnabled( true );
          inactTimeLabel.setEnabled( true );
        } else {
          // no
          inactTimeField.setText("0");
          inactTimeField.setEnabled( false );
          inactTimeLabel.setEnabled( false);
        }
      }
    }

    /** {@inheritDoc} */
    @Override
    public IMessageWrapper getModifiedMessage(){
        // fill in the message wrapper with whatever might've been edited
        messageWrapper.setString( "SysInactTime", inactTimeField.getText() );

        // Both keys match the widget names given in getConfigPanel. The timeout text is stored as
        // typed; range checks happen only through isTimeoutGood.
        messageWrapper.setString( "SysLogEcho",
            // get the combobox's choice
            (String) echoLogCombo.getSelectedItem() );

        return (IMessageWrapper) messageWrapper;
    }

  /**
   * isTimeoutGood verifies timeout data.
   *
   * @return boolean - true if timeout data correct, else
   *         false.
   */
  public boolean isTimeoutGood() {
    // A fresh verifier is used on each call. Bad text also pops up an error dialog every time this
    // is called.
    return ( new TimeoutVerifier().verify( inactTimeField ) );
  }

   /**
    * TimeoutVerifier is a JComponent Verifier subclass to verify
    * the range of the integer timeout value.
    */
   private static class TimeoutVerifier extends InputVerifier {
      private static final String TP_BAD_TIME =
              "The inactivity timeout value must be\n0 or between " +
              "100 and 10000" +
              " seconds.\n";

      /**
       * verify is responsible for determining whether or not the
       * value is valid. It will be 0 or a value in the range of
       * 100 and 10000 inclusive.
       *
       * @param   aComponent - the text field object.
       * @return  boolean - true if data value is correct, otherwise false.
       */
      @Override
      public boolean verify(  JComponent aComponent ) {
         boolean result = false;
         JTextField textField = (JTextField) aComponent;
         String value = textField.getText();

         try {
            // if within the ranges (or 0), flag okay
            int timeout = Integer.parseInt( value );
            // Accepts 0, or 100 through 10000 inclusive. For example, 100 and 10000 pass, while 50
            // and 10001 fail. Empty text, surrounding spaces such as " 100", and numbers beyond
            // int range make parseInt throw, and the value fails.
            if (( timeout >= 100 ) &&
                ( timeout <= 10000 )) {
              result = true;
            } else if (timeout == 0) {
              result = true;
            }
         } catch( NumberFormatException nfe ) {
            result = false;
         }

         // is the data bad?
         if ( !result ) {
            // The null parent means the dialog is not placed over this panel.
            JOptionPane.showMessageDialog (null, TP_BAD_TIME );
         }

         return result;
      }
   }
}
