package com.telvenix.dci.tsg3800.upload;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.IOException;

/**
 * Follows the SSU protocol to upload the firmware file
 */
public class SSUUpload extends FirmwareTransfer {
    public static final int PROGRAMMING_COMPLETE = 106;
    public static final int ACK = 6;
    public static final int NAK = 63;
    public static final int FATAL_ERROR = -3;

    /**
     * Progress and completion messages go through the inherited router, which must be supplied
     * with setRouter.
     */
    IPDRouter pdRouter = null;
    String moduleType;
    int pc = 0;
    Dn1FileHeader dn1FileHeader;

    /**
     * Default SSUUpload constructor
     */
    public SSUUpload() {
        // do nothing
    }

    /**
     * Construct an instance using the connect message.
     *
     *@param aStringMessage
     *@param apdr
     */
    public SSUUpload(IStringMessage aStringMessage, IPDRouter apdr) {
        super(aStringMessage);
        pdRouter = apdr;
    }

    /**
     * Transfer the file.
     */
    @Override
    public boolean transferFile() {
        // Order: open file, take size, connect, send, report, clean up. If connect fails, no
        // completion message is sent, but cleanup still runs.
        boolean successFlag = false;

        super.load();
        try {
            // get file size
            size = fileReader.available();
            Integer sizeWrapper = new Integer(size);
            this.fileSize = sizeWrapper.toString();
        } catch (IOException ioe) {
            DCILog.error(
                "SSUUpload::transferFile",
                "FirmwareFileReadFailure",
                ioe.getMessage(),
                null,
                null);
        }

        if (super.connect()) {
            successFlag = sendFile();
            if (successFlag) {
                IMessageEnvelope firmwareEnvelope =
                    new MessageEnvelope("FirmwareDataUpdateCommand");
                IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
                firmwareMessage.setString("Results", "Success");
                firmwareEnvelope.addMessage(firmwareMessage);

                router.update(firmwareEnvelope);

                try {
                    // Blocks the calling thread for 30 s before the final Finished status.
                    Thread.sleep(30000L);
                } catch (InterruptedException e) {
                }
                IMessageEnvelope firmwareEnvelope1 =
                    new MessageEnvelope("FirmwareDataUpdateCommand");
                IStringMessage firmwareMessage1 =
                    MessagePool.getStringMessage("SSUUpdateProgressMessage");
                firmwareMessage1.setString("Status", "Finished");
                firmwareMessage1.setString("Results", "Success");
                firmwareEnvelope1.addMessage(firmwareMessage1);

                router.update(firmwareEnvelope1);
            } else {
                IMessageEnvelope firmwareEnvelope =
                    new MessageEnvelope("FirmwareDataUpdateCommand");
                IStringMessage firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");
                firmwareMessage.setString("Results", "Failure");
                firmwareEnvelope.addMessage(firmwareMessage);

                router.update(firmwareEnvelope);
            }
        }
        // cleanup
        cleanup();
        return successFlag;
    }

    /**
     * Follow the SSU binary procedure to transfer the firmware file.
     */
    private boolean sendFile() {
        // The first 256 bytes are the header and are not sent as packet data. Only its size bytes
        // 8-11 go out, in the file record.
        byte[] fileHeader = new byte[256];
        byte[] dataBuffer = new byte[1024];
        byte[] crcByte = new byte[1];
        int totalBytes = 0;
        int testInt = 0;
        int fileSize = 0;
        boolean retcode = true;
        byte[] buffer = new byte[8];
        try {
            int bytesRead;
            bytesRead = fileReader.read(fileHeader);

            //get image size for progress bar update
            dn1FileHeader = new Dn1FileHeader(fileHeader);
            fileSize = dn1FileHeader.getSize();
            int[] response;

            //set up download command to begin
            buffer[0] = 2;
            buffer[1] = 0; //status

            // Set up download command 
            buffer[2] = (byte)(0xfe);
            buffer[3] = 0;
            buffer[4] = (byte)0x7f; // download code
            buffer[5] = 4;
            buffer[6] = crcBufferHeader(buffer, 6);
            buffer[7] = 3;
            if ( ! writeBin(buffer, 8)) {
                return false;
            }

            // expect an ACK, retry the command once
            response = readBin();
            // One retry after 50 ms; a second non-ACK aborts the transfer.
            if (response[0] != ACK) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                }
                if ( ! writeBin(buffer, 8)) {
                    return false;
                }
                response = readBin();
                if (response[0] != ACK) {
                    DCILog.error(
                        "SSUUpload::sendFile",
                        "FirmwareFileTransferFailed",
                        "Download command failed",
                        null,
                        null);

                    return false;
                }
            }

            //read response to command
            response = readBin();
            if (response[2] == (0xfe)) {
                //TODO:send entire command as one buffer
                // send file information record
                buffer[0] = ACK;
                if ( ! writeBin(buffer, 1)) {
                    return false;
                }
                buffer[0] = 0; //cflag
                buffer[1] = 0; //maxpktns
                buffer[2] = 0; //pthind
                buffer[3] = 0; //maxpthns
                buffer[4] = fileHeader[8]; //filsiz
                // bytes 4-7 are the image size
                buffer[5] = fileHeader[9];
                buffer[6] = fileHeader[10];
                buffer[7] = fileHeader[11];
                if ( ! writeBin(buffer, 8)) {
                    return false;
                }

                // block packet to 1024 buffer
                int updatecounter = 5; 
                while (true) {
                    updatecounter = updatecounter + 1;
                    bytesRead = fileReader.read(dataBuffer);
                    // End of file returns true; no closing frame is sent after the last packet.
                    if (bytesRead < 0) {
                        return retcode;
                    }
                    totalBytes = totalBytes + bytesRead;
                    // Every packet is exactly 1024 bytes, and the checksum covers the padding. For
                    // example, a 300-byte tail has bytes 300-1023 zeroed.
                    paddingBuffer(dataBuffer, bytesRead);

                    // Do the crc
                    crcByte[0] = crcBuffer(dataBuffer, 1024);

                    // Send data packet and crc and test response
                    int attempts = 0;
                    for (; attempts <= 2; attempts++) {
                        if ( ! writeBin(dataBuffer, 1024)) {
                            return false;
                        }
                        if ( ! writeBin(crcByte, 1)) {
                            return false;
                        }

                        response = readBin();
                        if (response[0] < 0) {
                            return false;
                        }
                        if (response[0] != NAK) {
                            break;
                        }
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                        }
                    }
                    // After the third NAK the transfer fails.
                    if (attempts > 2) {
                        return false;
                    }

                    if (updatecounter > 10) {
                        updatecounter = 0;
                        super.update(totalBytes);
                    }
                }

            }
            DCILog.error(
                "SSUUpload::sendFile",
                "FirmwareFileTransferFailed",
                "No Download command response",
                null,
                null);

            return false;
        } catch (IOException ioe) {
            DCILog.error(
                "SSUUpload::sendFile",
                "FirmwareFileTransferFailed",
                ioe.getMessage(),
                null,
                null);
            DCILog.debug(ioe.toString());
            ioe.printStackTrace(Log.logData);
            retcode = false;
        }
        return retcode;
    }

    /**
     * Cleanup by closing stream and transfer socket.
     */
    private void cleanup() {
        // disconnect must run before finalize, which clears connectionType.
        super.disconnect();
        try {
            in.close();
            in = null;
            out.close();
            out = null;
        } catch (IOException ioe) {
            DCILog.error(
                "SSUUpload::cleanup",
                "FirmwareFileCloseFailure",
                ioe.getMessage(),
                null,
                null);
        } catch (Exception e) {
        }
        super.finalize();
    }

    /**
     * Fill buffer with zeroes up to 1024 buffer size.
     */
    private void paddingBuffer(byte[] buffer, int length) {
        for (int i = length; i < 1024; i++) {
            buffer[i] = 0;
        }
    }

    /**
     * Create CRC byte for a buffer.
     *
     */
    private byte crcBuffer(byte[] buffer, int length) {
        int i;
        byte returnValue;
        i = 0;
        int crc = 0;
        int ch;
        // XOR each byte, then rotate the low 8 bits left by one. Sign-extended high bits of
        // negative bytes never reach the low 8 bits kept by the cast. For example, {0x01, 0x80}
        // gives 0x05.
        for (i = 0; i < length; i++) {
            ch = buffer[i];
            crc ^= ch;
            if ((crc & 0x80) != 0) {
                crc = ((crc & 0x7f) << 1) | 1;

            } else
                crc = crc << 1;
        }
        returnValue = (byte) crc;
        return returnValue;
    }

    /**
     * Create CRC byte for a buffer header, skipping the first byte.
     *
     */
    private byte crcBufferHeader(byte[] buffer, int length) {
        int i;
        byte returnValue;
        i = 0;
        int crc = 0;
        int ch;
        // Starting at 1 with length 6 covers bytes 1 to 5.
        for (i = 1; i < length; i++) {
            ch = buffer[i];
            crc ^= ch;
            if ((crc & 0x80) != 0) {
                crc = ((crc & 0x7f) << 1) | 1;

            } else
                crc = crc << 1;
        }
        returnValue = (byte) crc;
        return returnValue;
    }

    /* binary write function with command and
       data buffers. The in stream is not
       read back to catch non-binary error
       messages */

    /**
     * Write to the data stream.
     * 
     * @return Return true if no error 
     */
    private boolean writeBin(byte[] text, int len) {
        boolean retcode;
        retcode = true;
        try {
            out.write(text, 0, len);
            // short pause after each write
            try {
                // With this pause, one data packet plus its checksum byte costs at least 100 ms.
                Thread.sleep(50L);
            } catch (InterruptedException e) {
            }
        } catch (IOException ioe) {
            DCILog.error(
                "SSUUpload::writeBin",
                "FirmwareFileTransferFailed",
                ioe.getMessage(),
                null,
                null);
            retcode = false;
        }
        return retcode;
    }

    /**
     * Read the data stream.
     *
     *@return An array of response integers
     */

    private int[] readBin() {
        int rdata = 0;
        int index = 0;
        // Blocks for the first byte (up to 10 s on TCP), then takes only bytes already available,
        // so a reply arriving in pieces can be cut short. Holds at most 512 bytes; unused slots
        // stay 0, and -1 in slot 0 means end of stream or no reply.
        int[] rcvdata = new int[512];
        try {
            rdata = in.read();
            rcvdata[index] = rdata;
            index = index + 1;
            while (in.available() > 0) {
                rdata = in.read();
                rcvdata[index] = rdata;
                index = index + 1;
            }
            return rcvdata;

        } catch (IOException ioe) {
            // On an I/O error the array is returned with zeros from that point, so slot 0 is not
            // ACK unless already read; with nothing read, slot 0 holds -1.
            if (index == 0) {
                rcvdata[0] = -1;
            }
            DCILog.error(
                "SSUUpload::readBin",
                "FirmwareFileTransferFailed",
                ioe.getMessage(),
                null,
                null);
        }
        return rcvdata;

    }

}
