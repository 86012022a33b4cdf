package com.telvenix.dci.tsg3800.ui.nodes;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.popupmenus.IPopUpMenu;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;
import com.telvenix.dci.tsg3800.ui.handlers.DisableHandler;
import com.telvenix.dci.tsg3800.ui.handlers.EnableHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Factory class for creating NodeViews from property files.
 * 
 * @see NodeView
 */
public class TSG3800NodeFactory implements INodeFactory
{
	/**
	 * A NodeView value equal to this starts a new tree and becomes topLevelView; any other value
	 * is a dotted index path into that tree.
	 */
	private static final String FIRST_LEVEL_NODEVIEW = "1";

	/**
	 * InterfaceManager for passing to NodeViews.
	 */
	IInterfaceManager manager;
	
	/**
	 * Currently active Proxy.
	 */
	INodeProxy currentProxy;
	
	/**
	 * Currently active View.
	 */
	INodeView currentView;
	
	/**
	 * Root of View Tree.
	 */
	INodeView topLevelView;
	
	/**
	 * Current Message.
	 */
	IStringMessage message;
	
	/**
	 * Type of node.
	 */
	String type = "";

	/**
	 * Firmware version.
	 */
	String firmwareVersion = "";

	/**
	 * Boot code version.
	 */
	String bootCodeVersion = "";
	
	/**
	 * Construct a new <code>TSG3800NodeFactory</code> with the given 
	 *   InterfaceManager.
	 * @param aManager InterfaceManager - InterfaceManager to 
	 *   be used for constructed nodes
	 */
	public TSG3800NodeFactory( IInterfaceManager aManager )
	{
	// create the node factory with the given manager
		manager = aManager;
	}	// end constructor
	
	/** 
	 * Create a new proxy, view, and model from the given IStringMessage.
	 * @param aMessage IStringMessage - new message
	 * @return INodeView - View that was created.
	 */
	public synchronized INodeView createNewNode( IStringMessage aMessage )
	{
	// store the message
		message =aMessage;
		topLevelView =null;

	// get the line card type
		String lAID =message.getString( "AID" );

	// set the type
		String key =null;
		// Cards whose AID starts with FG, CLK or INP pick their properties file by the Type field,
		// all others by the AID itself. A null AID throws here, outside the try, so the exception
		// reaches the caller.
		if ( lAID.startsWith("FG") || lAID.startsWith("CLK") ||
				lAID.startsWith("INP") )
		{
		// for certain line cards use the type field instead of the aid field
			key =message.getString( "Type" );
		}	// end if
		else
		{
		// use the message aid field
			key =lAID;
		}	// end else

		// parseType drops '.', '/', '(', ')', '-' and spaces, e.g. "AB-1 (2)" becomes "AB12"; the
		// result names both the properties file and the uitypes class.
		type =parseType( key );
	// load the nodeview get properties file
		BufferedReader in =null;
		try
		{
		// get the resource associated with the line card
			in =getPropertyResource( type );

		// function get parameter for calling get method
			Class[] arguments =new Class[1];
			// Each line "Key=Value" calls doKey(Value), so every do-method must be public and take
			// exactly one String. Only the first two '=' tokens are used, so a value containing
			// '=' is cut there. Lines run in file order, so NodeProxy must precede NodeView, and
			// NodeView the lines that configure it. An unknown key or any exception from a
			// do-method ends parsing of the whole file, and the tree built so far is returned.
			arguments[0] =Class.forName( "java.lang.String" );

		// get the first line
			String currentLine;

		// while there are lines to parse
			while( ( currentLine =in.readLine() ) !=null )
			{
			// get the tokens
				StringTokenizer currentTokens =parseLine( currentLine );

			// valid line has a key and a value
				if ( currentTokens.countTokens() >1 )
				{
				// get the first token then trim off all the white space
					String methodName =currentTokens.nextToken().trim();

				// skip commented lines
					if ( !methodName.startsWith("//") )
					{
					// get the method to call
						methodName ="do" +methodName;

					// get the method
						Method toInvoke =getClass().getMethod( methodName,
							arguments );

					// invoke the method
						toInvoke.invoke( this, currentTokens.nextToken().trim() );
					}	// end if
				}	// end if
			}	// end while
		}	// end try

	// catch exceptions
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
		finally
		{
			try
			{
				if ( in !=null )
				{
					in.close();
				}
			}
			catch( Exception e )
			{
				e.printStackTrace( Log.logData );
			}
		}	// end finally
		
	// return top level view
		return( topLevelView );
	}	// end method
	
	/**
	 * Parse the node proxy information.
	 * @param theValue String - Property File value
	 */
	public void doNodeProxy( String theValue )
	{
	// create a new proxy
		currentProxy =new NodeProxy( message, manager );
		
	// is the proxy a factory proxy
		if ( theValue.indexOf( "AID" ) != -1 )
		{
		// if the message address and the set value are the same or a substring
			if ( theValue.equalsIgnoreCase( "AID" ) )
			{
			// use full aid
				currentProxy.setAddress( message.getString( "AID" ) );
			}	// end if
			else
			{
			// substitute the message aid into the configured address
				currentProxy.setAddress( replace( theValue, "AID", message.getString( "AID" ), 
					true ) );
			}	// end else
		}	// end if
		else
		{
		// set up the address normally
			currentProxy.setAddress( message.getString( "AID" ) );
		}	// end else

	// set the handlers
		currentProxy.setUpdateHandler( new MessageHandler() );
		// By here the address is the message AID, or the configured value with every "AID"
		// replaced by it, e.g. "AID-1" with AID "FG-3" gives "FG-3-1". The three handlers each
		// receive the new proxy.
		currentProxy.setComponentHandler( new DestroyNodeProxyHandler(
			currentProxy ) );
		currentProxy.setComponentHandler( new DisableHandler( 
			currentProxy ) );
		currentProxy.setComponentHandler( new EnableHandler(
			currentProxy ) );
	}	// end method
	
	/**
	 * Parse the node view information.
	 * @param theValue String - Property File value
	 */
	public void doNodeView( String theValue )
	{
	// create a new view
		currentView =new NodeView( currentProxy );
		// The view binds to whichever proxy the last NodeProxy line created. A value such as
		// "1.2.0" skips the leading top-level index, descends to child 2 of topLevelView, and
		// inserts at index 0 there. Every index on the path must already exist, so parent views
		// must appear earlier in the file.
		currentView.setComponentHandler( new DestroyNodeViewHandler(
			currentView, currentProxy ) );

	// if not the first level node insert into the tree
		if ( !theValue.equals(  FIRST_LEVEL_NODEVIEW ) )
		{
		// get the node levels
			StringTokenizer nodeTokens =getNodeLevels( theValue );
			
		// skip the top level index
			nodeTokens.nextToken();
			
		// set up the starting view
			INodeView traversalView =topLevelView;
			
		// loop through all but the last one
			while( nodeTokens.countTokens() >1 )
			{
			// traverse to the configured level of the view
				traversalView =(INodeView)traversalView.getChildAt( Integer.parseInt(
					nodeTokens.nextToken() ) );
			}	// end while
			
		// insert at the last index
			traversalView.insert( currentView, Integer.parseInt(
				nodeTokens.nextToken() ) );
		}	// end if
		else
		{
		// new top level view
			topLevelView =currentView;
			// The top-level view is named after the parsed type; a later Name line overrides it.
			topLevelView.setName( type );
		}	// end else
	}	// end method
	
	/**
	 * Parse the popup menu.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 * @post currentView has a popup menu; else not
	 */
	public void doPopUpMenu( String theValue )
	{
		// An unknown class makes getSpecifiedClass return null, so newInstance throws
		// NullPointerException here; it is logged and the view keeps no new menu. The class needs
		// a public no-argument constructor and must implement IPopUpMenu.
		try
		{
		// get the class
			Class lType =getSpecifiedClass( "popupmenus.", theValue );

		// make an instance of the class
			currentView.setPopupMenu( (IPopUpMenu)lType.newInstance() );
		}	// end try

	// catch any exceptions
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method
		
	/**
	 * Parse the node renderer.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 * @post currentView has a renderer; else not
	 */
	public void doRenderer( String theValue )
	{
		// The uitypes class is built from the card type, e.g. type "FG12" looks up
		// "ui.uitypes.UIFG12Type". Type and renderer load in separate try blocks, so a failure in
		// one still applies the other. Only the top-level view keeps the type's popup menu.
		try
		{
		// get the type
			Class lType =getSpecifiedClass( "uitypes.UI", type + "Type" );

			if ( lType != null )
			{
			// set the type and set up the image and popup menu
				INodeType nodeTypeInstance =(INodeType)lType.newInstance();	

			// only if not top level node
				if ( currentView != topLevelView )
				{
				// remove any popup menus from the node
					nodeTypeInstance.removePopupMenu();
				}	// end if

			// set the type
				currentView.setType( nodeTypeInstance );
			}	// end if
		}	// end try

	// catch any exceptions
		catch( Exception e )
		{
		// something bad happened - should always be a native type
			e.printStackTrace( Log.logData );
		}	// end catch

	// always try to set up the renderer
		try
		{
		// get the renderer class
			Class renderer =getSpecifiedClass( "renderers.", theValue );

		// if there is a renderer
			if ( renderer != null )
			{
			// create new instance and set it
				IRenderer instance =(IRenderer)renderer.newInstance();
				currentView.setRenderer( instance );
			}
		}	// end try
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method

	/**
	 * Parse the node tree renderer.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 * @post currentView has a tree renderer; else not
	 */
	public void doTreeRenderer( String theValue )
	{
		try
		{
		// get the renderer class
			Class renderer =getSpecifiedClass( "renderers.", theValue );

		// if there is a renderer
			if ( renderer != null )
			{
			// create new instance and set it
				ITreeRenderer instance =(ITreeRenderer)renderer.newInstance();
				// Class lookup tries the connection path plus "ui.renderers." first, then
				// "com.telvenix.dci.sm.ui.renderers."; if neither exists the value is ignored without
				// logging.
				currentView.setTreeRenderer( instance );
			}	// end if
		}	// end try

		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method	
	
	/**
	 * Parse the command that will run when the node is clicked.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 */
	public void doClickCommand( String theValue )
	{
		try
		{
		// get the click command class
			Class click =getSpecifiedClass( "uicommands.", theValue );

		// if there is a click command
			if ( click != null )
			{
			// set up the click type
				IClickCommand currentClick =(IClickCommand)click.newInstance();
				// The command class needs a public no-argument constructor; a failed cast or
				// instantiation is logged and the view keeps its previous command.
				currentView.setClickCommand( currentClick );
			}	// end if
		}	// end try

	// catch any exceptions
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method
		
	/** 
	 * Parse for the Handler to be installed into the Proxy.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 */
	public void doHandler( String theValue )
	{
		try
		{
		// get the handler class
			Class handler =getSpecifiedClass( "handlers.", theValue );

		// if there is a handler
			if ( handler != null )
			{
			// set up the handler
				IModelHandler instance =(IModelHandler)handler.newInstance();
				// Applies to the proxy from the latest NodeProxy line and is installed after the
				// MessageHandler set there, so this line must follow NodeProxy.
				currentProxy.setUpdateHandler( instance );
			}	// end if
		}	// end try

	// catch exceptions
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method

	/** 
	 * Parse for the Error Handler to be installed into the Proxy.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 */
	public void doErrorHandler( String theValue )
	{
		try
		{
		// get the handler from Error Handlers
			Class handler =getSpecifiedClass( "errorhandlers.", theValue );

		// if there is a handler
			if ( handler != null )
			{
			// set up the handler
				IModelHandler instance =(IModelHandler)handler.newInstance();
				// Uses the same setUpdateHandler call as doHandler, with the class taken from
				// errorhandlers; whichever of the two lines comes later is set last.
				currentProxy.setUpdateHandler( instance );
			}	// end if
		}	// end try

	// catch exceptions
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method

	/** 
	 * Parse for the View Handler to be installed into the View.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 */
	public void doViewHandler( String theValue )
	{
		try
		{
		// get the view handler class
			Class handler =getSpecifiedClass( "viewhandlers.", theValue );

		// if there is a handler
			if ( handler != null )
			{
			// set up the handler
				IViewHandler instance =(IViewHandler)handler.newInstance();
				// Goes on the view rather than the proxy, so it must follow the NodeView line.
				currentView.setUpdateHandler( instance );
			}	// end if
		}	// end try

	// catch exceptions
		catch( Exception e )
		{
		// something bad happened
			e.printStackTrace( Log.logData );
		}	// end catch
	}	// end method
	
	/**
	 * Set the name for the node.
	 * @param theValue String - Property File value
	 * @pre theValue is not null
	 */
	public void doName( String theValue )
	{
		// Throws NullPointerException if no NodeView line came first; invoke wraps it and parsing
		// of the file stops.
		currentView.setName( theValue );
	}	// end method

	/**
	 * Attempts to get the properties that define the current node
	 * view.  After all attempts have been exhausted or if the properties
	 * file has been found a stream is returned.
	 * @param type String - Card type
	 * @return BufferedReader - Opened resource if no errors, null otherwise
	 */
	private BufferedReader getPropertyResource( String type )
	{
	// try to open the requested resource
		BufferedReader in =openResource( type );

	// if not found try once more
		if ( in == null )
		{
			in =openResource( type );

		}	// end if
		
	// return the resource
		return( in );
	}	// end method
	
	/** 
	 * Tries to open the properties file for the requested type.
	 * @param propertyFile String - File of property that needs
	 *   to be found.
	 * @return BufferedReader - Valid stream if properties file
	 *   found, null otherwise.
	 */
	private BufferedReader openResource( String propertyFile )
	{
	// create a new instance
		BufferedReader in =null;

	// try to open the resource
		try
		{
		// get the input stream opened 
			InputStream lInputStream =FileUtility.getInputStream(
				manager.getConnectionPath() + "ui.nodes." + propertyFile +
				".properties" );

		// create a buffered reader from the stream
			in =new BufferedReader( new InputStreamReader(
				lInputStream ) );
		
		}	// end try
		
	// catch any exceptions
		catch( Exception e )
		{
		// some exception
			DCILog.debug( e.toString() );
			// The resource path is the connection path plus "ui.nodes.<type>.properties". Any
			// failure is logged and null returned. If the stream is null, the InputStreamReader
			// constructor throws and lands here as well.
			e.printStackTrace( Log.logData );
			DCILog.debug( "UINodeFactory: Exception opening resource: " + e.toString() );
		}	// end catch
		
	// return the resource
		return( in );
	}	// end method
	
	/** 
	 * Parse the given line for the <code>StringTokenizer</code>.
	 * @param currentLine String - String to be parsed    
	 * @return StringTokenizer - Parsed line
	 */
	private StringTokenizer parseLine( String currentLine )
	{
	// return the string tokenizer parsed line
		return( new StringTokenizer( currentLine, "=" ) );
	}	// end method

	/** 
	 * Parse for the node levels.
	 * @param nodeNumber String - Node number to be parsed
	 * @return StringTokenizer - Parsed node number
	 */
	private StringTokenizer getNodeLevels( String nodeNumber )
	{
	// parse by the nodes
		StringTokenizer nodes =new StringTokenizer( nodeNumber, "." );
		
	// return number of nodes to retrieve
		return( nodes );
	}	// end method

	/** 
	 * Attempts to create a class that is in a subdirectory of the 
	 * Configuration directory for the running application.
	 * @param directory String - The directory where the class
	 *   will be retrieved
	 * @param className String - The name of the class to retrieve 
	 * @return Class - Class created, null otherwise
	 */
	private Class getSpecifiedClass( String directory, String className )
	{
	// try to get the type
		try
		{
		// look under the connection path first
			Class wrapperClass =Class.forName( manager.getConnectionPath() +
				"ui." + directory + className );
		
		// return the class
			return( wrapperClass );
		}	// end try
		
	// not found under the connection path
		catch( Exception e )
		{
		}	// end catch

	// attempt to load out of current path
		try
		{
		// fall back to the common ui package
			Class wrapperClass =Class.forName( "com.telvenix.dci.sm." +
				"ui." + directory + className );

		// return the class
			return( wrapperClass );
		}	// end try

	// not found at all
		catch( Exception e )
		{
		}	// end catch

	// no class found
		return( null );
	}	// end method

	/** 
	 * Parse version to give a useable result.
	 * @param version String - Version to be parsed
	 * @return String - Parsed version
	 */
	private String parseVersion( String version )
	{
	// get the portions of the version
	    StringTokenizer partTokens =new StringTokenizer( 
			version.trim(), "." );
		
	// the return value
		String newVersion ="";

	// something exists
		while( partTokens.hasMoreTokens() )
		{
		// append the parts
			newVersion =newVersion + partTokens.nextToken();
		}	// end while
	
	// now return the new version
		return( newVersion );
	}	// end method

	/** 
	 * Parse type to give a useable result.
	 * @param type String - Type to be parsed
	 * @return String - Parsed type
	 */
	private String parseType( String type )
	{
	// get the portions of the type
	    StringTokenizer partTokens =new StringTokenizer( 
			type.trim(), "./)(- " );
		
	// the return value
		String newType ="";

	// something exists
		while( partTokens.hasMoreTokens() )
		{
		// append the parts
			newType =newType + partTokens.nextToken();
		}	// end while
	
	// now return the new type
		return( newType );
	}	// end method

	/** 
	 * Replace the first occurrence, or all occurrences, of the Pattern
	 * with the Replace String.
	 * @param	str The String to be modified.
	 * @param	o The Pattern to be replaced.
	 * @param	n The Replace String to be inserted
	 * @param	all Replace all Pattern occurrences (not just the first).
	 * @return	The modified String, or an empty String if any argument is invalid.
	 */
	 protected String replace( String str, String o, String n, boolean all )
	{
		StringBuffer	result =null;
		int				pos,
						oldpos =0;

		// Null arguments or an empty pattern give an empty string rather than str; an empty
		// pattern would match at every index without advancing.
		if ( str == null || o == null || o.length() == 0 || n == null )
		{
			return ( "" );
		}		// end if

		// Runs once when all is false. result is created only on the first match, so it stays null
		// when nothing matches.
		do
		{
			pos =str.indexOf( o, oldpos );
			if ( pos < 0 )
			{
				break;
			}	// end if

			if ( result == null )
			{
				result =new StringBuffer();
			}	// end if

			// Copy the text between the previous match end and this match, then the replacement,
			// e.g. "AID-AID" with "X" and all true gives "X-X".
			result.append( str.substring( oldpos, pos ) );
			result.append( n );
			pos +=o.length();
			oldpos =pos;
		}	while ( all );

		// oldpos stays 0 only when nothing matched, since a match moves it by at least the pattern
		// length; result is then null and str returns unchanged.
		if ( oldpos == 0 )
		{
			return ( str );
		}	// end if

		// Append the tail after the last match.
		result.append( str.substring( oldpos ) );
		return ( new String( result ) );
	}	// end method

}	// end class TSG3800NodeFactory
