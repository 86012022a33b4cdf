// Plain stand-in for the Serialio Hayes modem driver (Serialio.modem.Modem): each request sends
// its AT command over the given streams and waits for the modem's answer before it returns.
package Serialio.modem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class Modem {

    /** Request codes as the callers use them. */
    public static final int INITIALIZE = 1;
    public static final int DIAL = 3;
    public static final int WAIT = 6;

    private final ModemInterfaceProvider provider;
    private final OutputStream out;
    private final InputStream in;
    private ModemStatusAcceptor acceptor;
    private boolean showStatus;
    private boolean notifyBefore;
    private Locale locale;
    private String phoneNumber = "";
    private String connectMsg = "";

    public Modem(ModemInterfaceProvider aProvider, OutputStream aOut, InputStream aIn) {
        provider = aProvider;
        out = aOut;
        in = aIn;
    }

    public void setLocale(Locale aLocale) {
        locale = aLocale;
    }

    public void setModemStatusAcceptor(ModemStatusAcceptor aAcceptor) {
        acceptor = aAcceptor;
    }

    public void setShowModemStatusExpert(boolean aShow) {
        showStatus = aShow;
    }

    public void setNotifyBeforeModemEvent(boolean aNotify) {
        notifyBefore = aNotify;
    }

    public void setPhoneNumber(String aNumber) {
        phoneNumber = aNumber;
    }

    /** The line the modem answered the dial with, e.g. "CONNECT 9600". */
    public byte[] getConnectMsg() {
        return connectMsg.getBytes();
    }

    /**
     * Runs a request to its end and reports it to the acceptor: INITIALIZE resets the modem,
     * DIAL dials the phone number; WAIT has nothing left to wait for.
     */
    public void request(int aRequest) {
        String reply;
        if (aRequest == INITIALIZE) {
            reply = exchange("ATZ\r", new String[] {"OK"}, 5000);
        } else if (aRequest == DIAL) {
            reply = exchange("ATDT" + phoneNumber + "\r",
                    new String[] {"CONNECT", "NO CARRIER", "BUSY", "NO DIALTONE", "NO ANSWER", "ERROR"}, 60000);
            if (reply.startsWith("CONNECT")) {
                connectMsg = reply;
            }
        } else if (aRequest == WAIT) {
            return;
        } else {
            reply = "Unsupported request " + aRequest;
        }
        boolean done = reply.equals("OK") || reply.startsWith("CONNECT");
        if (acceptor != null) {
            acceptor.modemEvent(new ModemEvent(aRequest, done ? ModemEvent.COMPLETE : ModemEvent.ERROR, reply));
        }
    }

    /** Leaves data mode with the "+++" escape, kept clear of data by a one second guard time. */
    public void commandMode() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        exchange("+++", new String[] {"OK"}, 3000);
    }

    /** Sends aCmd and waits up to aTimeout ms for aReply; true when it came. */
    public boolean cmdReply(byte[] aCmd, byte[] aReply, int aTimeout) {
        return exchange(new String(aCmd), new String[] {new String(aReply)}, aTimeout).length() > 0;
    }

    /**
     * Writes aCmd and reads until a line holding one of aAnswers has ended; returns the answer
     * with the rest of its line, or "" on timeout or a failed read or write.
     */
    private String exchange(String aCmd, String[] aAnswers, int aTimeout) {
        status("Sending " + aCmd.trim());
        StringBuffer received = new StringBuffer();
        try {
            out.write(aCmd.getBytes());
            out.flush();
            long end = System.currentTimeMillis() + aTimeout;
            while (System.currentTimeMillis() < end) {
                if (in.available() == 0) {
                    Thread.sleep(10);
                    continue;
                }
                received.append((char) in.read());
                String text = received.toString();
                for (int i = 0; i < aAnswers.length; i++) {
                    int at = text.indexOf(aAnswers[i]);
                    if (at >= 0 && (text.endsWith("\r") || text.endsWith("\n")) && text.length() > at + aAnswers[i].length()) {
                        String answer = text.substring(at).trim();
                        status(answer);
                        return answer;
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            status(e.getMessage());
        }
        return "";
    }

    private void status(String aMsg) {
        if (showStatus && acceptor != null) {
            acceptor.statusMsgEvent(aMsg);
        }
    }
}
