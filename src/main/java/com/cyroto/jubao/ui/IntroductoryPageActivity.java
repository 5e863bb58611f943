/*
 * Shows a swipeable introduction of four full-page images. One view is inflated per drawable and
 * collected into a list that backs an ImagePagerAdapter on the ViewPager. Only the image on the
 * last page gets a click listener, so tapping is the way to leave the final page.
 */
package com.cyroto.jubao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroductoryPageActivity extends Activity {
	
	private ImagePagerAdapter pagerAdapter;
	private final int[] pageImages = new int[] { 
			R.drawable.introductory_page_0,
			R.drawable.introductory_page_1,
			R.drawable.introductory_page_2,
			R.drawable.introductory_page_3 };
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introductory_page_layout);
		
		List<View> viewList = new ArrayList<View>();

		LayoutInflater inflater = LayoutInflater.from(this);
		int length = pageImages.length;
		View view;
		for (int i = 0; i < length; i++) {
			view = inflater.inflate(R.layout.view_pager_layout, null);
			((ImageView) view.findViewById(R.id.page)).setBackgroundResource(pageImages[i]);
			viewList.add(view);

			// Only the page at index length - 1 (index 3 for four images) gets the listener;
			// tapping earlier pages does nothing.
			if (i == length - 1) {
				((ImageView) view.findViewById(R.id.page)).setOnClickListener(new IntroductoryPageClickListener(this));
			}
		}
		// The adapter is built after the loop, so it receives the complete list of four views.
		pagerAdapter = new ImagePagerAdapter(viewList);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
	}
}
