/*
 * Shows the crash prompt toast from its own thread, preparing a Looper first. Looper.loop then
 * keeps the thread alive until the process dies, and handler.context must already be set by init.
 */
package com.cyroto.jubao;

import android.os.Looper;

import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.ui.widget.ToastUtil;

final class CrashReportThread extends Thread {
	final CrashHandler handler;

	CrashReportThread(CrashHandler crashHandler) {
		super();
		this.handler = crashHandler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		MessageHelper.getInstance();
		ToastUtil.show(handler.context,
				handler.context.getResources().getString(R.string.prompt_catch));
		Looper.loop();
	}
}
