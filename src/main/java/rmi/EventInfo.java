package rmi;

import java.io.Serializable;

/**
 * This class represents an event of a running program, sent by the execution
 * platform and passed on to the listeners.
 */
public class EventInfo implements Serializable {
}
