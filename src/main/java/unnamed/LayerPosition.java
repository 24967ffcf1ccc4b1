/*
 * A Gson-mapped record of one layer move, or a container of moves through the nested list. Each
 * field is marked @Expose and has a snake_case JSON name. setAllValues copies one record into
 * another.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A layer move of an edit record: the sticker moved from one layer position to another. The
 * record's changed_layer_json is one of these holding the list of moves.
 */
public class LayerPosition implements Serializable {
    /**
     * The position the sticker left; 0 when the no-arg constructor is used.
     */
    @Expose
    @SerializedName("from_position")
    private int fromPosition;

    @Expose
    @SerializedName("to_position")
    private int toPosition;

    /**
     * Nested moves, used when this record is the container; null means there are no moves.
     */
    @Expose
    @SerializedName("layer_position_list")
    private ArrayList<LayerPosition> layerPositionList;

    /**
     * Leaves both positions at 0 and the list null, for Gson or for a container record.
     */
    public LayerPosition() {
    }

    public LayerPosition(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }

    public ArrayList<LayerPosition> getLayerPositionList() {
        return layerPositionList;
    }

    public void setLayerPositionList(ArrayList<LayerPosition> layerPositionList) {
        this.layerPositionList = layerPositionList;
    }

    /** Copies the positions and the list of moves of another record into this one. */
    public void setAllValues(LayerPosition other) {
        fromPosition = other.fromPosition;
        toPosition = other.toPosition;
        // A new ArrayList means later adds or removes on either record don't reach the other. The
        // LayerPosition elements themselves are still shared, and a null list stays null.
        layerPositionList = other.layerPositionList == null ? null : new ArrayList<>(other.layerPositionList);
    }

}
