/*
 * Describes one image with an id, name, description, creation and modification timestamps,
 * thumbnail and full image references, and a lastts timestamp, all public Strings with getters and
 * setters. The eight-argument constructor fills every field, while the no-argument one leaves them
 * null. ImagesTO carries these in a list, and both classes are Serializable.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class ImagesItemTO implements Serializable {
    /**
     * Fixed at 1L so serialized images stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;
    public String image_id;// 图片id
    public String image_name;// 图片名称
    public String image_desc;// 图片描述
    /**
     * The three timestamp fields image_ts, image_modify_ts and lastts are separate Strings;
     * nothing here keeps them consistent or parses them, so ordering by them needs parsing or a
     * fixed-width format.
     */
    public String image_ts;// 图片时间戳
    public String image_modify_ts;// 图片修改时间戳
    public String image_thumb_pic;// 图片小图
    public String image_pic;// 图片大图
    public String lastts;// 最新的timestamp

    public ImagesItemTO() {
        super();
    }

    /**
     * Takes the two image references with the thumbnail first and then the full size, matching the
     * field order; both are Strings, so a swap is not caught.
     */
    public ImagesItemTO(String image_id, String image_name, String image_desc,
            String image_ts, String image_modify_ts, String image_thumb_pic,
            String image_pic, String lastts) {
        super();
        this.image_id = image_id;
        this.image_name = image_name;
        this.image_desc = image_desc;
        this.image_ts = image_ts;
        this.image_modify_ts = image_modify_ts;
        this.image_thumb_pic = image_thumb_pic;
        this.image_pic = image_pic;
        this.lastts = lastts;
    }

    /**
     * Returns the constant 1L; being static, it says nothing about any particular instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getImage_desc() {
        return image_desc;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getImage_modify_ts() {
        return image_modify_ts;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getImage_pic() {
        return image_pic;
    }

    public String getImage_thumb_pic() {
        return image_thumb_pic;
    }

    public String getImage_ts() {
        return image_ts;
    }

    public String getLastts() {
        return lastts;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = image_desc;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImage_modify_ts(String image_modify_ts) {
        this.image_modify_ts = image_modify_ts;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setImage_pic(String image_pic) {
        this.image_pic = image_pic;
    }

    public void setImage_thumb_pic(String image_thumb_pic) {
        this.image_thumb_pic = image_thumb_pic;
    }

    public void setImage_ts(String image_ts) {
        this.image_ts = image_ts;
    }

    public void setLastts(String lastts) {
        this.lastts = lastts;
    }

    @Override
    public String toString() {
        // Prints the eight fields in declaration order, with null shown for any unset one.
        return "ImagesItemTO [image_id=" + image_id + ", image_name="
                + image_name + ", image_desc=" + image_desc + ", image_ts="
                + image_ts + ", image_modify_ts=" + image_modify_ts
                + ", image_thumb_pic=" + image_thumb_pic + ", image_pic="
                + image_pic + ", lastts=" + lastts + "]";
    }

}
