/*
 * Reentrant lock built on this object's monitor. The owning thread may acquire it repeatedly, and
 * each getMutex needs a matching freeMutex before another thread gets in. A call to freeMutex from
 * a non-owner is ignored.
 */
package com.telvenix.dci.sm.context.impl;

public class Mutex {
	private Thread mutexOwner = null;
	private int mutexRequestCount = 0;

	public synchronized void getMutex() {
		while (!tryGetMutex()) {
			try {
				// An interrupt is swallowed and the loop retries.
				wait();
			} catch (Exception e) {
			}
		}
	}

	private synchronized boolean tryGetMutex() {
		if (mutexOwner == null) {
			mutexOwner = Thread.currentThread();
			mutexRequestCount = 1;
			return true;
		} else if (mutexOwner == Thread.currentThread()) {
			mutexRequestCount++;
			return true;
		}
		return false;
	}

	public synchronized void freeMutex() {
		if (getMutexOwner() == Thread.currentThread()) {
			mutexRequestCount--;
			if (mutexRequestCount == 0) {
				mutexOwner = null;
				notify();
			}
		}
	}

	public Thread getMutexOwner() {
		return mutexOwner;
	}
}
