package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Holds common SSU2000 card values as strings in one DataObject, keyed by fixed names. Each setter
 * ignores null and unchanged input. On a real change it stores the value and raises the boolean
 * flags for every view that shows that value, so the flags tell which module or port data has
 * changed.
 */
public class CommonData implements ISSU2000
{
    /**
     * Backing store for every getter and setter here. Each getter and setter pair must use the
     * same literal key, or reads and writes land on different entries.
     */
    private DataObject modData = new DataObject();

    /**
     * Change flags, all false at construction. Code in this class only ever sets them to true.
     * Once raised, a flag stays raised in this object.
     */
    private boolean E1InputModuleStatus=false;
    private boolean CCOutputModuleStatus=false;
    private boolean ClockModuleStatus=false;
    private boolean CommModuleStatus=false;
    private boolean CCInputModuleStatus=false;
    private boolean DS1InputModuleStatus=false;
    private boolean DS1OutputModuleStatus=false;
    private boolean E1OutputModuleStatus=false;
    private boolean GPSModuleStatus=false;
    private boolean Output2048ModuleConfig=false;
    private boolean Output2048ModuleStatus=false;
    private boolean OutputJSWModuleStatus=false;
    private boolean OutputJCCModuleStatus=false;
    private boolean OutputE12048ModuleConfig=false;
    private boolean OutputE12048ModuleStatus=false;
    private boolean OutputRS422ModuleStatus=false;
    private boolean LRUModuleConfig=false;
    private boolean LRUModuleStatus=false;
    private boolean LRUPortAlarmConfig=false;
    private boolean LRUPortAlarmStatus=false;
    private boolean LRUPortConfig=false;
    private boolean E1LRUModuleConfig=false;
    private boolean E1LRUModuleStatus=false;
    private boolean E1LRUPortAlarmConfig=false;
    private boolean E1LRUPortAlarmStatus=false;
    private boolean E1LRUPortConfig=false;
    private boolean SystemConfig=false;
    private boolean LEDInfo=false;
    private boolean JCCInputModuleStatus=false;
    private boolean JSWInputModuleStatus=false;
    private boolean NtpOutputModuleStatus=false;
    private boolean NtpOutputPortConfig=false;
    private boolean NtpOutputModuleConfig=false;
    
              
    /**
     * Reports whether two string arrays differ element by element. A null oldStr counts as
     * changed, so a first snapshot always reports a change. newStr must not be null, because its
     * length is read before any null check. Example: {"A", null} against {"A", null} gives false,
     * and {"A"} against {"A", "B"} gives true on length alone.
     */
    private boolean arrayChanged ( String [] newStr, String[] oldStr)
    {
        if ( oldStr==null) return true;
        if ( newStr.length!= oldStr.length) return true;
        
        for ( int i=0; i<newStr.length; i++)
        {
            // These two checks return on a one-sided null. The equals call below therefore only
            // runs when both elements are non-null. Two nulls at the same index count as equal,
            // and the loop moves on.
            if ( (oldStr[i]==null) && (newStr[i] !=null)) return true; 
            if ( (newStr[i]==null) && (oldStr[i] !=null)) return true;
            if ( ( (newStr[i]!=null) || (oldStr[i]!=null) ) && (! newStr[i].equals( oldStr[i])) ) return true;                
        }
        return false;
    }
 
//========================================================================
      /**
       * Method which Returns the LRU Module status ot Shelf Controller card 
       * 
       *@return String
       */ 
    public String getSLRUMSTAT()
    {        
        return modData.getString ("SLRUMstat");  
    }    
//========================================================================
      /**
       * Method to set the LRU status of Shelf Controller card 
       * 
       *@param newValue String
       */ 
    public void setSLRUMSTAT ( String newValue)
    {
        // A null value is ignored, so no setter here can clear a stored entry. If the stored entry
        // is null, equals returns false, so the new value is stored and the flags are raised.
        // Every setter below follows this same pattern.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUMstat")) ) 
            {
                modData.setString("SLRUMstat", newValue);
                // Module status raises every LRU and E1 LRU flag, including both port config flags
                // and LEDInfo. The E1 group is raised in step with the plain LRU group.
                LRUModuleStatus=true;  LRUModuleConfig=true;  LRUPortAlarmConfig=true;LRUPortAlarmStatus=true;LRUPortConfig=true;LEDInfo=true;
                E1LRUModuleStatus=true;  E1LRUModuleConfig=true;  E1LRUPortAlarmConfig=true;E1LRUPortAlarmStatus=true;E1LRUPortConfig=true;
            }
        }    
        
    }   
    //========================================================================
      /**
       * Method which Returns the LRU clock source Shelf Controller card 
       * 
       *@return String
       */ 
    public String getSLRUCLKSRC()
    {
        return modData.getString ("SLRUClksrc");
    }    
    //========================================================================
      /**
       * Method to Set the LRU clock source Shelf Controller card 
       * 
       *@param newValue String
       */ 
    public void setSLRUCLKSRC ( String newValue)
    {
        if  (newValue!=null)  {
            if( ! newValue.equals( modData.getString ("SLRUClksrc")) ) {
                modData.setString("SLRUClksrc", newValue);
                // Clock source raises module status, module config, both port alarm flags for each
                // group, and LEDInfo. It does not raise LRUPortConfig or E1LRUPortConfig.
                LRUModuleStatus=true;
                LRUPortAlarmConfig=true;            LRUPortAlarmStatus=true;
                LRUModuleConfig=true;                LEDInfo=true;
                E1LRUModuleStatus=true; 
                E1LRUPortAlarmConfig=true;   E1LRUPortAlarmStatus=true; E1LRUModuleConfig=true;
            }
        }
    }     
    
    //========================================================================
      /**
       * Method which returns the LRU Controlller AID Shelf Controlller card 
       * 
       *@return String
       */ 
    public String getSLRUCTAID()
    {
        return modData.getString ("SLRUCtaid");       
    }    
    //========================================================================
      /**
       * Method to Set the LRU Controlller AID Shelf Controlller card 
       * 
       *@param newValue String
       */    
    public void setSLRUCTAID ( String newValue)
    {
        if  (newValue!=null)  {   
            if( ! newValue.equals( modData.getString ("SLRUCtaid")) )   {
                modData.setString("SLRUCtaid", newValue);
                // Controller AID raises the same flags as clock source, again without either port
                // config flag.
                LRUModuleStatus=true;
                LRUPortAlarmConfig=true;     LRUPortAlarmStatus=true;
                LRUModuleConfig=true;         LEDInfo=true;
                
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;    E1LRUPortAlarmStatus=true;  E1LRUModuleConfig=true;
            }
        }
    }                     
    
    
    
        //========================================================================
    /**
     * Returns the LRU Port Status of Shelf Controlller card
     *
     * @return String
     */
    public String getSLRUPSTAT() {
        return modData.getString("SLRUPstat");
    }
    
    //========================================================================
    /**
     * Method to Set LRU Port status
     *
     * @param newValue String
     */
public void setSLRUPSTAT(String newValue) {
    if (newValue != null) {
        if (!newValue.equals(modData.getString("SLRUPstat"))) {
            modData.setString("SLRUPstat", newValue);
            // Port status raises the same full set as module status, including both port config
            // flags and LEDInfo.
            LRUPortAlarmConfig = true;
            LRUPortAlarmStatus = true;
            LRUModuleStatus = true;
            LRUPortConfig = true;
            LRUModuleConfig = true;
            LEDInfo = true;
            
                E1LRUPortAlarmConfig = true;
                E1LRUPortAlarmStatus = true;
                E1LRUModuleStatus = true;
                E1LRUPortConfig = true;
                E1LRUModuleConfig = true;
        }
    }
}  

    //========================================================================
      /**
       * Method which Returns the LRU Frame status of Shelf Controlller card
       * 
       *@return String
       */ 
    public String getSLRUFRAME( )
    {
        return modData.getString ("SLRUFrame");  
    }    
    //========================================================================
      /**
       * Method to Set LRU Frame status
       * 
       *@param newValue String
       */ 
    public void setSLRUFRAME ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUFrame")) ) 
            {
                modData.setString("SLRUFrame", newValue);
                // Frame, LOS, AIS, LOF, slip count and LOS side 2 each raise the same eight flags.
                // These are module status, module config and both port alarm flags for each group,
                // without port config or LEDInfo.
                LRUModuleStatus=true;            LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;            LRUModuleConfig=true;
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }
    }   
    //========================================================================
    /**
     * Returns the LRU Loss of Signal status of Shelf Controlller card
     *
     * @return String
     */
    public String getSLRULOS() {
        return modData.getString("SLRULos");
    }
    
    //========================================================================
    /**
     * Method to Set LRU LOS status
     *
     * @param newValue String
     */
    public void setSLRULOS(String newValue) {
        if (newValue != null) {
            if (!newValue.equals(modData.getString("SLRULos"))) {
                modData.setString("SLRULos", newValue);
                LRUModuleStatus = true;
                LRUPortAlarmConfig = true;
                LRUPortAlarmStatus = true;
                LRUModuleConfig = true;
                E1LRUModuleStatus = true;
                E1LRUPortAlarmConfig = true;
                E1LRUPortAlarmStatus = true;
                E1LRUModuleConfig = true;
            }
        }
    }
    
    //========================================================================
      /**
       * Method which Returns the LRU AIS status of Shelf Controlller card 
       * 
       *@return String
       */ 
    public String getSLRUAIS() 
    {
        return modData.getString ("SLRUAis");  
    }    
    //========================================================================
      /**
       * Method to Set LRU AIS status
       * 
       *@param newValue String
       */ 
    public void setSLRUAIS ( String newValue) 
    {
        if  (newValue!=null)   
        {
            if( ! newValue.equals( modData.getString ("SLRUAis")) ) 
            {
                modData.setString("SLRUAis", newValue);
                LRUModuleStatus=true;           LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;         LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;     E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;  E1LRUModuleConfig=true;
            }
        }
    }    
            
        
    
    
    //========================================================================
      /**
       * Method which Returns the LRU LOF status of Shelf Controlller card 
       * 
       *@return String
       */ 
    public String getSLRULOF()
    {
        return modData.getString ("SLRULof");  
    }    
    
    //========================================================================
      /**
       * Method to Set the LRU LOF status
       * 
       *@param newValue String
       */ 
    public void setSLRULOF ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRULof")) ) 
            {
                modData.setString("SLRULof", newValue);
                LRUModuleStatus=true;       LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;     LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;     
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }
    }        
        
        
     //========================================================================
      /**
       * Method to get the LRU BPV status
       * 
       *@return String
       */ 
    public String getSLRUBPV() 
    {
         return modData.getString ("SLRUBpv");  
    }    
    
    
    //========================================================================
      /**
       * Method to Set the LRU BPV status
       * 
       *@param newValue String
       */ 
    public void setSLRUBPV ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUBpv")) )
            {
                modData.setString("SLRUBpv", newValue);
                // BPV adds both port config flags to the frame and alarm set, but not LEDInfo.
                LRUPortAlarmConfig=true;        LRUPortAlarmStatus=true;
                LRUModuleStatus=true;            LRUPortConfig=true;
                LRUModuleConfig=true;        
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;    
                E1LRUPortAlarmStatus=true;      
                E1LRUPortConfig=true;
                E1LRUModuleConfig=true;
            }
        }
    }        
      
  
        //========================================================================
      /**
       * Method to get SLRU slip status
       * 
       *@return String
       */ 
    public String getSLRUSLIP()
    {
         
         return modData.getString ("SLRUSlip");  
    }    
    
    
    //========================================================================
      /**
       * Method to set SLRU slip status
       * 
       *@param newValue String
       */ 
    public void setSLRUSLIP ( String newValue) 
    {
        if  ( newValue != null) 
        {
            if( ! newValue.equals( modData.getString ("SLRUSlip")) ) 
            {
                modData.setString("SLRUSlip", newValue);
                // Shelf slip raises the same flags as BPV.
                LRUPortAlarmConfig=true;            LRUPortAlarmStatus=true;
                LRUModuleStatus=true;                LRUPortConfig=true; 
                LRUModuleConfig=true;        
                E1LRUModuleStatus=true; 
                E1LRUPortAlarmConfig=true; 
                E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true; 
                E1LRUModuleConfig=true;
            }
        }
    }           

  
  
        //========================================================================
      /**
       * Method to get SLRU Slip count
       * 
       *@return String
       */	
     public String getSLRUSLIPCOUNT()
    {
         return modData.getString ("SLRUSlipCount");  
    }    
         
      //========================================================================
      /**
       * Method to set SLRU Slip count
       * 
       *@param newValue  String
       */	
    public void setSLRUSLIPCOUNT ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUSlipCount")) ) 
            {
                modData.setString("SLRUSlipCount", newValue);
                LRUModuleStatus=true;         LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;         LRUModuleConfig=true;

                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }
    }     
            
      
      //========================================================================
      /**
       * Method to get SLRU LOS2
       * 
       *@return String
       */	    
    public String getSLRULOSSIDE2( )
    {
         return modData.getString ("SLRULosSide2");  
    }   
        
       //========================================================================
      /**
       * Method to set SLRU LOS2
       * 
       *@param newValue  String
       */	 
    public void setSLRULOSSIDE2 ( String newValue )
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRULosSide2")) )
            {
                modData.setString("SLRULosSide2", newValue);
                LRUModuleStatus=true;            LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;         LRUModuleConfig=true;

                E1LRUModuleStatus=true; 
                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true; 
                E1LRUModuleConfig=true;
            }
        }        
    }    
     //========================================================================
      /**
       * Method to get LRU cardID
       * 
       *@return String
       */	  
    public String getLRUCID()
    {    
        return  modData.getString ("LRUCID"); 
    }    
    
    
    //========================================================================
      /**
       * Method to set LRU ID
       * 
       *@param newValue  String
       */	    
    public void setLRUCID ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUCID")) )
            {
                modData.setString("LRUCID", newValue);
                // Card ID raises config and port alarm flags for both groups. It raises no module
                // status flag and no LEDInfo.
                LRUPortConfig=true;            LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;        LRUModuleConfig=true;

                E1LRUPortAlarmConfig=true;     E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true;          E1LRUModuleConfig=true;
            }
        }        
    }         
    
    
    
    //========================================================================
      /**
       * Method to get LRU Enable status
       * 
       *@return String
       */	      
    public String getLRUENABLE()
    {
         return modData.getString ("LRUEnable"); 
    }    
        
    
    //========================================================================
      /**
       * Method to set LRU Enable status
       * 
       *@param newValue  String
       */	      
    public void setLRUENABLE ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUEnable")) ) 
            {
                modData.setString("LRUEnable", newValue);
                // Enable state raises every LRU and E1 LRU flag plus LEDInfo, the same set as
                // module status.
                LRUPortAlarmConfig=true;           LRUPortAlarmStatus=true;
                LRUModuleStatus=true;              LRUPortConfig=true;
                LRUModuleConfig=true;              LEDInfo=true;

                E1LRUModuleStatus=true;

                E1LRUPortAlarmConfig=true;           E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true;                E1LRUModuleConfig=true;
            }
        }        

    }         
    
          //========================================================================
      /**
       * Method to get LBO status
       * 
       *@return String
       */	   
    public String getLRULBO()
    {
         return modData.getString ("LRULBO");  
    }    
    
    
         //========================================================================
      /**
       * Method to set LBO status
       * 
       *@param newValue String
       */	  
    public void setLRULBO ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRULBO")) ) 
            {
                modData.setString("LRULBO", newValue);
                // Line build-out raises only plain LRU port flags. No E1LRU flag and no module
                // flag changes here.
                LRUPortConfig=true;          LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;
            }
        }
    }            
    
             //========================================================================
      /**
       * Method to get LRU Slip Status 
       *@return String
       */	      
    public String getLRUSLIP()
    {
        return  modData.getString ("LRUSlip"); 
    }    
    
    
    
    
    //========================================================================
      /**
       * Method to set LRU Slip status  
       * 
       *@param newValue  String
       */	      
    public void setLRUSLIP ( String newValue)
    {           
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUSlip")) ) 
            {
                modData.setString("LRUSlip", newValue);
                // Per-port slip raises port config and both port alarm flags in each group. It
                // raises no module flag.
                LRUPortConfig=true;             LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;

                E1LRUPortAlarmConfig=true;      E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true; 
            }
        }        
    }           
    
                 //========================================================================
      /**
       * Method to get LRU FLT Status 
       *  
       * @return String 
       */	      
    public String getLRUFLT( )
    {    
        return modData.getString ("LRUFLT");          
    }    
    
                     
    //========================================================================
      /**
       * Method to set LRU FLT Status 
       * 
       * @param newValue  String
       */	      
    public void setLRUFLT ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUFLT")) ) 
            {
                modData.setString("LRUFLT", newValue);
                // Fault raises the same port-level set as the per-port slip setter.
                LRUPortConfig=true;           LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;

                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true;
            }
        }        
    }   
    
    
                         //========================================================================
      /**
       * Method to get DLRUT Time	
       * 
       * @return String
       */	      
    public String getDLRUTTIME()
    {
         return modData.getString ("DLRUTtime");        
    }    
    
 
    
    //========================================================================
      /**
       * Method to set DLRUT Time
       * 
       * @param newValue  String
       */	      
    public void setDLRUTTIME ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUTtime")) ) 
            {
                modData.setString("DLRUTtime", newValue);
                // Time is the only DLRU value that raises LRUPortConfig. It raises no E1LRU flag,
                // unlike the rate and error-second setters below.
                LRUModuleStatus=true;            LRUPortAlarmStatus=true;
                LRUModuleConfig=true;             LRUPortConfig=true;
            }
        }        

    }      
    
                         //========================================================================
      /**
       * Method to get DLRU 60S Rate	
       * 
       * @return String
       */	      
    public String getDLRU60SRATE()
    {     return modData.getString ("DLRU60srate");      
    }    
    
    
    
    //========================================================================
      /**
       * Method to set DLRU 60S Rate	
       * 
       * @param newValue  String
       */	      
    public void setDLRU60SRATE ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRU60srate")) ) 
            {
                modData.setString("DLRU60srate", newValue);
                // The 60S rate, 24H rate, ES, SES and SESR setters each raise module status, port
                // alarm status and module config for both groups. None of them raises either port
                // alarm config flag.
                LRUModuleStatus=true;         LRUPortAlarmStatus=true;
                LRUModuleConfig=true;         
                
                E1LRUModuleStatus=true;      E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;      
            }
        }        
    }         
    
                    
                         //========================================================================
      /**
       * Method to get DLRU 24H Rate	
       * 
       * @return String
       */	      
    public String getDLRU24HRATE()
    {     return modData.getString ("DLRU24hrate");     
    }    
    
    
    
    //========================================================================
      /**
       * Method to set DLRU 24H Rate
       * 
       * @param newValue  String
       */	      
    public void setDLRU24HRATE ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRU24hrate")) ) 
            {
                modData.setString("DLRU24hrate", newValue);
                LRUModuleStatus=true;          LRUPortAlarmStatus=true;
                LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;       E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }        
    }     
    //========================================================================
      /**
       * Method to get DLRU ES	
       * 
       * @return String
       */	      
    public String getDLRUES()
    {     return modData.getString ("DLRUEs"); 
        
    }    
 
    
    //========================================================================
      /**
       * Method to set DLRU ES
       * 
       * @param newValue  String
       */	     
    
    public void setDLRUES ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUEs")) ) 
            {
                modData.setString("DLRUEs" , newValue);
                LRUModuleStatus=true;              LRUPortAlarmStatus=true;
                LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }        
    }     
    
                    
                     //========================================================================
      /**
       * Method to get DLRU SES	
       * 
       * @return String
       */	      
    public String getDLRUSES()
    {    
        return modData.getString ("DLRUSes");         
    }    

    
    //========================================================================
      /**
       * Method to set DLRU SES  
       * 
       * @param newValue  String
       */	     
    public void setDLRUSES ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUSes" )) ) 
            {
                modData.setString("DLRUSes" , newValue);
                LRUModuleStatus=true;                LRUPortAlarmStatus=true;
                LRUModuleConfig=true;
                E1LRUModuleStatus=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }        
    }               
  
    
                         //========================================================================
      /**
       * Method to get DLRU SESR	
       * 
       * @return String
       */	      
    public String getDLRUSESR()
    {
         return  modData.getString ("DLRUSesr");         
    }    
    
 
    
    //========================================================================
      /**
       * Method to set DLRU SESR
       * 
       * @param newValue  String
       */	    
    public void setDLRUSESR ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUSesr")) ) 
            {
                modData.setString("DLRUSesr" , newValue);
                LRUModuleStatus=true;           LRUPortAlarmStatus=true;
                LRUModuleConfig=true;

                E1LRUModuleStatus=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }          
    }                        
    
    
                                             //========================================================================
      /**
       * Method to get LED status
       * 
       * @return String
       */	      
    public String getLED()
    {    return modData.getString ("CardLeds");
    }    
    
    
    
    //========================================================================
      /**
       * Method to set LED status
       * 
       * @param newValue  String
       */	      
    public void setLED ( String newValue)
    {
        if  ( newValue != null)   
        {
            if( ! newValue.equals( modData.getString ("CardLeds")) )
            {
                modData.setString("CardLeds", newValue);
                // The shared LED string raises every module status flag: input, output, clock,
                // comm, GPS, LRU and NTP alike. LEDInfo itself is not raised here.
                LRUModuleStatus=true;
                E1LRUModuleStatus=true;
                CCInputModuleStatus=true;
                DS1InputModuleStatus=true;
                E1InputModuleStatus=true;
                CommModuleStatus=true;
                JCCInputModuleStatus=true;
                JSWInputModuleStatus=true;
                GPSModuleStatus=true;
                CCOutputModuleStatus=true;
                ClockModuleStatus=true;
                DS1OutputModuleStatus=true;
                E1OutputModuleStatus=true;
                Output2048ModuleStatus=true;
                OutputJSWModuleStatus=true;
                OutputJCCModuleStatus=true;
                OutputE12048ModuleStatus=true;
                OutputRS422ModuleStatus=true;
                NtpOutputModuleStatus=true;
            }
        }        

    }   
    
   
    
                                             //========================================================================
      /**
       * Method to get LED status of a card
       * 
       * @param aid  String
       * @return String
       */	      
    public String getCARDLEDS(String aid)
    {    return modData.getString ("CardLeds"+aid);
    }    
    
    
    
    //========================================================================
      /**
       * Method to set CARDLEDS
       * 
       * @param newValue  String
       */	      
    public void setCARDLEDS ( String newValue, String aid)
    {
        // Per-card LED entries are stored under "CardLeds" with aid appended, so they stay apart
        // from the shared "CardLeds" entry that setLED and getLED use. A null aid is concatenated
        // as the text "null" and becomes a key of its own. Only a non-null, changed value is
        // stored.
        if  ( newValue != null)   
            if( ! newValue.equals( modData.getString ("CardLeds"+aid)) )
                modData.setString("CardLeds"+aid , newValue);
        // This line sits outside both checks, so LEDInfo is raised on every call, even when
        // newValue is null or equals the stored value.
        LEDInfo=true;

    }   
    
    //========================================================================
      /**
       * Method to Convert command Color to Swing Color
       * 
       @return String
       */	 
    public String getLEDColor(String color)
    {
        // Matches are case-insensitive, so "grn" and "GRN" both give "Green". color must not be
        // null. "BLK" and "ABLK" give the same result. Any code not listed, including a blank one,
        // falls through to "Off", the same result as "OFF".
        if (color.equalsIgnoreCase("OFF"))
            return "Off";
        if (color.equalsIgnoreCase("GRN"))
            return "Green";
        if (color.equalsIgnoreCase("AMB"))
            return "Yellow";
        if (color.equalsIgnoreCase("RED"))
            return "Redundancy";
        if (color.equalsIgnoreCase("BLK"))
            return "BYellow";
        if (color.equalsIgnoreCase("ABLK"))
            return "BYellow";
        if (color.equalsIgnoreCase("GBLK"))
            return "BGreen";
        return "Off";
    }
    
                                                 //========================================================================
      /**
       * Method to get Output module E12048CRC
       * 
       * @return String
       */	      
    public String getE12048CRC()
    {     return modData.getString ("E12048Crc");
    }            
    
    
    //========================================================================
      /**
       * Method to set Output module E12048CRC
       * 
       * @param newValue  String
       */	      
    public void setE12048CRC ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048Crc")) )
            {
                modData.setString("E12048Crc", newValue);
                // CRC, SSM and SSM bit raise only OutputE12048ModuleConfig.
                OutputE12048ModuleConfig=true;
            }
        }        
    }                
    
                     
                                                 //========================================================================
      /**
       * Method to get Output module E12048SSM
       * 
       * @return String
       */	      
    public String getE12048SSM()
    {     return modData.getString ("E12048Ssm");
    }            
    
    
    //========================================================================
      /**
       * Method to set Output module E12048SSM
       * 
       * @param newValue  String
       */	      
    public void setE12048SSM ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048Ssm")) )
            {
                modData.setString("E12048Ssm", newValue);
                OutputE12048ModuleConfig=true;
            }
        }        
    }     
    
                         
                                                 //========================================================================
      /**
       * Method to get Output module E12048SSMBIT
       * 
       * @return String
       */	      
    public String getE12048SSMBIT()
    {     return modData.getString ("E12048SsmBit");
    }            
    
    
    //========================================================================
      /**
       * Method to set Output module E12048SSM Bit
       * 
       * @param newValue  String
       */	      
    public void setE12048SSMBIT ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048SsmBit")) )
            {
                modData.setString("E12048SsmBit", newValue);
                OutputE12048ModuleConfig=true;
            }
        }        
    }             
    
                                                 //========================================================================
      /**
       * Method to get Output module E12048SsmOverride
       * 
       * @return String
       */	      
    public String getE12048SSMOVERRIDE()
    {     return modData.getString ("E12048SsmOverride");      
    }            
    
    
    //========================================================================
      /**
       * Method to set Ouput module E12048SsmOverride
       * 
       * @param newValue  String
       */	      
    public void setE12048SSMOVERRIDE ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048SsmOverride")) ) 
            {
                modData.setString("E12048SsmOverride", newValue);
                // The override raises status and config flags for both the 2048 output and the E1
                // 2048 output, a wider set than the other E12048 setters.
                Output2048ModuleStatus=true;
                Output2048ModuleConfig=true;
                OutputE12048ModuleStatus=true;
                OutputE12048ModuleConfig=true;
            }
        }        
    }             
    
    
    //========================================================================
      /**
       * Method to get the clock offset
       * 
       * @return String
       */	      
    public String getCLKOFFSET()
    {     return modData.getString ("Offset");       
    }            
    
    
    //========================================================================
      /**
       * Method to set the clock offset
       
       * @param newValue  String
       */	      
    public void setCLKOFFSET ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("Offset")) ) {
                modData.setString("Offset", newValue);
                // Offset and sigma each raise only ClockModuleStatus. They are kept under the keys
                // "Offset" and "Sigma".
                ClockModuleStatus=true;
            }
        }        
    }                
    
    //========================================================================
      /**
       * Method to get the clock sigma
       * 
       * @return String
       */	      
    public String getCLKSIGMA()
    {     return modData.getString ("Sigma");      
    }            
    
    
    //========================================================================
      /**
       * Method to set the clock sigma
       * @param newValue  String
       */	      
    public void setCLKSIGMA ( String newValue)
    {
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("Sigma")) )
            {
                modData.setString("Sigma", newValue);
                ClockModuleStatus=true;
            }
        }        
    }                
    
    //================== DATE_OFFSET Support =========================================//
    //========================================================================
    /**
     * Returns the local date offset
     *
     * @return String
     */
    public String getLocalOffset() {
        return modData.getString("DATE_OFFSET");
    }
    
    //========================================================================
    /**
     * Sets the local date offset
     *
     * @param newValue String
     */
    public void setLocalOffset(String newValue) {
        if (newValue != null) {
            if (!newValue.equals( modData.getString("DATE_OFFSET"))) {
                modData.setString("DATE_OFFSET", newValue);
                // The date offset raises clock, comm, system config and LED flags at once. It
                // lives under "DATE_OFFSET", apart from the clock "Offset" key.
                ClockModuleStatus = true;
                CommModuleStatus = true;
                SystemConfig = true;
                LEDInfo = true;
            }
        }
    }
    
    //================== NTP related methods =========================================//
    //========================================================================
    /**
     * Returns the firmware image of NTP Server card
     *
     * @return String
     */
    public String getNTPIMAGE() {
        return modData.getString("NtpFwImage");
    }
    
    //========================================================================
    /**
     * Sets the firmware image of NTP Server card
     *
     * @param newValue String
     */
    public void setNTPIMAGE(String newValue) {
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpFwImage"))) {
                modData.setString("NtpFwImage", newValue);
                // Image, state and preferred TOD each raise both NTP module flags. Only the state
                // setter also raises LEDInfo.
                NtpOutputModuleConfig = true;
                NtpOutputModuleStatus=true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the status of NTP Server card
     *
     * @return String
     */
    public String getNTPSTATUS() {
        return modData.getString("NtpModState");
    }
    
    //========================================================================
    /**
     * set the status of NTP Server card
     *
     * @param newValue String
     */
    public void setNTPSTATUS(String newValue) {
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpModState"))) {
                modData.setString("NtpModState", newValue);
                NtpOutputModuleConfig = true;
                NtpOutputModuleStatus=true;
                LEDInfo = true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the contents for NtpPreferredTOD
     *
     * @return String
     */
    public String getNTPPREFTOD() {
        return modData.getString("NtpPreferredTOD");
    }
    
    //========================================================================
    /**
     * Sets NtpPreferredTOD
     *
     * @param newValue String
     */
    public void setNTPPREFTOD(String newValue) {
        if (newValue != null) {
            if (!newValue.equals( modData.getString("NtpPreferredTOD"))) {
                modData.setString("NtpPreferredTOD", newValue);
                NtpOutputModuleConfig = true;
                NtpOutputModuleStatus=true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the contents for NtpWeight
     *
     * @return String
     */
    public String getNTPWEIGHT() {
        return modData.getString("NtpWeight");
    }
    
    //========================================================================
    /**
     * Sets NtpWeight
     *
     * @param newValue String
     */
    public void setNTPWEIGHT(String newValue) {
        if (newValue != null) {
            if (!newValue.equals( modData.getString("NtpWeight"))) {
                modData.setString("NtpWeight", newValue);
                // Weight raises only NtpOutputModuleConfig, with no status flag.
                NtpOutputModuleConfig = true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the contents for NtpTODPriority
     *
     * @return String
     */
    public String getNTPPRIORITY() {
        return modData.getString("NtpTODPriority");
    }
    
    //========================================================================
    /**
     * Sets NtpTODPriority
     *
     * @param newValue String
     */
    public void setNTPPRIORITY(String newValue) {
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpTODPriority"))) {
                modData.setString("NtpTODPriority", newValue);
                // Priority raises SystemConfig as well as the NTP module config.
                NtpOutputModuleConfig = true;
                SystemConfig=true;
            }
        }
    }
    
    
//========================================================================
    /**
     * Returns the contents for NtpBondType
     *
     * @return String
     */
    public String getNTPBONDTYPE() 
    {
        return modData.getString("NtpBondType");
    }
    
    //========================================================================
    /**
     * Sets NtpBondType
     *
     * @param newValue String
     */
    public void setNTPBONDTYPE(String newValue) {
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpBondType"))) {
                modData.setString("NtpBondType", newValue);
                // Bond type is port-level, so only NtpOutputPortConfig is raised.
                NtpOutputPortConfig=true;     
            }
        }
    }
    

    //========================================================================
    /**
     * Returns the contents for NtpBondpair
     *
     * @return String
     */
    public String getNTPBOND()
    {
        // Reads the "NtpBondpair" key, a separate entry from "NtpBondType". The bond type setter
        // above does not change it.
        return modData.getString("NtpBondpair");
    }

     }
