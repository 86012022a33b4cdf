/*
 * Background thread that reads lines from a BufferedTLReader and passes each trimmed line that
 * passes a simple filter to its Port. The loop runs until keepRunning is cleared, either by the
 * Port through signalClosing or close, or by the loop itself after a read error. The starting flag
 * stays true until the first line is delivered, so errors before then are logged as a failed open
 * rather than a failed read.
 */
package com.telvenix.dci.sm.comms.port;

import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.logging.TL1Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PortReader extends Thread implements IDCI
{
    private Port callBack;
    
    private boolean keepRunning = true;
    
    private BufferedTLReader in = null;

    private boolean starting = true;

    private PortProperties props = null;
    
    private String connectionName = null;

    public PortReader(
            Port aCallBack ,
            BufferedTLReader aIn )
    {
        super();
        callBack = aCallBack;
        props = callBack.getPortProperties();
        connectionName = props.getString( "ConnectionName" );       
        in = aIn;
        
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSS");
            // Names the thread by its creation time; for example, 14:30:05.123 gives
            // PortReader_143005123.
            setName( "PortReader_" + sdf.format( Calendar.getInstance().getTime() ) );
        }
        catch( SecurityException se )
        {
            System.out.println( "PortReader: " + se.getMessage() );
        }
    }
    
    public void close()
    {
        // Cleared before closing the stream, so the read error the close causes is not logged.
        keepRunning = false;
        try
        {
            in.close();
        }
        catch( IOException e )
        {
            DCILog.warning( "PortReader::close" , "CloseFailed" , e.getMessage() , null , null , connectionName );
        }
    }
    
    public void signalClosing()
    {
        keepRunning = false;
    }
    
    @Override
    public void run()
    {
        String line = null;
        String line1 = null;
        int chars = 0;
        try
        {
            // Waits 100 ms before the first read; an interrupt only ends the wait early.
            Thread.sleep( 100 );
        }
        catch( InterruptedException e )
        {
        }
        
        // Read until code stops him.
        while( keepRunning )
        {
            try
            {
                line1 = in.readLine();
                // A null read delivers nothing, and the loop reads again.
                if( line1 != null )
                {
                    line = line1.trim();
                }
                else
                {
                    line = null;
                }
                
				// Accepts only lines longer than one character that contain ';', '<' or '>'. A
				// lone '>' or a line with none of these is dropped.
				if( line != null && ( line.indexOf( ";" ) >= 0 || line.indexOf("<")>= 0 || line.indexOf(">")>= 0 )&& line.length() > 1 )
                {
                    TL1Log.receive( line );
                    callBack.notify( line );
                    // After the first delivered line, later errors are reported as read failures.
                    starting = false;
                }
            }
            catch( IOException e )
            {
                String msg = e.getMessage();
                // This serial DSR message only produces a warning, and the loop keeps reading.
                if( msg != null && msg.indexOf( "DSR detected as false" ) >= 0 )
                {
                    DCILog.warning( "Connection" , "SerialConnection" , "" , null , null , connectionName );
                }
                else if( keepRunning )
                {
                    if( starting )
                    {
                        DCILog.criticalError( "Open Connection" , "OpenFailed" , msg , null , null , connectionName );
                    }
                    else
                    {
                        DCILog.criticalError( "PortReader::run" , "ReadFailed" , msg , null , null , connectionName );
                    }
                    
                    DCILog.debug(e.toString());
                    e.printStackTrace(Log.logData);
                    // Stops the thread; nothing here reopens the port or tells the callback.
                    keepRunning = false;
                }
            }
            catch( Exception e )
            {
                String msg = e.getMessage();
                // Same handling as for IOException, minus the DSR special case.
                if( keepRunning )
                {
                    if( starting )
                    {
                        DCILog.criticalError( "Open Connection" , "OpenFailed" , msg , null , null , connectionName );
                    }
                    else
                    {
                        DCILog.criticalError( "PortReader::run" , "ReadFailed" , msg , null , null , connectionName );
                    }
                    
                    DCILog.debug(e.toString());
                    e.printStackTrace(Log.logData);
                    keepRunning = false;
                }
            }
        }
    }
}
