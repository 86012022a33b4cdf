/*
 * Builds the second level of a device tree under a given root view: an Inputs node, an Outputs
 * node and, when the envelope holds OPT messages, a third node for additional outputs. It makes
 * several passes over the envelope's messages to choose click commands and labels. Then it sorts
 * the messages into lists by AID prefix and has TSNodeFactory build one child view per message, in
 * a fixed AID order. The views are kept in static fields, so each call overwrites those of the
 * previous call and concurrent calls share them.
 */
package com.telvenix.dci.timesource.ui.nodes;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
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
import com.telvenix.dci.timesource.ui.renderers.InputsStatusSummaryRenderer;
import com.telvenix.dci.timesource.ui.renderers.InputsTreeNodeRenderer;
import com.telvenix.dci.timesource.ui.renderers.OptOutputsStatusSummaryRenderer;
import com.telvenix.dci.timesource.ui.renderers.OutputsStatusSummaryRenderer;
import com.telvenix.dci.timesource.ui.renderers.OutputsTreeNodeRenderer;
import com.telvenix.dci.timesource.ui.uicommands.InputStatusCommand;
import com.telvenix.dci.timesource.ui.uicommands.OptOutputsStatusCommand;
import com.telvenix.dci.timesource.ui.uicommands.OutputsStatusCommand;
import com.telvenix.dci.timesource.ui.widgets.AnyTSAddress;
import com.telvenix.dci.timesource.ui.wrappers.IInitialConfigWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * TSNodes is a container of the set up data required to create the sub-nodes of the root node.
 */
public class TSNodes implements ITIMESOURCE {
   /**
    * Root view passed to the latest createSubNodes call; the group nodes are added to it.
    */
   private static INodeView parentView = null;

   /**
    * Proxy of the root; its manager is given to each group proxy.
    */
   private static INodeProxy timeSourceProxy = null;

   private static IInitialConfigWrapper messageWrapper = null;

   private static INodeView timeSourceView = null;
   
   private static INodeView inputView = null;
   
   private static INodeView outputView = null;
   
   private static INodeView addOutputView = null;
   
   /**
    * Count of AIDs starting with "OPT"; isAddOutput raises it on every such call, and it is reset
    * before the third pass.
    */
   private static int nrAddOutput = 0;
   
   /**
    * Part number of the last message seen in the third pass; it decides the additional-output
    * node's label.
    */
   private static String hardWarePartNo = "";
   
   /**
    * createSubNodes
    *
    * @param aNodeView        INodeView
    * @param aNodeProxy       INodeProxy
    * @param aMessageEnvelope IMessageEnvelope
    */
   public static void createSubNodes(
      INodeView aNodeView, 
      INodeProxy aNodeProxy, 
      IMessageEnvelope aMessageEnvelope) {

      // Filled with the E1 or T1 pair by the output scan. Both entries stay null only when no E1
      // or T1 message exists, and then outputList is empty, so the lookup loop never reads them.
      String[] outputAids = new String[2];
      
      parentView = aNodeView;
      timeSourceProxy = aNodeProxy;

      // create input node.
      NodeProxy inputProxy = new NodeProxy(timeSourceProxy.getManager());
      inputView = new NodeView(inputProxy);
      // Each group node gets its own proxy addressed "GetData", with the default message handler
      // and destroy handlers on both proxy and view.
      inputProxy.setAddress(new AnyTSAddress("GetData"));
      inputProxy.setUpdateHandler(new MessageHandler());
      inputProxy.setComponentHandler(new DestroyNodeProxyHandler(inputProxy));
      inputView.setComponentHandler(new DestroyNodeViewHandler(inputView, inputProxy));
      inputView.setName("Inputs");
      inputView.setTreeRenderer(new InputsTreeNodeRenderer());
      Iterator inpItr = aMessageEnvelope.getMessages();
      // The input node's click command is told whether any AID starts with "RO".
      boolean roInp = false;
      while (inpItr.hasNext()) {
         IStringMessage lInpMsg = (IStringMessage) inpItr.next();
         if (isROInput(lInpMsg.getString("AID"))) roInp = true;
      }
      inputView.setClickCommand(new InputStatusCommand(roInp));
      inputView.setRenderer(new InputsStatusSummaryRenderer());
      parentView.add(inputView);
      
      // create output node.
      NodeProxy outputProxy = new NodeProxy(timeSourceProxy.getManager());
      outputView = new NodeView(outputProxy);
      outputProxy.setAddress(new AnyTSAddress("GetData"));
      outputProxy.setUpdateHandler(new MessageHandler());
      outputProxy.setComponentHandler(new DestroyNodeProxyHandler(outputProxy));
      outputView.setComponentHandler(new DestroyNodeViewHandler(outputView, outputProxy));
      outputView.setName("Outputs");
      outputView.setTreeRenderer(new OutputsTreeNodeRenderer());
      Iterator outItr = aMessageEnvelope.getMessages();
      String outType = "";
      while (outItr.hasNext()) {
         IStringMessage lOutMsg = (IStringMessage) outItr.next();
         // The first E1 or T1 AID in envelope order fixes the output type; with no such AID the
         // Outputs node gets no click command.
         if (isE1Output(lOutMsg.getString("AID"))) {
            outType = "E1";
            outputView.setClickCommand(new OutputsStatusCommand(outType));
            outputAids[0] = "E1-A";
            outputAids[1] = "E1-B";
            break;
         }
         else if (isT1Output(lOutMsg.getString("AID"))) {
            outType = "T1";
            outputView.setClickCommand(new OutputsStatusCommand(outType));
            outputAids[0] = "T1-A";
            outputAids[1] = "T1-B";
            break;
         }
      }
      outputView.setRenderer(new OutputsStatusSummaryRenderer());
      parentView.add(outputView);

      Iterator itr = aMessageEnvelope.getMessages();
      boolean ifaddout = false;
      // Reset before this pass because isAddOutput increments the count for each OPT AID it is
      // given.
      nrAddOutput = 0;
      while (itr.hasNext()) {
         IStringMessage lMsg = (IStringMessage) itr.next();
         hardWarePartNo = lMsg.getString("PartNumber");
         if (isAddOutput(lMsg.getString("AID"))) {
            ifaddout = true;
         }
      }
      // create Additional Output node.
      if (ifaddout) {
         NodeProxy addOutputProxy = new NodeProxy(timeSourceProxy.getManager());
         addOutputView = new NodeView(addOutputProxy);
         addOutputProxy.setAddress(new AnyTSAddress("GetData"));
         addOutputProxy.setUpdateHandler(new MessageHandler());
         addOutputProxy.setComponentHandler(new DestroyNodeProxyHandler(addOutputProxy));
         addOutputView.setComponentHandler(new DestroyNodeViewHandler(addOutputView, addOutputProxy));
         // Part numbers starting with either listed prefix label the node "Retimers"; any other
         // value, including "", gives "Additional Outputs".
         if (hardWarePartNo.trim().startsWith("090-72060-04") || hardWarePartNo.trim().startsWith("090-72020-04"))
            addOutputView.setName("Retimers");
         else
            addOutputView.setName("Additional Outputs");
         addOutputView.setTreeRenderer(new OutputsTreeNodeRenderer());
          // The count passed here is the one from the pass above, taken before the sorting pass
          // calls isAddOutput again.
          addOutputView.setClickCommand(new OptOutputsStatusCommand(nrAddOutput));
         addOutputView.setRenderer(new OptOutputsStatusSummaryRenderer());
         parentView.add(addOutputView);
      }

      // Sorting pass: a message goes into each list its AID prefix matches, and every message
      // without an OPT AID is also keyed by AID in sort.
      TreeMap sort = new TreeMap();
      List inputList = new ArrayList();
      List outputList = new ArrayList();
      List addOutputList = new ArrayList();
      Iterator it = aMessageEnvelope.getMessages();
      while (it.hasNext()) {
         String lkey = null;
         IStringMessage lMessage = (IStringMessage) it.next();
         lkey = lMessage.getString("AID");
         if (isInput(lMessage.getString("AID"))) { 
            inputList.add(lMessage);
         }
         if (isE1Output(lMessage.getString("AID")) || isT1Output(lMessage.getString("AID"))) { 
            outputList.add(lMessage);
         }
         if (isAddOutput(lMessage.getString("AID"))) { 
            addOutputList.add(lMessage);
         } else {
            sort.put(lMessage.getString("AID"), lMessage);
         }
      }

      // One factory is shared by all children; its createNewNode is synchronized and rebuilds its
      // state for each message.
      INodeFactory factory = new TSNodeFactory(aNodeView.getManager());
      // Children are added in this fixed order, not in envelope order. An input AID not in this
      // array, such as "GPS-2", gets no node, and a duplicate AID gets one node per message.
      String[] inputAids = {"GPS","RO-A","RO-B","SPAN-A","SPAN-B"};
      for (int i = 0 ; i < inputAids.length; i++) {
         String aid = inputAids[i];
         for (it = inputList.iterator(); it.hasNext();) {
            IStringMessage lMessage = (IStringMessage) it.next();
            if (inputAids[i].equals(lMessage.getString("AID"))) {
               INodeView currentView = factory.createNewNode(lMessage);
               inputView.add(currentView);
            }
         }
      }
      // Output children follow the A-then-B order of the detected type, so when the type is E1,
      // any T1 messages in outputList get no node.
      for (int i = 0 ; i < outputAids.length; i++) {
         String aid = outputAids[i];
         for (it = outputList.iterator(); it.hasNext();) {
            IStringMessage lMessage = (IStringMessage) it.next();
            if (outputAids[i].equals(lMessage.getString("AID"))) {
               INodeView currentView = factory.createNewNode(lMessage);
               outputView.add(currentView);
            }
         }
      }
      if (ifaddout) {
         // Only these eight OPT AIDs get child nodes, in numeric order.
         String[] addOutputAids = {"OPT-1", "OPT-2", "OPT-3", "OPT-4", "OPT-5", "OPT-6", "OPT-7", "OPT-8" };
         for (int i = 0 ; i < addOutputAids.length; i++) {
            String aid = addOutputAids[i];
            for (it = addOutputList.iterator(); it.hasNext();) {
               IStringMessage lMessage = (IStringMessage) it.next();
               if (addOutputAids[i].equals(lMessage.getString("AID"))) {
                  INodeView currentView = factory.createNewNode(lMessage);
                  addOutputView.add(currentView);
               }
            }
         }         
      }
      Set keys = sort.keySet();
      for (it = keys.iterator(); it.hasNext();) {
         String key = (String) it.next();
         IStringMessage message = (IStringMessage) sort.get(key);
      }
   }
   
   /**
    * A prefix test only: "GPS", "SPAN" or "RO" at the start of the AID is enough.
    */
   private static boolean isInput(String object) {

      boolean result = false;
      
      if (object.startsWith("GPS") ||
          object.startsWith("SPAN") ||
          object.startsWith("RO")) {
         result = true;
      }

      return result;
   }
   
   private static boolean isROInput(String object) {

      boolean result = false;
      
      if (object.startsWith("RO")) {
         result = true;
      }

      return result;
   }
  
   /**
    * The E1 test, like the T1 test below, checks only the prefix.
    */
   private static boolean isE1Output(String object) {

      boolean result = false;
      
      if (object.startsWith("E1")) {
         result = true;
      }

      return result;
   }
   
   private static boolean isT1Output(String object) {

      boolean result = false;
      
      if (object.startsWith("T1")) {
         result = true;
      }

      return result;
   }
   
   // also counts the additional outputs seen
   private static boolean isAddOutput(String object) {

      boolean result = false;
      
      if (object.startsWith("OPT")) {
         result = true;
        // Each call with an OPT AID raises the static count, so a message passed in twice is
        // counted twice.
        nrAddOutput++;
         }

      return result;
   }   

}
