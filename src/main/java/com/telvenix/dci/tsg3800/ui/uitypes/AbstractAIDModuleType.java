/*
 * Base for module nodes. During initialize, it reads the module's AID and its dotted firmware and
 * boot code versions from the node view's InitialConfigInfoMessage wrapper. It exposes these
 * through getters and a help id. The module family is the AID prefix INP, CLK or FG, or the whole
 * AID otherwise. The specific type may be replaced by the renderer's class name. Until the message
 * is found, every field stays an empty string.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;
import com.telvenix.dci.tsg3800.ui.wrappers.InitialConfigInfoMessageWrapper;

import java.util.StringTokenizer;

public abstract class AbstractAIDModuleType extends AbstractNodeType implements IAIDModule {
	
	private String moduleType    = "";
	private String firmwareVersion = "";
	private String bootCodeVersion = "";
	private String aid = "";
		
	public AbstractAIDModuleType() {
		super();
		super.setGenericType("Module");
		super.setSpecificType("Module");
	}

	/**
	 * Parse the current configuration data into the state of this Object.
	 *
	 */
	protected void initialize() {
		
		InitialConfigInfoMessageWrapper lConfigWrapper;
		IRenderer lRenderer;

		lConfigWrapper =
			(InitialConfigInfoMessageWrapper)nodeView.getMessageWrapperByMessageID(
					"InitialConfigInfoMessage");

		if (lConfigWrapper != null) {
		    lRenderer = nodeView.getRenderer();
		    if(lRenderer != null)
		        specificType = super.getClassName(nodeView.getRenderer());
			
			aid = lConfigWrapper.getAID();
			
			// The prefix picks the family, so an AID of "CLK2" gives "CLK", while "XYZ" is kept
			// whole.
			if (aid.startsWith("INP")) {
				moduleType = "INP";
			} else if (aid.startsWith("CLK")) {
				moduleType = "CLK";				
			} else if (aid.startsWith("FG")) {
				moduleType = "FG";	
			} else {
				moduleType = aid;
			}
			
			// Versions are stored without their dots, so "1.02.3" becomes "1023".
			firmwareVersion =
				parseVersion(
					lConfigWrapper.getString(
						"FirmwareRevision"));
			bootCodeVersion =
				parseVersion(
					lConfigWrapper.getString(
						"BootCodeVersion"));
		}
	}

	public String getNodeHelpId() {

		// For family "INP" and specific type "InputModule" this gives "INP.InputModule"; before
		// initialize finds the message it gives ".InputModule".
		return moduleType + "." + specificType;
	}

	protected String getModuleType() {
		return moduleType;
	}

	protected String getFirmwareVersion() {
		return firmwareVersion;
	}

	protected String getBootCodeVersion() {
		return bootCodeVersion;
	}

	protected String getAid() {
		return aid;
	}

	public String getHardwareNumber() {
		return getModuleType();
	}

	/**
	 * Remove the dots from the specified version string.
	 *
	 * @param version
	 */
	private String parseVersion(String version) {
		String newVersion = "";
		StringTokenizer partTokens = new StringTokenizer(version.trim(), ".");

		while (partTokens.hasMoreTokens()) {
			newVersion += partTokens.nextToken();
		}

		return newVersion;
	}

	private String parseType(String type) {
		// Removes dots, slashes, parentheses and hyphens, so "A-1(B)" becomes "A1B".
		StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(-");
		String newType = "";

		while (partTokens.hasMoreTokens()) {
			newType += partTokens.nextToken();
		}
		return newType;
	}
}
