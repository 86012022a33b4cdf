package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import java.util.Map;

/**
 * Implemented by dialogs whose state travels in a message envelope: stuffEnvelope packs that
 * state, and unstuffEnvelope returns extracted data as a raw Map whose keys each implementation
 * defines.
 */
public interface IMessageCapableDialog {

  // ============================== MESSAGING ============================== //

  /**
   * @return An IMessageEnvelope containing the [custom] contents of
   * the serialized state variables for this dialog.
   */
  public IMessageEnvelope stuffEnvelope();

  /**
   * Extracts the [custom] data from an incoming envelope.
   * @param incomingEnvelope - The envelope from which we extract the [custom]
   * data.
   */
  public Map unstuffEnvelope( IMessageEnvelope incomingEnvelope );

  // =============================== /MESSAGING ================================ //

}
