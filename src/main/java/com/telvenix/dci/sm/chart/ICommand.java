package com.telvenix.dci.sm.chart;

/**
 * 
 * @brief This is Command interface. Used by the Controller to establish communication
 * with the appropriate Command.  It will ideally execute a specific Command once the appropriate
 * event occurs.
 *
 */
public interface ICommand {

	/**
	 * Takes no arguments, so each command must already hold whatever it needs.
	 */
	public void execute();
	
} // public interface ICommand
