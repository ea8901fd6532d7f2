package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The interface each listener serves as CONF_SERVER_EVENT_RECEIVER, through
 * which the configuration server passes events on to it.
 */
public interface ConfServerInterface extends Remote {

    void receiveEvent(String sProgramName, EventInfo objEI) throws RemoteException;
}
