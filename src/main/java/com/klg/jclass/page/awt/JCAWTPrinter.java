/*
 * Prints a JCDocument through java.awt.print, running PrinterJob.print on a background thread
 * while the caller's thread feeds it work. getGraphics builds the job, optionally shows the print
 * dialog, starts the thread and polls until the job's first Printable.print call stores its
 * Graphics. That first call then waits on the PrinterThread until print or openDocument sets
 * actuallyPrinting and calls wakeUp, which fixes the copy count, collation, order and page range.
 * Each later callback maps the job's page index to a document page and draws it, and an index past
 * the range ends the document. cancel sets abort, wakes the waiting callback and blocks until run
 * clears the thread.
 */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

public class JCAWTPrinter extends JCPrinter {
    /**
     * Thrown by the constructors when getGraphics returns null because the user dismissed the
     * print dialog.
     */
    static public class PrinterJobCancelledException extends Exception {
        public PrinterJobCancelledException() {
            super("User elected not to print");
        }
    }

    /**
     * Printable and Runnable at once: its run drives PrinterJob.print, which calls back into its
     * print for each page on the same thread.
     */
    class PrinterThread implements Runnable, Printable {
        PrinterJob pj;
        int copies, first, last, pageCount;
        boolean collate, reverse;
        int currentPage, numPages;

        /**
         * Synchronized on the PrinterThread so that wait here is released by wakeUp, which locks
         * the same object.
         */
        public synchronized int print(Graphics g, PageFormat pf, int pageIndex)
        throws PrinterException {
            int ret=Printable.PAGE_EXISTS;

            // squirrel the Graphics object away
            setGraphics((Graphics2D)g);

            try {
            	// The job's first callback parks here until print or openDocument sets
            	// actuallyPrinting and calls wakeUp; later callbacks skip the wait.
            	if (!actuallyPrinting) {
	                wait();

					// did we get woken up because the user clicked cancel?
	                if (abort)
	                	return Printable.NO_SUCH_PAGE;

					// The two-argument form calls the superclass openDocument directly, so it does
					// not re-enter this class's blocking one-argument override.
					openDocument(null, true);
            	}
            } catch (InterruptedException e) { }

            // With first 2, pageCount 3 and 2 copies, collated indexes 0 to 5 give pages
            // 2,3,4,2,3,4 and uncollated give 2,2,3,3,4,4; reverse order counts down from first
            // the same way.
            if (!reverse) {
                if (copies == 1)
                    currentPage = first + pageIndex;
                else if (collate)
                    currentPage = first + pageIndex % pageCount;
                else {
                    currentPage = first + pageIndex / copies ;
                }
            }
            else {
                if (copies == 1)
                    currentPage = first - pageIndex;
                else if (collate)
                    currentPage = first - (pageIndex % pageCount);
                else {
                    currentPage = first - pageIndex / copies;
                }
            }
            // numPages is pageCount times copies, so index 6 in that example is the first past the
            // end and tells the job it is finished.
            if (pageIndex < numPages)
                printPage(document, currentPage);
            else {
                ret = Printable.NO_SUCH_PAGE;
            	actuallyPrinting = false;

                closeDocument(null, true);
            }

            return ret;
        }

        /**
         * pj.print() returns only after the last page. The thread and Graphics are then cleared
         * and waiters on the printer are notified, which releases cancel(). This also happens
         * when a PrinterException ends the job.
         */
        public void run() {
            try {
                pj.print();
            } catch (PrinterException e) {
                e.printStackTrace();
            } finally {
                clearThread();
                wakeUpMainThread();
            }
        }

        /**
         * Recomputes the settings only when not aborting, but always notifies so that a waiting
         * callback is released either way.
         */
        public synchronized void wakeUp() {
            if (abort == false) {
                copies = getNumCopies();
                if (copies <= 0)
                    copies = 1;
                collate = getCollate();
                reverse = getReverseOrder();
                first = firstToPrint;
                last  = lastToPrint;
                pageCount = document.getPages().size();

                // -1 means no limit: with 5 pages and both limits -1, first becomes 0 and last 4,
                // so pageCount is 5 and 2 copies give numPages 10.
                if (!reverse) {
                    if (first < 0)
                        first = 0;

                    if ((last == -1) || (last >= pageCount))
                        last = pageCount - 1;

                    if (first > last)
                        first = last;

                    pageCount = last - first + 1;
                    numPages = pageCount * copies;
                }
                else {
                    // In reverse order first is the higher page; limits are clamped the same way,
                    // so first defaults to the last page and last to 0.
                    if (last < 0)
                        last = 0;

                    if ((first == -1) || (first >= pageCount))
                        first = pageCount - 1;

                    if (last > first)
                        last = first;

                    pageCount = first - last + 1;
                    numPages = pageCount * copies;
                }

                currentPage = -1;
            }

            notifyAll();
        }

        PrinterThread(PrinterJob pj) {
            this.pj = pj;
        }
    }

    protected PrinterThread printerThread;
    protected Thread thread;
    protected PrinterJob printerJob;
    /**
     * Set once the caller has released the print thread; the callback clears it when the job runs
     * past its last page.
     */
    protected boolean actuallyPrinting;
    protected JCDocument document;

    protected boolean showDialog = true;
    protected Stack clipStack = new Stack();
    protected PageFormat pageFormat = new PageFormat();
    /**
     * True only while cancel runs; it makes wakeUp skip its setup and makes the waiting callback
     * return NO_SUCH_PAGE.
     */
    protected boolean abort = false;
    /**
     * Bounds from registerFirstLast; -1 leaves that end open and wakeUp clamps both to the
     * document.
     */
    protected int firstToPrint = -1;
    protected int lastToPrint = -1;

    public JCAWTPrinter() throws PrinterJobCancelledException {
        this(true);
    }

    public JCAWTPrinter(PageFormat pageFormat)   throws PrinterJobCancelledException  {
        this(pageFormat, true);
    }

    /**
     * With the dialog shown, the job thread is started and its Graphics awaited here, so a
     * successful constructor leaves the job already running.
     */
    public JCAWTPrinter(PageFormat pageFormat, boolean showDialog)                          throws PrinterJobCancelledException  {

        this.showDialog = showDialog;
        this.pageFormat = pageFormat;

        if (showDialog) {
            // getGraphics creates the background thread
            //	the printing takes place in.
            Graphics2D curG = (Graphics2D)getGraphics();
            if (curG == null)
                throw new PrinterJobCancelledException();
        }
    }

    public JCAWTPrinter(PrinterJob printerJob, PageFormat pageFormat)
    	throws PrinterJobCancelledException {
    	this(printerJob, pageFormat, true);
    }

    public JCAWTPrinter(PrinterJob printerJob, PageFormat pageFormat, boolean showDialog)
    	throws PrinterJobCancelledException {

        this.showDialog = showDialog;
        this.printerJob = printerJob;
        this.pageFormat = pageFormat;

        if (showDialog) {
            // getGraphics creates the background thread
            //  the printing takes place in.
            Graphics2D curG = (Graphics2D)getGraphics();
            if (curG == null)
                throw new PrinterJobCancelledException();
        }
    }

    public JCAWTPrinter(boolean showDialog) throws PrinterJobCancelledException {
        this.showDialog = showDialog;

        // leave the rest alone.
        Paper paper = new Paper();
        // 612 by 792 in the 1/72-inch units of java.awt.print is 8.5 by 11 inches, placed at the
        // origin.
        paper.setImageableArea(0, 0, 612, 792);
        pageFormat.setPaper(paper);

        if (showDialog) {
            // getGraphics creates the background thread
            //	the printing takes place in.
            Graphics2D curG = (Graphics2D)getGraphics();
            if (curG == null)
                throw new PrinterJobCancelledException();
        }
    }

    /**
     * Left empty so that page events coming from elsewhere are ignored; printPage calls the
     * superclass versions itself, on the print thread.
     */
    public void beginPage(Rectangle2D area, int pageNum){
    	// Do nothing here, all is done in print's thread
    }

    /**
     * Blocks until run's finally block clears printerThread and notifies this object, so the job
     * thread has ended when cancel returns.
     */
    public void cancel() {
        if (printerThread != null) {
            abort = true;
            if (printerJob != null)
                printerJob.cancel();
            printerThread.wakeUp();
            synchronized (this) {
                try {
                	while (printerThread != null)
                	    this.wait();
                } catch (InterruptedException e) {
			    }
            }
            // Reset afterwards so this printer can start another job.
            abort = false;
        }
    }

    /**
     * Synchronized on this printer, the same lock cancel waits on, so its loop sees printerThread
     * become null.
     */
    protected synchronized void clearThread() {
        printerThread = null;
        graphics = null;
    }

	public synchronized void closeDocument(Rectangle2D area) {
		// Use closeDocument(Rectangle2D, boolean) instead.
	}

    /**
     * A super call is not dispatched dynamically, so this reaches JCPrinter.closeDocument and not
     * the empty override above.
     */
    public void closeDocument(Rectangle2D area, boolean fromDocFlow){
    	super.closeDocument(area);
    }

    public void endPage(Rectangle2D area){
    	// Do nothing here, all is done in print's thread
    }

    /**
     * Builds a new job only while graphics is null; once the callback has stored one, later calls
     * just return it.
     */
    public Graphics getGraphics() {
        if (graphics == null) {
            if (printerJob == null)
                printerJob = PrinterJob.getPrinterJob();
            printerThread = new PrinterThread(printerJob);
            printerJob.setPrintable(printerThread, pageFormat);

            if (showDialog) {
                // Returning null before the thread starts leaves no job running; the constructors
                // turn this null into PrinterJobCancelledException.
                if (printerJob.printDialog() == false)
                    return null;
            }

            this.thread = new Thread(printerThread, "PageLayout print thread");
            this.thread.start();

            // Polls every 100 ms until the first callback stores its Graphics, an abort is
            // requested or the thread dies; in the last two cases null can still be returned.
            while (graphics == null && !abort && this.thread.isAlive()) {
                try {
                    Thread.currentThread();
				    Thread.sleep(100); // wait for a hundred mils
                } catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
        }

        return graphics;
    }

    public boolean getShowDialog() {
        return showDialog;
    }

    public boolean isImageScalable() {
        return false;
    }

	/**
	 * Releases the print thread, then waits on this printer until it is notified, as run does
	 * through wakeUpMainThread once PrinterJob.print returns.
	 */
	public synchronized void openDocument(Rectangle2D area) {
		if (printerThread == null)
			getGraphics();

		if (!actuallyPrinting) {
			actuallyPrinting = true;
			printerThread.wakeUp();
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
	}

    public void openDocument(Rectangle2D area, boolean fromDocumentFlow) {
    	super.openDocument(area);
    }

    /**
     * Needs a running job, because printerThread is created only by getGraphics; wakeUp then reads
     * the page list of the document set here.
     */
    public void print(JCDocument doc) {
        this.document = doc;
    	actuallyPrinting = true;
        printerThread.wakeUp();
    }

    /**
     * The graphics returned here is the one stored by the current callback, so each page is drawn
     * on that callback's Graphics.
     */
    protected void printPage(JCDocument doc, int pageIndex) {
    	super.beginPage(null, pageIndex);
    	((JCPage)doc.getPages().get(pageIndex)).draw((Graphics2D)getGraphics());
    	super.endPage(null);
    }

    public void registerDocument(JCDocument doc) {
        this.document = doc;
    }

    /**
     * Read by wakeUp when the job is released, so it must be called before print or openDocument
     * to take effect.
     */
    public void registerFirstLast(int first, int last) {
        firstToPrint = first;
        lastToPrint = last;
    }

    protected void setGraphics(Graphics2D g2d) {
        this.graphics = g2d;
        // Moves the origin 13 units up and to the left on every Graphics the job hands over.
        graphics.translate(-13, -13);
    }

    public void setShowDialog(boolean value) {

    }

    public void setup() {

    }

    protected synchronized void wakeUpMainThread() {
        notifyAll();
    }

    /**
     * Reads an InputStream line by line on its own thread until end of stream and discards each
     * line; an IOException ends it after its stack trace is printed.
     */
    protected static class StreamGobbler extends Thread {
    	private final JCAWTPrinter owner;
        InputStream is;
        String type;

        StreamGobbler(JCAWTPrinter owner, InputStream is, String type) {
        	this.owner = owner;
            this.is = is;
            this.type = type;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line=null;
                // drain the stream, discarding its lines
                while ((line = br.readLine()) != null) {
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }
}
