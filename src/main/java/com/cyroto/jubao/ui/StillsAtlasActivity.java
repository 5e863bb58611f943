/*
 * Full-screen stills gallery that shows images in a paging viewer with a "current / total"
 * counter, built from intent extras. If a serialized ImagesTO arrives under
 * INTENT_STILLS_IMGS_KEY, its list is shown at once. Otherwise a request for the first 20 images
 * of the given id is sent, with StillsNetCallback as its callback. showPage is the one place that
 * binds the pager, adapter and page listener. It reads the images, url and index fields, which are
 * package-private and so reachable from the Stills listener classes in this package.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ImagesItemTO;
import com.cyroto.jubao.data.to.ImagesTO;
import com.cyroto.jubao.helper.DialogManager;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.HackyViewPager;
import com.cyroto.jubao.ui.widget.DetailHeaderView;

import java.util.ArrayList;

public class StillsAtlasActivity extends BaseActivity
{	
	private View contentView = null;	
	
	/**
	 * Created once with the activity and attached again on every showPage call.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new StillsPageChangeListener(this);
	
	Context context; 

	private ViewPager viewPager;
	TextView indexView;
	
	/**
	 * Starts empty so there is always a list before any data arrives; it is replaced by the
	 * intent's list when that extra is present.
	 */
	ArrayList<ImagesItemTO> images = new ArrayList<ImagesItemTO>();
	String title;
	String url;
	String id;
	/**
	 * Zero-based page to open first; it is 0 when the extra is absent.
	 */
	int index;
	boolean hasLoaded;
	
	private ImagesTO imagesData = new ImagesTO();

	@Override
	protected final View createContentView()
	{
		PlaysBoxApp.getInstance().addActivity(this);
		
		context = this;
		
		title = getIntent().getStringExtra("INTENT_TITLE");
		url = getIntent().getStringExtra("INTENT_URL");
		id = getIntent().getStringExtra("INTENT_ID");
		index = getIntent().getIntExtra("INTENT_INDEX", 0);
		
		imagesData = (ImagesTO) getIntent().getSerializableExtra("INTENT_STILLS_IMGS_KEY");

		getNavigationBar().setVisibility(View.GONE);
		getNavigationBar().setTitle(title);
		getNavigationBar().setLeftButtonClickListener(new StillsBackListener(this));
		getNavigationBar().setRightButtonClickListener(new StillsShareListener(this));
	
		contentView = View.inflate(this, R.layout.activity_stills_atlas_layout, null);

		if (imagesData != null)
		{
			//已传入图集数据，不取网络，直接显示
			images = imagesData.getData();
			
			// With INTENT_INDEX 2, the viewer opens on the third image and the counter reads "3".
			showPage(index);
		}
		else
		{
			//查详情
			new HttpRequest(UrlBuilder.getResourceImagesUri("0", "20", id)).get(new StillsNetCallback(this));
		}

		getNavigationBar().setRightButtonShown(false);

		return contentView;
	}
	
	final void showPage(int index)
	{
		// Views are looked up here rather than in createContentView, so this method can run on its
		// own whenever the images become available.
		viewPager = (HackyViewPager) contentView.findViewById(R.id.view_pager);
		indexView = (TextView) contentView.findViewById(R.id.view_pager_index);
		
		TextView totalView = (TextView) contentView.findViewById(R.id.view_pager_total);
		
		if (images != null)
		{
			// The counter is one-based: index 0 shows "1", and a list of 12 shows "/12". When
			// images is null, neither text is set.
			indexView.setText(String.valueOf(index + 1));
			totalView.setText("/" + images.size());
			
			if (images.size() > 0)
			{
				// The first image's URL replaces the intent URL; the page listener, set before
				// setCurrentItem, then takes the URL of the opened page.
				url = images.get(0).image_pic;
			}
		}
		
		// The adapter must be in place before setCurrentItem, or the pager has no pages to move
		// to.
		viewPager.setAdapter(new StillsPagerAdapter(this));
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(index);
	}

	/**
	 * 弹出保存图片提示
	 */
	void showSaveImageDialog(View view)
	{
		// The prompt is a DetailHeaderView shown through DialogManager; tapping its content text
		// runs StillsSaveImageListener with the view passed in.
		DetailHeaderView dialog = new DetailHeaderView(context);
		dialog.getTitleView().setText(getResources().getString(R.string.prompt_img_str));
		dialog.getContentText().setText(getResources().getString(R.string.prompt_save_img_str));
		DialogManager.showPromptDialog(dialog);
		dialog.getContentText().setOnClickListener(new StillsSaveImageListener(this, view));
	}

	void showShareGuide()
	{
		showGuide(R.drawable.guide_fenxing);
	}

	void markLoaded()
	{
		hasLoaded = true;
	}

	@Override
	protected final View loadData()
	{
		PlaysBoxApp.getInstance().addActivity(this);

		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	
}
