// Stand-in for the JClass DataSource tree model of meta data or tables.
package com.klg.jclass.datasource;

import javax.swing.tree.DefaultTreeModel;

public class DataSourceTreeModel extends DefaultTreeModel {

	public DataSourceTreeModel() {
		super(null);
	}
}
