// Stand-in for the JClass print page: a component that shows one page of a document.
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPage;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class JCPrintPage extends JComponent {

	protected JCDocument document;
	protected int page;

	public void setDocument(JCDocument document) {
		this.document = document;
		repaint();
	}

	public void setPage(int page) {
		this.page = page;
		repaint();
	}

	public void dispose() {
		document = null;
	}

	/**
	 * The page, scaled to fit, on a white sheet.
	 */
	protected void paintComponent(Graphics g) {
		g.setColor(Color.gray);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (document == null || page >= document.getPages().size()) {
			return;
		}
		JCPage current = (JCPage) document.getPages().get(page);
		Rectangle2D size = current.getPageSize();
		double scale = Math.min(getWidth() / size.getWidth(), getHeight() / size.getHeight());
		Graphics2D g2 = (Graphics2D) g.create();
		g2.scale(scale, scale);
		g2.setColor(Color.white);
		g2.fill(size);
		current.draw(g2);
		g2.dispose();
	}
}
