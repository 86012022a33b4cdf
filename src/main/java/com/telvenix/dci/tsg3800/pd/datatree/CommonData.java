/*
 * Keeps one managed element's attributes as strings and string arrays in a single DataObject keyed
 * by display labels, and turns changes to those attributes into screen-refresh messages. Most
 * scalar setters ignore null and unchanged input, store the value, and for many attributes raise
 * one or more of six boolean dirty flags, each naming a screen area. Array setters store only when
 * arrayChanged finds a difference. notifyUI later reads the flags together with the element's AID
 * prefix and sends one ScreenMessage per applicable area to the router's network element. Flags
 * stay raised until reset is called, so the expected order is a batch of setters, then notifyUI,
 * then reset.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Every key below is an exact string, and several end in a colon and a space, such as "Auto
 * Return: ". A getter and its setter must spell the key identically, or they read and write
 * different entries in modData.
 */
public class CommonData implements ITSG3800 {
        
  /**
   * This is the single store for every attribute. Getters read straight from it, and setters
   * compare against it before writing, so it is also the baseline that decides whether a new value
   * counts as a change and raises a flag.
   */
  private DataObject modData = new DataObject();

  /**
   * Raised by the configuration-style setters. notifyUI turns it into a config message only for
   * AIDs starting with SYS, CLK or INP, so for any other prefix a raised aidConfig sends nothing.
   */
  private boolean aidConfig = false;
  /**
   * Raised by setSTATUS and by the three array setters setSALRM, setSCONDTYPE and setSNTFCNCDE.
   * notifyUI maps it to one status message chosen by AID prefix.
   */
  private boolean aidStatus = false;
  /**
   * Raised by setNAME, setREFAID, setSEL and the three alarm-style array setters. It yields one
   * StatusBarMessage whatever the AID prefix.
   */
  private boolean statusBar = false;
  /**
   * Raised only by setSALRM, setSCONDTYPE and setSNTFCNCDE, which also raise aidStatus, so
   * whenever this flag is true aidStatus is true as well.
   */
  private boolean systemStatus = false;
  /**
   * Raised by setCLKMODE, setREFAID, setSEL, setSTATUS and the three alarm-style array setters.
   */
  private boolean ledInfo = false;
  /**
   * Raised by exactly the same three array setters as systemStatus and cleared with it in reset,
   * so the two flags always hold the same value.
   */
  private boolean logicalView = false;

  public String getAIDTYPE() {
    return modData.getString("AidType");
  }

  /**
   * Unlike the other scalar setters, this one writes without a null or equality check and raises
   * no flag. Repeated calls therefore always rewrite the entry, and they never cause a screen
   * message by themselves.
   */
  public void setAIDTYPE(String newValue) {
    modData.setString("AidType", newValue);
  }

  /**
   * notifyUI reads this value at send time for every message it builds and for every prefix test.
   */
  public String getAID() {
    return modData.getString("AID");
  }

  /**
   * notifyUI stamps the AID on each message and matches on its prefix. Changing the AID raises no
   * flag of its own, and notifyUI reads the AID only when it runs, so an AID changed later in a
   * batch redirects messages flagged by earlier setters.
   */
  public void setAID(String newValue) {
    // A null value is dropped silently and the previous value is kept. This guard also comes
    // before the equals call on the next line, which cannot be made on null.
    if (newValue == null) return;
    // An equal value returns early. For the setters that raise flags, this early return is what
    // keeps an identical value that is sent again from producing another screen refresh.
    if (newValue.equals(modData.getString("AID"))) return;
    
    modData.setString("AID", newValue);
  }

  public String getA1() {
    return modData.getString("A1");
  }

  /**
   * Only stores the value. No flag is raised, so a change to this entry alone makes notifyUI send
   * nothing.
   */
  public void setA1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("A1"))) return;
    
    modData.setString("A1", newValue);
  }

  public String getA100() {
    return modData.getString("A100");
  }

  public void setA100(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("A100"))) return;
    
    modData.setString("A100", newValue);
  }

  public String getAISCLCNT() {
    return modData.getString("AisClearCount");
  }

  /**
   * Stores the value without raising a flag, unlike its P-prefixed counterpart setPAISCLCNT, which
   * raises aidConfig. The same split holds for the Bpv, Crc, Los and Oof clear and error counts.
   */
  public void setAISCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("AisClearCount"))) return;
    
    modData.setString("AisClearCount", newValue);
  }

  public String getAISERCNT() {
    return modData.getString("AisErrorCount");
  }

  public void setAISERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("AisErrorCount"))) return;
    
    modData.setString("AisErrorCount", newValue);
  }

  public String getAR() {
    return modData.getString("Auto Return: ");
  }

  /**
   * A changed value raises aidConfig. For an AID such as CLK-1, the next notifyUI sends a
   * ClockConfigMessage. For an FG or OTP AID it sends nothing, because the aidConfig block has no
   * branch for those prefixes.
   */
  public void setAR(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Auto Return: "))) return;
    
    modData.setString("Auto Return: ", newValue);
    aidConfig = true;
  }

  public String getAS() {
    return modData.getString("Auto Switch: ");
  }

  public void setAS(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Auto Switch: "))) return;
    
    modData.setString("Auto Switch: ", newValue);
    aidConfig = true;
  }

  public String getB1() {
    return modData.getString("B1");
  }

  public void setB1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("B1"))) return;
    
    modData.setString("B1", newValue);
  }

  public String getB100() {
    return modData.getString("B100");
  }

  public void setB100(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("B100"))) return;
    
    modData.setString("B100", newValue);
  }

  public String getBIT() {
    return modData.getString("Bit");
  }

  public void setBIT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Bit"))) return;
    
    modData.setString("Bit", newValue);
    aidConfig = true;
  }

  public String getBOOTCODEVERSION() {
    return modData.getString("BootCodeVersion");
  }

  public void setBOOTCODEVERSION(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("BootCodeVersion"))) return;
    
    modData.setString("BootCodeVersion", newValue);
  }

  public String getBPVCLCNT() {
    return modData.getString("BpvClearCount");
  }

  public void setBPVCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("BpvClearCount"))) return;
    
    modData.setString("BpvClearCount", newValue);
  }

  public String getBPVERCNT() {
    return modData.getString("BpvErrorCount");
  }

  public void setBPVERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("BpvErrorCount"))) return;
    
    modData.setString("BpvErrorCount", newValue);
  }

  public String getCLK1CRC() {
    return modData.getString("Clock1Crc");
  }

  public void setCLK1CRC(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock1Crc"))) return;
    
    modData.setString("Clock1Crc", newValue);
  }

  public String getCLK1FRAMETYPE() {
    return modData.getString("Clock1FrameType");
  }

  public void setCLK1FRAMETYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock1FrameType"))) return;
    
    modData.setString("Clock1FrameType", newValue);
  }

  public String getCLK1SIGNALTYPE() {
    return modData.getString("Clock1SignalType");
  }

  public void setCLK1SIGNALTYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock1SignalType"))) return;
    
    modData.setString("Clock1SignalType", newValue);
  }

  public String getCLK1SSM() {
    return modData.getString("Clock1Ssm");
  }

  public void setCLK1SSM(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock1Ssm"))) return;
    
    modData.setString("Clock1Ssm", newValue);
  }

  public String getCLK1ZS() {
    return modData.getString("Clock1Zs");
  }

  public void setCLK1ZS(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock1Zs"))) return;
    
    modData.setString("Clock1Zs", newValue);
  }

  public String getCLK2CRC() {
    return modData.getString("Clock2Crc");
  }

  public void setCLK2CRC(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock2Crc"))) return;
    
    modData.setString("Clock2Crc", newValue);
  }

  public String getCLK2FRAMETYPE() {
    return modData.getString("Clock2FrameType");
  }

  public void setCLK2FRAMETYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock2FrameType"))) return;
    
    modData.setString("Clock2FrameType", newValue);
  }

  public String getCLK2SIGNALTYPE() {
    return modData.getString("Clock2SignalType");
  }

  public void setCLK2SIGNALTYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock2SignalType"))) return;
    
    modData.setString("Clock2SignalType", newValue);
  }

  public String getCLK2SSM() {
    return modData.getString("Clock2Ssm");
  }

  public void setCLK2SSM(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock2Ssm"))) return;
    
    modData.setString("Clock2Ssm", newValue);
  }

  public String getCLK2ZS() {
    return modData.getString("Clock2Zs");
  }

  public void setCLK2ZS(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Clock2Zs"))) return;
    
    modData.setString("Clock2Zs", newValue);
  }

  public String getCLKMODE() {
    return modData.getString("ClockMode");
  }

  /**
   * This setter raises both aidConfig and ledInfo. For an AID such as CLK-1, one change yields
   * three messages in this order: an LED message for CLK-1, an LED message for OTP, and a
   * ClockConfigMessage.
   */
  public void setCLKMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("ClockMode"))) return;
    
    modData.setString("ClockMode", newValue);
    aidConfig = true;
    ledInfo = true;
  }

  public String getCLKTYPE() {
    return modData.getString("ClockType");
  }

  /**
   * This setter raises aidConfig only, not ledInfo as setCLKMODE does. For a CLK AID a change
   * yields just a ClockConfigMessage, with no LED refresh.
   */
  public void setCLKTYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("ClockType"))) return;
    
    modData.setString("ClockType", newValue);
    aidConfig = true;
  }

  public String getCONFIG() {
    return modData.getString("Config");
  }

  public void setCONFIG(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Config"))) return;
    
    modData.setString("Config", newValue);
  }

  public String getCRC() {
    return modData.getString("Crc");
  }

  public void setCRC(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Crc"))) return;
    
    modData.setString("Crc", newValue);
    aidConfig = true;
  }

  public String getCRCCLCNT() {
    return modData.getString("CrcClearCount");
  }

  public void setCRCCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("CrcClearCount"))) return;
    
    modData.setString("CrcClearCount", newValue);
  }

  public String getCRCERCNT() {
    return modData.getString("CrcErrorCount");
  }

  public void setCRCERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("CrcErrorCount"))) return;
    
    modData.setString("CrcErrorCount", newValue);
  }

  public String getCV() {
    return modData.getString("CV");
  }

  public void setCV(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("CV"))) return;
    
    modData.setString("CV", newValue);
  }

  public String getCV1() {
    return modData.getString("CV1");
  }

  public void setCV1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("CV1"))) return;
    
    modData.setString("CV1", newValue);
  }

  public String getCV100() {
    return modData.getString("CV100");
  }

  public void setCV100(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("CV100"))) return;
    
    modData.setString("CV100", newValue);
  }

  public String getDATE() {
    return modData.getString("Date");
  }

  public void setDATE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Date"))) return;
    
    modData.setString("Date", newValue);
  }

  public String getDELAY() {
    return modData.getString("Delay: ");
  }

  public void setDELAY(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Delay: "))) return;
    
    modData.setString("Delay: ", newValue);
    aidConfig = true;
  }

  public String getE1SSMBIT() {
    return modData.getString("E1SsmBit");
  }

  public void setE1SSMBIT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("E1SsmBit"))) return;
    
    modData.setString("E1SsmBit", newValue);
    aidConfig = true;
  }

  public String getF100() {
    return modData.getString("F100");
  }

  public void setF100(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F100"))) return;
    
    modData.setString("F100", newValue);
  }

  public String getF1000() {
    return modData.getString("F1000");
  }

  public void setF1000(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F1000"))) return;
    
    modData.setString("F1000", newValue);
  }

  public String getF10000() {
    return modData.getString("F10000");
  }

  public void setF10000(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F10000"))) return;
    
    modData.setString("F10000", newValue);
  }

  public String getFIRMWAREREVISION() {
    return modData.getString("FirmwareRevision");
  }

  public void setFIRMWAREREVISION(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("FirmwareRevision"))) return;
    
    modData.setString("FirmwareRevision", newValue);
  }

  public String getF100LIM1() {
    return modData.getString("F100LIM1");
  }

  /**
   * The F and M LIM, MOD and TMPER setters from here on all raise aidConfig. The plain setF100,
   * setF1000 and setF10000 above raise no flag, while the plain setM100, setM1000 and setM10000
   * below do raise aidConfig.
   */
  public void setF100LIM1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F100LIM1"))) return;
    
    modData.setString("F100LIM1", newValue);
    aidConfig = true;
  }

  public String getF100LIM2() {
    return modData.getString("F100LIM2");
  }

  public void setF100LIM2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F100LIM2"))) return;
    
    modData.setString("F100LIM2", newValue);
    aidConfig = true;
  }

  public String getF100MOD1() {
    return modData.getString("F100MOD1");
  }

  public void setF100MOD1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F100MOD1"))) return;
    
    modData.setString("F100MOD1", newValue);
    aidConfig = true;
  }

  public String getF100MOD2() {
    return modData.getString("F100MOD2");
  }

  public void setF100MOD2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F100MOD2"))) return;
    
    modData.setString("F100MOD2", newValue);
    aidConfig = true;
  }

  public String getF1000LIM1() {
    return modData.getString("F1000LIM1");
  }

  public void setF1000LIM1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F1000LIM1"))) return;
    
    modData.setString("F1000LIM1", newValue);
    aidConfig = true;
  }

  public String getF1000LIM2() {
    return modData.getString("F1000LIM2");
  }

  public void setF1000LIM2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F1000LIM2"))) return;
    
    modData.setString("F1000LIM2", newValue);
    aidConfig = true;
  }

  public String getF1000MOD1() {
    return modData.getString("F1000MOD1");
  }

  public void setF1000MOD1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F1000MOD1"))) return;
    
    modData.setString("F1000MOD1", newValue);
    aidConfig = true;
  }

  public String getF1000MOD2() {
    return modData.getString("F1000MOD2");
  }

  public void setF1000MOD2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F1000MOD2"))) return;
    
    modData.setString("F1000MOD2", newValue);
    aidConfig = true;
  }

  public String getF10000LIM1() {
    return modData.getString("F10000LIM1");
  }

  public void setF10000LIM1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F10000LIM1"))) return;
    
    modData.setString("F10000LIM1", newValue);
    aidConfig = true;
  }

  public String getF10000LIM2() {
    return modData.getString("F10000LIM2");
  }

  public void setF10000LIM2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F10000LIM2"))) return;
    
    modData.setString("F10000LIM2", newValue);
    aidConfig = true;
  }

  public String getF10000MOD1() {
    return modData.getString("F10000MOD1");
  }

  public void setF10000MOD1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F10000MOD1"))) return;
    
    modData.setString("F10000MOD1", newValue);
    aidConfig = true;
  }

  public String getF10000MOD2() {
    return modData.getString("F10000MOD2");
  }

  public void setF10000MOD2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F10000MOD2"))) return;
    
    modData.setString("F10000MOD2", newValue);
    aidConfig = true;
  }

  public String getFRAMETYPE() {
    return modData.getString("FrameType");
  }

  public void setFRAMETYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("FrameType"))) return;
    
    modData.setString("FrameType", newValue);
    aidConfig = true;
  }

  public String getF100TMPER() {
    return modData.getString("F100TMPER");
  }

  public void setF100TMPER(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F100TMPER"))) return;
    
    modData.setString("F100TMPER", newValue);
    aidConfig = true;
  }

  public String getF1000TMPER() {
    return modData.getString("F1000TMPER");
  }

  public void setF1000TMPER(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F1000TMPER"))) return;
    
    modData.setString("F1000TMPER", newValue);
    aidConfig = true;
  }

  public String getF10000TMPER() {
    return modData.getString("F10000TMPER");
  }

  public void setF10000TMPER(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("F10000TMPER"))) return;
    
    modData.setString("F10000TMPER", newValue);
    aidConfig = true;
  }

  public String getLEVEL() {
    return modData.getString("Level");
  }

  public void setLEVEL(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Level"))) return;
    
    modData.setString("Level", newValue);
    aidConfig = true;
  }

  public String getLOSCLCNT() {
    return modData.getString("LosClearCount");
  }

  public void setLOSCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("LosClearCount"))) return;
    
    modData.setString("LosClearCount", newValue);
  }

  public String getLOSERCNT() {
    return modData.getString("LosErrorCount");
  }

  public void setLOSERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("LosErrorCount"))) return;
    
    modData.setString("LosErrorCount", newValue);
  }

  public String getM100() {
    return modData.getString("M100");
  }

  public void setM100(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M100"))) return;
    
    modData.setString("M100", newValue);
    aidConfig = true;
  }

  public String getM1000() {
    return modData.getString("M1000");
  }

  public void setM1000(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M1000"))) return;
    
    modData.setString("M1000", newValue);
    aidConfig = true;
  }

  public String getM10000() {
    return modData.getString("M10000");
  }

  public void setM10000(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M10000"))) return;
    
    modData.setString("M10000", newValue);
    aidConfig = true;
  }

  public String getM100LIM1() {
    return modData.getString("M100LIM1");
  }

  public void setM100LIM1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M100LIM1"))) return;
    
    modData.setString("M100LIM1", newValue);
    aidConfig = true;
  }

  public String getM100LIM2() {
    return modData.getString("M100LIM2");
  }

  public void setM100LIM2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M100LIM2"))) return;
    
    modData.setString("M100LIM2", newValue);
    aidConfig = true;
  }

  public String getM100MOD1() {
    return modData.getString("M100MOD1");
  }

  public void setM100MOD1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M100MOD1"))) return;
    
    modData.setString("M100MOD1", newValue);
    aidConfig = true;
  }

  public String getM100MOD2() {
    return modData.getString("M100MOD2");
  }

  public void setM100MOD2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M100MOD2"))) return;
    
    modData.setString("M100MOD2", newValue);
    aidConfig = true;
  }

  public String getM1000LIM1() {
    return modData.getString("M1000LIM1");
  }

  public void setM1000LIM1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M1000LIM1"))) return;
    
    modData.setString("M1000LIM1", newValue);
    aidConfig = true;
  }

  public String getM1000LIM2() {
    return modData.getString("M1000LIM2");
  }

  public void setM1000LIM2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M1000LIM2"))) return;
    
    modData.setString("M1000LIM2", newValue);
    aidConfig = true;
  }

  public String getM1000MOD1() {
    return modData.getString("M1000MOD1");
  }

  public void setM1000MOD1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M1000MOD1"))) return;
    
    modData.setString("M1000MOD1", newValue);
    aidConfig = true;
  }

  public String getM1000MOD2() {
    return modData.getString("M1000MOD2");
  }

  public void setM1000MOD2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M1000MOD2"))) return;
    
    modData.setString("M1000MOD2", newValue);
    aidConfig = true;
  }

  public String getM10000LIM1() {
    return modData.getString("M10000LIM1");
  }

  public void setM10000LIM1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M10000LIM1"))) return;
    
    modData.setString("M10000LIM1", newValue);
    aidConfig = true;
  }

  public String getM10000LIM2() {
    return modData.getString("M10000LIM2");
  }

  public void setM10000LIM2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M10000LIM2"))) return;
    
    modData.setString("M10000LIM2", newValue);
    aidConfig = true;
  }

  public String getM10000MOD1() {
    return modData.getString("M10000MOD1");
  }

  public void setM10000MOD1(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M10000MOD1"))) return;
    
    modData.setString("M10000MOD1", newValue);
    aidConfig = true;
  }

  public String getM10000MOD2() {
    return modData.getString("M10000MOD2");
  }

  public void setM10000MOD2(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M10000MOD2"))) return;
    
    modData.setString("M10000MOD2", newValue);
    aidConfig = true;
  }

  public String getMODE() {
    return modData.getString("Mode");
  }

  /**
   * Stores without raising a flag, unlike setREFMODE, setPAISMODE, setPBPVMODE, setPCRCMODE,
   * setPLOSMODE and setPOOFMODE, which all raise aidConfig.
   */
  public void setMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Mode"))) return;
    
    modData.setString("Mode", newValue);
  }

  public String getMODULETYPE() {
    return modData.getString("ModuleType");
  }

  public void setMODULETYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("ModuleType"))) return;
    
    modData.setString("ModuleType", newValue);
  }

  public String getM100TMPER() {
    return modData.getString("M100TMPER");
  }

  public void setM100TMPER(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M100TMPER"))) return;
    
    modData.setString("M100TMPER", newValue);
    aidConfig = true;
  }

  public String getM1000TMPER() {
    return modData.getString("M1000TMPER");
  }

  public void setM1000TMPER(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M1000TMPER"))) return;
    
    modData.setString("M1000TMPER", newValue);
    aidConfig = true;
  }

  public String getM10000TMPER() {
    return modData.getString("M10000TMPER");
  }

  public void setM10000TMPER(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("M10000TMPER"))) return;
    
    modData.setString("M10000TMPER", newValue);
    aidConfig = true;
  }

  public String getNAME() {
    return modData.getString("Name");
  }

  /**
   * Raises statusBar as well as aidConfig. A rename therefore refreshes the status bar for every
   * AID prefix, but refreshes a config view only for SYS, CLK or INP AIDs.
   */
  public void setNAME(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Name"))) return;
    
    modData.setString("Name", newValue);
    aidConfig = true;
    statusBar = true;
  }

  public String getNETYPE() {
    return modData.getString("NetworkElementType");
  }

  public void setNETYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("NetworkElementType"))) return;
    
    modData.setString("NetworkElementType", newValue);
  }

  public String getOOFCLCNT() {
    return modData.getString("OofClearCount");
  }

  public void setOOFCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("OofClearCount"))) return;
    
    modData.setString("OofClearCount", newValue);
  }

  public String getOOFERCNT() {
    return modData.getString("OofErrorCount");
  }

  public void setOOFERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("OofErrorCount"))) return;
    
    modData.setString("OofErrorCount", newValue);
  }

  public String getPAISCLCNT() {
    return modData.getString("PAisClearCount");
  }

  public void setPAISCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PAisClearCount"))) return;
    
    modData.setString("PAisClearCount", newValue);
    aidConfig = true;
  }

  public String getPAISERCNT() {
    return modData.getString("PAisErrorCount");
  }

  public void setPAISERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PAisErrorCount"))) return;
    
    modData.setString("PAisErrorCount", newValue);
    aidConfig = true;
  }

  public String getPAISMODE() {
    return modData.getString("PAisMode");
  }

  public void setPAISMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PAisMode"))) return;
    
    modData.setString("PAisMode", newValue);
    aidConfig = true;
  }

  public String getPBPVCLCNT() {
    return modData.getString("PBpvClearCount");
  }

  public void setPBPVCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PBpvClearCount"))) return;
    
    modData.setString("PBpvClearCount", newValue);
    aidConfig = true;
  }

  public String getPBPVERCNT() {
    return modData.getString("PBpvErrorCount");
  }

  public void setPBPVERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PBpvErrorCount"))) return;
    
    modData.setString("PBpvErrorCount", newValue);
    aidConfig = true;
  }

  public String getPBPVMODE() {
    return modData.getString("PBpvMode");
  }

  public void setPBPVMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PBpvMode"))) return;
    
    modData.setString("PBpvMode", newValue);
    aidConfig = true;
  }

  public String getPCRCCLCNT() {
    return modData.getString("PCrcClearCount");
  }

  public void setPCRCCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PCrcClearCount"))) return;
    
    modData.setString("PCrcClearCount", newValue);
    aidConfig = true;
  }

  public String getPCRCERCNT() {
    return modData.getString("PCrcErrorCount");
  }

  public void setPCRCERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PCrcErrorCount"))) return;
    
    modData.setString("PCrcErrorCount", newValue);
    aidConfig = true;
  }

  public String getPCRCMODE() {
    return modData.getString("PCrcMode");
  }

  public void setPCRCMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PCrcMode"))) return;
    
    modData.setString("PCrcMode", newValue);
    aidConfig = true;
  }

  public String getPLEVEL() {
    return modData.getString("PLevel");
  }

  public void setPLEVEL(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PLevel"))) return;
    
    modData.setString("PLevel", newValue);
    aidConfig = true;
  }

  public String getPLOSCLCNT() {
    return modData.getString("PLosClearCount");
  }

  public void setPLOSCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PLosClearCount"))) return;
    
    modData.setString("PLosClearCount", newValue);
    aidConfig = true;
  }

  public String getPLOSERCNT() {
    return modData.getString("PLosErrorCount");
  }

  public void setPLOSERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PLosErrorCount"))) return;
    
    modData.setString("PLosErrorCount", newValue);
    aidConfig = true;
  }

  public String getPLOSMODE() {
    return modData.getString("PLosMode");
  }

  public void setPLOSMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PLosMode"))) return;
    
    modData.setString("PLosMode", newValue);
    aidConfig = true;
  }

  public String getPOOFCLCNT() {
    return modData.getString("POofClearCount");
  }

  public void setPOOFCLCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("POofClearCount"))) return;
    
    modData.setString("POofClearCount", newValue);
    aidConfig = true;
  }

  public String getPOOFERCNT() {
    return modData.getString("POofErrorCount");
  }

  public void setPOOFERCNT(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("POofErrorCount"))) return;
    
    modData.setString("POofErrorCount", newValue);
    aidConfig = true;
  }

  public String getPOOFMODE() {
    return modData.getString("POofMode");
  }

  public void setPOOFMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("POofMode"))) return;
    
    modData.setString("POofMode", newValue);
    aidConfig = true;
  }

  public String getPTAU() {
    return modData.getString("PTau");
  }

  /**
   * Raises aidConfig, whereas setSTAU further down only stores. A change to the S-prefixed value
   * alone therefore sends nothing.
   */
  public void setPTAU(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("PTau"))) return;
    
    modData.setString("PTau", newValue);
    aidConfig = true;
  }

  public String getREFAID() {
    return modData.getString("Reference AID: ");
  }

  /**
   * This setter and setSEL are the only two that raise aidConfig, statusBar and ledInfo together.
   * For an AID such as CLK-1, a change yields four messages in order: an LED message for CLK-1, an
   * LED message for OTP, a StatusBarMessage and a ClockConfigMessage.
   */
  public void setREFAID(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Reference AID: "))) return;
    
    modData.setString("Reference AID: ", newValue);
    aidConfig = true;
    statusBar = true;
    ledInfo = true;
  }

  public String getREFMODE() {
    return modData.getString("Reference Mode: ");
  }

  public void setREFMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Reference Mode: "))) return;
    
    modData.setString("Reference Mode: ", newValue);
    aidConfig = true;
  }

  public String getSEL() {
    return modData.getString("Sel");
  }

  /**
   * Raises the same three flags as setREFAID. For an AID such as FG-2, the result is LED messages
   * for FG-2 and for OTP plus a StatusBarMessage. No config message follows, because the aidConfig
   * block tests only SYS, CLK and INP.
   */
  public void setSEL(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Sel"))) return;
    
    modData.setString("Sel", newValue);
    aidConfig = true;
    statusBar = true;
    ledInfo = true;
  }

  public String getSIGNALFREQ() {
    return modData.getString("SignalFreq");
  }

  public void setSIGNALFREQ(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("SignalFreq"))) return;
    
    modData.setString("SignalFreq", newValue);
    aidConfig = true;
  }

  public String getSIGNALTYPE() {
    return modData.getString("SignalType");
  }

  public void setSIGNALTYPE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("SignalType"))) return;
    
    modData.setString("SignalType", newValue);
    aidConfig = true;
  }

  public String getSLEVEL() {
    return modData.getString("SLevel");
  }

  /**
   * Only stores the value, while setLEVEL and setPLEVEL raise aidConfig. A change to this entry
   * alone triggers no message.
   */
  public void setSLEVEL(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("SLevel"))) return;
    
    modData.setString("SLevel", newValue);
  }

  public String getSQLMODE() {
    return modData.getString("SqlMode");
  }

  public void setSQLMODE(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("SqlMode"))) return;
    
    modData.setString("SqlMode", newValue);
    aidConfig = true;
  }

  public String getSSM() {
    return modData.getString("SSM");
  }

  public void setSSM(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("SSM"))) return;
    
    modData.setString("SSM", newValue);
    aidConfig = true;
  }

  public String getSTATUS() {
    return modData.getString("Status");
  }

  /**
   * Raises aidStatus and ledInfo but not aidConfig. For an AID such as INP-3, a change yields an
   * LED message for INP-3 and an InputPortStatusMessage.
   */
  public void setSTATUS(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Status"))) return;
    
    modData.setString("Status", newValue);
    aidStatus = true;
    ledInfo = true;
  }

  public String getSTAU() {
    return modData.getString("STau");
  }

  public void setSTAU(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("STau"))) return;
    
    modData.setString("STau", newValue);
  }

  public String getTERMINATION() {
    return modData.getString("Termination");
  }

  public void setTERMINATION(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Termination"))) return;
    
    modData.setString("Termination", newValue);
    aidConfig = true;
  }

  public String getTIME() {
    return modData.getString("Time");
  }

  public void setTIME(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Time"))) return;
    
    modData.setString("Time", newValue);
  }

  public String getTL1SECURITY() {
    return modData.getString("TL1 Security: ");
  }

  public void setTL1SECURITY(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("TL1 Security: "))) return;
    
    modData.setString("TL1 Security: ", newValue);
    aidConfig = true;
  }

  public String getZS() {
    return modData.getString("Zs");
  }

  public void setZS(String newValue) {
    if (newValue == null) return;
    if (newValue.equals(modData.getString("Zs"))) return;
    
    modData.setString("Zs", newValue);
    aidConfig = true;
  }

  public String[] getSALRM() {
    return modData.getStringArray("StatusAlarm");
  }

  /**
   * Raises every flag except aidConfig. One changed list can therefore produce LED, status bar,
   * logical view and system status messages, plus a per-prefix status message, in a single
   * notifyUI pass.
   */
  public void setSALRM(String[] newValue) {
    
    // arrayChanged treats a missing stored array as a change, so the first assignment always
    // stores and raises the flags. An array equal element by element returns here and leaves the
    // flags untouched.
    if (arrayChanged(newValue,modData.getStringArray("StatusAlarm")) == false) return;
    
    modData.setStringArray("StatusAlarm", newValue);

    aidStatus = true;
    statusBar = true;
    systemStatus = true;
    ledInfo = true;
    logicalView = true;
  }

  public String[] getSALRMAID() {
    return modData.getStringArray("StatusAlarmAid");
  }

  public void setSALRMAID(String[] newValue) {
    // setSALRMAID, setSCONDSCR and setSRVEFF only store their arrays. A change to them reaches the
    // screen only when another setter in the same batch raises a flag.
    if (arrayChanged(newValue,modData.getStringArray("StatusAlarmAid")) == false) return;    
    modData.setStringArray("StatusAlarmAid", newValue);
  }

  public String[] getSCONDSCR() {
    return modData.getStringArray("StatusCondScr");
  }

  public void setSCONDSCR(String[] newValue) {
    if (arrayChanged(newValue,modData.getStringArray("StatusCondScr")) == false) return;    
    modData.setStringArray("StatusCondScr", newValue);
  }

  public String[] getSCONDTYPE() {
    return modData.getStringArray("StatusCondType");
  }

  public void setSCONDTYPE(String[] newValue) {
    // Raises the same five flags as setSALRM. Because the flags are booleans, changing several of
    // these arrays in one batch still produces only one message per area.
    if (arrayChanged(newValue,modData.getStringArray("StatusCondType")) == false) return;    
    modData.setStringArray("StatusCondType", newValue);
    aidStatus = true;
    statusBar = true;
    systemStatus = true;
    ledInfo = true;
    logicalView = true;
  }

  public String[] getSNTFCNCDE() {
    return modData.getStringArray("StatusNtfcncde");
  }

  public void setSNTFCNCDE(String[] newValue) {
    if (arrayChanged(newValue,modData.getStringArray("StatusNtfcncde")) == false) return;    
    modData.setStringArray("StatusNtfcncde", newValue);
    aidStatus = true;
    statusBar = true;
    systemStatus = true;
    ledInfo = true;
    logicalView = true;
  }

  public String[] getSRVEFF() {
    return modData.getStringArray("ServiceEffecting");
  }

  public void setSRVEFF(String[] newValue) {
    if (arrayChanged(newValue,modData.getStringArray("ServiceEffecting")) == false) return;    
    modData.setStringArray("ServiceEffecting", newValue);
  }

  /**
   * Delegates entirely to the DataObject, so the text reflects the stored entries and none of the
   * dirty flags.
   */
  public String toString() {
    return modData.toString();
  }
  
  /**
   * Clears the flags but leaves modData untouched. notifyUI never clears the flags itself. Without
   * a reset after each notify, the same messages are sent again on the next call. Without a reset
   * before a batch, flags left over from earlier changes add their messages too.
   */
  public void reset() {
    aidConfig = false;
    aidStatus = false;
    statusBar = false;
    systemStatus = false;
    ledInfo = false;
    logicalView = false;
  }
  
  /**
   * Checks the flags in a fixed order: LED, status bar, logical view, system status, per-AID
   * status, then per-AID config. For each case that applies, it sends a ScreenMessage carrying
   * only AID and MessageType to the network element. It reads the flags but does not clear them.
   */
  public void notifyUI(IPDRouter arouter) {
    // The network element is fetched once and receives every message sent during this call.
    INetworkElement ne = arouter.getNetworkElement();
    // lsm is reassigned before every send. Each message is taken from the pool afresh rather than
    // refilling one that was already handed to processCommand.
    IStringMessage lsm = null;
    if (ledInfo) {
      lsm = MessagePool.getStringMessage("ScreenMessage");
      // taid is tested with startsWith, so the AID must be non-null whenever ledInfo is raised.
      // The aidStatus and aidConfig blocks below call startsWith on the AID in the same way.
      String taid = getAID();
      lsm.setString("AID",taid);
      lsm.setString("MessageType","LEDInfoMessage");
      ne.processCommand(lsm);
      // Frame generator and clock changes also refresh the OTP LEDs
      if (taid.startsWith("FG") || taid.startsWith("CLK")) {
        // This second message uses the literal AID OTP, not the current AID. For an AID such as
        // CLK-1, the LED block therefore sends two messages, one for CLK-1 and then one for OTP.
        lsm = MessagePool.getStringMessage("ScreenMessage");        
        lsm.setString("AID","OTP");
        lsm.setString("MessageType","LEDInfoMessage");
        ne.processCommand(lsm);
      }
    }
    // Unlike the aidStatus and aidConfig blocks, the status bar, logical view and system status
    // blocks send whatever the AID prefix is.
    if (statusBar) {
      lsm = MessagePool.getStringMessage("ScreenMessage");
      lsm.setString("AID",getAID());
      lsm.setString("MessageType","StatusBarMessage");
      ne.processCommand(lsm);
    }
    if (logicalView) {
      lsm = MessagePool.getStringMessage("ScreenMessage");
      lsm.setString("AID",getAID());
      lsm.setString("MessageType","LogicalViewAlarmMessage");
      ne.processCommand(lsm);
    }
    // systemStatus implies aidStatus, so for a SYS AID this block and the SYS branch in the
    // aidStatus block below each send a SystemStatusMessage, giving two in one call.
    if (systemStatus) {
      lsm = MessagePool.getStringMessage("ScreenMessage");
      lsm.setString("AID",getAID());
      lsm.setString("MessageType","SystemStatusMessage");
      ne.processCommand(lsm);
    }
    // The prefixes tested are SYS, CPU, CLK, FG, OTP and INP, and none of them is a prefix of
    // another, so at most one branch sends. An AID with any other prefix gets no status message
    // from this block.
    if (aidStatus) {
      String taid = getAID();
      if (taid.startsWith("SYS")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","SystemStatusMessage");
        ne.processCommand(lsm);        
      }
      if (taid.startsWith("CPU")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","CpuStatusMessage");
        ne.processCommand(lsm);
      }
      if (taid.startsWith("CLK")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","ClockStatusMessage");
        ne.processCommand(lsm);
      }
      if (taid.startsWith("FG")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","FrameGeneratorStatusMessage");
        ne.processCommand(lsm);
      }
      if (taid.startsWith("OTP")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","OutputStatusMessage");
        ne.processCommand(lsm);
      }
      if (taid.startsWith("INP")) {
        // A hyphen after the first character selects the port variant. INP-3 gives index 3 and an
        // InputPortStatusMessage. INP or INP3 give -1 and an InputStatusMessage.
        int index = taid.indexOf("-");
        if (index > 0) {
          lsm = MessagePool.getStringMessage("ScreenMessage");
          lsm.setString("AID",getAID());
          lsm.setString("MessageType","InputPortStatusMessage");
          ne.processCommand(lsm);
        } else {
          lsm = MessagePool.getStringMessage("ScreenMessage");
          lsm.setString("AID",getAID());
          lsm.setString("MessageType","InputStatusMessage");
          ne.processCommand(lsm);
        }
      }
    }
    // Only SYS, CLK and INP AIDs have config messages. For CPU, FG or OTP AIDs, a raised aidConfig
    // ends with nothing sent.
    if (aidConfig) {
      String taid = getAID();
      if (taid.startsWith("SYS")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","SystemConfigMessage");
        ne.processCommand(lsm);        
      }
      if (taid.startsWith("CLK")) {
        lsm = MessagePool.getStringMessage("ScreenMessage");
        lsm.setString("AID",getAID());
        lsm.setString("MessageType","ClockConfigMessage");
        ne.processCommand(lsm);
      }
      if (taid.startsWith("INP")) {
        // Applies the same hyphen test as the status block: INP-3 gets an InputPortConfigMessage,
        // while a bare INP gets an InputConfigMessage.
        int index = taid.indexOf("-");
        if (index > 0) {
          lsm = MessagePool.getStringMessage("ScreenMessage");
          lsm.setString("AID",getAID());
          lsm.setString("MessageType","InputPortConfigMessage");
          ne.processCommand(lsm);
        } else {
          lsm = MessagePool.getStringMessage("ScreenMessage");
          lsm.setString("AID",getAID());
          lsm.setString("MessageType","InputConfigMessage");
          ne.processCommand(lsm);
        }
      }
    }    
  }
  
 /**
  * Returns true when the arrays differ in content. A null old array or a different length counts
  * as changed. Otherwise elements are compared in order, with two nulls treated as equal and a
  * null against a non-null treated as different. Example: old {"a", null} against new {"a", null}
  * returns false. Against new {"a", "b"}, it returns true at index 1 through the old-null check.
  */
 private boolean arrayChanged(String[] newStr,String[] oldStr) {
   if (oldStr == null) return true;
   // This line is reached only with a non-null old array. newStr's length is read here, so newStr
   // must be non-null.
   if (newStr.length != oldStr.length) return true;
   for (int i=0; i<newStr.length;i++) {
     if (oldStr[i] == null) {
       if (newStr[i] != null) return true;
     }
     if (newStr[i] == null) {
       if (oldStr[i] != null) return true;
     }
     // Any case where only one element is null has already returned, so this guard passes only
     // when both elements are non-null, and equals is never called on null.
     if (!(newStr[i] == null && oldStr[i]== null)) {
       if (newStr[i].equals(oldStr[i]) == false) return true;
     }     
   }
   // Same length and every element equal, so the calling setter returns without storing or raising
   // any flag.
   return false;
 }
  
  
}
