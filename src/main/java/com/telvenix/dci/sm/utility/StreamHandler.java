/*
 * Background thread that reads a child process stream line by line until end of stream and writes
 * each line to the debug log with the type as prefix. Draining the stream keeps the child from
 * blocking on a full output buffer.
 */
package com.telvenix.dci.sm.utility;

import com.telvenix.dci.sm.logging.DCILog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains a child process's output or error stream on its own thread and writes each line to the
 * debug log, tagged with the stream's type.
 */
public class StreamHandler extends Thread
{
    private final InputStream stream;
    private final String type;

    public StreamHandler(InputStream aStream, String aType)
    {
        stream = aStream;
        type = aType;
        // A daemon thread does not keep the JVM alive, so the application can exit while the child
        // is still writing.
        setDaemon(true);
    }

    public void run()
    {
        try
        {
            BufferedReader lReader = new BufferedReader(new InputStreamReader(stream));
            String lLine;
            // Ends when the child closes the stream.
            while ((lLine = lReader.readLine()) != null)
            {
                DCILog.debug(type + "> " + lLine);
            }
        }
        catch (IOException e)
        {
            // A read error ends the thread after one debug line.
            DCILog.debug("StreamHandler::run " + type + ": " + e);
        }
    }
}
