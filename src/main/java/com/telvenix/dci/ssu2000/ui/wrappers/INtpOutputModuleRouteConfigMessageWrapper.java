/*
 * Exposes the routing table in two forms. Configured routes come as String arrays of index,
 * destination, mask, gateway and interface, plus a map. Route status comes as arrays of
 * destination, mask, gateway, interface, flags, metric, use and reference, plus its own map.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface INtpOutputModuleRouteConfigMessageWrapper extends IMessageWrapper {
    String [] getRouteIndex();
    String [] getRouteDestination();
    String [] getRouteMask();
    String [] getRouteGateWay();
    String [] getRouteIface();
    /**
     * Keyed by String, unlike getRouterStatusValues, which uses Integer keys.
     */
    Map<String, String> getRouterConfigValues();

    String [] getRouteStatusDestination();
    String [] getRouteStatusMask();
    String [] getRouteStatusGateWay();
    String [] getRouteStatusIface();
    String [] getRouteStatusFlags();
    String [] getRouteStatusMetric();
    String [] getRouteStatusUse();
    String [] getRouteStatusReference();

    /**
     * Keyed by Integer, unlike getRouterConfigValues.
     */
    Map<Integer, String> getRouterStatusValues();

}
