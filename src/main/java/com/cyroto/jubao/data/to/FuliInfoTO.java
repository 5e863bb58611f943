/*
 * Wraps one FuliInfoItemTO as the data of a CustomTO subclass; the field is public and starts as a
 * fresh instance, so getData is non-null until it is replaced.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

public class FuliInfoTO extends CustomTO {

    public FuliInfoItemTO data = new FuliInfoItemTO();

    public FuliInfoTO() {
        super();
    }

    public FuliInfoItemTO getData() {
        return data;
    }

    public void setData(FuliInfoItemTO data) {
        this.data = data;
    }

}
