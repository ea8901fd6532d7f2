package access;

import java.util.Hashtable;

/**
 * This class consists of the methods for storing the names of the
 * registered programs to a data file.
 */
public class RegisteredProgramsDB implements DatabaseConstants {

    private static final String PROGRAMS_FILE = DATA_FOLDER + "JL_PROGRAM_INFO.PRG_FILE";

    /**
     * Method to store the names of the registered programs to the data file.
     *
     * @param htPrograms the Hashtable of program names.
     * @return true on successful storage. Otherwise false.
     */
    public boolean storeProgramNames(Hashtable htPrograms) {
        Database objDB = new Database();
        return objDB.writeObject(PROGRAMS_FILE, htPrograms);
    }

    /**
     * Method to retrieve the names of the registered programs from the data file.
     *
     * @return the Hashtable of program names, or null when none is stored.
     */
    public Hashtable retrieveProgramNames() {
        Database objDB = new Database();
        return (Hashtable) objDB.readObject(PROGRAMS_FILE);
    }
}
