// Replacement for the Serialio local serial port (Serialio.SerialPortLocal): opens the named
// serial device file (e.g. /dev/ttyS0 or a socat pseudo-terminal) and applies the settings with stty.
package Serialio;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SerialPortLocal {

    private final SerialConfig config;
    private final FileInputStream in;
    private final FileOutputStream out;
    private volatile boolean open = true;
    private int timeoutTx = 0;

    public SerialPortLocal(SerialConfig aConfig) throws IOException {
        config = aConfig;
        in = new FileInputStream(aConfig.getPortName());
        out = new FileOutputStream(aConfig.getPortName());
        try {
            Process p = new ProcessBuilder(aConfig.sttyArgs()).redirectErrorStream(true).start();
            ByteArrayOutputStream msg = new ByteArrayOutputStream();
            InputStream pin = p.getInputStream();
            for (int c; (c = pin.read()) != -1;) {
                msg.write(c);
            }
            if (p.waitFor() != 0) {
                throw new IOException(msg.toString().trim());
            }
        } catch (IOException | InterruptedException e) {
            open = false;
            in.close();
            out.close();
            throw new IOException("Cannot set up " + aConfig.getPortName() + ": " + e.getMessage());
        }
    }

    public SerialConfig getConfig() {
        return config;
    }

    /** Bytes received and not yet read. */
    int rxReadyCount() throws IOException {
        return open ? in.available() : 0;
    }

    /**
     * Waits for a byte and returns it, or -1 once the port is closed; it polls, so close also
     * ends a read that is waiting.
     */
    int getByte() throws IOException {
        while (open) {
            if (in.available() > 0) {
                return in.read();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IOException("Interrupted");
            }
        }
        return -1;
    }

    /** Reads what is waiting, at least one byte, at most len; -1 once the port is closed. */
    int getData(byte[] b, int off, int len) throws IOException {
        int c = getByte();
        if (c == -1) {
            return -1;
        }
        b[off] = (byte) c;
        int n = Math.min(len - 1, in.available());
        return n > 0 ? 1 + in.read(b, off + 1, n) : 1;
    }

    void putData(byte[] b, int off, int len) throws IOException {
        if (!open) {
            throw new IOException("Port closed");
        }
        out.write(b, off, len);
    }

    /** Transmit timeout in ms; writes to a device file block in the driver, so it is only kept. */
    public void setTimeoutTx(int aMillis) {
        timeoutTx = aMillis;
    }

    /** A device file gives no hold on the modem lines, so DTR stays as the driver keeps it. */
    public void setDTR(boolean onOff) throws IOException {
        if (!open) {
            throw new IOException("Port closed");
        }
    }

    public void close() throws IOException {
        open = false;
        try {
            in.close();
        } finally {
            out.close();
        }
    }
}
