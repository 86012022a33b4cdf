package com.telvenix.dci.sm.chart;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.ImageIcon;

/**
 * @brief Helps PrinterController with printing ImageIcons.
* 
*/
public class ImagePrinter implements Printable {

	ImageIcon ic;

	public ImagePrinter(ImageIcon anImage) {
		ic = anImage;
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {

		// The image always fits on one page; any later index ends the print job.
		if (pageIndex == 0) {
			// Drawn unscaled at the graphics origin; pf is not consulted.
			g.drawImage(this.ic.getImage(), 0, 0, null);
			return PAGE_EXISTS;
		}
		else {
			return NO_SUCH_PAGE;
		}

	} // public int print(Graphics g, PageFormat pf, int pageIndex)
} // public class ImagePrinter implements Printable
