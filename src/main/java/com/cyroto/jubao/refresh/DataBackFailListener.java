package com.cyroto.jubao.refresh;

/**
 * ListView列表分页接口
 */
public interface DataBackFailListener {

	/**
	 * 数据返回失败时回调
	 */
	public void onDataBackFail(int code);
}
