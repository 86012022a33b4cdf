// Replacement for the Serialio serial input stream (Serialio.SerInputStream): reads the bytes a
// SerialPortLocal receives.
package Serialio;

import java.io.IOException;
import java.io.InputStream;

public class SerInputStream extends InputStream {

    private final SerialPortLocal port;

    public SerInputStream(SerialPortLocal aPort) {
        port = aPort;
    }

    @Override
    public int read() throws IOException {
        return port.getByte();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return len == 0 ? 0 : port.getData(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return port.rxReadyCount();
    }
}
