/*
 * Shows a JCDocument one page at a time in a modal dialog and can send it on to a printer or a
 * file. The constructor sizes the window from the flow's current page, builds a toolbar, a scroll
 * pane and a status label, then hands the document to the screen printer's JCPrintPage component
 * and shows page 0. Button clicks arrive in actionPerformed, which moves currentPage through
 * showPage or picks a print path by the type of the document's own printer. Closing the dialog, by
 * button or by the window, goes through close, which cancels any JCAWTPrinter job before dispose
 * drops every reference.
 */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JCAWTPreviewer extends JDialog implements WindowListener, ActionListener {
    protected JButton firstButton, prevButton, nextButton, lastButton, printButton, closeButton;
    protected JScrollPane pane;
    protected JLabel status;

    /**
     * Zero-based index of the page on screen; the status label shows it plus one.
     */
    int currentPage=0;

    protected JCAWTScreenPrinter printer;
    protected JCDocument document;
    protected JCPrintPage printPage;

    public JCAWTPreviewer(String title, JFrame parent, JCDocument document) {
        this(title, parent, document, new JCAWTScreenPrinter());
    }

    public JCAWTPreviewer(String title,JFrame parent,JCDocument document, JCPrinter printer) {
        super(parent, title);

        // Only a JCAWTScreenPrinter supplies the preview component used below, so any other
        // printer is rejected before any Swing state is built.
        if (printer instanceof JCAWTScreenPrinter)
        	this.printer = (JCAWTScreenPrinter) printer;
        else
    		throw new RuntimeException("Printer must be instance of JCAWTScreenPrinter");

        this.document = document;

        printPage = (JCPrintPage)(this.printer.getComponent());

        // Page size plus room for the toolbar, status line and borders, clamped to the screen; a
        // 612 by 792 page gives 700 wide by 925 high.
        int prefHeight = this.getPageHeight() + 90 + 43, prefWidth = this.getPageWidth() + 88;
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        if (prefHeight > d.height)
        	prefHeight = d.height;
        if (prefWidth > d.width)
        	prefWidth = d.width;
        setSize(prefWidth, prefHeight);

        // Modal, so setVisible(true) blocks the caller until close hides the dialog.
        setModal(true);
        getContentPane().setLayout(new BorderLayout());
        setBackground( Color.lightGray );

        JPanel bar = new JPanel();
        bar.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

        bar.add(firstButton=new JButton("First"));
        firstButton.addActionListener(this);

        bar.add(prevButton=new JButton("Previous"));
        prevButton.addActionListener(this);

        bar.add(nextButton=new JButton("Next"));
        nextButton.addActionListener(this);

        bar.add(lastButton=new JButton("Last"));
        lastButton.addActionListener(this);

        bar.add(printButton=new JButton("Print"));
        printButton.addActionListener(this);

        bar.add(closeButton=new JButton("Close"));
        closeButton.addActionListener(this);

        // Slightly larger than the page; 612 by 792 gives 642 by 831 after the int casts truncate.
        Dimension paneSize = new Dimension((int)(getPageWidth() * 1.05), (int)(getPageHeight() * 1.05));
        pane = new JScrollPane();
        pane.setSize(paneSize);

        getContentPane().add(bar, BorderLayout.NORTH);
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(status=new JLabel("", JLabel.LEFT), BorderLayout.SOUTH);

        // Must come after status is created, because createPage ends in showPage, which writes to
        // the status label.
        createPage(paneSize);
        addWindowListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        Object source=null;

        if ((e.getSource()) instanceof JButton) {
            source=(JButton) e.getSource();

            if (source.equals(firstButton)) {
                showPage(0);
            }
            else if (source.equals(prevButton)) {
                // The bounds checks keep Previous and Next from reaching showPage with an index it
                // would reject with an exception.
                if (currentPage > 0)
                    showPage(currentPage - 1);
            }
            else if (source.equals(nextButton)) {
                if (currentPage < getNumPages() - 1)
                    showPage(currentPage + 1);
            }
            else if (source.equals(lastButton)) {
                showPage(getNumPages() - 1);
            }
            else if (source.equals(printButton)) {
            	if (document != null) {
            		// A document bound to the screen printer is printed through a new
            		// JCAWTPrinter, one bound to a JCAWTPrinter prints itself, and any other
            		// printer writes to a file chosen by the user.
            		if (document.getPrinter() instanceof JCAWTScreenPrinter) {
	            		Rectangle2D size = document.getFlow().getCurrentPage().getPageSize();

	            		PageFormat pageFormat = new PageFormat();
	            		Paper paper = new Paper();
	            		// The imageable area copies the flow's current page rectangle, including
	            		// its x and y offset.
	            		paper.setImageableArea(size.getX(), size.getY(), size.getWidth(), size.getHeight());
	            		pageFormat.setOrientation(PageFormat.LANDSCAPE);
	            		pageFormat.setPaper(paper);

	                	JCAWTPrinter printer = null;
	                	try {
	                		// This constructor shows the print dialog; if the user cancels, it
	                		// throws and the click does nothing more.
	                		printer = new JCAWTPrinter(pageFormat);
	                	} catch (JCAWTPrinter.PrinterJobCancelledException pje) {
	                		return;
	                	}
	                    printer.getGraphics();
	                    // No registerFirstLast call is made, so both limits stay at -1 and the
	                    // whole document is printed.
	                    printer.print(document);
            		} else if (document.getPrinter() instanceof JCAWTPrinter)
            			document.print();
            		else {
            	        final JFileChooser fc = new JFileChooser();
            	        if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            	            File file = fc.getSelectedFile();
            	            FileOutputStream fos=null;
                        	OutputStream os=null;
                            try {
                            	fos = new FileOutputStream(file);
                                // The printer's own stream is saved, then replaced by the file for
                                // one print and restored afterwards, so later prints keep going to
                                // the previous destination.
                                os=document.getPrinter().getOutputStream();
                                document.getPrinter().setOutputStream(fos);
                                document.print();

                                fos.flush();
                                fos.close();

                            	document.getPrinter().setOutputStream(os);
                            } catch (IOException log) {
                                // The original stream is put back before the error box so the
                                // printer is not left writing to the failed file.
                                document.getPrinter().setOutputStream(os);
                                JOptionPane.showMessageDialog(null, log.toString(), "File error", JOptionPane.ERROR_MESSAGE);
                                return;
                            }
            	        }
            		}
            	}
            }
            else if (source.equals(closeButton)) {
                close();
            }
        }
    }

    /**
     * A running JCAWTPrinter job is cancelled first; cancel blocks until its print thread has
     * ended, so the dialog is only disposed after the job stops.
     */
    void close() {
      	if (document != null) {
    		if (document.getPrinter() instanceof JCAWTPrinter)
    			((JCAWTPrinter)document.getPrinter()).cancel();
    	}

        this.setVisible(false);
        this.dispose();
    }

    /**
     * The viewport, sizes and document must be set on printPage before showPage(0), which throws
     * if the document has no pages.
     */
    public void createPage(Dimension pane_size) {
        pane.setViewportView(printPage);

        printPage.setPreferredSize(pane_size);
        printPage.setSize(pane_size);

        printPage.setDocument(document);

        showPage(0);
    }

    /**
     * References are cleared so the document and page component can be collected; printPage is
     * null after this call.
     */
    public void dispose() {
        document = null;
        printer = null;
        printPage.dispose();
        printPage = null;
        pane.setViewportView(null);

        super.dispose();
    }

    /**
     * Counts the document's page list, not the flow's pages.
     */
    protected int getNumPages() {
        return document.getPages().size();
    }

    /**
     * Height of the flow's current page, truncated to an int; used only for sizing the dialog and
     * scroll pane.
     */
    public int getPageHeight(){

        Rectangle2D page=document.getFlow().getCurrentPage().getPageSize();
        return (int)(page.getHeight());
    }

    public int getPageWidth() {
        Rectangle2D page=document.getFlow().getCurrentPage().getPageSize();
        return (int)(page.getWidth());
    }

    public JCPrinter getPrinter() {
        return printer;
    }

    public void showPage(int num) {
        // Accepts 0 through getNumPages() - 1; anything else throws rather than being clamped.
        if ((num < getNumPages()) && (num > -1)) {
            currentPage = num;
            printPage.setPage(currentPage);
            // For index 2 of 10 pages the label reads "3 of 10.".
            status.setText((currentPage + 1) + " of " + getNumPages() + ".");
        }
        else
        	throw new RuntimeException("Page index out of range " + num);
    }

    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {
    }
    /**
     * Routing the window's close box through close makes it cancel printing just as the Close
     * button does.
     */
    public void windowClosing(WindowEvent e) {
        close();
    }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
