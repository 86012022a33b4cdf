/*
 * Base for request events that answer their sender: initialize uses reflection to find a public
 * requestor method named callbackFor plus the event's simple class name, taking one parameter of
 * the named class, and makeCallback later invokes it with the given arguments. Failures in the
 * lookup or the call are logged, not thrown.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.logging.Log;

import java.lang.reflect.Method;

/**
 * Event that calls back its requestor through a method named
 * callbackFor<event class name>.
 */
public abstract class AbstractCallbackEvent implements IBusEvent {
	private Method callback;
	private Object requestor;
	private static final String callbackMethodBase = "callbackFor";
	
	public void initialize( Object theRequestor, String concreteEventName, String classParameter ){
		try {
			String callbackMethodName = callbackMethodBase+getLastName( concreteEventName );
			Class[] arguments = { Class.forName( classParameter ) };							
			callback = theRequestor.getClass().getMethod( callbackMethodName, arguments );
		} 
		catch( Exception e ){
			e.printStackTrace(Log.logData);
		}
		requestor = theRequestor;
	}
		
	public void makeCallback( Object[] requestedObjects ){
		try {
			callback.invoke( requestor, requestedObjects );
		}
		catch( Exception e ){
			e.printStackTrace(Log.logData);
		}
		
	}

	/**
	 * For a.b.FetchTDEVEvent this gives FetchTDEVEvent; when there is no dot, -1 + 1 is 0, so the
	 * whole string is kept.
	 */
	private String getLastName( String toParse ){
		return toParse.substring( toParse.lastIndexOf( "." ) + 1 );
	}
}
