/*
 * Builds the view tree for one equipment message by reading a properties resource line by line and
 * sending each "Name=value" line, through reflection, to the public do<Name> method with the
 * value. An AID starting with "OTP" selects the OUTPUT resource; any other message names its
 * resource by its Description with separator characters removed. doNodeProxy creates the proxy
 * that later views bind to, doNodeView creates a view and places it by a dotted level, and the
 * other do methods attach classes loaded by name to the current view or proxy. The fields carry
 * this parse state from line to line, so a NodeProxy line has to come before NodeView lines, and a
 * level "1" view before deeper levels. createNewNode is synchronized, so only one parse at a time
 * uses that state.
 */
package com.telvenix.dci.prr10.ui.nodes;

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
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class PRR10NodeFactory implements INodeFactory
{
	/**
	 * Level value that marks the root view of a node; any other value is a dotted path below that
	 * root.
	 */
	private static final String FIRST_LEVEL_NODEVIEW = "1";
	
	IInterfaceManager manager; //the UI Interface Manager
	INodeProxy currentProxy; //current proxy being parsed of type node
    INodeView currentView; //current view being parsed of type node
    /**
     * Returned by createNewNode and never cleared, so a resource with no level "1" line returns,
     * and inserts into, the root left by an earlier call.
     */
    INodeView topLevelView; //if the node view is not of type 1 it will be associated with the 
    							     //topLevelView
    IStringMessage message;

    /**
     * Name of the properties resource chosen by the most recent createNewNode call.
     */
    String key = "";
	
	public PRR10NodeFactory(IInterfaceManager aManager) 
	{
		manager = aManager;
	}
	/**
	 * The try wraps the whole read loop, so the first line that throws (an unknown method name, a
	 * bad level number) ends the parse, and whatever root was built up to that point is still
	 * returned.
	 */
	public synchronized INodeView createNewNode (IStringMessage aMessage) 
	{
        message = aMessage;
        
      //      assume if the AID starts with OTP this is an output
        String lAID = message.getString("AID");
        if (lAID.startsWith( "OTP" ) ) {
        		key = "OUTPUT";
        	} else {
                // For example, a Description of "PRR-10 (Amp)" splits into PRR, 10 and Amp and
                // gives the key "PRR10Amp".
                key = parseType(message.getString("Description"));
   
        	}
        
    	// openResource returns null when the resource cannot be opened; the readLine call below
    	// then throws inside the try, is logged, and no lines are applied.
    	BufferedReader in = getPropertyResource (key);
    	
        try
        {          
        		// Every do method takes one String, so this is the only signature looked up.
        		Class[] arguments = new Class[] { Class.forName("java.lang.String") };
                String currentLine;
            while ((currentLine = in.readLine ()) != null)
            {
                StringTokenizer currentTokens = parseLine (currentLine);
                // Lines with fewer than two tokens are skipped: blank lines, lines without '=',
                // and "Name=" with an empty value. A value that itself contains '=' keeps only the
                // part before it.
                if (currentTokens.countTokens () > 1)
                {
                    String methodName = currentTokens.nextToken ().trim ();
                    // A name starting with "//" marks a commented-out line in the resource.
                    if (!methodName.startsWith ("//"))
                    {
                        //each property line names a do<Name> method taking the property value
                        methodName = "do" + methodName;
                        // "Renderer=AmpRenderer" becomes a lookup of doRenderer(String), which is
                        // then invoked with "AmpRenderer"; a name with no matching public method
                        // throws NoSuchMethodException and ends the parse.
                        Method toInvoke = this.getClass ().getMethod(methodName, arguments);
                        toInvoke.invoke (this, currentTokens.nextToken ().trim ());
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace (Log.logData);
        }
        finally
        {
            // Closing in finally releases the stream whether the loop ended normally or through an
            // exception.
            try
            {
                if (in != null)
                {
                    in.close ();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace (Log.logData);
            }
        }

		return topLevelView;
	}
    
	//creates the node proxy for the message with a default
	//update handler and a component handler
	public void doNodeProxy( String theValue ) 
	{
    	// The value after '=' is not used. The proxy wraps the whole message and takes its AID as
    	// its address, and each NodeProxy line replaces currentProxy for the views created after
    	// it.
    	currentProxy = new NodeProxy( message, manager );
        currentProxy.setAddress( message.getString("AID") );        
        currentProxy.setUpdateHandler( new MessageHandler() );
        currentProxy.setComponentHandler(new DestroyNodeProxyHandler(currentProxy));
    	
   }
	//creates a node view; level "1" becomes the top level view, other
	//dotted levels are inserted below it at the given position
	public void doNodeView( String theValue )
    {
	 	// Every view binds to currentProxy, so a NodeProxy line must have run first.
	 	currentView = new NodeView( currentProxy );
	 	currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, currentProxy)); 
        if (!theValue.equals (FIRST_LEVEL_NODEVIEW))
        {
            INodeView traversalView;
            // Example: "1.2.0" drops the leading "1", moves to child 2 of the top level view while
            // more than one token remains, then inserts at index 0 there; "1.3" inserts at index 3
            // directly under the top level view. A non-numeric part throws NumberFormatException
            // and ends the parse.
            StringTokenizer nodeTokens = getNodeLevels (theValue);
            nodeTokens.nextToken ();//pop first level node
            traversalView = topLevelView;
            while (nodeTokens.countTokens () > 1)
            {
                traversalView = (INodeView)traversalView.getChildAt (Integer.parseInt (nodeTokens.nextToken ().toString ()));
            }
            traversalView.insert (currentView, Integer.parseInt (nodeTokens.nextToken ().toString ()));
            
        }
        else
        {
        	topLevelView = currentView;
        	// Only the root takes its name from the message's Type field; other views are named by
        	// Name lines.
        	topLevelView.setName( message.getString("Type") );
        }
        
	 }	    
    /**
     * When neither package holds the class, getSpecifiedClass returns null, the resulting
     * exception is caught and logged here, and the view gets no popup menu.
     */
    public void doPopUpMenu( String theValue ) 
    {
    	try
    	{
       		Class lType = getSpecifiedClass( "popupmenus.", theValue ); 
       		currentView.setPopupMenu( (IPopUpMenu)lType.newInstance() );
       	}

       	catch( Exception e ) 
       	{
        	e.printStackTrace( Log.logData );
       	}
    }    
    /**
     * An unknown class name leaves the current view's renderer unchanged; a class that is not an
     * IRenderer fails the cast, which is logged.
     */
    public void doRenderer( String theValue ) 
    {
  	   try
       {
           Class<?> renderer = getSpecifiedClass( "renderers.", theValue);
           if (renderer != null)
           {
               IRenderer instance = (IRenderer)renderer.newInstance();
               this.currentView.setRenderer(instance);
           }
       }
       catch( Exception e ) 
       {
           e.printStackTrace( Log.logData );
       }
    }
    public void doTreeRenderer( String theValue ) 
    {
  	   	try
        {
            Class<?> renderer = getSpecifiedClass( "renderers.", theValue);
            if (renderer != null)
            {
                ITreeRenderer instance = (ITreeRenderer)renderer.newInstance();
                this.currentView.setTreeRenderer(instance);
            }
        }
        catch( Exception e ) 
        {
            e.printStackTrace( Log.logData );
        }
    }
    /**
     * The command is attached to the current view, so it applies to the view created by the most
     * recent NodeView line.
     */
    public void doClickCommand( String theValue ) 
    {
        try
        {
            Class<?> click = getSpecifiedClass( "uicommands.", theValue);
            if (click != null)
            {
                IClickCommand currentClick = (IClickCommand)click.newInstance ();
                this.currentView.setClickCommand (currentClick);
            }
        }
        catch( Exception e ) 
        {
            e.printStackTrace( Log.logData );
        }
    }            
    /**
     * Replaces the MessageHandler that doNodeProxy installed on the current proxy.
     */
    public void doHandler( String theValue ) 
    {
        try
        {
        		Class<?> handler = getSpecifiedClass ("handlers.", theValue);	    		
       
        		if (handler != null)
        		{
        			IModelHandler instance = (IModelHandler)handler.newInstance ();
	    			this.currentProxy.setUpdateHandler (instance);	    			
        		}
        }
        catch( Exception e ) 
        {
            e.printStackTrace( Log.logData );
        }    	
    }	            
    /**
     * Fills the same update handler slot as doHandler, but from the "errorhandlers." package, so
     * whichever of the two lines comes later in the resource wins.
     */
    public void doErrorHandler( String theValue )
    {
    	try
    	{
    		Class<?> handler = getSpecifiedClass( "errorhandlers.", theValue);	    		
    		if (handler != null)
    		{
    			IModelHandler instance = (IModelHandler)handler.newInstance();
    			currentProxy.setUpdateHandler( instance );	    			
    		}
    	}
    	catch( Exception e ) 
    	{
        	e.printStackTrace( Log.logData );
    	}    	
    }        
    /**
     * Sets a handler on the current view, while doHandler and doErrorHandler set one on the proxy.
     */
    public void doViewHandler( String theValue ) 
    {
    	try
    	{
    		Class<?> handler = getSpecifiedClass( "viewhandlers.", theValue);	    		
    		if (handler != null)
    		{
    			IViewHandler instance = (IViewHandler)handler.newInstance();
    			currentView.setUpdateHandler( instance );	    			
    		}
    	}
    	catch( Exception e ) 
    	{
        	e.printStackTrace( Log.logData );
    	}
    }            
    /**
     * A Name line after a level "1" NodeView line replaces the name taken from Type.
     */
    public void doName( String theValue ) 
    {
    	currentView.setName( theValue );
    }
	private BufferedReader getPropertyResource (String type)
	{
		return openResource (type);
	}
	private BufferedReader openResource (String propertyFile)
	{
	    BufferedReader in = null;
	    try
	    {    		
	        // The connection path is the same prefix that getSpecifiedClass puts before class
	        // names, followed by "ui.nodes.<type>.properties"; on failure the error is logged and
	        // null is returned.
	        InputStream lInputStream = FileUtility.getInputStream(manager.getConnectionPath() + "ui.nodes." + propertyFile + ".properties");
	        in = new BufferedReader(new InputStreamReader(lInputStream));
	    }
	    catch(Exception e)
	    {
	        DCILog.debug(e.toString());
	        e.printStackTrace(Log.logData);
	        DCILog.debug("UINodeFactory: Exception opening resource: "+e.toString());
	    }
	    return in;
	}
    private StringTokenizer parseLine (String currentLine)
    {
        return new StringTokenizer (currentLine, "=" );
    }
    private StringTokenizer getNodeLevels( String nodeNumber ) 
    {
        return new StringTokenizer( nodeNumber, "." );
    }      

    //looks the class up under the connection path first, then under the common ui package
    private Class<?> getSpecifiedClass (String directory, String className)
    {
        try
        {
            // Example: directory "renderers." and name "AmpRenderer" try "<connection
            // path>ui.renderers.AmpRenderer" first, then
            // "com.telvenix.dci.sm.ui.renderers.AmpRenderer". Only Exceptions are caught, so an
            // Error raised while loading a class is not turned into null.
            return Class.forName(this.manager.getConnectionPath() + "ui." + directory + className);
        }
        catch (Exception e)
        {
            try
            {
                return Class.forName("com.telvenix.dci.sm.ui." + directory + className);
            }
            catch (Exception e1)
            {
                return null;
            }
        }
    }
    /**
     * Joins the dot-separated parts after trimming, so " 1.0.2 " becomes "102".
     */
    private String parseVersion( String version ) 
    {
        StringTokenizer partTokens = new StringTokenizer( version.trim(), "." ); 
        String newVersion = "";
        while( partTokens.hasMoreTokens() ) 
        {
            newVersion = new StringBuilder( newVersion ).append( partTokens.nextToken() ).toString();
        }
        return newVersion;
    }            
    private String parseType( String type ) 
	{
        // Removes dots, slashes, parentheses, hyphens and spaces; input made only of these
        // characters gives "".
        StringTokenizer partTokens = new StringTokenizer( type.trim(), "./)(- " );
	    String newType = "";
	    while( partTokens.hasMoreTokens() ) 
	    {
	        newType = new StringBuilder( newType).append( partTokens.nextToken() ).toString();
	    }
        return newType;
	}	


}
