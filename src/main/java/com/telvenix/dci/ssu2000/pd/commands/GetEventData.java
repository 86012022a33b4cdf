/*
 * Retrieves event or alarm records from a network element with TL1 command messages and returns
 * them, with port names added to port AIDs, to the sender's return address. execute validates the
 * envelope and registers listeners for an RTRV-CONF request and for the event or alarm retrieval.
 * It then sleeps and polls getResponse until returnEventData has parsed the reply into lsm and
 * lme. Next it sends one name request per distinct port AID, and setName gathers the answers in
 * nameAid. updateAidName merges those names into lsm, and updateenvelope routes lme through the
 * router. State passes between these calls through instance fields, including hMap_Inventory,
 * which returnInventoryData fills and returnEventData reads for descriptions.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvEventListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvNameListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;


public class GetEventData implements ICommand, ISSU2000
{

    /**
     * Obtained in execute; every listener in this class is registered on it.
     */
    private IConnectionContext connectionContext = null;

    private IPDRouter router = null;



    private boolean commandComplete = false;

    private String eventData = null;
    
    /**
     * Kept so that returnEventData, which receives only the raw reply text, can address its reply
     * to the envelope's return address.
     */
    private IMessageEnvelope redEnvelope;
    
    /**
     * Length of every per-record array, taken from the message's Count, or 500 when Count is not
     * an integer; it also caps how many reply lines are parsed.
     */
    private int maxindex = 0;
    
    private CommonUtils cu = new CommonUtils();

    /**
     * Holds the message ID of the last message protocolViolation examined; returnEventData uses it
     * to choose the reply message name and which arrays to fill.
     */
    private String id;

	/**
	 * Reply message created in returnEventData, then completed by updateAidName.
	 */
	private IStringMessage lsm;

	private IMessageEnvelope lme;
    
    /**
     * AID of each parsed reply line, index-aligned with the reply arrays; slots past the last
     * parsed line stay null.
     */
    private String[] aid;
    
    /**
     * Distinct port AIDs that already have a name request; count is the number of filled slots.
     */
    private String[] setAid;
    
    /**
     * Entries of the form "AID" or "AID(name)" appended by setName; namecount is the number of
     * filled slots.
     */
    private String[] nameAid;

	private int count = 0;

    private int namecount = 0;
    
    /**
     * Volatile so that the poll loop in execute sees the value that returnEventData writes from
     * another thread.
     */
    private volatile boolean getResponse = false;

    /**
     * Maps the part of an AID before its first '-' to a description; read when each reply line is
     * parsed.
     */
    HashMap <String, String> hMap_Inventory = new HashMap<String, String>();
    
    


    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
    	// Stored before validation because returnEventData later needs its return address.
    	redEnvelope = ame;
        if (!this.protocolViolation(ame))
        {
            this.router = (IPDRouter) aom.getObject("PDRouter");

            INetworkElement ne = (INetworkElement) aom
                    .getObject("NetworkElement");

            this.connectionContext = ConnectionStateContext
                    .getConnectionStateContext();

            for (Iterator it = ame.getMessages(); it.hasNext();)
            {
                IStringMessage msg = (IStringMessage) it.next();

                // Cleared before the requests go out, so the wait below lasts until the reply to
                // this message has been parsed.
                getResponse = false;

                IStringMessage linv_msg = MessagePool
                .getStringMessage("TL1CommandMessage");

        		// An RTRV-CONF request for AID ALL is registered for every message, whatever its
        		// Type.
        		linv_msg.setString("Command", "RTRV-CONF");
        		linv_msg.setString("TID", "");
        		linv_msg.setString("AID","ALL");
        		ITLListener linv_listener = new RtrvEventListener(this, aom, linv_msg);
        		connectionContext.register(linv_listener);
        		
                try
                {
                	// For example, Count "100" gives maxindex 100. The raw string is also copied
                	// into the connection info, and "500" is stored when Count does not parse.
                	Integer tindex = new Integer((msg.getString("Count")));
                	maxindex = tindex.intValue();
                	router.getConnectionInfo().setString("Count", msg.getString("Count"));
                }
                catch (NumberFormatException e)
                {
                	maxindex = 500;
                	router.getConnectionInfo().setString("Count", "500");
                }
                
                String type = msg.getString("Type");
                // "ALM" is compared without regard to case here. Both branches store the Type,
                // and updateenvelope later reads that stored Type.
                if(type.equalsIgnoreCase("ALM") && (router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSUNew")))
                {
                	router.getConnectionInfo().setString("Type", msg.getString("Type"));
                	IStringMessage linv_msg1 = MessagePool
                    .getStringMessage("TL1CommandMessage");
                    linv_msg1.setString("Command", "RTRV-ALM-ALL");
                    linv_msg1.setString("TID", "");
                    linv_msg1.setString("AID","");
                    ITLListener linv_listener1 = new RtrvEventListener(this, aom, linv_msg1);
                    connectionContext.register(linv_listener1);
                }
                else
                {
                // In this branch the incoming msg itself is handed to the listener as the command.
                router.getConnectionInfo().setString("Type", msg.getString("Type"));
            	RtrvEventListener rel = new RtrvEventListener(this,aom,msg);
            	connectionContext.register(rel);
                }
                // Fixed delays before polling begin. For example, Type "Event" with Count "500"
                // sleeps 26 s and then 4 s. The "Alm" test here is case-sensitive, unlike the one
                // above.
                if(msg.getString("Count").equals("100"))
                {
               	 try
            	    {
            		    Thread.sleep(5000);
            	    }
                    catch (InterruptedException ie)
                    {}
                }
                if(!(msg.getString("Type").equals("Alm")) && msg.getString("Count").equals("500"))
                {
               	 try
            	    {
            		    Thread.sleep(26000);
            	    }
                    catch (InterruptedException ie)
                    {}

                }
                if(msg.getString("Count").equals("500"))
                {
               	 try
            	    {
            		    Thread.sleep(4000);
            	    }
                    catch (InterruptedException ie)
                    {}

                }

                // wait until returnEventData has filled the response
                while(!getResponse)
                {
               	 try
            	    {
            		    // Polls every 3 s until the flag is set; there is no upper bound on the
            		    // wait.
            		    Thread.sleep(3000);
            	    }
                    catch (InterruptedException ie)
                    {}
                }
                
                count = 0;
                namecount = 0;
                // Both arrays have maxindex slots, which bounds how many distinct port AIDs and
                // names can be recorded.
                setAid = new String[maxindex];
                nameAid = new String[maxindex];
                
                for(int k=0 ;k<aid.length; k++)
                {
                	// Only AIDs ending in -01 through -04 count as ports. isAidOnceSet both tests
                	// and records, so each distinct AID gets one request (compared without regard
                	// to case).
                	if((aid[k]!=null && aid[k]!= "") && (aid[k].endsWith("-01") || aid[k].endsWith("-02") || aid[k].endsWith("-03") || aid[k].endsWith("-04")))
                    {
                    	if(isAidOnceSet(aid[k])==false)
                    	{
                    		// An AID matched by isLRMAid gets RTRV-PRMTR-LRMCID; the others get
                    		// RTRV-NAME. Both reuse msg, overwriting its AID, Command and TID on
                    		// each request.
                    		if(isLRMAid(aid[k]))
                    		{
                    			msg.setString("AID", aid[k]);
                    			msg.setString("Command", "RTRV-PRMTR-LRMCID");
            		            msg.setString("TID", router.getTid());
            		    		RtrvNameListener rnl = new RtrvNameListener(this,msg,router);
            		            connectionContext.register(rnl);

                    		}
                    		else 
                    		{
                    		msg.setString("AID", aid[k]);
                    		msg.setString("Command", "RTRV-NAME");
        		            msg.setString("TID", router.getTid());
        		    		RtrvNameListener rnl = new RtrvNameListener(this,msg,router);
        		            connectionContext.register(rnl);
                    		}
                       		try
                    	    {
                    		    // Spaces the name requests 500 ms apart.
                    		    Thread.sleep(500);
                    	    }
                            catch (InterruptedException ie)
                            {}
        		            
                    	}
                    }
                }
            
                // If fewer names than requests have arrived, this waits a single extra 3 s and
                // then goes on with whatever names are present.
                if (namecount != count)
                {
               	 try
            	    {
            		    Thread.sleep(3000);
            	    }
                    catch (InterruptedException ie)
                    {}
                	
                }
                
                updateAidName();
                
            }
        }
    }

    /**
     * Returns true when the envelope has no return address, or when any message has an ID other
     * than the two accepted ones or a Type outside the four accepted ones (case-sensitive). On a
     * violation it logs and dumps the envelope. As a side effect, id keeps the last message's ID.
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        if (ame.getReturnAddress() == null)
        {
            invalid = true;
        }

        if (!invalid)
        {
            for (Iterator it = ame.getMessages(); it.hasNext();)
            {
                IStringMessage msg = (IStringMessage) it.next();

                id = msg.getMessageID();
                
                if (!(id.equals("GetEventDataMessage")) && !(id.equals("EventsAndAlarmsMessage")) )
                {
                    invalid = true;
                }


                String type = msg.getString("Type");
                if (!type.equals("Event") && !type.equals("Alarm") && !type.equals("Alm") && !type.equals("Report"))
                {
                    invalid = true;
                }
            }
        }

        if (invalid)
        {
            DCILog.error("GetEventData::protocolViolation",
                    "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }

        return invalid;
    }


    /**
     * Parses the reply text, one record per line, tokenized on ':' and ','. It builds lsm with
     * arrays of maxindex slots and sets getResponse true at the end, which releases the wait in
     * execute.
     */
    public void returnEventData(String adata)
    {

        this.eventData = adata;
        this.commandComplete = true;
        // Cleared first so that execute keeps waiting while parsing is under way; it is set true
        // only once lsm is complete.
        getResponse = false;
        
        String []strDesc = null;
        String []ntfcncde = null;
        String []condtype = null;
        String []srveff = null;
        String []ocrdat = null;
        String []ocrtm = null;
        String []condstr = null;
        
        lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
        // GetEventDataMessage yields an EventDataMessage reply; EventsAndAlarmsMessage yields a
        // reply of the same name.
        if(id.equals("GetEventDataMessage"))
        {
         lsm  = MessagePool.getStringMessage("EventDataMessage");
        }
        if(id.equals("EventsAndAlarmsMessage"))
        {
         lsm  = MessagePool.getStringMessage("EventsAndAlarmsMessage");
        }

        aid = new String[maxindex]; 
        strDesc = new String[maxindex];

        // Descriptions default to "" so a line whose AID has no inventory entry carries an empty
        // string instead of null.
        for(int i=0 ;i<maxindex; i++)
        {
        	strDesc[i]="";
        }
        
        ntfcncde = new String[maxindex];
        condtype = new String[maxindex];
        srveff = new String[maxindex];
        // EventsAndAlarms replies carry no occurrence date or time arrays.
        if(id.equals("EventsAndAlarmsMessage"))
        {
         condstr = new String[maxindex];
        }
        else
        {
        ocrdat = new String[maxindex];
        ocrtm = new String[maxindex];
        condstr = new String[maxindex];
        }
        
        ResponseData rsp = new ResponseData(eventData);
        int index = -1;
        // Stops at maxindex lines; with maxindex 100 and 120 reply lines, only the first 100 are
        // kept.
        while (rsp.hasMoreLines() && index<maxindex-1)
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            index++;
            aid[index] = line.nextToken();
            String[] strVal = new String[2];
            if((aid[index] != null) && (!aid[index].equals("")))
            {
            // strVal[0] is the text before the first '-', e.g. "S1A02-01" gives "S1A02". For an
            // empty or null AID it stays null, and the lookup finds nothing unless a null key was
            // stored.
            strVal = aid[index].split("-");
            }
            if(hMap_Inventory.containsKey(strVal[0]))
            {
            strDesc[index] = hMap_Inventory.get(strVal[0]);
            }
            String str = line.nextToken();
            // When the second token is a severity code, the layout is severity, condition type,
            // service-effecting. Otherwise the condition type comes first, then the severity, and
            // service-effecting is set to "-".
            if (str.equalsIgnoreCase("CR") || str.equalsIgnoreCase("MJ") || str.equalsIgnoreCase("MN") || str.equalsIgnoreCase("CL") || str.equalsIgnoreCase("NA"))
            {
            	ntfcncde[index] = cu.translateAlarm(str);
            	condtype[index] = line.nextToken();
            	srveff[index] = line.nextToken();
            }
            else
            {
            	condtype[index] = str;
            	ntfcncde[index] = cu.translateAlarm(line.nextToken());
            	srveff[index] = "-";
            }
            if(id.equals("EventsAndAlarmsMessage"))
            {
            	// The rest of the line is re-joined with the delimiters that separated its tokens,
            	// then split on the two-character sequence ",:". Exactly two parts keep the
            	// second, e.g. "X,:Y" gives "Y"; three or more parts leave the text unchanged.
            	String tcondstr = line.nextToken();
            	while (line.hasMoreTokens())
            	{
            		tcondstr = tcondstr + line.currentDelimiter() + line.nextToken();
            	}
            	String[] strCondstr = null;
            	strCondstr = tcondstr.split(",:");
            	if(strCondstr.length==2)
            	{
            		tcondstr = strCondstr[1].toString();
            	}
            	else if(strCondstr.length==1)
            	{
                	tcondstr = strCondstr[0].toString();
            	}
                strCondstr = null;
                condstr[index] = cu.removeEscape(tcondstr);
            } 
            else
            {
            // Event layouts carry occurrence date and time tokens before the condition string.
            ocrdat[index] = line.nextToken();
            ocrtm[index] =  line.nextToken();
            String tcondstr = line.nextToken();
        	while (line.hasMoreTokens())
        	{
        		tcondstr = tcondstr + line.currentDelimiter() + line.nextToken();
        	}
        	String[] strCondstr = null;
        	strCondstr = tcondstr.split(",:");
        	if(strCondstr.length==2)
        	{
        		tcondstr = strCondstr[1].toString();
        	}
        	else if(strCondstr.length==1)
        	{
            	tcondstr = strCondstr[0].toString();
        	}
            strCondstr = null;
            condstr[index] = cu.removeEscape(tcondstr);
            }

        }
        
        lsm.setStringArray("AID", aid);
        lsm.setStringArray("Description", strDesc);
        lsm.setStringArray("NotificationCode", ntfcncde);
        lsm.setStringArray("ConditionType", condtype);
        lsm.setStringArray("ServiceEffecting", srveff);
        if(id.equals("EventsAndAlarmsMessage"))
        {
        	lsm.setStringArray("ConditionString", condstr);
        }
        else
        {
        lsm.setStringArray("OCRDate", ocrdat);
        lsm.setStringArray("OCRTime", ocrtm);
        lsm.setStringArray("ConditionString", condstr);
        }
        
        String doff = CommonUtils.getDateOffset();
        if(doff==null)
        {
        	// "0:0" is used when no date offset is available.
        	lsm.setString("DATE_OFFSET", "0:0");
        }
        else
        {
        	lsm.setString("DATE_OFFSET", doff);
        }
        getResponse = true;        
    }
    
    /**
     * Fills hMap_Inventory: for each line, the first token is the key and the third is the
     * description; the second is skipped. Lines whose first token is one character long are
     * ignored, and a repeated key overwrites the earlier entry.
     */
    public void returnInventoryData(String adata)
    {
    	String strDesc = "";
    	
    	ResponseData rsp = new ResponseData(adata);
        while (rsp.hasMoreLines())
        {
        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
        	String laid = line.nextToken();
        	if(laid.length()!=1)
        	{
        	 line.nextToken();
        	 strDesc = line.nextToken();
        	 hMap_Inventory.put(laid, strDesc);
        	}
        }
        strDesc=null;
    }
    
    /**
     * Returns true if aaid is already in setAid (compared without regard to case). Otherwise it
     * appends aaid at slot count, increments count and returns false, so the first call for an AID
     * registers it.
     */
    private boolean isAidOnceSet(String aaid)
    {
    	boolean set = false;
    	for (int j=0; j< (count+1); j++)
    	{
    		if (setAid[j] != null && setAid[j].equalsIgnoreCase(aaid))
    		{
    			set = true;
    			break;
    		}
    	}
    	if(set == false)
        {
    		setAid[count] = aaid;
    		count = count+1;
        }
    	return set;
    }
    
    /**
     * For each line of the response Data, tokens are read in pairs and the last pair is kept as
     * AID and name; a line with no tokens keeps the response's AID. For example, "S1A02-01:PORTA"
     * appends "S1A02-01(PORTA)", and an empty name appends the bare AID.
     */
    public void setName(IStringMessage response)
    {
    	String adata = response.getString("Data");
    	ResponseData rsp = new ResponseData(adata);
        while (rsp.hasMoreLines())
        {
        
        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
        	String straid = response.getString("AID");
        	String strname = "";
        	while(line.hasMoreTokens())
            {
            	straid = line.nextToken();
            	strname = line.nextToken();
            }
        	
        	if(strname.equals(""))
        	{
        		nameAid[namecount] =  straid ;
        	}
            else
            {
        	    nameAid[namecount] = straid + "(" + strname + ")";
            }
        	namecount++;
        }
        
    }

    /**
     * Replaces each port AID in lsm with the first nameAid entry that starts with it, e.g.
     * "S1A02-01" becomes "S1A02-01(PORTA)". It then hands lsm and lme to updateenvelope.
     */
    private void updateAidName()
    {
    	
        String [] aids = lsm.getStringArray("AID");

        for(int i=0; i < aids.length ; i++)
        {
         if((aids[i]!=null) && (aid[i].endsWith("-01") || aid[i].endsWith("-02") || aid[i].endsWith("-03") || aid[i].endsWith("-04")))
        	{
          for (int j=0; j< namecount; j++)
           {
        	   if(nameAid[j].startsWith(aids[i]))
           	   {
        		   aids[i] = nameAid[j];
        		   break;
           	   }
           }
        	}
         }
        lsm.setStringArray("AID", aids);
        updateenvelope(lsm, lme);
    }
    
    private void updateenvelope(IStringMessage lsm, IMessageEnvelope lme)
    {
    	lme.addMessage(lsm);
    	
    	// The Type stored by execute decides which connection-info key receives the AID-and-name
    	// list.
    	if(router.getConnectionInfo().getString("Type").equalsIgnoreCase("Alm"))
    		router.getConnectionInfo().setStringArray("AlarmAidandPortName", nameAid);
    	else
    		router.getConnectionInfo().setStringArray("EventAidandPortName", nameAid);
    	router.update(lme);
    	
    }
    
    /**
     * Strips the last three characters (e.g. "S1A02-01" becomes "S1A02") and scans the
     * AidandSoftwarePart entries from index 1 on. The first entry ending with that text decides
     * the result: true only if the entry starts with 14313301 or 14313309.
     */
    private boolean isLRMAid(String aaid)
    {
    	boolean result = false;
    	String[] aidpart = router.getConnectionInfo().getStringArray("AidandSoftwarePart");

    	for (int i=1;i<aidpart.length;i++)
    	{
    		if(aidpart[i]!=null)
    		{
    			if(aidpart[i].endsWith(aaid.substring(0, (aaid.length()-3))))
    			{
    				if(aidpart[i].startsWith("14313301") || aidpart[i].startsWith("14313309"))
    					result = true;
        			break;
    			}
    		}
    	}
    	
    	return result;
    }

}
