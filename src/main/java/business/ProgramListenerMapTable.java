package business;

import access.ProgramListenerMapTableDB;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the mapping of Programs and the listeners to whom the
 * program sends the auralised information to.
 */
public class ProgramListenerMapTable implements Serializable {
    /*  File Name : JL_MAP_INFO.MAP_FILE
     *  File Desc : Contains the information about all the programs registered + Listeners registered against each program
     *		 and also the Listener's machines info where they are currently located and also the Port to which the Listener is listening
     */

    private Hashtable htProgramMapper;

    /**
     * Constructor
     */
    public ProgramListenerMapTable() {
        System.out.println("CRETAED.........................");
        // When no saved table can be read, retrieveMapTable returns null and an empty table is
        // used. Otherwise previously saved programs and their listeners are restored.
        ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();

        // data store retrieved. If not, create a data store.    
        if ((htProgramMapper = objPLMTDB.retrieveMapTable()) == null) {
            System.out.println("HASH nEW");
            htProgramMapper = new Hashtable();
        }
    }

    /**
     * This method returns a Vector containing the names of all the
     * programs that are currently in the Program mapper.
     *
     * @return A vector containing the names of all the programs, or null if
     * there are none.
     */
    public Vector getProgramNames() {
        // Returns null rather than an empty Vector when there are no programs. Callers must check
        // for null.
        Enumeration objEnum = htProgramMapper.keys();
        Vector vProgramNames = null;
        if (objEnum.hasMoreElements()) {
            vProgramNames = new Vector();
        }
        while (objEnum.hasMoreElements()) {
            vProgramNames.add(objEnum.nextElement());
        }
        return vProgramNames;
    }

    /**
     * This method returns the ProgramListenerMapper specific to the program
     * sProgramName.
     *
     * @return the ProgramListenerMapper of the program, or null if none.
     */
    public ProgramListenerMapper getProgramMapper(String sProgramName) {
        return (ProgramListenerMapper) htProgramMapper.get(sProgramName);
    }

    /**
     * This method returns a vector array containing the IPAddresses and ports
     * of the available listeners who have registered with the specified
     * program (sProgramName).
     *
     * @return Vector array containing of the listeners
     */
    public Vector[] getListeners(String sProgramName) {
        // Returns null both for an unknown program and for a program with no listeners at all.
        if (getProgramMapper(sProgramName) != null) {
            return getProgramMapper(sProgramName).getListeners();
        } else {
            System.out.println("EEEEEEEEEEEE^^^^^^^^^^^");
            return null;
        }
    }

    /**
     * This method registers the program.
     *
     * @return true When the program is successfully registered.
     */
    public boolean registerProgram(String sProgramName) {
        // An existing mapper under the same name is replaced, discarding its listeners. The result
        // is false when the file write fails.
        ProgramListenerMapper objPLM = new ProgramListenerMapper();

        objPLM.setProgramName(sProgramName);
        System.out.println("HASH = " + htProgramMapper + " PLM :" + objPLM);
        System.out.println("Register sProgramName : " + sProgramName);
        htProgramMapper.put(sProgramName, objPLM);
        ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
        return objPLMTDB.storeMapTable(htProgramMapper);
    }

    /**
     * This method un-registers for an program and all the listeners who have
     * registered for this program are removed.
     *
     * @param sProgramName the name of the program.
     * @return true when the program gets unregistered.
     */
    public boolean unRegisterProgram(String sProgramName) {
        System.out.println("unregister sProgramName : " + sProgramName);

        // Removing an unknown name changes nothing, but the file is still rewritten.
        htProgramMapper.remove(sProgramName);
        ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
        return objPLMTDB.storeMapTable(htProgramMapper);
    }

    /**
     * This method registers the listener for the specified program.
     *
     * @param sProgramName becomes the key for the map table.
     * @return true when listener is successfully registered. Otherwise false.
     */
    public boolean registerProgramForListener(String sProgramName, ListenerInfo objLI) {
        // There is no duplicate check, so adding the same listener twice lists it twice. An
        // unknown program or listener returns false and leaves the file untouched.
        ProgramListenerMapper objPLM = getProgramMapper(sProgramName);
        if (objPLM != null && objLI != null) {
            System.out.println("PLM inside registerProgramforListener" + objPLM);
            objPLM.addListener(objLI);
            ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
            return objPLMTDB.storeMapTable(htProgramMapper);
        }
        return false;
    }

    /**
     * This method un-registers for an listener for the specified program.
     *
     * @param sProgramName the name of the program.
     * @return true when the listener is successfully unregistered. Otherwise
     * false.
     */
    public boolean unRegisterProgramForListener(String sProgramName, ListenerInfo objLI) {
        ProgramListenerMapper objPLM = getProgramMapper(sProgramName);
        if (objPLM != null) {
            System.out.println("PLM inside UnregisterProgramforListener" + objPLM);
            // Removes only the first element equal to objLI. An absent listener leaves the list
            // unchanged, but the file is still rewritten.
            objPLM.removeListener(objLI);
            ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
            return objPLMTDB.storeMapTable(htProgramMapper);
        }
        return false;
    }

    /**
     * This method goes through the listeners of every program and then writes
     * the map table to the file.
     */
    public void updateListenerInfo() {
        Enumeration objEnum = htProgramMapper.keys();
        while (objEnum.hasMoreElements()) {
            ProgramListenerMapper objPLM = (ProgramListenerMapper) htProgramMapper.get(objEnum.nextElement());
            objPLM.getListeners();
        }
        // Rewrites the whole table even if nothing changed. A failed write is ignored.
        ProgramListenerMapTableDB objPLMTDB = new ProgramListenerMapTableDB();
        objPLMTDB.storeMapTable(htProgramMapper);
    }
}
