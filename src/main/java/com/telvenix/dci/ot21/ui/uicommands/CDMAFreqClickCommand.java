/*
 * Click command that builds a CDMAFrequencyScanMessage from the clicked node's address plus a scan
 * band and count read from two optional combo boxes, then sends it through the base class. The
 * setters must be called before execute for their values to reach the message; without them, BAND
 * and COUNT are empty strings and Type is null.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JComboBox;

public class CDMAFreqClickCommand extends AbstractCommand implements IClickCommand
{
	protected JComboBox scanTypeChoice = null;
	protected JComboBox scanCountChoice = null;
	protected String dataType = null;
	
	public CDMAFreqClickCommand() {}
	
	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}
	
	public void setScanTypeComboBox( JComboBox scanTypeChoice)
	{
		this.scanTypeChoice = scanTypeChoice;
	}
	
	public void setScanCountComboBox( JComboBox scanCountChoice)
	{
		this.scanCountChoice = scanCountChoice;
	}
	
	/**
   * Method execute
   *
   * @param    aProxy              an INodeProxy
   *
   */
  @Override
	public void execute(INodeProxy aProxy)
  {
  	// Empty defaults keep BAND and COUNT non-null when no combo box was set, though a box with no
  	// selection still yields null from getSelectedItem.
  	String selectedScan = "";
  	String selectedCount = "";
  	if ( scanTypeChoice != null)
  		selectedScan = (String)scanTypeChoice.getSelectedItem();
  	
  	if ( scanCountChoice != null)
  		selectedCount = (String)scanCountChoice.getSelectedItem();

  	String theAID = aProxy.getAddress();
		
		IStringMessage message = new StringMessage("CDMAFrequencyScanMessage");
		message.setString("Type", dataType);
		message.setString("AID", aProxy.getAddress());
		message.setString("BAND", selectedScan);
		message.setString("COUNT", selectedCount);
     super.sendMessage(aProxy, "CDMAFrequencyScan", message);
  }
}
