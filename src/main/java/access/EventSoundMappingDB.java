package access;

import java.io.File;
import java.util.Hashtable;

/**
 * This class consists of the methods for storing the event-sound mappings
 * of each registered program to a data file of its own.
 */
public class EventSoundMappingDB implements DatabaseConstants {

    /**
     * Method to get the path of the data file of a program's mappings.
     *
     * @param sProgramName the name of the program.
     * @return the path of the data file.
     */
    private String getPath(String sProgramName) {
        return DATA_FOLDER + sProgramName + ".ESM_FILE";
    }

    /**
     * Method to store the event-sound mappings of a program.
     *
     * @param htMappings the Hashtable of event-sound mappings.
     * @param sProgramName the name of the program.
     * @return true on successful storage. Otherwise false.
     */
    public boolean storeEventSoundHandlers(Hashtable htMappings, String sProgramName) {
        Database objDB = new Database();
        return objDB.writeObject(getPath(sProgramName), htMappings);
    }

    /**
     * Method to retrieve the event-sound mappings of a program.
     *
     * @param sProgramName the name of the program.
     * @return the Hashtable of event-sound mappings, or null when none is stored.
     */
    public Hashtable getEventSoundHandlers(String sProgramName) {
        Database objDB = new Database();
        return (Hashtable) objDB.readObject(getPath(sProgramName));
    }

    /**
     * Method to remove the stored event-sound mappings of a program.
     *
     * @param sProgramName the name of the program.
     * @return true when the mappings are removed. Otherwise false.
     */
    public boolean removeEventSoundHandler(String sProgramName) {
        return new File(getPath(sProgramName)).delete();
    }
}
