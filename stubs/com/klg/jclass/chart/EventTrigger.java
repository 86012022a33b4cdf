// Stand-in for the JClass chart event trigger: the input modifiers that start an action.
package com.klg.jclass.chart;

public class EventTrigger {

	/** Action number of a pick. */
	public static final int PICK = 4;

	protected int modifiers;
	protected int action;

	public EventTrigger(int modifiers, int action) {
		this.modifiers = modifiers;
		this.action = action;
	}

	/**
	 * True when all of the trigger's modifiers, in java.awt.Event mask form, are held.
	 */
	public boolean matches(int eventModifiers) {
		return (eventModifiers & modifiers) == modifiers;
	}

	public int getAction() {
		return action;
	}
}
