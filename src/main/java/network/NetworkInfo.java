package network;

import java.io.Serializable;

/**
 * This class represents the IP address and port to which the configuration
 * server is bound.
 */
public class NetworkInfo implements Serializable {

    private String sConfServerIPAddress;
    private String sConfServerPortNo;

    public String getConfServerIPAddress() {
        return sConfServerIPAddress;
    }

    public void setConfServerIPAddress(String sConfServerIPAddress) {
        this.sConfServerIPAddress = sConfServerIPAddress;
    }

    public String getConfServerPortNo() {
        return sConfServerPortNo;
    }

    public void setConfServerPortNo(String sConfServerPortNo) {
        this.sConfServerPortNo = sConfServerPortNo;
    }

    /**
     * Method which returns the IP address and port number.
     *
     * @return String array containing the IP address and the port number.
     */
    public String[] getNetworkInfo() {
        return new String[] {sConfServerIPAddress, sConfServerPortNo};
    }
}
