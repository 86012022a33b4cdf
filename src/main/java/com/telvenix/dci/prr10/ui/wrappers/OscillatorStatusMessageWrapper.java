/*
 * Oscillator status wrapper that takes every alarm and inventory accessor from
 * AbstractAlarmStatusWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public class OscillatorStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IOscillatorStatusWrapper {

}
