package com.marvhong.videoeffect;

/**
 * Stand-in for the video-effect library's GL filter: a filter of the preview and of exports,
 * carried as the ffmpeg video filter that does the same to the picture (null for no filter).
 * of(name) gives the filter for a filter type's name.
 */
public class GlFilter {
    public final String name;
    public final String ffmpegFilter;

    public GlFilter(String name, String ffmpegFilter) {
        this.name = name;
        this.ffmpegFilter = ffmpegFilter;
    }

    /** The filter for a filter type name (NONE, INVERT, SEPIA, ...); unknown names filter nothing. */
    public static GlFilter of(String name) {
        String channelThreshold = "'if(gt(val,127),255,0)'";
        String posterize = "'bitand(val,192)+32'";
        String expression;
        switch (name) {
            case "INVERT":
                expression = "negate";
                break;
            case "SEPIA":
                expression = "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
                break;
            case "BLACKANDWHITE":
                expression = "hue=s=0,eq=contrast=1.8";
                break;
            case "TEMPERATURE":
                expression = "colortemperature=temperature=3500";
                break;
            case "OVERLAY":
                expression = "curves=preset=vintage";
                break;
            case "BARRELBLUR":
                expression = "lenscorrection=k1=0.25:k2=0.1,gblur=sigma=3";
                break;
            case "POSTERIZE":
                expression = "format=rgb24,lutrgb=r=" + posterize + ":g=" + posterize + ":b=" + posterize;
                break;
            case "CONTRAST":
                expression = "eq=contrast=1.6";
                break;
            case "GAMMA":
                expression = "eq=gamma=1.6";
                break;
            case "HUE":
                expression = "hue=h=90";
                break;
            case "CROSSPROCESS":
                expression = "curves=preset=cross_process";
                break;
            case "GRAYSCALE":
                expression = "hue=s=0";
                break;
            case "CGACOLORSPACE":
                expression = "format=rgb24,lutrgb=r=" + channelThreshold + ":g=" + channelThreshold + ":b=" + channelThreshold;
                break;
            default:
                expression = null;
                break;
        }
        return new GlFilter(name, expression);
    }
}
