/*
 * Uploads a firmware file to a time-source unit over a TCP or serial link, framing it as
 * YModem-style blocks, each followed by a two-byte table-driven CRC. transferFile loads the file
 * and connects. sendTCP or sendSerial then logs in, fills the CRC table with YModemInit, runs
 * sendFile, logs out and posts a FirmwareCompleteMessage to router, plus a status message to
 * pdRouter on success. sendFile sends a copy command, waits for a "C", then sends one 128-byte
 * header block, the file as 1024-byte data blocks, EOT and an empty header block. Every packet
 * passes through output, which doubles each 255 byte in TCP mode, and sendPacket, whose reply the
 * block senders turn into a result and into the shared errorStatus that picks "Failure" or
 * "DownloadError". changeBaudRate is a separate step that probes the unit at 9600 and 115200.
 */
package com.telvenix.dci.ts3x50.upload;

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
 * Reads and writes fields inherited from FirmwareTransfer: the in and out streams, fileReader,
 * firmwareFile, fileData, router, connectionType, size and fileSize; closePort, fail and cleanup
 * each disconnect and then null in and out.
 */
public class TimeSourceUpload extends FirmwareTransfer
{
    /**
     * ASCII control values of the YModem framing: SOH starts a 128-byte block, STX a 1024-byte
     * block, EOT ends the file, SUB is the padding value of paddingBuffer, and sendPacket scans
     * the unit's reply for ACK, NAK and CAN.
     */
    public static final int SOH = 1;
    public static final int STX = 2;
    public static final int EOT = 4;
    public static final int ACK = 6;
    public static final int NAK = 21;
    public static final int CAN = 24;
    public static final int SUB = 26;
    public static final int TIMEOUT = 0;
    /**
     * RETRIES and ABORTED serve as return codes of sendPacket rather than counts: RETRIES (10)
     * means no ACK, NAK or CAN was found or an exception occurred, and ABORTED (171) means the
     * wait ended through the progress dialog or about two minutes of silence; neither collides
     * with ACK 6, NAK 21 or CAN 24.
     */
    public static final int RETRIES = 10;
    public static final int IO_ERROR = 16;
    public static final int ABORTED = 171;
    /**
     * A header packet is SOH, block number, complement, 128 bytes and two CRC bytes (133 bytes); a
     * data packet is the same with STX and 1024 bytes (1029 bytes), before any TCP doubling of 255
     * bytes.
     */
    public static final int HEADER_LENGTH = 128;
    public static final int DATA_LENGTH = 1024;
    /**
     * Receives the SSUUpdateProgressMessage after a successful send in sendSerial or sendTCP; the
     * no-argument constructor leaves it null, so only the two-argument constructor prepares an
     * instance for that path.
     */
    IPDRouter pdRouter = null;
    public static final String CARDTYPE = "CardType";
    public static final String COMMTYPE = "CommType";
    public static final String WORKING = "Working";
    public static final String C = "C";
    /**
     * The retry loops in sendFile run while tries <= 6, so each header or block gets at most seven
     * attempts.
     */
    public static final int NUM_OF_RETRIES = 6;
    public int m_HexFile;
    double crcDoub[];
    /**
     * Holds the header built by yModemCompileHeader and sent by yModemDownloadHeader;
     * yModemEndTransaction zeroes it again for the closing empty header, so the compile step must
     * precede every file header send.
     */
    private byte yHeaderBuffer[] = new byte [HEADER_LENGTH];
    /**
     * Holds the current data block: readBlockFromFile fills it and yModemDownloadBlock sends it,
     * so a retry resends the same bytes until the next read.
     */
    private byte yModemBlock[] = new byte [DATA_LENGTH];	     // data
    /**
     * Block number put in each packet: 0 for the header and closing blocks, and for data blocks
     * the 1-based block index modulo 256, set by sendFile before each block.
     */
    public int m_BlockNo;
    /**
     * Set true when a packet got no recognised reply or a write failed, and set false by any other
     * reply, so it describes the last packet sent; sendSerial and sendTCP read it to tell a
     * download error from a plain failure.
     */
    private boolean errorStatus = false;
    /**
     * Makes the no-response dialog in sendPacket appear at most once per instance; both
     * constructors start it false.
     */
    private boolean showMsg = false;
    FileHeader fileHeader;
    public TimeSourceUpload()
    {
        super();
        showMsg = false;
    }

    public TimeSourceUpload(IStringMessage aStringMessage, IPDRouter apdr)
    {
        super(aStringMessage);
        this.pdRouter = apdr;
        showMsg = false;
    }

    /**
     * Finds the rate the unit answers at, trying 9600 first and then 115200, logs in, and calls
     * edCom only when that rate differs from the configured one from getBaudRate. Returns false
     * and posts a Failure result after an error dialog when no ping succeeds or login fails; the
     * port is closed on every path.
     */
    public boolean changeBaudRate(){
        boolean connect = true;
        boolean ping = true;
        boolean highSpeed = false;
        boolean baud115 = false;
        boolean lowBaud = true;
        String baud = super.getBaudRate();

        // The first probe is always at 9600; only if that ping fails is the port closed and
        // reopened at 115200, and baud115 records that the unit answered there.
        super.connect("9600");
        ping = super.pingUnit();
        if(!ping){
            closePort();
            super.connect("115200");
            if(ping = super.pingUnit()){
                baud115 = true;
            }
        }
        //IF successful ping then continue
        if(ping){
            //login
            if(lowBaud = super.login()){
                // Example: configured 115200 with the unit found at 9600 gives baud115 false and
                // highSpeed true, so edCom("115"); configured 9600 with the unit found at 115200
                // calls edCom("9600"); matching rates call nothing.
                String baudVal = "9600";
                if (baud.equals("115200")){
                    baudVal = "115";
                    highSpeed = true;
                }
                if(baud115 && !highSpeed){
                    edCom(baudVal);
                }else if(!baud115 && highSpeed){
                    edCom(baudVal);
                }

            }else{
                //pop-up
                connect = false;
                JOptionPane.showMessageDialog(null,"Could not logon to the TimeSource!",
                        "TimeSource Firmware Upload", JOptionPane.ERROR_MESSAGE);
                IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                        "FirmwareDataUpdateCommand");
                IStringMessage firmwareMessage =
                        MessagePool.getStringMessage("FirmwareCompleteMessage");
                firmwareMessage.setString("Results", "Failure");
                firmwareEnvelope.addMessage(firmwareMessage);
                router.update(firmwareEnvelope);
            }
            closePort();
        }else{
            connect = false;
            closePort();
            JOptionPane.showMessageDialog(null,"Connection Failed!",
                    "TimeSource Firmware Upload", JOptionPane.ERROR_MESSAGE);
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "Failure");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);
        }
        return connect;
    }

    /**
     * Disconnects through the superclass, then closes and nulls both streams; any exception,
     * including one from a null stream, is logged rather than thrown.
     */
    public void closePort(){

        super.disconnect();
        try {
            in.close();
            in = null;
            out.close();
            out = null;
        } catch(java.io.IOException ioe) {
            DCILog.error("TimeSourceUpload::cleanup", "FirmwareFileCloseFailure", ioe.getMessage(), null, null);
        } catch(Exception e) {
            DCILog.error("TimeSourceUpload::cleanup", "FirmwareFileCloseFailure", e.getMessage(), null, null);
        }
    }

    /**
     * Loads the firmware, records its size, connects and dispatches on connectionType: "TCP/IP"
     * goes to sendTCP, "RS232" and "Modem" both go to sendSerial. Any other type or a failed
     * connect returns false without sending, and cleanup runs before returning in every case.
     */
    @Override
    public boolean transferFile()
    {

        boolean successFlag = false;

        // load the firmware file
        super.load();

        try {
            // size comes from fileReader.available() right after load; an IOException is only
            // logged and leaves size as it was, while sendFile counts blocks from
            // firmwareFile.length() instead.
            size = fileReader.available();
            Integer sizeWrapper = new Integer(size);
            fileSize = sizeWrapper.toString();
        }
        catch(IOException ioe) {
            DCILog.error("TimeSourceUpload::transferFile", "FirmwareFileReadFailure", ioe.getMessage(), null, null);
        }

        byte[] fileBytes = new byte[size];

        if(super.connect()) {
            if(connectionType.equals("TCP/IP"))  {
                successFlag = sendTCP();
            }
            else if (connectionType.equals("RS232")) {
                successFlag = sendSerial();
            }
            else if (connectionType.equals("Modem")) {
                successFlag = sendSerial();
            }
        }

        cleanup();
        return successFlag;
    }

    /**
     * Serial version of the send: logs in and, if that works, runs sendFile in raw mode with no
     * 255 doubling. Then posts one of three results to router: DownLoadSuccess (plus a Finished
     * status to pdRouter) when sendFile returned true, DownloadError when errorStatus is set, or
     * Failure otherwise, which includes a failed login.
     */
    protected boolean sendSerial()
    {
        boolean cont = false;
        boolean err = false;
        boolean logout = false;
        boolean highSpeed = false;
        boolean flag = false;
        String baudVal = "9600";

        cont = super.login();

        String baud = super.getBaudRate();
        if (baud.equals("115200")){
            baudVal = "115";
            highSpeed = true;
        }
        if(cont) {
            YModemInit();
            cont = sendFile(false);
            // When the configured rate is 115200, edCom("9600") is called after the transfer, then
            // the port is reopened at 9600 and pinged, so logout runs over the 9600 connection.
            if(highSpeed){
                highSpeed = false;
                flag = edCom("9600");

                closePort();
                super.connect("9600");
                super.pingUnit();
            }
            // Only this class's packet methods set errorStatus, so the value read is the one left
            // by the last packet of sendFile.
            err = getErrorStatus();
            logout = super.logout();
        }
        else {
            JOptionPane.showMessageDialog(null,"Could not logon to the TimeSource!",
                    "TimeSource Firmware Upload", JOptionPane.ERROR_MESSAGE);
        }
        if(cont)
        {
            //Popup Success
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "DownLoadSuccess");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);

            //Add statement to set the status and alarm
            //for the Card Object
            String status = "Finished";
            String statmsg = "Finished";
            firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand"
                    );
            firmwareMessage =
                    MessagePool.getStringMessage("SSUUpdateProgressMessage");
            firmwareMessage.setString("Status", status);
            firmwareMessage.setString("AlarmMessage", statmsg);
            firmwareEnvelope.addMessage(firmwareMessage);
            pdRouter.update(firmwareEnvelope);
        }
        //Popup Failure
        else if(!err)
        {
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "Failure");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);
        }
        else
        {
            //Popup DownLoad Error
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "DownloadError");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);
        }
        return cont;
    }

    // sends the currently loaded file over the TCP connection
    // returns true if successful, otherwise false
    protected boolean sendTCP()
    {
        // Same sequence and result messages as sendSerial, but output runs in TCP mode so each 255
        // byte is doubled, and no baud-rate change follows the file.
        boolean cont = false;
        boolean err = false;
        boolean logout = false;
        cont = login();

        if(cont) {
            YModemInit();
            cont = sendFile(true);
            err = getErrorStatus();
            logout = super.logout();
        }
        else {
            JOptionPane.showMessageDialog(null,"Could not logon to the TimeSource!",
                    "TimeSource Firmware Upload", JOptionPane.ERROR_MESSAGE);
        }
        if(cont){
            //Popup Success
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "DownLoadSuccess");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);

            //Add statement to set the status and alarm
            //for the Card Object
            String status = "Finished";
            String statmsg = "Finished";
            firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand"
                    );
            firmwareMessage =
                    MessagePool.getStringMessage("SSUUpdateProgressMessage");
            firmwareMessage.setString("Status", status);
            firmwareMessage.setString("AlarmMessage", statmsg);
            firmwareEnvelope.addMessage(firmwareMessage);
            pdRouter.update(firmwareEnvelope);
        }
        //Popup Failure
        else if(!err)
        {
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "Failure");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);
        }
        else
        {
            //Popup DownLoad Error
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "DownloadError");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);
        }
        return cont;
    }

    /**
     * Runs the whole transfer: a CPY-MEM command, the reply up to a "C", the header, each data
     * block, then EOT and an empty header. Returns true only when the header and every block were
     * acknowledged and the closing header got an ACK; tcp is passed down to output so 255 bytes
     * are doubled on TCP links.
     */
    private boolean sendFile(boolean tcp)
    {
        byte[] eotBuffer = new byte[1]; // stores the EOT value
        long bytesRead = 0; // number of bytes read from the file
        long tmpBlockNo; // current block number
        boolean result;// true for success, false for failure
        boolean status = false;
        long totalBytes = 0; // total Bytes read thus far
        String aaid = "";
        long fileSize = firmwareFile.length();
        // Example: a 2500-byte file gives 2500 / 1024 = 2 full blocks with a remainder of 452, so
        // numOfBlocks becomes 3; exactly 2048 bytes gives 2; an empty file gives 0, and only the
        // header, EOT and closing header are sent.
        long numOfBlocks = fileSize / DATA_LENGTH;
        // if there are extra bytes, then another block must be sent
        if (fileSize % DATA_LENGTH != 0) ++numOfBlocks;
        int posA, posB, pos, tries;

        try
        {
            // strip the filename off the full path for the header
            posA = fileData.lastIndexOf('\\');
            // Whichever separator occurs last ends the directory part; with neither, pos is -1 and
            // the whole string is kept. Example: "C:\fw\TS.BIN" gives pos 5 and filename "ts.bin".
            posB = fileData.lastIndexOf('/');
            pos = (posA > posB) ? posA : posB;
            String filename = fileData.substring(pos + 1).toLowerCase();
            String filelength = Long.toString(firmwareFile.length());
            // The name is already lower-cased, so any name beginning with gps in any letter case
            // selects GPS for the command; every other name selects TS3050.
            if (filename.startsWith("GPS") || filename.startsWith("gps")){
                aaid = "GPS";
            }else{
                aaid = "TS3050";
            }
            String loadCmdStr2 = "CPY-MEM::"+aaid+":5::AUX,,WKG:PGM;";
            result = false;
            tries = 0;
            byte [] loadCmd2 = loadCmdStr2.getBytes();
            // Sent with output directly, not sendPacket, so no ACK is awaited for the command
            // itself.
            output(loadCmd2,tcp);
            //**** Load the Firmware ****//

            // collect the reply until the unit asks for the transfer with "C"
            String reply = "";
            try{
                // Waits one second, then reads while bytes are available, pausing 1.5 s after each
                // read so slow answers can arrive; if nothing arrived in the first second the loop
                // never runs and the header is sent anyway.
                Thread.sleep(1000);
                while(in.available() > 0){
                    reply = reply + getResponse();
                    Thread.sleep(1500);
                    if (reply.endsWith(C)){
                        break;
                    }
                }
            }catch(InterruptedException e){
                DCILog.trace("exception : " + e.getMessage());
            }

            // Compile Header
            yModemCompileHeader(filename,filelength);

            // send the header, then the complete file one block at a time
            // or until a transmission error occurs
            while( (!result) && (tries <= NUM_OF_RETRIES))
            {
                // result and tries were reset before the command, so the header loop starts fresh;
                // each call recomputes the CRC from yHeaderBuffer and resends the whole packet.
                result =  yModemDownloadHeader(tcp);
                tries++;
            }
            if( result )
            {
                // Block numbers wrap to fit the single packet byte: block 256 goes out as 0 and
                // block 257 as 1.
                for(tmpBlockNo = 1; tmpBlockNo <= numOfBlocks; tmpBlockNo++)
                {
                    // grab the next block of data
                    m_BlockNo = (int)(tmpBlockNo % 256);
                    // A negative count, from an IOException in readBlockFromFile or end of stream,
                    // stops the transfer with result false; totalBytes counts bytes read, not
                    // padding, and feeds the progress bar.
                    bytesRead = readBlockFromFile();
                    if (bytesRead < 0) { result = false; break; }
                    totalBytes += bytesRead;
                    result = false;
                    tries = 0;
                    while( (!result) && (tries <= NUM_OF_RETRIES ) )
                    {
                        result = yModemDownloadBlock(tcp);
                        tries++;
                    }
                    // update the progress bar
                    super.update((int) totalBytes);
                    // stop on a failed block
                    if(! result) break;
                }
            }

            // check if each block was sent successfully
            if (result)
            {
                // send the end of transmission byte and set the status
                eotBuffer[0] = EOT;
                // The reply to EOT is not examined; the outcome then rests on the closing empty
                // header.
                sendPacket(eotBuffer, tcp);
                status = true;
            }
            else if( tries > NUM_OF_RETRIES)
            {
                // tries above 6 means the last header or block used all seven attempts, and no CAN
                // is sent; when the loop stopped with attempts left, CAN is sent twice instead.
                status = false;
            }
            else
            {
                // send CAN twice and set the status to false
                eotBuffer[0] = CAN;
                int rcv = sendPacket(eotBuffer, tcp);
                rcv = sendPacket(eotBuffer, tcp);
                status = false;
            }
            if(status){
                status = yModemEndTransaction(tcp);
            }
        }
        catch(IOException ioe)
        {
            // Write failures are handled inside output, so an IOException reaching here comes from
            // the reply-reading steps; fail then closes the link.
            DCILog.error("TimeSourceUpload::sendFile", "FirmwareFileTimeSourceFailed", ioe.getMessage(), null, null);
            DCILog.debug(ioe.toString());
            ioe.printStackTrace(Log.logData);

            // close the connection and set the upload status to failure
            fail("IOException in sendFile method");
            DCILog.trace("exception 1  : "+ioe.getMessage());
            status = false;
        }

        return status;
    }

    // returns true if an error has occured
    private boolean getErrorStatus()
    {
        // Returns the flag left by the last header, block or closing send, or by a failed write in
        // output.
        return errorStatus;
    }

    // reads the next block of data from the currently loaded file
    // returns the number of bytes read, or -1 if no new data is read
    private long readBlockFromFile()
    {
        // Zeroes the whole block before reading, so a short last block is padded with zeros: a
        // 452-byte tail fills bytes 0 to 451 and leaves 452 to 1023 at 0, and both the CRC and the
        // send cover all 1024 bytes. Returns the read count, or -1 at end of stream or on
        // IOException.
        int i;
        long numberOfBytesRead = 0;
        // clear the block string
        for (i = 0; i < yModemBlock.length; i++)
        {
            yModemBlock[i] = (byte)0;
        }

        try
        {
            // read in a block from the file
            numberOfBytesRead = fileReader.read(yModemBlock, 0, DATA_LENGTH);
        }
        catch(IOException ioe)
        {
            DCILog.trace("readBlockFromFile exception!!: "+ numberOfBytesRead);
            numberOfBytesRead = -1;
        }

        return numberOfBytesRead;
    }

    // read in the table of CRC coeff.
    private static int CRC16_TABLE[];
    /**
     * Fills the static CRC16_TABLE that updcrc indexes; it must run before any CRC is computed,
     * which sendSerial and sendTCP ensure by calling it just before sendFile. The table is shared
     * by all instances, and each call replaces it with the same 256 values.
     */
    private void YModemInit() 
    {
        int table[] = new int [256];
        table[0]= 0x0000; table[1]= 0x1021; table[2]= 0x2042; table[3]= 0x3063;
        table[4]= 0x4084; table[5]= 0x50a5; table[6]= 0x60c6; table[7]= 0x70e7;
        table[8]= 0x8108; table[9]= 0x9129; table[10]=0xa14a; table[11]=0xb16b;
        table[12]=0xc18c; table[13]=0xd1ad; table[14]=0xe1ce; table[15]=0xf1ef;
        table[16]=0x1231; table[17]=0x0210; table[18]=0x3273; table[19]=0x2252;
        table[20]=0x52b5; table[21]=0x4294; table[22]=0x72f7; table[23]=0x62d6;
        table[24]=0x9339; table[25]=0x8318; table[26]=0xb37b; table[27]=0xa35a;
        table[28]=0xd3bd; table[29]=0xc39c; table[30]=0xf3ff; table[31]=0xe3de;
        table[32]=0x2462; table[33]=0x3443; table[34]=0x0420; table[35]=0x1401;
        table[36]=0x64e6; table[37]=0x74c7; table[38]=0x44a4; table[39]=0x5485;
        table[40]=0xa56a; table[41]=0xb54b; table[42]=0x8528; table[43]=0x9509;
        table[44]=0xe5ee; table[45]=0xf5cf; table[46]=0xc5ac; table[47]=0xd58d;
        table[48]=0x3653; table[49]=0x2672; table[50]=0x1611; table[51]=0x0630;
        table[52]=0x76d7; table[53]=0x66f6; table[54]=0x5695; table[55]=0x46b4;
        table[56]=0xb75b; table[57]=0xa77a; table[58]=0x9719; table[59]=0x8738;
        table[60]=0xf7df; table[61]=0xe7fe; table[62]=0xd79d; table[63]=0xc7bc;
        table[64]=0x48c4; table[65]=0x58e5; table[66]=0x6886; table[67]=0x78a7;
        table[68]=0x0840; table[69]=0x1861; table[70]=0x2802; table[71]=0x3823;
        table[72]=0xc9cc; table[73]=0xd9ed; table[74]=0xe98e; table[75]=0xf9af;
        table[76]=0x8948; table[77]=0x9969; table[78]=0xa90a; table[79]=0xb92b;
        table[80]=0x5af5; table[81]=0x4ad4; table[82]=0x7ab7; table[83]=0x6a96;
        table[84]=0x1a71; table[85]=0x0a50; table[86]=0x3a33; table[87]=0x2a12;
        table[88]=0xdbfd; table[89]=0xcbdc; table[90]=0xfbbf; table[91]=0xeb9e;
        table[92]=0x9b79; table[93]=0x8b58; table[94]=0xbb3b; table[95]=0xab1a;
        table[96]=0x6ca6; table[97]=0x7c87; table[98]=0x4ce4; table[99]=0x5cc5;
        table[100]=0x2c22; table[101]=0x3c03; table[102]=0x0c60; table[103]=0x1c41;
        table[104]=0xedae; table[105]=0xfd8f; table[106]=0xcdec; table[107]=0xddcd;
        table[108]=0xad2a; table[109]=0xbd0b; table[110]=0x8d68; table[111]=0x9d49;
        table[112]=0x7e97; table[113]=0x6eb6; table[114]=0x5ed5; table[115]=0x4ef4;
        table[116]=0x3e13; table[117]=0x2e32; table[118]=0x1e51; table[119]=0x0e70;
        table[120]=0xff9f; table[121]=0xefbe; table[122]=0xdfdd; table[123]=0xcffc;
        table[124]=0xbf1b; table[125]=0xaf3a; table[126]=0x9f59; table[127]=0x8f78;
        table[128]=0x9188; table[129]=0x81a9; table[130]=0xb1ca; table[131]=0xa1eb;
        table[132]=0xd10c; table[133]=0xc12d; table[134]=0xf14e; table[135]=0xe16f;
        table[136]=0x1080; table[137]=0x00a1; table[138]=0x30c2; table[139]=0x20e3;
        table[140]=0x5004; table[141]=0x4025; table[142]=0x7046; table[143]=0x6067;
        table[144]=0x83b9; table[145]=0x9398; table[146]=0xa3fb; table[147]=0xb3da;
        table[148]=0xc33d; table[149]=0xd31c; table[150]=0xe37f; table[151]=0xf35e;
        table[152]=0x02b1; table[153]=0x1290; table[154]=0x22f3; table[155]=0x32d2;
        table[156]=0x4235; table[157]=0x5214; table[158]=0x6277; table[159]=0x7256;
        table[160]=0xb5ea; table[161]=0xa5cb; table[162]=0x95a8; table[163]=0x8589;
        table[164]=0xf56e; table[165]=0xe54f; table[166]=0xd52c; table[167]=0xc50d;
        table[168]=0x34e2; table[169]=0x24c3; table[170]=0x14a0; table[171]=0x0481;
        table[172]=0x7466; table[173]=0x6447; table[174]=0x5424; table[175]=0x4405;
        table[176]=0xa7db; table[177]=0xb7fa; table[178]=0x8799; table[179]=0x97b8;
        table[180]=0xe75f; table[181]=0xf77e; table[182]=0xc71d; table[183]=0xd73c;
        table[184]=0x26d3; table[185]=0x36f2; table[186]=0x0691; table[187]=0x16b0;
        table[188]=0x6657; table[189]=0x7676; table[190]=0x4615; table[191]=0x5634;
        table[192]=0xd94c; table[193]=0xc96d; table[194]=0xf90e; table[195]=0xe92f;
        table[196]=0x99c8; table[197]=0x89e9; table[198]=0xb98a; table[199]=0xa9ab;
        table[200]=0x5844; table[201]=0x4865; table[202]=0x7806; table[203]=0x6827;
        table[204]=0x18c0; table[205]=0x08e1; table[206]=0x3882; table[207]=0x28a3;
        table[208]=0xcb7d; table[209]=0xdb5c; table[210]=0xeb3f; table[211]=0xfb1e;
        table[212]=0x8bf9; table[213]=0x9bd8; table[214]=0xabbb; table[215]=0xbb9a;
        table[216]=0x4a75; table[217]=0x5a54; table[218]=0x6a37; table[219]=0x7a16;
        table[220]=0x0af1; table[221]=0x1ad0; table[222]=0x2ab3; table[223]=0x3a92;
        table[224]=0xfd2e; table[225]=0xed0f; table[226]=0xdd6c; table[227]=0xcd4d;
        table[228]=0xbdaa; table[229]=0xad8b; table[230]=0x9de8; table[231]=0x8dc9;
        table[232]=0x7c26; table[233]=0x6c07; table[234]=0x5c64; table[235]=0x4c45;
        table[236]=0x3ca2; table[237]=0x2c83; table[238]=0x1ce0; table[239]=0x0cc1;
        table[240]=0xef1f; table[241]=0xff3e; table[242]=0xcf5d; table[243]=0xdf7c;
        table[244]=0xaf9b; table[245]=0xbfba; table[246]=0x8fd9; table[247]=0x9ff8;
        table[248]=0x6e17; table[249]=0x7e36; table[250]=0x4e55; table[251]=0x5e74;
        table[252]=0x2e93; table[253]=0x3eb2; table[254]=0x0ed1; table[255]=0x1ef0;
        CRC16_TABLE = table;
    }

    // puts together the yModem header from the given file
    private void yModemCompileHeader(String fileName, String fileLength)
    {
        // Lays out the header as name bytes, one zero byte, then the decimal length digits,
        // zero-filled to 128 bytes. Example: "ts.bin" and "2500" put the name in bytes 0-5, 0 in
        // byte 6, "2500" in bytes 7-10 and zeros from 11. Each char is cast to byte, keeping only
        // its low eight bits; name length plus digit count plus one must not exceed 128, or the
        // writes pass the array end and throw ArrayIndexOutOfBoundsException.
        int i, j, k;

        for (i = 0;i< yHeaderBuffer.length;i++)
        {
            yHeaderBuffer[i] = (byte)0;// zero out the buffer
        }

        // add the filename
        for (j = 0; j < fileName.length(); j++)
        {
            yHeaderBuffer[j] = (byte)fileName.charAt(j);
        }

        // add the filelength
        ++j;
        for (k = 0; k < fileLength.length(); k++)
        {
            yHeaderBuffer[j] = (byte)fileLength.charAt(k);
            ++j;
        }
    }

    // sends the header for the next block to be transfered
    // returns true if successful, otherwise false
    private boolean yModemDownloadHeader(boolean flag)
    {
        // Builds and sends the header packet as block 0 and turns the reply into true for ACK,
        // false otherwise. errorStatus becomes true only for the RETRIES code and false for
        // everything else, including NAK, CAN and ABORTED.
        m_BlockNo = 0;
        int crc = 0, rcv;
        boolean dwnloadStatus;
        byte[] startBuffer = new byte[3];
        byte[] endBuffer = new byte[2];

        // loop thru the data elements
        // and update the crc value
        for (int i = 0; i <= HEADER_LENGTH-1; i++)
        {
            // The CRC covers exactly the 128 header bytes; the three start bytes are not included.
            crc =updcrc(yHeaderBuffer[i],crc);
        }

        //send SOH

        startBuffer[0] = SOH;

        // send YMODEM Block Number
        startBuffer[1] = (byte)m_BlockNo;

        // send YMODEM Block Number complement
        startBuffer[2] = complement(startBuffer[1]) ;

        // send startBuffer to the output stream
        output(startBuffer,flag);

        // send the header to the output stream
        output(yHeaderBuffer,flag);

        // do one last crc calculation
        crc = updcrc((byte) 0,crc);

        // do another last crc calculation
        crc = updcrc((byte) 0,crc);

        // store the crc in the last two bytes
        endBuffer[0] = (byte)((crc / 256) & 0xff);
        // updcrc brings each byte in at the low end of the 16-bit value, so the two zero bytes fed
        // above carry the last header bytes through the table before the result is sent. Example:
        // crc 0x58e5 is sent as 0x58 then 0xe5.
        endBuffer[1] = (byte)( crc & 0xff);

        // send the crc back Hi crc first then Lo crc
        rcv = sendPacket(endBuffer,flag);

        // RETRIES means sendPacket found no ACK, NAK or CAN or hit an exception; this is the only
        // reply that marks errorStatus, which later makes the upload report DownloadError.
        if(rcv == RETRIES)
        {
            errorStatus = true;
            dwnloadStatus = false;
            return dwnloadStatus;
        }
        else
        {
            switch(rcv)
            {
                case ACK : dwnloadStatus = true;
                    break;
                case NAK : dwnloadStatus = false;
                    break;
                case CAN : dwnloadStatus = false;
                    break;
                default  : dwnloadStatus = false;
                    break;
            }
            errorStatus = false;
            return dwnloadStatus;
        }

    }

    // sends the next block to be transfered
    // returns true if successful, otherwise false
    private boolean yModemDownloadBlock(boolean flag)
    {
        // Same framing as yModemDownloadHeader but with STX and the 1024-byte yModemBlock under
        // the current m_BlockNo; a retry resends identical bytes because the buffer only changes
        // on the next read.
        int crc = 0, rcv;
        boolean dwnloadStatus;
        byte[] startBuffer = new byte[3];
        byte[] endBuffer = new byte[2];

        // loop thru the data elements
        // and update the crc value
        for (int i = 0; i <= DATA_LENGTH-1; i++)
        {
            // All 1024 bytes enter the CRC, including any zero padding left by readBlockFromFile.
            crc = updcrc(yModemBlock[i],crc);
        }

        //send STX

        startBuffer[0] = STX;

        // send YMODEM Block Number
        startBuffer[1] = (byte)(m_BlockNo  & 0xff);

        // send YMODEM Block Number complement
        startBuffer[2] = complement(startBuffer[1]);

        // send startBuffer to the output stream
        output(startBuffer,flag);

        // send the data block to the output stream
        output(yModemBlock,flag);

        // do one last crc calculation
        crc = updcrc((byte) 0,crc);

        // do another last crc calculation
        crc = updcrc((byte)0,crc);

        // store the crc in the last two bytes
        endBuffer[0] = (byte)((crc / 256) & 0xff);
        endBuffer[1] = (byte)( crc & 0xff);

        // send the crc back Hi crc first then Lo crc
        rcv = sendPacket(endBuffer,flag);

        if(rcv == RETRIES)
        {
            errorStatus = true;
            dwnloadStatus =false;
            return dwnloadStatus;
        }
        else
        {
            switch(rcv)
            {
                case ACK : dwnloadStatus = true;
                    break;
                case NAK : dwnloadStatus = false;
                    break;
                case CAN : dwnloadStatus = false;
                    break;
                default  : dwnloadStatus = false;
                    break;
            }
            errorStatus = false;
            return dwnloadStatus;
        }

    }

    // sends an empty header block to end the batch
    private boolean yModemEndTransaction(boolean flag)
    {
        // Sends the closing packet: SOH, block 0, its complement 0xFF and 128 zero bytes. A CRC
        // over all-zero input stays 0, since updcrc(0, 0) = table[0] ^ 0 ^ 0 = 0, so both CRC
        // bytes are 0. Returns true only on ACK.
        int crc = 0, rcv;
        boolean dwnloadStatus;
        byte[] startBuffer = new byte[3];
        byte[] endBuffer = new byte[2];

        // Clearing yHeaderBuffer drops the compiled file header, so any later file header must be
        // compiled again.
        for (int i = 0;i< yHeaderBuffer.length;i++)
        {
            yHeaderBuffer[i] = (byte)0;// zero out the buffer
        }

        // loop thru the data elements
        // and update the crc value
        for (int i = 0; i <= HEADER_LENGTH-1; i++)
        {
            crc = updcrc(yHeaderBuffer[i],crc);
        }

        m_BlockNo = 0;

        //send SOH
        startBuffer[0] = SOH;
        // send YMODEM Block Number
        startBuffer[1] = (byte)m_BlockNo;

        // send YMODEM Block Number complement
        startBuffer[2] = complement(startBuffer[1]);

        // send startBuffer to the output stream
        output(startBuffer,flag);
        // send the header to the output stream
        output(yHeaderBuffer,flag);

        // do one last crc calculation
        crc = updcrc((byte) 0,crc);

        // do another last crc calculation
        crc = updcrc((byte) 0,crc);

        // store the crc in the last two bytes
        endBuffer[0] = (byte)((crc / 256) & 0xff);
        endBuffer[1] = (byte)( crc & 0xff);

        // send the crc back Hi crc first then Lo crc
        rcv = sendPacket(endBuffer,flag);

        if(rcv == RETRIES)
        {
            errorStatus = true;
            dwnloadStatus = false;
            return dwnloadStatus;
        }
        else
        {
            switch(rcv)
            {
                case ACK : dwnloadStatus = true;
                    break;
                case NAK : dwnloadStatus = false;
                    break;
                case CAN : dwnloadStatus = false;
                    break;
                default  : dwnloadStatus = false;
                    break;
            }
            errorStatus = false;
            return dwnloadStatus;
        }


    }

    /**
     * Returns 255 minus the unsigned byte value: block 3 gives 252 (0xFC), and block 0 gives 255,
     * which TCP mode then doubles.
     */
    private byte complement(byte Val)
    {
        return((byte)((255 - (Val & 0xFF)) & 0xFF));
    }

    /**
     * Writes a packet raw or with 255 doubling. When out is null, for example after fail closed
     * the link, nothing is written; sendPacket's following read of the null in then lands in its
     * catch and returns RETRIES, so the packet counts as an error.
     */
    private void output(byte[] buffer, boolean tcp)
    {
        // In TCP mode every byte with the value 255 is written twice,
        // so it reaches the unit as a single 255.

        if (out == null) return;
        try
        {
            if( tcp )
            {
                // write through loop, doubling each 255
                int writePosition = 0;
                // Example: 01 FF 02 writes 01 FF as one segment, then an extra FF, sets
                // writePosition to 2, and the tail write sends 02, giving 01 FF FF 02.
                for(int i = writePosition; i < buffer.length; i++)
                {
                    if(buffer[i] == (byte)255)
                    {
                        out.write(buffer, writePosition, i - writePosition + 1);
                        out.write((byte)255);

                        writePosition = i + 1;
                    }
                }

                if(writePosition < buffer.length)
                    out.write(buffer, writePosition, buffer.length - writePosition);
            }
            else
                out.write(buffer);
        }
        catch(IOException ioe)
        {
            // A write failure marks errorStatus, posts a Failure result to router and closes the
            // link through fail.
            errorStatus = true;
            ioe.printStackTrace(Log.logData);
            // set the upload status to failure
            IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
                    "FirmwareDataUpdateCommand");
            IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
            firmwareMessage.setString("Results", "Failure");
            firmwareEnvelope.addMessage(firmwareMessage);
            router.update(firmwareEnvelope);
            fail("IOException in output method");
        }
    }

    // send the given block to the card
    // returns the replied ACK, NAK or CAN
    private int sendPacket(byte[] packet,boolean tcp)
    {
        // Writes the packet, waits up to about two minutes for any input, then reads one reply and
        // returns the first ACK, NAK or CAN in it. Closing the progress dialog or a silent unit
        // gives ABORTED; a reply with none of the three characters, or any exception, gives
        // RETRIES.
        int i;
        char c;
        int numPauses, tries = 0;
        boolean resp = true;
        try
        {

            int attempts = 0;
            if(attempts < RETRIES)
            {
                // write the packet to the output stream
                output(packet,tcp);

                // pause until a response comes back
                // or the pause maxes out

                while(in.available() <= 0)
                {
                    // Checked each second so closing the progress dialog ends the wait without the
                    // full timeout.
                    if (UploadProgressDialog.dialogClosed) break;
                    try
                    {
                        java.lang.Thread.sleep(1000);
                    }
                    catch (Exception ex)
                    {
                    }
                    ++tries;
                    // 120 one-second pauses, about two minutes, count as no response.
                    if (tries == 120)
                    {
                        resp = false;
                        break;
                    }
                }

                // if no response, pop up a no response dialog
                // and send the abort code back to the requesting routine
                if (!resp && !showMsg){
                    // Only the first timeout shows this dialog; it also sets dialogClosed, so
                    // while that stays set, later packets return ABORTED at the check below
                    // without waiting.
                    JOptionPane.showMessageDialog(null, "Please close Firmware File Transfer In Progress dialog!", "No Response From Device" , JOptionPane.ERROR_MESSAGE);
                    UploadProgressDialog.dialogClosed = true;
                    showMsg = true;
                    return ABORTED;
                }

                // let us back out if we've requested it
                if (UploadProgressDialog.dialogClosed) return ABORTED;


                //read in the card response
                String s =  "";
                // Characters are checked in order and the first of ACK, NAK or CAN wins: a reply
                // of NAK followed by ACK returns NAK.
                s = getResponse();
                // parse the response for an ACK, NAK or CAN
                for(i=0; i < s.length();i++)
                {
                    c = s.charAt(i);
                    char cArray[] = new char[1];
                    cArray[0] = c;
                    cArray.toString();
                    Integer charPos = new Integer(i);

                    if( s.charAt(i) == ACK )
                        return ACK;
                    if( s.charAt(i) == NAK )
                        return NAK;
                    if( s.charAt(i) == CAN )
                        return CAN;
                }

                return RETRIES;
            }

            // return a timeout error to the calling routine to
            // find a resolution
            return RETRIES;
        }
        catch(Exception e)
        {
            return RETRIES;
        }
    }

    /**
     * Closes the link like closePort but catches only IOException; output and sendFile call it
     * after an I/O failure.
     */
    private void fail(String aFailString)
    {
        super.disconnect();
        try {
            in.close();
            in = null;
            out.close();
            out = null;
        } catch(java.io.IOException ioe) {
            DCILog.error("TimeSourceUpload::fail", "FirmwareFileCloseFailure", ioe.getMessage(), null, null);
        }
    }

    /**
     * Final step of transferFile: disconnects, closes and nulls both streams, ignores an
     * IOException, logs any other exception, then calls the superclass finalize.
     */
    private void cleanup()
    {
        super.disconnect();
        try {
            in.close();
            in = null;
            out.close();
            out = null;
        } catch(java.io.IOException ioe) {
        }catch(Exception e) {
            DCILog.error("TimeSourceUpload::cleanup", "FirmwareFileCloseFailure", e.getMessage(), null, null);
            System.out.println("clean up ioexception : " + e.getMessage());
        }
        super.finalize();
    }

    /**
     * Fills buffer from index offset + length up to offset + DATA_LENGTH - 1 with SUB, so the
     * block region starting at offset ends exactly 1024 bytes long. Example: length 452 and offset
     * 3 fill indices 455 to 1026; buffer must hold at least offset + 1024 bytes.
     */
    private void paddingBuffer(byte buffer[],int length,int offset)

    {
        int i;
        for (i = length + offset;i<(DATA_LENGTH+offset);i++)
        {
            buffer[i] =  (byte) SUB;  //  CP/M end of file doubling as "padding".
        }
    }

    /**
     * Shifts the first length bytes right by offset, copying from the end so overlapping bytes
     * move before they are overwritten. Example: length 4, offset 3 copies index 3 to 6, 2 to 5, 1
     * to 4, then 0 to 3, leaving the bytes at 0 to 2 as they were; buffer needs length + offset
     * elements.
     */
    private void moveBuffer(byte buffer[], int length, int offset)
    {
        for (int i = length-1;i>=0;i--)
        {
            buffer[i+offset]= buffer[i];
        }
    }

    /**
     * One table-driven CRC step: index the table with the high byte, shift the low byte up and XOR
     * in the new byte. Every term fits in 16 bits, so crc stays within 0 to 0xFFFF. Example from
     * 0: byte 0x41 gives 0x0041, a zero byte then gives 0x4100, and another gives table[0x41] =
     * 0x58e5.
     */
    int updcrc( byte  ch, int crc)
    {
        crc =CRC16_TABLE [((crc / 256) & 0xFF)] ^ ((crc % 256) * 256) ^ (ch & 0xFF);
        return crc;
    }

}
