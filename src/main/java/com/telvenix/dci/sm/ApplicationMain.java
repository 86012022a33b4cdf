/*
 * Starts the desktop client by showing a splash screen, then reading the launch mode from the
 * first argument. In remote ("R") or "NMS" mode it builds a ConnectionInfoMessage from the
 * remaining arguments, so the main window opens with a connection ready. Argument parsing and
 * window creation share the static appMode and startupMessage fields, so initialize must run
 * before any mode test. Bad remote arguments show an error dialog and fall back to stand-alone
 * mode. A NOACCESS level or bad serial-id input instead ends the process with status 2. NMS mode
 * also stores element settings on the static configuration class and may write a connection
 * properties file.
 */
package com.telvenix.dci.sm;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.sm.ui.MainWindow;
import com.telvenix.dci.sm.ui.SplashScreen;
import com.telvenix.dci.sm.utility.Clock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Used only as a holder of static state and entry points; the private constructor blocks
 * instantiation from outside.
 */
public class ApplicationMain implements IDCI
{
   /**
    * Modes are compared with case-sensitive equals, so a first argument of "r" is not treated as
    * remote.
    */
   public static final String REMOTE_MODE = "R";
   public static final String STAND_ALONE_MODE = "S";
    /**
	 * Keep track of the current mode that application running in
	 */
	private static String appMode;
	/**
	 * Used to keep track of the time and to publish the time to any interested observer.
	 */
	public static Clock appTime = new Clock(System.currentTimeMillis(), 1000);
	/**
	 * Connection information used for an immediate connection at startup.
	 */
	private static IStringMessage startupMessage = null;

   /**
    * Raw copy of args[0], assigned only by initialize.
    */
   private static String theValue = null;

   /**
	 * This is the constructor that can never be invoked.
	 */
	private ApplicationMain()
	{
	}


   /**
    * Assigned just before the window is created and passed to both MainWindow constructors.
    */
   private static String windowTitle = null;

   /**
    * Start up the application.
    *
    * @param args The command line arguments.
    */
   public static void main(String[] args)
   {
      // Shown before any argument handling and handed on to MainWindow in both modes.
      SplashScreen splash = new SplashScreen();
      splash.showSplashScreen();
	  // The instance is discarded; it is created before argument handling, which then calls static
	  // setters on the same class.
	  new SynCraftConfig();
      // Set the application mode from the command line arguments.
      initialize(args);

      // Runs after initialize and before the mode branches.
      appTime.run();

      // appMode is non-null here because initialize always assigns it. A first argument other than
      // R or NMS skips both branches and reaches the stand-alone window, because only REMOTE_MODE
      // is tested at the end.
      if(appMode.equals(REMOTE_MODE)) {
                   // Needs at least seven arguments: mode, host, connection name, user, password,
                   // port and element type, e.g. "R host1 link1 admin pw 23 TYPE".
                   if(args.length > 6) {
                       if( (args[1] instanceof String) && (args[2] instanceof String) && (args[3] instanceof String) && (args[4] instanceof String) && (args[5] instanceof String) && (args[6] instanceof String))
                       {
                           // Security is switched off whenever connection details arrive on the
                           // command line.
                           SynCraftConfig.SECURITYOFF();
                           startupMessage = new StringMessage("ConnectionInfoMessage");
                           startupMessage.setString("Host", args[1]);
                           startupMessage.setString("ConnectionName", args[2]);
                           startupMessage.setString("UserName", args[3]);
                           startupMessage.setString("Password", args[4]);
                           startupMessage.setString("ConnectionType", "TCP/IP");
                           startupMessage.setString("Port",args[5]);
                           // Types are matched ignoring case; a type matching none of the listed
                           // ones leaves NetworkElementType unset on the message.
                           if(args[6].equalsIgnoreCase("SSU2000")) {
                               startupMessage.setString("NetworkElementType", "SSU2000");
                               // Radius is enabled only for the exact port string "22" with this
                               // type; "022" does not match.
                               if(args[5].equalsIgnoreCase("22")) {
                                   SynCraftConfig.setRadiusEnabled(true);
                               }
                           }
                           else if(args[6].equalsIgnoreCase("OT21"))
                           {
                                startupMessage.setString("NetworkElementType", "OT21");
                           }
                           else if(args[6].equalsIgnoreCase("TSG3800"))
                           {
                                startupMessage.setString("NetworkElementType", "AUSTRON TSG");
                           }
                           else if(args[6].equalsIgnoreCase("PRR10"))
                           {
                                startupMessage.setString("NetworkElementType", "AUSTRON PRR");
                           }
                           else if(args[6].equalsIgnoreCase("PRS50"))
                           {
                                startupMessage.setString("NetworkElementType", "PRS50");
                           }
                           // Serial id: with exactly eight arguments the eighth is used. Otherwise
                           // the user name is reused when it starts with "id" in any case, e.g.
                           // "ID12345". If neither holds, no serial is set.
                           if(args[6].equalsIgnoreCase("PRS50"))
                           {
                               if(args.length == 8)
                               {
                                    startupMessage.setString("PRS50Serial", args[7]);
                               }
                               else
                               {
                                   if(args[3].regionMatches(true, 0, "id", 0, 2))
                                   {
                                       startupMessage.setString("PRS50Serial", args[3]);
                                   }
                               }
                           }
                       }
                       else
                       {

                           String badRemArgs = "Correct syntax: ApplicationMain [mode] [connection parameters] \n"
					           +"Where: mode is R\n"
					           +"And connection parameters: Host Connection Name User|\"\" Password|\"\" Port NE Type [PRS50 Serial]\n";

               		       // On bad arguments startup continues in stand-alone mode after the
               		       // dialog rather than exiting.
               		       JOptionPane.showMessageDialog(new JFrame(), badRemArgs, "Startup Error", JOptionPane.ERROR_MESSAGE);
			               appMode = STAND_ALONE_MODE;
                        }
                    }
                    else
                    {

                       String badRemArgs = "Correct syntax: ApplicationMain [mode] [connection parameters] \n"
					       +"Where: mode is R\n"
					       +"And connection parameters: Host  Connection  Name  User|\"\"  Password|\"\"  Port  NE Type  [PRS50 Serial]\n";

               	       // Fewer than seven arguments gets the same dialog and stand-alone fallback.
               	       JOptionPane.showMessageDialog(new JFrame(), badRemArgs, "Startup Error", JOptionPane.ERROR_MESSAGE);
			           appMode = STAND_ALONE_MODE;
                    }
      }
      else if(appMode.equals("NMS"))
      {
                   // The NMS layout differs from R mode: args[1] is the type, args[2] the
                   // connection name, args[3] the host, args[4] the port and args[5] the access
                   // level, so at least six arguments are needed.
                   if( (args.length > 5) && (args[1] instanceof String) && (args[2] instanceof String))
                   {
                           SynCraftConfig.SECURITYOFF();
			   SynCraftConfig.setNms(true);
                           startupMessage = new StringMessage("ConnectionInfoMessage");
                           startupMessage.setString("Host", args[3]);
                           startupMessage.setString("ConnectionName", args[2]);
                           // Fixed credentials replace the user and password arguments in this
                           // mode.
                           startupMessage.setString("UserName", "SynCraft");
                           startupMessage.setString("Password", "SynCraft");
                           startupMessage.setString("ConnectionType", "TIMESCAN");
                           startupMessage.setString("Port",args[4]);
						   // Element host, port, user and password come from args[6] to args[9]
						   // only when ten or more arguments are given.
						   if(args.length>=10){
						   	SynCraftConfig.setNEHost(args[6]);
						   	SynCraftConfig.setNEPort(args[7]);
							SynCraftConfig.setNEUser(args[8]);
							SynCraftConfig.setNEPass(args[9]);
						   }
						   String ReadOnly = args[5];
						   // READONLY restricts access and NOACCESS exits with status 2 after a
						   // dialog; any other value leaves access unchanged.
						   if(args[5].equalsIgnoreCase("READONLY"))
						   {
						   	  SynCraftConfig.ReadOnly(true);
						   }
						   else if(args[5].equalsIgnoreCase("NOACCESS"))
						   {
						   	String noSecurity = "You are not authorised to run this program.\nThe application will shutdown.";
                 	     	JOptionPane.showMessageDialog(new JFrame(), noSecurity, "TimeCraft", JOptionPane.ERROR_MESSAGE);
                            System.exit(2);
						   }

                           // Each recognised type is set on both the message and the static
                           // configuration; an unmatched type leaves both unset.
                           if(args[1].equalsIgnoreCase("SSU2000")) {
                               startupMessage.setString("NetworkElementType", "SSU2000");
			       SynCraftConfig.setNEType("SSU2000");
                           }

                           else if(args[1].equalsIgnoreCase("OT21"))
                           {
	                           startupMessage.setString("NetworkElementType", "OT21");
			       SynCraftConfig.setNEType("OT21");
                           }
                           else if(args[1].equalsIgnoreCase("TSG3800"))
                           {
                                startupMessage.setString("NetworkElementType", "AUSTRON TSG");
			       SynCraftConfig.setNEType("AUSTRON TSG");
                           }
                           else if(args[1].equalsIgnoreCase("PRR10"))
                           {
                                startupMessage.setString("NetworkElementType", "AUSTRON PRR");
			       SynCraftConfig.setNEType("AUSTRON PRR");
                           }
			   else if(args[1].equalsIgnoreCase("TimeProvider"))
			   {
                                startupMessage.setString("NetworkElementType", "TIMEPROVIDER");
			       SynCraftConfig.setNEType("TIMEPROVIDER");
			   }
                           else if(args[1].equalsIgnoreCase("PRS50"))
                           {
                                startupMessage.setString("NetworkElementType", "PRS50");
			       		    SynCraftConfig.setNEType("PRS50");

			       // This type accepts only six or seven arguments, and the last one must start
			       // with "id" ignoring case, or the process exits with status 2. With seven
			       // arguments the serial is args[6]; with six it is args[5], the same value read
			       // as the access level.
			       if((args.length == 6)||(args.length == 7))
			       {
   			    if(args[args.length - 1].regionMatches(true,0,"id",0,2)) {
                                    startupMessage.setString("PRS50Serial", args[args.length - 1]);
				}
				else
				{
				    String badRemArgs = "PRS-50 serial id should be of the form ID12345\n"
							+"Value supplied is "+args[args.length - 1]+"\n";
              	                    JOptionPane.showMessageDialog(new JFrame(), badRemArgs, "Startup Error", JOptionPane.ERROR_MESSAGE);
				    System.exit(2);
				}
			       }
			       else
			       {
 				    // Any other count, including ten arguments carrying element settings, exits
 				    // with status 2.
 				    String badRemArgs = "Incorrect number of arguments supplied for PRS-50\n"
						      +"Correct usage is:\n"
						      +"NMS <TYPE> <NAME> <ADDRESS> <PORT> [PRS50 SERIAL #]";

            JOptionPane.showMessageDialog(new JFrame(), badRemArgs, "Startup Error", JOptionPane.ERROR_MESSAGE);
			    System.exit(2);
               }
                           }
						   // Switching to REMOTE_MODE makes the final step open the window with
						   // startupMessage.
						   appMode = REMOTE_MODE;
						   FileOutputStream connections_file = null;
						   File condir = new File("connections");
						   // The directory is relative to the working directory; mkdir's result is
						   // ignored because the directory may already exist.
						   condir.mkdir();

						   String filename = null;
						   // The file name is the connection name plus ".conprops", e.g. "link1"
						   // becomes connections/link1.conprops.
						   filename = startupMessage.getString("ConnectionName");
												   File confile = null;
   						   if(filename !=null)
   						   {
   						       confile = new File("connections"+File.separator+filename+".conprops");
						       // An existing file is left untouched and only a warning is logged.
						       if(confile.exists())
						       {
							       DCILog.warning("NewConnection::execute",
							                      "FileExists",
							                      filename, null, null);
						       }
						       else
						       {
							       try
							       {
								       connections_file = new FileOutputStream("connections"+
										                               File.separator+filename+".conprops");
							       }
							       catch(FileNotFoundException e)
							       {
								       // If creation fails, connections_file stays null: the
								       // properties are still built, but the null check below
								       // skips storing them.
								       DCILog.warning("NewConnection::execute",
								                      "ConnFileCreateFailure",
								                      filename, e.getMessage(), null);
							       }

							       Conprops conn_props = new Conprops();
								   // Host, port, user and password are taken from the element
								   // settings on the configuration (args 6 to 9 when supplied),
								   // not from the message. The connection type is recorded as
								   // TCP/IP even though the message carries another type.
								   conn_props.put("Port", SynCraftConfig.getNEPort());
								   conn_props.put("Host", SynCraftConfig.getNEHost());
							       conn_props.put("NetworkElementType", startupMessage.getString("NetworkElementType"));
							       conn_props.put("ConnectionName", startupMessage.getString("ConnectionName"));
								   conn_props.put("UserName", SynCraftConfig.getNEUser());
								   conn_props.put("Password", SynCraftConfig.getNEPass());
								   conn_props.put("ConnectionType", "TCP/IP");
							       try
							       {
								       if(connections_file != null)
								       {
								       conn_props.store(connections_file, null);
								       connections_file.close();
								       }
							       }
							       catch(IOException e) {}
						       }
                           }
                   }
                   else
                   {
					String badRemArgs = "Correct syntax: ApplicationMain [mode] [connection parameters] \n"
					+"Where: mode is R\n"
					+"And connection parameters: Host Connection Name User|\"\" Password|\"\" Port NE Type [PRS50 Serial]\n";

               JOptionPane.showMessageDialog(new JFrame(), badRemArgs, "Startup Error", JOptionPane.ERROR_MESSAGE);
			   // Too few NMS arguments fall back to stand-alone mode, as in R mode.
			   appMode = STAND_ALONE_MODE;
	           }
      	}

      windowTitle = "TimeCraft";

      // Only REMOTE_MODE, set by a valid R or NMS launch, opens the window with startupMessage.
      if(appMode.equals(REMOTE_MODE)) {
	  	new MainWindow(startupMessage,
	                  splash, windowTitle);
	  }
	  else {
	  	new MainWindow(windowTitle,splash);
	  }
   }

   /**
    * Creates a uniquely named run*.syn marker file in the working directory holding "isrunning",
    * marked for deletion on normal JVM exit. Any IOException is logged and the process exits with
    * status 1.
    */
   protected static void generateRunFile()
   {
      File temp = null;
      try {
         temp = File.createTempFile("run", ".syn", new File(System.getProperty("user.dir")));
         temp.deleteOnExit();
         BufferedWriter out = new BufferedWriter(new FileWriter(temp));
         out.write("isrunning");
         out.close();
      }
      catch(IOException ioe)
      {
	  // A null temp means createTempFile itself failed, so the directory path is logged instead.
	  String path = (temp != null) ? temp.getAbsolutePath() : System.getProperty("user.dir");
	  DCILog.error("ApplicationMain::generateRunFile", "IOException", path, ioe.getMessage(), null);
	  System.exit(1);
      }

   }

   /**
    * No arguments means stand-alone mode; otherwise the first argument is taken verbatim as the
    * mode, so its case must match the constants.
    */
   public static void initialize(String[] args)
   {
      if(args.length == 0)
      {
         appMode = STAND_ALONE_MODE;
      }
      else
      {
		 theValue = args[0];
		 appMode = theValue;
	  }
   }

   /**
    * Logs the exception message, or "Unknown exception" when it is null, then logs toString at
    * debug level and writes the stack trace to Log.logData.
    */
   public void uncaughtException(Thread t, Throwable ex)
   {
      String message = "Unknown exception";
      if(ex.getMessage() != null)
      {
          message = ex.getMessage();
      }
      DCILog.warning("ApplicationMain::uncaughtException: ",
		     "InternalException",
		     message,
		     null,null);
      DCILog.debug(ex.toString());
      ex.printStackTrace(Log.logData);
   }
}
