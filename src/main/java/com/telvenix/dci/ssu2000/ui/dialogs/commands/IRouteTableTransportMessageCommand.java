/*
 * Contract for route-table transport commands: three mail operations, plus setters for the table
 * contents and for the AID, index, destination, mask and gateway values.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.ssu2000.ui.dialogs.RouteTableInfoPanel;

public interface IRouteTableTransportMessageCommand
{
	public abstract void mailNewTable();
	public abstract void mailDeleteTable();
	public abstract void mailRefresh();

	public abstract void setTableContents(RouteTableInfoPanel aTable);
	public abstract void setAid(String anId);
	public abstract void setIndex(String anIndex);
	public abstract void setDestination(String aDestination);
	public abstract void setMask(String aMask);
	public abstract void setGateway(String aGateway);
}
