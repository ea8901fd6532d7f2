package access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class consists of the methods for writing objects to and reading
 * objects from the data files.
 */
public class Database implements DatabaseConstants {

    /**
     * Method to make the data folders if they do not exist yet.
     *
     * @return true when the folders exist. Otherwise false.
     */
    public boolean createFolders() {
        File objFolder = new File(DATA_FOLDER);
        return objFolder.isDirectory() || objFolder.mkdirs();
    }

    /**
     * Method to serialise an object to a data file.
     *
     * @param sPath the path of the data file.
     * @param obj the object to be written.
     * @return true when the object is written. Otherwise false.
     */
    public boolean writeObject(String sPath, Object obj) {
        try (ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(sPath))) {
            objOut.writeObject(obj);
            return true;
        } catch (Exception e) {
            System.out.println("Database : could not write " + sPath + " : " + e);
            return false;
        }
    }

    /**
     * Method to read a serialised object from a data file.
     *
     * @param sPath the path of the data file.
     * @return the object read, or null when the file is missing or unreadable.
     */
    public Object readObject(String sPath) {
        try (ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(sPath))) {
            return objIn.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
