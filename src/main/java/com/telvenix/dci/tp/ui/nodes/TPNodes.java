/*
 * Builds the top of the node tree under a given parent view and fills it from one message
 * envelope. It adds a Main Shelf node and four group nodes (Inputs, Outputs, Retimers, RS-E422),
 * each with its own proxy, renderers and destroy handlers. It then turns each message into a view
 * through TPNodeFactory and files it under a group chosen by the prefix of its AID. All state
 * lives in static fields, so each call to createSubNodes overwrites what the previous call left
 * there.
 */
package com.telvenix.dci.tp.ui.nodes;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.renderers.E422StatusSummaryRenderer;
import com.telvenix.dci.tp.ui.renderers.E422TreeNodeRenderer;
import com.telvenix.dci.tp.ui.renderers.InputsStatusSummaryRenderer;
import com.telvenix.dci.tp.ui.renderers.InputsTreeNodeRenderer;
import com.telvenix.dci.tp.ui.renderers.OutputsStatusSummaryRenderer;
import com.telvenix.dci.tp.ui.renderers.OutputsTreeNodeRenderer;
import com.telvenix.dci.tp.ui.renderers.RetimerStatusSummaryRenderer;
import com.telvenix.dci.tp.ui.renderers.RetimerTreeNodeRenderer;
import com.telvenix.dci.tp.ui.renderers.ShelfRenderer;
import com.telvenix.dci.tp.ui.renderers.ShelfTreeNodeRenderer;
import com.telvenix.dci.tp.ui.uicommands.E422StatusCommand;
import com.telvenix.dci.tp.ui.uicommands.InputsStatusCommand;
import com.telvenix.dci.tp.ui.uicommands.OutputsStatusCommand;
import com.telvenix.dci.tp.ui.uicommands.RetimerStatusCommand;
import com.telvenix.dci.tp.ui.uitypes.ShelfNodeType;
import com.telvenix.dci.tp.ui.widgets.AnyTPAddress;
import com.telvenix.dci.tp.ui.wrappers.IInitialConfigWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builds the initial set of NodeViews under the root node.
 */
public class TPNodes implements ITIMEPROVIDER {

	private static INodeView parentView = null;

	private static INodeProxy mainShelfProxy = null;

	private static IInitialConfigWrapper messageWrapper = null;

	// sub nodes
	private static INodeView mainShelfView = null;

	/**
	 * These group views are filled during createSubNodes. The retimer and E422 groups are detached
	 * again at the end if they received no children.
	 */
	private static INodeView inputView = null;
	private static INodeView outputView = null;
	private static INodeView retimerView = null;
	private static INodeView e422View = null;

	// Constructor
	public TPNodes() {}
	
	/**
	 * Group proxies take their manager from aNodeProxy, but the factory takes its manager from
	 * aNodeView. Both are used, so both must be set. The Main Shelf view shares aNodeProxy itself
	 * instead of getting a new proxy.
	 */
	public static void createSubNodes(INodeView aNodeView, INodeProxy aNodeProxy, IMessageEnvelope aMessageEnvelope) {

		boolean e422 = false;
		parentView = aNodeView;
		mainShelfProxy = aNodeProxy;

		// Main Shelf nodes
		mainShelfView = new NodeView(mainShelfProxy);
		mainShelfView.setComponentHandler(new DestroyNodeViewHandler(mainShelfView, mainShelfProxy));
		mainShelfView.setName("Main Shelf");
		mainShelfView.setType(new ShelfNodeType());
		mainShelfView.setTreeRenderer(new ShelfTreeNodeRenderer());
		mainShelfView.setRenderer(new ShelfRenderer());
		// The Main Shelf and all four groups are added straight to parentView as siblings, so the
		// order of these add calls is the order in which they appear: Main Shelf, Inputs, Outputs,
		// Retimers, RS-E422.
		parentView.add(mainShelfView);

		// create Input proxy
		NodeProxy inputProxy = new NodeProxy(mainShelfProxy.getManager());
		inputView = new NodeView(inputProxy);
		// Each group proxy gets its own AnyTPAddress instance built from the same "GetData"
		// string.
		inputProxy.setAddress(new AnyTPAddress("GetData"));
		inputProxy.setUpdateHandler(new MessageHandler());
		inputProxy.setComponentHandler(new DestroyNodeProxyHandler(inputProxy));
		inputView.setComponentHandler(new DestroyNodeViewHandler(inputView, inputProxy));
		inputView.setName("Inputs");
		inputView.setTreeRenderer(new InputsTreeNodeRenderer());
		inputView.setClickCommand(new InputsStatusCommand());
		inputView.setRenderer(new InputsStatusSummaryRenderer());
		parentView.add(inputView);

		// create Output proxy
		NodeProxy outputProxy = new NodeProxy(mainShelfProxy.getManager());
		outputView = new NodeView(outputProxy);
		outputProxy.setAddress(new AnyTPAddress("GetData"));
		outputProxy.setUpdateHandler(new MessageHandler());
		outputProxy.setComponentHandler(new DestroyNodeProxyHandler(outputProxy));
		outputView.setComponentHandler(new DestroyNodeViewHandler(outputView, outputProxy));
		outputView.setName("Outputs");
		outputView.setTreeRenderer(new OutputsTreeNodeRenderer());
		outputView.setClickCommand(new OutputsStatusCommand());
		outputView.setRenderer(new OutputsStatusSummaryRenderer());
		parentView.add(outputView);

		// create Retimer proxy
		NodeProxy retimerProxy = new NodeProxy(mainShelfProxy.getManager());
		retimerView = new NodeView(retimerProxy);
		retimerProxy.setAddress(new AnyTPAddress("GetData"));
		retimerProxy.setUpdateHandler(new MessageHandler());
		retimerProxy.setComponentHandler(new DestroyNodeProxyHandler(retimerProxy));
		retimerView.setComponentHandler(new DestroyNodeViewHandler(retimerView, retimerProxy));
		retimerView.setName("Retimers");
		retimerView.setTreeRenderer(new RetimerTreeNodeRenderer());
		retimerView.setClickCommand(new RetimerStatusCommand());
		retimerView.setRenderer(new RetimerStatusSummaryRenderer());
		parentView.add(retimerView);

		// create E422 proxy
		NodeProxy e422Proxy = new NodeProxy(mainShelfProxy.getManager());
		e422View = new NodeView(e422Proxy);
		e422Proxy.setAddress(new AnyTPAddress("GetData"));
		e422Proxy.setUpdateHandler(new MessageHandler());
		e422Proxy.setComponentHandler(new DestroyNodeProxyHandler(e422Proxy));
		e422View.setComponentHandler(new DestroyNodeViewHandler(e422View, e422Proxy));
		e422View.setName("RS-E422");
		e422View.setTreeRenderer(new E422TreeNodeRenderer());
		e422View.setClickCommand(new E422StatusCommand());
		e422View.setRenderer(new E422StatusSummaryRenderer());
		parentView.add(e422View);
		
		// Non-input nodes are sorted alphabetically by AID.
		TreeMap sort = new TreeMap();

		// stores the input messages, the order is important so store them separately
		List inputList = new ArrayList();

		IStringMessage lMessage;

		for (Iterator it = aMessageEnvelope.getMessages(); it.hasNext();) {
			lMessage = (IStringMessage) it.next();

			if (isInput(lMessage.getString("AID"))) {
				// Input messages go into a list rather than the map, so two messages with the same
				// input AID each produce a node.
				inputList.add(lMessage);
			}
			else {
                // The TreeMap keeps only the last message for a repeated AID. It orders keys as
                // plain strings, so "OUT10" comes before "OUT2".
                sort.put(lMessage.getString("AID"),lMessage);
			}
		}

		INodeFactory factory = new TPNodeFactory(aNodeView.getManager());
		INodeView currentView;

		// Inputs are added in this fixed order, whatever order the envelope used. For example,
		// messages INP2 then GPS produce GPS first, then INP2. An input message whose AID is not
		// in this array, such as INP3, is collected but gets no node.
		String[] inputAids = { "GPS", "PRS", "INP1", "INP2" };

		for (int i = 0; i < inputAids.length; i++) {
			String aid = inputAids[i];

			for (Iterator it = inputList.iterator(); it.hasNext();) {
				lMessage = (IStringMessage) it.next();

				if (inputAids[i].equals(lMessage.getString("AID"))) {
					// One factory is reused for every message. Its createNewNode is synchronized
					// and resets its own per-node state on each call.
					currentView = factory.createNewNode(lMessage);
					inputView.add(currentView);
				}
			}
		}

		// now populate all the other nodes
        Set keys = sort.keySet();
		for (Iterator it = keys.iterator(); it.hasNext();) {
            lMessage = (IStringMessage) sort.get((String) it.next());
            
			// Each message is handled inside its own try, so an exception from one message is
			// logged and the loop moves on to the next. An AID matching none of the tests below is
			// skipped.
			try {
				if (isCard(lMessage.getString("AID"))) {
					currentView = factory.createNewNode(lMessage);
					mainShelfView.add(currentView);
				}
				else if (isOutput(lMessage.getString("AID"))) {
					currentView = factory.createNewNode(lMessage);
					outputView.add(currentView);
				}
				else if (isE422(lMessage.getString("AID"))) {
					currentView = factory.createNewNode(lMessage);
					e422View.add(currentView);
				}
				else if (isRetimer(lMessage.getString("AID"))) {
					String rtmAid = lMessage.getString("AID");
					boolean alreadyAdded = false;
					
					// need to check existing children for the rtm.
					for (int i = 0; i < retimerView.getChildCount(); i++) {
						// A retimer message is skipped if the string form of any existing retimer
						// child occurs anywhere inside its AID. For example, a child whose string
						// is "RTM1" blocks both "RTM1" and "RTM10". Because keys arrive in sorted
						// order, the first matching AID is the one that creates the node.
						String s = ((INodeView) retimerView.getChildAt(i)).toString();
						if (rtmAid.indexOf(s) >= 0) {
							alreadyAdded = true;
							break;
						}
					}
					
					if (!alreadyAdded) {
						currentView = factory.createNewNode(lMessage);
						retimerView.add(currentView);
					}
				}

			}
			catch (Exception e) {
				e.printStackTrace(Log.logData);
			}
		}

		// The empty-group check runs only after every message has been placed. Inputs and Outputs
		// are kept even when they are empty.
		if (e422View.getChildCount() == 0) {
			e422View.removeFromParent();
		}

		if (retimerView.getChildCount() == 0) {
			retimerView.removeFromParent();
		}
	}

	private static boolean isCard(String object) {
		boolean result = false;

		// IMC must match exactly, while any AID that starts with IOC counts as a card.
		if (object.equals("IMC") || object.startsWith("IOC")) {
			result = true;
		}

		return result;
	}

	private static boolean isInput(String object) {
		boolean result = false;

		// GPS and PRS must match exactly, while any AID that starts with INP counts as an input.
		// This test runs before the others in the loop, so it decides which messages go to the
		// list and which go to the sorted map.
		if (object.startsWith("INP") || object.equals("GPS") || object.equals("PRS")) {
			result = true;
		}

		return result;
	}

	private static boolean isOutput(String object) {
		boolean result = false;

		if (object.startsWith("OUT")) {
			result = true;
		}

		return result;
	}

	private static boolean isE422(String object) {
		boolean result = false;

		if (object.startsWith("E422")) {
			result = true;
		}

		return result;
	}

	private static boolean isRetimer(String object) {
		boolean result = false;

		if (object.startsWith("RTM")) {
			result = true;
		}

		return result;
	}
}
