/*
 * NORMAL shows items; ERROR and NONE make an empty adapter show one status row.
 */
package com.cyroto.jubao.adapter;

/**
 * ListView数据加载状态
 */
public enum LoadState {
	NORMAL, ERROR, NONE
}
