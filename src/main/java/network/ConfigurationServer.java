/*
 * Serves auraliser, execution platform and listener clients from one RMI object: it binds itself
 * under three names at the host and port kept in a persisted NetworkInfo, passes registrations to
 * ConfigurationManager, and relays events to listeners. initialise must run first, because it sets
 * objNI, which setNetworkInfo, getNetworkInfo and every binding read; when nothing is stored it
 * creates an empty NetworkInfo and returns false, so the caller can supply an address and port
 * through setNetworkInfo. loginListener stores each listener's callback stub in
 * htListenerConnections, logoutListener removes it, and multicast reads it when receiveEvent
 * forwards an event.
 */
package network;

import access.Database;
import access.DatabaseConstants;

import business.ConfigurationManager;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import rmi.AuralizerInterface;
import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ExecPlatformInterface;
import rmi.ListenerInterface;

public class ConfigurationServer extends UnicastRemoteObject
implements DatabaseConstants , AuralizerInterface, ListenerInterface, ExecPlatformInterface {

	/**
	 * Null until initialise runs.
	 */
	NetworkInfo objNI = null   ;
	/**
	 * Keys are the listener's IP string joined directly to its port string, with no separator;
	 * values are the ConfServerInterface stubs found at login.
	 */
	Hashtable htListenerConnections;

	public ConfigurationServer() throws RemoteException {
		super();
		htListenerConnections=new Hashtable();
		System.out.println("CONSTRUCTOR OF CONF SERVER");
	}

	public boolean initialise(){
		if(( objNI = retrieveNetworkInfo() )==null){
			objNI = new NetworkInfo();
			return false;
		} else {
			System.out.println("Initialise ELSE part");
			// The three bindings run in this order and stop at the first failure, so later names
			// stay unbound while earlier ones remain bound.
			if(initialiseAuraliserServer()  )
				if(initialiseExecPlatformServer() )
					if( initialiseListenerServer()){
				System.out.println("initialise() of CONFSERVER Returns true");	
				return true;
					   }
			System.out.println("initialise() of CONFSERVER Returns false");		
	
			return false;
		}
	}
	
	public String[] getNetworkInfo(){
		return objNI.getNetworkInfo();
	}

	/**
	 * Overwrites the address and port, persists them, then rebinds all three names; returns false
	 * if storing or any binding fails.
	 */
	public boolean setNetworkInfo(String sIPAddress ,String sPortNo ){
		objNI.setConfServerIPAddress( sIPAddress );
		objNI.setConfServerPortNo( sPortNo );
		System.out.println(objNI.getConfServerIPAddress() );
		System.out.println(objNI.getConfServerPortNo() );		
		
		if( storeNetworkInfo() ){
			if(initialiseAuraliserServer()  )
				if(initialiseExecPlatformServer() )
					if( initialiseListenerServer())
				return true;
			return false;
		}
		return false;
	}
	
	public boolean establishConnection (String sIPAddress ,String sPortNo ){
		try {
			// Looks up the listener's own callback object at its host and port; any failure,
			// lookup or cast, is reported as false.
			ConfServerInterface objCSI = ( ConfServerInterface ) Naming.lookup("rmi://"+ sIPAddress+":"+sPortNo+"/"+"CONF_SERVER_EVENT_RECEIVER");
			// A repeated login for the same address and port replaces the earlier stub.
			htListenerConnections.put( sIPAddress.concat( sPortNo ) , objCSI);
			System.out.println("Connection Established, Hastable of logged in Listeners updated");
			return true;
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Exception at Cofiguration Server Interface Communicator");
			return false;
		}	

	}
	

	
	public boolean storeNetworkInfo(){
		Database objDB = new Database();
		// Serialises the whole NetworkInfo to one file in DATA_FOLDER, the same path
		// retrieveNetworkInfo reads.
		return objDB.writeObject(DATA_FOLDER + "JL_NETWORK_INFO.NI",objNI);
	}
	
	public NetworkInfo retrieveNetworkInfo(){
		Database objDB = new Database();
		try{
			// Any read or cast failure yields null, which initialise treats as no stored
			// configuration.
			return ( NetworkInfo )objDB.readObject(DATA_FOLDER + "JL_NETWORK_INFO.NI")	;
		}catch( Exception e){
			System.out.println("retrieveNetworkInfo : no NetworkInfo object found");
			return null;
		}
	}

	public boolean initialiseListenerServer(){
		try{
			System.out.println(objNI.getConfServerIPAddress() +":" + objNI.getConfServerPortNo());
			// rebind replaces whatever is already bound under the name, so calling initialise or
			// setNetworkInfo again does not fail on an existing binding.
			Naming.rebind("rmi://"+objNI.getConfServerIPAddress() +":" + objNI.getConfServerPortNo()+"/"+"LISTENER_SERVER" , this);
			System.out.println("Listener Server initialised");
			return true;
			}catch(Exception ce){
				System.out.println("Error in Listener Server Registration at RMI Registry");
				return false;
			}
	}

	public boolean initialiseAuraliserServer(){
		try{
			System.out.println("IP ADDRESS : "+objNI.getConfServerIPAddress());
			System.out.println("Port No : "+objNI.getConfServerPortNo());		
			Naming.rebind("rmi://"+objNI.getConfServerIPAddress() +":" + objNI.getConfServerPortNo()+"/"+"AURALISER_SERVER" , this );
			return true;
			}catch(Exception ce){
				ce.printStackTrace();			
				System.out.println("  ERR_--"+ce.getLocalizedMessage());
				System.out.println("Error in Auraliser Server Registration at RMI Registry");
				return false;
			}
	}

	public boolean initialiseExecPlatformServer(){
		try{
			// All three names are bound to this same object, which implements each client
			// interface.
			Naming.rebind("rmi://"+objNI.getConfServerIPAddress() +":" + objNI.getConfServerPortNo()+"/"+"EXECPLATFORM_SERVER" , this );
			return true;
			}catch(Exception ce){
				System.out.println("Error in ExecPlatform Server Registration at RMI Registry");
				return false;
			}
	}

	public boolean registerAuralizedProgram(String sProgramName, Hashtable htEventSoundMapping) throws RemoteException {
		return ConfigurationManager.registerAuralisedProgram(sProgramName,htEventSoundMapping);
	}

	public boolean unRegisterAuralizedProgram(String sProgramName) throws RemoteException {
		return ConfigurationManager.unRegisterAuralisedProgram(sProgramName);
	}

	public void receiveEvent(String sProgramName , EventInfo objEI) throws RemoteException {
		System.out.println("CHECK EXEC PLATFORM....................");
		// A null result means there are no listeners for the program, and nothing is sent.
		Vector[] vArray = ConfigurationManager.getListeners(sProgramName); 
		if( vArray != null)
			multicast( vArray , sProgramName , objEI );
		else 
			System.out.println("NULL LISTENERS ");
	}

	public Hashtable registerProgram(String sProgramName,String sIPAddress,String sPort) throws RemoteException {
		return ConfigurationManager.registerProgramForListener(sProgramName,sIPAddress,sPort);	
	}		

	public boolean unRegisterProgram(String sProgramName,String sIPAddress,String sPort) throws RemoteException {
		return ConfigurationManager.unRegisterProgramForListener(sProgramName,sIPAddress,sPort);
	}

	public boolean registerListener(String sIPAddress,String sPort) throws RemoteException {
		System.out.println("SERVER=---------");
		return ConfigurationManager.registerListener(sIPAddress,sPort );
	}

	public boolean unRegisterListener(String sIPAddress,String sPort) throws RemoteException{
		return ConfigurationManager.unRegisterListener(sIPAddress,sPort);
	}

	public Vector loginListener(String sIPAddress,String sPort) throws RemoteException{
		System.out.println("Login Listener Called========");
		// The manager login has already run when the callback lookup below fails, yet the caller
		// then gets null instead of the program list.
		Vector vProgramList= ConfigurationManager.login(sIPAddress,sPort);
		if (vProgramList==null)System.out.println("Null Programs List at Conf Server");
		if (!establishConnection(sIPAddress,sPort))
			{
			System.out.println("Establish Connection : False");
			return null;
			} 
		System.out.println("Establish Connection : True");
		return vProgramList;
		
	}

	public boolean logoutListener(String sIPAddress,String sPort) throws RemoteException {
		System.out.println("Logout Listener Called");
		// The stub is dropped before the manager logout, so multicast stops calling this listener
		// even if logout returns false.
		htListenerConnections.remove(sIPAddress.concat(sPort));	
		return ConfigurationManager.logout(sIPAddress,sPort);
	}
 	
	// vListenerInfo holds parallel vectors: IP addresses, ports and availability flags
	public void multicast(Vector[] vListenerInfo ,String sProgramName, EventInfo objEI){
		// Index i of each of the three vectors describes the same listener; the loop bound comes
		// from the first vector only.
		for( int iLoop=0 ; iLoop < vListenerInfo[0].size() ;iLoop++ ){
			String sName = ((String)vListenerInfo[0].get( iLoop )).concat( (String)vListenerInfo[1].get( iLoop ) ) ;
			boolean bAvailable =((Boolean)vListenerInfo[2].get( iLoop )).booleanValue() ;
			if(bAvailable) {
				// An available listener with no stored stub yields null here; the resulting
				// NullPointerException falls to the general catch, so delivery to the remaining
				// listeners goes on.
				ConfServerInterface objCSI = ( ConfServerInterface )htListenerConnections.get(sName );

				try{
				objCSI.receiveEvent(sProgramName ,objEI );
				}catch(RemoteException re){
					System.out.println("-------MULTICAST EXCEPTION---------");					
					re.printStackTrace();
				}catch(Exception e){
					System.out.println("EXCEPTION AT CONF SERVER NOT REMOTE EXCEPTION");				
					e.printStackTrace();
				}
			}	
		}
	}

}
