package business;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents the listeners for a particular program.
 *
 * @see business.ProgramListenerMapTable
 */
public class ProgramListenerMapper implements Serializable {

    private String sProgramName;
    private Vector vListeners;

    /**
     * Constructor
     */
    public ProgramListenerMapper() {
        // The list is never null, so add, remove and size work before any listener is added.
        vListeners = new Vector();
    }

    /**
     * Method used for returning the name of the program.
     *
     * @return String the program name.
     */
    public String getProgramName() {
        return sProgramName;
    }

    /**
     * Method used for setting the name of the program.
     *
     * @param sProgramName the program name.
     */
    public void setProgramName(String sProgramName) {
        this.sProgramName = sProgramName;
    }

    /**
     * Method used for adding listener to the Vector of listeners.
     *
     * @param objLI the listener to add.
     */
    public void addListener(ListenerInfo objLI) {
        // Duplicates are allowed. The same listener added twice appears twice in getListeners.
        vListeners.add(objLI);
    }

    /**
     * Method used for removing the specified listener from the Vector of
     * listeners.
     *
     * @param objLI the listener to remove.
     */
    public void removeListener(ListenerInfo objLI) {
        // Removes the first element equal to objLI. A listener not in the list leaves it
        // unchanged.
        vListeners.remove(objLI);
    }

    /**
     * This method returns a two dimensional Vector. The first Vector (0) stores
     * the IP Address of all the available listeners who have registered for the
     * particular program. The second vector(1) specifies the Ports of the
     * listeners which corresponds to the IP Address of the same position in the
     * corresponding Vector.
     *
     * @return Vector[] two Vector array containing the ip address of the
     * listeners and the port to which they are listening to, or null if the
     * program has no listeners.
     */
    public Vector[] getListeners() {
        Vector[] vListenerInfo = new Vector[2];
        vListenerInfo[0] = new Vector();
        vListenerInfo[1] = new Vector();
        System.out.println("PROG LIST MAPPER  size----" + vListeners.size());
        // Null only when the list is empty. With 3 listeners of which 1 is available, each part
        // holds 1 entry. With none available, both parts are empty Vectors, not null.
        if (vListeners.size() == 0) {
            return null;
        }
        for (int iLoop = 0; iLoop < vListeners.size(); iLoop++) {
            // only listeners that are currently available are returned
            if (((ListenerInfo) vListeners.get(iLoop)).isAvailable()) {

                String sIPAddress = ((ListenerInfo) vListeners.get(iLoop)).getIPAddress();
                String sPort = ((ListenerInfo) vListeners.get(iLoop)).getPort();
                System.out.println("LISTENERS  " + sIPAddress + "  PORT: " + sPort);
                // Both parts are appended in the same step, so index i in each describes the same
                // listener.
                vListenerInfo[0].add(sIPAddress);
                vListenerInfo[1].add(sPort);
            }
        }
        return vListenerInfo;
    }
}
