/*
 * A stand-in for the configuration server's three outside programs: the auraliser, a listener and
 * the execution platform, which don't exist here. It calls one remote method of the server with
 * the arguments given and prints what comes back; as a listener (listen) it serves
 * CONF_SERVER_EVENT_RECEIVER at its own port and prints each event the server passes on.
 */

import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import rmi.AuralizerInterface;
import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ExecPlatformInterface;
import rmi.ListenerInterface;

public class OutsidePrograms implements ConfServerInterface {

    private static final String USAGE = "usage: OutsidePrograms SERVER_IP SERVER_PORT COMMAND ARGS\n"
            + "  auraliser:          register-program PROGRAM EVENT=SOUND...  |  unregister-program PROGRAM\n"
            + "  listener:           register-listener IP PORT  |  unregister-listener IP PORT  |  logout IP PORT\n"
            + "                      register-for PROGRAM IP PORT  |  unregister-for PROGRAM IP PORT\n"
            + "                      listen IP PORT PROGRAM...\n"
            + "  execution platform: send-event PROGRAM";

    // Held here so that the receiver stays exported while the listener runs.
    private static OutsidePrograms objReceiver;

    public void receiveEvent(String sProgramName, EventInfo objEI) {
        System.out.println("receiveEvent " + sProgramName + ": " + objEI);
    }

    private static Remote lookup(String[] args, String sName) throws Exception {
        return Naming.lookup("rmi://" + args[0] + ":" + args[1] + "/" + sName);
    }

    public static void main(String[] args) throws Exception {
        String sCommand = args.length > 2 ? args[2] : "";
        switch (sCommand) {
            case "register-program":
                Hashtable htEventSoundMapping = new Hashtable();
                for (int iLoop = 4; iLoop < args.length; iLoop++) {
                    String[] sPair = args[iLoop].split("=", 2);
                    htEventSoundMapping.put(sPair[0], sPair[1]);
                }
                AuralizerInterface objAuraliser = (AuralizerInterface) lookup(args, "AURALISER_SERVER");
                System.out.println("registerAuralizedProgram: " + objAuraliser.registerAuralizedProgram(args[3], htEventSoundMapping));
                break;
            case "unregister-program":
                objAuraliser = (AuralizerInterface) lookup(args, "AURALISER_SERVER");
                System.out.println("unRegisterAuralizedProgram: " + objAuraliser.unRegisterAuralizedProgram(args[3]));
                break;
            case "register-listener":
                ListenerInterface objListener = (ListenerInterface) lookup(args, "LISTENER_SERVER");
                System.out.println("registerListener: " + objListener.registerListener(args[3], args[4]));
                break;
            case "unregister-listener":
                objListener = (ListenerInterface) lookup(args, "LISTENER_SERVER");
                System.out.println("unRegisterListener: " + objListener.unRegisterListener(args[3], args[4]));
                break;
            case "logout":
                objListener = (ListenerInterface) lookup(args, "LISTENER_SERVER");
                System.out.println("logoutListener: " + objListener.logoutListener(args[3], args[4]));
                break;
            case "register-for":
                objListener = (ListenerInterface) lookup(args, "LISTENER_SERVER");
                System.out.println("registerProgram: " + objListener.registerProgram(args[3], args[4], args[5]));
                break;
            case "unregister-for":
                objListener = (ListenerInterface) lookup(args, "LISTENER_SERVER");
                System.out.println("unRegisterProgram: " + objListener.unRegisterProgram(args[3], args[4], args[5]));
                break;
            case "listen":
                objReceiver = new OutsidePrograms();
                LocateRegistry.createRegistry(Integer.parseInt(args[4]))
                        .rebind("CONF_SERVER_EVENT_RECEIVER", UnicastRemoteObject.exportObject(objReceiver, 0));
                objListener = (ListenerInterface) lookup(args, "LISTENER_SERVER");
                System.out.println("registerListener: " + objListener.registerListener(args[3], args[4]));
                System.out.println("loginListener: " + objListener.loginListener(args[3], args[4]));
                for (int iLoop = 5; iLoop < args.length; iLoop++) {
                    System.out.println("registerProgram " + args[iLoop] + ": " + objListener.registerProgram(args[iLoop], args[3], args[4]));
                }
                break;
            case "send-event":
                ExecPlatformInterface objExecPlatform = (ExecPlatformInterface) lookup(args, "EXECPLATFORM_SERVER");
                objExecPlatform.receiveEvent(args[3], new EventInfo());
                break;
            default:
                System.out.println(USAGE);
                System.exit(2);
        }
    }
}
