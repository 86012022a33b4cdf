package com.telvenix.dci.tp.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractComboVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.NTPConfigMessageWrapper;

import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Verifies the NTP options, checking that only one peer is selected as Preferred.
 */
public class EditNTPOptionVerifier extends AbstractComboVerifier implements IExecuteCommand, ITIMEPROVIDER{

  private static final String TITLE = "Input Error";
  //<font color = red> to red
  //</font> to black
  private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
  private static final String ERRORNAME = "</b></font> for IP Address NT Option ";
  private static final String ERRORMSG = " is not a properly formatted ip address.";
  private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
  
  protected IEditPanel editPanel;
  NTPConfigMessageWrapper messageWrapper;
  /**
   * Both are reset on each isVerifiedError call. val counts other peers set to YES, and index
   * holds i+1 of the last one found.
   */
  int val = 0;
  int index = 0;
  
  /**
   * Persitent <tt>Constructor</tt> for the class.
   * @param nodeView A handle to the owning UI <code>INodeView</code> object.
   * @param aMessage A handle to the current message to be verified.
   * @param component A handle to the supported <code>JComponent</code> that contains the data to be verified.
   * @param fieldName The name of the field to be verified.
   */
  public EditNTPOptionVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
    super(nodeView,aMessage,component,fieldName);
    title = TITLE;
    width = 360;
    height = 200;
    messageWrapper = (NTPConfigMessageWrapper) aMessage;
  }

  /**
   * Defined responsibility from <code>IExecuteCommand</code>.  Displays the verifier panel if an error is found.
   */
  public void execute() {
    // The panel appears only when an error is found. Otherwise nothing is shown.
    if (isVerifiedError())
      displayVerifierPanel(360,200);
  }

  /**
   * Verifies that selecting this peer as Preferred does not make more than one peer Preferred.
   * @return Returns <code>true</code> if an error was found and <code>false</code> otherwise.
   */
  public boolean isVerifiedError() {
    String num = "";
  	val = 0;
  	index = 0;
    boolean errorFound = false;
    // Only combo boxes whose field name starts with "Prefferred" are checked. Every other field
    // returns false.
    if ((component instanceof JComboBox) && (fieldName.startsWith("Prefferred"))){
      JComboBox editableText = (JComboBox)component;
      editableText.getSelectedIndex();
      String text = (String)editableText.getSelectedItem();
      String displaytext = text;
      if (fieldName.startsWith("Prefferred")){
      // The peer number is the last character of the field name, e.g. "Prefferred3" gives 3. A
      // non-digit there makes Integer.parseInt throw.
      num = fieldName.substring(fieldName.length()-1,fieldName.length());
        // This scans peers 0 to 7, skipping null entries and the peer numbered num.
        for(int i =0; i< 8;i++)
        	if(messageWrapper.getPreffered(i) != null){
	         	if((messageWrapper.getPreffered(i).equals("YES")) && (i+1 != Integer.parseInt(num))){
		        		val++;
		        		index = i+1;
	         	}
         }
         // An error is raised only when exactly one other peer is YES and YES is chosen. With two
         // or more, val exceeds 1 and false is returned.
         if(val == 1 && text.equals("YES") && (index != Integer.parseInt(num))){
            // The text is appended, so any earlier notificationMessage content stays in front of
            // it.
            notificationMessage += ("The selected option <font color=\"red\"><b>" + text + "</b></font>  is invalid.");
         	notificationMessage += " Only one peer can be Preferred";
         	errorFound = true;
         	return errorFound;
         } else{
         	errorFound = false;
         	return errorFound;
         }
      }
    }
    return errorFound;
  }
  
  /**
   * Utility to answer a formatted number based on the arguements.
   * @param text String, the text to validate.  
   * @return Returns a <code>double</code> representation of the text or <code>-1</code> in the event of an error.
   */
  protected double getNumber(String text){
    try{
      // Unparsable text returns -1, which cannot be told apart from a real input of -1.
      return Double.parseDouble(text);
    } catch (NumberFormatException nfe){
      return -1;
    }
  }

  
   /**
  	* Answers whether an IP Address is a properly formatted IP Address.
  	* @param ipAddress String, the IP address to verify.
  	* @return Returns a <code>boolean</code> determination whether an IP Address is a properly formatted IP Address.
  	* Answers <code>true</code> if a properly formatted IP Address or empty and <code>false</code> otherwise.
  	*/
  	private boolean isIpAddress(String ipAddress){
  		// An empty string counts as a valid address.
  		if(ipAddress.length() <= 0)
  			return true;
  		String delimiter = ".";
  		StringTokenizer tokenizer = new StringTokenizer(ipAddress, delimiter, false);
  		int octets = tokenizer.countTokens();
  		int intToken = 0;
  		if (octets != 4)
  		  return false;
  		while (tokenizer.hasMoreTokens()) {
  			String token = tokenizer.nextToken();
  			try	{
  				intToken = Integer.parseInt(token);
  			} catch (NumberFormatException nfe)	{
  				return false;
  			}
  			if ((intToken < 0) || (intToken > 255))
  				return false;
  		}
  		return true;
  	}
  
}
