package access;

import java.util.Hashtable;

/**
 *
 * This class consists of the methods for storing the ProgramListenerMapTable
 * object to a data file.
 */
public class ProgramListenerMapTableDB implements DatabaseConstants {

    /**
     * Method to store the ProgramListenerMapTable object to the data file.
     *
     * @param htMapTable the ProgramListenerMapTable Hashtable.
     * @return true on successful storage of the Hashtable to the file. Otherwise
     * false.
     */
    public boolean storeMapTable(Hashtable htMapTable) {
        Database objDB = new Database();
        try {
            System.out.println("Storing Map Table");
            // The whole table is rewritten to this relative path on each store. Any exception is
            // swallowed and reported only as false.
            return objDB.writeObject(DATA_FOLDER + "JL_MAP_INFO.MAP_FILE", htMapTable);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Method to retrieve the ProgramListenerMapTable object from the data file.
     *
     * @return a Hashtable object from the data file.
     */
    public Hashtable retrieveMapTable() {
        Database objDB = new Database();
        try {
            System.out.println("Retrieving Map Table");
            // Only a NullPointerException is turned into null, which callers take as "no saved
            // table". Any other runtime exception reaches the caller.
            return (Hashtable) objDB.readObject(DATA_FOLDER + "JL_MAP_INFO.MAP_FILE");
        } catch (NullPointerException npe) {
            return null;
        }
    }
}
