package com.telvenix.dci.sm.chart.printer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;

/**
 *
 * <p>Title: Printer and Print Preview</p>
 *
 * <p>Description: This class takes a JComponent and handles print tasks associated with it. </p>
 *
 */
public class PrintableChart implements Printable{

    /**
     * This is the component that will be printed.
     */
    JComponent toPrint;

    /**
     * PrintableChart takes a JComponent in the constructor. This JComponent will be printed
     * by this printable class.
     * @param thePrint JComponent - Can be anything but is most likely a JCChart
     */
    public PrintableChart(JComponent thePrint){
        toPrint = thePrint;
    }


    /** This is the most important method of this class. It is the one that does the
     * actual printing.
     * @param g Graphics - The graphics for the given JComponent
     * @param pf PageFormat - This determines what the size of the final image on paper will be.
     * @param pageIndex int - Only page 0 is printed.
     * @throws PrinterException
     * @return int
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    throws PrinterException {

       // Only page 0 exists. Every other index returns NO_SUCH_PAGE so the print system stops
       // after one page.
       if (pageIndex != 0) {
           return NO_SUCH_PAGE;
       }
       if (g instanceof Graphics2D) {
           Graphics2D g2 = (Graphics2D)g;

           // Moves the origin to the top left of the printable area so nothing lands in the
           // margin.
           g2.translate(pf.getImageableX(), pf.getImageableY());

           // Each axis is scaled on its own to fill the area, so aspect ratio can change. For
           // example, 720 / 640 = 1.125 across and 540 / 480 = 1.125 down.
           double width = pf.getImageableWidth()/toPrint.getWidth();
           double height = pf.getImageableHeight()/toPrint.getHeight();

           g2.scale(width, height);

           // With double buffering off, the component paints straight onto the printer graphics
           // instead of through an off-screen image.
           toPrint.setDoubleBuffered(false);
           toPrint.paint(g2);
           toPrint.setDoubleBuffered(true);

           return PAGE_EXISTS;
       }
       else {
           // Without Graphics2D the translate and scale cannot be applied, so nothing is printed.
           return NO_SUCH_PAGE;
       }
    }

}
