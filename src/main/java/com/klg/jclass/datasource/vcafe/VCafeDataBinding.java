/*
 * Turns IDE binding strings of the form "source@col1,col2" into a MetaData binding. getBinding
 * looks up an instance by data source name in the inherited hashtable, creating one when it is
 * absent. Each setDataBinding call merges that string's column names into the collected list and
 * forwards a rebuilt binding naming every collected column to the MetaData.
 */
package com.klg.jclass.datasource.vcafe;

import com.klg.jclass.datasource.DataModelException;
import com.klg.jclass.datasource.util.IDEDataBinding;

import java.util.StringTokenizer;
import java.util.Vector;

public class VCafeDataBinding extends IDEDataBinding {

	/**
	 * Root MetaData without a dataset; stays null if its creation failed.
	 */
	private MetaData vcMetaData = null;
	/**
	 * Distinct column names in first-seen order; names are added but never removed.
	 */
	private Vector columns = new Vector();

	protected VCafeDataBinding(String dataBinding, String dataSourceName) {
		// the constructor is protected to prevent creating instances
		// of this class
		// use getBinding

		super(dataSourceName);

		try {
			vcMetaData = new MetaData(this.dataModel);
		} catch (DataModelException dme) {
			System.out.println("Can't create a new VCafe Meta Data." + dme.getMessage());
		}
	}

	/**
	 * Example: columns [Id, Name] with "Orders@Name" gives "Orders@Id,Name". A binding without '@'
	 * makes substring(0, -1) throw.
	 */
	private String buildDataBindingString(String dataBinding) {
		String binding = "";

		binding = dataBinding.substring(0, dataBinding.indexOf('@'));
		binding = binding + "@";

		for (int i = 0; i < columns.size(); i++) {
			String name = (String) columns.elementAt(i);
			binding = binding + name;
			if (i < (columns.size() - 1)) {
				binding = binding + ",";
			}
		}

		return binding;

	}

	private void dealWithColumnsNames(String dataBinding) {
		String names;

		names = dataBinding.substring(dataBinding.indexOf('@') + 1);

		// Splits on whitespace and commas, so "Orders@Id, Name" yields Id and Name; exact
		// duplicates are skipped.
		StringTokenizer token = new StringTokenizer(names, " \t\n\r,");

		while (token.hasMoreElements()) {

			String name = token.nextToken();

			boolean isThere = false;

			for (int i = 0; i < columns.size(); i++) {
				if (name.compareTo((String) columns.elementAt(i)) == 0) {
					isThere = true;
					break;
				}
			}
			if (!isThere) {
				columns.addElement(name);
			}
		}
	}

	public static VCafeDataBinding getBinding(String dataBinding) {

		VCafeDataBinding dataModel = null;
		String dataSourceName = null;
		int index;

		index = dataBinding.indexOf('@');
		// With no '@' there is no data source name and null is returned.
		if (index >= 0) {
			dataSourceName = dataBinding.substring(0, index);
		}

		if (dataSourceName != null) {
			dataModel = (VCafeDataBinding) hashtable.get(dataSourceName);
			if (dataModel == null) {
				dataModel = new VCafeDataBinding(dataBinding, dataSourceName);
			}
			dataModel.setDataBinding(dataBinding);
		}

		return dataModel;
	}

	/**
	 * Return the column names for this <code> DataModel </code>.
	 */
	public String[] getColumnNames() {

		String[] names = new String[columns.size()];
		columns.copyInto(names);

		return names;
	}

	public void setDataBinding(String dataBinding) {
		dealWithColumnsNames(dataBinding);
		vcMetaData.setDataBinding(buildDataBindingString(dataBinding));
	}
}
