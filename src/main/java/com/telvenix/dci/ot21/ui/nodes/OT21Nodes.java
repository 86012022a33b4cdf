package com.telvenix.dci.ot21.ui.nodes;

import com.telvenix.dci.ot21.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Top level view node creation class.
 *
 * Sorts the messages of the envelope by AID and adds a node
 * created from each of them to the rack view.
 */
public class OT21Nodes {

    INodeView rackView;
    IInitialConfigWrapper messageWrapper;

    public OT21Nodes(INodeView aNodeView, IMessageEnvelope aMessageEnvelope) {

        rackView = aNodeView;

        // Build the treemap
        // The sorted map lines the messages up in AID order and the subsequent loop sends them to the Factory to create the tree
        TreeMap sort = new TreeMap();

        Iterator it = aMessageEnvelope.getMessages();
        while (it.hasNext()) {
            IStringMessage lMessage = (IStringMessage) it.next();
            String lKey = lMessage.getString("AID");
            // Messages with the same AID replace each other, so only the last one gets a node.
            // Keys sort as strings, so "10" comes before "9".
            sort.put(lKey, lMessage);
        }

        // One factory builds every node; its state is overwritten on each createNewNode call.
        INodeFactory factory = new OT21NodeFactory(aNodeView.getManager());

        // Now go through and create the nodes
        Set keys = sort.keySet();
        it = keys.iterator();
        while (it.hasNext()) {
            IStringMessage lMessage = (IStringMessage) sort.get(it.next());
            // A failing message is logged and the remaining messages are still added.
            try {
                INodeView lView = factory.createNewNode(lMessage);
                rackView.add(lView);
            }
            catch (Exception e) {
                e.printStackTrace(Log.logData);
            }
        }
    }
}
