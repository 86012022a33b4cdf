/*
 * Binds a bus event to a reflective callback on the object that asked for it: initialize resolves
 * a public one-argument method on the requestor and stores both, and makeCallback later invokes
 * that method, so initialize must run first.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.logging.Log;

import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public abstract class AbstractCallbackEvent implements IBusEvent {
    private Method callback;
    private Object requestor;
    private static final String callbackMethodBase = "callbackFor";

    /**
     * Looks up the requestor's "callbackFor" + last part of the event name method,
     * taking a single argument of the given class.
     */
    public void initialize(Object theRequestor,
                           String concreteEventName,
                           String classParameter) {
        try {
            // Only the text after the last dot is used, so "a.b.PortEvent" gives
            // "callbackForPortEvent"; a name with no dot is used whole.
            String callbackMethodName = callbackMethodBase + getLastName(concreteEventName);
            Class arguments[] = new Class[]{Class.forName(classParameter)};
            callback = theRequestor.getClass().getMethod(callbackMethodName, arguments);
        } catch (Exception e) {
            // A failed lookup is only logged and callback keeps its previous value, null at first;
            // the requestor is still stored below.
            e.printStackTrace(Log.logData);
        }
        requestor = theRequestor;
    }

    public void makeCallback(Object requestedObjects[]) {
        try {
            // The array is spread as the call's arguments, so it must hold exactly one element of
            // the declared parameter class; any failure, including an unset callback, is logged.
            callback.invoke(requestor, requestedObjects);
        } catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    private String getLastName(String toParse) {
        return toParse.substring(toParse.lastIndexOf(".") + 1);
    }
}
