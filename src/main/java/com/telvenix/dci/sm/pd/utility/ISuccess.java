package com.telvenix.dci.sm.pd.utility;

/**
 * The callback interface for finder success and  failures.
 */
public interface ISuccess {

	/**
	 * Called when the finder finishes without error; returnFailure covers the other outcome.
	 */
	void returnSuccess();
	void returnFailure();
}
