// Stand-in for the JClass DataSource IDE binding: one data model per named data source.
package com.klg.jclass.datasource.util;

import com.klg.jclass.datasource.DataModel;

import java.util.Hashtable;

public abstract class IDEDataBinding {

	/** Bindings by data source name. */
	protected static Hashtable hashtable = new Hashtable();

	protected DataModel dataModel = new DataModel();

	protected IDEDataBinding(String dataSourceName) {
		hashtable.put(dataSourceName, this);
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	/**
	 * Forgets the binding of the data source named before the @ of a binding string.
	 */
	public static void detach(String dataBinding) {
		if (dataBinding != null) {
			int at = dataBinding.indexOf('@');
			hashtable.remove(at < 0 ? dataBinding : dataBinding.substring(0, at));
		}
	}
}
