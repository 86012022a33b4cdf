/*
 * Marker interface for oscillator status wrappers, declaring no methods beyond IMessageWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOscillatorStatusWrapper extends IMessageWrapper {

}
