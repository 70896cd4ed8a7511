/*
 * Describes one selectable photo frame: a display name, a FrameType and an int thumbnail id.
 */
package jp.co.valvilio.golf.playersapp.objects.photoscore;

import java.io.Serializable;

public class PhotoFrameItem implements Serializable {
    /**
     * Each frame style comes in a plain variant and a _TOTAL variant, and NO_FRAME stands outside
     * those pairs; changing the order changes each constant's ordinal.
     */
    public enum FrameType {
        NORMAL_01,
        NORMAL_01_TOTAL,
        NORMAL_02,
        NORMAL_02_TOTAL,
        NORMAL_03,
        NORMAL_03_TOTAL,
        OKAIMONO_PANDA_01,
        OKAIMONO_PANDA_01_TOTAL,
        OKAIMONO_PANDA_02,
        OKAIMONO_PANDA_02_TOTAL,
        OKAIMONO_PANDA_03,
        OKAIMONO_PANDA_03_TOTAL,
        NO_FRAME
    };

    private String frameName;
    private FrameType frameType;
    /**
     * Starts at -1, the value before setThumbnail is called, so callers can tell an unset
     * thumbnail from a real id; getThumbnail and setThumbnail use this field despite their shorter
     * name.
     */
    private int thumbnailId = -1;

    public String getFrameName() { return frameName; }
    public FrameType getFrameType() { return frameType; }
    public int getThumbnail() { return thumbnailId; }
    public void setFrameName(String frameName) { this.frameName = frameName; }
    public void setFrameType(FrameType frameType) { this.frameType = frameType; }
    public void setThumbnail(int thumbnailId) { this.thumbnailId = thumbnailId; }
}
