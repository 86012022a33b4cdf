/*
 * Uploads a firmware file to a device with a YMODEM-style block protocol over the connection and
 * streams set up by FirmwareTransfer. transferFile loads the file, connects, then picks sendTCP or
 * sendSerial by connection type; each logs in, reads the firmware revision, calls sendFile and
 * publishes a result message. sendFile puts the board into load state, sends a header block, then
 * 1024-byte data blocks, EOT and an empty header. Each block goes through sendPacket, which waits
 * for ACK, NAK or CAN. The inherited in and out streams are shared state: fail and cleanup close
 * them and set them to null, and sendPacket checks for that.
 */
package com.telvenix.dci.tp.upload;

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

public class SSUUpload extends FirmwareTransfer {

	/**
	 * SOH starts the 128-byte header blocks and STX starts the 1024-byte data blocks.
	 */
	public static final int SOH = 0x01;

	public static final int STX = 0x02;

	public static final int EOT = 0x04;

	public static final int ACK = 0x06;

	public static final int NAK = 0x15;

	public static final int CAN = 0x18;

	public static final int SUB = 0x1A;

	/**
	 * sendPacket returns this when the device goes quiet; it is zero, so callers can tell it apart
	 * from ACK.
	 */
	public static final int TIMEOUT = 0;

	/**
	 * Used as the limit on NAK retransmissions and also as the value sendPacket returns when that
	 * limit is used up.
	 */
	public static final int RETRIES = 10;

	public static final int IO_ERROR = 16;

	public static final int ABORTED = 171;

	/**
	 * The header and packet buffers are five bytes longer than their payload: three leading bytes
	 * (marker, block number, complement) and two trailing CRC bytes. So the header CRC sits at
	 * 131–132 and the data CRC at 1027–1028.
	 */
	public static final int HEADER_LENGTH = 128;

	public static final int DATA_LENGTH = 1024;

	/**
	 * Set only by the two-argument constructor; it receives the "Finished" progress message, while
	 * the inherited router receives the completion result.
	 */
	IPDRouter pdRouter = null;

	public static final String CARDTYPE = "CardType";

	public static final String COMMTYPE = "CommType";

	public static final String WORKING = "Working";

	FileHeader fileHeader;

	public SSUUpload() {
	}

	public SSUUpload(IStringMessage aStringMessage, IPDRouter apdr) {
		super(aStringMessage);
		pdRouter = apdr;
	}

	public boolean transferFile() {
		boolean successFlag = false;

		super.load();

		// get file size
		try {
			// available() on the freshly loaded reader is taken as the file size; if it throws,
			// size keeps its previous value.
			size = fileReader.available();
			Integer sizeWrapper = new Integer(size);
			fileSize = sizeWrapper.toString();

		} catch (IOException ioe) {
			DCILog.error("SSUUpload::transferFile", "FirmwareFileReadFailure",
					ioe.getMessage(), null, null);
		}

		byte[] fileBytes = new byte[size];

		if (super.connect()) {

			// A connection type other than these three leaves successFlag false, but cleanup still
			// runs.
			if (connectionType.equals("TCP/IP")) {
				successFlag = sendTCP();

			} else if (connectionType.equals("RS232")) {
				successFlag = sendSerial();

			} else if (connectionType.equals("Modem")) {
				successFlag = sendSerial();

			}
		}
		// Runs whatever the outcome, including a failed connect.
		cleanup();

		return successFlag;
	}

	protected boolean sendSerial() {
		boolean cont = false;
		boolean fwExists = false;
		boolean upload = false;

		cont = super.login();

		if (cont) {
			fwExists = super.getFwRevision();

			if (fwExists) {
				upload = sendFile(false);

			}
		}

		// Three outcomes are reported: "Success", then "Failure" when the revision was read but
		// the transfer failed, then an empty result when login or the revision check failed.
		if (upload) {
			IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool
					.getStringMessage("FirmwareCompleteMessage");
			firmwareMessage.setString("Results", "Success");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

			String status = "Finished";
			String statmsg = "Finished";

			firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool
					.getStringMessage("SSUUpdateProgressMessage");
			firmwareMessage.setString("Status", status);
			firmwareMessage.setString("AlarmMessage", statmsg);
			firmwareEnvelope.addMessage(firmwareMessage);
			pdRouter.update(firmwareEnvelope);

		} else if (!upload && fwExists) {

			IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool
					.getStringMessage("FirmwareCompleteMessage");
			firmwareMessage.setString("Results", "Failure");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

		} else if (!fwExists || !cont) {

			if (!cont) {
				JOptionPane.showMessageDialog(null, "Login Failed!",
						"Download Error!", JOptionPane.ERROR_MESSAGE);
			}

			IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool
					.getStringMessage("FirmwareCompleteMessage");
			firmwareMessage.setString("Results", "");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);
		}

		return upload;
	}

	protected boolean sendTCP() {
		boolean cont = false;
		boolean fwExists = false;
		boolean upload = false;

		cont = login();

		if (cont) {
			fwExists = super.getFwRevision();

			if (fwExists) {
				upload = sendFile(true);
			}
		}

		if (upload) {
			IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool
					.getStringMessage("FirmwareCompleteMessage");
			firmwareMessage.setString("Results", "Success");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

			String status = "Finished";
			String statmsg = "Finished";

			firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			firmwareMessage = MessagePool
					.getStringMessage("SSUUpdateProgressMessage");
			firmwareMessage.setString("Status", status);
			firmwareMessage.setString("AlarmMessage", statmsg);
			firmwareEnvelope.addMessage(firmwareMessage);
			pdRouter.update(firmwareEnvelope);

		} else if (!upload && fwExists) {

			IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool
					.getStringMessage("FirmwareCompleteMessage");
			firmwareMessage.setString("Results", "Failure");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);

		} else if (!fwExists || !cont) {

			if (!cont) {
				JOptionPane.showMessageDialog(null, "Login Failed!",
						"Download Error!", JOptionPane.ERROR_MESSAGE);
			}

			IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
					"FirmwareDataUpdateCommand");
			IStringMessage firmwareMessage = MessagePool
					.getStringMessage("FirmwareCompleteMessage");
			firmwareMessage.setString("Results", "");
			firmwareEnvelope.addMessage(firmwareMessage);
			router.update(firmwareEnvelope);
		}

		// On failure, fail has already closed and nulled out, so cancelUser is only sent while the
		// connection is still open.
		if (out != null) super.cancelUser();

		return upload;
	}

	/**
	 * Send the file to target
	 * 
	 * @return boolean, status of transfer
	 */
	private boolean sendFile(boolean tcp) {
		boolean errorOccurred = false;
		byte[] headerBuffer = new byte[HEADER_LENGTH + 5];
		byte[] packetBuffer = new byte[DATA_LENGTH + 5];
		byte[] readBuffer = new byte[DATA_LENGTH / 4];
		short crc = 0x00;
		String loadCmdStr = "ACT-SWDL::" + aid + ":3;";
		byte[] loadCmd = loadCmdStr.getBytes();
		int totalBytes = 0;
		byte blockNumber = 0;

		try {
			// The file name is taken after the last separator of either kind. For "C:\fw\a.bin",
			// posA is 5, so the name is "a.bin". With no separator both indexes are -1, pos is 0,
			// and the whole string is used.
			int posA = fileData.lastIndexOf('\\');
			int posB = fileData.lastIndexOf('/');

			int pos = (posA > posB ? posA : posB) + 1;

			String filename = fileData.substring(pos);
			String filelength = Long.toString(firmwareFile.length());

			//send board to load state
			output(loadCmd, tcp);

			String reply = "";
			// Waits a second after the load command, then keeps reading for as long as input is
			// waiting, 1.5 s apart. This consumes the board's reply so those bytes are not scanned
			// by sendPacket as the answer to the header.
			try {
				Thread.sleep(1000);
				while ((in != null && in.available() > 0) ) {
					reply += getResponse();
					Thread.sleep(1500);
				}
			} catch (InterruptedException e) {
			}
			
			if ( ! errorOccurred) {
				// The header is block 0 with complement 255; blockNumber becomes 1 for the first
				// data block.
				headerBuffer[0] = SOH;
				headerBuffer[1] = blockNumber;
				headerBuffer[2] = (byte) (255 - blockNumber);
				blockNumber++;
				crc = 0;

				// fill first buffer with filename and length
				for (int i = 0; i < HEADER_LENGTH; i++) {
					if (i < filename.length()) {
						headerBuffer[i + 3] = (byte) filename.charAt(i);
					} else if (i == filename.length()) {
						headerBuffer[i + 3] = 0;
					} else if (i < (filename.length() + 1 + filelength
							.length())) {
						headerBuffer[i + 3] = (byte) filelength
								.charAt(i - filename.length() - 1);
					} else {
						headerBuffer[i + 3] = 0;
					}
				}
				crc = crcBuffer(headerBuffer, HEADER_LENGTH, 3);
				byte crcHi = (byte) (crc >>> 8);
				// (byte) 0xff is -1, so once promoted the mask leaves crc unchanged; the byte cast
				// alone keeps the low eight bits.
				byte crcLo = (byte) (crc & (byte) (0xff));
				headerBuffer[131] = crcHi;
				headerBuffer[132] = crcLo;

				if (sendPacket(headerBuffer, tcp) != ACK) {
					errorOccurred = true;
				}
			}

			while (!errorOccurred) {
				// fill packetBuffer

				int numberOfBytesRead = fileReader.read(packetBuffer, 0,
						DATA_LENGTH);
				moveBuffer(packetBuffer, DATA_LENGTH, 3);

				// At end of file, read returns -1. The code sends EOT, then an all-zero block 0
				// with zero CRC to end the batch; the reply to that block is not checked.
				if (numberOfBytesRead < 0) {
					byte[] eotBuffer = new byte[1];
					eotBuffer[0] = EOT;

					// Send EOT
					if (sendPacket(eotBuffer, tcp) != ACK) {
						errorOccurred = true;
						break;
					} else {
						//everything good
						headerBuffer[0] = SOH;
						headerBuffer[1] = 0;
						headerBuffer[2] = (byte) 255;
						for (int i = 0; i < HEADER_LENGTH; i++) {
							headerBuffer[i + 3] = 0;
						}
						byte crcHi = 0;
						byte crcLo = 0;
						headerBuffer[131] = crcHi;
						headerBuffer[132] = crcLo;

						sendPacket(headerBuffer, tcp);
							
						break;
					}
				}

				totalBytes += numberOfBytesRead;

				packetBuffer[0] = STX;
				packetBuffer[1] = blockNumber;
				// blockNumber is a byte, so it wraps after 127 to negative values and after 255
				// back to 0. The complement is computed on the signed value, which gives the same
				// low byte. For block 1 it is 254.
				packetBuffer[2] = (byte) (255 - blockNumber);
				blockNumber++;

				// A short final read is padded with SUB. A read of 300 bytes fills positions
				// 303–1026.
				paddingBuffer(packetBuffer, numberOfBytesRead, 3);

				crc = crcBuffer(packetBuffer, DATA_LENGTH, 3);
				byte crcHi = (byte) (crc >>> 8);
				byte crcLo = (byte) (crc & (byte) (0xff));
				packetBuffer[1027] = crcHi;
				packetBuffer[1028] = crcLo;

				// Write the data to the client
				if (sendPacket(packetBuffer, tcp) != ACK) {
					// error
					errorOccurred = true;
					break;
				} else {
					// everything good so report progress
					super.update(totalBytes);
				}
			}
			
		} catch (IOException ioe) {
			DCILog.error("SSUUpload::sendFile",
					"FirmwareFileTransferFailed", ioe.getMessage(), null,
					null);
			DCILog.debug(ioe.toString());
			ioe.printStackTrace(Log.logData);

			// fail closes and nulls the streams, so the caller's later cleanup meets null streams.
			fail("IOException in sendFile method");
			errorOccurred = true;
		}

		return (!errorOccurred);
	}

	/**
	 * Closes the connection and the streams after a failure
	 * 
	 * @param aFailString description of the failure
	 */
	private void fail(String aFailString) {
		// Disconnects first, then closes in before out. An IOException from in.close() skips
		// closing out.
		super.disconnect();
		
		try {
			in.close();
			in = null;
			out.close();
			out = null;

		} catch (IOException ioe) {
			DCILog.error("SSUUpload::fail", "FirmwareFileCloseFailure",
					ioe.getMessage(), null, null);
		}
	}

	private void cleanup() {
		super.disconnect();

		try {
			// The extra catch-all means streams already nulled by fail do not stop cleanup from
			// reaching super.finalize().
			in.close();
			in = null;
			out.close();
			out = null;

		} catch (IOException ioe) {
			DCILog.error("SSUUpload::cleanup", "FirmwareFileCloseFailure",
					ioe.getMessage(), null, null);

		} catch (Exception e) {

		}

		super.finalize();
	}

	private void paddingBuffer(byte[] buffer, int length, int offset) {
		// Fills from offset+length to offset+DATA_LENGTH; with a full 1024-byte read it writes
		// nothing.
		for (int i = length + offset; i < (DATA_LENGTH + offset); i++) {
			buffer[i] = SUB;
		}
		return;
	}

	private void moveBuffer(byte[] buffer, int length, int offset) {
		// Copies from the end backwards so that, with overlapping ranges, each byte is moved
		// before it is overwritten.
		for (int i = length - 1; i >= 0; i--) {
			buffer[i + offset] = buffer[i];
		}
		return;
	}

	private short crcBuffer(byte[] buffer, int length, int offset) {
		// The CRC starts at 0 and covers only the payload bytes offset to offset+length-1, never
		// the three prefix bytes.
		short crc = 0;

		for (int i = offset; i < (length + offset); i++) {
			byte ch = buffer[i];
			crc = updcrc(ch, crc);
		}
		return crc;
	}

	short updcrc(byte ch, short crc) {
		int c = 0;

		// sign-extended high bits are dropped by the short assignment below
		c |= ch;

		c <<= 8;
		crc ^= c;

		// Runs the bits MSB-first with polynomial 0x1021 (CRC-16/XMODEM). For the single byte 0x01
		// from 0, crc becomes 0x0100, reaches 0x8000 after seven shifts, and the eighth shift
		// gives 0x1021.
		for (int i = 0; i < 8; i++) {
			if ((crc & 0x8000) != 0) {
				crc <<= 1;
				crc ^= 0x1021;
			} else {
				crc <<= 1;
			}
		}

		return crc;
	}

	private void output(byte[] buffer, boolean tcp) {
		try {
			if (tcp) {

				// every 0xFF byte is sent twice
				int writePosition = 0;

				// For {0x41, 0xFF, 0x42}, the loop writes 0x41 0xFF, then an extra 0xFF, and the
				// remainder step writes 0x42.
				for (int i = writePosition; i < buffer.length; i++) {
					if (buffer[i] == (byte) 0xff) {
						out.write(buffer, writePosition, i - writePosition
								+ 1);
						out.write(0xff);
						writePosition = i + 1;
					}
				}

				if (writePosition < buffer.length) {
					// write the remainder after the last 0xFF
					out.write(buffer, writePosition, buffer.length
							- writePosition);
				}

			} else {
				out.write(buffer);
			}
		} catch (IOException ioe) {
			DCILog.error("SSUUpload::output", "FirmwareFileTransferFailed",
					ioe.getMessage(), null, null);
			DCILog.debug(ioe.toString());
			ioe.printStackTrace(Log.logData);

			// On a write error the streams are closed and nulled, so sendPacket's null checks end
			// the next attempt with IO_ERROR.
			fail("IOException in output method");
		}
	}

	//need to wait for ack (check return value) and then after receiving an ack send the nextpacket
	private int sendPacket(byte[] packet, boolean tcp) {
		int attempts = 0;

		// Each pass of this loop is one transmission; a NAK jumps back here, and only NAKs use up
		// RETRIES.
		send: while (attempts < RETRIES) {
			if (out == null) {
				return IO_ERROR;
			}
			output(packet, tcp);
			if (in == null) {
				return IO_ERROR;
			}

			int numPauses = 0;
			int tries = 0;
			boolean resp = true;

			try { 
				// Polls once a second for the first reply byte. After 120 seconds with none, the
				// user is told and ABORTED is returned.
				while (in.available() <= 0) {
 
					try {
 
						Thread.sleep(1000);
					} catch (Exception e) {}
					tries++;
					if(tries == 120) {
						resp = false;
						break;
					}
				}
			} catch (Exception e) { }
			
			if( ! resp) {
				JOptionPane.showMessageDialog(null, "Please close Firmware File Transfer In Progress dialog!", "No Response From Device", JOptionPane.ERROR_MESSAGE);
				return ABORTED;
			}
			
			// Replies are read until the progress dialog is closed, which yields ABORTED.
			while (!UploadProgressDialog.dialogClosed) {

				String reply = getResponse();
				
				int i = 0;

				// The first ACK, NAK or CAN found in the reply decides the result; other
				// characters are ignored.
				for(i = 0; i<reply.length(); i++) {
					if (reply.charAt(i) == ACK) {
						return ACK;
					}
					if (reply.charAt(i) == NAK) {
						attempts++;
						continue send;
					}
					if (reply.charAt(i) == CAN) {
						return CAN;
					}
				}

				// pause briefly before polling again
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
				}
				try {
					// A pause is counted only when no input is waiting. After 101 such pauses,
					// about ten seconds, TIMEOUT is returned.
					if (in.available() <= 0) {
						//we need to bail if this takes to long
						if (++numPauses > 100) {
							return TIMEOUT;
						}
					}
				} catch (IOException ioe) {
					return IO_ERROR;
				}	
			}
			return ABORTED;
		}
		return RETRIES;
	}
}
