package com.cyroto.playsbox.widget.library;

/**
 * Refresh listener: a() when a pull from the start is released, b() for a pull from the end.
 */
public interface OnRefreshListener2<T> {

	void a();

	void b();
}
