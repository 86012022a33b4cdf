/*
 * Uploads a firmware image to a device over a connection set up by FirmwareTransfer, and reports
 * the outcome as message envelopes. transferFile loads and sizes the file, connects, and then
 * calls sendTCP for TCP/IP or sendSerial for RS232 and Modem; cleanup runs afterwards. Both send
 * methods log in and call sendFile. sendFile writes a load command, a 256-byte header and then
 * 256-byte packets, each followed by a one-byte checksum, and waits for a reply to each packet.
 * Two pieces of state are shared: moduleType, which sendFile sets from the header and the send
 * methods read afterwards, and the static abort flag, which sendFile sets when the progress dialog
 * closes. Success and failure results go to the inherited router, while abort, finish and status
 * notices go to pdRouter.
 */
package com.telvenix.dci.ssu2000.upload;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialog;

import java.io.IOException;

public class SSUUpload extends FirmwareTransfer
{

    public static final int PROGRAMMING_COMPLETE = 0x6A;
    /**
     * sendFile treats this as acceptance when it is the first byte of a reply of any length.
     */
    public static final int ACK = 0x06;
    /**
     * Makes sendFile resend the same packet, but only when it is the whole reply.
     */
    public static final int NAK = 0x3F;
    /**
     * Compared with the count returned by the read after a packet, not with a reply byte; a match
     * ends sendFile with false after fail.
     */
    public static final int FATAL_ERROR = -0x3;
    /**
     * Static, so every instance shares one abort flag. It is set when the progress dialog closes,
     * and cleared after each device reply and on the abort paths in sendTCP and sendSerial.
     */
    private static boolean abort = false;
    /**
     * Set only by the two-argument constructor, so it stays null when the no-argument constructor
     * is used.
     */
    IPDRouter pdRouter = null;
    /**
     * Taken from the header's module code description in sendFile; the value "Comms" makes a
     * successful upload send a Finished card notice.
     */
    String moduleType;
    int i = 0;
    /**
     * Rebuilt from the first 256 file bytes on each sendFile call.
     */
    Dn1FileHeader dn1FileHeader;

    /**************************************************************************
     * Constructor
     */
    public SSUUpload()
    {
    }

    /**************************************************************************
     * Constructor
     */
    public SSUUpload(IStringMessage aStringMessage, IPDRouter apdr)
    {
        // The message goes to FirmwareTransfer, and apdr is kept for the abort, finish and status
        // notices.
        super(aStringMessage);
        pdRouter = apdr;
    }

    /**
     ******************************************************************************
     * Performs the file transfer process
     *
     * @return boolean
     */
    public boolean transferFile()
    {
        boolean successFlag = false;

        super.load();

        try
        {
            // When there is no reader, the method returns before connect, so cleanup does not run
            // on this path.
            if (fileReader == null)
            {
                return false;
            }

            // size is what available() reports, and fileSize holds it as decimal text, so 40960
            // becomes "40960".
            size = fileReader.available();

            Integer sizeWrapper = new Integer(size);

            fileSize = sizeWrapper.toString();
        }
        catch (IOException ioe)
        {
            // A read failure is only logged; size keeps its earlier value and the method still
            // goes on to connect.
            DCILog.error(
                    "SSUUpload::transferFile",
                    "FirmwareFileReadFailure",
                    ioe.getMessage(),
                    null,
                    null);
        }

        byte[] fileBytes = new byte[size];

        // successFlag stays false if connect fails or if the connection type matches none of the
        // three strings.
        if (super.connect())
        {
            if (connectionType.equals("TCP/IP"))
            {
                successFlag = sendTCP();
            }
            else if (connectionType.equals("RS232"))
            {
                // RS232 and Modem share the serial path.
                successFlag = sendSerial();
            }
            else if (connectionType.equals("Modem"))
            {
                successFlag = sendSerial();
            }
        }

        // Runs after every connect attempt, whether or not it succeeded.
        cleanup();

        return successFlag;
    }

    /**
     ******************************************************************************
     * Performs the actual file transfer
     *
     * @param None
     *
     * @return boolean
     */
    protected boolean sendSerial()
    {
        boolean cont = false;
        // If login fails, the method returns false without sending any result message.
        cont = super.login();

        if (cont == true)
        {
            cont = sendFile();
            // Checked before cont, so an abort is reported as Aborted and returns true, which
            // transferFile passes on as its result.
            if (getAbortState())
            {
                // Clears the shared flag so the next transfer does not start out aborted.
                abort = false;

                IMessageEnvelope abortEnvelope =
                        new MessageEnvelope("FirmwareDataUpdateCommand");

                IStringMessage abortMessage =
                        MessagePool.getStringMessage("FirmwareCompleteMessage");

                abortMessage.setString("Results", "Aborted");

                abortEnvelope.addMessage(abortMessage);

                pdRouter.update(abortEnvelope);

                return true;
            }
            if (cont == true)
            {
                IMessageEnvelope firmwareEnvelope =
                        new MessageEnvelope("FirmwareDataUpdateCommand");

                IStringMessage firmwareMessage =
                        MessagePool.getStringMessage("FirmwareCompleteMessage");

                firmwareMessage.setString("Results", "Success");

                firmwareEnvelope.addMessage(firmwareMessage);

                // Success goes to the inherited router, and the notices that follow go to
                // pdRouter.
                router.update(firmwareEnvelope);

                if (moduleType != null)
                {
                    // A Comms module gets one Finished notice and returns at once, without reading
                    // any status lines.
                    if (moduleType.equals("Comms"))
                    {
                        firmwareEnvelope =
                                new MessageEnvelope("FirmwareDataUpdateCommand");

                        firmwareMessage =
                                MessagePool.getStringMessage("SSUUpdateProgressMessage");

                        firmwareMessage.setString("CardType",
                                "CommType");

                        firmwareMessage.setString("Status",
                                "Finished");

                        firmwareEnvelope.addMessage(firmwareMessage);

                        pdRouter.update(firmwareEnvelope);

                        return cont;
                    }
                }

                // Relay the device's status lines until it reports completion

                byte[] rdBuff = new byte[1];
                // Holds one status line: a line ends at a 0x0A byte or when index passes 95, so at
                // most 97 bytes are stored.
                byte[] buffer = new byte[100];

                String status = null;

                try
                {

                    boolean keepreading = true;

                    int index = -1;

                    while (keepreading)
                    {
                        // A negative count ends the relay, as it does at end of stream.
                        if (in.read(rdBuff) < 0)    // grab one byte from the response (msg)
                        {
                            break;
                        }

                        ++index;

                        buffer[index] = rdBuff[0];

                        if (rdBuff[0] == 0x0A || index > 95)
                        {
                            // Keeps index - 1 bytes, dropping the last two. For "ABC\r\n", index
                            // is 4 and statmsg is "ABC". Math.max stops the length going negative
                            // when a line is only 0x0A.
                            String statmsg = new String(buffer, 0, Math.max(0, index - 1));

                            // A line whose ending byte has index 10 or less is discarded without
                            // sending a notice.
                            if (index > 10)
                            {
                                if (statmsg.indexOf("Completed") >= 0)
                                {
                                    status = "Finished";
                                    // Only a line containing "Completed" ends the loop; otherwise
                                    // it runs until the stream ends or a read throws.
                                    keepreading = false;
                                }
                                else
                                {
                                    status = "Working";
                                }

                                firmwareEnvelope =
                                        new MessageEnvelope(
                                        "FirmwareDataUpdateCommand");

                                firmwareMessage =
                                        MessagePool.getStringMessage(
                                        "SSUUpdateProgressMessage");

                                firmwareMessage.setString("Status", status);

                                firmwareMessage.setString("AlarmMessage",
                                        statmsg);

                                firmwareEnvelope.addMessage(firmwareMessage);

                                pdRouter.update(firmwareEnvelope);

                            }

                            // The next byte then lands at buffer[0], and zeroing the buffer clears
                            // the rest of the previous line.
                            index = -1;

                            for (int i = 0; i < buffer.length; i++)
                            {
                                buffer[i] = 0;
                            }
                        }
                    }

                }
                catch (IOException e)
                {
                }

            }
            else
            {
                // A failed sendFile that was not aborted is reported as Failure, and cont, which
                // is false, is returned.
                IMessageEnvelope firmwareEnvelope =
                        new MessageEnvelope("FirmwareDataUpdateCommand");

                IStringMessage firmwareMessage =
                        MessagePool.getStringMessage("FirmwareCompleteMessage");

                firmwareMessage.setString("Results", "Failure");

                firmwareEnvelope.addMessage(firmwareMessage);

                router.update(firmwareEnvelope);
            }
            return cont;
        }
        else
        {
            return false;
        }
    }

    /**
     ******************************************************************************
     * Performs the actual file transfer with retry capability
     *
     * @param None
     *
     * @return boolean
     */
    protected boolean sendTCP()
    {
        boolean cont = false;
        // If login fails, cont stays false, and the retry loop below still calls sendFile.
        cont = login();

        if (cont == true)
        {
            cont = sendFile();
        }

        // Read once, after the first sendFile. An abort skips the retries, logs out, reports
        // Aborted and returns true.
        boolean abState = getAbortState();

        IMessageEnvelope firmwareEnvelope =
                new MessageEnvelope("FirmwareDataUpdateCommand");

        IStringMessage firmwareMessage =
                MessagePool.getStringMessage("FirmwareCompleteMessage");

        if (abState == true)
        {
            super.logout();

            abort = false;

            firmwareMessage.setString("Results", "Aborted");

            firmwareEnvelope.addMessage(firmwareMessage);

            pdRouter.update(firmwareEnvelope);

            return true;
        }

        // Try 3 times to send file
        int tries = 0;

        // Allows three more calls, so sendFile runs at most four times per sendTCP; the abort flag
        // is not read between tries.
        while ((cont == false) && (tries < 3))
        {
            cont = sendFile(); // Returns true if file fully loaded
            tries++;
        }

        if (cont == true)
        {
            firmwareMessage.setString("Results", "Success");

            firmwareEnvelope.addMessage(firmwareMessage);

            router.update(firmwareEnvelope);

            if (moduleType != null)
            {
                if (moduleType.equals("Comms"))
                {
                    // Unlike the serial path, a Comms success here does not return early, so
                    // logout below still runs.
                    firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");

                    firmwareMessage =
                            MessagePool.getStringMessage("SSUUpdateProgressMessage");

                    firmwareMessage.setString("CardType",
                            "CommType");

                    firmwareMessage.setString("Status",
                            "Finished");

                    firmwareEnvelope.addMessage(firmwareMessage);

                    pdRouter.update(firmwareEnvelope);
                }
            }

        }

        else
        {
            // A new envelope and message are built, so the objects created above for this result
            // are not reused.
            firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");

            firmwareMessage =
                    MessagePool.getStringMessage("FirmwareCompleteMessage");

            firmwareMessage.setString("Results", "Failure");

            firmwareEnvelope.addMessage(firmwareMessage);

            router.update(firmwareEnvelope);
        }

        // Runs after both success and failure; the abort path already logged out above.
        super.logout();

        return cont;
    }

    /**
     * Static, so callers can poll the shared flag without holding an instance.
     */
    public static boolean getAbortState()
    {
        return abort;
    }

    /**
     ******************************************************************************
     * Sends the file.
     *
     * @param None
     *
     * @return boolean
     */
    private boolean sendFile()
    {
        // Each buffer is 256 bytes, the fixed size of the header and of every packet.
        byte[] fileHeaderBuffer = new byte[256];
        byte[] packetBuffer = new byte[256];
        byte[] readBuffer = new byte[256];
        byte[] crcByte = new byte[1];

        // The command is LOAD-PROGRAM:: followed by aid and a fixed suffix; with aid X it becomes
        // "LOAD-PROGRAM::X:3::" plus the rest of that suffix.
        StringBuilder loadCmdStr =
                new StringBuilder("LOAD-PROGRAM::");
        loadCmdStr.append(this.aid);
        loadCmdStr.append(":3" + "::AUSTRON-10;");
        // getBytes uses the platform default charset.
        byte[] loadCmd = loadCmdStr.toString().getBytes();

        int fileHeaderBytesRead = 0;
        int numberOfBytesRead = 0;
        int totalBytes = 0;
        int testInt = 0;
        boolean retcode = true;

        try
        {
            // Read the file header and store it
            fileHeaderBytesRead = fileReader.read(fileHeaderBuffer);

            // moduleType comes from this parse, before anything is written, so the callers can
            // read it once sendFile returns.
            dn1FileHeader = new Dn1FileHeader(fileHeaderBuffer);
            moduleType = dn1FileHeader.getModuleCodeDescription();

            // The header adds 256 to the progress total, whatever count the read returned.
            totalBytes += 256;

            // Write the load command

            try
            {
                // An IOException from these writes and reads skips the inner catch and reaches the
                // outer handler.
                out.write(loadCmd);
                // The one-second pause lets the device reply to the command before it is read.
                Thread.sleep(1000);

                testInt = in.read(readBuffer);
                // If the first read returns between 2 and 9 bytes, a second read takes in more of
                // the reply; neither reply is checked.
                if (testInt > 1 && testInt < 10)
                {
                    testInt = in.read(readBuffer);
                }

                // Write the header
                out.write(fileHeaderBuffer);
                // A further one-second pause after the header, before the first packet.
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
            }

            int updatecounter = 0;
            // Here is the meat of the file upload.
            while (true)
            {
                ++updatecounter;
                // Reads up to 256 bytes. A short final read is padded with zeros below, so every
                // packet is a full 256 bytes.
                numberOfBytesRead = fileReader.read(packetBuffer);
                if (numberOfBytesRead < 0)
                {
                    break;
                }
                else
                {
                    totalBytes += numberOfBytesRead;
                    paddingBuffer(packetBuffer, numberOfBytesRead);
                    // The checksum covers all 256 bytes, padding zeros included.
                    crcByte[0] = crcBuffer(packetBuffer, 256);
                }

                // write the packet with upto 2 retries
                int attempts = 0;
                // attempts runs from 0 to 2, so a packet is written at most three times. After a
                // third NAK the loop ends and the next packet is sent.
                while (attempts <= 2)
                {
                    out.write(packetBuffer);
                    out.write(crcByte);

                    // Checked after each packet is written and before its reply is read. A closed
                    // dialog sets the shared flag and returns true.
                    if (UploadProgressDialog.dialogClosed)
                    {
                        abort = true;
                        return abort;
                    }

                    testInt = in.read(readBuffer);
                    // Cleared after every reply, so when the callers see the flag set, it was set
                    // by the dialog check.
                    abort = false;

                    // NAK counts only as a single-byte reply, while ACK is taken from the first
                    // byte of any reply. Any other reply ends the transfer with false.
                    if (readBuffer[0] == NAK && testInt == 1)
                    {
                        attempts++;
                    }
                    else if (testInt == FATAL_ERROR)
                    {
                        // fail disconnects, then closes and nulls both streams, before the error
                        // is logged.
                        fail("Returned test byte = FATAL_ERROR");
                        DCILog.error("SSUUpload::sendFile",
                                "FirmwareFileTransferFailed",
                                null,
                                null,
                                null);

                        return false;
                    }
                    else if (readBuffer[0] == ACK && testInt > 0)
                    {
                        break; // break out of the attempts loop
                    }
                    else
                    {
                        return false;
                    }
                }

                // Update the dialog every 21 packets

                if (updatecounter > 20)
                {
                    updatecounter = 0;
                    // Receives the running byte total, header included. After the first 21 full
                    // packets this is 256 + 21 * 256 = 5632. Reaching end of file sends no final
                    // update.
                    super.update(totalBytes);

                }
            }
        }
        catch (IOException ioe)
        {
            // Any IOException from a read or write ends up here: it is logged, then fail runs and
            // the method returns false.
            DCILog.error("SSUUpload::sendFile",
                    "FirmwareFileTransferFailed",
                    ioe.getMessage(),
                    null,
                    null);

            DCILog.debug(ioe.toString());

            ioe.printStackTrace(Log.logData);

            retcode = false;

            fail("IOException in sendFile method");

            return retcode;
        }

        return retcode;
    }

    /**
     ******************************************************************************
     * Fails the update gracefully
     *
     * @param String aFailString
     *
     * @return None
     */
    private void fail(String aFailString)
    {
        // Disconnects first and then closes the streams. If in.close throws, out is neither closed
        // nor nulled, and the error is logged.
        super.disconnect();

        try
        {
            in.close();
            in = null;

            out.close();
            out = null;
        }
        catch (IOException ioe)
        {
            DCILog.error("SSUUpload::fail",
                    "FirmwareFileCloseFailure",
                    ioe.getMessage(),
                    null,
                    null);
        }
    }

    /**
     ******************************************************************************
     * Performs cleanup and closes all connections
     *
     * @return None
     */
    private void cleanup()
    {
        // Follows the same steps as fail. The catch for Exception also absorbs the
        // NullPointerException thrown when fail has already nulled the streams.
        super.disconnect();

        try
        {
            in.close();
            in = null;

            out.close();
            out = null;
        }
        catch (IOException ioe)
        {
            DCILog.error("SSUUpload::cleanup",
                    "FirmwareFileCloseFailure",
                    ioe.getMessage(),
                    null,
                    null);
        }
        catch (Exception te)
        {
        }

        // The superclass finalize is called directly, as the last step.
        super.finalize();

    }

    /**
     ******************************************************************************
     * Performs padding to the buffer if the read size from the file is less 256 bytes.
     *
     * @param byte[] buffer (source buffer (packet))
     * int    length (number of bytes read from the file)
     *
     * @return None
     */
    private void paddingBuffer(byte[] buffer, int length)
    {
        // Sets every byte from length up to 255 to zero. With length 100, bytes 100 to 255 are
        // cleared; with 256, nothing changes.
        for (int i = length; i < 256; i++)
        {
            buffer[i] = (byte) 0;
        }
    }

    /**
     ******************************************************************************
     * Calculates the CRC of the packet.
     *
     * @param byte[] buffer (source buffer (packet))
     * int    length (number of bytes read from the file)
     *
     * @return byte returnValue (calculated checksum of the packet)
     */
    private byte crcBuffer(byte[] buffer, int length)
    {
        // For each byte, the sign-extended value is XORed in. If bit 7 is then set, the low seven
        // bits shift left and bit 0 is set to 1; otherwise the value just shifts left. Either way
        // the low byte is rotated left. For example, 0 XOR 0x81 gives bit 7 set, and the result is
        // 0x03; a following 0x00 byte makes it 0x06.
        int crc = 0x00;

        for (int i = 0; i < length; i++)
        {
            int ch = buffer[i];

            crc ^= ch;

            if ((crc & 0x80) != 0x00)
            {
                crc = (((crc & 0x7f) << 1) | 1);
            }
            else
            {
                crc <<= 1;
            }
        }

        // Only the low eight bits are kept; any higher bits left by sign extension are dropped.
        byte returnValue = (byte) crc;

        return returnValue;
    }
}
