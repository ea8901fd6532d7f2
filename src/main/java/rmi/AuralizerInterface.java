package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The interface the configuration server serves as AURALISER_SERVER.
 */
public interface AuralizerInterface extends Remote {

    boolean registerAuralizedProgram(String sProgramName, Hashtable htEventSoundMapping) throws RemoteException;

    boolean unRegisterAuralizedProgram(String sProgramName) throws RemoteException;
}
