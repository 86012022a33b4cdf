/*
 * Registration contract for observers: add one, remove one, or remove them all.
 */
package com.telvenix.dci.sm.context;

public interface IObservable {
	void addObserver(IObserver observer);

	void deleteObserver(IObserver observer);

	void deleteObservers();
}
