/*
 * Publish-subscribe bus driven by method naming: plug scans a component's public methods and files
 * it under the suffix of each "notifyOf...BusEvent" method, and notify looks up the event's simple
 * class name in that map and invokes the matching method on each listed component. The shared
 * state is componentMap, from event name to a LinkedList of components in registration order.
 * unplug reverses plug with the same scan, and lists that become empty are dropped from the map.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.logging.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

@SuppressWarnings("unchecked")
public class ComponentBus implements IComponentBus {
    private HashMap componentMap;

    public ComponentBus() {
        super();
        componentMap = new HashMap();
    }

    /**
     * Removes the component from every event it registered for
     * through its public notifyOf...BusEvent methods.
     */
    public void unplug(IComponent aComponent) {
        String compareStringBegin = "notifyOf";
        String compareStringEnd = "BusEvent";

        Class componentClass = aComponent.getClass();

        try {
            // getMethods includes inherited public methods, so handlers declared in a superclass
            // are unplugged as well.
            Method componentMethods[] = componentClass.getMethods();
            for (int i = 0;i < componentMethods.length;i++) {
                String methodName = componentMethods[i].getName();
                if (methodName.startsWith(compareStringBegin) &&
                    methodName.endsWith(compareStringEnd)) {
                    // The key keeps the BusEvent suffix: "notifyOfAlarmBusEvent" is filed as
                    // "AlarmBusEvent".
                    String endMethodName = methodName.substring(compareStringBegin.length());
                    unRegisterMethodName(endMethodName,aComponent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    /**
     * Registers the component for each event named by one of its
     * public notifyOf...BusEvent methods.
     */
    public void plug(IComponent aComponent) {
        String compareStringBegin = "notifyOf";
        String compareStringEnd = "BusEvent";

        Class componentClass = aComponent.getClass();

        try {
            // Overloads sharing one name map to one key and, since registration skips duplicates,
            // add the component only once.
            Method componentMethods[] = componentClass.getMethods();
            for (int i = 0;i < componentMethods.length;i++) {
                String methodName = componentMethods[i].getName();
                if (methodName.startsWith(compareStringBegin) &&
                    methodName.endsWith(compareStringEnd)) {
                    String endMethodName = methodName.substring(compareStringBegin.length());
                    registerMethodName(endMethodName,aComponent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    /**
     * Calls notifyOf + simple class name of the event on every component
     * registered for that event.
     */
    public void notify(IBusEvent aBusEvent) {
        LinkedList componentList;

        String compareStringBegin = "notifyOf";
        String methodString = compareStringBegin;
        try {
            // Both the map and the chosen list are cloned so components may plug or unplug during
            // delivery without disturbing this loop; the map clone is shallow, hence the separate
            // list clone.
            HashMap componentMapClone = (HashMap)componentMap.clone();
            // Handlers must declare exactly one IBusEvent parameter; a method taking a more
            // specific event type is not found by getMethod.
            Class arguments[] = new Class[]{Class.forName("com.telvenix.dci.sm.ui.widgets.IBusEvent")};
            String callingClass = aBusEvent.getClass().getName();
            int index = callingClass.lastIndexOf('.');
            // For an event class x.y.AlarmBusEvent this gives the key "AlarmBusEvent" and the
            // method name "notifyOfAlarmBusEvent".
            String methodPartName = callingClass.substring(index+1);
            methodString = methodString + methodPartName;
            if (componentMapClone.containsKey(methodPartName)) {
                componentList = (LinkedList)((LinkedList)componentMapClone.get(methodPartName)).clone();
                if (componentList != null) {
                    for (int i = 0;i < componentList.size();i++) {
                        Object objectInvoke = componentList.get(i);
                        if (objectInvoke != null) {
                            Class componentClass = objectInvoke.getClass();
                            // Any exception, including a missing method, is logged and delivery
                            // continues with the remaining components.
                            try {
                                Method notifyMethod = componentClass.getMethod(methodString,arguments);
                                notifyMethod.invoke(objectInvoke,new Object[] {aBusEvent});
                            } catch (Exception e) {
                                e.printStackTrace(Log.logData);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    private void registerMethodName(String methodStringName, Object component) {
        LinkedList componentList;

        // A component already in the list is not added again, so plugging it twice still delivers
        // each event to it once.
        if (componentMap.containsKey(methodStringName)) {
            componentList = (LinkedList)componentMap.get(methodStringName);
            if (!componentList.contains(component)) {
                addComponentList(componentList,component);
            }
        } else {
            componentList = new LinkedList();
            componentList.addFirst(component);
            addComponentMap(methodStringName,componentList);
        }
    }

    /**
     * The add and remove helpers lock on the bus itself; the containsKey checks that choose
     * between them run outside that lock.
     */
    private synchronized void addComponentMap(String name, Object value) {
        componentMap.put(name,value);
    }

    private synchronized void addComponentList(LinkedList componentList, Object value) {
        componentList.add(value);
    }

    private void unRegisterMethodName(String methodStringName,Object component) {
        LinkedList componentList;
        if (componentMap.containsKey(methodStringName)) {
            componentList = (LinkedList)componentMap.get(methodStringName);
            if (componentList.contains(component)) {
                removeComponentList(componentList,component);
                // An emptied list is removed so notify's containsKey check fails for events nobody
                // listens to.
                if (componentList.size() == 0) {
                    removeComponentMap(methodStringName);
                }
            }
        }
    }

    private synchronized void removeComponentList(LinkedList componentList, Object value) {
        componentList.remove(value);
    }

    private synchronized void removeComponentMap(String name) {
        componentMap.remove(name);
    }
}
