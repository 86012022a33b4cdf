package com.telvenix.dci.sm.pd.utility;

/**
 * Reads a response string through one cursor that line and token reads share. A null string makes
 * every read return "" or false.
 */
public class ResponseData {
	 
	String 			respdata	= null;
	
	char[]			delims		= {':' , ','};
	String 			startseq 	= "   \"";
	String 			startseq2 	= "  \"";
	String 			endseq  	= "\"\r\n";
	String 			endseq2  	= "\"\r\r\n";
	String 			endseq3  	= "\"\n\r";
	String 			endseq4  	= "\"\n";
	int				curindex 		= 0;
	
	String			currentDelim	= "";

	public ResponseData(String aData) {
	
		respdata = aData;
	}
	
	/**
	 * Uses the characters of adelims as token delimiters, if given.
	 */
	public ResponseData(String aData, String adelims) {
	
		respdata = aData;
		// Each character of adelims becomes its own delimiter; null keeps ':' and ','.
		if(adelims != null) delims = adelims.toCharArray();
	}
	
	/**
	 * Returns the next quoted line and advances past it, or "" if none is left.
	 */
	public String getLine() {
	
	   if(respdata == null) return "";
		
		String	line 				= null;
		int		firstquote, lastquote	= -1 , lastquote1 = -1, lastquote2 = -1,
				lastquote3, lastquote4;
		
		firstquote = respdata.indexOf(startseq , curindex);
		if(firstquote < 0)
			firstquote = respdata.indexOf(startseq2 , curindex) -1;
		lastquote1  = respdata.indexOf(endseq  , curindex);
		lastquote2  = respdata.indexOf(endseq2  , curindex);
		lastquote3  = respdata.indexOf(endseq3  , curindex);
		lastquote4  = respdata.indexOf(endseq4  , curindex);
		
		// Keeps the nearest of the four end sequences that were found.
		if(lastquote1 > -1) lastquote = lastquote1;
		if(lastquote2 > -1 && lastquote == -1) lastquote = lastquote2;
		if(lastquote2 > -1 && lastquote2 < lastquote) lastquote = lastquote2;
		if(lastquote3 > -1 && lastquote == -1) lastquote = lastquote3;
		if(lastquote3 > -1 && lastquote3 < lastquote) lastquote = lastquote3;
		
		if(lastquote4 > -1 && lastquote == -1) lastquote = lastquote4;
		if(lastquote4 > -1 && lastquote4 < lastquote) lastquote = lastquote4;
		
		if(firstquote < 0 || lastquote <= firstquote){
			line = "";
			// With no complete line left, the cursor moves to the end, so later calls also return
			// "".
			curindex = respdata.length();
		}
		else{
			line = respdata.substring(firstquote + 4 , lastquote);
			// Skips the closing quote and one terminator character.
			curindex = lastquote + 2;
		}
		// clean up accidental extra quotes IN the line.
		int checkfirstquote;																	  
		// If another start sequence lies inside the line, only the text after it is kept; the same
		// -1 offset rule applies.
		checkfirstquote = line.indexOf(startseq);
		if(checkfirstquote < 0) checkfirstquote = line.indexOf(startseq2)-1;
		if(checkfirstquote >= 0){
			line = line.substring(checkfirstquote + 4);
		}
		return line;
	}
	/**
	 * Returns the n-th token (counting from 0) without moving the current position.
	 */
	public String getToken(int n) {
	
	   if(respdata == null) return "";
		
		// Rescans from the start on every call, so the cost grows with n. currentDelim is left at
		// the delimiter of the n-th token.
		int savedIndex = curindex;
		curindex = 0;
		String response = "";
		// A negative n runs no iteration and returns "".
		for (int x = 0; x <= n ; x++){
			response = nextToken();
		}
		curindex = savedIndex;
		return response;
	}
	/**
	 * Returns the text up to the nearest delimiter and advances past it.
	 */
	public String nextToken() {
	
	   if(respdata == null) return "";
		
		String 	token 		= null;
		boolean checkquote = true;
		int 	nextdelim 	= respdata.length();
		int 	tempdelim 	= -1;
		int 	escape1, escape2, quote1, quote2;
		
		for(int i = 0; i < delims.length ; i++) {
			// search for a delminater
			tempdelim = respdata.indexOf(delims[i],curindex);
			// delimiters inside escaped or plain quotes are skipped
			
			escape1 = respdata.indexOf("\\\"",curindex);
			
			// is the escape mark ahead of the currently found delim token?
			if(escape1 >= 0 && escape1 < tempdelim) {
				// Once cleared, checkquote stays false for the remaining delimiters in this call.
				checkquote = false;
				// find the 2nd escape mark
				escape2 = respdata.indexOf("\\\"", escape1+1);
				// if it is ahead of the currently found delim token
				if(escape2 > tempdelim) {
					// find the next delim token
					tempdelim = respdata.indexOf(delims[i], escape2);
				}				
			}
			//	quote tests
			if(checkquote) {
				quote1 = respdata.indexOf("\"",curindex);
				// is the quote mark ahead of the currently found delim token?
				if(quote1 < tempdelim) {
					// find the 2nd quote mark
					quote2 = respdata.indexOf("\"", quote1 + 1);
					// if it is ahead of the currently found delim token
					if(quote2 > tempdelim) {
						// find the next delim token
						tempdelim = respdata.indexOf(delims[i], quote2);
					}
				} 
			}
			
			// is the updated delim ahead of the value between delims?
			if(tempdelim >= 0 && tempdelim < nextdelim){
				// found a closer delm mark
				nextdelim = tempdelim;
				// When two delimiters are found, the nearer one wins.
				currentDelim = String.valueOf(delims[i]);
			}
		}
		// we found no delims
		if(nextdelim == respdata.length())
			currentDelim = "";
		// does the current index come before our newly found delim
		if(curindex <= nextdelim){
			token = respdata.substring(curindex , nextdelim);
			// With no delimiter left, the token is the rest of the string and the cursor lands one
			// past the end, which ends hasMoreTokens.
			curindex = nextdelim + 1;
		}
		// no more delims
		else{
			// Reached only when the cursor is already past the end.
			token = "";
			curindex = respdata.length();
		}
		return token;
	}
	/**
	 * @return the delimiter that ended the last token, or "" if none
	 */
	public String currentDelimiter() {
		return currentDelim;
	}
	 
	
	/**
	 * @return true if another quoted line follows the current position
	 */
	public boolean hasMoreLines() {
		
		if(respdata == null) return false;
		
		boolean	more = false;
		int		firstquote, lastquote;
		
		firstquote = respdata.indexOf(startseq , curindex);
		if(firstquote < 0)
			firstquote = respdata.indexOf(startseq2 , curindex) - 1;
		lastquote = respdata.indexOf(endseq  , curindex);
		if(lastquote == -1)
			lastquote = respdata.indexOf(endseq2  , curindex);
		if(lastquote == -1)
			lastquote = respdata.indexOf(endseq3  , curindex);
		if(lastquote == -1)
			lastquote = respdata.indexOf(endseq4  , curindex);
		
		// Requires at least one character between the quotes. Unlike getLine, the end sequence
		// here is the first one found in listed order, not the nearest.
		if(firstquote >= 0 && lastquote > firstquote + 4)
			more = true;
		else
			more = false;
		return more;
	}
	public boolean hasMoreTokens() {
		if(respdata == null) return false;
		
		boolean	more = false;
		if (curindex < respdata.length())
			more = true;
		return more;
	}
}
