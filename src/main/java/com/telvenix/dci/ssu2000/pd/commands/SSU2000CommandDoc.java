package com.telvenix.dci.ssu2000.pd.commands;

/**
 * <hr>
 * <b>Description</b>
 * <br>
 * This is a documentation file.  It is blank.
 * <hr>
*/
public class SSU2000CommandDoc {
	
	/**
	 * <b>Description</b>
	 * <br>
	 * This class contains the commands for the TL1 NetworkDevice SSU2000.
	 * <p>
	 * <b>Command Pattern</b>
	 * <p>
	 * The following generic TL1 command format can be found below: 
 	 * <pre>
		&lt;TL1 ucmd&gt;:[&lt;TID&gt;]:&lt;AID&gt;:&lt;CTAG&gt;::[&lt;parameter1&gt;,&lt;parameter2&gt;,...]::;
		
		&lt;TL1 ucmd&gt;:  The &lt;TL1 ucmd&gt; consists of two fields, the verb and modifier 
			or the verb and object DST. This field can be written in upper and lower case letters.
		&lt;TID&gt;:  The &lt;TID&gt; is the target identifier, which is the user-assigned name with 
			up to 20 alphanumeric characters (except quotation marks) used for identifying the network element.
	   		<b>Warning!Do not use the TID name "all" or "ALL".  Commands may require that you specify 
	   		the TID name in order to execute the command.</b>
		&lt;AID&gt;:  The &lt;AID&gt; is the access identifier (which is one or more characters). It identifies a 
			specific object, such as a basic port, within a network element. AIDs are case sensitive.
		&lt;CTAG&gt;: This is a rotating message ID for transactions.
		&lt;parameter1, parameter 2,...&gt;:  &lt;parameter&gt; is the value of a field within the TL1 command or 
			response when more than one parameter is needed as input. This field is optional.
		
		&lt;TL1 response&gt;
		The following TL1 response format can be found below:
		
		&lt;MSGHDR&gt; ^^^"grp"^^sa,ss,er,pp:cn,r:m:frameattnno::msgtext;
		
		&lt;MSGHDR&gt;  MSGHDR is the message header.
		^^^        	  Blank space.
		"grp"      	  "ANY" - Normal or delayed response from the command, or autonomous message; 
					  "PRTL" - Partial response block received from the command;
					  "COMPD" - Final response block received from the command.
		^^      		Blank space.
		sa,ss,er,pp:	The alarm code for the condition of the response.
		cn,r:  			The condition name (value) and response.
		m:  			The modifier (optional).
		frameattnno:  	The frame attention number (optional).
		&lt;msgtext&gt;  	The message text.
	
	<i>Note:  The SSU2000 REJECTED messages should be translated using user resources to a user friendly message</i>
 	 * </pre>
	 */
	public SSU2000CommandDoc () {}
}
