package fenvalio.g1.auraliser.confserver.business;

import java.io.Serializable;

/**
 * This class represents the sound an auralised program's event is mapped to.
 */
public class EventSoundMapping implements Serializable {
}
