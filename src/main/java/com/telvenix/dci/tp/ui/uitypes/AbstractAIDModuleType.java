package com.telvenix.dci.tp.ui.uitypes;

import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;
import com.telvenix.dci.tp.ui.wrappers.InitialConfigInfoMessageWrapper;

import java.util.StringTokenizer;

/**
 * This is a generic provider to a AID Node Type
 */

public abstract class AbstractAIDModuleType extends AbstractNodeType implements IAIDModule {
  // The module type derived from the AID (IMC, IOC or the AID itself).
  private String moduleType;
  // The firmware revision with the dots removed.
  private String firmwareVersion;
  // The boot code version with the dots removed.
  private String bootCodeVersion;
  // The value of the AID.
  private String aid;

  /**
   * Constructor for the AIDModuleType
   */
  public AbstractAIDModuleType() {
  	// Fields start empty rather than null, so the getters and getNodeHelpId return strings even
  	// when initialize finds no config message.
  	super();
    moduleType = "";
    firmwareVersion = "";
    bootCodeVersion = "";
    aid = "";
    super.setGenericType("Module");
    super.setSpecificType("Module");
  }

  /**
   * This Overriden method arrives when the owning node is assigned a <code>nodeView</code>.
   */
  protected void initialize() {
    // Without an InitialConfigInfoMessage wrapper, every field keeps its empty default and
    // specificType stays "Module".
    InitialConfigInfoMessageWrapper lConfigWrapper = (InitialConfigInfoMessageWrapper) nodeView.getMessageWrapperByMessageID("InitialConfigInfoMessage");
    if (lConfigWrapper != null) {
      IRenderer lRenderer = nodeView.getRenderer();
      if (lRenderer != null) {
        // The renderer's class name replaces "Module" only when a renderer exists.
        specificType = super.getClassName(nodeView.getRenderer());
      }
      aid = lConfigWrapper.getAID();
      // An AID starting with IMC or IOC becomes just that prefix, so "IMC2" gives "IMC". Any other
      // AID is used whole.
      if (aid.startsWith("IMC"))
        moduleType = "IMC";
      else if (aid.startsWith("IOC"))
        moduleType = "IOC";
      else
        moduleType = aid;
      // Dots are dropped, so "1.02.3" becomes "1023". Note that "1.23" and "12.3" both give "123".
      firmwareVersion = parseVersion(lConfigWrapper.getString("FirmwareRevision"));
      bootCodeVersion = parseVersion(lConfigWrapper.getString("BootCodeVersion"));
    }
  }

  /**
   * Answers the Help Id that uniquely identifies assets of this type.
   * @return Returns a <code>String</code> object made of the module type and the specific type.
   */
  public String getNodeHelpId() {
    // This gives, for example, "IOC.Module", or ".Module" when no config message was found.
    return moduleType + "." + specificType;
  }

  /**
   * Answers the Module Type.
   * @return Returns a <code>String</code> object that is the Module Type.
   */
  protected String getModuleType() {
    return moduleType;
  }
  
  /**
   * Answers the Firmware Version.
   * @return Returns a <code>String</code> object that is the Firmware Version.
   */
  protected String getFirmwareVersion() {
    return firmwareVersion;
  }

  /**
   * Answers the <b>Boot Code Version</b>.
   * @return Returns a <code>String</code> object that is the Boot Code Version.
   */
  protected String getBootCodeVersion() {
    return bootCodeVersion;
  }
  
  /**
   * Answers the AID.
   * @return Returns a <code>String</code> object that is the AID.
   */
  protected String getAid() {
    return aid;
  }
  
  /**
   * Answers the hardware number, which is the Module Type.
   */
  public String getHardwareNumber() {
		return getModuleType();
  }

  /**
   * Answers a parsed version
   * @param version <code>String</code>, the String to parse.
   * @return Returns a <code>String</code> object.
   */
  private String parseVersion(String version) {
    // Input is trimmed first. An empty or all-dot string gives "".
    StringTokenizer partTokens = new StringTokenizer(version.trim(),".");
    String newVersion = "";
    while (partTokens.hasMoreTokens())
      newVersion += partTokens.nextToken();
    return newVersion;
  }
  
  /**
   * Answers a parsed type
   * @param type <code>String</code>, the String to parse.
   * @return Returns a <code>String</code> object.
   */
  private String parseType(String type) {
    // Dots, slashes, parentheses and hyphens are removed, so "A-1(B)" becomes "A1B".
    StringTokenizer partTokens = new StringTokenizer(type.trim(),"./)(-");
    String newType = "";
    while (partTokens.hasMoreTokens())
      newType += partTokens.nextToken();
    return newType;
  }
}
