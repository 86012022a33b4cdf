/*
 * Builds the UI node tree for a timing shelf and its expansion shelves from one envelope of string
 * messages, each keyed by an "AID" field. createSubNodes first sorts the messages by AID and uses
 * MainClock to choose a main or remote shelf node. A scan of the AIDs then decides which Outputs,
 * NTP and PTP group nodes to create and collects their AIDs into arrays for the click commands. A
 * second pass over the envelope adds clock inputs in a fixed order and hangs every other message
 * under a group node, chosen by its NTPAID/PTPAID flags or by its AID shape. Views are kept in
 * static fields: the expansion arrays and the input and output views are reset on each call, while
 * remote, isRev02, ntpView and ptpView keep their values from earlier calls unless overwritten.
 */
package com.telvenix.dci.th5500.ui.nodes;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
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
import com.telvenix.dci.th5500.ui.renderers.ExOutputsStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.ExpNtpStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.ExpPtpStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.InputsStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.InputsTreeNodeRenderer;
import com.telvenix.dci.th5500.ui.renderers.NtpStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.NtpTreeNodeRenderer;
import com.telvenix.dci.th5500.ui.renderers.OutputsStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.OutputsTreeNodeRenderer;
import com.telvenix.dci.th5500.ui.renderers.PtpStatusSummaryRenderer;
import com.telvenix.dci.th5500.ui.renderers.ShelfRenderer;
import com.telvenix.dci.th5500.ui.renderers.ShelfTreeNodeRenderer;
import com.telvenix.dci.th5500.ui.uicommands.ExOutputsStatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.ExpNtpStatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.ExpPtpStatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.InputStatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.NtpStatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.OutputsStatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.PtpStatusCommand;
import com.telvenix.dci.th5500.ui.uitypes.ShelfNodeType;
import com.telvenix.dci.th5500.ui.widgets.AnyTHAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class THNodes implements ITIMEHUB5500 {
	/**
	 * The view passed to createSubNodes; every shelf node (main, remote or expansion) is added
	 * directly under it.
	 */
	private static INodeView parentView = null;

	// main chassis
	private static INodeProxy mainShelfProxy = null;
	private static INodeView mainShelfView = null;

	/**
	 * Used in place of mainShelfView when MainClock reports "N", so only one of the two shelf
	 * nodes is built per call.
	 */
	private static INodeView remoteShelfView = null;

	// main slot
	private static INodeView inputView = null;
	private static INodeView outputView = null;
	private static INodeView ntpView = null;
	private static INodeView ptpView = null;

	// expansion slot
	private static INodeView expShelfView[] = null;
	/**
	 * Indexed by expansion shelf number minus one; reallocated with four null entries at the start
	 * of every createSubNodes call.
	 */
	private static INodeView outputViewEx[] = null;
	private static INodeView ntpViewEx[] = null;
	private static INodeView ptpViewEx[] = null;

	static boolean Shelf = true;
	/**
	 * Holds the current message during the first pass; it is static, so after the call it still
	 * refers to the last message seen.
	 */
	static IStringMessage newMessage = null;
	private static String aaid = null;
	private static String modelno = null;
	private static String revno = null;
	/**
	 * Set only to true, never back to false, so a revision-02 CLK1 seen once keeps the longer
	 * input list for all later calls.
	 */
	private static boolean isRev02 = false;
	/**
	 * Set from MainClock; a value other than Y or N leaves the previous setting in place.
	 */
	private static boolean remote = false;

	/**
	 * Calls getMessages twice and relies on each call yielding the whole message set: once to plan
	 * group nodes, once to create leaf nodes.
	 */
	public static void createSubNodes(INodeView aNodeView,
			INodeProxy aNodeProxy, IMessageEnvelope aMessageEnvelope) {

		boolean 	opcardMain;
		boolean 	ntpCard;
		boolean 	ptpCard;

		opcardMain      = false;
		ntpCard         = false;
		ptpCard         = false;

		boolean[]	opcardExp;
		boolean[]	expHasNtp;
		boolean 	expntpCard;
		boolean[] 	expHasPtp;
		boolean 	expPtpCard;

		// Expansion shelves are numbered 1 to 4 and stored at index RackNumber-1, so these flags
		// and views line up by shelf.
		opcardExp      = new boolean[4]; 
		expHasNtp      = new boolean[4];
		expntpCard     = false;
		expHasPtp      = new boolean[4];
		expPtpCard     = false;

		for(int exp = 0; exp < 4; exp++)
		{
			expHasNtp[exp]      = false;
			opcardExp[exp]      = false;
			expHasPtp[exp]      = false;
		}

		expShelfView = new NodeView[4]; 
		outputViewEx  = new NodeView[4];
		ntpViewEx     = new NodeView[4];
		ptpViewEx     = new NodeView[4];

		for(int exp = 0; exp < 4; exp++)
		{   expShelfView[exp]   = null;
		    outputViewEx[exp]  = null;
		    ntpViewEx[exp]     = null;
		    ptpViewEx[exp]     = null;
		}

		int 	noOfExpShelves;
		noOfExpShelves = 0;

		parentView = aNodeView;
		mainShelfProxy = aNodeProxy;
		inputView = null;
		outputView = null;

		IStringMessage lMessage;
		TreeMap sort1 = new TreeMap();
		Iterator it1 = aMessageEnvelope.getMessages();
		int RackNumber = -1;
		
		String laid = null;
		String mainclock = null;
		int idx = -1;

		// Keys every message by AID in a TreeMap so the later scan sees AIDs in ascending string
		// order; a duplicate AID keeps only its last message. Each message overwrites remote, so
		// the last one carrying Y or N decides.
		while (it1.hasNext()) {
			idx ++;
			newMessage = (IStringMessage) it1.next();
			laid = newMessage.getString("AID");
			sort1.put(laid, newMessage);
			
			mainclock = newMessage.getString("MainClock");
			if(mainclock.equalsIgnoreCase("Y")){
			  remote = false;
			}else if(mainclock.equalsIgnoreCase("N")){
				remote = true;
			}
			
		}
		// With an empty envelope mainclock stays null, so no shelf or group node is made and
		// inputView stays null, which makes the input loop below add nothing.
		if(mainclock!=null && !mainclock.equals("")&&!remote){
			mainShelfView = new NodeView(mainShelfProxy);
			mainShelfView
			.setComponentHandler(new DestroyNodeViewHandler(
					mainShelfView, mainShelfProxy));
			mainShelfView.setName("Main Shelf");
			mainShelfView.setType(new ShelfNodeType());
			mainShelfView.setTreeRenderer(new ShelfTreeNodeRenderer());
			mainShelfView.setRenderer(new ShelfRenderer());
			parentView.add(mainShelfView);
			
		}else if(mainclock!=null && !mainclock.equals("")){
			remoteShelfView = new NodeView(mainShelfProxy);
			remoteShelfView
			.setComponentHandler(new DestroyNodeViewHandler(
					remoteShelfView, mainShelfProxy));
			remoteShelfView.setName("Remote Shelf");
			remoteShelfView.setType(new ShelfNodeType());
			remoteShelfView.setTreeRenderer(new ShelfTreeNodeRenderer());
			remoteShelfView.setRenderer(new ShelfRenderer());
			parentView.add(remoteShelfView);
			
		}
		// Each array has its own index, so AIDs fill it from the start and unused entries stay
		// null. The main sizes cap how many AIDs fit, for example at most 8 main outputs. The
		// expansion arrays hold at least 32 entries and grow to the number of messages.
		String[] outMainAids=new String[8];
		String[] outExpAids=new String[Math.max(32, sort1.size())];
		String[] ntpMainAids=new String[6];
		String[] ntpExpAids=new String[Math.max(32, sort1.size())];
		String[] ptpMainAids=new String[8];
		String[] ptpExpAids=new String[Math.max(32, sort1.size())];
		// Second scan over the sorted AIDs; i, k, iNtp, iPtp, kNtp and kPtp are write positions
		// into the matching AID arrays.
		if(mainclock!=null && !mainclock.equals("")){
		Set key = sort1.keySet();
		it1 = key.iterator();
		
		int i=0;
		int k=0;
		int iNtp=0, iPtp=0, kNtp=0, kPtp=0;
		while (it1.hasNext()) {
			newMessage = (IStringMessage) sort1.get((String)it1.next());
			String taid = newMessage.getString("AID");
			try{
				RackNumber = getRackNumber(taid);
				// The main NTP and PTP flags win over AID shape. Example "S0-OUTA": neither flag
				// matches, "-OUT" sits at index 2 and the rack is 0, so it lands in outMainAids
				// and turns on the main Outputs node.
				if (newMessage.getString("NTPAID").equals("ISMAINNTP")) 
				{
					ntpCard=true;
					ntpMainAids[iNtp]=taid;
					iNtp++;
				}
				else if(newMessage.getString("PTPAID").equals("ISMAINPTP"))
				{ 
					ptpCard=true;
					ptpMainAids[iPtp]=taid;
					iPtp++;
				}
				else if (taid.indexOf("-OUT") ==2 && RackNumber==0)
				{        			     
					opcardMain = true;
					outMainAids[i]=taid;
					i++;
				}
				// Runs independently of the chain above. Example "S2-OUT3B": getRackNumber gives
				// 2, so noOfExpShelves rises to at least 2, opcardExp[1] is set and the AID is
				// appended to outExpAids.
				if ( RackNumber>0 )
				{
					// noOfExpShelves ends as the highest rack number seen, so shelves 1 up to that
					// number are all created even if a lower shelf sent no messages.
					if (RackNumber>noOfExpShelves) {
						noOfExpShelves=RackNumber;
					}

					if (newMessage.getString("NTPAID").equals("ISEXPNTP"))  {
						
						expntpCard=true;
						expHasNtp[RackNumber-1]=true;
						ntpExpAids[kNtp]=taid;
						kNtp++;
						
					}
					else if(newMessage.getString("PTPAID").equals("ISEXPPTP")) 
					{
						expPtpCard=true;
						expHasPtp[RackNumber-1]=true;
						ptpExpAids[kPtp]=taid;
						kPtp++;
					}
					else if (taid.indexOf("-OUT") ==2)
					{
						opcardExp[RackNumber-1] = true;
						outExpAids[k]=taid;
						k++;

					}

				}
				// getRackNumber returns -2 for AIDs starting with "OUT", so such a bare AID also
				// turns on the main Outputs node but is not added to outMainAids.
				if (( taid.indexOf("OUT")>=0)&&(RackNumber == -2))
				{
					opcardMain = true;
				}

			}catch(Exception e)
			{
				e.printStackTrace();
			}

		}
		// Creates each expansion shelf and only the group nodes its flags call for. The click
		// commands get the shared array of all expansion AIDs together with the 1-based shelf
		// number.
		for (int exp=0; exp<noOfExpShelves;exp++)
		{
			expShelfView[exp] = new NodeView(mainShelfProxy);
			expShelfView[exp].setComponentHandler(new DestroyNodeViewHandler(
					expShelfView[exp], mainShelfProxy));
			expShelfView[exp].setName("Expansion Shelf " + (exp+1));
			expShelfView[exp].setType(new ShelfNodeType());
			expShelfView[exp].setTreeRenderer(new ShelfTreeNodeRenderer());
			expShelfView[exp].setRenderer(new ShelfRenderer());
			parentView.add(expShelfView[exp]);
			Shelf = false;

			if (opcardExp[exp])
			{
					NodeProxy outputProxyEx = new NodeProxy(mainShelfProxy.getManager());
					outputViewEx[exp]  = new NodeView(outputProxyEx);
					outputProxyEx.setAddress(new AnyTHAddress("GetData"));
					outputProxyEx.setUpdateHandler(new MessageHandler());
					outputProxyEx.setComponentHandler(new DestroyNodeProxyHandler(
							outputProxyEx));
					outputViewEx[exp].setComponentHandler(new DestroyNodeViewHandler(
							outputViewEx[exp], outputProxyEx));
					outputViewEx[exp].setName("Outputs");
					outputViewEx[exp].setTreeRenderer(new OutputsTreeNodeRenderer());
					outputViewEx[exp].setClickCommand(new ExOutputsStatusCommand(exp+1, outExpAids));
					outputViewEx[exp].setRenderer(new ExOutputsStatusSummaryRenderer(exp+1));
					expShelfView[exp].add(outputViewEx[exp]);
				}
			// expntpCard is true whenever any expHasNtp entry is, so in effect this tests only the
			// current shelf's flag.
			if(expntpCard && expHasNtp[exp])
			{
				NodeProxy ntpProxyEx = new NodeProxy(mainShelfProxy.getManager());
				ntpViewEx[exp] = new NodeView(ntpProxyEx);
				ntpProxyEx.setAddress(new AnyTHAddress("GetData"));
				ntpProxyEx.setUpdateHandler(new MessageHandler());
				ntpProxyEx.setComponentHandler(new DestroyNodeProxyHandler(
						ntpProxyEx));
				ntpViewEx[exp].setComponentHandler(new DestroyNodeViewHandler(
						ntpViewEx[exp], ntpProxyEx));
				ntpViewEx[exp].setName("NTP Blade");
				ntpViewEx[exp].setTreeRenderer(new NtpTreeNodeRenderer());
				ntpViewEx[exp].setClickCommand(new ExpNtpStatusCommand(exp+1, ntpExpAids));
				ntpViewEx[exp].setRenderer(new ExpNtpStatusSummaryRenderer(exp+1));
				expShelfView[exp].add(ntpViewEx[exp]);

			}
			
			if(expPtpCard && expHasPtp[exp])
			{
				NodeProxy ptpProxyEx = new NodeProxy(mainShelfProxy.getManager());
				ptpViewEx[exp] = new NodeView(ptpProxyEx);
				ptpProxyEx.setAddress(new AnyTHAddress("GetData"));
				ptpProxyEx.setUpdateHandler(new MessageHandler());
				ptpProxyEx.setComponentHandler(new DestroyNodeProxyHandler(
						ptpProxyEx));
				ptpViewEx[exp].setComponentHandler(new DestroyNodeViewHandler(
						ptpViewEx[exp], ptpProxyEx));
				ptpViewEx[exp].setName("PTP Grand Master");
				ptpViewEx[exp].setTreeRenderer(new NtpTreeNodeRenderer());
				ptpViewEx[exp].setClickCommand(new ExpPtpStatusCommand(exp+1, ptpExpAids));
				ptpViewEx[exp].setRenderer(new ExpPtpStatusSummaryRenderer(exp+1));
				expShelfView[exp].add(ptpViewEx[exp]);

			}
			
		}
		// The Inputs node is always created once a shelf exists, and it is attached before the
		// other groups so it comes first under the shelf.
		NodeProxy inputProxy = new NodeProxy(mainShelfProxy.getManager());
		inputView = new NodeView(inputProxy);
		inputProxy.setAddress(new AnyTHAddress("GetData"));
		inputProxy.setUpdateHandler(new MessageHandler());
		inputProxy.setComponentHandler(new DestroyNodeProxyHandler(
				inputProxy));
		inputView.setComponentHandler(new DestroyNodeViewHandler(
				inputView, inputProxy));
		inputView.setName("Inputs");
		inputView.setTreeRenderer(new InputsTreeNodeRenderer());
		inputView.setClickCommand(new InputStatusCommand());
		inputView.setRenderer(new InputsStatusSummaryRenderer());

		if (!remote) {
			mainShelfView.add(inputView);
		}else{
			remoteShelfView.add(inputView);
		}
		// The Outputs, NTP and PTP group nodes are only built here; they are attached further
		// down.
		if (opcardMain) {

			NodeProxy outputProxy = new NodeProxy(mainShelfProxy.getManager());
			outputView = new NodeView(outputProxy);
			outputProxy.setAddress(new AnyTHAddress("GetData"));
			outputProxy.setUpdateHandler(new MessageHandler());
			outputProxy.setComponentHandler(new DestroyNodeProxyHandler(
					outputProxy));
			outputView.setComponentHandler(new DestroyNodeViewHandler(
					outputView, outputProxy));
			outputView.setName("Outputs");
			outputView.setTreeRenderer(new OutputsTreeNodeRenderer());
			outputView.setClickCommand(new OutputsStatusCommand(outMainAids));
			outputView.setRenderer(new OutputsStatusSummaryRenderer());
		}
		if(ntpCard)
		{
			NodeProxy ntpProxy = new NodeProxy(mainShelfProxy.getManager());
			ntpView = new NodeView(ntpProxy);
			ntpProxy.setAddress(new AnyTHAddress("GetData"));
			ntpProxy.setUpdateHandler(new MessageHandler());
			ntpProxy.setComponentHandler(new DestroyNodeProxyHandler(
					ntpProxy));
			ntpView.setComponentHandler(new DestroyNodeViewHandler(
					ntpView, ntpProxy));
			ntpView.setName("NTP Blade");
			ntpView.setTreeRenderer(new NtpTreeNodeRenderer());
			ntpView.setClickCommand(new NtpStatusCommand(ntpMainAids));
			ntpView.setRenderer(new NtpStatusSummaryRenderer());

		}
		if(ptpCard){
			NodeProxy ptpProxy = new NodeProxy(mainShelfProxy.getManager());
			ptpView = new NodeView(ptpProxy);
			ptpProxy.setAddress(new AnyTHAddress("GetData"));
			ptpProxy.setUpdateHandler(new MessageHandler());
			ptpProxy.setComponentHandler(new DestroyNodeProxyHandler(
					ptpProxy));
			ptpView.setComponentHandler(new DestroyNodeViewHandler(
					ptpView, ptpProxy));
			ptpView.setName("PTP Grand Master");
			ptpView.setTreeRenderer(new NtpTreeNodeRenderer());
			ptpView.setClickCommand(new PtpStatusCommand(ptpMainAids));
			ptpView.setRenderer(new PtpStatusSummaryRenderer());

		}

		// Attaching in this order gives the shelf the children Inputs, Outputs, NTP Blade and PTP
		// Grand Master, each only if it was created.
		if(!remote){
			if (outputView != null) {
				mainShelfView.add(outputView);
			}
			if(ntpCard){
				mainShelfView.add(ntpView);
			}
			if(ptpCard){
				mainShelfView.add(ptpView);
			}
		  }else{
			  if(outputView!=null){
				  remoteShelfView. add(outputView);
			   }
			  if(ntpCard){
			  remoteShelfView. add(ntpView);
			   }
			  if(ptpCard){
				  remoteShelfView. add(ptpView);
			    }
		  }
		}

		// Second pass over the raw envelope: clock inputs go to inputList in arrival order, and
		// every other message is keyed by AID in sort.
		TreeMap sort = new TreeMap();

		List inputList = new ArrayList();
		Iterator it = aMessageEnvelope.getMessages();

		while (it.hasNext()) {
			lMessage = (IStringMessage) it.next();
			aaid = lMessage.getString("AID");
			modelno = lMessage.getString("ModelNumber");
			// The revision is the third dash-separated token of ModelNumber; "A-B-02-C" gives
			// "02". A CLK1 AID with revision "02" switches on the longer input list. isRev02 is
			// only ever set to true here, so once set it stays set for later calls.
			StringTokenizer st = new StringTokenizer(modelno, "-");
			int n = st.countTokens();
			if (n >= 3) {
				st.nextToken();
				st.nextToken();
				revno = st.nextToken();
				if (aaid.endsWith("CLK1")
						&& revno.equals("02")) {
					isRev02 = true;

				}
			}
			// isInput matches by suffix only, so an AID such as "S3-CLK-2" is treated as an input
			// too.
			if (isInput(lMessage.getString("AID"))) {

				inputList.add(lMessage);
			} else {
				sort.put(lMessage.getString("AID"), lMessage);

			}

		}
		INodeFactory factory = new THNodeFactory(aNodeView.getManager());
		String[] inputAids;

		// Fixed display order for inputs. The main shelf shows CLK-0 to CLK-4, or CLK-0 to CLK-8
		// when isRev02 is set, and the remote shelf shows CLK-10, CLK-11, CLK-1 and CLK-2. Each
		// AID is listed with and without the "S0-" prefix.
		if(!remote){

			if (!isRev02) {
				inputAids = new String[] {
						"S0-CLK-0",
						"CLK-0",
						"S0-CLK-1",
						"CLK-1",
						"S0-CLK-2",
						"CLK-2",
						"S0-CLK-3",
						"CLK-3",
						"S0-CLK-4",
						"CLK-4" };
			} else {
				inputAids = new String[] {
						"S0-CLK-0",
						"CLK-0",
						"S0-CLK-1",
						"CLK-1",
						"S0-CLK-2",
						"CLK-2",
						"S0-CLK-3",
						"CLK-3",
						"S0-CLK-4",
						"CLK-4",
						"S0-CLK-5",
						"CLK-5",
						"S0-CLK-6",
						"CLK-6", 
						"S0-CLK-7",
						"CLK-7",
						"S0-CLK-8",
						"CLK-8",	};

			}
		}else{

				inputAids = new String[] {
						"S0-CLK-10",
						"CLK-10",
						"S0-CLK-11",
						"CLK-11",
						"S0-CLK-1",
						"CLK-1",
						"S0-CLK-2",
						"CLK-2"};
			
		
		}
		// For each listed AID in turn, every input message with exactly that AID becomes a node,
		// so the tree follows inputAids rather than arrival order. Input messages whose AID is not
		// listed, such as "CLK-5" without revision 02, get no node.
		for (int i = 0; i < inputAids.length; i++) {
			
			String aid = inputAids[i];
			
			it = inputList.iterator();
			while (it.hasNext()) {
				lMessage = (IStringMessage) it.next();
		
				if (inputAids[i].equals(lMessage.getString("AID"))) {
					
					INodeView currentView = factory.createNewNode(lMessage);
					if (inputView != null) {
						inputView.add(currentView);
					}
				}
			}
		}
		// Routes each remaining message by its NTPAID/PTPAID flag first and then by AID shape;
		// expansion messages pick their group through getRackNumber(AID)-1.
		Set keys = sort.keySet();
		it = keys.iterator();
		String prevAid = "";
		while (it.hasNext()) {
			lMessage = (IStringMessage) sort.get((String)it.next());
			// A message whose target group view is null or whose rack has no slot raises an
			// exception. The exception is written to Log.logData and the loop moves on to the next
			// message.
			try{
			if (lMessage.getString("NTPAID").equals("ISMAINNTP")) 
			{
				INodeView currentView = factory.createNewNode(lMessage);
				ntpView.add(currentView);
			}
			else if(lMessage.getString("NTPAID").equals("ISEXPNTP")) 
			{
				INodeView currentView = factory.createNewNode(lMessage);
				RackNumber = getRackNumber(lMessage.getString("AID"));
				ntpViewEx[RackNumber-1].add(currentView);
			}
			else if(lMessage.getString("PTPAID").equals("ISMAINPTP"))
			{
				INodeView currentView = factory.createNewNode(lMessage);
				ptpView.add(currentView);
			}
			else if(lMessage.getString("PTPAID").equals("ISEXPPTP"))
			{
				INodeView currentView = factory.createNewNode(lMessage);
				RackNumber = getRackNumber(lMessage.getString("AID"));
				ptpViewEx[RackNumber-1].add(currentView);
			}
			else if (isCard(lMessage.getString("AID"))) {

				INodeView currentView = factory.createNewNode(lMessage);
				mainShelfView.add(currentView);
			} else if (isOutput(lMessage.getString("AID"))) {

				((THNodeFactory) factory).setMessageEnvelope(aMessageEnvelope);
				INodeView currentView = factory.createNewNode(lMessage);
				// The S0-IMC node is created but not attached to the Outputs group.
				if (!lMessage.getString("AID").startsWith("S0-IMC")) {
									
				outputView.add(currentView);
				}
			

			}

			else if (isExpOutput(lMessage.getString("AID"))) {

				((THNodeFactory) factory).setMessageEnvelope(aMessageEnvelope);
				INodeView currentView = factory.createNewNode(lMessage);
				// ECC1 and ECC2 expansion AIDs pass isExpOutput, but their nodes are not attached
				// to any group.
				if (!lMessage.getString("AID").endsWith("ECC1")&& !lMessage.getString("AID").endsWith("ECC2")){
					RackNumber = getRackNumber(lMessage.getString("AID"));
					outputViewEx[RackNumber-1].add(currentView);
				}
				
			}
			}catch(Exception e){
				e.printStackTrace(Log.logData);
			}
		}
	}

	/**
	 * Suffix test covering CLK-0 to CLK-8, CLK-10 and CLK-11, with any prefix. "S0-CLK-11" does
	 * not end with "CLK-1", so the shorter patterns do not catch the two-digit inputs.
	 */
	private static boolean isInput(String aid) {
		boolean result = false;
		if (aid.endsWith("CLK-0")
				|| aid.endsWith("CLK-1")
				|| aid.endsWith("CLK-2")
				|| aid.endsWith("CLK-3")
				|| aid.endsWith("CLK-4")) {

			result = true;

		} else if (aid.endsWith("CLK-5")
				|| aid.endsWith("CLK-6")
				|| aid.endsWith("CLK-7")
				|| aid.endsWith("CLK-8")) {
			result = true;
		}else if (aid.endsWith("CLK-10")
				|| aid.endsWith("CLK-11")) {
			result = true;
		}
		return result;
	}

	private static boolean isCard(String aid) {
		return false;
	}

	/**
	 * Exact matches only: the four main output letters A to D plus S0-IMC; for example "S0-OUT1A"
	 * gives false.
	 */
	private static boolean isOutput(String aid) {
		boolean result = false;
		if (aid.equals("S0-OUTA")|| aid.equals("S0-OUTB")||aid.equals("S0-OUTC")||aid.equals("S0-OUTD")|| aid.equals("S0-IMC"))
			result = true;
		return result;
	}
	/**
	 * Requiring "-OUT" or "-ECC" at index 2 means a one-character shelf prefix such as "S1-", with
	 * a rack number above 0. Example "S4-ECC1" gives rack 4 and true, while "S0-OUTA" gives rack 0
	 * and false.
	 */
	private static boolean isExpOutput(String aid) {
		boolean result = false;
		if (((aid.indexOf("-OUT") ==2)&&(getRackNumber(aid)>0)) || (( aid.indexOf("-ECC") ==2)&&(getRackNumber(aid)>0)))
			result = true;
		return result;
	}
	// Shelf number taken from the leading "S<n>-" of an AID; -2 for bare output AIDs, -1 otherwise
	private static int getRackNumber(String theAID)
	{
		if(theAID != null && !theAID.equals(""))
		{
			// AIDs starting with "CLK" or "IMC", and null or empty AIDs, fall through to -1, which
			// keeps them out of every rack>0 branch.
			if(!(theAID.startsWith("CLK")||theAID.startsWith("IMC")))
			{
				if(theAID.startsWith("OUT"))
					return -2;

				StringTokenizer token = null;
				// Each of 'S', ',' and '-' is a separate delimiter, and the first token is parsed.
				// "S3-OUT2A" gives tokens "3" and "OUT2A", so the result is 3. A non-numeric first
				// token throws NumberFormatException to the caller.
				token = new StringTokenizer(theAID, "S,-");

				if (token==null)
					return -1;

				return Integer.parseInt(token.nextToken());
			}			
		}
		return -1;
	}

	/**
	 * Exact string match against a fixed list of main-shelf output AIDs; any other string,
	 * including one in a different case, gives false.
	 */
	private static boolean isMainNtpCard(String aid) {
		boolean result = false;
		if (aid.equals("S0-OUT1A") || aid.equals("S0-OUT2A")|| aid.equals("S0-OUT3B")| aid.equals("S0-OUT4B")|| aid.equals("S0-OUT5C")|| aid.equals("S0-OUT6C")|| aid.equals("S0-OUT7D")|| aid.equals("S0-OUT8D"))
			result = true;
		return result;
	}
	/**
	 * Exact string match against outputs OUT1A to OUT16H on shelves S1 to S4; any other AID gives
	 * false.
	 */
	private static boolean isExpNtpCard(String aid) {
		boolean result = false;
		if (aid.equals("S1-OUT1A")||aid.equals("S1-OUT2A")|| aid.equals("S1-OUT3B")|| aid.equals("S1-OUT4B")|| aid.equals("S1-OUT5C")|| aid.equals("S1-OUT6C")|| aid.equals("S1-OUT7D")|| aid.equals("S1-OUT8D")|| aid.equals("S1-OUT9E")|| aid.equals("S1-OUT10E")|| aid.equals("S1-OUT11F")|| aid.equals("S1-OUT12F")|| aid.equals("S1-OUT13G")|| aid.equals("S1-OUT14G")|| aid.equals("S1-OUT15H")|| aid.equals("S1-OUT16H")
				|| aid.equals("S2-OUT1A") || aid.equals("S2-OUT2A")|| aid.equals("S2-OUT3B")| aid.equals("S2-OUT4B")|| aid.equals("S2-OUT5C")|| aid.equals("S2-OUT6C")|| aid.equals("S2-OUT7D")|| aid.equals("S2-OUT8D")|| aid.equals("S2-OUT9E")|| aid.equals("S2-OUT10E")|| aid.equals("S2-OUT11F")|| aid.equals("S2-OUT12F")|| aid.equals("S2-OUT13G")|| aid.equals("S2-OUT14G")|| aid.equals("S2-OUT15H")|| aid.equals("S2-OUT16H")
				|| aid.equals("S3-OUT1A") || aid.equals("S3-OUT2A")|| aid.equals("S3-OUT3B")| aid.equals("S3-OUT4B")|| aid.equals("S3-OUT5C")|| aid.equals("S3-OUT6C")|| aid.equals("S3-OUT7D")|| aid.equals("S3-OUT8D")|| aid.equals("S3-OUT9E")|| aid.equals("S3-OUT10E")|| aid.equals("S3-OUT11F")|| aid.equals("S3-OUT12F")|| aid.equals("S3-OUT13G")|| aid.equals("S3-OUT14G")|| aid.equals("S3-OUT15H")|| aid.equals("S3-OUT16H")
				|| aid.equals("S4-OUT1A") || aid.equals("S4-OUT2A")|| aid.equals("S4-OUT3B")| aid.equals("S4-OUT4B")|| aid.equals("S4-OUT5C")|| aid.equals("S4-OUT6C")|| aid.equals("S4-OUT7D")|| aid.equals("S4-OUT8D")|| aid.equals("S4-OUT9E")|| aid.equals("S4-OUT10E")|| aid.equals("S4-OUT11F")|| aid.equals("S4-OUT12F")|| aid.equals("S4-OUT13G")|| aid.equals("S4-OUT14G")|| aid.equals("S4-OUT15H")|| aid.equals("S4-OUT16H"))
		{	result = true;
		}
		return result;
	}
	
	
	}
