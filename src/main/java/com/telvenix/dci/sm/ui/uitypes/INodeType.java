/*
 * Contract for UI node types, along with the string tags they use. A node type reports a generic
 * tag, a specific tag, a help id and a popup menu tag, and it receives its view through
 * setNodeView. isType lets callers test a node against any of these tags.
 */
package com.telvenix.dci.sm.ui.uitypes;

import com.telvenix.dci.sm.ui.views.INodeView;

public interface INodeType
{
	/**
	 * Default tag. AbstractNodeType starts its generic, specific and help tags with this value.
	 */
	public static final String GENERIC = "Generic";
	public static final String TOP_LEVEL_HELP = "Help";
	public static final String RACK = "Rack";
	public static final String CARD = "Card";
	public static final String INPUT_PORT = "InputPort";
	public static final String OUTPUT_PORT = "OutputPort";
	public static final String CONNECTION = "Connection";
	/**
	 * ProtectedNodeType uses this value for its generic, specific, help id and menu tags.
	 */
	public static final String PROTECTED = "Protected";
	public static final String OUTPUT_CARD = "Output";
	public static final String INPUT_CARD = "Input";
	public static final String COMM_CARD = "CommCard";
	public static final String CLOCK_CARD = "ClockCard";
	public static final String BUFFER_CARD = "BufferCard";
	public static final String GPS_INPUT_CARD = "GpsInputCard";
	public static final String OUTPUT_CARD_2048 = "OutputCard2048";
	public static final String OUTPUT_CARD_E12048 = "OutputCardE12048";
	public static final String OUTPUT_CARD_JSW = "OutputCardJSW";
	public static final String OUTPUT_CARD_JCC = "OutputCardJCC";
	public static final String OUTPUT_CARD_CC = "OutputCardCC";
	public static final String MODULE = "Module";
	public static final String PORT_MODULE = "PortModule";
	public static final String OUTPUT_MODULE = "OutputModule";
	public static final String INPUT_MODULE = "InputModule";
	public static final String COMM_MODULE = "CommModule";
	public static final String ENGINE_MODULE ="EngineModule";
	public static final String CPU_MODULE ="CPUModule";
	public static final String FG_MODULE = "FGModule";
	public static final String CLOCK_MODULE ="ClockModule";
	public static final String LOGICAL_VIEW = "LogicalView";
	public static final String LRU_PORT = "LRUPort";
	public static final String LRU_CARD = "LRU";
	public static final String LRU_MODULE = "LRUModule";

	public String getGenericType();

	public String getSpecificType();

	public String getNodeHelpId();

	public String getMenuType();

	/**
	 * AbstractNodeType implements this by setting the menu tag to the empty string.
	 */
	public void removePopupMenu();

	/**
	 * In AbstractNodeType this stores the view and then runs the subclass initialize hook.
	 */
	public void setNodeView(INodeView aNodeView);

	/**
	 * AbstractNodeType returns NA unless a subclass overrides it.
	 */
	public String getHardwareNumber();

	/**
	 * AbstractNodeType compares the argument without regard to case.
	 */
	public boolean isType(String aTypeToCheck);

}
