/*
 * Wraps a single DrawPrizeItemTO as the data of a CustomTO subclass, starting with an empty
 * instance so getData is non-null until setData(null) is called.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

/**
 * 参与抽奖的数据封装
 */
public class DrawPrizeTO extends CustomTO {

    private DrawPrizeItemTO data = new DrawPrizeItemTO();

    public DrawPrizeItemTO getData() {
        return data;
    }

    public void setData(DrawPrizeItemTO data) {
        this.data = data;
    }

}
