/*
 * Declares a one-method callback that hands a single string back to its implementer.
 */
package com.telvenix.dci.sm.pd.utility;

public interface IUser {

	void returnUserData(String aUser);

}
