/*
 * Router for the UI side. It is both an observer and an observable, and it keeps a window and a
 * status panel as registered observers. ApplicationContext feeds it through update.
 */
package com.telvenix.dci.sm.context;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import java.util.Iterator;

public interface IUIRouter extends IObserver, IObservable {

	abstract public void notifyObservers(IMessageEnvelope messageEnvelope);

	abstract public void mailEnvelope(IMessageEnvelope messageEnvelope);

	abstract public void registerTLWindow(IObserver aTL1Window);

	abstract public void registerStatusPanel(IObserver aStatusPanel);

	abstract public Iterator getObservers();

}
