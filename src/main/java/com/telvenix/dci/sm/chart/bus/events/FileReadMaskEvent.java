/*
 * Request event naming a file; the handler answers through the requestor's
 * callbackForFileReadMaskEvent(Object). IBusEvent is already implemented through
 * AbstractCallbackEvent.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class FileReadMaskEvent extends AbstractCallbackEvent implements IBusEvent {

	private static final String CALLBACK_ARGUMENT = "java.lang.Object";
	
	String file;
	
	public FileReadMaskEvent( Object theRequestor, String theFile ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
		file = theFile;
	}
	
	public String getFileName(){
		return file;
	}
}
