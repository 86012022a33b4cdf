// Part of the JClass page stand-in: the file printers draw each page into an image and write it to their stream.
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Pages are drawn at dpi/72 times their size in points, so 144 dpi turns a 612 by 792 page into a
 * 1224 by 1584 image. Write errors surface as UncheckedIOException, and graphics is null between
 * pages.
 */
public abstract class RasterPrinter extends JCPrinter {

	protected int dpi;
	protected BufferedImage pageImage;

	protected RasterPrinter(OutputStream out, int dpi) {
		this.outputStream = out;
		this.dpi = dpi;
	}

	public void openDocument(Rectangle2D area) {
		try {
			writeStart();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void beginPage(Rectangle2D area, int pageNum) {
		double scale = dpi / 72.0;
		pageImage = new BufferedImage((int) (area.getWidth() * scale), (int) (area.getHeight() * scale),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = pageImage.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, pageImage.getWidth(), pageImage.getHeight());
		g.scale(scale, scale);
		graphics = g;
	}

	public void endPage(Rectangle2D area) {
		graphics.dispose();
		graphics = null;
		try {
			writePage(pageImage, area);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void closeDocument(Rectangle2D area) {
		try {
			writeEnd();
			outputStream.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected void write(String s) throws IOException {
		outputStream.write(s.getBytes("ISO-8859-1"));
	}

	protected abstract void writeStart() throws IOException;

	/** Writes one page; size is the page in points. */
	protected abstract void writePage(BufferedImage image, Rectangle2D size) throws IOException;

	protected abstract void writeEnd() throws IOException;
}
