/*
 * Builds the group nodes under a time source's tree view: an Inputs view and an Outputs view
 * always, and an Additional Outputs view only when some message AID starts with "OPT". The message
 * envelope is scanned several times, first to configure each group view and then to sort messages
 * into input, output and additional output lists. Child nodes are made by one TSNodeFactory and
 * added under their group in a fixed AID order, so message order in the envelope does not set tree
 * order. All state is kept in static fields, so each call overwrites the values left by the
 * previous one.
 */
package com.telvenix.dci.ts3x50.ui.nodes;

import com.telvenix.dci.sm.constants.ITS3X50;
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
import com.telvenix.dci.ts3x50.ui.renderers.InputsStatusSummaryRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.InputsTreeNodeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.OptOutputsStatusSummaryRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.OutputsStatusSummaryRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.OutputsTreeNodeRenderer;
import com.telvenix.dci.ts3x50.ui.uicommands.InputStatusCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.OptOutputsStatusCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.OutputsStatusCommand;
import com.telvenix.dci.ts3x50.ui.widgets.AnyTS3XAddress;
import com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The TSNodes class creates the input, output and additional output node views
 * of a time source.
 * 
 */

public class TSNodes implements ITS3X50 {

	/**
	 * The node view that will parent the node created by this class
	 */
	private static INodeView parentView = null;

	/**
	 * The parent proxy whose manager is used for the created proxies.
	 */
	private static INodeProxy timeSourceProxy = null;

	private static IInitialConfigWrapper messageWrapper = null;

	private static INodeView timeSourceView = null;

	private static INodeView inputView = null;
	private static INodeView outputView = null;
	private static INodeView addOutputView = null;
	private static int nrAddOutput = 0;

	private static String hardWarePartNo = "";

	/**
	 * nodeView becomes the parent of the group views and supplies the manager for the factory,
	 * while nodeProxy supplies the manager for the three group proxies.
	 */
	public static void createSubNodes(INodeView nodeView, INodeProxy nodeProxy,
			IMessageEnvelope messageEnvelope) {

		// Slots 0-1 hold the E1 AIDs and slots 2-3 the T1 AIDs, and each pair is filled only when
		// a message of that kind is seen; unfilled slots stay null.
		String[] outputAids = new String[4];
		parentView = nodeView;
		timeSourceProxy = nodeProxy;
		
		NodeProxy inputProxy = new NodeProxy(timeSourceProxy.getManager());
		inputView = new NodeView(inputProxy);
	
		// Each group proxy gets the same "GetData" address rather than a per-message AID.
		inputProxy.setAddress(new AnyTS3XAddress("GetData"));
		inputProxy.setUpdateHandler(new MessageHandler());

		inputProxy.setComponentHandler(new DestroyNodeProxyHandler(inputProxy));
		inputView.setComponentHandler(new DestroyNodeViewHandler(inputView,
				inputProxy));
		inputView.setName("Inputs");
		inputView.setTreeRenderer(new InputsTreeNodeRenderer());
		Iterator inpItr = messageEnvelope.getMessages();
		// roInp ends true if any message AID starts with "RO", and it is then passed to the inputs
		// click command.
		boolean roInp = false;
		while (inpItr.hasNext()) {
			IStringMessage lInpMsg = (IStringMessage) inpItr.next();
			if (isROInput(lInpMsg.getString("AID"))) {
				roInp = true;
			}
		}

		inputView.setClickCommand(new InputStatusCommand(roInp));
		inputView.setRenderer(new InputsStatusSummaryRenderer());
		
		parentView.add(inputView);

		
		NodeProxy outputProxy = new NodeProxy(timeSourceProxy.getManager());
		outputView = new NodeView(outputProxy);
		
		outputProxy.setAddress(new AnyTS3XAddress("GetData"));
		outputProxy.setUpdateHandler(new MessageHandler());

		outputProxy.setComponentHandler(new DestroyNodeProxyHandler(outputProxy));
		outputView.setComponentHandler(new DestroyNodeViewHandler(outputView,
				outputProxy));
		outputView.setName("Outputs");
		outputView.setTreeRenderer(new OutputsTreeNodeRenderer());
		Iterator outItr = messageEnvelope.getMessages();
		while (outItr.hasNext()) {
			IStringMessage lOutMsg = (IStringMessage) outItr.next();

			if (isE1Output(lOutMsg.getString("AID"))) {
				String outType = "E1";
				// When both E1 and T1 messages exist, the click command set by the last matching
				// message in iteration order is the one kept.
				outputView.setClickCommand(new OutputsStatusCommand(outType));
				outputAids[0] = "E1-A";
				outputAids[1] = "E1-B";

			}
			if (isT1Output(lOutMsg.getString("AID"))) {
				String outType = "T1";
				outputView.setClickCommand(new OutputsStatusCommand(outType));
				outputAids[2] = "T1-A";
				outputAids[3] = "T1-B";

			}
		}
		outputView.setRenderer(new OutputsStatusSummaryRenderer());
		parentView.add(outputView);
		
		Iterator itr = messageEnvelope.getMessages();

		boolean ifaddout=false;
		// The counter is static and isAddOutput increments it, so it must be reset before this
		// scan or counts from earlier calls would carry over.
		nrAddOutput = 0;
		while (itr.hasNext()) {
			IStringMessage lMsg = (IStringMessage) itr.next();
			// Overwritten for every message, so after the loop it holds the part number of the
			// last message in the envelope.
			hardWarePartNo = lMsg.getString("PartNumber");
			if (isAddOutput(lMsg.getString("AID"))) {
				ifaddout=true;
			}	
		}
		if (ifaddout) {
			NodeProxy addOutputProxy = new NodeProxy(timeSourceProxy.getManager());
			addOutputView = new NodeView(addOutputProxy);
			
			addOutputProxy.setAddress(new AnyTS3XAddress("GetData"));
			addOutputProxy.setUpdateHandler(new MessageHandler());

			addOutputProxy.setComponentHandler(new DestroyNodeProxyHandler(addOutputProxy));
			addOutputView.setComponentHandler(new DestroyNodeViewHandler(addOutputView,
					addOutputProxy));
			addOutputView.setName("Additional Outputs");
			addOutputView.setTreeRenderer(new OutputsTreeNodeRenderer());
			// Here nrAddOutput equals the number of "OPT" messages counted in the scan just above;
			// for example, "OPT-1" and "OPT-2" give 2.
			addOutputView.setClickCommand(new OptOutputsStatusCommand(nrAddOutput));
            addOutputView.setRenderer(new OptOutputsStatusSummaryRenderer());
			parentView.add(addOutputView); 
		}
		
		TreeMap sort = new TreeMap();
		List inputList = new ArrayList();
		List outputList = new ArrayList();
		List addOutputList = new ArrayList();

		// Fill the messages
		Iterator it = messageEnvelope.getMessages();
		while (it.hasNext()) {
			IStringMessage lMessage = (IStringMessage) it.next();
			String aid = lMessage.getString("AID");
			if (isInput(lMessage.getString("AID")))
				inputList.add(lMessage);
			
			if (isE1Output(lMessage.getString("AID")) || isT1Output(lMessage.getString("AID")))
				outputList.add(lMessage);
			
			// Additional Outputs are kept separately
			if (isAddOutput(lMessage.getString("AID"))) 
				addOutputList.add(lMessage);
			else 			
			    sort.put(lMessage.getString("AID"), lMessage);
		}
		// One factory serves every child; createNewNode is synchronized and resets its per-call
		// state, so sharing it across calls is expected.
		INodeFactory factory = new TSNodeFactory(nodeView.getManager());

		String[] inputAids = new String[5];
		inputAids[0] = "GPS";
		inputAids[1] = "RO-A";
		inputAids[2] = "RO-B";
		inputAids[3] = "SPAN-A";
		inputAids[4] = "SPAN-B";

		// Children appear in the order GPS, RO-A, RO-B, SPAN-A, SPAN-B. An input whose AID is not
		// one of these exact strings is in inputList but gets no child node, and two messages with
		// the same AID each get one.
		for (int i = 0; i < inputAids.length; i++) {
			String aid = inputAids[i];
			it = inputList.iterator();
			while (it.hasNext()) {
				IStringMessage lMessage = (IStringMessage) it.next();
				if ((inputAids[i].equals(lMessage.getString("AID")))) {	
					INodeView currentView = factory.createNewNode(lMessage);
					inputView.add(currentView);

				}
			}
		}

		for (int i = 0; i < outputAids.length; i++) {
			String aid = outputAids[i];
			it = outputList.iterator();
			while (it.hasNext()) {
				IStringMessage lMessage = (IStringMessage) it.next();
				// The null check skips the E1 or T1 pair that was never filled because no such
				// message was seen.
				if ((outputAids[i] != null)
						&& (outputAids[i].equals(lMessage.getString("AID")))) {

					INodeView currentView = factory.createNewNode(lMessage);
					outputView.add(currentView);
				}
			}
		}

		if (ifaddout) {
			// The names tried are "OPT-1" up to the current nrAddOutput, which by now includes the
			// increments from both scans. A name with no matching message simply adds nothing.
			for (int i = 1; i <= nrAddOutput; i++) {
				String aid = "OPT-" + i;
				it = addOutputList.iterator();
				while (it.hasNext()) {
					IStringMessage lMessage = (IStringMessage) it.next();
					if ((aid.equals(lMessage.getString("AID")))) {

						INodeView currentView = factory.createNewNode(lMessage);
						addOutputView.add(currentView);
					}
				}
			}
		}


		Set keys = sort.keySet();
		IStringMessage message;
		it = keys.iterator();
		while (it.hasNext()) {
			message = (IStringMessage) sort.get((String) it.next());
		}
	}

	/**
	 * Only prefixes are tested, so any AID starting with "GPS", "SPAN" or "RO" counts as an input.
	 */
	private static boolean isInput(String object) {
		boolean result = false;
		if(object.startsWith("GPS") || object.startsWith("SPAN") || object.startsWith("RO"))
			result = true;
		return result;	
	}
	
	private static boolean isROInput(String object) {
		boolean result = false;
		if(object.startsWith("RO"))
			result = true;
		return result;	
	}
	
	private static boolean isE1Output(String object) {
		boolean result = false;
		if(object.startsWith("E1"))
			result = true;
		return result;	
	}
	
	private static boolean isT1Output(String object) {
		boolean result = false;
		if(object.startsWith("T1"))
			result = true;
		return result;	
	}

	// also counts each additional output found
	private static boolean isAddOutput(String object) {
		// isAddOutput is called twice for every message, once in the detection scan and once in
		// the fill loop, and each call on an "OPT" AID adds one to nrAddOutput.
		boolean result = false;
		if(object.startsWith("OPT")) {
			result = true;
			nrAddOutput++;
		}	
		return result;	
	}
}
