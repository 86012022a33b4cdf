package com.telvenix.dci.sm.chart.bus;

import com.telvenix.dci.sm.logging.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * The single event bus of the system. An event reaches a component only if the component has a
 * public method named notifyOf plus the event's simple class name, taking one IBusEvent.
 */
public class ComponentBus
	implements IComponentBus {

	//CLASS VARIABLES
	
	//Singleton (only one bus in a system)
	private static IComponentBus thisBus;

	//Constructor
	private ComponentBus(){
	}
	
	//This class utilizes the Singleton design pattern
		public static synchronized IComponentBus getBus() {
	
			// The instance is created lazily under the class lock, so callers racing on the first
			// call all get the same instance.
			if (thisBus == null) {
				thisBus = new ComponentBus();
			}
	
			return thisBus;
	}

	//maps event names to the components registered for them
	private static HashMap componentMap = new HashMap();
	
	
	/**
	 * Unregister the specified component with this bus.
	 * 
	 * @param a component to unplug.
	 */
	public void unplug(IComponent aComponent ){
		
		//find all methods with name notifyOf*
		String compareString = "notifyOf";
		Class componentClass      = aComponent.getClass();
		Method componentMethods[] = null;
		
		try {
			// getMethods returns public methods only, inherited ones included, so a non-public
			// notifyOf method is never registered.
			componentMethods = componentClass.getMethods();
		
			for(int i=0; i<componentMethods.length; i++){
				String methodName = componentMethods[i].getName();
				
				if( methodName.startsWith( compareString ) )	{
					//remove the notifyOf part so methodName is <BusEvent>
					String endMethodName = methodName.substring( compareString.length( ) );
					// Unplugging a component that was never plugged changes nothing.
					unRegisterMethodName( endMethodName , aComponent );
				}
			}
		} 
		catch(Exception e){
			e.printStackTrace(Log.logData);
		}			
	}				

	/**
	 * Register the specified component with this bus.
	 * 
	 * @param a component to plug.
	 */
	public void plug(IComponent aComponent ){
		
		//find all methods with name notifyOf*
		String compareString = "notifyOf";
		Class componentClass = aComponent.getClass();
		Method componentMethods[] = null;
		
		try {
			componentMethods = componentClass.getMethods();
		
			for(int i=0; i<componentMethods.length; i++){
				String methodName = componentMethods[i].getName();
				
				if( methodName.startsWith( compareString ) )	{
					//remove the notifyOf part so methodName is <BusEvent>
					String endMethodName = methodName.substring( compareString.length() );
					// Only the name is checked here. notify looks the method up with exactly one
					// IBusEvent parameter, so a method declared with a narrower parameter type is
					// registered but not found at delivery.
					registerMethodName( endMethodName , aComponent );
				}
			}
		} 
		catch(Exception e){
			e.printStackTrace(Log.logData);
		}			
	}				

	/**
	 * Bus is notifying the system of the specified event.
	 * 
	 * Post the event to all components which registered for it.
	 * 
	 * @param an event that occurred.
	 */	 
	public synchronized void notify( IBusEvent aBusEvent ){
	
		String methodString = "notifyOf";
		
		try {
			//use clone for thread safe obtaining of method name
			HashMap componentMapClone = (HashMap)componentMap.clone();
			
			final Class[] arguments = { Class.forName( "com.telvenix.dci.sm.chart.bus.IBusEvent" ) };							
			String eventClass      = aBusEvent.getClass().getName ();
			int    i               = eventClass.lastIndexOf      ( '.' );
			// For com.telvenix.dci.sm.chart.bus.events.AddFrameEvent this gives AddFrameEvent and the
			// method notifyOfAddFrameEvent. The package is dropped, so event simple names must be
			// unique.
			String methodPartName  = eventClass.substring        ( i+1 );
								   methodString = methodString + methodPartName;

			//contains the event?
			if( componentMapClone.containsKey( methodPartName ) ){ 
				//use clone for component list processing so list can be safely updated
				LinkedList componentList = (LinkedList)( (LinkedList)componentMapClone.get( methodPartName ) ).clone();

				if( componentList != null )	{
					// Components are notified in the order they were plugged.
					for( int j=0; j<componentList.size(); j++ ){
						
						Object objectInvoke = componentList.get( j );
						
						if( objectInvoke != null ){									
							Class componentClass = objectInvoke.getClass();
							// An exception from the lookup or from inside a component's method is
							// logged, and the remaining components still get this event.
							try {
								Method notifyMethod = componentClass.getMethod( methodString, arguments );
								
								//call the notification 		
								notifyMethod.invoke( objectInvoke, new Object[]{ aBusEvent } );
							}
							catch(Exception e){
								e.printStackTrace(Log.logData);
							}
						}
					}
				}
			}
		} 
		catch(Exception e){
			e.printStackTrace(Log.logData);
		}			
    }

	/**
	 * Method to map the a method name's arguement to the hash map containing
	 * all the objects to notify. 
	 *
	 * @param methodStringName, arguement of the notifyOf<...> class
	 * @param component to notify
	 */
	private void registerMethodName( String methodStringName, Object component ) {

		// A component plugged twice is listed once, as judged by equals.
		if( componentMap.containsKey( methodStringName ) ){
			 LinkedList componentList = (LinkedList)componentMap.get( methodStringName );
			 
			 if( !componentList.contains( component ) )
			 	addComponentList( componentList, component ); 
		}
		else {
			 LinkedList componentList = new LinkedList();
			 			componentList.addFirst( component );
			 
			 addComponentMap( methodStringName, componentList );
	   }
	}

	/**
	 * Method to destry all the mappings of the HashMap. Reset the Map
	 * 
	 */
	public static void resetBus( ){
					
		// Each list is emptied as well as the map, so anything still holding a list sees it empty.
		Iterator it = componentMap.entrySet().iterator();						
		
		while( it.hasNext() ){
			Map.Entry entry = (Map.Entry) it.next();
			LinkedList currentList = (LinkedList)entry.getValue();  			
			currentList.clear();
		}		
		componentMap.clear();
		componentMap = new HashMap();
		System.gc();
	}

	/**
	 * Critical section to add to the main component map.
	 *
	 * @param value, component to be added
	 */
	private synchronized void addComponentMap( String name, Object value ){
		componentMap.put( name, value );
	}
	/**
	 * Critical section to add to a specific destinations compoent list.
	 *
	 * @param componentList, already created component list
	 * @param value, component to be added
	 */
	private synchronized void addComponentList( LinkedList componentList, Object value ){
		componentList.add( value );
	}

	/**
	 * Method to remove the a method name's arguement from the hash map containing
	 * all the component to notify. 
	 *
	 * @param methodStringName, arguement of the notifyOf class
	 * @param component to unregister
	 */
	private void unRegisterMethodName( String methodStringName, Object component ) {

		if( componentMap.containsKey( methodStringName ) ){
			LinkedList componentList = (LinkedList)componentMap.get( methodStringName );
			
			if( componentList.contains( component ) ){
				removeComponentList( componentList, component );

				// An event with no components left loses its key, so notify skips it.
				if( componentList.size() == 0 ) 
					removeComponentMap( methodStringName );
			}
	   	}
	}

	/**
	 * Critical section for removing from a specific destinations compoent list.
	 *
	 * @param componentList, already created component list
	 * @param value, component to be removed
	 */
	private synchronized void removeComponentList( LinkedList componentList, Object value ){
		componentList.remove( value );
	}

	/**
	 * Critical section for removing from the main component map.
	 *
	 * @param name, event name to be removed
	 */
	private synchronized void removeComponentMap( String name ){
		componentMap.remove( name );
	}
}
