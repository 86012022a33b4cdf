/*
 * Writes a log's output to a file named from the configured logging path, the log name when the
 * log is not shared, the hour the mechanism was opened and the configured extension. open sets
 * dateOpened through the superclass and builds the name. It then deletes matching files in that
 * directory that were last modified more than 200 hours earlier, and appends to the file through
 * an auto-flushing PrintWriter that the inherited logging methods write to. close releases the
 * file and hands output back to System.err.
 */
package com.telvenix.dci.sm.logging;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractFileLoggingMechanism extends
		AbstractLoggingMechanism implements FileFilter {
	/**
	 * FileOutputStream - output stream for output to the log file.
	 */
	protected FileOutputStream fileOutputStream;
	/**
	 * Prefix to the log file name.
	 */
	protected static String logPath = LogProperties.DEFAULT_LOG_FILE_PATH;

	/***
	 * the name used to generate the most recent log file name.
	 */
	protected String currentFileName = "";

	/**
	 * Name of the log given to the most recent open; accept matches against it, so open sets it
	 * before listing the directory.
	 */
	String currentLogName;

	/**
	 * Get the prefix to the log file name.
	 * 
	 * @param log
	 * @return
	 */
	protected String logFileNamePrefix(Log log) {
		StringBuffer sb = new StringBuffer();

		sb.append(LogProperties.getInstance().getLoggingPath(log));
		sb.append(File.separator);
		if (!isSharedLog())
			sb.append(log.getName());

		if (isDatedLog()) {
		} else {
		}
		return sb.toString();
	}

	/**
	 * Get the suffix (extension) to the log file name.
	 * 
	 * @param log
	 * @return
	 */
	protected String logFileNameSuffix(Log log) {
		return "." +
				LogProperties.getInstance().getLoggingExtension(log);
	}

	public String getFileName() {
		return currentFileName;
	}

	/**
	 * This method opens the log file for the given log, deleting old log files
	 * of the same log first.
	 * 
	 * @param log
	 *            The log the file is opened for
	 */
	protected synchronized void open(Log log) {
		super.open(log);

		// We have to get today's date and grab the first 6 characters
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHH");
		// MMddHH has no year or minutes, so an open at 14:00 on 5 March gives 030514, and every
		// open within the same hour reuses one file.
		StringBuffer sb = sdf.format(dateOpened, new StringBuffer(),
				new FieldPosition(0));
		String openDate = sb.toString();
		String fileName = new StringBuilder(logFileNamePrefix(log)).append(
				openDate).append(logFileNameSuffix(log)).toString();

		this.currentLogName = log.getName();

		try {
			// lets get rid of old logs
			File lf = new File(fileName);
			// 1000L * 3600 * 200 is 200 hours in milliseconds, about eight and a third days before
			// dateOpened.
			long cdate = dateOpened.getTime() - (1000L * 3600 * 200);
			Date tooOld = new Date(cdate);
			File[] files = lf.getParentFile().listFiles(this);
			for (int i = 0; files != null && i < files.length; i++) {
				Date lastUsed = new Date(files[i].lastModified());
				if (lastUsed.before(tooOld)) {
					files[i].delete();
				}
			}

			// The true flag appends, so reopening within the same hour keeps earlier lines; on
			// failure printStream keeps its previous writer and currentFileName is reset to empty.
			fileOutputStream = new FileOutputStream(fileName, true);
			printStream = new PrintWriter(fileOutputStream, true);
			currentFileName = fileName;
		} catch (IOException e) {
			System.err.println("Caught IOException: " +
					e.getMessage() +
							" trying to open file named " + fileName);
			currentFileName = "";
		}
	}

	public boolean accept(File filename) {
		String tfile = filename.toString();
		// Selects cleanup candidates for open by a substring test on the whole path string, not
		// only the file name.
		if (tfile.indexOf(this.currentLogName) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * This method closes the current log file.
	 */
	protected synchronized void close() {
		try {
			if (fileOutputStream != null)
				fileOutputStream.close();
		} catch (IOException e) {
			System.err.println("Caught IOException: " +
					e.getMessage() + " trying to close log file");
		}
		// Runs after the stream is closed so the superclass can point printStream back at
		// System.err.
		super.close();
	}
}
