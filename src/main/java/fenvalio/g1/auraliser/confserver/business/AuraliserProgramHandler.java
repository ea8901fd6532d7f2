/*
 * Keeps an auralised program's name and a table from event names to their EventSoundMapping, which
 * is changed one event name at a time.
 */
package fenvalio.g1.auraliser.confserver.business;

import java.util.Hashtable;

public class AuraliserProgramHandler {
	private String sProgramName;
	private Hashtable htEventSound;
	
	public AuraliserProgramHandler() {
		super();
		htEventSound=new Hashtable();
	}
	
	public	String getProgramName(){
		return sProgramName;
	}

	public void setProgramName(String sProgramName){
		this.sProgramName=sProgramName;
	}

	public void addEventSoundHandler(String sEventName, EventSoundMapping objESM){
		// Hashtable.put replaces any earlier mapping for the same event name and throws on a null
		// name or mapping.
		htEventSound.put(sEventName,objESM);
	}

	public void removeEventSoundHandler(String sEventName){
		htEventSound.remove(sEventName);
	}

}
