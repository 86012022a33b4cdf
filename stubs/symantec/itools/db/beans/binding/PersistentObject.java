// Stand-in for the Symantec dbAWARE row of a data set.
package symantec.itools.db.beans.binding;

public interface PersistentObject {

	/** The value of a column, by 0-based index; how is the requested form, unused here. */
	public Object getValueAsObject(int column, int how);
}
