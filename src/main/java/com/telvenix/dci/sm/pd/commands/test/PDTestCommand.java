/*
 * Implements a command whose execute only checks that a message envelope was passed. A null
 * envelope raises CommandExecutionException with a fixed failure message; any other envelope
 * returns at once, and neither argument is read further.
 */
package com.telvenix.dci.sm.pd.commands.test;

import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.exception.CommandExecutionException;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class PDTestCommand implements ICommand
{
  public PDTestCommand()
  {
  }
      
  public void execute( IMessageEnvelope aMessageEnvelope, IObjectMessage anObjectMessage )
         throws CommandExecutionException
  {  
	  if((aMessageEnvelope == null))
	  {
		String lErrorMessage = "PDTestCommand.execute Test Failed";  
		CommandExecutionException anException = new CommandExecutionException(lErrorMessage);
		throw(anException);  		
	  }
  }
}
