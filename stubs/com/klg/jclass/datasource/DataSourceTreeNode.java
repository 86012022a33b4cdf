// Stand-in for the JClass DataSource tree node.
package com.klg.jclass.datasource;

import javax.swing.tree.DefaultMutableTreeNode;

public class DataSourceTreeNode extends DefaultMutableTreeNode {
}
