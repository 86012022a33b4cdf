/*
 * Concrete route-table transport command in which each override returns a fixed string to
 * AbstractRouteTableTransportMessageCommand. No method of IRouteTableTransportMessageCommand is
 * declared here, so the mail and setter methods must come from that base class for this
 * non-abstract class to compile.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.views.INodeView;

public class RouteTableTransportMessageCommand
	extends AbstractRouteTableTransportMessageCommand
	implements IRouteTableTransportMessageCommand, IDCI
{
	public RouteTableTransportMessageCommand(INodeView aNodeView)
	{
		// The node view goes straight to the base constructor; this class keeps no state of its
		// own.
		super(aNodeView);
	}

	@Override
    protected String getRouteTableMessageConstant()
    {
        // Each hook returns the same literal on every call, so changing one of these strings
        // changes what every route-table request from this class is built with.
        return "NtpOutputModuleRouteConfigMessage";
    }

	@Override
    protected String getListRouteConstant()
	{
		return "ListRouteTables";
	}

	@Override
    protected String getDeleteConstant()
	{
		return "DeleteRouteTable";
	}

	@Override
    protected String getNewConstant()
	{
		return "AddRouteTable";
	}

	@Override
    protected String getAidConstant()
	{
		return "AID";
	}

	@Override
    protected String getRouteIndexConstant()
	{
		return "NtpRouteIndex";
	}

	@Override
    protected String getRouteDestinationConstant()
	{
		return "NtpRouteDestination";
	}

	@Override
    protected String getRouteMaskConstant()
	{
		return "NtpRouteMask";
	}

	@Override
    protected String getRouteGatewayConstant()
	{
		return "NtpRouteGateway";
	}

	@Override
    protected String getRouteInterfaceConstant()
	{
		return "NtpRouteInterface";
	}
}
