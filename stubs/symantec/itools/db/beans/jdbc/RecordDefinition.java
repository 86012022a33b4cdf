// Stand-in for the Symantec dbAWARE record: the values of one row, their saved values and its state.
package symantec.itools.db.beans.jdbc;

import symantec.itools.db.beans.binding.PersistentObject;

public class RecordDefinition implements PersistentObject {

	protected Model model;
	protected Object[] values, saved;
	protected boolean isNew, deleted;

	public RecordDefinition(Model model, Object[] values, boolean isNew) {
		this.model = model;
		this.values = values;
		this.saved = values.clone();
		this.isNew = isNew;
	}

	public Model getDataModel() {
		return model;
	}

	public Object getValueAsObject(int column, int how) {
		return values[column];
	}

	/** The value of a column as last read from or written to the database. */
	public Object saved(int column) {
		return saved[column];
	}

	public void setValue(int column, Object value) {
		values[column] = value;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isModified() {
		return isNew || deleted || !java.util.Arrays.equals(values, saved);
	}

	public void undoChanges() {
		values = saved.clone();
		deleted = false;
	}

	/** The values are now those in the database. */
	public void markSaved() {
		saved = values.clone();
		isNew = false;
	}

	/** The columns of a record. */
	public static class Model {
		protected ColumnMetaData[] columns;

		public Model(ColumnMetaData[] columns) {
			this.columns = columns;
		}

		public int getMemberCount() {
			return columns.length;
		}

		public ColumnMetaData getMemberModel(int index) {
			return columns[index];
		}
	}
}
