// Stand-in for the JClass page flow: puts content on the current page of a document.
package com.klg.jclass.page;

import java.awt.Component;

public class JCFlow {

	protected JCDocument document;

	public JCFlow(JCDocument document) {
		this.document = document;
		document.setFlow(this);
	}

	/**
	 * The last page of the document, made when there is none.
	 */
	public JCPage getCurrentPage() {
		if (document.getPages().isEmpty()) {
			return document.addPage();
		}
		return (JCPage) document.getPages().get(document.getPages().size() - 1);
	}

	public void embedComponent(Component component) {
		getCurrentPage().add(component);
	}
}
