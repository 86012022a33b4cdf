// Stand-in for the Symantec dbAWARE event that reports a data set error by name.
package symantec.itools.db.beans.binding;

import java.util.EventObject;

public class ExceptionEvent extends EventObject {

	protected String exceptionName;

	public ExceptionEvent(Object source, String exceptionName) {
		super(source);
		this.exceptionName = exceptionName;
	}

	public String getExceptionName() {
		return exceptionName;
	}
}
