// Stand-in for the Symantec dbAWARE listener of ExceptionEvent.
package symantec.itools.db.beans.binding;

public interface ExceptionEventListener {

	public void handleExceptionEvent(ExceptionEvent event);
}
