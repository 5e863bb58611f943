package com.cyroto.jubao.refresh;

import org.json.JSONObject;

/**
 * ListView列表分页接口
 */
public interface PullDataListener {
	/**
	 * 数据成功返回回调接口
	 * 
	 * @param data
	 *            返回的数据节点
	 * @param result
	 *            返回的结果码
	 */
	public void pullDownDataBackListener(JSONObject data, String[] result);

	/**
	 * 数据成功返回回调接口
	 * 
	 * @param data
	 *            返回的数据节点
	 * @param result
	 *            返回的结果码
	 */
	public void pullUpDataBackListener(JSONObject data, String[] result);
}
