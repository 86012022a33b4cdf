package com.telvenix.dci.timesource.upload;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialog;

import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * This class implements uploading of firmware to a TimeSource unit
 * using the YModem protocol over TCP/IP or a serial connection.
 */
public class TimeSourceUpload extends FirmwareTransfer {

	// define csts for status conditions
	public static final int SOH = 0x0001;	 	// A 128 data block follows
	public static final int STX = 0x0002;		// A 1K data block follows
	public static final int EOT = 0x0004;		// End of transmission
	public static final int ACK = 0x0006;		// Positive acknowledge
	public static final int NAK = 0x0015;		// Negative acknowledge *
	public static final int CAN = 0x0018;		// Ctrl-X for ending transmission
	public static final int SUB	= 0x001A;		// Ctrl-Z to pad data to blk size

	public static final int TIMEOUT = 0x00;
	/**
	 * Besides counting, RETRIES is the value sendPacket returns when it gets no usable reply.
	 */
	public static final int RETRIES = 10;
	public static final int IO_ERROR = 0x0010;
	public static final int ABORTED = 0x00AB;

	// define some misc csts....
	public static final int HEADER_LENGTH = 128;
	public static final int DATA_LENGTH = 1024;

	// data
	IPDRouter pdRouter = null;						// for sending msgs to progress dialog

	// convenience mnemonics
	public static final String CARDTYPE = "CardType";
	public static final String COMMTYPE = "CommType";
	public static final String WORKING = "Working";
	/**
	 * This is the character the receiver sends to ask for CRC blocks. sendFile waits for a reply
	 * ending in it.
	 */
	public static final String C = "C";

	/**
	 * The loops compare with <=, so 6 allows seven attempts per packet.
	 */
	public static final int NUM_OF_RETRIES = 6;

	public int m_HexFile;
	double crcDoub[];

	/**
	 * CRC-16 lookup table, filled by YModemInit().
	 */
	private static int[] CRC16_TABLE;

	/**
	 * YModem header and data block buffers.
	 */
	private byte[] yHeaderBuffer = new byte[HEADER_LENGTH];
	private byte[] yModemBlock = new byte[DATA_LENGTH];
	/**
	 * Holds 0-255, with 0 for the header and end blocks.
	 */
	public int m_BlockNo;
	private boolean errorStatus = false;
	/* Flag for showing error dialog only once */
	private boolean showMsg = false; 

	FileHeader fileHeader;

	/**
	 * TimeSource constructor
	 */
	public TimeSourceUpload() {
		showMsg = false;
	}

	/**
	 * Constructor for this class.  This constructor passes
	 * *aStringMessage* on to the superclass.
	 */
	public TimeSourceUpload (IStringMessage aStringMessage, IPDRouter apdr) {
		super(aStringMessage);
		pdRouter = apdr;
		showMsg = false;
	}

	/**
	 * This method is used to check if Client uses High speed baud rate to up load firware.
	 * It still has the fall back senario.
	 * 
	 */
	public boolean changeBaudRate() {

		// Returns false and reports Failure to router when the unit answers at neither rate or the
		// login fails.
		boolean highSpeed = false;
		boolean baud115 = false;
		boolean connect = true;
		boolean ping = true;
		boolean lowBaud = true;
		IMessageEnvelope firmwareEnvelope;
		IStringMessage firmwareMessage;

		String baud = super.getBaudRate();

		//** CONNECT AT 9600 TO MAKE SURE NO FIRMWARE OPERATION IS IN PROGRESS **/
		super.connect("9600");
		// Try 9600 first. If there is no reply, retry at 115200, and baud115 records that the unit
		// already runs at 115200.
		ping = super.pingUnit(); //ping at 9600
		if( ping == false ) { /* Change baudrate to 115200 and try again */
			closePort();
			super.connect( "115200" ); //ping at 115200
			ping = super.pingUnit();
			if( ping ) baud115 = true; /* client has already set baudrate 115200 */
		}

		if( ping ) {
			lowBaud = super.login(); //login should be at 9600 or 115200
			if( lowBaud ) {

				String baudVal = "9600";

				if( baud.equals( "115200") ) {
					baudVal = "115";
					highSpeed = true;
				}

				// edCom is sent only when the unit's current rate differs from the configured one.
				// A unit at 115200 with a 9600 setting gets "9600". A unit at 9600 with a 115200
				// setting gets "115". Equal rates send nothing.
				if( baud115 == true && highSpeed == false ) {
					edCom(baudVal);
				}
				else if( baud115 == false && highSpeed == true ) {
					edCom(baudVal);
				}
			}else{
				connect = false;
				JOptionPane.showMessageDialog(
						null,
					"Could not logon to the TimeSource!",
						"TimeSource Firmware Upload",
						JOptionPane.OK_OPTION
				);

				firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
				firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

				firmwareMessage.setString("Results", "Failure");
				firmwareEnvelope.addMessage(firmwareMessage);
				router.update(firmwareEnvelope);
			}
			// The port is closed on every path. The transfer opens its own connection.
			closePort();
		}else {
			connect = false;
			closePort();
			JOptionPane.showMessageDialog(
					null,
					"Connection Failed!",
					"TimeSource Firmware Upload",
					JOptionPane.OK_OPTION
			);

			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "Failure");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);
		}			
		
		return connect;
	}

	/**
	 * closePorts() calls parent's disconnect method and closes input and output streams.
	 *
	 */
	public void closePort(){
		super.disconnect();
		try{
			in.close();
			in = null;
			out.close();
			out = null;
		}catch (IOException ioe){
			DCILog.error("TimeSourceUpload::cleanup", "FirmwareFileCloseFailure", ioe.getMessage(), null, null);
		}catch (Exception e){
			DCILog.error("TimeSourceUpload::cleanup", "FirmwareFileCloseFailure", e.getMessage(), null, null);
		}
	}

	/**
	 * This member method sends the firmware file to the TimeSource unit.
	 *
	 * @return true if the transfer succeeded.
	 */
	public boolean transferFile(){
		
		super.load();

		boolean successFlag = false;

		try {
			this.size = this.fileReader.available();
			Integer sizeWrapper = new Integer( this.size );
			this.fileSize = sizeWrapper.toString();
		}
		catch(IOException ioe){
			DCILog.error("TimeSourceUpload::transferFile", "FirmwareFileReadFailure", ioe.getMessage(), null, null);
		}

		byte[] fileBytes = new byte[this.size];

		// "RS232" and "Modem" both use sendSerial. Any other connectionType returns false without
		// a message.
		if( this.connect() ){
			if( this.connectionType.equals( "TCP/IP" ) ) {
				successFlag = sendTCP();

			}else if( this.connectionType.equals( "RS232" ) ){

				successFlag = sendSerial();

			}else if( this.connectionType.equals( "Modem" ) ){

				successFlag = sendSerial();

			}
		}

		// Runs on every path, including a failed connect.
		cleanup();
		
		return successFlag;
	}

	protected boolean sendSerial()	{
		boolean cont = false;
		boolean err = false;
		boolean logout = false;
		boolean highSpeed = false;
		boolean flag = false;	/*TO change baudrate*/
		IMessageEnvelope firmwareEnvelope;
		IStringMessage firmwareMessage;
		String baudVal = "9600";

		cont = super.login();
		String baud = super.getBaudRate();

		if( baud.equals( "115200") ) {
			baudVal = "115";
			highSpeed = true;
		} /* endif */
		
		if(cont){
			YModemInit();
			cont = sendFile(false);

			if ( highSpeed == true ) {
				highSpeed = false;
				// After a 115200 transfer the unit is switched back to 9600 and the port reopened
				// at that rate, so logout runs at 9600.
				flag = edCom( "9600" );/* Go back to 9600 after a high speed transfer */
				closePort();
				super.connect( "9600" );//Reconnect at 9600 after login at diff. baudrate
				super.pingUnit();/* At 9600 speed we firmware transfer completely so no problems to ping and logout */
			}/* endif */

			err = getErrorStatus();
			logout = super.logout();
		}else{

			JOptionPane.showMessageDialog(
					null,
					"Could not logon to the TimeSource!",
					"TimeSource Firmware Upload",
					JOptionPane.OK_OPTION
			);
		}

		// On success, router gets "DownLoadSuccess" and pdRouter gets a "Finished" progress
		// message; only the two-argument constructor sets pdRouter. Otherwise router gets
		// "Failure", or "DownloadError" when errorStatus was set by the last packet.
		if(cont){
			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "DownLoadSuccess");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

			String status = "Finished";
			String statmsg = "Finished";

			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("SSUUpdateProgressMessage");

			firmwareMessage.setString("Status", status);
			firmwareMessage.setString("AlarmMessage", statmsg);

			firmwareEnvelope.addMessage(firmwareMessage);

			pdRouter.update(firmwareEnvelope);

		}else if(!err){
			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "Failure");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);


		}else{
			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "DownloadError");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);
		}
		
		return cont;
	}

	protected boolean sendTCP() {
		boolean cont = false;
		boolean err = false;
		boolean logout = false;
		IMessageEnvelope firmwareEnvelope;
		IStringMessage firmwareMessage;

		cont = login();

		if(cont){

			YModemInit();
			cont = sendFile(true);

			err = getErrorStatus();
			logout = super.logout();
		}
		else{		

			JOptionPane.showMessageDialog(
					null,
				"Could not logon to the TimeSource!",
					"TimeSource Firmware Upload",
					JOptionPane.OK_OPTION
			);
		}

		// Results follow the same rules as sendSerial: success also updates pdRouter, and a
		// failure reports "Failure" or "DownloadError" depending on errorStatus.
		if(cont){

			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "DownLoadSuccess");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

			String status = "Finished";
			String statmsg = "Finished";

			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("SSUUpdateProgressMessage");

			firmwareMessage.setString("Status", status);
			firmwareMessage.setString("AlarmMessage", statmsg);

			firmwareEnvelope.addMessage(firmwareMessage);

			pdRouter.update(firmwareEnvelope);
		}
		else if(!err){
			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "Failure");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);


		}
		else{
			firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "DownloadError");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);
		}

		return cont;
	}

	/**
	 * This is a sub-routine for this TimeSource upload process.
	 * It sends the firmware to TimeSource.
	 */
	private boolean sendFile(boolean tcp) {

		byte[] eotBuffer = new byte[1];
		long bytesRead = 0;
		long tmpBlockNo;
		boolean result = false;
		boolean status = false;
		int tries = 0;
		long totalBytes = 0;

		String aaid = "";
		long fileSize = firmwareFile.length();
		// The block count rounds up: 2500 bytes gives 2 full blocks plus one, 3 in all. An empty
		// file gives 0 blocks, so EOT follows the header directly.
		long numOfBlocks = fileSize / DATA_LENGTH ;

		if ( fileSize % DATA_LENGTH != 0 )
			numOfBlocks++;

		try {

			// The name is taken after the last '\' or '/'. With neither present, pos becomes 0 and
			// the whole string is used.
			int posA = fileData.lastIndexOf( '\\' );
			int posB = fileData.lastIndexOf( '/' );

			int pos = ( posA > posB ) ? posA : posB;
			pos++;

			String filename = fileData.substring( pos );
			filename = filename.toLowerCase();
			String filelength = Long.toString( firmwareFile.length() );

			// The text before the first '.' becomes the target id. "C:\fw\abc12.bin" yields
			// "ABC12" and the command "CPY-MEM::ABC12:5::AUX,,WKG:PGM;". A name without '.' is
			// used whole.
			int dot = filename.indexOf(".");
			aaid = filename.substring( 0, ( dot < 0 ) ? filename.length() : dot );
			aaid = aaid.toUpperCase();

			result = false;
			tries = 0;
			String loadCmdStr2 = "CPY-MEM::" + aaid + ":5::AUX,,WKG:PGM;";
			byte[] loadCmd2 = loadCmdStr2.getBytes();
			this.output( loadCmd2, tcp );

			String reply = "";
			try {
				// Wait one second, then keep reading while data is waiting, 1.5 s apart, until the
				// reply ends in "C". The loop also stops as soon as nothing is available, so the
				// header can go out without a "C" having arrived.
				Thread.sleep(1000);

				do{	
					if (this.in != null && this.in.available() > 0) {
						reply += this.getResponse();
						Thread.sleep(1500);
					} else {
						break;
					}
				} while (!reply.endsWith(C));

			} catch ( InterruptedException e ) {
				DCILog.trace( "exception : " + e.getMessage());	
			} /* end try */	

			//	Compile the header for the file and send it
			yModemCompileHeader( filename, filelength );

			// tries runs from 0 to 6, allowing up to seven attempts. A header that keeps failing
			// leaves tries at 7.
			while ( !result && ( tries <= NUM_OF_RETRIES ) ) {
				result = yModemDownloadHeader( tcp );
				tries++;
			} /* end while */

			//	Send all the blocks in the file

			if ( result ) {

				for ( int tmpBlockNo2 = 1; tmpBlockNo2<=numOfBlocks; tmpBlockNo2++ ) {

					// Block numbers wrap at 256, so the 256th block is sent as 0 and the 257th as
					// 1. The header has already used 0.
					tmpBlockNo = tmpBlockNo2 % 256;
					m_BlockNo = (int) tmpBlockNo;

					bytesRead = readBlockFromFile();
					if ( bytesRead < 0 ) { result = false; break; }
					totalBytes += bytesRead;
					result = false;
					tries = 0;
					while ( !result && ( tries <= NUM_OF_RETRIES ) ){
						result = yModemDownloadBlock( tcp );
						tries++;
					} /* end while */
					// Progress is reported after every block with the running byte total,
					// including a block that finally failed.
					super.update((int)(totalBytes));
					if ( !result )
						// Error sending block; exit loop.
						break;
				}// end for()
			}// end if

			if ( result ) {

				// Successfully sent file; send EOT
				eotBuffer[0] = (byte)EOT;
				int rcv = this.sendPacket(eotBuffer,tcp);
				status =  true;	//sucess sending the block

			} else if (tries > NUM_OF_RETRIES){
				status = false; 
			} 
			else {

				// Abort the transaction

				eotBuffer[0] = (byte)CAN;

				int rcv = this.sendPacket(eotBuffer,tcp);
				rcv = this.sendPacket(eotBuffer,tcp);

				status = false;	//error sending the block
			}
			// The empty end block is sent only after EOT, and its result becomes the result of
			// sendFile. The reply to EOT is not examined.
			if( status ) {
				status = yModemEndTransaction( tcp );
			}
		} catch (IOException ioe) {

			DCILog.error("TimeSourceUpload::sendFile", "FirmwareFileTimeSourceFailed", ioe.getMessage(), null, null);
			DCILog.debug(ioe.toString());
			ioe.printStackTrace( Log.logData );

			fail("IOException in sendFile method");
			DCILog.trace( "exception 1  : " + ioe.getMessage());
			status = false;

		} /* end try */

		return status;
	}

	/**
	 * This method returns errorStatus boolean value.
	 * 
	 * @return errorStatus boolean status variable.
	 */
	private boolean getErrorStatus(){

		return this.errorStatus;
	}

	/**
	 * This sub-routine reads the data block from the file.
	 */
	private long readBlockFromFile(){

		long numberOfBytesRead = 0;

		// The buffer is zeroed first, so a short last block is padded with zero bytes. All 1024
		// bytes are always sent. If the read throws, -1 is returned and the upload stops.
		for ( int i = 0; i < yModemBlock.length; i++)
			yModemBlock[i] = 0;

		try {
			numberOfBytesRead = fileReader.read( yModemBlock, 0, DATA_LENGTH );
		}catch( IOException e ){
			DCILog.trace( "readBlockFromFile exception!!: " + numberOfBytesRead );
			numberOfBytesRead = -1;
		} 
		return numberOfBytesRead;
	}

	/**
	 * This method initializes YModem variables.
	 */
	private void YModemInit(){
		int[] crcTable2 = new int[256];
		crcTable2[1] = 0x1021;
		crcTable2[2] = 0x2042;
		crcTable2[3] = 0x3063;
		crcTable2[4] = 0x4084;
		crcTable2[5] = 0x50A5;
		crcTable2[6] = 0x60C6;
		crcTable2[7] = 0x70E7;
		crcTable2[8] = 0x8108;
		crcTable2[9] = 0x9129;
		crcTable2[10] = 0xA14A;
		crcTable2[11] = 0xB16B;
		crcTable2[12] = 0xC18C;
		crcTable2[13] = 0xD1AD;
		crcTable2[14] = 0xE1CE;
		crcTable2[15] = 0xF1EF;
		crcTable2[16] = 0x1231;
		crcTable2[17] = 0x0210;
		crcTable2[18] = 0x3273;
		crcTable2[19] = 0x2252;
		crcTable2[20] = 0x52B5;
		crcTable2[21] = 0x4294;
		crcTable2[22] = 0x72F7;
		crcTable2[23] = 0x62D6;
		crcTable2[24] = 0x9339;
		crcTable2[25] = 0x8318;
		crcTable2[26] = 0xB37B;
		crcTable2[27] = 0xA35A;
		crcTable2[28] = 0xD3BD;
		crcTable2[29] = 0xC39C;
		crcTable2[30] = 0xF3FF;
		crcTable2[31] = 0xE3DE;
		crcTable2[32] = 0x2462;
		crcTable2[33] = 0x3443;
		crcTable2[34] = 0x0420;
		crcTable2[35] = 0x1401;
		crcTable2[36] = 0x64E6;
		crcTable2[37] = 0x74C7;
		crcTable2[38] = 0x44A4;
		crcTable2[39] = 0x5485;
		crcTable2[40] = 0xA56A;
		crcTable2[41] = 0xB54B;
		crcTable2[42] = 0x8528;
		crcTable2[43] = 0x9509;
		crcTable2[44] = 0xE5EE;
		crcTable2[45] = 0xF5CF;
		crcTable2[46] = 0xC5AC;
		crcTable2[47] = 0xD58D;
		crcTable2[48] = 0x3653;
		crcTable2[49] = 0x2672;
		crcTable2[50] = 0x1611;
		crcTable2[51] = 0x0630;
		crcTable2[52] = 0x76D7;
		crcTable2[53] = 0x66F6;
		crcTable2[54] = 0x5695;
		crcTable2[55] = 0x46B4;
		crcTable2[56] = 0xB75B;
		crcTable2[57] = 0xA77A;
		crcTable2[58] = 0x9719;
		crcTable2[59] = 0x8738;
		crcTable2[60] = 0xF7DF;
		crcTable2[61] = 0xE7FE;
		crcTable2[62] = 0xD79D;
		crcTable2[63] = 0xC7BC;
		crcTable2[64] = 0x48C4;
		crcTable2[65] = 0x58E5;
		crcTable2[66] = 0x6886;
		crcTable2[67] = 0x78A7;
		crcTable2[68] = 0x0840;
		crcTable2[69] = 0x1861;
		crcTable2[70] = 0x2802;
		crcTable2[71] = 0x3823;
		crcTable2[72] = 0xC9CC;
		crcTable2[73] = 0xD9ED;
		crcTable2[74] = 0xE98E;
		crcTable2[75] = 0xF9AF;
		crcTable2[76] = 0x8948;
		crcTable2[77] = 0x9969;
		crcTable2[78] = 0xA90A;
		crcTable2[79] = 0xB92B;
		crcTable2[80] = 0x5AF5;
		crcTable2[81] = 0x4AD4;
		crcTable2[82] = 0x7AB7;
		crcTable2[83] = 0x6A96;
		crcTable2[84] = 0x1A71;
		crcTable2[85] = 0x0A50;
		crcTable2[86] = 0x3A33;
		crcTable2[87] = 0x2A12;
		crcTable2[88] = 0xDBFD;
		crcTable2[89] = 0xCBDC;
		crcTable2[90] = 0xFBBF;
		crcTable2[91] = 0xEB9E;
		crcTable2[92] = 0x9B79;
		crcTable2[93] = 0x8B58;
		crcTable2[94] = 0xBB3B;
		crcTable2[95] = 0xAB1A;
		crcTable2[96] = 0x6CA6;
		crcTable2[97] = 0x7C87;
		crcTable2[98] = 0x4CE4;
		crcTable2[99] = 0x5CC5;
		crcTable2[100] = 0x2C22;
		crcTable2[101] = 0x3C03;
		crcTable2[102] = 0x0C60;
		crcTable2[103] = 0x1C41;
		crcTable2[104] = 0xEDAE;
		crcTable2[105] = 0xFD8F;
		crcTable2[106] = 0xCDEC;
		crcTable2[107] = 0xDDCD;
		crcTable2[108] = 0xAD2A;
		crcTable2[109] = 0xBD0B;
		crcTable2[110] = 0x8D68;
		crcTable2[111] = 0x9D49;
		crcTable2[112] = 0x7E97;
		crcTable2[113] = 0x6EB6;
		crcTable2[114] = 0x5ED5;
		crcTable2[115] = 0x4EF4;
		crcTable2[116] = 0x3E13;
		crcTable2[117] = 0x2E32;
		crcTable2[118] = 0x1E51;
		crcTable2[119] = 0x0E70;
		crcTable2[120] = 0xFF9F;
		crcTable2[121] = 0xEFBE;
		crcTable2[122] = 0xDFDD;
		crcTable2[123] = 0xCFFC;
		crcTable2[124] = 0xBF1B;
		crcTable2[125] = 0xAF3A;
		crcTable2[126] = 0x9F59;
		crcTable2[127] = 0x8F78;
		crcTable2[128] = 0x9188;
		crcTable2[129] = 0x81A9;
		crcTable2[130] = 0xB1CA;
		crcTable2[131] = 0xA1EB;
		crcTable2[132] = 0xD10C;
		crcTable2[133] = 0xC12D;
		crcTable2[134] = 0xF14E;
		crcTable2[135] = 0xE16F;
		crcTable2[136] = 0x1080;
		crcTable2[137] = 0x00A1;
		crcTable2[138] = 0x30C2;
		crcTable2[139] = 0x20E3;
		crcTable2[140] = 0x5004;
		crcTable2[141] = 0x4025;
		crcTable2[142] = 0x7046;
		crcTable2[143] = 0x6067;
		crcTable2[144] = 0x83B9;
		crcTable2[145] = 0x9398;
		crcTable2[146] = 0xA3FB;
		crcTable2[147] = 0xB3DA;
		crcTable2[148] = 0xC33D;
		crcTable2[149] = 0xD31C;
		crcTable2[150] = 0xE37F;
		crcTable2[151] = 0xF35E;
		crcTable2[152] = 0x02B1;
		crcTable2[153] = 0x1290;
		crcTable2[154] = 0x22F3;
		crcTable2[155] = 0x32D2;
		crcTable2[156] = 0x4235;
		crcTable2[157] = 0x5214;
		crcTable2[158] = 0x6277;
		crcTable2[159] = 0x7256;
		crcTable2[160] = 0xB5EA;
		crcTable2[161] = 0xA5CB;
		crcTable2[162] = 0x95A8;
		crcTable2[163] = 0x8589;
		crcTable2[164] = 0xF56E;
		crcTable2[165] = 0xE54F;
		crcTable2[166] = 0xD52C;
		crcTable2[167] = 0xC50D;
		crcTable2[168] = 0x34E2;
		crcTable2[169] = 0x24C3;
		crcTable2[170] = 0x14A0;
		crcTable2[171] = 0x0481;
		crcTable2[172] = 0x7466;
		crcTable2[173] = 0x6447;
		crcTable2[174] = 0x5424;
		crcTable2[175] = 0x4405;
		crcTable2[176] = 0xA7DB;
		crcTable2[177] = 0xB7FA;
		crcTable2[178] = 0x8799;
		crcTable2[179] = 0x97B8;
		crcTable2[180] = 0xE75F;
		crcTable2[181] = 0xF77E;
		crcTable2[182] = 0xC71D;
		crcTable2[183] = 0xD73C;
		crcTable2[184] = 0x26D3;
		crcTable2[185] = 0x36F2;
		crcTable2[186] = 0x0691;
		crcTable2[187] = 0x16B0;
		crcTable2[188] = 0x6657;
		crcTable2[189] = 0x7676;
		crcTable2[190] = 0x4615;
		crcTable2[191] = 0x5634;
		crcTable2[192] = 0xD94C;
		crcTable2[193] = 0xC96D;
		crcTable2[194] = 0xF90E;
		crcTable2[195] = 0xE92F;
		crcTable2[196] = 0x99C8;
		crcTable2[197] = 0x89E9;
		crcTable2[198] = 0xB98A;
		crcTable2[199] = 0xA9AB;
		crcTable2[200] = 0x5844;
		crcTable2[201] = 0x4865;
		crcTable2[202] = 0x7806;
		crcTable2[203] = 0x6827;
		crcTable2[204] = 0x18C0;
		crcTable2[205] = 0x08E1;
		crcTable2[206] = 0x3882;
		crcTable2[207] = 0x28A3;
		crcTable2[208] = 0xCB7D;
		crcTable2[209] = 0xDB5C;
		crcTable2[210] = 0xEB3F;
		crcTable2[211] = 0xFB1E;
		crcTable2[212] = 0x8BF9;
		crcTable2[213] = 0x9BD8;
		crcTable2[214] = 0xABBB;
		crcTable2[215] = 0xBB9A;
		crcTable2[216] = 0x4A75;
		crcTable2[217] = 0x5A54;
		crcTable2[218] = 0x6A37;
		crcTable2[219] = 0x7A16;
		crcTable2[220] = 0x0AF1;
		crcTable2[221] = 0x1AD0;
		crcTable2[222] = 0x2AB3;
		crcTable2[223] = 0x3A92;
		crcTable2[224] = 0xFD2E;
		crcTable2[225] = 0xED0F;
		crcTable2[226] = 0xDD6C;
		crcTable2[227] = 0xCD4D;
		crcTable2[228] = 0xBDAA;
		crcTable2[229] = 0xAD8B;
		crcTable2[230] = 0x9DE8;
		crcTable2[231] = 0x8DC9;
		crcTable2[232] = 0x7C26;
		crcTable2[233] = 0x6C07;
		crcTable2[234] = 0x5C64;
		crcTable2[235] = 0x4C45;
		crcTable2[236] = 0x3CA2;
		crcTable2[237] = 0x2C83;
		crcTable2[238] = 0x1CE0;
		crcTable2[239] = 0x0CC1;
		crcTable2[240] = 0xEF1F;
		crcTable2[241] = 0xFF3E;
		crcTable2[242] = 0xCF5D;
		crcTable2[243] = 0xDF7C;
		crcTable2[244] = 0xAF9B;
		crcTable2[245] = 0xBFBA;
		crcTable2[246] = 0x8FD9;
		crcTable2[247] = 0x9FF8;
		crcTable2[248] = 0x6E17;
		crcTable2[249] = 0x7E36;
		crcTable2[250] = 0x4E55;
		crcTable2[251] = 0x5E74;
		crcTable2[252] = 0x2E93;
		crcTable2[253] = 0x3EB2;
		crcTable2[254] = 0x0ED1;
		crcTable2[255] = 0x1EF0;

		// Entry 0 stays 0 from the array default. The table is static and shared, and updcrc
		// cannot run until this method has filled it.
		CRC16_TABLE = crcTable2;
	}// end yModemInit()

	/**
	 * This sub-routine puts the filename and filesize into the 
	 * yHeaderBuffer 
	 */
	private void yModemCompileHeader( String fileName, String fileLength ) {
		// Layout: the name, one zero byte, then the length as ASCII digits, with the rest left
		// zero. "abc12.bin" and "2500" fill bytes 0-8, leave byte 9 at 0, and put "2500" in bytes
		// 10-13. A name plus length longer than the 128-byte buffer overflows it.
		for ( int i = 0; i < yHeaderBuffer.length; i++)
			yHeaderBuffer[i] = 0;

		int j=0;
		for( j = 0; j < fileName.length(); j++)
			yHeaderBuffer[j] = (byte) fileName.charAt(j);

		j++;
		for ( int k = 0; k < fileLength.length(); k++) {
			yHeaderBuffer[j] = (byte) fileLength.charAt(k);
			j++;
		} // end for k
	}

	/** 
	 * This sub-routine downloads the file header to the TimeSource unit 
	 */
	private boolean yModemDownloadHeader( boolean tcp ) {

		m_BlockNo = 0;
		int crc = 0;
		byte[] startBuffer = new byte[3];
		byte[] endBuffer = new byte[2];

		for ( int i=0; i <= HEADER_LENGTH-1; i++)
			crc = updcrc( yHeaderBuffer[i], crc );

		startBuffer[0] = SOH;	//	Byte indicating a 128 byte data block follows
		startBuffer[1] = (byte)m_BlockNo;
		startBuffer[2] = complement( startBuffer[1] );	//	1's complement of block no.

		output( startBuffer, tcp );

		output( yHeaderBuffer, tcp );

		// Two zero bytes are fed after the data so that the last data bytes reach the table
		// lookup. Without them the sent CRC would not cover the final two bytes.
		crc = updcrc((byte) 0, crc);
		crc = updcrc((byte) 0, crc);

		// The CRC goes out high byte first, so 0x4100 is sent as 0x41, 0x00.
		endBuffer[0] = (byte)( (crc/256) & 0xff );
		endBuffer[1] = (byte)( crc & 0xff );

		int rcv = sendPacket( endBuffer, tcp );	//	Wait for ACK response

		boolean dwnloadStatus = false;

		// Only RETRIES sets errorStatus, and every other reply clears it. So errorStatus reflects
		// just the latest packet, and after a transfer it reports the end block's outcome. ABORTED
		// falls to default and counts as a plain failure.
		switch ( rcv ) {
		case ACK:
			dwnloadStatus = true;	break;		//	successful write
		case CAN:
			dwnloadStatus = false; break;		// Abort sent
		case NAK:
			dwnloadStatus = false;	break;		// Bad response
		case RETRIES:
			errorStatus = true;		return dwnloadStatus;
		default:
			dwnloadStatus = false; break;
		} /* end switch	 */

		errorStatus = false;
		return dwnloadStatus;
	}

	private boolean yModemDownloadBlock( boolean tcp ){
		int crc = 0;
		byte[] startBuffer = new byte[3];
		byte[] endBuffer = new byte[2];

		for ( int i=0; i <= DATA_LENGTH-1; i++)
			crc = updcrc( yModemBlock[i], crc );

		// start packet

		startBuffer[0] = STX;	//Byte indicating a 1024 byte data block follows
		startBuffer[1] = (byte)(m_BlockNo&0xff);
		startBuffer[2] = complement( startBuffer[1] );	//1's	complement of block no.

		this.output( startBuffer, tcp );

		this.output( yModemBlock, tcp );

		crc = updcrc((byte )0, crc);
		crc = updcrc((byte)0, crc);

		endBuffer[0] = (byte)( (crc/256) & 0xff );
		endBuffer[1] = (byte)( crc & 0xff );

		int rcv = sendPacket( endBuffer, tcp );	//	Wait for ACK response

		boolean dwnloadStatus = false;

		switch ( rcv )	{
		case ACK: dwnloadStatus = true;	break;		//	successful write
		case CAN: dwnloadStatus = false;	break;		// Abort sent
		case NAK: dwnloadStatus = false;	break;		// Bad response
		case RETRIES:	errorStatus = true;
		return dwnloadStatus;
		default: dwnloadStatus = false;	break;
		}

		errorStatus = false;
		return dwnloadStatus;
	}

	/** 
	 * This sub-routine sends an empty header block, which ends the
	 * YModem batch transfer.
	 */
	private boolean yModemEndTransaction( boolean tcp ) {

		int crc = 0;
		byte[] startBuffer = new byte[3];
		byte[] endBuffer = new byte[2];

		// An all-zero header in block 0 tells the receiver the batch has no more files.
		for (int i=0; i < yHeaderBuffer.length; i++)
			yHeaderBuffer[i] = 0;

		for ( int i=0; i <= HEADER_LENGTH-1; i++ )
			crc = updcrc( yHeaderBuffer[i], crc );

		m_BlockNo=0;

		startBuffer[0] = SOH;
		startBuffer[1] = (byte)m_BlockNo;
		startBuffer[2] = complement( startBuffer[1] );

		output( startBuffer, tcp );
		output( yHeaderBuffer, tcp );

		crc = updcrc((byte )0, crc);
		crc = updcrc((byte )0, crc);

		endBuffer[0] = (byte)(( crc / 256 ) & 0xff);
		endBuffer[1] = (byte)( crc & 0xff );

		// send packet

		int rcv = sendPacket( endBuffer, tcp );	//	Wait for ACK response

		boolean dwnloadStatus = false;

		switch ( rcv ) {
		case ACK:
			dwnloadStatus = true;	break;		//	successful write
		case CAN:
			dwnloadStatus = false;	break;		// Abort sent
		case NAK:
			dwnloadStatus = false;	break;		// Bad response
		case RETRIES:
			errorStatus = true;
		return dwnloadStatus;
		default:
			dwnloadStatus = false;	break;
		}/* end switch */

		errorStatus = false;
		return dwnloadStatus;
	}

	/**
	 * Performs 1's complement on b
	 * @param b The byte to complement
	 * @return The complemented byte
	 */
	private byte complement( byte b ) {
		// The input byte is signed, so the mask keeps the result in range. Block 1 gives 0xFE and
		// block 0 gives 0xFF. Block 200 arrives as -56, and 0xFF - (-56) = 311, which masks to 55
		// (0x37).
		return (byte)((0xFF - b) & 0xFF);
	}// end complement
	
	/**
	 * Writes the specified bytes to the output stream; over TCP every
	 * 0xFF byte is sent twice.
	 * @param bb The bytes to be sent
	 */
	private void output( byte[] bb, boolean tcp ) {

		// The streams are gone once an earlier write has failed.
		if ( out == null ) return;

		try	{
			if ( tcp ) {
				int writePosition = 0;
				// Over TCP each 0xFF byte is written and then followed by a second 0xFF. The
				// serial path sends the bytes unchanged. For example, 01 FF 02 goes out as 01 FF
				// FF 02. The complement of block number 0 is 0xFF, so every header and end block
				// triggers this doubling.
				for ( int i = writePosition; i < bb.length; i++ ) {
					if ( bb[i] == (byte)255 ) {
						out.write( bb, writePosition, i - writePosition + 1 );
						out.write( (byte)255 );
						writePosition = i + 1;
					}
				}
				if ( writePosition < bb.length ) {
					out.write( bb, writePosition, bb.length - writePosition );				
				}
			}
			else
				out.write( bb );
		} catch ( IOException ioe ) {
			// Any errorStatus set here is overwritten by the caller's reply check unless that
			// reply is RETRIES.
			errorStatus = true;
			ioe.printStackTrace( Log.logData );

			IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool.getStringMessage("FirmwareCompleteMessage");

			firmwareMessage.setString("Results", "Failure");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

			fail("IOException in output method");
		}
	}// end output

	/**
	 * Send packet and wait for a response from the unit.
	 *
	 */
	private int sendPacket(byte[] packet, boolean tcp ) {

		try{
			int tries = 0;
			boolean resp = true;

			int attempts = 0;

			if( attempts < RETRIES ){

				this.output( packet, tcp );

				// This polls once a second. After 120 empty polls, about two minutes, the unit is
				// treated as silent.
				while( this.in.available() <= 0 ){
					// read timed out
					try { Thread.sleep( 1000 ); } catch ( Exception e ) {}                    
					tries += 1;

					if( tries == 120 ){

						resp = false;
						break;
					}
				}

				/* Show a message box once when the device is not responding */ 

				if( ( resp == false ) && ( !showMsg ) ) {

					JOptionPane.showMessageDialog(
                        null,
						"Please close Firmware File Transfer In Progress dialog!",
						"No Response From Device",
						JOptionPane.OK_OPTION
					);

					UploadProgressDialog.dialogClosed = true;
					showMsg = true;
					return ABORTED;

				} /* end if */

				int numPauses = 0;
				// Wait for the response

				if( UploadProgressDialog.dialogClosed == true ) return ABORTED;

				String reply = "";
				reply = this.getResponse();

				// Returns whichever of ACK, NAK or CAN appears first in the reply. An empty reply,
				// or one containing none of them, yields RETRIES, which callers record as an
				// error.
				for ( int i=0; i < reply.length(); i++ ) {

					char a = reply.charAt( i );
					char[] ar = new char[1];
					ar[0] = a;

					ar.toString();
					Integer n = new Integer(i);
					n.toString();
					if ( reply.charAt( i ) == (char) ACK ) return ACK;
					if ( reply.charAt( i ) == (char) NAK ) return NAK;
					if ( reply.charAt( i ) == (char) CAN ) return CAN;
				}

				// RETRIES doubles as the "no usable reply" code, and any exception while sending
				// also returns it.
				return RETRIES;
			} else {
				// out of retries
				return RETRIES;
			}

		}catch(Exception x){
			// couldn't write packet - return failure
			return RETRIES;
		} //end try
	} //send packet

	/**
	 * Disconnects and closes the streams after a failure.
	 * @param aFailString The error description (not used)
	 */
	private void fail( String aFailString ) {

		super.disconnect();

		try	{
			in.close();
			in = null;
			out.close();
			out = null;
		} catch ( IOException ioe ) {
			DCILog.error("TimeSourceUpload::fail", "FirmwareFileCloseFailure", ioe.getMessage(), null, null);
		}

	} // end fail

	private void cleanup() {

		super.disconnect();

		try	{
			in.close();
			in = null;
			out.close();
			out = null;
		} catch ( IOException ioe ) {

		}catch ( Exception e ){

			DCILog.error("TimeSourceUpload::cleanup", "FirmwareFileCloseFailure", e.getMessage(), null, null);

			System.out.println( "clean up ioexception : " + e.getMessage() );

		}  /* end try */

		super.finalize();
	}

	private void paddingBuffer( byte[] buffer, int length, int offset ){
		for ( int i = ( length + offset ); i < ( DATA_LENGTH + offset ); i++ )
			buffer[i] = SUB;
	}

	private void moveBuffer( byte[] buffer, int length, int offset ) {
		for ( int i = ( length - 1 ); i >= 0; i-- )
			buffer[ i + offset ] = buffer[i];
	}

	/**
	 * Method to update a CRC with an additional byte.
	 */
	int updcrc(byte ch, int crc) {

		// The high byte of crc picks a table entry, which is XORed with the low byte shifted up
		// eight bits and the new byte. From crc 0 and byte 0x41 the result is 0x0041. Feeding byte
		// 0 into 0x0041 then gives table[0x00] ^ 0x4100 = 0x4100.
		int crcval =  (( CRC16_TABLE[(crc/256) & 0xff] ^ ((crc % 256 *256) ^ (ch & 0xFF)) ));

		return crcval;

	}// end updcrc()

}// end class
