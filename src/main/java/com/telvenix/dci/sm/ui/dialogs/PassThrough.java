/*
 * Opens a terminal-style frame where the user types TL1 commands into an editable history combo
 * and sends them over the current connection, with replies appended to a read-only text area.
 * Construction asks the router for the connection list, builds the components, centres the window
 * and reads the NE type from SynCraftConfig. SendCommand splits the typed command on colons into
 * TID, AID and CTAG, packs these with the connection details into a "PassThroughMessage" and hands
 * it to the PassThroughCommand class chosen by the NE type; update() then writes responses, error
 * codes and echoed commands back. Most components and parse values are static, so every open
 * window shares them, and the nested action classes reach them directly. Closing the window clears
 * the text, the history and the echo flag.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.popupmenus.TCPopupEventQueue;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.Address;
import com.telvenix.dci.sm.ui.widgets.IAddress;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.ssu2000.pd.commands.PassThroughCommand;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 
 * The Pass Thru feature allows a user to send TL1 Commands to the NE.
 * It is nothing but straightforward way of interacting with the NE.
 * UI consists of an editable combo whose command is sent to the
 * device with the Send button.
 * 
 *
 */

public class PassThrough extends JFrame implements IObserver, IDCI {
	/**
	 * Shared Runtime, used only to request garbage collection when a window is built or closed.
	 */
	public static Runtime rt = Runtime.getRuntime();
	/**The label of the window frame.*/
	private static final String TITLE = "Terminal" + " - ";

	private static final String SEND =  "Send";
	
	/**The return address used for the connection list request. */
	private String address = "PASSTHRU_CONNECTION_LIST_RECEIVER"; 

	/**The height and width to set the dialog to.  */ 
	private static final Dimension WINDOW_SIZE = new Dimension(630, 360);
	/**The current selected connection. */	
	private static  ConnectionInfoMessageWrapper connection  = null;

	/**A convenience for sending mail. */
	private IAddress myAddress = null;

	/**A reference to the router. */
	private IUIRouter myRouter = null;
	/**A reference to the utility class. */
	public static IInterfaceManager myUtility = null;
	
	/** TL1 Window Components */
	/** TL1 Output Panel */
	private JScrollPane TLscroll;
	/**
	 * Static, so update() from the registered observer writes into whichever text area was built
	 * most recently.
	 */
	private static JTextArea TLtext ;
	
	/** TL1 Input Panel */
	private static JLabel label = null;
	private static JButton lSendButton = null;
	/**
	 * Scratch values for SendCommand's parsing; they are static and keep their values from one
	 * send to the next unless reset.
	 */
	private static String  command=null ,tid=null ,aid=null ,ctag=null ,cstr=null , selectedItem=null ;
	private static String  temp2=null ,temp3=null ,temp4=null ,temp5=null
								,temp6=null ,temp7=null ,temp8=null ,param=null, statusText=null;
	private static IStringMessage lMessage;
	private static String netype = "";
	private static JComboBox combo = null;
	private static JCheckBox echo = null;
	private static String lab = null;
	/**
	 * Holds "true" or "false" from the echo check box, is sent as "cflag", and is set to null when
	 * a window closes.
	 */
	private static String echoFlag = null;
	
	private INodeView nodeView = null;
	/**
	 * PassThrough Window Constructor
	 * 
	 * @param aUtility
	 * @param aConnection
	 */
	public PassThrough(IInterfaceManager aUtility, ConnectionInfoMessageWrapper aConnection) {
		// The frame title is "Terminal - " followed by the connection name.
		super(TITLE + aConnection.getName());
		rt.gc();
		super.setIconImage(DCIImages.getIcon("symmetricom-logo.gif").getImage());

		setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
		myAddress = new Address(this);
		myUtility = aUtility;
		myRouter = aUtility.getRouter();
		myRouter.addObserver(this);
		// set the connection and send the mail
		connection = aConnection; 
		// The request is sent before the components exist; replies are addressed to the
		// return-address string in the address field.
		mailEnvelope();
		// setup the components in the window
		setupComponents();
		// attach the handlers
		addWindowListener (new PassWindowCloser(myRouter, this));
		
		// The constructor never calls setVisible, so the caller has to show the frame.
		displayView();
		new SynCraftConfig();
		netype = SynCraftConfig.getNeType();
		// Each new window resets the shared echo flag to "false", matching the check box's
		// unselected start state.
		echoFlag = "false";
	}
	// same as the constructor above, but neither registers as observer nor sets the connection
	public PassThrough(IInterfaceManager aUtility, ConnectionInfoMessageWrapper aConnection, PassThrough pt){
		// This constructor leaves the static connection as set by an earlier window, so
		// SendCommand sends over that connection.
		super(TITLE + aConnection.getName());
		rt.gc();
		super.setIconImage(DCIImages.getIcon("symmetricom-logo.gif").getImage());
		
		setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
		myAddress = new Address(this);
		myUtility = aUtility;
		myRouter = aUtility.getRouter();
		// send the mail
		mailEnvelope();

		// setup the components in the window
		setupComponents();
		
		// attach the handlers
		addWindowListener (new PassWindowCloser(myRouter, this));
		
		displayView();
		new SynCraftConfig();
		netype = SynCraftConfig.getNeType();
		echoFlag = "false";
	}
	
	/**
	 * Displays the pass thru view
	 */	
	private void displayView() {
		// determine center of the screen
		Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window, e.g. on a 1280x1024 screen x = 640 - 315 = 325 and y = 512 - 180 =
		// 332.
		this.setSize(WINDOW_SIZE);
		this.setLocation(
			(int) ((ScreenSize.getWidth() / 2.0) - (WINDOW_SIZE.getWidth() / 2.0)),
			(int) ((ScreenSize.getHeight() / 2.0) - (WINDOW_SIZE.getHeight() / 2.0)));
	}
	
	/**
	 * Adds all the components to GUI.
	 */
	private void setupComponents() {
	
		// A new TCPopupEventQueue is pushed on every call, so each window adds one more queue on
		// top of the system queue.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(new TCPopupEventQueue());
		
		// top level panel
		/** TL1 Output Panel **/
		
		TLscroll = new JScrollPane();
		// Not editable, so text reaches it only through update().
		TLtext = new JTextArea(); 
	    	TLtext.setEditable( false );
        TLtext.setEnabled(true);
        TLtext.setAutoscrolls(true);
        TLscroll.setViewportView( TLtext );
				// Pins the preferred size to the value computed while the text area is still
				// empty.
				TLscroll.setPreferredSize(TLscroll.getPreferredSize());
		
		 
	   /** TL1 Input Panel **/              
		    					
        JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		echo = new JCheckBox();
		// The HTML label puts "Local" and "Echo" on two lines beside the check box.
		lab = "<html>Local<br>Echo</html>";
		echo.setText(lab);
		panel.add(echo,BorderLayout.WEST);
		panel.setBorder(BorderFactory.createEmptyBorder(20,20,20,20)); 

		
				
		Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
		contentPane.add(getButtonPanel(), BorderLayout.NORTH);
		contentPane.add(panel, BorderLayout.WEST);
		contentPane.add( TLscroll ,BorderLayout.CENTER );
		  
		((JComponent)contentPane).setBorder(BorderFactory.createEmptyBorder(20,0,20,20)); 	

		// setAction replaces the check box text with the action's name, which is why the same
		// label is passed as the name.
		echo.setAction(new EchoCommand(lab,this));
	}

	private JPanel getButtonPanel() {
		JPanel lResult = WidgetFactory.createNormalPanel();

		lResult.setLayout(new FlowLayout(FlowLayout.LEFT));
		lResult.setOpaque(false);
		
		/** TL1 Input Panel Components **/
		label = new JLabel("  TL1 Command: ");
		combo = new JComboBox();
		// The combo is editable so the user can type new commands as well as pick earlier ones
		// from the history.
		combo.setPreferredSize(new Dimension(380, 25));
		combo.setEditable(true);
		lSendButton = new JButton(SEND);
		
		lResult.add(label);
		lResult.add(combo);
		lResult.add(lSendButton);
		lResult.setPreferredSize(lResult.getPreferredSize());

		// Passing SEND as the action name keeps the button caption "Send" after setAction
		// overwrites it.
		lSendButton.setAction(new SendCommand(SEND,this));

		return lResult;
	}
	
	
	/**
	 * Appends responses, error codes and echoed commands from the
	 * received messages to the output area.
	 * 
	 * @param changeMessage
	 */
	public void update(IMessageEnvelope changeMessage) {
		// Each message in the envelope is read for three optional keys; a key that is missing or
		// empty is skipped.
		Iterator it = changeMessage.getMessages();
		String responseString=null;
		
		// loop through the iterator	
		while (it.hasNext()) {
			IStringMessage currentMessage = (IStringMessage) it.next();	
			
			
			if (((responseString = currentMessage.getString("Response")) != null) && (!responseString.equals("")))
			{
					TLtext.append("\n"+responseString);
					TLtext.append("\n----------------------------------------------------------------------");
			}	
			if (((responseString = currentMessage.getString("ErrCode")) != null) && (!responseString.equals("")))
			{
					TLtext.append("\n"+responseString);
					TLtext.append("\n----------------------------------------------------------------------");
			}
			if (((responseString = currentMessage.getString("Command")) != null) && (!responseString.equals("")))
			{	
					// The three rollback-image commands are not echoed; any other command name is
					// shown on its own line.
					if ( !responseString.equalsIgnoreCase("RTRV-ROLLBACK-IMAGE") && !responseString.equalsIgnoreCase("SET-ROLLBACK-IMAGE") && !responseString.equalsIgnoreCase("LOAD-ROLLBACK-IMAGE") )
					TLtext.append("  \n"+responseString+"\n");
					
				}
				 
				// Revalidation and repaint run once per message, even when nothing was appended.
				TLtext.revalidate();
				TLtext.repaint();	
		}	
	}

	/**
	 * Requests the connection list from the router.
	 */
	private void mailEnvelope() {
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
		lEnvelope.setReturnAddress(address);
		myRouter.mailEnvelope(lEnvelope);
	}

	// Class EchoCommand		
    private static class EchoCommand extends AbstractAction {
		private PassThrough willEcho = null;
		/**
		 * Captures the static utility at the time the action is built, i.e. from the most recently
		 * constructed window.
		 */
		private IInterfaceManager utili = myUtility;
		
        public EchoCommand(String name, PassThrough toEcho) {
            super(name);
            willEcho = toEcho;
        }

        public void actionPerformed(ActionEvent ae) {
        	// Only the flag string changes; it takes effect on the next send.
        	boolean state = echo.isSelected();
        	echoFlag = String.valueOf(state);
        }
    }
	    				
	// Class SendCommand		
    private static class SendCommand extends AbstractAction {
		private PassThrough willSend = null;
		private IInterfaceManager utili = myUtility;
		
        public SendCommand(String name, PassThrough toSend) {
            super(name);
            willSend = toSend;
        }

        public void actionPerformed(ActionEvent ae) {
        	int no = combo.getItemCount();
        	// Keeps the history at most 20 entries: the oldest (last) item is dropped before the
        	// new command goes to the top.
        	if (no==20) {
				combo.removeItemAt(19); 
        	}
				
			selectedItem    =  (String) combo.getSelectedItem();
			// A blank, tab-only or newline-only entry sends an empty command with empty TID, AID
			// and CTAG and is not added to the history.
			if (selectedItem.equals("") || selectedItem.equals("\t") || selectedItem.equals("\n")) {
        	    command = "";
				tid = "";
        	    aid = "";
        	    ctag = ""; 
			}
			else {
				command     =  selectedItem.trim();
				combo.insertItemAt( command , 0);
				try {
					tid = ""; aid = ""; ctag = ""; cstr = "";
					// Colons are returned as tokens, so empty fields show up as ":" tokens and the
					// count n encodes the field layout.
					StringTokenizer st= new StringTokenizer(command, ":", true);
					int  n          =  st.countTokens() ;
					 
					
					if (n==1) {
						tid = "";
        	    		aid = "";
        	    		ctag = "";}
						
					
					// With n from 2 to 4 there are fewer than five tokens, so nextToken throws,
					// the exception is caught, and TID, AID, CTAG and cstr keep the empty values
					// set just above.
					if (n>1) {
						st.nextToken();
						temp2  =  st.nextToken();
						temp3  =  st.nextToken();
						temp4  =  st.nextToken();
						temp5  =  st.nextToken();
					  }
					
					  if (n==6) {
					  	temp6  =  st.nextToken();
					  	}
					
					  // Example "RTRV-ALM:T1:A1:C1;" gives 7 tokens: temp3 = "T1", temp5 = "A1"
					  // and temp7 = "C1;" becomes cstr, whose trailing ";" is later stripped to
					  // CTAG "C1".
					  if (n==7) {
						st.nextToken();
						temp7  =  st.nextToken();
						
						
						cstr = temp7;
						tid  = temp3;
						aid  = temp5;
					  }
					
					  // Example "ENT-X:T1:A1:C1:p" gives 9 tokens; temp3 and temp5 are not colons,
					  // so TID = "T1", AID = "A1" and CTAG = s7 = "C1".
					  if (n>7) {
						String s6  =  st.nextToken();
						String s7  =  st.nextToken();
						if (temp2.equals(":") && temp3.equals(":") && temp4.equals(":"))
							ctag = temp5;
						else if ( !temp3.equals(":") && !temp5.equals(":")) {
							ctag = s7;
							tid = temp3;
							aid = temp5;
						}	
						
						else {
							ctag = s6;
							if (temp3.equals(":")) aid = temp4; else tid = temp3;
						}
						cstr = "";
					  }
					
					  // Example "X:::C1" gives five tokens with temp2 to temp4 all ":", so only
					  // cstr = "C1" is set and, lacking ";", CTAG stays empty.
					  if (n==5 && temp2.equals(":") && temp3.equals(":") && temp4.equals(":")) {
						tid  = "";
						aid  = "";
						cstr = temp5;
					  }
					  else if (n==5 && !temp3.equals(":")) {
						tid  = temp3;
						if (!temp5.equals(":")) aid = temp5;
					  }
							
					  // Example "ACT-USER::admin:c1;" gives 6 tokens; AID = "admin" and cstr =
					  // "c1;", which yields CTAG "c1".
					  if (n==6 && temp2.equals(":") && temp3.equals(":") && !temp4.equals(":")) {
						tid  = "";
						aid  = temp4;
						cstr = temp6;
					 	  }
					
					  else if (n==6 && temp4.startsWith(":") && temp5.startsWith(":")) {
						tid = temp3;
						aid = "";
						cstr = temp6;
					  }
					  
					  // Only a cstr ending in ";" overrides CTAG, taking the text before the first
					  // ";".
					  if ( cstr.endsWith(";")) {
					  		StringTokenizer cToken = new StringTokenizer(cstr,";",true);
							String c1 = cToken.nextToken();
							ctag = c1;						
					  }
						
				  }catch (Exception e) { }
			}
			
			// The message carries the connection's host, port, serial settings, user name and
			// password along with the parsed TL1 fields.
			lMessage = new StringMessage("PassThroughMessage");
			lMessage.setString("NetworkElementType", netype);
			lMessage.setString("ConnectionName", connection.getName());
			lMessage.setString("ConnectionType", connection.getType());
			lMessage.setString("Host", connection.getHost());
			lMessage.setString("Port", connection.getPort());
			lMessage.setString("CommunicationsPort", connection.getCommPort());
			lMessage.setString("Baud", connection.getBaudRate());
			lMessage.setString("UserName", connection.getUsername());
			lMessage.setString("Password", connection.getPassword());
			lMessage.setString("Phone", connection.getPhone());
			lMessage.setString("Command", command);
			lMessage.setString("TID", tid);
			lMessage.setString("AID", aid);
			lMessage.setString("CTAG", ctag);
			lMessage.setString("cflag", echoFlag);
				
			// The NE type string picks the device-specific PassThroughCommand; the object is only
			// constructed here and not kept, and if no type matches nothing is built.
			if (netype.equals("SSU2000")) {
				new PassThroughCommand(utili,lMessage);
			}
			if (netype.equals("TIMEPROVIDER")) {
				new com.telvenix.dci.tp.pd.commands.PassThroughCommand(utili,lMessage); 
			}
			if (netype.equals("OT21")) {
				new com.telvenix.dci.ot21.pd.commands.PassThroughCommand(utili,lMessage); 
			}
			if (netype.equals("AUSTRON TSG")) {
				new com.telvenix.dci.tsg3800.pd.commands.PassThroughCommand(utili,lMessage);  
			}
			if (netype.equals("AUSTRON PRR")) {
					new com.telvenix.dci.prr10.pd.commands.PassThroughCommand(utili,lMessage);
			}
			if (netype.equals("PRS50")) {
					new com.telvenix.dci.prs50.pd.commands.PassThroughCommand(utili,lMessage);
			}
			if (netype.equals("TIMEHUB")) {
					new com.telvenix.dci.th5500.pd.commands.PassThroughCommand(utili,lMessage);
			}
			if(netype.equals("TIMESOURCE 3x00")) {
					new com.telvenix.dci.timesource.pd.commands.PassThroughCommand(utili,lMessage);
			}
			// Two NE type strings share the same command class.
			if (netype.equals("TIMESOURCE 3x50") || netype.equals("ePRTC")) {
					new com.telvenix.dci.ts3x50.pd.commands.PassThroughCommand(utili,lMessage);
			}
		}
    }
	
    
    // Class PassWindowCloser		
    private static class PassWindowCloser extends WindowAdapter {
		private IUIRouter myRouter = null;
		private IObserver myObserver = null;

		    public PassWindowCloser (final IUIRouter aRouter, final IObserver observer) {
		    	super();
				myRouter  = aRouter;
				myObserver = observer;
		    }

		    /**
		     * Clears the shared output, history and echo state once the frame is disposed, which
		     * DISPOSE_ON_CLOSE triggers after windowClosing.
		     */
		    public void windowClosed (final WindowEvent e) {
		    	
		    	if ((myRouter != null) && (myObserver != null)) {
					TLtext.setText(null);
					combo.removeAllItems();
					echo.setSelected(false);
					echoFlag = null;
		    	}
		    rt.gc();
		    }
		    
		    /**
		     * Only requests garbage collection; the frame's disposal comes from the default close
		     * operation.
		     */
		    public void windowClosing(final WindowEvent e) {
						if (myRouter != null) { }
				rt.gc();			
			}		    	
		}
		
	
}
