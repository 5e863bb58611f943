package com.cyroto.jubao.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.CommentAdapter;
import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.ui.TelevisionActivity;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;


/**
 * The comment panel of a show: list, post on top, like.
 */
public class CommentViewTest extends AppTestCase {

	@Test
	public void showCommentsPostOnTopAndLike() {
		signIn();
		ShowItemTO show = new ShowItemTO();
		show.show_id = "2001";
		show.show_name = "星夜";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelevisionActivity.class).putExtra("INTENT_SHOW_ITEM_KEY", show);
		TelevisionActivity tv = Robolectric.buildActivity(TelevisionActivity.class, intent).setup().get();
		tv.findViewById(R.id.yingshi_guanshui_title).performClick();
		waitFor(() -> tv.findViewById(R.id.comment_list) != null);
		ListView list = ((PullToRefreshListView) tv.findViewById(R.id.comment_list)).getRefreshableView();
		CommentAdapter adapter = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> adapter.getItems().size() == 2);

		((EditText) tv.findViewById(R.id.article_comment_content)).setText("好看");
		tv.findViewById(R.id.article_comment_submit).performClick();
		waitFor(() -> adapter.getItems().size() == 3);
		assertEquals("好看", adapter.getItem(0).comment_content);

		CheckBox[] box = new CheckBox[1];
		waitFor(() -> {
			for (int i = 0; i < list.getChildCount() && box[0] == null; i++) {
				View b = list.getChildAt(i).findViewById(R.id.fuli_comment_adapter_zan);
				box[0] = b != null && b.getTag() == adapter.getItem(1) ? (CheckBox) b : null;
			}
			return box[0] != null;
		});
		assertTrue(box[0].isEnabled());
		box[0].performClick();
		waitFor(() -> !box[0].isEnabled());
		assertEquals("1", box[0].getText().toString());
	}

	@Test
	public void aLikedCommentWithoutACountShowsOne() {
		CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication());
		CommentItemTO comment = new CommentItemTO();
		comment.comment_zan = true;
		adapter.setItems(new ArrayList<CommentItemTO>(Arrays.asList(comment)));
		View row = adapter.getView(0, null, null);
		assertEquals("1", ((CheckBox) row.findViewById(R.id.fuli_comment_adapter_zan)).getText().toString());
	}
}
