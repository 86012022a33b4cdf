/*
 * Reads a card's configuration from a message and derives its position from the AID string.
 * getRackNumber, getAIDNumber and getIndex each split the AID on the characters S, comma and A,
 * taking the first token as the rack and the first two tokens joined as the AID number; getIndex
 * then puts the rack in front of that. The other getters return single fields, several of them
 * under keys that differ from their method names.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.ICard;

import java.util.StringTokenizer;

public class  CardConfigWrapper extends MessageWrapper implements   ISSU2000,
                                                        IMessageWrapper,
                                                        ICard
{
    int numberOfRows = -1;
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getAID()
     */
    public String getAID() {
        return super.getString("AID");
    }

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getName()
     */
    public String getName(){
        // The name comes from the "Description" key.
        return super.getString("Description");
    	
    }
    
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getAlarm()
     */
    public String getAlarm(){
        // The alarm comes from the "NotificationCode" key.
        return super.getString("NotificationCode");
    }

    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getItemNumber()
     */
    public String getItemNumber() {
    	return super.getString("HardwarePart");
    }
    

    /**
     * @return parses the item number and it strips everything but numbers.
     */
    public String getItemNumberAsInteger(){
        return WrapperUtility.parseNumber(getItemNumber());
    }
    
   
    
    public String getSoftwareRevisionLetter() {
        return WrapperUtility.parseLetter(getSoftwareRevision());
    }
    
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getStatus()
     */
    public String getStatus(){
        return super.getString("Status");
    }
    
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getRevision()
     */
    public String getRevision(){
        return super.getString("Revision");
    }
    
    
    public String getSoftwareRevision()
    {
        return super.getString("SoftwareRevision");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#isCurrentRack(int)
     */
    public boolean isCurrentRack(int currentRackNumber){
        boolean responseValue = false;
        
        // Compares against getRackNumber, so it throws as that method does when the AID is missing
        // or malformed.
        if(currentRackNumber==getRackNumber()){
            responseValue=true;
        }
        return responseValue;
    }
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getRackNumber()
     */
    public int getRackNumber(){
        // StringTokenizer treats each of 'S', ',' and 'A' as a separate delimiter, so an AID of
        // "S1A3" gives the tokens "1" and "3" and rack 1; no token throws NoSuchElementException,
        // and a non-numeric first token throws NumberFormatException.
        StringTokenizer token = new StringTokenizer(getAID(),"S,A");
        return Integer.parseInt(token.nextToken());
    }
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getAIDNumber()
     */
    public String getAIDNumber(){
        StringTokenizer token = new StringTokenizer(getAID(),"S,A");
        // Needs at least two tokens; "S1A3" gives "13".
        return new String(token.nextToken()+token.nextToken());
        
    }
    
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.ICard#getIndex()
     */
    public String getIndex(){
        StringBuffer returnString = new StringBuffer();
        // The rack goes through int parsing, so leading zeros drop: "S01A3" gives rack 1 and AID
        // number "013", hence index "1013", while "S1A3" gives "113".
        returnString.append(getRackNumber());
        returnString.append(getAIDNumber());
        return returnString.toString();
    }
    
    
    
}
