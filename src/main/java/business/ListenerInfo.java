package business;

import java.io.Serializable;

/**
 * This class represents a listener: the IP address and port at which it
 * serves its event receiver, and whether it is available for events.
 */
public class ListenerInfo implements Serializable {

    private String sIPAddress;
    private String sPort;
    private boolean bAvailable;

    /**
     * Method used for returning the IP address of the listener.
     *
     * @return String the IP address.
     */
    public String getIPAddress() {
        return sIPAddress;
    }

    /**
     * Method used for setting the IP address of the listener.
     *
     * @param sIPAddress the IP address.
     */
    public void setIPAddress(String sIPAddress) {
        this.sIPAddress = sIPAddress;
    }

    /**
     * Method used for returning the port of the listener.
     *
     * @return String the port.
     */
    public String getPort() {
        return sPort;
    }

    /**
     * Method used for setting the port of the listener.
     *
     * @param sPort the port.
     */
    public void setPort(String sPort) {
        this.sPort = sPort;
    }

    /**
     * Method used for returning whether the listener is available for events.
     *
     * @return true when the listener is logged in.
     */
    public boolean isAvailable() {
        return bAvailable;
    }

    /**
     * Method used for setting whether the listener is available for events.
     *
     * @param bAvailable true when the listener is logged in.
     */
    public void setAvailable(boolean bAvailable) {
        this.bAvailable = bAvailable;
    }
}
