// Stand-in for the Symantec dbAWARE data set: the rows of one table read and written through JDBC, with a current row.
package symantec.itools.db.beans.binding;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import symantec.itools.db.beans.jdbc.ColumnMetaData;
import symantec.itools.db.beans.jdbc.RecordDefinition;

public class QueryNavigator {

	/** Action of navigate that appends a new row. */
	public static final int INSERT = 7;

	private static Hashtable named = new Hashtable();

	protected Connection connection;
	protected String table;
	protected RecordDefinition.Model model;
	protected List rows = new ArrayList();
	protected int current;
	protected boolean autoStart;
	protected List uiListeners = new ArrayList();
	protected List exceptionListeners = new ArrayList();

	/**
	 * A data set over every row of the table, found by name by the Mediator. The first column is
	 * the key that updates and deletes go by.
	 */
	public QueryNavigator(String name, Connection connection, String table) {
		this.connection = connection;
		this.table = table;
		named.put(name, this);
	}

	static QueryNavigator forName(String name) {
		return (QueryNavigator) named.get(name);
	}

	/** Reads the rows when set; a failing read is reported to the exception listeners. */
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
		if (autoStart) {
			restart();
		}
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	/**
	 * Drops unsaved changes and reads the rows again.
	 */
	public void restart() {
		try {
			PreparedStatement st = connection.prepareStatement("SELECT * FROM " + table);
			try {
				ResultSet rs = st.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				ColumnMetaData[] columns = new ColumnMetaData[md.getColumnCount()];
				for (int i = 0; i < columns.length; i++) {
					columns[i] = new ColumnMetaData(md.getColumnName(i + 1), md.getColumnType(i + 1),
							md.isAutoIncrement(i + 1), md.isSigned(i + 1), md.isReadOnly(i + 1));
				}
				model = new RecordDefinition.Model(columns);
				rows.clear();
				while (rs.next()) {
					Object[] values = new Object[columns.length];
					for (int i = 0; i < values.length; i++) {
						values[i] = rs.getObject(i + 1);
					}
					rows.add(new RecordDefinition(model, values, false));
				}
			} finally {
				st.close();
			}
			current = 0;
		} catch (SQLException e) {
			fireException(e);
		}
	}

	public int getTotalNumberOfRows() {
		return rows.size();
	}

	public Object getElementAt(int index) throws PositionOutOfRangeException {
		if (index < 0 || index >= rows.size()) {
			throw new PositionOutOfRangeException(index);
		}
		return rows.get(index);
	}

	/**
	 * The current row; with no rows, an empty record that still tells the columns.
	 */
	public Object getCurrentObject() {
		if (current < rows.size()) {
			return rows.get(current);
		}
		return model == null ? null : new RecordDefinition(model, new Object[model.getMemberCount()], true);
	}

	public int getCurrentRowNumber() {
		return current;
	}

	/** Moves to a 1-based row number. */
	public void go_to(int rowNumber) {
		current = rowNumber - 1;
	}

	/**
	 * INSERT appends an empty row, makes it current and tells the UI listeners.
	 */
	public void navigate(int action, Object argument) {
		if (action == INSERT) {
			rows.add(new RecordDefinition(model, new Object[model.getMemberCount()], true));
			current = rows.size() - 1;
			TriggerUIEvent event = new TriggerUIEvent(this, 4, current);
			for (int i = 0; i < uiListeners.size(); i++) {
				((TriggerUIListener) uiListeners.get(i)).commitUI(event);
			}
		}
	}

	/** Row is counted from the current row: 0 is the current row. */
	public Object getValue(int row, int column) {
		return record(current + row).getValueAsObject(column, 1);
	}

	public void setValue(Object value, int row, int column) {
		record(current + row).setValue(column, value);
	}

	private RecordDefinition record(int index) {
		return (RecordDefinition) rows.get(index);
	}

	public String getRowState() {
		return current < rows.size() && !record(current).isNew() ? "Existing row" : "New row";
	}

	public boolean isDirty() {
		for (int i = 0; i < rows.size(); i++) {
			if (record(i).isModified()) {
				return true;
			}
		}
		return false;
	}

	public void delete() {
		if (current < rows.size()) {
			record(current).setDeleted(true);
		}
	}

	public void undoChanges() {
		if (current < rows.size()) {
			record(current).undoChanges();
		}
	}

	/** Saves the current row; a failure is reported to the exception listeners. */
	public void save() {
		try {
			if (current < rows.size() && save(record(current))) {
				rows.remove(current);
			}
		} catch (SQLException e) {
			fireException(e);
		}
	}

	/** Saves every row; a failure is reported to the exception listeners. */
	public void saveAll() {
		try {
			saveAll(0);
		} catch (SQLException e) {
			fireException(e);
		}
	}

	/**
	 * Writes every changed row to the database; the flags are not used.
	 */
	public void saveAll(int flags) throws SQLException {
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (save(record(i))) {
				rows.remove(i);
			}
		}
		current = Math.min(current, Math.max(0, rows.size() - 1));
	}

	/**
	 * One INSERT, UPDATE or DELETE with the values as parameters; true when the row is gone.
	 */
	private boolean save(RecordDefinition r) throws SQLException {
		if (!r.isModified() || (r.isNew() && r.isDeleted())) {
			return r.isDeleted();
		}
		int n = model.getMemberCount();
		String key = model.getMemberModel(0).getColumnName();
		StringBuilder sql = new StringBuilder();
		if (r.isDeleted()) {
			sql.append("DELETE FROM ").append(table).append(" WHERE ").append(key).append(" = ?");
		} else if (r.isNew()) {
			StringBuilder marks = new StringBuilder();
			sql.append("INSERT INTO ").append(table).append(" (");
			for (int i = 0; i < n; i++) {
				sql.append(i > 0 ? ", " : "").append(model.getMemberModel(i).getColumnName());
				marks.append(i > 0 ? ", ?" : "?");
			}
			sql.append(") VALUES (").append(marks).append(")");
		} else {
			sql.append("UPDATE ").append(table).append(" SET ");
			for (int i = 0; i < n; i++) {
				sql.append(i > 0 ? ", " : "").append(model.getMemberModel(i).getColumnName()).append(" = ?");
			}
			sql.append(" WHERE ").append(key).append(" = ?");
		}
		PreparedStatement st = connection.prepareStatement(sql.toString());
		try {
			int p = 1;
			if (!r.isDeleted()) {
				for (int i = 0; i < n; i++) {
					st.setObject(p++, r.getValueAsObject(i, 1));
				}
			}
			if (!r.isNew()) {
				st.setObject(p, r.saved(0));
			}
			st.executeUpdate();
		} finally {
			st.close();
		}
		r.markSaved();
		return r.isDeleted();
	}

	private void fireException(SQLException e) {
		ExceptionEvent event = new ExceptionEvent(this, e.getMessage());
		for (int i = 0; i < exceptionListeners.size(); i++) {
			((ExceptionEventListener) exceptionListeners.get(i)).handleExceptionEvent(event);
		}
	}

	public void addTriggerUIListener(TriggerUIListener l) {
		uiListeners.add(l);
	}

	public void removeTriggerUIListener(TriggerUIListener l) {
		uiListeners.remove(l);
	}

	public void addExceptionEventListener(ExceptionEventListener l) {
		exceptionListeners.add(l);
	}

	public void removeExceptionEventListener(ExceptionEventListener l) {
		exceptionListeners.remove(l);
	}
}
