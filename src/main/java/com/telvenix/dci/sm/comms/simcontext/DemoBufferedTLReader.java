package com.telvenix.dci.sm.comms.simcontext;

import com.telvenix.dci.sm.comms.port.BufferedTLReader;

import java.io.FileReader;
import java.io.IOException;

/**
 * The <code>DemoBufferedTLReader</code> class reads a file of simulated NE data message by
 * message until it is exhausted, using BufferedTLReader to buffer the input, and prints each.
 *
 * @see BufferedTLReader
 */

public class DemoBufferedTLReader {
    /**
     * Default main(). Exercises BufferedTLReader.
     * @param args String[] not used
     * @throws IOException Bad file input
     */
    public static void main(String[] args) throws IOException {

        try {
            // The file name is resolved against the working directory.
            BufferedTLReader in = new BufferedTLReader(new FileReader("Ssutcp2.txt"));
            String s;
            // Each message is read and printed until readLine returns null at end of input.
            while ((s = in.readLine()) != null) {
                System.out.println(s);
            }
            in.close();
        } catch (IOException e) {
            // Rethrown unchanged, so main ends with the same IOException.
            throw e;
        }
    }
}
