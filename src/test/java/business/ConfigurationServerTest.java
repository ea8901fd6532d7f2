package business;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import rmi.AuralizerInterface;
import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ExecPlatformInterface;
import rmi.ListenerInterface;

/**
 * Runs the configuration server as its main starts it, bound in a registry on 127.0.0.1, and
 * plays the auraliser, the listeners and the execution platform over RMI.
 */
public class ConfigurationServerTest {

    static final String IP = "127.0.0.1";
    /**
     * Kept as a String because main takes its arguments as strings and getNetworkInfo is expected
     * to return it unchanged.
     */
    static final String PORT = "21199";
    /**
     * Listed in alphabetical order, because assertNamesBound sorts the bound names before an
     * order-sensitive array comparison.
     */
    static final String[] NAMES = {"AURALISER_SERVER", "EXECPLATFORM_SERVER", "LISTENER_SERVER"};
    /**
     * Index i here matches index i of vReceived: the receiver at LISTENER_PORTS[0] records into
     * vReceived.get(0).
     */
    static final String[] LISTENER_PORTS = {"21201", "21202", "21203"};
    /**
     * Created once for the whole class; tests read its bound names with list() and unbind them to
     * make the server look gone.
     */
    static Registry objRegistry;
    /**
     * Static because the receivers are exported once per class and keep references to these lists,
     * so startServer clears them rather than replacing them.
     */
    static List<List<String>> vReceived = new ArrayList<>();

    AuralizerInterface objAuraliser;
    ListenerInterface objListener;
    ExecPlatformInterface objExecPlatform;
    /**
     * JUnit makes a new test instance for each test method, so this table is fresh each time;
     * startServer fills it with two event-sound pairs.
     */
    Hashtable htTable = new Hashtable();

    /** A listener's event receiver: it records the program name of each event it gets. */
    static class Receiver implements ConfServerInterface {
        final List<String> vEvents;

        Receiver(List<String> vEvents) {
            this.vEvents = vEvents;
        }

        /**
         * Only the name is recorded; the EventInfo is dropped, so assertions compare plain lists
         * of program names.
         */
        public void receiveEvent(String sProgramName, EventInfo objEI) {
            vEvents.add(sProgramName);
        }
    }

    @BeforeClass
    public static void startRegistries() throws Exception {
        // Fails, and with it the whole class, if the port is already in use.
        objRegistry = LocateRegistry.createRegistry(Integer.parseInt(PORT));
        for (String sPort : LISTENER_PORTS) {
            List<String> vEvents = new ArrayList<>();
            vReceived.add(vEvents);
            Receiver objReceiver = new Receiver(vEvents);
            // Receiver is not a UnicastRemoteObject, so it is exported here, on any free port (0),
            // before it is bound by name.
            UnicastRemoteObject.exportObject(objReceiver, 0);
            // CONF_SERVER_EVENT_RECEIVER is the name the server's listeners serve, one registry
            // per listener port.
            LocateRegistry.createRegistry(Integer.parseInt(sPort)).rebind("CONF_SERVER_EVENT_RECEIVER", objReceiver);
        }
    }

    @Before
    public void startServer() throws Exception {
        File objData = new File("../FENVALIO");
        if (objData.exists()) {
            try (Stream<Path> objPaths = Files.walk(objData.toPath())) {
                // Files.walk gives a folder before its contents; the reverse sort puts
                // ../FENVALIO/CONFSERVER/calc.ESM_FILE ahead of ../FENVALIO/CONFSERVER, which
                // comes ahead of ../FENVALIO, since File.delete does not remove a folder that
                // still holds files.
                objPaths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // The registry outlives each test, so the previous test's names are removed before main
        // binds them again.
        for (String sName : objRegistry.list()) {
            objRegistry.unbind(sName);
        }
        vReceived.forEach(List::clear);
        // Started as a command line would start it, with the IP address and port as its two
        // arguments.
        ConfigurationManager.main(new String[] {IP, PORT});
        objAuraliser = (AuralizerInterface) Naming.lookup("rmi://" + IP + ":" + PORT + "/AURALISER_SERVER");
        objListener = (ListenerInterface) Naming.lookup("rmi://" + IP + ":" + PORT + "/LISTENER_SERVER");
        objExecPlatform = (ExecPlatformInterface) Naming.lookup("rmi://" + IP + ":" + PORT + "/EXECPLATFORM_SERVER");
        htTable.put("click", "beep.wav");
        htTable.put("error", "buzz.wav");
    }

    /**
     * Registry.list gives names in no set order, so they are sorted before being compared with
     * NAMES.
     */
    void assertNamesBound() throws Exception {
        String[] sBound = objRegistry.list();
        Arrays.sort(sBound);
        assertArrayEquals(NAMES, sBound);
    }

    void sendEvent(String sProgramName) throws Exception {
        objExecPlatform.receiveEvent(sProgramName, new EventInfo());
    }

    @Test
    public void startBindsTheThreeNamesAndGivesTheNetworkInfo() throws Exception {
        assertNamesBound();
        // The test expects a new ConfigurationManager to report the address and port that main was
        // given.
        assertArrayEquals(new String[] {IP, PORT}, new ConfigurationManager().getNetworkInfo());
    }

    /**
     * After the names are unbound, the test expects the constructor alone to bind them again and
     * still know calc and the listener from the stored data files.
     */
    @Test
    public void restartBindsAgainAndBringsBackItsTables() throws Exception {
        objAuraliser.registerAuralizedProgram("calc", htTable);
        objListener.registerListener(IP, LISTENER_PORTS[0]);
        for (String sName : NAMES) {
            objRegistry.unbind(sName);
        }

        new ConfigurationManager();

        assertNamesBound();
        assertEquals(htTable, ConfigurationManager.registerProgramForListener("calc", IP, LISTENER_PORTS[0]));
        assertEquals(Arrays.asList("calc"), ConfigurationManager.login(IP, LISTENER_PORTS[0]));
    }

    @Test
    public void registeringAProgramStoresItsNameAndTable() throws Exception {
        // Null rather than an empty list, since the data folder was deleted and no program has
        // been registered yet.
        assertNull(ConfigurationManager.getProgramNames());
        assertTrue(objAuraliser.registerAuralizedProgram("calc", htTable));
        // The listener is registered first, because registerProgram names the listener by its IP
        // address and port.
        objListener.registerListener(IP, LISTENER_PORTS[0]);

        assertEquals(Arrays.asList("calc"), ConfigurationManager.getProgramNames());
        assertEquals(htTable, objListener.registerProgram("calc", IP, LISTENER_PORTS[0]));
        // draw was never registered by the auraliser, so no table comes back.
        assertNull(objListener.registerProgram("draw", IP, LISTENER_PORTS[0]));
    }

    @Test
    public void getListenersGivesIPsPortsAndAvailability() throws Exception {
        objAuraliser.registerAuralizedProgram("calc", htTable);
        // Null both for a registered program with no listeners and for an unknown program.
        assertNull(ConfigurationManager.getListeners("calc"));
        assertNull(ConfigurationManager.getListeners("draw"));
        objListener.registerListener(IP, LISTENER_PORTS[0]);
        ConfigurationManager.login(IP, LISTENER_PORTS[0]);
        objListener.registerProgram("calc", IP, LISTENER_PORTS[0]);

        // Three parallel vectors, holding IP addresses, ports and availability, where index 0 of
        // each describes the same listener.
        Vector[] vListeners = ConfigurationManager.getListeners("calc");

        assertEquals(Arrays.asList(IP), vListeners[0]);
        assertEquals(Arrays.asList(LISTENER_PORTS[0]), vListeners[1]);
        assertEquals(Arrays.asList(true), vListeners[2]);
    }

    @Test
    public void updateListenerAvailabilityStoresEveryListenerLoggedOut() throws Exception {
        objListener.registerListener(IP, LISTENER_PORTS[0]);
        ConfigurationManager.login(IP, LISTENER_PORTS[0]);
        // Login is kept in memory only; the next registration stores it.
        objListener.registerListener(IP, LISTENER_PORTS[1]);
        // Listeners are keyed by IP and port joined with no separator, here 127.0.0.121201.
        assertTrue(new RegisteredListeners().getListenerInfo(IP + LISTENER_PORTS[0]).isAvailable());

        // The test expects every stored listener to be marked unavailable while all of them stay
        // stored.
        new RegisteredListeners().updateListenerAvailability();

        assertFalse(new RegisteredListeners().getListenerInfo(IP + LISTENER_PORTS[0]).isAvailable());
        assertNotNull(new RegisteredListeners().getListenerInfo(IP + LISTENER_PORTS[1]));
    }

    @Test
    public void unregisteringAProgramRemovesItFromLoginsAndItsEvents() throws Exception {
        objAuraliser.registerAuralizedProgram("calc", htTable);
        objAuraliser.registerAuralizedProgram("draw", htTable);
        objListener.registerListener(IP, LISTENER_PORTS[0]);
        objListener.loginListener(IP, LISTENER_PORTS[0]);
        objListener.registerProgram("calc", IP, LISTENER_PORTS[0]);

        assertTrue(objAuraliser.unRegisterAuralizedProgram("calc"));
        // Listener 0 registered for calc, yet after calc is unregistered the event must reach
        // nobody.
        sendEvent("calc");

        assertEquals(Arrays.asList("draw"), objListener.loginListener(IP, LISTENER_PORTS[0]));
        assertEquals(Arrays.asList("draw"), ConfigurationManager.getProgramNames());
        assertNull(objListener.registerProgram("calc", IP, LISTENER_PORTS[0]));
        assertTrue(vReceived.get(0).isEmpty());
    }

    @Test
    public void loginConnectsAndReturnsTheNamesLogoutStopsEvents() throws Exception {
        objAuraliser.registerAuralizedProgram("calc", htTable);
        objListener.registerListener(IP, LISTENER_PORTS[0]);
        assertEquals(Arrays.asList("calc"), objListener.loginListener(IP, LISTENER_PORTS[0]));
        objListener.registerProgram("calc", IP, LISTENER_PORTS[0]);
        sendEvent("calc");

        assertTrue(objListener.logoutListener(IP, LISTENER_PORTS[0]));
        sendEvent("calc");

        // Only the event sent before logout arrives, so exactly one calc is recorded.
        assertEquals(Arrays.asList("calc"), vReceived.get(0));
    }

    @Test
    public void registeringForAProgramReturnsItsTableUnregisteringStopsEvents() throws Exception {
        objAuraliser.registerAuralizedProgram("calc", htTable);
        objListener.registerListener(IP, LISTENER_PORTS[0]);
        objListener.loginListener(IP, LISTENER_PORTS[0]);
        assertEquals(htTable, objListener.registerProgram("calc", IP, LISTENER_PORTS[0]));
        sendEvent("calc");

        assertTrue(objListener.unRegisterProgram("calc", IP, LISTENER_PORTS[0]));
        sendEvent("calc");

        // Only the event sent before unregistering arrives, so exactly one calc is recorded.
        assertEquals(Arrays.asList("calc"), vReceived.get(0));
    }

    @Test
    public void anEventReachesEachAvailableRegisteredListenerAndNoOther() throws Exception {
        objAuraliser.registerAuralizedProgram("calc", htTable);
        objAuraliser.registerAuralizedProgram("draw", htTable);
        for (String sPort : LISTENER_PORTS) {
            objListener.registerListener(IP, sPort);
            objListener.loginListener(IP, sPort);
        }
        objListener.registerProgram("calc", IP, LISTENER_PORTS[0]);
        objListener.registerProgram("draw", IP, LISTENER_PORTS[1]);
        objListener.registerProgram("calc", IP, LISTENER_PORTS[2]);
        objListener.logoutListener(IP, LISTENER_PORTS[2]);
        objListener.registerProgram("calc", IP, LISTENER_PORTS[1]);
        objListener.unRegisterListener(IP, LISTENER_PORTS[1]);
        // Listener 1 is gone, so registering it again for calc gives null.
        assertNull(objListener.registerProgram("calc", IP, LISTENER_PORTS[1]));

        // Listener 0 is logged in and registered for calc, so it gets the event; listener 1
        // registered for draw and calc but was then unregistered; listener 2 registered for calc
        // but logged out.
        sendEvent("calc");

        assertEquals(Arrays.asList("calc"), vReceived.get(0));
        assertTrue(vReceived.get(1).isEmpty());
        assertTrue(vReceived.get(2).isEmpty());
    }
}
