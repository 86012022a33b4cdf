// Stand-in for the Symantec dbAWARE event that asks the bound UI to follow the data set.
package symantec.itools.db.beans.binding;

import java.util.EventObject;

public class TriggerUIEvent extends EventObject {

	/** Kinds: 2 navigate, 4 row inserted, 6 record status changed. */
	public int m_Type;
	public int m_Row;

	public TriggerUIEvent(Object source, int type, int row) {
		super(source);
		m_Type = type;
		m_Row = row;
	}
}
