package access;

import java.util.Hashtable;

/**
 * This class consists of the methods for storing the registered listeners
 * to a data file.
 */
public class RegisteredListenersDB implements DatabaseConstants {

    private static final String LISTENERS_FILE = DATA_FOLDER + "JL_LISTENER_INFO.LIS_FILE";

    /**
     * Method to store the registered listeners to the data file.
     *
     * @param htListeners the Hashtable of ListenerInfo objects.
     * @return true on successful storage. Otherwise false.
     */
    public boolean storeListeners(Hashtable htListeners) {
        Database objDB = new Database();
        return objDB.writeObject(LISTENERS_FILE, htListeners);
    }

    /**
     * Method to retrieve the registered listeners from the data file.
     *
     * @return the Hashtable of ListenerInfo objects, or null when none is stored.
     */
    public Hashtable retrieveListeners() {
        Database objDB = new Database();
        return (Hashtable) objDB.readObject(LISTENERS_FILE);
    }
}
