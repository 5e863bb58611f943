/*
 * Groups one show's title, description, two image URLs, status and participation value with a
 * nested FuliInfoItem_Info and a nested FuliInfoItem_StaffTO. All three classes implement
 * Serializable, so a default instance with its nested objects and their ArrayLists can be
 * serialized together. FuliInfoTO holds one instance as its data. Fields are public and mirrored
 * by getters and setters that store and return references directly.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class FuliInfoItemTO implements Serializable {

    /**
     * Fixed at 1L; changing it makes data serialized with the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public String show_title;// 标题
    public String show_desc;// 描述
    public String big_img_url;// 小剧图片
    public String small_img_url;// 缩略图
    public String status;// 小剧状态
    /**
     * A String, not a boolean, so participation is read by comparing its text.
     */
    public String user_participated;// 用户是否参与小剧互动

    /**
     * Both nested objects are created eagerly, so a no-argument instance has non-null fuli_info
     * and staff; the all-argument constructor overwrites them with whatever is passed, including
     * null.
     */
    public FuliInfoItem_Info fuli_info = new FuliInfoItem_Info();
    public FuliInfoItem_StaffTO staff = new FuliInfoItem_StaffTO();

    public FuliInfoItemTO() {
        super();
    }

    public FuliInfoItemTO(String show_title, String show_desc,
            String big_img_url, String small_img_url, String status,
            String user_participated, FuliInfoItem_Info fuli_info,
            FuliInfoItem_StaffTO staff) {
        super();
        this.show_title = show_title;
        this.show_desc = show_desc;
        this.big_img_url = big_img_url;
        this.small_img_url = small_img_url;
        this.status = status;
        this.user_participated = user_participated;
        this.fuli_info = fuli_info;
        this.staff = staff;
    }

    /**
     * Static accessor for the serialVersionUID constant, which is always 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBig_img_url() {
        return big_img_url;
    }

    public FuliInfoItem_Info getFuli_info() {
        return fuli_info;
    }

    public String getShow_desc() {
        return show_desc;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getSmall_img_url() {
        return small_img_url;
    }

    public FuliInfoItem_StaffTO getStaff() {
        return staff;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_participated() {
        return user_participated;
    }

    public void setBig_img_url(String big_img_url) {
        this.big_img_url = big_img_url;
    }

    public void setFuli_info(FuliInfoItem_Info fuli_info) {
        this.fuli_info = fuli_info;
    }

    public void setShow_desc(String show_desc) {
        this.show_desc = show_desc;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public void setSmall_img_url(String small_img_url) {
        this.small_img_url = small_img_url;
    }

    public void setStaff(FuliInfoItem_StaffTO staff) {
        this.staff = staff;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_participated(String user_participated) {
        this.user_participated = user_participated;
    }

    @Override
    public String toString() {
        // Calls toString on fuli_info and staff, and staff in turn prints its director and actor
        // lists, so one call renders the whole nested tree; a null nested field prints as "null"
        // rather than throwing.
        return "FuliInfoItemTO [show_title=" + show_title + ", show_desc="
                + show_desc + ", big_img_url=" + big_img_url
                + ", small_img_url=" + small_img_url + ", status=" + status
                + ", user_participated=" + user_participated + ", fuli_info="
                + fuli_info + ", staff=" + staff + "]";
    }

}
