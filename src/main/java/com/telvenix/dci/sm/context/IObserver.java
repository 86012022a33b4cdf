/*
 * Receives change notifications as one message envelope per update call.
 */
package com.telvenix.dci.sm.context;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;

public interface IObserver {
	public void update(IMessageEnvelope changeMessage);
}
