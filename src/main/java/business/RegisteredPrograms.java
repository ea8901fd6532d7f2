package business;

import access.EventSoundMappingDB;
import access.RegisteredProgramsDB;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class represents the registered programs and the event-sound mapping
 * list for them.
 */
public class RegisteredPrograms implements Serializable {

    /*
     * The names of the programs that have registered, keyed by name.
     */
    private Hashtable htPrograms;

    /**
     * Constructor
     */
    public RegisteredPrograms() {
        RegisteredProgramsDB objRegisteredProgramsDB = new RegisteredProgramsDB();

        // A null result from the store means no saved names, so an empty table is started.
        htPrograms = objRegisteredProgramsDB.retrieveProgramNames();
        // when data store is not found, create a data store.    
        if (htPrograms == null) {
            htPrograms = new Hashtable();
        }
    }

    /**
     * Method to retrieve the list of sound handlers from the database.
     *
     * @return Hashtable containing Event and SoundHandler mappings.
     */
    public Hashtable getEventSoundHandlers(String sProgramName) {
        EventSoundMappingDB objESDB = new EventSoundMappingDB();
        return objESDB.getEventSoundHandlers(sProgramName);
    }

    /**
     * Method used for retrieving the names of the programs which are registered
     * from the database.
     *
     * @return Hashtable containing the names of programs registered.
     */
    public Hashtable getProgramNames() {
        // This reads the file again instead of returning htPrograms, so it reflects the last
        // successful store.
        RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();
        return objRPDB.retrieveProgramNames();
    }

    /**
     * This method adds the program to the stored program names and stores its
     * corresponding Event->SoundHandler mapping.
     *
     * @return true when operation succeeds. Otherwise false.
     */
    public boolean addProgram(String sProgramName, Hashtable htEventSoundMappings) {
        System.out.println("ADDDDDDDDD");
        EventSoundMappingDB objESDB = new EventSoundMappingDB();
        RegisteredProgramsDB objRegisteredProgramsDB = new RegisteredProgramsDB();
        // The name maps to itself, so the table works as a set and re-adding a name is harmless.
        // Mappings are stored before names, and the result reflects only the name store.
        htPrograms.put(sProgramName, sProgramName);
        objESDB.storeEventSoundHandlers(htEventSoundMappings, sProgramName);
        return objRegisteredProgramsDB.storeProgramNames(htPrograms);
    }

    /**
     * This method removes the program from the stored program names and
     * removes its corresponding Event->SoundHandler mapping.
     *
     * @param sProgramName the name of the program to be removed.
     * @return true when operation succeeds. Otherwise false.
     */

    public boolean removeProgram(String sProgramName) {
        // The name leaves memory even if the store below fails. The result reflects only removal
        // of the sound mapping.
        htPrograms.remove(sProgramName);
        EventSoundMappingDB objESDB = new EventSoundMappingDB();
        RegisteredProgramsDB objRegisteredProgramsDB = new RegisteredProgramsDB();
        objRegisteredProgramsDB.storeProgramNames(htPrograms);
        return objESDB.removeEventSoundHandler(sProgramName);
    }
}
