// Stand-in for the JClass page: a page size and the components drawn on it.
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class JCPage {

	private static final double MARGIN = 36;

	protected Rectangle2D pageSize;
	protected List components = new ArrayList();

	public JCPage(Rectangle2D pageSize) {
		this.pageSize = pageSize;
	}

	public Rectangle2D getPageSize() {
		return pageSize;
	}

	public void add(Component component) {
		components.add(component);
	}

	/**
	 * Draws the components one below the other inside the margins, each scaled to the page width
	 * and its share of the height, keeping its proportions.
	 */
	public void draw(Graphics2D g) {
		if (g == null || components.isEmpty()) {
			return;
		}
		double width = pageSize.getWidth() - 2 * MARGIN;
		double height = (pageSize.getHeight() - 2 * MARGIN) / components.size();
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.get(i);
			if (c.getWidth() <= 0 || c.getHeight() <= 0) {
				c.setSize((int) width, (int) height);
			}
			double scale = Math.min(width / c.getWidth(), height / c.getHeight());
			if (c instanceof Container) {
				((Container) c).doLayout();
			}
			Graphics2D cg = (Graphics2D) g.create();
			cg.translate(pageSize.getX() + MARGIN, pageSize.getY() + MARGIN + i * height);
			cg.scale(scale, scale);
			cg.setClip(0, 0, c.getWidth(), c.getHeight());
			c.printAll(cg);
			cg.dispose();
		}
	}
}
