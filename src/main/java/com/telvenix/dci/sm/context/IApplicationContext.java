/*
 * Contract for the central context: it sends envelopes out, forwards them to the UI router, and
 * exposes the IPDRouter.
 */
package com.telvenix.dci.sm.context;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

public interface IApplicationContext extends IDCI {

	abstract public void mailEnvelope(IMessageEnvelope messageEnvelope);

	abstract public void notifyUIRouter(IMessageEnvelope messageEnvelope);

	abstract public IPDRouter getPDRouter();
}
