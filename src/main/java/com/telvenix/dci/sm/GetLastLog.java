package com.telvenix.dci.sm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Copies everything after the last separator line of a log into the destination. The source is the
 * most recently modified file in the working directory whose path contains the given name.
 */
public class GetLastLog implements FileFilter {

    String currentFileName = null;
    public static void main(String[] args) {
        if (args.length != 2)
            System.err.println("Usage: java GetLastLog "
                               + "<source file> <destination>");
        else   // args.length == 2
                new GetLastLog(args[0], args[1]);
    }   // main

    public GetLastLog(String from_name, String to_name) {
        process(from_name, to_name);
    }

    public void process(String from_name, String to_name)
    {
	// accept reads this field, so it must be set before listFiles is called.
	currentFileName = from_name;
	File dir = new File(".");
	File[] files = dir.listFiles(this);
	if (files == null || files.length == 0) {
	    // When no file matches, the given name is used as is and the checks below test whether it
	    // exists.
	    files = new File[] { new File(from_name) };
	}
	File from_file = files[0]; // the most recent file
	// The comparison is strict, so when times are equal the earlier file in the listing is kept.
	for(int i = 0; i < files.length; i++) {
	    Date lastUsed = new Date(files[i].lastModified());
	    Date curUsed = new Date(from_file.lastModified());
	    /**
	     * if the current last used file is after the
	     * previous file, then it was used more recently
	     * and is more "current".
	     */
	    if(lastUsed.after(curUsed)) {
		from_file = files[i];
	    }
	}
	int lc = 0;
	int last = 0;
	new File(to_name);

	try {
	    if (!from_file.exists())
		abort("GetLastLog: no such source file: " + from_name);
	    if (!from_file.isFile())
		abort("GetLastLog: can't copy directory: " + from_name);
	    if (!from_file.canRead())
		abort("GetLastLog: source file is unreadable: " + from_name);
	} catch (IOException e) {
	    System.err.println(e.getMessage());
	    return;
	}

        BufferedReader from  = null;
        PrintWriter    to    = null;
	try {
	    from  = new BufferedReader(new FileReader(from_file));
	    String line1 = null;

	    // First go through and find the last occurance of the +++++++
	    line1 = from.readLine();
	    while(line1 != null) {
		lc++;
		if(line1.indexOf("++++++++") >= 0) {
		    last = lc;
		}
		line1 = from.readLine();
	    }
	} catch(IOException e) {
	} finally {
	    if (from != null)
		try {
		    from.close();
		} catch (IOException e) {}
	}

	try {
	    from = new BufferedReader(new FileReader(from_file));
	    to = new PrintWriter(new BufferedWriter(new FileWriter(to_name)));

	    String line1 = null;

	    lc = 0;
	    // print from last ++++++ onwards... if it exists
	    line1 = from.readLine();
	    while(line1 != null) {
		lc++;
		// Example: separators on lines 3 and 40 mean lines 41 onward are copied. The separator
		// line itself is left out.
		if(lc > last) {
		    // print
		    to.println(line1);
		}
		line1 = from.readLine();
	    }

	} catch (IOException e) {
	} finally {
	    if (from != null)
		try {
		    from.close();
		} catch (IOException e) {}
	    if (to != null)
		to.close();
	}
   }   // process

/**
* Throws an IOException carrying the given message.
*
* @param msg the exception message
*
* @throws IOException always
*
*/
    private void abort(String msg) throws IOException {
	throw new IOException(msg);
    }   // abort

    /**
     * Method accept for use in filter class for finding files
     * to process
     *
    * @param filename the file to test
    *
    * @return true if the file name contains the current file name
    *
    */
    public boolean accept(File filename) {
        String tfile = filename.toString();
        if(tfile.indexOf(currentFileName) >= 0){
            return true;
        }
        else{
            return false;
        }
    }
}
