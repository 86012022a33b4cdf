// Stand-in for the JClass PDF printer: each page as a JPEG image (javax.imageio) in a PDF file.
package com.klg.jclass.page.adobe.pdf;

import com.klg.jclass.page.RasterPrinter;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Keeps a count of every byte written so that the closing cross-reference table can give the
 * offset of each object. The catalog and the page tree are written after all pages but listed
 * first. A letter page drawn at 144 dpi becomes a 1224 by 1584 JPEG, drawn back at 612 by 792
 * points.
 */
public class JCPDFPrinter extends RasterPrinter {

	/** Byte offset of each object; objects 1 and 2 are the catalog and the page tree. */
	private List offsets = new ArrayList();
	private List pageObjects = new ArrayList();
	private long position;

	public JCPDFPrinter(OutputStream out) {
		super(out, 144);
	}

	protected void write(String s) throws IOException {
		super.write(s);
		position += s.length();
	}

	private void writeBytes(byte[] b) throws IOException {
		outputStream.write(b);
		position += b.length;
	}

	private int beginObject() throws IOException {
		offsets.add(Long.valueOf(position));
		write(offsets.size() + 2 + " 0 obj\n");
		return offsets.size() + 2;
	}

	protected void writeStart() throws IOException {
		write("%PDF-1.4\n");
	}

	/**
	 * Page objects are numbered from 3: the image, its content stream, then the page.
	 */
	protected void writePage(BufferedImage image, Rectangle2D size) throws IOException {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(image, "jpeg", jpeg);
		int imageObj = beginObject();
		write("<< /Type /XObject /Subtype /Image /Width " + image.getWidth() + " /Height " + image.getHeight()
				+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size()
				+ " >>\nstream\n");
		writeBytes(jpeg.toByteArray());
		write("\nendstream\nendobj\n");
		String content = "q " + size.getWidth() + " 0 0 " + size.getHeight() + " 0 0 cm /Im Do Q\n";
		int contentObj = beginObject();
		write("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream\nendobj\n");
		pageObjects.add(Integer.valueOf(beginObject()));
		write("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + size.getWidth() + " " + size.getHeight()
				+ "] /Resources << /XObject << /Im " + imageObj + " 0 R >> >> /Contents " + contentObj
				+ " 0 R >>\nendobj\n");
	}

	protected void writeEnd() throws IOException {
		long catalog = position;
		write("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
		long tree = position;
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < pageObjects.size(); i++) {
			kids.append(pageObjects.get(i)).append(" 0 R ");
		}
		write("2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pageObjects.size() + " >>\nendobj\n");
		long xref = position;
		StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 3) + "\n0000000000 65535 f \n");
		table.append(String.format("%010d 00000 n \n%010d 00000 n \n", catalog, tree));
		for (int i = 0; i < offsets.size(); i++) {
			table.append(String.format("%010d 00000 n \n", offsets.get(i)));
		}
		write(table + "trailer\n<< /Size " + (offsets.size() + 3) + " /Root 1 0 R >>\nstartxref\n" + xref
				+ "\n%%EOF\n");
	}
}
