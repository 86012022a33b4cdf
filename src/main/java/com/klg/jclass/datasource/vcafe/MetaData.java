/*
 * Adapts a QueryNavigator dataset to the JClass metadata tree. Its columns are built from the
 * dataset's current RecordDefinition, and it listens to the dataset's UI trigger and exception
 * events. Root instances make themselves the metadata tree root and, once a dataset is known,
 * install a DataTable as the data table tree root. At run time setDataBinding builds a Mediator
 * whose method strings name setjdbcDataSource and getjdbcDataSource. commitUI dispatches trigger
 * events to save, restart, insert or navigate, with DataModel events off around saves and
 * restarts. Handler failures are stored in eventException or printed, never thrown.
 */
package com.klg.jclass.datasource.vcafe;

import com.klg.jclass.datasource.BaseMetaData;
import com.klg.jclass.datasource.DataModel;
import com.klg.jclass.datasource.DataModelException;
import com.klg.jclass.datasource.DataModelListener;
import com.klg.jclass.datasource.DataSourceTreeModel;
import com.klg.jclass.datasource.DataSourceTreeNode;
import com.klg.jclass.datasource.DataTableModel;
import com.klg.jclass.datasource.IdeDataTableModel;
import com.klg.jclass.datasource.IdeMetaData;
import com.klg.jclass.datasource.LocaleBundle;
import com.klg.jclass.datasource.MetaDataModel;
import com.klg.jclass.util.JCEnvironment;

import java.beans.VetoableChangeSupport;
import java.util.StringTokenizer;

import javax.swing.tree.TreeNode;

import symantec.itools.db.beans.binding.ExceptionEvent;
import symantec.itools.db.beans.binding.ExceptionEventListener;
import symantec.itools.db.beans.binding.Mediator;
import symantec.itools.db.beans.binding.QueryNavigator;
import symantec.itools.db.beans.binding.TriggerUIEvent;
import symantec.itools.db.beans.binding.TriggerUIListener;
import symantec.itools.db.beans.jdbc.ColumnMetaData;
import symantec.itools.db.beans.jdbc.RecordDefinition;

public class MetaData extends IdeMetaData implements TriggerUIListener, ExceptionEventListener {
	static final long serialVersionUID = 7115498157792576844L;

	protected VetoableChangeSupport vetos = new VetoableChangeSupport(this);

	/**
	 * Dataset behind this metadata, set by init or setjdbcDataSource; commitUI, column building
	 * and refreshDataSet dereference it, so it must be set before they run.
	 */
	protected QueryNavigator dataSet;
	/**
	 * Listener methods cannot throw checked exceptions, so failures are kept here; each new
	 * failure overwrites the last and nothing here clears it.
	 */
	protected Exception eventException;

	/**
	 * True only for the two root constructors; setjdbcDataSource uses it to decide whether to
	 * install a new root DataTable.
	 */
	protected boolean isRoot = false;
	protected static final int NOT_FOUND = -1;

	protected Mediator mediator;
	/**
	 * Passed to the mediator by setupMediator, together with setMethods.
	 */
	protected String[] getMethods = { "getjdbcDataSource()" };
	protected String[] setMethods = { "setjdbcDataSource(Value)" };
	/**
	 * Last binding given to setDataBinding; setjdbcDataSource reads it to choose which columns to
	 * build.
	 */
	protected String dataBinding = "";

	public MetaData(DataModel met) throws DataModelException {
		// creates a root MetaData without a dataset; the dataset is set
		// later through the data binding
		super(met);

		try {
			isRoot = true;
			((DataSourceTreeModel) met.getMetaDataTree()).setRoot(this);
		} catch (Exception e) {
			// Any failure, including a ClassCastException when the tree model is not a
			// DataSourceTreeModel, is wrapped with code 107.
			throw new DataModelException(107, e);
		}
	}

	public MetaData(DataModel met, Object ds) throws DataModelException {
		// creates a root MetaData and its root DataTable for the given dataset
		super(met);

		try {
			isRoot = true;
			((DataSourceTreeModel) met.getMetaDataTree()).setRoot(this);
			// init runs before the DataTable is built, so a dataset that fails the auto-start
			// check throws before any table root is installed.
			init(ds);
			((DataSourceTreeModel) met.getDataTableTree())
					.setRoot(new DataTable(this, (QueryNavigator) ds));
		} catch (Exception e) {
			throw new DataModelException(107, e);
		}
	}

	public MetaData(DataModel met, MetaDataModel parent, Object ds) throws DataModelException {
		// used to create a nested Vcafe MetaData
		super(met);

		try {
			// now a nested metadata and datatable.
			((DataSourceTreeNode) parent).add(this);
			init(ds);
		} catch (Exception e) {
			throw new DataModelException(107, e);
		}
	}

	public MetaData(DataModel met, TreeNode parent) throws DataModelException {
		// adds this MetaData under the given tree node without a dataset
		super(met);
		try {
			((DataSourceTreeNode) parent).add(this);
		} catch (Exception e) {
			throw new DataModelException(107, e);
		}
	}

	/**
	 * Commit the UI and move to a correct cell on the UI specified with
	 * row/column
	 */
	public void commitUI(TriggerUIEvent event) {
		// only handle events if model allows
		if (!getDataModel().getEventsEnabled()) {
			return;
		}

		IdeDataTableModel table = (IdeDataTableModel) getCurrentDataTable();

		// Events with row -1 are ignored, as are types not listed in the switch.
		if (table != null && event.m_Row != -1) {
			switch (event.m_Type) {
			case 2: // navigate
				try {

					long bookmark = table.getBookmarkFromIdeIndex(event.m_Row);

					// A row whose status is 2 is neither saved nor navigated to.
					if (table.getRowStatus(bookmark) == 2) {
						return;
					}

					// move off of current record if dirty, with DataModel
					// events turned off while saving
					if (dataSet.isDirty()) {
						turnOffDataModelEvents();
						try {
							dataSet.saveAll(2);
						} finally {
							turnOnDataModelEvents();
						}
						// Rows from the current one down are requeried only when a dirty record
						// was saved.
						requeryCurrentRowAndBelow((DataModelListener) table, table);
					}
				} catch (Exception e) {
					// Errors are printed and navigation to the event row still happens below.
					System.out.println(e.toString());
				}

				navigated(event.m_Row);
				break;
			case 1: // before navigate
				undoDependantMove(table);
				break;

			case 3: // reload
				try {
					// a refresh has been requested: save and restart the
					// dataset with DataModel events turned off
					turnOffDataModelEvents();
					try {
						dataSet.saveAll(1);
						dataSet.restart();
					} finally {
						turnOnDataModelEvents();
					}

				} catch (Exception e) {
					// The error is stored and the requery below still runs.
					eventException = e;
				}

				requeryCurrentRowAndBelow((DataModelListener) table, getCurrentDataTable());
				break;
			case 4: // insert row
				try {
					table.addRow2(event.m_Row);
				} catch (Exception e) {
					eventException = e;
				}
				break;
			case 6: // record status changed
				handleIDERecordChanged((DataTable) table, event.m_Row);
				break;
			}
		}
	}

	/**
	 * Clears the old columns, then adds one Column per member of the current RecordDefinition, in
	 * member order; the current object must not be null.
	 */
	private void createColumnObjects() throws Exception {
		// create column objects out of the metadata objects from the
		// vc dataset
		// clean this vector of old column objects
		clear();

		int members;
		RecordDefinition def = (RecordDefinition) dataSet.getCurrentObject();
		members = def.getDataModel().getMemberCount();

		for (int i = 0; i < members; i++) {
			ColumnMetaData vcMd = (ColumnMetaData) def.getDataModel().getMemberModel(i);
			addColumn(new Column(vcMd));
		}
	}

	/**
	 * Example: "Src@Name,Age%x" tokenizes to Src, Name, Age%x; none equals "all" ignoring case, so
	 * detail becomes "Name,Age%x", then "Name,Age". Each name is looked up, unknown names are
	 * skipped, and columns follow binding order. Any token, even the one before '@', can trigger
	 * "all". Without '@', indexOf gives -1, so the whole string is used.
	 */
	private void createColumnObjects(String binding) throws Exception {
		// create column objects out of the metadata objects from the
		// vc dataset
		// only create ones mentioned in the binding following @,
		// or all of them if "all" is mentioned
		String detail;
		int members;
		int pos;

		StringTokenizer tokenizer = new StringTokenizer(binding, "@,");

		while (tokenizer.hasMoreTokens()) {
			detail = tokenizer.nextToken();
			if (detail != null && detail.toLowerCase().equals("all")) {
				createColumnObjects();
				return;
			}
		}

		// clean this vector of old column objects
		clear();

		RecordDefinition def = (RecordDefinition) dataSet.getCurrentObject();
		members = def.getDataModel().getMemberCount();

		// look in data binding from there on for detailed info
		detail = binding.substring(binding.indexOf("@") + 1, binding.length());

		// remove any flag information
		if (detail.indexOf("%") > -1) {
			pos = detail.indexOf("%");
			detail = detail.substring(0, pos);
		}

		tokenizer = new StringTokenizer(detail, "@,");

		while (tokenizer.hasMoreTokens()) {
			pos = getIdeColumnIndexFromName(tokenizer.nextToken());
			if (pos != NOT_FOUND) {
				ColumnMetaData vcMd = (ColumnMetaData) def.getDataModel().getMemberModel(pos);
				addColumn(new Column(vcMd));
			}
		}
	}

	public String getDataBinding() {
		// At run time the mediator must already exist, which setDataBinding ensures.
		if (JCEnvironment.isDesignTime()) {
			return dataBinding;
		} else {
			return mediator.getDataBinding();
		}
	}

	/**
	 * Returns the index of the first member whose name equals colName exactly (case-sensitive), or
	 * NOT_FOUND when there is no current record definition, the name is null or nothing matches.
	 */
	int getIdeColumnIndexFromName(String colName) {
		int members;

		RecordDefinition def = (RecordDefinition) dataSet.getCurrentObject();
		if (def == null) {
			return NOT_FOUND;
		}

		members = def.getDataModel().getMemberCount();

		if (colName != null) {
			for (int i = 0; i < members; i++) {
				if (colName.equals(def.getDataModel().getMemberModel(i).getName())) {
					return i;
				}
			}
		} else {
			return NOT_FOUND;
		}

		return NOT_FOUND;
	}

	public Object getNativeMetaData() {
		return dataSet;
	}

	public QueryNavigator getjdbcDataSource() {
		return dataSet;
	}

	public void handleExceptionEvent(ExceptionEvent event) {
		String errorName = event.getExceptionName();
		// "NO ROWS" is ignored; any other name, null included, is stored as an exception.
		if (errorName != null) {
			if (errorName.equals("NO ROWS")) {
				return;
			}
		}
		eventException = new Exception("An exception occurred " + errorName);
	}

	/**
	 * Status 1 saves and restarts an "Existing row", otherwise it defers to the cell-update path.
	 * Status 2 drops the bookmark from the inserted and updated tables and restarts when the row
	 * exists or is clean, otherwise it defers to the cell-update path. Status 4 always defers, and
	 * other statuses do nothing.
	 */
	private void handleIDERecordChanged(DataTable fromTable, int row) {

		long record = fromTable.getBookmarkFromIdeIndex(row);
		System.out.println(record);
		int recordState = fromTable.getRowStatus(record);

		switch (recordState) {
		case 1:
			try {
				if (dataSet.getRowState().equals("Existing row")) {
					turnOffDataModelEvents();
					try {
						dataSet.saveAll(2);
						dataSet.restart();
					} finally {
						turnOnDataModelEvents();
					}
					requeryCurrentRowAndBelow(fromTable, fromTable);
				} else {
					handleIDEUpdateCellRequest(row);
				}
			} catch (Exception ex) {
				System.out.println(ex.toString());
			}
			break;
		case 2:
			try {
				if (dataSet.getRowState().equals("Existing row") || !dataSet.isDirty()) {
					fromTable.removeRowFromInsertedTable(record);
					fromTable.removeRowFromUpdatedTable(record);
					try {
						turnOffDataModelEvents();
						dataSet.restart();
					} catch (Exception ef) {
						System.out.println(ef.toString());
					} finally {
						turnOnDataModelEvents();
					}
					requeryCurrentRowAndBelow(fromTable, fromTable);
				} else {
					handleIDEUpdateCellRequest(row);
				}
			} catch (Exception ey) {
				System.out.println(ey.toString());
			}
			break;
		case 4:
			try {
				handleIDEUpdateCellRequest(row);
			} catch (Exception ex) {
				System.out.println(ex.toString());
			}
			break;
		}
	}

	/**
	 * A dirty dataset goes through the base class update handling; a clean one just commits the
	 * row by bookmark. A failed bookmark lookup returns silently.
	 */
	private void handleIDEUpdateCellRequest(int row) {
		DataTableModel table = getCurrentDataTable();
		if (table == null) {
			return;
		}

		long bookmark = -1;
		try {
			bookmark = ((DataTable) table).getBookmarkFromIdeIndex(row);
		} catch (Exception e) {
			return;
		}

		if (dataSet.isDirty()) {
			super.handleIDEUpdateCellRequest((IdeDataTableModel) table, bookmark);
		} else {
			((DataTable) table).commitRow2(bookmark);
		}

	}

	private void init(Object ds) throws Exception {
		this.dataSet = (QueryNavigator) ds;
		if (!this.dataSet.getAutoStart()) {
			String err = LocaleBundle
					.string("QueryNavigator.setAutoStart(true) must be called before creating this MetaData.");
			throw new Exception(err);
		}
		// Listeners are registered only after the auto-start check and column build succeed, so a
		// failed init leaves none attached.
		createColumnObjects();
		dataSet.addTriggerUIListener(this);
		dataSet.addExceptionEventListener(this);
	}

	// restart the dataset with DataModel events turned off
	public void refreshDataSet() throws DataModelException {
		turnOffDataModelEvents();
		dataSet.restart();
		turnOnDataModelEvents();
	}

	public void setDataBinding(String binding) {
		if (JCEnvironment.isDesignTime()) {
			dataBinding = binding;
		} else {
			this.dataBinding = binding;
			setupMediator();
			StringTokenizer tokens = new StringTokenizer(binding, "@");
			String name = null;
			if (tokens.hasMoreTokens()) {
				name = tokens.nextToken();
			}

			mediator.setDataBinding(name + "@CurrentDataSource");
			try {
				Thread.sleep(0);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Only a QueryNavigator is accepted, and its columns are chosen by the stored dataBinding, so
	 * setDataBinding should come first.
	 */
	public void setjdbcDataSource(Object source) throws Exception {
		if (source instanceof QueryNavigator) {
			dataSet = (QueryNavigator) source;
			// when this is the root of a metadata tree, a new root
			// DataTable is created for the dataset
			createColumnObjects(dataBinding);
			if (isRoot) {
				((DataSourceTreeModel) getDataModel().getDataTableTree()).setRoot(new DataTable(
						this, dataSet));
			}
		} else {
			System.out.println("RelationViews not supported");
		}
		dataSet.addTriggerUIListener(this);
		dataSet.addExceptionEventListener(this);
	}

	private void setupMediator() {
		if (dataSet != null) {
			// stop listening to the previous dataset
			dataSet.removeTriggerUIListener(this);
			dataSet.removeExceptionEventListener(this);
		}

		mediator = new Mediator();
		// The mediator's output is this object, which it reaches through the method strings in
		// getMethods and setMethods.
		mediator.setOutput(this);
		mediator.setSetMethods(setMethods);
		mediator.setGetMethods(getMethods);
	}

	/**
	 * Unless the base class handles the move as a single-level binding move, the data model is
	 * moved back to the table and bookmark recorded before the last move.
	 */
	void undoDependantMove(IdeDataTableModel table) {
		try {
			if (handledAsSingleLevelBindingMove()) {
				return;
			}

			getDataModel().moveToRow((DataModelListener) table, globalDataTableBeforeLastMove,
					globalBookmarkBeforeLastMove);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

}
