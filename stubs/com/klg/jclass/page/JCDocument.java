// Stand-in for the JClass page document: pages of a blank template, filled by a flow and printed by a printer.
package com.klg.jclass.page;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class JCDocument {

	/** Blank page templates; the sizes are in points. */
	public static final int BLANK_8p5X11 = 0;
	public static final int BLANK_11X8p5 = 1;
	public static final int BLANK_11X17 = 2;
	private static final double[][] SIZES = { { 612, 792 }, { 792, 612 }, { 792, 1224 } };

	protected JCPrinter printer;
	protected Rectangle2D pageSize;
	protected List pages = new ArrayList();
	protected JCFlow flow;

	public JCDocument(JCPrinter printer, int template) {
		this.printer = printer;
		pageSize = new Rectangle2D.Double(0, 0, SIZES[template][0], SIZES[template][1]);
	}

	public JCPrinter getPrinter() {
		return printer;
	}

	public List getPages() {
		return pages;
	}

	public JCFlow getFlow() {
		return flow;
	}

	void setFlow(JCFlow flow) {
		this.flow = flow;
	}

	/**
	 * Adds a blank page of the document's template.
	 */
	public JCPage addPage() {
		JCPage page = new JCPage((Rectangle2D) pageSize.clone());
		pages.add(page);
		return page;
	}

	public void print() {
		printer.print(this);
	}
}
