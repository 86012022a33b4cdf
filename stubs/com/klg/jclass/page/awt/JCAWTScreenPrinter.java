// Stand-in for the JClass screen printer: shows document pages in a component instead of on paper.
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCPrinter;

import java.awt.Component;

public class JCAWTScreenPrinter extends JCPrinter {

	protected JCPrintPage printPage = new JCPrintPage();

	public Component getComponent() {
		return printPage;
	}
}
