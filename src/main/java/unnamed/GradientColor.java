/*
 * Serializable and cloneable description of a colour gradient that Gson maps from JSON: a colors
 * array, a gradient type, a radius and an angle. Primitive fields stay 0 when their key is
 * missing, and colors stays null. The accessors read and write fields directly; getColors and
 * setColors hand over the array itself.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class GradientColor implements Serializable, Cloneable {
    @SerializedName("gradient_angle")
    @Expose
    private int angle;
    @SerializedName("colors")
    @Expose
    private int[] colors;
    @SerializedName("gradient_radius")
    @Expose
    private float gradientRadius;
    @SerializedName("gradientType")
    @Expose
    private int gradientType;

    public int getAngle() {
        return this.angle;
    }

    /**
     * Returns the stored array itself, so writing its elements changes this gradient.
     */
    public int[] getColors() {
        return this.colors;
    }

    public float getGradientRadius() {
        return this.gradientRadius;
    }

    public int getGradientType() {
        return this.gradientType;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    @Override
    public String toString() {
        return FragmentUtils.appendLast(new StringBuilder("OBGradientColor{colors=").append(Arrays.toString(this.colors))
                .append(", gradientType=").append(this.gradientType).append(", gradientRadius=").append(this.gradientRadius)
                .append(", angle="), this.angle, '}');
    }

    @Override
    public GradientColor clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly, so the assignments below reassign the
        // same values. The clone shares the original's colors array: writing an element shows in
        // both objects, while setColors on one leaves the other unchanged.
        GradientColor gradientColor = (GradientColor) super.clone();
        gradientColor.colors = this.colors;
        gradientColor.gradientRadius = this.gradientRadius;
        gradientColor.gradientType = this.gradientType;
        gradientColor.angle = this.angle;
        return gradientColor;
    }
}
