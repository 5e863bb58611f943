/*
 * Describes one actor entry by name and two image URLs; instances populate
 * FuliInfoItem_StaffTO.actor_list.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class FuliInfoItem_Staff_ActorTO implements Serializable {

    /**
     * Fixed version id of 1L; unlike FuliInfoItemTO, this class has no static getter for it.
     */
    private static final long serialVersionUID = 1L;
    public String name;// 演员名称
    public String big_img_url;// 演员大图地址
    public String small_img_url;// 演员小图地址

    public FuliInfoItem_Staff_ActorTO() {
        super();
    }

    /**
     * Stores the three Strings as given, with no checks.
     */
    public FuliInfoItem_Staff_ActorTO(String name, String big_img_url,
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
        // Example output: name "A" alone gives FuliInfoItem_Staff_ActorTO [name=A,
        // big_img_url=null, small_img_url=null].
        return "FuliInfoItem_Staff_ActorTO [name=" + name + ", big_img_url="
                + big_img_url + ", small_img_url=" + small_img_url + "]";
    }

}
