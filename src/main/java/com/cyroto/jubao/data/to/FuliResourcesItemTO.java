/*
 * Describes one resource entry with ten public String fields: type, id, name, description, three
 * auxiliary info slots, an external URL, a thumbnail URL and a timestamp. Every field has a getter
 * and setter, and the ten-argument constructor fills them all. Nothing is parsed, so ids and
 * timestamps stay text. FuliResourcesTO carries these entries in a list, and the class is
 * Serializable with a fixed version id.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class FuliResourcesItemTO implements Serializable {

    /**
     * Fixed at 1L; serialized entries can be read back only while this value and the field layout
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Free text; no code here limits it to a known set of values, so a branch on it must handle
     * unexpected strings and null.
     */
    public String resource_type;// 资源类型
    public String resource_id;// 资源id
    public String resource_name;// 资源名称
    public String resource_desc;// 资源描述
    /**
     * The three auxiliary slots are independent Strings with no meaning fixed by this class; they
     * are told apart only by their number.
     */
    public String resource_aux_info1;// 资源附加信息1
    public String resource_aux_info2;// 资源附加信息2
    public String resource_aux_info3;// 资源附加信息3
    public String resource_external_url;// 资源外链
    public String resource_thumb_img_url;// 资源缩略图链接地址
    /**
     * Timestamp held as text, so ordering two values with String.compareTo is only correct when
     * both share the same length and format.
     */
    public String lastts;// 最新时间戳

    /**
     * All ten fields start null.
     */
    public FuliResourcesItemTO() {
        super();
    }

    /**
     * Ten parameters of the same type, so swapping two arguments still compiles; pass them in the
     * declared order: type, id, name, desc, aux 1 to 3, external URL, thumbnail URL, lastts.
     */
    public FuliResourcesItemTO(String resource_type, String resource_id,
            String resource_name, String resource_desc,
            String resource_aux_info1, String resource_aux_info2,
            String resource_aux_info3, String resource_external_url,
            String resource_thumb_img_url, String lastts) {
        super();
        this.resource_type = resource_type;
        this.resource_id = resource_id;
        this.resource_name = resource_name;
        this.resource_desc = resource_desc;
        this.resource_aux_info1 = resource_aux_info1;
        this.resource_aux_info2 = resource_aux_info2;
        this.resource_aux_info3 = resource_aux_info3;
        this.resource_external_url = resource_external_url;
        this.resource_thumb_img_url = resource_thumb_img_url;
        this.lastts = lastts;
    }

    public String getLastts() {
        return lastts;
    }

    public String getResource_aux_info1() {
        return resource_aux_info1;
    }

    public String getResource_aux_info2() {
        return resource_aux_info2;
    }

    public String getResource_aux_info3() {
        return resource_aux_info3;
    }

    public String getResource_desc() {
        return resource_desc;
    }

    public String getResource_external_url() {
        return resource_external_url;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_name() {
        return resource_name;
    }

    public String getResource_thumb_img_url() {
        return resource_thumb_img_url;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setLastts(String lastts) {
        this.lastts = lastts;
    }

    public void setResource_aux_info1(String resource_aux_info1) {
        this.resource_aux_info1 = resource_aux_info1;
    }

    public void setResource_aux_info2(String resource_aux_info2) {
        this.resource_aux_info2 = resource_aux_info2;
    }

    public void setResource_aux_info3(String resource_aux_info3) {
        this.resource_aux_info3 = resource_aux_info3;
    }

    public void setResource_desc(String resource_desc) {
        this.resource_desc = resource_desc;
    }

    public void setResource_external_url(String resource_external_url) {
        this.resource_external_url = resource_external_url;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setResource_thumb_img_url(String resource_thumb_img_url) {
        this.resource_thumb_img_url = resource_thumb_img_url;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, with null shown as "null".
        return "FuliResourcesItemTO [resource_type=" + resource_type
                + ", resource_id=" + resource_id + ", resource_name="
                + resource_name + ", resource_desc=" + resource_desc
                + ", resource_aux_info1=" + resource_aux_info1
                + ", resource_aux_info2=" + resource_aux_info2
                + ", resource_aux_info3=" + resource_aux_info3
                + ", resource_external_url=" + resource_external_url
                + ", resource_thumb_img_url=" + resource_thumb_img_url
                + ", lastts=" + lastts + "]";
    }

}
