/*
 * Copies IOC firmware to a standby clock once it finds that the firmware revisions differ. execute
 * mails an "AdvancedFunctions" request, sleeps three seconds, and then reads the IOC revision
 * status from the proxy's "AdvancedFunctionsMessage" wrapper. If the status is not "EQUAL" and the
 * user confirms, the renderer's copy message is mailed in a "CopyIOCFwCommand" envelope, but only
 * when the renderer reports standby mode for the message's AID. Otherwise a dialog explains why
 * nothing was sent.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;
import com.telvenix.dci.tp.ui.wrappers.IAdvancedFunctionsMessageWrapper;

import javax.swing.JOptionPane;

/*************************************************************************************************************
 * This command is responsible for the copying the IOC Firmware to the STANDBY clock
 * 
 ************************************************************************************************************/

public class CopyIOCFwCommand    extends AbstractCommand implements IClickCommand {
	/**
	 * iocStatus starts with the constructor value and is read again from the proxy's
	 * AdvancedFunctionsMessage on each execute.
	 */
	AdvancedFunctionsRenderer renderer;
	String iocStatus;
	private static final String IOC_MODE_MESSAGE = "<html><p>Copying firmware from Standby to Active Clock is not a valid operation.</p><br><p align=\"left\">Please change the mode and try again.</p></html>";
	
	/*************************************************************************************************************************
	 * @param renderer
	 * @param iocStat
	 *
	 *************************************************************************************************************************/
	public CopyIOCFwCommand(AdvancedFunctionsRenderer renderer,String iocStat) {
	this.renderer=renderer;
	this.iocStatus=iocStat;
	}
	
	
	    @Override
	    public void execute(INodeProxy aProxy) {
	    	
	    	IMessageEnvelope lEnvelope = new MessageEnvelope("AdvancedFunctions");
	    	//requesting Advanced Functions
	    	String returnAddress1 = aProxy.getAddress();
	    	lEnvelope.setReturnAddress(returnAddress1);
		    aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		    
		  //Wait before checking the IOC status
			try {
			// If the thread is interrupted, the 3000 ms wait ends early and the exception is
			// swallowed; the status is then read from whatever wrapper the proxy holds at that
			// moment.
			Thread.sleep(3000);
			} catch(Exception e) {}
			// The wrapper must implement IAdvancedFunctionsMessageWrapper, or the cast throws.
			iocStatus = ((IAdvancedFunctionsMessageWrapper) aProxy.getMessageWrapperByMessageID("AdvancedFunctionsMessage")).getIocFwRevisions();
	    	
			// Any status other than exactly "EQUAL", compared case-sensitively, counts as
			// differing revisions and leads to the confirmation dialog.
			if(!iocStatus.equals("EQUAL")){
			int choice = JOptionPane.showConfirmDialog(null,"User will be Logged out. Please wait till firmware download is completed.", "", JOptionPane.OK_CANCEL_OPTION);

		// Cancel, or closing the dialog, returns without sending anything.
		if(choice==JOptionPane.OK_OPTION){
			
			MessageEnvelope anEnvelope=new MessageEnvelope("CopyIOCFwCommand");
			String returnAddress = aProxy.getAddress(); 
			anEnvelope.setReturnAddress(returnAddress);
			IStringMessage message=renderer.getCopyIOCFwMessage();
			// The AID inside the renderer's copy message decides which IOC's mode is checked.
			String aid= message.getString("AID");
			String mode = renderer.getIocMode(aid);
			 // The comparison ignores case, so "standby" and "STANDBY" both allow the copy to be
			 // sent.
			 if(mode.equalsIgnoreCase("STANDBY")){
				 anEnvelope.addMessage(message);
				 aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
  	          }
			 else {
				 JOptionPane.showMessageDialog(null,IOC_MODE_MESSAGE);
			 }
			
            } 
		}
		else{
			JOptionPane.showMessageDialog(null, "The IOC firmware already exists.");
		}
	    }
	    
	    
	    }
