/*
 * Describes a card through string getters for identity, alarm, status and revisions, plus its rack
 * as an int. isCurrentRack tests it against a given rack number.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

/**
 * Defines the interface that a card should implement.
 */
public interface ICard 
{
	public String getAID();
	public String getName();
	public String getItemNumber();
	public String getItemNumberAsInteger();
	public String getAlarm();
	public String getStatus();
	public String getRevision();
	public String getSoftwareRevision();
	public String getSoftwareRevisionLetter();
	public boolean isCurrentRack( int aRackNumber );
	public int getRackNumber();	
	public String getAIDNumber();
	public String getIndex();
}
