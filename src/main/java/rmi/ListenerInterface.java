/*
 * Declares the remote calls a listener makes on the configuration server under LISTENER_SERVER:
 * registering and unregistering itself by IP address and port, logging in and out, and registering
 * for a program's events, each able to fail with RemoteException.
 */
package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The interface the configuration server serves as LISTENER_SERVER.
 */
public interface ListenerInterface extends Remote {

    Hashtable registerProgram(String sProgramName, String sIPAddress, String sPort) throws RemoteException;

    boolean unRegisterProgram(String sProgramName, String sIPAddress, String sPort) throws RemoteException;

    boolean registerListener(String sIPAddress, String sPort) throws RemoteException;

    boolean unRegisterListener(String sIPAddress, String sPort) throws RemoteException;

    Vector loginListener(String sIPAddress, String sPort) throws RemoteException;

    boolean logoutListener(String sIPAddress, String sPort) throws RemoteException;
}
