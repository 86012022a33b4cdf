/*
 * Base for module node types: the constructor sets generic and specific type to "Module", and
 * initialize fills the AID type, firmware version and AID from the node's InitialConfigInfoMessage
 * wrapper. When the node has a renderer, initialize also replaces the specific type with a name
 * taken from that renderer. The help id joins AID type and specific type.
 */
package com.telvenix.dci.ot21.ui.uitypes;

import com.telvenix.dci.ot21.ui.wrappers.InitialConfigInfoMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public abstract class AbstractAIDModuleType extends AbstractNodeType implements IAIDModule {

	private String aidType = "";
	private String firmwareVersion = "";
	private String aid = "";
	
	public AbstractAIDModuleType() {
		super.setGenericType("Module");
		super.setSpecificType("Module");
	}

	protected void initialize() {
		InitialConfigInfoMessageWrapper lConfigWrapper = (InitialConfigInfoMessageWrapper) nodeView.getMessageWrapperByMessageID("InitialConfigInfoMessage");
		if (lConfigWrapper != null) {
			IRenderer lRenderer = nodeView.getRenderer();
			if (lRenderer != null)
				specificType = super.getClassName(nodeView.getRenderer());
			aidType = lConfigWrapper.getString("Type");
			firmwareVersion = lConfigWrapper.getString("SoftwareRev");
			// Keeps only three characters, so "2.15a" becomes "2.1"; shorter values stay whole.
			if (firmwareVersion.length() >= 3)
				firmwareVersion = firmwareVersion.substring(0,3);
			aid = lConfigWrapper.getAID();
		}
	}
	
	public String getNodeHelpId() {
		return aidType+"."+specificType; //DO NOT DELETE
	}

	protected String getAIDType() {
		return aidType;
	}

	protected String getFirmwareVersion() {
		return firmwareVersion;
	}

	protected String getAid() {
		return aid;
	}
	
	public String getHardwareNumber() {
		return getAIDType();
	}

}
