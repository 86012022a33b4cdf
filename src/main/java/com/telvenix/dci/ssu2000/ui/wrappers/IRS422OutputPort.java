/*
 * Gives RS-422 output port rows by index (name, status, length), counted by getRows. It also
 * carries the module AID and the ISSU2000 constants.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IRS422OutputPort extends IMessageWrapper, ISSU2000 {
	@Override
	String getAID();

	String getName(int index);

	String getStatus(int index);

	String getLength(int index);

	int getRows();
}
