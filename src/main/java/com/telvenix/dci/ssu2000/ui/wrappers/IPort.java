/*
 * Names the input-port alarm status contract under a second type, adding no members.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface IPort extends IInputPortAlarmStatusWrapper { }
