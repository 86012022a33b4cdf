/*
 * Checks port configuration combo boxes before a change is sent, and asks the user to confirm when
 * the change would log someone off or end a session. CheckRemotes stores the edit panel and runs
 * isVerifiedError over the parallel components and fieldNames arrays. It then either shows the
 * warning panel or calls yesCommand, which runs the change commands on the Swing event thread.
 * isVerifiedError builds notificationMessage as HTML, with one line for each flagged field. The
 * Local check compares against prevVal, the message's Local value read once at construction.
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
import com.telvenix.dci.th5500.ui.messagepanels.EditPortConfigurationPanel;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class PortConfigurationVerifier extends AbstractVerifier implements IExecuteCommand, ITIMEHUB5500 {
  private static final String TITLE = "Port Configuration Warning";
  private static final String BEGINEERRORTEXT = "A user will be logged off at the specific comm port, if you ";
  private static final String ENDERROR_TEXT = "<br> Do you want to continue?<br> ";
  private static final String REMOTEERROR_TEXT = "You can't disable your own port!";
  
  protected IEditPanel editPanel;
  protected JComponent[] components;
	protected String[] fieldNames;
  /**
   * Local value read from the message when the verifier is built; isPortChanged uses it to tell an
   * enabled-to-disabled change from a port that was already disabled.
   */
  String prevVal = "";
  
	public PortConfigurationVerifier( INodeView nodeView, IMessageWrapper messageWrapper, JComponent[] component, String[] fieldName )
	{
		super( nodeView, messageWrapper, null, null );

		title = TITLE;
		width = 360;
		height = 200;
		components = component;
		fieldNames = fieldName;
		prevVal = messageWrapper.getString("Local");
	}

	public void execute()
	{
		if( isVerifiedError() )
			displayVerifierPanel( 360, 200 );
	}

	public boolean isVerifiedError()
	{
		boolean errorFound = false;
		notificationMessage = BEGINEERRORTEXT;
		// Gets one "true" appended for each flagged component. Because it starts with "false",
		// indexOf("true") is 5 or more whenever any component was flagged, so a passing later
		// component cannot hide an earlier one. Example: the first of two is flagged, giving
		// "falsetrue", index 5, result true.
		String res="false";
		
		// components and fieldNames are read as parallel arrays; each component is cast to
		// JComboBox and its selected item to String.
		for (int c=0; c<components.length; c++) { 
		  JComboBox port = (JComboBox)components[c];
		  String fieldName = fieldNames[c];
		  
		  String text = (String)port.getSelectedItem();
		  
		  // An empty selection flags the component but adds no line to the message.
		  if (text.length() <= 0) { // text should not be empty
		    errorFound = true;
		  } else {
		    if (fieldName.equals("Remote")) {
		      //text shouldn't be disabled for remote port
		      if (this.isPortDisabled(text)) {
		        errorFound = true;
		        notificationMessage += ("<br>disable the REMOTE port.");
		      } else {
		        errorFound = false;
		      }      
		    } else if (fieldName.equals("Local")) { // Changing a local from enabled to disabled
          if (isPortChanged(text)) {
            errorFound = true;
            notificationMessage += ("<br>disable the LOCAL port.");
          } else {
            errorFound = false;
          }      
        } else if (fieldName.equals("LOC_CANC_SECU")) {
          // Both cancel-security fields warn only when YES is selected, in any case.
          if (isCancSecu(text)) {
            errorFound = true;
            notificationMessage += ("<br>terminate the LOCAL session of a comm port.");
          } else {
            errorFound = false;
          }                
        } else if (fieldName.equals("REM_CANC_SECU")) {
          if (isCancSecu(text)) {
            errorFound = true;
            notificationMessage += ("<br>terminate the REMOTE session of a comm port.");
          } else {
            errorFound = false;
          }                
        }
		  }
		  if ( errorFound )
		  {
			res = res+"true";
		  }
				 
		}
		notificationMessage += "<hr>";
		notificationMessage += ENDERROR_TEXT;
		
		if(res.indexOf("true")>0)
			errorFound = true;

		return errorFound;
	}
	
	protected boolean isPortDisabled(String text) {
	  if (text.equalsIgnoreCase("DISABLED")) {
      return true;
    }
    return false;
	}
	
	/**
	 * True only when the new selection is DISABLED and the value at construction was ENABLED,
	 * ignoring case; a port that was already disabled gives no warning.
	 */
	protected boolean isPortChanged(String text) {
	  if (text.equalsIgnoreCase("DISABLED") && prevVal.equalsIgnoreCase("ENABLED")) {
      return true;
    }
    return false;
	}

	protected boolean isCancSecu(String text) {
	  if (text.equalsIgnoreCase("YES")) {
      return true;
    }
    return false;
	}
	
	
  /**
   * Posts the change to the Swing event thread as a ChangeDataCommand for editPanel wrapped in an
   * OkCommand; in this class editPanel is set only by CheckRemotes.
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
   * Requests focus on each component in order. For text fields only, it refills an empty one from
   * the inherited oldValue, or from the message's value for getFieldName() when a message is
   * present, then selects all the text.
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
  
public void CheckRemotes(EditPortConfigurationPanel editPanel) {
    this.editPanel = editPanel;

    // Cleared before the check; isVerifiedError then rebuilds it from the opening warning text.
    notificationMessage = "";
    if (isVerifiedError()) {
      displayVerifierPanel(360, 220);
    } else {
        // With nothing flagged, the change is applied at once and no dialog is shown.
        yesCommand();
    }
  }
}
