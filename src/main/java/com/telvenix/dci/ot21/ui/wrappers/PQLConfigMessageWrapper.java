/*
 * Extends SystemConfigMessageWrapper and redeclares its PQL getters with the same keys, so each
 * getter reads one entry of a DS1, E1 or PQL-number array by row.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class PQLConfigMessageWrapper extends SystemConfigMessageWrapper
		implements IPqlConfigWrapper, IMessageWrapper {

	@Override
	public String getDs1Description(int row) {
		return super.getStringArray("DS1Desc")[row];
	}

	@Override
	public String getDs1Ssm(int row) {
		return super.getStringArray("DS1SSM")[row];
	}

	@Override
	public String getDs1Standard(int row) {
		return super.getStringArray("DS1Standard")[row];
	}

	@Override
	public String getE1Description(int row) {
		return super.getStringArray("E1Desc")[row];
	}

	@Override
	public String getE1Ssm(int row) {
		return super.getStringArray("E1SSM")[row];
	}

	@Override
	public String getE1Standard(int row) {
		return super.getStringArray("E1Standard")[row];
	}

	@Override
	public String getPqlNumber(int row) {
		return super.getStringArray("PQLNumber")[row];
	}

	/**
	 * Returns one less than the PQLNumber array length, so six entries yield 5; an empty array
	 * would yield -1.
	 */
	@Override
	public int getNumberOfPQLRows() {
		return super.getStringArray("PQLNumber").length - 1;
	}

}
