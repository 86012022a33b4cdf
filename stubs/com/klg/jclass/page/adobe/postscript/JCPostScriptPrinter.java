// Stand-in for the JClass PostScript printer: each page as a color image in a PostScript file.
package com.klg.jclass.page.adobe.postscript;

import com.klg.jclass.page.RasterPrinter;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each pixel as six hex digits and breaks the line once it holds 72 or more. The page count
 * appears only in the trailer, because the header defers it.
 */
public class JCPostScriptPrinter extends RasterPrinter {

	private int pageCount;

	public JCPostScriptPrinter(OutputStream out) {
		super(out, 144);
	}

	protected void writeStart() throws IOException {
		write("%!PS-Adobe-3.0\n%%Pages: (atend)\n%%EndComments\n");
	}

	protected void writePage(BufferedImage image, Rectangle2D size) throws IOException {
		int w = image.getWidth(), h = image.getHeight();
		pageCount++;
		write("%%Page: " + pageCount + " " + pageCount + "\n<< /PageSize [" + (int) size.getWidth() + " "
				+ (int) size.getHeight() + "] >> setpagedevice\ngsave\n" + size.getWidth() + " "
				+ size.getHeight() + " scale\n" + w + " " + h + " 8 [" + w + " 0 0 -" + h + " 0 " + h
				+ "]\ncurrentfile /ASCIIHexDecode filter false 3 colorimage\n");
		StringBuilder line = new StringBuilder();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				line.append(String.format("%06x", image.getRGB(x, y) & 0xffffff));
				if (line.length() >= 72) {
					write(line.append('\n').toString());
					line.setLength(0);
				}
			}
		}
		write(line.append(">\ngrestore\nshowpage\n").toString());
	}

	protected void writeEnd() throws IOException {
		write("%%Trailer\n%%Pages: " + pageCount + "\n%%EOF\n");
	}
}
