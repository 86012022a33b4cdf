/*
 * Base node type that keeps the string tags, help id, popup menu tag and attached view of a UI
 * node. Subclasses set the tags through the protected setters, usually in their constructors.
 * setNodeView stores the view, marks it as set and then calls the subclass initialize hook, so
 * initialize runs only after nodeView has been assigned.
 */
package com.telvenix.dci.sm.ui.uitypes;

import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public abstract class AbstractNodeType implements INodeType{
	
	public static final String TOP_OF_HELP = "Table_of_Contents";
	private String nodeHelpId = TOP_OF_HELP;
	protected INodeView nodeView = null;
	private boolean isNodeViewSet = false;

	protected String genericType = GENERIC;
	protected String specificType = GENERIC;
	protected String helpType = GENERIC;
	protected String menuType = "";

	protected void setGenericType(String aType) {
		genericType = aType;
	}
		
	protected void setSpecificType(String aType) {
		specificType = aType;
	}
	
	/**
	 * Writes nodeHelpId, which getNodeHelpId returns; the helpType field is not touched here.
	 */
	protected void setHelpType(String aHelpId) {
		nodeHelpId = aHelpId;
	}
	
	protected void setMenuType(String aMenuType) {
		menuType = aMenuType;
	}

	public String getSpecificType() {
		return specificType;
	}

	public String getGenericType() {
		return genericType;
	}

	public String getNodeHelpId() {
		return nodeHelpId;
	}

	public String getMenuType() {
		return menuType;
	}

	public void removePopupMenu() {
		menuType = "";
	}
	
	public String getHardwareNumber() {
		return "NA";
	}
	
	public void setNodeView(INodeView aNodeView) {
		nodeView = aNodeView;
		isNodeViewSet = true;
		initialize();
	}
	
	protected abstract void initialize();

	public boolean isViewSet() {
		return isNodeViewSet;
	}
	
	/**
	 * Keeps only the simple class name. For a.b.Foo, lastIndexOf gives 3, so substring(4) is Foo;
	 * with no dot, -1+1 = 0 keeps the whole name.
	 */
	protected String getClassName(IRenderer aRenderer) {
		String lFullyQualifiedName = aRenderer.getClass().getName();
		int lLast = lFullyQualifiedName.lastIndexOf(".")+1;
		return lFullyQualifiedName.substring(lLast);
	}

	/**
	 * Case-insensitive match against the generic, help and specific tags; a null argument gives
	 * false.
	 */
	public boolean isType(String aTypeToCheck) {
		if (genericType.equalsIgnoreCase(aTypeToCheck)||
		    helpType.equalsIgnoreCase(aTypeToCheck)||
		    specificType.equalsIgnoreCase(aTypeToCheck)	)		
			return true;
		else
			return false;
	}
}
