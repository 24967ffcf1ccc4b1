/*
 * Holds one recording's id, data string, title and two timestamp strings; only getters exist, and
 * each field starts as null.
 */
package unnamed;

/**
 * A recording made in the audio picker.
 */
public class RecordedAudio {
    /**
     * Boxed Integer, so getId() can return null, and unboxing that to int throws
     * NullPointerException.
     */
    private Integer id;

    private String data;

    private String title;

    private String createTime;

    private String updateTime;

    public Integer getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
