package com.telvenix.dci.sm.chart;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @brief This is the default model that is used by the different
 *        models contained in the API. This model also keeps a list of
 *        Strings which are the default labels / data for the models.
 * 
 */
public class DefaultPDModel {

	/**
	 * ArrayList to hold defaultLabels.
	 */
	private ArrayList defaultLabelList = new ArrayList();

	/**
	 * Adds String s to the default labels.
	 * 
	 * @param s
	 *            to add to the ArrayList.
	 */
	protected void addToDefaultLabels(String s) {
		// Duplicates are kept and do no harm, but a null entry makes isInDefaultLabels throw.
		defaultLabelList.add(s);
	} // protected void addToDefaultLabels(String s)

	/**
	 * Checks if a string s is defined as one of the defaultLabels.
	 * An empty list accepts every label.
	 * 
	 * @param s
	 *            String to be checked against.
	 */
	public boolean isInDefaultLabels(String s) {
		boolean result = false;
		// An empty list means no restriction, so every label passes.
		if (!defaultLabelList.isEmpty()) {
			Iterator tdevIT = defaultLabelList.iterator();
			while (tdevIT.hasNext()) {
				String name = (String) tdevIT.next();
				// Case-sensitive; a null label never matches when the list is non-empty.
				if (name.equals(s)) {
					result = true;
					break;
				}
			}
		} else {
			result = true;
		}
		return result;
	} // public boolean isInDefaultLabels(String s)
	
} // public class DefaultPDModel
