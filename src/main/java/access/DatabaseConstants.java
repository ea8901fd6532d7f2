package access;

/**
 * This interface holds what the data access classes share: the folder, relative to the working
 * directory, under which the configuration server keeps its data files.
 */
public interface DatabaseConstants {

    String DATA_FOLDER = "../FENVALIO/CONFSERVER/";
}
