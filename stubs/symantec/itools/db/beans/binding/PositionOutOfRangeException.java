// Stand-in for the Symantec dbAWARE exception for a row position outside the data set.
package symantec.itools.db.beans.binding;

public class PositionOutOfRangeException extends Exception {

	public PositionOutOfRangeException(int position) {
		super("Position out of range: " + position);
	}
}
