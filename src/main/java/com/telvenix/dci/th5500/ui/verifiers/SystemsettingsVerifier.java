/*
 * Asks the user to confirm a change to the CC Align setting before system settings are applied.
 * CheckRemotes stores the edit panel, then either shows the confirmation panel or calls
 * yesCommand. yesCommand posts a ChangeDataCommand wrapped in an OkCommand to the Swing event
 * thread, and invokeYesCommand applies the change directly. An "error" from isVerifiedError here
 * means the question should be asked, not that the input is invalid.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.messagepanels.EditSystemSettingsPanel;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class SystemsettingsVerifier extends AbstractVerifier implements IExecuteCommand, ITIMEHUB5500 {
  private static final String TITLE = "System Settings Warning";
  private static final String BEGINEERRORTEXT = "Do you want to change the CC Align Value?";
  
  protected IEditPanel editPanel;
  protected JComponent[] components;
	protected String[] fieldNames;

  
	public SystemsettingsVerifier( INodeView nodeView, IMessageWrapper messageWrapper, JComponent[] component, String[] fieldName )
	{
		super( nodeView, messageWrapper, null, null );

		title = TITLE;
		width = 360;
		height = 200;
		components = component;
		fieldNames = fieldName;
	}

	public void execute()
	{
		if( isVerifiedError() )
			displayVerifierPanel( 360, 200 );
	}

	public boolean isVerifiedError()
	{
		// Starts true, so an empty components array always asks for confirmation.
		boolean errorFound = true;
		
		// The message is fixed and does not depend on which combo box was checked.
		notificationMessage = BEGINEERRORTEXT;
		// errorFound is overwritten on each pass, so the last combo box decides the result. An
		// empty selection or the CCAlign field gives true, and any other field gives false.
		// Example: CCAlign followed by another field, both selected, returns false.
		for (int c=0; c<components.length; c++) { 
		  JComboBox combo = (JComboBox)components[c];
		  String comfieldName = fieldNames[c];
		  String comtext = (String)combo.getSelectedItem();
		  if (comtext.length() <= 0) { // text should not be empty
		    errorFound = true;
		  } else {
		    if (comfieldName.equals("CCAlign") ) {
		  		  errorFound = true;
		    }else{
				errorFound = false;
			}
		  }
		}
		
		return errorFound;
	}

  /**
   * editPanel must already be set by CheckRemotes or invokeYesCommand, since the command is built
   * from it on the event thread.
   */
  protected void yesCommand() {
      SwingUtilities.invokeLater( new Runnable() {
          public void run() {
         	 IClickCommand fireCommand = new ChangeDataCommand(editPanel);
              OkCommand eCommand = new OkCommand( nodeView,fireCommand );
              eCommand.execute();
          }
      });
  }

  /**
   * Focuses each component in turn and refills any empty text field from oldValue or the message's
   * value for getFieldName(), then selects its text.
   */
  protected void noCommand() {
      SwingUtilities.invokeLater( new Runnable() {
          public void run() {
              for (int c=0; c<components.length; c++) { 
        
                  JComponent component = components[c];
                  component.requestFocus();
                  
                  if (component instanceof JTextField) {
                      if (((JTextField) component).getText().length() == 0) {
      
                          if (message == null) {
                              ((JTextField) component).setText(oldValue);
                          } else {
                              ((JTextField) component).setText(
                                      message.getString(getFieldName() ));
                          }
                      }
                      ((JTextField) component).selectAll();
                  }
              }
          }
      });
  }
  
public void CheckRemotes(EditSystemSettingsPanel editPanel) {
    this.editPanel = editPanel;

    // Cleared here, then replaced by the fixed question inside isVerifiedError.
    notificationMessage = "";
    if (isVerifiedError()) {
      displayVerifierPanel(360, 150);
    } else {
        yesCommand();
    }
  }

/**
 * Applies the change without asking for confirmation.
 */
public void invokeYesCommand(EditSystemSettingsPanel editPanel) {
	this.editPanel = editPanel;
	yesCommand();
}

}
