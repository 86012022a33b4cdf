/*
 * Walks a response string line by line and token by token with one shared cursor, curindex. The
 * constructor keeps only the text inside the first pair of double quotes when the opening quote
 * sits after index 0; otherwise it keeps the whole input. getLine moves the cursor past the next
 * CRLF and nextToken past the next space. hasMoreLines looks for a CRLF after the cursor, so
 * mixing these calls moves the same position.
 */
package com.telvenix.dci.prs50.pd.utility;

public class EventData
{
   String respdata = null; 
   String delim = " ";
   String endseq = "\r\n";
   
   int curindex = 0;
   
   public EventData(String aData)
   {
      // A quote at index 0 does not open a span because start must exceed 0, so x"a b"y gives
      // respdata a b.
      int start = aData.indexOf("\"",0);
      int end = -2;
      if(start > 0)
         end = aData.indexOf("\"",start+1);
      if(end > start)
         respdata = aData.substring(start+1,end);
      else
          respdata = aData; 
   }
   
   public String getLine()
   {
      if(respdata == null)
         return "";
      String line = null;
      int lastquote = -2;
      int firstquote = curindex;

      // The returned line begins one character after the cursor and ends before the CRLF, and the
      // cursor then skips both CRLF characters. With no CRLF left, the cursor jumps to the end and
      // "" is returned.
      lastquote = respdata.indexOf(endseq,firstquote);

      if(firstquote >= 0 && lastquote > firstquote) {
         line = respdata.substring(firstquote+1,lastquote);
         curindex = lastquote + 2;
      }
      else {
         line = "";
         curindex = respdata.length();
      }
      return line;
   }
   
   public String nextToken()
   {
      if(respdata == null)
         return "";
      String token = "";
      // Example: respdata "AB CD" from cursor 0 returns "AB" and moves to 3. The next call finds
      // no space, returns "CD" and moves to 5. A space exactly at the cursor also makes it return
      // the whole remainder.
      int nextdelim = respdata.indexOf(delim,curindex);
      if(nextdelim > curindex) {
         token = respdata.substring(curindex,nextdelim);
         curindex = nextdelim + 1;
      }
      else if(nextdelim < respdata.length()) {
         token =  respdata.substring(curindex);
         curindex = respdata.length();
      }
      return token;
   }
    
   public boolean hasMoreLines()
   {
      if(respdata == null)
         return false;
      boolean more = false;
      int lastquote = respdata.indexOf(endseq,curindex);
      if(lastquote > curindex)
         more =  true;
      return more;
   }

}
