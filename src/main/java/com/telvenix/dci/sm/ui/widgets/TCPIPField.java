/*
 * A text field whose mask admits only four dot-separated groups of three digits, and which
 * converts its text to an InetAddress on request.
 */
package com.telvenix.dci.sm.ui.widgets;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public class TCPIPField extends JFormattedTextField implements Serializable
{

  private PropertyChangeSupport pcsChanges;
  private MaskFormatter mfMyFormatter;
  
  public TCPIPField()
  { 
    try
    {
      mfMyFormatter = new MaskFormatter("###.###.###.###");
    }
    catch (ParseException peError)
    {}
    
    // Unfilled digit positions show as 0, so an empty field reads 000.000.000.000.
    mfMyFormatter.setPlaceholderCharacter('0');
    
    this.setFormatter( mfMyFormatter );
    
    pcsChanges = new PropertyChangeSupport(this);
  }
	  
	public InetAddress getInetAddress () throws UnknownHostException
	{
        // Throws UnknownHostException when getByName cannot resolve the text.
        InetAddress ipValue = InetAddress.getByName ( getText() );
    	return ipValue;
    }   
}
