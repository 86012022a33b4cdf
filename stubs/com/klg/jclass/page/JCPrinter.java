// Stand-in for the JClass page printer: takes a document's pages one by one on its Graphics.
package com.klg.jclass.page;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.OutputStream;
import java.util.List;

public class JCPrinter {

	protected Graphics graphics;
	protected OutputStream outputStream;

	public Graphics getGraphics() {
		return graphics;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}

	public int getNumCopies() {
		return 1;
	}

	public boolean getCollate() {
		return false;
	}

	public boolean getReverseOrder() {
		return false;
	}

	public void openDocument(Rectangle2D area) {
	}

	public void closeDocument(Rectangle2D area) {
	}

	public void beginPage(Rectangle2D area, int pageNum) {
	}

	public void endPage(Rectangle2D area) {
	}

	/**
	 * Draws every page of the document between beginPage and endPage.
	 */
	public void print(JCDocument doc) {
		List pages = doc.getPages();
		openDocument(null);
		for (int i = 0; i < pages.size(); i++) {
			JCPage page = (JCPage) pages.get(i);
			beginPage(page.getPageSize(), i);
			page.draw((Graphics2D) getGraphics());
			endPage(page.getPageSize());
		}
		closeDocument(null);
	}
}
