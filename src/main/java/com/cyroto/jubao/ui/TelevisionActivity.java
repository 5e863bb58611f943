/*
 * Show detail screen with three swipeable pages (TelevisionIntroductionView,
 * TelevisionIrrigationView, WelfareView) in a ViewPager, plus three title tabs and a cursor image
 * under them. The show comes from INTENT_SHOW_ITEM_KEY, and its name and picture are overridden
 * when INTENT_SHOW_INFO_ITEM_KEY is also present. Tab clicks go to TelevisionTabListener with the
 * tab's index, and page swipes go to TelevisionPageChangeListener. The non-private fields
 * (titleViews, cursorView, cursorOffset, currentIndex, pageIndex, contentPager) are reachable from
 * those listener classes in the same package. selectTitle highlights a single tab.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ImagePagerAdapter;
import com.cyroto.jubao.data.to.ShowInfoItemTO;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.TelevisionIntroductionView;
import com.cyroto.jubao.ui.view.TelevisionIrrigationView;
import com.cyroto.jubao.ui.view.WelfareView;

import java.util.ArrayList;
import java.util.List;

/**
 * 影视详情activity
 */
public class TelevisionActivity extends BaseActivity
{
	private View contentView = null;	
	
	Context context;
	/**
	 * Must be present: its name, picture and show_id are read below without a null check.
	 */
	ShowItemTO showItem;
	private ShowInfoItemTO showInfoItem;
	
	private TelevisionIntroductionView introView;
	TelevisionIrrigationView irrigationView;
	private WelfareView welfareView;

	List<TextView> titleViews;
	private TextView introTitle;
	private TextView irrigationTitle;
	private TextView jubaoTitle;
	
	ImageView cursorView;
	int cursorOffset = 0;
	int currentIndex = 0;
	int pageIndex;
	
	ViewPager contentPager;
	private List<View> pageViews;
	private ImagePagerAdapter pagerAdapter;
	

	@Override
	protected final View createContentView()
	{
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);
		
		//获取show数据
		showItem = (ShowItemTO) getIntent().getSerializableExtra("INTENT_SHOW_ITEM_KEY");
		showInfoItem = (ShowInfoItemTO) getIntent().getSerializableExtra("INTENT_SHOW_INFO_ITEM_KEY");
		
		//用详情信息补全名称和图片
		if (showInfoItem != null)
		{
			// The info values overwrite fields on the show item object itself, so every page built
			// below sees the merged name and picture.
			showItem.show_name = showInfoItem.show_name;
			showItem.show_pic = showInfoItem.show_pic;
		}
	
		getNavigationBar().setTitle(showItem.show_name);
		getNavigationBar().setLeftButtonClickListener(new TelevisionBackListener(this));
		getNavigationBar().setRightButtonClickListener(new TelevisionShareListener(this));
		contentView = View.inflate(this, R.layout.activity_television_layout, null);
	
		this.titleViews = new ArrayList<TextView>();
		pageViews = new ArrayList<View>();
		contentPager = (ViewPager) contentView.findViewById(R.id.telecision_content);
	
		cursorView = (ImageView) contentView.findViewById(R.id.telecision_bar_cursor);
		//根据屏幕宽度 计算 3个title位置和cursor位置
		DisplayMetrics dm = new DisplayMetrics();
		// Screen width in pixels, measured through the window of the app's current activity.
		PlaysBoxApp.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The cursor spans one third of the width, the size of one tab; on a 1080-pixel screen it
		// is 360 wide.
		cursorView.getLayoutParams().width = screenWidth / 3;
	
		// The offset is a sixth of the width, applied through the image matrix: 1080 gives
		// (1080/2)/3 = 180. Integer division truncates, so 1000 gives 500/3 = 166.
		cursorOffset = ((screenWidth / 2) / 3);
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
		//三个title
		this.introTitle = (TextView) contentView.findViewById(R.id.yingshi_jianjie_title);
		// The tab order here must match the page order in pageViews and the indices given to
		// TelevisionTabListener below (0, 1, 2), because selectTitle indexes this list.
		this.titleViews.add(introTitle);
		this.irrigationTitle = (TextView) contentView.findViewById(R.id.yingshi_guanshui_title);
		this.titleViews.add(irrigationTitle);
		this.jubaoTitle = (TextView) contentView.findViewById(R.id.yingshi_jubao_title);
		this.titleViews.add(jubaoTitle);
	
		//大内容view
		//title bar 1
		introView = new TelevisionIntroductionView(this, showItem, showInfoItem);

		this.pageViews.add(introView.getView());

		//title bar 2
		irrigationView = new TelevisionIrrigationView(this, showItem);

		this.pageViews.add(irrigationView.getView());
		
		//title bar 3
		welfareView = new WelfareView(context, null, null, showItem.show_id);
		
		this.pageViews.add(welfareView.getView());
		
		// The pages are views built ahead of time and handed to ImagePagerAdapter in list order,
		// so page i is pageViews.get(i).
		pagerAdapter = new ImagePagerAdapter(this.pageViews);
		contentPager.setAdapter(pagerAdapter);
		contentPager.setOnPageChangeListener(new TelevisionPageChangeListener(this));

		//注册事件
		introTitle.setOnClickListener(new TelevisionTabListener(this, 0));
		irrigationTitle.setOnClickListener(new TelevisionTabListener(this, 1));
		jubaoTitle.setOnClickListener(new TelevisionTabListener(this, 2));
		
		
		return contentView;
	}

	/**
	 * 高亮选中的title，其余恢复默认颜色
	 */
	void selectTitle(int index)
	{
		// Every tab is first reset to grey, and only the chosen one is then painted pink. An index
		// outside 0..2 makes List.get throw IndexOutOfBoundsException.
		int color = getResources().getColor(R.color.font_color_gry);
		for (TextView view : titleViews)
		{
			view.setTextColor(color);
		}
		titleViews.get(index).setTextColor(getResources().getColor(R.color.font_color_pink));
	}

	void showCommentGuide()
	{
		showGuide(R.drawable.guide_comment);
	}

	@Override
	protected final View loadData()
	{
		PlaysBoxApp.getInstance().addActivity(this);

		return null;
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
}
