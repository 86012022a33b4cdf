/*
 * Parses the Data text of retrieve responses into one device's CommonData record. Each parse
 * method splits the response into lines, splits each line into tokens and passes the tokens in
 * fixed order to CommonData setters. The setter order must therefore match the field order of the
 * response, and a multi-line response leaves the last line's values. parseRtrv_Alms also reports
 * the highest alarm to the network element, and parseRtrv_Fwver takes the device name from the SID
 * field.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.prs50.pd.datatree.CommonData;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;

public class ParseTL1Rtrv implements IPRS50
{
   private String aid = null;
   /**
    * Every parse method writes into this one record, so it accumulates fields from all responses
    * parsed so far.
    */
   private CommonData currentData = null;
   private IPDRouter pdRouter = null;
   private INetworkElement ne = null;
   private CommonUtils utils = null;
   
   public ParseTL1Rtrv(String aaid, CommonData acd, IPDRouter arouter)
   {
      aid = aaid;
      currentData = acd;
      pdRouter = arouter;
      ne = pdRouter.getNetworkElement();
      utils = new CommonUtils(pdRouter);
   }
   
   public void parseRtrv_Alms(IStringMessage rspmsg)
   {
      String hAlarm = "";
      // Starts as "" so that setAlarm after the loop gets the first token of the last line, or ""
      // when the response had no lines.
      ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
      while(rsp.hasMoreLines()) {
          ResponseData line = new ResponseData(rsp.getLine(),":,");
          // The first token is the highest alarm, and the next five fill ALARM1 to ALARM5 in
          // order.
          hAlarm = line.nextToken();
          currentData.setHIGHESTALARM(hAlarm);
          currentData.setALARM1(line.nextToken());
          currentData.setALARM2(line.nextToken());
          currentData.setALARM3(line.nextToken());
          currentData.setALARM4(line.nextToken());
          currentData.setALARM5(line.nextToken());
      }
      ne.setAlarm("",hAlarm);
   }   
   
   public void parseRtrv_Cons(IStringMessage rspmsg)
   {
      // Thirteen tokens per line, split on ':' and ','. Adding or removing a setter shifts every
      // later field by one position.
      ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
      while(rsp.hasMoreLines()) {
         ResponseData line = new ResponseData(rsp.getLine(),":,");
         currentData.setMASSSPECVOLTAGE(line.nextToken());
         currentData.setIONIZERVOLTAGE(line.nextToken());
         currentData.setHARDWAREGAIN(line.nextToken());
         currentData.setFCOMPENSATION1(line.nextToken());
         currentData.setFCOMPENSATION2(line.nextToken());
         currentData.setFCOMPENSATION3(line.nextToken());
         currentData.setFCOMPENSATION4(line.nextToken());
         currentData.setLEVEL126MHZ(line.nextToken());
         currentData.setZEEMANOFFSET(line.nextToken());
         currentData.setFAUXILIARYOUTPUT(line.nextToken());
         currentData.setCONSOLEMODELANGUAGE(line.nextToken());
         currentData.setCOMMENTS(line.nextToken());
         currentData.setMODULEROMVERSION(line.nextToken());
      }
   }
   
   public void parseRtrv_Fwver(IStringMessage rspmsg)
   {
       // SID is read from the message itself, not from the Data text.
       currentData.setNAME(rspmsg.getString("SID"));
       ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
       while(rsp.hasMoreLines()) {
           // Split on ':' only, so commas inside the version stay in one token, and removeCRLF
           // turns its CRLF into a space.
           ResponseData line = new ResponseData(rsp.getLine(),":");
           currentData.setFIRMWAREVERSION(removeCRLF(line.nextToken()));
       }
   }
   
   public void parseRtrv_Vars(IStringMessage rspmsg)
   {
      // Thirty-six tokens per line are assigned in response order from LOOPORDER to
      // STANDARDDEVIATION. A value containing ':' or ',' would push every later field one place
      // along.
      ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
      while(rsp.hasMoreLines()) {
         ResponseData line = new ResponseData(rsp.getLine(),":,");
         currentData.setLOOPORDER(line.nextToken());
         currentData.setCESIUMSERVOMODE(line.nextToken());
         currentData.setSTATEINDICATOR(line.nextToken());
         currentData.setPLACEFAULTBUFFER1(line.nextToken());
         currentData.setPLACEFAULTBUFFER2(line.nextToken());
         currentData.setPLACEFAULTBUFFER3(line.nextToken());
         currentData.setPLACEFAULTBUFFER4(line.nextToken());
         currentData.setPLACEFAULTBUFFER5(line.nextToken());
         currentData.setCFIELDADJUST(line.nextToken());
         currentData.setFREQUENCYADJUST(line.nextToken());
         currentData.setV25SUPPLY(line.nextToken());
         currentData.setLOOPTIMECONSTANT(line.nextToken());
         currentData.setRAMSEYERROR(line.nextToken());
         currentData.setRABIRAMSEYERROR(line.nextToken());
         currentData.setZEEMANERROR(line.nextToken());
         currentData.setRABIZEEMANERROR(line.nextToken());
         currentData.setOCXOCONTROL(line.nextToken());
         currentData.setRAMSEYPEAK(line.nextToken());
         currentData.setCFIELDCONTROL(line.nextToken());
         currentData.setZEEMANPEAK(line.nextToken());
         currentData.setRAMSEYLEVELOFFSET(line.nextToken());
         currentData.setSOFTWAREGAIN(line.nextToken());
         currentData.setRAMSEYCONFIDENCE(line.nextToken());
         currentData.setMICROWAVEPOWER(line.nextToken());
         currentData.setV5POWERSUPPLY(line.nextToken());
         currentData.setINTERNALTEMPERATURE(line.nextToken());
         currentData.setVP15POWERSUPPLY(line.nextToken());
         currentData.setVM15POWERSUPPLY(line.nextToken());
         currentData.setCRYSTALOVENSTATE(line.nextToken());
         currentData.setCESIUMOVENSUPPLY(line.nextToken());
         currentData.setMASSSPECSUPPLY(line.nextToken());
         currentData.setIONIZERSUPPLY(line.nextToken());
         currentData.setCFIELDSUPPLY(line.nextToken());
         currentData.setEMHVSUPPLY(line.nextToken());
         currentData.setIPHVSUPPLY(line.nextToken());
         currentData.setSTANDARDDEVIATION(line.nextToken());
      }
  }
  
  /**
   * Replaces only the first CRLF with a single space, so "1.2\r\nA" becomes "1.2 A". Text without
   * a CRLF is returned unchanged, and later CRLFs remain.
   */
  public String removeCRLF(String astr)
  {
      StringBuffer sb1 = new StringBuffer(astr);
      int start = sb1.indexOf("\r\n");
      if(start < 0)
         return astr;
      StringBuffer sb2 = sb1.replace(start,start+2," ");
      return sb2.toString();
  }
}
