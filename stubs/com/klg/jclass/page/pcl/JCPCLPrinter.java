// Stand-in for the JClass PCL printer: each page as a black and white raster in a PCL file.
package com.klg.jclass.page.pcl;

import com.klg.jclass.page.RasterPrinter;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public class JCPCLPrinter extends RasterPrinter {

	private static final String ESC = "\u001b";

	public JCPCLPrinter(OutputStream out) {
		super(out, 150);
	}

	protected void writeStart() throws IOException {
		write(ESC + "E");
	}

	/**
	 * Pixels darker than mid gray print black; a landscape page sets landscape orientation.
	 */
	protected void writePage(BufferedImage image, Rectangle2D size) throws IOException {
		int w = image.getWidth(), h = image.getHeight();
		boolean landscape = size.getWidth() > size.getHeight();
		write(ESC + "&l" + (landscape ? 1 : 0) + "O" + ESC + "*p0x0Y" + ESC + "*t" + dpi + "R" + ESC + "*r"
				+ w + "S" + ESC + "*r1A");
		byte[] row = new byte[(w + 7) / 8];
		for (int y = 0; y < h; y++) {
			java.util.Arrays.fill(row, (byte) 0);
			for (int x = 0; x < w; x++) {
				int rgb = image.getRGB(x, y);
				int gray = ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3;
				if (gray < 128) {
					row[x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
			write(ESC + "*b" + row.length + "W");
			outputStream.write(row);
		}
		write(ESC + "*rB\f");
	}

	protected void writeEnd() throws IOException {
		write(ESC + "E");
	}
}
