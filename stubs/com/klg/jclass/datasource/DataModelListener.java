// Stand-in for the JClass DataSource listener type; the tree's callers only pass tables as listeners.
package com.klg.jclass.datasource;

public interface DataModelListener {
}
