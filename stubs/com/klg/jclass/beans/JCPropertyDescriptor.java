// Stand-in for the JClass bean property descriptor: a property name and its editor's class name.
package com.klg.jclass.beans;

public class JCPropertyDescriptor {

	protected String name;
	protected String editorClassName;

	public JCPropertyDescriptor(String name, String editorClassName) {
		this.name = name;
		this.editorClassName = editorClassName;
	}
}
