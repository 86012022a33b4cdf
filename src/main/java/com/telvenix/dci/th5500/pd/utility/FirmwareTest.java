/*
 * Checks a firmware file's header against a card type and CPU board version, returning 1 on a
 * match, -2 for an unknown card, -3 on read failure, -1 for a bad header or checksum, and -4 or -5
 * when the expected mark is missing.
 */
package com.telvenix.dci.th5500.pd.utility;

import java.io.FileInputStream;
import java.io.IOException;

public class FirmwareTest {
       public static int unsignedByteToInt(byte b) {
        return (int) b & 0xFF;}

		public int MatchFileCard( FileInputStream pFile, int m_nCpuBoardVersion, int card){
			int i, u_len;
			boolean b_old_file = false;
			byte	pHead[], pContect[];
			byte	 len, sum;
                   
			String pOldMark, pNewMark;
			switch(card){
				case 1 :
					pOldMark = "MC"; pNewMark = ",NC,"; break;
				case 2 :
					pOldMark = "MS"; pNewMark = ",NS,";break;
				case 3 :
					pOldMark = "MS"; pNewMark = ",NS,";break;
				default:
					return -2;
			}
			
			pHead = new byte[270];
			pContect = new byte[270];
			
			try {
				pFile.read(pContect);
			} catch (IOException e) {
				return -3;
			}
			if( pContect[0] != (byte)(0x83) ) return -1;
			if( !(( pContect[1] & (byte)(0x80))!= 0x00) ) return -1;

			System.arraycopy(pContect,2,pHead,0,pContect.length-2);
			
			i = 0;
			// The low seven bits of the second byte give the header length; byte arithmetic wraps
			// modulo 256, so length 3 with bytes 0x10, 0x20 and 0xCC sums to 0xFF and passes.
			len = sum = (byte)(pContect[1] & (byte)0x7F);
			u_len = unsignedByteToInt(len);
			// the header bytes together with the length byte must sum to 0xFF
			while(i < u_len)
				sum += pHead[i++];
			if( sum !=  (byte)(0xFF) ) return -1;


			pHead[len - 1] = 0;
			String strRev1 = new String(pHead); 

			// Board version 1 looks for the new mark inside the header; other versions compare the
			// header to the old mark.
			if(m_nCpuBoardVersion == 1)
			{
				if(strRev1.indexOf(pNewMark) == -1) return -4;
			}
			else 
			{
				if (0 != strRev1.compareTo(pOldMark)) {return -5;}
			}
			
			return 1;
	}
}
