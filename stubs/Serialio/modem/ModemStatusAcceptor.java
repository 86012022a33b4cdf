// Replacement for the Serialio modem listener (Serialio.modem.ModemStatusAcceptor): receives the
// events and status messages of a Modem.
package Serialio.modem;

public interface ModemStatusAcceptor {

    void modemEvent(ModemEvent mev);

    void statusMsgEvent(String msg);
}
