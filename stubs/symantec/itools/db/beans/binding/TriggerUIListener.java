// Stand-in for the Symantec dbAWARE listener of TriggerUIEvent.
package symantec.itools.db.beans.binding;

public interface TriggerUIListener {

	public void commitUI(TriggerUIEvent event);
}
