/*
 * Static helpers that check and convert date strings, format numbers and currency, round doubles,
 * build maps from key-value arrays, send status text through a router, and turn raw TL1 text into
 * string messages. convertUSDateToSQLDate ends by calling isValidDate, which uses isLeapYear for
 * February. responseToMessage first moves any TL1 comment out with removeTL1Comment, then picks
 * one parse branch by the markers it finds. It keeps shared static state (msgStore, splitCTAG,
 * ackMsgStore, more) so that a response paged over several calls is merged and returned as one
 * message. Because that state is static and shared by every caller, the pages of one split
 * response must be passed in order by consecutive calls.
 */
package com.telvenix.dci.sm.utility;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/** Provides various utility fuctions, such as formatting and conversion of Dates
*/
public class Utility implements IDCI {
    /**
     * Two fixed fraction digits and no grouping; the integer part uses '#', so 0.5 formats as
     * ".50" and 5 as "5.00".
     */
    private static DecimalFormat currencyFormat = new DecimalFormat("#.00");
    /**
     * Same as currencyFormat but with thousands grouping, so 1234.5 formats as "1,234.50".
     */
    private static DecimalFormat currencyCommaFormat = new DecimalFormat("#,###.00");
    /**
     * Thousands grouping with up to ten optional fraction digits; trailing zeros and a bare
     * decimal point are dropped, so 1000 gives "1,000" and 1234.5 gives "1,234.5".
     */
    private static DecimalFormat commaFormat = new DecimalFormat("#,###.##########");

    /**
     * Its presence makes responseToMessage treat the text as an acknowledgment; the ack-only
     * branch reads tokens up to and including it.
     */
    private static final String ackTerminator = "<";
    /**
     * Marks a continued page; its position also ends the data slice taken from that page, at
     * pageBk - 1.
     */
    private static final String moreTerminator = ">";
    /**
     * Set when a chunk holding only a page marker is parsed, and cleared by the next pass through
     * the split handling, which saves that chunk's Data into msgStore.
     */
    private static boolean more = false;
    /**
     * Accumulates the header fields and Data of a response split over pages; an empty Data key
     * means the next page is treated as the first.
     */
    private static IStringMessage msgStore = new StringMessage("");
    /**
     * Holds, under key SPLITCTAG, the tag of the split response being assembled; an empty value
     * means no split is in progress and each parse is returned directly.
     */
    private static IStringMessage splitCTAG = new StringMessage("");
    /**
     * Copy of the last response that had both an ack marker and a completion status, reused when a
     * later chunk is only a quoted data line or a comment.
     */
    private static IStringMessage ackMsgStore = new StringMessage("");
    
    
    public Utility() {
    }

    /** @param an array of objects to be put into a map assumed set of key, value pairs
        @return Map with keys and values from the previous array
    */
    public static Map mapFromArray(Object[] objectArray) {
        // Elements are paired as key, value, key, value; an odd length drops the last element, so
        // length 5 uses keys at 0 and 2 only. A later duplicate key overwrites the earlier one in
        // the HashMap, and an empty array yields an empty map.
        int arraySize = objectArray.length;
        Map lResult = new HashMap();
        if (isOdd(arraySize)) {
            --arraySize;
        }

        for(int i=0; i<arraySize; i+=2) {
            lResult.put(objectArray[i], objectArray[i+1]);
        }
        return lResult;
    }


    /** @return true if a number is even (check even number divided by 2 and if the result is the same, the number is even
    */
    public static boolean isEven(int aNumber) {
        // Integer division truncates while float division keeps the half: 7/2 is 3 but 7/2.0F is
        // 3.5, so the test fails; for 8 both sides give 4.
        if (aNumber/2 == aNumber/2.0F) {
            return true;
        }
        return false;
    }

    /** @return true if a number is odd (check odd number divided by 2 and if the result is the not the same, the number is odd
    */
    public static boolean isOdd(int aNumber) {
        // Mirror of isEven; -3 gives -1 against -1.5, so negative odd numbers are detected too.
        if (aNumber/2 != aNumber/2.0F) {
            return true;
        }
        return false;
    }

    /** @param aDate to convert date formatted as a string (YYYY-mm-dd)
        @return a Date String with the format as (mm-dd-YYYY)
        @return null if an error occurs
    */
    public static String convertSQLDateToUSDate(String aDate) {
        // Expects exactly ten characters with the year first; only the lengths of the three
        // dash-separated parts are checked (4, 2, 2), then the parts are reordered into
        // month-day-year.
        if (aDate == null) {
            return null;
        }
        if (aDate.length() != 10) {
            return null;
        }
        int firstDelimiter = aDate.indexOf("-");
        if (firstDelimiter == -1) {
            return null;
        }
        int secondDelimiter = aDate.indexOf("-", (firstDelimiter + 1));
        if (secondDelimiter == -1) {
            return null;
        }
        String year = aDate.substring(0, firstDelimiter);
        String month = aDate.substring(firstDelimiter + 1, secondDelimiter);
        String day = aDate.substring(secondDelimiter + 1);

        if (month.length() != 2) {
            return null;
        }
        if (day.length() != 2) {
            return null;
        }
        if (year.length() != 4) {
            return null;
        }
        return month + "-" + day + "-" + year;
    }

    /** @param a Date to convert in the form (MM-DD-YYYY)
        @return a Date String in the format of (YYYY-MM-DD)
        @return null is returned if an errror occurs
    */
    public static String convertUSDateToSQLDate(String aDate) {
        if (aDate == null) {
            return null;
        }
        // Eight to ten characters covers a one- or two-digit month and day with a four-digit year.
        if ((aDate.length() < 8) || (aDate.length() > 10)) {
            return null;
        }
        // Each delimiter is searched first as a dash and then as a slash, so the two separators
        // may differ.
        int firstDelimiter = aDate.indexOf("-");
        if (firstDelimiter == -1) {
            firstDelimiter = aDate.indexOf("/");
            if (firstDelimiter == -1) {
                return null;
            }
        }
        int secondDelimiter = aDate.indexOf("-", (firstDelimiter + 1));
        if (secondDelimiter == -1) {
            secondDelimiter = aDate.indexOf("/", (firstDelimiter + 1));
            if (secondDelimiter == -1) {
                return null;
            }
        }
        String month = aDate.substring(0, firstDelimiter);
        String day = aDate.substring(firstDelimiter + 1, secondDelimiter);
        String year = aDate.substring(secondDelimiter + 1);

        if (month.length() == 0 || month.length() > 2) {
            return null;
        }
        // Single-digit month and day are zero-padded, so 3/9/yyyy becomes yyyy-03-09.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 0 || day.length() > 2) {
            return null;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (year.length() != 4) {
            return null;
        }
        // The rebuilt string is in the form isValidDate(String) checks, which also parses the
        // numbers and the day range for the month; if that fails, null is returned.
        String formattedDate = year + "-" + month + "-" + day;
        if (Utility.isValidDate(formattedDate)) {
            return formattedDate;
        }

        return null;

    }

    public static String formatNumber(double value) {
        // Uses the shared commaFormat; see that field for how 1234.5 and 1000 come out.
        return commaFormat.format(value);
    }

    public static String formatNumber(float value) {
		return formatNumber((double)value);
	}

    public static String formatNumber(int value) {
        // Widened to long so the long overload formats it with no fraction part.
        return formatNumber((long)value);
    }

    public static String formatNumber(long value) {
        return commaFormat.format(value);
    }

    public static String formatNumber(String value) {
        // Text that Double cannot parse gives the fixed string "0.00" instead of a formatted
        // value.
        try {
            Double dbl = new Double(value);
            return formatNumber(dbl.doubleValue());
        }
        catch(NumberFormatException e) {
            return "0.00";
        }
    }

    /** @param a year (yyyy) in number format
        @return true if the year is a leapyear
    */
    public static boolean isLeapYear(int year) {
        boolean leapYear = false;
        // Years of 100 or below return false. Above that the three checks run in order, each
        // overriding the last: divisible by 4 sets true, by 100 resets false, by 400 sets true, so
        // 1900 gives false and 2000 gives true.
        if (year > 100) {
            if (year%4 == 0) {
                leapYear = true;
            }
            if (year%100 == 0) {
                leapYear = false;
            }
            if (year%400 == 0) {
                leapYear = true;
            }
        }
        return leapYear;
    }

    /** @param a year (yyyy), month (mm) and day (dd) in number format
        @return true if this is a valid date
        @return false if the date is invalid
    */
    public static boolean isValidDate(int year, int mon, int day) {
        // Month 1-12 and day 1-31 are checked first, so the later checks only narrow these ranges;
        // the year itself is not range-checked.
        if ( (mon < 1) || (mon > 12) ) {
            return false;
        }
        if ( (day < 1) || (day > 31) ) {
            return false;
        }
        // Day 31 is rejected for months 2, 4, 6, 9 and 11.
        if (day == 31) {
            switch(mon) {
                case 2  : return false;
                case 4  : return false;
                case 6  : return false;
                case 9  : return false;
                case 11 : return false;
            }
        }
        // February also rejects 30, and rejects 29 unless isLeapYear is true for the year.
        if (mon == 2) {
            if (day == 29 && !isLeapYear(year)) {
                return false;
            }
            if (day == 30) {
                return false;
            }
        }
        return true;
    }

    /** @param a year (yyyy), month (mm) and day (dd), hours(hh), minutes (mm) and seconds (ss) in number format
        @return true if this is a valid date
        @return false if the date is invalid
    */
    public static boolean isValidDate(int year, int mon, int day,int hour, int min, int sec) {
        // The calendar part is checked by the three-argument overload; the time must then be 0-23,
        // 0-59 and 0-59, so a seconds value of 60 fails.
        if (!isValidDate(year, mon, day)) {
            return false;
        }

        if ( (hour < 0) || (hour > 23) ) {
            return false;
        }
        if ( (min < 0) || (min > 59) ) {
            return false;
        }
        if ( (sec < 0) || (sec > 59) ) {
            return false;
        }
        return true;
    }

    /** @param a date to validate in the format of (YYYY-MM-DD)
        @return true if this is a valid date
        @return false if the date is invalid
    */
    public static boolean isValidDate(String aDate) {
        // After trimming, the text must be ten characters with dashes at indexes 4 and 7, as in
        // yyyy-mm-dd; Integer parsing rejects non-numeric parts, and the numbers go to the
        // three-argument check.
        if (aDate == null) {
            return false;
        }
        aDate = aDate.trim();
        if (aDate.length() != 10) {
            return false;
        }
        int yearIndex = aDate.indexOf("-");
        if (yearIndex != 4) {
            return false;
        }
        int monthIndex = aDate.indexOf("-", (yearIndex + 1));
        if (monthIndex != 7) {
            return false;
        }
        Integer year = null;
        Integer month = null;
        Integer day = null;
        try {
            year = new Integer(aDate.substring(0, 4));
            month = new Integer(aDate.substring(5, 7));
            day = new Integer(aDate.substring(8));
        }
        catch(NumberFormatException e) {
            return false;
        }

        return isValidDate(year.intValue(), month.intValue(), day.intValue());
    }

     /** @param a double value and the number of decimal places to set precision to
         @return a double value corresponding with the supplied precision
         @return 0.0 if an error occurs
     */
     public static double setPrecision(double value, int places) {
         // Works on the decimal text of the value: places must not exceed the digits after the
         // point in that text, otherwise 0.0 is returned, so 1.5 with 2 places gives 0.0.
         String vString = "" + value;

         if (places >= 0  && places <= vString.substring(vString.indexOf(".") + 1).length()) {
             // Adds half a unit in the next place, signed like the value, then cuts the string
             // after places digits, which rounds half away from zero. For 1.25 with 1 place, addIn
             // is 0.05, the sum is 1.3000..., and cutting after one digit gives 1.3; with 0 places
             // the cut keeps the trailing point, which Double still parses.
             double addIn = (value < 0 ? -5 : 5)/(Math.pow(10, places + 1));
             // BigDecimal(double) keeps the exact binary value, so the sum's text has enough
             // digits to cut from.
             BigDecimal valueBD = new BigDecimal(value);
             vString = valueBD.add(new BigDecimal(addIn)).toString();
             vString = vString.substring(0,vString.indexOf(".") + (places + 1));
             return new Double(vString).doubleValue();
         }
         return 0.0;
     }

     public static String toCurrency(double value, boolean doCommas) {
         // doCommas picks between the grouped and ungrouped format; both always show two fraction
         // digits.
         if (doCommas) {
             return currencyCommaFormat.format(value);
         }
         return currencyFormat.format(value);
     }

    public static String toCurrency(float value, boolean doCommas) {
		return toCurrency((double)value, doCommas);
	}

    public static String toCurrency(String value, boolean doCommas) {
        // Text that Double cannot parse gives the fixed string "0.00".
        try {
            Double dbl = new Double(value);
            return toCurrency(dbl.doubleValue(), doCommas);
        }
        catch(NumberFormatException e) {
            return "0.00";
        }
    }

    
    /**
     * Parses a TL1 response into a string message. Responses split over
     * several pages are collected across calls and returned once complete.
     */
    public static IStringMessage responseToMessage(String aMsg) {
        // This message is filled by the branch that matches and returned, except when a split
        // response completes, in which case a fresh copy of msgStore is returned instead.
        IStringMessage tl1rsp_msg = MessagePool.getStringMessage("TL1CommandResponseMessage");
        try {
        	
        	// The comment is moved into the TL1Comment key before any marker search, so text
        	// inside it cannot match the markers below.
        	String aMessage = removeTL1Comment(aMsg, tl1rsp_msg); 
            
        	// These positions pick the branch below, tested in this order: alarm, event, ack with
        	// completion, ack alone, completion alone, page marker alone, then the remaining
        	// forms.
        	int alarm = aMessage.indexOf("REPT ALRM");
            if (alarm == -1)
               alarm = aMessage.indexOf("REPT ALM");
            int event = aMessage.indexOf("REPT EVNT");
            if (event == -1)
               event = aMessage.indexOf("REPT EVT");
            if (event == -1)
               event = aMessage.indexOf("REPT PM");
            int ack = aMessage.indexOf(ackTerminator);
            int pageBk = aMessage.indexOf(moreTerminator);
            // On a page marker while no split is in progress, the fifth whitespace token is saved
            // as the split tag; in the header layout parsed below (SID, Date, Time, M, CTAG) that
            // is the CTAG position when the SID is a single token.
            if (pageBk != -1 && ((splitCTAG.getString("SPLITCTAG")).equalsIgnoreCase("")))
            {
              StringTokenizer st = new StringTokenizer(aMessage);
              st.nextToken(); st.nextToken(); st.nextToken(); st.nextToken();     
              splitCTAG.setString("SPLITCTAG", st.nextToken());
            }
            // RTRV counts as the status when COMPLD is absent; later slices add 6 to this index,
            // the length of COMPLD, to skip past the status word.
            int responseStatus = aMessage.indexOf("COMPLD");
            if (responseStatus == -1)
               responseStatus = aMessage.indexOf("RTRV");
               
            if (alarm >= 0)
            {
               // The header is tokenized only up to the end of the marker's line, and alarm is
               // moved to that newline so the Data slice starts at the following lines.
               int n = aMessage.indexOf("\n", alarm);
               alarm = n;
               StringTokenizer st = new StringTokenizer(aMessage.substring(0,n));
               
               // If the first token looks like a date (dashes at 2 and 5), there is no SID.
                
               String sid = st.nextToken();
               boolean firstdash = false;
               boolean seconddash = false;
               
               // A first token with dashes at indexes 2 and 5, such as xx-yy-zz, is taken as the
               // date and SID is left empty.
               if(sid.indexOf("-") == 2)
                  firstdash = true ;
               if(sid.indexOf("-", 3) == 5)
                  seconddash = true;
               
               if(firstdash && seconddash)
               {
                  tl1rsp_msg.setString("SID", "");
                  tl1rsp_msg.setString("Date",sid);
               }
               else
               {
                  String mydat = "";
                  
                  // Otherwise tokens join into a space-separated SID until one has a dash at index
                  // 2 or 4, which becomes Date; NE 7 xx-yy-zz gives SID "NE 7". If no token
                  // matches, the last token read becomes Date.
                  while(st.hasMoreTokens())
                  {
                     mydat = st.nextToken();
                     if (mydat.indexOf("-") == 2 || mydat.indexOf("-") == 4)       
                        break;
                     sid = sid + " " +  mydat;
                  }
                  tl1rsp_msg.setString("SID", sid);
                  tl1rsp_msg.setString("Date", mydat);
               }
               
               // The next five tokens fill Time, A, atag, Rept and CTAG in order; a short header
               // throws NoSuchElementException, which the catch at the end of the method absorbs.
               tl1rsp_msg.setString("Time", st.nextToken());
               tl1rsp_msg.setString("A", st.nextToken());
               tl1rsp_msg.setString("atag", st.nextToken());
               tl1rsp_msg.setString("Rept", st.nextToken());
               tl1rsp_msg.setString("CTAG", st.nextToken());

               String data = aMessage.substring(alarm);
               // AID is the text between the first quote and the first colon of the data;
               // EventType is three characters starting four past that colon, so for "X:CR,LOS it
               // is LOS.
               int n1 = data.indexOf("\"");
               int n2 = data.indexOf(":");
               tl1rsp_msg.setString("AID", data.substring(n1+1,n2));
               tl1rsp_msg.setString("EventType", data.substring(n2+4,n2+7));
               tl1rsp_msg.setString("Data", data);
            }
            else if (event >= 0)
            {
               // Nine is the length of REPT EVNT, so the tokenized header ends at that point and
               // Data starts there; this branch sets no EventType.
               StringTokenizer st = new StringTokenizer(aMessage.substring(0,event + 9));
               
               String sid = st.nextToken();
               
               // If the first token looks like a date (dashes at 2 and 5), there is no SID.
               
               boolean firstdash = false;
               boolean seconddash = false;
               
               if(sid.indexOf("-") == 2)
                  firstdash = true ;
               if(sid.indexOf("-", 3) == 5)
                  seconddash = true;
               
               if(firstdash && seconddash)
               {
                  tl1rsp_msg.setString("SID", "");
                  tl1rsp_msg.setString("Date",sid);
               }
               else
               {
                  String mydat = "";
                  
                  while(st.hasMoreTokens())
                  {
                     mydat = st.nextToken();
                     if (mydat.indexOf("-") == 2 || mydat.indexOf("-") == 4)       
                        break;
                     sid = sid + " " +  mydat;
                  }
                  tl1rsp_msg.setString("SID", sid);
                  tl1rsp_msg.setString("Date", mydat);
               }
               
               tl1rsp_msg.setString("Time", st.nextToken());
               tl1rsp_msg.setString("A", st.nextToken());
               tl1rsp_msg.setString("atag", st.nextToken());
               tl1rsp_msg.setString("Rept", st.nextToken());
               tl1rsp_msg.setString("CTAG", st.nextToken());
               
               String data = aMessage.substring(event + 9);
               int n1 = data.indexOf("\"");
               int n2 = data.indexOf(":");
               tl1rsp_msg.setString("AID", data.substring(n1+1,n2));
               tl1rsp_msg.setString("Data", data);
            }
            else if (ack >= 0 && responseStatus >= 0)
           {

               
              StringTokenizer st = new StringTokenizer(aMessage.substring(0,responseStatus + 6));
              
              String sid = st.nextToken();
              // If the first token looks like a date (dashes at 2 and 5), there is no SID.
              
              boolean firstdash = false;
              boolean seconddash = false;
              
              if(sid.indexOf("-") == 2)
                 firstdash = true ;
              if(sid.indexOf("-", 3) == 5)
                 seconddash = true;
              
              // Here a SID that is not date-shaped is always the single first token, and the token
              // after it becomes Date.
              if(firstdash && seconddash)
              {
                 tl1rsp_msg.setString("SID", "");
                 tl1rsp_msg.setString("Date",sid);
              }
              
              else
              {
               tl1rsp_msg.setString("SID", sid);
               tl1rsp_msg.setString("Date", st.nextToken());
              }
               tl1rsp_msg.setString("Time", st.nextToken());
               tl1rsp_msg.setString("M", st.nextToken());
               tl1rsp_msg.setString("CTAG", st.nextToken());
               // The status token is optional in the header, and ErrCode is set empty for a
               // completed response.
               if(st.hasMoreTokens())
                  tl1rsp_msg.setString("Status", st.nextToken());
               tl1rsp_msg.setString("ErrCode", "");
               // When the status token is RTRV and COMPLD also appears, Data is cut after RTRV+6
               // rather than after COMPLD+6.
               if (tl1rsp_msg.getString("Status").equals("RTRV") && (aMessage.indexOf("COMPLD") > 0))
                  responseStatus  =  aMessage.indexOf("RTRV");
               tl1rsp_msg.setString("Data", aMessage.substring(responseStatus + 6));
               // A copy is kept so later chunks holding only a quoted data line or a comment can
               // reuse this header.
               ackMsgStore = copyStringMessage(tl1rsp_msg); 
            }
            else if (ack >= 0)
            {
               // Only the text up to and including the ack marker is read: its first token becomes
               // Status and the second CTAG.
               StringTokenizer st = new StringTokenizer(aMessage.substring(0,ack + 1));
               tl1rsp_msg.setString("Status", st.nextToken());
               tl1rsp_msg.setString("CTAG", st.nextToken());
               tl1rsp_msg.setString("ErrCode", "");
            }
            else if (responseStatus >= 0)
            {
               StringTokenizer st = new StringTokenizer(aMessage.substring(0,responseStatus + 6));
               
               String sid = st.nextToken();
               
               // If the first token looks like a date (dashes at 2 and 5), there is no SID.
                
               boolean firstdash = false;
               boolean seconddash = false;
               
               if(sid.indexOf("-") == 2)
                  firstdash = true ;
               if(sid.indexOf("-", 3) == 5)
                  seconddash = true;
               
               if(firstdash && seconddash)
               {
                  tl1rsp_msg.setString("SID", "");
                  tl1rsp_msg.setString("Date",sid);
               }
               else
               {
                  String mydat = "";
                  
                  while(st.hasMoreTokens())
                  {
                     mydat = st.nextToken();
                     if (mydat.indexOf("-") == 2 || mydat.indexOf("-") == 4)       
                        break;
                     sid = sid + " " +  mydat;
                  }
                  tl1rsp_msg.setString("SID", sid);
                  tl1rsp_msg.setString("Date", mydat);
               }
               
               tl1rsp_msg.setString("Time", st.nextToken());
               tl1rsp_msg.setString("M", st.nextToken());
               tl1rsp_msg.setString("CTAG", st.nextToken());
               if(st.hasMoreTokens())
                  tl1rsp_msg.setString("Status", st.nextToken());
               tl1rsp_msg.setString("ErrCode", "");
               if (tl1rsp_msg.getString("Status").equals("RTRV") && (aMessage.indexOf("COMPLD") > 0))
                  responseStatus  =  aMessage.indexOf("RTRV");
               tl1rsp_msg.setString("Data", aMessage.substring(responseStatus + 6));
            }
            else if (pageBk >= 0)
            {
              // Such a chunk sets more, and its Data is the text before the marker minus the one
              // character just ahead of it.
              more = true;
              tl1rsp_msg.setString("Data", aMessage.substring(0,pageBk - 1));
            }
            else
            {
              
              StringTokenizer st = new StringTokenizer(aMessage);
              String sid = st.nextToken();
              
              // A chunk that opens with the comment marker; the text after its last quote decides
              // what follows.
              if(aMessage.startsWith("\"\\\"")) {
          
                 String remain = aMessage.substring(aMessage.lastIndexOf('\"') + 1);
                 remain = remain.trim();
                 
                 // A single leftover character means only a comment arrived, so the header saved
                 // in ackMsgStore is reused with empty Data.
                 if(remain.length() == 1) {
                    ackMsgStore.setString("Data", "");
                    tl1rsp_msg = copyStringMessage(ackMsgStore);                     
                    tl1rsp_msg.setString("TL1Comment", getTL1Comment(aMessage));
                 }
                 else if(remain.length() > 1) {
                    // Otherwise the leftover is split on single spaces and positions 0, 1, 2, 4, 5
                    // and 8 fill the header, with Time losing its last two characters; fewer parts
                    // throw an exception absorbed by the catch below.
                    String[] keyvals = remain.split(" ");
                           
                    tl1rsp_msg.setString("SID", keyvals[0].trim());
                    tl1rsp_msg.setString("Date", keyvals[1].trim());
                    tl1rsp_msg.setString("Time", keyvals[2].substring(0, keyvals[2].length()-2));
                    tl1rsp_msg.setString("CTAG", keyvals[4].trim());
                    tl1rsp_msg.setString("Status", keyvals[5].trim());
                    tl1rsp_msg.setString("ErrCode", keyvals[8].trim());
                    tl1rsp_msg.setString("TL1Comment", getTL1Comment(aMessage));
                 }
              }
              else if(sid.startsWith("\"")) {
                 // A chunk opening with a quote is a bare data line and becomes the Data of a copy
                 // of the saved ack header.
                 ackMsgStore.setString("Data", aMessage);
                 tl1rsp_msg = copyStringMessage(ackMsgStore);                 
              }
              else {
                 // Any other chunk is read as a full header that includes Status and ErrCode
                 // tokens; Data is everything from the first quote, or empty when there is none.
                 boolean firstdash = false;
                 boolean seconddash = false;
                 
                 
                 
                 if(sid.indexOf("-") == 2)
                    firstdash = true ;
                 if(sid.indexOf("-", 3) == 5)
                    seconddash = true;
                 
                 if(firstdash && seconddash)
                 {
                    tl1rsp_msg.setString("SID", "");
                    tl1rsp_msg.setString("Date",sid);
                 }
                 else
                 {
                    String mydat = "";
                    
                    while(st.hasMoreTokens())
                    {
                       mydat = st.nextToken();
                       if (mydat.indexOf("-") == 2 || mydat.indexOf("-") == 4)       
                          break;
                       sid = sid + " " +  mydat;
                    }
                    tl1rsp_msg.setString("SID", sid);
                    tl1rsp_msg.setString("Date", mydat);
                 }
                 
                 tl1rsp_msg.setString("Time", st.nextToken());
                 tl1rsp_msg.setString("M", st.nextToken());
                 tl1rsp_msg.setString("CTAG", st.nextToken());
                 tl1rsp_msg.setString("Status", st.nextToken());
                 tl1rsp_msg.setString("ErrCode", st.nextToken());
                 alarm = aMessage.indexOf("\"");
               
                 if (alarm >= 0)
                   tl1rsp_msg.setString("Data", aMessage.substring(alarm));
                 else
                   tl1rsp_msg.setString("Data", "");
              }
            }
            // From here on only split responses are handled; with no split tag the parsed message
            // is returned as it is.
            if (splitCTAG.getString("SPLITCTAG").equalsIgnoreCase(""))
              return tl1rsp_msg;
            else
            {
              // Intermediate returns carry More=TRUE; the final merged copy made from msgStore
              // does not, since copyStringMessage copies only eight keys.
              tl1rsp_msg.setString("More", "TRUE");
              String data =  msgStore.getString("Data");
              
              // A page-marker-only chunk replaces msgStore's Data and clears the flag.
              if (more)
              {
                 msgStore.setString("Data", tl1rsp_msg.getString("Data")); 
                 more = false;
                 return tl1rsp_msg;
              }
             
              // Empty stored Data means this is the first page: its header goes into msgStore, and
              // Data is the text between the status word and the page marker.
              if (data.equals(""))
              {
                 StringTokenizer st = new StringTokenizer(aMessage.substring(0,responseStatus + 6));

                 String sid = st.nextToken();
                 // If the first token looks like a date (dashes at 2 and 5), there is no SID.
                  
                 boolean firstdash = false;
                 boolean seconddash = false;
                 
                 if(sid.indexOf("-") == 2)
                    firstdash = true ;
                 if(sid.indexOf("-", 3) == 5)
                    seconddash = true;
                 
                 if(!(firstdash && seconddash))
                 {
                    String mydat = "";
                    
                    while(st.hasMoreTokens())
                    {
                       mydat = st.nextToken();
                       if (mydat.indexOf("-") == 2 || mydat.indexOf("-") == 4)       
                          break;
                       sid = sid + " " +  mydat;
                    }
                    msgStore.setString("SID", sid);
                    msgStore.setString("Date", mydat);
                 }
                 else
                 {
                    msgStore.setString("SID", "");
                    msgStore.setString("Date",sid);
                 }
                                    
                 msgStore.setString("Time", st.nextToken());
                 msgStore.setString("M", st.nextToken());
                 msgStore.setString("CTAG", st.nextToken());
                 if(st.hasMoreTokens())
                 msgStore.setString("Status", st.nextToken());
                 msgStore.setString("ErrCode", "");
                 msgStore.setString("Data", aMessage.substring(responseStatus + 6, pageBk - 1));
                 return tl1rsp_msg;
              }  
              else
              {
                 // Later pages: a page marker appends a newline and the page's slice; a page with
                 // no marker and no alarm or event appends the rest of the text; an alarm or event
                 // whose atag matches the stored CTAG clears the split tag without appending.
                 int semiColon = aMessage.indexOf(";");                    
                 if (pageBk == -1)
                 {
                    if (pageBk == -1 && alarm == -1 && event == -1)
                    {
                       data = data + aMessage.substring((responseStatus+6));
                    }
                    else if ((pageBk == -1) && (alarm != -1 || event != -1))
                    {
                       if (((tl1rsp_msg.getString("atag")).equals(msgStore.getString("CTAG"))))
                          splitCTAG.setString("SPLITCTAG","");
                    }
                 }
                 else
                    data = data + "\n" + aMessage.substring(responseStatus + 6, pageBk - 1);
                 
                 
                 // Header fields are refreshed from this page before deciding whether the response
                 // is complete.
                 msgStore.setString("Data", data);
                 msgStore.setString("SID", tl1rsp_msg.getString("SID"));
                 msgStore.setString("Date", tl1rsp_msg.getString("Date"));
                 msgStore.setString("Time", tl1rsp_msg.getString("Time"));
                 msgStore.setString("M", tl1rsp_msg.getString("M"));
                 msgStore.setString("CTAG", tl1rsp_msg.getString("CTAG"));
                 msgStore.setString("Data", data);
                 // A semicolon in a chunk that is not an alarm or event marks the end: the split
                 // tag is cleared, the status copied, and a copy of msgStore returned.
                 if (semiColon == -1 || (alarm != -1 || event != -1)) 
                 {
                    return tl1rsp_msg;
                 }
                 else if (semiColon != -1)
                 {
                    splitCTAG.setString("SPLITCTAG", "");
                    msgStore.setString("Status", tl1rsp_msg.getString("Status"));
                    // The copy is needed because initializeMsgStore empties the shared store right
                    // after.
                    IStringMessage DupMsg = copyStringMessage(msgStore);
                    initializeMsgStore();
                    return DupMsg;

                 }
              }
            }
        }
      catch(Exception e)
          {
          // Any parse failure, such as running out of tokens or bad substring bounds, is logged
          // with the raw text, and whatever fields were set so far are returned.
          DCILog.debug("Utility:responseToMessage NoSuchElementException: " + aMsg);
          }
      return tl1rsp_msg;
    }




    private static IStringMessage copyStringMessage (IStringMessage copyFrom)
    {
       // Copies only SID, Date, Time, M, CTAG, Status, ErrCode and Data into a new StringMessage,
       // so keys such as TL1Comment, More, A and atag do not carry over.
       IStringMessage copyTo = new StringMessage("");
       copyTo.setString("SID", copyFrom.getString("SID"));
       copyTo.setString("Date", copyFrom.getString("Date"));
       copyTo.setString("Time", copyFrom.getString("Time"));
       copyTo.setString("M", copyFrom.getString("M"));
       copyTo.setString("CTAG", copyFrom.getString("CTAG"));
       copyTo.setString("Status", copyFrom.getString("Status"));
       copyTo.setString("ErrCode", copyFrom.getString("ErrCode"));
       copyTo.setString("Data", copyFrom.getString("Data"));
       return copyTo;
    }


    private static void initializeMsgStore()
    {
       // Resets the same eight keys; the empty Data is what makes responseToMessage treat the next
       // split page as the first.
       msgStore.setString("SID", "");
       msgStore.setString("Date", "");
       msgStore.setString("Time", "");
       msgStore.setString("M", "");
       msgStore.setString("CTAG", "");
       msgStore.setString("Status", "");
       msgStore.setString("ErrCode", "");
       msgStore.setString("Data", "");
    }
    
    private static String  removeTL1Comment(String aMessage, IStringMessage aStrMsg)
    {
       // Looks for a space followed by the quote-backslash-quote opening marker; lstart is moved
       // onto the backslash, and the closing backslash-quote is searched from one past it so the
       // opening pair is not matched.
       int lstart = aMessage.indexOf(" \"\\\"");  
       
       if(lstart >= 0) {
          lstart += 2;
          int lend = aMessage.indexOf("\\\"", lstart + 1); //+1 to compensate TL1 Start marker \" 
          // TL1Comment keeps both markers, spanning from the opening backslash through the closing
          // quote.
          aStrMsg.setString("TL1Comment", aMessage.substring(lstart, lend + 2));
          String nocomment = "";
          
         
          // A comment starting within the first ten characters is dropped with everything before
          // it plus one character after the closing marker; otherwise the text before the
          // backslash and after the closing marker is kept around it.
          if(lstart < 10) {
            nocomment = aMessage.substring(lend + 3, aMessage.length());
          }
          else {
            nocomment = aMessage.substring(0, lstart) + aMessage.substring(lend + 2, aMessage.length());
          }
      
          return nocomment;
       }
       
       // Without a comment the key is set empty and the text is returned unchanged.
       aStrMsg.setString("TL1Comment","");
       
       return aMessage;
    }
    
    /**
     * Sends a status text command carrying the given text through the router.
     */     
    public static void setStatusText(IPDRouter router, String text) {
		// The text goes into a pooled message, which is added to a StatusTextCommand envelope that
		// router.update then receives.
		IStringMessage lcmd_msg = MessagePool.getStringMessage("StatusTextMessage");
	
		lcmd_msg.setString("StatusText", text);
	
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("StatusTextCommand");
	
		lme.addMessage(lcmd_msg);
	
		router.update(lme);
	}
	
	private static String getTL1Comment(String strMessage) {
    
	    // Unlike removeTL1Comment, no leading space is required and the result excludes the
	    // markers: the start skips the three marker characters and the end is the next
	    // backslash-quote. Without a marker the whole input is returned.
	    int lstart = strMessage.indexOf("\"\\\"");
	    if(lstart >= 0) {
	      lstart += 3;
	      int lend = strMessage.indexOf("\\\"", lstart + 2); //+2 to compensate TL1 Start marker \" 
	      strMessage = strMessage.substring(lstart, lend);
	    }
	       
	    return strMessage;
	}
}
