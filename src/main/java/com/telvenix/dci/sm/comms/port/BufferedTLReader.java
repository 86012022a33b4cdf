/*
 * Splits a TL1 character stream into messages instead of lines. readLine reads one character at a
 * time and appends every character, line breaks included. It tracks whether it is inside double
 * quotes and stops just after the first terminator seen outside quotes.
 */
package com.telvenix.dci.sm.comms.port;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads TL1 output one message at a time: readLine returns everything up to and including the
 * next ';' (end of a response), '>' (more to follow) or '<' (prompt), line breaks kept, since a
 * prompt arrives without a line end. Those characters inside a quoted string of a line do not
 * end a message. At the end of input the text left is returned, then null.
 */
public class BufferedTLReader extends BufferedReader
{
    public BufferedTLReader( Reader aIn )
    {
        super( aIn );
    }

    @Override
    public String readLine() throws IOException
    {
        // A fresh buffer per call; characters after a terminator stay unread until the next call.
        StringBuffer message = new StringBuffer();
        boolean quoted = false;
        // Starts as 0, so a quote as the very first character still counts as a quote.
        char last = 0;
        int c;
        while( ( c = read() ) != -1 )
        {
            message.append( (char) c );
            // A quote right after a backslash is escaped and does not change the quoted state.
            if( c == '"' && last != '\\' )
            {
                quoted = !quoted;
            }
            else if( c == '\n' )
            {
                // A line break ends any quoted string, so an unbalanced quote cannot hide
                // terminators on later lines.
                quoted = false;
            }
            else if( !quoted && ( c == ';' || c == '>' || c == '<' ) )
            {
                // For input A"x;y"; the first ';' is inside quotes, so the message returned is
                // A"x;y"; with the closing ';'.
                return message.toString();
            }
            last = (char) c;
        }
        // Returns the unterminated text left at end of input; the next call finds it empty and
        // returns null.
        return message.length() > 0 ? message.toString() : null;
    }
}
