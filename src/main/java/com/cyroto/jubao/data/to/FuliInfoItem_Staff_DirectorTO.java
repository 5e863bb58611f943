/*
 * Describes one director entry by name and two image URLs, with the same shape as the actor class;
 * instances populate FuliInfoItem_StaffTO.director_list.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class FuliInfoItem_Staff_DirectorTO implements Serializable {

    /**
     * Fixed version id of 1L; no accessor exposes it, and changing it breaks reading data
     * serialized with the old value.
     */
    private static final long serialVersionUID = 1L;
    public String name;// 导演姓名
    public String big_img_url;// 导演大图地址
    public String small_img_url;// 导演小图地址

    public FuliInfoItem_Staff_DirectorTO() {
        super();
    }

    /**
     * Copies the three String references as given; nulls are accepted.
     */
    public FuliInfoItem_Staff_DirectorTO(String name, String big_img_url,
            String small_img_url) {
        super();
        this.name = name;
        this.big_img_url = big_img_url;
        this.small_img_url = small_img_url;
    }

    public String getBig_img_url() {
        return big_img_url;
    }

    public String getName() {
        return name;
    }

    public String getSmall_img_url() {
        return small_img_url;
    }

    public void setBig_img_url(String big_img_url) {
        this.big_img_url = big_img_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall_img_url(String small_img_url) {
        this.small_img_url = small_img_url;
    }

    @Override
    public String toString() {
        // Example output: with nothing set, this prints FuliInfoItem_Staff_DirectorTO [name=null,
        // big_img_url=null, small_img_url=null].
        return "FuliInfoItem_Staff_DirectorTO [name=" + name
                + ", big_img_url=" + big_img_url + ", small_img_url="
                + small_img_url + "]";
    }

}
