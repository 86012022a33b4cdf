/*
 * Sorts the messages in an envelope by AID and groups the nodes built from them under shelf views
 * that it adds to a given rack view. Each message is turned into a node tree by PRR10NodeFactory,
 * and getRackNumber decides which shelf it belongs to. A new shelf view is created whenever that
 * number differs from the previous message's number. All of this work happens in the constructor,
 * and every shelf view binds to the rack's proxy.
 */
package com.telvenix.dci.prr10.ui.nodes;

import com.telvenix.dci.prr10.ui.renderers.RackNERenderer;
import com.telvenix.dci.prr10.ui.renderers.RackNETreeRenderer;
import com.telvenix.dci.prr10.ui.uitypes.RackNodeType;
import com.telvenix.dci.prr10.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * parses the create rack response
 * 
 */
public class PRR10Nodes
{
	//the parent node view
	INodeView rackView;
	//parent node proxy
	INodeProxy rackProxy;
	IInitialConfigWrapper messageWrapper;
	
	public PRR10Nodes( INodeView aNodeView, INodeProxy aNodeProxy, IMessageEnvelope aMessageEnvelope ) 
	{
		//initialize the instance vars
		rackView = null;
		rackProxy = null;
		
		rackView = aNodeView;
		rackProxy = aNodeProxy;
		
		INodeView currentView = null;
		INodeView currentRackView = null;

		IStringMessage lMessage;
		IStringMessage newMessage;

		int rackNo = 0;
		int currentNumber;
		
		// Keys that SortAids ranks equally count as the same TreeMap key. Any two AIDs outside its
		// list both rank 0, so only the last of them put into the map is kept.
		SortAids sa = new SortAids();
		TreeMap sort = new TreeMap(sa);
		
		Iterator it = aMessageEnvelope.getMessages();

		while(it.hasNext())
		{
			lMessage = (IStringMessage)it.next();
			// A later message with an equal key replaces the earlier one.
			sort.put(lMessage.getString("AID"), lMessage);
		}		
		
		//instantiate the node factory
		INodeFactory factory = new PRR10NodeFactory(aNodeView.getManager());
		
		//get the set of keys
		Set keys = sort.keySet();
		it = keys.iterator();
		
		// rackNo starts at 0 and the AID ranks are never 0, so the first message always creates a
		// shelf view.
		while(it.hasNext())
		{
			newMessage = (IStringMessage)sort.get((String)it.next());
			try
			{
				//build the equipment node
				currentView = factory.createNewNode(newMessage);
				currentNumber = getRackNumber(newMessage.getString("AID"));
				// The sort puts the ranks 1 to 5 before 6 to 16, so each shelf is built once.
				// OSC-A through OTP-4 go under "Main Shelf", and OSC-B opens "Expansion Shelf" for
				// itself and OTP-5 to OTP-14.
				if(rackNo != currentNumber)
				{
					//create the new rack view
					currentRackView = new NodeView( rackProxy );
					currentRackView.setComponentHandler(new DestroyNodeViewHandler( currentRackView, rackProxy ) );
					
					if(currentNumber == 1)
					{
						currentRackView.setName("Main Shelf ");
					}
					else
					{
						currentRackView.setName("Expansion Shelf ");
					}
					
					rackNo = currentNumber;
					currentRackView.setType( new RackNodeType() );
					currentRackView.setTreeRenderer(new RackNETreeRenderer());
					currentRackView.setRenderer(new RackNERenderer());
					//add it to the parent node					
					rackView.add(currentRackView);
				}				

				//add the new node to the parent rack
				currentRackView.add(currentView);
			}
			catch( Exception ex ) 
			{
        		// Any exception is logged and only that message is skipped; the loop goes on with
        		// the next key.
        		ex.printStackTrace( Log.logData );
			}		
			
		}
	}
	
	/**
	 * Returns 2 for OSC-B and OTP-5 to OTP-14 when matched exactly, case included, and 1 for any
	 * other AID. SortAids ignores case, so a lower-case "otp-5" sorts into the second group but is
	 * given shelf 1.
	 */
	private int getRackNumber(String theAID)
	{
		int rack = 1;
		if(theAID.equals("OSC-B"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-5"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-6"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-7"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-8"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-9"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-10"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-11"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-12"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-13"))
		{
			rack = 2;
		}
		else if(theAID.equals("OTP-14"))
		{
			rack = 2;
		}
		return rack;
	}
}
