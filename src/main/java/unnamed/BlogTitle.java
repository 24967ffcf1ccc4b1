/*
 * A plain holder for one title string, with a getter and a setter.
 */
package unnamed;

/**
 * The title of a blog entry, parsed from its JSON.
 */
public class BlogTitle {
    private String textValue;

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
