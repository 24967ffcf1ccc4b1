/*
 * Carries chosen files and the dispatcher that delivers them.
 */
package unnamed;

import java.util.List;

/**
 * Files chosen in the file picker and the dispatcher whose FilePickerFragment gets them
 * (TaskRunner kind 20).
 */
public class FilesChosenTask {
    public ActionDispatcher dispatcher;
    public List files;
}
