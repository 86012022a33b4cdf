// Replacement for the Serialio serial port settings (Serialio.SerialConfig): the device name and
// the codes the callers set, applied by SerialPortLocal with stty.
package Serialio;

public class SerialConfig {

    /** Bit rate codes as the callers use them: 7 is 9600, 11 is 115200. */
    static final int[] BIT_RATES = {110, 150, 300, 600, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200};

    private final String portName;
    private int bitRate = 7;
    private int handshake = 0;
    private int stopBits = 0;
    private int txLen = 0;

    public SerialConfig(String aPortName) {
        portName = aPortName;
    }

    public String getPortName() {
        return portName;
    }

    public void setBitRate(int aCode) {
        bitRate = aCode;
    }

    /** 0 is no handshake, anything else RTS/CTS. */
    public void setHandshake(int aCode) {
        handshake = aCode;
    }

    /** 0 is one stop bit, anything else two. */
    public void setStopBits(int aCode) {
        stopBits = aCode;
    }

    /** Transmit buffer length; a device file has no driver buffer to size, so it is only kept. */
    public void setTxLen(int aLen) {
        txLen = aLen;
    }

    public int getTxLen() {
        return txLen;
    }

    /** stty arguments for these settings: raw 8-bit, no parity, no echo. */
    String[] sttyArgs() {
        return new String[] {"stty", "-F", portName, String.valueOf(BIT_RATES[bitRate]), "raw", "-echo",
                "cs8", "-parenb", stopBits == 0 ? "-cstopb" : "cstopb", handshake == 0 ? "-crtscts" : "crtscts"};
    }
}
