/*
 * Condenses a log file into a readable summary in a single forward pass. Header lines are copied
 * out, along with one field from each configuration line. Each command entry or update entry gets
 * a titled block with its timestamp, its envelope and return address lines, and its contents line
 * enriched from the lines that follow. Lines are split on "|", the second field being the
 * timestamp. A single line may match several of the tests in turn.
 */
package com.telvenix.dci.sm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class SummaryDCILog {
    /**
     * Requires exactly two arguments. IOException messages from summary go to standard error;
     * other exceptions are not caught here.
     */
    public static void main(String[] args) {
        if (args.length != 2)
            System.err.println("Usage: java FormatDCILog "
                               + "<source file> <destination>");
        else   // args.length == 2
            try {
                summary(args[0], args[1]);
            } catch (IOException e) {
                System.err.println(e.getMessage());
            }
    }   // main

    /**
     * The source must exist, be a regular file and be readable, each failure raising an
     * IOException through abort before anything is opened. FileWriter then creates or truncates
     * the destination.
     */
    public static void summary(String from_name, String to_name)
        throws IOException
    {
        File from_file = new File(from_name);
        new File(to_name);

        if (!from_file.exists())
            abort("SummaryDCILog: no such source file: " + from_name);
        if (!from_file.isFile())
            abort("SummaryDCILog: can't copy directory: " + from_name);
        if (!from_file.canRead())
            abort("SummaryDCILog: source file is unreadable: " + from_name);

        BufferedReader from  = null;
        PrintWriter    to    = null;
        try {
            from  = new BufferedReader(new FileReader(from_file));
            to    = new PrintWriter(new BufferedWriter(new FileWriter(to_name)));

            String line1 = null;
            String line2 = null;
            boolean pline = false;
            // print out the header information
            // do only if a ++++++ is in the line
            line1 = from.readLine();
            while(line1 != null) {
                // Lines containing six plus signs are copied with blank lines around them.
                if(line1.indexOf("++++++") >= 0) {
                    to.println("\n" + line1 + "\n");
                }
                if(line1.indexOf("SynCraftConfig") >= 0) {
                    // The fourth "|"-separated field is printed, so such lines need at least four
                    // fields or nextToken throws NoSuchElementException.
                    StringTokenizer st = new StringTokenizer(line1, "|");
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    to.println(st.nextToken());
                }
                if(line1.indexOf("PDRouter:processCommand:") >= 0) {
                    StringTokenizer st = new StringTokenizer(line1, "|");
                    st.nextToken();
                    String date = st.nextToken();
                    String title = "Command from UI to PD at " + date;
                    to.println("\n" + title + "\n");
                    line1 = from.readLine();
                    pline = true;
                    // Envelope and return address lines are copied until the contents line is
                    // handled; pline turns false only there.
                    while (line1 != null && pline) {
                        if (line1.startsWith("Envelope address")) {
                            to.println("     " + line1);
                        }
                        if (line1.startsWith("Return address")) {
                            to.println("     " + line1);
                        }
                        if (line1.startsWith("The envelope contents")) {
                            String label = line1;
                            line1 = from.readLine();
                            // The next two lines are each checked for MessageType or AID, in
                            // either order. substring(14) skips the 11-letter key plus three more
                            // characters, and substring(6) skips AID plus three. The pieces are
                            // appended with no separator.
                            if(line1.startsWith("GetDataMessage")) {
                                String msg = "";
                                String aid = "";
                                String msgline = from.readLine();
                                if(msgline.startsWith("MessageType")) {
                                    msg = msgline.substring(14);
                                }
                                if(msgline.startsWith("AID")) {
                                    aid = "for AID: " + msgline.substring(6);
                                }
                                msgline = from.readLine();
                                if(msgline.startsWith("MessageType")) {
                                    msg = msgline.substring(14);
                                }
                                if(msgline.startsWith("AID")) {
                                    aid = "for AID: " + msgline.substring(6);
                                }
                                line1 = line1 + msg + aid;
                            }
                            to.println("     " + label + "  " + line1);
                            pline = false; // stop reading
                        }
                        // This read also runs after the contents line, consuming the line that
                        // follows the message type line.
                        line1 = from.readLine(); // always increment
                    }
                }
                // line1 can be null here because the inner loop may reach end of file; the line
                // left over from a command block is tested here too.
                if(line1 != null && line1.indexOf("PDRouter:update: ") >= 0) {
                    StringTokenizer st = new StringTokenizer(line1, "|");
                    st.nextToken();
                    String date = st.nextToken();
                    String title = "Data from PD to UI at " + date;
                    to.println("\n" + title + "\n");
                    line1 = from.readLine();
                    pline = true;
                    while (line1 != null && pline) {
                        if (line1.startsWith("Envelope address")) {
                            to.println("     " + line1);
                        }
                        if (line1.startsWith("Return address")) {
                            to.println("     " + line1);
                        }
                        if (line1.startsWith("The envelope contents")) {
                            String label = line1;
                            line1 = from.readLine();
                            // The next three lines are read and the last one starting with ErrorID
                            // wins. substring(10) skips the 7-letter key plus three characters.
                            if(line1.startsWith("ErrorMessage")) {
                                String msg = "";
                                String aid = "";
                                String msgline = from.readLine();
                                if(msgline.startsWith("ErrorID")) {
                                    msg = msgline.substring(10);
                                }
                                msgline = from.readLine();
                                if(msgline.startsWith("ErrorID")) {
                                    msg = msgline.substring(10);
                                }
                                msgline = from.readLine();
                                if(msgline.startsWith("ErrorID")) {
                                    msg = msgline.substring(10);
                                }
                                line1 = line1 + msg;
                            }
                            to.println("     " + label + "  " + line1);
                            pline = false; // stop reading
                        }
                        line1 = from.readLine(); // always increment
                    }
                }
                // readLine keeps returning null after end of file, so the outer loop ends even if
                // the inner loop already reached it.
                line1 = from.readLine(); // always increment
            }
        } finally {
            // Both streams are closed even when reading fails; an error closing the reader is
            // ignored.
            if (from != null)
                try {
                    from.close();
                } catch (IOException e) {}
            if (to != null)
                to.close();
        }
    }   // summary

    /**
     * Gives the precondition checks a single way to fail with an IOException carrying the message
     * that main prints.
     */
    private static void abort(String msg) throws IOException {
        throw new IOException(msg);
    }   // abort
}
