/*
 * Rejects a report crossings setting whose threshold is not a positive number while crossing
 * reports are turned on. The threshold text field and the report combo box are kept as component1
 * and component2, and only the combo box and fieldName go to the superclass. execute shows the
 * panel at the stored width and height when isVerifiedError finds a problem.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractNTPIPVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class ReportCrossVerifier extends AbstractNTPIPVerifier 
					implements IExecuteCommand, ISSU2000
{
    private static final String TITLE = "Input Error";

	private static final String ERRORTEXT = 
		"The Threshold should be greater than 0 \nfor the report crossings\n\n";

    protected IEditPanel editPanel;
  	protected JComponent component1;
	protected JComponent component2;
    
    public ReportCrossVerifier( INodeView nodeView, IMessageWrapper messageWrapper,
    						JComponent comp1, JComponent comp2, String fieldName )
    {
        super( nodeView, messageWrapper, comp2, fieldName );
        component1 = comp1;
        component2 = comp2;
        
        title = TITLE;
        width = 360;
        height = 120;
    }

    public void execute()
    {
      if( isVerifiedError() )
        displayVerifierPanel( width, height );
    }
  
    public boolean isVerifiedError()
    {
    	boolean errorFound = false;
		JTextField editableText = (JTextField) component1;
        String threshold = editableText.getText();

		JComboBox comboText = (JComboBox) component2;
        // The combo box needs a selection, since its item is turned into text with toString.
        String report = comboText.getSelectedItem().toString();

	    try {
		   // Surrounding spaces are trimmed first. Example: "0" with report "y" is an error, "0"
		   // with "N" passes, and "abc" fails to parse and is an error whatever the report value.
		   double thresh = Double.valueOf(threshold.trim()).doubleValue();
    	   if (thresh <= 0 && report.equalsIgnoreCase("Y")) {
   	            errorFound = true;
   	       }
	    } catch (NumberFormatException nfe) {
	      System.out.println("NumberFormatException: " + nfe.getMessage());
          errorFound = true;
	    }

		// Set on every call whether or not an error was found; execute shows it only on error.
		notificationMessage = ERRORTEXT;


        
        return errorFound;
    }

}
