/*
 * Turns retrieve-response messages into values on one shared CommonData object. Each public parse
 * method reads the message's "Data" string one line at a time, splits each line into tokens and
 * passes them, in a fixed order, to CommonData setters. Many methods keep only lines whose first
 * token matches the aid given at construction. Others store one value per line, so the last line
 * wins, or collect lines into fixed-size arrays indexed by a number from the line. The alarm
 * methods also report notification codes to the network element taken from the router. The methods
 * share no state with each other beyond the constructor fields, so they can be called in any
 * order.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.ot21.pd.datatree.CommonData;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.util.StringTokenizer;

public class ParseTL1Rtrv implements IOT21
{
   /**
    * Identifier used to select lines in most parse methods; matched ignoring case, or as a prefix
    * in the output methods.
    */
   private String aid = null;
   /**
    * Target of every setter call; each parse method overwrites the fields it handles and leaves
    * the others as they were.
    */
   private CommonData currentData = null;
   private IPDRouter pdRouter = null;
   /**
    * Network element taken from the router once, in the constructor, and used by the alarm
    * methods.
    */
   private INetworkElement ne = null;
   /**
    * Helper built around the same router; supplies escape removal and the alarm-code to
    * array-index mapping.
    */
   private CommonUtils utils = null;
   
   /**
    * pdRouter must be non-null, because getNetworkElement is called on it here.
    */
   public ParseTL1Rtrv( String _aid, CommonData _currentData, IPDRouter _pdRouter )
   {
      aid         = _aid;
      currentData = _currentData;
      pdRouter    = _pdRouter;
      ne          = pdRouter.getNetworkElement();
      utils       = new CommonUtils( pdRouter );
   }
   
   /**
    * Gathers this aid's alarms into eight parallel 60-slot arrays and replaces the matching
    * CommonData arrays even if no line matched. In that case every slot is null.
    */
   public void parseRtrv_Alarm( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );   

     String[] alrms         = new String[ 60 ];
     String[] alrmnames     = new String[ 60 ];
     String[] sumstats      = new String[ 60 ];
     String[] ntfcncdes     = new String[ 60 ];
     String[] srveffs       = new String[ 60 ];
     String[] ocrdats       = new String[ 60 ];
     String[] ocrtims       = new String[ 60 ];
     String[] texts         = new String[ 60 ];  

     int      alarmnum          = 0;
     
     while( rsp.hasMoreLines() )
     {
       // ':' and ',' are passed as delimiters, so the aid, status fields and text come out as
       // successive tokens.
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String daid       = line.nextToken();
       // Lines for other aids are skipped entirely and leave no trace in the arrays.
       if( daid.equalsIgnoreCase( aid ) )
       {
         String sumstat     = line.nextToken();
         String alrm        = line.nextToken();
         String ntfcncde    = line.nextToken();
         String srveff      = line.nextToken();
         String ocrdat      = line.nextToken();
         String ocrtim      = line.nextToken();
         // The last token holds "name=text". After escape removal it is split on '='. A token with
         // no '=' makes the second nextToken throw NoSuchElementException, and any further '='
         // cuts the text short.
         StringTokenizer textTokens = new StringTokenizer( utils.removeEscape( line.nextToken() ), "=" );
         String alrmname    = textTokens.nextToken();
         String text        = textTokens.nextToken();

         // Called once for each matching line, before the line is filed into the arrays.
         ne.setAlarm( aid, ntfcncde );
         // The slot comes from the alarm code, not from line order. Two lines that map to the same
         // index leave only the later one, and an index outside 0–59 throws
         // ArrayIndexOutOfBoundsException.
         alarmnum = utils.getAlarmIndex( alrm );
         
         alrms[ alarmnum ]     = alrm;
         alrmnames[ alarmnum ] = alrmname;
         sumstats[ alarmnum ]  = sumstat;
         ntfcncdes[ alarmnum ] = ntfcncde;
         srveffs[ alarmnum ]   = srveff;
         ocrdats[ alarmnum ]   = ocrdat;
         ocrtims[ alarmnum ]   = ocrtim;
         texts[ alarmnum ]     = text;
       }
     }
     // Set fields in current data
     currentData.setOCRTIM( ocrtims );
     currentData.setSALRM( alrms );
     currentData.setSALRMNAME( alrmnames );
     currentData.setOCRDAT( ocrdats );
     currentData.setSNTFCNCDE( ntfcncdes );
     currentData.setSRVEFF( srveffs );
     currentData.setSUMSTAT( sumstats );
     currentData.setTEXT( texts );
   }
   
   /**
    * Handles every line regardless of its aid and also records each line's aid in a ninth array.
    * Otherwise the layout and indexing match parseRtrv_Alarm.
    */
   public void parseRtrv_All_Alarms( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );   

     String[] aids          = new String[ 60 ];
     String[] alrms         = new String[ 60 ];
     String[] alrmnames     = new String[ 60 ];
     String[] sumstats      = new String[ 60 ];
     String[] ntfcncdes     = new String[ 60 ];
     String[] srveffs       = new String[ 60 ];
     String[] ocrdats       = new String[ 60 ];
     String[] ocrtims       = new String[ 60 ];
     String[] texts         = new String[ 60 ];

     int      alarmnum          = 0;

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String taid        = line.nextToken();
       String sumstat     = line.nextToken();
       String alrm        = line.nextToken();
       String ntfcncde    = line.nextToken();
       String srveff      = line.nextToken();
       String ocrdat      = line.nextToken();
       String ocrtim      = line.nextToken();

       // The same "name=text" split as in parseRtrv_Alarm, with the same failure when '=' is
       // absent.
       StringTokenizer textTokens = new StringTokenizer( utils.removeEscape( line.nextToken() ), "=" );
       String alrmname    = textTokens.nextToken();
       String text        = textTokens.nextToken();

       // If alarm is for the system, set it on the network element
       if( taid.equals( "SYS" ) )
       {
         ne.setAlarm( aid, ntfcncde );
       }
       // Lines for different aids with the same alarm code share one slot, so the last such line
       // overwrites the earlier ones in all nine arrays.
       alarmnum = utils.getAlarmIndex( alrm );

       aids[ alarmnum ]     = taid;
       alrms[ alarmnum ]     = alrm;
       alrmnames[ alarmnum ] = alrmname;
       sumstats[ alarmnum ]  = sumstat;
       ntfcncdes[ alarmnum ] = ntfcncde;
       srveffs[ alarmnum ]   = srveff;
       ocrdats[ alarmnum ]   = ocrdat;
       ocrtims[ alarmnum ]   = ocrtim;
       texts[ alarmnum ]     = text;
     }
     // Set fields in current data
     currentData.setOCRTIM( ocrtims );
     currentData.setSALRM( alrms );
     currentData.setAIDS( aids );
     currentData.setSALRMNAME( alrmnames );
     currentData.setOCRDAT( ocrdats );
     currentData.setSNTFCNCDE( ntfcncdes );
     currentData.setSRVEFF( srveffs );
     currentData.setSUMSTAT( sumstats );
     currentData.setTEXT( texts );
   }
   
   /**
    * Reads at most the first three lines, each in fixed form. A missing line simply leaves its
    * fields untouched.
    */
   public void parseRtrv_Conf( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );
     
     if( rsp.hasMoreLines() )
     {
       // '/' is a delimiter here as well as ':'. The first two tokens are discarded, and tokens
       // three to five become PORT, OSCILLATOR and ENGINE.
       ResponseData line = new ResponseData( rsp.getLine(), ":/" );
       String temp = line.nextToken();
       temp = line.nextToken();
       currentData.setPORT( line.nextToken() );
       currentData.setOSCILLATOR( line.nextToken() );
       currentData.setENGINE( line.nextToken() );
     }

     if( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":" );
       // Skips the leading label token; the second token is the group type.
       line.nextToken();
       currentData.setGROUPTYPEA( line.nextToken() );
     }

     if( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":" );
       line.nextToken();
       currentData.setGROUPTYPEB( line.nextToken() );
     }
   }
   
   /**
    * Each line overwrites the same four scalar fields, so only the last line's values remain.
    */
   public void parseRtrv_Data_CDMA( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       currentData.setSFREQUENCY( line.nextToken() );
       currentData.setSS( line.nextToken() );
       currentData.setCDMASTATUS( line.nextToken() );
       currentData.setSCANSTAT( line.nextToken() );
     }
   }
   
   /**
    * Files satellite data into 33-slot arrays indexed by the satellite number parsed from the
    * second token. Valid numbers are 0 to 32.
    */
   public void parseRtrv_Data_GPS( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );   

     Integer svnum     = null;
     String[] svs      = new String[ 33 ];
     String[] snrs     = new String[ 33 ];
     String[] statuses = new String[ 33 ];
     String[] chans    = new String[ 33 ];
     String[] pdops    = new String[ 33 ];  

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       // Token order on the line is channel, SV, SNR, status, PDOP; the arrays are filled in a
       // different order below.
       String chan = line.nextToken();
       String sv  = line.nextToken();
       String snr = line.nextToken();
       String status = line.nextToken();
       String pdop   = line.nextToken();

       try
       {
         // The trimmed SV token must be a decimal integer. The untrimmed token is what gets
         // stored. A number outside 0–32 throws ArrayIndexOutOfBoundsException, which this catch
         // does not intercept.
         svnum = new Integer( sv.trim() );
         
         int index = svnum.intValue();
         svs[ index ]      = sv;
         snrs[ index ]     = snr;
         statuses[ index ] = status;
         chans[ index ]    = chan;
         pdops[ index ]    = pdop;
       }
       catch ( NumberFormatException e )
       {
         // On a non-numeric SV the line is dropped; a warning with the trimmed channel token and a
         // debug dump of the whole message are logged.
         DCILog.warning( "ParseTL1Rtrv::parseRtrv_Data_GPS", "BadChannel", chan.trim(), null, null, aid );
         DCILog.debug( rspmsg.getObjectAsString() );
       }
     }
     // Set fields in current data
     currentData.setCHAN( chans );
     currentData.setSV( svs );
     currentData.setSNR( snrs );
     currentData.setGPSSTATUS( statuses );
     currentData.setSPDOP( pdops );
   }
   
   /**
    * Same indexing scheme as parseRtrv_Data_GPS, with the SV number as the first token and 33
    * slots.
    */
   public void parseRtrv_Data_GPS_Avail( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     Integer svnum     = null;
     String[] svs      = new String[ 33 ];
     String[] healths  = new String[ 33 ];
     String[] azimuths = new String[ 33 ];
     String[] elevations = new String[ 33 ];  

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String sv  = line.nextToken();
       String health = line.nextToken();
       String azimuth = line.nextToken();
       String elevation = line.nextToken();

       try
       {
         svnum = new Integer( sv.trim() );
         
         int index = svnum.intValue();
         svs[ index ]       = sv;
         healths[ index ]   = health;
         azimuths[ index ]  = azimuth;
         elevations[ index ]= elevation;
       }
       catch ( NumberFormatException e )
       {
         // Logs the raw SV token, untrimmed, and skips the line.
         DCILog.warning( "ParseTL1Rtrv::parseRtrv_Data_GPS_Avail", "BadChannel", sv, null, null, aid );
         DCILog.debug( rspmsg.getObjectAsString() );
       }
     }
     // Set fields in current data
     currentData.setHEALTH( healths );
     currentData.setAZIMUTH( azimuths );
     currentData.setELEVATION( elevations );
   }
   
   /**
    * Takes twelve input counters and states, in fixed positional order, from the line whose first
    * token equals aid ignoring case.
    */
   public void parseRtrv_Data_Inp( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       // If several lines match, the last one's values win, since every setter is scalar.
       if( laid.equalsIgnoreCase( aid ) )
       {
         currentData.setLOSS( line.nextToken() );
         currentData.setLOSC( line.nextToken() );
         currentData.setAISS( line.nextToken() );
         currentData.setAISC( line.nextToken() );
         currentData.setOOFS( line.nextToken() );
         currentData.setOOFC( line.nextToken() );
         currentData.setCRCS( line.nextToken() );
         currentData.setCRCC( line.nextToken() );
         currentData.setBPVS( line.nextToken() );
         currentData.setBPVC( line.nextToken() );
         currentData.setPROV( line.nextToken() );
         currentData.setINSTATUS( line.nextToken() );
       }
     }
   }
   
   /**
    * Same as parseRtrv_Data_Inp for the first twelve tokens after the aid, then six more fields in
    * positions 13–18.
    */
   public void parseRtrv_Data_InpC00( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.equalsIgnoreCase( aid ) )
       {
         currentData.setLOSS( line.nextToken() );
         currentData.setLOSC( line.nextToken() );
         currentData.setAISS( line.nextToken() );
         currentData.setAISC( line.nextToken() );
         currentData.setOOFS( line.nextToken() );
         currentData.setOOFC( line.nextToken() );
         currentData.setCRCS( line.nextToken() );
         currentData.setCRCC( line.nextToken() );
         currentData.setBPVS( line.nextToken() );
         currentData.setBPVC( line.nextToken() );
         currentData.setPROV( line.nextToken() );
         currentData.setINSTATUS( line.nextToken() );
         currentData.setPQLS( line.nextToken() );
         currentData.setPQLC( line.nextToken() );
         currentData.setSTAS( line.nextToken() );
         currentData.setSTAC( line.nextToken() );
         currentData.setOUTS( line.nextToken() );
         currentData.setOUTC( line.nextToken() );
       }
     }
   }
   
   /**
    * Output lines are named aid followed by "-1" to "-4". The second token of each goes into slot
    * 0–3 of a four-entry status array. Only the "-1" line also supplies type, PQL and SSM
    * description.
    */
   public void parseRtrv_Data_Out( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     // Created fresh for each call, so a port missing from the response leaves its slot null.
     String[] status = new String[4];
     
     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       // Prefix match, unlike the exact match used elsewhere, so that the numbered suffixes are
       // accepted.
       if( laid.startsWith( aid ) )
       {
         if( laid.endsWith( "-1" ) )
         {
           currentData.setOUTTYPE( line.nextToken() );
           status[ 0 ] = line.nextToken();
           currentData.setOUTPQL( line.nextToken() );
           currentData.setOUTSSMDESC( utils.removeEscape( line.nextToken() ) );
         }
         if( laid.endsWith( "-2" ) )
         {
           // The first token after the aid is skipped, and the second is taken as that output's
           // status.
           line.nextToken();
           status[ 1 ] = line.nextToken();
         }
         if( laid.endsWith( "-3" ) )
         {
           line.nextToken();
           status[ 2 ] = line.nextToken();
         }
         if( laid.endsWith( "-4" ) )
         {
           line.nextToken();
           status[ 3 ] = line.nextToken();
         }
         // Runs after each matching line with the same array object, so the final call carries
         // every slot filled so far.
         currentData.setOUTSTATUS( status );
       }
     }
   }
   
   /**
    * Takes type, status, PQL and SSM description from the line whose first token equals aid
    * ignoring case; escape sequences are removed from the description.
    */
   public void parseRtrv_Data_Port( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.equalsIgnoreCase( aid ) )
       {
         currentData.setPORTTYPE( line.nextToken() );
         currentData.setPORTSTATUS( line.nextToken() );
         currentData.setSPORTPQL( line.nextToken() );
         currentData.setPORTSSMDESC( utils.removeEscape( line.nextToken() ) );
       }
     }
   }
   /**
    * Reads up to four lines, each with its own layout; a shorter response leaves the later fields
    * as they were.
    */
   public void parseRtrv_Inventory( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     if( rsp.hasMoreLines() )
     {
       // Only the first token, split on ':' or '/', is kept as the serial.
       ResponseData line = new ResponseData( rsp.getLine(), ":/" );
       currentData.setSERIAL( line.nextToken() );
     }
 
     if( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       currentData.setPARTNUMBER( line.nextToken() );
       currentData.setHARDWAREREVISION( line.nextToken() );
     }
 
     if( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       currentData.setSOFTPART( line.nextToken() );
       // Drops the first four characters of the revision token. A token of length 7 keeps its last
       // 3 characters, and one shorter than 4 throws StringIndexOutOfBoundsException.
       currentData.setSOFTREV( line.nextToken().substring( 4 ) );
     }

     if( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":" );
       currentData.setMANDATE( line.nextToken() );
     }
   }
   
   /**
    * Only the first token of the first line is used.
    */
   public void parseRtrv_Netype( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     if( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":/" );
       currentData.setNETYPE( line.nextToken() );
     }
   }
   
   /**
    * Stores the alarm table in line order from slot 0 and hands the codes and names to
    * utils.initAlarmConvert. The stored arrays are the same objects passed to it.
    */
   public void parseRtrv_Prmtr_Alarm( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );
     
     // Starts at -1 so that the first increment selects slot 0. More than 60 lines throw
     // ArrayIndexOutOfBoundsException.
     int index = -1;
     String[] alrms     = new String[ 60 ];
     String[] ntfcncdes = new String[ 60 ];
     String[] setds     = new String[ 60 ];
     String[] cleards   = new String[ 60 ];
     String[] alarmnames = new String[ 60 ];
     
     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String alrm     = line.nextToken();
       String ntfcncde = line.nextToken();
       String setd     = line.nextToken();
       String cleard   = line.nextToken();
       // The fifth token is the alarm name, with escapes removed before storage.
       String aname    = utils.removeEscape(line.nextToken());
       index                  += 1;
       alrms[ index ]          = alrm;
       ntfcncdes[ index ]      = ntfcncde;
       setds[ index ]          = setd;
       cleards[ index ]        = cleard;
       alarmnames[ index ]     = aname;
     }
     utils.initAlarmConvert( alrms, alarmnames );
     
     currentData.setALRM( alrms );
     currentData.setNTFCNCDE( ntfcncdes );
     currentData.setSETD( setds );
     currentData.setCLEARD( cleards );
     currentData.setALRMNAME( alarmnames );
   }

   /**
    * On the line for this aid the second token is skipped and the third becomes BYPASS; the last
    * matching line wins.
    */
   public void parseRtrv_Prmtr_Bypass( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.equalsIgnoreCase( aid ) )
       {
         laid = line.nextToken();
         currentData.setBYPASS( line.nextToken() );
       }
     }
   }

   /**
    * Takes the second token of each line as a frequency, filled in line order from slot 0. Unused
    * slots stay null, and a 33rd line overflows the 32-entry array.
    */
   public void parseRtrv_Prmtr_CDMA( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );
     
     String[] freqs     = new String[32];
     int index = -1;
     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       index++;
       line.nextToken();
       freqs[ index ] = line.nextToken();
     }
     currentData.setFREQUENCY( freqs );
   }

   /**
    * Merges into the stored two-entry arrays rather than replacing them, so a response carrying
    * only one port keeps the other port's earlier values.
    */
   public void parseRtrv_Prmtr_Comm( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     // Each getter result is reused when present, and a fresh two-entry array is created only when
     // none is stored yet.
     String[] baud      = currentData.getBAUD();        if( baud == null )      baud = new String[2];
     String[] echo      = currentData.getECHO();        if( echo == null )      echo = new String[2];
     String[] eol       = currentData.getEOL();         if( eol == null )       eol = new String[2];
     String[] ansi      = currentData.getANSI();        if( ansi == null )      ansi = new String[2];
     String[] hard      = currentData.getHARD();        if( hard == null )      hard = new String[2];
     String[] soft      = currentData.getSOFT();        if( soft == null )      soft = new String[2];
     String[] mode      = currentData.getMODE();        if( mode == null )      mode = new String[2];

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );

       // Slot 1 is used for "COMM-L" (ignoring case). Any other first token, including unknown
       // ones, goes to slot 0.
       int index = 0;
       if( line.nextToken().equalsIgnoreCase( "COMM-L" ) )
         index = 1;

       baud[ index ]      = line.nextToken();
       echo[ index ]      = line.nextToken();
       eol[ index ]       = line.nextToken();
       ansi[ index ]      = line.nextToken();
       hard[ index ]      = line.nextToken();
       soft[ index ]      = line.nextToken();
       mode[ index ]      = line.nextToken();
     }
     // The fixed names line up with the slot choice above: index 0 is COMM-A and index 1 is
     // COMM-L.
     String[] commaid = {"COMM-A","COMM-L"};
     currentData.setCOMMAID( commaid );
     currentData.setBAUD( baud );
     currentData.setECHO( echo );
     currentData.setEOL( eol );
     currentData.setANSI( ansi );
     currentData.setHARD( hard );
     currentData.setSOFT( soft );
     currentData.setMODE( mode );
   }
   
   /**
    * The first two tokens of each line become ELEV1 and ELEV2; the last line wins.
    */
   public void parseRtrv_Prmtr_Eltime( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       currentData.setELEV1( line.nextToken() );
       currentData.setELEV2( line.nextToken() );
     }
   }
   
   public void parseRtrv_Prmtr_GPS( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       // Only ',' is a delimiter here, so a ':' stays inside tokens. The first token loses its
       // first four characters before being stored as latitude.
       ResponseData line = new ResponseData( rsp.getLine(), "," );
       currentData.setLAT( line.nextToken().substring( 4 ) );
       currentData.setLON( line.nextToken() );
       currentData.setHGT( line.nextToken() );
       currentData.setPDOP( line.nextToken() );
       currentData.setAVG( line.nextToken() );
       currentData.setPOSEL( line.nextToken() );
       currentData.setTIMEL( line.nextToken() );
       currentData.setSOURCE( line.nextToken() );
     }
   }
   
   /**
    * Takes eight input parameters, in positional order, from the line whose first token equals aid
    * ignoring case.
    */
   public void parseRtrv_Prmtr_Inp( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

       while( rsp.hasMoreLines() )
       {
         ResponseData line = new ResponseData( rsp.getLine(), ":," );
         String laid = line.nextToken();
         if( laid.equalsIgnoreCase( aid ) )
         {
           currentData.setINSTATE(line.nextToken() );
           currentData.setINFRAMING( line.nextToken() );
           currentData.setTERM( line.nextToken() );
           currentData.setINZS( line.nextToken() );
           currentData.setINCRC( line.nextToken() );
           currentData.setINSSM( line.nextToken() );
           currentData.setINBIT( line.nextToken() );
           currentData.setINPQL( line.nextToken() );
         }
       }
   }

   /**
    * Reads up to four lines in a fixed order: address, mask and gateway; broadcast mask and
    * interval; Ethernet address; connection setting.
    */
   public void parseRtrv_Prmtr_IP( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

         if( rsp.hasMoreLines() )
         {
           ResponseData line = new ResponseData( rsp.getLine(), ":," );
           currentData.setIPADDR( line.nextToken() );
           currentData.setIPMASK( line.nextToken() );
           currentData.setGATEADDR( line.nextToken()  );
         }
         if( rsp.hasMoreLines() )
         {
           ResponseData line = new ResponseData( rsp.getLine(), ":," );
           currentData.setBRDCTMSK( line.nextToken() );
           currentData.setINTERVAL( line.nextToken() );
         }
         if( rsp.hasMoreLines() )
         {
           ResponseData line = new ResponseData( rsp.getLine(), ":," );
           currentData.setETHADDR( line.nextToken() );
         }
         if( rsp.hasMoreLines() )
         {
           ResponseData line = new ResponseData( rsp.getLine(), ":," );
           currentData.setETHCONNECT( line.nextToken() );
         }
   }
   
   /**
    * Uses the same "-1" to "-4" suffix scheme as parseRtrv_Data_Out. Every output line supplies
    * state and the third token (comp), but only "-1" sets the shared framing, ZS, CRC, SSM, bit
    * and AIS fields.
    */
   public void parseRtrv_Prmtr_Out_AMI( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     String[] state = new String[4];
     String[] comp  = new String[4];

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.startsWith( aid ) )
       {
         if( laid.endsWith( "-1" ) )
         {
           state[ 0 ] = line.nextToken();
           currentData.setAMIFRAMING(line.nextToken() );
           comp[ 0 ] = line.nextToken();
           currentData.setAMIZS(line.nextToken() );
           currentData.setAMICRC(line.nextToken() );
           currentData.setAMISSM(line.nextToken() );
           currentData.setAMIBIT(line.nextToken() );
           currentData.setAMIAIS(line.nextToken() );
         }
         if( laid.endsWith( "-2" ) )
         {
           state[ 1 ] = line.nextToken();
           // The framing token is skipped on lines "-2" to "-4", because framing is stored once
           // from line "-1".
           line.nextToken();
           comp[ 1 ] = line.nextToken();
         }
         if( laid.endsWith( "-3" ) )
         {
           state[ 2 ] = line.nextToken();
           line.nextToken();
           comp[ 2 ] = line.nextToken();
         }
         if( laid.endsWith( "-4" ) )
         {
           state[ 3 ] = line.nextToken();
           line.nextToken();
           comp[ 3 ] = line.nextToken();
         }
         // Both arrays are re-sent after every matching line, so the stored arrays end up holding
         // every slot seen.
         currentData.setAMICOMP( comp );
         currentData.setAMISTATE( state );
       }
     }
   }
   
   /**
    * Extends parseRtrv_Prmtr_Out_AMI with a squelch value, the ninth token after the aid on every
    * output line.
    */
   public void parseRtrv_Prmtr_Out_AMIC00( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     String[] state = new String[4];
     String[] comp  = new String[4];
     String[] squelch  = new String[4];

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.startsWith( aid ) )
       {
         if( laid.endsWith( "-1" ) )
         {
           state[ 0 ] = line.nextToken();
           currentData.setAMIFRAMING(line.nextToken() );
           comp[ 0 ] = line.nextToken();
           currentData.setAMIZS(line.nextToken() );
           currentData.setAMICRC(line.nextToken() );
           currentData.setAMISSM(line.nextToken() );
           currentData.setAMIBIT(line.nextToken() );
           currentData.setAMIAIS(line.nextToken() );
           squelch[ 0 ] = line.nextToken();
         }
         if( laid.endsWith( "-2" ) )
         {
           state[ 1 ] = line.nextToken();
           line.nextToken();
           comp[ 1 ] = line.nextToken();
           // The five skipped tokens sit where line "-1" has ZS, CRC, SSM, bit and AIS. Counting
           // state, framing, comp, these five and squelch gives nine, so squelch is read from the
           // same position on every line.
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 1 ] = line.nextToken();
         }
         if( laid.endsWith( "-3" ) )
         {
           state[ 2 ] = line.nextToken();
           line.nextToken();
           comp[ 2 ] = line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 2 ] = line.nextToken();
         }
         if( laid.endsWith( "-4" ) )
         {
           state[ 3 ] = line.nextToken();
           line.nextToken();
           comp[ 3 ] = line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 3 ] = line.nextToken();
         }
         currentData.setAMICOMP( comp );
         currentData.setAMISTATE( state );
         currentData.setSQUELCHES( squelch );
       }
     }
   }
   
   /**
    * Same suffix scheme with only state and comp per output. Framing is taken from line "-1"
    * alone, and its position is skipped on the others.
    */
   public void parseRtrv_Prmtr_Out_CC( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     String[] state = new String[4];
     String[] comp  = new String[4];

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.startsWith( aid ) )
       {
         if( laid.endsWith( "-1" ) )
         {
           state[ 0 ] = line.nextToken();
           currentData.setCCFRAMING(line.nextToken() );
           comp[ 0 ] = line.nextToken();
         }
         if( laid.endsWith( "-2" ) )
         {
           state[ 1 ] = line.nextToken();
           line.nextToken();
           comp[ 1 ] = line.nextToken();
         }
         if( laid.endsWith( "-3" ) )
         {
           state[ 2 ] = line.nextToken();
           line.nextToken();
           comp[ 2 ] = line.nextToken();
         }
         if( laid.endsWith( "-4" ) )
         {
           state[ 3 ] = line.nextToken();
           line.nextToken();
           comp[ 3 ] = line.nextToken();
         }
         currentData.setCCSTATE( state );
         currentData.setCCCOMP( comp );
       }
     }
   }

   /**
    * Same suffix scheme for state and squelch, which here is the third token after the aid.
    * Framing is stored from line "-1" only.
    */
   public void parseRtrv_Prmtr_Out_2048( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     String[] state = new String[4];
     String[] squelch  = new String[4];

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.startsWith( aid ) )
       {
         if( laid.endsWith( "-1" ) )
         {
           state[ 0 ] = line.nextToken();
           currentData.setFRAMING2048(line.nextToken() );
           squelch[ 0 ] = line.nextToken();
         }
         if( laid.endsWith( "-2" ) )
         {
           state[ 1 ] = line.nextToken();
           line.nextToken();
           squelch[ 1 ] = line.nextToken();
         }
         if( laid.endsWith( "-3" ) )
         {
           state[ 2 ] = line.nextToken();
           line.nextToken();
           squelch[ 2 ] = line.nextToken();
         }
         if( laid.endsWith( "-4" ) )
         {
           state[ 3 ] = line.nextToken();
           line.nextToken();
           squelch[ 3 ] = line.nextToken();
         }
         currentData.setSTATE2048( state );
         currentData.setSQUELCHES( squelch );
       }
     }
   }
   
   /**
    * Squelch is the eighth token after the aid on every output line. Line "-1" reads state and
    * framing then skips five, and the others read state then skip six.
    */
   public void parseRtrv_Prmtr_Out_2048C00( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     String[] state = new String[4];
     String[] squelch  = new String[4];

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.startsWith( aid ) )
       {
         if( laid.endsWith( "-1" ) )
         {
           state[ 0 ] = line.nextToken();
           currentData.setFRAMING2048(line.nextToken() );
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 0 ] = line.nextToken();
         }
         if( laid.endsWith( "-2" ) )
         {
           state[ 1 ] = line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 1 ] = line.nextToken();
         }
         if( laid.endsWith( "-3" ) )
         {
           state[ 2 ] = line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 2 ] = line.nextToken();
         }
         if( laid.endsWith( "-4" ) )
         {
           state[ 3 ] = line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           line.nextToken();
           squelch[ 3 ] = line.nextToken();
         }
         currentData.setSTATE2048( state );
         currentData.setSQUELCHES( squelch );
       }
     }
   }
   
   /**
    * Takes nine port parameters, in positional order, from the line whose first token equals aid
    * ignoring case; the last matching line wins.
    */
   public void parseRtrv_Prmtr_Port( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.equalsIgnoreCase( aid ) )
       {
         currentData.setPORTSTATE( line.nextToken() );
         currentData.setPORTFRAMING( line.nextToken() );
         currentData.setPORTCOMP( line.nextToken() );
         currentData.setPORTZS( line.nextToken() );
         currentData.setPORTCRC( line.nextToken() );
         currentData.setPORTSSM( line.nextToken() );
         currentData.setPORTBIT( line.nextToken() );
         currentData.setPORTPQL( line.nextToken() );
         currentData.setPORTAIS( line.nextToken() );
       }
     }
   }
   
   /**
    * Same nine fields as parseRtrv_Prmtr_Port plus a single squelch value from the tenth token
    * after the aid.
    */
   public void parseRtrv_Prmtr_PortC00( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.equalsIgnoreCase( aid ) )
       {
         currentData.setPORTSTATE( line.nextToken() );
         currentData.setPORTFRAMING( line.nextToken() );
         currentData.setPORTCOMP( line.nextToken() );
         currentData.setPORTZS( line.nextToken() );
         currentData.setPORTCRC( line.nextToken() );
         currentData.setPORTSSM( line.nextToken() );
         currentData.setPORTBIT( line.nextToken() );
         currentData.setPORTPQL( line.nextToken() );
         currentData.setPORTAIS( line.nextToken() );
         currentData.setSQUELCH( line.nextToken() );
       }
     }
   }
   
   /**
    * Files the PQL table into 17-slot arrays indexed by the PQL number in the first token, so
    * valid numbers are 0 to 16.
    */
   public void parseRtrv_Prmtr_PQL( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );
     
     Integer iindex  = null;
     String[] pqlns   = new String[17];
     String[] dssms   = new String[17];
     String[] ddescs  = new String[17];
     String[] dstans  = new String[17];
     String[] essms   = new String[17];
     String[] edescs  = new String[17];
     String[] estans  = new String[17];
     
     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String pqln  = line.nextToken();
       String dssm  = line.nextToken();
       // Tokens arrive as standard then description for the DS1 group and as standard then
       // description for the E1 group. The setters below take them in a different order, so these
       // names must not be swapped.
       String dstan = line.nextToken();
       String ddesc = line.nextToken();
       String essm  = line.nextToken();
       String estan = line.nextToken();
       String edesc = line.nextToken();
       
       try
       {
         // A non-numeric PQL number is logged and the line skipped. A number above 16 throws
         // ArrayIndexOutOfBoundsException, which is not caught here.
         iindex = new Integer( pqln.trim() );
         
         int index     = iindex.intValue();
         pqlns[index]  = pqln;
         dssms[index]  = dssm;
         // Surrounding double quotes are stripped from descriptions and standards only; SSM values
         // are stored as received.
         ddescs[index] = removeQuote(ddesc);
         dstans[index] = removeQuote(dstan);
         essms[index]  = essm;
         edescs[index] = removeQuote(edesc);
         estans[index] = removeQuote(estan);
       }
       catch ( NumberFormatException e )
       {
         DCILog.warning( "ParseTL1Rtrv::parseRtrv_Prmtr_PQL", "BadPQLNumber", pqln, null, null, aid );
         DCILog.debug( rspmsg.getObjectAsString() );
       }
     }

     currentData.setPQLN( pqlns );
     currentData.setDS1SSM( dssms );
     currentData.setDS1STANDARD( dstans );
     currentData.setDS1DESC( ddescs );
     currentData.setE1SSM( essms );
     currentData.setE1STANDARD( estans );
     currentData.setE1DESC( edescs );
   }

   public void parseRtrv_Ref( IStringMessage rspmsg )
   {
     // The name comes from the message's "SID" field rather than from the data lines.
     currentData.setNAME( rspmsg.getString( "SID" ) );

     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     // Each line's first token overwrites the description, so only the last line's is kept.
     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       currentData.setDESCRIPTION( line.nextToken() );
     }
   }
   
   /**
    * On the line for this aid the second token is skipped and the third becomes TIM.
    */
   public void parseRtrv_Prmtr_Tim( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       String laid = line.nextToken();
       if( laid.equalsIgnoreCase( aid ) )
       {
         laid = line.nextToken();
         currentData.setTIM( line.nextToken() );
       }
     }
   }
   
   /**
    * Each line carries eight indicator values in fixed order; the last line's values are kept.
    */
   public void parseRtrv_Visual( IStringMessage rspmsg )
   {
     ResponseData rsp = new ResponseData( rspmsg.getString( "Data" ) );

     while( rsp.hasMoreLines() )
     {
       ResponseData line = new ResponseData( rsp.getLine(), ":," );
       currentData.setPOWER( line.nextToken() );
       currentData.setACTIVE( line.nextToken() );
       currentData.setTRACKING( line.nextToken() );
       currentData.setINPUT( line.nextToken() );
       String holdover = line.nextToken();
       // A holdover value of "Grn" (any case) is stored as "Amb"; any other value is stored as
       // received.
       if( holdover.equalsIgnoreCase( "Grn" ) ) holdover = "Amb";
       currentData.setHOLDOVER( holdover );
       currentData.setMINOR( line.nextToken() );
       currentData.setMAJOR( line.nextToken() );
       currentData.setCRITICAL( line.nextToken() );
     }
   }
   
   /**
    * Strips one leading and one trailing double quote only when both are present; otherwise the
    * input is returned unchanged. For example, "\"T1\"" yields "T1", while "\"T1" is returned as
    * given.
    */
   public String removeQuote(String value)
   {
     StringBuffer sb1 = new StringBuffer( value );
     StringBuffer sb2 = null;
     StringBuffer sb3 = null;
     
     if( value.startsWith( "\"" ) )
     {
       // StringBuffer.replace edits the buffer in place and returns it, so sb1, sb2 and sb3 all
       // refer to the same buffer.
       sb2 = sb1.replace(0, 1, "");
       if( value.endsWith( "\"" ) )
       {
         // Removes the last character, which is the closing quote, because the opening one is
         // already gone.
         sb3 = sb2.replace( sb2.length()-1, sb2.length(), "" );
         return sb3.toString();
       }
       else
         return value;
     }
     else
       return value;
   }
   
}
