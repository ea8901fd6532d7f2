package business;

import access.Database;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import network.ConfigurationServer;

import rmi.EventInfo;

/**
 * This class represents the configuration manager.
 */
public class ConfigurationManager {

    /**
     * These tables are static and shared by every static method. Each constructor call replaces
     * them with fresh copies loaded from their files, so the static methods need a constructed
     * instance first.
     */
    private static ProgramListenerMapTable objPLMT;
    private static RegisteredPrograms objRP;
    private static RegisteredListeners objRL;
    private ConfigurationServer objCS;

    /**
     * Constructor
     */
    public ConfigurationManager() {
        // Make sure the data folders exist.
        Database objDB = new Database();
        // Runs before the tables are built, since their constructors read, and their updates
        // write, data files kept in these folders.
        objDB.createFolders();

        objPLMT = new ProgramListenerMapTable();
        objRP = new RegisteredPrograms();
        objRL = new RegisteredListeners();
        try {
            // If this constructor throws, the manager is not made: setNetworkInfo, getNetworkInfo
            // and TESTRECEIVEEVENT all go through objCS.
            objCS = new ConfigurationServer();


            System.out.println("About to Call Initialise() ---CS---" + objCS);
            // A false result is ignored and construction carries on.
            if (!objCS.initialise()) {
                //dISPLAY MESSAGE THAT INTITIALISE FAILED HERE!!??!
            }

        } catch (Exception re) {
            re.printStackTrace();
            System.out.println("Remote Exception while creating Conf Server() !!");
            throw new IllegalStateException(re);

        }
    }

    /**
     * Starts the configuration server. Given an IP address and a port, it is
     * bound there and they are stored; otherwise the stored network info is
     * used.
     *
     * @param args the IP address and the port, or nothing.
     */
    public static void main(String[] args) {
        ConfigurationManager objCM = new ConfigurationManager();
        if (args.length == 2) {
            objCM.setNetworkInfo(args[0], args[1]);
        }
    }

    /**
     * Method to set the Network info.
     *
     * @param sIPAddress the IP address to which the configuration server is
     * bound.
     * @param sPortNo the Port number on which the configuration server is
     * bound.
     * @return true if the network info was set.
     */
    public boolean setNetworkInfo(String sIPAddress, String sPortNo) {
        return objCS.setNetworkInfo(sIPAddress, sPortNo);
    }

    /**
     * Method which returns the IP address and port number to which the
     * configuration server is bound.
     *
     * @return String array containing IP address and Port number where the
     * object is bound.
     */
    public String[] getNetworkInfo() {
        return objCS.getNetworkInfo();
    }

    /**
     * This function is used to register a program and also map that program
     * with the event-sound mappings for later retrieval.
     *
     * @param sProgramName The program name being registered.
     * @param htEventSoundHandlers HashTable containing the EventType strings
     * and their respective SoundHandler objects.
     * @return True if successfully registered else false is returned.
     */
    public static boolean registerAuralisedProgram(String sProgramName, Hashtable htEventSoundHandlers) {
        // The map table entry comes first and starts with no listeners. Re-registering an existing
        // name replaces its entry, so listeners added for it are dropped. The result reflects only
        // the stored program names.
        objPLMT.registerProgram(sProgramName);
        return objRP.addProgram(sProgramName, htEventSoundHandlers);
    }

    /**
     * This function is used for unregistering a program.
     *
     * @param sProgramName the name of the program being unregistered.
     * @return true if successfully unregistered.
     */
    public static boolean unRegisterAuralisedProgram(String sProgramName) {
        // The program's map table entry goes too, with every listener registered for it.
        objPLMT.unRegisterProgram(sProgramName);
        return objRP.removeProgram(sProgramName);
    }

    /**
     * Method which registers a listener.
     *
     * @param sIPAddress The IP Address of the listener.
     * @param sPortNo The Port to which the listener is listening.
     * @return True if the method successfully completes.
     */
    public static boolean registerListener(String sIPAddress, String sPortNo) {
        System.out.println("REGISTRATION " + objRL);
        // Listener keys are the IP followed directly by the port, e.g. "hostA" + "8080" gives
        // "hostA8080". Every lookup must build the key the same way. An already known key is left
        // as it is, availability included.
        if (!objRL.isRegisteredListener(sIPAddress.concat(sPortNo))) {
            System.out.println("OUT FAILED");
            ListenerInfo objListenerInfo = new ListenerInfo();
            objListenerInfo.setIPAddress(sIPAddress);
            objListenerInfo.setPort(sPortNo);
            objRL.addListener(sIPAddress.concat(sPortNo), objListenerInfo);
        }
        return true;
    }

    /**
     * Method which unregisters a listener from the view of Configuration
     * Server.
     *
     * @param sIPAddress the IP Address of the listener name.
     * @param sPortNo the Port to which the listener is listening.
     * @return True if the method successfully completes.
     */
    public static boolean unRegisterListener(String sIPAddress, String sPortNo) {
        objRL.removeListener(sIPAddress.concat(sPortNo));
        return true;
    }

    /**
     * This function is used to login a listener.
     *
     * @param sIPAddress the IP Address of the listener's machine
     * @param sPortNo the Port to which the listener is listening.
     * @return A Vector containing the names of all programs in the map table.
     */
    public static Vector login(String sIPAddress, String sPortNo) {
        // Precondition: the listener was registered with the same IP and port. Otherwise the
        // lookup yields null and this line throws NullPointerException.
        objRL.getListenerInfo(sIPAddress.concat(sPortNo)).setAvailable(true);
        // The names come from the map table, not from the registered program names. The result is
        // null when the map table is empty.
        return objPLMT.getProgramNames();
    }

    /**
     * This method is used for the logging out of listener.
     *
     * @param sIPAddress The IP Address of the listener.
     * @param sPortNo The Port to which the listener is listening.
     * @return true if the method successfully completes.
     */
    public static boolean logout(String sIPAddress, String sPortNo) {
        // Same precondition as login: the key must already be registered.
        objRL.setListenerLogout(sIPAddress.concat(sPortNo));
        return true;
    }

    /**
     * Method which registers a program for a listener.
     *
     * @param sProgramName The name of the program being registered.
     * @param sIPAddress The IP Address of the listener.
     * @param sPort The Port to which the listener is listening.
     * @return A Hashtable object containing the mappings of EventType and Sound
     * Handler objects.
     */
    public static Hashtable registerProgramForListener(String sProgramName, String sIPAddress, String sPort) {
        // Returns null when the program has no map table entry. Registering the same listener
        // twice lists it twice for the program.
        if (objPLMT.registerProgramForListener(sProgramName, objRL.getListenerInfo(sIPAddress.concat(sPort)))) {
            return objRP.getEventSoundHandlers(sProgramName);
        }
        return null;
    }

    /**
     * This method removes the specified Program from listener registration.
     *
     * @param sProgramName The name of the program which needs to be removed
     * from the Listener's list of registered Programs.
     * @param sIPAddress the IP Address of the Listening program.
     * @param sPort The Port of the Listening program.
     * @return True if the method successfully completes.
     */
    public static boolean unRegisterProgramForListener(String sProgramName, String sIPAddress, String sPort) {
        // Removes only one occurrence of the listener. Returns false when the program has no map
        // table entry.
        return objPLMT.unRegisterProgramForListener(sProgramName, objRL.getListenerInfo(sIPAddress.concat(sPort)));
    }

    /**
     * This function returns all the listeners who have registered with the
     * named program.
     *
     * @param sProgramName The name of the program for which the list of
     * Listeners are to be obtained.
     * @return This returns a Vector array of three parts. First part is the
     * list of IP Addresses of listeners who have registered with the program.
     * Second part is the list of ports to which the listeners are listening
     * for. The order of the entries in these two Vectors is the same. Third
     * part contains the status of the listeners i.e. whther the Listeners are
     * currently available for receiving events or not. A value of true in the
     * n'th position specifies that the Listener specified at the n'th position
     * in the First part of the Vector is available.
     */
    public static Vector[] getListeners(String sProgramName) {
        // This is null for an unknown program and for a program with no listeners. Otherwise it
        // lists only listeners that the map table itself marks available.
        Vector[] vArray = objPLMT.getListeners(sProgramName);
        Vector vAvailable = new Vector();
        String sName = null;
        ListenerInfo objLI = null;
        if (vArray != null) {
            // Index i in parts 0 and 1 belongs to the same listener, so either size bounds the
            // loop. A listener that has since unregistered itself counts as not available.
            for (int iLoop = 0; iLoop < vArray[1].size(); iLoop++) {
                sName = ((String) vArray[0].get(iLoop)).concat((String) vArray[1].get(iLoop));
                objLI = objRL.getListenerInfo(sName);
                vAvailable.add(new Boolean(objLI != null && objLI.isAvailable()));
            }

            Vector[] vListenerInfo = new Vector[3];
            vListenerInfo[0] = vArray[0];
            vListenerInfo[1] = vArray[1];
            vListenerInfo[2] = vAvailable;
            return vListenerInfo;
        } else {
            System.out.println("FOR DANA : &$&$*&Configuration Manager. getListeners() returns null");
            return null;
        }
    }

    /**
     * This function is used for getting the name of all registered programs for
     * registration.
     *
     * @return Vector containing all the programs registered for listening.
     */
    public static Vector getProgramNames() {
        Vector vProgramNames = new Vector();
        // This reads the stored file on every call rather than the in-memory table, so it reflects
        // the last successful store.
        Hashtable htProgramNames = objRP.getProgramNames();
        if (htProgramNames == null) {
            return null;
        }
        // The order follows Hashtable enumeration, not registration order.
        Enumeration objEnum = htProgramNames.keys();
        while (objEnum.hasMoreElements()) {
            vProgramNames.add(objEnum.nextElement());
        }
        return vProgramNames;
    }

    // Passes an event straight to the configuration server, for testing.
    public void TESTRECEIVEEVENT(String sProgramName, EventInfo objEI) {
        try {
            // Any exception from the server is printed and not passed on.
            objCS.receiveEvent(sProgramName, objEI);
        } catch (Exception e) {
            System.out.println("RMI CMMMMMMMMM");
            e.printStackTrace();
        }
    }
}
