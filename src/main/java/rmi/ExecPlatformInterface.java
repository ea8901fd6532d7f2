package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The interface the configuration server serves as EXECPLATFORM_SERVER.
 */
public interface ExecPlatformInterface extends Remote {

    void receiveEvent(String sProgramName, EventInfo objEI) throws RemoteException;
}
