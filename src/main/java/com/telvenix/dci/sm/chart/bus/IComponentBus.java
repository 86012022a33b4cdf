package com.telvenix.dci.sm.chart.bus;

/**
 * This interface is a means for objects to communicate events to
 * other objects in the system.
 *
 * The interface defines in abstract the common means to deliver
 * messages (events) from one object to others.
 * 
 * The interface also requires that "plugged in" objects must 
 * implement the <b><i>IComponent</i></b> interface with the following
 * constraints:
 * 
 * <i><bold>
 * For each IBusEvent the object is interested in receiving, define
 * a method in this format:
 * 
 * 	public void notifyOf<event name>( IBusEvent aBusEvent );
 * </bold></i>
 * 
 * <br/><br/>
 * This strategy enables generic inspected for events of interest and correlative registration
 * to the bus without component-defined interfaces.  The correlative class notifyOf<event name>
 * specified must be a class implementing IBusEvent and must be included in the
 * system anywhere.
 *
 * This requirement allows registration of event interestedness by type at
 * the bus level.
 *
 * Registration and notification thus conform to the previous art technology
 * of subject-observer.
 *
 * @see com.telvenix.dci.sm.chart.bus.ComponentBus
 * @see com.telvenix.dci.sm.chart.bus.IComponent
 * @see com.telvenix.dci.sm.chart.bus.IBusEvent
 *
 */
 
public interface IComponentBus {

	/**
	 * Unregister the specified component with this bus.
	 * 
	 * @param a component to unplug.
	 */
	public void unplug( IComponent theComponent );

	/**
	 * Register the specified component with this bus.
	 * 
	 * @param a component to plug.
	 */	
	public void plug( IComponent theComponent );

	/**
	 * Bus is notifying the system of the specified event.
	 * 
	 * Post the event to all components which registered for it.
	 * 
	 * @param an event that occurred.
	 */	 
	public void notify( IBusEvent theBusEvent );
	
}
