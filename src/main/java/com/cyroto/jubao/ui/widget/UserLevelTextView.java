/*
 * RelativeLayout holding one centred grey TextView, 60 scaled units wide, which callers fill
 * through getLevelText; both constructors build it the same way.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.ScreenUtil;

public class UserLevelTextView extends RelativeLayout {
    private TextView levelText;
    private RelativeLayout.LayoutParams levelParams;
    private Context context;

    public UserLevelTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UserLevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The width comes from scaleWidth, while the height wraps the text.
        levelParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(context, 60), RelativeLayout.LayoutParams.WRAP_CONTENT);
        levelText = new TextView(context);
        levelText.setTextColor(context.getResources().getColor(R.color.font_color_gry));
        levelText.setGravity(Gravity.CENTER);
        levelText.setLayoutParams(levelParams);
        addView(levelText);

        // The view sets its own 60 by 60 scaled box. A parent that assigns its own params, as
        // addView with params or XML inflation does, replaces this box.
        setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(context, 60), ScreenUtil.scaleHeight(context, 60)));
    }

    public final TextView getLevelText() {
        return this.levelText;
    }
}
