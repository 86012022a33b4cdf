// Replacement for the Serialio modem interface (Serialio.modem.ModemInterfaceProvider): what a
// Modem asks of the serial port owner.
package Serialio.modem;

import java.io.IOException;

public interface ModemInterfaceProvider {

    void setDTR(boolean onOff) throws IOException;

    String getDevName();
}
