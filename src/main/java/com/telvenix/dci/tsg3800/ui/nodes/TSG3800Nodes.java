package com.telvenix.dci.tsg3800.ui.nodes;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Creates the view nodes for an object in the 
 * hardware tree.
 * 
 */
public class TSG3800Nodes 
{
	/**
	 * The rack view that the newly created node
	 *   view tree will be added to.
	 */
	INodeView rackView;

	/**
	 * The data used to create the node view tree.
	 */
	IInitialConfigWrapper messageWrapper;

	/**
	 * Construct a new <code>TSG3800Nodes</code>.
	 * @param aNodeView    the rack view the created nodes are added to
	 * @param aMessageEnvelope    the messages describing the nodes
	*/
	public TSG3800Nodes(INodeView aNodeView, IMessageEnvelope aMessageEnvelope)
	{
		super();
		
	// store the view
		rackView = aNodeView;
		
	// sort the messages
		TreeMap sort =new TreeMap();

	// get iterator for all messages
		Iterator it =aMessageEnvelope.getMessages();
	
	// while there are more messages
		while( it.hasNext() )
		{
		// get the message
			IStringMessage lMessage =(IStringMessage)it.next();
		
		// sort the data
			sort.put( lMessage.getString( "AID" ), lMessage );
		}	// end while

	// create a node factory
		INodeFactory factory =new TSG3800NodeFactory( 
			aNodeView.getManager() );

	// add the views in sorted AID order
		Set keys =sort.keySet();
		// Keys are AID strings, so order is lexicographic, e.g. "FG-10" before "FG-2". A repeated
		// AID keeps only the last message, and a null AID makes TreeMap.put throw, ending the
		// constructor.
		it =keys.iterator();
		
		while ( it.hasNext() )
		{
		// get the message
			IStringMessage lMessage =(IStringMessage)sort.get( (String)it.next() );

		// input the sorted data
			try
			{
			// create the node view using the node factory and add to the rack view
				INodeView lView =factory.createNewNode( lMessage );
				// One factory serves every message. A failure on one message is logged, and the
				// remaining messages are still added.
				rackView.add( lView );
			}	// end try
	
		// catch the exception
			catch(Exception e)
			{
			// this should not happen
				e.printStackTrace(Log.logData);
			}	// end catch
		}	// end while
	}	// end constructor
}	// end class TSG3800Nodes
