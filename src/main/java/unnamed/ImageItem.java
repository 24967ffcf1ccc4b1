package unnamed;

/**
 * An image of the image grid.
 */
public class ImageItem {
    private Integer imgId;

    private String compressedImg;

    public Integer getImgId() {
        return imgId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }
}
