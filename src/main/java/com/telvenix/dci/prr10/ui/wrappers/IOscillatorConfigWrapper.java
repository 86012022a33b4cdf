/*
 * Adds nothing to IAlarmConfigWrapper, so oscillator configuration is exposed only through the
 * three alarm arrays.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public interface IOscillatorConfigWrapper extends IAlarmConfigWrapper {

}
