/*
 * Starts a Windows telnet client in a new console, aimed at the connected device. The host and
 * port come from the connection's ConnectionInfoMessage wrapper, or from the tree's selected host
 * when there is no wrapper; when getNms is true, the configured NE host and port replace both. The
 * try block builds the command line. The finally block then launches it with Runtime.exec, drains
 * the process's error and output streams on StreamHandler threads, and waits for the process to
 * end.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.sm.utility.StreamHandler;

import java.io.IOException;

public class LaunchTelnetCommand extends MenuCommand {

    public LaunchTelnetCommand(IInterfaceManager aManager) {
        super.setInterfaceManager(aManager);

    }

    public void execute() {
        Process process = null;

        ConnectionInfoMessageWrapper wrapper = null;
        // manager is the inherited field set by setInterfaceManager; a null view is handled below
        // by falling back to the tree's selected host.
        INodeView nodeView = manager.getConnection();
        String sysCmd = null;
        String command = null;
        try
        {
            if(nodeView == null){
                wrapper = null;
            }
            else
            {
            	wrapper =
                (ConnectionInfoMessageWrapper) nodeView
                        .getMessageWrapperByMessageID("ConnectionInfoMessage");
            }
            String host = "";
            // Without a wrapper the port stays empty; it is only appended for the TIMEPROVIDER and
            // TIMEHUB types.
            String port = "";

            if (wrapper != null)
            {
            	host = wrapper.getHost();
            	port = wrapper.getPort();
            }
            else
            {
            	host = WidgetTree.getSelectedHost();
            }

            // When getNms is true, the configured NE address replaces whatever the connection or
            // the tree supplied.
            if((SynCraftConfig.getNms() ))
            {
            	host = SynCraftConfig.getNEHost() ;
            	port = SynCraftConfig.getNEPort() ;
            }

            /* Obtain the Windows version information */
            String osName = System.getProperty( "os.name" );

            // os.name picks the shell: command.com for Windows 95, 98 and ME, and cmd.exe for
            // every other name, including non-Windows ones.
            if ( osName.equals( "Windows NT" ) || osName.equals( "Windows 2000" ) )
            {
                sysCmd = "cmd.exe";
            }
            else if ( osName.equals( "Windows 95" ) || osName.equals( "Windows 98" ) || osName.equals( "Windows ME" ) )
            {
                /* In either case, assume this is a WIN 9X. */
                sysCmd = "command.com";
            }
            else
            {
                sysCmd = "cmd.exe"; /* Assume Windows NT style. */

            }

            // An empty host starts telnet with no target, giving "cmd.exe /C start telnet"; a null
            // host throws here and is handled by the catch block.
            if (host.equals("") )
            {
            	command = sysCmd + " /C start telnet" ;

            }
            else
            {
            	String neType = SynCraftConfig.getNeType() ;
            	String targetHost = host.trim();
            	// Allowing only letters, digits and . - : _ keeps the host a single
            	// whitespace-free token inside the exec string.
            	if (!isValidTelnetArgument(targetHost))
            	{
            		DCILog.error("LaunchTelnetCommand::execute", "InternalException",
            				"Invalid host for telnet", null, null, null);
            		return;
            	}
            	if(neType.equals("TIMEPROVIDER") || neType.equals("TIMEHUB") )
            	{
            		String targetPort = port.trim();
            		if (!isValidTelnetArgument(targetPort))
            		{
            			DCILog.error("LaunchTelnetCommand::execute", "InternalException",
            					"Invalid port for telnet", null, null, null);
            			return;
            		}
            		command = sysCmd + " /C start telnet " + targetHost + " " + targetPort;
            	}
            	else{
            		command = sysCmd + " /C start telnet " + targetHost ;
            	}
            }

            DCILog.trace("Runtime command execution is: " + command);

        }
        catch (Exception e)
        {
            // Any exception while building the command lands here, for example a failed wrapper
            // cast or a null host. The finally block still runs after this return, but it finds
            // command null.
            DCILog.error("LaunchTelnetCommand::execute", "InternalException",
                    "No connection or connection info not found", null, null, null);
            DCILog.debug(e.toString());
            e.printStackTrace(Log.logData);
            return;
        }
        finally
        {
            // Nothing to launch when the command could not be built
            if (command == null)
            {
                // Also reached after the early returns for an invalid host or port, because
                // finally runs on every exit from the try block.
                return;
            }

            try
            {
                // exec splits the string on whitespace, so the validated host and port each stay a
                // single argument.
                process = Runtime.getRuntime().exec(command);

            }
            catch (IOException ioe)
            {
                DCILog.error("LaunchTelnetCommand::execute", "InternalException",
                        "IOException in executing exec command", null, null, null);
                DCILog.debug(ioe.toString());
                ioe.printStackTrace(Log.logData);
                return;
            }

            // Both child streams are read on their own threads, so the child cannot stall on a
            // full pipe while waitFor blocks.
            StreamHandler inputHandler = new StreamHandler(process
                    .getErrorStream(), "ERROR");
            StreamHandler outputHandler = new StreamHandler(process
                    .getInputStream(), "OUTPUT");

            inputHandler.start();
            outputHandler.start();

            int exitValue = 0;
            try
            {
                // Blocks the calling thread until the console process ends.
                exitValue = process.waitFor();
            }
            catch (InterruptedException ie)
            {
                DCILog.error("LaunchTelnetCommand::execute",
                        "InternalException",
                        "InterruptedException telnet process was interrupted",
                        null, null, null);
                DCILog.debug(ie.toString());
                ie.printStackTrace(Log.logData);
            }

            // A nonzero exit is only logged at debug level; nothing is shown to the user.
            if (process.exitValue() != 0)
            {
                DCILog.debug("exit value was non-zero: " + exitValue);

            }

        }
    }

    /**
     * Checks that a host name, address or port holds only the characters
     * such values are made of, so it is passed to telnet as a single argument.
     */
    private static boolean isValidTelnetArgument(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '-' && c != ':' && c != '_') {
                return false;
            }
        }
        return true;
    }
}
