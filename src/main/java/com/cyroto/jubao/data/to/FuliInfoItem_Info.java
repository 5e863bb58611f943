/*
 * Holds a resource's title, short and detailed descriptions, thumbnail and full image paths, and
 * status, all as public Strings with getters and setters. It is the serializable object stored in
 * FuliInfoItemTO.fuli_info and uses the same fixed serialVersionUID of 1L.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class FuliInfoItem_Info implements Serializable {

    private static final long serialVersionUID = 1L;
    public String res_title;// 资源名称
    public String res_desc;// 资源描述
    public String res_detailed_desc;// 资源详述
    public String thumb_path;// 缩略图
    public String path;// 原图
    /**
     * This is separate from FuliInfoItemTO.status; no code here keeps the two in step, so each
     * must be set on its own.
     */
    public String status;// 本片状态

    /**
     * Leaves all six Strings null; FuliInfoItemTO uses this constructor for its default fuli_info.
     */
    public FuliInfoItem_Info() {
        super();
    }

    public FuliInfoItem_Info(String res_title, String res_desc,
            String res_detailed_desc, String thumb_path, String path,
            String status) {
        super();
        this.res_title = res_title;
        this.res_desc = res_desc;
        this.res_detailed_desc = res_detailed_desc;
        this.thumb_path = thumb_path;
        this.path = path;
        this.status = status;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getPath() {
        return path;
    }

    public String getRes_desc() {
        return res_desc;
    }

    public String getRes_detailed_desc() {
        return res_detailed_desc;
    }

    public String getRes_title() {
        return res_title;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRes_desc(String res_desc) {
        this.res_desc = res_desc;
    }

    public void setRes_detailed_desc(String res_detailed_desc) {
        this.res_detailed_desc = res_detailed_desc;
    }

    public void setRes_title(String res_title) {
        this.res_title = res_title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    @Override
    public String toString() {
        // Lists the six fields in declaration order and prints null for any unset one.
        return "FuliInfoItem_Info [res_title=" + res_title + ", res_desc="
                + res_desc + ", res_detailed_desc=" + res_detailed_desc
                + ", thumb_path=" + thumb_path + ", path=" + path + ", status="
                + status + "]";
    }

}
