/*
 * Pairs the list of chosen audios with the callback they are handed to.
 */
package unnamed;

import java.util.List;

/**
 * The audios chosen in the picker and the callback that receives them (TaskRunner kind 3).
 */
public class ChooserHolder {
    public AudiosChosenCallback listener;
    public List chosenAudios;
}
