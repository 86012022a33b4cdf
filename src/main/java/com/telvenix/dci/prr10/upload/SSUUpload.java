/*
 * Uploads a firmware file to a device over the stream connection kept by FirmwareTransfer and
 * reports the outcome through the router. transferFile loads the file, records its size, connects,
 * runs sendFile and publishes completion messages, and then calls cleanup after either outcome;
 * cleanup disconnects and closes the streams. sendFile runs a timed text dialogue to put the
 * device into program-load mode and forwards part of the 256-byte file header. It then streams the
 * rest of the file in zero-padded 1024-byte blocks, each followed by a one-byte rotating checksum,
 * and resends a block on NAK. Each readBin call blocks for the first byte of a reply, and each
 * writeBin call is followed by a 50 ms pause.
 */
package com.telvenix.dci.prr10.upload;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * fileReader, size, fileSize, in, out and router are not declared in this class and come from
 * FirmwareTransfer, as do load, connect, update, disconnect and finalize.
 */
public class SSUUpload extends FirmwareTransfer 
{
  public static final int PROGRAMMING_COMPLETE = 106;
  public static final int ACK = 6;
  /**
   * sendFile resends a block when the first reply slot holds this value, and fails after the
   * third.
   */
  public static final int NAK = 63;
  public static final int FATAL_ERROR = -3;
  
  IPDRouter pdRouter = null;
  String moduleType;
  int pc = 0;
  Dn1FileHeader dn1FileHeader;

  public SSUUpload(){
      super();
  }

  /**
   * Hands the request message to FirmwareTransfer and keeps the router it is given in pdRouter.
   */
  public SSUUpload(IStringMessage aStringMessage,
                   IPDRouter apdr){
    super(aStringMessage);
    pdRouter = apdr;
  }

  /**
   * Returns true only when sendFile succeeded. If connect fails, the transfer and every status
   * message are skipped.
   */
  public boolean transferFile(){
     boolean successFlag = false;
      super.load();
      try{
          // available() gives the bytes readable without blocking, and that count is used as the
          // file length; a failure here is only logged and leaves size and fileSize unchanged.
          size = fileReader.available();
          Integer sizeWrapper = new Integer(  size );
          fileSize = sizeWrapper.toString();
      }catch (IOException ioe){
          DCILog.error(  "SSUUpload::transferFile",
                       "FirmwareFileReadFailure",
                       ioe.getMessage(),
                       null,
                       null  );
      }
      if (super.connect()){
             successFlag = sendFile();
          if (successFlag){
              IMessageEnvelope firmwareEnvelope = new MessageEnvelope( "FirmwareDataUpdateCommand" );
              IStringMessage firmwareMessage =
                  MessagePool.getStringMessage( "FirmwareCompleteMessage" );
              firmwareMessage.setString( "Results", "Success" );
              firmwareEnvelope.addMessage( firmwareMessage );
              router.update( firmwareEnvelope );
              // The success path sends two reports in order: the completion result first, then,
              // after a 30-second pause, a progress message marked Finished.
              try{
                  Thread.sleep( 30000 );
              }catch (InterruptedException e){
              }
              IMessageEnvelope firmwareEnvelope1 = new MessageEnvelope( "FirmwareDataUpdateCommand" );
              IStringMessage firmwareMessage1 =
                  MessagePool.getStringMessage( "SSUUpdateProgressMessage" );
              firmwareMessage1.setString( "Status", "Finished" );
              firmwareMessage1.setString( "Results", "Success" );
              firmwareEnvelope1.addMessage( firmwareMessage1 );
              router.update( firmwareEnvelope1 );
          }else{
              IMessageEnvelope firmwareEnvelope = new MessageEnvelope( "FirmwareDataUpdateCommand" );
              IStringMessage firmwareMessage =
                  MessagePool.getStringMessage( "FirmwareCompleteMessage" );
              firmwareMessage.setString( "Results", "Failure" );
              firmwareEnvelope.addMessage( firmwareMessage );
              router.update( firmwareEnvelope );
          }
      }
    cleanup();
    return successFlag;
  }

  private boolean sendFile(){
      byte[] fileHeader = new byte[256];
      byte[] dataBuffer = new byte[ 1024 ];
      byte[] crcByte = new byte[1];
      int totalBytes = 0;
      int testInt = 0;
      int fileSize = 0;
      boolean retcode = true;
      byte[] buffer = new byte[8];
      int updatecounter = 0;
      try{
          // dout wraps the inherited output stream and is used for the text part of the dialogue;
          // binary frames go through writeBin on the same stream.
          DataOutputStream dout =
              new DataOutputStream( out );
          try{
              Thread.sleep( 250 );
          }catch (InterruptedException e){
          }
          // Three ASCII ESC bytes, then two newlines, a LOAD PROGRAM line and an identifying line
          // are sent, each followed by a fixed sleep and a readBin; those replies are read to
          // drain them but are not checked.
          dout.writeByte( 27 );
          dout.writeByte( 27 );
          dout.writeByte( 27 );
          try{
              Thread.sleep( 500 );
          }catch (InterruptedException e){
          }
          dout.writeBytes( "\n" );
          try{Thread.sleep( 1000 );}catch (InterruptedException e){}
          int[] prompt = readBin();
          dout.writeBytes( "\n" );
          try{Thread.sleep( 1000 );}catch (InterruptedException e){}
          prompt = readBin();
          dout.writeBytes( "LOAD PROGRAM\n" );
          try{Thread.sleep( 1000 );}catch (InterruptedException e){}
          prompt = readBin();
          dout.writeBytes( "Austron-10\n" );
          try{Thread.sleep( 1000 );}catch (InterruptedException e){}
          int[] response = readBin();
          // The first 256 bytes of the file form the header, and only bytes 4 to 11 are sent on.
          // This read leaves the file position at the first data byte for the block loop.
          int bytesRead = fileReader.read( fileHeader );
          dn1FileHeader = new Dn1FileHeader( fileHeader );
          fileSize = dn1FileHeader.getSize();
          // A four-byte frame is sent; the reply must carry 0xfe in its third slot, the same value
          // as the frame's third byte, or the transfer stops with a logged error.
          buffer[0]=0x02;
          buffer[1]=0x7f;
          buffer[2]=(byte)0xfe;
          buffer[3]=0x03;
          if (!writeBin(buffer,4)){
              return false;
          }
          response = readBin();
          if (response[2] == 0xfe){
              buffer[0] = fileHeader[4];
              buffer[1] = fileHeader[5];
              buffer[2] = fileHeader[6];
              buffer[3] = fileHeader[7];
              buffer[4] = fileHeader[8];
              buffer[5] = fileHeader[9];
              buffer[6] = fileHeader[10];
              buffer[7] = fileHeader[11];
              // Header bytes 4 to 11 go out as one 8-byte write, and the only reply accepted is
              // one whose first slot is 0.
              if (!writeBin(buffer,8)){
                  return false;
              }
              response = readBin();
              if ( response[0] == 0 ){
                  updatecounter = 1;
              }else{
                      return false;
              }
              do{
                  updatecounter++;
                  bytesRead = fileReader.read( dataBuffer );
                  // A negative read means end of file; updatecounter has already been raised on
                  // this pass, but nothing is sent.
                  if (bytesRead < 0){
                      break;
                  }else{
                      totalBytes += bytesRead;
                  }
                  // A short last read of, say, 300 bytes gets 724 zero bytes, so every block on
                  // the wire is 1024 long, while totalBytes counts only the 300 real bytes.
                  paddingBuffer( dataBuffer, bytesRead );
                  // The checksum covers all 1024 bytes, padding included, and goes out as a single
                  // byte after the block.
                  crcByte[0] = crcBuffer( dataBuffer, 1024 );
                  // resend the block while the device answers NAK, up to three tries
                  int attempts = 0;
                  // After the third NAK the transfer fails.
                  while (attempts <= 2){
                      if (!writeBin( dataBuffer, 1024 )){
                          return false;
                      }
                      if (!writeBin(crcByte,1)){
                          return false;
                      }
                      response = readBin();
                      // A -1 from readBin ends the transfer at once; any reply other than NAK
                      // counts as acceptance and leaves the retry loop.
                      if ( response[0] < 0 ){
                          return false;
                      }
                      if ( response[0] == NAK ){
                          try{
                              Thread.sleep( 50 );
                          }catch (InterruptedException e){
                          }
                      }else{
                          break;
                      }
                      attempts++;
                  }
                  if (attempts > 2){
                      return false;
                  }
                  // updatecounter is 1 after the header and rises at the top of each pass. The
                  // first progress report therefore comes after four blocks (counter 5), and later
                  // ones every fifth pass, each carrying the running byte count.
                  if (updatecounter > 4){
                      updatecounter = 0;
                      super.update( totalBytes );
                  }
                      
              }while ( true );
          }else{
              DCILog.error(  "SSUUpload::sendFile",
                             "FirmwareFileTransferFailed",
                             "No Download command response",
                             null,
                             null );
              return false;
          }
          // After end of file one more reply is read, and its first slot must be 5 or the upload
          // counts as failed.
          response = readBin();
          if (response[0] != 5){
              return false;
          }
      }catch (IOException ioe){
          DCILog.error(  "SSUUpload::sendFile",
                         "FirmwareFileTransferFailed",
                         ioe.getMessage(),
                         null,
                         null );
          DCILog.debug(ioe.toString());
          ioe.printStackTrace( Log.logData );
          retcode = false;
      }
      return retcode;
  }

  /**
   * Disconnects first, then closes and clears the input and output streams. IOException is logged,
   * other exceptions are dropped, and FirmwareTransfer's finalize runs last.
   */
  private void cleanup(){
      super.disconnect();
      try{
          in.close();
          in = null;
          out.close();
          out = null;
      }catch (IOException ioe){
          DCILog.error(  "SSUUpload::cleanup",
                         "FirmwareFileCloseFailure",
                         ioe.getMessage(),
                         null,
                         null
                         );
      }catch (Exception e){}
      super.finalize();
  }

  /**
   * Zero-fills from length up to 1024. A full 1024-byte read fills nothing.
   */
  private void paddingBuffer(byte[] buffer, int length){
      for (int i = length; i < 1024; i++){
          buffer[i]=0;
      }
  }

  // XOR each byte in, then rotate the low 8 bits left by one
  private byte crcBuffer(byte[] buffer, int length){
      // Example over the bytes 0x01, 0x80: crc becomes 1, with bit 7 clear, so it shifts to 2.
      // Then 2 XOR the sign-extended 0x80 gives low bits 0x82, bit 7 is set, and the result is
      // (0x02<<1)|1 = 5. Sign-extended upper bits never reach the low eight.
      byte returnValue = 0;
      int crc = 0;
      for (int i = 0; i < length; i++){
          int ch = (int)buffer[i];
          crc = crc ^ ch;
          if ((crc & 0x0080) != 0){
              crc =  (((crc & 0x007f) << 1) | 1);
          }else{
              crc = crc << 1;
          }
      }
      returnValue = (byte)crc;
      return  returnValue;
  }

  /**
   * Same rotating checksum as crcBuffer, but it starts at index 1, so the first byte does not
   * contribute and length-1 bytes are folded.
   */
  private byte crcBufferHeader(byte[] buffer, int length){
      byte returnValue = 0;
      int crc = 0;
      for (int i = 1; i < length; i++){
          int ch = (int)buffer[i];
          crc = crc ^ ch;
          if ((crc & 0x80) != 0){
              crc =  (((crc & 0x007f) << 1) | 1);
          }else{
              crc = crc << 1;
          }
      }
      returnValue = (byte)crc;
      return returnValue;
  }

  /**
   * Writes the first len bytes, then pauses 50 ms. It returns false only on IOException, which is
   * logged, and sendFile stops on a false result.
   */
  private boolean writeBin(byte[] text, int len){
      boolean retcode = true;
      try{
          out.write(text,0,len);
             try{
              Thread.sleep( 50 );
          }catch (InterruptedException e){
          }
      }catch(IOException ioe){
          DCILog.error(  "SSUUpload::writeBin",
                         "FirmwareFileTransferFailed",
                         ioe.getMessage(),
                         null,
                         null );
          retcode = false;
      }
      return retcode;
  }

  /**
   * Blocks for the first byte, then takes only what is already available. Always returns a new
   * 4096-slot array; unread slots stay 0, and -1 in slot 0 means end of stream or no reply.
   */
  private int[] readBin(){
    int rdata =0;
    int index=0;
    int [] rcvdata = new int[4*1024];
    try{
      rcvdata[index] = in.read();
      index++;
      // Takes only bytes already buffered, so a reply that arrives in pieces can come back partly;
      // the fixed sleeps before most calls in sendFile let more of it arrive first.
      while (in.available()>0){
        rcvdata[index] = in.read();
        index++;
      }
    }catch(IOException e){
      String msg=e.getMessage();
      // Read timeouts are not logged, and slot 0 then holds -1 when nothing was read.
      if (index == 0){
          rcvdata[0] = -1;
      }
      if (msg.indexOf("timed") < 0)
      {
          DCILog.error(  "SSUUpload::readBin",
                         "FirmwareFileTransferFailed",
                         e.getMessage(),
                         null,
                         null );
      }
    }
    return rcvdata;
  }

}
