/*
 * Declares the message text constants for component messages and three getters: the object a
 * message came from, its destination name and its message string. The constants are plain strings,
 * so matching is by exact text, including case and spaces.
 */
package com.telvenix.dci.sm.ui.widgets;

public interface IComponentMessage {
    String RESET_CONNECTION = "OpenConnectionNotify";
    String OPEN_CONNECTION_NOTIFY = "OpenConnectionNotify";
    String NEW_MESSAGE_RECEIVED = "NewMessageReceived";
    String CLOSED_CONNECTION_NOTIFY = "CloseConnectionNotify";
    String DESTROY_NODEVIEW = "DestroyNodeView";
    String DESTROY_NODEPROXY = "DestroyNodeProxy";
    String OPEN_CONNECTION = "OpenConnection";
    String NO_ADDRESS = "NO ADDRESS";
    String ENABLE_CARD = "ENABLE CARD";
    String DISABLE_CARD = "DISABLE CARD";
    String ENABLE_PORT = "ENABLE PORT";
    String DISABLE_PORT = "DISABLE PORT";
    String LEAP = "Leap";
    String UPDATE_CONNECTION_DATA = "UpdateConnectionData";
    String ALL = "ALL";
    String NEW_CARD = "NewCard";
    String RACK = "Rack";
    String DISCONNECT_NODES = "DisconnectNodes";
    String ADD_CONNECTION = "AddConnection";
    String SET_MENUS_TO_SHOW_CLOSE = "SetMenusClosed";
    String SET_MENUS_TO_SHOW_OPEN = "SetMenusOpen";

    /**
     * Typed as Object, so any kind of sender can be carried and receivers must cast.
     */
    Object getSource();

    String getDestination();

    String getMessage();
}
