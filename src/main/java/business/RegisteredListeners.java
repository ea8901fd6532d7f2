/*
 * Keeps the ListenerInfo of each registered listener in a Hashtable keyed by its IP address
 * followed by its port, loaded once from RegisteredListenersDB when constructed. Each method that
 * changes an entry changes the table in memory and then writes the whole table back through
 * storeListeners, so the file follows every add, remove, logout or availability reset.
 */
package business;

import access.RegisteredListenersDB;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class represents the registered listeners.
 */
public class RegisteredListeners implements Serializable {

    /*
     * ListenerInfo objects keyed by the listener's IP address followed by its
     * port.
     */
    private Hashtable htListenerInfo;

    /**
     * Constructor
     */
    public RegisteredListeners() {
        RegisteredListenersDB objRLDB = new RegisteredListenersDB();

        htListenerInfo = objRLDB.retrieveListeners();
        // data store retrieved. If not, create one.    
        if (htListenerInfo == null) {
            System.out.println("QQQQQQQQQQQ");
            htListenerInfo = new Hashtable();
        }
    }


    /**
     * Gives null for a name that was never added or was removed, so callers must check before
     * using the result.
     */
    public ListenerInfo getListenerInfo(String sName) {
        try {
            return (ListenerInfo) htListenerInfo.get(sName);
        } catch (Exception e) {
            System.out.println("LISTENER INFO UNAVAILABLE");
            return null;
        }
    }

    public boolean isRegisteredListener(String sName) {
        System.out.println("LI= " + htListenerInfo);
        System.out.println("test  " + htListenerInfo.containsKey(sName));
        return htListenerInfo.containsKey(sName);
    }

    public void addListener(String sName, ListenerInfo objLisInfo) {
        RegisteredListenersDB objRLDB = new RegisteredListenersDB();
        htListenerInfo.put(sName, objLisInfo);
        objRLDB.storeListeners(htListenerInfo);
    }


    public void removeListener(String sName) {
        RegisteredListenersDB objRLDB = new RegisteredListenersDB();
        htListenerInfo.remove(sName);
        objRLDB.storeListeners(htListenerInfo);
    }

    public void setListenerLogout(String sName) {
        RegisteredListenersDB objRLDB = new RegisteredListenersDB();
        // An unregistered name makes getListenerInfo return null, so this throws
        // NullPointerException and nothing is stored.
        getListenerInfo(sName).setAvailable(false);
        objRLDB.storeListeners(htListenerInfo);
    }

    /**
     * Sets every listener to not available, so none counts as available until it logs in again,
     * then stores the table.
     */
    public void updateListenerAvailability() {
        Enumeration objEnum = htListenerInfo.keys();
        ListenerInfo objLI;
        while (objEnum.hasMoreElements()) {
            String sKey = (String) objEnum.nextElement();
            objLI = (ListenerInfo) htListenerInfo.get(sKey);
            objLI.setAvailable(false);
            // Puts the same object back under the same key, so the table keeps its size while the
            // keys are enumerated.
            htListenerInfo.put(sKey, objLI);
        }
        RegisteredListenersDB objRLDB = new RegisteredListenersDB();
        objRLDB.storeListeners(htListenerInfo);
    }

    public void finalize() {
    }
}
